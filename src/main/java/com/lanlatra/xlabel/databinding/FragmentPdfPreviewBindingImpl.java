/*
 * Binds a PDF preview layout to a PdfPreviewViewModel and a ProxyClick handler. The view model
 * supplies two page-number strings, the label height and width texts, and an integer selection.
 * The texts go into text views. The integer picks a pressed or plain background and a primary or
 * grey text colour for four tiles. Setters and field-change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later reads those bits and updates only the views that
 * depend on them. Seven click listeners all route through _internalCallbackOnClick to methods on
 * the current ProxyClick.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.pdf.PdfPreviewFragment;
import com.lanlatra.xlabel.vm.PdfPreviewViewModel;

public class FragmentPdfPreviewBindingImpl extends FragmentPdfPreviewBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    /**
     * A null sIncludes means no included sub-layouts, so mapBindings only walks this layout's own
     * views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get slots 20 to 25 of the 26-slot bindings
        // array. They are handed to the superclass as public fields and executeBindings never
        // touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_pdf_bitmap, 20);
        sViewsWithIds.put(R.id.iv_pdf_bitmap, 21);
        sViewsWithIds.put(R.id.ll_label_width, 22);
        sViewsWithIds.put(R.id.view_label_width, 23);
        sViewsWithIds.put(R.id.ll_label_height, 24);
        sViewsWithIds.put(R.id.view_label_height, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Like mboundView0, each mboundViewN field holds slot N of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each mCallbackN wraps this binding with a fixed source id, from mCallback19 as 1 up to
     * mCallback25 as 7, and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root and fills a 26-slot array: tagged views go to slots 0 to 19 and
     * id-mapped views to slots 20 to 25.
     */
    public FragmentPdfPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPdfPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the observable slots 0 to 4 used by
        // updateRegistration and onFieldChange. bindings[18] becomes llNext, which the layout
        // locates by tag.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[23]
            );
        // Clears the binding tag that mapBindings used to locate each view, so the view's tag is
        // free again.
        this.llNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (com.hjq.shape.view.ShapeTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 5);
        // Listeners are created once here but only attached to views during the full-rebind pass
        // in executeBindings.
        mCallback19 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 6);
        mCallback25 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 7);
        mCallback21 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 4);
        // Runs last so every view and callback field above is assigned before the first pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 total page, 0x2 current page, 0x4 label height, 0x8 size
                // selection, 0x10 label width, 0x20 click, 0x40 view model, 0x80 everything.
                // Setting just 0x80 replaces the initial all-ones value, and 0x80 lies in every
                // mask executeBindings tests.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings for later instead of running it now, so several changes in a
        // row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags, including when only the click bit
            // 0x20 is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 1 and 13, so a caller can tell the variable is not part
     * of this layout. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewmodel((com.lanlatra.xlabel.vm.PdfPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable PdfPreviewFragment.ProxyClick Click) {
        // Bit 0x20 lies outside every mask tested in executeBindings, so a new handler changes no
        // view. The listeners read mClick only when a click arrives.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable PdfPreviewViewModel Viewmodel) {
        // Bit 0x40 lies in every data mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0). A new view model
        // therefore re-reads all five fields and moves each registration to the new model's field
        // objects.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 total page,
        // 1 current page, 2 label height, 3 size selection, 4 label width. Unknown slots return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPdfTotalPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelPdfCurrentPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelLabelHeightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelSizeTypeSelection((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelLabelWidthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPdfTotalPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        // fieldId 0 is the whole-object change id. Returning true tells the base that bit 0x1 is
        // now dirty and a rebind is needed; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, with bit 0x2, which only the current-page text depends on.
     */
    private boolean onChangeViewmodelPdfCurrentPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x4, which only the label-height text uses.
     */
    private boolean onChangeViewmodelLabelHeightText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelHeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x8, which drives all four tile styles.
     */
    private boolean onChangeViewmodelSizeTypeSelection(com.jalvemex.base.callback.databing.IntObservableField ViewmodelSizeTypeSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x10, which only the label-width text uses.
     */
    private boolean onChangeViewmodelLabelWidthText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelWidthText, int fieldId) {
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
            // Copies and clears the flags under the lock, so a change arriving while views are
            // written sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so one pass uses a single handler and model even
        // if a setter runs meanwhile.
        com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
        java.lang.String viewmodelLabelWidthTextGet = null;
        boolean sizeTypeIs4 = false;
        int mboundView12TextColor = 0;
        com.lanlatra.xlabel.vm.PdfPreviewViewModel viewmodel = mViewmodel;
        android.graphics.drawable.Drawable mboundView10Background = null;
        android.graphics.drawable.Drawable mboundView11Background = null;
        java.lang.String viewmodelLabelHeightTextGet = null;
        android.graphics.drawable.Drawable mboundView7Background = null;
        boolean sizeTypeIs1 = false;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelSizeTypeSelection = null;
        java.lang.Integer viewmodelSizeTypeSelectionGet = null;
        android.graphics.drawable.Drawable mboundView4Background = null;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelPdfTotalPageNumber = null;
        java.lang.String viewmodelPdfTotalPageNumberGet = null;
        java.lang.String viewmodelPdfCurrentPageNumberGet = null;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelPdfCurrentPageNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelWidthText = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelHeightText = null;
        boolean sizeTypeIs3 = false;
        boolean sizeTypeIs2 = false;
        android.graphics.drawable.Drawable mboundView1Background = null;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;
        int mboundView5TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView8TextColor = 0;
        int mboundView9TextColor = 0;

        // 0xdf covers every bit except the click bit 0x20, so model fields are not re-read when
        // only the handler changed.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Each data mask pairs 0xc0 (full rebind or new model) with one field bit. For example
            // 0xc1 fires for 0x80, 0x40 or a total-page change.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // With a null view model the field stays null, and updateRegistration(0, null)
                    // drops the slot 0 listener. The page text is then set to null.
                    if (viewmodel != null) {
                        // read viewmodel.pdfTotalPageNumber
                        viewmodelPdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                    }
                    // Re-registers on every such pass, so the binding listens to whatever field
                    // object the current model returns, not an older one.
                    updateRegistration(0, viewmodelPdfTotalPageNumber);


                    if (viewmodelPdfTotalPageNumber != null) {
                        // read viewmodel.pdfTotalPageNumber.get()
                        viewmodelPdfTotalPageNumberGet = viewmodelPdfTotalPageNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pdfCurrentPageNumber
                        viewmodelPdfCurrentPageNumber = viewmodel.getPdfCurrentPageNumber();
                    }
                    updateRegistration(1, viewmodelPdfCurrentPageNumber);


                    if (viewmodelPdfCurrentPageNumber != null) {
                        // read viewmodel.pdfCurrentPageNumber.get()
                        viewmodelPdfCurrentPageNumberGet = viewmodelPdfCurrentPageNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelHeightText
                        viewmodelLabelHeightText = viewmodel.getLabelHeightText();
                    }
                    updateRegistration(2, viewmodelLabelHeightText);


                    if (viewmodelLabelHeightText != null) {
                        // read viewmodel.labelHeightText.get()
                        viewmodelLabelHeightTextGet = viewmodelLabelHeightText.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.sizeTypeSelection
                        viewmodelSizeTypeSelection = viewmodel.getSizeTypeSelection();
                    }
                    updateRegistration(3, viewmodelSizeTypeSelection);


                    // safeUnbox turns a null Integer (null model, null field or unset value) into
                    // 0, so all four flags stay false and every tile gets the plain style. A value
                    // of 3 sets only sizeTypeIs3.
                    if (viewmodelSizeTypeSelection != null) {
                        // read viewmodel.sizeTypeSelection.get()
                        viewmodelSizeTypeSelectionGet = viewmodelSizeTypeSelection.get();
                    }

                        // read viewmodel.sizeTypeSelection.get() == 4
                        sizeTypeIs4 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet) == 4;
                        // read viewmodel.sizeTypeSelection.get() == 3
                        sizeTypeIs3 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet) == 3;
                        // read viewmodel.sizeTypeSelection.get() == 2
                        sizeTypeIs2 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet) == 2;
                        // read viewmodel.sizeTypeSelection.get() == 1
                        sizeTypeIs1 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet) == 1;
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(sizeTypeIs4){
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x80000000L;
                        }
                        else{
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(sizeTypeIs3){
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x20000000L;
                        }
                        else{
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(sizeTypeIs2){
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else{
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(sizeTypeIs1){
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x8000000L;
                        }
                        else{
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                // mboundView12's colour is chosen here, while the other tiles are styled below.
                // Both use mask 0xc8, so they run on the same passes.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(sizeTypeIs4){
                        // read @color/colorPrimary
                        mboundView12TextColor = getColorFromResource(mboundView12, R.color.colorPrimary);
                    }
                    else{
                        // read @color/color_929292
                        mboundView12TextColor = getColorFromResource(mboundView12, R.color.color_929292);
                    }
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelWidthText
                        viewmodelLabelWidthText = viewmodel.getLabelWidthText();
                    }
                    updateRegistration(4, viewmodelLabelWidthText);


                    if (viewmodelLabelWidthText != null) {
                        // read viewmodel.labelWidthText.get()
                        viewmodelLabelWidthTextGet = viewmodelLabelWidthText.get();
                    }
            }
        }
        // Value n highlights one tile. 1 styles mboundView1 with texts 2 and 3; 2 styles
        // mboundView4 with 5 and 6; 3 styles mboundView7 with 8 and 9; 4 styles mboundView10 with
        // image 11 and text 12. All four are recomputed each time, so moving from 2 to 3 also
        // resets tile 2 to bg_border_stroke and color_929292.
        if ((dirtyFlags & 0xc8L) != 0) {
            if(sizeTypeIs4){
                mboundView10Background = AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.bg_border_stroke_press);
                mboundView11Background = AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.pdf1_press);
            }
            else{
                mboundView10Background = AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.bg_border_stroke);
                mboundView11Background = AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.pdf1);
            }
            if(sizeTypeIs3){
                mboundView9TextColor = getColorFromResource(mboundView9, R.color.colorPrimary);
                mboundView8TextColor = getColorFromResource(mboundView8, R.color.colorPrimary);
                mboundView7Background = AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.bg_border_stroke_press);
            }
            else{
                mboundView9TextColor = getColorFromResource(mboundView9, R.color.color_929292);
                mboundView8TextColor = getColorFromResource(mboundView8, R.color.color_929292);
                mboundView7Background = AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.bg_border_stroke);
            }
            if(sizeTypeIs2){
                mboundView6TextColor = getColorFromResource(mboundView6, R.color.colorPrimary);
                mboundView5TextColor = getColorFromResource(mboundView5, R.color.colorPrimary);
                mboundView4Background = AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.bg_border_stroke_press);
            }
            else{
                mboundView6TextColor = getColorFromResource(mboundView6, R.color.color_929292);
                mboundView5TextColor = getColorFromResource(mboundView5, R.color.color_929292);
                mboundView4Background = AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.bg_border_stroke);
            }
            if(sizeTypeIs1){
                mboundView3TextColor = getColorFromResource(mboundView3, R.color.colorPrimary);
                mboundView2TextColor = getColorFromResource(mboundView2, R.color.colorPrimary);
                mboundView1Background = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_border_stroke_press);
            }
            else{
                mboundView3TextColor = getColorFromResource(mboundView3, R.color.color_929292);
                mboundView2TextColor = getColorFromResource(mboundView2, R.color.color_929292);
                mboundView1Background = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_border_stroke);
            }
        }
        // All values are computed before any view is written. The adapter's setText leaves a view
        // alone when its text already matches.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewmodelPdfTotalPageNumberGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewmodelPdfCurrentPageNumberGet);
        }
        // Only the full-rebind bit attaches listeners. mboundView1, 4, 7 and 10 get ids 1 to 4,
        // mboundView15 gets 5, llNext gets 6 and mboundView19 gets 7. A changed mClick needs no
        // reattach.
        if ((dirtyFlags & 0x80L) != 0) {

            this.llNext.setOnClickListener(mCallback24);
            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView10.setOnClickListener(mCallback22);
            this.mboundView15.setOnClickListener(mCallback23);
            this.mboundView19.setOnClickListener(mCallback25);
            this.mboundView4.setOnClickListener(mCallback20);
            this.mboundView7.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewmodelLabelHeightTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewmodelLabelWidthTextGet);
        }
        // Applies the styles chosen above in one block. With a null model every tile gets
        // bg_border_stroke, every coloured text gets color_929292, and mboundView11 shows pdf1.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, mboundView10Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, mboundView11Background);
            this.mboundView12.setTextColor(mboundView12TextColor);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4Background);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView6.setTextColor(mboundView6TextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, mboundView7Background);
            this.mboundView8.setTextColor(mboundView8TextColor);
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor. Ids 1 to 4 pass that same
        // number to widthAndHeightSettingClick, matching the tile that sizeTypeSelection value
        // styles as selected. Ids 5, 6 and 7 call pdfUpperPage, pdfLowerPage and goPrint. A null
        // handler or an unknown id makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.widthAndHeightSettingClick(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.widthAndHeightSettingClick(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.widthAndHeightSettingClick(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.widthAndHeightSettingClick(4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.pdfUpperPage();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.pdfLowerPage();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.lanlatra.xlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.goPrint();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
