/*
 * Builds the option lists that label editing panels show, each as a fresh list of
 * ItemLabelAttributeBean entries pairing a label with an integer value and, for icon choices,
 * normal and pressed drawable ids. Values come from LabelFunctionViewValue constants or literal
 * numbers, and labels from string resources or literal text. Every entry starts unselected, and
 * because each call creates new beans, selecting an item in one returned list leaves lists from
 * other calls untouched. initBarcodeTypeMapping differs in returning a code-to-name map for
 * barcode types.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.bean;

import android.util.SparseArray;

import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.R;

import java.util.ArrayList;
import java.util.List;

public class LabelFunctionViewData {

    /**
     * The three overloads match the three bean constructors; the shorter ones leave the icon ids
     * null and, in the two-argument form, selection false.
     */
    public static <T> ItemLabelAttributeBean<T> getItemLabelAttributeBean(String name, T value, Integer resource, Integer selectResource, boolean isSelect) {
        return new ItemLabelAttributeBean<>(name, value, resource, selectResource, isSelect);
    }

    public static <T> ItemLabelAttributeBean<T> getItemLabelAttributeBean(String name, T value, boolean isSelect) {
        return new ItemLabelAttributeBean<>(name, value, isSelect);
    }

    public static <T> ItemLabelAttributeBean<T> getItemLabelAttributeBean(String name, T value) {
        return new ItemLabelAttributeBean<>(name, value);
    }

    //数据类型
    public static List<ItemLabelAttributeBean<Integer>> getDataTypeList() {
        // Labels are looked up through Ktx.app on each call, so it must be set before any of the
        // resource-label lists are built.
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.txt_12), LabelFunctionViewValue.DATE_FORMAT_DATE_KEY, false));
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.txt_13), LabelFunctionViewValue.DATE_FORMAT_TIME_KEY, false));
        // The combined option stores DATE_FORMAT_DATE_KEY plus DATE_FORMAT_TIME_KEY, 1 + 2 = 3;
        // since the keys are separate bits, the sum holds both.
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.excel_data), LabelFunctionViewValue.DATE_FORMAT_DATE_KEY+LabelFunctionViewValue.DATE_FORMAT_TIME_KEY, false));
        return list;
    }

    //数据转换 1.递增 2.递减
    public static List<ItemLabelAttributeBean<Integer>> getTransmutationTypeList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // Values 1 and 2 are literals with no matching constant in LabelFunctionViewValue.
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.increasing), 1, false));
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.decrease), 2, false));
        return list;
    }

    //字体样式
    public static List<ItemLabelAttributeBean<Integer>> getFontStyleList() {
        // Labels here are literal text rather than string resources, and values are the FONT_STYLE
        // codes 1 to 6 in list order.
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean("粗体", LabelFunctionViewValue.FONT_STYLE_BOLD,
                R.drawable.icon_bold, R.drawable.icon_bold_pressed, false));
        list.add(getItemLabelAttributeBean("下划线", LabelFunctionViewValue.FONT_STYLE_UNDERLINE,
                R.drawable.icon_underline, R.drawable.icon_underline_pressed, false));
        list.add(getItemLabelAttributeBean("删除线", LabelFunctionViewValue.FONT_STYLE_STRIKETHROUGH,
                R.drawable.icon_strikethrough, R.drawable.icon_strikethrough_pressed, false));
        list.add(getItemLabelAttributeBean("斜体", LabelFunctionViewValue.FONT_STYLE_ITALIC,
                R.drawable.icon_italic, R.drawable.icon_italic_pressed, false));
        list.add(getItemLabelAttributeBean("黑白反显", LabelFunctionViewValue.FONT_STYLE_BLACK_WHITE_REVERSE,
                R.drawable.icon_black_white_inverted, R.drawable.icon_black_white_inverted_pressed, false));
        list.add(getItemLabelAttributeBean("镜像", LabelFunctionViewValue.FONT_STYLE_MIRROR_IMAGE,
                R.drawable.icon_mirror_image, R.drawable.icon_mirror_image_pressed, false));
        return list;
    }


    //表格、对象字体
    public static List<ItemLabelAttributeBean<Integer>> getFormFontStyleList() {
        // Shares the bold, underline and italic entries with the text font list but replaces the
        // rest with the left, centre and right codes 7 to 9, which reuse the alignment icons.
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean("粗体", LabelFunctionViewValue.FONT_STYLE_BOLD,
                R.drawable.icon_bold, R.drawable.icon_bold_pressed, false));
        list.add(getItemLabelAttributeBean("下划线", LabelFunctionViewValue.FONT_STYLE_UNDERLINE,
                R.drawable.icon_underline, R.drawable.icon_underline_pressed, false));
        list.add(getItemLabelAttributeBean("斜体", LabelFunctionViewValue.FONT_STYLE_ITALIC,
                R.drawable.icon_italic, R.drawable.icon_italic_pressed, false));

        list.add(getItemLabelAttributeBean("左", LabelFunctionViewValue.FONT_STYLE_LEFT,
                R.drawable.icon_left_center, R.drawable.icon_left_center_pressed, false));
        list.add(getItemLabelAttributeBean("中", LabelFunctionViewValue.FONT_STYLE_CENTER,
                R.drawable.icon_content_center, R.drawable.icon_content_center_pressed, false));
        list.add(getItemLabelAttributeBean("右", LabelFunctionViewValue.FONT_STYLE_RIGHT,
                R.drawable.icon_right_center, R.drawable.icon_right_center_pressed, false));
        return list;
    }

    //对象对齐方式
    public static List<ItemLabelAttributeBean<Integer>> getAlignmentList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // Object alignment uses the values 3, 17 and 5, unlike the barcode list's 0, 1 and 2, so
        // an alignment value read from one list must not be matched against the other.
        list.add(getItemLabelAttributeBean("左对齐", 3,
                R.drawable.icon_left_center, R.drawable.icon_left_center_pressed, false));
        list.add(getItemLabelAttributeBean("居中对齐", 17,
                R.drawable.icon_content_center, R.drawable.icon_content_center_pressed, false));
        list.add(getItemLabelAttributeBean("右对齐", 5,
                R.drawable.icon_right_center, R.drawable.icon_right_center_pressed, false));
        return list;
    }

    //条码对齐方式
    public static List<ItemLabelAttributeBean<Integer>> getBarcodesAlignmentList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean("左对齐", 0,
                R.drawable.icon_left_center, R.drawable.icon_left_center_pressed, false));
        list.add(getItemLabelAttributeBean("居中对齐", 1,
                R.drawable.icon_content_center, R.drawable.icon_content_center_pressed, false));
        list.add(getItemLabelAttributeBean("右对齐", 2,
                R.drawable.icon_right_center, R.drawable.icon_right_center_pressed, false));
        // The extra fourth entry, value 3, is tile and appears only for barcodes; the same number
        // 3 means left in the object list, so the list a value came from decides its meaning.
        list.add(getItemLabelAttributeBean("平铺", 3,
                R.drawable.icon_tile, R.drawable.icon_tile_pressed, false));
        return list;
    }

    //条码标签文字位置
    public static List<ItemLabelAttributeBean<Integer>> getTextPositionList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // Entries are ordered bottom, none, top with values 3, 1, 2, so a list position is not the
        // value; look up items by getValue rather than by index.
        list.add(getItemLabelAttributeBean("下", 3,
                R.drawable.icon_text_position_bottom, R.drawable.icon_text_position_bottom_pressed, false));
        list.add(getItemLabelAttributeBean("无", 1,
                R.drawable.icon_text_position_gone, R.drawable.icon_text_position_gone_pressed, false));
        list.add(getItemLabelAttributeBean("上", 2,
                R.drawable.icon_text_position_top, R.drawable.icon_text_position_top_pressed, false));
        return list;
    }

    /**
     * Maps barcode type codes to their names; code 12 has no entry, so get(12) returns null, and
     * valueAt indices run 0 to 11 for the twelve keys.
     */
    public static SparseArray<String> initBarcodeTypeMapping() {
        SparseArray<String> mapping = new SparseArray<>();
        mapping.put(1, "CODE-128");
        mapping.put(2, "CODE-39");
        mapping.put(3, "CODE-93");
        mapping.put(4, "EAN-13");
        mapping.put(5, "EAN-8");
        mapping.put(6, "ITF-25");
        mapping.put(7, "ITF-14");
        mapping.put(8, "UPC-A");
        mapping.put(9, "UPC-E");
        mapping.put(10, "CODABAR");
        mapping.put(11, "CHINA-POST");
        mapping.put(13, "INDUSTRIAL-25");
        return mapping;
    }

    //表格
    /**
     * v 1
     * h 2
     * v 3
     * h 4
     */
    public static List<ItemLabelAttributeBean<Integer>> getFormList() {
        // Values 1 to 6 equal TABLE_V_ADD_KEY through TABLE_MERGE_KEY but are written as literals,
        // so changing one side without the other breaks matching.
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean("垂直方向单元格增加", 1, false));
        list.add(getItemLabelAttributeBean("水平方向单元格增加", 2, false));
        list.add(getItemLabelAttributeBean("垂直方向单元格减少", 3, false));
        list.add(getItemLabelAttributeBean("水平方向单元格减少", 4, false));
        list.add(getItemLabelAttributeBean("选择模式", 5, false));
        list.add(getItemLabelAttributeBean("合并", 6, false));
        return list;
    }

    //图形形状
    public static List<ItemLabelAttributeBean<Integer>> getShapeList() {
        // Circle, value 4, is listed before oval, value 3, so list order does not follow the
        // values.
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean("矩形", 1,
                R.drawable.icon_shape_rectangle, R.drawable.icon_shape_rectangle_pressed, false));
        list.add(getItemLabelAttributeBean("圆角矩形", 2,
                R.drawable.icon_shape_rounded_rectangle, R.drawable.icon_shape_rounded_rectangle_pressed, false));
        list.add(getItemLabelAttributeBean("圆形", 4,
                R.drawable.icon_shape_roundness, R.drawable.icon_shape_roundness_pressed, false));
        list.add(getItemLabelAttributeBean("椭圆", 3,
                R.drawable.icon_shape_oval, R.drawable.icon_shape_oval_pressed, false));
        return list;
    }

    //填充类型列表
    public static List<ItemLabelAttributeBean<Integer>> getFillTypeList() {
        // Uses SHAPE_FILL and SHAPE_NOT_FILL, 1 and 2; the not-fill label shares the shape_8
        // string with the not-tile entry of getZoomModeList.
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.shape_7), LabelFunctionViewValue.SHAPE_FILL,
                R.drawable.icon_fill, R.drawable.icon_fill_pressed, false));
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.shape_8), LabelFunctionViewValue.SHAPE_NOT_FILL,
                R.drawable.icon_not_fill, R.drawable.icon_not_fill_pressed, false));
        return list;
    }

    public static List<ItemLabelAttributeBean<Integer>> getZoomModeList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // These entries carry no icon ids, so getResource and getSelectResource return null for
        // them, unlike the fill list above.
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.pic_2), LabelFunctionViewValue.ZOOM_MODE_TILE, false));
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.shape_8), LabelFunctionViewValue.ZOOM_MODE_NOT_TILE, false));
        return list;
    }

    //颜色模式
    public static List<ItemLabelAttributeBean<Integer>> getColorModeList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // Colour modes take values 1 to 4 in list order, all without icons.
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.color_mode_original), 1, false));
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.color_mode_gray256), 2, false));
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.color_mode_black_white), 3, false));
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.color_mode_flat), 4, false));
        return list;
    }

    //图像旋转角度
    public static List<ItemLabelAttributeBean<Integer>> getRotationAngleList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // Values are the angles 0, 90, 180 and 270 themselves, so getValue can be used directly as
        // degrees and no code table is needed.
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.d_0), 0, false));
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.d_90), 90, false));
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.d_180), 180, false));
        list.add(new ItemLabelAttributeBean<>(Ktx.app.getString(R.string.d_270), 270, false));
        return list;
    }

    /**
     * 1.日期
     * 2.时间
     */
    //日期时间数据
    public static List<ItemLabelAttributeBean<Integer>> getDateFormatList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // Both options carry no icons; the second entry shares the timeEmpty string with the
        // second entry of getTimeAutomaticUpdatesList.
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.timeType1), 1, false));
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.timeEmpty), 2, false));
        return list;
    }

    public static List<ItemLabelAttributeBean<Integer>> getTimeAutomaticUpdatesList() {
        List<ItemLabelAttributeBean<Integer>> list = new ArrayList<>();
        // Values 1 and 2 equal TIME_AUTO_UPDATE and TIME_NOT_AUTO_UPDATE but are written as
        // literals.
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.auto_update), 1, false));
        list.add(getItemLabelAttributeBean(Ktx.app.getString(R.string.timeEmpty), 2, false));
        return list;
    }

}
