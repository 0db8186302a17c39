/*
 * Concrete binding that copies a SharePlatformBean's title and drawable into a row's text and
 * image views. setData, which setVariable also reaches with id 2, stores the bean, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings swaps the flag word
 * to 0 under the lock and, if either bit was set, reads the bean and writes both views. The root,
 * icon and title views are looked up once at construction from the three binding slots.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanlatra.xlabel.bean.SharePlatformBean;

public class ItemSharePlatformBindingImpl extends ItemSharePlatformBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed: all three views, in slots 0 to 2, are found from tags in the
        // layout, which the constructor then clears.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Every bit starts set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the flags with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSharePlatformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSharePlatformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own satisfies the 0x3 test in executeBindings, so both views are
                // refreshed even before setData is called.
                mDirtyFlags = 0x2L;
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
        // 2 is the property id for data, the same id setData passes to notifyPropertyChanged; any
        // other id returns false.
        if (2 == variableId) {
            setData((com.lanlatra.xlabel.bean.SharePlatformBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable SharePlatformBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed in, so a pending invalidation bit 0x2 is not dropped.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is scheduled; the views are not updated inside
        // this call.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setData that runs during
            // the pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the bean is null: drawable 0 and a null title.
        int androidxDatabindingViewDataBindingSafeUnboxDataDrawable = 0;
        java.lang.String dataTitle = null;
        // Read once into a local, so the title and drawable come from the same bean.
        com.lanlatra.xlabel.bean.SharePlatformBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.drawable
                    androidxDatabindingViewDataBindingSafeUnboxDataDrawable = data.getDrawable();
                }
        }
        // Example: a bean with title T and drawable r leads to loadDrawable(icon, r) and the text
        // T; with no bean, loadDrawable receives 0 and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.jalvemex.base.ext.binding.ViewBindingKt.loadDrawable(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxDataDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
        }
    }
}
