/*
 * Concrete binding for the circular input layout that finds its seven child views by id and has no
 * variables or expressions. The constructor maps the tree into eight slots, casts slots 1 to 7
 * into the parent's fields, keeps slot 0 as the root and invalidates. A bind pass then only clears
 * the dirty flag.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutCircularBindingImpl extends XlabelInputLayoutCircularBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot, 1 to 7. Because every child is found by id rather than
        // by a binding tag, only the root's tag needs clearing.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_line_s, 1);
        sViewsWithIds.put(R.id.iv_solid, 2);
        sViewsWithIds.put(R.id.ll_line_d, 3);
        sViewsWithIds.put(R.id.iv_hollow, 4);
        sViewsWithIds.put(R.id.ad_line_width, 5);
        sViewsWithIds.put(R.id.ad_line_height, 6);
        sViewsWithIds.put(R.id.ad_line_line, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1, with all bits set, so work counts as pending until the first pass zeroes it.
     */
    private long mDirtyFlags = -1L;


    public XlabelInputLayoutCircularBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root LinearLayout in slot 0 plus the seven views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutCircularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: slot 6 becomes adLineHeight, 7 adLineLine, 5
        // adLineWidth, 4 ivHollow, 2 ivSolid, 3 llLineD and 1 llLineS. A mismatch between a slot
        // and its id in the table above would give a ClassCastException or a miswired field.
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[6]
            , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[7]
            , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings runs.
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
        // Nothing is evaluated, so a pass only resets the flags under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
