/*
 * Concrete binding for fragment_base_vm. The static id table gives each stub a slot in the array
 * that mapBindings fills, and the root container takes slot 0. The private constructor unpacks
 * those slots into the parent's fields and links each stub proxy back to this binding. The layout
 * declares no variables, so one dirty word only records whole invalidations. executeBindings
 * clears it and forwards to the bindings of whichever stubs are already inflated.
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

public class FragmentBaseVmBindingImpl extends FragmentBaseVmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array; the size of 4 passed below covers slot
        // 0 for the container plus these three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_error_refresh, 1);
        sViewsWithIds.put(R.id.vs_loading, 2);
        sViewsWithIds.put(R.id.vs_empty, 3);
    }

    /**
     * -1L sets every bit, so the binding reports pending work from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentBaseVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the table: vsEmpty takes slot 3, vsErrorRefresh slot 1 and
        // vsLoading slot 2; mixing them would wrap the wrong stub.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        // Clears the tag that mapBindings read, so the container no longer carries the layout
        // marker.
        this.container.setTag(null);
        // Linking each proxy to this binding lets a stub's own binding be created under it when
        // the stub inflates, which executeBindings relies on.
        this.vsEmpty.setContainingBinding(this);
        this.vsErrorRefresh.setContainingBinding(this);
        this.vsLoading.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are read and written under the same lock in hasPendingBindings and
        // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, yet every id is reported as accepted although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // With a local field count of 0 nothing is observed, so no field change ever requests a
        // rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub that is not inflated has a null binding and is skipped here.
        if (vsEmpty.getBinding() != null) {
            executeBindingsOn(vsEmpty.getBinding());
        }
        if (vsErrorRefresh.getBinding() != null) {
            executeBindingsOn(vsErrorRefresh.getBinding());
        }
        if (vsLoading.getBinding() != null) {
            executeBindingsOn(vsLoading.getBinding());
        }
    }
}
