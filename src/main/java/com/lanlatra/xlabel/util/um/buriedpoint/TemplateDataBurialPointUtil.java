/*
 * Turns template-editor and print events into analytics calls on UMDataBurialPointUtil by
 * flattening each TemplateConfigBean into display strings. Numeric codes for paper type, machine
 * type, print mode, density and port become fixed Chinese labels, and durations are bucketed by
 * getUseTime into five-unit steps. The template event methods read the config they are given, plus
 * stored settings from Hawk or the printer connection in XlabelPrintUtil where needed, and make a
 * single reporting call. childrenProportion turns element counts per type into counts and
 * whole-number percentages keyed by element name. labelAttributeChange compares an element's
 * attribute bean before and after an edit, dispatches on the current element's type, and reports
 * only the first attribute it finds changed, in a fixed priority order.
 */
package com.lanlatra.xlabel.util.um.buriedpoint;

import android.text.TextUtils;
import android.view.Gravity;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.CircularLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.RectangleLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.TemplatePrinterResultBean;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.util.TextSizeUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.util.HashMap;
import java.util.Map;

import net.posprinter.utils.PosPrinterDev;

/**
 * 模板编辑 打印 保存埋点
 */
public class TemplateDataBurialPointUtil {

    /**
     * 按5向上分段计数 不能为0
     */
    public static long getUseTime(long useTime) {
        // This rounds up to the next multiple of five by counting buckets. For 12, 12 % 5 = 2, so
        // the result is 12 / 5 + 1 = 3; for 10 it is exactly 2. Math.max keeps the result at least
        // 1, so 0 and 3 both report 1. A negative input such as -7 (where -7 / 5 is -1, plus 1 is
        // 0) is also lifted to 1.
        if (useTime % 5 != 0) {
            return Math.max(1L, useTime / 5+ 1);
        }
        // Exact multiples need no extra bucket. An input of 0 lands here and becomes 1 through the
        // floor of one.
        return Math.max(1L, useTime / 5);
    }

    /**
     * 打印 模板
     *
     * @param templatePrinterResultBean 打印结果实体
     */
    public static void print(TemplatePrinterResultBean templatePrinterResultBean, boolean isLocal, int countLabel) {
        // The DPI flag comes from Hawk storage and defaults to 1 when nothing was saved, so an
        // unset value is reported as 203 below. Any other stored value reports 300.
        int deviceDpi = Hawk.get("device_dpi", 1);
        // Port type is read from the shared printer connection at the moment of reporting, not
        // from the result bean, so it reflects whatever connection is current.
        PosPrinterDev.PortType portType = XlabelPrintUtil.getInstance().getPortType();

        // Print mode and density come from this job's result. Direction, paper and machine type
        // come from the config bean inside it, which must be non-null for the next lines to work.
        int templatePrintMode = templatePrinterResultBean.getPrintMode();
        int printDensity = templatePrinterResultBean.getPrintDensity();
        TemplateConfigBean templateConfigBean = templatePrinterResultBean.getTemplateConfigBean();
        int direction = templateConfigBean.getPrintDirection();
        int paperType = templateConfigBean.getPaperType();
        int machineType = templateConfigBean.getMachineType();
        String deviceDpiText = null;
        if (deviceDpi == 1) {
            deviceDpiText = "203";
        } else {
            deviceDpiText = "300";
        }
        String libName = null;
        // Modes 1 and 4 both map to the ESC library name and 2 maps to TSC. Every other value,
        // including 0 or an unknown code, falls through to ZPL.
        if (templatePrintMode == 1 || templatePrintMode == 4) {
            libName = "ESC";
        } else if (templatePrintMode == 2) {
            libName = "TSC";
        } else {
            libName = "ZPL";
        }
        // For a non-local template the id is boxed and printed as digits. For a local one the
        // conditional yields a null Long, and String.valueOf(Object) turns that into the text
        // "null" instead of throwing.
        String templateIdText = String.valueOf(isLocal ? null : Long.valueOf(templateConfigBean.getTemplateId()));
        // Local templates are labelled as user templates and all others as industry templates, in
        // step with the id rule above.
        String templateTypeText = isLocal ? "用户模板" : "行业模板";
        String finalDeviceDpiText = deviceDpiText;
        // Arguments are positional strings, so their order must match UMDataBurialPointUtil.print
        // exactly. Bluetooth and USB port types map to their names, and anything else, including a
        // null port type, maps to WIFI. Density 1 is light, 4 medium and anything else dark. Paper
        // type 1 is gap paper, 2 continuous and others black-mark. Machine type 1 is label, 2
        // receipt and others 76针打. The success flag becomes 是 or 否.
        UMDataBurialPointUtil.print(

                templateIdText,
                templateTypeText,
                libName,
                finalDeviceDpiText,
                portType == PosPrinterDev.PortType.Bluetooth ? "蓝牙" : portType == PosPrinterDev.PortType.USB ? "USB" : "WIFI",
                "蓝牙:"+XlabelPrintUtil.getInstance().getConnectedBleName(),
                printDensity == 1 ? "淡" : printDensity == 4 ? "中" : "浓",
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打",
                String.valueOf(direction),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),

                String.valueOf(countLabel),
                String.valueOf(templateConfigBean.getvOffset()),
                String.valueOf(templateConfigBean.gethOffset()),
                String.valueOf(templatePrinterResultBean.getTotalPrintCount()),
                String.valueOf(templatePrinterResultBean.getSendDataSize()),
                String.valueOf(1),
                templatePrinterResultBean.isSuccess() ? "是" : "否"
        );
    }


    /**
     * Reports a template save with the config's size, paper and machine labels, gaps and offsets,
     * the element count, a yes/no success flag and errorReason passed through as given. useTime is
     * bucketed by getUseTime, so 7 becomes 2. Unlike the edit-related methods, no template id is
     * sent.
     */
    public static void saveTemplate(TemplateConfigBean templateConfigBean,
                                    int countLabel, boolean isSuccess, String errorReason, long useTime) {
        int paperType = templateConfigBean.getPaperType();
        int machineType = templateConfigBean.getMachineType();
        // Paper and machine codes use the same mappings as print: 1 and 2 select the first two
        // labels, and every other value selects the last.
        UMDataBurialPointUtil.saveTemplate(
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打",
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(countLabel),
                isSuccess ? "是" : "否",
                errorReason,
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * Reports leaving the editor without saving. behaviorType 0 is labelled as create and any
     * other value as edit, and childrenCount is sent as the element count. The id follows the same
     * rule as print: digits for remote templates, "null" for local ones.
     */
    public static void noSaveTemplate(int behaviorType, TemplateConfigBean templateConfigBean,
                                      int childrenCount, boolean isSuccess, long useTime,boolean isLocal) {
        int paperType = templateConfigBean.getPaperType();
        int machineType = templateConfigBean.getMachineType();
        String userTemplate = String.valueOf(isLocal ? null : Long.valueOf(templateConfigBean.getTemplateId()));
        UMDataBurialPointUtil.noSaveTemplate(
                userTemplate,
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打",
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(childrenCount),
                behaviorType == 0 ? "创建" : "编辑",
                isSuccess ? "是" : "否",
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * 打印点击
     */
    public static void printClickForCreateTemplate(TemplateConfigBean templateConfigBean, int childrenCount, long useTime) {
        // Unlike printClickForEditTemplate, this takes no template id or isLocal flag, so the
        // event carries only the layout fields, the element count and the bucketed duration.
        int paperType = templateConfigBean.getPaperType();
        int machineType = templateConfigBean.getMachineType();
        UMDataBurialPointUtil.printClickForCreateTemplate(
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打",
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(childrenCount),
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * Sends the same fields as the create variant with the template id prepended, which becomes
     * "null" when isLocal is true.
     */
    public static void printClickForEditTemplate(TemplateConfigBean templateConfigBean, int childrenCount, long useTime,boolean isLocal) {
        int paperType = templateConfigBean.getPaperType();
        int machineType = templateConfigBean.getMachineType();
        String userTemplate = String.valueOf(isLocal ? null : Long.valueOf(templateConfigBean.getTemplateId()));
        UMDataBurialPointUtil.printClickForEditTemplate(
                userTemplate,
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打",
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(childrenCount),
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * Reports a save-as attempt. errorReason is forwarded unchanged, and the id read from the
     * config is replaced by "null" when isLocal is true.
     */
    public static void saveAsTemplate(TemplateConfigBean templateConfigBean, int childrenCount, boolean isSuccess,
                                      String errorReason, long useTime,boolean isLocal) {
        int paperType = templateConfigBean.getPaperType();
        int machineType = templateConfigBean.getMachineType();
        String userTemplate = String.valueOf(isLocal ? null : Long.valueOf(templateConfigBean.getTemplateId()));
        UMDataBurialPointUtil.saveAsTemplate(
                userTemplate,
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打",
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(childrenCount),
                isSuccess ? "是" : "否",
                errorReason,
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * Reports an update with the same fields as saveTemplate; no id or isLocal flag is taken.
     */
    public static void updateTemplate(TemplateConfigBean templateConfigBean, int childrenCount, boolean isSuccess,
                                      String errorReason, long useTime) {
        int paperType = templateConfigBean.getPaperType();
        int machineType = templateConfigBean.getMachineType();
        UMDataBurialPointUtil.updateTemplate(
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                machineType == 1 ? "标签" : machineType == 2 ? "票据" : "76针打",
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(childrenCount),
                isSuccess ? "是" : "否",
                errorReason,
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * Differs from the other save events in the machine slot. Instead of the config's machine
     * type, it sends the print library name chosen from the stored device_print_mode setting.
     */
    public static void saveBusinessTemplate(TemplateConfigBean templateConfigBean, int childrenCount, boolean isSuccess,
                                            String errorReason, long useTime,boolean isLocal) {
        int paperType = templateConfigBean.getPaperType();
        // The stored mode defaults to 2 when nothing is stored, so that case reports TSC. Values 1
        // or 4 give ESC and anything else gives ZPL, the same split print applies to the job's
        // mode.
        int machineTypeMode = Hawk.get("device_print_mode", 2);
        String modeText = null;
        String userTemplate = String.valueOf(isLocal ? null : Long.valueOf(templateConfigBean.getTemplateId()));
        if (machineTypeMode == 1 || machineTypeMode == 4) {
            modeText = "ESC";
        } else if (machineTypeMode == 2) {
            modeText = "TSC";
        } else {
            modeText = "ZPL";
        }
        UMDataBurialPointUtil.saveBusinessTemplate(
                userTemplate,
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                modeText,
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(childrenCount),
                isSuccess ? "是" : "否",
                errorReason,
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * Mirrors saveBusinessTemplate field for field but reports through the share-template event.
     */
    public static void saveShareTemplate(TemplateConfigBean templateConfigBean, int childrenCount, boolean isSuccess, String errorReason,
                                         long useTime,boolean isLocal) {
        int paperType = templateConfigBean.getPaperType();
        // The mode is read from Hawk at call time, so it reflects the current device setting
        // rather than anything held in the template config.
        int machineTypeMode = Hawk.get("device_print_mode", 2);
        String modeText = null;
        String userTemplate = String.valueOf(isLocal ? null : Long.valueOf(templateConfigBean.getTemplateId()));
        if (machineTypeMode == 1 || machineTypeMode == 4) {
            modeText = "ESC";
        } else if (machineTypeMode == 2) {
            modeText = "TSC";
        } else {
            modeText = "ZPL";
        }
        UMDataBurialPointUtil.saveShareTemplate(
                userTemplate,
                String.valueOf(templateConfigBean.getWidth()),
                String.valueOf(templateConfigBean.getHeight()),
                paperType == 1 ? "间隙纸" : paperType == 2 ? "连续纸" : "黑标纸",
                modeText,
                String.valueOf(templateConfigBean.getPrintDirection()),
                String.valueOf(templateConfigBean.getLabelNum()),
                String.valueOf(templateConfigBean.getLabelGap()),
                String.valueOf(templateConfigBean.getBlackLabelOffset()),
                String.valueOf(templateConfigBean.getBlackLabelGap()),
                String.valueOf(templateConfigBean.getGap()),
                String.valueOf(childrenCount),
                isSuccess ? "是" : "否",
                errorReason,
                String.valueOf(getUseTime(useTime))
        );
    }

    /**
     * 儿子占比
     *
     * @param labelMap
     */
    public static void childrenProportion(Map<Integer, Integer> labelMap, int machineType) {
        // Keys are event parameter names, and the values are mixed: counts stay Integer while
        // proportions are strings.
        Map<String, Object> map = new HashMap<>();
        // The total is summed as a float so the division below is floating point. With integer
        // division, every count below the total would produce a share of 0.
        float sum = labelMap.values().parallelStream().mapToInt(value -> value).sum();
        // Every entry adds to the total, but only the element types listed in the switch are
        // written. Any other key still raises the total without appearing in the map, which lowers
        // the other percentages.
        for (Map.Entry<Integer, Integer> entry : labelMap.entrySet()) {
            int key = entry.getKey();
            int count = entry.getValue();
            // The percentage is truncated, not rounded. Counts 1 and 2 give a total of 3, so 1 / 3
            // * 100 = 33.3 becomes "33" and 2 / 3 * 100 = 66.7 becomes "66", summing to 99. If
            // every count is 0, the division is 0/0, giving NaN, which the int cast turns into
            // "0".
            String proportion = String.valueOf((int) (count / sum * 100));

            // Type codes are the same ones labelAttributeChange dispatches on. Each known type
            // writes one count key and one proportion key, and a type cannot be written twice
            // because the source is a map.
            switch (key) {
                case 1://静态文本
                    map.put("text_count", count);
                    map.put("text_proportion", proportion);
                    break;
                case 2: //条码
                    map.put("barcode_count", count);
                    map.put("barcode_proportion", proportion);
                    break;
                case 5: //logo
                    map.put("logo_count", count);
                    map.put("logo_proportion", proportion);
                    break;
                case 6: //图片
                    map.put("image_count", count);
                    map.put("image_proportion", proportion);
                    break;
                case 7: //二维码
                    map.put("QRCode_count", count);
                    map.put("QRCode_proportion", proportion);
                    break;
                case 4: //线段
                    map.put("line_count", count);
                    map.put("line_proportion", proportion);
                    break;
                case 9: //时间标签
                    map.put("time_count", count);
                    map.put("time_proportion", proportion);
                    break;
                case 10: //表格
                    map.put("table_count", count);
                    map.put("table_proportion", proportion);
                    break;
                case 8: //圆
                    map.put("circle_count", count);
                    map.put("circle_proportion", proportion);
                    break;
                case 11: //矩形
                    map.put("rectangle_count", count);
                    map.put("rectangle_proportion", proportion);
                    break;
            }
        }
        // Only machine types 1 and 2 are reported, separating label and receipt events. Any other
        // machine type builds the map and then sends nothing.
        if (machineType == 1) {//标签
            UMDataBurialPointUtil.labelChildrenProportion(map);
        } else if (machineType == 2) {//票据
            UMDataBurialPointUtil.receiptChildrenProportion(map);
        }
    }

    /**
     * labelType  类型
     *
     * @param originalBean
     * @param currentBean
     */
    public static void labelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Dispatch uses only the current bean's type. Each handler casts both beans' ext objects
        // to the class for that code, so the original must be an element of the same type or the
        // cast throws ClassCastException. Codes not listed here are ignored.
        switch (currentBean.getLabelType()) {
            case 1://静态文本
                textLabelAttributeChange(originalBean, currentBean);
                break;
            case 2: //条码
                barCodeLabelAttributeChange(originalBean, currentBean);
                break;
            case 5: //logo
                logoLabelAttributeChange(originalBean, currentBean);
                break;
            case 6: //图片
                pictureLabelAttributeChange(originalBean, currentBean);
                break;
            case 7: //二维码
                qrCodeLabelAttributeChange(originalBean, currentBean);
                break;
            case 4: //线段
                lineLabelAttributeChange(originalBean, currentBean);
                break;
            case 9: //时间标签
                timeLabelAttributeChange(originalBean, currentBean);
                break;
            case 10: //表格
                tableLabelAttributeChange(originalBean, currentBean);
                break;
            case 8: //圆
                circleLabelAttributeChange(originalBean, currentBean);
                break;
            case 11: //矩形
                rectangleLabelAttributeChange(originalBean, currentBean);
                break;
            default:
                break;
        }
    }


    private static void textLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Both ext objects must be TextLabelAttributeBean instances; a null ext would fail on the
        // first getter below.
        TextLabelAttributeBean originalText = (TextLabelAttributeBean) originalBean.getExt();
        TextLabelAttributeBean currentText = (TextLabelAttributeBean) currentBean.getExt();
        // Every slot starts as an empty string so the single report call at the end can send all
        // of them, with only the slot for the changed property filled.
        String inputDataTypeText = "";
        String propertyNameText = "";
        String changedAfterText = "";
        String projectSizeText = "";
        String gravityText = "";
        String isShowExcelKeyNameText = "";
        String letterSpacingText = "";
        String lineSpacingText = "";
        String sizeText = "";
        String inclinedText = "";
        String underlineText = "";
        String blackWhiteTypeText = "";

        // The checks form a priority chain in which only the first difference found is reported.
        // For example, an edit that changes both data type and font is logged as a data-type
        // change. Input data type 1 is labelled manual input, 2 incremental data, and any other
        // value Excel data.
        if (originalText.getInputDataType() != currentText.getInputDataType()) {     // 数据类型

            inputDataTypeText = currentText.getInputDataType() == 1 ? "手动输入" : currentText.getInputDataType() == 2 ? "递变数据" : "excel数据";
            propertyNameText = "数据类型";

        } else if (originalText.getFontType() != currentText.getFontType()) {     //字体
            // Font names come from getFontName on the same-named class in the buriedpoint_1_0
            // package, not from this class.
            changedAfterText = com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil.getFontName(currentText.getFontType());
            propertyNameText = "字体";
        } else if (originalText.getTextSize() != currentText.getTextSize()) {      //字体大小
            // The raw text size is converted to a step by TextSizeUtil.getCurrentProcess, and that
            // step is looked up in XlabelConstant.DP_FONT_MAPPING for the reported label.
            projectSizeText = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess(currentText.getTextSize()));
            propertyNameText = "字体大小";
        } else if (originalText.getGravity() != currentText.getGravity()) {    //对齐方式
            // Only Gravity.LEFT and Gravity.CENTER are matched exactly; any other gravity value,
            // including combined flags, is reported as right-aligned.
            gravityText = currentText.getGravity() == Gravity.LEFT ? "左对齐" : currentText.getGravity() == Gravity.CENTER ? "居中对齐" : "右对齐";
            propertyNameText = "对齐方式";
        } else if (originalText.isShowExcelKeyName() != currentText.isShowExcelKeyName()) { //是否显示列名
            isShowExcelKeyNameText = currentText.isShowExcelKeyName() ? "是" : "否";
            propertyNameText = "显示列名";
        } else if (originalText.getLetterSpacing() != currentText.getLetterSpacing()) {        // 字间距
            letterSpacingText = String.valueOf(currentText.getLetterSpacing());
            propertyNameText = "字间距";
        } else if (originalText.getLineSpacing() != currentText.getLineSpacing()) { //行间距
            lineSpacingText = String.valueOf(currentText.getLineSpacing());
            propertyNameText = "行间距";
        } else if (originalText.isBold() != currentText.isBold()) {  //粗体
            // Bold is carried in sizeText. The argument order of textAttributeChange, not the
            // variable name, decides which report field receives it.
            sizeText = currentText.isBold() ? "是" : "否";
            propertyNameText = "粗体";
        } else if (originalText.isItalic() != currentText.isItalic()) {  //斜体
            inclinedText = currentText.isItalic() ? "是" : "否";
            propertyNameText = "斜体";
        } else if (originalText.isUnderline() != currentText.isUnderline()) {  //下划线
            underlineText = currentText.isUnderline() ? "是" : "否";
            propertyNameText = "下划线";
        } else if (originalText.isColorReverse() != currentText.isColorReverse()) {  //黑白反显
            blackWhiteTypeText = currentText.isColorReverse() ? "是" : "否";
            propertyNameText = "黑白反显";
        } else {
            // When none of the formatted attributes differ, two string fields are compared with
            // TextUtils.equals, which treats two nulls as equal. If they also match, the change
            // defaults to input content, with no value attached.
            if (!TextUtils.equals(originalText.getIncrementalValue(), currentText.getIncrementalValue())) {   //递增值
                propertyNameText = "递增值";
            } else if (!TextUtils.equals(originalText.getExcelKeyName(), currentText.getExcelKeyName())) {   //列名
                propertyNameText = "列名";
            } else {  //输入内容
                propertyNameText = "输入内容";
            }
        }
        // The property name is always set by this point, because every branch of the chain,
        // including the final default, assigns one.
        UMDataBurialPointUtil.textAttributeChange(propertyNameText,
                inputDataTypeText, changedAfterText, projectSizeText, gravityText, isShowExcelKeyNameText, letterSpacingText,
                lineSpacingText, sizeText, inclinedText, underlineText, blackWhiteTypeText);

    }


    /**
     * 二维码
     *
     * @param originalBean
     * @param currentBean
     */
    private static void qrCodeLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Uses the same first-difference scheme as the text handler with three steps: data type,
        // then code type, then content.
        QRCodeLabelAttributeBean originalQRCode = (QRCodeLabelAttributeBean) originalBean.getExt();
        QRCodeLabelAttributeBean currentQRCode = (QRCodeLabelAttributeBean) currentBean.getExt();
        String inputDataTypeText = "";
        String propertyNameText = "";
        String changedAfterText = "";

        if (originalQRCode.getInputDataType() != currentQRCode.getInputDataType()) {

            inputDataTypeText = currentQRCode.getInputDataType() == 1 ? "手动输入" : currentQRCode.getInputDataType() == 2 ? "递变数据" : "excel数据";
            propertyNameText = "数据类型";
        } else if (originalQRCode.getCodeType() != currentQRCode.getCodeType()) {

            // Code type 1 is reported as DATA-MATRIX, and every other value as QR-CODE.
            changedAfterText = currentQRCode.getCodeType() == 1 ? "DATA-MATRIX" : "QR-CODE";
            propertyNameText = "二维码类型";
        } else if (!TextUtils.equals(originalQRCode.getContent(), currentQRCode.getContent())) {  //输入内容
            propertyNameText = "输入内容";
        }

        // If none of the three fields differ, the call still goes out with an empty property name
        // and empty values.
        UMDataBurialPointUtil.qrCodeAttributeChange(propertyNameText, inputDataTypeText, changedAfterText);

    }

    /**
     * 时间
     *
     * @param originalBean
     * @param currentBean
     */

    private static void timeLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {
        // Both ext objects must be TimeLabelAttributeBean instances for these casts to succeed.
        TimeLabelAttributeBean originalTime = (TimeLabelAttributeBean) originalBean.getExt();
        TimeLabelAttributeBean currentTime = (TimeLabelAttributeBean) currentBean.getExt();

        String propertyNameText = "";
        String dateFormatSizeText = "";
        String timeFormatSizeText = "";
        String fontText = "";
        String projectSizeText = "";
        String gravityText = "";
        String letterSpacingText = "";
        String lineSpacingText = "";
        String sizeText = "";
        String inclinedText = "";
        String underlineText = "";
        // A new date format is sent as-is only if it contains MM; otherwise it is reported as 无.
        // For example, a format holding only the year or only the day is reported as 无.
        if (!TextUtils.equals(originalTime.getDateFormat(), currentTime.getDateFormat())) {
            dateFormatSizeText = currentTime.getDateFormat().contains("MM") ? currentTime.getDateFormat() : "无";
            propertyNameText = "日期格式";
        } else if (!TextUtils.equals(originalTime.getTimeFormat(), currentTime.getTimeFormat())) {
            // A time format counts as present only when it contains a colon; a format without one
            // is reported as 无.
            timeFormatSizeText = currentTime.getTimeFormat().contains(":") ? currentTime.getTimeFormat() : "无";
            propertyNameText = "时间格式";
        } else if (originalTime.getFontType() != currentTime.getFontType()) {     //字体
            fontText = com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil.getFontName(currentTime.getFontType());
            propertyNameText = "字体";
        } else if (originalTime.getTextSize() != currentTime.getTextSize()) {      //字体大小
            projectSizeText = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess(currentTime.getTextSize()));
            propertyNameText = "字体大小";
        } else if (originalTime.getGravity() != currentTime.getGravity()) {    //对齐方式
            gravityText = currentTime.getGravity() == Gravity.LEFT ? "左对齐" : currentTime.getGravity() == Gravity.CENTER ? "居中对齐" : "右对齐";
            propertyNameText = "对齐方式";
        } else if (originalTime.getLetterSpacing() != currentTime.getLetterSpacing()) {        // 字间距
            // The (int) cast drops any fractional part of the spacing before it is turned into
            // text, and the line-spacing branch below does the same.
            letterSpacingText = String.valueOf((int) currentTime.getLetterSpacing());
            propertyNameText = "字间距";
        } else if (originalTime.getLineSpacing() != currentTime.getLineSpacing()) { //行间距
            lineSpacingText = String.valueOf((int) currentTime.getLineSpacing());
            propertyNameText = "行间距";
        } else if (originalTime.isBold() != currentTime.isBold()) {  //粗体
            sizeText = currentTime.isBold() ? "是" : "否";
            propertyNameText = "粗体";
        } else if (originalTime.isItalic() != currentTime.isItalic()) {  //斜体
            inclinedText = currentTime.isItalic() ? "是" : "否";
            propertyNameText = "斜体";
        } else if (originalTime.isUnderline() != currentTime.isUnderline()) {  //下划线
            underlineText = currentTime.isUnderline() ? "是" : "否";
            propertyNameText = "下划线";
        } else {
            // A change to any of the four offsets counts as a date-offset change. If none differ,
            // the property name stays empty and the report is still sent.
            if (originalTime.getTimeMigration() != currentTime.getTimeMigration()
                    || originalTime.getHourMigration() != currentTime.getHourMigration()
                    || originalTime.getYearMigration() != currentTime.getYearMigration()
                    || originalTime.getMonthMigration() != currentTime.getMonthMigration()) {   //时间偏移
                propertyNameText = "日期偏移";
            }
        }
        UMDataBurialPointUtil.timeAttributeChange(propertyNameText, dateFormatSizeText, timeFormatSizeText, fontText,
                projectSizeText, gravityText, letterSpacingText, lineSpacingText, sizeText, inclinedText, underlineText);
    }


    /**
     * 条码
     *
     * @param originalBean
     * @param currentBean
     */


    private static void barCodeLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Both ext objects must be BarCodeLabelAttributeBean instances for these casts to succeed.
        BarCodeLabelAttributeBean originalBarCode = (BarCodeLabelAttributeBean) originalBean.getExt();
        BarCodeLabelAttributeBean currentBarCode = (BarCodeLabelAttributeBean) currentBean.getExt();

        String inputDataTypeText = "";
        String propertyNameText = "";
        String changedAfterText = "";
        String projectSizeText = "";
        String gravityText = "";
        String verticalText = "";
        String barcodeTypeText = "";


        // Follows the same first-difference chain as text, ending with content and then the
        // incremental value. If every field matches, the property name stays empty.
        if (originalBarCode.getInputDataType() != currentBarCode.getInputDataType()) {
            inputDataTypeText = currentBarCode.getInputDataType() == 1 ? "手动输入" : currentBarCode.getInputDataType() == 2 ? "递变数据" : "excel数据";
            propertyNameText = "数据类型";

        } else if (originalBarCode.getFontType() != currentBarCode.getFontType()) {     //字体
            changedAfterText = com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil.getFontName(currentBarCode.getFontType());
            propertyNameText = "字体";

        } else if (originalBarCode.getTextSize() != currentBarCode.getTextSize()) {      //字体大小
            projectSizeText = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess(currentBarCode.getTextSize()));
            propertyNameText = "字体大小";
        } else if (originalBarCode.getAlign() != currentBarCode.getAlign()) {    //对齐方式

            // Align uses its own numeric codes rather than Gravity constants: 0 is left, 1 centre,
            // 2 right, and anything else distributed.
            gravityText = currentBarCode.getAlign() == 0 ? "左对齐" : currentBarCode.getAlign() == 1 ? "居中对齐" :
                    currentBarCode.getAlign() == 2 ? "右对齐" : "分散对齐";
            propertyNameText = "对齐方式";
        } else if (originalBarCode.getShowText() != currentBarCode.getShowText()) {    //文字位置
            // Show-text codes 1 to 3 map to hidden, top and bottom; any other code sends an empty
            // string.
            verticalText = currentBarCode.getShowText() == 1 ? "不显示" : currentBarCode.getShowText() == 2 ? "顶部" : currentBarCode.getShowText() == 3 ? "底部" : "";
            propertyNameText = "文字位置";
        } else if (originalBarCode.getBarcodeType() != currentBarCode.getBarcodeType()) {    //条码类型
            // The new type is reported by the bean's own barcode name, not by its numeric code.
            barcodeTypeText = currentBarCode.getBarcodeName();
            propertyNameText = "条码类型";
        } else {
            if (!TextUtils.equals(originalBarCode.getContent(), currentBarCode.getContent())) {  //输入内容
                propertyNameText = "输入内容";
            } else if (!TextUtils.equals(originalBarCode.getTransmutationValue(), currentBarCode.getTransmutationValue())) {   //递增值
                propertyNameText = "递增值";
            }

        }

        UMDataBurialPointUtil.barcodeAttributeChange(propertyNameText, inputDataTypeText, changedAfterText,
                projectSizeText, gravityText, verticalText, barcodeTypeText);

    }


    /**
     * 线段
     *
     * @param originalBean
     * @param currentBean
     */

    private static void lineLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {
        // Here borderText carries the property name. Only line type and angle also send a value;
        // stroke and width changes send just the name.
        LineLabelAttributeBean originalLine = (LineLabelAttributeBean) originalBean.getExt();
        LineLabelAttributeBean currentLine = (LineLabelAttributeBean) currentBean.getExt();
        String lineTypeText = "";
        String lineAngleText = "";
        String borderText = "";
        if (originalLine.getLineType() != currentLine.getLineType()) {
            // Line type 1 is reported as solid, and every other value as dashed.
            lineTypeText = currentLine.getLineType() == 1 ? "实线" : "虚线";
            borderText = "线条类型";
        } else if (originalLine.getLineAngle() != currentLine.getLineAngle()) {
            lineAngleText = String.valueOf(currentLine.getLineAngle());
            borderText = "线条角度";
        } else if (originalLine.getStrokeWidth() != currentLine.getStrokeWidth()) {
            borderText = "线条粗细";
        } else if (originalLine.getLineWidth() != currentLine.getLineWidth()) {
            borderText = "宽度";
        }
        UMDataBurialPointUtil.lineAttributeChange(borderText, lineTypeText, lineAngleText);
    }

    /**
     * logo
     *
     * @param originalBean
     * @param currentBean
     */


    private static void logoLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Checks run in priority order: tile flag, colour mode, rotation, then gray threshold.
        // Only the first difference is sent, and if none is found the property name stays empty.
        LogoLabelAttributeBean originalLogo = (LogoLabelAttributeBean) originalBean.getExt();
        LogoLabelAttributeBean currentLogo = (LogoLabelAttributeBean) currentBean.getExt();
        String tileText = "";
        String coloModeText = "";
        String rotationAngleText = "";
        String grayValueText = "";
        String propertyNameText = "";

        if (originalLogo.isTile() != currentLogo.isTile()) {
            tileText = currentLogo.isTile() ? "平铺" : "无";
            propertyNameText = "缩放模式";
        } else if (originalLogo.getColorMode() != currentLogo.getColorMode()) {
            // Colour modes 1 to 4 map to original colour, 256-level gray, black-and-white and
            // halftone; any other code sends an empty value.
            coloModeText = currentLogo.getColorMode() == 1 ? "原始颜色" : currentLogo.getColorMode() == 2 ?
                    "256灰度" : currentLogo.getColorMode() == 3 ? "黑白双色" : currentLogo.getColorMode() == 4 ?
                    "半色调" : "";
            propertyNameText = "颜色模式";
        } else if (originalLogo.getRotationAngle() != currentLogo.getRotationAngle()) {
            rotationAngleText = String.valueOf(currentLogo.getRotationAngle());
            propertyNameText = "旋转角度";
        } else if (originalLogo.getGrayValue() != currentLogo.getGrayValue()) {
            grayValueText = String.valueOf(currentLogo.getGrayValue());
            propertyNameText = "灰度阈值";
        }
        UMDataBurialPointUtil.logoAttributeChange(propertyNameText, tileText, coloModeText, rotationAngleText, grayValueText);
    }


    /**
     * 图片
     *
     * @param originalBean
     * @param currentBean
     */


    private static void pictureLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Uses the same checks, order and mappings as the logo handler, but reports through the
        // image event.
        PictureLabelAttributeBean originalPicture = (PictureLabelAttributeBean) originalBean.getExt();
        PictureLabelAttributeBean currentPicture = (PictureLabelAttributeBean) currentBean.getExt();
        String tileText = "";
        String coloModeText = "";
        String rotationAngleText = "";
        String grayValueText = "";
        String propertyNameText = "";
        if (originalPicture.isTile() != currentPicture.isTile()) {
            tileText = currentPicture.isTile() ? "平铺" : "无";
            propertyNameText = "缩放模式";
        } else if (originalPicture.getColorMode() != currentPicture.getColorMode()) {
            // Colour codes here match the logo handler, so a change to either mapping should be
            // mirrored in both.
            coloModeText = currentPicture.getColorMode() == 1 ? "原始颜色" : currentPicture.getColorMode() == 2 ?
                    "256灰度" : currentPicture.getColorMode() == 3 ? "黑白双色" : currentPicture.getColorMode() == 4 ?
                    "半色调" : "";
            propertyNameText = "颜色模式";
        } else if (originalPicture.getRotationAngle() != currentPicture.getRotationAngle()) {
            rotationAngleText = String.valueOf(currentPicture.getRotationAngle());
            propertyNameText = "旋转角度";
        } else if (originalPicture.getGrayValue() != currentPicture.getGrayValue()) {
            grayValueText = String.valueOf(currentPicture.getGrayValue());
            propertyNameText = "灰度阈值";
        }
        UMDataBurialPointUtil.imageAttributeChange(propertyNameText, tileText, coloModeText, rotationAngleText, grayValueText);
    }


    /**
     * 表格
     *
     * @param originalBean
     * @param currentBean
     */

    private static void tableLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {
    }


    /**
     * 圆
     *
     * @param originalBean
     * @param currentBean
     */

    private static void circleLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Only a fill change carries a value, either filled or 无. Height, width and border width
        // send just the property name and are checked in that order.
        CircularLabelAttributeBean originalCircle = (CircularLabelAttributeBean) originalBean.getExt();
        CircularLabelAttributeBean currentCircle = (CircularLabelAttributeBean) currentBean.getExt();

        String propertyNameText = "";
        String borderText = "";

        if (originalCircle.isFill() != currentCircle.isFill()) {
            borderText = currentCircle.isFill() ? "填充" : "无";
            propertyNameText = "填充类型";
        } else if (originalCircle.getCircularHeight() != currentCircle.getCircularHeight()) {
            propertyNameText = "高度";
        } else if (originalCircle.getCircularWidth() != currentCircle.getCircularWidth()) {
            propertyNameText = "宽度";
        } else if (originalCircle.getBorderWidth() != currentCircle.getBorderWidth()) {
            propertyNameText = "线条宽度";
        }
        UMDataBurialPointUtil.circleAttributeChange(propertyNameText, borderText);
    }

    /**
     *   矩形
     *
     * @param originalBean
     * @param currentBean
     */


    private static void rectangleLabelAttributeChange(LabelAttributeBean originalBean, LabelAttributeBean currentBean) {

        // Follows the circle handler's order with an extra corner-radius check at the end. Here
        // border width is named 线条粗细, whereas the circle uses 线条宽度.
        RectangleLabelAttributeBean originalRectangle = (RectangleLabelAttributeBean) originalBean.getExt();
        RectangleLabelAttributeBean currentRectangle = (RectangleLabelAttributeBean) currentBean.getExt();
        String propertyNameText = "";
        String borderText = "";


        if (originalRectangle.isFill() != currentRectangle.isFill()) {
            borderText = currentRectangle.isFill() ? "填充" : "无";
            propertyNameText = "填充类型";
        } else if (originalRectangle.getRectangleHeight() != currentRectangle.getRectangleHeight()) {
            propertyNameText = "高度";
        } else if (originalRectangle.getRectangleWidth() != currentRectangle.getRectangleWidth()) {
            propertyNameText = "宽度";
        } else if (originalRectangle.getBorderWidth() != currentRectangle.getBorderWidth()) {
            propertyNameText = "线条粗细";
        } else if (originalRectangle.getDefaultRadius() != currentRectangle.getDefaultRadius()) {
            propertyNameText = "圆角";
        }
        // If no field differs, the event is still sent with an empty property name and an empty
        // fill value.
        UMDataBurialPointUtil.rectangleAttributeChange(propertyNameText, borderText);
    }
}
