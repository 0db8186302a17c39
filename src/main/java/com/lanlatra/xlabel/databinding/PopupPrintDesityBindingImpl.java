/*
 * Concrete binding for popup_print_desity that finds its three views in a single walk of the
 * inflated tree and tracks rebinding with one dirty bit. The constructor runs mapBindings, casts
 * the array slots into the typed fields, stores itself on the root and calls invalidateAll, which
 * sets the bit and schedules executeBindings. That pass only clears the bit, because this binding
 * holds no variables or expressions.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.R;

public class PopupPrintDesityBindingImpl extends PopupPrintDesityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for mapBindings: iv_close goes to 1 and tv_confirm to 2.
        // Slot 0 is the root, so the array needs 3 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
    }

    public PopupPrintDesityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupPrintDesityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes ivClose, slot 0 rlRoot and slot 2 tvConfirm. A local field count of 0
        // means no observables are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ShapeRelativeLayout) bindings[0]
            , (ShapeTextView) bindings[2]
            );
        // Clears the root's plain view tag once mapBindings has placed the root in slot 0, before
        // setRootTag stores this binding on the view.
        this.rlRoot.setTag(null);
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
        // Accepts any id and value and returns true without storing anything, since this class
        // keeps no variable fields.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
