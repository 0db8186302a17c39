/*
 * Computes label geometry as RectF. One method gives the axis-aligned bounds of a rectangle after
 * rotation about a pivot. The others build a label's rectangle from its stored translation plus
 * padding, sized either by its layout params or by its measured view size.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;

public class LabelParameterUtil {
    /**
     * 获得一个view旋转后四个顶点的外接矩形。
     *
     * @param left    旋转前，左边顶点x
     * @param right   旋转前，右边顶点x
     * @param top     旋转前，上边顶点y
     * @param bottom  旋转前，下边顶点y
     * @param degrees 旋转角度
     * @param px      旋转轴心x
     * @param py      旋转轴心y
     * @return
     */
    public static RectF getVertex(float left, float right, float top, float bottom, int degrees, float px, float py) {
        // Rotating all four corners and taking min and max gives the bounding box. For 0..100 ×
        // 0..50 turned 90° about (50, 25), the result is (25, -25, 75, 75).
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees, px, py);
        final float[] pts = {
                left, top, right, top, right, bottom, left, bottom
        };
        matrix.mapPoints(pts);
        float mostLeft = Math.min(Math.min(pts[0], pts[2]), Math.min(pts[4], pts[6]));
        float mostTop = Math.min(Math.min(pts[1], pts[3]), Math.min(pts[5], pts[7]));
        float mostRight = Math.max(Math.max(pts[0], pts[2]), Math.max(pts[4], pts[6]));
        float mostBottom = Math.max(Math.max(pts[1], pts[3]), Math.max(pts[5], pts[7]));
        return new RectF(mostLeft, mostTop, mostRight, mostBottom);
    }

    public static RectF getLabelRect(LabelAttributeBean attributeBean, ViewGroup.LayoutParams layoutParams, float leftPadding, float topPadding) {
        float left = attributeBean.getTranslationX() + leftPadding;
        float right = left + layoutParams.width;
        float top = attributeBean.getTranslationY() + topPadding;
        float bottom = top + layoutParams.height;
        return new RectF(left, top, right, bottom);
    }

    /**
     * Measured sizes hold values only after the view has gone through a measure pass.
     */
    public static RectF getLabelRect(LabelAttributeBean attributeBean, View view, float leftPadding, float topPadding) {
        float left = attributeBean.getTranslationX() + leftPadding;
        float right = left + view.getMeasuredWidth();
        float top = attributeBean.getTranslationY() + topPadding;
        float bottom = top + view.getMeasuredHeight();
        return new RectF(left, top, right, bottom);
    }
}
