/*
 * Turns template, print and component-edit events into analytics reports passed to
 * UMDataBurialPointUtil. The event methods read a TemplateConfigBean, map numeric codes such as
 * paper type, machine type, print language and density to fixed Chinese labels, and forward
 * everything as strings in the order the matching UMDataBurialPointUtil method takes.
 * childrenProportion sends per-type component counts and percentages, routed by machine type.
 * labelAttributeChange dispatches on the same type codes to handlers that compare old and new JSON
 * properties and report only the first field that differs. No state is kept between calls.
 */
package com.lanlatra.xlabel.util.um.buriedpoint_1_0;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.BarcodeTypeBean;
import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.util.TextSizeUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.posprinter.utils.PosPrinterDev;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * @Description xlabel安卓 优盟数据统计_模板模块
 */
public class TemplateDataBurialPointUtil {


    /**
     * 获取用时，按五为单位向上取整，最小为1
     *
     * @param time 用时
     */
    public static long getUseTime(long time) {
        // Counts how many blocks of five the time spans, with a partial block counting as a whole
        // one and the result never below 1. Example: 12 gives 12 % 5 = 2, so 12 / 5 + 1 = 3; 10
        // divides evenly and gives 2; 0 gives 0, which Math.max raises to 1. Every method below
        // that sends a use time passes it through here first.
        if (time % 5 != 0) {
            return Math.max(1, (time / 5) + 1);
        }
        return Math.max(1, (time / 5));
    }

    /**
     * 检测参数是否全部为空
     *
     * @param value
     * @return 全部为空时返回true
     */
    public static boolean inspectValueExistNull(String... value) {
        // Returns true only when every argument is null or empty, and also for an empty argument
        // list. The attribute handlers pass the changed-item label first, then the detail values.
        // They skip the report only when nothing at all was set, that is, when no comparison
        // branch matched. A set label with blank details still counts as not empty and is
        // reported.
        return Arrays.stream(value).allMatch(s -> TextUtils.isEmpty(s));
    }


    /**
     * 根据字体ID获取字体名称
     *
     * @param fontType
     * @return
     */
    public static String getFontName(int fontType) {
        // Looks up the font row whose fontId equals the given id and returns its stored name. With
        // no row, -1 maps to the system_font string resource and any other id maps to the other
        // default font string resource. Example: id 7 with no stored row returns the second
        // default name, not the system font name.
        FontDataBean fontData = LitePal.where("fontId=?", String.valueOf(fontType)).findFirst(FontDataBean.class);
        if (fontData != null) {
            return fontData.getFontName();
        }
        //获取默认字体
        return MainApplication.getInstance().getString(fontType == -1 ? R.string.system_font : R.string.harmony_os_font);
    }

    /**
     * 打印机-本地行业模板-打印点击事件
     *
     * @param newTemp                     新模板
     * @param isLocal                     是否是本地模板
     * @param totalDrawingBoardLabelCount 已添加标签数量
     * @param totalPrintCount             打印次数
     */
    public static void print(TemplateConfigBean newTemp, boolean isLocal, int totalDrawingBoardLabelCount, int printLanguage
            , int printDensity, int totalPrintCount, int sendDataSize, boolean success) {
        //查找当前打印机的分辨率
        int dpi = Hawk.get("device_dpi", 1);
        // The resolution is read from the device_dpi Hawk key, default 1, and is sent as 203 for 1
        // and 300 for any other value, or as an empty string when printLanguage is 4. The port
        // type is sent as 蓝牙 for Bluetooth, USB for USB and WIFI for every other value. Density 1
        // is sent as 淡, 4 as 中 and any other value as 浓.
        PosPrinterDev.PortType portType = XlabelPrintUtil.getInstance().getPortType();
        int paperType = newTemp.getPaperType();
        // The ternaries in the report map paper type 1 to 间隙纸, 2 to 连续纸 and anything else to 黑标纸.
        // They map machine type 1 to 标签, 2 to 票据 and anything else to 76针打. The same three-way
        // mappings recur in every template event below.
        int machineType = newTemp.getMachineType();
        String printLan;
        // Codes 1 and 4 both report ESC, 2 reports TSC, and every other code, including unknown
        // ones, falls through to ZPL. For a local template the id argument is String.valueOf of a
        // null String, so the literal text null is sent. Arguments are positional: getvOffset
        // fills the slot before gethOffset, and the copy count is always the constant 1.
        if (printLanguage == 1 || printLanguage == 4) {
            printLan = "ESC";
        } else if (printLanguage == 2) {
            printLan = "TSC";
        } else {
            printLan = "ZPL";
        }
        //上报数据：模板ID、模板类型、打印语言、分辨率、连接方式、连接设备名、打印浓度、画板宽、画板高、纸张类型、打印机型号、打印方向、每次打印标签数量、标签间隙、黑标纸偏移量、黑标纸间隙；间隙-黑标类型使用,间隙-间隙纸类型使用、已添加标签数量、长偏移、宽偏移、打印次数、可发送数据量、打印份数、是否成功
        UMDataBurialPointUtil.print(String.valueOf(isLocal ? null : String.valueOf(newTemp.getTemplateId())), isLocal ? "用户模板":"行业模板", printLan,printLanguage == 4 ? "" : dpi == 1 ? "203" : "300"
                , portType == PosPrinterDev.PortType.Bluetooth ? "蓝牙" : portType == PosPrinterDev.PortType.USB ? "USB" : "WIFI", "蓝牙:" + XlabelPrintUtil.getInstance().getConnectedBleName()
                , printDensity == 1 ? "淡" : printDensity == 4 ? "中" : "浓", String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸"
                , machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打", String.valueOf(newTemp.getPrintDirection()), String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap())
                , String.valueOf(newTemp.getBlackLabelOffset()), String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(totalDrawingBoardLabelCount), String.valueOf(newTemp.getvOffset()), String.valueOf(newTemp.gethOffset())
                , String.valueOf(totalPrintCount), String.valueOf(sendDataSize), "1", success ? "是" : "否");
    }

    /**
     * 保存-【模板】
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param useTime 用时
     */
    public static void saveTemplate(TemplateConfigBean newTemp, int size, boolean isSuccess, String errorMessage, long useTime) {
        // Sends the template's size, paper and machine labels, layout numbers, child element
        // count, success flag as 是 or 否, the error message as given, and the use time bucketed by
        // getUseTime. No template id is sent, unlike the edit and save-as variants.
        int paperType = newTemp.getPaperType();
        int machineType = newTemp.getMachineType();
        // Argument order must match UMDataBurialPointUtil.saveTemplate exactly, because every
        // field is a plain String and a swapped pair would still compile.
        UMDataBurialPointUtil.saveTemplate(String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸"
                , machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打", String.valueOf(newTemp.getPrintDirection()), String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap())
                , String.valueOf(newTemp.getBlackLabelOffset()), String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), isSuccess ? "是" : "否"
                , errorMessage, String.valueOf(getUseTime(useTime)));
    }

    /**
     * 数据统计-【模板】-无需保存-保存事件
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param type    判定模板为创建还是编辑
     * @param useTime 用时
     */
    public static void noSaveTemplate(int type, TemplateConfigBean newTemp, int size, boolean isSuccess, long useTime, boolean local) {
        // type 0 is reported as 创建 and any other value as 编辑. When local is true the template id
        // becomes the text null, as in print.
        int paperType = newTemp.getPaperType();
        int machineType = newTemp.getMachineType();
        // The same layout fields as saveTemplate are sent, but without an error message. The
        // create-or-edit label comes before the success flag and use time.
        UMDataBurialPointUtil.noSaveTemplate(String.valueOf(local ? null : String.valueOf(newTemp.getTemplateId())), String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" :
                paperType == 2 ? "连续纸" : "黑标纸", machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打", String.valueOf(newTemp.getPrintDirection())
                , String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap()), String.valueOf(newTemp.getBlackLabelOffset())
                , String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), type == 0 ? "创建" : "编辑", isSuccess ? "是" : "否", String.valueOf(getUseTime(useTime)));
    }

    /**
     * 数据统计-【模板】-创建模板-打印事件
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param useTime 用时
     */
    public static void printClickForCreateTemplate(TemplateConfigBean newTemp, int size, long useTime) {
        // Reports a print click on a newly created template. It sends no template id and no
        // success flag, only the layout fields, child count and bucketed use time.
        int paperType = newTemp.getPaperType();
        int machineType = newTemp.getMachineType();
        // Each numeric getter is wrapped in String.valueOf, so a zero gap or offset is sent as the
        // text 0 rather than being left out.
        UMDataBurialPointUtil.printClickForCreateTemplate(String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" :
                paperType == 2 ? "连续纸" : "黑标纸", machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打", String.valueOf(newTemp.getPrintDirection())
                , String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap()), String.valueOf(newTemp.getBlackLabelOffset())
                , String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), String.valueOf(getUseTime(useTime)));
    }

    /**
     * 数据统计-【模板】-编辑模板-打印事件
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param useTime 用时
     */
    public static void printClickForEditTemplate(TemplateConfigBean newTemp, int size, long useTime,boolean local) {
        // Same fields as printClickForCreateTemplate, plus the template id in front. When local is
        // true, that id is the text null.
        int paperType = newTemp.getPaperType();
        int machineType = newTemp.getMachineType();
        // The id is produced by String.valueOf on a String-typed ternary. A local template
        // therefore yields the four-character string null, never a Java null.
        UMDataBurialPointUtil.printClickForEditTemplate(String.valueOf(local ? null : String.valueOf(newTemp.getTemplateId())), String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" :
                paperType == 2 ? "连续纸" : "黑标纸", machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打", String.valueOf(newTemp.getPrintDirection())
                , String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap()), String.valueOf(newTemp.getBlackLabelOffset())
                , String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), String.valueOf(getUseTime(useTime)));

    }

    /**
     * 数据统计-【模板】-创建-另存为新模板-保存事件
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param useTime 用时
     */
    public static void saveAsTemplate(TemplateConfigBean newTemp, int size, boolean isSuccess, String errorMessage, long useTime, boolean isLocal) {
        // Save-as report. It is the saveTemplate field set with the template id prepended, and
        // that id is the text null when isLocal is true.
        int paperType = newTemp.getPaperType();
        int machineType = newTemp.getMachineType();
        // The success flag is 是 or 否, and errorMessage is passed through unchanged, so a null
        // message reaches the reporter as null.
        UMDataBurialPointUtil.saveAsTemplate(String.valueOf(isLocal ? null : String.valueOf(newTemp.getTemplateId())), String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" :
                paperType == 2 ? "连续纸" : "黑标纸", machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打", String.valueOf(newTemp.getPrintDirection())
                , String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap()), String.valueOf(newTemp.getBlackLabelOffset())
                , String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), isSuccess ? "是" : "否",
                errorMessage, String.valueOf(getUseTime(useTime)));
    }

    /**
     * 数据统计-【模板】-创建-模板-更新-数据
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param useTime 用时
     */
    public static void updateTemplate(TemplateConfigBean newTemp, int size, boolean isSuccess, String errorMessage, long useTime) {
        // Update report with the same fields and order as saveTemplate, again without a template
        // id.
        int paperType = newTemp.getPaperType();
        int machineType = newTemp.getMachineType();
        // The use time is bucketed through getUseTime. Example: 23 becomes 5, from 23 / 5 = 4 plus
        // one for the remainder of 3.
        UMDataBurialPointUtil.updateTemplate(String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" :
                paperType == 2 ? "连续纸" : "黑标纸", machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打", String.valueOf(newTemp.getPrintDirection())
                , String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap()), String.valueOf(newTemp.getBlackLabelOffset())
                , String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), isSuccess ? "是" : "否",
                errorMessage, String.valueOf(getUseTime(useTime)));

    }

    /**
     * 业务模板-保存事件
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param useTime 用时
     */
    public static void saveBusinessTemplate(TemplateConfigBean newTemp, int size, boolean isSuccess, String errorMessage, long useTime, boolean local) {
        // Sends the print language instead of the machine type. That language is read from the
        // stored device setting, not from the template.
        int paperType = newTemp.getPaperType();
        // The device_print_mode Hawk key defaults to 2 when nothing is stored, so a fresh install
        // reports TSC.
        int printLanguage = Hawk.get("device_print_mode", 2);
        String printLan;
        // The same code mapping as in print: 1 or 4 gives ESC, 2 gives TSC, and anything else
        // gives ZPL.
        if (printLanguage == 1 || printLanguage == 4) {
            printLan = "ESC";
        } else if (printLanguage == 2) {
            printLan = "TSC";
        } else {
            printLan = "ZPL";
        }
        // The print language takes the slot where the other template events send the machine
        // label. The template id is the text null for local templates.
        UMDataBurialPointUtil.saveBusinessTemplate(String.valueOf(local ? null : String.valueOf(newTemp.getTemplateId())), String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" :
                paperType == 2 ? "连续纸" : "黑标纸", printLan, String.valueOf(newTemp.getPrintDirection())
                , String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap()), String.valueOf(newTemp.getBlackLabelOffset())
                , String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), isSuccess ? "是" : "否",
                errorMessage, String.valueOf(getUseTime(useTime)));
    }


    /**
     * 分享模板-保存事件
     *
     * @param newTemp 新模板
     * @param size    子元素数量
     * @param useTime 用时
     */
    public static void saveShareTemplate(TemplateConfigBean newTemp, int size, boolean isSuccess, String errorMessage, long useTime, boolean local) {
        // Same logic and field order as saveBusinessTemplate, differing only in the reporter
        // method called.
        int paperType = newTemp.getPaperType();
        // The print mode is read again here rather than shared, so each call reflects the setting
        // stored at that moment. The default is again 2.
        int printLanguage = Hawk.get("device_print_mode", 2);
        String printLan;
        if (printLanguage == 1 || printLanguage == 4) {
            printLan = "ESC";
        } else if (printLanguage == 2) {
            printLan = "TSC";
        } else {
            printLan = "ZPL";
        }
        // The argument positions must line up with UMDataBurialPointUtil.saveShareTemplate, with
        // the print language fifth.
        UMDataBurialPointUtil.saveShareTemplate(String.valueOf(local ? null : String.valueOf(newTemp.getTemplateId())), String.valueOf(newTemp.getWidth()), String.valueOf(newTemp.getHeight()), paperType == 1 ? "间隙纸" :
                paperType == 2 ? "连续纸" : "黑标纸", printLan, String.valueOf(newTemp.getPrintDirection())
                , String.valueOf(newTemp.getLabelNum()), String.valueOf(newTemp.getLabelGap()), String.valueOf(newTemp.getBlackLabelOffset())
                , String.valueOf(newTemp.getBlackLabelGap()), String.valueOf(newTemp.getGap()), String.valueOf(size), isSuccess ? "是" : "否",
                errorMessage, String.valueOf(getUseTime(useTime)));
    }


    /**
     * 标签 文本 条码 二维码 线条 logo 图片 时间 表格 圆形 矩形 各类型组件数量占比点击事件
     *
     * @param labelChildren 类型 数量
     */
    public static void childrenProportion(Map<Integer, Integer> labelChildren, int machineType) {

        // Keys are the per-type names written in the switch below. Values are Integer counts and
        // String percentages, so each type adds two entries. Types with no case, such as code 3,
        // add nothing. An empty input leaves the map empty but it is still sent.
        Map<String, Object> map = new HashMap<>();
        //总数量
        float labelCount = labelChildren.values().parallelStream().mapToInt(e -> e).sum();
        // The total is summed over all entries, including types the switch ignores. Those unlisted
        // types still lower the percentage of the listed ones.
        int type;
        int count;//数量
        //数量占比
        String proportion;
        // Each entry is processed independently. A type code appears at most once as a map key, so
        // no output key is written twice.
        for (Map.Entry<Integer, Integer> item : labelChildren.entrySet()) {
            type = item.getKey();
            //数量
            count = item.getValue();
            //数量占比
            proportion = String.valueOf((int) ((count / labelCount) * 100));
            // The percentage divides by the float total and truncates toward zero. Example: 1 of 3
            // gives 33.33…, which becomes 33, so the reported percentages can sum to less than
            // 100. If every count is 0, 0 / 0.0f is NaN and the int cast yields 0.
            switch (type) {
                //文本
                case 1:
                    map.put("text_count", count);
                    map.put("text_proportion", proportion);
                    break;
                //二维码
                case 7:
                    map.put("QRCode_count", count);
                    map.put("QRCode_proportion", proportion);
                    break;
                //条码
                case 2:
                    map.put("barcode_count", count);
                    map.put("barcode_proportion", proportion);
                    break;
                //线条
                case 4:
                    map.put("line_count", count);
                    map.put("line_proportion", proportion);
                    break;
                //表格
                case 10:
                    map.put("table_count", count);
                    map.put("table_proportion", proportion);
                    break;
                //圆形
                case 8:
                    map.put("circle_count", count);
                    map.put("circle_proportion", proportion);
                    break;
                //矩形
                case 11:
                    map.put("rectangle_count", count);
                    map.put("rectangle_proportion", proportion);
                    break;
                //图片
                case 6:
                    map.put("image_count", count);
                    map.put("image_proportion", proportion);
                    break;
                //logo
                case 5:
                    map.put("logo_count", count);
                    map.put("logo_proportion", proportion);
                    break;
                //时间
                case 9:
                    map.put("time_count", count);
                    map.put("time_proportion", proportion);
                    break;
                default:
                    break;
            }
        }
        // Machine type 1 sends to the label report, 2 to the receipt report, and 3 to the
        // dot-matrix report. Any other value builds the map but sends nothing.
        if (machineType == 1) {
            UMDataBurialPointUtil.labelChildrenProportion(map);
        } else if (machineType == 2) {
            UMDataBurialPointUtil.receiptChildrenProportion(map);
        } else if (machineType == 3) {
            UMDataBurialPointUtil.dotMatrixAndChildren(map);
        }
    }

    /**
     * 标签内组件 都有哪些属性，都属性是怎么样的搭配使用
     *
     * @param labelType 组件类型
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    public static void labelAttributeChange(int labelType, JSONObject oldParams, JSONObject newParams) {

        // The type codes match those in childrenProportion: 1 text, 2 barcode, 4 line, 5 logo, 6
        // picture, 7 QR code, 8 circle, 9 time, 10 table, 11 rectangle. Any other code is ignored.
        // Both JSON objects must hold the keys the chosen handler reads, or it stops at the first
        // missing one.
        switch (labelType) {
            //组件  文本
            case 1:
                textLabelAttributeChange(oldParams, newParams);
                break;
            //条码
            case 2:
                barCodeLabelAttributeChange(oldParams, newParams);
                break;
            //二维码
            case 7:
                qrCodeLabelAttributeChange(oldParams, newParams);
                break;
            //时间
            case 9:
                timeLabelAttributeChange(oldParams, newParams);
                break;
            //表格
            case 10:
                tableLabelAttributeChange(oldParams, newParams);
                break;
            //线条
            case 4:
                lineLabelAttributeChange(oldParams, newParams);
                break;
            //Logo
            case 5:
                logoLabelAttributeChange(oldParams, newParams);
                break;
            //Picture 图片
            case 6:
                pictureLabelAttributeChange(oldParams, newParams);
                break;
            //圆形
            case 8:
                circleLabelAttributeChange(oldParams, newParams);
                break;
            //矩形
            case 11:
                rectangleLabelAttributeChange(oldParams, newParams);
                break;
            default:
                break;

        }

    }

    private static void tableLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
    }

    /**
     * 组件  圆角矩形
     * 当圆角矩形的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void rectangleLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // The checks run in a fixed order and only the first differing property is reported. If
        // fill and width both changed, only 填充类型 is sent. Sizes are compared with exact double
        // equality.
        try {
            String itemChange = "", fill = "";
            // getBoolean and getDouble throw JSONException when a key is absent. The catch below
            // then prints the trace and nothing is reported.
            if (oldParams.getBoolean("fill") != newParams.getBoolean("fill")) {
                itemChange = "填充类型";
                fill = newParams.getBoolean("fill") ? "填充" : "无";
            } else if (oldParams.getDouble("height") != newParams.getDouble("height")) {
                itemChange = "高度";
            } else if (oldParams.getDouble("width") != newParams.getDouble("width")) {
                itemChange = "宽度";
            } else if (oldParams.getDouble("borderWidth") != newParams.getDouble("borderWidth")) {
                itemChange = "线条粗细";
            } else if (oldParams.getDouble("cornerWidth") != newParams.getDouble("cornerWidth")) {
                itemChange = "圆角";
            }
            // 模块化上报数据
            if (inspectValueExistNull(itemChange, fill)) {
                // Only when no branch matched are both strings still empty. Changes to height,
                // width, border or corner set just the label and still report.
                return;
            }
            // fill is sent as 填充 or 无 only when the fill flag itself changed, and is empty
            // otherwise.
            UMDataBurialPointUtil.rectangleAttributeChange(itemChange, fill);
        } catch (JSONException e) {
            // A missing or wrongly typed property ends the comparison silently, apart from the
            // printed stack trace.
            e.printStackTrace();
        }

    }

    /**
     * 组件  圆形
     * 当圆形的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void circleLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Same first-difference scheme as the rectangle, without the corner check. Its border
        // change is labelled 线条宽度 rather than 线条粗细.
        try {
            String itemChange = "", fill = "";
            // Fill is checked first, so a fill toggle masks any size change made in the same edit.
            if (oldParams.getBoolean("fill") != newParams.getBoolean("fill")) {
                itemChange = "填充类型";
                fill = newParams.getBoolean("fill") ? "填充" : "无";
            } else if (oldParams.getDouble("height") != (newParams.getDouble("height"))) {
                itemChange = "高度";
            } else if (oldParams.getDouble("width") != newParams.getDouble("width")) {
                itemChange = "宽度";
            } else if (oldParams.getDouble("borderWidth") != newParams.getDouble("borderWidth")) {
                itemChange = "线条宽度";
            }
            // 模块化上报数据
            if (inspectValueExistNull(itemChange, fill)) {
                // Returns when the properties compared equal, so an edit to any property not
                // checked here is never reported.
                return;
            }
            // The fill text is filled only for a fill change. Height, width and border changes are
            // reported with an empty fill.
            UMDataBurialPointUtil.circleAttributeChange(itemChange, fill);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 组件  图片
     * 当图片的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void pictureLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        //颜色模式  1 原始颜色 2 256灰度 3 黑白双色 4 半调
        try {
            // One detail slot per possible change. At most one of them is filled, matching
            // whichever property differed first.
            String itemChange = "", tile = "", colorMode = "", rotationAngle = "", grayValue = "";
            // Order of checks: tile, colorMode, rotationAngle, grayValue. getInt and getBoolean
            // require each key to be present in both objects.
            if (oldParams.getBoolean("tile") != newParams.getBoolean("tile")) {
                itemChange = "缩放模式";
                tile = newParams.getBoolean("tile") ? "平铺" : "无";
            } else if (oldParams.getInt("colorMode") != (newParams.getInt("colorMode"))) {
                // colorMode values 1 to 4 map to the names in the comment above. Any other value
                // leaves the detail empty, but the label is already set, so the change is still
                // reported.
                itemChange = "颜色模式";
                colorMode = newParams.getInt("colorMode") == 1 ? "原始颜色" : newParams.getInt("colorMode") == 2 ? "256灰度" :
                        newParams.getInt("colorMode") == 3 ? "黑白双色" : newParams.getInt("colorMode") == 4 ? "半调" : "";
            } else if (oldParams.getInt("rotationAngle") != newParams.getInt("rotationAngle")) {
                itemChange = "旋转角度";
                rotationAngle = String.valueOf(newParams.getInt("rotationAngle"));

            } else if (oldParams.getInt("grayValue") != newParams.getInt("grayValue")) {
                itemChange = "灰度阈值";
                grayValue = String.valueOf(newParams.getInt("grayValue"));
            }
            // 模块化上报数据
            if (inspectValueExistNull(itemChange, tile, colorMode, rotationAngle, grayValue)) {
                // Skips only when none of the four properties differed.
                return;
            }
            // The same argument set is used by the logo handler, but this one reports through
            // imageAttributeChange.
            UMDataBurialPointUtil.imageAttributeChange(itemChange, tile, colorMode, rotationAngle, grayValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 组件  logo
     * 当logo的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void logoLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        //颜色模式  1 原始颜色 2 256灰度 3 黑白双色 4 半调
        try {
            // Identical comparison logic to the picture handler. A maintainer changing one will
            // usually need the same change in the other, since both read the same keys.
            String itemChange = "", tile = "", colorMode = "", rotationAngle = "", grayValue = "";
            // Tile is compared first. Example: tile switching on sends 缩放模式 with 平铺, and ignores
            // any simultaneous rotation.
            if (oldParams.getBoolean("tile") != newParams.getBoolean("tile")) {
                itemChange = "缩放模式";
                tile = newParams.getBoolean("tile") ? "平铺" : "无";
            } else if (oldParams.getInt("colorMode") != (newParams.getInt("colorMode"))) {
                itemChange = "颜色模式";
                // Unknown colorMode codes give an empty name while still reporting 颜色模式.
                colorMode = newParams.getInt("colorMode") == 1 ? "原始颜色" : newParams.getInt("colorMode") == 2 ? "256灰度" :
                        newParams.getInt("colorMode") == 3 ? "黑白双色" : newParams.getInt("colorMode") == 4 ? "半调" : "";
            } else if (oldParams.getInt("rotationAngle") != newParams.getInt("rotationAngle")) {
                itemChange = "旋转角度";
                rotationAngle = String.valueOf(newParams.getInt("rotationAngle"));

            } else if (oldParams.getInt("grayValue") != newParams.getInt("grayValue")) {
                itemChange = "灰度阈值";
                grayValue = String.valueOf(newParams.getInt("grayValue"));

            }
            // 模块化上报数据
            if (inspectValueExistNull(itemChange, tile, colorMode, rotationAngle, grayValue)) {
                return;
            }
            // Reports through logoAttributeChange, with the five strings in the same order as the
            // picture report.
            UMDataBurialPointUtil.logoAttributeChange(itemChange, tile, colorMode, rotationAngle, grayValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 组件  线条
     * 当线条的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void lineLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Compares in the order lineType, rotationAngle, height, width. Here height is treated as
        // the line's thickness, so a height change is reported as 线条粗细.
        try {
            String itemChange = "", lineType = "", rotationAngle = "";
            // lineType 1 is reported as 实线 and any other value as 虚线.
            if (oldParams.getInt("lineType") != newParams.getInt("lineType")) {
                itemChange = "线条类型";
                // The rotation angle is sent as the new integer value. Example: a change from 0 to
                // 90 sends 90.
                lineType = newParams.getInt("lineType") == 1 ? "实线" : "虚线";
            } else if (oldParams.getInt("rotationAngle") != newParams.getInt("rotationAngle")) {
                itemChange = "线条角度";
                rotationAngle = String.valueOf(newParams.getInt("rotationAngle"));
            } else if (oldParams.getDouble("height") != newParams.getDouble("height")) {
                itemChange = "线条粗细";
            } else if (oldParams.getDouble("width") != newParams.getDouble("width")) {
                itemChange = "宽度";
            }
            // 模块化上报数据
            if (inspectValueExistNull(itemChange, lineType, rotationAngle)) {
                return;
            }
            // Height and width changes carry only the label, with empty type and angle.
            UMDataBurialPointUtil.lineAttributeChange(itemChange, lineType, rotationAngle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 组件  时间
     * 当时间组件的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void timeLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Up to eleven properties are compared in order, and only the first one that differs is
        // reported. hAlignment is checked only when both objects contain it, so a time component
        // without alignment does not throw there. The later keys, from wordSpace to timeMigration,
        // must still be present.
        try {
            // Every detail defaults to empty. inspectValueExistNull then treats the unmatched case
            // as nothing changed.
            String itemChange = "", dateFormat = "", timeFormat = "", fontType = "", textSize = "",
                    hAlignment = "", wordSpace = "", linesSpace = "", bold = "", italic = "", underline = "";
            // TextUtils.equals treats two nulls as equal. getString throws when the key is
            // missing, which ends the method through the catch.
            if (!TextUtils.equals(oldParams.getString("dateFormat"), newParams.getString("dateFormat"))) {
                itemChange = "日期格式";
                // The new pattern is sent only when it contains MM. Otherwise 无 is sent, so a
                // pattern with no month part reports as no date.
                dateFormat = newParams.getString("dateFormat").contains("MM") ? newParams.getString("dateFormat") : "无";
            } else if (!TextUtils.equals(oldParams.getString("timeFormat"), newParams.getString("timeFormat"))) {
                itemChange = "时间格式";
                // A time pattern counts as present only when it contains a colon. Anything else is
                // reported as 无.
                timeFormat = newParams.getString("timeFormat").contains(":") ? newParams.getString("timeFormat") : "无";
            } else if (oldParams.getInt("fontType") != newParams.getInt("fontType")) {
                itemChange = "字体";
                // The font name comes from getFontName, so an id with no stored font row reports
                // one of the two default names.
                fontType = getFontName(newParams.getInt("fontType"));
            } else if (oldParams.getDouble("textSize") != newParams.getDouble("textSize")) {
                itemChange = "字体大小";
                // The size goes through two steps: TextSizeUtil.getCurrentProcess turns the float
                // size into a key, and DP_FONT_MAPPING turns that key into the reported font size
                // text.
                textSize = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess((float) newParams.getDouble("textSize")));
            } else if (oldParams.has("hAlignment") && newParams.has("hAlignment") && oldParams.getInt("hAlignment") != newParams.getInt("hAlignment")) {
                itemChange = "对齐方式";
                hAlignment = newParams.getInt("hAlignment") == 1 ? "左对齐" : newParams.getInt("hAlignment") == 2 ? "居中对齐" : "右对齐";
            } else if (oldParams.getDouble("wordSpace") != newParams.getDouble("wordSpace")) {
                itemChange = "字间距";
                // The spacing is truncated to an int before sending. Example: 2.7 is sent as 2.
                wordSpace = String.valueOf((int) newParams.getDouble("wordSpace"));
            } else if (oldParams.getDouble("linesSpace") != newParams.getDouble("linesSpace")) {
                itemChange = "行间距";
                linesSpace = String.valueOf((int) newParams.getDouble("linesSpace"));
            } else if (oldParams.getBoolean("bold") != newParams.getBoolean("bold")) {
                itemChange = "粗体";
                bold = newParams.getBoolean("bold") ? "是" : "否";
            } else if (oldParams.getBoolean("italic") != newParams.getBoolean("italic")) {
                itemChange = "斜体";
                italic = newParams.getBoolean("italic") ? "是" : "否";
            } else if (oldParams.getBoolean("underline") != newParams.getBoolean("underline")) {
                itemChange = "下划线";
                underline = newParams.getBoolean("underline") ? "是" : "否";
            } else if (oldParams.getDouble("timeMigration") != newParams.getDouble("timeMigration")) {
                // A date offset change sends only the label, with every detail empty.
                itemChange = "日期偏移";
            }
            // 模块化上报数据
            if (inspectValueExistNull(itemChange, dateFormat, timeFormat, fontType, textSize, hAlignment, wordSpace, linesSpace, bold, italic, underline)) {
                // Reached only when every compared property matched.
                return;
            }
            UMDataBurialPointUtil.timeAttributeChange(itemChange, dateFormat, timeFormat, fontType, textSize, hAlignment, wordSpace, linesSpace, bold, italic, underline);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 组件  二维码
     * 当二维码组件的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void qrCodeLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Compares inputDataType, then codeType when both objects have it, then the content text.
        try {
            String itemChange = "", inputDataType = "", codeType = "";
            // inputDataType is required in both objects. A missing key throws and nothing is
            // reported.
            if (oldParams.getInt("inputDataType") != newParams.getInt("inputDataType")) {
                itemChange = "数据类型";
                // 1 is manual input, 2 is incrementing data, and any other value is reported as
                // Excel data.
                inputDataType = newParams.getInt("inputDataType") == 1 ? "手动输入" : newParams.getInt("inputDataType") == 2 ? "递变数据" : "excel数据";
            } else if (oldParams.has("codeType") && newParams.has("codeType")
                    && oldParams.getInt("codeType") != newParams.getInt("codeType")) {
                itemChange = "二维码类型";
                // codeType 1 is reported as DATA-MATRIX and every other value as QR-CODE.
                codeType = newParams.getInt("codeType") == 1 ? "DATA-MATRIX" : "QR-CODE";
            } else if (!TextUtils.equals(oldParams.getString("content"), newParams.getString("content"))) {
                itemChange = "输入内容";
            }

            // 模块化上报数据
            if (inspectValueExistNull(itemChange, inputDataType, codeType)) {
                return;
            }
            // A content change sends only the label 输入内容, with no type details.
            UMDataBurialPointUtil.qrCodeAttributeChange(itemChange, inputDataType, codeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 组件 文本
     * 当文本组件的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void textLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Up to thirteen properties are compared in a fixed order. Unlike the time handler,
        // hAlignment is read without a has() check, so it must exist in both objects.
        try {
            String itemChange = "", inputDataType = "", showKeyName = "", blackWhiteReflection = "", fontType = "", textSize = "",
                    hAlignment = "", wordSpace = "", linesSpace = "", bold = "", italic = "", underline = "";
            // Data type is the first check, so a switch to Excel data masks a font change made at
            // the same time.
            if (oldParams.getInt("inputDataType") != newParams.getInt("inputDataType")) {
                itemChange = "数据类型";
                inputDataType = newParams.getInt("inputDataType") == 1 ? "手动输入" : newParams.getInt("inputDataType") == 2 ? "递变数据" : "excel数据";
            } else if (oldParams.getInt("fontType") != newParams.getInt("fontType")) {
                itemChange = "字体";
                fontType = getFontName(newParams.getInt("fontType"));
            } else if (oldParams.getDouble("textSize") != newParams.getDouble("textSize")) {
                itemChange = "字体大小";
                textSize = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess((float) newParams.getDouble("textSize")));
            } else if (oldParams.getInt("hAlignment") != newParams.getInt("hAlignment")) {
                itemChange = "对齐方式";
                hAlignment = newParams.getInt("hAlignment") == 1 ? "左对齐" : newParams.getInt("hAlignment") == 2 ? "居中对齐" : "右对齐";
            } else if (oldParams.getBoolean("showKeyName") != newParams.getBoolean("showKeyName")) {
                itemChange = "显示列名";
                showKeyName = newParams.getBoolean("showKeyName") ? "是" : "否";
            } else if (oldParams.getDouble("wordSpace") != newParams.getDouble("wordSpace")) {
                itemChange = "字间距";
                // The spacing is sent as the full double text, e.g. 2.0. The time handler
                // truncates the same property to an int.
                wordSpace = String.valueOf(newParams.getDouble("wordSpace"));
            } else if (oldParams.getDouble("linesSpace") != newParams.getDouble("linesSpace")) {
                itemChange = "行间距";
                linesSpace = String.valueOf(newParams.getDouble("linesSpace"));
            } else if (oldParams.getBoolean("bold") != newParams.getBoolean("bold")) {
                itemChange = "粗体";
                bold = newParams.getBoolean("bold") ? "是" : "否";
            } else if (oldParams.getBoolean("italic") != newParams.getBoolean("italic")) {
                itemChange = "斜体";
                italic = newParams.getBoolean("italic") ? "是" : "否";
            } else if (oldParams.getBoolean("underline") != newParams.getBoolean("underline")) {
                itemChange = "下划线";
                underline = newParams.getBoolean("underline") ? "是" : "否";
            } else if (oldParams.getBoolean("blackWhiteReflection") != newParams.getBoolean("blackWhiteReflection")) {
                itemChange = "黑白反显";
                blackWhiteReflection = newParams.getBoolean("blackWhiteReflection") ? "是" : "否";
            } else if (oldParams.getInt("transmutationValue") != newParams.getInt("transmutationValue")) {
                itemChange = "递增值";
            } else if (!TextUtils.equals(oldParams.getString("excelKey"), newParams.getString("excelKey"))) {
                itemChange = "列名";
            } else {
                // The final else labels any call that matched no earlier comparison as 输入内容. The
                // label is therefore never empty, and this handler never takes the early return
                // below.
                itemChange = "输入内容";
            }

            // 模块化上报数据
            if (inspectValueExistNull(itemChange, inputDataType, fontType, textSize, hAlignment, showKeyName, wordSpace, linesSpace,
                    bold, italic, underline, blackWhiteReflection)) {
                return;
            }
            // Positional order: label, data type, font, size, alignment, show column name, word
            // spacing, line spacing, bold, italic, underline, reverse display.
            UMDataBurialPointUtil.textAttributeChange(itemChange, inputDataType, fontType, textSize, hAlignment, showKeyName, wordSpace, linesSpace,
                    bold, italic, underline, blackWhiteReflection);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 组件 条码
     * 当条码组件的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    private static void barCodeLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Compares inputDataType, fontType, textSize, textAlignment (when both objects have it),
        // showText, barcodeType, content, then transmutationValue. Only the first difference is
        // reported.
        try {
            String itemChange = "", inputDataType = "", fontType = "", textSize = "", hAlignment = "",
                    showText = "", barcodeType = "";
            // Shares the data-type mapping with the text and QR handlers: 1 manual, 2
            // incrementing, and anything else Excel.
            if (oldParams.getInt("inputDataType") != newParams.getInt("inputDataType")) {
                itemChange = "数据类型";
                inputDataType = newParams.getInt("inputDataType") == 1 ? "手动输入" : newParams.getInt("inputDataType") == 2 ? "递变数据" : "excel数据";
            } else if (oldParams.getInt("fontType") != newParams.getInt("fontType")) {
                itemChange = "字体";
                fontType = getFontName(newParams.getInt("fontType"));
            } else if (oldParams.getDouble("textSize") != newParams.getDouble("textSize")) {
                itemChange = "字体大小";
                textSize = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess((float) newParams.getDouble("textSize")));
            } else if (oldParams.has("textAlignment") && newParams.has("textAlignment")
                    && oldParams.getInt("textAlignment") != newParams.getInt("textAlignment")) {
                itemChange = "对齐方式";
                // Barcode text alignment is numbered from 0, unlike the 1-based hAlignment of text
                // components. Any value beyond 2 is reported as 分散对齐.
                switch (newParams.getInt("textAlignment")) {
                    case 0:
                        hAlignment = "左对齐";
                        break;
                    case 1:
                        hAlignment = "居中对齐";
                        break;
                    case 2:
                        hAlignment = "右对齐";
                        break;
                    default:
                        hAlignment = "分散对齐";
                        break;
                }
            } else if (oldParams.getInt("showText") != newParams.getInt("showText")) {
                itemChange = "文字位置";
                // Positions 1 to 3 are named. Any other value leaves showText empty, but the label
                // is set, so it is still reported.
                switch (newParams.getInt("showText")) {
                    case 1:
                        showText = "不显示";
                        break;
                    case 2:
                        showText = "顶部";
                        break;
                    case 3:
                        showText = "底部";
                        break;
                }
            } else if (oldParams.getInt("barcodeType") != newParams.getInt("barcodeType")) {
                // The new type code is looked up in the list returned by
                // XlabelData.getBarcodeTypes(null), and its display name is reported.
                int type = newParams.getInt("barcodeType");
                // findFirst returns the first entry whose value equals the code, so a duplicate
                // value in that list resolves to the earlier entry.
                BarcodeTypeBean barcodeTypeBean = XlabelData.getBarcodeTypes(null).stream()
                        .filter(bean -> bean.getValue() == type).findFirst().orElse(null);
                // 未找到对应条码类型时不上报
                if (barcodeTypeBean != null) {
                    // The label is set only after a match. An unknown code leaves everything empty
                    // and the early return below drops the report.
                    itemChange = "条码类型";
                    barcodeType = barcodeTypeBean.getName();
                }
            } else if (!TextUtils.equals(oldParams.getString("content"), newParams.getString("content"))) {
                // Content is compared before transmutationValue, so a content edit masks an
                // increment change made at the same time.
                itemChange = "输入内容";
            } else if (oldParams.getInt("transmutationValue") != newParams.getInt("transmutationValue")) {
                // An increment change sends only the label, with no new value attached.
                itemChange = "递增值";
            }

            // 模块化上报数据
            if (inspectValueExistNull(itemChange, inputDataType, fontType, textSize, hAlignment, showText, barcodeType)) {
                // Skips when nothing differed, or when the barcode type changed to a code absent
                // from the type list.
                return;
            }
            UMDataBurialPointUtil.barcodeAttributeChange(itemChange, inputDataType, fontType, textSize, hAlignment, showText, barcodeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 组件  76针打文本
     * 当文本组件的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    public static void dotMatrixTextLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Handles dot-matrix text, where size has only two named options. It is public and is not
        // reached through labelAttributeChange, so callers must pick it for dot-matrix components.
        try {
            String itemChange = "", inputDataType = "", textSize = "",
                    hAlignment = "", showKeyName = "", bold = "", underline = "";
            // Compares inputDataType, textSize, hAlignment, showKeyName, bold, underline, then
            // excelKey. Every one of these keys must exist in both objects.
            if (oldParams.getInt("inputDataType") != newParams.getInt("inputDataType")) {
                itemChange = "数据类型";
                inputDataType = newParams.getInt("inputDataType") == 1 ? "手动输入" : newParams.getInt("inputDataType") == 2 ? "递变数据" : "excel数据";
            } else if (oldParams.getDouble("textSize") != newParams.getDouble("textSize")) {
                itemChange = "76针打字体";
                // A size of exactly 16 is reported as 倍高倍宽 and any other size as 标准字体. Example:
                // 16.0 matches, while 15.9 is 标准字体.
                textSize = newParams.getDouble("textSize") == 16 ? "倍高倍宽" : "标准字体";
            } else if (oldParams.getInt("hAlignment") != newParams.getInt("hAlignment")) {
                itemChange = "对齐方式";
                hAlignment = newParams.getInt("hAlignment") == 1 ? "左对齐" : newParams.getInt("hAlignment") == 2 ? "居中对齐" : "右对齐";
            } else if (oldParams.getBoolean("showKeyName") != newParams.getBoolean("showKeyName")) {
                itemChange = "显示列名";
                showKeyName = newParams.getBoolean("showKeyName") ? "是" : "否";
            } else if (oldParams.getBoolean("bold") != newParams.getBoolean("bold")) {
                itemChange = "粗体";
                bold = newParams.getBoolean("bold") ? "是" : "否";
            } else if (oldParams.getBoolean("underline") != newParams.getBoolean("underline")) {
                itemChange = "下划线";
                underline = newParams.getBoolean("underline") ? "是" : "否";
            } else if (!TextUtils.equals(oldParams.getString("excelKey"), newParams.getString("excelKey"))) {
                itemChange = "列名";
            } else {
                // As with the plain text handler, no matching difference still reports 输入内容, so
                // this method always sends a report once the reads succeed.
                itemChange = "输入内容";
            }

            // 模块化上报数据
            if (inspectValueExistNull(itemChange, inputDataType, hAlignment, showKeyName,
                    bold, underline, textSize)) {
                return;
            }
            UMDataBurialPointUtil.dotMatrixTextAttributeChange(itemChange, inputDataType, hAlignment, showKeyName,
                    bold, underline, textSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 组件  76针打时间
     * 当时间组件的属性被变更时，根据倍变更的属性打点数据
     *
     * @param oldParams 修改前的属性
     * @param newParams 修改后的属性
     */
    public static void dotMatrixTimeLabelAttributeChange(JSONObject oldParams, JSONObject newParams) {
        // Dot-matrix counterpart of timeLabelAttributeChange. It drops font type, italic and
        // spacing, and uses the two-option size mapping. hAlignment is again checked only when
        // both objects contain it.
        try {
            String dateFormat = "", timeFormat = "", itemChange = "", textSize = "",
                    hAlignment = "", bold = "", underline = "";
            // Date and time patterns use the same MM and colon tests as the label time handler,
            // sending 无 when the test fails.
            if (!TextUtils.equals(oldParams.getString("dateFormat"), newParams.getString("dateFormat"))) {
                itemChange = "日期格式";
                dateFormat = newParams.getString("dateFormat").contains("MM") ? newParams.getString("dateFormat") : "无";
            } else if (!TextUtils.equals(oldParams.getString("timeFormat"), newParams.getString("timeFormat"))) {
                itemChange = "时间格式";
                timeFormat = newParams.getString("timeFormat").contains(":") ? newParams.getString("timeFormat") : "无";
            } else if (oldParams.getDouble("textSize") != newParams.getDouble("textSize")) {
                itemChange = "76针打字体";
                // Size 16 is reported as 倍高倍宽 and every other size as 标准字体, matching the
                // dot-matrix text handler.
                textSize = newParams.getDouble("textSize") == 16 ? "倍高倍宽" : "标准字体";
            } else if (oldParams.has("hAlignment") && newParams.has("hAlignment") && oldParams.getInt("hAlignment") != newParams.getInt("hAlignment")) {
                itemChange = "对齐方式";
                hAlignment = newParams.getInt("hAlignment") == 1 ? "左对齐" : newParams.getInt("hAlignment") == 2 ? "居中对齐" : "右对齐";
            } else if (oldParams.getBoolean("bold") != newParams.getBoolean("bold")) {
                itemChange = "粗体";
                bold = newParams.getBoolean("bold") ? "是" : "否";
            } else if (oldParams.getBoolean("underline") != newParams.getBoolean("underline")) {
                itemChange = "下划线";
                underline = newParams.getBoolean("underline") ? "是" : "否";
            } else if (oldParams.getDouble("timeMigration") != newParams.getDouble("timeMigration")) {
                // Reported under 时间偏移, while the label time handler uses 日期偏移 for the same
                // timeMigration key. Only the label is sent.
                itemChange = "时间偏移";
            }
            // 模块化上报数据
            if (inspectValueExistNull(itemChange, dateFormat, timeFormat, hAlignment, bold, underline, textSize)) {
                return;
            }
            // Argument order puts textSize last, after underline, matching
            // dotMatrixTimeAttributeChange rather than the label time report.
            UMDataBurialPointUtil.dotMatrixTimeAttributeChange(itemChange, dateFormat, timeFormat, hAlignment, bold, underline, textSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
