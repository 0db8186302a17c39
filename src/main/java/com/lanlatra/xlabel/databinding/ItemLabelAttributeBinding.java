/*
 * Exposes the title text and the attribute function container of the label attribute item layout.
 * Static factories inflate R.layout.item_label_attribute or bind an existing view of it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which give the layout id to ViewDataBinding. The binding built this way stores the two found
 * views in final fields through the constructor.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class ItemLabelAttributeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout viewAttrFunction;

    /**
     * Called only through a subclass; the views arrive already cast to TextView and LinearLayout,
     * and the field count is handed unchanged to ViewDataBinding.
     */
    protected ItemLabelAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle, LinearLayout viewAttrFunction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.viewAttrFunction = viewAttrFunction;
    }

    @NonNull
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the inflated row is added to root at
        // once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLabelAttributeBinding>inflateInternal(inflater, R.layout.item_label_attribute, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attach set to false, so the row gets no parent layout
        // params until a caller adds it to a parent.
        return ViewDataBinding.<ItemLabelAttributeBinding>inflateInternal(inflater, R.layout.item_label_attribute, null, false, component);
    }

    @NonNull
    public static ItemLabelAttributeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelAttributeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an item_label_attribute inflation.
        return (ItemLabelAttributeBinding)bind(component, view, R.layout.item_label_attribute);
    }
}
