/*
 * Shows the network printers found by a search worker and lets the user connect to one or open its
 * network settings. The search worker reports each reply through onDeviceFound, which adds it to
 * the list unless an equal printer is already there. Tapping a row asks the Wi-Fi connect worker
 * to connect to that printer's IP, and the row's edit button opens NetworkSettingActivity with the
 * printer in the bundle. refresh empties the list and starts a new search. It runs when the screen
 * is built, on every resume, from the search button, and after a failed connect or any disconnect
 * result. The search is stopped in onStop, and a successful connection closes the screen.
 */
package com.lanlatra.xlabel.page.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.NetworkPrinter;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.xlabel.worker.connectDevice.WifiConnectWorker;
import com.lanlatra.xlabel.worker.networkSearch.NetworkSearchV2P;
import com.lanlatra.xlabel.worker.networkSearch.UpdSearchWorker;

public class NetworkSearchActivity extends XlabelActivity
    implements ConnectDeviceV2P.XView, NetworkSearchV2P.XView {

  @BindView(R.id.printerList)
  RecyclerView mPrinterList;

  private QuickAdapter<NetworkPrinter> mAdapter;

  private WifiConnectWorker wifiConnectWorker;
  private UpdSearchWorker searchWorker;

  @Override
  protected int layoutId() {
    return R.layout.activity_networksearch;
  }

  @Override
  protected void initData() {
    super.initData();
    addPresenter(wifiConnectWorker = new WifiConnectWorker());
    addPresenter(searchWorker = new UpdSearchWorker());

    mAdapter =
        new QuickAdapter<NetworkPrinter>(this, R.layout.item_network_device) {
          @Override
          protected void convert(
              BaseAdapterHelper adapterHelper, final NetworkPrinter printer) {
            adapterHelper.setText(R.id.ip_address, printer.getIPAddress())
                .setText(R.id.mac_address, printer.getMACAddress())
                .setOnClickListener(
                    R.id.edit,
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The key "printer" must match the one NetworkSettingActivity reads in
                        // receiveDataFromPreActivity.
                        bundle.putSerializable("printer", printer);
                        gotoActivityNotClose(NetworkSettingActivity.class, bundle);
                      }
                    });
          }
        };
  }

  @Override
  protected void initComponent() {
    super.initComponent();

    mAdapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            // Skips the tap when the adapter has no printer at that position.
            if (mAdapter.getItem(position) != null) {
              wifiConnectWorker.connect(NetworkSearchActivity.this, ((NetworkPrinter) mAdapter.getItem(position)).getIPAddress());
            }
          }

          @Override
          public void onItemLongClick(View view, int position) {}
        });

    mPrinterList.setLayoutManager(new LinearLayoutManager(this));
    mPrinterList.addItemDecoration(
        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    mPrinterList.setAdapter(mAdapter);

    refresh();
  }

  private void refresh() {
    mAdapter.clear();
    // Clearing before starting means each search builds the list from fresh replies only.
    searchWorker.startSearch();
  }

  @Override
  protected void initListener() {
    super.initListener();
  }

  @Override
  protected void onResume() {
    super.onResume();
    refresh();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The search stops while the screen is hidden; onResume starts it again through refresh.
    searchWorker.stop();
  }

  @Override
  protected void onDestroy() {
    wifiConnectWorker.detachView();
    super.onDestroy();
  }

  @Override
  public void onDeviceFound(NetworkPrinter printer) {
    // List.contains compares with equals, so repeated replies from the same printer do not add
    // duplicate rows.
    if (!mAdapter.getData().contains(printer)) {
      mAdapter.add(printer);
    }
  }

  @Override
  public void connectSuccess() {
    LoadingUtil.hidden();
    XlabelToastUtil.show(R.string.be_connected_successfully);
    finish();
  }

  @Override
  public void connectFailure(String msg) {
    LoadingUtil.hidden();
    // A failed attempt restarts the search so the list shows the printers that still answer.
    refresh();
    XlabelToastUtil.show(getString(R.string.tx_connection_failed));
  }

  @Override
  public void disconnectSuccess() {
    LoadingUtil.hidden();
    refresh();
  }

  @Override
  public void disconnectFailure(String msg) {
    LoadingUtil.hidden();
    refresh();
    XlabelToastUtil.show(getString(R.string.tx_connected_failed));
  }

  @Override
  public void onDeviceInform1(String ip, String mask, String gateway) {}

  @Override
  public void onDeviceInform2(boolean dhcp) {}

  @Override
  public void onConfigResult(boolean success) {}

  @OnClick({R.id.btn_search})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_search:
        refresh();
        break;
    }
  }

}
