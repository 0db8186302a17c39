/*
 * A boundary strategy that never crops. result returns the input bitmap with a rectangle covering
 * all of it. compute returns the same array it was given, unchanged, so the tracked boundary never
 * moves.
 */
package com.lanlatra.xlabel.widget.drawingboard.strategy.boundary;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.CanvasView;

import kotlin.Pair;

public class DefaultBoundaryStrategy implements IBoundaryStrategy {


    @Override
    public Pair<Bitmap, RectF> result(CanvasView canvasView, Bitmap bitmap, float[] defaultBoundary,
                                      DrawingBoardManager drawingBoardManager, int direction) {
        // The bitmap is neither recycled nor copied here, so the caller keeps ownership of it.
        return new Pair<>(bitmap,
                new RectF(0, 0,
                        bitmap.getWidth(),
                        bitmap.getHeight()));
    }

    @Override
    public float[] compute(CanvasView canvasView, float[] boundaryArray, float moveStartPointXToPx,
                           float moveStartPointYToPx, float moveEndPointXToPx, float moveEndPointYToPx) {
        return boundaryArray;
    }
}
