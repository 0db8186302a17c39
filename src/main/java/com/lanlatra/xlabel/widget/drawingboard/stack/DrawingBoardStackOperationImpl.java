/*
 * Brings the drawing board's shared view-model state in line with an operation that the undo/redo
 * stacks have just replayed. performStackOperationValid first publishes whether each stack still
 * has entries. Then, for a non-null operation, it dispatches on the operation type. Types 5 and 6
 * are mirror images: undoing a 5 runs delOperational and redoing it runs addOperational, and the
 * reverse holds for 6. Type 7 runs excelBindOperational, which restores the Excel binding, edit
 * panel and page title. The class touches no views, only view-model fields and LiveData, and it
 * does nothing once either weakly held view model has been collected.
 */
package com.lanlatra.xlabel.widget.drawingboard.stack;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.Operation;
import com.lanlatra.xlabel.util.DeepCopyUtil;
import com.lanlatra.xlabel.vm.ChildDrawingBoardViewModel;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as a lifecycle observer, but it reacts only to ON_DESTROY, and only by logging.
 */
public class DrawingBoardStackOperationImpl implements IStackOperation, LifecycleObserver {

    /**
     * Held weakly so that this callback does not keep the view models alive. Each callback
     * re-checks both references before using them.
     */
    private WeakReference<DrawingBoardViewModel> drawingBoardViewModelWeakReference;

    private WeakReference<ChildDrawingBoardViewModel> viewModelWeakReference;

    public DrawingBoardStackOperationImpl(DrawingBoardViewModel drawingBoardViewModel, ChildDrawingBoardViewModel viewModel) {
        this.drawingBoardViewModelWeakReference = new WeakReference<>(drawingBoardViewModel);
        this.viewModelWeakReference = new WeakReference<>(viewModel);
    }


    /**
     * 执行撤回或恢复
     *
     * @param showStack     当前撤销栈是否有效
     * @param backupStack   当前恢复栈是否有效
     * @param operation     如果有效，那么当前的缓存命令，如果无效那么为空
     * @param isRetrogressive true 撤回   false 恢复
     */
    @Override
    public void performStackOperationValid(boolean showStack, boolean backupStack, Operation operation, boolean isRetrogressive) {
        // If either view model is gone, even the stack-validity flags are left unchanged.
        if (drawingBoardViewModelWeakReference.get() == null || viewModelWeakReference.get() == null) {
            Log.w("hzq", "performStackOperationValid parameter abnormality");
            return;
        }
        DrawingBoardViewModel drawingBoardViewModel = drawingBoardViewModelWeakReference.get();
        ChildDrawingBoardViewModel childDrawingBoardViewModel = viewModelWeakReference.get();

        // The validity flags are set before the null-operation return, so undo/redo availability
        // refreshes even when there is nothing to replay.
        drawingBoardViewModel.retrogressiveStackValidEvent.setValue(showStack);
        drawingBoardViewModel.forwardStackValidEvent.setValue(backupStack);
        if (operation == null) {
            return;
        }

        // Undo and redo handle types 5 and 6 with swapped helpers, because undoing an add removes
        // the labels and undoing a delete brings them back.
        if (isRetrogressive) {

            if (operation.getOperationType() == 5) {
                // 删除
                delOperational(operation, drawingBoardViewModel);
            } else if (operation.getOperationType() == 6) {
                // 增加
                addOperational(operation, drawingBoardViewModel);
            }else if (operation.getOperationType() == 7) {
                // Type 7 is assumed to be a LabelAttributeUpdateOp; any other class throws
                // ClassCastException here.
                LabelAttributeUpdateOp labelAttributeUpdateOp = (LabelAttributeUpdateOp) operation;
                excelBindOperational(labelAttributeUpdateOp, true, childDrawingBoardViewModel,drawingBoardViewModel);
                // This runs after excelBindOperational and overrides the position and title it
                // set, but only for a non-negative stored position. Example: old position 2 with
                // dataMaxLineCount 10 gives the title "3/10".
                if (labelAttributeUpdateOp.getOldExcelDataSelectPosition() >= 0) {
                    childDrawingBoardViewModel.currentExcelDataSelectPosition = labelAttributeUpdateOp.getOldExcelDataSelectPosition();
                    drawingBoardViewModel.excelDataPageTitle.setValue((labelAttributeUpdateOp.getOldExcelDataSelectPosition() + 1) + "/" + childDrawingBoardViewModel.dataMaxLineCount);
                }
            }
        } else {
            if (operation.getOperationType() == 5) {
                // 增加
                addOperational(operation, drawingBoardViewModel);

            } else if (operation.getOperationType() == 6) {
                // 删除
                delOperational(operation, drawingBoardViewModel);
            } else if (operation.getOperationType() == 7) {
                LabelAttributeUpdateOp labelAttributeUpdateOp = (LabelAttributeUpdateOp) operation;
                excelBindOperational(labelAttributeUpdateOp, false, childDrawingBoardViewModel,drawingBoardViewModel);
                // Redo counterpart of the undo branch, using the new position. Example: new
                // position 0 with 4 rows gives "1/4".
                if (labelAttributeUpdateOp.getNewExcelDataSelectPosition() >= 0) {
                    childDrawingBoardViewModel.currentExcelDataSelectPosition = labelAttributeUpdateOp.getNewExcelDataSelectPosition();
                    drawingBoardViewModel.excelDataPageTitle.setValue((labelAttributeUpdateOp.getNewExcelDataSelectPosition() + 1) + "/" + childDrawingBoardViewModel.dataMaxLineCount);
                }
            }
        }
    }


    /**
     * 删除 操作 需要处理的
     * 1.若当前的操作命令 标签属性 存在编辑界面上（currentOperationLabelAttribute） ，那么就去清空
     * 2.若当前的 预选操作，存在，那么就清空
     */
    private void delOperational(Operation operation, DrawingBoardViewModel drawingBoardViewModel) {
        // Both delOperational and addOperational require the operation to be a
        // LabelViewAddOrDelOp.
        LabelViewAddOrDelOp labelViewAddOrDelOp = (LabelViewAddOrDelOp) operation;

        for (LabelBaseControlView baseControlView : labelViewAddOrDelOp.getBaseControlViews()) {
            LabelAttributeBean labelAttributeBean = baseControlView.getLabelAttribute();

            // Once neither the edited nor the pre-selected label is set, nothing remains to clear,
            // so the loop stops early.
            if (drawingBoardViewModel.waitOperationLabelAttribute.getValue() == null && drawingBoardViewModel.currentOperationLabelAttribute.getValue() == null) {
                break;
            }

            // 如果当前的操作命令(currentOperationLabelAttribute) 预选(waitOperationLabelAttribute) 是同一个对象，那么就去清空
            // 或者单独 清空
            if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() != null && labelAttributeBean.getId() == drawingBoardViewModel.currentOperationLabelAttribute.getValue().getOperationId()) {
                // The label being edited is matched by comparing the removed label's getId with
                // the edited value's getOperationId. That match wins over the pre-selection match
                // and clears both selections.
                LogUtil.d("hzq", "因为栈堆操作把 正在编辑 的标签给删除了");
                // The panel is told to hide before the edited label is nulled. setValue(null) here
                // relies on the LiveData accepting null values.
                drawingBoardViewModel.hideLabelOperationPanel.setValue(null);

                drawingBoardViewModel.waitOperationLabelAttribute.setValue(null);
                drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
            } else if (drawingBoardViewModel.waitOperationLabelAttribute.getValue() != null && labelAttributeBean.getId() == drawingBoardViewModel.waitOperationLabelAttribute.getValue().getOperationId()) {
                LogUtil.d("hzq", "因为栈堆操作把 预选 的标签给删除了");
                drawingBoardViewModel.waitOperationLabelAttribute.setValue(null);
            }


        }


    }


    /**
     * 增加操作需要处理的 （预选和编辑界面都不会有该标签对象）
     * 1.若当前的 预选操作，为空，那么就需要给出预选
     */
    private void addOperational(Operation operation, DrawingBoardViewModel drawingBoardViewModel) {

        // An existing pre-selection is kept; a new one is chosen only when none exists.
        if (drawingBoardViewModel.waitOperationLabelAttribute.getValue() != null) {
            return;
        }

        LabelViewAddOrDelOp labelViewAddOrDelOp = (LabelViewAddOrDelOp) operation;

        for (LabelBaseControlView baseControlView : labelViewAddOrDelOp.getBaseControlViews()) {
            LabelAttributeBean labelAttributeBean = baseControlView.getLabelAttribute();
            // Only the first view whose attribute reports isSelect becomes the pre-selection. It
            // is stored as the DeepCopyUtil.deepCopy result, not as the view's own bean.
            if (labelAttributeBean.isSelect()) {
                drawingBoardViewModel.waitOperationLabelAttribute.setValue(DeepCopyUtil.deepCopy(labelAttributeBean));
                break;
            }

        }
    }


    /**
     * 这里的标签属性 是已经恢复好 了的  无需进行更改
     * 更改 当前选中标签 (currentOperationLabelAttribute)的 UI
     * 若excel数据 不同 那么需要 更改 excel数据
     */
    private void excelBindOperational(LabelAttributeUpdateOp labelAttributeUpdateOp, boolean isPerformRetrogressive,ChildDrawingBoardViewModel childDrawingBoardViewModel, DrawingBoardViewModel drawingBoardViewModel) {
        // Without a sub-operation list the method returns before the binding, edit panel or title
        // are touched.
        List<LabelAttributeUpdateOp> labelAttributeUpdateOpList = labelAttributeUpdateOp.getLabelAttributeUpdateOpList();
        if (labelAttributeUpdateOpList == null) {
            return;
        }
        ExcelBindOp oldExcelBindOp = labelAttributeUpdateOp.getOldExcelBindOp();
        ExcelBindOp newExcelBindOp = labelAttributeUpdateOp.getNewExcelBindOp();

        // If neither side had an Excel binding, the binding state has not changed, so nothing is
        // reset or broadcast.
        if (oldExcelBindOp == null && newExcelBindOp == null) {
            return;
        }

        // Undo restores the binding from before the change and redo restores the one after it.
        ExcelBindOp excelBindOp = isPerformRetrogressive ? oldExcelBindOp : newExcelBindOp;
        if (excelBindOp == null) {
            // A null binding on the chosen side means that state had no Excel data. Every field is
            // cleared, and position and row count are set to -1.
            childDrawingBoardViewModel.currentExcelDataSelectPosition = -1;
            childDrawingBoardViewModel.excelData = null;
            childDrawingBoardViewModel.path = null;
            childDrawingBoardViewModel.excelName = null;
            childDrawingBoardViewModel.dataMaxLineCount = -1;
            childDrawingBoardViewModel.excelKeyData = null;
        } else {
            childDrawingBoardViewModel.currentExcelDataSelectPosition = excelBindOp.getCurrentExcelDataSelectPosition();
            childDrawingBoardViewModel.excelData = excelBindOp.getExcelData();
            childDrawingBoardViewModel.path = excelBindOp.getPath();
            childDrawingBoardViewModel.excelName = excelBindOp.getExcelName();
            childDrawingBoardViewModel.dataMaxLineCount = excelBindOp.getDataMaxLineCount();
            childDrawingBoardViewModel.excelKeyData = excelBindOp.getExcelKeyData();
        }



        // The whole resulting binding is broadcast as one event, including the cleared values when
        // the binding was removed.
        drawingBoardViewModel.excelDataSynchronous.setValue(new ExcelBindChangeEvent(childDrawingBoardViewModel.excelKeyData, childDrawingBoardViewModel.path, childDrawingBoardViewModel.dataMaxLineCount, childDrawingBoardViewModel.currentExcelDataSelectPosition, childDrawingBoardViewModel.excelData, childDrawingBoardViewModel.excelName));


        // The edit panel is refreshed only while a label is being edited. Matching here uses getId
        // on both sides, and only the first matching sub-operation is pushed.
        if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() != null) {
            for (LabelAttributeUpdateOp updateOp : labelAttributeUpdateOpList) {
                // Each sub-operation must carry a non-null old attribute for undo and a non-null
                // new one for redo; otherwise getId throws.
                LabelAttributeBean labelAttributeBean = isPerformRetrogressive ? updateOp.getOldLabelAttribute() : updateOp.getNewLabelAttribute();
                if (labelAttributeBean.getId() == drawingBoardViewModel.currentOperationLabelAttribute.getValue().getId()) {
                    drawingBoardViewModel.labelEditLiveData.setValue(DeepCopyUtil.deepCopy(labelAttributeBean));
                    break;
                }

            }
        }


        // 需要 更新 标题，条数等
        if (childDrawingBoardViewModel.excelData!=null&&!childDrawingBoardViewModel.excelData.isEmpty()){
            // The title is the 1-based row out of the total. For example, position 4 with
            // dataMaxLineCount 9 gives "5/9". Null or empty Excel data blanks the title instead.
            drawingBoardViewModel.excelDataPageTitle.setValue((childDrawingBoardViewModel.currentExcelDataSelectPosition + 1) + "/" + childDrawingBoardViewModel.dataMaxLineCount);
        }else {
            drawingBoardViewModel.excelDataPageTitle.setValue("");
        }
    }


    /**
     * Only logs; the weak references are not cleared here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("hzq", "DrawingBoardStackOperationImpl onDestroy");
    }
}
