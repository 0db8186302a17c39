/*
 * Events that label views send to the board: move and guide-line dismissal, selection changes,
 * group move and its end, clicks, and panel refresh requests.
 */
package com.lanlatra.xlabel.listenner.drawingboard;

import android.view.View;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;

public interface IDrawingBoardReceiveChildViewEvent {

    public void onChildViewMovePosition(LabelBaseControlView labelBaseControlView, View contentImpl, float viewCanvasDistanceX, float viewCanvasDistanceY, float translationX, float translationY);

    public void onDismissDotLine(LabelBaseControlView labelBaseControlView);

    public void onChildViewStateChangeEvent(LabelBaseControlView labelBaseControlView, LabelAttributeBean labelAttributeBean);

    /**
     * In the implementation, calls keep moving the same collected labels until
     * onCancelAllSelectViewSyncMove ends the move.
     */
    void onAllSelectViewSyncMove(Integer x, Integer y);

    void onCancelAllSelectViewSyncMove();

    public float[] getViewCanvasDistance();

    public void onLabelDoubleClick(LabelAttributeBean labelAttributeBean);

    public void onLabelSingleClick(LabelAttributeBean labelAttributeBean);

    public void onActivelyRefreshLabelAttributeOperationPanel(LabelAttributeBean labelAttributeBean);
}
