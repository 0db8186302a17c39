/*
 * Receives board UI state: label count, all-selected and all-locked flags, which label the
 * operation panel shows or hiding it, label clicks, and the latest attributes of a selected label.
 */
package com.lanlatra.xlabel.listenner.drawingboard;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;

public interface OnDrawingBoardUpdateEvent {

    void labelCountChange(int count);


    void onShowAllSelectState(boolean isAllSelect);

    void onShowLockingState(boolean isAllLocking);

    void onHideLabelOperationPanel();

    void onUpdateWaitOperationLabelEvent(LabelAttributeBean labelAttributeBean);

    void onLabelSingleClick(LabelAttributeBean labelAttributeBean);

    void onLabelDoubleClick(LabelAttributeBean labelAttributeBean);
    
    void onSendLatestLabelAttribute(LabelAttributeBean labelAttributeBean);

    void switchMultipleSelectionModeToRefreshLabels();
}
