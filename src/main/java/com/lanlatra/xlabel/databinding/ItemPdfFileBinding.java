/*
 * Gives typed access to the views of the PDF file list item and holds the PdfFileInfoBean the row
 * shows. The bean is set through the abstract setPdfFileInfoBean, which ItemPdfFileBindingImpl
 * implements by storing it in mPdfFileInfoBean and scheduling a rebind. That rebind copies the
 * bean's name, creation time, selection and selection mode into the views, while
 * getPdfFileInfoBean only returns the stored field. Static inflate and bind overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and pass R.layout.item_pdf_file to
 * ViewDataBinding.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PdfFileInfoBean;

public abstract class ItemPdfFileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIconPdf;

    /**
     * A LinearLayout whose visibility ItemPdfFileBindingImpl ties to the bean's multiple selection
     * mode: VISIBLE in that mode, otherwise INVISIBLE, so it still keeps its layout space.
     */
    @NonNull
    public final LinearLayout ivSelect;

    @NonNull
    public final ShapeRelativeLayout rlShape;

    @NonNull
    public final TextView tvPdfCreateTime;

    @NonNull
    public final TextView tvPdfName;

    /**
     * Null until setPdfFileInfoBean is called; the binding pass treats null as null texts,
     * unselected and not in selection mode.
     */
    @Bindable
    protected PdfFileInfoBean mPdfFileInfoBean;

    protected ItemPdfFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIconPdf, LinearLayout ivSelect, ShapeRelativeLayout rlShape,
            TextView tvPdfCreateTime, TextView tvPdfName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconPdf = ivIconPdf;
        this.ivSelect = ivSelect;
        this.rlShape = rlShape;
        this.tvPdfCreateTime = tvPdfCreateTime;
        this.tvPdfName = tvPdfName;
    }

    /**
     * Implementations store the bean, mark it dirty and request a rebind, so the views change on
     * the next binding pass and not during this call.
     */
    public abstract void setPdfFileInfoBean(@Nullable PdfFileInfoBean pdfFileInfoBean);

    @Nullable
    public PdfFileInfoBean getPdfFileInfoBean() {
        return mPdfFileInfoBean;
    }

    @NonNull
    public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; when attachToRoot is true the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPdfFileBinding>inflateInternal(inflater, R.layout.item_pdf_file, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the row has no parent layout params until it is added.
        return ViewDataBinding.<ItemPdfFileBinding>inflateInternal(inflater, R.layout.item_pdf_file, null, false, component);
    }

    @NonNull
    public static ItemPdfFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPdfFileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an item_pdf_file inflation.
        return (ItemPdfFileBinding)bind(component, view, R.layout.item_pdf_file);
    }
}
