/*
 * Packs one label template into a flat object for sharing. The constructor stores the cover string
 * and the label data string as given. It copies the remaining layout and print settings from a
 * TemplateConfigBean, turning the id and the label gap into strings. All fields are private and
 * the class declares no getters or setters, so the values are fixed once the constructor has run.
 */
package com.lanlatra.xlabel.bean;

public class TemplateShareBean {

    /**
     * 封面路径
     */
    private String cover;
    /**
     * 模版名字
     */
    private String name;
    /**
     * 模板数据
     */
    private String data;
    /**
     * 模版id
     */
    private String id;
    /**
     * 间隙
     */
    private float gap;
    /**
     * 标签纸高度
     */
    private int height;
    /**
     * 标签纸宽度
     */
    private int width;
    /**
     * 打印方向 0:不指定 1:正向 2:负向
     */
    private int printDirection;

    /**
     * 纸张类型 0.圆形热敏 1.条形热敏 2.圆形热转印 3.条形热转印
     */
    private int paperType;

    /**
     * 机型
     */
    private int machineType;

    /**
     * 黑标间隙
     */
    private float blackLabelGap;

    /**
     * 黑标偏移
     */
    private float blackLabelOffset;

    /**
     * 撕纸类型 0.手动撕纸 1.自动撕纸
     */
    private int paperTearType;

    /**
     * 出纸后切纸 1：关闭 2：开启
     */
    private int cutAfterPrint;
    /**
     * 打印份数
     */
    private int labelNum;
    /**
     * 标签间隙
     */
    private String labelGap;
    /**
     * 多列标签类型
     */
    private int multiLabelType;
    /**
     * 标签类型
     */
    private int labelType;

    /**
     * @param templateConfigBean 导出模板bean
     * @param coverPath          模板图片base64
     * @param labelData          模板数据json
     */
    public TemplateShareBean(TemplateConfigBean templateConfigBean, String coverPath, String labelData) {
        this.cover = coverPath;
        this.data = labelData;
        // The two plain strings are assigned first, so this is the first read of
        // templateConfigBean; a null config throws NullPointerException here.
        this.name = templateConfigBean.getName();
        // String.valueOf turns the template id into text, so a numeric id of 42 is stored as "42";
        // labelGap further down is converted the same way.
        this.id = String.valueOf(templateConfigBean.getTemplateId());
        this.gap = templateConfigBean.getGap();
        this.height = templateConfigBean.getHeight();
        this.width = templateConfigBean.getWidth();
        this.printDirection = templateConfigBean.getPrintDirection();
        this.paperType = templateConfigBean.getPaperType();
        this.machineType = templateConfigBean.getMachineType();
        this.blackLabelGap = templateConfigBean.getBlackLabelGap();
        this.blackLabelOffset = templateConfigBean.getBlackLabelOffset();
        this.cutAfterPrint = templateConfigBean.getCutAfterPrint();
        this.labelNum = templateConfigBean.getLabelNum();
        this.labelGap = String.valueOf(templateConfigBean.getLabelGap());
        this.multiLabelType = templateConfigBean.getMultiLabelType();
        this.paperTearType = templateConfigBean.getPaperTearType();
        this.labelType = templateConfigBean.getLabelType();
    }



}
