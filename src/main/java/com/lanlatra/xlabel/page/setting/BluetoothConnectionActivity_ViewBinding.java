/*
 * Binds BluetoothConnectionActivity's views. The constructor finds each bound view by id in the
 * source view and assigns it to the activity's fields, then routes the refresh and disconnect
 * buttons to target.onClick through DebouncingOnClickListener. unbind reverses all of this and can
 * run only once.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class BluetoothConnectionActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private BluetoothConnectionActivity target;

  private View view7f0800f0;

  private View view7f0800cf;

  public BluetoothConnectionActivity_ViewBinding(BluetoothConnectionActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothConnectionActivity_ViewBinding(final BluetoothConnectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The required lookups stop with an error when a view is missing or has another type, instead
    // of leaving the field null.
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceList'", RecyclerView.class);
    target.mTvCurrentBleName = Utils.findRequiredViewAsType(source, R.id.tv_current_ble_name, "field 'mTvCurrentBleName'", TextView.class);
    target.mLayoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'mLayoutConnected'", LinearLayout.class);
    target.mLayoutDisconnected = Utils.findRequiredViewAsType(source, R.id.layout_disconnected, "field 'mLayoutDisconnected'", LinearLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    View view;
    // btn_refresh is both a field and a click source. The view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'txtRefresh' and method 'onClick'");
    target.txtRefresh = Utils.castView(view, R.id.btn_refresh, "field 'txtRefresh'", TextView.class);
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecent = Utils.findRequiredViewAsType(source, R.id.ll_recent, "field 'llRecent'", LinearLayout.class);
    target.txtRecent = Utils.findRequiredViewAsType(source, R.id.recent, "field 'txtRecent'", TextView.class);
    // btn_disconnect has no field and only gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'onClick'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothConnectionActivity target = this.target;
    // A second unbind fails because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceList = null;
    target.mTvCurrentBleName = null;
    target.mLayoutConnected = null;
    target.mLayoutDisconnected = null;
    target.txtNumber = null;
    target.txtRefresh = null;
    target.llRecent = null;
    target.txtRecent = null;

    // Removing the listeners stops the buttons from keeping the activity reachable.
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;

    super.unbind();
  }
}
