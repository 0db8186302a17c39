/*
 * Base type for every recorded operation, holding the operation kind, the target id and the label
 * type. Each subclass picks a constructor that fills some of these fields and leaves the rest at
 * 0.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

public abstract class Operation {
    protected int operationType;
    protected int operationId; // labelID or control view id
    protected int labelType; // 对应label

    public Operation() {
    }

    // 对应label
    public Operation(int operationId, int labelType) {
        this.operationId = operationId;
        this.labelType = labelType;
    }

    // 对应label、type,对于labelid无意义
    public Operation(int operationId, int labelType, int operationType) {
        this.operationId = operationId;
        this.labelType = labelType;
        this.operationType = operationType;
    }

    /**
     * Used by the batch forms of the subclasses, where operationId and labelType stay 0.
     */
    public Operation(int operationType) {
        this.operationType = operationType;
    }

    public int getOperationId() {
        return operationId;
    }

    /**
     * Returns labelType, the second value passed to the two- and three-argument constructors.
     */
    public int getType() {
        return labelType;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

}
