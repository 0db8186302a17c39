/*
 * Holds fixed string keys, a table of device-category codes, the name prefixes that mark a
 * supported printer, and raw byte commands that PrinterPortUtils sends through its query path. The
 * prefixes are gathered into PRINTER_MODEL_PREFIX_LIST, which connectedBleNameMatching tests with
 * startsWith. Each command array is written as-is by one listener in PrinterPortUtils.
 */
package com.lanlatra.xlabel.util.port;

import java.util.HashMap;
import java.util.Map;

public class BluetoothConstant {

    /**
     * These category strings are the keys of BLUETOOTH_TYPE.
     */
    public final static String COMPUTER = "computer";
    public final static String PHONE = "phone";
    public final static String NETWORKING = "networking";
    public final static String AUDIO_VIDEO = "audioVideo";
    public final static String PERIPHERAL = "peripheral";
    public final static String IMAGING = "imaging";
    public final static String WEARABLE = "wearable";
    public final static String TOY = "toy";
    public final static String HEALTH = "health";
    public final static String UNCATEGORIZED = "uncategorized";
    public final static String BLE = "ble";

    //支持的打印机蓝牙名称前缀
    public final static String PRINTER_MODEL_PREFIX_P203A = "P203A";
    public final static String PRINTER_MODEL_PREFIX_X1 = "X1";
    public final static String PRINTER_MODEL_PREFIX_P11 = "P11";

    //蓝牙设备类型
    public static final Map<String, Integer> BLUETOOTH_TYPE = new HashMap<String, Integer>() {{
        // The map is filled by the instance initializer of an anonymous HashMap subclass, and each
        // of the eleven category keys maps to one integer code.
        put(BLE, 0x0002);
        put(COMPUTER, 0x0100);
        put(PHONE, 0x0200);
        put(NETWORKING, 0x0300);
        put(AUDIO_VIDEO, 0x0400);
        put(PERIPHERAL, 0x0500);
        put(IMAGING, 0x0600);
        put(WEARABLE, 0x0700);
        put(TOY, 0x0800);
        put(HEALTH, 0x0900);
        put(UNCATEGORIZED, 0x1F00);
    }};


    /**
     * Matching uses startsWith against each entry, so any connected name that begins with one of
     * these passes, for example "P11xyz".
     */
    public static final String[] PRINTER_MODEL_PREFIX_LIST = new String[]{PRINTER_MODEL_PREFIX_P203A, PRINTER_MODEL_PREFIX_X1, PRINTER_MODEL_PREFIX_P11};


    //电池电量查询指令
    public static final byte[] BATTERY_LEVEL_QUERY = {0x1F, 0x1B, 0x1F, 0x20, 0x23, (byte) 0x81};

    //设备打印模式查询指令
    public static final byte[] DEVICE_PRINT_MODE_QUERY = {0x1B, 0x76};

    // 设置打印机打印模式指令
    public static final byte[] SET_DEVICE_PRINT_MODE_SMALL_TICKET = {0x0D, 0x0A, 0x1F, 0x1B, 0x1F, 0x02, 0x20, 0x31, 0x0D, 0x0A};
    /**
     * setDevicePrintMode writes this command when mode is 0 and writes the small-ticket command
     * above for any other mode.
     */
    public static final byte[] SET_DEVICE_PRINT_MODE_LABEL = {0x1F, 0x1B, 0x1F, 0x02, 0x20, 0x30, 0x0D, 0x0A};

    //是否支持压缩打印指令查询
    public static final byte[] COMPRESSED_PRINTING_SUPPORTS_QUERYING = {0x10, 0x04, 0x0E};

    /**
     * getPrinterStatus sends this query, and its read callback only logs.
     */
    public static final byte[] PRINTER_STATUS_QUERY = {0x10, 0x04, 0x01,};


}
