/*
 * Binds the line-settings layout. At construction it walks the inflated view tree once and
 * collects four LabelAttributeFunctionView children by id for the superclass. It keeps the root
 * LinearLayout itself. The layout has no bound variables or expressions, so the rebind cycle
 * tracks a single dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutLineBindingImpl extends XlabelInputLayoutLineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is paired with its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root view, so four ids need an array of 5, which is the size passed below.
        sViewsWithIds.put(R.id.view_line_type, 1);
        sViewsWithIds.put(R.id.view_line_width, 2);
        sViewsWithIds.put(R.id.view_line_border_width, 3);
        sViewsWithIds.put(R.id.view_line_angle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the superclass constructor's parameters, not in
        // slot order, so slot 4 (view_line_angle) goes first. Every argument has the same type, so
        // a wrong index would still compile but would wire a field to the wrong control.
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags by this point. This call
        // narrows them to the one flag the layout uses and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
