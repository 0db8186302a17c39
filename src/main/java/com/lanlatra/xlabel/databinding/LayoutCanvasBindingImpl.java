package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

/**
 * Binding of R.layout.layout_canvas. No layout expressions are bound, so a rebind
 * only clears the dirty flag.
 */
public class LayoutCanvasBindingImpl extends LayoutCanvasBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id: each id maps to its index in the bindings array. Index 0 is the
        // first root view, found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_drawing_board, 1);
        sViewsWithIds.put(R.id.ruler_horizontal, 2);
        sViewsWithIds.put(R.id.ruler_vertical, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCanvasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The merge layout yields several root views; roots[0] is this binding's root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCanvasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.lanlatra.xlabel.widget.drawingboard.DotLineView) bindings[0]
            , (com.lanlatra.xlabel.widget.drawingboard.BoardLayout) bindings[1]
            , (com.lanlatra.xlabel.widget.drawingboard.RulerView) bindings[2]
            , (com.lanlatra.xlabel.widget.drawingboard.RulerView) bindings[3]
            );
        // Clears the layout tag that located the root during mapping.
        this.dotView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit, because no variables are declared.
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
        // There are no variables. Every id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply; this only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
