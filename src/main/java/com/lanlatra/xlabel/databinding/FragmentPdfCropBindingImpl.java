/*
 * Binds the PDF crop screen's views to a PdfCropViewModel and a PdfCropFragment.ProxyClick.
 * Setters and observed-field callbacks only record what changed as bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits and redoes only the work they
 * select: it re-reads the current and total page strings into two text views and, after
 * invalidateAll, attaches the three click listeners. Clicks come back through
 * _internalCallbackOnClick by source id and go to whichever ProxyClick is set at that moment.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class FragmentPdfCropBindingImpl extends FragmentPdfCropBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The crop view is the one view found by id alone; it takes slot 6, after the slots 0 to 5
        // read in the constructor, which is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.ucrop, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView5;
    // click callbacks
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public FragmentPdfCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 7-element array, indices 0 to 6, which the private
        // constructor then picks apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPdfCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching local ids 0 and 1 in onFieldChange;
        // slot 4 becomes llNext and slot 6 the crop view.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (com.yalantis.ucrop.view.UCropView) bindings[6]
            );
        this.llNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.hjq.shape.view.ShapeTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that with
        // 0x10, so the first binding pass attaches the listeners and reads both page strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask tested in
                // executeBindings (0x1b, 0x19, 0x1a and 0x10), so this one bit already forces a
                // full rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 13 are the only variables accepted; a value of the wrong type fails the cast
        // with ClassCastException, and any other id returns false without changing state.
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.page.pdf.PdfCropFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewmodel((com.lanlatra.xlabel.vm.PdfCropViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanlatra.xlabel.page.pdf.PdfCropFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a new handler causes no view
            // work; the listeners read mClick only when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.lanlatra.xlabel.vm.PdfCropViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model makes the next pass re-read
            // and re-register both page-number fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the ids given to updateRegistration for the total and current page
        // fields; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPdfTotalPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelPdfCurrentPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPdfTotalPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        // Only fieldId 0 marks the text dirty; a notification with any other property id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfCurrentPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPdfTotalPageNumberGet = null;
        java.lang.String viewmodelPdfCurrentPageNumberGet = null;
        com.lanlatra.xlabel.page.pdf.PdfCropFragment.ProxyClick click = mClick;
        com.lanlatra.xlabel.vm.PdfCropViewModel viewmodel = mViewmodel;

        // 0x1b covers bits 0, 1, 3 and 4, the bits that can affect either page string.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    com.jalvemex.base.callback.databing.StringObservableField viewmodelPdfTotalPageNumber = null;
                if (viewmodel != null) {
                    // read viewmodel.pdfTotalPageNumber
                    viewmodelPdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                }
                // Moves the watch for local field 0 onto whatever field was just read, null
                // included, so later changes of that field reach onFieldChange.
                updateRegistration(0, viewmodelPdfTotalPageNumber);


                if (viewmodelPdfTotalPageNumber != null) {
                    // read viewmodel.pdfTotalPageNumber.get()
                    viewmodelPdfTotalPageNumberGet = viewmodelPdfTotalPageNumber.get();
                }
            }
            // For example, a change in the current page field sets 0x2; 0x2 & 0x1a is non-zero
            // while 0x2 & 0x19 is zero, so only the current page is re-read and only mboundView2
            // gets new text.
            if ((dirtyFlags & 0x1aL) != 0) {
                    com.jalvemex.base.callback.databing.StringObservableField viewmodelPdfCurrentPageNumber = null;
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
        }
        // Listeners are attached only on a full invalidate, since the listener objects never
        // change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llNext.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelPdfCurrentPageNumberGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelPdfTotalPageNumberGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local first, so the null check and the call use the same
        // object; with no handler set a click does nothing, and an unknown source id falls through
        // every case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.lanlatra.xlabel.page.pdf.PdfCropFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source id 1 belongs to the listener on mboundView1.
                    click.pdfUpperPage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.lanlatra.xlabel.page.pdf.PdfCropFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source id 2 belongs to the listener on llNext.
                    click.pdfLowerPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.lanlatra.xlabel.page.pdf.PdfCropFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source id 3 belongs to the listener on mboundView5.
                    click.confirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.pdfTotalPageNumber
        flag 1 (0x2L): viewmodel.pdfCurrentPageNumber
        flag 2 (0x4L): click
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
