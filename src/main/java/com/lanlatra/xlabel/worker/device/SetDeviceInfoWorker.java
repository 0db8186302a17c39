/*
 * Writes a new Bluetooth name, sleep time and power-off time to the connected printer in one
 * batch. It builds the three commands with the posprinter helpers and hands them to the operator
 * from XlabelPrintUtil. The asynchronous result is reported to v. Success also records the new
 * name locally, and failure resets the printer status.
 */
package com.lanlatra.xlabel.worker.device;

import com.lanlatra.xlabel.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.PosSetting;

/**
 * 设备信息设置器
 */
public class SetDeviceInfoWorker extends SetDeviceInfoV2P.Presenter {
    private XlabelPrintUtil xlabelPrintUtil;

    public SetDeviceInfoWorker() {
        this.xlabelPrintUtil = XlabelPrintUtil.getInstance();
    }

    @Override
    public void setPrintDeviceInfo(String setPrinterBleName, int setDormancyTime, int setOffTime) {
        // Without a connection nothing is sent, and the failure is reported with code 1 and a null
        // message.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            if (v != null) v.setInfoFailure(1, null);
            return;
        }

        // The commands run in this order: name, sleep time, off time. All three go out in a single
        // write.
        List<byte[]> setInfoBytesData = new ArrayList<>();
        setInfoBytesData.add(PosSetting.sendSetBt(setPrinterBleName, "0000"));
        setInfoBytesData.add(DataForSendToPrinterPos58.setDormancyTime(setDormancyTime));
        setInfoBytesData.add(DataForSendToPrinterPos58.setOffTime(setOffTime));

        try {
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    //设置已连接设备的最新蓝牙名
                    xlabelPrintUtil.setConnectedBleName(setPrinterBleName);
                    // The stored name is updated before v is told, so anything reading it after
                    // setInfoSuccess sees the new value.
                    if(v != null) v.setInfoSuccess();
                }

                @Override
                public void OnFailed() {
                    //发送失败，重置状态
                    xlabelPrintUtil.resetStatus();
                    // An asynchronous send failure reports code 2 with a null message.
                    if(v != null) v.setInfoFailure(2, null);
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Returns the list built above; the library calls this to get the bytes to
                    // send.
                    return setInfoBytesData;
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the write also reports code 2, but carries the
            // exception text instead of null.
            if(v != null) v.setInfoFailure(2, e.toString());
        }
    }
}
