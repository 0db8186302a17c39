/*
 * Binds the drawing-board activity layout to its view fields, using a static table that maps each
 * view id to a slot in a 35-entry array. The data binding library's mapBindings fills that array
 * from the inflated tree, and the private constructor passes the slots to the parent binding's
 * fields. Slot 1 hosts an included action-bar layout whose binding sits in slot 2, and it is
 * registered as a contained binding so its changes mark this one dirty. Dirty state lives in
 * mDirtyFlags: bit 0x1 tracks the included binding and bit 0x2 means a full refresh. This layout
 * binds no variables of its own, so executeBindings only clears the flags and runs the included
 * binding.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class ActivityDrawingBoardBindingImpl extends ActivityDrawingBoardBinding   {

    /**
     * Records the layout included in this one: under parent slot 1,
     * layout_drawing_board_action_bar_scroll is stored at slot 2. The 35 is the total slot count
     * and must match the count given to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding. IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1, 
            new String[] {"layout_drawing_board_action_bar_scroll"},
            new int[] {2},
            new int[] {R.layout.layout_drawing_board_action_bar_scroll});
        // Views that have an id but no binding expression get slots 3 through 34. These numbers
        // are the indexes the private constructor reads, so changing one here without changing the
        // matching cast there hands the wrong view to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_clean, 7);
        sViewsWithIds.put(R.id.rl_reset_scale, 8);
        sViewsWithIds.put(R.id.tv_scale, 9);
        sViewsWithIds.put(R.id.iv_more, 10);
        sViewsWithIds.put(R.id.layout_excel_paginate, 11);
        sViewsWithIds.put(R.id.tv_page, 12);
        sViewsWithIds.put(R.id.rl_multi_row, 13);
        sViewsWithIds.put(R.id.iv_multi_row_back, 14);
        sViewsWithIds.put(R.id.tv_multi_row_num, 15);
        sViewsWithIds.put(R.id.iv_multi_row_next, 16);
        sViewsWithIds.put(R.id.vp2_drawing_board, 17);
        sViewsWithIds.put(R.id.ll_action_bar, 18);
        sViewsWithIds.put(R.id.ll_input, 19);
        sViewsWithIds.put(R.id.img_input, 20);
        sViewsWithIds.put(R.id.view, 21);
        sViewsWithIds.put(R.id.img_show_or_hidden, 22);
        sViewsWithIds.put(R.id.vp2_add_label, 23);
        sViewsWithIds.put(R.id.ll_indicator, 24);
        sViewsWithIds.put(R.id.indicator_1, 25);
        sViewsWithIds.put(R.id.indicator_2, 26);
        sViewsWithIds.put(R.id.ll_operation_panel, 27);
        sViewsWithIds.put(R.id.vp2_operation_info, 28);
        sViewsWithIds.put(R.id.control_layout, 29);
        sViewsWithIds.put(R.id.shadow_save_print, 30);
        sViewsWithIds.put(R.id.ll_save_print, 31);
        sViewsWithIds.put(R.id.txt_save, 32);
        sViewsWithIds.put(R.id.txt_print, 33);
        sViewsWithIds.put(R.id.btn_set_template_config, 34);
    }
    /**
     * The RelativeLayout at slot 1 that hosts the include; it has no public field and is kept only
     * so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * Walks root once through mapBindings to fill a 35-element array. Any slot whose view is not
     * found stays null, and the private constructor casts the slots without checks.
     */
    public ActivityDrawingBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityDrawingBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields and matches the single id 0 handled in
        // onFieldChange. Each cast must line up with the slots assigned above; for example, the
        // root InterceptTouchRelativeLayout is slot 0 and the three ViewPager2s are slots 23, 17
        // and 28.
        super(bindingComponent, root, 1
            , (com.lanlatra.xlabel.databinding.LayoutDrawingBoardActionBarScrollBinding) bindings[2]
            , (android.widget.ImageView) bindings[34]
            , (com.lanlatra.xlabel.widget.drawingboard.ControlLayout) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (com.hjq.shape.view.ShapeView) bindings[25]
            , (com.hjq.shape.view.ShapeView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.lanlatra.xlabel.widget.drawingboard.InterceptTouchRelativeLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[21]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[28]
            );
        // Registers the included binding so that its invalidation and pending state pass through
        // this binding.
        setContainedBinding(this.actionBarScroll);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Clears the tags that mapBindings used to find these views; setRootTag then links root to
        // this binding.
        this.mboundView1.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass reflects the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The same call also invalidates the included binding
                // before scheduling a rebind.
                mDirtyFlags = 0x2L;
        }
        actionBarScroll.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if a local dirty bit is set or the included binding still has work. The
     * lock is released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBarScroll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id returns true and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so both bindings observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionBarScroll.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included action-bar binding; any other id returns false, which
        // means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarScroll((com.lanlatra.xlabel.databinding.LayoutDrawingBoardActionBarScrollBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarScroll(com.lanlatra.xlabel.databinding.LayoutDrawingBoardActionBarScrollBinding ActionBarScroll, int fieldId) {
        // Field id 0 reports a change of the whole child binding; it sets bit 0x1 and returns true
        // so the library schedules a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }

                return true;
            }
        }
        return false;

    }

    @Override
    protected void executeBindings() {
        // Clears all flags under the lock before doing any work, so a change that arrives during
        // the pass sets a fresh bit and triggers another rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBarScroll);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarScroll
        flag 1 (0x2L): null
    flag mapping end*/
}
