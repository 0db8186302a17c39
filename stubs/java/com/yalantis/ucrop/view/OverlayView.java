// Stand-in for uCrop's OverlayView (com.yalantis.ucrop.view): draws the crop frame over the picture,
// dims what lies outside it (as a rectangle or a circle), draws the grid and its corners, and in
// freestyle mode lets the user drag the frame's corners.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the crop frame in view coordinates and sends every change to the GestureCropImageView
 * through OverlayViewChangeListener. When the target ratio is set or a layout changes, the frame
 * is recomputed as the largest centred rectangle of that ratio. In freestyle mode only its four
 * corners can be dragged. The frame is sent again once a drag ends.
 */
public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    /** Told whenever the frame moves or changes size. */
    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF cropViewRect = new RectF();
    private final Path circlePath = new Path();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OverlayViewChangeListener listener;
    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRows = 2;
    private int gridColumns = 2;
    private float targetAspectRatio;
    private int draggedCorner = -1;
    private float lastX;
    private float lastY;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        dimmedPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setStrokeWidth(3 * density);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    public void setDimmedColor(int color) {
        dimmedPaint.setColor(color);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int rows) {
        gridRows = rows;
        invalidate();
    }

    public void setCropGridColumnCount(int columns) {
        gridColumns = columns;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Makes the largest centred frame of this width / height ratio that fits the view's padding. */
    void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (getWidth() > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && targetAspectRatio > 0) {
            setupCropBounds();
        }
    }

    private void setupCropBounds() {
        // A fixed 16 dp margin on each side is taken off, and the view's padding is ignored,
        // although uCrop fits the frame inside the padding.
        float margin = 16 * density;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        if (width <= 0 || height <= 0 || targetAspectRatio <= 0) {
            return;
        }
        float w = width;
        float h = w / targetAspectRatio;
        if (h > height) {
            h = height;
            w = h * targetAspectRatio;
        }
        float l = (getWidth() - w) / 2f;
        float t = (getHeight() - h) / 2f;
        cropViewRect.set(l, t, l + w, t + h);
        notifyRect();
        invalidate();
    }

    private void notifyRect() {
        circlePath.reset();
        circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW);
        if (listener != null) {
            listener.onCropRectUpdated(cropViewRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        canvas.save();
        if (circleDimmedLayer) {
            canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(cropViewRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(dimmedPaint.getColor());
        canvas.restore();
        if (circleDimmedLayer) {
            canvas.drawCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, framePaint);
        }
        if (showCropGrid) {
            for (int i = 1; i < gridRows + 1; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRows + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i < gridColumns + 1; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumns + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
        if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE) {
            float len = 16 * density;
            RectF r = cropViewRect;
            canvas.drawLine(r.left, r.top, r.left + len, r.top, cornerPaint);
            canvas.drawLine(r.left, r.top, r.left, r.top + len, cornerPaint);
            canvas.drawLine(r.right, r.top, r.right - len, r.top, cornerPaint);
            canvas.drawLine(r.right, r.top, r.right, r.top + len, cornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left + len, r.bottom, cornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, cornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right - len, r.bottom, cornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, cornerPaint);
        }
    }

    /** Corner under the point: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float touch = 30 * density;
        float[][] corners = {
                {cropViewRect.left, cropViewRect.top}, {cropViewRect.right, cropViewRect.top},
                {cropViewRect.right, cropViewRect.bottom}, {cropViewRect.left, cropViewRect.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touch) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (freestyleCropMode != FREESTYLE_CROP_MODE_ENABLE || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch inside the frame but away from the corners does not move the frame,
                // unlike uCrop's freestyle mode, which drags the whole frame.
                draggedCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                // touches away from the corners go on to the picture below
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner >= 0) {
                    moveCorner(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner >= 0) {
                    draggedCorner = -1;
                    notifyRect();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveCorner(float dx, float dy) {
        float min = 48 * density;
        RectF r = cropViewRect;
        if (draggedCorner == 0 || draggedCorner == 3) r.left = clamp(r.left + dx, 0, r.right - min);
        if (draggedCorner == 1 || draggedCorner == 2) r.right = clamp(r.right + dx, r.left + min, getWidth());
        if (draggedCorner == 0 || draggedCorner == 1) r.top = clamp(r.top + dy, 0, r.bottom - min);
        if (draggedCorner == 2 || draggedCorner == 3) r.bottom = clamp(r.bottom + dy, r.top + min, getHeight());
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(v, hi));
    }
}
