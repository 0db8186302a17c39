/*
 * Concrete binding for fragment_drawing_board. mapBindings fills a two-slot array: the root
 * ZoomLayout at 0 and the drawing board, found by id, at 1. The constructor passes both to the
 * parent. With no variables and no observed fields, the dirty word only tracks full invalidations,
 * and executeBindings just clears it.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.ZoomLayout;

public class FragmentDrawingBoardBindingImpl extends FragmentDrawingBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The drawing board is mapped to slot 1; slot 0 is reserved for the root, which gives the
        // size of 2 below.
        sViewsWithIds.put(R.id.layout_drawing_board, 1);
    }

    /**
     * All bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public FragmentDrawingBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDrawingBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: drawing board from slot 1 first, then the zoom
        // root from slot 0.
        super(bindingComponent, root, 0
            , (DrawingBoardLayout) bindings[1]
            , (ZoomLayout) bindings[0]
            );
        // Drops the tag mapBindings used to find the root.
        this.zoomRoot.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything, because the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are registered, so changes never trigger a rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is all that binding does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
