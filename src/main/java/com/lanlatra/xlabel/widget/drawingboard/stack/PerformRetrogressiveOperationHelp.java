/*
 * Reverts an operation by writing each operation's "old" values back onto the matching label views
 * inside childDrawingBoard. It mirrors the forward helper: the grouped sub-operation list is used
 * when present, otherwise the single operation is wrapped, and operateOnViews applies the lambda
 * to each matched view. add and del move the operation's own view instances into or out of the
 * board, and the stack callback chooses which of the two runs.
 */
package com.lanlatra.xlabel.widget.drawingboard.stack;

import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LockingOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.Operation;
import com.lanlatra.xlabel.bean.drawingBoard.op.RotateOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.TouchChangeWidthHeightOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;

import java.util.Collections;
import java.util.List;

public class PerformRetrogressiveOperationHelp {

    /**
     * Views are matched by label type and operation id, in child order. Only the first match per
     * operation is changed, and an operation whose label is no longer on the board has no effect.
     */
    private static void operateOnViews(List<? extends Operation> operations, ViewGroup childDrawingBoard, IViewOperation viewOperation) {
        for (Operation translationOp : operations) {
            for (int i = 0; i < childDrawingBoard.getChildCount(); i++) {
                View view = childDrawingBoard.getChildAt(i);
                if (view instanceof LabelBaseControlView) {
                    LabelBaseControlView afterView = (LabelBaseControlView) view;
                    int newLabelType = afterView.getLabelAttribute().getLabelType();
                    int newOperationId = afterView.getLabelAttribute().getOperationId();
                    if (newLabelType == translationOp.getType() && newOperationId == translationOp.getOperationId()) {
                        viewOperation.operate(afterView, translationOp);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null list means one ungrouped move. For example, a single-label drag becomes a one-element
     * list.
     */
    public static void translation(TranslationOp translationOp, ViewGroup childDrawingBoard) {
        List<TranslationOp> translationOps = translationOp.getTranslationOpList();
        if (translationOps == null) {
            translationOps = Collections.singletonList(translationOp);
        }
        operateOnViews(translationOps, childDrawingBoard, (view, op) -> {
            TranslationOp translation = (TranslationOp) op;
            // The old translation values are set directly, putting the view back where it was
            // before the move.
            view.setTranslationX(translation.getOldTranslationX());
            view.setTranslationY(translation.getOldTranslationY());
        });
    }


    public static void rotate(RotateOp rotateOp, ViewGroup childDrawingBoard) {
        List<RotateOp> rotateOps = rotateOp.getRotateOpList();
        if (rotateOps == null) {
            rotateOps = Collections.singletonList(rotateOp);
        }
        operateOnViews(rotateOps, childDrawingBoard, (view, op) -> {
            RotateOp rotate = (RotateOp) op;
            // The view is given the absolute previous angle, not an inverse rotation.
            view.recoveryRotation(rotate.getOldRotationAngle());
        });
    }

    public static void locking(LockingOp lockingOp, ViewGroup childDrawingBoard) {
        List<LockingOp> lockingOps = lockingOp.getLockingOps();
        if (lockingOps == null) {
            lockingOps = Collections.singletonList(lockingOp);
        }
        operateOnViews(lockingOps, childDrawingBoard, (view, op) -> {
            LockingOp locking = (LockingOp) op;
            // The lock state is restored to the boolean recorded before the change.
            view.recoveryLockingState(locking.isOldLocking());
        });
    }


    public static void touchWHChange(TouchChangeWidthHeightOp touchChangeWidthHeightOp, ViewGroup childDrawingBoard) {
        // Always handled as a single operation; no grouped list is read.
        List<TouchChangeWidthHeightOp> list = Collections.singletonList(touchChangeWidthHeightOp);
        operateOnViews(list, childDrawingBoard, (view, op) -> {
            TouchChangeWidthHeightOp touchChange = (TouchChangeWidthHeightOp) op;
            view.recoveryWidthAndHeight(touchChange.getOldW(), touchChange.getOldH(), touchChange.getOldTranslationX(), touchChange.getOldTranslationY());
        });
    }


    public static void add(LabelViewAddOrDelOp labelViewAddOrDelOp, ViewGroup childDrawingBoard) {

        for (LabelBaseControlView labelBaseControlView : labelViewAddOrDelOp.getBaseControlViews()) {
            // Detaching from any existing parent first avoids Android's IllegalStateException on
            // addView.
            if (labelBaseControlView.getParent() != null) {
                ((ViewGroup) labelBaseControlView.getParent()).removeView(labelBaseControlView);
            }
            // The view is appended to the end of the board's children, so its earlier stacking
            // position is not restored.
            childDrawingBoard.addView(labelBaseControlView);
        }
    }


    public static void del(LabelViewAddOrDelOp labelViewAddOrDelOp, ViewGroup childDrawingBoard) {
        for (LabelBaseControlView labelBaseControlView : labelViewAddOrDelOp.getBaseControlViews()) {
            // The view is removed from the board, then from any other parent still holding it.
            childDrawingBoard.removeView(labelBaseControlView);
            if (labelBaseControlView.getParent() != null) {
                ((ViewGroup) labelBaseControlView.getParent()).removeView(labelBaseControlView);
            }
        }
    }


    public static void toUpdate(LabelAttributeUpdateOp labelAttributeUpdateOp, ViewGroup childDrawingBoard) {
        List<LabelAttributeUpdateOp> list = labelAttributeUpdateOp.getLabelAttributeUpdateOpList();
        if (list == null) {
            list = Collections.singletonList(labelAttributeUpdateOp);
        }
        operateOnViews(list, childDrawingBoard, (view, op) -> {
            LabelAttributeUpdateOp attributeUpdate = (LabelAttributeUpdateOp) op;

            // The view is restored from the full pre-change attribute snapshot.
            view.recoveryLabelAttribute(attributeUpdate.getOldLabelAttribute());

        });
    }


    public static void enlargeOrNarrow(EnlargeOrNarrowOp enlargeOrNarrowOp, ViewGroup childDrawingBoard) {
        List<EnlargeOrNarrowOp> enlargeOrNarrowOps = enlargeOrNarrowOp.getEnlargeOrNarrowOpList();
        if (enlargeOrNarrowOps == null) {
            enlargeOrNarrowOps = Collections.singletonList(enlargeOrNarrowOp);
        }
        operateOnViews(enlargeOrNarrowOps, childDrawingBoard, (view, op) -> {
            EnlargeOrNarrowOp enlargeOrNarrow = (EnlargeOrNarrowOp) op;

            // A non-null old extension is cast to LabelAttributeBean and restores the whole
            // attribute. Without it, only the old size and translation are reapplied.
            if (enlargeOrNarrow.getOldExt() != null) {
                LabelAttributeBean labelAttributeBean = (LabelAttributeBean) enlargeOrNarrow.getOldExt();
                view.recoveryLabelAttribute(labelAttributeBean);
            } else {
                view.recoveryWidthAndHeight(enlargeOrNarrow.getOldW(), enlargeOrNarrow.getOldH(), enlargeOrNarrow.getOldTranslationX(), enlargeOrNarrow.getOldTranslationY());
            }


        });
    }


    /**
     * Callback that applies one operation to the view that operateOnViews matched for it.
     */
    interface IViewOperation {
        void operate(LabelBaseControlView labelBaseControlView, Operation operation);
    }
}
