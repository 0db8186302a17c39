/*
 * Shared constants for a label editor, plus one factory for its add menu. String constants name
 * the properties that every element has. Nested annotation interfaces group int and String
 * constants for element type, rotation, alignment, stretch direction, add actions, layer moves and
 * template upload; through @IntDef or @StringDef they let lint flag a parameter given a value
 * outside its group. Each of these annotations uses SOURCE retention, so it is dropped from
 * compiled classes and adds no runtime check. getAddLabelList turns a menu type into a fresh list
 * of CreateLabelBean entries.
 */
package com.lanlatra.xlabel.bean.drawingBoard.help;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.CreateLabelBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * The key constants are plain string values, so renaming a constant leaves the text used as the
 * key unchanged, while editing a value such as lockLocation changes the key itself.
 */
public class LabelHelp {
    //元素的公共属性key

    /**
     * 元素类型
     */
    public final static String KEY_TYPE = "elementType";

    /**
     * 元素控制类型
     */
    public final static String KEY_CONTROL_TYPE = "controlType";

    /**
     * 控件X坐标
     */
    public final static String KEY_X = "x";

    /**
     * 控件Y坐标
     */
    public final static String KEY_Y = "y";

    /**
     * 控件的宽度
     */
    public final static String KEY_WIDTH = "width";

    /**
     * 控件的高度
     */
    public final static String KEY_HEIGHT = "height";

    /**
     * 控件的旋转角度
     */
    public final static String KEY_ROTATIONAL = "rotationAngle";

    /**
     * 元素是否锁定
     */
    public final static String KEY_LOCALIZATION = "lockLocation";
    /**
     * 拍照包包标签
     */
    public final static String KEY_TAKE_PRINT = "takePrint";

    /**
     * 元素类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LabelType.ELEMENT_TYPE_MULTIPLE_SELECTION_LAYOUT, LabelType.ELEMENT_TYPE_TEXT, LabelType.ELEMENT_TYPE_BAR_CODE,
            LabelType.ELEMENT_TYPE_CANVAS, LabelType.ELEMENT_TYPE_LINE, LabelType.ELEMENT_TYPE_LOGO,
            LabelType.ELEMENT_TYPE_PICTURE, LabelType.ELEMENT_TYPE_QR_CODE, LabelType.ELEMENT_TYPE_TIME,
            LabelType.ELEMENT_TYPE_TABLE, LabelType.ELEMENT_TYPE_CIRCULAR, LabelType.ELEMENT_TYPE_RECTANGLE, LabelType.ELEMENT_TYPE_SHAPE})
    public @interface LabelType {
        // Values 1 through 11 are all in use, though not in declaration order
        // (ELEMENT_TYPE_CIRCULAR is 8), and -1 and 999 sit outside that run; a new type needs a
        // number that none of these already holds.
        int ELEMENT_TYPE_TEXT = 1;
        int ELEMENT_TYPE_BAR_CODE = 2;
        int ELEMENT_TYPE_CANVAS = 3;
        int ELEMENT_TYPE_LINE = 4;
        int ELEMENT_TYPE_LOGO = 5;
        int ELEMENT_TYPE_PICTURE = 6;
        int ELEMENT_TYPE_QR_CODE = 7;
        int ELEMENT_TYPE_TIME = 9;
        int ELEMENT_TYPE_TABLE = 10;
        int ELEMENT_TYPE_RECTANGLE = 11;
        int ELEMENT_TYPE_CIRCULAR = 8;
        int ELEMENT_TYPE_MULTIPLE_SELECTION_LAYOUT = -1;
        int ELEMENT_TYPE_SHAPE = 999;//图形回显使用，用于标记图形元素
    }


    /**
     * 旋转的角度
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LabelRotation.ROTATION_0, LabelRotation.ROTATION_90, LabelRotation.ROTATION_180, LabelRotation.ROTATION_270})
    public @interface LabelRotation {
        // Values are degrees in 90-degree steps, so adding 90 and taking the result modulo 360
        // walks 0, 90, 180, 270 and back to 0 without leaving the set.
        int ROTATION_0 = 0;
        int ROTATION_90 = 90;
        int ROTATION_180 = 180;
        int ROTATION_270 = 270;
    }

    /**
     * 对齐的方向
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LabelDirection.DIRECTION_TOP, LabelDirection.DIRECTION_BOTTOM, LabelDirection.DIRECTION_LEFT
            , LabelDirection.DIRECTION_RIGHT, LabelDirection.DIRECTION_HORIZONTAL, LabelDirection.DIRECTION_VERTICAL,
            LabelDirection.DIRECTION_VERTICAL_EQUIDISTANT,LabelDirection.DIRECTION_HORIZONTALLY_EQUIDISTANT})
    public @interface LabelDirection {
        int DIRECTION_TOP = 0;//顶端对齐
        int DIRECTION_BOTTOM = 1;//底末对齐
        int DIRECTION_LEFT = 2;//左对齐
        int DIRECTION_RIGHT = 3;//右对齐
        int DIRECTION_HORIZONTAL = 4;//水平方向中对齐
        int DIRECTION_VERTICAL = 5;//垂直方向中对齐
        int DIRECTION_VERTICAL_EQUIDISTANT = 6;//纵向等间距
        int DIRECTION_HORIZONTALLY_EQUIDISTANT = 7;//水平等间距
    }

    /**
     * 拉伸方向
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LabelStretchDirection.DIRECTION_ALL, LabelStretchDirection.DIRECTION_HORIZONTAL, LabelStretchDirection.DIRECTION_VERTICAL})
    public @interface LabelStretchDirection {
        // These names repeat DIRECTION_HORIZONTAL and DIRECTION_VERTICAL from LabelDirection with
        // other values (1 and 2 here, 4 and 5 there), so a reference must name its interface to
        // get the intended value.
        int DIRECTION_ALL = 0;
        int DIRECTION_HORIZONTAL = 1;
        int DIRECTION_VERTICAL = 2;
    }

    /**
     * 添加标签操作
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AddLabelOp.OP_TYPE_SCAN, AddLabelOp.OP_TYPE_PICTURE, AddLabelOp.OP_TYPE_LOGO, AddLabelOp.OP_TYPE_EXCEL})
    public @interface AddLabelOp {

        String OP_TYPE_SCAN = "scan";
        String OP_TYPE_PICTURE = "picture";
        String OP_TYPE_LOGO = "logo";
        String OP_TYPE_EXCEL = "excel";
    }


    /**
     * Type 0 yields ten entries, type 1 yields the single scan entry, and any other type yields an
     * empty list, never null; each call builds a new list that the caller may change. The third
     * argument is an int element type for some entries and an AddLabelOp string for others, so
     * CreateLabelBean must offer a constructor for each.
     */
    public static ArrayList<CreateLabelBean> getAddLabelList(int type) {
        ArrayList<CreateLabelBean> strings = new ArrayList<>();
        switch (type) {
            case 0:
                strings.add(new CreateLabelBean(R.string.module_btn_text, R.drawable.icon_add_label_text, LabelType.ELEMENT_TYPE_TEXT));
                strings.add(new CreateLabelBean(R.string.module_btn_bar_code, R.drawable.icon_add_label_barcode,
                        LabelType.ELEMENT_TYPE_BAR_CODE));
                strings.add(new CreateLabelBean(R.string.module_btn_qr_code, R.drawable.icon_add_label_qrcode,
                        LabelType.ELEMENT_TYPE_QR_CODE));

                strings.add(new CreateLabelBean(R.string.module_btn_form, R.drawable.icon_add_label_table, LabelType.ELEMENT_TYPE_TABLE));
                // The menu offers the generic shape value 999 here rather than
                // ELEMENT_TYPE_RECTANGLE or ELEMENT_TYPE_CIRCULAR.
                strings.add(new CreateLabelBean(R.string.shape, R.drawable.icon_add_label_shape, LabelType.ELEMENT_TYPE_SHAPE));
                strings.add(new CreateLabelBean(R.string.line, R.drawable.icon_add_label_line, LabelType.ELEMENT_TYPE_LINE));
                // Logo and picture use AddLabelOp strings here, not ELEMENT_TYPE_LOGO or
                // ELEMENT_TYPE_PICTURE.
                strings.add(new CreateLabelBean(R.string.img_6, R.drawable.icon_add_label_logo, AddLabelOp.OP_TYPE_LOGO));
                strings.add(new CreateLabelBean(R.string.img_7, R.drawable.icon_add_label_picture, AddLabelOp.OP_TYPE_PICTURE));
                strings.add(new CreateLabelBean(R.string.module_btn_time, R.drawable.icon_add_label_time
                        , LabelType.ELEMENT_TYPE_TIME));
                strings.add(new CreateLabelBean(R.string.module_btn_excel, R.drawable.icon_add_label_excel, AddLabelOp.OP_TYPE_EXCEL));
                break;
            case 1:
                strings.add(new CreateLabelBean(R.string.module_btn_scan_code, R.drawable.icon_add_label_scan,
                        AddLabelOp.OP_TYPE_SCAN));
                break;
        }
        return strings;
    }

    /**
     * 标签显示的层数
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LabelLayer.TOP_PLACEMENT, LabelLayer.UPPER_LAYER, LabelLayer.NEXT_LAYER, LabelLayer.BOTTOM_PLACEMENT})
    public @interface LabelLayer {
        int TOP_PLACEMENT = 0;//置顶
        int UPPER_LAYER = 1;//上移动一层
        int NEXT_LAYER = 2;//下移一层
        int BOTTOM_PLACEMENT = 3;//置底
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TemplateUploadOp.UPLOAD_NORMAL, TemplateUploadOp.UPLOAD_SHARE})
    public @interface TemplateUploadOp {
        int UPLOAD_NORMAL = 0;//上传模板
        int UPLOAD_SHARE = 1;//分享模板
    }

}
