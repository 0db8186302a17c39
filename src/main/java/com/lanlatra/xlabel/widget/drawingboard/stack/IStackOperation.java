package com.lanlatra.xlabel.widget.drawingboard.stack;

import com.lanlatra.xlabel.bean.drawingBoard.op.Operation;

/**
 * Called whenever the undo or redo stacks change. The operation may be null when only the valid
 * flags changed.
 */
public interface IStackOperation {

    /**
     * 栈状态发生变化时回调，至于对象是什么看是恢复还是撤回
     *
     * @param retrogressiveStackValid 当前撤销栈是否有效
     * @param forwardStackValid       当前恢复栈是否有效
     * @param operation               缓存命令
     * @param performRetrogressive    true 撤回   false 恢复
     */
    void performStackOperationValid(boolean retrogressiveStackValid, boolean forwardStackValid, Operation operation, boolean performRetrogressive);


}
