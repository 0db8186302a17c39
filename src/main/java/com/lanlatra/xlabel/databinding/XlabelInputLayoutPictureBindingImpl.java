/*
 * Concrete binding for the picture layout. It maps five control ids to slots 1 to 5 of a 6-entry
 * array, with the root LinearLayout in slot 0, and passes the controls to the superclass. Binding
 * state is one dirty flag that is read and written under this object's lock. invalidateAll sets
 * the flag and requests a rebind, executeBindings clears it, and hasPendingBindings tests it in
 * between.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutPictureBindingImpl extends XlabelInputLayoutPictureBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indexes read in the constructor. For example,
        // view_black_white_reverse is slot 5, the first argument passed to the superclass.
        sViewsWithIds.put(R.id.view_zoom_mode, 1);
        sViewsWithIds.put(R.id.view_color_mode, 2);
        sViewsWithIds.put(R.id.view_rotation_angle, 3);
        sViewsWithIds.put(R.id.view_gray_threshold, 4);
        sViewsWithIds.put(R.id.view_black_white_reverse, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five arguments share one type, so only these indexes keep each field on its own
        // control. The mapping is zoom mode from slot 1, color mode from 2, rotation from 3, gray
        // threshold from 4 and reverse from 5.
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[5]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // The lock matches the one in invalidateAll and executeBindings, so a check from another
        // thread sees the latest flag value.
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
