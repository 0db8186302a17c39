/*
 * Edits the IP address, mask, gateway and DHCP flag of one network printer passed in from the
 * search screen. On start it shows the printer's known IP and asks the search worker for the
 * device's current settings by MAC address. The worker answers through onDeviceInform1 and
 * onDeviceInform2, which fill the fields. Saving sends the MAC, the DHCP switch and the three
 * field texts back through the worker and shows a loading tip until onConfigResult reports the
 * outcome and asks for the settings again. A shared text watcher keeps each address field a valid
 * prefix of an IPv4 address.
 */
package com.lanlatra.xlabel.page.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.NetworkPrinter;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.worker.networkSearch.NetworkSearchV2P;
import com.lanlatra.xlabel.worker.networkSearch.UpdSearchWorker;

import java.util.regex.Pattern;

public class NetworkSettingActivity extends XlabelActivity implements NetworkSearchV2P.XView {

  /**
   * Matches zero to three octets, each followed by a dot, then an optional last octet, with each
   * octet 0 to 255. For example, "192.168." and "" pass, while "256" and "1.2.3.4.5" fail.
   */
  private static final Pattern PARTIAl_IP_ADDRESS =
      Pattern.compile(
          "^((25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9])\\.){0,3}((25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9]))?$");

  private NetworkPrinter mPrinter;

  @BindView(R.id.ip)
  EditText mIpEdittext;

  @BindView(R.id.mask)
  EditText mMaskEdittext;

  @BindView(R.id.gateway)
  EditText mGWEdittext;

  @BindView(R.id.dhcp)
  SwitchCompat mDhcp;

  private UpdSearchWorker searchWorker;

  @Override
  protected int layoutId() {
    return R.layout.activity_networksetting;
  }

  @Override
  protected void receiveDataFromPreActivity(Bundle bundle) {
    NetworkPrinter printer = (NetworkPrinter) bundle.getSerializable("printer");
    if (printer != null) {
      mPrinter = printer;
    }
  }

  @Override
  protected void initData() {
    super.initData();
    addPresenter(searchWorker = new UpdSearchWorker());

    // One watcher instance serves all three fields; previousText is taken from the edited field.
    mIpEdittext.addTextChangedListener(mIpWatch);
    mGWEdittext.addTextChangedListener(mIpWatch);
    mMaskEdittext.addTextChangedListener(mIpWatch);
  }

  @Override
  protected void initComponent() {
    super.initComponent();
    mIpEdittext.setText(mPrinter.getIPAddress());

    getDeviceInfo(mPrinter.getMACAddressByteArray());
  }

  @Override
  protected void initListener() {
    super.initListener();
  }

  @Override
  public void onDeviceFound(NetworkPrinter printer) {}

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void getDeviceInfo(byte[] mac) {
    searchWorker.sendInform(mac);
  }

  @Override
  public void onDeviceInform1(String ip, String mask, String gateway) {
    // Each value is applied only when the reply carried it, so a null leaves the current text in
    // place; applied text still passes through mIpWatch.
    if (ip != null) {
      mIpEdittext.setText(ip);
    }
    if (mask != null) {
      mMaskEdittext.setText(mask);
    }
    if (gateway != null) {
      mGWEdittext.setText(gateway);
    }
  }

  @Override
  public void onDeviceInform2(boolean dhcp) {
    mDhcp.setChecked(dhcp);
  }

  @Override
  public void onConfigResult(boolean success) {
    if (success) {
      Toast.makeText(this, R.string.successfully_set, Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this, R.string.setup_failed, Toast.LENGTH_LONG).show();
    }
    LoadingUtil.hidden();
    // Reading the settings back refills the fields from the device's reply after the change.
    getDeviceInfo(mPrinter.getMACAddressByteArray());
  }

  @OnClick({R.id.btn_save})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_save:
        if (mPrinter != null) {
          searchWorker.sendConfig(
              mPrinter.getMACAddressByteArray(),
              mDhcp.isChecked(),
              mIpEdittext.getText().toString(),
              mMaskEdittext.getText().toString(),
              mGWEdittext.getText().toString());
          // The tip stays up until onConfigResult hides it.
          LoadingUtil.showTipText("");
        }
        break;
    }
  }

  // Rejects edits that would not form a (partial) IPv4 address by restoring the last valid text
  private TextWatcher mIpWatch = new TextWatcher() {
    private String previousText = "";

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Only text that passes the pattern is recorded, so the value restored later is always a
      // valid partial address, starting from the empty string.
      if (PARTIAl_IP_ADDRESS.matcher(charSequence).matches()) {
        previousText = charSequence.toString();
      }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {
      if (PARTIAl_IP_ADDRESS.matcher(editable).matches()) {
        previousText = editable.toString();
      } else {
        // Replacing the Editable calls this watcher again; the restored text matches, so the
        // second pass keeps it and stops.
        editable.replace(0, editable.length(), previousText);
      }
    }
  };
}
