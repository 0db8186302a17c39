/*
 * Keeps the activity_picture_printing views in step with a PicturePrintingViewModel and forwards
 * taps to a PicturePrintingActivity.ProxyClick. Setters and observable changes only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, then refreshes just the views whose inputs are marked. Four view-model observables
 * are watched through local field slots 0 to 3; they are re-registered on each pass that reads
 * them, and onFieldChange maps a change in a slot back to its bit. Three click listeners carry
 * source ids that _internalCallbackOnClick turns into calls on mClick.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvemex.base.ext.binding.ViewBindingKt;
import com.lanlatra.xlabel.R;

public class ActivityPicturePrintingBindingImpl extends ActivityPicturePrintingBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-bearing views that have no binding expression to slots 5 to 12 of the 13-entry
     * bindings array. Slots 0 to 4 hold the views with expressions, which the constructor untags.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.iv_add_res, 7);
        sViewsWithIds.put(R.id.rl_picture, 8);
        sViewsWithIds.put(R.id.layout_width, 9);
        sViewsWithIds.put(R.id.layout_height, 10);
        sViewsWithIds.put(R.id.layout_direction, 11);
        sViewsWithIds.put(R.id.layout_print_count, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The views in slots 1, 3 and 4 receive the visibility, alpha and click bindings. mboundView0
     * from slot 0 only has its tag cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each listener wraps this binding with a source id: mCallback58 is 1, mCallback59 is 2 and
     * mCallback60 is 3. _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;

    public ActivityPicturePrintingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills a 13-slot array from view tags and
        // sViewsWithIds; the private constructor then casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPicturePrintingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used by onFieldChange. The view arguments follow
        // the superclass parameter order, so ivPicture comes from slot 2 and the remaining named
        // views come from their sViewsWithIds slots.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.lanlatra.xlabel.widget.PicturePrintConfigItemView) bindings[11]
            , (com.lanlatra.xlabel.widget.PicturePrintConfigItemView) bindings[10]
            , (com.lanlatra.xlabel.widget.PicturePrintConfigItemView) bindings[12]
            , (com.lanlatra.xlabel.widget.PicturePrintConfigItemView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.hjq.shape.view.ShapeView) bindings[5]
            , (com.lanlatra.xlabel.widget.TitleBarLayout) bindings[6]
            );
        this.ivPicture.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.hjq.shape.view.ShapeTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Associates this binding with the root view, so the binding can later be retrieved from
        // that view.
        setRootTag(root);
        // listeners
        mCallback59 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        mCallback60 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
        mCallback58 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        // Ends construction by requesting the first rebind. The all-ones initial value of
        // mDirtyFlags is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it leaves only 0x40. Every executeBindings
                // mask (0x61, 0x62, 0x66, 0x68) contains 0x40, so the next pass evaluates every
                // expression and also attaches the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any set bit, including 0x10 from setClick. executeBindings clears
            // that bit without touching a view, because click handlers read mClick at tap time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 1 goes to setClick and 13 to setViewmodel, each cast to its type,
     * so a value of the wrong class throws ClassCastException. Any other id returns false and
     * changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.page.pictureprint.PicturePrintingActivity.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewmodel((com.lanlatra.xlabel.vm.PicturePrintingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.xlabel.page.pictureprint.PicturePrintingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No executeBindings mask contains 0x10, so nothing is redrawn here. The new proxy
            // takes effect on the next tap, when _internalCallbackOnClick reads mClick.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lanlatra.xlabel.vm.PicturePrintingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x20 is in every view-model mask, so a new view model causes all four observables to
            // be re-read and their listeners moved to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 addPictureVisible,
        // 1 pictureUri, 2 pictureAngle, 3 delPictureVisible. Any other slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelAddPictureVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelPictureUri((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 2 :
                return onChangeViewmodelPictureAngle((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 3 :
                return onChangeViewmodelDelPictureVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelAddPictureVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelAddPictureVisible, int fieldId) {
        // fieldId 0 is the whole-value notification that an ObservableField sends from set(). Only
        // that id sets bit 0x1 and returns true so a rebind is requested; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPictureUri(androidx.databinding.ObservableField<android.net.Uri> ViewmodelPictureUri, int fieldId) {
        // Bit 0x2 matches masks 0x66 and 0x62, so a new uri both reloads the picture and
        // recomputes the alpha of mboundView4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPictureAngle(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPictureAngle, int fieldId) {
        // Bit 0x4 matches only mask 0x66. An angle change reloads the picture but leaves alpha and
        // visibility untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDelPictureVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelDelPictureVisible, int fieldId) {
        // Bit 0x8 matches only mask 0x68, which sets the visibility of ivPicture and mboundView3
        // together.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside one lock means a change that arrives mid-pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelAddPictureVisible = null;
        androidx.databinding.ObservableField<android.net.Uri> viewmodelPictureUri = null;
        android.net.Uri viewmodelPictureUriGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelDelPictureVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelAddPictureVisibleGet = 0;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPictureAngle = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelDelPictureVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelPictureAngleGet = 0;
        // Read once into a local, so the whole pass works against a single view model even if
        // setViewmodel runs meanwhile.
        com.lanlatra.xlabel.vm.PicturePrintingViewModel viewmodel = mViewmodel;
        java.lang.Integer viewmodelAddPictureVisibleGet = null;
        boolean viewmodelPictureUriNull = false;
        java.lang.Integer viewmodelPictureAngleGet = null;
        java.lang.Integer viewmodelDelPictureVisibleGet = null;
        float viewmodelPictureUriNullBooleanTrueFloat06fViewmodelPictureUriNullBooleanFalseFloat10f = 0;

        // Skips every view-model read when only bits outside 0x6f are dirty, such as 0x10 from
        // setClick.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.addPictureVisible
                        viewmodelAddPictureVisible = viewmodel.getAddPictureVisible();
                    }
                    // Points slot 0 at the current observable. With a null view model this passes
                    // null, which drops the listener from any previous one.
                    updateRegistration(0, viewmodelAddPictureVisible);


                    if (viewmodelAddPictureVisible != null) {
                        // read viewmodel.addPictureVisible.get()
                        viewmodelAddPictureVisibleGet = viewmodelAddPictureVisible.get();
                    }

                    // safeUnbox turns a null Integer, from a missing view model or an unset field,
                    // into 0. setVisibility treats 0 as View.VISIBLE, so mboundView1 shows in that
                    // case.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelAddPictureVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAddPictureVisibleGet);
            }
            // Uri and angle are read together because loadPictureUri needs both. A change to
            // either (bit 0x2 or 0x4) re-reads and re-registers slots 1 and 2.
            if ((dirtyFlags & 0x66L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pictureUri
                        viewmodelPictureUri = viewmodel.getPictureUri();
                        // read viewmodel.pictureAngle
                        viewmodelPictureAngle = viewmodel.getPictureAngle();
                    }
                    updateRegistration(1, viewmodelPictureUri);
                    updateRegistration(2, viewmodelPictureAngle);


                    if (viewmodelPictureUri != null) {
                        // read viewmodel.pictureUri.get()
                        viewmodelPictureUriGet = viewmodelPictureUri.get();
                    }
                    if (viewmodelPictureAngle != null) {
                        // read viewmodel.pictureAngle.get()
                        viewmodelPictureAngleGet = viewmodelPictureAngle.get();
                    }

                // Alpha depends only on the uri. For example, while pictureUri holds null the
                // value is 0.6f and mboundView4 is drawn dimmed; after set(uri), bit 0x2 reruns
                // this step and yields 1.0f.
                if((dirtyFlags & 0x62L) != 0) {
                        // read viewmodel.pictureUri.get() == null
                        viewmodelPictureUriNull = ((viewmodelPictureUriGet) == (null));
                        if((dirtyFlags & 0x62L) != 0) {
                            if(viewmodelPictureUriNull) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read viewmodel.pictureUri.get() == null ? 0.6f : 1.0f
                        viewmodelPictureUriNullBooleanTrueFloat06fViewmodelPictureUriNullBooleanFalseFloat10f = ((viewmodelPictureUriNull) ? (0.6f) : (1.0f));
                }

                    // A null angle becomes 0 before it reaches loadPictureUri.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelPictureAngleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPictureAngleGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.delPictureVisible
                        viewmodelDelPictureVisible = viewmodel.getDelPictureVisible();
                    }
                    updateRegistration(3, viewmodelDelPictureVisible);


                    if (viewmodelDelPictureVisible != null) {
                        // read viewmodel.delPictureVisible.get()
                        viewmodelDelPictureVisibleGet = viewmodelDelPictureVisible.get();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxViewmodelDelPictureVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDelPictureVisibleGet);
            }
        }
        // One unboxed value drives both ivPicture and mboundView3, so on every pass they show or
        // hide together.
        if ((dirtyFlags & 0x68L) != 0) {
            this.ivPicture.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelDelPictureVisible);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelDelPictureVisible);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // Called whenever the uri or the angle changed. The uri is passed even when it is
            // null, together with the unboxed angle.
            ViewBindingKt.loadPictureUri(this.ivPicture, viewmodelPictureUriGet, androidxDatabindingViewDataBindingSafeUnboxViewmodelPictureAngleGet);
        }
        // Only the 0x40 pass requested by invalidateAll attaches the listeners; later rebinds
        // leave the same listener objects in place.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(mCallback58);
            this.mboundView3.setOnClickListener(mCallback59);
            this.mboundView4.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelAddPictureVisibleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // On SDK levels below 11 the computed alpha is not applied, so the dimmed state does
            // not appear there.
            if(getBuildSdkInt() >= 11) {
                this.mboundView4.setAlpha(viewmodelPictureUriNullBooleanTrueFloat06fViewmodelPictureUriNullBooleanFalseFloat10f);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean androidxDatabindingViewDataBindingSafeUnboxClick = false;
        com.lanlatra.xlabel.page.pictureprint.PicturePrintingActivity.ProxyClick click = null;
        // Source ids match the listeners attached in executeBindings: 1 on mboundView1 calls
        // addPicture, 2 on mboundView3 calls delPicture, and 3 on mboundView4 calls onPrint. An
        // unknown id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // click
                click = mClick;
                // click != null
                androidxDatabindingViewDataBindingSafeUnboxClick = (click != null);
                // mClick was copied into a local first, so a concurrent setClick(null) cannot
                // empty it between the null check and the call. With no proxy set, the tap is
                // ignored.
                if (androidxDatabindingViewDataBindingSafeUnboxClick) {
                    click.delPicture();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                click = mClick;
                // click != null
                androidxDatabindingViewDataBindingSafeUnboxClick = (click != null);
                if (androidxDatabindingViewDataBindingSafeUnboxClick) {
                    click.onPrint();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                click = mClick;
                // click != null
                androidxDatabindingViewDataBindingSafeUnboxClick = (click != null);
                if (androidxDatabindingViewDataBindingSafeUnboxClick) {
                    click.addPicture();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.addPictureVisible
        flag 1 (0x2L): viewmodel.pictureUri
        flag 2 (0x4L): viewmodel.pictureAngle
        flag 3 (0x8L): viewmodel.delPictureVisible
        flag 4 (0x10L): click
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewmodel.pictureUri.get() == null ? 0.6f : 1.0f
        flag 8 (0x100L): viewmodel.pictureUri.get() == null ? 0.6f : 1.0f
    flag mapping end*/
}
