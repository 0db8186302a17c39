/*
 * Concrete binding for the font list item; it locates the views once at construction, and because
 * no variables are bound, a binding pass only clears the pending flag.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanlatra.xlabel.R;

public class ItemFontListBindingImpl extends ItemFontListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the ids of the five non-root views to the slots the constructor casts them from; slot 0
     * is taken by the root layout, rlRoot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_download_progress, 1);
        sViewsWithIds.put(R.id.tv_font_name, 2);
        sViewsWithIds.put(R.id.iv_font_cover, 3);
        sViewsWithIds.put(R.id.iv_optional_downloads, 4);
        sViewsWithIds.put(R.id.view_stroke, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFontListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFontListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.lanlatra.xlabel.widget.FontDownloadProgressView) bindings[1]
            , (com.hjq.shape.view.ShapeView) bindings[5]
            );
        // Clears the tag the root carried in the inflated layout; setRootTag then attaches this
        // binding to the root, so a later bind() on the same view can find it.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which resets the flags to 0; hasPendingBindings
        // then returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
