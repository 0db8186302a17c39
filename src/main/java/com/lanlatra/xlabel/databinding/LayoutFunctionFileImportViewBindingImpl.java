/*
 * Concrete binding for the file import layout, whose view tree has several top-level roots: it
 * maps four views, keeps dirty bits under the instance lock, and writes fileName into the first
 * text view. setFileName sets bit 0x1, notifies listeners and schedules a rebind; executeBindings
 * then snapshots and clears the bits and updates the text if the name changed or a full refresh is
 * pending.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutFunctionFileImportViewBindingImpl extends LayoutFunctionFileImportViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    // 0x1: fileName changed, 0x2: rebind everything
    private long mDirtyFlags = -1L;
    public LayoutFunctionFileImportViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings collects 4 views across all roots: index 0 the row, 1 and 2 two text views,
        // 3 the switch.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFunctionFileImportViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (com.lanlatra.xlabel.widget.SwitchBtn) bindings[3]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlFileImport.setTag(null);
        this.switchBtn.setTag(null);
        // Passing the whole array tags every root, so any of them leads back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (5 == variableId) {
            setFileName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFileName(@Nullable String FileName) {
        this.mFileName = FileName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 is the same one setVariable maps to setFileName, so listeners on that property hear
        // about the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setFileName arriving
        // mid-binding sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fileName = mFileName;
        String stringValueOfFileName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null name becomes the text null here; for example, right after construction
                // the flags are 0x2, 0x2 & 0x3 is nonzero, and mboundView1 shows null until a name
                // is set.
                stringValueOfFileName = String.valueOf(fileName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, stringValueOfFileName);
        }
    }
}
