package com.lanlatra.xlabel.util.um;

import com.umeng.analytics.MobclickAgent;
import com.lanlatra.xlabel.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Thin wrapper over MobclickAgent.onEventObject. Each method builds one attribute map and sends it
 * under a fixed event ID from UMConstant. All values are Strings, so callers format numbers and
 * flags themselves. The key strings here are the attribute names that get uploaded, so renaming a
 * key sends the value under a new attribute name.
 */
public class UMDataBurialPointUtil {
    /**
     * Static and mutable, so a value set from one screen stays in effect for every later reader
     * until it is reassigned.
     */
    public static boolean FROM_SHARE = false;//数据埋点FROM字段
    /**
     * Read each time print() runs and sent as its "from" value, so a caller must assign it before
     * calling print(). Nothing resets it afterwards, so every later print event reports the same
     * source until someone assigns it again.
     */
    public static String PRINT_FROM = "模板编辑";//打印action来源

    /**
     * 执行打印后进行数据埋点上传
     * @param template_id   模板id
     * @param content_type  模板内容类型(标签、收据、点阵、快递)
     * @param command_type  机器命名模式
     * @param dpi           打印密度
     * @param connect_type  蓝牙还是wiFi
     * @param machine_name  机器型号
     * @param darkness      打印浓度
     * @param width         标签宽
     * @param height        标签高
     * @param paper_type    纸张类型
     * @param machine_type  机器类型
     * @param print_direction   打印方向
     * @param label_num         同行纸标个数
     * @param label_gap         同行纸标间距
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param vertical_offset       垂直偏移量
     * @param horizontal_offset     水平偏移量
     * @param print_count           打印份数
     * @param send_data_size        发送数据量
     * @param send_time             发送时间
     * @param success               是否成功
     */
    public static void print(String template_id, String content_type, String command_type, String dpi, String connect_type, String machine_name, String darkness,
                             String width, String height, String paper_type, String machine_type, String print_direction, String label_num, String label_gap,
                             String black_label_offset, String black_label_gap, String gap, String children_count, String vertical_offset,
                             String horizontal_offset, String print_count, String send_data_size, String send_time, String success){
        // Twenty-four arguments plus the shared source make 25 keys. Every argument is a String,
        // so swapping two neighbouring arguments at a call site still compiles and sends the
        // values under each other's keys.
        Map<String, Object> map = new HashMap<>();
        map.put("template_id", template_id);
        map.put("content_type", content_type);
        map.put("command_type", command_type);
        map.put("dpi", dpi);
        map.put("connect_type", connect_type);
        map.put("machine_name", machine_name);
        map.put("darkness", darkness);
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("machine_type", machine_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("vertical_offset", vertical_offset);
        map.put("horizontal_offset", horizontal_offset);
        map.put("print_count", print_count);
        map.put("send_data_size", send_data_size);
        map.put("send_time", send_time);
        map.put("success", success);
        // The source is not a parameter. It is taken from the shared PRINT_FROM field at this
        // moment, so it is the only value in the event that depends on state outside the call.
        map.put("from", PRINT_FROM);
        // Uses the application instance rather than an Activity, so this can be called from code
        // that holds no Activity.
        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_PRINT, map);
    }

    /**
     * 保存模板是数据埋点上传
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param machine_type          机器类型
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param success               是否保存成功
     * @param reason_for_failure    失败原因
     * @param use_time              操作耗时ms
     */
    public static void saveTemplate(String width, String height, String paper_type, String machine_type, String print_direction,
                                    String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                    String gap, String children_count, String success, String reason_for_failure, String use_time){

        // saveTemplate and updateTemplate send exactly the same fourteen keys, so only the event
        // ID tells the two apart.
        Map<String, Object> map = new HashMap<>();
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("machine_type", machine_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("success", success);
        map.put("reason_for_failure", reason_for_failure);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_SAVE_TEMPLATE, map);
    }

    /**
     * 不保存模版就退出上传
     * @param template_id 模板id
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param machine_type          机器类型
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param edit_type             编辑类型   0新建  1编辑
     * @param success               是否保存成功
     * @param use_time              操作耗时ms
     */
    public static void noSaveTemplate(String template_id, String width, String height, String paper_type, String machine_type, String print_direction,
                                      String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                      String gap, String children_count, String edit_type, String success, String use_time){

        // edit_type carries the new-or-edit distinction here, since this event uses a single event
        // ID for both cases. Per the parameter comment it is "0" for new and "1" for edit.
        Map<String, Object> map = new HashMap<>();
        map.put("template_id", template_id);
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("machine_type", machine_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("edit_type", edit_type);
        map.put("success", success);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_NO_SAVE_TEMPLATE, map);
    }

    /**
     * '打印'点击数（从新建模板界面点击）
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param machine_type          机器类型
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param use_time              操作耗时ms
     */
    public static void printClickForCreateTemplate(String width, String height, String paper_type, String machine_type, String print_direction,
                                     String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                     String gap, String children_count, String use_time){

        // Unlike printClickForEditTemplate, this event carries no template_id. Apart from that
        // key, the two differ only by event ID.
        Map<String, Object> map = new HashMap<>();
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("machine_type", machine_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_PRINT_CLICK_FOR_CREATE_TEMPLATE, map);
    }

    /**
     * '打印'点击数（从编辑模板界面点击）
     * @param template_id           模板id
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param machine_type          机器类型
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param use_time              操作耗时ms
     */
    public static void printClickForEditTemplate(String template_id, String width, String height, String paper_type, String machine_type, String print_direction,
                                                  String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                                  String gap, String children_count, String use_time){

        // The same keys as printClickForCreateTemplate plus template_id.
        Map<String, Object> map = new HashMap<>();
        map.put("template_id", template_id);
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("machine_type", machine_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_PRINT_CLICK_FOR_EDIT_TEMPLATE, map);
    }

    /**
     * '另存为'成功数
     * @param template_id           模板id
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param machine_type          机器类型
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param success               是否为另存为成功保存的
     * @param reason_for_failure    另存为为失败的原因
     * @param use_time              操作耗时ms
     */
    public static void saveAsTemplate(String template_id, String width, String height, String paper_type, String machine_type, String print_direction,
                                                 String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                                 String gap, String children_count, String success, String reason_for_failure, String use_time){

        // The save keys plus template_id, fifteen in all.
        Map<String, Object> map = new HashMap<>();
        map.put("template_id", template_id);
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("machine_type", machine_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("success", success);
        map.put("reason_for_failure", reason_for_failure);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_SAVE_AS_TEMPLATE, map);
    }

    /**
     * '保存'成功数
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param machine_type          机器类型
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param success               是否为另存为成功保存的
     * @param reason_for_failure    另存为为失败的原因
     * @param use_time              操作耗时ms
     */
    public static void updateTemplate(String width, String height, String paper_type, String machine_type, String print_direction,
                                      String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                      String gap, String children_count, String success, String reason_for_failure, String use_time){

        // Same fourteen keys as saveTemplate and no template_id, so the event ID is the only
        // difference between the two.
        Map<String, Object> map = new HashMap<>();
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("machine_type", machine_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("success", success);
        map.put("reason_for_failure", reason_for_failure);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_UPDATE_TEMPLATE, map);
    }

    /**
     * 收银标签保存为商用单笔数
     * @param business_template_id  商用模板ID
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param command_type          机器命名模式
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param success               是否为另存为成功保存的
     * @param reason_for_failure    另存为为失败的原因
     * @param use_time              操作耗时ms
     */
    public static void saveBusinessTemplate(String business_template_id, String width, String height, String paper_type, String command_type, String print_direction,
                                      String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                      String gap, String children_count, String success, String reason_for_failure, String use_time){

        // The business and share variants send command_type where the other template events send
        // machine_type. They also key the id as business_template_id, so these attributes do not
        // line up with template_id or machine_type in the other events.
        Map<String, Object> map = new HashMap<>();
        map.put("business_template_id", business_template_id);
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("command_type", command_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("success", success);
        map.put("reason_for_failure", reason_for_failure);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_SAVE_BUSINESS_TEMPLATE, map);
    }

    /**
     * 分享的模板保存为收银模板(多情形)
     * @param business_template_id  商用模板ID
     * @param width                 标签宽
     * @param height                标签高
     * @param paper_type            纸张类型
     * @param command_type          机器命名模式
     * @param print_direction       打印方向
     * @param label_num             同行纸标个数
     * @param label_gap             同行纸标宽度
     * @param black_label_offset    定位、黑标偏移
     * @param black_label_gap       纸标间间距
     * @param gap                   间隙
     * @param children_count        子元素个数
     * @param success               是否为另存为成功保存的
     * @param reason_for_failure    另存为为失败的原因
     * @param use_time              操作耗时ms
     */
    public static void saveShareTemplate(String business_template_id, String width, String height, String paper_type, String command_type, String print_direction,
                                            String label_num, String label_gap, String black_label_offset, String black_label_gap,
                                            String gap, String children_count, String success, String reason_for_failure, String use_time){

        // Same fifteen keys as saveBusinessTemplate; only the event ID separates the two.
        Map<String, Object> map = new HashMap<>();
        map.put("business_template_id", business_template_id);
        map.put("width", width);
        map.put("height", height);
        map.put("paper_type", paper_type);
        map.put("command_type", command_type);
        map.put("print_direction", print_direction);
        map.put("label_num", label_num);
        map.put("label_gap", label_gap);
        map.put("black_label_offset", black_label_offset);
        map.put("black_label_gap", black_label_gap);
        map.put("gap", gap);
        map.put("children_count", children_count);
        map.put("success", success);
        map.put("reason_for_failure", reason_for_failure);
        map.put("use_time", use_time);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_SAVE_SHARE_TEMPLATE, map);
    }

    /**
     * 标签元素子元素创建数占比
     * {"text":x,"picture":x,"barcode":x,"QRcode":x,"line":x,"rectangle":x,"ellipse":x,"logo":x,"image":x,"date":x,"time":x,"table":x}
     * @param child_proportion json
     */
    public static void  labelChildrenProportion(Map<String, Object> child_proportion){
        // The caller's map is handed over as it is. Its keys become the event attributes, and
        // nothing here checks them against the list above. A key the caller leaves out is simply
        // absent from the event.
        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_LABEL_CHILDREN_PROPORTION, child_proportion);
    }

    /**
     * 小票元素子元素创建数占比
     * {"text":x,"logo":x,"image":x,"barcode":x,"cut":x}
     * @param child_proportion json
     */
    public static void  receiptChildrenProportion(Map<String, Object> child_proportion){
        // Same pattern as labelChildrenProportion: the caller's map is sent unchanged, with the
        // keys listed above expected but not enforced.
        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_RECEIPT_CHILDREN_PROPORTION, child_proportion);
    }

    /**
     * 点阵元素和子元素数量
     * {"text_count":x,"line_count":x,"rect_count":x,"small_image_count":x,"large_image_count":x}
     * @param child_proportion json
     */
    public static void  dotMatrixAndChildren(Map<String, Object> child_proportion){
        // The caller's map is sent unchanged. These keys are counts ending in _count, unlike the
        // per-type keys of the two proportion events above.
        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_DOT_MATRIX_AND_CHILDREN, child_proportion);
    }

    /**
     * 文本元素输入文本长度
     * @param length 输入文本长度
     */
    public static void  inputTextLength(String length){
        // length travels as text, so the caller fixes its format. For example,
        // String.valueOf(text.length()) gives "12" for a twelve-character input.
        Map<String, Object> map = new HashMap<>();
        map.put("length", length);
        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_INPUT_TEXT_LENGTH, map);
    }

    /**
     * 添加文档元素点击事件
     * @param type 文档元素类型 * {"text","picture","barcode","QRCode","line","rectangle","ellipse","logo","image","time","date","table"};
     */
    public static void  templateElementClick(String type){
        Map<String, Object> map = new HashMap<>();
        // type is sent unchecked. Different spellings of the same element, such as "QRCode" and
        // "QRcode", arrive as two separate values.
        map.put("type", type);
        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_TEMPLATE_ELEMENT_CLICK, map);
    }

    /**
     * 编辑模板，选中文本元素，更改属性次数
     * @param attribute_type            文本属性类型（全部字母大写（有效），数字（有效），首字母大写（有效），全部字母小写（有效）） {"none","number","first_letter_uppercase","all_letters_uppercase","all_letters_lowercase"}
     * @param input_data_type           输入数据类型（普通文本（有效）， 条件，表达式）  {"none","conditional","expression"};
     * @param font_name                 文字属性字体类型（字体：宋体、隶书、黑体、楷书、仿宋、幼圆、微软雅黑， 遍历
     * @param text_size                 文字属性字号类型（大小：1-72， 遍历）
     * @param hor_alignment             文字属性水平对齐方式 {"left","center","right"}
     * @param show_key_name             文字属性是否显示键名（可见，可选项），如果输入数据类型为表达式或者条件这个选项有效， 遍历）
     * @param word_space                文字属性字符间隔类型（大小：0 - 20， //mm单位，0.1间隔 ,遍历）
     * @param line_space                文字属性行间隔类型（大小：0 - 20， //mm单位，0.1间隔 , 遍历）
     * @param bold                      文字属性是否加粗
     * @param italic                    文字属性是否倾斜
     * @param underline                 文字属性是否加下划线
     * @param blackWhiteReflection      文字属性是否黑白反转
     */
    public static void  textAttributeChange(String attribute_type, String input_data_type, String font_name, String text_size, String hor_alignment,
                                            String show_key_name, String word_space, String line_space, String bold, String italic, String underline, String blackWhiteReflection){
        // Twelve keys. blackWhiteReflection keeps its camel case and is sent exactly as written,
        // unlike the snake_case keys around it.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("input_data_type", input_data_type);
        map.put("font_name", font_name);
        map.put("text_size", text_size);
        map.put("hor_alignment", hor_alignment);
        map.put("show_key_name", show_key_name);
        map.put("word_space", word_space);
        map.put("line_space", line_space);
        map.put("bold", bold);
        map.put("italic", italic);
        map.put("underline", underline);
        map.put("blackWhiteReflection", blackWhiteReflection);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_TEXT_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 编辑模板，选中日期&时间元素，更改属性次数
     * @param attribute_type            日期属性（格式：yyyy-MM-dd（有效），yyyy-MM？ddMd） {"yyyy-MM-dd","yyyy+MM+dd","yyyy年MM月dd日",
     *                                                                             "yyyyMMdd","yy-MM-dd","yyyy年M月d日","MM/dd/yyyy","M/d/yyyy"};
     * @param date_format               日期（无） {"yyyy-MM-dd","yyyy+MM+dd","yyyy年MM月dd日",
     *"yyyyMMdd","yy-MM-dd","yyyy年M月d日","MM/dd/yyyy","M/d/yyyy"};;
     * @param time_format               时间属性（格式：HH？mm？ss A, HH（有效），HH?mm？ss） 外国时间格式有空格 {"h?mm A","h?mm?ss A","HH?mm","HH?mm?ss"};
     * @param font_name                 文字属性字体类型（字体：宋体、隶书、黑体、楷书、仿宋、幼圆、微软雅黑， 遍历
     * @param text_size                 文字属性字号类型（大小：1-72， 遍历）
     * @param hor_alignment             文字属性水平对齐方式 {"left","center","right"}
     * @param word_space                文字属性字符间隔类型（大小：0 - 20， //mm单位，0.1间隔 ,遍历）
     * @param line_space                文字属性行间隔类型（大小：0 - 20， //mm单位，0.1间隔 , 遍历）
     * @param bold                      文字属性是否加粗
     * @param italic                    文字属性是否倾斜
     * @param underline                 文字属性是否加下划线
     */
    public static void  timeAttributeChange(String attribute_type, String date_format, String time_format, String font_name, String text_size,
                                            String hor_alignment, String word_space, String line_space, String bold, String italic, String underline){
        // Eleven keys. Compared with textAttributeChange there is no input_data_type,
        // show_key_name or blackWhiteReflection, and date_format and time_format are added. Put
        // order has no effect in a HashMap.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("date_format", date_format);
        map.put("font_name", font_name);
        map.put("text_size", text_size);
        map.put("hor_alignment", hor_alignment);
        map.put("time_format", time_format);
        map.put("word_space", word_space);
        map.put("line_space", line_space);
        map.put("bold", bold);
        map.put("italic", italic);
        map.put("underline", underline);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_TIME_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 条形码属性更改
     * @param attribute_type            条形码属性
     * @param input_data_type           输入数据类型
     * @param font_name                 文字属性字体类型（字体：转急救、隶书、黑体、楷书、仿宋、幼圆、微软雅黑， 遍历
     * @param text_size                 文字属性字号类型（大小：1-72， 遍历）
     * @param hor_alignment             文字属性水平对齐方式 {"left","center","right"}
     * @param show_text                 条形码文字属性显示文字还是显示数字
     * @param barcode_type              条形码类型
     */
    public static void  barcodeAttributeChange(String attribute_type, String input_data_type, String font_name, String text_size, String hor_alignment,
                                               String show_text, String barcode_type){
        // Seven keys. show_text and barcode_type exist only in this event.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("input_data_type", input_data_type);
        map.put("font_name", font_name);
        map.put("text_size", text_size);
        map.put("hor_alignment", hor_alignment);
        map.put("show_text", show_text);
        map.put("barcode_type", barcode_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_BARCODE_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 二维码属性更改
     * @param attribute_type            二维码属性
     * @param input_data_type           输入数据类型
     * @param QRCode_type               二维码类型
     */
    public static void  qrCodeAttributeChange(String attribute_type, String input_data_type, String QRCode_type){
        // The key QRCode_type keeps its mixed case as written; it is not lower-cased like the
        // other keys.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("input_data_type", input_data_type);
        map.put("QRCode_type", QRCode_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_QRCODE_ATTRIBUTE_CHANGE, map);
    }

    /**
     *表格属性设置
     * @param attribute_type        表格属性种类
     * @param font_name                 文字属性字体类型（字体：转急救、隶书、黑体、楷书、仿宋、幼圆、微软雅黑， 遍历
     * @param text_size                 文字属性字号类型（大小：1-72， 遍历）
     * @param hor_alignment             文字属性水平对齐方式 {"left","center","right"}
     * @param word_space                文字属性字符间隔类型（大小：0 - 20， //mm单位，0.1间隔 ,遍历）
     * @param line_space                文字属性行间隔类型（大小：0 - 20， //mm单位，0.1间隔 , 遍历）
     * @param bold                      表格文字属性是否加粗
     * @param italic                    表格文字属性是否倾斜
     * @param underline                 表格文字属性是否下划线
     * @param change_row_count          表格属性改变行数
     * @param change_column_count       表格属性改变列数
     * @param mergeOrSplit              表格属性合并还是拆分
     */
    public static void  tableAttributeChange(String attribute_type, String font_name, String text_size, String hor_alignment,
                                             String word_space, String line_space, String bold, String italic, String underline,
                                             String change_row_count, String change_column_count, String mergeOrSplit){
        // Twelve keys. change_row_count, change_column_count and mergeOrSplit are passed through
        // as the caller formats them.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("font_name", font_name);
        map.put("text_size", text_size);
        map.put("hor_alignment", hor_alignment);
        map.put("word_space", word_space);
        map.put("line_space", line_space);
        map.put("bold", bold);
        map.put("italic", italic);
        map.put("underline", underline);
        map.put("change_row_count", change_row_count);
        map.put("change_column_count", change_column_count);
        map.put("mergeOrSplit", mergeOrSplit);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_TABLE_ATTRIBUTE_CHANGE, map);
    }

    /**
     *直线、线条属性设置
     * @param attribute_type        直线、线条属性种类
     * @param line_type             直线、线条类型
     * @param rotation_angle        旋转角度
     */
    public static void  lineAttributeChange(String attribute_type, String line_type, String rotation_angle){
        // Three keys. rotation_angle is also used as a key name by the image and logo events, but
        // each event ID has its own attribute set.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("line_type", line_type);
        map.put("rotation_angle", rotation_angle);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_LINE_ATTRIBUTE_CHANGE, map);
    }

    /**
     *矩形属性设置
     * @param attribute_type        矩形属性种类
     * @param fill_type             实心空心
     */
    public static void  rectangleAttributeChange(String attribute_type, String fill_type){
        // Rectangle and circle send the same two keys, so only the event ID tells which shape
        // changed.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("fill_type", fill_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_RECTANGLE_ATTRIBUTE_CHANGE, map);
    }

    /**
     *圆形属性设置
     * @param attribute_type    圆形属性种类
     * @param fill_type         实心空心
     */
    public static void  circleAttributeChange(String attribute_type, String fill_type){
        // Same two keys as rectangleAttributeChange under a different event ID.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("fill_type", fill_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_CIRCLE_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 图片属性设置
     * @param attribute_type                图片属性类型
     * @param scale_type                    图片缩放比例类型{"1:1","1:2","1:3","1:4","1:5","1:6"}
     * @param color_mode                    图片颜色模式{"normal","grayscale","black_white"}
     * @param rotation_angle                图片旋转角度类型{"0","90","180","270"}
     * @param gray_value                    图片属性灰度值类型（1-255，0.1间隔 ）
     */
    public static void  imageAttributeChange(String attribute_type, String scale_type, String color_mode, String rotation_angle, String gray_value){
        // Image and logo send the same five keys. Per the parameter comments, rotation_angle is
        // one of "0", "90", "180" or "270" as text, not a number.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("scale_type", scale_type);
        map.put("color_mode", color_mode);
        map.put("rotation_angle", rotation_angle);
        map.put("gray_value", gray_value);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_IMAGE_ATTRIBUTE_CHANGE, map);
    }

    /**
     * Logo属性设置
     * @param attribute_type                Logo属性类型
     * @param scale_type                    Logo缩放比例类型{"1:1","1:2","1:3","1:4","1:5","1:6"}
     * @param color_mode                    Logo颜色模式{"normal","grayscale","black_white"}
     * @param rotation_angle                Logo旋转角度类型{"0","90","180","270"}
     * @param gray_value                    Logo属性灰度值类型（1-255，0.1间隔 ）
     */
    public static void  logoAttributeChange(String attribute_type, String scale_type, String color_mode, String rotation_angle, String gray_value){
        // Same five keys as imageAttributeChange; the event ID is the only difference.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("scale_type", scale_type);
        map.put("color_mode", color_mode);
        map.put("rotation_angle", rotation_angle);
        map.put("gray_value", gray_value);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_LOGO_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 编辑模版界面同时更改多个元素属性
     * @param click_type            修改属性类型
     * @param font_name             字体
     * @param text_size             字号
     * @param hor_alignment         水平对齐方式（左对齐、居中、右对齐）
     * @param word_space            字符间隔（大小：0 - 20(//mm单位，0.1间隔)）
     * @param line_space            行间隔（大小：0 - 20(//mm单位，0.1间隔)）
     * @param bold                  是否加粗
     * @param italic                是否倾斜
     * @param layout                排版
     * @param underline             是否下划线
     */
    public static void  editTemplateMultipleAt(String click_type, String font_name, String text_size, String hor_alignment,
                                               String word_space, String line_space, String bold, String italic, String layout, String underline){
        // Ten keys, the same set as dotMatrixMultipleAttributeChange. layout and underline are put
        // in the opposite order there, which does not matter in a HashMap.
        Map<String, Object> map = new HashMap<>();
        map.put("click_type", click_type);
        map.put("font_name", font_name);
        map.put("text_size", text_size);
        map.put("hor_alignment", hor_alignment);
        map.put("word_space", word_space);
        map.put("line_space", line_space);
        map.put("bold", bold);
        map.put("italic", italic);
        map.put("layout", layout);
        map.put("underline", underline);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EDIT_TEMPLATE_MULTIPLE_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 编辑模版界面工具栏各元素点击总次数
     * @param click_type            点击元素类型
     */
    public static void  editTemplateToolbarAction(String click_type){
        // The three toolbar and operation events all use the single key click_type, so the event
        // ID is what tells them apart.
        Map<String, Object> map = new HashMap<>();
        map.put("click_type", click_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EDIT_TEMPLATE_TOOLBAR_ACTION, map);
    }

    /**
     * 编辑模板界面各对齐类型点击总次数
     * @param click_type            点击对齐方式
     */
    public static void  editTemplateAlignmentToolbarAction(String click_type){
        // Same single click_type key as editTemplateToolbarAction, under the alignment toolbar's
        // event ID.
        Map<String, Object> map = new HashMap<>();
        map.put("click_type", click_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EDIT_TEMPLATE_ALIGNMENT_TOOLBAR_ACTION, map);
    }

    /**
     * 编辑模板界面各操作点击事件总次数
     * @param click_type            点击操作事件
     */
    public static void  editTemplateOperationAction(String click_type){
        // Same single click_type key, under the operation event's ID.
        Map<String, Object> map = new HashMap<>();
        map.put("click_type", click_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EDIT_TEMPLATE_OPERATION_ACTION, map);
    }

    /**
     * excel选择文件界面
     * @param type          事件类型：文件点击、文件选择、确定
     * @param machine_type  机器类型
     */
    public static void  excelFileSelect(String type, String machine_type){
        // type names the step (file click, file select or confirm), so all three steps share this
        // one event ID.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("machine_type", machine_type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EXCEL_FILE_SELECTED, map);
    }

    /**
     * excel导入内容
     * @param machine_type  机器类型
     * @param use_time      操作耗时ms
     * @param show_key_name 是否显示键名
     */
    public static void  excelContentImport(String machine_type, String use_time, String show_key_name){
        // Three keys. use_time is in milliseconds as text, as in the template save events.
        Map<String, Object> map = new HashMap<>();
        map.put("machine_type", machine_type);
        map.put("use_time", use_time);
        map.put("show_key_name", show_key_name);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EXCEL_CONTENT_IMPORT, map);
    }

    /**
     * Logo分类各类用户浏览数
     * @param category_name 分类名称
     */
    public static void  logoCategoryView(String category_name){
        // One key per view. The category name is sent as given, so two spellings of one category
        // count as two values.
        Map<String, Object> map = new HashMap<>();
        map.put("category_name", category_name);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_LOGO_CATEGORY_VIEW, map);
    }

    /**
     * Logo选中
     * @param category_name 分类名称
     * @param logo_id       logoID
     */
    public static void  logoSelected(String category_name, String logo_id){
        // category_name is repeated next to logo_id, so a selection can be grouped by category
        // without a separate lookup.
        Map<String, Object> map = new HashMap<>();
        map.put("category_name", category_name);
        map.put("logo_id", logo_id);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_LOGO_SELECTED, map);
    }

    /**
     * 编辑识别
     * @param type 事件类型：点击编辑、完成、新增
     */
    public static void  editRecognition(String type){
        // One event ID for every step of editing. type tells click-edit, finish and add apart.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EDIT_RECOGNITION, map);
    }

    /**
     * 编辑图片识别结果
     * @param type 事件类型：点击替换、完成、新增
     */
    public static void  editImageRecognitionResult(String type){
        // Same single type key as editRecognition, under its own event ID for image results.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_EDIT_IMAGE_RECOGNITION_RESULT, map);
    }

    /**
     * 点阵文本属性设置
     * @param attribute_type        文本属性类型
     * @param input_data_type       输入数据类型
     * @param hor_alignment         文字属性水平对齐方式 {"left","center","right"}
     * @param show_key_name         文字属性是否显示键名（可见，可选项），如果输入数据类型为表达式或者条件这个选项有效， 遍历）
     * @param bold                  文字属性是否加粗
     * @param underline             文字属性是否加下划线
     * @param font_scale            点阵字体大小  {"normal","middle","large","very_large","extra_large","jumbo"}   大的覆盖小的
     */
    public static void  dotMatrixTextAttributeChange(String attribute_type, String input_data_type, String hor_alignment, String show_key_name, String bold,
                                                     String underline, String font_scale){
        // Seven keys. Dot-matrix text has no font_name or text_size; its size travels as
        // font_scale, one of the names listed above.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("input_data_type", input_data_type);
        map.put("hor_alignment", hor_alignment);
        map.put("show_key_name", show_key_name);
        map.put("bold", bold);
        map.put("underline", underline);
        map.put("font_scale", font_scale);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_DOT_MATRIX_TEXT_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 点阵时间属性设置
     * @param attribute_type        日期属性（格式：yyyy-MM-dd（有效），yyyy-MM？ddMd） {"yyyy-MM-dd","yyyy+MM+dd","yyyy年MM月dd日",
     *                                                                             "yyyyMMdd","yy-MM-dd","yyyy年M月d日","MM/dd/yyyy","M/d/yyyy"};
     * @param date_format           日期（无） {"yyyy-MM-dd","yyyy+MM+dd","yyyy年MM月dd日",
     *"yyyyMMdd","yy-MM-dd","yyyy年M月d日","MM/dd/yyyy","M/d/yyyy"};;
     * @param time_format           时间属性（格式：HH？mm？ss A, HH（有效），HH?mm？ss） 外国时间格式有空格 {"h?mm A","h?mm?ss A","HH?mm","HH?mm?ss"};
     * @param hor_alignment         文字属性水平对齐方式 {"left","center","right"}
     * @param bold                  文字属性是否加粗
     * @param underline             文字属性是否加下划线
     * @param font_scale            点阵字体大小  {"normal","middle","large","very_large","extra_large","jumbo"}   大的覆盖小的
     */
    public static void  dotMatrixTimeAttributeChange(String attribute_type, String date_format, String time_format, String hor_alignment,
                                                     String bold, String underline, String font_scale){
        // Same layout as dotMatrixTextAttributeChange, but date_format and time_format replace
        // input_data_type and show_key_name.
        Map<String, Object> map = new HashMap<>();
        map.put("attribute_type", attribute_type);
        map.put("date_format", date_format);
        map.put("time_format", time_format);
        map.put("hor_alignment", hor_alignment);
        map.put("bold", bold);
        map.put("underline", underline);
        map.put("font_scale", font_scale);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_DOT_MATRIX_TIME_ATTRIBUTE_CHANGE, map);
    }

    /**
     * 编辑点阵模版界面同时更改多个元素属性
     * @param click_type            修改属性类型
     * @param font_name             字体
     * @param text_size             字号
     * @param hor_alignment         水平对齐方式（左对齐、居中、右对齐）
     * @param word_space            字符间隔（大小：0 - 20(//mm单位，0.1间隔)）
     * @param line_space            行间隔（大小：0 - 20(//mm单位，0.1间隔)）
     * @param bold                  是否加粗
     * @param italic                是否倾斜
     * @param underline             是否下划线
     * @param layout                排版
     */
    public static void  dotMatrixMultipleAttributeChange(String click_type, String font_name, String text_size, String hor_alignment,
                                                         String word_space, String line_space, String bold, String italic,
                                                         String underline, String layout){
        // Same ten keys as editTemplateMultipleAt, sent under the dot-matrix event ID.
        Map<String, Object> map = new HashMap<>();
        map.put("click_type", click_type);
        map.put("font_name", font_name);
        map.put("text_size", text_size);
        map.put("hor_alignment", hor_alignment);
        map.put("word_space", word_space);
        map.put("line_space", line_space);
        map.put("bold", bold);
        map.put("italic", italic);
        map.put("underline", underline);
        map.put("layout", layout);

        MobclickAgent.onEventObject(MainApplication.getInstance(), UMConstant.EVENT_DOT_MATRIX_MULTIPLE_ATTRIBUTE_CHANGE, map);
    }

}
