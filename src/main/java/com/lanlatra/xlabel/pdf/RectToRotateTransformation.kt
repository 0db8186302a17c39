package com.lanlatra.xlabel.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.jalvemex.base.ext.util.logD
import java.security.MessageDigest

/**
 * Glide transformation that first crops the incoming bitmap to rect, if one is given, and then
 * rotates the result by angle. rect is expressed in the coordinates of an image of size
 * croppingOriginalImgWidth by croppingOriginalImgHeight. It is scaled by the ratio of the actual
 * bitmap size to that size, so a rect for a 1000 px wide original, applied to a 500 px bitmap, has
 * its left of 200 mapped to 100. The disk cache key covers only angle and rect, not the original
 * dimensions. outWidth and outHeight are not used, and neither is the pool. Without a rect, the
 * whole bitmap is rotated, with bilinear filtering in both cases.
 */
class RectToRotateTransformation(private val angle: Float,
                                 private val rect: Rect?,
                                 private var croppingOriginalImgWidth: Float,
                                 private var croppingOriginalImgHeight: Float,) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("rotate${angle}_rect${rect}".toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        var croppedBitmap: Bitmap? = null
        rect?.let {
            val ratioWidth = toTransform.width / croppingOriginalImgWidth
            val ratioHeight = toTransform.height / croppingOriginalImgHeight
            "ratioW $ratioWidth , ratioH $ratioHeight".logD()
            croppedBitmap = Bitmap.createBitmap(
                toTransform, (it.left * ratioWidth).toInt(),
                (it.top * ratioHeight).toInt(),
                (it.width() * ratioWidth).toInt(),
                (it.height() * ratioHeight).toInt()
            )
        }
        val matrix = Matrix()

        matrix.postRotate(angle)

        return croppedBitmap?.let { bitmap ->
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true
            )
        } ?: run {
            Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
        }

    }
}
