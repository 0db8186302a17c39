/*
 * Shows a PDF in a ViewPager of pages and draws a draggable crop frame over it, with a translucent
 * mask outside the frame. load() opens the file on a single-thread render dispatcher, then on the
 * main thread computes the frame margins, clamps the frame and installs a new PdfPagerAdapter.
 * Pages are rendered on the same dispatcher and kept in a cache of at most 10 bitmaps; a white
 * placeholder is shown until a render finishes. Touch events move or resize mDrawableFloat, and
 * every dispatchDraw clamps it through configureBounds. getCurrentViewBitmap and
 * getPrintRealBitmap map the frame into page coordinates by subtracting the margins, so they
 * depend on load() having set those margins first.
 */
package com.lanlatra.xlabel.widget.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.baidu.ocr.ui.util.DimensionUtil
import com.lanlatra.xlabel.util.XlabelToastUtil as ToastUtil
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.TemplatePdfConfigBean
import com.lanlatra.xlabel.util.ConvertUtil

import java.util.concurrent.Executors

import kotlin.math.absoluteValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Of the ViewPager page callbacks, only onPageSelected does any work; it reports the newly
 * selected page and its cropped bitmap to the listeners.
 */
class PdfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,  defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * Stays null until load() succeeds; clipPreview uses null to choose EMPTY over LOADED.
     */
    var adapter: PdfPagerAdapter? = null
    private var pdfFile: String? = null
    var changeL:PdfChangeListenner ?= null

    /**
     * Set by updateDrawableFloatMargin as the gap between the view edge and the fitted page, plus
     * lineOffset and defaultMargin. configureBounds keeps the frame inside these gaps, and
     * getClipImageRect subtracts them to turn view pixels into page pixels. Both stay 0 until a
     * page size has been read.
     */
    private var mDrawableFloatTopAndBottomMargin = 0
    private var mDrawableFloatLeftAndRightMargin = 0
    private var cropWidth = 0
    private var cropHeight = 0

    private var callback: PdfViewCallback? = null
    private var clipBorderOffset: Float = 0f

    /**
     * clipPreview fills these with width and height swapped when the rotation is 90 or 270.
     */
    private var clipWidthPx: Int = 0            // 当前的打印的纸的宽
    private var clipHeightPx: Int = 0

    /**
     * Previous pointer position. ACTION_MOVE turns it into a delta, and it is reset when a gesture
     * drops back to one finger so the next delta does not jump.
     */
    private var mX_1: Float = 0.toFloat()                     //上一次触摸点的坐标
    private var mY_1: Float = 0.toFloat()

    // 多点触控时多根手指的状态
    private val STATUS_SINGLE = 1
    /**
     * Touch state machine: the first event with two or more pointers sets MULTI_START, the next
     * sets MULTI_TOUCHING, and any single-pointer event returns to SINGLE.
     */
    private val STATUS_MULTI_START = 2
    private val STATUS_MULTI_TOUCHING = 3
    private var mStatus = STATUS_SINGLE

    //定义触摸时四个边缘.
    private val EDGE_LT = 1
    /**
     * Values returned by getTouch. In ACTION_MOVE, EDGE_MOVE_OUT and EDGE_NONE match no branch, so
     * the frame stays put.
     */
    private val EDGE_RT = 2
    private val EDGE_LB = 3
    private val EDGE_RB = 4
    private val EDGE_MOVE_IN = 5
    private val EDGE_MOVE_OUT = 6
    private val EDGE_NONE = 7

    private var isTouchInSquare = true
    private var currentEdge = EDGE_NONE    //触摸点所属的边缘

    /**
     * Seed coordinates for the frame, used only when isFirst is true. A value of 0 means "use the
     * margin", or for right and bottom "view size minus the margin".
     */
    private var fTop = 2
    private var fLeft = 2
    private var fRight = 300
    private var fBottom = 300

    private val TAG = PdfView::class.java.name

    enum class RenderMode {
        None, Binarization, Dithering
    }

    /**
     * 1dp of padding passed to centerFit when the preview clip rectangle is fitted into the view.
     */
    private val paddingOfClipRect = DimensionUtil.dpToPx(1).toFloat()

    /**
     * Shared 300x300 white RGB_565 placeholder returned for uncached pages. It is never put into
     * pageCache, so clearCache and eviction never recycle it.
     */
    private val preHold = run {
        val hold = IntArray(300 * 300)
        for (index in hold.indices) {
            hold[index] = Color.WHITE
        }
        Bitmap.createBitmap(hold, 300, 300, Bitmap.Config.RGB_565)
    }

    /**
     * With SupervisorJob, one failing render or toast coroutine does not cancel the others. The
     * single-thread dispatcher runs close, load and page renders on pdfRender one at a time.
     */
    private val viewJob = SupervisorJob()
    private val viewScope = CoroutineScope(viewJob + Dispatchers.Main)
    private val renderDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher() //作用在单线程处理

    internal val pdfRender = DefaultPdfRender(this)// 核心工具类, 用于渲染
    private val animationManager = AnimationManager(this)

    /**
     * Upper bound checked by cachePage before each insert.
     */
    private val cacheSize = 10   //缓存加载过的pdf页面--bitmap
    private val pageCache = HashMap<Int, Bitmap>()
    internal var viewPager: MyViewPager = MyViewPager(context)
    /**
     * Read when a page render starts. setRenderMode clears the cache so that pages render again in
     * the new mode.
     */
    internal var renderMode = RenderMode.None
    var changeListenner:PdfChangeListenner ?= null
    var pageListener: PdfPageListener? = null
    /**
     * When true, the next configureBounds rebuilds the frame from fLeft/fTop/fRight/fBottom
     * instead of clamping the current frame. repaint sets it; load and configureBounds clear it.
     */
    internal var isFirst:Boolean = true

    /**
     * The pager fills this layout; this view receives its page-change callbacks.
     */
    init {
        viewPager.addOnPageChangeListener(this)
        addView(
            viewPager,
            LayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT))
        )
    }

    /**
     * Cancels the scope first so queued coroutines do not touch the renderer, then closes the
     * renderer and its thread, then recycles the cached bitmaps. The scope is not recreated, so
     * later load or getPreviewBitmap calls launch nothing.
     */
    override fun onDetachedFromWindow() {     //在分离窗口时调用，从此视图的窗口中分离
        super.onDetachedFromWindow()                                      //注销作用
        viewScope.cancel()
        pdfRender.close()
        renderDispatcher.close()

        clearCache()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Pages draw first. configureBounds then clamps the frame on every draw, and the DIFFERENCE
     * clip limits the color fill to the area outside the frame.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        configureBounds()
        //选框外绘制半透明遮罩
        canvas.clipRect(mDrawableFloat, Region.Op.DIFFERENCE)
        canvas.drawColor(Color.parseColor("#a04588FA"))
        canvas.save()
        canvas.restore()
        mFloatDrawable.draw(canvas)
    }
    //边框周围最小边界
    private val defaultMargin = 50  // 边框的四边 对角 边界


    /**
     * Its bounds follow mDrawableFloat through configureBounds. getTouch reads those bounds and
     * borderWidth/borderHeight to find the corner hit zones.
     */
    var mFloatDrawable :FloatDrawable = FloatDrawable(context)
    //选框的矩形区域
    var mDrawableFloat: Rect = Rect()
    fun getMDrawableFloats() : Rect {
        return mDrawableFloat
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount > 1) {
            if (mStatus == STATUS_SINGLE) {
                mStatus = STATUS_MULTI_START
            } else if (mStatus == STATUS_MULTI_START) {
                mStatus = STATUS_MULTI_TOUCHING
            }
        } else {
            // 确定是否是多点触控
            if (mStatus == STATUS_MULTI_START || mStatus == STATUS_MULTI_TOUCHING) {
                mX_1 = event.x
                mY_1 = event.y
            }
            mStatus = STATUS_SINGLE
        }
        when (event.actionMasked) {
            // Records the start point and classifies it once. That edge stays in force for every
            // following MOVE until the next DOWN or a POINTER_UP.
            MotionEvent.ACTION_DOWN -> {
                //如果触控点全部在矩形框内，可以对矩形进行移动。
                mX_1 = event.x
                mY_1 = event.y
                //判断落点是否在矩形边缘范围内，如果在，就改变currentEdge值
                currentEdge = getTouch(mX_1.toInt(), mY_1.toInt())
            }
            // Only single-pointer moves change the frame. A MULTI_START event returns early, and
            // MULTI_TOUCHING events are ignored.
            MotionEvent.ACTION_MOVE -> if (mStatus != STATUS_MULTI_TOUCHING) {        // 非多点触控状态下判断
                if (mStatus != STATUS_SINGLE) {
                    return true
                }

                // Deltas are truncated to Int while the stored point takes the exact value, so
                // sub-pixel motion is discarded. For example, a move from 100.7 to 101.2 gives
                // (0.5).toInt() = 0.
                val pXMove = (event.x - mX_1).toInt()
                val pYMove = (event.y - mY_1).toInt()
                mX_1 = event.x
                mY_1 = event.y
                if (pXMove != 0 || pYMove != 0) {
                    when (currentEdge) {
                        // Each corner moves its two adjacent edges by the delta while the opposite
                        // edges stay fixed. For example, EDGE_LT with delta (5,-3) turns
                        // (10,10,100,100) into (15,7,100,100).
                        EDGE_LT -> mDrawableFloat.set(
                            mDrawableFloat.left + pXMove, mDrawableFloat.top + pYMove,
                            mDrawableFloat.right,
                            mDrawableFloat.bottom
                        )

                        EDGE_RT -> mDrawableFloat.set(
                            mDrawableFloat.left,
                            mDrawableFloat.top + pYMove,
                            mDrawableFloat.right + pXMove, mDrawableFloat.bottom
                        )

                        EDGE_LB -> mDrawableFloat.set(
                            mDrawableFloat.left + pXMove, mDrawableFloat.top,
                            mDrawableFloat.right, mDrawableFloat.bottom + pYMove
                        )

                        EDGE_RB -> mDrawableFloat.set(
                            mDrawableFloat.left, mDrawableFloat.top,
                            mDrawableFloat.right + pXMove, mDrawableFloat.bottom + pYMove
                        )

                        // The whole frame moves only while the current point is still inside it,
                        // so dragging past the frame edge stops the move.
                        EDGE_MOVE_IN -> {

                            isTouchInSquare =
                                mDrawableFloat.contains(event.x.toInt(), event.y.toInt())
                            if (isTouchInSquare) {
                                mDrawableFloat.offset(pXMove, pYMove)
                            }
                        }
                    }


                    mDrawableFloat.sort()       //矩形各种位置,保证right > left 、 bottom > top
                    // Redraws, and dispatchDraw then clamps the new frame through configureBounds.
                    invalidate()
                }
            }
            // Lifting a secondary finger ends the edge drag; the next DOWN classifies the touch
            // again.
            MotionEvent.ACTION_POINTER_UP -> currentEdge = EDGE_NONE
        }
        return true
    }


    // 将选框限制在边距以内，首次调用时按 fLeft/fTop/fRight/fBottom 初始化选框
    internal fun configureBounds() {
        // Example: margin 50 and width 1080 allow left >= 50 and right <= 1030.
        var drawableFloatLeftAndRightMargin: Int = mDrawableFloatLeftAndRightMargin
        var drawableFloatTopAndBottomMargin: Int = mDrawableFloatTopAndBottomMargin
        // On first use a 0 seed falls back to the margin. For example, with fRight = 0, width 1080
        // and margin 80, right becomes 1000. fLeft and fTop are written back to the fields, while
        // fRight and fBottom are local copies.
        if (isFirst) {
            if (fLeft == 0)
                fLeft = drawableFloatLeftAndRightMargin
            if (fTop == 0)
                fTop = drawableFloatTopAndBottomMargin
            var fRight = this.fRight
            if (fRight == 0)
                fRight = (width - drawableFloatLeftAndRightMargin)
            var fBottom = this.fBottom
            if (fBottom == 0)
                fBottom = height - drawableFloatTopAndBottomMargin
            // Reached only when width equals the margin, which keeps the frame from having a right
            // edge at 0.
            if (fRight == 0)
                fRight = 10
            if (fBottom == 0)
                fBottom = 0
            Log.e("我的","top" + fTop + ", bottom" + fBottom)
            mDrawableFloat.set(fLeft, fTop, fRight, fBottom) //设置mDrawableFloat的坐标值
            isFirst = false
        } else {
            // The last touch point is tested against the drawable's previous bounds, because
            // setBounds runs only at the end. A frame being moved is shifted back inside and keeps
            // its size: with left -20, width 200 and margin 60, right becomes 260 and left becomes
            // 60.
            if (getTouch(mX_1.toInt(), mY_1.toInt()) == EDGE_MOVE_IN) {
                if (mDrawableFloat.left < drawableFloatLeftAndRightMargin) {
                    mDrawableFloat.right =
                        mDrawableFloat.width() + drawableFloatLeftAndRightMargin
                    mDrawableFloat.left = drawableFloatLeftAndRightMargin
                }
                if (mDrawableFloat.top < drawableFloatTopAndBottomMargin) {
                    mDrawableFloat.bottom = (mDrawableFloat.height()
                            + drawableFloatTopAndBottomMargin)
                    mDrawableFloat.top = drawableFloatTopAndBottomMargin
                }
                if (mDrawableFloat.right > width - drawableFloatLeftAndRightMargin) {
                    mDrawableFloat.left = ((width - drawableFloatLeftAndRightMargin
                            - mDrawableFloat.width()))
                    mDrawableFloat.right =
                        width - drawableFloatLeftAndRightMargin

                }
                if (mDrawableFloat.bottom > height - drawableFloatTopAndBottomMargin) {
                    mDrawableFloat.top =
                        ((height - drawableFloatTopAndBottomMargin
                                - mDrawableFloat.height()))
                    mDrawableFloat.bottom = (height - drawableFloatTopAndBottomMargin)
                }
                mDrawableFloat.set(
                    mDrawableFloat.left, mDrawableFloat.top,
                    mDrawableFloat.right, mDrawableFloat.bottom
                )
            } else {

                // A frame being resized is trimmed. Because width() and height() are read after
                // right or bottom is reassigned, left and top come out unchanged, so each
                // out-of-range edge is simply pulled in.
                if (mDrawableFloat.left < drawableFloatLeftAndRightMargin) {
                    mDrawableFloat.left = drawableFloatLeftAndRightMargin
                }
                if (mDrawableFloat.top < drawableFloatTopAndBottomMargin) {
                    mDrawableFloat.top = drawableFloatTopAndBottomMargin
                }
                if (mDrawableFloat.right > width - drawableFloatLeftAndRightMargin) {
                    mDrawableFloat.right = width - drawableFloatLeftAndRightMargin
                    mDrawableFloat.left = (mDrawableFloat.right
                            - mDrawableFloat.width())
                }
                if (mDrawableFloat.bottom > height - drawableFloatTopAndBottomMargin) {
                    mDrawableFloat.bottom = height - drawableFloatTopAndBottomMargin
                    mDrawableFloat.top = (mDrawableFloat.bottom
                            - mDrawableFloat.height())
                }
                mDrawableFloat.set(
                    mDrawableFloat.left, mDrawableFloat.top,
                    mDrawableFloat.right, mDrawableFloat.bottom
                )
            }
        }

        // Keeps the drawn frame and getTouch's hit zones in line with mDrawableFloat.
        mFloatDrawable.setBounds(mDrawableFloat)
    }



    // 判断用户触摸屏幕时的位置 获取当前触摸的是哪个角点
    fun getTouch(eventX: Int, eventY: Int): Int {
        val rect = mFloatDrawable.bounds
        val bw = mFloatDrawable.borderWidth
        val bh = mFloatDrawable.borderHeight
        //左上角
        if (rect.left <= eventX && eventX < rect.left + bw && rect.top <= eventY && eventY < rect.top + bh) {
            return EDGE_LT
            //右上角
        } else if (rect.right - bw <= eventX && eventX < rect.right && rect.top <= eventY && eventY < rect.top + bh) {
            return EDGE_RT
            //左下角
        } else if (rect.left <= eventX && eventX < rect.left + bw && rect.bottom - bh <= eventY && eventY < rect.bottom) {
            return EDGE_LB
            //右下角
        } else if (rect.right - bw <= eventX && eventX < rect.right && rect.bottom - bh <= eventY && eventY < rect.bottom) {
            return EDGE_RB
            //方框内
        } else if (rect.contains(eventX, eventY)) {
            return EDGE_MOVE_IN
        }
        return EDGE_MOVE_OUT
    }




    internal fun cachePage(page: Int, bitmap: Bitmap) {      //用来缓存pdf的每一页
        // 缓存已满时移除距离当前页最远的一页
        if (pageCache.size >= cacheSize) {
            // Int.MIN_VALUE.absoluteValue overflows back to Int.MIN_VALUE, so any distance beats
            // the start value. The loop then keeps the largest distance, and the first key on
            // ties. Example: keys 0..9 and page 12 give distances 12..3, so page 0 is recycled and
            // removed.
            var minDistance = Int.MIN_VALUE.absoluteValue
            var removePage = 0
            for (key: Int in pageCache.keys) {
                val distance = (key - page).absoluteValue
                if (minDistance < distance) {
                    minDistance = distance
                    removePage = key
                }
            }
            pageCache.remove(removePage)?.recycle()
        }
        // Keys come straight from getPreviewBitmap, so a request for page -1 is cached under -1.
        pageCache.put(page, bitmap)
    }

    /**
     * Recycles every cached bitmap that is not already recycled; used on detach and when the
     * render mode changes.
     */
    private fun clearCache() {
        for (bitmap in pageCache.values) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        pageCache.clear()
    }

    /**
     * Starts at PREVIEW, and changes only through changeState.
     */
    private var mState = STATE.PREVIEW
    private var clipRect4Preview = RectF()
    /**
     * Built by clipPreview and passed with the crop rectangle to the current page view's
     * clipImage.
     */
    private val clipRect4PreviewMatrix = Matrix()
    private var clipRect4PreviewWithOffsetFix = RectF()
    /**
     * Holds a copy of the current page's image matrix, taken by clip() and applied to every page.
     */
    private var targetMatrix = Matrix()

    enum class STATE {
        EMPTY, // 初始态
        LOADED,
        PREVIEW, // 预览裁切
        CLIPED,

    }

    /**
     * Notifies the callback on every call, even when the state does not change.
     */
    private fun changeState(state: STATE) {
        mState = state
        callback?.onStateChange(mState)
    }

    fun setClipRectAnimation(value: Float) {
        clipBorderOffset = value
        invalidate()
    }

    fun registerCallback(c: PdfViewCallback) {
        this.callback = c
    }

    interface PdfViewCallback {
        fun onStateChange(state: STATE)
    }

    /**
     * 对 PdfView 的预览区域进行裁切预览
     *
     * @param widthPx  裁切宽度
     * @param heightPx 裁切高度
     * @param rotation 旋转角度
     */
    fun clipPreview(enable: Boolean, widthPx: Int, heightPx: Int, rotation: Int) {
        // 裁切还原
        if (!enable || width <= 0 || height <= 0) {
            // With clipping off, or before layout (zero size), animations stop, the state falls
            // back to EMPTY or LOADED depending on whether a file is loaded, and pages are resized
            // with a null matrix.
            animationManager.stopAll()
            if (adapter == null) {
                changeState(STATE.EMPTY)
            } else {
                changeState(STATE.LOADED)
            }
            adapter?.resizeAllPage(null)
            invalidate()
            return
        }
        //  裁切预览
        if (rotation == 90 || rotation == 270) {
            // 旋转了90或270度, 裁切时交换高宽数据
            this.clipWidthPx = heightPx
            // Example: a 400x300 clip at rotation 90 gives clipWidthPx 300 and clipHeightPx 400.
            this.clipHeightPx = widthPx
        }else {
            this.clipWidthPx = widthPx
            this.clipHeightPx = heightPx
        }
        // The clip rectangle sits at the origin. The matrix is reset and then set to the centerFit
        // of that rectangle into the view with 1dp padding on each side.
        this.clipRect4Preview.set(0f, 0f, clipWidthPx.toFloat(), clipHeightPx.toFloat())
        this.clipRect4PreviewMatrix.reset()
        this.clipRect4PreviewMatrix.postConcat(
            clipRect4Preview.centerFit(
                this.width.toFloat(), this.height.toFloat(), paddingOfClipRect, paddingOfClipRect
            )
        )

        // clipRectWithOffsetFix 此处偏移量为0
        clipRect4PreviewWithOffsetFix.left =
            if (rotation == 270) clipRect4Preview.left + 0 else clipRect4Preview.left.toFloat()
        clipRect4PreviewWithOffsetFix.top =
            if (rotation == 180) clipRect4Preview.top + 0 else clipRect4Preview.top.toFloat()
        clipRect4PreviewWithOffsetFix.right =
            if (rotation == 90) clipRect4Preview.right - 0 else clipRect4Preview.right.toFloat()
        clipRect4PreviewWithOffsetFix.bottom =
            if (rotation == 0) clipRect4Preview.bottom - 0 else clipRect4Preview.bottom.toFloat()
        // The crop animation starts before the state becomes PREVIEW, then every page is resized.
        animationManager.startCropAnimation()
        changeState(STATE.PREVIEW)
        adapter?.resizeAllPage(null)
        invalidate()
    }

    /**
     * 将当前页面的图片矩阵应用到所有页面。
     */
    fun clip() {
        // Does nothing when the adapter has no current view. postConcat on a reset matrix copies
        // the values, so later changes to the page's matrix do not affect targetMatrix.
        val currentView = (adapter?.currentView)
        if (currentView != null) {
            targetMatrix.reset()
            targetMatrix.postConcat(currentView.getImageMatrix())
            animationManager.stopAll()
            adapter?.resizeAllPage(targetMatrix)
            invalidate()
            changeState(STATE.CLIPED)
        }
    }

    fun getState() = mState

    fun getTargetMatrix() = targetMatrix

    @JvmOverloads
    fun repaint(left: Int, right: Int, top: Int, bottom: Int, invali:Boolean = true) {
        // Parameters run left, right, top, bottom, unlike initWidthAndHeigh. Setting isFirst makes
        // the next configureBounds rebuild the frame from these values. With invali false the
        // rebuild waits for the next draw.
        isFirst = true
        fTop = top
        fLeft = left
        fBottom = bottom
        fRight = right
        if(invali)
            invalidate()
    }

    fun getPdfFile(): String? = pdfFile

    fun setPdfFile(file: String) {
        pdfFile = file
    }

    /**
     * Leaves isFirst alone, so these values shape the frame only if a rebuild is still pending.
     */
    fun initWidthAndHeigh(top: Int, left: Int, right: Int, bottom: Int){
        fTop = top
        fLeft = left
        fRight = right
        fBottom = bottom
    }

    fun load(file: String){
        // The cache is emptied without recycling. The coroutine closes the previous document
        // before loading, on the render thread.
        pageCache.clear()
        viewScope.launch(renderDispatcher) {
            // 关闭上次渲染
            pdfRender.close()
            try {
                // pdfFile changes only on success. The UI work switches to Main because it touches
                // views and the adapter.
                if (pdfRender.load(file)) {
                    pdfFile = file
                    withContext(Dispatchers.Main) {
                        pageCache.clear()
                        // 更新边框的边距
                        updateDrawableFloatMargin()
                        // Clearing isFirst makes configureBounds clamp the existing frame to the
                        // new margins rather than rebuild it from the seeds.
                        isFirst = false
                        // 更新边框的四个边的坐标
                        configureBounds()
                        adapter = PdfPagerAdapter(this@PdfView)
                        viewPager.adapter = adapter
                        pageListener?.onSetupView(this@PdfView)
                    }
                }else{
                    // A false result and an exception both show the same toast, posted to the
                    // Main-bound scope.
                    viewScope.launch {
                        ToastUtil.show(R.string.pdf_no_permission)
                    }
                }
            }catch (e:Exception){
                e.message
                // 切回主线程显示提示
                viewScope.launch {
                    ToastUtil.show(R.string.pdf_no_permission)
                }
            }
        }
    }

    // 按第一页的尺寸计算选框到控件边缘的边距
    internal fun updateDrawableFloatMargin() {
        // Example: a 1080x1800 view with lineOffset 0 gives a display area of 980x1700. A 595x842
        // page gives scale = min(1.647, 2.019) = 1.647, so the page is drawn about 1387 high. The
        // top and bottom margin is (1700-1387)/2 + 50 = 206, and the left and right margin is 0 +
        // 50 = 50.
        try {
            val pageSize = pdfRender.getPageSize(0)
            val pageWidth = pageSize.width.toFloat()
            val pageHeight = pageSize.height.toFloat()
            val displayWidth = getPdfEffectiveDisplayWidth()
            val displayHeight = getPdfEffectiveDisplayHeight()
            // Before a valid page size or layout, the previous margins are kept.
            if (pageWidth <= 0f || pageHeight <= 0f || displayWidth <= 0 || displayHeight <= 0) {
                return
            }
            val scale = Math.min(displayWidth / pageWidth, displayHeight / pageHeight)
            mDrawableFloatTopAndBottomMargin = ((displayHeight - pageHeight * scale) * 0.5).toInt() +
                    mFloatDrawable.lineOffset.toInt() + defaultMargin
            mDrawableFloatLeftAndRightMargin = ((displayWidth - pageWidth * scale) * 0.5).toInt() +
                    mFloatDrawable.lineOffset.toInt() + defaultMargin
            Log.e(
                "pdfclip",
                "mDrawableFloatTopAndBottomMargin - " + mDrawableFloatTopAndBottomMargin +
                        " ，mDrawableFloatLeftAndRightMargin - " + mDrawableFloatLeftAndRightMargin
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 未缓存时先返回占位图，后台渲染完成后刷新页面
    fun getPreviewBitmap(page: Int): Bitmap {
        // Page -1 renders the current pager item but is cached under -1. Each call made while a
        // page is uncached starts its own render job. Once the render is cached,
        // notifyDataSetChanged lets the adapter ask again and get the real bitmap.
        return pageCache[page] ?: preHold.also {
            viewScope.launch(renderDispatcher) {
                val pageNumber = if (page == -1) viewPager.currentItem else page
                val bitmap = pdfRender.getPageWithSizeAndMode(
                    pageNumber, getPdfEffectiveDisplayWidth(), getPdfEffectiveDisplayHeight(), null, renderMode
                )
                if (bitmap != null) {
                    withContext(Dispatchers.Main) {
                        cachePage(page, bitmap)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Crops the current page through its view's clipImage, using the frame rectangle in page
     * coordinates and the preview matrix. Returns null when there is no current view or the crop
     * fails.
     */
    fun getCurrentViewBitmap() = kotlin
        .run {
            val currentView =  (adapter?.currentView)
            val clipRect = getClipImageRect()
            Log.e("pdfclip", "clipRect -> "+clipRect.left+","+clipRect.top+","+clipRect.right+","+clipRect.bottom)

            if (currentView != null) {
                val bitmap: Bitmap? =
                    currentView.clipImage(clipRect, clipRect4PreviewMatrix)
                if (bitmap == null) {
                    return@run null
                } else {
                    bitmap
                }
            } else {
                null
            }
        }

    /**
     * Maps the frame into page pixels by subtracting the margins, clamps left and top at 0, and
     * keeps at least 1px in each direction. Example: frame (100,300,500,900) with margins 50/206
     * gives (50,94,450,694).
     */
    private fun getClipImageRect(): RectF {
        val left = Math.max(0.0F, (mDrawableFloat.left - mDrawableFloatLeftAndRightMargin).toFloat())
            .toInt()
        val top = Math.max(0.0F, (mDrawableFloat.top - mDrawableFloatTopAndBottomMargin).toFloat())
            .toInt()
        val right = Math.max(
            (left + 1).toFloat(),
            (mDrawableFloat.right - mDrawableFloatLeftAndRightMargin).toFloat()
        ).toInt()
        val bottom = Math.max(
            (top + 1).toFloat(),
            (mDrawableFloat.bottom - mDrawableFloatTopAndBottomMargin).toFloat()
        ).toInt()
        return RectF(
            left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()
        )
    }

    /**
     * 需要注意的是。
     * 第一时间只有 仿真图片尺寸，和打印尺寸。
     * 与实际渲染分辨率无关。
     * 预览图始终都是按照当前分辨率渲染
     * 切裁区域也是以预览图为基准的。
     * 获取需要打印的图片时，先按倍数放大裁切区域，再绘制到打印尺寸的图片上。
     *
     * @param templateConfig 仿真模版
     * @param widthRatio     支持打印的最大宽度的放大倍数
     * @param heightRatio    支持打印的最大高度的放大倍数
     * @param leftSpaceP     打印纸左边距
     * @param topSpaceP      打印纸上边距
     * @param cutHeight      每段图片的最大高度
     */
    fun getPrintRealBitmap(
        templateConfig: TemplatePdfConfigBean,
        widthRatio: Float,
        heightRatio: Float,
        leftSpaceP: Float,
        topSpaceP: Float,
        cutHeight: Int,
    ): List<Bitmap>? {
        val pdfRender = pdfRender ?: return null
        val pageNumber = viewPager.currentItem
        // The crop rectangle is multiplied by the same factor passed to the renderer, so it lines
        // up with the pixels of the enlarged page bitmap.
        val dpi = 5
        val clipRect = getClipImageRect()

        val currentItemView = (adapter?.currentView)
        val currentItemBitmap =
            pdfRender.getPrintOriginalPdfBitmap(pageNumber, currentItemView!!.width, currentItemView!!.height, dpi)
        if (currentItemBitmap == null) return null
        //将裁切后的图片放大到真实打印像素
        val realClipRect = run {
            RectF(
                clipRect.left * dpi, clipRect.top * dpi,
                clipRect.right * dpi, clipRect.bottom * dpi
            )
        }
        Log.e("pdfclip", "裁切 -- " + realClipRect.left +","+realClipRect.top+","+realClipRect.right+","+realClipRect.bottom )
        Log.e("pdfclip", "ratio -- " + widthRatio +","+heightRatio)
        Log.e("pdfclip", "spaceP -- "+leftSpaceP +","+ topSpaceP)
        Log.e("pdfclip", "currentItemBitmap -- "+currentItemBitmap.width +","+currentItemBitmap.height)


        val resultList = mutableListOf<Bitmap>()
        //将当前页面写入打印的图片
        val printBitmapWidth = ConvertUtil.mm2px(templateConfig.width)
        val printBitmapHeight = ConvertUtil.mm2px(templateConfig.height)
        Log.e("pdfclip", "printBitmap -- "+printBitmapWidth +","+ printBitmapHeight.toInt())
        val rotate = templateConfig.printDirection.toFloat()

        // Example: a clip of 400x600 becomes 2000x3000 real pixels. A print of 800x1200 at ratio 1
        // gives scaleW = scaleH = 0.4. At 90 or 270 degrees, the clip width is fitted to the print
        // height instead.
        val scaleW: Float
        val scaleH: Float

        //打印方向为90或270度时，宽高互换计算缩放比例
        if (rotate != 90f && rotate != 270f) {

             scaleW = (printBitmapWidth / realClipRect.width()) * widthRatio
             scaleH = (printBitmapHeight / realClipRect.height()) * heightRatio
        } else {

            scaleW = (printBitmapHeight / realClipRect.width()) * heightRatio
            scaleH = widthRatio * (printBitmapWidth / realClipRect.height())
        }

        Log.e("pdfclip", "scale -- " + scaleW +"," + scaleH)

        //一共要画几段图片cutHeight为切割的最大长度
        var devHeight = Math.min(cutHeight, printBitmapHeight.toInt())

        //填充具体容器中每块需要截取的具体长度
        var cutHeightArr: MutableList<Float> = arrayListOf();
        var a = 0
        while(a < printBitmapHeight){
            val j: Int = a + devHeight;
            var cutH = Math.min(j,printBitmapHeight.toInt()) - a;
            cutHeightArr.add(cutH.toFloat());
            a = j;
        }

        var cutHeights = 0f;
        //获取每段图片
        for (item in cutHeightArr) {
            // Each strip is full print width with its own height, filled white before drawing.
            val pBitmap = Bitmap.createBitmap(printBitmapWidth, item.toInt(), Bitmap.Config.ARGB_8888)

            // Moves the clip's top-left corner to the origin. Each branch then centers the scaled
            // clip, adds the paper margins and subtracts the rows already used by earlier strips.
            // For example, the second strip at 0 degrees draws 500 rows higher. The offsets apply
            // after the rotation, which is why the 90, 180 and 270 cases subtract the print width
            // or height.
            var translateX = -realClipRect.left * scaleW
            var translateY = -realClipRect.top * scaleH

            val x: Float
            val y: Float

            if (rotate == 90f) {
                x = translateX + (printBitmapHeight - realClipRect.width() * scaleW)/2 + topSpaceP - cutHeights;
                y =   translateY + (printBitmapWidth - realClipRect.height()*scaleH)/2  - printBitmapWidth - leftSpaceP
            } else if (rotate == 180f) {
                x = translateX + (printBitmapWidth - realClipRect.width() * scaleW)/2  - printBitmapWidth  - leftSpaceP  ;
                y =  translateY + (printBitmapHeight - realClipRect.height()*scaleH)/2  - printBitmapHeight - topSpaceP + cutHeights
            } else if (rotate == 270f) {
                x = translateX + (printBitmapHeight - realClipRect.width() * scaleW)/2  - printBitmapHeight  - topSpaceP + cutHeights;
                y = translateY + (printBitmapWidth - realClipRect.height()*scaleH)/2  + leftSpaceP
            } else {
                x = translateX + (printBitmapWidth - realClipRect.width() * scaleW)/2  + leftSpaceP
                y =   translateY + (printBitmapHeight - realClipRect.height()*scaleH)/2 + topSpaceP - cutHeights
            }

            // 打印方向
            Log.e("pdfclip", "translate -> " + x +" , "+ y)

            val cBitmap = Canvas(pBitmap);
            cBitmap.drawColor(Color.WHITE);

            cBitmap.save()
            // Order matters: rotate, then translate, then scale, so the clip and drawing below use
            // page-bitmap pixels and realClipRect limits the output to the crop.
            cBitmap.rotate(rotate)
            cBitmap.translate(x, y)
            cBitmap.scale(scaleW, scaleH)
            cBitmap.clipRect(realClipRect)
            cBitmap.drawBitmap(currentItemBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
            cBitmap.restore()
              // Advances by the full strip height; only the last strip is shorter, so the uneven
              // step never affects a later strip.
              cutHeights = cutHeights + devHeight;

            resultList.add(pBitmap)
        }

        // 释放内存
        if (!currentItemBitmap.isRecycled) {
            currentItemBitmap.recycle()
        }

            return resultList
    }

    private val paint = Paint()

    fun getPageCount() = pdfRender.getPageCount()

    fun getCurrentPage() = viewPager.currentItem

    fun setOnPageListener(l: PdfPageListener) {
        this.pageListener = l
    }

    fun setOnChangeListenner(l: PdfChangeListenner){
        this.changeListenner = l

    }

    /**
     * Sends the cropped bitmap of the current view, which may be null, together with the position.
     */
    override fun onPageSelected(position: Int) {
        changeListenner?.onPage(position,getCurrentViewBitmap())
        pageListener?.onPageSelected(position)

    }

    fun scrollToPage(page: Int,animation:Boolean) {
        viewPager.setCurrentItem(page,animation)
    }

    /**
     * ViewPager clamps the target index, so at the first or last page these calls stay in place.
     */
    fun prevPage() {
            viewPager.setCurrentItem(viewPager.currentItem - 1,true)
    }

    fun nextPage() {
            viewPager.setCurrentItem(viewPager.currentItem + 1,true)

    }

    /**
     * A repeated mode is ignored. Otherwise the cached bitmaps are recycled and the pages render
     * again through getPreviewBitmap with the new mode.
     */
    fun setRenderMode(mode: RenderMode) {
        if (mode != renderMode) {
            renderMode = mode
            clearCache()
            adapter?.notifyDataSetChanged()
        }
    }

    // 获取真实显示标签的宽
    internal fun getPdfEffectiveDisplayWidth() =
        (width - mFloatDrawable.lineOffset * 2 - defaultMargin * 2).toInt()


    internal fun getPdfEffectiveDisplayHeight() =
        (height - mFloatDrawable.lineOffset * 2 -  defaultMargin * 2).toInt()

}
