/*
 * Holds the print settings of one label template as a Serializable bean: name, size, gap, printer,
 * direction, paper, black-mark values, offsets, tear mode, cutter, continuous-print count and gap,
 * local ids and the duplicate flag. Each constructor fills a different subset and leaves the rest
 * at the field initialisers. All but the longest constructor set templateId to -1. setAttribute
 * copies another bean into this one and unequals compares two beans. Neither touches hOffset,
 * vOffset, peelOrTear or groupId, and templateId is copied but not compared.
 */
package com.lanlatra.xlabel.bean;

import java.io.Serializable;

public class TemplatePdfConfigBean implements Serializable {
    private String name;
    private float width;
    private float height;
    private float gap;
    private int machineType;
    private int printDirection;             //打印方向
    private int paperType;                  //打印类型
    /**
     * Every constructor that takes no templateId sets it to -1, except the no-argument one, which
     * leaves it at 0. Only the fourteen-argument constructor takes a real id.
     */
    private long templateId;
    private float blackLabelGap;            //黑标隙
    private float blackLabelOffset;         //黑标偏移
    /**
     * hOffset, vOffset and peelOrTear are set only by the fourteen-argument constructor or their
     * setters; setAttribute and unequals skip them.
     */
    private float hOffset = 0;
    private float vOffset = 0;
    private int peelOrTear = 0;             //剥离或撕离
    private int cutAfterPrint;             //打印后是否切刀

    /**
     * labelNum and labelGap keep 1 and 2 unless the constructor taking labelNum and labelGap,
     * setAttribute or a setter changes them.
     */
    private int labelNum = 1;  //连续打印张数
    private int labelGap = 2;    //连续打印间隙

    private int isLocal = 0;       //是否本地
    private int localId = 1;
    private int localGroupId = -1;

    private boolean duplicate = true;//重复打印

    /**
     * groupId is separate from localGroupId. It starts at -1 and only setGroupId changes it,
     * because setAttribute does not copy it and unequals does not compare it.
     */
    private int groupId=-1;

    /**
     * Leaves every field at its initialiser, so templateId is 0 here rather than the -1 the other
     * constructors use.
     */
    public TemplatePdfConfigBean() {

    }

    /**
     * @param name             标签名称
     * @param width            标签宽度
     * @param height           标签高度
     * @param gap              标签隙
     * @param printDirection   打印方向
     * @param paperType        介质类型
     * @param machineType      打印机类型
     * @param blackLabelGap    黑标隙
     * @param blackLabelOffset 黑标偏移
     */
    public TemplatePdfConfigBean(String name, float width, float height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset) {
        // This constructor and the nine-argument one taking labelNum and labelGap have the same
        // arity. Java picks this one only when the last two arguments are float, so two int
        // arguments such as 2, 2 select the other constructor.
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.templateId = -1;
    }


    /**
     * @param name             标签名称
     * @param width            标签宽度
     * @param height           标签高度
     * @param gap              标签隙
     * @param printDirection   打印方向
     * @param paperType        介质类型
     * @param machineType      打印机类型
     * @param blackLabelGap    黑标隙
     * @param blackLabelOffset 黑标偏移
     * @param cutAfterPrint    打印后是否切刀
     */
    public TemplatePdfConfigBean(String name, float width, float height, float gap,
                                 int printDirection, int paperType, int machineType,
                                 float blackLabelGap, float blackLabelOffset, int cutAfterPrint) {
        // Same as the nine-argument black-mark constructor plus cutAfterPrint; labelNum, labelGap
        // and the local fields keep their initial values.
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.cutAfterPrint = cutAfterPrint;
        this.templateId = -1;
    }

    /**
     * @param name           标签名称
     * @param width          标签宽度
     * @param height         标签高度
     * @param gap            标签隙
     * @param printDirection 打印方向
     * @param paperType      介质类型
     * @param machineType    打印机类型
     * @param labelNum       连续打印张数
     * @param labelGap       连续打印间隙
     */
    public TemplatePdfConfigBean(String name, float width, float height, float gap, int printDirection, int paperType, int machineType, int labelNum, int labelGap) {
        // The black-mark gap and offset are fixed at 2 and the cutter is off here; isLocal,
        // localId and localGroupId get the same values as their initialisers.
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.labelNum = labelNum;
        this.labelGap = labelGap;
        this.isLocal = 0;
        this.localId = 1;
        this.localGroupId = -1;
        this.templateId = -1;
    }

    /**
     * width and height arrive as int and widen to float, so a width of 40 is stored as 40.0f. The
     * black-mark values are fixed at 2 and cutAfterPrint at 0.
     */
    public TemplatePdfConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.templateId = -1;
    }

    /**
     * The only constructor that sets templateId, hOffset, vOffset and peelOrTear. width and height
     * are int and widen to float, while labelNum, labelGap, the local fields and duplicate keep
     * their initialisers.
     */
    public TemplatePdfConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, long templateId,
                                 float blackLabelGap, float blackLabelOffset, float hOffset, float vOffset, int peelOrTear, int cutAfterPrint) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.templateId = templateId;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.hOffset = hOffset;
        this.vOffset = vOffset;
        this.peelOrTear = peelOrTear;
        this.cutAfterPrint = cutAfterPrint;
    }

    /**
     * Overwrites this bean's fields with those of templateConfig, which must not be null. hOffset,
     * vOffset, peelOrTear and groupId keep this bean's own values.
     */
    public void setAttribute(TemplatePdfConfigBean templateConfig) {
        this.name = templateConfig.name;
        this.width = templateConfig.width;
        this.height = templateConfig.height;
        this.gap = templateConfig.gap;
        this.machineType = templateConfig.machineType;
        this.printDirection = templateConfig.printDirection;
        this.paperType = templateConfig.paperType;
        this.templateId = templateConfig.templateId;
        this.blackLabelGap = templateConfig.blackLabelGap;
        this.blackLabelOffset = templateConfig.blackLabelOffset;
        this.cutAfterPrint = templateConfig.cutAfterPrint;
        this.labelNum = templateConfig.labelNum;
        this.labelGap = templateConfig.labelGap;
        this.isLocal = templateConfig.isLocal;
        this.localId = templateConfig.localId;
        this.localGroupId = templateConfig.localGroupId;
        this.duplicate = templateConfig.duplicate;
    }

    /**
     * Returns true when any compared field differs and false when all match; two beans that differ
     * only in templateId or hOffset give false. this.name must not be null or equals throws
     * NullPointerException, while a null obj.name simply counts as different. Floats are compared
     * with ==, so a NaN width makes the result true even for a bean compared with itself.
     */
    public boolean unequals(TemplatePdfConfigBean obj) {
        return !(this.name.equals(obj.name)
                && this.width == obj.width
                && this.height == obj.height
                && this.gap == obj.gap
                && this.printDirection == obj.printDirection
                && this.paperType == obj.paperType
                && this.machineType == obj.machineType
                && this.blackLabelGap == obj.blackLabelGap
                && this.blackLabelOffset == obj.blackLabelOffset
                && this.cutAfterPrint == obj.cutAfterPrint
                && this.labelNum == obj.labelNum
                && this.labelGap == obj.labelGap
                && this.isLocal == obj.isLocal
                && this.localId == obj.localId
                && this.localGroupId == obj.localGroupId
                && this.duplicate == obj.duplicate);

    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getGap() {
        return gap;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public int getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(int printDirection) {
        this.printDirection = printDirection;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public float gethOffset() {
        return hOffset;
    }

    /**
     * A change made here is not seen by unequals, so two beans that differ only in this offset
     * still compare as equal.
     */
    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    public float getBlackLabelGap() {
        return blackLabelGap;
    }

    public void setBlackLabelGap(float blackLabelGap) {
        this.blackLabelGap = blackLabelGap;
    }

    public float getBlackLabelOffset() {
        return blackLabelOffset;
    }

    public void setBlackLabelOffset(float blackLabelOffset) {
        this.blackLabelOffset = blackLabelOffset;
    }

    public int getPeelOrTear() {
        return peelOrTear;
    }

    public void setPeelOrTear(int peelOrTear) {
        this.peelOrTear = peelOrTear;
    }

    public int getCutAfterPrint() {
        return cutAfterPrint;
    }

    public void setCutAfterPrint(int cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public int getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public int getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(int labelGap) {
        this.labelGap = labelGap;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getLocalGroupId() {
        return localGroupId;
    }

    public void setLocalGroupId(int localGroupId) {
        this.localGroupId = localGroupId;
    }

    /**
     * duplicate is read through getDuplicate rather than isDuplicate. It starts true and is both
     * copied by setAttribute and compared by unequals.
     */
    public boolean getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
