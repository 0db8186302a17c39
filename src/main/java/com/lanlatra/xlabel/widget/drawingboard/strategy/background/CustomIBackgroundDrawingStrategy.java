/*
 * Draws the drawing board's first CanvasView child onto the given canvas as the background. The
 * view is scaled by the print ratios, centred, and rotated by the print direction around the
 * canvas centre. When no such child exists, the canvas is left untouched.
 */
package com.lanlatra.xlabel.widget.drawingboard.strategy.background;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.xlabel.widget.drawingboard.CanvasView;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;

public class CustomIBackgroundDrawingStrategy implements IBackgroundDrawingStrategy {

    @Override
    public void drawBackground(Canvas canvas, ViewGroup drawingBoardView, float printScaleRatioX,
                               float printScaleRatioY, int printDirection) {
        View view = findCustomBackgroundView(drawingBoardView);
        if (view != null) {
            int targetWidth = (int) (view.getWidth() * printScaleRatioX);
            int targetHeight = (int) (view.getHeight() * printScaleRatioY);
            canvas.save();
            // The rotation comes first, so the translate and scale that follow act in the rotated
            // frame. The save and restore calls keep these transforms from affecting later
            // drawing. Example: a 400x300 canvas, a 200x100 view and ratios of 1.5 give a 300x150
            // target and a translation of (50, 75).
            canvas.rotate(printDirection, canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.translate((canvas.getWidth() - targetWidth) / 2,
                    (canvas.getHeight() - targetHeight) / 2);
            canvas.scale(printScaleRatioX, printScaleRatioY);
            view.draw(canvas);
            canvas.restore();
        }
    }

    private View findCustomBackgroundView(ViewGroup drawingBoardView) {
        int count = drawingBoardView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = drawingBoardView.getChildAt(i);
            if (child == null) {
                continue;
            }
            // Control views are skipped before the CanvasView test, so a child that is both kinds
            // is never chosen.
            if (child instanceof LabelBaseControlView) {
                continue;
            }
            if (child instanceof CanvasView) {
                return child;
            }
        }
        return null;
    }
}
