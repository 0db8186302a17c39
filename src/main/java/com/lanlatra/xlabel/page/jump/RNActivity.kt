/*
 * Hosts the React Native component "xyprinter", opening at the route named in the launch intent,
 * and bridges Bluetooth discovery to JavaScript. start puts the route into the intent, and
 * onCreate copies it onto the custom delegate, which passes it to JS as an initial prop. onCreate
 * also registers one receiver for found devices and for the end of discovery.
 * enableBluetoothPermissions keeps a JS promise, asks the user to turn Bluetooth on if it is off,
 * then requests fine location and resolves the promise with the result. onDestroy stops the scan
 * and unregisters the receiver.
 */
package com.lanlatra.xlabel.page.jump

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Promise
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import com.lanlatra.xlabel.MainApplication
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.route.BluetoothModule
import com.lanlatra.xlabel.util.XLabelLogUtil

class RNActivity : ReactActivity() {

    private var routeName: String? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    private var myReactActivityDelegate: MyReactActivityDelegate? = null
    /**
     * Holds the pending promise from JS. It is resolved at most once and then cleared.
     */
    private var bluetoothModulePromise: Promise? = null

    companion object {
        const val INIT_ROUTE_NAME = "initialRouteName"

        const val DEVICE_CONNECT_SCREEN = "DeviceConnectScreen"

        fun start(context: Context, initRouteName: String = DEVICE_CONNECT_SCREEN) {
            val intent = Intent(context, RNActivity::class.java)
            intent.putExtra(INIT_ROUTE_NAME, initRouteName)
            context.startActivity(intent)
        }
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        myReactActivityDelegate = MyReactActivityDelegate(this, mainComponentName)
        return myReactActivityDelegate!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        routeName = intent.getStringExtra(INIT_ROUTE_NAME)
        // This is set before super.onCreate, because that call starts the React app, which reads
        // the launch options from the delegate.
        myReactActivityDelegate?.routeName = routeName
        super.onCreate(savedInstanceState)
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (BluetoothDevice.ACTION_FOUND == action) {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    // Found devices are forwarded only while this activity is the one on screen.
                    if (KtxActivityManger.getCurrentShowActivity() === this@RNActivity) {
                        BluetoothModule.addBluetoothDevice(device)
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                    // The end of discovery reaches JS as the event bluetooth_discovery_finished,
                    // with no payload.
                    MainApplication.getReactContext()?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("bluetooth_discovery_finished", null)
                }
            }
        }

        //Register the broadcast receiver with an intent filter
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        val filter1 = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)

        // One receiver is registered under both filters, so the single unregister in onDestroy
        // removes both.
        registerReceiver(broadcastReceiver, filter)
        registerReceiver(broadcastReceiver, filter1)

        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white) //底部导航栏颜色
            .init()
    }

    fun enableBluetoothPermissions(promise: Promise) {
        this.bluetoothModulePromise = promise
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // If Bluetooth is already on, the system prompt is skipped and the permission request runs
        // at once. Otherwise the user's answer comes back through onActivityResult with request
        // code 5.
        if (bluetoothAdapter.isEnabled) {
            requestPermissionAndScan()
        } else {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, 5)
        }
    }

    private fun requestPermissionAndScan() {
        // The promise resolves true only when every requested permission was granted.
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .unchecked()
            .request { _, allGranted ->
                sendBluetoothModulePromise(allGranted)
            }
    }

    private fun sendBluetoothModulePromise(enable: Boolean) {
        // Because the promise is cleared after resolving, a later call with nothing pending does
        // nothing.
        if (bluetoothModulePromise != null) {
            bluetoothModulePromise?.resolve(enable)
            bluetoothModulePromise = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        XLabelLogUtil.d("requestCode -> $requestCode, resultCode -> $resultCode")
        // If the enable prompt is refused or cancelled, the promise resolves false and location
        // permission is never requested.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                requestPermissionAndScan()
            } else {
                sendBluetoothModulePromise(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running discovery and removes the receiver registered in onCreate.
        BluetoothModule.stopBluetoothScan()
        unregisterReceiver(broadcastReceiver)
    }

    override fun getMainComponentName(): String {
        // This must match the name under which the JS bundle registers its root component.
        return "xyprinter"
    }

    private class MyReactActivityDelegate internal constructor(
        val activity: ReactActivity,
        mainComponentName: String?
    ) : ReactActivityDelegate(activity, mainComponentName) {
        var routeName: String? = null
        /**
         * Each launch builds a bundle whose initialRouteName holds the route, or null when the
         * intent had none. JS receives this bundle as the root component's initial props.
         */
        override fun getLaunchOptions(): Bundle? {
            val initialProperties = Bundle()
            initialProperties.putString(INIT_ROUTE_NAME, routeName)
            return initialProperties
        }

        /**
         * react-native-gesture-handler gestures need this root view in order to work.
         */
        override fun createRootView(): ReactRootView {
            return RNGestureHandlerEnabledRootView(activity)
        }
    }
}
