/*
 * Shows a drawable through a single Matrix, scaleMatrix, that is pushed with imageMatrix because
 * scaleType is MATRIX. onSizeChanged fits and centres the image into that matrix, and pinch
 * scaling posts further scales onto it. A matrix given to setFixedSize replaces the mapping and
 * clears editabel; that flag decides whether resizes refit the image and whether pinches start.
 * clipImage copies a rectangle of what the view draws into a new bitmap.
 */
package com.lanlatra.xlabel.widget.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.lanlatra.xlabel.util.DisplayUtil
import kotlin.math.sqrt

class EditableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),
    View.OnTouchListener,
    ScaleGestureDetector.OnScaleGestureListener {
    private val TAG: String = EditableImageView::class.java.name
    private val scaleMatrix: Matrix = Matrix()
    private val matrixValue = FloatArray(9)

    private var PADDINGDRAWABLE = 0f

    private val scaleGestureDetector: ScaleGestureDetector

    private val mTouchSlop: Int

    private var movePointCount = 0
    private var canMove = false
    private var moveStartX = 0f
    private var moveStartY = 0f
    private var editabel = false

    init {
        scaleGestureDetector = ScaleGestureDetector(context, this)
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        editabel = true
        scaleType = ImageView.ScaleType.MATRIX
        setOnTouchListener(this)
    }

    /**
     * Halves the mapping about the origin, then shifts it by 13% of the screen width and 8.5% of
     * its height, which is 140.4 and 163.2 px on a 1080x1920 screen. Only scaleMatrix changes
     * here; nothing assigns imageMatrix.
     */
    fun changScale() {
        val displayMetrics = DisplayUtil.getScreen(context)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        scaleMatrix.postScale(0.5f, 0.5f)
        scaleMatrix.postTranslate(screenWidth * 0.13f, screenHeight * 0.085f)
    }

    // 不处理触摸事件
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Pulls the image back once it has drifted more than halfway past an edge, using the integer
     * half of the view size. With width 1000, an image at 700..1300 moves by -200 to 500..1100.
     * The vertical axis works the same way.
     */
    private fun checkBorder() {
        val xTranslate: Float
        val yTranslate: Float
        val rectF = getCurrentPosition()
        if (rectF.right > width && rectF.left > width / 2) {
            xTranslate = width / 2 - rectF.left
        } else if (rectF.left < 0 && rectF.right < width / 2) {
            xTranslate = width / 2 - rectF.right
        } else {
            xTranslate = 0f
        }
        if (rectF.top < 0 && rectF.bottom < height / 2) {
            yTranslate = height / 2 - rectF.bottom
        } else if (rectF.bottom > height && rectF.top > height / 2) {
            yTranslate = height / 2 - rectF.top
        } else {
            yTranslate = 0f
        }
        scaleMatrix.postTranslate(xTranslate, yTranslate)
        imageMatrix = scaleMatrix
    }

    /**
     * On an axis where the image is smaller than the view, it is centred. With width 1000, an
     * image at 200..600 moves by 100 to 300..700. When the image is wider, a gap on the left moves
     * it by -left, and a gap on the right overrides that with width - right.
     */
    private fun fillAndCenterImage() {
        var xTranslate: Float
        var yTranslate = 0f
        val rectF = getCurrentPosition()
        if (rectF.width() > width) {
            xTranslate = if (rectF.left > 0) -rectF.left else 0f
            if (rectF.right < width) {
                xTranslate = width - rectF.right
            }
        } else {
            xTranslate = (width * 0.5 - rectF.right + rectF.width() * 0.5).toFloat()
        }
        if (rectF.height() > height) {
            if (rectF.top > 0) {
                yTranslate = -rectF.top
            }
            if (rectF.bottom > height) {
                yTranslate = height - rectF.bottom
            }
        } else {
            yTranslate = (height * 0.5 - rectF.bottom + rectF.height() * 0.5).toFloat()
        }
        scaleMatrix.postTranslate(xTranslate, yTranslate)
    }

    /**
     * Maps the drawable's intrinsic bounds through scaleMatrix to get the image's current
     * rectangle in view coordinates; a drawable must be set.
     */
    private fun getCurrentPosition(): RectF {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val rectF = RectF(0f, 0f, intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
        scaleMatrix.mapRect(rectF)
        return rectF
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Fit and centre are post-concatenated onto the matrix, which is reset first on any size
        // change after the first; a fixed matrix is applied as it stands.
        if (editabel) {
            if (oldw != 0 || oldh != 0) {
                scaleMatrix.reset()
            }
            val drawableRec = RectF(
                0f,
                0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )
            // centerFit also rewrites drawableRec in place to the fitted rectangle, but only the
            // returned matrix is used here.
            val centerFitMatrix = drawableRec.centerFit(
                w.toFloat(),
                h.toFloat(),
                PADDINGDRAWABLE,
                PADDINGDRAWABLE
            )
            scaleMatrix.postConcat(centerFitMatrix)
        }
        imageMatrix = scaleMatrix
    }

    /**
     * The touch slop is halved with integer division. With a slop of 16, a move of (6, 8) has
     * distance 10 and passes, provided editing is on.
     */
    private fun checkMove(moveX: Float, moveY: Float): Boolean {
        return sqrt((moveX * moveX + moveY * moveY).toDouble()) >= mTouchSlop / 2 && editabel
    }

    /**
     * scaleFactor is relative to the previous event, so posting it each time compounds the zoom:
     * factors of 1.1 then 1.1 give 1.21.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // getValues 用来拿缩放比例的参数 因为调用onScale的时候 需要对模板进行矩阵缩放
        scaleMatrix.getValues(matrixValue)
        val matrixScale = matrixValue[Matrix.MSCALE_X]
        //新的scale因子 距离上次分母distance的变化而变化 背离松手归1
        val newMScale = detector.scaleFactor
        // 实时最新的矩阵 需要以新的新的焦点向缩放
        scaleMatrix.postScale(newMScale, newMScale, detector.focusX, detector.focusY)
        imageMatrix = scaleMatrix
        return true
    }

    /**
     * Returning editabel means a fixed matrix stops pinch scaling from starting.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return editabel
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    /**
     * Returns null before layout. Otherwise it draws the whole view shifted by the rectangle's
     * top-left, so rectF is read in view coordinates. For example, rectF 100,50..400,250 gives a
     * 300x200 bitmap with view point (100,50) at its origin.
     */
    fun clipImage(rectF: RectF, clipRect4PreviewMatrix: Matrix): Bitmap? {
        return if (width == 0 || height == 0) {
            null
        } else {
            val originPageBitmap = Bitmap.createBitmap(
                rectF.width().toInt(),
                rectF.height().toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(originPageBitmap)
            canvas.save()
            canvas.translate(-rectF.left, -rectF.top)
            canvas.clipRect(rectF)
            draw(canvas)
            canvas.restore()
                originPageBitmap
        }
    }

    /**
     * 给定校正原 使用已有的固定大小api
     * @param matrix 固定原 为null时恢复可编辑
     */
    fun setFixedSize(matrix: Matrix?) {
        // A non-null matrix replaces the mapping outright and freezes it. Null only re-enables
        // editing and keeps the current matrix.
        matrix?.apply {
            scaleMatrix.reset()
            scaleMatrix.postConcat(this)
            imageMatrix = scaleMatrix
            editabel = false
        } ?: kotlin.run { editabel = true }
    }
}
