/*
 * Connects to a network printer by IP address and keeps a persisted list of addresses used before.
 * The list lives in Hawk under "wifi_ip_list". It is loaded at construction, reloaded by getIps,
 * trimmed by removeIp and extended by connect, and each change is written back.
 */
package com.lanlatra.xlabel.worker.connectDevice;

import android.content.Context;

import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接Wifi
 */
public class WifiConnectWorker extends ConnectDeviceV2P.Presenter {

    /**
     * Starts as the stored list, or an empty list when nothing is stored.
     */
    private List<String> ips = Hawk.get("wifi_ip_list",new ArrayList<String>());
    public List<String> getIps(){
        // Reloading replaces the cached list, so later removeIp indexes refer to what the caller
        // was just shown.
        ips = Hawk.get("wifi_ip_list",new ArrayList<String>());
        return ips;
    }

    /**
     * postion must be a valid index into the cached list. The whole list is then saved again.
     */
    public void removeIp(int postion) {
        ips.remove(postion);
        Hawk.put("wifi_ip_list",ips);
    }


    @Override
    public void connect(Context context, String... params) {
        //查看是否为空
        if (StringUtil.isEmpty(params[0])){
            v.connectFailure("设备的IP地址不能为空");
        } else {
            //判断是否已经保存
            boolean isSave = false;
            for (String ip : ips)
                if (ip.equals(params[0]))
                    isSave = true;

            // The address is saved before connecting, so it is remembered even if the connection
            // then fails.
            if(!isSave) {
                //保存
                ips.add(params[0]);
                Hawk.put("wifi_ip_list",ips);
            }

            //连接设备
            UseZipUtil.getInstance().setUseZip(-1);
            XlabelPrintUtil.getInstance().connectByNet(params[0], connectListener);
        }
    }
}
