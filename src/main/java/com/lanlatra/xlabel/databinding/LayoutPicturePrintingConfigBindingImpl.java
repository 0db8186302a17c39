/*
 * Keeps the views of a picture-print config item in step with a PicturePrintConfigItemView model,
 * and turns taps on its two image buttons into ProxyClick calls. Setters and observable-field
 * callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the instance lock, re-reads only the model parts whose bits are set, and
 * writes the affected views. Four observable fields on the model are watched through registration
 * slots 0 to 3, and their changes come back through onFieldChange. The add and dec buttons share
 * one listener class told apart by a source id, which _internalCallbackOnClick maps to a +1 or -1
 * step.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.BR;
import com.lanlatra.xlabel.R;

/**
 * Implementing OnClickListener.Listener lets the two mCallback objects route taps back into
 * _internalCallbackOnClick along with their source id.
 */
public class LayoutPicturePrintingConfigBindingImpl extends LayoutPicturePrintingConfigBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array. Here
     * only edit_text is listed; it lands at index 6 and is passed to the base class, and nothing
     * is ever written to it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Listener for ivDec, built with source id 1. mCallback7 serves ivAdd with source id 2. Both
     * are created once in the constructor and attached in executeBindings only when bit 0x40 is
     * set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings collects the layout's 7 views into an array, with the root at index 0, and hands
     * that array to the private constructor.
     */
    public LayoutPicturePrintingConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPicturePrintingConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable-field slots. It matches registrations 0 to 3 in
        // executeBindings and the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings has already used these tags to find the views, so they are cleared before
        // setRootTag ties the root to this binding.
        this.ivAdd.setTag(null);
        this.ivDec.setTag(null);
        this.layoutType1.setTag(null);
        this.layoutType2.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    /**
     * Bit 0x40 is part of every mask tested in executeBindings, so the next pass re-reads all
     * model parts, rewrites every view and attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or field change until the next executeBindings clears
     * mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id: 12 goes to setView and 1 goes to setClick, the same ids
     * those setters pass to notifyPropertyChanged. Any other id returns false and stores nothing.
     * A value of the wrong type for a matched id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setView((com.lanlatra.xlabel.widget.PicturePrintConfigItemView) variable);
        }
        else if (1 == variableId) {
            setClick((com.lanlatra.xlabel.widget.PicturePrintConfigItemView.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears in every model-reading mask (0x51, 0x50, 0x52, 0x54, 0x58). The next pass
     * therefore re-reads every part of the new model and moves all four field registrations to its
     * observables. A null model is accepted and yields default values.
     */
    @Override
    public void setView(@Nullable com.lanlatra.xlabel.widget.PicturePrintConfigItemView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x20 marks bindings as pending, but no branch in executeBindings tests it. The click
     * handlers read mClick at tap time, so a new ProxyClick takes effect on the next tap without a
     * rebind.
     */
    @Override
    public void setClick(@Nullable com.lanlatra.xlabel.widget.PicturePrintConfigItemView.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the dec image, 1 is add-enabled,
     * 2 is dec-enabled and 3 is the add image. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewDecImageSrc((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewAddBtnEnable((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewDecBtnEnable((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewAddImageSrc((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-value change (BR._all). Bit 0x1 makes the next pass re-read
     * decImageSrc and reload only the ivDec drawable.
     */
    private boolean onChangeViewDecImageSrc(com.jalvemex.base.callback.databing.IntObservableField ViewDecImageSrc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only ivAdd's enabled state.
     */
    private boolean onChangeViewAddBtnEnable(com.jalvemex.base.callback.databing.BooleanObservableField ViewAddBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only ivDec's enabled state.
     */
    private boolean onChangeViewDecBtnEnable(com.jalvemex.base.callback.databing.BooleanObservableField ViewDecBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the ivAdd drawable.
     */
    private boolean onChangeViewAddImageSrc(com.jalvemex.base.callback.databing.IntObservableField ViewAddImageSrc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first computes a value for each dirty group, then writes those
     * values to the views. Example: a change to addBtnEnable alone leaves bit 0x2, which passes
     * only the 0x5f and 0x52 tests, so ivAdd.setEnabled is the only view write.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed inside the lock. A setter or field change that
            // arrives during this pass therefore sets fresh bits, which are kept for the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewTitleStringValueOfViewTitle = null;
        // The model and click are copied to locals once, so the whole pass works from a single
        // snapshot.
        com.lanlatra.xlabel.widget.PicturePrintConfigItemView view = mView;
        int viewLayoutType = 0;
        java.lang.String viewTitle = null;
        com.jalvemex.base.callback.databing.IntObservableField viewDecImageSrc = null;
        java.lang.Integer viewDecImageSrcGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewDecImageSrcGet = 0;
        com.jalvemex.base.callback.databing.BooleanObservableField viewAddBtnEnable = null;
        java.lang.Boolean viewAddBtnEnableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewAddBtnEnableGet = false;
        com.jalvemex.base.callback.databing.BooleanObservableField viewDecBtnEnable = null;
        java.lang.Boolean viewDecBtnEnableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewDecBtnEnableGet = false;
        com.jalvemex.base.callback.databing.IntObservableField viewAddImageSrc = null;
        java.lang.Integer viewAddImageSrcGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewAddImageSrcGet = 0;
        boolean viewLayoutTypeInt1 = false;
        boolean viewLayoutTypeInt2 = false;
        int viewLayoutTypeInt1ViewVISIBLEViewGONE = 0;
        int viewLayoutTypeInt2ViewVISIBLEViewGONE = 0;
        com.lanlatra.xlabel.widget.PicturePrintConfigItemView.ProxyClick click = mClick;

        // 0x5f covers every model-related bit plus 0x40. The click bit 0x20 is left out, so a
        // click-only change computes nothing.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                if (view != null) {
                    // read view.decImageSrc
                    viewDecImageSrc = view.getDecImageSrc();
                }
                // Registering slot 0 on every pass moves the listener to the current model's
                // field. With a null model or field, nothing is observed in slot 0, and safeUnbox
                // turns the missing value into 0.
                updateRegistration(0, viewDecImageSrc);


                if (viewDecImageSrc != null) {
                    // read view.decImageSrc.get()
                    viewDecImageSrcGet = viewDecImageSrc.get();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(view.decImageSrc.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewDecImageSrcGet = androidx.databinding.ViewDataBinding.safeUnbox(viewDecImageSrcGet);
            }
            // Title and layout type come from plain getters, not observables, so they refresh only
            // on setView or invalidateAll. With a null model, layoutType stays 0, both type
            // containers become GONE, and String.valueOf on the null title gives the text "null".
            if ((dirtyFlags & 0x50L) != 0) {



                if (view != null) {
                    // read view.title
                    viewTitle = view.getTitle();
                    // read view.layoutType
                    viewLayoutType = view.getLayoutType();
                }


                    // read String.valueOf(view.title)
                    viewTitleStringValueOfViewTitle = java.lang.String.valueOf(viewTitle);


                // read (view.layoutType) == (2)
                viewLayoutTypeInt2 = (viewLayoutType) == (2);
                // read (view.layoutType) == (1)
                viewLayoutTypeInt1 = (viewLayoutType) == (1);
                // Records which visibility branch was taken, in the local flags only: 0x400 or
                // 0x200 for type 2, and 0x100 or 0x80 for type 1. mDirtyFlags is left unchanged.
                if((dirtyFlags & 0x50L) != 0) {
                    if(viewLayoutTypeInt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x50L) != 0) {
                    if(viewLayoutTypeInt1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read (view.layoutType) == (2) ? View.VISIBLE : View.GONE
                viewLayoutTypeInt2ViewVISIBLEViewGONE = ((viewLayoutTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (view.layoutType) == (1) ? View.VISIBLE : View.GONE
                viewLayoutTypeInt1ViewVISIBLEViewGONE = ((viewLayoutTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Uses the same read, register and unbox steps for slot 1. A missing field unboxes to
            // false, which leaves ivAdd disabled.
            if ((dirtyFlags & 0x52L) != 0) {

                if (view != null) {
                    // read view.addBtnEnable
                    viewAddBtnEnable = view.getAddBtnEnable();
                }
                updateRegistration(1, viewAddBtnEnable);


                if (viewAddBtnEnable != null) {
                    // read view.addBtnEnable.get()
                    viewAddBtnEnableGet = viewAddBtnEnable.get();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(view.addBtnEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewAddBtnEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewAddBtnEnableGet);
            }
            // Same steps for slot 2. A missing decBtnEnable unboxes to false, which leaves ivDec
            // disabled.
            if ((dirtyFlags & 0x54L) != 0) {

                if (view != null) {
                    // read view.decBtnEnable
                    viewDecBtnEnable = view.getDecBtnEnable();
                }
                updateRegistration(2, viewDecBtnEnable);


                if (viewDecBtnEnable != null) {
                    // read view.decBtnEnable.get()
                    viewDecBtnEnableGet = viewDecBtnEnable.get();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(view.decBtnEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewDecBtnEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewDecBtnEnableGet);
            }
            // Same steps for slot 3. A missing addImageSrc gives 0 to loadDrawable for ivAdd.
            if ((dirtyFlags & 0x58L) != 0) {

                if (view != null) {
                    // read view.addImageSrc
                    viewAddImageSrc = view.getAddImageSrc();
                }
                updateRegistration(3, viewAddImageSrc);


                if (viewAddImageSrc != null) {
                    // read view.addImageSrc.get()
                    viewAddImageSrcGet = viewAddImageSrc.get();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(view.addImageSrc.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewAddImageSrcGet = androidx.databinding.ViewDataBinding.safeUnbox(viewAddImageSrcGet);
            }
        }

        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {

            this.ivAdd.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewAddBtnEnableGet);
        }
        // Listeners are attached only on a full refresh. They stay valid across later passes
        // because the callbacks read mClick themselves.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivAdd.setOnClickListener(mCallback7);
            this.ivDec.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.jalvemex.base.ext.binding.ViewBindingKt.loadDrawable(this.ivAdd, androidxDatabindingViewDataBindingSafeUnboxViewAddImageSrcGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.ivDec.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewDecBtnEnableGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.jalvemex.base.ext.binding.ViewBindingKt.loadDrawable(this.ivDec, androidxDatabindingViewDataBindingSafeUnboxViewDecImageSrcGet);
        }
        // Visibility and title share mask 0x50 because all three come from the getters read
        // together above. Example: layoutType 2 shows layoutType2 and hides layoutType1, and any
        // value other than 1 or 2 hides both.
        if ((dirtyFlags & 0x50L) != 0) {

            this.layoutType1.setVisibility(viewLayoutTypeInt1ViewVISIBLEViewGONE);
            this.layoutType2.setVisibility(viewLayoutTypeInt2ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewTitleStringValueOfViewTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is ivAdd's listener and sends +1, while source id 1 is ivDec's and sends -1.
        // Any other id is ignored. mClick is read into a local once, so the null check and the
        // call see the same object; with no ProxyClick set, the tap does nothing.
        if (sourceId == 2) {
        // localize variables for thread safety
        // click
        com.lanlatra.xlabel.widget.PicturePrintConfigItemView.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onValueChange((1));
        }
        }
        else if(sourceId == 1) {

                // click
                com.lanlatra.xlabel.widget.PicturePrintConfigItemView.ProxyClick clickJavaLangObjectNull1 = mClick;
                // click != null
                boolean clickJavaLangObjectNull1JavaLangObjectNull = false;



                clickJavaLangObjectNull1JavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull1JavaLangObjectNull) {
                    clickJavaLangObjectNull1.onValueChange((-1));
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view.decImageSrc
        flag 1 (0x2L): view.addBtnEnable
        flag 2 (0x4L): view.decBtnEnable
        flag 3 (0x8L): view.addImageSrc
        flag 4 (0x10L): view
        flag 5 (0x20L): click
        flag 6 (0x40L): null
        flag 7 (0x80L): (view.layoutType) == (1) ? View.VISIBLE : View.GONE == false
        flag 8 (0x100L): (view.layoutType) == (1) ? View.VISIBLE : View.GONE == true
        flag 9 (0x200L): (view.layoutType) == (2) ? View.VISIBLE : View.GONE == false
        flag 10 (0x400L): (view.layoutType) == (2) ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
