/*
 * Supplies the fixed choice lists that the app's selector widgets show, pairing a string resolved
 * through the given Context with an integer code. Each method builds and returns a new ArrayList
 * on every call. The class has no fields and caches nothing, so the labels follow whatever locale
 * the Context resolves. Related lists reuse the same codes (PDF and normal print directions, or
 * the two barcode text-position lists), so a stored code reads the same in either.
 * getBarcodeTypeString reads the barcode table back, and isSpecialBarcode tests codes from that
 * table.
 */
package com.lanlatra.xlabel.config;

import android.content.Context;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.BarcodeTypeBean;
import com.lanlatra.xlabel.bean.LabelClassifyBean;
import com.lanlatra.xlabel.widget.PdfSelectorBtn;
import com.lanlatra.xlabel.widget.SelectorBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state, so any instance, or a new one per use, returns the same lists; only
 * getBarcodeTypes is static.
 */
public class XlabelData {

    //==============================模板设置============================================================
    /**
     * 打印方向
     *
     * @param context 上下文
     * @return 打印方向
     */
    public List<SelectorBtn.Bean> getPrintDirection(Context context) {
        // Codes are the angle in degrees (0, 90, 180, 270), not list indexes, so code reading the
        // selection gets the degree value itself rather than a position.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_0), 0));
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_90), 90));
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_180), 180));
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_270), 270));
        return value;
    }

    /**
     * PDF打印方向
     *
     * @param context 上下文
     * @return PDF打印方向
     */
    public List<PdfSelectorBtn.Bean> getPdfPrintDirection(Context context) {
        // Same labels and degree codes as getPrintDirection, only wrapped in PdfSelectorBtn.Bean,
        // so a direction stored from either list means the same angle.
        List<PdfSelectorBtn.Bean> value = new ArrayList<>();
        value.add(new PdfSelectorBtn.Bean(context.getString(R.string.d_0), 0));
        value.add(new PdfSelectorBtn.Bean(context.getString(R.string.d_90), 90));
        value.add(new PdfSelectorBtn.Bean(context.getString(R.string.d_180), 180));
        value.add(new PdfSelectorBtn.Bean(context.getString(R.string.d_270), 270));
        return value;
    }

    /**
     * 纸张类型
     *
     * @param context 上下文
     * @return 纸张类型
     */
    public List<SelectorBtn.Bean> getPaperType(Context context) {
        // Codes run 1 to 3 in display order; there is no 0 entry, so a stored 0 matches none of
        // these.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.title_paper_type_1), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.title_paper_type_2), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.title_paper_type_3), 3));
        return value;
    }

    /**
     * 打印机类型
     */
    public List<SelectorBtn.Bean> getPrinterMode1(Context context) {
        // Codes 1 and 2 here and 3 and 4 in getPrinterMode2 do not overlap, so one stored mode
        // value identifies which of the four entries was picked even though they are shown in
        // separate lists.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.printerMode_tsc), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.printerMode_cpcl), 2));
        return value;
    }

    /**
     * 打印机类型
     */
    public List<SelectorBtn.Bean> getPrinterMode2(Context context) {
        // Continues the numbering of getPrinterMode1 with 3 and 4 rather than restarting at 1.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.printerMode_esc), 3));
        value.add(new SelectorBtn.Bean(context.getString(R.string.printerMode_76), 4));
        return value;
    }

    /**
     * 机型
     */
    public List<SelectorBtn.Bean> getPrinterMachine(Context context) {
        // Codes 1 to 3; getPdfPrinterMachine offers the first two of these with the same labels
        // and codes.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.machine_1), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.machine_2), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.machine_3), 3));
        return value;
    }

    /**
     * PDF打印机机型
     */
    public List<SelectorBtn.Bean> getPdfPrinterMachine(Context context) {
        // The same first two entries as getPrinterMachine with identical codes, so a value picked
        // here is also valid there, while code 3 has no entry in this list.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.machine_1), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.machine_2), 2));
        return value;
    }

    /**
     * 针式打印字强类型
     */
    public List<SelectorBtn.Bean> getImpactFont(Context context) {
        // Codes start at 2: the first option is 2 and the second 3, so mapping a selection by list
        // position would be off by two.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.font_1), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.font_2), 3));
        return value;
    }
    //==============================模板设置============================================================

    /**
     * 数据--文本类型
     */
    public List<SelectorBtn.Bean> getDataType(Context context) {
        // Two choices coded 1 and 2 in display order.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.txt_12), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.txt_13), 2));
        return value;
    }

    /**
     * 输入数据的方式
     *
     * @param context 上下文
     * @return 输入数据的方式
     */
    public List<SelectorBtn.Bean> getInputDataType(Context context) {
        // Codes 1 to 3 in display order; getInputPictureDataType drops code 2 but keeps 3 for the
        // same Excel entry.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.manual_input), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.gradient_data), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.excel_data), 3));
        return value;
    }

    /**
     * 输入图片的方式
     *
     * @param context 上下文
     * @return 输入图片的方式
     */
    public List<SelectorBtn.Bean> getInputPictureDataType(Context context) {
        // Leaves out the gradient entry of getInputDataType yet keeps code 3 for Excel data, so
        // codes here are 1 and 3 and treating the second item's index as its code would give 1
        // instead of 3.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.manual_input), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.excel_data), 3));
        return value;
    }

    //==============================元素设置=============================================================

    /**
     * 旋转角度
     */
    public List<SelectorBtn.Bean> getRotationAngle(Context context) {
        // Same labels and degree codes as getPrintDirection, offered here for element settings
        // rather than template settings.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_0), 0));
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_90), 90));
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_180), 180));
        value.add(new SelectorBtn.Bean(context.getString(R.string.d_270), 270));
        return value;
    }

    /**
     * 行间距
     */
    public List<SelectorBtn.Bean> getLineSpace(Context context) {
        // Codes 1 to 5 are ordinal, not the spacing factor: for example the 1.5 entry is stored as
        // 3, and 5 selects the custom entry, whose actual spacing this list does not give.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.line_space_1_0), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.line_space_1_2), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.line_space_1_5), 3));
        value.add(new SelectorBtn.Bean(context.getString(R.string.line_space_2_0), 4));
        value.add(new SelectorBtn.Bean(context.getString(R.string.line_space_custom), 5));
        return value;
    }

    /**
     * 水平对齐
     */
    public List<SelectorBtn.Bean> getHAlignments(Context context) {
        // Codes 1 left, 2 center, 3 right, 4 stretch; getVAlignments uses the same codes for
        // center and stretch, so 2 and 4 mean the same kind of alignment on both axes.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentLeft), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentCenter), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentRight), 3));
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentStretch), 4));
        return value;
    }

    /**
     * 垂直对齐
     */
    public List<SelectorBtn.Bean> getVAlignments(Context context) {
        // Top is 1 and bottom 3, matching left and right in getHAlignments by code.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentTop), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentCenter), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentBottom), 3));
        value.add(new SelectorBtn.Bean(context.getString(R.string.AlignmentStretch), 4));
        return value;
    }

    /**
     * 条码纠错级别
     */
    public List<SelectorBtn.Bean> getErroCorrectionLevel(Context context) {
        // Four levels coded 1 to 4 in the order L, M, Q, H as named by their resources.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.error_correction_level_l), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.error_correction_level_m), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.error_correction_level_q), 3));
        value.add(new SelectorBtn.Bean(context.getString(R.string.error_correction_level_h), 4));
        return value;
    }

    /**
     * 白边
     */
    public List<SelectorBtn.Bean> getWhiteMargin(Context context) {
        // Codes are 0, 2 and 4, the same numbers that appear in the resource names, not 0 to 2; a
        // stored margin code is one of these three values.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.white_margin_0), 0));
        value.add(new SelectorBtn.Bean(context.getString(R.string.white_margin_2), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.white_margin_4), 4));
        return value;
    }

    /**
     * 显示模式
     */
    public List<SelectorBtn.Bean> getColorMode(Context context) {
        // Four modes coded 1 to 4 in the order of the inline notes.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.color_mode_original), 1));//原稿
        value.add(new SelectorBtn.Bean(context.getString(R.string.color_mode_gray256), 2));//灰度256
        value.add(new SelectorBtn.Bean(context.getString(R.string.color_mode_black_white), 3));// 黑白
        value.add(new SelectorBtn.Bean(context.getString(R.string.color_mode_flat), 4));//平装
        return value;
    }

    //==============形状属性================

    /**
     * 显示模式线型
     */
    public List<SelectorBtn.Bean> getLineType(Context context) {
        // Two codes: 1 for the fill entry and 2 for the stroke entry.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.line_type_fill), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.line_type_stroke), 2));
        return value;
    }

    /**
     * 显示模式形状
     */
    public List<SelectorBtn.Bean> getShapeType(Context context) {
        // Codes 1 to 4 for rectangle, rounded rectangle, oval and circle as named by their
        // resources.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.shape_type_rectangle), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.shape_type_circular_rectangle), 2));
        value.add(new SelectorBtn.Bean(context.getString(R.string.shape_type_oval), 3));//椭圆
        value.add(new SelectorBtn.Bean(context.getString(R.string.shape_type_roundness), 4)); //圆形
        return value;
    }

    //==============条形码属性================

    /**
     * 条形码字符显示
     *
     * @param context 上下文
     * @return 条形码字符显示
     */
    public List<SelectorBtn.Bean> getShowTextTypeGoods(Context context) {
        // Shares codes with getShowTextTypeCommon but skips 2 (top): 1 hides the text and 3 is the
        // bottom entry there, so a value from this shorter list is still valid against the common
        // one, while a stored 2 has no entry here.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.bar_code_show_text_type_gone), 1)); // 不显示
        value.add(new SelectorBtn.Bean(context.getString(R.string.bar_code_show_text_type_visible), 3));//底部
        return value;
    }

    /**
     * 条形码字符显示
     *
     * @param context 上下文
     * @return 条形码字符显示
     */
    public List<SelectorBtn.Bean> getShowTextTypeCommon(Context context) {
        // Full set of text positions coded 1 hidden, 2 top, 3 bottom.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.bar_code_show_text_type_gone), 1)); // 不显示
        value.add(new SelectorBtn.Bean(context.getString(R.string.bar_code_show_text_type_top), 2));//顶部
        value.add(new SelectorBtn.Bean(context.getString(R.string.bar_code_show_text_type_bottom), 3));//底部
        return value;
    }

    //==============二维码属性================

    /**
     * 二维码类型
     */
    public List<SelectorBtn.Bean> getQRCodeType(Context context) {
        // DataMatrix is 1 and QR code 2; getNewQRCodeType returns the same pairs as
        // BarcodeTypeBean.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.DataMatrix), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.QRCode), 2));
        return value;
    }

    /**
     * Same codes as getQRCodeType, but the BarcodeTypeBean constructor takes the value before the
     * name, the reverse of SelectorBtn.Bean.
     */
    public List<BarcodeTypeBean> getNewQRCodeType(Context context) {
        List<BarcodeTypeBean> value = new ArrayList<>();
        value.add(new BarcodeTypeBean(1, context.getString(R.string.DataMatrix)));
        value.add(new BarcodeTypeBean(2, context.getString(R.string.QRCode)));
        return value;
    }

    //=========================================================================================================================
    public static List<BarcodeTypeBean> getBarcodeTypes(Context context) {
        // 定义条码类型
        List<BarcodeTypeBean> types = new ArrayList<>();
        // Names here are fixed text rather than resources, so they are not localized. Codes run 1
        // to 11, then jump to 13 with no 12, so entries must be found by code, not by position:
        // index 11 holds code 13.
        types.add(new BarcodeTypeBean(1, "CODE-128"));
        types.add(new BarcodeTypeBean(2, "CODE-39"));
        types.add(new BarcodeTypeBean(3, "CODE-93"));
        types.add(new BarcodeTypeBean(4, "EAN-13"));
        types.add(new BarcodeTypeBean(5, "EAN-8"));
        types.add(new BarcodeTypeBean(6, "ITF-25"));
        types.add(new BarcodeTypeBean(7, "ITF-14"));
        types.add(new BarcodeTypeBean(8, "UPC-A"));
        types.add(new BarcodeTypeBean(9, "UPC-E"));
        types.add(new BarcodeTypeBean(10, "CODABAR"));
        types.add(new BarcodeTypeBean(11, "CHINA-POST"));
        types.add(new BarcodeTypeBean(13, "INDUSTRIAL-25"));
        return types;
    }

    public List<BarcodeTypeBean> getDateTypes(Context context) {
        List<BarcodeTypeBean> types = new ArrayList<>();
        // Every entry in this list carries code 0, so the code cannot tell formats apart; only
        // list position or the label text does, with position 0 being the empty entry.
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeEmpty)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType1)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType2)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType3)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType4)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType5)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType6)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType7)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType8)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType9)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType10)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType11)));
        return types;
    }

    public List<BarcodeTypeBean> getTimeTypes(Context context) {
        List<BarcodeTypeBean> types = new ArrayList<>();
        // As in getDateTypes, all codes are 0 and position 0 is the empty entry, followed by three
        // time formats.
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeEmpty)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType12)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType13)));
        types.add(new BarcodeTypeBean(0, context.getString(R.string.timeType14)));
        return types;
    }

    /**
     * Rebuilds the barcode table on each call and scans it linearly; the first entry whose code
     * equals value supplies the name, e.g. 4 gives "EAN-13".
     */
    public String getBarcodeTypeString(Context context, int value) {
        List<BarcodeTypeBean> barcodeTypes = getBarcodeTypes(context);
        for (BarcodeTypeBean barcodeType : barcodeTypes) {
            if (barcodeType.getValue() == value) return barcodeType.getName();
        }
        // Reached for any code absent from the table, such as 0, 12 or a negative number, which
        // then yields an empty string instead of null.
        return "";
    }


    /**
     * Eleven template categories with codes 1 to 11 and one data file name each; the category
     * names are localized but the file names are fixed text.
     */
    public List<LabelClassifyBean> getLabelClassifys(Context context) {
        List<LabelClassifyBean> labelClassifys = new ArrayList<>();
        labelClassifys.add(new LabelClassifyBean(1, context.getString(R.string.price_label), "PriceLabel.data"));
        labelClassifys.add(new LabelClassifyBean(2, context.getString(R.string.food_label), "FoodLabel.data"));
        labelClassifys.add(new LabelClassifyBean(3, context.getString(R.string.china_telecom_label), "ChinaTelecomLabel.data"));
        labelClassifys.add(new LabelClassifyBean(4, context.getString(R.string.china_unicom_label), "ChinaUnicomLabel.data"));
        labelClassifys.add(new LabelClassifyBean(5, context.getString(R.string.china_mobile_label), "ChinaMobileLabel.data"));
        labelClassifys.add(new LabelClassifyBean(6, context.getString(R.string.power_label), "PowerLabel.data"));
        labelClassifys.add(new LabelClassifyBean(7, context.getString(R.string.clothing_label), "ClothingLabel.data"));
        labelClassifys.add(new LabelClassifyBean(8, context.getString(R.string.jewelry_label), "JewelryLabel.data"));
        labelClassifys.add(new LabelClassifyBean(9, context.getString(R.string.common_label), "CommonLabel.data"));
        labelClassifys.add(new LabelClassifyBean(10, context.getString(R.string.tag_certificate), "TagCertificateLabel.data"));
        labelClassifys.add(new LabelClassifyBean(11, context.getString(R.string.washing_water), "WashingWaterLabel.data"));
        return labelClassifys;
    }

    /**
     * Same codes and labels as getLabelClassifys; only the file names differ, each with an _e
     * suffix before .data.
     */
    public List<LabelClassifyBean> getLabelClassifysEng(Context context) {
        List<LabelClassifyBean> labelClassifys = new ArrayList<>();
        labelClassifys.add(new LabelClassifyBean(1, context.getString(R.string.price_label), "PriceLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(2, context.getString(R.string.food_label), "FoodLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(3, context.getString(R.string.china_telecom_label), "ChinaTelecomLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(4, context.getString(R.string.china_unicom_label), "ChinaUnicomLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(5, context.getString(R.string.china_mobile_label), "ChinaMobileLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(6, context.getString(R.string.power_label), "PowerLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(7, context.getString(R.string.clothing_label), "ClothingLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(8, context.getString(R.string.jewelry_label), "JewelryLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(9, context.getString(R.string.common_label), "CommonLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(10, context.getString(R.string.tag_certificate), "TagCertificateLabel_e.data"));
        labelClassifys.add(new LabelClassifyBean(11, context.getString(R.string.washing_water), "WashingWaterLabel_e.data"));
        return labelClassifys;
    }

    /**
     * Same codes and labels again, with an _k suffix on every file name, so the three lists stay
     * aligned by code and a category chosen in one has the same code in the others.
     */
    public List<LabelClassifyBean> getLabelClassifysKorean(Context context) {
        List<LabelClassifyBean> labelClassifys = new ArrayList<>();
        labelClassifys.add(new LabelClassifyBean(1, context.getString(R.string.price_label), "PriceLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(2, context.getString(R.string.food_label), "FoodLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(3, context.getString(R.string.china_telecom_label), "ChinaTelecomLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(4, context.getString(R.string.china_unicom_label), "ChinaUnicomLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(5, context.getString(R.string.china_mobile_label), "ChinaMobileLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(6, context.getString(R.string.power_label), "PowerLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(7, context.getString(R.string.clothing_label), "ClothingLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(8, context.getString(R.string.jewelry_label), "JewelryLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(9, context.getString(R.string.common_label), "CommonLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(10, context.getString(R.string.tag_certificate), "TagCertificateLabel_k.data"));
        labelClassifys.add(new LabelClassifyBean(11, context.getString(R.string.washing_water), "WashingWaterLabel_k.data"));
        return labelClassifys;
    }

    /**
     * Single is 1 and multiple 2.
     */
    public List<SelectorBtn.Bean> getSelectMode(Context context) {
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.Single), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.Multiple), 2));
        return value;
    }

    /**
     * Codes are 1, 4 and 7 rather than 1 to 3, so the stored values for thin, middle and dense are
     * spread across that range, e.g. middle is 4.
     */
    public List<SelectorBtn.Bean> getPrintDensity(Context context) {
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.print_density_thin), 1));
        value.add(new SelectorBtn.Bean(context.getString(R.string.print_density_middle), 4));
        value.add(new SelectorBtn.Bean(context.getString(R.string.print_density_dense), 7));
        return value;
    }

    //二维码，条形码，文本
    public List<SelectorBtn.Bean> getScanResultType(Context context, boolean showBarcode) {
        // The text entry is always present with code 1; barcode (2) and QR code (3) are added only
        // when showBarcode is true, so with false the list has one entry.
        List<SelectorBtn.Bean> value = new ArrayList<>();
        value.add(new SelectorBtn.Bean(context.getString(R.string.text), 1));
        if (showBarcode) {
            value.add(new SelectorBtn.Bean(context.getString(R.string.barcode), 2));
            value.add(new SelectorBtn.Bean(context.getString(R.string.qrcode), 3));
        }
        return value;
    }

    public List<SelectorBtn.Bean> getPaperTearType(Context context) {
        List<SelectorBtn.Bean> value = new ArrayList<>();
        // All three entries are always added: code 1 tear-off, 2 stripping, 3 cutting; the
        // indented lines below sit under no condition.
        value.add(new SelectorBtn.Bean(context.getString(R.string.paper_tearing_method_tear_off), 1));

            value.add(new SelectorBtn.Bean(context.getString(R.string.paper_tearing_method_stripping), 2));
            value.add(new SelectorBtn.Bean(context.getString(R.string.paper_tearing_method_cutting), 3));

        return value;
    }

    /**
     * Returns true for codes 4, 5, 8 and 9, which getBarcodeTypes names EAN-13, EAN-8, UPC-A and
     * UPC-E; every other code, including ones not in that table, gives false.
     */
    public boolean isSpecialBarcode(int barcodeType) {
        return barcodeType == 5
                || barcodeType == 4
                || barcodeType == 8
                || barcodeType == 9;
    }
}
