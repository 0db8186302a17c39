/*
 * Gives typed access to the fragment_font_list layout, whose only named view is a RecyclerView.
 * The inflate overloads inflate the layout through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component overloads.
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

public abstract class FragmentFontListBinding extends ViewDataBinding {
  /**
   * The list view; callers attach their own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  protected FragmentFontListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through; with attachToRoot false the root only provides layout
    // params.
    return ViewDataBinding.<FragmentFontListBinding>inflateInternal(inflater, R.layout.fragment_font_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root, so the inflated tree is returned unattached.
    return ViewDataBinding.<FragmentFontListBinding>inflateInternal(inflater, R.layout.fragment_font_list, null, false, component);
  }

  public static FragmentFontListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by fragment_font_list, so the view must come from that layout for the
    // cast to succeed.
    return (FragmentFontListBinding)bind(component, view, R.layout.fragment_font_list);
  }
}
