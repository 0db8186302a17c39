/*
 * String keys under which the app saves and reads values with Hawk: user session and id, unit,
 * language, printer and template settings, print offsets, compression switches, PDF print
 * settings, a history list and watermark settings. A stored value is found only by the exact key
 * string, so renaming or changing the case of a value leaves existing saved data unreachable.
 */
package com.lanlatra.xlabel.config;

public class XlabelHawkKey {
    /**
     * 备注：用户访问令牌
     */
    public static final String USER_ACCESS_TOKEN = "access_token";

    /**
     * 备注：用户ID
     */
    public static final String USER_ID = "user_id";

    /**
     * 备注：记录单位
     */
    public static final String UNIT = "unit";

    /**
     * 备注：App语言类型
     */
    public static final String LANGUAGE_TYPE = "language_type";

    public static final String PRITER_AFTER_SET = "priter_after_set";

    /**
     * Template width and height use separate keys whose values are in capitals; since lookup
     * matches exactly, the case must be kept as written.
     */
    public static final String TEMPLATE_WIDTH = "TEMPLATE_WIDTH";

    public static final String TEMPLATE_HEIGHT = "TEMPLATE_HEIGHT";

    /**设备 DPI缓存*/
    public static final String DEVICE_DPI = "device_dpi";
    public static final String DEVICE_PRINT_MODE = "device_print_mode";
    public static final String WIFI_IP_LIST = "wifi_ip_list";

    /**垂直偏移缓存 KEY*/
    public static final String V_OFFSET = "v_offset";

    /**水平偏移缓存 KEY*/
    public static final String H_OFFSET = "h_offset";

    /**图片压缩缓存 KEY*/
    public static final String IMAGE_COMPRESSION_ENABLED = "image_compression_enabled";

    /**TSC压缩缓存 KEY*/
    public static final String TSC_COMPRESSION_ENABLED = "tsc_compression_enabled";

    /**
     * Value written in capitals like the key name, unlike the lower-case keys above; both styles
     * must stay as they are.
     */
    public static final String HIDDEN_BLUETOOTH_TYPE = "HIDDEN_BLUETOOTH_TYPE";

    /**
     * PDF print settings are kept one value per key; only the first key here is lower-case, the
     * rest match their names in capitals.
     */
    public static final String PDF_INIT_SIZE = "pdf_init_size";
    public static final String PDF_PRINT_MODE = "PDF_PRINT_MODE";
    public static final String PDF_H_OFFSET = "PDF_H_OFFSET";
    public static final String PDF_V_OFFSET = "PDF_V_OFFSET";
    public static final String PDF_LEFT = "PDF_LEFT";
    public static final String PDF_TOP = "PDF_TOP";
    public static final String PDF_RIGHT = "PDF_RIGHT";
    public static final String PDF_BOTTOM = "PDF_BOTTOM";
    public static final String PDF_WIDTH = "PDF_WIDTH";
    public static final String PDF_HEIGHT = "PDF_HEIGHT";
    public static final String PDF_MACHINE_TYPE = "PDF_MACHINE_TYPE";
    public static final String PDF_PAPER_TEARING_METHOD = "PDF_PAPER_TEARING_METHOD";
    public static final String PDF_PAPER_TYPE = "PDF_PAPER_TYPE";
    public static final String PDF_PRINTING_DIRECTION = "PDF_PRINTING_DIRECTION";
    public static final String PDF_PRINT_DENSITY = "PDF_PRINT_DENSITY";
    /**
     * Black label offset and gap are stored apart, so each is read and written on its own key.
     */
    public static final String PDF_BLACK_LABEL_PAPER_OFFSET = "PDF_BLACK_LABEL_PAPER_OFFSET";
    public static final String PDF_BLACK_LABEL_PAPER_GAP = "PDF_BLACK_LABEL_PAPER_GAP";

    //历史列表
    public static final String HISTORY_LIST = "history_list";

    // 缝隙纸模式
    public static final String PDF_GAP_PAPER_CREVICE = "PDF_GAP_PAPER_CREVICE";

    /**
     * One key for the watermark settings, kept apart from the other PDF keys.
     */
    public static final String PDF_WATERMARK_SETTINGS = "PDF_WATERMARK_SETTINGS";
}
