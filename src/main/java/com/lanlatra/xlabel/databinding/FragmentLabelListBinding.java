/*
 * Gives typed access to the fragment_label_list layout, exposing its RecyclerView. The inflate
 * overloads build the binding with ViewDataBinding.inflateInternal. The bind overloads wrap a view
 * that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() along.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;

public abstract class FragmentLabelListBinding extends ViewDataBinding {
  /**
   * The list view, left for callers to configure with an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  protected FragmentLabelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged; with false, root only supplies layout params.
    return ViewDataBinding.<FragmentLabelListBinding>inflateInternal(inflater, R.layout.fragment_label_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root, so the tree is returned unattached.
    return ViewDataBinding.<FragmentLabelListBinding>inflateInternal(inflater, R.layout.fragment_label_list, null, false, component);
  }

  public static FragmentLabelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLabelListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_label_list, because the lookup uses that
    // layout id.
    return (FragmentLabelListBinding)bind(component, view, R.layout.fragment_label_list);
  }
}
