/*
 * Concrete binding for the local file deletion popup that only locates its three views. The root
 * is at index 0, and cancel and confirm are at 1 and 2 through sViewsWithIds. It declares no
 * variables or expressions, so a rebind pass only clears the single pending flag set in the
 * constructor.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class PopupLocalFileDeletionBindingImpl extends PopupLocalFileDeletionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fixes slot 1 for tv_cancel and slot 2 for tv_confirm. The casts in the private constructor
     * depend on these indexes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout rootLayout;

    public PopupLocalFileDeletionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupLocalFileDeletionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, then cancel and confirm in the base constructor's order.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        this.rootLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks one pass as pending, and that pass only clears the flag.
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

    /**
     * Accepts any id, stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    /**
     * Nothing is observed, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no views to update, so the pass only resets the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
