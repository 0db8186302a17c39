/*
 * Entry screen for choosing how to connect the printer. USB connects in place through
 * UsbConnectWorker, while Bluetooth and network open their own screens. The worker reports back
 * through the XView callbacks: success closes this screen and failure shows a toast.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.xlabel.worker.connectDevice.UsbConnectWorker;

public class DeviceConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {

    private UsbConnectWorker usbConnectWorker;

    @Override
    protected int layoutId() {
        return R.layout.activity_device_connection;
    }

    @Override
    protected void initData() {
        super.initData();
        addPresenter(usbConnectWorker = new UsbConnectWorker());
    }

    public void onUsBConnectionClick(View view) {
        // Passes the application context rather than the activity to the USB worker.
        usbConnectWorker.connect(getApplicationContext());
    }

    public void onBluetoothConnectionClick(View view) {
        gotoActivity(BluetoothConnectionActivity.class, null);
    }

    public void onNetworkConnectionClick(View view) {
        gotoActivity(WifiConnectionActivity.class, null);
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
        XlabelToastUtil.show(getString(R.string.tx_connection_failed));
    }

    /**
     * Nothing on this screen starts a disconnect, so both disconnect callbacks do nothing.
     */
    @Override
    public void disconnectSuccess() {

    }

    @Override
    public void disconnectFailure(String msg) {

    }

}
