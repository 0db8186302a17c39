/*
 * Concrete binding for the PDF file item that turns a PdfFileInfoBean into view state. Setting the
 * bean, directly or through setVariable with id 8, raises dirty bit 0x1 and requests a rebind, and
 * invalidateAll raises bit 0x2. executeBindings takes and clears the flags under the lock; if
 * either bit is set, it writes the bean's name, creation time string, selected flag and selection
 * mode to the two texts, the check image and ivSelect. The setter, invalidation and the binding
 * pass all share the flag word, so each access to it is synchronized on this.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanlatra.xlabel.R;

public class ItemPdfFileBindingImpl extends ItemPdfFileBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_icon_pdf is found by id, at slot 5; slots 0 to 4 are filled by mapBindings from
        // tags in the layout, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.iv_icon_pdf, 5);
    }
    /**
     * The image at slot 4 whose drawable follows the bean's selected flag; it has no public field.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * All bits start set, so the binding reports pending work until the constructor's
     * invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPdfFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPdfFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags on every bound view once mapBindings has used them to fill the
        // slots.
        this.ivSelect.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlShape.setTag(null);
        this.tvPdfCreateTime.setTag(null);
        this.tvPdfName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests the mask 0x3, so this bit on its own forces a full
                // refresh, even when no bean has been set.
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
        // 8 is the property id this class uses for the pdf bean, the same one passed to
        // notifyPropertyChanged in the setter; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (8 == variableId) {
            setPdfFileInfoBean((com.lanlatra.xlabel.bean.PdfFileInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPdfFileInfoBean(@Nullable com.lanlatra.xlabel.bean.PdfFileInfoBean PdfFileInfoBean) {
        this.mPdfFileInfoBean = PdfFileInfoBean;
        synchronized(this) {
            // ORed in, so a pending invalidateAll bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the rebind is scheduled; the views themselves are not
        // touched inside this call.
        notifyPropertyChanged(8);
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
            // Snapshot and reset happen in one locked step, so a setter running during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on the same bean even if the field is
        // replaced meanwhile.
        com.lanlatra.xlabel.bean.PdfFileInfoBean pdfFileInfoBean = mPdfFileInfoBean;
        java.lang.String androidStringSPdfPdfCreateTime = null;
        java.lang.String androidStringSPdfPdfName = null;
        int ivSelectVISIBLEIvSelectINVISIBLE = 0;
        boolean selected = false;
        boolean pdfFileInfoBeanMultipleSelectionMode = false;
        android.graphics.drawable.Drawable mboundView4Androi = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean all four values keep their defaults: both texts null, selected
                // false and selection mode false.
                if (pdfFileInfoBean != null) {
                    // read pdfFileInfoBean.selected
                    selected = pdfFileInfoBean.getSelected();
                    // read pdfFileInfoBean.createTimeString
                    androidStringSPdfPdfCreateTime = pdfFileInfoBean.getCreateTimeString();
                    // read pdfFileInfoBean.name
                    androidStringSPdfPdfName = pdfFileInfoBean.getName();
                    // read pdfFileInfoBean.multipleSelectionMode
                    pdfFileInfoBeanMultipleSelectionMode = pdfFileInfoBean.getMultipleSelectionMode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pdfFileInfoBeanMultipleSelectionMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read selected ? @drawable/select : @drawable/no_select
                mboundView4Androi = selected ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.select)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.no_select));

                // read pdfFileInfoBean.multipleSelectionMode ? View.VISIBLE : View.INVISIBLE
                ivSelectVISIBLEIvSelectINVISIBLE = (pdfFileInfoBeanMultipleSelectionMode) ? View.VISIBLE : View.INVISIBLE;
        }
        // Example: a bean with selected true and multipleSelectionMode false yields the select
        // drawable and an INVISIBLE ivSelect; with a null bean the image gets no_select, ivSelect
        // is INVISIBLE, and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivSelect.setVisibility((int) ivSelectVISIBLEIvSelectINVISIBLE);
            // The drawable is resolved through AppCompatResources with the image's own context, so
            // it is looked up against that view's theme.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4Androi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPdfCreateTime, androidStringSPdfPdfCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPdfName, androidStringSPdfPdfName);
        }
    }
}
