/*
 * Declares the binding for the fragment_pdf_preview layout. Public final fields hold the seven
 * views passed to the constructor, and two bindable fields hold the PdfPreviewFragment.ProxyClick
 * and the PdfPreviewViewModel, whose setters a subclass must supply. The static inflate and bind
 * methods name the layout resource and get an instance through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.pdf.PdfPreviewFragment;
import com.lanlatra.xlabel.vm.PdfPreviewViewModel;

public abstract class FragmentPdfPreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPdfBitmap;
    @NonNull
    public final LinearLayout llLabelHeight;
    @NonNull
    public final LinearLayout llLabelWidth;
    @NonNull
    public final LinearLayout llNext;
    @NonNull
    public final RelativeLayout rlPdfBitmap;
    @NonNull
    public final View viewLabelHeight;
    @NonNull
    public final View viewLabelWidth;
    @Bindable
    protected PdfPreviewFragment.ProxyClick mClick;
    @Bindable
    protected PdfPreviewViewModel mViewmodel;

    /**
     * Stores each view reference as given, with no null or type checks; _localFieldCount is passed
     * on to ViewDataBinding as the number of observed fields.
     */
    protected FragmentPdfPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivPdfBitmap, LinearLayout llLabelHeight, LinearLayout llLabelWidth,
                                        LinearLayout llNext, RelativeLayout rlPdfBitmap, View viewLabelHeight,
                                        View viewLabelWidth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPdfBitmap = ivPdfBitmap;
        this.llLabelHeight = llLabelHeight;
        this.llLabelWidth = llLabelWidth;
        this.llNext = llNext;
        this.rlPdfBitmap = rlPdfBitmap;
        this.viewLabelHeight = viewLabelHeight;
        this.viewLabelWidth = viewLabelWidth;
    }

    public abstract void setClick(@Nullable PdfPreviewFragment.ProxyClick Click);

    @Nullable
    public PdfPreviewViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setViewmodel(@Nullable PdfPreviewViewModel Viewmodel);

    @Nullable
    public PdfPreviewFragment.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated views are added to root; root may be null.
        return ViewDataBinding.<FragmentPdfPreviewBinding>inflateInternal(inflater, R.layout.fragment_pdf_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the layout is inflated without a parent's layout
        // parameters and is not attached anywhere.
        return ViewDataBinding.<FragmentPdfPreviewBinding>inflateInternal(inflater, R.layout.fragment_pdf_preview, null, false, component);
    }

    public static FragmentPdfPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPdfPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the fragment_pdf_preview layout id on an already inflated view
        // and casts it to this type.
        return (FragmentPdfPreviewBinding)bind(component, view, R.layout.fragment_pdf_preview);
    }
}
