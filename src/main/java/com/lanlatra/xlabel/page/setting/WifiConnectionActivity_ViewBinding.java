/*
 * Binds the layout views of WifiConnectionActivity into its fields and routes the disconnect and
 * connect buttons to its onClick, then undoes all of it in unbind. Every lookup is required, so
 * construction fails if a view is missing or has another type. unbind clears the activity fields,
 * detaches both listeners and then hands over to the parent binding; it may run only once.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class WifiConnectionActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private WifiConnectionActivity target;

  /**
   * Kept so unbind can remove the click listener from the disconnect button.
   */
  private View disconnectView;

  private View connectView;

  public WifiConnectionActivity_ViewBinding(WifiConnectionActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectionActivity_ViewBinding(final WifiConnectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIpAddress = Utils.findRequiredViewAsType(source, R.id.ip_address, "field 'mIpAddress'", EditText.class);
    target.mIpList = Utils.findRequiredViewAsType(source, R.id.ip_list, "field 'mIpList'", RecyclerView.class);
    target.mTvCurrentIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_ip_address, "field 'mTvCurrentIpAddress'", TextView.class);
    target.mLayoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'mLayoutConnected'", LinearLayout.class);
    target.mLayoutConnect = Utils.findRequiredViewAsType(source, R.id.layout_connect, "field 'mLayoutConnect'", LinearLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'onClick'");
    disconnectView = view;
    // Debounced so rapid repeat taps do not fire onClick twice; both buttons share target.onClick,
    // which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onClick'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiConnectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIpAddress = null;
    target.mIpList = null;
    target.mTvCurrentIpAddress = null;
    target.mLayoutConnected = null;
    target.mLayoutConnect = null;
    target.mSearch = null;

    // Listeners are removed so the buttons no longer reach the activity after unbind.
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    connectView.setOnClickListener(null);
    connectView = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
