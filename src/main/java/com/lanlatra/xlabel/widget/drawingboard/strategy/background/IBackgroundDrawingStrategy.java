package com.lanlatra.xlabel.widget.drawingboard.strategy.background;

import android.graphics.Canvas;
import android.view.ViewGroup;

/**
 * 画板背景绘制策略接口：包括默认绘制背景策略和可定制化绘制策略
 */
public interface IBackgroundDrawingStrategy {

    /**
     * 绘制背景图
     */
    void drawBackground(Canvas canvas, ViewGroup drawingBoardView, float printScaleRatioX,
                        float printScaleRatioY, int printDirection);
}
