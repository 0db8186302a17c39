/*
 * Integer codes that the option lists store as item values, grouped by the attribute they set.
 * Codes repeat across groups, for example 1 means bold, a date key, fill and tile, so a code only
 * has meaning together with its group.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.bean;

public class LabelFunctionViewValue {
    //数据格式 1.日期 2.时间
    public static final int DATE_FORMAT_DATE_KEY = 1;
    /**
     * Date and time keys are distinct bits, 1 and 2, so adding them gives 3, the value the
     * combined data-type option uses.
     */
    public static final int DATE_FORMAT_TIME_KEY = 1 << 1;

    //字体属性 1.粗体 2.下划线 3.删除线 4.斜体 5黑白反显 6.镜像
    public static final int FONT_STYLE_BOLD = 1;
    public static final int FONT_STYLE_UNDERLINE = 2;
    public static final int FONT_STYLE_STRIKETHROUGH = 3;
    public static final int FONT_STYLE_ITALIC = 4;
    public static final int FONT_STYLE_BLACK_WHITE_REVERSE = 5;
    public static final int FONT_STYLE_MIRROR_IMAGE = 6;

    public static final int FONT_STYLE_LEFT = 7;
    public static final int FONT_STYLE_CENTER = 8;
    public static final int FONT_STYLE_RIGHT = 9;


    //表格增行和减行
    public static final int TABLE_V_ADD_KEY = 1;
    public static final int TABLE_H_ADD_KEY = 2;
    public static final int TABLE_V_DEC_KEY = 3;
    public static final int TABLE_H_DEC_KEY = 4;
    public static final int TABLE_SELECT_MODE_KEY = 5;
    public static final int TABLE_MERGE_KEY = 6;

    //图形填充方式 1.填充 2.不填充
    public static final int SHAPE_FILL = 1;
    public static final int SHAPE_NOT_FILL = 1 << 1;

    //缩放模式 1.平铺 2.不平铺
    public static final int ZOOM_MODE_TILE = 1;
    public static final int ZOOM_MODE_NOT_TILE = 1 << 1;

    //时间自动更新 1.自动更新 2.不自动更新
    public static final int TIME_AUTO_UPDATE = 1;
    public static final int TIME_NOT_AUTO_UPDATE = 1 << 1;



}
