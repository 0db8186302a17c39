/*
 * Concrete binding for view_seekbar that has no variables and no bound expressions, so its bind
 * cycle only sets and clears a dirty flag. The public constructor maps the tree into a one-slot
 * array, gives slot 0 to the parent as the seek bar, and then invalidates so that a first pass is
 * scheduled.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewSeekbarBindingImpl extends ViewSeekbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, with every bit set, so a pass counts as pending even before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;


    public ViewSeekbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses one slot and no include or id tables, so only the root, which is the seek bar
        // itself, is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.TextThumbSeekBar) bindings[0]
            );
        // Clears the tag left on the view by layout mapping; setRootTag then links this binding to
        // the root.
        this.seekBar.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, a pass only resets the flags, so hasPendingBindings stays
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
