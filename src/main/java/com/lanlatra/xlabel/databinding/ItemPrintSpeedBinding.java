/*
 * Wraps the print speed item layout, whose only view reference is the speed text tvSpeed, a
 * ShapeTextView. Static inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass
 * R.layout.item_print_speed to ViewDataBinding, and the resulting ItemPrintSpeedBindingImpl hands
 * the found view to this constructor.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.R;

public abstract class ItemPrintSpeedBinding extends ViewDataBinding {
    /**
     * In ItemPrintSpeedBindingImpl this is the layout's root, taken from slot 0, so it is the same
     * view as the binding root.
     */
    @NonNull
    public final ShapeTextView tvSpeed;

    protected ItemPrintSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeTextView tvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSpeed = tvSpeed;
    }

    @NonNull
    public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root; when it is false root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPrintSpeedBinding>inflateInternal(inflater, R.layout.item_print_speed, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the row has no parent layout params
        // until it is added.
        return ViewDataBinding.<ItemPrintSpeedBinding>inflateInternal(inflater, R.layout.item_print_speed, null, false, component);
    }

    @NonNull
    public static ItemPrintSpeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPrintSpeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an item_print_speed inflation.
        return (ItemPrintSpeedBinding)bind(component, view, R.layout.item_print_speed);
    }
}
