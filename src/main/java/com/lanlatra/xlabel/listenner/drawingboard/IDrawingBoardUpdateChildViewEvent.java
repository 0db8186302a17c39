/*
 * Operations carried out on the board's label views: edits such as delete, copy, resize, rotate,
 * lock and align, plus selection, movement, undo and redo, Excel row binding and print refresh.
 */
package com.lanlatra.xlabel.listenner.drawingboard;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;

import java.util.List;

public interface IDrawingBoardUpdateChildViewEvent {


    void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean);

    void onDelEvent();

    void onCopyEvent();

    /**
     * Enlarging and narrowing both return lists of EnlargeOrNarrowOp, one op type for either
     * direction.
     */
    List<EnlargeOrNarrowOp> onEnlargeEvent();

    List<EnlargeOrNarrowOp> onNarrowEvent();


    void onBasedCanvasLabelCoordinateRefresh(float[] rulerCanvasDistance, DrawingBoardManager drawingBoardManager);

    void onRotateEvent(LabelAttributeBean labelAttributeBean);

    void onClearAllEvent();

    void onClearFocusEvent(LabelAttributeBean labelAttributeBean, boolean clear);

    void onSelectEvent(boolean select);

    void onTranslationChildViewEvent(int movement);


    boolean onAllSelectLabelState();

    /**
     * rowDataIndex is a boxed Integer, so a caller may pass null.
     */
    boolean onCurrentExcelDataSelectPositionChangeEvent(int miniRow, int miniCol, List<List<String>> dataList, boolean forward, Integer rowDataIndex);


    boolean onLabelExistSerialNumberInput();


    void onLockingEvent(boolean isLocking);


    void onAlignmentEvent(int alignType);

    void onExcelBindChange(ExcelBindOp oldExcelBindOp, ExcelBindOp newExcelBindOp, ExcelBindChangeEvent op, boolean switchExcelChildEvent);

    void onPerformRetrogressiveOperationEvent();

    void onPerformForwardOperationEvent();

    LabelAttributeBean onMultipleSelectionModeChangeEvent(boolean modification);


    /**
     * The parameter names after continuePrinting differ from IControlView.onRefreshPrintUI, so
     * check which count goes in which slot when forwarding.
     */
    boolean onRefreshPrintUI(boolean isMultiPagePrinting, int currentPage, boolean continuePrinting, int needPrint, int printQuantity, int printCopiesQuantity);
}
