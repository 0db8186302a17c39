/*
 * Wires the time input layout, which has no variables or expressions. The constructor collects the
 * root LinearLayout and twelve views into a 13-slot array using the IDs in sViewsWithIds. It
 * passes them to the base class in its parameter order, tags the root and calls invalidateAll.
 * executeBindings has nothing to set and only clears mDirtyFlags, which ends the pending state
 * reported by hasPendingBindings. setVariable returns true for any id without storing anything,
 * and onFieldChange never reports a change.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutTimeBindingImpl extends XlabelInputLayoutTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 are assigned here, and slot 0 is the root, which gives the array size of
        // 13 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_date_format, 1);
        sViewsWithIds.put(R.id.view_auto_update, 2);
        sViewsWithIds.put(R.id.view_date_offset_year, 3);
        sViewsWithIds.put(R.id.view_date_offset_month, 4);
        sViewsWithIds.put(R.id.view_date_offset_days, 5);
        sViewsWithIds.put(R.id.view_date_offset_hour, 6);
        sViewsWithIds.put(R.id.view_typeface, 7);
        sViewsWithIds.put(R.id.view_font_size, 8);
        sViewsWithIds.put(R.id.view_font_style, 9);
        sViewsWithIds.put(R.id.view_alignment, 10);
        sViewsWithIds.put(R.id.view_word_spacing, 11);
        sViewsWithIds.put(R.id.view_line_spacing, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because no other layout is included, and the array holds 13 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameters. For example, alignment is slot 10,
        // autoUpdate slot 2 and dateFormat slot 1, with the rest following the alphabetical field
        // order.
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[10]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[5]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[6]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[8]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[9]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[12]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[7]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assignment replaces the all-ones start value.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; without it, hasPendingBindings would keep
        // returning true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set so the binding is pending until invalidateAll narrows the value and a pass
     * clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
