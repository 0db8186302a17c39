/*
 * Tracks the bounding box of drawn strokes in canvas pixels, then crops the rendered bitmap to
 * that box vertically only, keeping the bitmap's full width. compute widens a [startX, startY,
 * stopX, stopY] array with each move segment, stays within the canvas, and returns a new array.
 * result divides the box by the template width ratio and uses the print direction to choose which
 * pair of box edges becomes the row range. It then slices the bitmap and recycles the source.
 */
package com.lanlatra.xlabel.widget.drawingboard.strategy.boundary;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.core.math.MathUtils;

import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.CanvasView;

import kotlin.Pair;

public class EscBoundaryStrategy implements IBoundaryStrategy {

    @Override
    public float[] compute(CanvasView canvasView, float[] boundaryArray,
                           float moveStartPointXToPx, float moveStartPointYToPx,
                           float moveEndPointXToPx, float moveEndPointYToPx) {
        // 所有数据单位需要保持统一
        float boundaryStartX = boundaryArray[0];
        float boundaryStartY = boundaryArray[1];
        float boundaryStopX = boundaryArray[2];
        float boundaryStopY = boundaryArray[3];

        //分别是边界的左，上边的坐标
        if (boundaryStartX != 0) {
            if (moveStartPointXToPx >= 0) {
                boundaryStartX = Math.min(moveStartPointXToPx, boundaryStartX);
            } else if (moveEndPointXToPx > 0) {
                boundaryStartX = 0;
            }
        }
        if (boundaryStartY != 0) {
            if (moveStartPointYToPx >= 0) {
                boundaryStartY = Math.min(moveStartPointYToPx, boundaryStartY);
            } else if (moveEndPointYToPx > 0) {
                boundaryStartY = 0;
            }
        }
        int canvasWidth = canvasView.getWidth();
        int canvasHeight = canvasView.getHeight();
        // Stop edges mirror the start edges. Example: on a 300-wide canvas with stopX at 200, a
        // segment ending at x 250 gives 250, and a segment from x 280 to 320 gives 300.
        if (boundaryStopX != canvasWidth) {
            if (moveEndPointXToPx <= canvasWidth) {
                boundaryStopX = Math.max(moveEndPointXToPx, boundaryStopX);
            } else if (moveStartPointXToPx < canvasWidth) {
                boundaryStopX = canvasWidth;
            }
        }
        if (boundaryStopY != canvasHeight) {
            if (moveEndPointYToPx <= canvasHeight) {
                boundaryStopY = Math.max(moveEndPointYToPx, boundaryStopY);
            } else if (moveStartPointYToPx < canvasHeight) {
                boundaryStopY = canvasHeight;
            }
        }
        // Worked case: the boundary [100, 80, 200, 150] and a segment from (50, 90) to (250, 120)
        // on a 300x200 canvas give [50, 80, 250, 150].
        return new float[]{boundaryStartX, boundaryStartY, boundaryStopX, boundaryStopY};
    }

    @Override
    public Pair<Bitmap, RectF> result(CanvasView canvasView, Bitmap bitmap, float[] boundaryArray,
                                      DrawingBoardManager drawingBoardManager, int direction) {
        float boundaryStartX = boundaryArray[0];
        float boundaryStartY = boundaryArray[1];
        float boundaryStopX = boundaryArray[2];
        float boundaryStopY = boundaryArray[3];

        XLabelLogUtil.d("rectF defaultBoundary mm : [" + ConvertUtil.px2mm(boundaryStartX) / drawingBoardManager.getCanvasTemplateWidthRatio() + ", " +
                ConvertUtil.px2mm(boundaryStartY) / drawingBoardManager.getCanvasTemplateWidthRatio() + ", "
                + ConvertUtil.px2mm(boundaryStopX) / drawingBoardManager.getCanvasTemplateWidthRatio() + ", " + ConvertUtil.px2mm(boundaryStopY) / drawingBoardManager.getCanvasTemplateWidthRatio() + "]");
        // 默认所有边界值为画布大小 如果没有绘画过那么默认边界就是整个画布的宽高

        float defaultRight = canvasView.getHeight();
        float defaultBottom = canvasView.getWidth();

        // A box still at [width, height, 0, 0] maps here to the whole canvas, [0, 0, width,
        // height].
        float maxRight = boundaryStopX == 0 ? defaultBottom : boundaryStopX;
        float smallTop = boundaryStartY == defaultRight ? 0 : boundaryStartY;
        float maxBottom = boundaryStopY == 0 ? defaultRight : boundaryStopY;
        float smallLeft = boundaryStartX == defaultBottom ? 0 : boundaryStartX;

        // Each edge is divided by the template width ratio and truncated. With a ratio of 2, a top
        // of 75 becomes 37.
        float realLeftToMm = (int) (smallLeft / drawingBoardManager.getCanvasTemplateWidthRatio());
        float realTopToMm = (int) (smallTop / drawingBoardManager.getCanvasTemplateWidthRatio());
        float realRightToMm = (int) (maxRight / drawingBoardManager.getCanvasTemplateWidthRatio());
        float realBottomToMm = (int) (maxBottom / drawingBoardManager.getCanvasTemplateWidthRatio());

        RectF boundaryRectF;
        // Only the row range depends on the direction. At 90 the left and right edges become the
        // rows, and at 180 and 270 the rows are flipped from the bitmap height. Any other
        // direction behaves like 0.
        switch (direction) {
            case 0:
                // Rows are not clamped for 0 and 90. A range that runs past the bitmap makes
                // createBitmap throw, and the catch path is taken.
                boundaryRectF = new RectF(0, realTopToMm, bitmap.getWidth(), realBottomToMm);
                break;
            case 90:
                boundaryRectF = new RectF(0, realLeftToMm, bitmap.getWidth(), realRightToMm);
                break;
            case 180:
                // Example: a bitmap height of 400 with a top of 37 and a bottom of 120 gives rows
                // 280 to 363. The clamp keeps both rows inside the bitmap.
                boundaryRectF = new RectF(0,
                        MathUtils.clamp(bitmap.getHeight() - realBottomToMm, 0, bitmap.getHeight()),
                        bitmap.getWidth(),
                        MathUtils.clamp(bitmap.getHeight() - realTopToMm, 0, bitmap.getHeight()));
                break;
            case 270:
                boundaryRectF = new RectF(0,
                        MathUtils.clamp(bitmap.getHeight() - realRightToMm, 0, bitmap.getHeight()),
                        bitmap.getWidth(),
                        MathUtils.clamp(bitmap.getHeight() - realLeftToMm, 0, bitmap.getHeight()));
                break;
            default:
                boundaryRectF = new RectF(0, realTopToMm, bitmap.getWidth(), realBottomToMm);
                break;
        }
        XLabelLogUtil.d("Revolve rectF mm : [" + ConvertUtil.px2mm(boundaryRectF.left) + ", " +
                ConvertUtil.px2mm(boundaryRectF.top) + ", "
                + ConvertUtil.px2mm(boundaryRectF.right) + ", " + ConvertUtil.px2mm(boundaryRectF.bottom) + "]");
        try {
            // On success the caller's bitmap is recycled, so the caller must use only the returned
            // bitmap afterwards.
            Bitmap slicedBitmap = Bitmap.createBitmap(bitmap, (int) boundaryRectF.left, (int) boundaryRectF.top,
                    (int) boundaryRectF.width(), (int) boundaryRectF.height());
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return new Pair<>(slicedBitmap, boundaryRectF);
        } catch (Exception e) {
            // createBitmap throws when the rectangle leaves the bitmap or has zero width or
            // height. In that case the untouched source and a rectangle covering all of it are
            // returned.
            XLabelLogUtil.e(e.toString());
            return new Pair<>(bitmap,
                    new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        }
    }
}
