/*
 * Lets the user find classic Bluetooth devices, connect the printer to one of them, and then ask
 * the printer for its print mode before the screen closes. Discovery results come in through a
 * broadcast receiver and pass through addBluetoothDevice. That method filters them by type, major
 * class and a hidden-type list read from Hawk, and drops repeated addresses before they reach the
 * QuickAdapter. When a device is already connected, doConenct disconnects it first and sets
 * toConnectNo, so disconnectSuccess goes on to connect the chosen device. After connectSuccess,
 * the print-mode query ends in closeProcess, and its result is stored in XlabelPrintUtil and sent
 * to React as a "device_print_mode" event.
 */
package com.lanlatra.xlabel.page.setting;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.BluetoothPrintParameterFilteringBean;
import com.lanlatra.xlabel.bean.ConnectedBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.port.BluetoothConstant;
import com.lanlatra.xlabel.util.port.BluetoothDataUtil;
import com.lanlatra.xlabel.util.port.OnCommandListener;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;
import com.lanlatra.xlabel.worker.connectDevice.BluetoothConnectWorker;
import com.lanlatra.xlabel.worker.connectDevice.ConnectDeviceV2P;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

public class BluetoothConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {
    @BindView(R.id.device_list)
    RecyclerView mDeviceList;
    @BindView(R.id.tv_current_ble_name)
    TextView mTvCurrentBleName;
    @BindView(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @BindView(R.id.layout_disconnected)
    LinearLayout mLayoutDisconnected;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.btn_refresh)
    TextView txtRefresh;
    @BindView(R.id.ll_recent)
    LinearLayout llRecent;
    @BindView(R.id.recent)
    TextView txtRecent;
    /**
     * Holds discovered devices with at most one entry per address. addBluetoothDevice fills it and
     * refreshDevice clears it.
     */
    private QuickAdapter<BluetoothDevice> adapter;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set when the user refuses the location permission or the enable-Bluetooth prompt. After
     * that, onResume stops starting discovery by itself, but the refresh button still can.
     */
    private boolean getPermissionReject = false;
    private BroadcastReceiver broadcastReceiver;
    /**
     * The recently connected device, read from the Hawk key "connectBt". When it is null, the
     * recent row stays hidden.
     */
    private ConnectedBean connectedBean;

    /**
     * connctAddress and connectName hold the device to connect to. They are set by a list click or
     * the recent row, and disconnectSuccess reads them again when it chains a connect.
     */
    private String connctAddress;
    private String connectName;

    private BluetoothConnectWorker bluetoothConnectWorker;
    /**
     * -1 means no connect is queued. doConenct sets it to 0 before disconnecting the current
     * device, so disconnectSuccess connects instead of finishing.
     */
    private int toConnectNo = -1;

    /**
     * Major device class values taken from BluetoothConstant.BLUETOOTH_TYPE. A found device whose
     * major class equals any of them is not listed.
     */
    private List<Integer> hiddenBluetoothTypeIntegerList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_bluetooth_connection;
    }

    @Override
    protected void initData() {
        super.initData();
        addPresenter(bluetoothConnectWorker = new BluetoothConnectWorker());
        // The row label adds "-" and the last two address octets unless the name already contains
        // them. For example, "P1" at "AA:BB:CC:DD:EE:FF" shows as "P1-EEFF", while "P1-EEFF" is
        // shown unchanged. An empty name shows "none".
        adapter = new QuickAdapter<BluetoothDevice>(this, R.layout.item_bluetooth_device) {
            @Override
            protected void convert(BaseAdapterHelper helper, BluetoothDevice item) {
                String[] btAddressStr = item.getAddress().split(":");
                String name = item.getName();
                String namePST = "-" + btAddressStr[btAddressStr.length - 2] + btAddressStr[btAddressStr.length - 1];
                if (TextUtils.isEmpty(name)) {
                    helper.setText(R.id.device_name, "none");
                } else {
                    if (name.contains(namePST)) {
                        helper.setText(R.id.device_name, item.getName());
                    } else {
                        helper.setText(R.id.device_name, item.getName() + namePST);
                    }
                }
            }
        };
        // ACTION_FOUND hands the device to addBluetoothDevice. DISCOVERY_FINISHED turns the
        // refresh button, which onClick disabled, back on.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {                 //发现设备
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    addBluetoothDevice(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    //搜索结束更改UI
                    txtRefresh.setText(getString(R.string.BtnBleRefresh));
                    txtRefresh.setEnabled(true);
                }
            }
        };

        IntentFilter found = new IntentFilter(BluetoothDevice.ACTION_FOUND); // 用BroadcastReceiver来取得搜索结果
        IntentFilter finish = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // One receiver is registered for both actions and is unregistered once, in onDestroy.
        registerReceiver(broadcastReceiver, found);
        registerReceiver(broadcastReceiver, finish);
        // The stored value is a JSON array of strings. Strings that are keys of BLUETOOTH_TYPE map
        // to their integers, and unknown strings are dropped. Malformed JSON is only printed and
        // leaves the list unchanged.
        String hiddenBluetoothTypeStr = Hawk.get("HIDDEN_BLUETOOTH_TYPE");
        if (!TextUtils.isEmpty(hiddenBluetoothTypeStr)) {
            try {
                List<String> hiddenBluetoothTypeStringList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(hiddenBluetoothTypeStr);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    hiddenBluetoothTypeStringList.add(jsonArray.getString(i));
                }
                hiddenBluetoothTypeIntegerList.clear();
                hiddenBluetoothTypeIntegerList.addAll(hiddenBluetoothTypeStringList.stream()
                        .filter(BluetoothConstant.BLUETOOTH_TYPE::containsKey)
                        .map(BluetoothConstant.BLUETOOTH_TYPE::get)
                        .peek(i -> Log.d("hzq", "需要过滤的蓝牙类型 16进制 ->" + i))
                        .collect(Collectors.toList()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Shows the connected panel and its device name based on XlabelPrintUtil's state when the
        // screen is built.
        boolean bleConnected = XlabelPrintUtil.getInstance().isBleDeviceConnected();
        mLayoutConnected.setVisibility(bleConnected ? View.VISIBLE : View.GONE);
        if (bleConnected) {
            mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedBleName());
        }
        mDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mDeviceList.setAdapter(adapter);
        connectedBean = Hawk.get("connectBt");
        if (connectedBean != null) {
            llRecent.setVisibility(View.VISIBLE);
            txtRecent.setText(connectedBean.getName());
            // The recent row goes through the same doConenct path as a click on a list item, using
            // the saved address and name.
            txtRecent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connctAddress = connectedBean.getAddress();
                    connectName = connectedBean.getName();
                    doConenct();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts discovery on every resume unless the user has refused permission or Bluetooth.
        if (!getPermissionReject) {
            refreshDevice();
        }
    }

    /**
     * 60002 matches the request made in refreshDevice. When it is granted, refreshDevice runs
     * again and this time passes the permission check.
     */
    @RequestPermissionSuccess(requestCode = 60002)
    public void doPermissionS() {
        refreshDevice();
    }

    /**
     * Sets the refusal flag and restores the refresh button, because no discovery will run to
     * re-enable it.
     */
    @RequestPermissionFail(requestCode = 60002)
    public void doPermissionF() {
        Toaster.show(R.string.please_enable_bluetooth_location_permissions);
        getPermissionReject = true;
        txtRefresh.setText(getString(R.string.BtnBleRefresh));
        txtRefresh.setEnabled(true);
    }

    /**
     * Clears the list, then checks three things in order: Bluetooth enabled (if not, the system
     * prompt opens with request 5 and onActivityResult handles the answer), fine location
     * permission (if not, request 60002), and no discovery already running. Only startDiscovery
     * leads to ACTION_FOUND broadcasts.
     */
    public void refreshDevice() {
        adapter.clear();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 5);
        } else {
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermission(60002, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                // A discovery that is already running keeps feeding the cleared list, so no second
                // one is started.
                if (!bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.startDiscovery();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 comes from refreshDevice. If the user accepts, refreshDevice runs again and
        // moves on to the permission check; if not, the refusal path below mirrors doPermissionF.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                refreshDevice();
            } else {
                getPermissionReject = true;
                Toaster.show(R.string.PleaseOpenBLEToast);
                txtRefresh.setText(getString(R.string.BtnBleRefresh));
                txtRefresh.setEnabled(true);
            }
        }
    }

    /**
     * Skips a device that is null or unnamed, BLE-only, without a BluetoothClass, or of a hidden
     * major class, in that order. A device that passes is added only if no listed device has the
     * same address.
     */
    private void addBluetoothDevice(BluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return;
        }

        int deviceTye = device.getType();
        // Only DEVICE_TYPE_LE is dropped, so classic and dual-mode devices still pass.
        if (deviceTye == BluetoothDevice.DEVICE_TYPE_LE) {
            return;
        }
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass == null) {
            Log.d("hzq", "BluetoothClass is null for device: " + device.getName());
            return;
        }
        int majorDeviceClass = bluetoothClass.getMajorDeviceClass();
        Log.d("hzq", "蓝牙" + " type -> " + deviceTye + ", majorDeviceClass -> " + majorDeviceClass + ", ble name -> " + device.getName());
        boolean containsHiddenBluetoothType = hiddenBluetoothTypeIntegerList.stream()
                .anyMatch(i -> majorDeviceClass == i);
        if (containsHiddenBluetoothType) {
            return;
        }
        boolean isHadd = false;

        // Linear scan by address. ACTION_FOUND can report the same device more than once during
        // one discovery.
        for (BluetoothDevice bd : adapter.getData()) {
            if (bd.getAddress().equals(device.getAddress())) {
                isHadd = true;
                break;
            }
        }
        if (!isHadd) {
            adapter.add(device);
        }
        // Runs for repeated devices too, so the count shown always equals the adapter's current
        // size.
        txtNumber.setText(String.format(getString(R.string.search_all_device), (adapter.getItemCount() + "")));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Saves the tapped device's address and name, then connects through doConenct.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                connctAddress = adapter.getItem(position).getAddress();
                connectName = adapter.getItem(position).getName();
                doConenct();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Shows loading until a worker callback answers. When a device is connected, the result
     * arrives first in disconnectSuccess (with toConnectNo at 0) and later in connectSuccess or
     * connectFailure.
     */
    private void doConenct() {
        showLoading();
        toConnectNo = -1;
        if (XlabelPrintUtil.getInstance().isBleDeviceConnected()) {
            toConnectNo = 0;
            bluetoothConnectWorker.disconnect(BluetoothConnectionActivity.this);
        } else {
            bluetoothConnectWorker.connect(BluetoothConnectionActivity.this, connctAddress, connectName);
        }

    }


    @Override
    protected void onDestroy() {
        // Discovery runs across the whole adapter, so it is cancelled here to stop it from
        // continuing after this screen is gone.
        unregisterReceiver(broadcastReceiver);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * The filtering config is looked up first because it reads the connected device's name. The
     * print-mode query comes last, and it is what dismisses loading and finishes the screen.
     */
    @Override
    public void connectSuccess() {
        refreshBluetoothTemplateParameterFilteringConfig();
        PrinterPortUtils.getDeviceBatteryInfo();
        getDevicePrintMode();
    }

    /**
     * 从内置配置中获取对应蓝牙需要过滤的功能参数
     */
    private void refreshBluetoothTemplateParameterFilteringConfig() {
        // Picks the parameter-filtering config by connected device name and stores it on
        // XlabelPrintUtil. disconnectSuccess resets it to null.
        BluetoothPrintParameterFilteringBean bluetoothTemplateParameterFilteringConfig = BluetoothDataUtil.INSTANCE.getBluetoothTemplateParameterFilteringConfig(XlabelPrintUtil.getInstance().getConnectedBleName());
        XlabelPrintUtil.getInstance().setBluetoothTemplateParameterFilteringBean(bluetoothTemplateParameterFilteringConfig);
    }

    /**
     * Called when the print-mode query is interrupted, fails to write, fails to read or reads
     * successfully. It resets the queue flag and closes the screen.
     */
    public void closeProcess() {
        dismissLoading();
        toConnectNo = -1;
        Toaster.show(R.string.be_connected_successfully);
        finish();
    }
    @Override
    public void connectFailure(String msg) {
        dismissLoading();
        toConnectNo = -1;
        Toaster.show(getString(R.string.tx_connection_failed));
    }

    /**
     * When toConnectNo is not -1, this disconnect was started by doConenct, so it connects to the
     * saved device. Otherwise the user pressed disconnect: the filtering config is cleared and the
     * screen finishes.
     */
    @Override
    public void disconnectSuccess() {
        dismissLoading();
        if (toConnectNo != -1) {
            bluetoothConnectWorker.connect(BluetoothConnectionActivity.this, connctAddress, connectName);
        } else {
            XlabelPrintUtil.getInstance().setBluetoothTemplateParameterFilteringBean(null);
            Toaster.show(R.string.DisconnectedSuccessfully);
            finish();
        }
    }

    /**
     * Sends DEVICE_PRINT_MODE_QUERY through PrinterPortUtils.query. Any reply means mode 1 and a
     * read failure means mode 0. Both outcomes are stored on XlabelPrintUtil and emitted as
     * {"printMode":n}.
     */
    private void getDevicePrintMode() {
        PrinterPortUtils.query(new OnCommandListener() {
            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> arrayList = new ArrayList<>();
                arrayList.add(BluetoothConstant.DEVICE_PRINT_MODE_QUERY);
                XLabelLogUtil.d("发送查询打印模式指令 -> " + Arrays.toString(BluetoothConstant.DEVICE_PRINT_MODE_QUERY));
                return arrayList;
            }


            @Override
            public void onExecutionInterruption() {
                OnCommandListener.super.onExecutionInterruption();
                closeProcess();
            }

            // Keeps the default result. When that result is false, it emits printMode -1 so the
            // React side still gets a mode event.
            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                boolean bluetoothDevicePrefixFilter = OnCommandListener.super.onBluetoothDevicePrefixFilter();
                if (!bluetoothDevicePrefixFilter) {
                    //过滤蓝牙名称前缀
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("printMode", -1);
                    MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("device_print_mode", JSON.toJSONString(jsonObject));
                }
                return bluetoothDevicePrefixFilter;
            }

            @Override
            public void onInstructionWriteFailure() {
                XLabelLogUtil.d("查询打印模式指令写入失败");
                closeProcess();
            }

            @Override
            public void onInstructionReadFailure() {
                // No reply to the query is taken as mode 0.
                XLabelLogUtil.d("查询打印模式指令读取失败 -> 标签模式");
                JSONObject jsonObject = new JSONObject();
                XLabelLogUtil.d("标签模式");
                jsonObject.put("printMode", 0);
                XlabelPrintUtil.getInstance().setPrintMode(0);
                MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("device_print_mode", JSON.toJSONString(jsonObject));
                closeProcess();

            }

            @Override
            public void onInstructionReadSuccess(byte[] data) {
                // The reply bytes are not inspected; any successful read counts as mode 1.
                XLabelLogUtil.d("查询打印模式指令读取成功 -> 票据模式");
                JSONObject jsonObject = new JSONObject();
                XLabelLogUtil.d("票据模式");
                jsonObject.put("printMode", 1);
                XlabelPrintUtil.getInstance().setPrintMode(1);
                MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("device_print_mode", JSON.toJSONString(jsonObject));
                closeProcess();
            }
        });
    }

    @Override
    public void disconnectFailure(String msg) {
        // Clears any queued connect, so a later disconnectSuccess cannot chain into connecting.
        dismissLoading();
        toConnectNo = -1;
        Toaster.show(getString(R.string.tx_connected_failed));
    }

    @OnClick({R.id.btn_refresh, R.id.btn_disconnect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // The button stays disabled until ACTION_DISCOVERY_FINISHED or a refused prompt re-enables it.
                txtRefresh.setText(getString(R.string.searching));
                txtRefresh.setEnabled(false);
                refreshDevice();
                break;
            case R.id.btn_disconnect:
                // toConnectNo is not changed here. It is normally -1 at this point, so
                // disconnectSuccess takes the finish path.
                showLoading();
                bluetoothConnectWorker.disconnect(BluetoothConnectionActivity.this);
                break;
            default:
                break;
        }
    }
}
