/*
 * Shows a FileInfo and a select-mode flag in an Excel file row. Each setter marks one dirty bit
 * and requests a rebind. executeBindings then picks icons, visibility and text from the current
 * values. No observable fields are registered, so changes made inside a FileInfo after setFile
 * appear only after setFile or invalidateAll runs again.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public class ItemExcelFileBindingImpl extends ItemExcelFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids iv_xls and upload have no expressions; slots 7 and 8 let mapBindings still
        // capture them for the base-class fields.
        sViewsWithIds.put(R.id.iv_xls, 7);
        sViewsWithIds.put(R.id.upload, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout itemRoot;
    /**
     * TextView in slot 2; it shows the file name.
     */
    @NonNull
    private final android.widget.TextView fileNameView;

    public ItemExcelFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 9-slot array covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemExcelFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            );
        this.ivFileStatus.setTag(null);
        this.ivSelect.setTag(null);
        this.llMore.setTag(null);
        this.llOpenMore.setTag(null);
        this.itemRoot = (android.widget.RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.fileNameView = (android.widget.TextView) bindings[2];
        this.fileNameView.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside both masks 0x5 and 0x6, so a full rebind updates every view.
                mDirtyFlags = 0x4L;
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
        // Variable id 7 is the select mode and 4 is the file; any other id returns false.
        if (7 == variableId) {
            setIsSelectMode((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setFile((com.lanlatra.xlabel.function.model.FileInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 feeds only the 0x5 mask, so toggling select mode changes ivSelect visibility without
     * re-reading the file.
     */
    public void setIsSelectMode(@Nullable java.lang.Boolean IsSelectMode) {
        this.mIsSelectMode = IsSelectMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the 0x6 mask, which updates every file-dependent view.
     */
    public void setFile(@Nullable com.lanlatra.xlabel.function.model.FileInfo File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ivSelectVisibility = 0;
        java.lang.Boolean isSelectMode = mIsSelectMode;
        java.lang.String fileTime = null;
        android.graphics.drawable.Drawable fileIsSelectIvSelectDrawable = null;
        com.lanlatra.xlabel.function.model.FileInfo file = mFile;
        android.graphics.drawable.Drawable fileIsSyncRemoteIvFileStatusDrawable = null;
        java.lang.String fileFileName = null;
        java.lang.String fileFileNameString = null;
        int filemoreLayoutVisibilityValue = 0;
        int fileIsSyncRemoteViewGONEViewVISIBLE = 0;
        boolean fileIsSyncRemote = false;
        boolean fileIsSelect = false;
        boolean fileIsMoreLayoutVisible = false;

        // A null select mode unboxes to false and gives GONE; TRUE gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(isSelectMode)
                boolean isSelectModeBoolean = ViewDataBinding.safeUnbox(isSelectMode);
            if((dirtyFlags & 0x5L) != 0) {
                if(isSelectModeBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read safeUnbox(isSelectMode) ? View.VISIBLE : View.GONE
                ivSelectVisibility = (isSelectModeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null file the defaults apply: not synced, so the local icon shows and
                // llOpenMore stays VISIBLE; not selected, so no_select shows; more layout GONE.
                // Name and time become the string "null" through String.valueOf.
                if (file != null) {
                    // read file.isSyncRemote
                    fileIsSyncRemote = file.isSyncRemote();
                    // read file.isSelect
                    fileIsSelect = file.isSelect();
                    // read file.time
                    fileTime = file.getTime();
                    // read file.isMoreLayoutVisible
                    fileIsMoreLayoutVisible = file.isMoreLayoutVisible();
                    // read file.fileName
                    fileFileName = file.getFileName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(fileIsSyncRemote) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(fileIsSelect) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(fileIsMoreLayoutVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read file.isSyncRemote ? View.GONE : View.VISIBLE
                fileIsSyncRemoteViewGONEViewVISIBLE = (fileIsSyncRemote) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                // read file.isSyncRemote ? @drawable/icon_remote : @drawable/icon_local
                fileIsSyncRemoteIvFileStatusDrawable = (fileIsSyncRemote) ? (AppCompatResources.getDrawable(ivFileStatus.getContext(), R.drawable.icon_remote)) : (AppCompatResources.getDrawable(ivFileStatus.getContext(), R.drawable.icon_local));
                // read file.isSelect ? @drawable/select : @drawable/no_select
                fileIsSelectIvSelectDrawable = AppCompatResources.getDrawable(ivSelect.getContext(), (fileIsSelect) ? (R.drawable.select) : (R.drawable.no_select));
                // read String.valueOf(file.time)
                fileTime = java.lang.String.valueOf(fileTime);
                // read file.isMoreLayoutVisible ? View.VISIBLE : View.GONE
                filemoreLayoutVisibilityValue = (fileIsMoreLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read String.valueOf(file.fileName)
                fileFileNameString = java.lang.String.valueOf(fileFileName);
        }
        // All file-dependent views are written together whenever the file or the full-rebind flag
        // is pending.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivFileStatus, fileIsSyncRemoteIvFileStatusDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSelect, fileIsSelectIvSelectDrawable);
            this.llMore.setVisibility(filemoreLayoutVisibilityValue);
            // llOpenMore shows only for files that are not synced remotely; a synced file hides
            // it.
            this.llOpenMore.setVisibility(fileIsSyncRemoteViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameView, fileFileNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, fileTime);
        }
        // ivSelect visibility depends only on select mode, so it is written apart from the file
        // block.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivSelect.setVisibility(ivSelectVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelectMode
        flag 1 (0x2L): file
        flag 2 (0x4L): null
        flag 3 (0x8L): file.isSyncRemote ? View.GONE : View.VISIBLE
        flag 4 (0x10L): file.isSyncRemote ? View.GONE : View.VISIBLE
        flag 5 (0x20L): file.isSyncRemote ? @drawable/icon_remote : @drawable/icon_local
        flag 6 (0x40L): file.isSyncRemote ? @drawable/icon_remote : @drawable/icon_local
        flag 7 (0x80L): file.isSelect ? @drawable/select : @drawable/no_select
        flag 8 (0x100L): file.isSelect ? @drawable/select : @drawable/no_select
        flag 9 (0x200L): safeUnbox(isSelectMode) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): safeUnbox(isSelectMode) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): file.isMoreLayoutVisible ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): file.isMoreLayoutVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
