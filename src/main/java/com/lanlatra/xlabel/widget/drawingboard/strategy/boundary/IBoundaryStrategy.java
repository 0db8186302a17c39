package com.lanlatra.xlabel.widget.drawingboard.strategy.boundary;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.CanvasView;

import kotlin.Pair;

/**
 * 画板边界策略接口
 */
public interface IBoundaryStrategy {

    /**
     * 计算当前边界值
     * @param canvasView canvasView
     * @param boundaryArray 边界值
     * @param moveStartPointXToPx 当前绘制坐标
     * @param moveStartPointYToPx 当前绘制坐标
     * @param moveEndPointXToPx 当前绘制坐标
     * @param moveEndPointYToPx 当前绘制坐标
     * @return 当前边界
     */
    float[] compute(CanvasView canvasView, float[] boundaryArray, float moveStartPointXToPx, float moveStartPointYToPx,
                    float moveEndPointXToPx, float moveEndPointYToPx);

    /**
     * 根据绘制内容边界裁切输出图
     * @param canvasView canvasView
     * @param bitmap 初始Bitmap
     * @param boundaryArray 边界值
     * @param drawingBoardManager drawingBoardManager
     * @param direction 打印方向
     * @return 裁切后的Bitmap及裁切区域
     */
    Pair<Bitmap, RectF> result(CanvasView canvasView, Bitmap bitmap, float[] boundaryArray,
                               DrawingBoardManager drawingBoardManager, int direction);


}
