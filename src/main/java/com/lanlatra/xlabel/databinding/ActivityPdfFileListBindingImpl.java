/*
 * Keeps the PDF file list screen in step with its PdfFileListViewModel and routes taps to a
 * PdfFileListActivity.ProxyClick. Setters and field-change callbacks only OR bits into mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits under the lock, re-reads
 * and re-registers just the observables whose bits are set, and applies the results to the views.
 * Seven click listeners, each carrying a source id, funnel into _internalCallbackOnClick, which
 * reads the current mClick at tap time. Every read or write of mDirtyFlags synchronizes on this,
 * so bits set during a rebind are kept for the next pass.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

/**
 * Implementing the callback listener lets each click listener call back into this binding with its
 * own source id.
 */
public class ActivityPdfFileListBindingImpl extends ActivityPdfFileListBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id'd views with no expressions take slots 12 to 15, after slots 0 to 11 used by the root
        // and the bound views; mapBindings is therefore sized 16.
        sViewsWithIds.put(R.id.status_bar, 12);
        sViewsWithIds.put(R.id.title_bar, 13);
        sViewsWithIds.put(R.id.rv, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Views without ids that carry bindings; the constructor fills them from slots 1 to 7.
     */
    @NonNull
    private final android.widget.RelativeLayout titleBarLeftLayout;
    @NonNull
    private final android.widget.TextView editModeText;
    @NonNull
    private final android.widget.ImageView editModeIcon;
    @NonNull
    private final android.widget.LinearLayout titleBarRightLayout;
    @NonNull
    private final android.widget.TextView titleBarRightText;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout importLocalLayout;
    @NonNull
    private final android.widget.LinearLayout importOtherLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback15;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id; the number in the
     * field name differs from that id (mCallback13 carries 4), so match them by the constructor,
     * not the name.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback16;
    /**
     * A ShapeTextView in slot 11 whose visibility, alpha, enabled state and click are all bound; a
     * tap calls deleteAll.
     */
    @Nullable
    private final com.hjq.shape.view.ShapeTextView mboundView11;

    public ActivityPdfFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, eleven bound views and the four id'd views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPdfFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the four observable registrations, ids 0 to 3, that
        // executeBindings makes through updateRegistration and onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.hjq.shape.view.ShapeView) bindings[12]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[13]
            );
        // These three superclass views get their tags cleared like the local bound views because
        // each carries a click binding; the id-only views are not cleared here.
        this.ivOpenDingTalk.setTag(null);
        this.ivOpenQq.setTag(null);
        this.ivOpenWechat.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBarLeftLayout = (android.widget.RelativeLayout) bindings[1];
        this.titleBarLeftLayout.setTag(null);
        this.mboundView11 = (com.hjq.shape.view.ShapeTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.editModeText = (android.widget.TextView) bindings[2];
        this.editModeText.setTag(null);
        this.editModeIcon = (android.widget.ImageView) bindings[3];
        this.editModeIcon.setTag(null);
        this.titleBarRightLayout = (android.widget.LinearLayout) bindings[4];
        this.titleBarRightLayout.setTag(null);
        this.titleBarRightText = (android.widget.TextView) bindings[5];
        this.titleBarRightText.setTag(null);
        this.importLocalLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[6];
        this.importLocalLayout.setTag(null);
        this.importOtherLayout = (android.widget.LinearLayout) bindings[7];
        this.importOtherLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 6);
        mCallback13 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 7);
        // Replaces the all-ones field initializer with 0x40 and schedules the first
        // executeBindings, which attaches the listeners and reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: it is part of every mask in executeBindings (0x6f,
                // 0x61, 0x62, 0x64, 0x68) and alone gates the listener setup, so setting only this
                // bit re-evaluates everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from a setter, a field change or invalidateAll is still waiting
            // for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click variable and 13 the view model; any other id sets nothing and returns
        // false.
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.page.pdf.PdfFileListActivity.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewmodel((com.lanlatra.xlabel.vm.PdfFileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is set, but no mask in executeBindings tests it; a new handler still applies
     * because taps read mClick when they happen.
     */
    public void setClick(@Nullable com.lanlatra.xlabel.page.pdf.PdfFileListActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Setting 0x20 makes all four view-model masks match, so the next pass re-reads each
     * observable and re-registers the listeners on the new view model's fields.
     */
    public void setViewmodel(@Nullable com.lanlatra.xlabel.vm.PdfFileListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 title text, 1 selected count, 2
        // import visibility, 3 edit mode; each handler ORs in bit 1 << localFieldId, for example
        // slot 2 gives 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTitleBarRightTextStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSelectedCount((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelImportVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewmodelMultipleChoiceEditMode((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTitleBarRightTextStr(androidx.databinding.ObservableField<java.lang.String> ViewmodelTitleBarRightTextStr, int fieldId) {
        // fieldId 0 means the observable's own value changed; any other property id returns false,
        // which reports that no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSelectedCount(com.jalvemex.base.callback.databing.IntObservableField ViewmodelSelectedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImportVisible(androidx.databinding.ObservableInt ViewmodelImportVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMultipleChoiceEditMode(com.jalvemex.base.callback.databing.BooleanObservableField ViewmodelMultipleChoiceEditMode, int fieldId) {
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
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock keeps bits set by a change arriving
            // mid-pass for the following pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every expression in this pass uses the same view model, even
        // if setViewmodel runs meanwhile.
        com.lanlatra.xlabel.vm.PdfFileListViewModel viewmodel = mViewmodel;
        int viewmodelImportVisibleGet = 0;
        com.jalvemex.base.callback.databing.BooleanObservableField viewmodelMultipleChoiceEditMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditMode = false;
        java.lang.String viewmodelTitleBarRightTextStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelTitleBarRightTextStr1 = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelSelectedCount = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCountGT0 = false;
        int editModeTextVisibility = 0;
        int editModeIconVisibility = 0;
        int mboundView11Visibility = 0;
        float viewmodelSelectedCountViewDataBindingSafeUnboxViewmodelSelectedCountGT01f = 0;
        androidx.databinding.ObservableInt viewmodelImportVisible = null;
        boolean viewmodelImportVisibleEqualsVisible = false;

        // 0x6f covers every bit except 0x10, so a click-only change skips all view-model reads.
        if ((dirtyFlags & 0x6fL) != 0L) {


            if ((dirtyFlags & 0x61L) != 0L) {


                    // read viewmodel.titleBarRightTextStr
                    viewmodelTitleBarRightTextStr1 = null;
                if (viewmodel != null) {
                    // read viewmodel.titleBarRightTextStr
                    viewmodelTitleBarRightTextStr1 = viewmodel.getTitleBarRightTextStr();
                }
                // Called even when the field is null, so slot 0 follows whatever the current view
                // model holds.
                updateRegistration(0, viewmodelTitleBarRightTextStr1);


                if (viewmodelTitleBarRightTextStr1 != null) {
                    // read viewmodel.titleBarRightTextStr.get()
                    viewmodelTitleBarRightTextStr = viewmodelTitleBarRightTextStr1.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0L) {


                    // read viewmodel.selectedCount
                    viewmodelSelectedCount = null;
                if (viewmodel != null) {
                    // read viewmodel.selectedCount
                    viewmodelSelectedCount = viewmodel.getSelectedCount();
                }
                updateRegistration(1, viewmodelSelectedCount);


                    // read (viewmodel.selectedCount.get()) > (0)
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCountGT0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSelectedCount != null ? viewmodelSelectedCount.get() : null)) > (0);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCountGT0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read selectedCount > 0 ? 1.0f : 0.55f
                    viewmodelSelectedCountViewDataBindingSafeUnboxViewmodelSelectedCountGT01f = ((float) (((androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCountGT0) ? (1.0f) : (0.55f))));
            }
            if ((dirtyFlags & 0x64L) != 0L) {


                if (viewmodel != null) {
                    // read viewmodel.importVisible
                    viewmodelImportVisible = viewmodel.getImportVisible();
                }
                updateRegistration(2, viewmodelImportVisible);


                if (viewmodelImportVisible != null) {
                    // read viewmodel.importVisible.get()
                    viewmodelImportVisibleGet = viewmodelImportVisible.get();
                }


                    // read (viewmodel.importVisible.get()) == (VISIBLE)
                    viewmodelImportVisibleEqualsVisible = (viewmodelImportVisibleGet) == (android.view.View.VISIBLE);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewmodelImportVisibleEqualsVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewmodel.importVisible == VISIBLE ? GONE : VISIBLE
                    mboundView11Visibility = ((viewmodelImportVisibleEqualsVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0L) {


                    // read viewmodel.multipleChoiceEditMode
                    viewmodelMultipleChoiceEditMode = null;
                if (viewmodel != null) {
                    // read viewmodel.multipleChoiceEditMode
                    viewmodelMultipleChoiceEditMode = viewmodel.getMultipleChoiceEditMode();
                }
                updateRegistration(3, viewmodelMultipleChoiceEditMode);


                    // read viewmodel.multipleChoiceEditMode.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditMode = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMultipleChoiceEditMode != null ? viewmodelMultipleChoiceEditMode.get() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditMode) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (viewmodel.multipleChoiceEditMode.get()) ? (VISIBLE) : (INVISIBLE)
                    editModeTextVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditMode) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                if((dirtyFlags & 0x68L) != 0) {
                    if(!androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditMode) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read (!viewmodel.multipleChoiceEditMode.get()) ? (VISIBLE) : (INVISIBLE)
                    editModeIconVisibility = ((!androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditMode) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each group of setters runs only when its bits are set, because the value locals keep
        // their zero defaults otherwise; these guards must match the masks used for the reads
        // above.
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView11.setVisibility(mboundView11Visibility);
            // The raw ObservableInt value is passed as the visibility, so it must hold VISIBLE,
            // INVISIBLE or GONE.
            this.importLocalLayout.setVisibility(viewmodelImportVisibleGet);
            this.importOtherLayout.setVisibility(viewmodelImportVisibleGet);
        }
        // Listeners are attached only on a full refresh; they need no later update because each
        // one reads mClick at tap time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivOpenDingTalk.setOnClickListener(mCallback15);
            this.ivOpenQq.setOnClickListener(mCallback13);
            this.ivOpenWechat.setOnClickListener(mCallback14);
            this.titleBarLeftLayout.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback16);
            this.titleBarRightLayout.setOnClickListener(mCallback11);
            this.importLocalLayout.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // setAlpha exists only from API 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                this.mboundView11.setAlpha(viewmodelSelectedCountViewDataBindingSafeUnboxViewmodelSelectedCountGT01f);
            }
            this.mboundView11.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCountGT0);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.editModeText.setVisibility(editModeTextVisibility);
            this.editModeIcon.setVisibility(editModeIconVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBarRightText, viewmodelTitleBarRightTextStr);
        }
    }
    /**
     * Dispatches by the listener's source id and does nothing when no click handler is set;
     * importPdf gets 0 from the local import layout, and 1, 2 and 3 from source ids 4, 5 and 6.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.lanlatra.xlabel.page.pdf.PdfFileListActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = (click) != (null);



        if (sourceId == 6) {
            if (clickJavaLangObjectNull) {



                click.importPdf(3);
            }
        }
        else if (sourceId == 4) {
            if (clickJavaLangObjectNull) {



                click.importPdf(1);
            }
        }
        else if (sourceId == 2) {
            if (clickJavaLangObjectNull) {



                click.titleBarRightBtn();
            }
        }
        else if (sourceId == 5) {
            if (clickJavaLangObjectNull) {



                click.importPdf(2);
            }
        }
        else if (sourceId == 3) {
            if (clickJavaLangObjectNull) {



                click.importPdf(0);
            }
        }
        else if (sourceId == 1) {
            if (clickJavaLangObjectNull) {



                click.titleBarLeftBtn();
            }
        }
        else if (sourceId == 7) {
            if (clickJavaLangObjectNull) {



                // deleteAll is reachable only from mboundView11, which is disabled while the
                // selected count is 0.
                click.deleteAll();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
