/*
 * Concrete binding for view_function_progress_counter that maps its three views in one mapBindings
 * walk and tracks rebinding with a single dirty bit. The constructor casts the slots into the
 * parent's fields, stores itself on the root and calls invalidateAll, which sets the bit and
 * schedules executeBindings. That pass only clears the bit, since no variables are bound.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeImageView;
import com.lanlatra.xlabel.R;

public class ViewFunctionProgressCounterBindingImpl extends ViewFunctionProgressCounterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_dec takes slot 1 and iv_add slot 2, the reverse of the constructor's argument order;
        // the root fills slot 0, for 3 entries.
        sViewsWithIds.put(R.id.iv_dec, 1);
        sViewsWithIds.put(R.id.iv_add, 2);
    }

    public ViewFunctionProgressCounterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFunctionProgressCounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivAdd is the first argument but reads slot 2, and ivDec reads slot 1. Swapping these
        // indices would not fail the cast, because both are ShapeImageViews, and would silently
        // exchange the two buttons.
        super(bindingComponent, root, 0
            , (ShapeImageView) bindings[2]
            , (ShapeImageView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the container's plain tag after mapBindings has used it to place the container in
        // slot 0.
        this.rootView.setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, since the class holds no variables.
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
