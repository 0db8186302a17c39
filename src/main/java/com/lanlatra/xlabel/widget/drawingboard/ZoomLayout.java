/*
 * Turns two-finger pinches into one uniform scale on the drawing board child and keeps the
 * horizontal and vertical rulers in step with it. Events with two or more pointers are taken from
 * the children and fed to a ScaleGestureDetector. onScaleBegin reads the starting scale from the
 * DrawingBoardManager, onScale multiplies it by the gesture factor, rounds and bounds-checks it,
 * then applies it through setScale, and onScaleEnd writes the final scale back to the manager. The
 * manager and the canvas view must be set before a pinch, because the begin and end callbacks and
 * getCanvasPosition use them without null checks.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.listenner.drawingboard.OnScaleGestureListener;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;

import java.text.NumberFormat;
import java.util.Locale;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private ScaleGestureDetector scaleGestureDetector;
    private FrameLayout flDrawingBoard;
    /**
     * Scale at the start of the current gesture; onScale multiplies it by the detector's factor to
     * get an absolute scale.
     */
    private float mLastScale = 1f;
    private float currentScale = 1f;
    private float maxScale = 6f;
    private float minScale = 0.04f;
    private RulerView rulerHorizontal;
    private RulerView rulerVertical;
    private NumberFormat nf;
    private OnScaleGestureListener onScaleGestureListener;
    private DrawingBoardManager drawingBoardManager;
    private DrawingBoardLayout layoutDrawingBoard;
    private View viewCanvas;
    private int[] canvasLocation;

    public void setOnScaleGestureListener(OnScaleGestureListener onScaleGestureListener) {
        this.onScaleGestureListener = onScaleGestureListener;
    }

    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
    }

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        // Two fraction digits at most, and Locale.CHINA writes '.' as the decimal point, so the
        // formatted text parses back with Float.valueOf.
        nf = NumberFormat.getNumberInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only multi-pointer events reach the detector; single-finger events get the normal
        // FrameLayout handling.
        if (event.getPointerCount() >= 2) {
            return scaleGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, later events of the gesture go to this view's onTouchEvent, and
        // the child that held the touch receives ACTION_CANCEL.
        if (ev.getPointerCount() >= 2) {
            // 拦截多点触控
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up by id, so the inflated layout must contain these ids; any missing
        // one stays null.
        flDrawingBoard = findViewById(R.id.fl_drawing_board);
        rulerHorizontal = findViewById(R.id.ruler_horizontal);
        rulerVertical = findViewById(R.id.ruler_vertical);
        layoutDrawingBoard = findViewById(R.id.layout_drawing_board);
    }

    public void setScale(float scale) {
        // The view and the rulers are updated only when the new value differs from both scaleX and
        // scaleY, and the rulers also need a canvas view for their offset.
        if (scale != getDrawingBoardView().getScaleX() && scale != getDrawingBoardView().getScaleY()) {
            if (getDrawingBoardView() != null) {
                getDrawingBoardView().setScaleX(scale);
                getDrawingBoardView().setScaleY(scale);
            }
            if (rulerHorizontal != null && getCanvasView() != null) {
                rulerHorizontal.setScale(scale, getCanvasPosition());
            }
            if (rulerVertical != null && getCanvasView() != null) {
                rulerVertical.setScale(scale, getCanvasPosition());
            }
        }
        // The listener is compared against currentScale, not the view's scale, so it still fires
        // when the view already shows the value but currentScale lags behind.
        if (onScaleGestureListener != null && currentScale != scale) {
            onScaleGestureListener.onScale(scale);
        }
        currentScale = scale;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Example: a gesture starting at 1.0 whose fingers are now 1.5 times their starting span
        // gives 1.0 * 1.5 = 1.5.
        float scale = mLastScale * scaleFactor;
        // Changes of 0.02 or less from the applied scale are ignored. From 1.00, a result of 1.015
        // is dropped and 1.03 is applied.
        if (Math.abs(scale - currentScale) <= 0.02) {
            return false;
        }
        // 保留两位小数，避免出现类似 1.000000001f 的结果
        Float aFloat = Float.valueOf(nf.format(scale));
        // Both bounds are exclusive, so a rounded 0.04 or 6.0 is rejected and the scale stays
        // strictly between them.
        if (aFloat <= minScale || aFloat >= maxScale) {
            return false;
        }
        setScale(aFloat);
        // Returning false keeps the detector from resetting its previous span, so getScaleFactor
        // stays relative to the span at onScaleBegin; that is why mLastScale times the factor is
        // correct.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The start value comes from the manager rather than currentScale, so a scale the manager
        // holds from elsewhere is used as the base; returning true lets the gesture proceed.
        mLastScale = drawingBoardManager.getLastScale();
        if (onScaleGestureListener != null) {
            onScaleGestureListener.onScaleBegin(mLastScale);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The final scale is stored in both places so the next gesture starts from it; the board's
        // sketchpadFaultTolerantProcessing runs before listeners hear onScaleEnd.
        mLastScale = currentScale;
        drawingBoardManager.setLastScale(currentScale);
        if (layoutDrawingBoard != null) {
            layoutDrawingBoard.sketchpadFaultTolerantProcessing();
        }
        if (onScaleGestureListener != null) {
            onScaleGestureListener.onScaleEnd(mLastScale);
        }
    }

    /**
     * Reuses one array, so each call overwrites the result of the previous one. The y value is
     * moved up by the manager's surplus fill height: screen y 400 with surplus 100 gives 300.
     */
    public int[] getCanvasPosition() {
        if (canvasLocation == null) {
            canvasLocation = new int[2];
        }
        canvasLocation[0] = 0;
        canvasLocation[1] = 0;
        getCanvasView().getLocationOnScreen(canvasLocation);
        canvasLocation[1] -= drawingBoardManager.getDrawingBoardSurplusDistanceScreenFillHeight();
        return canvasLocation;
    }

    private View getCanvasView() {
        return viewCanvas;
    }

    /**
     * Until this is set, setScale leaves the rulers untouched.
     */
    public void setViewCanvas(View viewCanvas) {
        this.viewCanvas = viewCanvas;
    }

    public View getDrawingBoardView() {
        return flDrawingBoard;
    }

}
