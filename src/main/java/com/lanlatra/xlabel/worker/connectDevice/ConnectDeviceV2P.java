/*
 * Defines the shared contract for the printer-connection workers. It has a view with connect and
 * disconnect outcomes, and an abstract presenter whose subclasses supply connect for each
 * transport. The presenter owns two listener objects that turn printer-library callbacks into view
 * calls. For failure text they read a string from the current activity or, when there is none,
 * from MainApplication.reactContext. Disconnect is written once here for every subclass.
 */
package com.lanlatra.xlabel.worker.connectDevice;

import android.app.Activity;
import android.content.Context;

import com.library.base.frame.AppManager;
import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.listenner.XlabelConnectListener;
import com.lanlatra.xlabel.listenner.XlabelDisConnectListener;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

public interface ConnectDeviceV2P {
    /**
     * 连接失败断开
     */
    interface XView
    {
         void connectSuccess();
         /**
          * error is text ready to display; the shared listener fills it from a string resource.
          */
         void connectFailure(String error);
         void disconnectSuccess();
         void disconnectFailure(String error);
    }

    /**
     * Subclasses pass connectListener into XlabelPrintUtil when connecting, so every transport
     * reports success and failure through the same code below.
     */
    abstract class Presenter extends FramePresenter<XView>{
        //连接状态统一
        protected XlabelConnectListener connectListener = new XlabelConnectListener() {
            @Override
            public void onSuccess() {
                // Callbacks after v has been cleared are dropped and not queued.
                if(v != null) v.connectSuccess();
            }

            @Override
            public void onFailure() {
                if(v != null) {
                    // The current activity is preferred for resolving the message. The application
                    // context is the fallback when no activity is current, for example when the
                    // app is in the background.
                    Activity activity = AppManager.getInstance().currentActivity();
                    String err;
                    if (activity != null) {
                        err = AppManager.getInstance().currentActivity().getString(R.string.tx_connection_failed);
                    } else {
                        err = MainApplication.reactContext.getString(R.string.tx_connection_failed);
                    }
                    v.connectFailure(err);
                }
            }
        };

        //断开状态统一
        protected XlabelDisConnectListener disConnectListener = new XlabelDisConnectListener() {
            // Mirrors connectListener, but routes to the disconnect methods of the view.
            @Override
            public void onSuccess() {
                if(v != null) v.disconnectSuccess();
            }

            // Disconnect failure uses tx_connected_failed, a different resource from the connect
            // failure's tx_connection_failed.
            @Override
            public void onFailure() {
                if(v != null){
                    Activity activity = AppManager.getInstance().currentActivity();
                    String err;
                    if (activity != null) {
                        err = AppManager.getInstance().currentActivity().getString(R.string.tx_connected_failed);
                    } else {
                        err = MainApplication.reactContext.getString(R.string.tx_connected_failed);
                    }
                    v.disconnectFailure(err);
                }

            }
        };


        /**连接打印机
         * @param context 上下文
         * @param params 连接必要参数
         */
        public abstract void connect(Context context, String... params);

        /**
         * 断开连接打印机
         * @param context
         */
        public void disconnect(Context context){
            // Disconnects whichever port XlabelPrintUtil currently holds, no matter which worker
            // opened it, and reports through disConnectListener.
            XlabelPrintUtil.getInstance().disconnectCurrentPort(disConnectListener);
        }
    }
}
