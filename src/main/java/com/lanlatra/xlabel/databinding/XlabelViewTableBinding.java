/*
 * Binds the xlabel_view_table layout and exposes its root view as the TableViewGroup field table.
 * Each inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind with that
 * one layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use those. This abstract class holds
 * only the view reference; a subclass supplies the rebind behaviour.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.TableViewGroup;

public abstract class XlabelViewTableBinding extends ViewDataBinding {
  /**
   * Root view of the layout, assigned once in the constructor and declared non-null.
   */
  @NonNull
  public final TableViewGroup table;

  /**
   * The local field count goes to ViewDataBinding unchanged; the table view is stored for typed
   * access.
   */
  protected XlabelViewTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableViewGroup table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.table = table;
  }

  @NonNull
  public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated table is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<XlabelViewTableBinding>inflateInternal(inflater, R.layout.xlabel_view_table, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<XlabelViewTableBinding>inflateInternal(inflater, R.layout.xlabel_view_table, null, false, component);
  }

  @NonNull
  public static XlabelViewTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of an xlabel_view_table layout, since the
    // result is cast to this type.
    return (XlabelViewTableBinding)bind(component, view, R.layout.xlabel_view_table);
  }
}
