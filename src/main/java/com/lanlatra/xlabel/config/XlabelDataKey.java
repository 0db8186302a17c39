/*
 * String constants naming data items passed around the app: element type, template config,
 * content, info and details, logo address, font type, and results of code scanning, image
 * recognition and voice recognition. The side that stores an item and the side that reads it must
 * use the same constant, so editing one of these values changes the key for both at once.
 */
package com.lanlatra.xlabel.config;

public class XlabelDataKey {

    /**
     * 元素类型
     */
    public static final String DATA_ELEMENT_TYPE = "elementType";
    /**
     * 模版配置
     */
    public static final String DATA_TEMPLATE_CONFIG = "data_template_config";
    /**
     * 模版内容
     */
    public static final String DATA_TEMPLATE_CONTENT = "data_template_content";
    /**
     * 模版LOGO地址
     */
    public static final String DATA_LOGO_ADDRESS = "data_logo_address";

    /**
     * 模版信息
     */
    public static final String DATA_TEMPLATE_INFO = "info";
    /**
     * 模版详情
     */
    public static final String DATA_TEMPLATE_DETAILS = "details";
    /**
     * 字体类型
     */
    public static final String DATA_FONT_TYPE = "data_font_type";

    //  扫码识别Key
    public static final String DATA_SCAN_CODE_RESULT = "scan_code_result";//结果
    public static final String DATA_SCAN_CODE_RESULT_TYPE = "scan_code_result_type";//结果类型

    //  自动识别Key
    public static final String DATA_IMAGE_RECT_RESULT = "image_rec_result";


    //  语音识别Key
    public static final String DATA_VOICE_REC_RESULT = "voice_rec_result";//结果


    public static final String DATA_SCAN_CODE_ENTRANCE = "scan_code_entrance";
}
