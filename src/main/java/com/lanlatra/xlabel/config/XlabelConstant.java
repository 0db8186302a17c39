/*
 * Holds the app's shared configuration: server and storage addresses, HTTP header names, numeric
 * codes for label elements, barcodes and print settings, and request codes for activities and
 * permissions. Each field is set when the class loads, and the server addresses pass through
 * server() so that one system property can replace them. The font-size table is filled once, from
 * the language setting stored with Hawk. Static fields initialize in textual order, so the fields
 * built from BASE_URL must stay below it. The one non-final field is unit.
 */
package com.lanlatra.xlabel.config;

import android.os.Environment;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class XlabelConstant {

    /**
     * One setting for the server's address: the system property xlabel.server (e.g.
     * http://127.0.0.1:8888) stands in for every server address of the app; unset, each keeps its own.
     */
    public static String server(String own) {
        // System.getProperty returns its second argument when the key is absent, so with no
        // property set each caller gets its own literal back. With the property set to X,
        // BASE_URL, OSS_ACCESS_END_POINT and the host part of OSS_ACCESS_PATH all become X, and
        // HTTP_SERVICE_URL becomes X + "/api/v2/". The property is read only while the class is
        // loading, so it must be set before any field here is first used.
        return System.getProperty("xlabel.server", own);
    }

    /**
     * Evaluated once at class load. The URL constants below append paths that begin with a slash,
     * so a trailing slash in this value would produce doubled slashes such as "//api/v2/".
     */
    public static final String BASE_URL = server("http://203.0.113.10:8888");

    /**
     * Maps a font-size index from 0 to 20 to the label shown for it, and get() returns null for
     * any other key. The anonymous HashMap subclass fills itself in its instance initializer while
     * the class loads. Only the reference is final, so entries could still be replaced at run
     * time.
     */
    public static final Map<Integer, String> DP_FONT_MAPPING= new HashMap<Integer, String>() {
        {

            // The language setting is read once, during class loading, with 0 as the default when
            // nothing is stored. A language chosen later does not rebuild this table within the
            // same process.
            int TYPE = Hawk.get("language_type",0);

            // Only the value 1, equal to LANGUAGE_SIMPLIFIED_CHINESE, selects the Chinese
            // type-size names. The values 0, 2 and every other value fall through to the point
            // sizes.
            if (TYPE == 1) {
                // Each index names the same size in both branches; for example, index 6 gives 五号
                // here and 10.5pt below.
                put(0, "九号");
                put(1, "八号");
                put(2, "七号");
                put(3, "小六");
                put(4, "六号");
                put(5, "小五");
                put(6, "五号");
                put(7, "小四");
                put(8, "四号");
                put(9, "三号");
                put(10, "小二");
                put(11, "二号");
                put(12, "小一");
                put(13, "一号");
                put(14, "小初");
                // Indexes 15 to 20 repeat the name used for index 14 (36pt), while the point
                // branch still rises through 42pt, 54pt and 63pt to 72pt.
                put(15, "小初");
                put(16, "小初");
                put(17, "小初");
                put(18, "小初");
                put(19, "小初");
                put(20, "小初");
            } else {
                put(0, "4.5pt");
                put(1, "5pt");
                put(2, "5.5pt");
                put(3, "6.5pt");
                put(4, "7.5pt");
                put(5, "9pt");
                put(6, "10.5pt");
                put(7, "12pt");
                put(8, "14pt");
                put(9, "16pt");
                put(10, "18pt");
                put(11, "22pt");
                put(12, "24pt");
                put(13, "26pt");
                put(14, "36pt");
                put(15, "42pt");
                put(16, "54pt");
                put(17, "63pt");
                // Indexes 19 and 20 repeat 72pt, the top of the scale, so every key from 0 to 20
                // has an entry.
                put(18, "72pt");
                put(19, "72pt");
                put(20, "72pt");
            }
        }

    };

    /**
     * Ends with a slash so that endpoint paths can be appended directly without adding a
     * separator.
     */
    public static final String HTTP_SERVICE_URL = BASE_URL + "/api/v2/";

    /**
     * Passed through server() as well, so setting the system property replaces this endpoint with
     * the same value that replaces BASE_URL.
     */
    public static final String OSS_ACCESS_END_POINT = server("oss-cn-shenzhen.aliyuncs.com");

    public static final String OSS_ACCESS_BUCKET_NAME = "xprinter-private";

    /**
     * The trailing slash is added outside server(), so an overriding value should itself end
     * without a slash to avoid a doubled one.
     */
    public static final String OSS_ACCESS_PATH = server("http://img.labelcdn.example") + "/";

    public static final String HTTP_HEADER_ACCESSTOKEN = "accessToken";

    public static final String HTTP_HEADER_LANGUAGE = "Accept-Language";

    public static final String HTTP_HEADER_PLATFORM = "platform";

    public static final String HTTP_PLATFORM_ANDROID = "1";

    /**
     * The agreement and privacy pages come in three pairs (the unsuffixed pair, _E and _K), each
     * built on BASE_URL and so moved together when the property is set.
     */
    public static final String URL_AGREEMENT = BASE_URL + "/agreement.html";

    public static final String URL_PRIVACY = BASE_URL + "/appPrivacy.html";

    public static final String URL_AGREEMENT_E = BASE_URL + "/agreement_english.html";

    public static final String URL_PRIVACY_E = BASE_URL + "/appPrivacy_english.html";

    public static final String URL_AGREEMENT_K = BASE_URL + "/agreement_korean.html";

    public static final String URL_PRIVACY_K = BASE_URL + "/appPrivacy_korean.html";

    public static final int PAGE_SIZE_COMMON = 1;

    public static final int BILL_HEIGH = 200;
    public static final int BILL_HEIGH_1000 =1000;
    public static final int BILL_HEIGH_500 =500;
    public static final int BILL_HEIGH_400 =400;
    /**
     * The rotation angles hold degrees, not indexes: 0, 90, 180 and 270, each 90 apart.
     */
    public static final int ROTATION_ANGLE_0 = 0;

    public static final int ROTATION_ANGLE_90 = 90;

    public static final int ROTATION_ANGLE_180 = 180;

    public static final int ROTATION_ANGLE_270 = 270;

    /**
     * The shape, line, element, QR code and barcode codes each start at 1, so 0 is never one of
     * their values.
     */
    public static final int SHAPE_TYPE_RECTANGLE = 1; // 矩形

    public static final int SHAPE_TYPE_CIRCULAR_RECTANGLE = 2; // 圆角矩形

    public static final int SHAPE_TYPE_OVAL = 3; // 椭圆

    public static final int SHAPE_TYPE_ROUNDNESS = 4; // 圆形

    public static final int LINE_TYPE_FILL = 1; // 实心线

    public static final int LINE_TYPE_DASHED_1 = 2; // 虚线样式1

    public static final int LINE_TYPE_DASHED_2 = 3; // 虚线样式2

    public static final int LINE_TYPE_DASHED_3 = 4; // 虚线样式3

    public static final int LINE_TYPE_DASHED_4 = 5; // 虚线样式4

    public static final int LINE_TYPE_DASHED_5 = 6; // 虚线样式5

    public static final int LINE_TYPE_DASHED_6 = 7; // 虚线样式6

    public static final int LINE_TYPE_DASHED_7 = 8; // 虚线样式7

    public static final int PRINT_DATA_1 = 1;

    public static final int PRINT_DATA_2 = 2;

    public static final int LABEL_RECTANGLE = 1; // 长方形

    public static final int LABEL_ROUNDED_RECTANGLE = 2; // 圆角矩形

    public static final int LABEL_CIRCULAR = 3; // 圆形

    public static final int LABEL_BASE_INDEX = 3;

    public static final int LABEL_BASE_VIEW_COUNT = 5;

    public static final int PRINT_DENSITY_THIN = 1; // 疏

    /**
     * The middle density, 4, lies halfway between the thin value 1 and the dense value 7.
     */
    public static final int PRINT_DENSITY_MIDDLE = 4;

    public static final int PRINT_DENSITY_DENSE = 7; // 密

    /**
     * The element codes run from 1 to 11 without gaps, so a new element type would take 12.
     */
    public static final int ELEMENT_TYPE_TEXT = 1; // 文本

    public static final int ELEMENT_TYPE_BARCODE = 2; // 条形码

    public static final int ELEMENT_TYPE_BG = 3; // 背景

    public static final int ELEMENT_TYPE_LINE = 4; // 线条

    public static final int ELEMENT_TYPE_LOGO = 5; // logo

    public static final int ELEMENT_TYPE_PICTURE = 6; // 图片

    public static final int ELEMENT_TYPE_QRCODE = 7; // 二维码

    public static final int ELEMENT_TYPE_SHAPE = 8; // 形状

    public static final int ELEMENT_TYPE_TIME = 9; // 时间

    public static final int ELEMENT_TYPE_TABLE = 10; // 表格

    public static final int ELEMENT_TYPE_REC = 11; // 图像识别

    public static final int LINE_TYPE_DASHED = 2; // 虚线样式

    public static final int QR_CODE_TYPE_DATA_MATRIX = 1; // DataMatrix2D 类型

    public static final int QR_CODE_TYPE_QR_CODE = 2; // QRCodeiso18004 类型

    public static final int BAR_CODE_TYPE_CODE_128 = 1; // CODE_128

    public static final int BAR_CODE_TYPE_CODE_39 = 2; // CODE_39

    public static final int BAR_CODE_TYPE_CODE_93 = 3; // CODE_93

    public static final int BAR_CODE_TYPE_EAN_13 = 4; // EAN_13

    public static final int BAR_CODE_TYPE_EAN_8 = 5; // EAN_8

    public static final int BAR_CODE_TYPE_ITF_25 = 6; // ITF_25

    public static final int BAR_CODE_TYPE_ITF_14 = 7; // ITF_14

    public static final int BAR_CODE_TYPE_UPC_A = 8; // UPC_A

    public static final int BAR_CODE_TYPE_UPC_E = 9; // UPC_E

    public static final int BAR_CODE_TYPE_CODABAR = 10;

    public static final int BAR_CODE_TYPE_CHINA_POST = 11;

    public static final int BAR_CODE_TYPE_MATRIX_25 = 12;

    public static final int BAR_CODE_TYPE_INDUSTRIAL_25 = 13;

    public static final int GROUP_TYPE_UNKNOWN = 1;

    public static final int GROUP_TYPE_CREATE = 2;

    public static final int GROUP_TYPE_NORMAL = 3;

    public static final int SELECT_MODE_SINGLE = 1;

    public static final int SELECT_MODE_MULTIPLE = 2;

    public static final int LINE_SPACE_1_0 = 1; // 1倍行间距

    public static final int LINE_SPACE_1_2 = 2; // 1.2倍

    public static final int LINE_SPACE_1_5 = 3; // 1.5倍

    public static final int LINE_SPACE_2_0 = 4; // 2倍

    public static final int LINE_SPACE_CUSTOM = 5; // 固定值

    /**
     * Horizontal and vertical alignment both use the values 1 to 4, so a value only has meaning
     * together with the axis it belongs to.
     */
    public static final int ALIGNMENT_H_LEFT = 1;// 水平（左）

    public static final int ALIGNMENT_H_CENTER = 2;// 水平（中）

    public static final int ALIGNMENT_H_RIGHT = 3;// 水平（右）

    public static final int ALIGNMENT_H_STRETCH = 4;// 水平（拉伸）

    public static final int ALIGNMENT_V_TOP = 1; // 垂直（上）

    public static final int ALIGNMENT_V_CENTER = 2; // 垂直（中）

    public static final int ALIGNMENT_V_BOTTOM = 3; // 垂直（下）

    public static final int ALIGNMENT_V_STRETCH = 4; // 垂直（拉伸）

    public static final int TRANSMUTATION_INCREASING=1;// 字体变化，加大

    public static final int TRANSMUTATION_DECREASE=2;//字体变化，变小

    /**
     * Language codes run from 0 to 5. DP_FONT_MAPPING tests only for 1, which is the simplified
     * Chinese value here.
     */
    public static final int LANGUAGE_FOLLOWING_SYSTEM_LANGUAGE = 0; //跟随系统语言

    public static final int LANGUAGE_SIMPLIFIED_CHINESE = 1;

    public static final int LANGUAGE_ENGLISH = 2;

    public static final int LANGUAGE_TRADITIONAL_CHINESE = 3; // 繁体中文

    public static final int LANGUAGE_KOREAN = 4; // 韩语

    public static final int LANGUAGE_JAPANESE = 5; // 日语

    public static final int PRINT_NULL = 0; // 无

    public static final int PRINT_PEEL = 1; // 撕纸

    public static final int PRINT_TEAR = 2; // 撕标

    public static final float LEFT_LABEL_WIDTH = 50;

    public static final float LEFT_LABEL_HEIGHT = 30;

    public static final float MIDDLE_LABEL_WIDTH = 70;

    public static final float MIDDLE_LABEL_HEIGHT = 40;

    public static final float RIGHT_LABEL_WIDTH = 100;

    public static final float RIGHT_LABEL_HEIGHT = 150;

    /**
     * COLOR_MODE_NULL adds 0 as an extra value below the four image modes numbered 1 to 4.
     */
    public static final int COLOR_MODE_NULL = 0;
    public static final int COLOR_MODE_ORIGINAL = 1;// 原色
    public static final int COLOR_MODE_GRAY256 = 2; // 256色灰度
    public static final int COLOR_MODE_BLACK_WHITE = 3; // 黑白
    public static final int COLOR_MODE_FLAT = 4; // 平滑处理

    public static final int PAPER_TYPE_1 = 1;
    public static final int PAPER_TYPE_2 = 2;
    public static final int PAPER_TYPE_3 = 3;
    public static final int PAPER_TYPE_4 = 4;

    public static final int PAPER_TEARING_METHOD_TEAR_OFF =1;//连续裁切
    public static final int PAPER_TEARING_METHOD_STRIPPING=2;//单张剥离
    public static final int PAPER_TEARING_METHOD_CUTTING=3;//单张裁切

    /**
     * The print directions hold degrees, with the same four values as the rotation angles.
     */
    public static final int PRINT_DIRECTION_0 = 0; //打印方向

    public static final int PRINT_DIRECTION_90 = 90;

    public static final int PRINT_DIRECTION_180 = 180;

    public static final int PRINT_DIRECTION_270 = 270;

    public static final int PRINT_MODE_TAG_MODE_TSC_DIRECTIVE = 2; //标签模式打印--TSC指令

    public static final int PRINT_MODE_RECEIPTS_MODEL = 1; //小票模式打印--ESC

    public static final int PRINT_MODE_TAG_MODE_CPCL_DIRECTIVE = 3; //标签模式打印--CPCL指令

    public static final int PRINT_MODE_TAG_MODE_IIN_76 = 4;


    /**
     * Environment.getExternalStorageDirectory() is called once when the class loads, so these
     * three paths keep the storage root found at that moment. Each path ends with a slash so that
     * file names can be appended directly.
     */
    public final static String WX_PATH = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mm/";//微信图片保存文件夹

    public final static String QQ_PATH = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/";//QQ图片保存文件夹

    public final static String DD_PATH = Environment.getExternalStorageDirectory().toString() + "/Dingtalk/";

    // 入口机类型
    public static final int MACHINE_1 = 1;

    public static final int MACHINE_2 = 2;

    public static final int MACHINE_3 = 3;

    // 打印模式
    public static final int PRINTER_MODE_1 = 1;

    public static final int PRINTER_MODE_2 = 2;

    public static final int PRINTER_MODE_3 = 3;

    public static final int PRINTER_MODE_4 = 4;

    // 字体
    public static final int PRINT_FONET_1 = 1;

    public static final int PRINT_FONET_2 = 2;

    public static final int PRINT_FONET_3 = 3;


    public static final String FONT_HARMONY_OS_FILE_NAME = "HarmonyOS.ttf";

    public static final String LOCAL_FONT_FILE_NAME = "xlableLocalFont";

    public static final String FONT_HARMONY_OS_FONT_VALUE = "HarmonyOS Sans SC";

    public static final int FONT_SYSTEM_ID = -1;

    public static final int FONT_HARMONY_OS_ID = -2;

    // 设备 DPI
    public static final int DEVICE_DPI_203 = 1;

    /**
     * Like DEVICE_DPI_203 (which is 1), this is the code 2, not the resolution itself, so it
     * cannot stand in for a dots-per-inch number in arithmetic.
     */
    public static final int DEVICE_DPI_300 = 2;

    public static final int WHITE_MARGIN_0 = 0;

    public static final int WHITE_MARGIN_2 = 2;

    public static final int WHITE_MARGIN_4 = 4;



    // 活动请求码：选择字体文件
    public static final int REQUEST_CODE_SELECT_FONT = 1;

    // 活动请求码：选择图片
    public static final int REQUEST_CODE_SELECT_PICTURE = 2;

    // 活动请求码：选择 logo
    public static final int REQUEST_CODE_SELECT_LOGO = 3;

    // 活动请求码：设置模版配置
    public static final int REQUEST_CODE_SET_TEMPLATE_CONFIG = 4;

    // 活动请求码：打开蓝牙
    public static final int REQUEST_OPEN_BLE = 5;

    // 活动请求码：扫码
    public static final int REQUEST_SCAN_CODE_CONTENT = 6;

    // 活动请求码：语音识别
    public static final int REQUEST_VOICE_REC_CONTENT = 7;

    // 活动请求码：文字识别
    public static final int REQUEST_TEXT_REC_CONTENT = 8;

    /**
     * The activity request codes are 1 to 10, plus 177 and 188. A screen tells its results apart
     * by the code alone in onActivityResult, so each code it starts must differ from the others.
     */
    public static final int REQUEST_CODE_SELECT_EXCEL = 9;

    // 活动请求码：选择条形码
    public static final int REQUEST_CODE_SELECT_BARCODE = 10;

    // 活动请求码：连接打印机
    public static final int REQUEST_CODE_CONNECT_PRINTER = 188;

    // 活动请求码：预览
    public static final int REQUEST_CODE_PREVIEW = 177;

    /**
     * This code and every other request code here stay below 65536. Codes passed through the
     * AndroidX fragment APIs must fit in the lower 16 bits, so a new code should too.
     */
    public static final int REQUEST_PERMISSION_CODE_EXTERNAL_STORAGE = 10000;

    /**
     * The permission codes from 60000 to 60010 use each value in that range exactly once, so the
     * next free value above them is 60011.
     */
    public static final int REQUEST_EXCEL_PERMISSION = 60010;

    // 请求码：存储权限
    public static final int REQUEST_STORAGE_PERMISSION = 60000;

    // 请求码：另存为
    public static final int REQUEST_STORAGE_PERMISSION_SAVE_AS = 60001;

    public static final int REQUEST_ACCESS_COARSE_LOCATION_PERMISSION = 60002;

    // 请求码：语音识别
    public static final int REQUEST_VOICE_REC_PERMISSION = 60003;

    // 请求码：文字识别
    public static final int REQUEST_TEXT_REC_PERMISSION = 60004;

    // 请求码：扫码
    public static final int REQUEST_SCAN_CODE_PERMISSION = 60005;

    // 请求码：存储权限（上传数据）
    public static final int REQUEST_STORAGE_PERMISSION_UPLOAD = 60006;

    //请求码：上传图片识别模板
    public static final int REQUEST_IMAGE_REC_BUILT_PERMISSION = 60008;
    //存储图片权限
    public static final int REQUEST_IMG_PERMISSION = 60009;

    // 请求码：存储权限（search exeel）
    public static final int REQUEST_STORAGE_PERMISSION_SEARCH_EXECL = 60007;


    // 模版修改类型
    public static final int TEMPLATE_EDIT_TYPE_ADD = 1; // 新增

    public static final int TEMPLATE_EDIT_TYPE_DELETE = 2; // 删除

    public static final int TEMPLATE_EDIT_TYPE_CHANGED = 3; // 变化

    public static final int INPUT_DATA_TYPE_1 = 1; // 键盘录入

    public static final int INPUT_DATA_TYPE_2 = 2; // Excel 录入

    public static final int INPUT_DATA_TYPE_3 = 3; // 图像录入

    // 扫码结果类型
    public static final int SCAN_RESULT_TYPE_TEXT = 1; // 文字

    public static final int SCAN_RESULT_TYPE_BARCODE = 2; // 一维码

    public static final int SCAN_RESULT_TYPE_QRCODE = 3; // 二维码

    // 组模式
    public static final int MODE_HISTORY_GROUP = 1; // 历史组

    public static final int MODE_CLOUD_GROUP = 2; // 云组

    public static final int TYPE_EDIT_GROUPS_CREATE = 1; // 编辑组-创建

    public static final int TYPE_EDIT_GROUPS_UPDATE = 2; // 编辑组-修改

    /**
     * The connection kinds are lowercase strings, so a comparison with String.equals must use
     * exactly this case.
     */
    public static final String WIFI = "wifi";

    public static final String BLUETOOTH = "bluetooth";

    public static final String USB = "usb";

    public static final String DEVORPRO = "prod";//开发版或者正式版

    public static final int ERROR_CODE_NO_CONNECT = 1;  //检测未连接打印机

    public static final int ERROR_CODE_PRINT_FAILURE = 2; //打印失败

    public static final String PICTURE_SAVE_DIRECTORY = "xlabel";

     // 纠错级别：L（低）
    public static final int ERROR_CORRECTION_LEVEL_L = 1;

    // 纠错级别：M（中）
    public static final int ERROR_CORRECTION_LEVEL_M = 2;

    // 纠错级别：Q（较高）
    public static final int ERROR_CORRECTION_LEVEL_Q = 3;

    // 纠错级别：H（高）
    public static final int ERROR_CORRECTION_LEVEL_H = 4;

    // 条形码显示文本类型：不显示
    public static final int BAR_CODE_SHOW_TEXT_TYPE_GONE = 1;

    // 条形码显示文本类型：显示在上方
    public static final int BAR_CODE_SHOW_TEXT_TYPE_TOP = 2;

    // 条形码显示文本类型：显示在下方
    public static final int BAR_CODE_SHOW_TEXT_TYPE_BOTTOM = 3;

    // 条形码显示文本类型：显示在上方、下方
    public static final int BAR_CODE_SHOW_TEXT_TYPE_VISIBLE = 3;

    /**
     * 10020 differs from every other request code here and still fits in 16 bits.
     */
    public static final int REQUEST_EXCEL_LIST = 10020;

    /**
     * The only non-final field: any code can reassign it, and its value is shared across the
     * process, starting at 0 each time the class loads.
     */
    public static int unit = 0;

}
