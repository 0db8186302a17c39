/*
 * Concrete binding for the action bar. mapBindings fills a 25-slot array from the inflated tree.
 * The constructor hands slots 1 to 24 to the superclass fields and keeps slot 0, the
 * HorizontalScrollView root, as a private field. With no variables and no observed fields, the
 * dirty-flag cycle has a single bit, which invalidateAll sets and executeBindings clears without
 * updating any view.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class LayoutDrawingBoardActionBarScrollBindingImpl extends LayoutDrawingBoardActionBarScrollBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view,
        // which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_ll_root, 1);
        sViewsWithIds.put(R.id.ll_delete, 2);
        sViewsWithIds.put(R.id.img_delete, 3);
        sViewsWithIds.put(R.id.ll_back, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.ll_forward, 6);
        sViewsWithIds.put(R.id.img_forward, 7);
        sViewsWithIds.put(R.id.ll_mode, 8);
        sViewsWithIds.put(R.id.img_mode, 9);
        sViewsWithIds.put(R.id.tv_mode, 10);
        sViewsWithIds.put(R.id.ll_select_all, 11);
        sViewsWithIds.put(R.id.img_select_all, 12);
        sViewsWithIds.put(R.id.ll_copy, 13);
        sViewsWithIds.put(R.id.img_copy, 14);
        sViewsWithIds.put(R.id.ll_layout, 15);
        sViewsWithIds.put(R.id.img_layout, 16);
        sViewsWithIds.put(R.id.ll_lock, 17);
        sViewsWithIds.put(R.id.img_lock, 18);
        sViewsWithIds.put(R.id.ll_rotate, 19);
        sViewsWithIds.put(R.id.img_rotate, 20);
        sViewsWithIds.put(R.id.ll_enlarge, 21);
        sViewsWithIds.put(R.id.img_enlarge, 22);
        sViewsWithIds.put(R.id.ll_reduce, 23);
        sViewsWithIds.put(R.id.img_reduce, 24);
    }
    // views
    @NonNull
    private final android.widget.HorizontalScrollView mboundView0;

    public LayoutDrawingBoardActionBarScrollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size, covering slots 0 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutDrawingBoardActionBarScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // imgBack comes from slot 5 and llBack from slot 4. A wrong index fails the cast when the
        // types differ and silently binds the wrong view when they match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass. Once that pass runs, hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until the next executeBindings.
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
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
