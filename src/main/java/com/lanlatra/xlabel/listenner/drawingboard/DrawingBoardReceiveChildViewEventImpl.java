/*
 * Notifies a listener of download progress, from start through finish or failure.
 */
package com.lanlatra.xlabel.listenner.drawingboard;

import android.util.SparseArray;
import android.view.View;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.BoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.DotLineView;
import com.lanlatra.xlabel.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.RulerView;
import com.lanlatra.xlabel.widget.drawingboard.stack.StackUtil;

import java.util.ArrayList;
import java.util.List;

public class DrawingBoardReceiveChildViewEventImpl implements IDrawingBoardReceiveChildViewEvent {

    // Selected, unlocked labels that are moved together
    List<LabelBaseControlView> syncMoveView = new ArrayList<>();
    // Translation of each moved label before the move, keyed by operation id
    SparseArray<float[]> xyTranslationArray = new SparseArray<>();

    /**
     * Board whose children are scanned on each state change and group move; children that are not
     * LabelBaseControlView are counted or skipped.
     */
    BoardLayout drawingBoardLayout;

    /**
     * Shared with the constructor's caller and handed back as-is by getViewCanvasDistance.
     */
    float[] viewCanvasDistance;

    /**
     * Read here only to choose between single and multiple selection handling.
     */
    DrawingBoardManager drawingBoardManager;

    /**
     * Null until setDrawingBoardUpdateEvent is called; the single-selection and click paths check
     * for this, but the multiple-selection path and the panel refresh call it directly, so it must
     * be set before they run.
     */
    OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;

    DrawingBoardLayout drawingBoard;

    public DrawingBoardReceiveChildViewEventImpl(BoardLayout drawingBoardLayout,
                                                 DotLineView dotView,
                                                 RulerView hRulerView,
                                                 RulerView vRulerView,
                                                 float[] viewCanvasDistance,
                                                 DrawingBoardManager drawingBoardManager,
                                                 StackUtil stackUtil,
                                                 DrawingBoardLayout drawingBoard) {

        this.drawingBoardLayout = drawingBoardLayout;
        this.dotView = dotView;
        this.viewCanvasDistance = viewCanvasDistance;
        this.drawingBoardManager = drawingBoardManager;
        this.stackUtil = stackUtil;
        this.hRulerView = hRulerView;
        this.vRulerView = vRulerView;
        this.drawingBoard = drawingBoard;
    }

    public void setDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }


    /**
     * The dot line and both rulers are optional, and every use checks them for null.
     */
    DotLineView dotView;
    StackUtil stackUtil;
    RulerView hRulerView;
    RulerView vRulerView;

    // Shows the guide lines and rulers while a label is being moved
    @Override
    public void onChildViewMovePosition(LabelBaseControlView labelBaseControlView, View contentImpl, float viewCanvasDistanceX, float viewCanvasDistanceY, float translationX, float translationY) {
        // With no dot line the rulers are not shown either, because the method returns first.
        if (dotView == null) {
            return;
        }
        dotView.setPosition(viewCanvasDistanceX,viewCanvasDistanceY, translationX, translationY);
        if (vRulerView != null)
            vRulerView.setVisibility(View.VISIBLE);
        if (hRulerView != null)
            hRulerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDismissDotLine(LabelBaseControlView labelBaseControlView) {
        // The dot line becomes GONE and leaves the layout, while the rulers become INVISIBLE and
        // keep their layout space.
        if (dotView != null)
            dotView.setVisibility(View.GONE);
        if (vRulerView != null)
            vRulerView.setVisibility(View.INVISIBLE);
        if (hRulerView != null)
            hRulerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onChildViewStateChangeEvent(LabelBaseControlView labelBaseControlView, LabelAttributeBean labelAttributeBean) {
        if (drawingBoardLayout == null)
            return;

        // Number of children that are not labels
        int labelCount = 0;
        for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
            View childAt = drawingBoardLayout.getChildAt(i);

            if (!(childAt instanceof LabelBaseControlView))
                labelCount++;
        }


        if (!drawingBoardManager.isMultipleSelectionMode()) {
            // Single selection: clear the focus of every other label
            for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                View childAt = drawingBoardLayout.getChildAt(i);

                // The label that changed is left as it is; only the others get
                // clearTouchFocus(false).
                if (childAt instanceof LabelBaseControlView && childAt != labelBaseControlView)
                    ((LabelBaseControlView) childAt).clearTouchFocus(false);
            }

            if (onDrawingBoardUpdateEvent != null && labelAttributeBean != null) {
                // The child count minus the non-label count is the number of labels; for example,
                // 3 children with 2 non-labels leaves 1. With one label, all-selected mirrors that
                // label's selection; with more, it is reported as false here.
                if (drawingBoardLayout.getChildCount() - labelCount == 1)
                    onDrawingBoardUpdateEvent.onShowAllSelectState(labelAttributeBean.isSelect());
                else
                    onDrawingBoardUpdateEvent.onShowAllSelectState(false);

                // The locked state is shown only for a selected label, and only a selected label
                // becomes the panel's target.
                onDrawingBoardUpdateEvent.onShowLockingState(labelAttributeBean.isSelect() && labelAttributeBean.isLocking());
                if (labelAttributeBean.isSelect()) {
                    onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttributeBean);
                }
            }
        } else {
            // Both flags start from the changed label: all-locked starts false only if that label
            // is selected but unlocked, and all-selected starts from its selection.
            boolean isAllLocking = !(labelAttributeBean.isSelect() && !labelAttributeBean.isLocking());
            boolean isAllSelect = labelAttributeBean.isSelect();
            int selectNumber = 0;

            for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                // Both flags can only go false, so once both are false and one selected label has
                // been counted, nothing later changes the result. selectNumber is therefore
                // reliable only as a zero test.
                if (!(isAllSelect || isAllLocking) && selectNumber > 0)
                    break;
                View childAt = drawingBoardLayout.getChildAt(i);
                if (childAt instanceof LabelBaseControlView) {
                    LabelBaseControlView labelBaseControlView1 = (LabelBaseControlView) childAt;
                    LabelAttributeBean labelAttribute = labelBaseControlView1.getLabelAttribute();
                    if (!labelAttribute.isSelect())
                        isAllSelect = false;
                    // Example: A is selected and locked, B is unselected. isAllSelect ends false,
                    // and isAllLocking stays true because only a selected, unlocked label clears
                    // it.
                    if (labelAttribute.isSelect() && !labelAttribute.isLocking())
                        isAllLocking = false;
                    if (labelAttribute.isSelect())
                        selectNumber++;
                }
            }

            if (onDrawingBoardUpdateEvent != null)
                onDrawingBoardUpdateEvent.onShowAllSelectState(isAllSelect);
            if (onDrawingBoardUpdateEvent != null)
                onDrawingBoardUpdateEvent.onShowLockingState(isAllLocking);
            // When the changed label is selected, it becomes the panel's target before any other
            // label.
            if (labelAttributeBean.isSelect()) {
                onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttributeBean);
            } else {
                // Show the first still selected label instead
                for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                    View childAt = drawingBoardLayout.getChildAt(i);
                    if (childAt instanceof LabelBaseControlView) {
                        LabelBaseControlView labelBaseControlView1 = (LabelBaseControlView) childAt;
                        LabelAttributeBean labelAttribute = labelBaseControlView1.getLabelAttribute();
                        if (labelAttribute.isSelect()){
                            onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttribute);
                            break;
                        }
                    }
                }
            }

            // This is zero only when no label is selected, since the scan cannot stop early before
            // it finds one.
            if (selectNumber == 0)
                onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
        }
    }

    // Moves all selected, unlocked labels together; collects them on the first call
    @Override
    public synchronized void onAllSelectViewSyncMove(Integer translationX,Integer translationY) {
        if (drawingBoardLayout == null)
            return;

        // An empty list marks the first call of a group move. Each selected, unlocked label and
        // its starting translation are recorded, so the set of moving labels stays fixed until
        // onCancelAllSelectViewSyncMove clears it.
        if (syncMoveView.isEmpty()) {
            xyTranslationArray.clear();

            for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                View childAt = drawingBoardLayout.getChildAt(i);

                if (childAt instanceof LabelBaseControlView) {
                    LabelBaseControlView childView = (LabelBaseControlView) childAt;
                    LabelAttributeBean labelAttribute = childView.getLabelAttribute();
                    if (labelAttribute.isSelect() && !labelAttribute.isLocking()) {
                        syncMoveView.add(childView);
                        xyTranslationArray.put(labelAttribute.getOperationId(), new float[]{labelAttribute.getTranslationX(), labelAttribute.getTranslationY()});
                    }
                }
            }

            // If no label can move, nothing happens, and the next call scans the board again.
            if (syncMoveView.isEmpty())
                return;
        }

        for (int i = 0; i < syncMoveView.size(); i++) {
            LabelBaseControlView labelBaseControlView = syncMoveView.get(i);
            // Each axis is converted separately, so a null argument stays null for that axis only.
            Float f_translationX=null,f_translationY=null;
            if (translationX!=null){
                f_translationX=translationX.floatValue();
            }
            if (translationY!=null){
                f_translationY=translationY.floatValue();
            }
            // saveOp is passed as false; the group's undo entry is pushed by
            // onCancelAllSelectViewSyncMove instead.
            labelBaseControlView.setViewTranslationXY(f_translationX,f_translationY,false);
        }
    }

    // Ends the synchronized move and records it as one undoable operation
    @Override
    public void onCancelAllSelectViewSyncMove() {
        // If nothing was collected or no snapshot exists, both are reset and no undo entry is
        // recorded.
        if (syncMoveView.isEmpty()||xyTranslationArray.size()<=0){
            syncMoveView.clear();
            xyTranslationArray.clear();
            return;
        }
        {
            List<TranslationOp> list=new ArrayList<>();
            TranslationOp translationOp=new TranslationOp(1,list);

            for (int i = 0; i < syncMoveView.size(); i++) {
                LabelBaseControlView labelBaseControlView = syncMoveView.get(i);
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                // Start values come from the snapshot keyed by operation id; a label with no
                // snapshot is left out of the entry.
                float[] ints = xyTranslationArray.get(labelAttribute.getOperationId());
                // Each child op pairs the snapshot translation with the current one; for example,
                // start (10, 20) and end (40, 20) after a move of 30 to the right.
                if (ints!=null)
                    list.add(new TranslationOp(labelAttribute.getOperationId(),labelAttribute.getLabelType(),1,ints[0],ints[1],labelAttribute.getTranslationX(),labelAttribute.getTranslationY()));
            }
            // One entry is pushed for the whole group rather than one per label.
            stackUtil.addRetrogressiveOperation(translationOp);

            // Clearing both lets the next onAllSelectViewSyncMove call collect labels afresh.
            syncMoveView.clear();
            xyTranslationArray.clear();
        }
    }

    @Override
    public float[] getViewCanvasDistance() {
        // Returns the constructor's array itself, not a copy, so any changes made through it are
        // shared.
        if (viewCanvasDistance == null)
            return null;
        return viewCanvasDistance;
    }

    @Override
    public void onLabelDoubleClick(LabelAttributeBean labelAttributeBean) {
        // Clicks are dropped when no update listener is set.
        if (onDrawingBoardUpdateEvent != null)
            onDrawingBoardUpdateEvent.onLabelDoubleClick(labelAttributeBean);
    }

    @Override
    public void onLabelSingleClick(LabelAttributeBean labelAttributeBean) {
        if (onDrawingBoardUpdateEvent != null)
            onDrawingBoardUpdateEvent.onLabelSingleClick(labelAttributeBean);
    }

    @Override
    public void onActivelyRefreshLabelAttributeOperationPanel(LabelAttributeBean labelAttributeBean) {
        // Only a selected label refreshes the panel; an unselected one is ignored.
        if (labelAttributeBean.isSelect()){
            onDrawingBoardUpdateEvent.onSendLatestLabelAttribute(labelAttributeBean);
        }
    }
}
