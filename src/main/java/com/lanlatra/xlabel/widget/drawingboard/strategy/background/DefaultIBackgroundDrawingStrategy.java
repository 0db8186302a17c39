/*
 * Fills the whole canvas with white and ignores the board, the scale ratios and the direction.
 */
package com.lanlatra.xlabel.widget.drawingboard.strategy.background;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

public class DefaultIBackgroundDrawingStrategy implements IBackgroundDrawingStrategy {

    @Override
    public void drawBackground(Canvas canvas, ViewGroup drawingBoardView, float printScaleRatioX,
                               float printScaleRatioY, int printDirection) {
        // 绘制背景 默认白色
        canvas.drawColor(Color.WHITE);
    }
}
