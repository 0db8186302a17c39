/*
 * Maps the bar code input layout into fifteen slots, passes fourteen of them to the parent's row
 * fields, and turns the input data type into the visibility of eight rows. setInputDataType and
 * invalidateAll only set a dirty bit and request a rebind. executeBindings then takes and clears
 * the flags under the lock, unboxes the type, and shows the current content row for 1, the five
 * serial number rows for 2, and the Excel column and file import rows for 3, hiding each group
 * otherwise. Rows outside these groups keep their layout visibility.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutBarCodeBindingImpl extends XlabelInputLayoutBarCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Rows with no binding expression are found by id and placed in slots 9 to 14. Slots 1 to
        // 8 hold the tagged rows whose visibility is bound, and slot 0 holds the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_data_type, 9);
        sViewsWithIds.put(R.id.view_barcode_type, 10);
        sViewsWithIds.put(R.id.view_typeface, 11);
        sViewsWithIds.put(R.id.view_font_size, 12);
        sViewsWithIds.put(R.id.view_text_position, 13);
        sViewsWithIds.put(R.id.view_alignment, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 means inputDataType changed and 0x2 means everything was invalidated. A pass also
     * ORs in 0x4 to 0x80 to record which side of each type test it took, and it does so only in
     * its local copy.
     */
    private long mDirtyFlags = -1L;


    public XlabelInputLayoutBarCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutBarCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 14 is alignment, 10
        // is barcode type, 4 is change value, and so on. Swapping two casts would wire a field to
        // the wrong row.
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[14]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[10]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[5]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[9]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[8]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[7]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[12]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[6]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[13]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[11]
            );
        // The root is kept in a private field because no public field exposes it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tags on the root and on the eight bound rows; the six rows found by
        // id carry no such tag.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2. Because 0x2 falls inside the 0x3 mask, the
                // next pass recomputes every visibility even if the type never changed.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is handled; any other id returns false so the caller knows the variable does
        // not belong here. A non-Integer value for id 6 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 6 is the id of the inputDataType variable
        if (6 == variableId) {
            setInputDataType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInputDataType(@Nullable Integer InputDataType) {
        // The field is written before the dirty bit is set, so a pass triggered by this call reads
        // the new value.
        this.mInputDataType = InputDataType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 6 first and then schedules the rebind, so observers run
        // before the rows are updated.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer inputDataType = mInputDataType;
        int excelImportVisibility = 0;
        int currentContentVisibility = 0;
        int serialNumberVisibility = 0;
        boolean isTypeTo2 = false;
        boolean isTypeTo1 = false;
        boolean isTypeTo3 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns null into 0, which matches none of 1, 2 or 3, so every
                    // switched row becomes GONE. For example, type 2 gives isTypeTo2 true: the
                    // five serial number rows become VISIBLE and the current content, Excel column
                    // and file import rows become GONE.
                    int safeInputDataType = ViewDataBinding.safeUnbox(inputDataType);
                    isTypeTo2 = safeInputDataType == 2;
                    isTypeTo1 = safeInputDataType == 1;
                    isTypeTo3 = safeInputDataType == 3;
            if((dirtyFlags & 0x3L) != 0) {
                if(isTypeTo2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(isTypeTo1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(isTypeTo3) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // type 1 shows the current content row
                    currentContentVisibility = ((isTypeTo1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // type 3 shows the Excel column and file import rows
                    excelImportVisibility = ((isTypeTo3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // type 2 shows the serial number rows
                    serialNumberVisibility = ((isTypeTo2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when bit 0x1 or 0x2 was set; a pass with neither leaves all eight
        // rows as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewChangeValue.setVisibility(serialNumberVisibility);
            this.viewChangeValueType.setVisibility(serialNumberVisibility);
            this.viewCurrentContent.setVisibility(currentContentVisibility);
            this.viewExcelColumnName.setVisibility(excelImportVisibility);
            this.viewFileImport.setVisibility(excelImportVisibility);
            this.viewNegativeNumberRecognition.setVisibility(serialNumberVisibility);
            this.viewNumberSerialNumbers.setVisibility(serialNumberVisibility);
            this.viewStartingValue.setVisibility(serialNumberVisibility);
        }
    }
}
