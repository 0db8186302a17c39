/*
 * Declares the binding for a share platform item that shows one SharePlatformBean, read and
 * written through getData and setData. It has no public view fields: ItemSharePlatformBindingImpl
 * keeps the root, icon and title views private and fills them from the bean on each binding pass.
 * The static factories inflate R.layout.item_share_platform or bind an existing view of it. The
 * overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.SharePlatformBean;

public abstract class ItemSharePlatformBinding extends ViewDataBinding {
    /**
     * Null until setData is called; a null bean leaves the title text null and passes 0 as the
     * drawable.
     */
    @Bindable
    protected SharePlatformBean mData;

    protected ItemSharePlatformBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the bean and schedule a rebind, so the views change on the next
     * binding pass.
     */
    public abstract void setData(@Nullable SharePlatformBean data);

    @Nullable
    public SharePlatformBean getData() {
        return mData;
    }

    @NonNull
    public static ItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root at once; otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSharePlatformBinding>inflateInternal(inflater, R.layout.item_share_platform, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the row has no parent layout params
        // until it is added.
        return ViewDataBinding.<ItemSharePlatformBinding>inflateInternal(inflater, R.layout.item_share_platform, null, false, component);
    }

    @NonNull
    public static ItemSharePlatformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharePlatformBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an item_share_platform inflation.
        return (ItemSharePlatformBinding)bind(component, view, R.layout.item_share_platform);
    }
}
