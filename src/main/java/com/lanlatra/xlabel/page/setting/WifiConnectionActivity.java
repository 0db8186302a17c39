/*
 * Connects the printer over Wi-Fi by IP address, either typed in or picked from the list of
 * addresses the connect worker stores, and shows the address in use while one is connected.
 * Connecting while already connected takes two steps: the click stores the wanted address in
 * toConnectAddress and asks for a disconnect, and disconnectSuccess then connects to it. The
 * disconnect button clears that address, so the same callback ends with a toast instead. refresh
 * reloads the stored addresses and the connected panel after setup and after failures. A
 * successful connection closes the screen, and the search button opens NetworkSearchActivity.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.library.base.widget.SwipeLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.xlabel.worker.connectDevice.WifiConnectWorker;

public class WifiConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {
    private WifiConnectWorker wifiConnectWorker;
    @BindView(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @BindView(R.id.tv_current_ip_address)
    TextView mTvCurrentIpAddress;
    @BindView(R.id.search)
    ImageButton mSearch;
    @BindView(R.id.layout_connect)
    LinearLayout mLayoutConnect;
    private QuickAdapter<String> adapter;
    @BindView(R.id.ip_list)
    RecyclerView mIpList;
    @BindView(R.id.ip_address)
    EditText mIpAddress;

    @Override
    protected int layoutId() {
        return R.layout.activity_wificonnection;
    }

    @Override
    protected void initData() {
        super.initData();
        addPresenter(wifiConnectWorker = new WifiConnectWorker());
        adapter = new QuickAdapter<String>(this, R.layout.item_wifi_device) {
            @Override
            protected void convert(BaseAdapterHelper adapterHelper, String ipAddress) {
                // Each row holds its address as the swipe layout's tag and its position as the
                // delete button's tag; the shared listeners read these back.
                SwipeLayout swipeLayout = (SwipeLayout) adapterHelper.getView(R.id.swipe_layout);
                adapterHelper.setText(R.id.ip_address, ipAddress)
                        .setTag(R.id.delete, Integer.valueOf(adapterHelper.getAdapterPosition()))
                        .setOnClickListener(R.id.delete, deleteClick);
                swipeLayout.setOnClickListener(addressClick);
                swipeLayout.setTag(ipAddress);
            }
        };
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mIpList.setLayoutManager(new LinearLayoutManager(this));
        mIpList.setAdapter(adapter);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(NetworkSearchActivity.class, null);
            }
        });
        refresh();
    }

    private void refresh() {
        // The list is pulled from the worker each time, so the rows follow the worker's stored
        // addresses.
        adapter.replaceAll(wifiConnectWorker.getIps());
        boolean b = XlabelPrintUtil.getInstance().isIpAddressConnected();
        // The connected panel and its address are shown only while the print util reports an IP
        // connection.
        mLayoutConnected.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b) {
            mTvCurrentIpAddress.setText(XlabelPrintUtil.getInstance().getConnectedIpAddress());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onDestroy() {
        wifiConnectWorker.detachView();
        super.onDestroy();
    }

    @Override
    public void connectSuccess() {
        dismissLoading();
        XlabelToastUtil.show(R.string.be_connected_successfully);
        finish();
    }

    @Override
    public void connectFailure(String msg) {
        dismissLoading();
        refresh();
        XlabelToastUtil.show(getString(R.string.tx_connection_failed));
    }

    @Override
    public void disconnectSuccess() {
        dismissLoading();
        refresh();
        // An empty pending address ends the sequence with a toast. Otherwise the address stored by
        // a connect click or row tap is connected now that the old link is closed.
        if (StringUtil.isEmpty(toConnectAddress)) {
            XlabelToastUtil.show(R.string.DisconnectedSuccessfully);
        } else {
            wifiConnectWorker.connect(this, toConnectAddress);
        }
    }

    @Override
    public void disconnectFailure(String msg) {
        dismissLoading();
        refresh();
        XlabelToastUtil.show(getString(R.string.tx_connected_failed));
    }

    @OnClick({R.id.btn_connect, R.id.btn_disconnect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_connect:
                showLoading();
                // The typed address is stored before the branch because the disconnect path needs
                // it later in disconnectSuccess.
                toConnectAddress = mIpAddress.getText().toString();
                if (XlabelPrintUtil.getInstance().isIpAddressConnected()) {
                    wifiConnectWorker.disconnect(this);
                } else {
                    wifiConnectWorker.connect(this, toConnectAddress);
                }
                break;
            case R.id.btn_disconnect:
                showLoading();
                // Clearing the pending address makes disconnectSuccess stop after the disconnect
                // instead of reconnecting.
                toConnectAddress = null;
                wifiConnectWorker.disconnect(this);
                break;
        }
    }

    /**
     * Shared between the click handlers and disconnectSuccess; it carries the wanted address
     * across the disconnect callback.
     */
    private String toConnectAddress = null;

    private View.OnClickListener addressClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                showLoading();
                // Same sequence as the connect button, with the address taken from the row's tag
                // instead of the text field.
                toConnectAddress = (String) tag;
                if (XlabelPrintUtil.getInstance().isIpAddressConnected()) {
                    wifiConnectWorker.disconnect(WifiConnectionActivity.this);
                } else {
                    wifiConnectWorker.connect(WifiConnectionActivity.this, toConnectAddress);
                }
            }
        }
    };

    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag is the row position recorded in convert. The list is then reloaded from
                // the worker so the rows match the addresses it still stores.
                wifiConnectWorker.removeIp((Integer) tag);
                adapter.replaceAll(wifiConnectWorker.getIps());
            }
        }
    };
}
