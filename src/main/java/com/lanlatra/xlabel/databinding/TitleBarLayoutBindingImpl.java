/*
 * Concrete title bar binding that collects its eight views in one mapBindings walk and stores them
 * through the parent constructor. After tagging the root it calls invalidateAll, which sets a
 * single dirty bit and schedules executeBindings. That pass only clears the bit, because no
 * variables are bound, and hasPendingBindings reads the same bit under the same lock.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.xlabel.R;

public class TitleBarLayoutBindingImpl extends TitleBarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven ids fill slots 1 to 7 and the root takes slot 0, giving the 8 entries passed
        // to mapBindings. On the right side the text is slot 6 and the icon slot 7.
        sViewsWithIds.put(R.id.page_title_left_group, 1);
        sViewsWithIds.put(R.id.page_title_left_icon, 2);
        sViewsWithIds.put(R.id.page_title_left_text, 3);
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.page_title_right_group, 5);
        sViewsWithIds.put(R.id.page_title_right_text, 6);
        sViewsWithIds.put(R.id.page_title_right_icon, 7);
    }

    public TitleBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TitleBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, pageTitle is the first argument but reads slot 4, the slot of page_title
        // above, and the right icon reads 7 before the text reads 6. A wrong index either throws a
        // ClassCastException or silently swaps two views of the same type.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ShapeRelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the container's plain tag once mapBindings has used it to place the container in
        // slot 0.
        this.pageTitleLayout.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags already holds its all-ones initial value; invalidateAll sets
        // it to 0x1 and requests a rebind pass.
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
        // Returns true for any id without storing the value, since the class has no variable
        // fields.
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
