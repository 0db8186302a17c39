/*
 * Connects the text input layout to its one variable, inputDataType, which chooses the visible
 * rows. The constructor gathers the root and fifteen views into a 16-slot array and passes them to
 * the base class. It clears the tags on the eight views with bound visibility, then calls
 * invalidateAll. setInputDataType, called directly or through setVariable with id 6, stores the
 * value, sets dirty bit 0x1 and schedules a rebind. executeBindings later takes and clears
 * mDirtyFlags under the lock; when bit 0x1 or 0x2 is set, it compares the unboxed value with 1, 2
 * and 3 to pick VISIBLE or GONE.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutTextBindingImpl extends XlabelInputLayoutTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the seven views without binding expressions are looked up by ID, in slots 9 to 15.
        // The eight views with visibility expressions occupy slots 1 to 8 and are found through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_data_type, 9);
        sViewsWithIds.put(R.id.view_typeface, 10);
        sViewsWithIds.put(R.id.view_font_size, 11);
        sViewsWithIds.put(R.id.view_font_style, 12);
        sViewsWithIds.put(R.id.view_alignment, 13);
        sViewsWithIds.put(R.id.view_word_spacing, 14);
        sViewsWithIds.put(R.id.view_line_spacing, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 for the root, 1 to 8 for the views with expressions, and 9 to 15 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's alphabetical parameter order. For example,
        // alignment is slot 13, changeValue slot 4, changeValueType slot 5 and currentContent slot
        // 1.
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[13]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[5]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[9]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[8]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[7]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[11]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[12]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[15]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[6]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[10]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These are the eight views whose visibility is bound. mapBindings has already found them
        // by tag, so their tags are cleared just as the root's is.
        this.viewChangeValue.setTag(null);
        this.viewChangeValueType.setTag(null);
        this.viewCurrentContent.setTag(null);
        this.viewExcelColumnName.setTag(null);
        this.viewFileImport.setTag(null);
        this.viewNegativeNumberRecognition.setTag(null);
        this.viewNumberSerialNumbers.setTag(null);
        this.viewStartingValue.setTag(null);
        setRootTag(root);
        // Runs with flag 0x2 set even if setInputDataType is never called. With a null value the
        // first pass hides all eight bound rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh, while 0x1 marks an inputDataType change.
                // executeBindings recomputes when either bit is set, using mask 0x3.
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
        boolean variableSet = true;
        if (6 == variableId) {
            setInputDataType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputDataType(@Nullable Integer InputDataType) {
        // The value is stored outside the synchronized block; only the flag update is locked.
        this.mInputDataType = InputDataType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 6 are notified at once and can read the new value through
        // getInputDataType. The views themselves update only when the scheduled rebind runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setInputDataType call made during the rest
        // of this method sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all comparisons in this pass see the same value.
        java.lang.Integer inputDataType = mInputDataType;
        int viewChangeValueVisibleViewGoneViewVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxInputDataType = 0;
        boolean twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType = false;
        int viewFileImportVisibleViewGoneViewVisible = 0;
        boolean twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType3 = false;
        boolean twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType2 = false;
        int viewCurrentContentVisibleViewGoneViewVisible = 0;
        int viewExcelColumnNameVisibleViewGoneViewVisible = 0;

        // Values are recomputed only when the data type changed (0x1) or everything was
        // invalidated (0x2). safeUnbox turns null into 0, so null matches none of 1, 2 or 3 and
        // every bound row becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ViewDataBinding.safeUnbox(inputDataType)
                androidxDatabindingViewDataBindingSafeUnboxInputDataType = androidx.databinding.ViewDataBinding.safeUnbox(inputDataType);


                // read inputDataType == 1
                twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType = ((androidxDatabindingViewDataBindingSafeUnboxInputDataType) == (1));
                // read inputDataType == 3
                twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType3 = ((androidxDatabindingViewDataBindingSafeUnboxInputDataType) == (3));
                // read inputDataType == 2
                twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType2 = ((androidxDatabindingViewDataBindingSafeUnboxInputDataType) == (2));
            // Each comparison sets one bit of a pair in the local copy, following the flag mapping
            // at the end. For type 1 that is 0x20 when equal and 0x10 otherwise; the types 3 and 2
            // checks use 0x80/0x40 and 0x8/0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if(((dirtyFlags & 0x3L) != 0)) {
                if(twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if(((dirtyFlags & 0x3L) != 0)) {
                if(twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read inputDataType == 1 ? View.VISIBLE : View.GONE
                viewCurrentContentVisibleViewGoneViewVisible = ((twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read inputDataType == 3 ? View.VISIBLE : View.GONE
                viewExcelColumnNameVisibleViewGoneViewVisible = ((twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read inputDataType == 3 ? View.VISIBLE : View.GONE
                viewFileImportVisibleViewGoneViewVisible = ((twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read inputDataType == 2 ? View.VISIBLE : View.GONE
                viewChangeValueVisibleViewGoneViewVisible = ((twowayTypeIntegerEqualsAndroidxDatabindingViewDataBindingSafeUnboxInputDataType2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask matches the one above, so the setters run exactly when the values were
        // recomputed. For type 2: changeValue, changeValueType, negativeNumberRecognition,
        // numberSerialNumbers and startingValue become VISIBLE, and the rest GONE. For type 3:
        // only excelColumnName and fileImport show. For type 1: only currentContent shows.
        if ((dirtyFlags & 0x3L) != 0) {

            this.viewChangeValue.setVisibility(viewChangeValueVisibleViewGoneViewVisible);
            this.viewChangeValueType.setVisibility(viewChangeValueVisibleViewGoneViewVisible);
            this.viewCurrentContent.setVisibility(viewCurrentContentVisibleViewGoneViewVisible);
            this.viewExcelColumnName.setVisibility(viewExcelColumnNameVisibleViewGoneViewVisible);
            this.viewFileImport.setVisibility(viewFileImportVisibleViewGoneViewVisible);
            this.viewNegativeNumberRecognition.setVisibility(viewChangeValueVisibleViewGoneViewVisible);
            this.viewNumberSerialNumbers.setVisibility(viewChangeValueVisibleViewGoneViewVisible);
            this.viewStartingValue.setVisibility(viewChangeValueVisibleViewGoneViewVisible);
        }
    }
    /**
     * All bits start set, so hasPendingBindings is true from construction; invalidateAll in the
     * constructor then narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputDataType
        flag 1 (0x2L): null
        flag 2 (0x4L): inputDataType == 2 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): inputDataType == 2 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): inputDataType == 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): inputDataType == 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): inputDataType == 3 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): inputDataType == 3 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
