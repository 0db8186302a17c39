/*
 * Records a change to a control's lock state as old and new flags, or a batch that wraps a list of
 * such records.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import java.util.List;

public class LockingOp extends Operation {
    private boolean oldLocking;
    private boolean newLocking;

    private List<LockingOp> lockingOps;

    public LockingOp(int operationId, int type, int operationType, boolean oldLocking, boolean newLocking) {
        super(operationId, type, operationType);
        this.oldLocking = oldLocking;
        this.newLocking = newLocking;
    }

    /**
     * Batch form: only operationType is set, so both flags stay false and operationId and
     * labelType stay 0.
     */
    public LockingOp(int operationType, List<LockingOp> lockingOps) {
        super(operationType);
        this.lockingOps = lockingOps;

    }

    public List<LockingOp> getLockingOps() {
        return lockingOps;
    }

    public boolean isOldLocking() {
        return oldLocking;
    }

    public boolean isNewLocking() {
        return newLocking;
    }
}
