/*
 * Holds typed references to the six views of the font list item and offers static factories that
 * either inflate R.layout.item_font_list or wrap a view already inflated from it. Each overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated counterpart. That counterpart hands the layout id to ViewDataBinding, which builds
 * the concrete binding and passes the found views to this constructor. The view fields are final
 * and are set once, in that constructor.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.FontDownloadProgressView;

/**
 * Abstract because dirty tracking and the binding pass live in ItemFontListBindingImpl; callers
 * get instances through the static factories.
 */
public abstract class ItemFontListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFontCover;

    @NonNull
    public final ImageView ivOptionalDownloads;

    @NonNull
    public final ShapeRelativeLayout rlRoot;

    @NonNull
    public final TextView tvFontName;

    @NonNull
    public final FontDownloadProgressView viewDownloadProgress;

    @NonNull
    public final ShapeView viewStroke;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks;
     * ItemFontListBindingImpl passes 0 because this layout binds no variables.
     */
    protected ItemFontListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFontCover, ImageView ivOptionalDownloads, ShapeRelativeLayout rlRoot,
            TextView tvFontName, FontDownloadProgressView viewDownloadProgress,
            ShapeView viewStroke) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFontCover = ivFontCover;
        this.ivOptionalDownloads = ivOptionalDownloads;
        this.rlRoot = rlRoot;
        this.tvFontName = tvFontName;
        this.viewDownloadProgress = viewDownloadProgress;
        this.viewStroke = viewStroke;
    }

    @NonNull
    public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater: when it is true the row is added to root, and
        // when it is false root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFontListBinding>inflateInternal(inflater, R.layout.item_font_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root has no parent layout
        // params until it is added somewhere.
        return ViewDataBinding.<ItemFontListBinding>inflateInternal(inflater, R.layout.item_font_list, null, false, component);
    }

    @NonNull
    public static ItemFontListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFontListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an item_font_list inflation, so that its
        // binding is an ItemFontListBinding.
        return (ItemFontListBinding)bind(component, view, R.layout.item_font_list);
    }
}
