/*
 * Drives the QR code input panel from one bound Integer, inputDataType, by showing or hiding
 * groups of attribute rows. Setting the value, directly or through setVariable with id 6, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * then snapshots and clears the flags under the lock, and if either bit is set it maps the value
 * to visibilities. The value 1 shows the current-content row, 2 shows the five numbering rows, 3
 * shows the Excel-column and file-import rows, and anything else, null included, hides all eight.
 * The constructor runs invalidateAll so that the first pass applies these visibilities.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutQrCodeBindingImpl extends XlabelInputLayoutQrCodeBinding {

    /**
     * No included layouts are declared, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found only by their id and go into binding slots 9 and 10, past the root
        // in slot 0 and the eight tagged views in slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_data_type, 9);
        sViewsWithIds.put(R.id.view_barcode_type, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root at index 0, the eight views tagged in the layout, and the two
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings fixes the array order, and each index is cast to the type the parent constructor
     * expects, so each index and its cast have to agree with the layout.
     */
    private XlabelInputLayoutQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[10]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[5]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[9]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[8]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[7]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[6]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings read to find the root and the bound rows.
        this.mboundView0.setTag(null);
        this.viewChangeValue.setTag(null);
        this.viewChangeValueType.setTag(null);
        this.viewCurrentContent.setTag(null);
        this.viewExcelColumnName.setTag(null);
        this.viewFileImport.setTag(null);
        this.viewNegativeNumberRecognition.setTag(null);
        this.viewNumberSerialNumbers.setTag(null);
        this.viewStartingValue.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass, so the rows start shown or hidden by the current
        // inputDataType rather than by the layout's defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the invalidate-all bit, which is
                // enough to pass the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, means executeBindings has not
            // yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable this binding handles; a value that is not an Integer fails the
        // cast with ClassCastException, and any other id returns false so the caller knows the
        // variable was not accepted.
        if (6 == variableId) {
            setInputDataType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputDataType(@Nullable java.lang.Integer InputDataType) {
        this.mInputDataType = InputDataType;
        synchronized(this) {
            // Bit 0x1 records that inputDataType changed; ORing keeps any pending invalidate-all
            // bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 6 are notified before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under one lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer inputDataType = mInputDataType;
        int inputDataTypeInt1 = 0;
        int viewExcelColumnNameAndroidVisibleViewGONE = 0;
        int viewCurrentContentAndroidVisibleViewGONE = 0;
        boolean inputDataTypeInt1Boolean2 = false;
        int inputDataTypeInt12 = 0;
        boolean inputDataTypeInt1Boolean20 = false;
        boolean inputDataTypeInt1Boolean10 = false;

        // Either the setter bit or the invalidate-all bit leads to the same recomputation, and all
        // eight rows are refreshed from the current value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null value leaves the default 0, which matches none of 1, 2 or 3, so every row
                // below ends up GONE.
                if (inputDataType != null) {
                    // read inputDataType.intValue()
                    inputDataTypeInt12 = inputDataType.intValue();
                }


                // read inputDataType.intValue() == 1
                inputDataTypeInt1Boolean2 = (inputDataTypeInt12) == (1);
                // read inputDataType.intValue() == 3
                inputDataTypeInt1Boolean20 = (inputDataTypeInt12) == (3);
                // read inputDataType.intValue() == 2
                inputDataTypeInt1Boolean10 = (inputDataTypeInt12) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(inputDataTypeInt1Boolean2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(inputDataTypeInt1Boolean20) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(inputDataTypeInt1Boolean10) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read inputDataType.intValue() == 1 ? View.VISIBLE : View.GONE
                viewCurrentContentAndroidVisibleViewGONE = (inputDataTypeInt1Boolean2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read inputDataType.intValue() == 3 ? View.VISIBLE : View.GONE
                viewExcelColumnNameAndroidVisibleViewGONE = (inputDataTypeInt1Boolean20) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read inputDataType.intValue() == 2 ? View.VISIBLE : View.GONE
                inputDataTypeInt1 = (inputDataTypeInt1Boolean10) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, inputDataType 2 makes this value VISIBLE and the other two GONE, so the
            // five numbering rows show while the current-content, Excel-column and file-import
            // rows hide.
            this.viewChangeValue.setVisibility(inputDataTypeInt1);
            this.viewChangeValueType.setVisibility(inputDataTypeInt1);
            this.viewCurrentContent.setVisibility(viewCurrentContentAndroidVisibleViewGONE);
            this.viewExcelColumnName.setVisibility(viewExcelColumnNameAndroidVisibleViewGONE);
            // The file-import row shares the Excel-column row's visibility, so both appear only
            // when the value is 3.
            this.viewFileImport.setVisibility(viewExcelColumnNameAndroidVisibleViewGONE);
            this.viewNegativeNumberRecognition.setVisibility(inputDataTypeInt1);
            this.viewNumberSerialNumbers.setVisibility(inputDataTypeInt1);
            this.viewStartingValue.setVisibility(inputDataTypeInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
