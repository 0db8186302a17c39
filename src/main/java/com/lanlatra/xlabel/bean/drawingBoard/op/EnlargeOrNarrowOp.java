/*
 * Records a change of a control's size and position as a before-and-after snapshot, either for one
 * control or as a batch that wraps a list of such records. The long constructor fills the old and
 * new width, height and translation, plus an extra value of caller-chosen type T for each side.
 * The two-argument constructor sets only the operation type and the list, so every number stays 0
 * and both extras stay null. In single records the list is null, which tells the two forms apart.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import java.util.List;

public class EnlargeOrNarrowOp<T> extends Operation {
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
     * Extra state of type T kept for before and after the change; this class only stores and
     * returns it and never inspects it.
     */
    private T oldExt;
    private T newExt;

    /**
     * Package-private list of child records with raw EnlargeOrNarrowOp elements, so the T of each
     * child is unchecked.
     */
    List<EnlargeOrNarrowOp> enlargeOrNarrowOps;

    public EnlargeOrNarrowOp(int operationType, List<EnlargeOrNarrowOp> enlargeOrNarrowOps) {
        super(operationType);
        this.enlargeOrNarrowOps = enlargeOrNarrowOps;
    }

    /**
     * opId goes into operationId and type into labelType through Operation's three-argument
     * constructor, with operationType third.
     */
    public EnlargeOrNarrowOp(int opId, int type, int operationType,
                             int oldW, int oldH,
                             int newW, int newH,
                             int oldTranslationX, int oldTranslationY,
                             int newTranslationX, int newTranslationY,
                             T oldExt, T newExt) {
        super(opId, type, operationType);
        this.oldW = oldW;
        this.oldH = oldH;
        this.newW = newW;
        this.newH = newH;
        this.oldTranslationX = oldTranslationX;
        this.oldTranslationY = oldTranslationY;
        this.newTranslationX = newTranslationX;
        this.newTranslationY = newTranslationY;
        this.oldExt = oldExt;
        this.newExt = newExt;
    }

    public List<EnlargeOrNarrowOp> getEnlargeOrNarrowOpList() {
        return enlargeOrNarrowOps;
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

    public T getNewExt() {
        return newExt;
    }

    public T getOldExt() {
        return oldExt;
    }
}
