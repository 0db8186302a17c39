/*
 * Concrete binding for the table layout with no variables and no observed fields. A single dirty
 * flag tracks whether a rebind is pending: it starts at -1, invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings resets it to 0. Because there are no expressions,
 * executing bindings changes no view. Every read and write of the flag happens under the instance
 * lock.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.widget.drawingboard.TableViewGroup;

public class XlabelViewTableBindingImpl extends XlabelViewTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Any non-zero value means a rebind is pending; the initial -1 has all bits set.
     */
    private long mDirtyFlags = -1L;

    public XlabelViewTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 1 binding slot, and with no includes and no id map, slot 0
        // holds the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private XlabelViewTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TableViewGroup) bindings[0]
            );
        // Clears the tag on the table view, then setRootTag links the root to this binding so a
        // later bind() on that view can find it.
        this.table.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind at construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this binding uses.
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
        // No value is stored for any id; every call returns true.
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
            // Only clears the pending flag, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
