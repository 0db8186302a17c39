/*
 * Concrete binding for fragment_label_input. The layout has no ids to map, so mapBindings fills a
 * single slot holding the root FrameLayout, which the constructor hands to the parent. No
 * variables or observed fields exist. The dirty word only marks full invalidations, and
 * executeBindings merely clears it.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLabelInputBindingImpl extends FragmentLabelInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id table means only the tagged root is collected, matching the array size of 1
        // below.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    public FragmentLabelInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentLabelInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // Removes the marker tag mapBindings used to find the root.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets the single bit and schedules a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false ;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, executing only resets the dirty state to 0.
            mDirtyFlags = 0;
        }
    }
}
