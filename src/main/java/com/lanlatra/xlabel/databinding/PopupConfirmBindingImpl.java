/*
 * Concrete binding for the confirm popup that only locates its views. It has no variables,
 * observed fields or expressions, so each rebind pass simply clears the pending flag. The
 * constructor maps five views, with the root at index 0 and the four id-bearing views at indexes 1
 * to 4 through sViewsWithIds, then passes them to the base class in its parameter order.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class PopupConfirmBindingImpl extends PopupConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fixes each id's slot: title is 1, content is 2, left button is 3 and right button is 4. The
     * constructor's casts depend on these indexes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.btn_left, 3);
        sViewsWithIds.put(R.id.btn_right, 4);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout rootLayout;

    public PopupConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The argument order is left, right, content, title, which follows
        // the base constructor rather than the slot order.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces one pending pass, which here only clears the flag.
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
     * Nothing is registered for observation, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, clearing the flag under the lock is enough to make
     * hasPendingBindings return false.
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
