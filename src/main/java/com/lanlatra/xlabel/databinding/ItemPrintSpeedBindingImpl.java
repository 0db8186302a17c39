/*
 * Concrete binding for the print speed item. Because it binds no variables, once constructed its
 * only work in a binding pass is clearing the pending flag.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemPrintSpeedBindingImpl extends ItemPrintSpeedBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed: the single view is the root, which mapBindings places at slot
        // 0 of a one-slot array.
        sViewsWithIds = null;
    }

    /**
     * Every bit starts set, so the binding reports pending work until invalidateAll in the
     * constructor replaces the flags with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPrintSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPrintSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[0]
            );
        // Clears the root's layout tag before setRootTag attaches this binding to the root.
        this.tvSpeed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit; requestRebind schedules executeBindings, which
                // clears it.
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
}
