/*
 * Records a rotation of one control as old and new angles, or a batch that wraps a list of such
 * records.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import java.util.List;

public class RotateOp extends Operation {

    /**
     * The angle fields are public, so callers can read or change them without the getters. In
     * batch form both stay 0.
     */
    public int oldRotationAngle;
    public int newRotationAngle;

    List<RotateOp> rotateOpList;

    public RotateOp(int operationId, int type, int operationType, int oldRotationAngle, int newRotationAngle) {
        super(operationId, type, operationType);
        this.oldRotationAngle = oldRotationAngle;
        this.newRotationAngle = newRotationAngle;
    }

    public RotateOp(int operationType, List<RotateOp> rotateOpList) {
        super(operationType);
        this.rotateOpList = rotateOpList;
    }

    public int getOldRotationAngle() {
        return oldRotationAngle;
    }

    public int getNewRotationAngle() {
        return newRotationAngle;
    }

    public List<RotateOp> getRotateOpList() {
        return rotateOpList;
    }

}
