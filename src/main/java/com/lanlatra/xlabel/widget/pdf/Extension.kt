/*
 * Matrix helpers for placing images: centerFit returns a uniform fit-and-centre matrix and also
 * maps the receiver rectangle in place, while getScale reads the x scale.
 */
package com.lanlatra.xlabel.widget.pdf

import android.graphics.Matrix
import android.graphics.RectF

// matrix layout client rectFit 中心适配居中
fun RectF.centerFit(
    canvasWidth: Float,
    canvasHeight: Float,
    paddingHorizon: Float,
    paddingVertical: Float
): Matrix {
    // For example, a 200x100 rectangle at the origin on a 1000x1000 canvas with no padding gives
    // ratio 5, a size of 1000x500 and a y offset of 250.
    val ratio = Math.min(
        (canvasWidth - paddingHorizon * 2) / width(),
        (canvasHeight - paddingVertical * 2) / height()
    )
    //新的位置
    val newCenterX = (canvasWidth - width() * ratio) / 2 + left
    val newCenterY = (canvasHeight - height() * ratio) / 2 + top
    val matrix = Matrix().apply {
        postScale(ratio, ratio)
        postTranslate(newCenterX, newCenterY)
    }
    matrix.mapRect(this)
    return matrix
}

// 保证matrix 只有x y的scale的情况下 获取scale x
fun Matrix.getScale(): Float {
    val matrixValueArray = FloatArray(9)
    getValues(matrixValueArray)
    return matrixValueArray[Matrix.MSCALE_X]
}
