/*
 * Records a change to a label's attributes as old and new LabelAttributeBean values, optionally
 * with old and new spreadsheet bindings and selected row positions. It can also act as a batch
 * that wraps a list of such records. The five-argument constructor fills the attribute pair and
 * passes its first three ints to Operation as operationId, labelType and operationType. The batch
 * constructor sets only operationType and the list. No constructor sets the bindings or positions,
 * so they must be assigned afterwards through setExcelBindBean or the single setters.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;

import java.util.List;

public class LabelAttributeUpdateOp extends Operation {
    private LabelAttributeBean oldLabelAttributeBean; // Label标签内容改变前数据集合
    private LabelAttributeBean newLabelAttributeBean; // Label标签内容改变后数据集合
    private ExcelBindOp oldExcelBindOp; //  绑定实体类旧数据key
    private ExcelBindOp newExcelBindOp; //  绑定实体类新数据key
    /**
     * -1 marks a position that has not been set, and both positions stay -1 until their setters
     * assign a value.
     */
    private int oldExcelDataSelectPosition = -1;
    private int newExcelDataSelectPosition = -1;

    /**
     * This list is null in single records, since only the batch constructor assigns it.
     */
    List<LabelAttributeUpdateOp> labelAttributeUpdateOpList;

    //corresponding label
    public LabelAttributeUpdateOp(int type, int labelType, int operatorType, LabelAttributeBean oldLabelAttribute, LabelAttributeBean newLabelAttribute) {
        super(type, labelType, operatorType);
        this.oldLabelAttributeBean = oldLabelAttribute;
        this.newLabelAttributeBean = newLabelAttribute;
    }

    public LabelAttributeUpdateOp(int operationType, List<LabelAttributeUpdateOp> labelAttributeUpdateOpList) {
        super(operationType);
        this.labelAttributeUpdateOpList = labelAttributeUpdateOpList;
    }

    public LabelAttributeBean getOldLabelAttribute() {
        return oldLabelAttributeBean;
    }

    public LabelAttributeBean getNewLabelAttribute() {
        return newLabelAttributeBean;
    }

    public List<LabelAttributeUpdateOp> getLabelAttributeUpdateOpList() {
        return labelAttributeUpdateOpList;
    }

    /**
     * Sets both binding snapshots in one call and overwrites whatever the single setters stored
     * before.
     */
    public void setExcelBindBean(ExcelBindOp oldExcelBindBean, ExcelBindOp newExcelBindBean){
        this.oldExcelBindOp = oldExcelBindBean;
        this.newExcelBindOp = newExcelBindBean;
    }

    public ExcelBindOp getOldExcelBindOp() {
        return oldExcelBindOp;
    }

    public void setOldExcelBindOp(ExcelBindOp oldExcelBindOp) {
        this.oldExcelBindOp = oldExcelBindOp;
    }

    public ExcelBindOp getNewExcelBindOp() {
        return newExcelBindOp;
    }

    public void setNewExcelBindOp(ExcelBindOp newExcelBindOp) {
        this.newExcelBindOp = newExcelBindOp;
    }

    public int getOldExcelDataSelectPosition() {
        return oldExcelDataSelectPosition;
    }

    public void setOldExcelDataSelectPosition(int oldExcelDataSelectPosition) {
        this.oldExcelDataSelectPosition = oldExcelDataSelectPosition;
    }

    public int getNewExcelDataSelectPosition() {
        return newExcelDataSelectPosition;
    }

    public void setNewExcelDataSelectPosition(int newExcelDataSelectPosition) {
        this.newExcelDataSelectPosition = newExcelDataSelectPosition;
    }
}
