/*
 * Keeps one label on the drawing board in step with a LabelAttributeBean: its position, rotation,
 * size, lock state and selection. The label is a FrameLayout holding a content layout and a corner
 * handle. Touches on the content drag the label, keep it inside the board, and tell single taps
 * from double taps. Touches on the handle resize the content, taking the rotation and stretch
 * direction into account. Geometry and attribute changes build op objects; some are pushed onto
 * the StackUtil here and the rest are returned for the caller to record. Placement, guide-line
 * reports and size listeners run in posted runnables, so the frame and content are measured before
 * their sizes are read.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.math.MathUtils;
import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LockingOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.RotateOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.TouchChangeWidthHeightOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.xlabel.databinding.LayoutBaseControlBinding;
import com.lanlatra.xlabel.listenner.drawingboard.IControlView;
import com.lanlatra.xlabel.listenner.drawingboard.IDrawingBoardReceiveChildViewEvent;
import com.lanlatra.xlabel.util.DeepCopyUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.LabelParameterUtil;
import com.lanlatra.xlabel.util.um.buriedpoint.TemplateDataBurialPointUtil;
import com.lanlatra.xlabel.widget.drawingboard.stack.StackUtil;

/**
 * Base view for a label placed on the drawing board: handles moving, resizing, rotating,
 * locking, selection and undo operations.
 */
public abstract class LabelBaseControlView<T> extends FrameLayout implements IControlView<T> {


    private static final String TAG = LabelBaseControlView.class.getSimpleName();

    /**
     * Movement in pixels below which a touch move is ignored.
     */
    public static int touchViewDrawPixelLimit = 3;

    /**
     * Fallback minimum height
     */
    private final int minHeight = 150;
    /**
     * Fallback minimum width
     */
    private final int minWidth = 150;

    /**
     * Set when a touch in multiple selection mode has just given this view focus, so that the
     * following single click does not clear it again.
     */
    boolean multipleSelectionModeGetFocusInterceptEvent = false;
    /**
     * True while a finger is down on this view.
     */
    private boolean downEvent = false;


    /**
     * Supplies the board scale, board size, multiple-selection mode and initial offset;
     * refreshDrawingBoardManager swaps it for a new one.
     */
    protected DrawingBoardManager drawingBoardManager;
    /**
     * Receives moves, clicks and state changes; it may be null, and most calls on it check for
     * that first.
     */
    private IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent;
    /**
     * Source of truth for the label; the setTranslationX/Y overrides write into it, so its
     * translation always equals the view translation once set.
     */
    private LabelAttributeBean<T> labelAttributeBean;

    /**
     * Raw screen point of the last handled touch, shared by the handle listener and the content
     * listener; a move only replaces it once it passes the pixel limit, so small moves add up
     * until one counts.
     */
    private int mTouchX = 0;
    private int mTouchY = 0;

    /**
     * Measured content size at handle ACTION_DOWN; on ACTION_UP a resize op is recorded only if
     * the size differs from these.
     */
    private int oldW;
    private int oldH;

    /**
     * Bean translation at handle ACTION_DOWN, the "before" position of the resize op, because the
     * vertex correction can shift the view while resizing.
     */
    private int oldTranslationX;
    private int oldTranslationY;

    /**
     * Used with no null check wherever an operation is recorded (drag end, resize end, alignment,
     * attribute update, saved moves), so it has to be set before any of those run.
     */
    private StackUtil stackUtil;

    /* Translation at the start of a touch, used to record the move operation */
    private int mOpTranslationX = 0;
    /**
     * Compared with the current translation on ACTION_UP; when both axes are unchanged the gesture
     * counts as a tap, otherwise as a drag to record.
     */
    private int mOpTranslationY = 0;

    public void setStackUtil(StackUtil stackUtil) {
        this.stackUtil = stackUtil;
    }


    /**
     * Inflated in init and attached to this frame; ivMultiFunction is the corner handle and rlRoot
     * is the content layout.
     */
    protected LayoutBaseControlBinding binding;
    /**
     * Data used for click detection
     */
    private long mLastClickTime;
    /**
     * View-local point of the last content ACTION_DOWN; a second tap only counts toward a double
     * click within 25 px of it.
     */
    private int mClickX;
    private int mClickY;
    /**
     * Serves both as the longest gap between two taps of a double click and as the delay before a
     * single click fires.
     */
    private static final int DOUBLE_CLICK_DELAY = 300;

    /**
     * Taps counted near the same point; reset by a down more than 25 px away and after either
     * click callback runs.
     */
    private int doubleClickCount;
    /**
     * Static, so all labels share one main-thread handler, and removeCallbacksAndMessages(null) on
     * it drops pending clicks and notices of every label.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public LabelBaseControlView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LabelBaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelBaseControlView(Context context, LabelAttributeBean labelAttributeBean) {
        this(context, null, 0, labelAttributeBean, null);
    }

    public LabelBaseControlView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        this(context, null, 0, labelAttributeBean, drawingBoardManager);
    }

    public LabelBaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, null);
    }

    /**
     * Every constructor ends here; the ones that take no bean and no manager pass null for both
     * into init.
     */
    public LabelBaseControlView(Context context, AttributeSet attrs, int defStyleAttr, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, attrs, defStyleAttr);
        init(context, labelAttributeBean, drawingBoardManager);
    }

    /**
     * The position runnable posted from init reads this field when it runs, so the receiver must
     * be set before then or the label is never placed or rotated.
     */
    public void setIDrawingBoard(IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent) {
        this.iDrawingBoardReceiveChildViewEvent = iDrawingBoardReceiveChildViewEvent;
    }

    public IDrawingBoardReceiveChildViewEvent getIDrawingBoardReceiveChildViewEvent() {
        return iDrawingBoardReceiveChildViewEvent;
    }

    @Override
    public LabelAttributeBean<T> getLabelAttribute() {
        return labelAttributeBean;
    }

    @Override
    public void setLabelAttributeBean(LabelAttributeBean<T> labelAttributeBean) {
        this.labelAttributeBean = labelAttributeBean;
    }

    /**
     * Half the gap between the frame and the content layout on each axis, set in
     * initLabelBaseControlViewPosition; adding them to the translation gives the content's edges
     * in the parent.
     */
    public float leftRightMargin;
    public float topBottomMargin;
    /**
     * Rotated bounding box of the content cached at the last refresh;
     * correctLabelViewVertexCoordinates compares a resized box against it.
     */
    public RectF defaultContentViewGroupVertexCoordinates;

    /**
     * @param labelAttributeBean attributes of the label; when null, the subclass creates default ones
     */
    private void init(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {

        // Assigned first because the default-bean branch below reads the initial offset from the
        // manager, so a null bean needs a non-null manager.
        this.drawingBoardManager = drawingBoardManager;
        if (labelAttributeBean == null) {
            final LabelAttributeBean bean = createControlViewAttribute();
            Pair<Float, Float> initTranslationXY = this.drawingBoardManager.getInitTranslationXY();
            bean.setInitTranslationX(initTranslationXY.first);
            bean.setInitTranslationY(initTranslationXY.second);
            setLabelAttributeBean(bean);
        } else {
            setLabelAttributeBean(labelAttributeBean);
        }
        // Fallback when the subclass's factory returns null: a plain bean whose ext is a
        // TextLabelAttributeBean.Builder cast to T.
        if (getLabelAttribute() == null) {
            setLabelAttributeBean(new LabelAttributeBean.Builder<T>()
                    .setExt((T) new TextLabelAttributeBean.Builder())
                    .build()
            );
        }

        // The subclass hook runs before the layout exists, so it may only adjust the bean.
        initLabelAttributeParameter(getLabelAttribute());

        // The order matters: the layout params need the binding and the bean's lock state, the
        // content needs the params, initView needs the content, and the listeners and placement
        // need all of them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_base_control, this, true);
        initLayoutParams();
        initLayoutView(getContentViewGroup());
        initView(getLabelAttribute().getExt());
        initListener();
        initLabelBaseControlViewPosition();
    }

    /**
     * Applies the stored rotation angle
     */
    private void initRotation() {
        // Rotates the whole frame about its default pivot, its center, and then caches the new
        // bounding box for later drag limits and resize corrections.
        super.setRotation(getLabelAttribute().getRotationAngle());
        refreshDefaultContentViewGroupVertexCoordinates();
    }

    /**
     * Recomputes and stores the bounding rectangle of the rotated content view
     *
     * @return
     */
    public RectF refreshDefaultContentViewGroupVertexCoordinates() {
        // Assigns the cache and returns the same RectF, so callers read the box that was just
        // stored.
        return defaultContentViewGroupVertexCoordinates = getContentViewGroupVertexCoordinates();
    }

    /**
     * Places this view on the drawing board
     */
    public void initLabelBaseControlViewPosition() {
        // Posted so the frame and content have been measured and the margins can be derived from
        // real sizes.
        post(() -> {
            // If the receiver or the canvas distance is missing when this runs, the label stays
            // unplaced and unrotated.
            if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
                final int height = getContentViewGroup().getHeight();
                final int width = getContentViewGroup().getWidth();

                LabelAttributeBean<T> labelAttributeBean = getLabelAttribute();
                // The bean's size is taken from the measured content, overwriting any stored
                // value.
                labelAttributeBean.setWidth(width);
                labelAttributeBean.setHeight(height);

                // Example: frame 240x190 around content 200x150 gives margins of 20 and 20.
                topBottomMargin = (getHeight() - height) / 2.0F;
                leftRightMargin = (getWidth() - width) / 2.0F;

                // Canvas offset minus margin plus stored and initial offsets. With canvas x 30,
                // margin 20, stored 0 and initial 10, translation is 20, and the content's left
                // edge lands at 20 + 20 = 40 = 30 + 10. The override then writes 20 back into the
                // bean.
                this.setTranslationX(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[0] - leftRightMargin + labelAttributeBean.getTranslationX() + labelAttributeBean.getInitTranslationX());
                this.setTranslationY(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1] - topBottomMargin + labelAttributeBean.getTranslationY() + labelAttributeBean.getInitTranslationY());

                initRotation();
            }
        });
    }

    /**
     * Rescales the content's offset from the old canvas origin by the old manager's width and
     * height ratios, then reapplies it against the new canvas distance.
     */
    public void updateLabelBaseControlViewPosition(float[] oldViewCanvasDistance, DrawingBoardManager oldDrawingBoardManager) {
        post(() -> {
            if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
                // Content offset from the old canvas origin. Example: translation 50, margin 20
                // and old canvas x 30 give 40.
                float xMarginDistance = this.getLabelAttribute().getTranslationX() + leftRightMargin - oldViewCanvasDistance[0];
                float yMarginDistance = this.getLabelAttribute().getTranslationY() + topBottomMargin - oldViewCanvasDistance[1];

                float oldNewChangeCanvasWidthRatio = oldDrawingBoardManager.getOldNewChangeCanvasWidthRatio();
                float oldNewChangeCanvasHeightRatio = oldDrawingBoardManager.getOldNewChangeCanvasHeightRatio();

                // Continuing the example: ratio 1.5 gives 60, minus the margin gives 40; with a
                // new canvas x of 10 the translation becomes 50, so the content starts 60 px into
                // the canvas.
                xMarginDistance = xMarginDistance * oldNewChangeCanvasWidthRatio - leftRightMargin;
                yMarginDistance = yMarginDistance * oldNewChangeCanvasHeightRatio - topBottomMargin;

                this.setTranslationX(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[0] + xMarginDistance);
                this.setTranslationY(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1] + yMarginDistance);
            }
        });
    }

    /**
     * Returns the layout that holds the label content
     *
     * @return
     */
    public MeasureRelativeLayout getContentViewGroup() {
        return binding.rlRoot;
    }

    private void initLayoutParams() {
        // The frame wraps its children at the top-left of the board, so its translation alone
        // positions it.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.LEFT | Gravity.TOP;
        setLayoutParams(lp1);

        int defaultWidth = defaultWidth();
        int defaultHeight = defaultHeight();
        // WRAP_CONTENT and MATCH_PARENT are negative constants and are kept as they are; only real
        // sizes are raised to the subclass minimum. This reads minWidth() directly, so the
        // fallback of getMinWidth does not apply here.
        if (defaultWidth != LayoutParams.WRAP_CONTENT && defaultWidth != LayoutParams.MATCH_PARENT) {
            defaultWidth = Math.max(defaultWidth, minWidth());
        }
        if (defaultHeight != LayoutParams.WRAP_CONTENT && defaultHeight != LayoutParams.MATCH_PARENT) {
            defaultHeight = Math.max(defaultHeight, minHeight());
        }
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(defaultWidth, defaultHeight);
        // The content is centered in the frame, which is why the margins are half the size
        // difference.
        lp2.gravity = Gravity.CENTER;
        getContentViewGroup().setLayoutParams(lp2);

        // The handle icon reflects the lock state from the start; setLockingState and
        // recoveryLockingState swap it the same way.
        if (!getLabelAttribute().isLocking()) {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.zoom);
        } else {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.icon_move_lock);
        }
    }

    private void initListener() {
        // Dragging the corner handle resizes the label
        binding.ivMultiFunction.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Marks a touch as in progress, so the layout size listener reports changes
                    // made during this gesture as touching.
                    downEvent = true;
                    mTouchX = (int) motionEvent.getRawX();
                    mTouchY = (int) motionEvent.getRawY();

                    // Measured sizes are used because the layout params may hold WRAP_CONTENT.
                    oldW = getContentViewGroup().getMeasuredWidth();
                    oldH = getContentViewGroup().getMeasuredHeight();
                    oldTranslationX = (int) getLabelAttribute().getTranslationX();
                    oldTranslationY = (int) getLabelAttribute().getTranslationY();
                    Log.d(TAG, "oldw -> " + oldW + ", oldh -> " + oldH);
                    // Asks the ancestors not to intercept, so the board does not take the drag
                    // while the handle is held.
                    requestDisallowInterceptTouchEvent(true);

                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    // A locked label consumes the move without resizing.
                    if (getLabelAttribute().isLocking()) {
                        return true;
                    }
                    int x = (int) motionEvent.getRawX();
                    int y = (int) motionEvent.getRawY();
                    // Offsets are start minus current, so dragging right or down gives negative
                    // values, which setWidthOrHeight subtracts to grow the label at 0 degrees.
                    // Example: 10 px right at scale 2 gives dx = -10 and width + 5.
                    int dx = mTouchX - x;
                    int dy = mTouchY - y;

                    // Moves within the pixel limit on both axes are ignored and the anchor is not
                    // moved, so they build up until one exceeds it.
                    if (Math.abs(dx) <= touchViewDrawPixelLimit && Math.abs(dy) <= touchViewDrawPixelLimit) {
                        return true;
                    }

                    // Labels sized by a measure view stretch only their width through that view;
                    // the others change the content params directly.
                    if (getMeasureView() == null) {
                        setWidthOrHeight(dx, dy);
                    } else {
                        setMeasureWidthOrHeight(dx, dy);
                    }
                    mTouchX = x;
                    mTouchY = y;

                    // Posted so the new layout params are laid out before the bounding box is read
                    // for the guide lines.
                    getContentViewGroup().post(() -> {
                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            RectF contentViewGroupVertexCoordinates = getContentViewGroupVertexCoordinates();
                            iDrawingBoardReceiveChildViewEvent.onChildViewMovePosition(this, getContentViewGroup(),
                                    contentViewGroupVertexCoordinates.left,
                                    contentViewGroupVertexCoordinates.right,
                                    contentViewGroupVertexCoordinates.top,
                                    contentViewGroupVertexCoordinates.bottom);
                        }
                    });
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The final measured size is reported with touching false, after downEvent is
                    // cleared.
                    int currentWidth = getContentViewGroup().getMeasuredWidth();
                    int currentHeight = getContentViewGroup().getMeasuredHeight();
                    downEvent = false;
                    onContentViewGroupWHChange(currentWidth, currentHeight, false);

                    // Record the resize for undo
                    if (oldW != currentWidth || oldH != currentHeight) {
                        getLabelAttribute().setWidth(currentWidth);
                        getLabelAttribute().setHeight(currentHeight);
                        TouchChangeWidthHeightOp touchChangeWidthHeightOp =
                                new TouchChangeWidthHeightOp(
                                        getLabelAttribute().getOperationId(),
                                        getLabelAttribute().getLabelType(),
                                        4,
                                        oldW,
                                        oldH,
                                        currentWidth,
                                        currentHeight,
                                        oldTranslationX,
                                        oldTranslationY,
                                        (int) getLabelAttribute().getTranslationX(),
                                        (int) getLabelAttribute().getTranslationY());
                        stackUtil.addRetrogressiveOperation(touchChangeWidthHeightOp);
                    }
                    // Lets the parent intercept touches again once the handle is released.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Posted like the move report, so the guide lines are hidden after the last
                    // posted move report.
                    getContentViewGroup().post(() -> {
                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            iDrawingBoardReceiveChildViewEvent.onDismissDotLine(this);
                        }
                    });
                    break;
            }
            return true;
        });

        // Dragging the content moves the label; taps are detected as single or double clicks
        getContentViewGroup().setOnTouchListener((view, motionEvent) -> {

            // The content drags the label and detects taps; single and double clicks are told
            // apart with a 300 ms window on the shared handler.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A double click must land near the same point
                    if (Math.abs(mClickX - (int) motionEvent.getX()) > 25 || Math.abs(mClickY - (int) motionEvent.getY()) > 25) {
                        doubleClickCount = 0;
                    }

                    // Raw coordinates drive the drag, view-local ones the tap radius; the view
                    // translation is kept to tell a drag from a tap.
                    downEvent = true;
                    mTouchX = (int) motionEvent.getRawX();
                    mTouchY = (int) motionEvent.getRawY();

                    mClickX = (int) motionEvent.getX();
                    mClickY = (int) motionEvent.getY();

                    mOpTranslationX = (int) getTranslationX();
                    mOpTranslationY = (int) getTranslationY();

                    requestDisallowInterceptTouchEvent(true);

                    // Hands the local point to onTouchActionDownEvent before focus changes.
                    onTouchActionDownEvent(motionEvent.getX(), motionEvent.getY());
                    // In single mode, a touch always asks for focus, which does nothing if the
                    // label is already selected. In multiple mode, only an unselected label takes
                    // focus, and the flag stops the following single click from deselecting it
                    // again.
                    if (!drawingBoardManager.isMultipleSelectionMode()) {
                        getTouchFocus();
                    } else {
                        if (!getLabelAttribute().isSelect()) {
                            multipleSelectionModeGetFocusInterceptEvent = true;
                            getTouchFocus();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    // A locked label consumes the move and stays put.
                    if (getLabelAttribute().isLocking()) {
                        return true;
                    }
                    int x = (int) motionEvent.getRawX();
                    int y = (int) motionEvent.getRawY();
                    int dx = mTouchX - x;
                    int dy = mTouchY - y;
                    boolean onDrag = false;
                    // Each axis moves on its own once it passes the limit. In multiple mode the
                    // label does not move itself; the receiver gets the offsets instead.
                    if (Math.abs(dx) > touchViewDrawPixelLimit) {
                        onDrag = true;
                        if (!drawingBoardManager.isMultipleSelectionMode()) {
                            setViewTranslationXY((float) dx, null, false);
                        }
                    }
                    if (Math.abs(dy) > touchViewDrawPixelLimit) {
                        onDrag = true;
                        if (!drawingBoardManager.isMultipleSelectionMode()) {
                            setViewTranslationXY(null, (float) dy, false);
                        }
                    }

                    // The anchor is reset only after a real drag, so sub-limit moves add up.
                    if (onDrag) {
                        mTouchX = x;
                        mTouchY = y;

                        if (drawingBoardManager.isMultipleSelectionMode() && iDrawingBoardReceiveChildViewEvent != null) {
                            // An axis that stayed within the limit is passed as null.
                            iDrawingBoardReceiveChildViewEvent.onAllSelectViewSyncMove(Math.abs(dx) > touchViewDrawPixelLimit ? dx : null,
                                    Math.abs(dy) > touchViewDrawPixelLimit ? dy : null);
                        }

                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            RectF contentViewGroupVertexCoordinates = getContentViewGroupVertexCoordinates();
                            iDrawingBoardReceiveChildViewEvent.onChildViewMovePosition(this, getContentViewGroup(),
                                    contentViewGroupVertexCoordinates.left,
                                    contentViewGroupVertexCoordinates.right,
                                    contentViewGroupVertexCoordinates.top,
                                    contentViewGroupVertexCoordinates.bottom);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downEvent = false;
                    // An unchanged view translation since ACTION_DOWN means a tap.
                    if (mOpTranslationX == (int) getTranslationX() && mOpTranslationY == (int) getTranslationY()) {
                        // Not moved: treat as a click
                        if (Math.abs(mClickX - motionEvent.getX()) <= 25 && Math.abs(mClickY - motionEvent.getY()) <= 25) {
                            // Only an up near the down point adds to the tap count.
                            doubleClickCount += 1;
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // Example: an up at t=1000 schedules a single click for 1300; a second up
                        // at t=1200 with a count of 2 is a double click and cancels the pending
                        // single click.
                        if (currentTimeMillis - mLastClickTime < DOUBLE_CLICK_DELAY && doubleClickCount >= 2) {
                            mHandler.removeCallbacksAndMessages(null);
                            this.onDoubleClick();

                        } else {
                            // Any pending callback is dropped and a single click is scheduled with
                            // this up's coordinates, to run unless a second tap arrives within 300
                            // ms.
                            mHandler.removeCallbacksAndMessages(null);
                            float clickX = motionEvent.getX();
                            float clickY = motionEvent.getY();
                            mHandler.postDelayed(() -> {
                                this.onSingleClick(clickX, clickY);
                            }, DOUBLE_CLICK_DELAY);
                        }
                        mLastClickTime = currentTimeMillis;
                    } else {
                        // After a drag, multiple mode lets the receiver end the group move;
                        // otherwise the move from the ACTION_DOWN translation to the bean's is
                        // recorded.
                        if (drawingBoardManager.isMultipleSelectionMode() && iDrawingBoardReceiveChildViewEvent != null) {
                            iDrawingBoardReceiveChildViewEvent.onCancelAllSelectViewSyncMove();
                        } else {
                            TranslationOp translationOp = new TranslationOp(
                                    getLabelAttribute().getOperationId(),
                                    getLabelAttribute().getLabelType(),
                                    1,
                                    mOpTranslationX,
                                    mOpTranslationY,
                                    getLabelAttribute().getTranslationX(),
                                    getLabelAttribute().getTranslationY()
                            );
                            stackUtil.addRetrogressiveOperation(translationOp);
                        }
                    }
                    // Refreshes the cached box after every gesture, so drag limits and resize
                    // corrections start from the final position.
                    refreshDefaultContentViewGroupVertexCoordinates();
                    requestDisallowInterceptTouchEvent(false);
                    if (iDrawingBoardReceiveChildViewEvent != null) {
                        iDrawingBoardReceiveChildViewEvent.onDismissDotLine(this);
                    }
                    break;
            }
            return true;
        });

        // Posted, so the listener is attached only once the queue reaches it; size changes then
        // reach onContentViewGroupWHChange with the current touch state.
        post(() -> {
            getContentViewGroup().setOnMeasureRelativeLayoutListener((w, h) -> {
                onContentViewGroupWHChange(w, h, downEvent);
            });
        });
    }


    /**
     * Single click
     */
    private void onSingleClick(float x, float y) {
        // Resets the tap count. In multiple mode, tapping an already selected label deselects it,
        // unless this same gesture has just selected it.
        doubleClickCount = 0;
        Log.d("hzq", "\u5355\u51fb" + x + "," + y);
        if (drawingBoardManager.isMultipleSelectionMode() && !multipleSelectionModeGetFocusInterceptEvent) {
            clearTouchFocus(true);
        }
        multipleSelectionModeGetFocusInterceptEvent = false;
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onLabelSingleClick(getLabelAttribute());
        }
    }

    /**
     * Double click
     */
    public void onDoubleClick() {
        // Resets the tap count so a third quick tap starts a new sequence.
        doubleClickCount = 0;
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onLabelDoubleClick(getLabelAttribute());
        }
    }

    public RectF getContentViewGroupVertexCoordinates() {
        // Laid-out sizes are used, so before the first layout the box is empty at the translated
        // origin.
        int currentWidth = getContentViewGroup().getWidth();
        int currentHeight = getContentViewGroup().getHeight();
        int rotationAngle = getLabelAttribute().getRotationAngle();

        // One Matrix is reused and reset on each call; the RectF returned is new each time.
        Matrix matrix = getMyMatrix();
        // The content's edges in the parent are the bean translation plus the margins.
        float maxLeft = leftRightMargin + getLabelAttribute().getTranslationX();
        float maxRight = leftRightMargin + getLabelAttribute().getTranslationX() + currentWidth;
        float maxTop = topBottomMargin + getLabelAttribute().getTranslationY();
        float maxBottom = topBottomMargin + getLabelAttribute().getTranslationY() + currentHeight;
        // Rotate the four corners around the center and take their bounding box
        matrix.postRotate(rotationAngle, maxLeft + Math.abs(maxRight - maxLeft) / 2, maxTop + Math.abs(maxBottom - maxTop) / 2);
        float p[] = new float[]{
                maxLeft, maxTop,
                maxRight, maxTop,
                maxRight, maxBottom,
                maxLeft, maxBottom
        };
        matrix.mapPoints(p);
        // Example: a 100x50 content at (0,0) rotated 90 degrees about (50,25) gives the box left
        // 25, right 75, top -25, bottom 75.
        float left = Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6]));
        float top = Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7]));
        float right = Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6]));
        float bottom = Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]));
        return new RectF(left, top, right, bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events with two or more pointers are consumed without reaching the children, and the
        // parent may intercept again.
        if (ev.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves the view, keeping it on the drawing board
     *
     * @param moveX
     * @param moveY
     */
    @Override
    public void setViewTranslationXY(Float moveX, Float moveY, boolean saveOp) {
        // Only a selected, unlocked label moves. Moves arrive as start minus current in screen
        // pixels and are divided by the board scale.
        if (getLabelAttribute().isSelect() && !getLabelAttribute().isLocking()) {
            float oldX = getTranslationX();
            float oldY = getTranslationY();

            float x = oldX;
            float y = oldY;

            // Bounds are checked against a fresh box built from the bean translation, which the
            // overrides keep equal to the view translation.
            RectF defaultContentViewGroupVertexCoordinates = refreshDefaultContentViewGroupVertexCoordinates();
            if (moveX != null) {
                float lastScale = drawingBoardManager.getLastScale();
                Float dx = moveX / lastScale;
                // A step left is taken only while the box's left edge stays above 0. Example:
                // scale 2 and moveX 10 give dx 5; with a left edge at 3, 3 - 5 < 0 and the step is
                // dropped.
                if (dx > 0 && (defaultContentViewGroupVertexCoordinates.left - dx > 0)) {
                    x = oldX - dx;
                } else if (dx < 0 && (defaultContentViewGroupVertexCoordinates.right - dx < drawingBoardManager.getDrawingBoardLayoutW())) {
                    x = oldX - dx;
                }
            }

            if (moveY != null) {
                float lastScale = drawingBoardManager.getLastScale();
                Float dy = moveY / lastScale;
                if (dy > 0 && (defaultContentViewGroupVertexCoordinates.top - dy > 0)) {
                    y = oldY - dy;
                } else if (dy < 0 && (defaultContentViewGroupVertexCoordinates.bottom - dy < drawingBoardManager.getDrawingBoardLayoutH())) {
                    y = oldY - dy;
                }
            }

            if (oldX != x) {
                // A changed translation is also clamped to between 0 and the board size before it
                // is applied.
                x = MathUtils.clamp(x, 0, drawingBoardManager.getDrawingBoardLayoutW());
                this.setTranslationX(x);
            }

            if (oldY != y) {
                y = MathUtils.clamp(y, 0, drawingBoardManager.getDrawingBoardLayoutH());
                this.setTranslationY(y);
            }

            // With saveOp, the step from the old to the new translation is recorded as one undo
            // entry.
            if (saveOp) {
                TranslationOp translationOp = new TranslationOp(
                        getLabelAttribute().getOperationId(),
                        getLabelAttribute().getLabelType(),
                        1,
                        oldX,
                        oldY,
                        x,
                        y
                );
                stackUtil.addRetrogressiveOperation(translationOp);
            }
        }
    }

    /**
     * @see #getTouchFocus(boolean)
     */
    @Override
    public void getTouchFocus() {
        getTouchFocus(true);
    }

    public void getTouchFocus(boolean touchNotice) {
        XLabelLogUtil.d("getTouchFocus notice -> " + touchNotice);
        // An already selected label returns at once, so focus never sends a duplicate notice.
        if (getLabelAttribute().isSelect()) {
            return;
        }
        binding.ivMultiFunction.setVisibility(VISIBLE);

        // Focus shows the handle and frame background and marks the bean; the receiver is told
        // only when touchNotice is true.
        getContentViewGroup().setBackground(getContext().getResources().getDrawable(R.drawable.bg_view_base_control_frame));
        getLabelAttribute().setSelect(true);
        if (touchNotice) {
            XLabelLogUtil.d("\u5f00\u59cb\u6267\u884c\u83b7\u53d6\u7126\u70b9\u4e8b\u4ef6\u7684\u901a\u77e5");
            if (iDrawingBoardReceiveChildViewEvent != null) {
                iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(this, getLabelAttribute());
            }
        }
    }

    /**
     * Removes the focus from this view
     *
     * @param notice whether to notify the drawing board, after a short delay
     */
    public void clearTouchFocus(boolean notice) {
        // Clearing an unselected label does nothing. The handle is hidden as INVISIBLE, unlike
        // setSelectState, which uses GONE.
        if (!getLabelAttribute().isSelect()) {
            return;
        }
        getLabelAttribute().setSelect(false);
        binding.ivMultiFunction.setVisibility(INVISIBLE);
        getContentViewGroup().setBackground(null);
        if (notice) {
            // The notice runs 100 ms later, after all pending handler messages are dropped,
            // including a scheduled single click of any label, since the handler is static.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                Log.d("hzq", "\u5f00\u59cb\u6267\u884c\u53d6\u6d88\u7126\u70b9\u4e8b\u4ef6\u7684\u901a\u77e5");
                if (iDrawingBoardReceiveChildViewEvent != null) {
                    iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(this, getLabelAttribute());
                    Log.d("hzq", "\u5173\u4e8e\u5b50\u89c6\u56fe\u72b6\u6001\u66f4\u6539\u4e8b\u4ef6\u5904\u7406\u5b8c\u6210");
                }
            }, 100);
        }
    }

    /**
     * Rotates to the given angle, or by 90 degrees when no bean is given
     */
    public RotateOp setRotation(LabelAttributeBean labelAttributeBean) {
        // Only a selected label rotates. A locked one rotates only when given a bean with the same
        // id.
        if (!getLabelAttribute().isSelect()) {
            return null;
        }

        if (getLabelAttribute().isLocking()) {
            if (labelAttributeBean == null) {
                return null;
            }
            if (labelAttributeBean.getId() != getLabelAttribute().getId()) {
                return null;
            }
        }
        int oldRotationAngle = getLabelAttribute().getRotationAngle();
        // A given bean supplies the exact angle; otherwise the angle steps by 90, wrapping 270 to
        // 0.
        if (labelAttributeBean != null) {
            getLabelAttribute().setRotationAngle(labelAttributeBean.getRotationAngle());
        } else {
            switch (getLabelAttribute().getRotationAngle()) {
                case 0:
                    getLabelAttribute().setRotationAngle(90);
                    break;
                case 90:
                    getLabelAttribute().setRotationAngle(180);
                    break;
                case 180:
                    getLabelAttribute().setRotationAngle(270);
                    break;
                case 270:
                    getLabelAttribute().setRotationAngle(0);
                    break;
                default:
                    // Other angles also step by 90 modulo 360, e.g. 45 to 135 and 300 to 30.
                    getLabelAttribute().setRotationAngle((getLabelAttribute().getRotationAngle() + 90) % 360);
                    break;
            }
        }
        // The op holds both angles and is returned without being recorded; the caller decides
        // whether to push it.
        RotateOp rotateOp = new RotateOp(
                getLabelAttribute().getOperationId(),
                getLabelAttribute().getLabelType(),
                2,
                oldRotationAngle,
                getLabelAttribute().getRotationAngle()
        );
        // The frame is rotated, and the cache refreshed, only after the op holds the new angle.
        super.setRotation(getLabelAttribute().getRotationAngle());
        refreshDefaultContentViewGroupVertexCoordinates();
        return rotateOp;
    }

    /**
     * Removes this view from its parent
     *
     * @return
     */
    public LabelBaseControlView onDelView() {
        // Only a selected label is removed. It returns itself after removal, or null when it is
        // not selected or its parent is not a ViewGroup.
        if (!getLabelAttribute().isSelect()) {
            return null;
        }
        ViewParent parent = getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            return null;
        }
        ((ViewGroup) parent).removeView(this);
        return LabelBaseControlView.this;
    }

    /**
     * Locks or unlocks the view
     */
    public LockingOp setLockingState(boolean pendingState, boolean isSelect) {
        // Proceeds when the label is selected or when isSelect forces it.
        if (!getLabelAttribute().isSelect() && !isSelect) {
            return null;
        }
        LockingOp lockingOp = null;
        // A request for the current state returns null, so an op exists only for a real change.
        if (getLabelAttribute().isLocking() == pendingState) {
            return lockingOp;
        }
        boolean isLock = getLabelAttribute().isLocking();
        if (!pendingState) {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.zoom);
        } else {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.icon_move_lock);
        }
        // The bean changes after the icon; the op holds the before and after states and is
        // returned unrecorded.
        getLabelAttribute().setLocking(pendingState);

        lockingOp = new LockingOp(
                getLabelAttribute().getOperationId(),
                getLabelAttribute().getLabelType(),
                3,
                isLock,
                pendingState
        );
        return lockingOp;
    }

    public LockingOp setLockingState(boolean pendingState) {
        // This overload works only on selected labels.
        return setLockingState(pendingState, false);
    }

    /**
     * Sets the selection state
     */
    public void setSelectState(boolean isSelect) {
        // Unlike getTouchFocus and clearTouchFocus, this sends no notice and hides the handle as
        // GONE.
        if (getLabelAttribute().isSelect() == isSelect) {
            return;
        }
        binding.ivMultiFunction.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        getContentViewGroup().setBackground(isSelect ? getContext().getResources().getDrawable(R.drawable.bg_view_base_control_frame) : null);
        getLabelAttribute().setSelect(isSelect);
    }

    /**
     * Enlarges or narrows the view
     */
    public EnlargeOrNarrowOp setEnlargeOrNarrowView(boolean enlarge) {
        // Deep copies are taken before and after, so the op holds snapshots that later edits to
        // the live bean do not change; the op is returned, not recorded.
        if (getLabelAttribute().isSelect() && !getLabelAttribute().isLocking()) {
            LabelAttributeBean oldLabelAttributeBean = DeepCopyUtil.deepCopy(getLabelAttribute());
            if (setEnlargeOrNarrow(enlarge)) {
                return getEnlargeOrNarrowOp(oldLabelAttributeBean, DeepCopyUtil.deepCopy(getLabelAttribute()));
            }
        }
        return null;
    }

    /**
     * Moves the view to the given aligned position
     */
    public void onAlignment(Float x, Float y) {
        // x and y are absolute translations, and null keeps that axis. A selected, unlocked label
        // always records an op, even when nothing changed.
        if (getLabelAttribute().isSelect() && !getLabelAttribute().isLocking()) {
            float oldTranslationX = getLabelAttribute().getTranslationX();
            float oldTranslationY = getLabelAttribute().getTranslationY();

            if (x != null) {
                this.setTranslationX(x);
            }
            if (y != null) {
                this.setTranslationY(y);
            }
            refreshDefaultContentViewGroupVertexCoordinates();

            TranslationOp translationOp = new TranslationOp(
                    getLabelAttribute().getOperationId(),
                    getLabelAttribute().getLabelType(),
                    1,
                    oldTranslationX,
                    oldTranslationY,
                    getLabelAttribute().getTranslationX(),
                    getLabelAttribute().getTranslationY()
            );
            stackUtil.addRetrogressiveOperation(translationOp);
        }
    }


    /**
     * Resizes the content layout by the given touch offsets, taking rotation into account
     */
    public void setWidthOrHeight(int x, int y) {
        // A width or height of zero or less (WRAP_CONTENT, MATCH_PARENT) is replaced by the
        // measured size so the arithmetic below starts from real pixels.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentViewGroup().getLayoutParams();
        if (lp.width <= 0 || lp.height <= 0) {
            lp.width = getContentViewGroup().getMeasuredWidth();
            lp.height = getContentViewGroup().getMeasuredHeight();
        }
        float lastScale = drawingBoardManager.getLastScale();
        int rotationAngle = getLabelAttribute().getRotationAngle();
        int stretchDirection = getLabelAttribute().getStretchDirection();
        // Stretch direction 0 resizes both axes at the four right angles; direction 1 resizes only
        // the width, at any angle.
        if (stretchDirection == 0) {
            switch (rotationAngle) {
                case 0:
                    // The offsets are divided by the scale, and the compound assignment truncates
                    // to int. Example: width 200, x -7, scale 2 gives 200 + 3.5 = 203.
                    lp.width -= x / lastScale;
                    lp.height -= y / lastScale;
                    break;
                case 90:
                    // At 90 degrees the screen's vertical offset changes the width and the
                    // horizontal one the height, with signs matching the rotated handle.
                    lp.width -= y / lastScale;
                    lp.height += x / lastScale;
                    break;
                case 180:
                    lp.width += x / lastScale;
                    lp.height += y / lastScale;
                    break;
                case 270:
                    lp.width += y / lastScale;
                    lp.height -= x / lastScale;
                    break;
            }
        } else if (stretchDirection == 1) {
            switch (rotationAngle) {
                case 0:
                    lp.width -= x / lastScale;
                    break;
                case 90:
                    lp.width -= y / lastScale;
                    break;
                case 180:
                    lp.width += x / lastScale;
                    break;
                case 270:
                    lp.width += y / lastScale;
                    break;
                default:
                    // Angles between right angles use the rule of the right angle just below them.
                    if (rotationAngle >= 0 && rotationAngle < 90) {
                        lp.width -= x / lastScale;
                    } else if (rotationAngle >= 90 && rotationAngle < 180) {
                        lp.width -= y / lastScale;
                    } else if (rotationAngle >= 180 && rotationAngle < 270) {
                        lp.width += x / lastScale;
                    } else {
                        lp.width += y / lastScale;
                    }
                    break;
            }
        }
        // widthAndHeightChangeInterceptor may adjust the params before the minimum is applied, so
        // the minimum always wins.
        widthAndHeightChangeInterceptor(lp);

        lp.width = Math.max(lp.width, getMinWidth());
        lp.height = Math.max(lp.height, getMinHeight());

        // The rotated vertices of the new size are computed before it is applied, so the view can
        // shift and keep one corner in place.
        RectF labelRect = LabelParameterUtil.getLabelRect(getLabelAttribute(), lp, leftRightMargin, topBottomMargin);
        correctLabelViewVertexCoordinates(rotationAngle, LabelParameterUtil.getVertex(labelRect.left, labelRect.right, labelRect.top, labelRect.bottom, rotationAngle, labelRect.left + Math.abs(labelRect.right - labelRect.left) / 2, labelRect.top + Math.abs(labelRect.bottom - labelRect.top) / 2));
        getContentViewGroup().setLayoutParams(lp);
    }

    /**
     * Resizes a label whose size is driven by its measure view; only the width is stretched
     */
    public void setMeasureWidthOrHeight(int x, int y) {
        // Only stretch direction 1 does anything. The width goes to the measure view and its
        // height wraps, so the content decides the height.
        View measureView = getMeasureView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentViewGroup().getLayoutParams();
        // A width of zero or less falls back to the measured width.
        int currentWidth = lp.width;
        if (lp.width <= 0) {
            currentWidth = getContentViewGroup().getMeasuredWidth();
        }
        int rotationAngle = getLabelAttribute().getRotationAngle();
        int stretchDirection = getLabelAttribute().getStretchDirection();
        float lastScale = drawingBoardManager.getLastScale();

        if (stretchDirection == 1) {
            RelativeLayout.LayoutParams svgContentLp = (RelativeLayout.LayoutParams) measureView.getLayoutParams();
            // At angles other than 0, 90, 180 and 270 the measure view keeps its old width and
            // only the minimum is applied.
            switch (rotationAngle) {
                case 0:
                    svgContentLp.width = (int) (currentWidth - x / lastScale);
                    svgContentLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                case 90:
                    svgContentLp.width = (int) (currentWidth - y / lastScale);
                    svgContentLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                case 180:
                    svgContentLp.width = (int) (currentWidth + x / lastScale);
                    svgContentLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                case 270:
                    svgContentLp.width = (int) (currentWidth + y / lastScale);
                    svgContentLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
            }
            svgContentLp.width = Math.max(svgContentLp.width, getMinWidth());
            // The content layout takes the same width and wraps its height around the measure
            // view.
            lp.width = svgContentLp.width;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getContentViewGroup().setLayoutParams(lp);
            if (svgContentLp != null) {
                measureView.setLayoutParams(svgContentLp);
            }
            // The correction is posted so the measure view has been laid out with its new width
            // before its rectangle is read.
            measureView.post(() -> {
                RectF labelRect = LabelParameterUtil.getLabelRect(getLabelAttribute(), measureView, leftRightMargin, topBottomMargin);
                correctLabelViewVertexCoordinates(rotationAngle, LabelParameterUtil.getVertex(labelRect.left, labelRect.right, labelRect.top, labelRect.bottom, rotationAngle, labelRect.left + Math.abs(labelRect.right - labelRect.left) / 2, labelRect.top + Math.abs(labelRect.bottom - labelRect.top) / 2));
            });
        }
    }

    /**
     * Shifts the view so that the anchored corner of the rotated label keeps its position after a resize
     */
    public void correctLabelViewVertexCoordinates(int rotationAngle, RectF rectF) {
        // The new rotated box is compared with the cached one, and the view shifts so one corner
        // holds still: top-right at 90, bottom-right at 180, bottom-left at 270. At 0 nothing
        // shifts, because the content grows from its top-left inside the wrapping frame.
        float dx = 0;
        float dy = 0;
        switch (rotationAngle) {
            case 0:
                break;
            case 90:
                dy = defaultContentViewGroupVertexCoordinates.top - rectF.top;
                dx = -(rectF.right - defaultContentViewGroupVertexCoordinates.right);
                break;
            case 180:
                // Example at 180: a new right edge of 320 against a cached 300 gives dx = -20,
                // pulling the label back so the right edge stays put.
                dy = -(rectF.bottom - defaultContentViewGroupVertexCoordinates.bottom);
                dx = -(rectF.right - defaultContentViewGroupVertexCoordinates.right);
                break;
            case 270:
                dy = defaultContentViewGroupVertexCoordinates.bottom - rectF.bottom;
                dx = -(rectF.left - defaultContentViewGroupVertexCoordinates.left);
                break;
            default:
                // In-between angles use top-left for 0-90, top-right for 90-180, bottom-right for
                // 180-270 and bottom-left for 270-360.
                if (rotationAngle > 0 && rotationAngle < 90) {
                    dy = defaultContentViewGroupVertexCoordinates.top - rectF.top;
                    dx = -(rectF.left - defaultContentViewGroupVertexCoordinates.left);
                } else if (rotationAngle > 90 && rotationAngle < 180) {
                    dy = defaultContentViewGroupVertexCoordinates.top - rectF.top;
                    dx = -(rectF.right - defaultContentViewGroupVertexCoordinates.right);
                } else if (rotationAngle > 180 && rotationAngle < 270) {
                    dy = defaultContentViewGroupVertexCoordinates.bottom - rectF.bottom;
                    dx = -(rectF.right - defaultContentViewGroupVertexCoordinates.right);
                } else if (rotationAngle > 270 && rotationAngle < 360) {
                    dy = defaultContentViewGroupVertexCoordinates.bottom - rectF.bottom;
                    dx = -(rectF.left - defaultContentViewGroupVertexCoordinates.left);
                }
                break;
        }
        // The shifts go through the overrides, so the bean translation follows.
        if (dy != 0) {
            setTranslationY(getTranslationY() + dy);
        }
        if (dx != 0) {
            setTranslationX(getTranslationX() + dx);
        }
    }

    /**
     * Its own type parameter T hides the class's T. It is called from init only when no bean was
     * given, before the layout is inflated.
     */
    protected abstract <T> LabelAttributeBean<T> createControlViewAttribute();

    /**
     * Adds the label content to the content layout
     *
     * @param contentViewGroup
     */
    protected abstract void initLayoutView(MeasureRelativeLayout contentViewGroup);

    /**
     * Restores the locking state
     */
    public void recoveryLockingState(boolean pendingState) {

        // Unlike setLockingState, this skips the selection check, builds no op and always notifies
        // the receiver.
        if (!pendingState) {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.zoom);
        } else {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.icon_move_lock);
        }
        getLabelAttribute().setLocking(pendingState);
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(this, getLabelAttribute());
        }
    }

    /**
     * Restores the rotation angle
     *
     * @param rotationAngle angle
     */
    public void recoveryRotation(int rotationAngle) {
        // Sets the angle without an op and without refreshing the cached box.
        getLabelAttribute().setRotationAngle(rotationAngle);
        super.setRotation(getLabelAttribute().getRotationAngle());
    }

    /**
     * Restores width, height and position
     *
     * @param width        width
     * @param height       height
     * @param translationX x translation, or null to keep it
     * @param translationY y translation, or null to keep it
     */
    public void recoveryWidthAndHeight(int width, int height, Integer translationX, Integer translationY) {
        // Labels with a measure view wrap their content, and only label types 1 and 9 take the
        // given width; their height argument is ignored. Other labels take both sizes directly.
        View measureView = getMeasureView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentViewGroup().getLayoutParams();
        if (measureView != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getContentViewGroup().setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) measureView.getLayoutParams();
            if (getLabelAttribute().getLabelType() == 1 || getLabelAttribute().getLabelType() == 9) {
                lp1.width = width;
            }
            measureView.setLayoutParams(lp1);
        } else {
            lp.width = width;
            lp.height = height;
            getContentViewGroup().setLayoutParams(lp);
        }
        // A null translation keeps the current one on that axis.
        if (translationX != null) {
            setTranslationX(translationX);
        }
        if (translationY != null) {
            setTranslationY(translationY);
        }
    }


    public int getMinWidth() {
        // A subclass minimum of zero or less falls back to the 150 px default.
        return minWidth() <= 0 ? this.minWidth : minWidth();
    }

    public int getMinHeight() {
        return minHeight() <= 0 ? this.minHeight : minHeight();
    }


    /**
     * Zero or less means "use the default" through getMinWidth and getMinHeight.
     */
    protected abstract int minWidth();

    protected abstract int minHeight();


    /**
     * May return WRAP_CONTENT or MATCH_PARENT, which initLayoutParams keeps as given.
     */
    protected abstract int defaultWidth();

    protected abstract int defaultHeight();

    /**
     * Returns the view whose size drives the label, or null when the label is sized directly
     *
     * @return
     */
    protected abstract View getMeasureView();

    /**
     * Applies the label's attributes to its content
     *
     * @param t
     * @return
     */
    protected abstract boolean initView(T t);

    protected abstract void onClickView();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When both specs are AT_MOST, the frame's size is the sum of its children's widths and
        // heights. Example: content 200x150 and a 40x40 handle give 240x190.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Support wrap_content by summing the children's sizes
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int width = 0;
        int height = 0;

        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                int tempHeight = view.getMeasuredHeight();
                int tempWidth = view.getMeasuredWidth();
                height = height + tempHeight;
                width = width + tempWidth;
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending clicks and focus notices, for all labels, since the handler is static.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setTranslationY(float translationY) {
        // Keeps the bean's translation equal to the view's on every change made through this view.
        super.setTranslationY(translationY);
        getLabelAttribute().setTranslationY(translationY);
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        getLabelAttribute().setTranslationX(translationX);
    }

    /**
     * Hook for subclasses to adjust the attributes before the view is built
     *
     * @param labelAttributeBean
     */
    protected void initLabelAttributeParameter(LabelAttributeBean<T> labelAttributeBean) {

    }

    /**
     * Updates the label attributes
     * operationMerge: when true, the operation is not recorded for undo
     */
    public LabelAttributeUpdateOp updateLabelAttribute(LabelAttributeBean<T> newLabelAttributeBean, boolean operationMerge) {

        // Both beans are deep copied so the op keeps snapshots. Analytics are sent only outside
        // multiple-selection mode.
        LabelAttributeBean oldLabelAttributeBean = DeepCopyUtil.deepCopy(getLabelAttribute());
        LabelAttributeBean<T> deepCopy = DeepCopyUtil.deepCopy(newLabelAttributeBean);
        LabelAttributeUpdateOp labelAttributeUpdateOp = new LabelAttributeUpdateOp(
                oldLabelAttributeBean.getOperationId(),
                oldLabelAttributeBean.getLabelType(),
                7,
                oldLabelAttributeBean,
                deepCopy
        );
        if (!drawingBoardManager.isMultipleSelectionMode()) {
            TemplateDataBurialPointUtil.labelAttributeChange(oldLabelAttributeBean, deepCopy);
        }
        // Only the ext part of the live bean is replaced; position, size and rotation stay.
        getLabelAttribute().setExt(deepCopy.getExt());

        boolean layoutViewUpdateStatus = initView(deepCopy.getExt());
        // The op is recorded only when initView reports that it changed something and merging is
        // off; it is returned either way.
        if (!operationMerge && layoutViewUpdateStatus) {
            stackUtil.addRetrogressiveOperation(labelAttributeUpdateOp);
        }
        return labelAttributeUpdateOp;
    }

    /**
     * Restores the label attributes without recording an operation
     */
    public void recoveryLabelAttribute(LabelAttributeBean<T> newLabelAttributeBean) {

        // Unlike updateLabelAttribute, this records no op and sends no analytics.
        getLabelAttribute().setExt(newLabelAttributeBean.getExt());
        initView(getLabelAttribute().getExt());
    }

    public void onAttributeCopy(LabelAttributeBean<T> newLabelAttributeBean) {

        // Adopts the given bean and unlocks it, then offsets the copy by 3 * 3 = 9 px on each axis
        // from the source.
        setLabelAttributeBean(newLabelAttributeBean);
        initLabelAttributeParameter(newLabelAttributeBean);
        getLabelAttribute().setLocking(false);
        this.setTranslationX(newLabelAttributeBean.getTranslationX() + touchViewDrawPixelLimit * 3);
        this.setTranslationY(newLabelAttributeBean.getTranslationY() + touchViewDrawPixelLimit * 3);
        // Rotation, size and content are reapplied from the adopted bean; the size call passes
        // null translations, so the offset above stays.
        recoveryRotation(getLabelAttribute().getRotationAngle());
        recoveryWidthAndHeight(getLabelAttribute().getWidth(), getLabelAttribute().getHeight(), null, null);
        initView(getLabelAttribute().getExt());
    }

    /**
     * Asks the drawing board to refresh the attribute panel for this label
     */
    public void onActivelyRefreshLabelAttributeOperationPanel() {

        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onActivelyRefreshLabelAttributeOperationPanel(getLabelAttribute());
        }
    }

    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {

        MeasureRelativeLayout measureView = getContentViewGroup();
        // Scales the measured content size by the new manager's ratios. Example: 200x100 with
        // ratios 1.5 and 0.5 gives 300x50.
        int oldWidth = measureView.getMeasuredWidth();
        int oldHeight = measureView.getMeasuredHeight();


        int newWidth = (int) (oldWidth * drawingBoardManager.getOldNewChangeCanvasWidthRatio());
        int newHeight = (int) (oldHeight * drawingBoardManager.getOldNewChangeCanvasHeightRatio());

        LabelAttributeBean<T> labelAttribute = getLabelAttribute();
        labelAttribute.setWidth(newWidth);
        ViewGroup.LayoutParams lp = getContentViewGroup().getLayoutParams();
        // A height of -2 (WRAP_CONTENT) is left to the content, and the bean's height is not
        // changed; the width always scales.
        if (lp.height != -2) {
            lp.height = newHeight;
            labelAttribute.setHeight(newHeight);
        }

        if (getMeasureView() != null) {
            ViewGroup.LayoutParams lp1 = getMeasureView().getLayoutParams();
            lp1.width = newWidth;
            getMeasureView().setLayoutParams(lp1);
        }

        lp.width = newWidth;
        getContentViewGroup().setLayoutParams(lp);
        // The manager is swapped last, so the scaling above reads ratios from the new manager
        // while the old one is still held.
        this.drawingBoardManager = drawingBoardManager;
    }

    private Matrix matrix;

    public Matrix getMyMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }

        // Reset on every call, so a caller never sees a transform left over from a previous use.
        matrix.reset();
        return matrix;
    }

    /**
     * Scales the label by a factor of 1.1
     */
    protected boolean setEnlargeOrNarrow(boolean enlarge) {
        // Reads the bean's stored size, not the measured one.
        int oldWidth = getLabelAttribute().getWidth();
        int oldHeight = getLabelAttribute().getHeight();

        int dx = 0;
        int dy = 0;

        if (enlarge) {
            // setWidthOrHeight subtracts its offsets, so a negative dx enlarges. Width 200 gives
            // dx = 200 - 220 = -20 when enlarging, and 200 - 181 = 19 when narrowing (181.8
            // truncated). setWidthOrHeight also divides by lastScale, so the offsets are first
            // multiplied by it.
            dx = oldWidth - (int) (oldWidth * 1.1f);
            dy = oldHeight - (int) (oldHeight * 1.1f);
        } else {
            dx = oldWidth - (int) (oldWidth / 1.1f);
            dy = oldHeight - (int) (oldHeight / 1.1f);
        }
        float lastScale = drawingBoardManager.getLastScale();
        // Example: dx -20 at scale 2 becomes -40, which setWidthOrHeight divides back to 20 px of
        // growth.
        dx = Math.round(dx * lastScale);
        dy = Math.round(dy * lastScale);

        int rotationAngle = getLabelAttribute().getRotationAngle();
        // The offsets are swapped and negated per angle so that setWidthOrHeight's own rotation
        // mapping turns them back into width and height changes. At 90, (-dy, dx) gives width -=
        // dx and height -= dy. Other angles make no call.
        switch (rotationAngle) {
            case 0:
                setWidthOrHeight(dx, dy);
                break;
            case 90:
                setWidthOrHeight(-dy, dx);
                break;
            case 180:
                setWidthOrHeight(-dx, -dy);
                break;
            case 270:
                setWidthOrHeight(dy, -dx);
                break;
        }

        // The bean takes the resulting size from the params, after minimums and vertex correction.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentViewGroup().getLayoutParams();
        if (getLabelAttribute() != null) {
            getLabelAttribute().setWidth(lp.width);
            getLabelAttribute().setHeight(lp.height);
        }
        return true;
    }


    /**
     * Builds the enlarge/narrow operation
     */
    public EnlargeOrNarrowOp getEnlargeOrNarrowOp(LabelAttributeBean<T> oldLabelAttributeBean, LabelAttributeBean<T> newLabelAttributeBean) {
        // Both snapshots fill the op, with their translations truncated to int.
        return new EnlargeOrNarrowOp(
                newLabelAttributeBean.getOperationId(),
                newLabelAttributeBean.getLabelType(),
                8,
                oldLabelAttributeBean.getWidth(),
                oldLabelAttributeBean.getHeight(),
                newLabelAttributeBean.getWidth(),
                newLabelAttributeBean.getHeight(),
                (int) oldLabelAttributeBean.getTranslationX(),
                (int) oldLabelAttributeBean.getTranslationY(),
                (int) newLabelAttributeBean.getTranslationX(),
                (int) newLabelAttributeBean.getTranslationY(),
                null,
                null
        );
    }
}
