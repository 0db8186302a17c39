package com.lanlatra.xlabel.bean.drawingBoard.op;

public interface IOperation {
    /**
     * Receives the base Operation type, so implementations must cast to the concrete op they
     * expect.
     */
    void implement(Operation operation);

}
