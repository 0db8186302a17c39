/*
 * Binds a PDF print settings screen to a PdfPrintViewModel and a ProxyClick handler. Setters and
 * observable-field changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, and pushes only the affected values into the views.
 * Five view-model fields (ticket-mode visibility, print density, print speed, start page and end
 * page) are registered under local field ids 0 to 4, so their changes come back through
 * onFieldChange. Four click listeners route by source id through _internalCallbackOnClick to
 * whatever handler is current at tap time. mDirtyFlags is read and written only under the instance
 * lock.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

/**
 * Implements the callback listener interface so that the four OnClickListener objects built in the
 * constructor can call back into _internalCallbackOnClick, each carrying its own source id.
 */
public class FragmentPdfPrintBindingImpl extends FragmentPdfPrintBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no sub-layouts, so mapBindings has no included bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression, so mapBindings still captures them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 13 to 15 hold the three AdJustNumberInputView widgets, which the constructor casts
        // and passes to the base class.
        sViewsWithIds.put(R.id.adjust_print_copies, 13);
        sViewsWithIds.put(R.id.adjust_print_offset_v, 14);
        sViewsWithIds.put(R.id.adjust_print_offset_h, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Content layout in slot 1; a tap on it runs hideSoftKeyboardClick through callback 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * This view, like mboundView6, mboundView8, mboundView9 and mboundView11, has its visibility
     * set straight from ticketModeUIVisible.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    /**
     * A tap on this view runs print through callback 4.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView12;
    /**
     * Row whose tap runs printDensity through callback 2; its text child mboundView5 shows the
     * printDensity value.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Row whose tap runs printSpeed through callback 3; it is also one of the views hidden or
     * shown by ticketModeUIVisible.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    /**
     * Shows the printSpeed string value.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback is final and holds a fixed source id from 1 to 4, so click listeners are
     * attached only once, on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the inflated tree into a 16-slot array (slots 0 to 15), using
     * sViewsWithIds for the id-only views in slots 13 to 15.
     */
    public FragmentPdfPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPdfPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, matching the five registration slots 0 to 4 used in
        // executeBindings. Views are passed in the base-class parameter order: copies (slot 13),
        // horizontal offset (slot 15), vertical offset (slot 14), end page (slot 3) and start page
        // (slot 2).
        super(bindingComponent, root, 5
            , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[13]
            , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[15]
            , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[14]
            , (com.hjq.shape.view.ShapeEditText) bindings[3]
            , (com.hjq.shape.view.ShapeEditText) bindings[2]
            );
        this.editPageEnd.setTag(null);
        this.editPageStart.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.hjq.shape.view.ShapeTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 4);
        // Must run after the callbacks exist, because the first binding pass attaches them to
        // their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 is inside every mask checked in
                // executeBindings (0xdf, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0 and 0x80), so this single
                // bit forces every value to be re-read and every listener to be attached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.page.pdf.PdfPrintFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewmodel((com.lanlatra.xlabel.vm.PdfPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, but no mask in executeBindings includes 0x20, so a pass with only this bit
     * updates no view. The new handler still takes effect because _internalCallbackOnClick reads
     * mClick at tap time.
     */
    public void setClick(@Nullable com.lanlatra.xlabel.page.pdf.PdfPrintFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every value mask, so a new view model makes the next pass re-read all five
     * fields and move their registrations from the old fields to the new ones.
     */
    public void setViewmodel(@Nullable com.lanlatra.xlabel.vm.PdfPrintViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTicketModeUIVisible((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelPrintDensity((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelPrintSpeed((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewmodelPdfPrintStartPageNumber((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelPdfPrintEndPageNumber((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1; any other fieldId returns false and leaves the flags
     * untouched. The handlers below follow the same rule for bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewmodelTicketModeUIVisible(com.jalvemex.base.callback.databing.IntObservableField ViewmodelTicketModeUIVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which the 0xc2 mask turns into a density text update.
     */
    private boolean onChangeViewmodelPrintDensity(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPrintDensity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which the 0xc4 mask turns into a speed text update.
     */
    private boolean onChangeViewmodelPrintSpeed(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPrintSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which the 0xc8 mask turns into a start page text update.
     */
    private boolean onChangeViewmodelPdfPrintStartPageNumber(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPdfPrintStartPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which the 0xd0 mask turns into an end page text update.
     */
    private boolean onChangeViewmodelPdfPrintEndPageNumber(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPdfPrintEndPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewAdapterTextViewTextViewmodelPdfPrintEndPageNumberGet = null;
        // mClick and mViewmodel are copied once, so the whole pass works on one pair of values
        // even if a setter runs meanwhile.
        com.lanlatra.xlabel.page.pdf.PdfPrintFragment.ProxyClick click = mClick;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelPrintDensity = null;
        int viewmodelTicketModeUIVisibleGet = 0;
        com.lanlatra.xlabel.vm.PdfPrintViewModel viewmodel = mViewmodel;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelPrintSpeed = null;
        java.lang.String viewmodelPrintDensityGet = null;
        java.lang.String androidxDatabindingViewAdapterTextViewTextViewmodelPdfPrintStartPageNumberGet = null;
        java.lang.String viewmodelPrintSpeedGet = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPdfPrintStartPageNumber = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPdfPrintEndPageNumber = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelTicketModeUIVisible = null;

        // 0xdf covers flags 0 to 4, the view-model flag and the full-rebind flag. When only 0x20
        // (click) is pending, every read is skipped.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                    // With a null view model the field stays null. updateRegistration(0, null)
                    // then drops any earlier listener, and safeUnbox gives 0. Since View.VISIBLE
                    // is 0, the ticket-mode views become visible.
                    if (viewmodel != null) {
                        // read viewmodel.ticketModeUIVisible
                        viewmodelTicketModeUIVisible = viewmodel.getTicketModeUIVisible();
                    }
                    // Ties slot 0 to this field, so later changes to the field arrive in
                    // onFieldChange with localFieldId 0.
                    updateRegistration(0, viewmodelTicketModeUIVisible);

                    // read safeUnbox(viewmodel.ticketModeUIVisible.get())
                    viewmodelTicketModeUIVisibleGet = ViewDataBinding.safeUnbox(viewmodelTicketModeUIVisible != null ? viewmodelTicketModeUIVisible.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // A null view model or a null field leaves viewmodelPrintDensityGet null, and
                    // mboundView5 is then given null text.
                    if (viewmodel != null) {
                        // read viewmodel.printDensity
                        viewmodelPrintDensity = viewmodel.getPrintDensity();
                    }
                    updateRegistration(1, viewmodelPrintDensity);


                    if (viewmodelPrintDensity != null) {
                        // read viewmodel.printDensity.get()
                        viewmodelPrintDensityGet = viewmodelPrintDensity.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // Same path as density, using slot 2 and bit 0x4 for the speed text in
                    // mboundView7.
                    if (viewmodel != null) {
                        // read viewmodel.printSpeed
                        viewmodelPrintSpeed = viewmodel.getPrintSpeed();
                    }
                    updateRegistration(2, viewmodelPrintSpeed);


                    if (viewmodelPrintSpeed != null) {
                        // read viewmodel.printSpeed.get()
                        viewmodelPrintSpeedGet = viewmodelPrintSpeed.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // The int is turned into text: a null field unboxes to 0 and shows "0", and a
                    // value of 3 shows "3".
                    if (viewmodel != null) {
                        // read viewmodel.pdfPrintStartPageNumber
                        viewmodelPdfPrintStartPageNumber = viewmodel.getPdfPrintStartPageNumber();
                    }
                    updateRegistration(3, viewmodelPdfPrintStartPageNumber);

                    // read String.valueOf(safeUnbox(viewmodel.pdfPrintStartPageNumber.get()))
                    androidxDatabindingViewAdapterTextViewTextViewmodelPdfPrintStartPageNumberGet = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewmodelPdfPrintStartPageNumber != null ? viewmodelPdfPrintStartPageNumber.get() : null));
            }
            // Same path as the start page, using slot 4 and bit 0x10 for editPageEnd.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pdfPrintEndPageNumber
                        viewmodelPdfPrintEndPageNumber = viewmodel.getPdfPrintEndPageNumber();
                    }
                    updateRegistration(4, viewmodelPdfPrintEndPageNumber);

                    // read String.valueOf(safeUnbox(viewmodel.pdfPrintEndPageNumber.get()))
                    androidxDatabindingViewAdapterTextViewTextViewmodelPdfPrintEndPageNumberGet = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewmodelPdfPrintEndPageNumber != null ? viewmodelPdfPrintEndPageNumber.get() : null));
            }
        }
        // Writes the end page text when its field, the view model or a full rebind is pending. For
        // example, dirty 0x10 gives 0x10 & 0xd0 = 0x10, which is nonzero.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPageEnd, androidxDatabindingViewAdapterTextViewTextViewmodelPdfPrintEndPageNumberGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPageStart, androidxDatabindingViewAdapterTextViewTextViewmodelPdfPrintStartPageNumberGet);
        }
        // Only a full rebind attaches listeners, because the callback objects never change after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView12.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // One int drives five views, so the value must be View.VISIBLE, INVISIBLE or GONE for
            // setVisibility to apply it as intended.
            this.mboundView10.setVisibility(viewmodelTicketModeUIVisibleGet);
            this.mboundView11.setVisibility(viewmodelTicketModeUIVisibleGet);
            this.mboundView6.setVisibility(viewmodelTicketModeUIVisibleGet);
            this.mboundView8.setVisibility(viewmodelTicketModeUIVisibleGet);
            this.mboundView9.setVisibility(viewmodelTicketModeUIVisibleGet);
        }
        // The density text is set when flag 0x2, the view model or a full rebind is pending.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelPrintDensityGet);
        }
        // The speed text is set when flag 0x4, the view model or a full rebind is pending.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewmodelPrintSpeedGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.lanlatra.xlabel.page.pdf.PdfPrintFragment.ProxyClick click = mClick;



        // mClick is read once before the switch. A null handler makes any tap do nothing, and an
        // unknown source id falls through with no action.
        switch(sourceId) {
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.printDensity();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.printSpeed();
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.hideSoftKeyboardClick();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.print();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.ticketModeUIVisible
        flag 1 (0x2L): viewmodel.printDensity
        flag 2 (0x4L): viewmodel.printSpeed
        flag 3 (0x8L): viewmodel.pdfPrintStartPageNumber
        flag 4 (0x10L): viewmodel.pdfPrintEndPageNumber
        flag 5 (0x20L): click
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): null
    flag mapping end*/
}
