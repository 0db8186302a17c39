/*
 * Concrete binding for activity_base_vm that maps views into slots, wraps the two stubs and tracks
 * a dirty flag. The layout declares no variables, so setVariable ignores its value and
 * onFieldChange never reports a change. A pending rebind only clears the flag and rebinds
 * whichever stubs have been inflated.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lanlatra.xlabel.R;

public class ActivityBaseVmBindingImpl extends ActivityBaseVmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root container; the stubs take slots 1 and 2, which is why mapBindings is
        // asked for 3 slots and why the constructor reads bindings[0..2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_error_refresh, 1);
        sViewsWithIds.put(R.id.vs_loading, 2);
    }

    public ActivityBaseVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBaseVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        // Clears the container's tag once mapping is done, so the tag is not left on the view.
        this.container.setTag(null);
        // Registering this binding as the stubs' parent lets their layouts join this binding once
        // they are inflated.
        this.vsErrorRefresh.setContainingBinding(this);
        this.vsLoading.setContainingBinding(this);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so bindings execute once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag value 1 is the single bit this layout uses, as no variables or observable
                // fields are declared.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any dirty bit remains, until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist to store, so any id is accepted and the value ignored.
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
            // Cleared under the lock before work starts, so a change during execution sets the
            // flag again and is not lost.
            mDirtyFlags = 0;
        }
        // Only stubs already inflated have a binding; an uninflated stub is skipped.
        if (vsErrorRefresh.getBinding() != null) {
            executeBindingsOn(vsErrorRefresh.getBinding());
        }
        if (vsLoading.getBinding() != null) {
            executeBindingsOn(vsLoading.getBinding());
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
