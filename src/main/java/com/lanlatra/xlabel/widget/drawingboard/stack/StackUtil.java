/*
 * Keeps bounded undo and redo histories of drawing-board operations and tells listeners whether
 * each history holds anything. A new operation goes onto the undo stack. Undoing pops it, hands it
 * to the caller's IOperation to apply, and pushes it onto the redo stack; redoing moves it back
 * the same way. Each stack holds at most maxStackSize entries and evicts its oldest entry when
 * full. Any evicted or cleared operation that reports type 5 or 6 is cast to LabelViewAddOrDelOp
 * and cancelled.
 */
package com.lanlatra.xlabel.widget.drawingboard.stack;

import android.util.Log;

import com.lanlatra.xlabel.bean.drawingBoard.op.IOperation;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class StackUtil {

    /**
     * 保存执行撤销操作的栈
     */
    public Stack<Operation> retrogressiveOperationStack;
    /**
     * 保存执行前进操作的栈
     */
    public Stack<Operation> forwardOperationStack;

    /**
     * Each listener receives (undo stack non-empty, redo stack non-empty, the operation just moved
     * or null, whether the move was an undo) after every stack change except releaseAllStackHeaps.
     */
    private List<IStackOperation> onStackOperationListeners;

    /**
     * 最大栈大小
     */
    private int maxStackSize = 10;

    public StackUtil() {
        retrogressiveOperationStack = new Stack<>();
        forwardOperationStack = new Stack<>();
        onStackOperationListeners = new ArrayList<>();
    }

    /**
     * 添加可执行后退记录保存到栈操作
     *
     * @param operation 可执行后退操作
     */
    public void addRetrogressiveOperation(Operation operation) {
        // Eviction runs before the push, so the stack never grows past maxStackSize. Index 0 of a
        // Stack is its bottom, which holds the oldest entry.
        if (retrogressiveOperationStack.size() >= maxStackSize) {
            Operation removeOperation = retrogressiveOperationStack.remove(0);
            // 释放由后退栈移除的堆应用引用对象，例如Bitmap等
            releaseHoldReference(removeOperation);
        }
        retrogressiveOperationStack.push(operation);
        // 对象后退栈操作是否有效
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                // The operation argument is null and the flag is false, because recording a new
                // operation is neither an undo nor a redo move.
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(), !forwardOperationStack.empty(), null, false);
            }
        }
    }

    /**
     * 添加执行前进记录的操作到栈
     *
     * @param operation 可执行前进操作
     */
    private void addForwardOperation(Operation operation) {
        // Follows the same eviction rule as the undo stack. An undo made while the redo stack is
        // full pushes out the oldest redo entry and cancels it.
        if (forwardOperationStack.size() >= maxStackSize) {
            Operation removeOperation = forwardOperationStack.remove(0);
            // 释放由前进栈移除的堆应用引用对象，例如Bitmap等
            releaseHoldReference(removeOperation);
        }
        forwardOperationStack.push(operation);
    }

    /**
     * 释放由栈移除的堆应用引用对象，例如Bitmap等
     *
     * @param removeOperation 被移除的出栈
     */
    private void releaseHoldReference(Operation removeOperation) {
        // 释放目标可能持的Bitmap资源
        if (removeOperation.getOperationType() == 5
                || removeOperation.getOperationType() == 6) {
            // Assumes that any operation reporting type 5 or 6 is a LabelViewAddOrDelOp.
            // Operations of other types are dropped without any release call.
            LabelViewAddOrDelOp addOrDelOp = (LabelViewAddOrDelOp) removeOperation;
            addOrDelOp.cancel();
        }
    }

    /**
     * 执行回退操作
     */
    public void performRetrogressiveOperation(IOperation iOperation) {
        // 后退的操作栈不为空执行操作
        Operation performOperation = null;
        // When the undo stack is empty nothing moves, but listeners are still notified, with a
        // null operation.
        if (!retrogressiveOperationStack.empty()) {
            // 后退的操作出栈
            performOperation = retrogressiveOperationStack.pop();
            if (iOperation != null) {
                // The caller's IOperation applies the reversal. With a null callback the record
                // still moves between the stacks.
                iOperation.implement(performOperation);
            }
            addForwardOperation(performOperation);
        }
        // 对象后退栈操作是否有效
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                // The true flag marks this notification as an undo.
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(), !forwardOperationStack.empty(), performOperation, true);
            }
        }
    }

    /**
     * 执行前进操作
     */
    public void performForwardOperation(IOperation iOperation) {
        // 前进的操作栈不为空执行操作
        Operation performOperation = null;
        if (!forwardOperationStack.empty()) {
            // 前进的操作出栈
            performOperation = forwardOperationStack.pop();
            if (iOperation != null) {
                iOperation.implement(performOperation);
            }
            // Routing through addRetrogressiveOperation means listeners are notified twice: first
            // from there with a null operation, then below with the redone one. A full undo stack
            // evicts its oldest entry at this point.
            addRetrogressiveOperation(performOperation);
        }
        // 对象后退栈操作是否有效
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(), !forwardOperationStack.empty(), performOperation, false);
            }
        }
    }

    /**
     * 清除执行前进栈上持有的引用
     */
    public void cleanUpPerformForwardOperation() {
        // 释放目标持有的Bitmap资源
        if (forwardOperationStack != null) {
            // Cancels the same operation types as releaseHoldReference before emptying the redo
            // stack, so the notification that follows reports redo as unavailable.
            forwardOperationStack.stream()
                    .filter(operation -> operation.getOperationType() == 5
                            || operation.getOperationType() == 6)
                    .map(operation -> (LabelViewAddOrDelOp) operation)
                    .forEach(op -> op.cancel());
            forwardOperationStack.clear();
        }
        // 对象后退栈操作是否有效
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(), !forwardOperationStack.empty(), null, false);
            }
        }
    }


    /**
     * 添加栈变更监听器
     *
     * @param onStackOperationListener 栈变更监听器
     */
    public void addOnStackOperationListener(IStackOperation onStackOperationListener) {
        if (onStackOperationListener == null) {
            return;
        }
        // Duplicates are not filtered, so a listener added twice is called twice per change. Each
        // remove call takes out one occurrence.
        onStackOperationListeners.add(onStackOperationListener);
    }


    /**
     * 移除栈变更监听器
     *
     * @param onStackOperationListener 栈变更监听器
     */
    public void removeOnStackOperationListener(IStackOperation onStackOperationListener) {
        if (onStackOperationListener == null) {
            return;
        }
        onStackOperationListeners.remove(onStackOperationListener);
    }

    /**
     * 释放所有持有资源
     */
    public void releaseAllStackHeaps() {
        Log.d("hzq", "栈堆 releaseAllStackHeaps");
        if (retrogressiveOperationStack != null) {
            // Unlike cleanUpPerformForwardOperation, this empties both histories without notifying
            // any listener.
            retrogressiveOperationStack.stream()
                    .filter(operation -> operation.getOperationType() == 5
                            || operation.getOperationType() == 6)
                    .map(operation -> (LabelViewAddOrDelOp) operation)
                    .forEach(op -> op.cancel());
            retrogressiveOperationStack.clear();
        }
        if (forwardOperationStack != null) {
            forwardOperationStack.stream()
                    .filter(operation -> operation.getOperationType() == 5
                            || operation.getOperationType() == 6)
                    .map(operation -> (LabelViewAddOrDelOp) operation)
                    .forEach(op -> op.cancel());
            forwardOperationStack.clear();
        }
    }

    /**
     * 是否存有栈记录
     *
     * @return true：是 false：否
     */
    public boolean existStackRecord() {
        // Returns true when either history has an entry, including a redo-only history left after
        // every operation was undone.
        return !retrogressiveOperationStack.isEmpty() || !forwardOperationStack.isEmpty();
    }
}
