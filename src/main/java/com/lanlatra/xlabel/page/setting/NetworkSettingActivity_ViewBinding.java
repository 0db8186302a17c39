/*
 * Binds the three address fields and the DHCP switch of the network setting screen, and sends
 * save-button clicks to the activity's onClick. The parent binding runs first, then each required
 * view is looked up by id under the source view. unbind nulls those fields, removes the save
 * listener, and throws when called a second time.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class NetworkSettingActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private NetworkSettingActivity target;

  private View btnSaveView;

  public NetworkSettingActivity_ViewBinding(NetworkSettingActivity target) {
    // Using the decor view as the source lets the lookups reach every view of the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkSettingActivity_ViewBinding(final NetworkSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIpEdittext = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mIpEdittext'", EditText.class);
    target.mMaskEdittext = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskEdittext'", EditText.class);
    target.mGWEdittext = Utils.findRequiredViewAsType(source, R.id.gateway, "field 'mGWEdittext'", EditText.class);
    target.mDhcp = Utils.findRequiredViewAsType(source, R.id.dhcp, "field 'mDhcp'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    // Held so unbind can detach the listener, which keeps a reference to the activity.
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIpEdittext = null;
    target.mMaskEdittext = null;
    target.mGWEdittext = null;
    target.mDhcp = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
