/*
 * Holds direct references to the font-management screen's views and runs the binding life cycle
 * for a layout that has no bound variables or expressions. The static id table gives each id'd
 * view a slot, mapBindings fills a five-slot array from the root view, and the private constructor
 * hands slots 1 to 4 to the superclass fields and keeps slot 0 as the root layout. The dirty flag
 * is only set and cleared, since there is nothing to re-evaluate.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class ActivityFontManagementBindingImpl extends ActivityFontManagementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the four id'd views take slots 1 to 4; the array size 5
        // passed to mapBindings must stay one more than the highest slot here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tab_operation, 3);
        sViewsWithIds.put(R.id.vp2, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityFontManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFontManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeView) bindings[1]
            , (com.lanlatra.xlabel.widget.tablayout.SlidingTabLayout2) bindings[3]
            , (com.lanlatra.xlabel.widget.TitleBarLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // The layout declares no variables, so nothing is stored and every id gets the same
            // true result.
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
