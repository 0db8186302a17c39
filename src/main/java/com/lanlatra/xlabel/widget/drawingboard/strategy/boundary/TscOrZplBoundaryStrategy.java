/*
 * Grows a stroke bounding box in canvas pixels, then crops the rendered bitmap to that box on both
 * axes. compute widens a [startX, startY, stopX, stopY] array with each move segment, limits it to
 * the canvas, and returns a new array without changing the input. result divides the box by the
 * template width ratio and rotates it into bitmap coordinates according to the print direction. It
 * then slices that region and recycles the source bitmap.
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

public class TscOrZplBoundaryStrategy implements IBoundaryStrategy {
    @Override
    public float[] compute(CanvasView canvasView, float[] boundaryArray, float moveStartPointXToPx,
                           float moveStartPointYToPx, float moveEndPointXToPx, float moveEndPointYToPx) {
        // 边界保护，保留最大边界
        float boundaryStartX = boundaryArray[0];
        float boundaryStartY = boundaryArray[1];
        float boundaryStopX = boundaryArray[2];
        float boundaryStopY = boundaryArray[3];
        // A start edge already at 0 is final. Otherwise it takes the smaller of itself and the
        // segment's start point. A segment that begins left of or above the canvas but ends inside
        // it pins the edge to 0.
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
        // A stop edge already at the canvas size is final. Otherwise it grows to the segment's end
        // point if that point is inside the canvas. A segment that crosses the far side pins the
        // edge to the canvas size, so on a 300-wide canvas a segment from x 280 to 320 gives 300.
        if (boundaryStopX != canvasView.getWidth()) {
            if (moveEndPointXToPx <= canvasView.getWidth()) {
                boundaryStopX = Math.max(moveEndPointXToPx, boundaryStopX);
            } else if (moveStartPointXToPx < canvasView.getWidth()){
                boundaryStopX = canvasView.getWidth();
            }
        }
        if (boundaryStopY != canvasView.getHeight()) {
            if (moveEndPointYToPx <= canvasView.getHeight()) {
                boundaryStopY = Math.max(moveEndPointYToPx, boundaryStopY);
            } else if (moveStartPointYToPx < canvasView.getHeight()) {
                boundaryStopY = canvasView.getHeight();
            }
        }
        // Worked case: the boundary [100, 80, 200, 150] and a segment from (50, 90) to (250, 120)
        // on a 300x200 canvas give [50, 80, 250, 150].
        return new float[]{boundaryStartX, boundaryStartY, boundaryStopX, boundaryStopY};
    }

    @Override
    public Pair<Bitmap, RectF> result(CanvasView canvasView, Bitmap bitmap, float[] boundaryArray, DrawingBoardManager drawingBoardManager, int direction) {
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

        // A box still at [width, height, 0, 0] becomes the whole canvas, [0, 0, width, height].
        float maxRight = boundaryStopX == 0 ? defaultBottom : boundaryStopX;
        float smallTop = boundaryStartY == defaultRight ? 0 : boundaryStartY;
        float maxBottom = boundaryStopY == 0 ? defaultRight : boundaryStopY;
        float smallLeft = boundaryStartX == defaultBottom ? 0 : boundaryStartX;

        // Each edge is divided by the template width ratio and truncated. With a ratio of 2, a
        // right edge of 251 becomes 125.
        float realLeftToMm = (int) (smallLeft / drawingBoardManager.getCanvasTemplateWidthRatio());
        float realTopToMm = (int) (smallTop / drawingBoardManager.getCanvasTemplateWidthRatio());
        float realRightToMm = (int) (maxRight / drawingBoardManager.getCanvasTemplateWidthRatio());
        float realBottomToMm = (int) (maxBottom / drawingBoardManager.getCanvasTemplateWidthRatio());

        RectF boundaryRectF;
        switch (direction) {
            case 0:
                // Direction 0, and any unlisted value, uses the box as is without clamping. An
                // edge beyond the bitmap makes createBitmap throw, which leads to the catch path.
                boundaryRectF = new RectF(realLeftToMm, realTopToMm, realRightToMm, realBottomToMm);
                break;
            case 90:
                // At 90, the columns run from width minus bottom to width minus top, and the box's
                // left-to-right span becomes the rows. Example: a width of 300 with a top of 37
                // and a bottom of 120 gives columns 180 to 263.
                boundaryRectF = new RectF(MathUtils.clamp(bitmap.getWidth() - realBottomToMm, 0, bitmap.getWidth()),
                        realLeftToMm,
                        MathUtils.clamp(bitmap.getWidth() - realTopToMm, 0, bitmap.getWidth()),
                        realRightToMm);
                break;
            case 180:
                // At 180, both axes are flipped. Example: a 300x400 bitmap and the box [10, 37,
                // 100, 120] give [200, 280, 290, 363].
                boundaryRectF = new RectF(MathUtils.clamp(bitmap.getWidth() - realRightToMm, 0, bitmap.getWidth()),
                        MathUtils.clamp(bitmap.getHeight() - realBottomToMm, 0, bitmap.getHeight()),
                        MathUtils.clamp(bitmap.getWidth() - realLeftToMm, 0, bitmap.getWidth()),
                        MathUtils.clamp(bitmap.getHeight() - realTopToMm, 0, bitmap.getHeight()));
                break;
            case 270:
                // At 270, the columns are the box's top-to-bottom span, and the rows run from
                // height minus right to height minus left, clamped to the bitmap.
                boundaryRectF = new RectF(realTopToMm,
                        MathUtils.clamp(bitmap.getHeight() - realRightToMm, 0, bitmap.getHeight()),
                        realBottomToMm,
                        MathUtils.clamp(bitmap.getHeight() - realLeftToMm, 0, bitmap.getHeight()));
                break;
            default:
                boundaryRectF = new RectF(realLeftToMm, realTopToMm, realRightToMm, realBottomToMm);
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
