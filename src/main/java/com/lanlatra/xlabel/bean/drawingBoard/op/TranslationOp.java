/*
 * Records a move of one control as old and new translation pairs, or a batch that wraps a list of
 * such records.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import java.util.List;

public class TranslationOp extends Operation {

    //控件变动前位置信息
    private float oldTranslationX;
    private float oldTranslationY;
    //控件变动后位置信息
    private float newTranslationX;
    private float newTranslationY;

    List<TranslationOp> translationOpList;


    /**
     * ops_id goes to operationId, type to labelType and ops_type to operationType. The
     * translations are floats, unlike the int translations in EnlargeOrNarrowOp and
     * TouchChangeWidthHeightOp.
     */
    public TranslationOp(int ops_id, int type, int ops_type, float oldTranslationX, float oldTranslationY, float newTranslationX, float newTranslationY) {
        super(ops_id, type, ops_type);
        this.oldTranslationX = oldTranslationX;
        this.oldTranslationY = oldTranslationY;
        this.newTranslationX = newTranslationX;
        this.newTranslationY = newTranslationY;
    }

    /**
     * Batch form: the four translations stay 0.0, and operationId and labelType stay 0.
     */
    public TranslationOp(int operationType, List<TranslationOp> translationOpList) {
        super(operationType);
        this.translationOpList = translationOpList;
    }

    public float getOldTranslationX() {
        return oldTranslationX;
    }

    public float getOldTranslationY() {
        return oldTranslationY;
    }

    public float getNewTranslationX() {
        return newTranslationX;
    }

    public float getNewTranslationY() {
        return newTranslationY;
    }

    public List<TranslationOp> getTranslationOpList() {
        return translationOpList;
    }


}
