/*
 * Records a resize of one control as its width, height and translation before and after, all
 * stored as ints. It has no batch form, and no field has a setter. The single constructor passes
 * its first three ints to Operation as operationId, labelType and operationType, and stores the
 * eight sizes and offsets as given.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

public class TouchChangeWidthHeightOp extends Operation {

    //控件变动前宽高
    private int oldW;
    private int oldH;

    //控件变动后宽高
    private int newW;
    private int newH;

    //控件变动前位置信息
    private int oldTranslationX;
    private int oldTranslationY;

    //控件变动后位置信息
    private int newTranslationX;
    private int newTranslationY;


    /**
     * The parameter type becomes operationId, and the values after operationType follow
     * old-then-new order, with width before height and X before Y.
     */
    public TouchChangeWidthHeightOp(int type, int labelType, int operationType,
                                    int oldW, int oldH,
                                    int newW, int newH,
                                    int oldTranslationX, int oldTranslationY,
                                    int newTranslationX, int newTranslationY) {
        super(type, labelType, operationType);
        this.oldW = oldW;
        this.oldH = oldH;
        this.newW = newW;
        this.newH = newH;
        this.oldTranslationX = oldTranslationX;
        this.oldTranslationY = oldTranslationY;
        this.newTranslationX = newTranslationX;
        this.newTranslationY = newTranslationY;
    }

    public int getOldW() {
        return oldW;
    }

    public int getOldH() {
        return oldH;
    }

    public int getNewW() {
        return newW;
    }

    public int getNewH() {
        return newH;
    }

    public int getOldTranslationX() {
        return oldTranslationX;
    }

    public int getOldTranslationY() {
        return oldTranslationY;
    }

    public int getNewTranslationX() {
        return newTranslationX;
    }

    public int getNewTranslationY() {
        return newTranslationY;
    }
}
