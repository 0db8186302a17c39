/*
 * Board-level commands that mostly mirror IDrawingBoardUpdateChildViewEvent under different names,
 * such as onSelectAllChildView for onSelectEvent and onMoveChildViewEvent for
 * onTranslationChildViewEvent. They cover selection, movement, editing, resizing, locking,
 * alignment, Excel binding, undo and redo, and print refresh. No counterpart for onClearFocusEvent
 * is declared here.
 */
package com.lanlatra.xlabel.listenner.drawingboard;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;

import java.util.List;

public interface OnDrawingBoardReceiveEvent {


    void onSelectAllChildView(boolean select);

    void onMoveChildViewEvent(int op);

    void onDelChildViewEvent();

    void onCopySelectChildViewEvent();

    void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean);

    /**
     * Like the child-view methods, enlarge and narrow return their EnlargeOrNarrowOp lists.
     */
    List<EnlargeOrNarrowOp> onEnlargeChildViewEvent();

    List<EnlargeOrNarrowOp> onNarrowChildViewEvent();

    void onClearAllEvent();

    void onBasedCanvasLabelCoordinateRefresh(float[] rulerCanvasDistance, DrawingBoardManager drawingBoardManager);

    void setChildViewRotateEvent(LabelAttributeBean labelAttributeBean);

    void setChildViewLockingStateEvent(boolean isLocking);

    LabelAttributeBean onMultipleSelectionModeChange(boolean modification);

    boolean onAllSelectLabelState();

    boolean onCheckLabelExistSerialNumberInputEvent();


    void onAlignmentEvent(int alignType);

    void onExcelBindChange(ExcelBindOp oldExcelBindOp, ExcelBindOp newExcelBindOp, ExcelBindChangeEvent op, boolean switchExcelChildEvent);

    void onPerformRetrogressiveOperation();

    void onPerformForwardOperation();

    /**
     * Same parameter types as the child-view method, though the first two are named row and col
     * here.
     */
    boolean onCurrentExcelDataSelectPositionChangeEvent(int row, int col, List<List<String>> dataList, boolean forward, Integer rowDataIndex);

    /**
     * Same parameter list as IDrawingBoardUpdateChildViewEvent.onRefreshPrintUI, so the values can
     * be passed through unchanged.
     */
    boolean onRefreshPrintUIEvent(boolean isMultiPagePrinting, int currentPage, boolean continuePrinting, int needPrint, int printQuantity, int printCopiesQuantity);
}
