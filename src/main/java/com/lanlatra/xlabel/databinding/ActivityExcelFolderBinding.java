/*
 * Declares the view fields and the vm variable for the Excel folder layout, and provides static
 * inflate and bind entry points for R.layout.activity_excel_folder. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and both bind overloads end in the library's bind; the shorter
 * forms fill in DataBindingUtil's default component. The views are final and set once in the
 * constructor, so mVm is the only mutable state. ActivityExcelFolderBindingImpl implements setVm,
 * which stores the model and schedules a rebind.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.vm.XLabelExcelFolderViewModel;

public abstract class ActivityExcelFolderBinding extends ViewDataBinding {

    /**
     * Holds the view model whose observable fields drive the visibility, alpha, clickability and
     * text of the views below. It stays null until setVm is called, and getVm returns it
     * unchanged.
     */
    @Bindable
    protected XLabelExcelFolderViewModel mVm;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout barLayout;

    @NonNull
    public final android.widget.ImageView imgDingTalk;

    @NonNull
    public final android.widget.ImageView imgQq;

    @NonNull
    public final android.widget.ImageView imgWechat;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.LinearLayout llEmpty;

    @NonNull
    public final android.widget.LinearLayout llOpen;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDoc;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView txtAll;

    @NonNull
    public final android.widget.TextView txtCancel;

    @NonNull
    public final android.widget.TextView txtDelete;

    /**
     * _localFieldCount is the number of observables the subclass watches. The view arguments
     * arrive in alphabetical order of field name, and each must be the matching view, or the
     * public fields point at the wrong widgets.
     */
    protected ActivityExcelFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout barLayout, android.widget.ImageView imgDingTalk
        , android.widget.ImageView imgQq, android.widget.ImageView imgWechat, android.widget.ImageView ivBack
        , android.widget.LinearLayout llEmpty, android.widget.LinearLayout llOpen, androidx.recyclerview.widget.RecyclerView rvDoc
        , androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtAll, android.widget.TextView txtCancel
        , android.widget.TextView txtDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barLayout = barLayout;
        this.imgDingTalk = imgDingTalk;
        this.imgQq = imgQq;
        this.imgWechat = imgWechat;
        this.ivBack = ivBack;
        this.llEmpty = llEmpty;
        this.llOpen = llOpen;
        this.rvDoc = rvDoc;
        this.toolbar = toolbar;
        this.txtAll = txtAll;
        this.txtCancel = txtCancel;
        this.txtDelete = txtDelete;
    }

    public XLabelExcelFolderViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations store vm in mVm and request a rebind; passing null resets the bound views to
     * default values on the next pass.
     */
    public abstract void setVm(@Nullable XLabelExcelFolderViewModel vm);

    @NonNull
    public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes component through to the library unchanged; attachToRoot decides whether the new tree
     * is added to root.
     */
    @NonNull
    @Deprecated
    public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityExcelFolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_excel_folder, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout attributes have no container to apply
        // to.
        return (ActivityExcelFolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_excel_folder, null, false, component);
    }
    public static ActivityExcelFolderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExcelFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view with this layout's id; the cast assumes the
        // view's tree came from activity_excel_folder.
        return (ActivityExcelFolderBinding)bind(component, view, R.layout.activity_excel_folder);
    }
}
