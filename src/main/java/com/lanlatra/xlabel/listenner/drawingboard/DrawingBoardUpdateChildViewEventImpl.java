/*
 * Applies drawing-board commands to each label view among the board's children: focus, selection,
 * locking, nudging, rotation, scaling, deletion, copying, alignment, style and spreadsheet-data
 * updates, plus undo and redo. Each command walks the children of the board view taken from the
 * layout and acts only on LabelBaseControlView instances. Where views return per-label operation
 * records, these are bundled into one group operation and pushed to the shared StackUtil, so a
 * single undo reverts the whole batch. Undo and redo pop those groups, dispatch on their operation
 * type to helper classes, then post a status pass that reports select-all, lock and selection
 * state to the OnDrawingBoardUpdateEvent listener. Alignment reads each label's on-screen content
 * rectangle and turns target positions back into translation deltas.
 */
package com.lanlatra.xlabel.listenner.drawingboard;

import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LockingOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.RotateOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.TouchChangeWidthHeightOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.xlabel.util.DeepCopyUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.TemplateUtil;
import com.lanlatra.xlabel.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.stack.PerformForwardOperationHelp;
import com.lanlatra.xlabel.widget.drawingboard.stack.PerformRetrogressiveOperationHelp;
import com.lanlatra.xlabel.widget.drawingboard.stack.StackUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DrawingBoardUpdateChildViewEventImpl implements IDrawingBoardUpdateChildViewEvent {

    private final static String TAG = DrawingBoardUpdateChildViewEventImpl.class.getSimpleName();
    /**
     * Outer layout. It supplies the board view, the measured canvas view and the canvas offset
     * array viewCanvasDistance used by single-label alignment, and it receives copied labels
     * through addView.
     */
    DrawingBoardLayout drawingBoardLayout;
    /**
     * Container whose children every handler scans; only LabelBaseControlView children are acted
     * on and other views are passed over. When it is null, the public handlers return at once.
     */
    ViewGroup drawingBoard;
    DrawingBoardManager drawingBoardManager;
    /**
     * Shared undo/redo store. A handler pushes at most one group operation per call through
     * addRetrogressiveOperation, and the undo and redo handlers below pop from it.
     */
    StackUtil stackUtil;

    /**
     * Reads the board view from the layout once, here; later handlers use this cached reference
     * rather than asking the layout again.
     */
    public DrawingBoardUpdateChildViewEventImpl(DrawingBoardLayout drawingBoardLayout, DrawingBoardManager drawingBoardManager, StackUtil stackUtil) {
        this.drawingBoardLayout = drawingBoardLayout;
        this.drawingBoard = drawingBoardLayout.getDrawingBoardView();
        this.drawingBoardManager = drawingBoardManager;
        this.stackUtil = stackUtil;
    }

    /**
     * Receiver for the status pass in checkTheStatusOfAllTags; while it is unset, that pass still
     * computes the state but reports nothing.
     */
    OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;

    public void setOnDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }

    /**
     * Guard shared by the public handlers: each returns early, yielding null or false where it has
     * a result, when the board view is missing.
     */
    private boolean viewGroupIsNull() {
        return null == drawingBoard;
    }

    /**
     * Drops touch focus from every label except the one whose operationId equals that of
     * ignoreLabelAttributeBean; passing null clears all of them. Matching uses operationId, not
     * id. isUpdate is forwarded unchanged to clearTouchFocus.
     */
    @Override
    public void onClearFocusEvent(LabelAttributeBean ignoreLabelAttributeBean, boolean isUpdate) {
        if (viewGroupIsNull()) return;
        View child;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            // Null children are skipped explicitly here, although the instanceof check below would
            // also reject them.
            if (null == child) {
                continue;
            }
            if (child instanceof LabelBaseControlView) {
                if (null == ignoreLabelAttributeBean || ((LabelBaseControlView) child).getLabelAttribute().getOperationId() != ignoreLabelAttributeBean.getOperationId()) {
                    ((LabelBaseControlView) child).clearTouchFocus(isUpdate);
                }
            }
        }
    }

    /**
     * Hands the requested rotation to each label. A label returns an operation record when it
     * applied a change and null otherwise. The records are collected into one RotateOp of type 2,
     * so one undo reverts the rotation of all affected labels; nothing is pushed when no label
     * changed.
     */
    @Override
    public void onRotateEvent(LabelAttributeBean labelAttributeBean) {
        if (viewGroupIsNull()) return;
        View child;
        List<RotateOp> rotateOperationList = null;
        RotateOp rotateOperation = null;
        RotateOp onRotateOperation;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                onRotateOperation = ((LabelBaseControlView) child).setRotation(labelAttributeBean);
                if (null != onRotateOperation) {
                    // List and group are created together on the first non-null record, so both
                    // are either null or both set. The push check after the loop relies on that
                    // pairing.
                    if (null == rotateOperationList && null == rotateOperation) {
                        rotateOperationList = new ArrayList<>();
                        rotateOperation = new RotateOp(2, rotateOperationList);
                    }
                    rotateOperationList.add(onRotateOperation);
                }
            }
        }
        if (null != rotateOperationList && null != rotateOperation) {
            stackUtil.addRetrogressiveOperation(rotateOperation);
        }
    }

    /**
     * Asks every label to delete itself. Each non-null result is the removed view; it is unfocused
     * without update and kept in a LabelViewAddOrDelOp of type 6, so undo can add it back.
     */
    @Override
    public void onDelEvent() {
        if (viewGroupIsNull()) return;
        View child;
        LabelBaseControlView onDelOperation = null;
        List<LabelBaseControlView> operationList = null;
        LabelViewAddOrDelOp operation = null;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                onDelOperation = ((LabelBaseControlView) child).onDelView();
                if (null != onDelOperation) {
                    // The index steps back on a non-null result, which keeps the scan correct when
                    // the deleted view has left the child list. Example: with labels A, B, C and B
                    // deleted at i = 1, C moves into slot 1 and is read on the next pass instead
                    // of being skipped.
                    i--;
                    if (null == operationList && null == operation) {
                        operationList = new ArrayList<>();
                        operation = new LabelViewAddOrDelOp(6, operationList);
                    }
                    onDelOperation.clearTouchFocus(false);
                    operationList.add(onDelOperation);
                }
            }
        }
        // onDelOperation holds the last view returned during the scan. The board receiver is
        // therefore told once, through the last deleted view, rather than once for each deleted
        // label.
        if (null != onDelOperation) {
            IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent = onDelOperation.getIDrawingBoardReceiveChildViewEvent();
            if (null != iDrawingBoardReceiveChildViewEvent) {
                iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(onDelOperation, onDelOperation.getLabelAttribute());
            }
        }
        if (null != operationList && null != operation) {
            stackUtil.addRetrogressiveOperation(operation);
        }
    }

    /**
     * Applies the lock state to every label and groups the returned LockingOp records into one
     * type 3 operation. Labels returning null add nothing, and no step is recorded if none
     * changed.
     */
    @Override
    public void onLockingEvent(boolean isLocking) {
        if (viewGroupIsNull()) return;
        View child;
        LockingOp mOperation;
        List<LockingOp> operationList = null;
        LockingOp operation = null;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                mOperation = ((LabelBaseControlView) child).setLockingState(isLocking);
                if (null != mOperation) {
                    if (null == operationList && null == operation) {
                        operationList = new ArrayList<>();
                        operation = new LockingOp(3, operationList);
                    }
                    operationList.add(mOperation);
                }
            }
        }
        if (null != operationList && null != operation) {
            stackUtil.addRetrogressiveOperation(operation);
        }
    }

    /**
     * Nudges every label by one step of LabelBaseControlView.touchViewDrawPixelLimit. Direction 0
     * moves down (+y), 1 moves up (-y) and 3 moves left (-x). Any other value, such as 2, keeps
     * the default of moving right (+x). This method pushes nothing to the undo stack.
     */
    @Override
    public void onTranslationChildViewEvent(int direction) {
        if (viewGroupIsNull()) return;
        View child;
        float pixelLimit = LabelBaseControlView.touchViewDrawPixelLimit;
        float translation = pixelLimit;
        boolean translationXOrY = true;//x轴平移
        switch (direction) {
            case 0://下移
                translationXOrY = false;
                break;
            case 1://上移
                translationXOrY = false;
                translation = 0f - pixelLimit;
                break;
            case 3://左移
                translation = 0f - pixelLimit;
                break;
        }

        // Only one axis is passed and the other is null. With a step of 2 pixels and direction 1,
        // each label receives setViewTranslationXY(null, -2f, true).
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                ((LabelBaseControlView) child).setViewTranslationXY(translationXOrY ? translation : null, translationXOrY ? null : translation, true);
            }
        }
    }

    /**
     * Sets the same selection state on every label, as select-all or deselect-all does; no undo
     * step is recorded.
     */
    @Override
    public void onSelectEvent(boolean isSelect) {
        if (viewGroupIsNull()) return;
        View child;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                ((LabelBaseControlView) child).setSelectState(isSelect);
            }
        }
    }

    /**
     * Duplicates every selected label in two phases. First the scan builds a new view of the same
     * type plus a deep copy of the attributes with a freshly generated id. Only afterwards are the
     * copies added, so the scan runs over the original children alone. No undo step is recorded in
     * this method.
     */
    @Override
    public void onCopyEvent() {
        if (viewGroupIsNull()) return;
        View view;
        LabelBaseControlView labelBaseControlView;
        LabelAttributeBean labelAttributeBean;
        boolean isSelect;
        LabelBaseControlView copyView;
        int childCount = this.drawingBoard.getChildCount();
        List<Pair<LabelBaseControlView, LabelAttributeBean>> viewList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            view = this.drawingBoard.getChildAt(i);
            if (view instanceof LabelBaseControlView) {
                labelBaseControlView = (LabelBaseControlView) view;
                labelAttributeBean = labelBaseControlView.getLabelAttribute();
                isSelect = labelAttributeBean.isSelect();
                if (isSelect) {
                    // A null result from createLabel is logged and that label is skipped; the
                    // other selected labels are still copied.
                    copyView = drawingBoardManager.createLabel(labelAttributeBean.getLabelType(), null, drawingBoardManager);
                    if (null == copyView) {
                        Log.w(TAG, "copyView is null");
                        continue;
                    }
                    // The source loses focus without an update, so once the posted focus calls
                    // run, the copies are focused rather than the originals.
                    labelBaseControlView.clearTouchFocus(false);
                    copyView.setIDrawingBoard(labelBaseControlView.getIDrawingBoardReceiveChildViewEvent());
                    // The deep copy keeps the copy's attributes apart from the source. The new id
                    // keeps id-based matching in the alignment and spreadsheet handlers from
                    // confusing the two.
                    LabelAttributeBean newLabelAttrBean = DeepCopyUtil.deepCopy(labelBaseControlView.getLabelAttribute());
                    newLabelAttrBean.setId(TemplateUtil.generateLabelID());
                    viewList.add(new Pair<>(copyView, newLabelAttrBean));
                }
            }
        }
        if (!viewList.isEmpty()) {
            viewList.stream().forEach(viewX -> {
                LabelBaseControlView copy = viewX.first;
                drawingBoardLayout.addView(copy);
                // Attribute copy and focus are posted to the copy's queue, so they run on a later
                // pass after addView has returned rather than inside it.
                copy.post(() -> {
                    copy.onAttributeCopy(viewX.second);
                    copy.getTouchFocus();//聚焦复制的已完成拷贝的标签
                });
            });
            viewList.clear();
        }
    }

    /**
     * Enlarges each label by one step. Non-null EnlargeOrNarrowOp records are grouped under a type
     * 8 operation, which is pushed to the undo stack and also returned. The result is null when
     * nothing changed or the board is missing, so callers get null rather than an empty list.
     */
    @Override
    public List<EnlargeOrNarrowOp> onEnlargeEvent() {
        if (viewGroupIsNull()) return null;
        List<EnlargeOrNarrowOp> enlargeOrNarrowOplist = null;
        EnlargeOrNarrowOp enlargeOrNarrowOp = null;
        View child;
        EnlargeOrNarrowOp enlargeOrNarrowOp2;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                enlargeOrNarrowOp2 = ((LabelBaseControlView) child).setEnlargeOrNarrowView(true);
                if (null == enlargeOrNarrowOp2) {
                    continue;
                }
                if (null == enlargeOrNarrowOplist && null == enlargeOrNarrowOp) {
                    enlargeOrNarrowOplist = new ArrayList<>();
                    enlargeOrNarrowOp = new EnlargeOrNarrowOp(8, enlargeOrNarrowOplist);
                }
                enlargeOrNarrowOplist.add(enlargeOrNarrowOp2);
            }
        }
        if (null != enlargeOrNarrowOp && null != enlargeOrNarrowOp) {
            stackUtil.addRetrogressiveOperation(enlargeOrNarrowOp);
        }
        return enlargeOrNarrowOplist;
    }

    /**
     * Mirror of onEnlargeEvent using setEnlargeOrNarrowView(false). The group uses the same type
     * 8, so undo and redo handle enlarge and narrow through one path.
     */
    @Override
    public List<EnlargeOrNarrowOp> onNarrowEvent() {
        if (viewGroupIsNull()) return null;
        List<EnlargeOrNarrowOp> enlargeOrNarrowOplist = null;
        EnlargeOrNarrowOp enlargeOrNarrowOp = null;
        View child;
        EnlargeOrNarrowOp enlargeOrNarrowOp2;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                enlargeOrNarrowOp2 = ((LabelBaseControlView) child).setEnlargeOrNarrowView(false);
                if (null == enlargeOrNarrowOp2) {
                    continue;
                }
                if (null == enlargeOrNarrowOplist && null == enlargeOrNarrowOp) {
                    enlargeOrNarrowOplist = new ArrayList<>();
                    enlargeOrNarrowOp = new EnlargeOrNarrowOp(8, enlargeOrNarrowOplist);
                }
                enlargeOrNarrowOplist.add(enlargeOrNarrowOp2);
            }
        }
        if (null != enlargeOrNarrowOplist && null != enlargeOrNarrowOp) {
            stackUtil.addRetrogressiveOperation(enlargeOrNarrowOp);
        }
        return enlargeOrNarrowOplist;
    }

    /**
     * Aligns labels in one of eight modes: 0 top edges, 1 bottom edges, 2 left edges, 3 right
     * edges, 4 centring on x, 5 centring on y, 6 even vertical spacing and 7 even horizontal
     * spacing. Modes 6 and 7 are handled inline and need multi-selection mode. The others align
     * against the canvas in single mode or against a reference label in multi mode. Moves go
     * through onAlignment, and no group is pushed here.
     */
    @Override
    public void onAlignmentEvent(int direction) {
        if (viewGroupIsNull()) return;
        if (direction == 6) {
            if (!drawingBoardManager.isMultipleSelectionMode()) {
                return;
            }
            // Gets clones of the selected labels whose translationY and height are replaced by the
            // top and height of the on-screen content rectangle, sorted top to bottom, so spacing
            // is measured on what is drawn.
            List<LabelAttributeBean> labelAttributeBeanList = findVerticallyEquidistantLabel();
            // Even spacing needs two fixed ends and at least one label between them. With fewer
            // than three labels, the list is cleared and the call only logs.
            if (labelAttributeBeanList.size() < 3) {
                labelAttributeBeanList.clear();
                XLabelLogUtil.w("垂直等距需要三个选中的标签以上才生效");
                return;
            }
            // The topmost and bottommost labels stay in place and become the ends; only the labels
            // left in the list are moved. Removing the first before the last keeps the last index
            // valid.
            LabelAttributeBean firstLabelAttribute = labelAttributeBeanList.remove(0);
            LabelAttributeBean lastLabelAttribute = labelAttributeBeanList.remove(labelAttributeBeanList.size() - 1);
            // startY is the first label's visual bottom. If it lies below the last label's top,
            // the ends overlap and no positive gap exists, so the call falls back to bottom-edge
            // alignment (mode 1).
            float startY = firstLabelAttribute.getTranslationY() + firstLabelAttribute.getHeight();
            if (startY > lastLabelAttribute.getTranslationY()) {
                //如果第一个结束的y点坐标已经大于最后一个点坐标就不用确保y轴 垂直等距对齐
                onAlignmentEvent(1);
            } else {
                // Worked example: first label top 0 and height 10, last label top 100, middle
                // heights 20 and 10. startY is 10 and the heights sum to 30, so the gap is (100 -
                // 10 - 30) / 3 = 20. The middle labels go to tops 30 and 70, leaving a gap of 20
                // before the last label at 100.
                int totalLabelHeight = labelAttributeBeanList.stream().mapToInt(LabelAttributeBean::getHeight).sum();
                float intervalHeight = (lastLabelAttribute.getTranslationY() - startY - totalLabelHeight) / (labelAttributeBeanList.size() + 1);
                int childCount = this.drawingBoard.getChildCount();
                View view;
                LabelBaseControlView labelBaseControlView;
                LabelAttributeBean labelAttribute, nextLabelAttrBean;
                boolean isSelect;
                int labelId, nextLabelAttrBeanId;
                LabelBaseControlView labelBaseControlView2;
                LabelAttributeBean labelAttribute2;
                float startYend;
                for (int i = 0; i < labelAttributeBeanList.size(); i++) {
                    nextLabelAttrBean = labelAttributeBeanList.get(i);
                    nextLabelAttrBeanId = nextLabelAttrBean.getId();
                    // Each clone is matched back to its live view by id among the selected labels,
                    // since the clones are detached copies.
                    for (int j = 0; j < childCount; j++) {
                        view = this.drawingBoard.getChildAt(j);
                        if (view instanceof LabelBaseControlView) {
                            labelBaseControlView = (LabelBaseControlView) view;
                            labelAttribute = labelBaseControlView.getLabelAttribute();
                            isSelect = labelAttribute.isSelect();
                            if (isSelect) {
                                labelId = labelAttribute.getId();
                                if (labelId == nextLabelAttrBeanId) {
                                    startYend = startY + intervalHeight;
                                    labelBaseControlView2 = labelBaseControlView;
                                    labelAttribute2 = labelAttribute;
                                    // onAlignment takes a translation, not a position, so the
                                    // offset between the visual top and the target top is added to
                                    // the current translationY; x is passed as null to leave it
                                    // alone. With translationY 25, visual top 28 and target 30,
                                    // the new translationY is 27.
                                    labelBaseControlView2.onAlignment(null, labelAttribute2.getTranslationY() + (startYend - labelBaseControlView.getContentViewGroupVertexCoordinates().top));
                                    // The next target starts one gap below this label's visual
                                    // bottom, using the clone's height measured from the content
                                    // rectangle.
                                    startY = startYend + nextLabelAttrBean.getHeight();
                                }
                            }
                        }
                    }
                }
            }
            labelAttributeBeanList.clear();
            return;
        } else if (direction == 7) {
            if (!drawingBoardManager.isMultipleSelectionMode()) {
                return;
            }
            // Horizontal counterpart of mode 6. The clones carry the visual left and width, sorted
            // left to right, and the same three-label minimum applies.
            List<LabelAttributeBean> labelAttributeBeanList = findHorizontallyEquidistantLabel();
            if (labelAttributeBeanList.size() < 3) {
                labelAttributeBeanList.clear();
                XLabelLogUtil.w("水平等距需要三个选中的标签以上才生效");
                return;
            }
            LabelAttributeBean firstLabelAttribute = labelAttributeBeanList.remove(0);
            LabelAttributeBean lastLabelAttribute = labelAttributeBeanList.remove(labelAttributeBeanList.size() - 1);
            float startX = firstLabelAttribute.getTranslationX() + firstLabelAttribute.getWidth();
            // If the first label's right edge passes the last label's left, the call falls back to
            // right-edge alignment (mode 3).
            if (startX > lastLabelAttribute.getTranslationX()) {
                //如果第一个结束的x点坐标已经大于最后一个点坐标就不用确保x轴 水平等距对齐
                onAlignmentEvent(3);
            } else {
                int totalLabelWidth = labelAttributeBeanList.stream().mapToInt(LabelAttributeBean::getWidth).sum();
                // The same gap rule applies on x. With first left 0 and width 40, last left 200,
                // and middle widths 30 and 50, the gap is (200 - 40 - 80) / 3, about 26.67,
                // between neighbours.
                float intervalWidth = (lastLabelAttribute.getTranslationX() - startX - totalLabelWidth) / (labelAttributeBeanList.size() + 1);

                int childCount = this.drawingBoard.getChildCount();
                View view;
                LabelBaseControlView labelBaseControlView;
                LabelAttributeBean labelAttribute, nextLabelAttrBean;
                boolean isSelect;
                int labelId, nextLabelAttrBeanId;
                LabelBaseControlView labelBaseControlView2;
                LabelAttributeBean labelAttribute2;
                float startXend;
                for (int i = 0; i < labelAttributeBeanList.size(); i++) {
                    nextLabelAttrBean = labelAttributeBeanList.get(i);
                    nextLabelAttrBeanId = nextLabelAttrBean.getId();
                    for (int j = 0; j < childCount; j++) {
                        view = this.drawingBoard.getChildAt(j);
                        if (view instanceof LabelBaseControlView) {
                            labelBaseControlView = (LabelBaseControlView) view;
                            labelAttribute = labelBaseControlView.getLabelAttribute();
                            isSelect = labelAttribute.isSelect();
                            if (isSelect) {
                                labelId = labelAttribute.getId();
                                if (labelId == nextLabelAttrBeanId) {
                                    startXend = startX + intervalWidth;
                                    labelBaseControlView2 = labelBaseControlView;
                                    labelAttribute2 = labelAttribute;
                                    // The x offset between the visual left and the target left is
                                    // added to translationX, and y stays null. startX then moves
                                    // to this label's right edge for the next one.
                                    labelBaseControlView2.onAlignment(labelAttribute2.getTranslationX() + (startXend - labelBaseControlView.getContentViewGroupVertexCoordinates().left), null);
                                    startX = startXend + nextLabelAttrBean.getWidth();
                                }
                            }
                        }
                    }
                }
            }
            labelAttributeBeanList.clear();
            return;
        }

        //其余方向的对齐
        if (!drawingBoardManager.isMultipleSelectionMode()) {
            singleLabelControlAlignment(direction);
        } else {
            //多选对齐
            manyLabelControlAlignment(direction, (selectCount, baseTranslationX, baseTranslationY, baseLabelId) -> {

                Log.d("hzq", "selectCount -> " + selectCount + ", baseTranslationX -> " + baseTranslationX + ", baseTranslationY -> " + baseTranslationY);

                // With fewer than two selected labels there is nothing to align against, so the
                // same direction is applied against the canvas instead. For modes 4 and 5,
                // selectCount arrives as 3 when both edges were found and as 0 otherwise.
                if (selectCount < 2) {
                    Log.e("hzq", "selectCount < 2 则进行单控件对齐");
                    this.singleLabelControlAlignment(direction);
                    return;
                }

                View view1;
                LabelBaseControlView labelBaseControlView1;
                LabelAttributeBean labelAttribute1;
                int left, top;
                RectF viewRectF;
                // Both values start as null, and only the axis of the mode is set, so onAlignment
                // leaves the other axis alone. They live outside the loop, and each pass
                // overwrites the same axis.
                Float translationX = null, translationY = null;
                for (int i1 = 0; i1 < this.drawingBoard.getChildCount(); i1++) {
                    view1 = this.drawingBoard.getChildAt(i1);
                    if (view1 instanceof LabelBaseControlView) {
                        labelBaseControlView1 = (LabelBaseControlView) view1;
                        labelAttribute1 = labelBaseControlView1.getLabelAttribute();
                        if (!labelAttribute1.isSelect()) {
                            continue;
                        }
                        // The reference label already defines the edge and stays in place. In
                        // modes 4 and 5 no reference id is set, so every selected label moves.
                        if (null != baseLabelId && labelAttribute1.getId() == baseLabelId) {
                            continue;
                        }
                        left = (int) labelAttribute1.getTranslationX();
                        top = (int) labelAttribute1.getTranslationY();
                        viewRectF = labelBaseControlView1.getContentViewGroupVertexCoordinates();
                        switch (direction) {
                            case 2:
                                // Mode 2 takes the gap between this label's visual left and the
                                // reference left off its translation. With translation 120, visual
                                // left 118 and reference 40, the result is 120 - 78 = 42.
                                translationX = left - (viewRectF.left - baseTranslationX);
                                break;
                            case 0:
                                translationY = top - (viewRectF.top - baseTranslationY);
                                break;
                            case 5:
                                // Mode 5 also subtracts half the visual height, which puts the
                                // rectangle's centre on the reference line. A label with top 50,
                                // height 20 and a base of 120 gets its top moved to 110, so its
                                // centre is at 120.
                                translationY = top - (viewRectF.top - baseTranslationY) - (viewRectF.bottom - viewRectF.top) / 2f;
                                break;
                            case 1:
                                // Modes 1 and 3 use the far edge, so bottoms or right edges
                                // coincide with the reference.
                                translationY = top - (viewRectF.bottom - baseTranslationY);
                                break;
                            case 3:
                                translationX = left - (viewRectF.right - baseTranslationX);
                                break;
                            case 4:
                                translationX = left - (viewRectF.left - baseTranslationX) - (viewRectF.right - viewRectF.left) / 2f;
                                break;
                        }
                        labelBaseControlView1.onAlignment(translationX, translationY);
                    }
                }
            });
        }
    }

    /**
     * Callback for the reference found by manyLabelControlAlignment. It receives the number of
     * selected labels, the reference coordinate on the mode's axis (the other axis is null), and
     * the id of the label that supplied it, which is null for the centre modes.
     */
    interface OnManyLabelControlAlignment {
        void onResult(int selectCount, Float baseTranslationX, Float baseTranslationY, Integer baseLabelId);
    }

    /**
     * Finds the reference coordinate among the selected labels from their on-screen content
     * rectangles: least left for 2, least top for 0, greatest bottom for 1 and greatest right for
     * 3. For 4 and 5, it calls itself with a null callback for the two edges of that axis and
     * takes their midpoint. A given callback receives the result; the return value is the
     * coordinate, or null when fewer than two labels are selected.
     */
    private Float manyLabelControlAlignment(int direction, OnManyLabelControlAlignment onManyLabelControlAlignment) {
        //从左边数第一个label的x是多少直接传递到最后一个
        //上边数第一个label的y是多少直接传递到最底部

        View view;
        LabelBaseControlView labelBaseControlView;
        LabelAttributeBean labelAttribute;
        Integer baseLabelId = null;
        Float baseTranslationX = null, baseTranslationY = null;

        boolean isSelect;
        int selectCount = 0;//选中的数量

        RectF viewRectF;
        int childCount = this.drawingBoard.getChildCount();

        if (direction == 5) {
            // Nested calls with a null callback only compute the outer top and bottom edges. Each
            // returns null unless at least two labels are selected.
            Float startY = manyLabelControlAlignment(0, null);
            Float endY = manyLabelControlAlignment(1, null);

            if (null != startY && null != endY) {
                Log.d("hzq", "startY -> " + startY);
                Log.d("hzq", "endY -> " + endY);

                // Midpoint of the selection's vertical extent: top 40 and bottom 200 give (200 -
                // 40) / 2 + 40 = 120. selectCount is set to 3 to pass the callback's two-label
                // check. It stays 0 when either edge is null.
                baseTranslationY = (endY - startY) / 2 + startY;
                selectCount = 3;
            }
        } else if (direction == 4) {
            Float startX = manyLabelControlAlignment(2, null);
            Float endX = manyLabelControlAlignment(3, null);

            if (null != startX && null != endX) {
                Log.d("hzq", "startX -> " + startX);
                Log.d("hzq", "endX -> " + endX);

                baseTranslationX = (endX - startX) / 2 + startX;
                selectCount = 3;
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                view = this.drawingBoard.getChildAt(i);
                if (view instanceof LabelBaseControlView) {
                    labelBaseControlView = (LabelBaseControlView) view;
                    labelAttribute = labelBaseControlView.getLabelAttribute();
                    isSelect = labelAttribute.isSelect();
                    if (isSelect) {
                        int labelId = labelAttribute.getId();
                        viewRectF = labelBaseControlView.getContentViewGroupVertexCoordinates();
                        selectCount++;
                        switch (direction) {
                            case 2:
                                // The first selected label sets the reference, and any label
                                // further out then replaces it. Ties keep the earlier label,
                                // because the comparison is strict.
                                if (null == baseLabelId || baseTranslationX > viewRectF.left) {
                                    baseLabelId = labelId;
                                    baseTranslationX = viewRectF.left;
                                }
                                break;
                            case 0:
                                if (null == baseLabelId || baseTranslationY > viewRectF.top) {
                                    baseLabelId = labelId;
                                    baseTranslationY = viewRectF.top;
                                }
                                break;
                            case 1:
                                if (null == baseLabelId || baseTranslationY < viewRectF.bottom) {
                                    baseLabelId = labelId;
                                    baseTranslationY = viewRectF.bottom;
                                }
                                break;
                            case 3:
                                if (null == baseLabelId || baseTranslationX < viewRectF.right) {
                                    baseLabelId = labelId;
                                    baseTranslationX = viewRectF.right;
                                }
                                break;
                        }
                    }
                }
            }
        }

        if (null != onManyLabelControlAlignment) {
            onManyLabelControlAlignment.onResult(selectCount, baseTranslationX, baseTranslationY, baseLabelId);
        }

        // Fewer than two selected labels yields null. Otherwise modes 2 and 3 return
        // baseTranslationX and all other modes return baseTranslationY; for modes 0 and 1 this is
        // the value the centre modes read.
        if (selectCount < 2) {
            return null;
        } else {
            return direction == 2 || direction == 3 ? baseTranslationX : baseTranslationY;
        }
    }

    /**
     * Aligns each label against the canvas rather than against other labels. viewCanvasDistance
     * gives the canvas offset inside the layout, and the measured canvas size gives its far edges.
     * The loop moves every label child it finds. A canvas that has not been measured yet reports
     * width and height 0.
     */
    private void singleLabelControlAlignment(int direction) {
        int canvasViewWidth = drawingBoardLayout.getCanvasView().getMeasuredWidth();
        int canvasViewHeight = drawingBoardLayout.getCanvasView().getMeasuredHeight();

        View child;
        LabelBaseControlView labelView;
        LabelAttributeBean labelAttribute;
        float left, top;
        RectF viewRectF;
        Float translationX = null, translationY = null;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                labelView = (LabelBaseControlView) child;
                labelAttribute = labelView.getLabelAttribute();
                left = labelAttribute.getTranslationX();
                top = labelAttribute.getTranslationY();
                viewRectF = labelView.getContentViewGroupVertexCoordinates();
                switch (direction) {
                    case 3:
                        // Right edge to canvas right: a canvas at x 50 with width 300 ends at 350,
                        // so a label with translation 100 and visual right 320 gets 100 - (320 -
                        // 350) = 130.
                        translationX = left - (viewRectF.right - (drawingBoardLayout.viewCanvasDistance[0] + canvasViewWidth));
                        break;
                    case 2:
                        translationX = left - (viewRectF.left - drawingBoardLayout.viewCanvasDistance[0]);
                        break;
                    case 0:
                        translationY = top - (viewRectF.top - drawingBoardLayout.viewCanvasDistance[1]);
                        break;
                    case 1:
                        translationY = top - (viewRectF.bottom - (drawingBoardLayout.viewCanvasDistance[1] + canvasViewHeight));
                        break;

                    case 4://水平中线
                        // Centring on x: the target left is the canvas left plus half the space
                        // the label leaves. A canvas spanning 50 to 350 and a label of width 100
                        // give a target left of 50 + 100 = 150.
                        translationX = left - (viewRectF.left - (drawingBoardLayout.viewCanvasDistance[0] + (canvasViewWidth - (viewRectF.right - viewRectF.left)) / 2f));
                        break;
                    case 5://垂直中线
                        translationY = top - (viewRectF.top - (drawingBoardLayout.viewCanvasDistance[1] + (canvasViewHeight - (viewRectF.bottom - viewRectF.top)) / 2f));
                        break;
                }
                labelView.onAlignment(translationX, translationY);
            }
        }
    }

    /**
     * Undo: StackUtil hands the operation to undo to this callback, which dispatches on its type
     * to PerformRetrogressiveOperationHelp. Types 5 and 6 are crossed: undoing an add deletes the
     * views, and undoing a delete adds them back.
     */
    @Override
    public void onPerformRetrogressiveOperationEvent() {
        if (viewGroupIsNull()) return;
        stackUtil.performRetrogressiveOperation(baseOperation -> {
            //执行撤销操作
            if (baseOperation.getOperationType() == 1) {
                //执行 平移步骤的撤销
                PerformRetrogressiveOperationHelp.translation((TranslationOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 2) {
                //执行 旋转步骤的撤销
                PerformRetrogressiveOperationHelp.rotate((RotateOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 3) {
                //执行 锁定步骤的撤销
                PerformRetrogressiveOperationHelp.locking((LockingOp) baseOperation, this.drawingBoard);
            } else if ((baseOperation.getOperationType() == 4)) {
                //执行 改变宽高步骤的撤销
                PerformRetrogressiveOperationHelp.touchWHChange((TouchChangeWidthHeightOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 5) {
                //执行 添加步骤的撤销
                PerformRetrogressiveOperationHelp.del((LabelViewAddOrDelOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 6) {
                //执行 删除步骤的撤销
                PerformRetrogressiveOperationHelp.add((LabelViewAddOrDelOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 7) {
                //执行 编辑属性步骤的撤销
                PerformRetrogressiveOperationHelp.toUpdate((LabelAttributeUpdateOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 8) {
                //执行 放大或缩小步骤的撤销
                PerformRetrogressiveOperationHelp.enlargeOrNarrow((EnlargeOrNarrowOp) baseOperation, this.drawingBoard);
            }
        });
        // The status pass is posted, so it runs on a later pass of the UI queue after the undo
        // call has returned. It then reports selection, lock state and the label to edit to the
        // listener.
        drawingBoard.post(() -> checkTheStatusOfAllTags());
    }


    /**
     * Redo mirrors undo through PerformForwardOperationHelp. Here type 5 adds and type 6 deletes,
     * matching the recorded steps.
     */
    @Override
    public void onPerformForwardOperationEvent() {
        if (viewGroupIsNull()) return;
        stackUtil.performForwardOperation(baseOperation -> {
            //执行重做操作
            if (baseOperation.getOperationType() == 1) {
                //执行 平移步骤的重做
                PerformForwardOperationHelp.translation((TranslationOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 2) {
                //执行 旋转步骤的重做
                PerformForwardOperationHelp.rotate((RotateOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 3) {
                //执行 锁定步骤的重做
                PerformForwardOperationHelp.locking((LockingOp) baseOperation, this.drawingBoard);
            } else if ((baseOperation.getOperationType() == 4)) {
                //执行 改变宽高步骤的重做
                PerformForwardOperationHelp.touchWHChange((TouchChangeWidthHeightOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 5) {
                //执行 添加步骤的重做
                PerformForwardOperationHelp.add((LabelViewAddOrDelOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 6) {
                //执行 删除步骤的重做
                PerformForwardOperationHelp.del((LabelViewAddOrDelOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 7) {
                //执行 编辑属性步骤的重做
                PerformForwardOperationHelp.toUpdate((LabelAttributeUpdateOp) baseOperation, this.drawingBoard);
            } else if (baseOperation.getOperationType() == 8) {
                //执行 放大或缩小步骤的重做
                PerformForwardOperationHelp.enlargeOrNarrow((EnlargeOrNarrowOp) baseOperation, this.drawingBoard);
            }
        });
        drawingBoard.post(() -> checkTheStatusOfAllTags());
    }

    /**
     * Recomputes board state from every label. isAllSelect starts true only when at least one
     * label exists and turns false on any unselected label. In single-selection mode, isAllLocking
     * is true when any selected label is locked. In multi-selection mode, it needs every selected
     * label locked and at least one label selected.
     */
    private void checkTheStatusOfAllTags() {
        if (null == this.drawingBoard) return;
        View child;
        int selectCount;
        boolean isSelect;
        boolean isAllSelect;
        boolean isAllLocking;
        boolean isLocking;
        isAllSelect = false;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                isAllSelect = true;
                break;
            }
        }

        if (!drawingBoardManager.isMultipleSelectionMode()) {//单选
            isAllLocking = false;
            selectCount = 0;
            for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
                child = this.drawingBoard.getChildAt(i);
                if (child instanceof LabelBaseControlView) {
                    LabelAttributeBean labelAttributeBean = ((LabelBaseControlView) child).getLabelAttribute();
                    isSelect = labelAttributeBean.isSelect();
                    isLocking = labelAttributeBean.isLocking();
                    if (!isSelect) {
                        isAllSelect = false;
                    } else {
                        selectCount++;
                        if (isLocking) {
                            isAllLocking = true;
                        }
                    }
                }
            }
        } else {//多选
            selectCount = 0;
            isAllLocking = true;
            for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
                child = this.drawingBoard.getChildAt(i);
                if (child instanceof LabelBaseControlView) {
                    LabelAttributeBean labelAttributeBean = ((LabelBaseControlView) child).getLabelAttribute();
                    isSelect = labelAttributeBean.isSelect();
                    isLocking = labelAttributeBean.isLocking();
                    if (!isSelect) {
                        isAllSelect = false;
                    } else {
                        selectCount++;
                        if (!isLocking) {
                            isAllLocking = false;
                        }
                    }
                }
            }
            // The all-locked flag starts true in multi mode, so with nothing selected it would
            // stay true; this resets it to false.
            if (isAllLocking && 0 == selectCount) {
                isAllLocking = false;
            }
        }

        if (null != onDrawingBoardUpdateEvent) {
            onDrawingBoardUpdateEvent.onShowAllSelectState(isAllSelect);
            onDrawingBoardUpdateEvent.onShowLockingState(isAllLocking);
            // With no selection, the operation panel is hidden. Two or more selected labels also
            // ask the listener to switch to multi-selection refresh.
            if (0 == selectCount) {
                onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
            } else {
                if (selectCount >= 2) {
                    onDrawingBoardUpdateEvent.switchMultipleSelectionModeToRefreshLabels();
                }
                LabelAttributeBean labelAttributeBean = null;
                LabelAttributeBean iLabelAttributeBean;
                // Picks the label to show for editing. The first selected label of type 1 in child
                // order wins and stops the scan; otherwise the last selected label seen is used.
                for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
                    child = this.drawingBoard.getChildAt(i);
                    if (child instanceof LabelBaseControlView) {
                        iLabelAttributeBean = ((LabelBaseControlView) child).getLabelAttribute();
                        if (iLabelAttributeBean.isSelect()) {
                            if (iLabelAttributeBean.getLabelType() == 1) {
                                labelAttributeBean = iLabelAttributeBean;
                                break;
                            }
                            labelAttributeBean = iLabelAttributeBean;
                        }
                    }
                }
                onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttributeBean);
            }
        }
    }

    /**
     * Works in two modes. A label type of -1 marks a style template: its ext holds a
     * TextLabelAttributeBean whose style fields are copied onto a deep copy of every selected
     * label of type 1 (TextLabelAttributeBean ext) or type 9 (TimeLabelAttributeBean ext), leaving
     * text content unchanged; other selected types are passed over. Any other type updates the
     * first label whose operationId and label type both match the bean.
     */
    @Override
    public void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean) {
        if (viewGroupIsNull()) return;
        View child;
        if (labelAttributeBean.getLabelType() == -1) {
            TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) labelAttributeBean.getExt();
            LabelBaseControlView labelBaseControlView;
            LabelAttributeBean iLabelAttributeBean;
            for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
                child = this.drawingBoard.getChildAt(i);
                if (child instanceof LabelBaseControlView) {
                    labelBaseControlView = (LabelBaseControlView) child;
                    iLabelAttributeBean = labelBaseControlView.getLabelAttribute();
                    if (iLabelAttributeBean.isSelect()) {
                        if (iLabelAttributeBean.getLabelType() == 1) {
                            // The edits go to a deep copy, which is then handed to
                            // updateLabelAttribute, so the live attributes are not touched before
                            // that call.
                            LabelAttributeBean newLabelAttributeBean = DeepCopyUtil.deepCopy(labelBaseControlView.getLabelAttribute());
                            TextLabelAttributeBean newTextLabelAttributeBean = (TextLabelAttributeBean) newLabelAttributeBean.getExt();
                            //不影响最终打印的内容，改变属性即可
                            newTextLabelAttributeBean.setBold(textLabelAttributeBean.isBold());
                            newTextLabelAttributeBean.setUnderline(textLabelAttributeBean.isUnderline());
                            newTextLabelAttributeBean.setItalic(textLabelAttributeBean.isItalic());
                            newTextLabelAttributeBean.setColorReverse(textLabelAttributeBean.isColorReverse());
                            newTextLabelAttributeBean.setGravity(textLabelAttributeBean.getGravity());
                            newTextLabelAttributeBean.setFontType(textLabelAttributeBean.getFontType());
                            newTextLabelAttributeBean.setTextSize(textLabelAttributeBean.getTextSize());
                            newTextLabelAttributeBean.setLineSpacing(textLabelAttributeBean.getLineSpacing());
                            newTextLabelAttributeBean.setLetterSpacing(textLabelAttributeBean.getLetterSpacing());
                            newTextLabelAttributeBean.setStrikethrough(textLabelAttributeBean.isStrikethrough());
                            newTextLabelAttributeBean.setFlipX(textLabelAttributeBean.isFlipX());
                            labelBaseControlView.updateLabelAttribute(newLabelAttributeBean, false);
                        } else if (iLabelAttributeBean.getLabelType() == 9) {
                            LabelAttributeBean newLabelAttributeBean = DeepCopyUtil.deepCopy(labelBaseControlView.getLabelAttribute());
                            TimeLabelAttributeBean newTimeLabelAttributeBean = (TimeLabelAttributeBean) newLabelAttributeBean.getExt();
                            newTimeLabelAttributeBean.setBold(textLabelAttributeBean.isBold());
                            newTimeLabelAttributeBean.setUnderline(textLabelAttributeBean.isUnderline());
                            newTimeLabelAttributeBean.setItalic(textLabelAttributeBean.isItalic());
                            newTimeLabelAttributeBean.setColorReverse(textLabelAttributeBean.isColorReverse());
                            newTimeLabelAttributeBean.setGravity(textLabelAttributeBean.getGravity());
                            newTimeLabelAttributeBean.setFontType(textLabelAttributeBean.getFontType());
                            newTimeLabelAttributeBean.setTextSize(textLabelAttributeBean.getTextSize());
                            newTimeLabelAttributeBean.setLineSpacing(textLabelAttributeBean.getLineSpacing());
                            newTimeLabelAttributeBean.setLetterSpacing(textLabelAttributeBean.getLetterSpacing());
                            newTimeLabelAttributeBean.setStrikethrough(textLabelAttributeBean.isStrikethrough());
                            newTimeLabelAttributeBean.setFlipX(textLabelAttributeBean.isFlipX());
                            labelBaseControlView.updateLabelAttribute(newLabelAttributeBean, false);
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
                child = this.drawingBoard.getChildAt(i);
                if (child instanceof LabelBaseControlView) {
                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                    if (labelBaseControlView.getLabelAttribute().getOperationId() == labelAttributeBean.getOperationId()
                            && labelBaseControlView.getLabelAttribute().getLabelType() == labelAttributeBean.getLabelType()) {
                        // The caller's bean is passed as is, not copied. The scan stops at the
                        // first match, so a later label with the same operationId and type is not
                        // updated.
                        labelBaseControlView.updateLabelAttribute(labelAttributeBean, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Leaving multi-selection mode drops focus from every selected label and gives it back to the
     * last one in child order, then returns its attributes. Entering multi-selection mode, or
     * leaving it with nothing selected, changes nothing and returns null.
     */
    @Override
    public LabelAttributeBean onMultipleSelectionModeChangeEvent(boolean isMultipleSelectionMode) {
        if (viewGroupIsNull()) return null;
        View child;
        LabelAttributeBean labelAttributeBean = null;
        if (!isMultipleSelectionMode) {
            LabelBaseControlView lastSelectView = null;
            for (int i = 0; i < drawingBoard.getChildCount(); i++) {
                child = this.drawingBoard.getChildAt(i);
                if (child instanceof LabelBaseControlView) {
                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                    LabelAttributeBean labelAttributeBean2 = labelBaseControlView.getLabelAttribute();
                    boolean isSelect = labelAttributeBean2.isSelect();
                    if (isSelect) {
                        labelBaseControlView.clearTouchFocus(false);
                        lastSelectView = labelBaseControlView;
                    }
                }
            }
            //只保留最后一个选中的标签的焦点
            if (null != lastSelectView) {
                lastSelectView.getTouchFocus(false);
                labelAttributeBean = lastSelectView.getLabelAttribute();
            }
        }
        return labelAttributeBean;
    }

    /**
     * Rebinds spreadsheet-bound labels after the bound file, key or options changed. It writes the
     * cell at the current row and chosen key column into each label's text or content. Only labels
     * whose ext is an ExcelBindAttributeBean are considered, and the call returns early when
     * either bind operation is null. Updates are recorded as one type 7 group holding both bind
     * operations, unless the change comes from an external import.
     */
    @Override
    public void onExcelBindChange(ExcelBindOp oldExcelBindOp, ExcelBindOp newExcelBindOp, ExcelBindChangeEvent excelBindChangeEvent, boolean isExternalImportExcel) {
        if (viewGroupIsNull() || null == oldExcelBindOp || null == newExcelBindOp) return;
        int selectExcelKeyPosition;
        int oldSelectExcelKeyPosition;

        int childCount = this.drawingBoard.getChildCount();
        List<LabelAttributeUpdateOp> operationListGroup = null;
        LabelAttributeUpdateOp operationGroup = null, iOperationGroup;
        View view;
        LabelBaseControlView labelBaseControlView;
        LabelAttributeBean labelAttribute, labelAttributeClone;
        QRCodeLabelAttributeBean qrCodeLabelAttributeBean;
        BarCodeLabelAttributeBean barCodeLabelAttributeBean;
        TextLabelAttributeBean textLabelAttributeBean;
        String excelKeyText;

        for (int i = 0; i < childCount; i++) {
            view = this.drawingBoard.getChildAt(i);
            if (view instanceof LabelBaseControlView) {
                labelBaseControlView = (LabelBaseControlView) view;
                labelAttribute = labelBaseControlView.getLabelAttribute();
                if (!(labelAttribute.getExt() instanceof ExcelBindAttributeBean)) {
                    continue;
                }
                // Filter rules. For a batch event (label type -1), the same file path updates only
                // selected labels, while a new path also updates labels already bound to a key
                // (position not -1). For a single-label event, the same path updates only the
                // label with the event's id, while a new path also updates bound labels. Example:
                // an unselected label at key position 2 updates with a new file but is skipped
                // with the same file.
                if (excelBindChangeEvent.getLabelType() == -1) {
                    if (TextUtils.equals(oldExcelBindOp.getPath(), newExcelBindOp.getPath())) {
                        //excel文件未变,此时只改变选中的标签数据即可
                        if (!labelAttribute.isSelect()) {
                            continue;
                        }
                    } else {
                        //excel文件已变,更新已绑定excel key的标签或选中的标签
                        if (((ExcelBindAttributeBean) labelAttribute.getExt()).getSelectExcelKeyPosition() == -1) {
                            if (!labelAttribute.isSelect()) {
                                continue;
                            }
                        }
                    }
                } else {
                    if (TextUtils.equals(oldExcelBindOp.getPath(), newExcelBindOp.getPath())) {
                        if (labelAttribute.getId() != excelBindChangeEvent.getId()) {
                            continue;
                        }
                    } else {
                        if (((ExcelBindAttributeBean) labelAttribute.getExt()).getSelectExcelKeyPosition() == -1) {
                            if (labelAttribute.getId() != excelBindChangeEvent.getId()) {
                                continue;
                            }
                        }
                    }
                }

                // The clone is edited and then handed to updateLabelAttribute; the live attributes
                // stay as they were until that call.
                labelAttributeClone = DeepCopyUtil.deepCopy(labelAttribute);
                ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) labelAttributeClone.getExt();
                oldSelectExcelKeyPosition = excelBindAttributeBean.getSelectExcelKeyPosition();
                // The label that raised the event, or any selected label in a batch event, takes
                // the event's chosen key position and the new show-key-name flag; other labels
                // keep their old position.
                if (labelAttributeClone.getId() == excelBindChangeEvent.getId() ||//当前操作的标签
                        (excelBindChangeEvent.getLabelType() == -1 && labelAttributeClone.isSelect())) {//多选
                    selectExcelKeyPosition = excelBindChangeEvent.getSelectKeyPosition();
                    excelBindAttributeBean.setShowExcelKeyName(newExcelBindOp.isShowExcelKeyName());
                } else {
                    //原key位置超出新excel的key数量时回到第一个
                    if (oldSelectExcelKeyPosition >= newExcelBindOp.getExcelKeyData().size()) {
                        selectExcelKeyPosition = 0;
                    } else {
                        selectExcelKeyPosition = oldSelectExcelKeyPosition;
                    }
                }
                excelBindAttributeBean.setExcelKeyName(newExcelBindOp.getExcelKeyData().get(selectExcelKeyPosition).getName());
                excelBindAttributeBean.setSelectExcelKeyPosition(selectExcelKeyPosition);
                // Reads the cell at the current row and the chosen key column. Any exception, such
                // as a short row or a row index past the data, yields a single space instead of
                // aborting the loop.
                try {
                    excelKeyText = newExcelBindOp.getExcelData().get(newExcelBindOp.getCurrentExcelDataSelectPosition()).get(selectExcelKeyPosition);
                } catch (Exception e) {
                    excelKeyText = " ";
                    XLabelLogUtil.e(e.toString());
                }
                // Labels of type 1, 2 or 7 take the cell text only when their input type is 3;
                // otherwise continue skips them, so they are neither updated nor recorded. Labels
                // of other types fall to default and are still updated with the new key name and
                // position.
                switch (labelAttributeClone.getLabelType()) {
                    case 1:
                        textLabelAttributeBean = (TextLabelAttributeBean) labelAttributeClone.getExt();
                        //输入类型不是excel数据时结束处理
                        if (textLabelAttributeBean.getInputDataType() != 3) {
                            continue;
                        }
                        textLabelAttributeBean.setText(excelKeyText);
                        break;
                    case 2:
                        barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) labelAttributeClone.getExt();
                        if (barCodeLabelAttributeBean.getInputDataType() != 3) {
                            continue;
                        }
                        barCodeLabelAttributeBean.setToastIntercept(true);
                        barCodeLabelAttributeBean.setContent(excelKeyText);
                        break;
                    case 7:
                        qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) labelAttributeClone.getExt();
                        if (qrCodeLabelAttributeBean.getInputDataType() != 3) {
                            continue;
                        }
                        qrCodeLabelAttributeBean.setContent(excelKeyText);
                        break;
                    default:
                        break;
                }
                // updateLabelAttribute(clone, true) returns the per-label record. The group is
                // created on the first update and only when isExternalImportExcel is false, so an
                // import updates labels without adding an undo step.
                iOperationGroup = labelBaseControlView.updateLabelAttribute(labelAttributeClone, true);
                if (null == operationListGroup && null == operationGroup && !isExternalImportExcel) {
                    operationListGroup = new ArrayList<>();
                    operationGroup = new LabelAttributeUpdateOp(7, operationListGroup);
                    operationGroup.setExcelBindBean(oldExcelBindOp, newExcelBindOp);
                }
                if (null != operationListGroup) {
                    operationListGroup.add(iOperationGroup);
                }
            }
        }
        if (null != operationListGroup && null != operationGroup) {
            stackUtil.addRetrogressiveOperation(operationGroup);
        }
    }


    /**
     * Moves spreadsheet-bound labels to another data row. It returns false at once when the board
     * is missing, the data is null or empty, or the new row is negative; otherwise it returns
     * whether at least one label was updated. When isRecordOperationSteps is true, the updates
     * form one type 7 group that stores the old and new row.
     */
    @Override
    public boolean onCurrentExcelDataSelectPositionChangeEvent(int oldExcelDataSelectPosition, int newExcelDataSelectPosition, List<List<String>> excelData, boolean isRecordOperationSteps, Integer selectEnd) {

        if (viewGroupIsNull()) return false;
        if (null == excelData || excelData.isEmpty()) {
            return false;
        }
        if (newExcelDataSelectPosition < 0) {
            return false;
        }

        View view;
        LabelBaseControlView labelBaseControlView;
        LabelAttributeBean labelAttribute;
        List<LabelAttributeUpdateOp> operationListGroup = null;
        LabelAttributeUpdateOp operationGroup = null;
        LabelAttributeUpdateOp labelAttributeUpdateOp;
        LabelAttributeBean labelAttributeBeanCurrent;
        List<String> currentSelectExcelKeyStringList;
        boolean hasChanged = false;

        String excelKeyName;
        int keyPosition;
        QRCodeLabelAttributeBean qrCodeLabelAttributeBean;
        BarCodeLabelAttributeBean barCodeLabelAttributeBean;
        TextLabelAttributeBean textLabelAttributeBean;

        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            view = this.drawingBoard.getChildAt(i);
            if (view instanceof LabelBaseControlView) {
                labelBaseControlView = (LabelBaseControlView) view;
                labelAttribute = labelBaseControlView.getLabelAttribute();
                if (!(labelAttribute.getExt() instanceof ExcelBindAttributeBean)) {
                    continue;
                }
                //1：超出excel索引，则不进行更新的
                //2：只显示当前打印的范围
                if (((ExcelBindAttributeBean) labelAttribute.getExt()).getSelectExcelKeyPosition() >= 0) {

                    XLabelLogUtil.d("newExcelDataSelectPosition -> " + newExcelDataSelectPosition + ",excelData size -> " + excelData.size());

                    // Only labels bound to a key column (position 0 or more) reach here. Their
                    // draw flag is set directly on the live attributes, outside any undo record. A
                    // row past the data, or at or beyond selectEnd when one is given, hides the
                    // label and skips it. Example: with ten rows and selectEnd 5, bound labels are
                    // hidden at row 5 and shown at row 4.
                    if (newExcelDataSelectPosition >= excelData.size()) {
                        labelAttribute.setDrawEnable(false);
                        XLabelLogUtil.d("超出excel索引 不绘制");
                        continue;
                    } else if (null != selectEnd && newExcelDataSelectPosition >= selectEnd) {
                        labelAttribute.setDrawEnable(false);
                        XLabelLogUtil.d("超出excel打印范围 不绘制");
                        continue;
                    } else {
                        labelAttribute.setDrawEnable(true);
                    }

                    // The copy is taken after the draw flag was set, so the clone carries the flag
                    // too.
                    labelAttributeBeanCurrent = DeepCopyUtil.deepCopy(labelAttribute);
                    currentSelectExcelKeyStringList = excelData.get(newExcelDataSelectPosition);
                    keyPosition = ((ExcelBindAttributeBean) labelAttributeBeanCurrent.getExt()).getSelectExcelKeyPosition();
                    try {
                        // A key column past the row's length, or a null row, is logged and falls
                        // back to a single space.
                        excelKeyName = currentSelectExcelKeyStringList.get(keyPosition);
                    } catch (Exception e) {
                        XLabelLogUtil.e(e.getMessage());
                        excelKeyName = " ";
                    }
                    switch (labelAttributeBeanCurrent.getLabelType()) {
                        case 1:
                            textLabelAttributeBean = (TextLabelAttributeBean) labelAttributeBeanCurrent.getExt();
                            // A label whose input type isn't 3 leaves through continue before
                            // hasChanged is set, so it does not count as a change.
                            if (textLabelAttributeBean.getInputDataType() != 3) {
                                //输入类型为excel数据的话才需要变更
                                continue;
                            }
                            textLabelAttributeBean.setText(excelKeyName);
                            break;
                        case 2:
                            barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) labelAttributeBeanCurrent.getExt();
                            if (barCodeLabelAttributeBean.getInputDataType() != 3) {
                                //输入类型为excel数据的话才需要变更
                                continue;
                            }
                            barCodeLabelAttributeBean.setToastIntercept(true);
                            barCodeLabelAttributeBean.setContent(excelKeyName);
                            break;
                        case 7:
                            qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) labelAttributeBeanCurrent.getExt();
                            if (qrCodeLabelAttributeBean.getInputDataType() != 3) {
                                //输入类型为excel数据的话才需要变更
                                continue;
                            }
                            qrCodeLabelAttributeBean.setContent(excelKeyName);
                            break;
                        default:
                            break;
                    }

                    labelAttributeUpdateOp = labelBaseControlView.updateLabelAttribute(labelAttributeBeanCurrent, true);
                    if (null == operationListGroup && null == operationGroup && isRecordOperationSteps) {
                        operationListGroup = new ArrayList<>();
                        operationGroup = new LabelAttributeUpdateOp(7, operationListGroup);
                        operationGroup.setOldExcelDataSelectPosition(oldExcelDataSelectPosition);
                        operationGroup.setNewExcelDataSelectPosition(newExcelDataSelectPosition);
                    }
                    if (null != operationListGroup) {
                        operationListGroup.add(labelAttributeUpdateOp);
                    }
                    // Labels of types other than 1, 2 and 7 reach here through default and count
                    // as changed.
                    hasChanged = true;
                }
            }
        }
        if (null != operationListGroup && null != operationGroup) {
            stackUtil.addRetrogressiveOperation(operationGroup);
        }
        return hasChanged;
    }

    /**
     * After the canvas has moved within the layout, this gives each label the current manager and
     * repositions it from the old canvas offset. The content vertex refresh is posted to the
     * content view, so it runs on a later pass after this call.
     */
    @Override
    public void onBasedCanvasLabelCoordinateRefresh(float[] oldViewCanvasDistance, DrawingBoardManager drawingBoardManager) {
        if (viewGroupIsNull()) return;
        View child;
        LabelBaseControlView labelBaseControlView;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                labelBaseControlView = (LabelBaseControlView) child;
                labelBaseControlView.refreshDrawingBoardManager(drawingBoardManager);
                labelBaseControlView.updateLabelBaseControlViewPosition(oldViewCanvasDistance, drawingBoardManager);//更新画板上的标签控件位置
                //重刷content view group顶点信息
                labelBaseControlView.getContentViewGroup().post(labelBaseControlView::refreshDefaultContentViewGroupVertexCoordinates);
            }
        }
    }

    /**
     * Lets every label refresh its print preview for the given page and copy counters, and returns
     * true when any label asked for a redraw. Each label is still called after one has returned
     * true, because the loop only sets the flag and keeps going.
     */
    @Override
    public boolean onRefreshPrintUI(boolean finish, int printPageIndex, boolean printOp, int maxPrintPageRange, int maxPrintedCopies, int printedCopiesConsumed) {
        if (viewGroupIsNull()) return false;
        View child;
        boolean needRefresh = false;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                if (((LabelBaseControlView) child).onRefreshPrintUI(finish, printPageIndex, printOp, maxPrintPageRange, maxPrintedCopies, printedCopiesConsumed)) {
                    needRefresh = true;
                }
            }
        }
        return needRefresh;
    }

    /**
     * Returns true at the first label of type 1, 2 or 7 whose input type is 2 and whose step value
     * parses to a nonzero integer; barcodes read getTransmutationValue and the others read
     * getIncrementalValue. Integer.parseInt throws NumberFormatException for a null or non-numeric
     * string, and this method does not catch it.
     */
    @Override
    public boolean onLabelExistSerialNumberInput() {
        if (viewGroupIsNull()) return false;
        View child;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelAttributeBean labelAttributeBean = ((LabelBaseControlView) child).getLabelAttribute();
                switch (labelAttributeBean.getLabelType()) {
                    case 1:
                        TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) labelAttributeBean.getExt();
                        if (textLabelAttributeBean.getInputDataType() == 2) {
                            if (Integer.parseInt(textLabelAttributeBean.getIncrementalValue()) != 0) {
                                return true;
                            }
                        }
                        break;
                    case 2:
                        BarCodeLabelAttributeBean barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) labelAttributeBean.getExt();
                        if (barCodeLabelAttributeBean.getInputDataType() == 2) {
                            if (Integer.parseInt(barCodeLabelAttributeBean.getTransmutationValue()) != 0) {
                                return true;
                            }
                        }
                        break;
                    case 7:
                        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) labelAttributeBean.getExt();
                        if (qrCodeLabelAttributeBean.getInputDataType() == 2) {
                            if (Integer.parseInt(qrCodeLabelAttributeBean.getIncrementalValue()) != 0) {
                                return true;
                            }
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when every label is selected. A board with no labels also returns true, since
     * nothing fails the check.
     */
    @Override
    public boolean onAllSelectLabelState() {
        if (viewGroupIsNull()) return false;
        View child;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                if (!((LabelBaseControlView) child).getLabelAttribute().isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds detached copies of the selected labels with translationY set to the visual top and
     * height to the visual height truncated to int, then sorts them by that top. List.sort is
     * stable, so labels with equal tops keep child order.
     */
    private List<LabelAttributeBean> findVerticallyEquidistantLabel() {
        List<LabelAttributeBean> labelAttributeBeanList = new ArrayList<>();
        View child;
        LabelAttributeBean attributeBean, labelAttributeBeanClone;
        LabelBaseControlView labelBaseControlView;
        RectF viewRectF;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                labelBaseControlView = (LabelBaseControlView) child;
                attributeBean = labelBaseControlView.getLabelAttribute();
                if (attributeBean.isSelect()) {
                    viewRectF = labelBaseControlView.getContentViewGroupVertexCoordinates();
                    labelAttributeBeanClone = DeepCopyUtil.deepCopy(attributeBean);
                    labelAttributeBeanClone.setTranslationY(viewRectF.top);
                    labelAttributeBeanClone.setHeight((int) (viewRectF.bottom - viewRectF.top));
                    labelAttributeBeanList.add(labelAttributeBeanClone);
                }
            }
        }
        labelAttributeBeanList.sort(Comparator.comparingDouble(LabelAttributeBean::getTranslationY));
        return labelAttributeBeanList;
    }

    /**
     * Horizontal twin of the vertical finder: the copies carry the visual left and width and are
     * sorted by left.
     */
    private List<LabelAttributeBean> findHorizontallyEquidistantLabel() {
        List<LabelAttributeBean> labelAttributeBeanList = new ArrayList<>();
        View child;
        LabelAttributeBean attributeBean, labelAttributeBeanClone;
        LabelBaseControlView labelBaseControlView;
        RectF viewRectF;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                labelBaseControlView = (LabelBaseControlView) child;
                attributeBean = labelBaseControlView.getLabelAttribute();
                if (attributeBean.isSelect()) {
                    viewRectF = labelBaseControlView.getContentViewGroupVertexCoordinates();
                    labelAttributeBeanClone = DeepCopyUtil.deepCopy(attributeBean);
                    labelAttributeBeanClone.setTranslationX(viewRectF.left);
                    labelAttributeBeanClone.setWidth((int) (viewRectF.right - viewRectF.left));
                    labelAttributeBeanList.add(labelAttributeBeanClone);
                }
            }
        }
        labelAttributeBeanList.sort(Comparator.comparingDouble(LabelAttributeBean::getTranslationX));
        return labelAttributeBeanList;
    }

    /**
     * Removes every label from its parent and records them all as one type 6 delete group, so a
     * single undo restores the board. The index steps back after each removal because removeView
     * shifts later children down one slot. A child without a ViewGroup parent is skipped without
     * stepping back.
     */
    @Override
    public void onClearAllEvent() {
        if (viewGroupIsNull()) return;
        View child;
        LabelBaseControlView clearOperation = null;
        List<LabelBaseControlView> operationList = null;
        LabelViewAddOrDelOp operation = null;
        for (int i = 0; i < this.drawingBoard.getChildCount(); i++) {
            child = this.drawingBoard.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                clearOperation = (LabelBaseControlView) child;
                if (null != clearOperation) {
                    ViewParent parent = clearOperation.getParent();
                    if (null == parent) {
                        continue;
                    }
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(clearOperation);
                    } else {
                        continue;
                    }
                    if (null == operationList && null == operation) {
                        operationList = new ArrayList<>();
                        operation = new LabelViewAddOrDelOp(6, operationList);
                    }
                    // Focus is cleared with update here after removal, whereas onDelEvent clears
                    // it without update.
                    clearOperation.clearTouchFocus(true);
                    operationList.add(clearOperation);
                    i--;
                }
            }
        }
        //清空也记录为可撤销的操作步骤
        if (null != operationList && null != operation) {
            stackUtil.addRetrogressiveOperation(operation);
        }
    }
}
