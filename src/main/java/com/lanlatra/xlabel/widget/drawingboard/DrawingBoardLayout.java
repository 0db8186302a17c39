/*
 * Hosts the label-editing board. An inflated layout holds a movable inner board container, two
 * rulers and a dot overlay. This view pans the container when the user drags, pulls it back toward
 * the screen edges on release, and keeps the rulers lined up with the canvas view on screen.
 * Labels and the canvas view come in through addView, which wires labels to the shared receive
 * handler and undo stack and records where the canvas sits inside the board. Editing commands
 * arrive through the receive-event interface and go to an update handler that exists only after
 * setDrawingBoardManagerAndStackUtil runs; until then those forwarders do nothing and return null
 * or false. The remaining methods walk the board's children to render labels into a print bitmap,
 * collect material paths, count types and selections, and move one selected label between label
 * layers.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.xlabel.databinding.LayoutCanvasBinding;
import com.lanlatra.xlabel.listenner.drawingboard.DrawingBoardReceiveChildViewEventImpl;
import com.lanlatra.xlabel.listenner.drawingboard.DrawingBoardUpdateChildViewEventImpl;
import com.lanlatra.xlabel.listenner.drawingboard.OnDrawingBoardReceiveEvent;
import com.lanlatra.xlabel.listenner.drawingboard.OnDrawingBoardUpdateEvent;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardBitmapStrategyUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.TemplateDataSaveHelp;
import com.lanlatra.xlabel.widget.drawingboard.stack.StackUtil;
import com.lanlatra.xlabel.widget.drawingboard.strategy.boundary.IBoundaryStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kotlin.Pair;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Touch handling is split in three. dispatchTouchEvent decides when the parent may take the
 * gesture. onInterceptTouchEvent takes a drag away from child views once it passes the touch slop.
 * onTouchEvent turns that drag into translation of the board container.
 */
public class DrawingBoardLayout extends FrameLayout implements OnDrawingBoardReceiveEvent {
    private static final String TAG = DrawingBoardLayout.class.getSimpleName();

    /**
     * Binding of the inflated canvas layout. Its board container, dot view and rulers are used by
     * nearly every method, and init creates it from every constructor.
     */
    public LayoutCanvasBinding binding;
    /**
     * Undo stack shared with label views and both event handlers; addView pushes add operations
     * onto it when recording is requested.
     */
    private StackUtil stackUtil;
    /**
     * Supplies the multiple-selection flag, the canvas/template width ratio and the surplus
     * height; onSelectAllChildView and getDrawingBoardBitmap use it without a null check.
     */
    private DrawingBoardManager drawingBoardManager;

    /**
     * ViewPager2 顶部的距离。
     * 与状态栏高度一起用于校正画板的垂直位置。
     */
    int vp2HeightFromTop;

    /**
     * Created in setDrawingBoardManagerAndStackUtil. Labels added afterwards get it as their board
     * callback, and multi-touch calls it to hide the dot guides.
     */
    private DrawingBoardReceiveChildViewEventImpl drawingBoardReceiveChildViewEventImpl;
    /**
     * Target of almost every interface callback below. While it is null, before
     * setDrawingBoardManagerAndStackUtil, those callbacks are skipped.
     */
    private DrawingBoardUpdateChildViewEventImpl drawingBoardUpdateChildViewEventImpl;
    /**
     * Outer listener handed to both handlers and to the board container by
     * setOnDrawingBoardUpdateEvent. onInterceptTouchEvent calls it directly on release.
     */
    private OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;


    public DrawingBoardLayout(@NonNull Context context) {
        this(context, null);
    }

    public DrawingBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before labels are added, because addView hands labels the receive handler created
     * here. The receive handler is given the viewCanvasDistance array object itself.
     * updateViewCanvasDistance only writes into that array's elements, so later offsets can be
     * read through the same reference. No update listener is passed here. Call
     * setOnDrawingBoardUpdateEvent afterwards so the new handlers receive it.
     */
    public void setDrawingBoardManagerAndStackUtil(DrawingBoardManager drawingBoardManager, StackUtil stackUtil,int vp2HeightFromTop) {
        this.drawingBoardManager = drawingBoardManager;
        this.stackUtil = stackUtil;
        this.vp2HeightFromTop = vp2HeightFromTop;
        drawingBoardReceiveChildViewEventImpl = new DrawingBoardReceiveChildViewEventImpl(getDrawingBoardView(),
                binding.dotView,
                binding.rulerHorizontal,
                binding.rulerVertical,
                viewCanvasDistance,
                this.drawingBoardManager,
                this.stackUtil,
                this);
        drawingBoardUpdateChildViewEventImpl = new DrawingBoardUpdateChildViewEventImpl(this,
                this.drawingBoardManager,
                this.stackUtil);

        // Posted rather than called directly, so the surplus height (vp2HeightFromTop plus the
        // status bar) reaches the manager on a later pass of the main-thread queue.
        getDrawingBoardView().post(() -> drawingBoardManager.setDrawingBoardSurplusDistanceScreenFillHeight(getDrawingBoardSurplusDistanceScreenFillHeight()));
    }

    /**
     * 用户正常引用此组件时，函数的第一入口
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // attachToParent is true, so the layout root is attached through the inherited
        // LayoutParams overload of addView, not the overridden addView(View).
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_canvas, this, true);

        // Distance a finger may drift before dispatchTouchEvent and onInterceptTouchEvent treat
        // the gesture as a drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Because the view is clickable, View.onTouchEvent returns true for ACTION_DOWN. This
        // layout then keeps receiving the move and up events needed for panning when no child
        // consumes the down.
        setClickable(true);
    }


    /**
     * The listener reaches only handlers that already exist. If this runs before
     * setDrawingBoardManagerAndStackUtil, the handlers created there never get it.
     */
    public void setOnDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
        if (drawingBoardReceiveChildViewEventImpl != null) {
            drawingBoardReceiveChildViewEventImpl.setDrawingBoardUpdateEvent(this.onDrawingBoardUpdateEvent);
        }
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.setOnDrawingBoardUpdateEvent(this.onDrawingBoardUpdateEvent);
        }

        // The board container exists as soon as init has run, so it receives the listener whatever
        // the call order.
        binding.flDrawingBoard.setDrawingBoardUpdateEvent(this.onDrawingBoardUpdateEvent);
    }

    /**
     * 存放用户主动添加的视图容器
     *
     * @return 主动添加的视图容器
     */
    public BoardLayout getDrawingBoardView() {
        return binding.flDrawingBoard;
    }

    /**
     * Set by addView when a CanvasView child is added. While null, both ruler refreshes and
     * getDrawingBoardBitmap return early.
     */
    private CanvasView viewCanvas;

    /**
     * Null until a CanvasView has gone through addView.
     */
    public CanvasView getCanvasView() {
        return viewCanvas;
    }


    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 当画板布局被膨胀时，记录屏幕尺寸
        int[] size = ScreenUtils.getScreenSize(MainApplication.getInstance());
        // onFinishInflate runs only when this view is inflated from XML.
        // sketchpadFaultTolerantProcessing uses these values as the visible extent when pulling
        // the board back.
        screenWidth = size[0];
        screenHeight = size[1];
    }

    /**
     * Three copies of the down position, all set on ACTION_DOWN in dispatchTouchEvent. The
     * dispatch pair decides when to block parent interception. The touch pair is the last point at
     * which the board was moved. The intercept pair decides when to take the drag from children.
     * Each pair is zeroed on release by the method that uses it.
     */
    int mDispatchX;
    int mDispatchY;

    int mTouchX;
    int mTouchY;

    int mInterceptX;
    int mInterceptY;

    int mTouchSlop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared without masking. Pointer down and up actions carry a pointer
        // index, so they match no case and are handled only by the pointer-count check below.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDispatchX = (int) ev.getX();
                mDispatchY = (int) ev.getY();

                mTouchX = (int) ev.getX();
                mTouchY = (int) ev.getY();

                mInterceptX = (int) ev.getX();
                mInterceptY = (int) ev.getY();

                // 把 dotView 提到最上层
                binding.dotView.bringToFront();

                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point. With an 8 px slop, a down at (100, 100) and a move
                // to (108, 101) qualifies, so a scrolling parent can no longer take the drag that
                // pans the board.
                if (Math.abs(mDispatchX - ev.getX()) >= mTouchSlop || Math.abs(mDispatchY - ev.getY()) >= mTouchSlop) {
                    // 移动超过阈值后禁止父容器拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 离开布局时恢复父容器的事件拦截
                getParent().requestDisallowInterceptTouchEvent(false);

                mDispatchX = mDispatchY = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                // 离开布局时恢复父容器的事件拦截
                getParent().requestDisallowInterceptTouchEvent(false);

                mDispatchX = mDispatchY = 0;

                break;
        }

        // 多指触控时交还父容器处理，并隐藏辅助点和线
        if (ev.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(false);

            if (drawingBoardReceiveChildViewEventImpl != null) {
                drawingBoardReceiveChildViewEventImpl.onDismissDotLine(null);
            }

            // Returning true without calling super consumes every multi-pointer event here, so
            // neither the children nor onTouchEvent see them. The parent is again allowed to
            // intercept.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on a move hands the rest of the gesture to onTouchEvent, and the child
        // that held it receives ACTION_CANCEL.
        boolean interceptTouch = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The result is ignored and false is returned, so children always get the first
                // chance at a touch.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down position rather than the previous move, so a slow drag is
                // still intercepted once its total travel reaches the slop.
                if (Math.abs(mInterceptX - ev.getX()) >= mTouchSlop || Math.abs(mInterceptY - ev.getY()) >= mTouchSlop) {
                    Log.d(TAG, "拦截事件");
                    interceptTouch = true;
                } else {
                    // Below the slop the decision stays with FrameLayout, so taps and small
                    // jitters remain with the child.
                    return super.onInterceptTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the reset and the focus clearing, this case falls through to default and
                // returns FrameLayout's result.
                mInterceptX = mInterceptY = 0;
                // 画板区域被点击，清除所有标签焦点
                if (drawingBoardUpdateChildViewEventImpl != null) {
                    // Same call as clearAllLabelFocus(null, true). The update listener must
                    // already be set whenever the update handler exists, because the next line
                    // calls it directly.
                    drawingBoardUpdateChildViewEventImpl.onClearFocusEvent(null, true);
                    // 同时隐藏标签操作面板
                    onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
                }
            default:
                return super.onInterceptTouchEvent(ev);
        }

        return interceptTouch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays true for move, up and cancel, so this view keeps the gesture once panning has
        // started.
        boolean result = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "onTouchEvent");
                // Returns true because the view is clickable. This keeps the stream coming here
                // when no child took the down.
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();

                // 计算两次触摸事件X和Y的差异，以便进行相应的移动处理
                int moveX = mTouchX - touchX;
                int moveY = mTouchY - touchY;

                // 当水平移动距离超出设定值时，触发画布的水平移动操作
                if (Math.abs(moveX) > LabelBaseControlView.touchViewDrawPixelLimit) {
                    // 修改画板的 TranslationX 实现水平移动
                    float canvasTranslationX = getDrawingBoardView().getTranslationX();
                    // The new translation is the old one minus the delta. With a last X of 300 and
                    // a current X of 320, moveX is -20, so a translation of 0 becomes 20 and the
                    // board follows the finger 20 px to the right.
                    setCanvasTranslationX(canvasTranslationX, (int) (canvasTranslationX - moveX), getDrawingBoardView());

                    // 更新上次触摸的坐标
                    mTouchX = touchX;
                    // The anchor moves only after a step larger than touchViewDrawPixelLimit, so
                    // smaller steps add up until they pass it. Both coordinates reset together, so
                    // any sub-limit travel on the other axis is dropped at that moment.
                    mTouchY = touchY;
                }
                // 当垂直移动距离超出设定值时，触发画布的垂直移动操作
                if (Math.abs(moveY) > LabelBaseControlView.touchViewDrawPixelLimit) {
                    // 修改画板的 TranslationY 实现垂直移动
                    float canvasTranslationY = getDrawingBoardView().getTranslationY();
                    // Same rule vertically. A finger moving up from Y 500 to 470 gives moveY 30
                    // and lowers the translation by 30.
                    setCanvasTranslationY(canvasTranslationY, (int) (canvasTranslationY - moveY), getDrawingBoardView());

                    // 更新上次触摸的坐标
                    mTouchX = touchX;
                    mTouchY = touchY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroed here; the next ACTION_DOWN in dispatchTouchEvent sets the anchor again
                // before any move is handled.
                mTouchX = mTouchY = 0;
                // 矫正画板位置和黄金尺的显示效果
                sketchpadFaultTolerantProcessing();
                break;
        }
        return result;
    }


    /**
     * 矫正画布移动方向和黄金尺的显示效果。当移动了画板位置后，如果画板位置尾部没有超过屏幕，则自动赋予偏移值归位画布
     */
    protected void sketchpadFaultTolerantProcessing() {
        // 画板实际位置
        int[] drawingBoardPosition = getDrawingBoardPosition();

        // 值大于0表示画板左侧边框离开了屏幕左侧边缘，等于0表示画板左侧与屏幕左侧对齐
        int offsetX = drawingBoardPosition[0];
        // 值大于0表示画板顶部边框离开了可用区域顶部，等于0表示二者对齐
        int offsetY = drawingBoardPosition[1];

        // Left edge visible inside the screen, for example at x 40. The translation drops by 40,
        // so the board's left edge meets the screen's left edge.
        if (offsetX > 0) {
            getDrawingBoardView().setTranslationX(getDrawingBoardView().getTranslationX() - offsetX);
            refreshRulerHorizontalPosition();
        } else if (offsetX < 0 && offsetX < -(getDrawingBoardView().getWidth() * getDrawingBoardView().getScaleX() - screenWidth)) {
            getDrawingBoardView().setTranslationX(getDrawingBoardView().getTranslationX() - (offsetX + (getDrawingBoardView().getWidth() * getDrawingBoardView().getScaleX() - screenWidth)));
            refreshRulerHorizontalPosition();
        }
        // The vertical check works the same way against screenHeight minus the surplus height.
        // offsetY is already measured from the top of that area.
        if (offsetY > 0) {
            getDrawingBoardView().setTranslationY(getDrawingBoardView().getTranslationY() - offsetY);
            refreshRulerVerticalPosition();
        } else if (offsetY < 0 && offsetY < -(getDrawingBoardView().getHeight() * getDrawingBoardView().getScaleY() - screenHeight + getDrawingBoardSurplusDistanceScreenFillHeight())) {
            getDrawingBoardView().setTranslationY(getDrawingBoardView().getTranslationY() - (offsetY + (getDrawingBoardView().getHeight() * getDrawingBoardView().getScaleY() - screenHeight + getDrawingBoardSurplusDistanceScreenFillHeight())));
            refreshRulerVerticalPosition();
        }
    }


    /**
     * Compares whole-pixel translations, so a move that changes nothing at integer precision skips
     * both the view update and the ruler refresh.
     */
    private void setCanvasTranslationY(float canvasTranslationY, int moveY, View canvasContainer) {
        if (moveY != (int) canvasTranslationY) {
            canvasContainer.setTranslationY(moveY);

            // 对Y轴位置进行重新定位
            refreshRulerVerticalPosition();
        }
    }

    /**
     * Horizontal counterpart of setCanvasTranslationY, with the same integer comparison.
     */
    private void setCanvasTranslationX(float canvasTranslationX, int moveX, View canvasContainer) {
        if (moveX != (int) canvasTranslationX) {
            canvasContainer.setTranslationX(moveX);

            // 对X轴位置进行重新定位
            refreshRulerHorizontalPosition();
        }
    }

    /**
     * Reused between calls, so refreshing the ruler on every move event allocates no array.
     */
    private int[] rulerHorizontalLocation;

    /**
     * 刷新黄金尺水平X轴位置。
     */
    public void refreshRulerHorizontalPosition() {
        // Until a canvas view has been added there is no position for the ruler to follow.
        if (getCanvasView() == null) {
            return;
        }

        if (rulerHorizontalLocation == null) {
            rulerHorizontalLocation = new int[2];
        }
        rulerHorizontalLocation[0] = 0;
        rulerHorizontalLocation[1] = 0;
        // The window location includes the translation and scale of the board and its ancestors,
        // so the ruler's origin follows the canvas as the board pans.
        getCanvasView().getLocationInWindow(rulerHorizontalLocation);
        int x = rulerHorizontalLocation[0];

        binding.rulerHorizontal.setHorizontalStartX(x);
    }

    /**
     * Reused buffer, like rulerHorizontalLocation.
     */
    private int[] rulerVerticalLocation;

    /**
     * 刷新黄金尺垂直Y轴位置
     */
    public void refreshRulerVerticalPosition() {
        if (getCanvasView() == null) {
            return;
        }

        if (rulerVerticalLocation == null) {
            rulerVerticalLocation = new int[2];
        }
        rulerVerticalLocation[0] = 0;
        rulerVerticalLocation[1] = 0;
        getCanvasView().getLocationInWindow(rulerVerticalLocation);
        // Shifted up by the surplus height, so the vertical ruler uses the same top reference that
        // getDrawingBoardPosition subtracts.
        int y = rulerVerticalLocation[1] - getDrawingBoardSurplusDistanceScreenFillHeight();

        binding.rulerVertical.setVerticalStartY(y);
    }

    /**
     * 记录画板布局的位置信息，便于定位和计算
     */
    private int[] drawingBoardLocation;

    /**
     * 获取画板布局的位置信息
     *
     * <p>返回在屏幕上的水平和垂直偏移量，以像素为单位</p>
     *
     * @return int[] - 包含水平和垂直位置的数组，大小为2，第一个元素为X轴位置，第二个元素为Y轴位置
     */
    public int[] getDrawingBoardPosition() {
        // Every call returns this same array and the next call overwrites it. A caller that keeps
        // a result across calls must copy it.
        if (drawingBoardLocation == null) {
            drawingBoardLocation = new int[2];
        }
        drawingBoardLocation[0] = 0;
        drawingBoardLocation[1] = 0;
        // The screen location reflects the board's translation and scale, giving the visible
        // top-left corner that sketchpadFaultTolerantProcessing clamps.
        getDrawingBoardView().getLocationOnScreen(drawingBoardLocation);
        // 减去状态栏高度和 vp2 顶部的距离
        drawingBoardLocation[1] = drawingBoardLocation[1] - getDrawingBoardSurplusDistanceScreenFillHeight();
        return drawingBoardLocation;
    }

    /**
     * 状态栏高度与 vp2 顶部距离之和
     *
     * @return 状态栏高度和viewPager2 顶部距离
     */
    private int getDrawingBoardSurplusDistanceScreenFillHeight() {
        // vp2HeightFromTop is 0 until setDrawingBoardManagerAndStackUtil sets it, so earlier calls
        // subtract only the status bar.
        return vp2HeightFromTop + ScreenUtils.getStatusBarHeight();
    }

    /**
     * 恢复画布位移归零
     */
    public void restoreTranslationXY() {
        // Only the translation is reset; the board's scale is left unchanged.
        getDrawingBoardView().setTranslationX(0);
        getDrawingBoardView().setTranslationY(0);

        refreshRulerHorizontalPosition();
        refreshRulerVerticalPosition();
    }

    @Override
    public void addView(View child) {
        // Sends the single-argument addView, including outside calls, into the inner board
        // container with undo recording on.
        addView(child, true);
    }

    /**
     * 把视图添加到画板容器之前，为标签视图关联事件接口和操作栈，
     * 或记录画布视图并更新画布与画板之间的距离。
     *
     * @param child             被添加的视图
     * @param recordAddingSteps 是否记录添加步骤
     */
    public void addView(View child, boolean recordAddingSteps) {
        // A null child is ignored, so it records no undo step and moves no dot view.
        if (null == child) return;

        // 分离出来刚刚添加的视图
        if (child instanceof LabelBaseControlView) {
            LabelBaseControlView customTemplateCipherView = (LabelBaseControlView) child;
            // A label gets the receive handler and stack before it is attached. If
            // setDrawingBoardManagerAndStackUtil has not run, both are still null at this point.
            customTemplateCipherView.setIDrawingBoard(drawingBoardReceiveChildViewEventImpl);
            customTemplateCipherView.setStackUtil(stackUtil);

            if (recordAddingSteps) {
                List<LabelBaseControlView> labelBaseControlViewList = new ArrayList<>();
                labelBaseControlViewList.add(customTemplateCipherView);
                // Wrapped in a one-element list, the form LabelViewAddOrDelOp accepts, and pushed
                // as a retrogressive step so this add can be stepped back.
                LabelViewAddOrDelOp labelViewAddOp = new LabelViewAddOrDelOp(5, labelBaseControlViewList);
                stackUtil.addRetrogressiveOperation(labelViewAddOp);
            }
        } else if (child instanceof CanvasView) {
            try {
                // A later CanvasView replaces the earlier reference, and the distance is
                // recomputed from the new view's layout params before it is attached.
                viewCanvas = (CanvasView) child;

                updateViewCanvasDistance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every child, label or not, ends up inside the board container, never directly in this
        // layout.
        getDrawingBoardView().addView(child);
        // 保持 dotView 在最上层
        binding.dotView.bringToFront();
    }

    /**
     * 根据当前画板布局和画布视图的布局参数，计算并更新画布与画板之间的距离
     * <p>
     * 此方法首先获取画布和画板的布局参数，然后根据这些参数计算画布相对于画板的水平和垂直距离
     */
    public void updateViewCanvasDistance() {
        // 获取画板的布局参数
        FrameLayout.LayoutParams drawLayoutParams = (FrameLayout.LayoutParams) getDrawingBoardView().getLayoutParams();
        // Reads width and height from the layout params, so both sizes must be explicit pixel
        // values for the result to be a distance.
        try {
            FrameLayout.LayoutParams canvasLayoutParams = (FrameLayout.LayoutParams) viewCanvas.getLayoutParams();
            // Only a centered canvas updates the distance; other gravities leave
            // viewCanvasDistance as it was. FrameLayout centers a child at (parent - child) / 2
            // and shifts it by leftMargin minus rightMargin. For example, a 2000 px board, an 800
            // px canvas and margins of 30 left and 10 right give 600 + 20 = 620.
            if (canvasLayoutParams.gravity == Gravity.CENTER) {
                // 计算画布相对于画板的水平距离
                viewCanvasDistance[0] = (drawLayoutParams.width - canvasLayoutParams.width) / 2f - canvasLayoutParams.rightMargin + canvasLayoutParams.leftMargin;
                // 计算画布相对于画板的垂直距离
                viewCanvasDistance[1] = (drawLayoutParams.height - canvasLayoutParams.height) / 2f - canvasLayoutParams.bottomMargin + canvasLayoutParams.topMargin;
            }
        } catch (Exception e) {
            // Failures such as a missing canvas view or params of another type are printed, and
            // viewCanvasDistance keeps its earlier values.
            e.printStackTrace();
        }
    }

    /**
     * 画板与画布之间的距离
     */
    public float[] viewCanvasDistance = new float[2];


    /**
     * 设置子视图的旋转事件。
     *
     * @param labelAttributeBean 包含旋转信息的标签属性实体类，用于描述视图的旋转角度等属性。
     */
    @Override
    public void setChildViewRotateEvent(LabelAttributeBean labelAttributeBean) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onRotateEvent(labelAttributeBean);
        }
    }

    /**
     * 设置子视图的锁定状态事件
     *
     * @param lockingState 是否锁定
     */
    @Override
    public void setChildViewLockingStateEvent(boolean lockingState) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onLockingEvent(lockingState);
        }
    }

    @Override
    public void onCopySelectChildViewEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onCopyEvent();
        }
    }

    @Override
    public void onDelChildViewEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onDelEvent();
        }
    }

    @Override
    public void onMoveChildViewEvent(int direction) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onTranslationChildViewEvent(direction);
        }
    }

    @Override
    public void onSelectAllChildView(boolean select) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onSelectEvent(select);
        }

        // Requires setDrawingBoardManagerAndStackUtil to have run, since the manager is read
        // without a check.
        if (drawingBoardManager.isMultipleSelectionMode()) {
            if (!select) return;

            if (onDrawingBoardUpdateEvent != null) {
                // Starts true and flips once a selected but unlocked label is found, so it stays
                // true when no label is selected at all.
                boolean isLockingState = true;

                // 遍历所有子视图，判断被选中的子视图是否都已锁定
                for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
                    View child = getDrawingBoardView().getChildAt(i);
                    if (child instanceof LabelBaseControlView) {
                        LabelBaseControlView customTemplateCipherView = (LabelBaseControlView) child;
                        LabelAttributeBean childLabelAttribute = customTemplateCipherView.getLabelAttribute();

                        // 存在被选中但未锁定的子视图时，锁定状态为false
                        if (isLockingState && childLabelAttribute.isSelect() && !childLabelAttribute.isLocking()) {
                            isLockingState = false;
                        }
                    }
                }

                // 以第一个被选中的子视图作为待操作标签
                for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
                    View child = getDrawingBoardView().getChildAt(i);
                    if (child instanceof LabelBaseControlView) {
                        LabelBaseControlView customTemplateCipherView = (LabelBaseControlView) child;
                        LabelAttributeBean childLabelAttribute = customTemplateCipherView.getLabelAttribute();
                        if (childLabelAttribute.isSelect()) {
                            // Child order is z-order, so the selected label lowest in the stack is
                            // reported.
                            onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(childLabelAttribute);
                            break;
                        }
                    }
                }

                // 更新锁定状态显示
                onDrawingBoardUpdateEvent.onShowLockingState(isLockingState);
            }
        } else {
            // Single-selection mode reacts only to deselection, resetting the lock indicator to
            // false.
            if (!select) {
                if (onDrawingBoardUpdateEvent != null) {
                    onDrawingBoardUpdateEvent.onShowLockingState(false);
                }
            }
        }
    }

    @Override
    public List<EnlargeOrNarrowOp> onEnlargeChildViewEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            return drawingBoardUpdateChildViewEventImpl.onEnlargeEvent();
        }
        // Returns null rather than an empty list while the update handler is missing; the narrow
        // and multiple-selection forwarders below do the same.
        return null;
    }

    @Override
    public List<EnlargeOrNarrowOp> onNarrowChildViewEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            return drawingBoardUpdateChildViewEventImpl.onNarrowEvent();
        }

        return null;
    }

    @Override
    public void onAlignmentEvent(int direction) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onAlignmentEvent(direction);
        }
    }

    @Override
    public void onPerformRetrogressiveOperation() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onPerformRetrogressiveOperationEvent();
        }
    }

    @Override
    public void onPerformForwardOperation() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onPerformForwardOperationEvent();
        }
    }

    @Override
    public void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onUpdateLabelAttribute(labelAttributeBean);
        }
    }

    /**
     * 改变多选模式。
     */
    @Override
    public LabelAttributeBean onMultipleSelectionModeChange(boolean multipleSelectionMode) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            return drawingBoardUpdateChildViewEventImpl.onMultipleSelectionModeChangeEvent(multipleSelectionMode);
        }

        return null;
    }

    @Override
    public void onExcelBindChange(ExcelBindOp oldExcelBindOp, ExcelBindOp newExcelBindOp, ExcelBindChangeEvent excelBindChangeEvent, boolean externalImportBinding) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onExcelBindChange(oldExcelBindOp, newExcelBindOp, excelBindChangeEvent, externalImportBinding);
        }
    }

    @Override
    public boolean onCurrentExcelDataSelectPositionChangeEvent(int oldExcelDataSelectPosition, int newExcelDataSelectPosition, List<List<String>> excelData, boolean isRecordOperationSteps, Integer excelPrintEndRange) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            return drawingBoardUpdateChildViewEventImpl.onCurrentExcelDataSelectPositionChangeEvent(oldExcelDataSelectPosition, newExcelDataSelectPosition, excelData, isRecordOperationSteps, excelPrintEndRange);
        }

        // False while the update handler is missing; otherwise the handler's answer is returned
        // unchanged.
        return false;
    }


    /**
     * 遍历画板视图中的子视图，提取并收集所有使用的Excel键的位置数据列表
     *
     * @return Excel键位置数据列表，如果不包含任何Excel键位置数据，则返回null
     */
    public ArrayList<Integer> getExcelKeyBindPositionList() {
        // 用于存放提取到的Excel键位置数据的集合（去重）
        HashSet<Integer> keyBindPositionSet = new HashSet<>();

        // 遍历画板视图中的所有子视图
        for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
            View child = getDrawingBoardView().getChildAt(i);

            // 检查子视图是否是标签基础控制视图
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView customTemplateCipherView = (LabelBaseControlView) child;
                // 获取标签属性实体类
                LabelAttributeBean labelAttribute = customTemplateCipherView.getLabelAttribute();

                // 检查标签属性是否包含Excel绑定属性
                if (labelAttribute.getExt() instanceof ExcelBindAttributeBean) {
                    // 获取Excel绑定属性
                    ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) labelAttribute.getExt();
                    // 将Excel键位置添加到键位置集合中
                    keyBindPositionSet.add(excelBindAttributeBean.getSelectExcelKeyPosition());
                }
            }
        }

        // Returns null, not an empty list, when no label is bound. The list order follows the
        // HashSet, not the children.
        if (keyBindPositionSet.isEmpty()) return null;
        return new ArrayList<>(keyBindPositionSet);
    }

    /**
     * 处理基于画布的标签坐标刷新逻辑
     * <p>
     * 本函数是对 `drawingBoardUpdateChildViewEventImpl` 类中相应处理方法的调用/包装。
     *
     * @param oldViewCanvasDistance 原先画布视图与画板之间距离的数组
     */
    @Override
    public void onBasedCanvasLabelCoordinateRefresh(float[] oldViewCanvasDistance, DrawingBoardManager drawingBoardManager) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onBasedCanvasLabelCoordinateRefresh(oldViewCanvasDistance,drawingBoardManager);
        }
    }

    /**
     * 把画板上的标签绘制成位图
     *
     * @param printDirection        打印方向（0、90、180、270）
     * @param drawCanvasBg          是否绘制画布背景颜色
     * @param compressionAlgorithms 用于选择边界策略
     */
    public Pair<Bitmap, RectF> getDrawingBoardBitmap(TemplateConfigBean templateConfigBean, int printDirection, boolean drawCanvasBg, boolean compressionAlgorithms) {
        // Returns null when nothing can be drawn: no canvas view yet, or no template
        // configuration.
        if (getCanvasView() == null || getDrawingBoardView() == null || templateConfigBean == null) return null;

        // 获取当前打印模式
        int printMode = Hawk.get("device_print_mode", 2);

        // 模板水平、垂直偏移（像素）
        float templateHOffsetPx, templateVOffsetPx;
        // 按画布比例换算后的水平、垂直偏移（像素）
        float offsetXSourcePx, offsetYSourcePx;

        // The print mode is read from Hawk with a default of 2. Mode 1 sets all template offsets
        // to zero, and the mode also selects the boundary strategy below.
        if (printMode != 1) {
            // 将模板偏移由毫米转换为像素
            templateHOffsetPx = ConvertUtil.mm2px(templateConfigBean.gethOffset());
            templateVOffsetPx = ConvertUtil.mm2px(templateConfigBean.getvOffset());
            // 按画布与模板的宽度比例换算偏移
            offsetXSourcePx = drawingBoardManager.getCanvasTemplateWidthRatio() * templateHOffsetPx;
            // Template offsets converted from millimetres are bitmap pixels. Scaled by the
            // manager's canvas/template width ratio, they become canvas-view pixels. Both axes use
            // the width ratio.
            offsetYSourcePx = drawingBoardManager.getCanvasTemplateWidthRatio() * templateVOffsetPx;
        } else {
            templateHOffsetPx = 0f;
            templateVOffsetPx = 0f;
            offsetXSourcePx = 0f;
            offsetYSourcePx = 0f;
        }

        // 将标签的宽度和高度转换为像素单位
        int boundaryWidthPx = ConvertUtil.mm2px(templateConfigBean.getWidth());
        // Label size in bitmap pixels. The bitmap keeps this size for directions 0 and 180 and
        // swaps it for 90 and 270.
        int boundaryHeightPx = ConvertUtil.mm2px(templateConfigBean.getHeight());

        // 创建位图
        Bitmap bitmap;
        if (printDirection == 0 || printDirection == 180) {
            // 打印方向为 0 或 180 度时，位图宽高与标签一致
            bitmap = Bitmap.createBitmap(boundaryWidthPx, boundaryHeightPx, Bitmap.Config.ARGB_8888);
        } else {
            // 打印方向为 90 或 270 度时，位图宽高互换
            bitmap = Bitmap.createBitmap(boundaryHeightPx, boundaryWidthPx, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        ViewGroup drawingBoardView = getDrawingBoardView();
        int childCount = drawingBoardView.getChildCount();
        // 获取画布视图的宽高
        int canvasWidth = getCanvasView().getWidth();
        int canvasHeight = getCanvasView().getHeight();
        // 计算标签宽高与画布宽高的比例
        float widthRatio = boundaryWidthPx / Float.valueOf(canvasWidth);
        // Bitmap pixels per canvas-view pixel. A 400 × 240 px label over an 800 × 480 px canvas
        // view gives 0.5 on each axis.
        float heightRatio = boundaryHeightPx / Float.valueOf(canvasHeight);

        // The background is painted before any label, so labels cover it.
        DrawingBoardBitmapStrategyUtil.getBackgroundDrawingStrategy(drawCanvasBg).drawBackground(canvas, drawingBoardView, widthRatio, heightRatio, printDirection);

        // 获取绘图边界策略
        IBoundaryStrategy iBoundaryStrategy = DrawingBoardBitmapStrategyUtil.getBoundaryStrategy(compressionAlgorithms, printMode);
        // Seeded with the canvas size in the first two slots and zeros in the last two. It is
        // replaced by the strategy's return value after each drawn label and finally passed to
        // result.
        float[] boundaryArray = {canvasWidth, canvasHeight, 0f, 0f};
        for (int i = 0; i < childCount; i++) {
            View child = drawingBoardView.getChildAt(i);
            // Children are drawn in index order, so later labels paint over earlier ones, as on
            // screen.
            if (null != child && child instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();

                // 只绘制允许绘制的标签
                if (labelAttribute.isDrawEnable()) {
                    // 重新刷新下坐标
                    RectF frame = labelBaseControlView.refreshDefaultContentViewGroupVertexCoordinates();

                    // 标签相对画布的边界坐标（含偏移）
                    float left = frame.left - viewCanvasDistance[0] + offsetXSourcePx;
                    // Frame edges are in board pixels. Subtracting viewCanvasDistance puts them in
                    // canvas-view coordinates, and the scaled template offset shifts them as the
                    // print will be shifted.
                    float top = frame.top - viewCanvasDistance[1] + offsetYSourcePx;
                    float right = frame.right - viewCanvasDistance[0] + offsetXSourcePx;
                    float bottom = frame.bottom - viewCanvasDistance[1] + offsetYSourcePx;

                    // 跳过超出边界的标签，即这些标签不参与绘制
                    if (left >= canvasWidth || top >= canvasHeight || right <= 0 || bottom <= 0) {
                        // A label whose shifted frame lies entirely outside the canvas, or only
                        // touches an edge, is logged and skipped. It never reaches the boundary
                        // strategy.
                        XLabelLogUtil.w("超出边界不参与绘制的标签 -> " + JSON.toJSONString(labelAttribute));
                        continue;
                    }

                    // Only labels that survive the bounds check feed the boundary strategy, which
                    // returns the array used for the next label.
                    boundaryArray = iBoundaryStrategy.compute(getCanvasView(), boundaryArray, left, top, right, bottom);

                    // 重新计算标签在位图中的坐标（含模板偏移）
                    float x = (labelAttribute.getTranslationX() - viewCanvasDistance[0]) * widthRatio + templateHOffsetPx;
                    // Uses the label's stored translation rather than its frame. A translationX of
                    // 700, a distance of 600 and a ratio of 0.5 give 50 px, plus the template
                    // offset already in bitmap pixels.
                    float y = (labelAttribute.getTranslationY() - viewCanvasDistance[1]) * heightRatio + templateVOffsetPx;
                    // 重新计算标签在位图中的宽高
                    float w = labelBaseControlView.getWidth() * widthRatio;
                    // The view size in canvas pixels scaled to bitmap pixels, matching the
                    // canvas.scale applied before drawing.
                    float h = labelBaseControlView.getHeight() * heightRatio;

                    // Each label's transforms are saved and restored, so rotations and
                    // translations never carry over to the next label.
                    canvas.save();

                    // For 90 and 270, the W × H label area is rotated about its centre and then
                    // shifted. With W 400 and H 240, the bitmap is 240 × 400. The rotation puts
                    // the area at x 80..320 and y -80..320, and the shift of (-80, 80) moves it
                    // onto 0..240 and 0..400.
                    if (printDirection == 90 || printDirection == 270) {
                        // Bitmap 宽高不一致时，平移矫正旋转后的位置
                        canvas.translate(-(bitmap.getHeight() - bitmap.getWidth()) / 2f, (bitmap.getHeight() - bitmap.getWidth()) / 2f);
                    }

                    // 按打印方向绕标签区域中心旋转
                    canvas.rotate(printDirection, boundaryWidthPx / 2f, boundaryHeightPx / 2f);

                    // The label rotates about its own centre in bitmap pixels, set before the
                    // translate and scale, so it turns in place at its print position.
                    float rotation = labelAttribute.getRotationAngle();

                    // 标签绕自身中心点旋转
                    canvas.rotate(rotation,

                            x + w / 2,
                            y + h / 2);

                    // 然后把标签的坐标信息应用于画布上
                    canvas.translate(x, y);
                    // 按比例缩放画布
                    canvas.scale(widthRatio, heightRatio);
                    // View.draw paints from the view's own origin and ignores its translation
                    // properties. That is why position and size ratio are applied to the canvas
                    // first.
                    labelBaseControlView.draw(canvas);

                    canvas.restore();
                }

            }

        }

        // 由边界策略生成最终结果
        return iBoundaryStrategy.result(getCanvasView(), bitmap, boundaryArray, drawingBoardManager, printDirection);
    }

    /**
     * Collects remote image addresses from Logo (type 5) and picture (type 6) labels in child
     * order. Duplicates are kept, and an empty list is returned when there are none.
     */
    public List<String> getMaterialUrl() {
        List<String> materialUrlList = new ArrayList<>();

        ViewGroup drawingBoardView = getDrawingBoardView();
        int childCount = drawingBoardView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = drawingBoardView.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();

                int labelType = labelAttribute.getLabelType();
                String imageUrl;
                switch (labelType) {
                    case 5:
                        // Logo 标签
                        LogoLabelAttributeBean logoLabelAttributeBean = (LogoLabelAttributeBean) labelAttribute.getExt();
                        imageUrl = logoLabelAttributeBean.getContent();
                        // Only http and https prefixes count here; content and file paths are
                        // gathered by getMaterialLocalPath instead.
                        if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                            materialUrlList.add(imageUrl);
                        }
                        break;
                    case 6:
                        // 图片标签
                        PictureLabelAttributeBean pictureLabelAttributeBean = (PictureLabelAttributeBean) labelAttribute.getExt();
                        imageUrl = pictureLabelAttributeBean.getContent();
                        if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                            materialUrlList.add(imageUrl);
                        }
                        break;
                }

            }

        }

        return materialUrlList;
    }


    /**
     * 获取图片、Logo 标签中的本地素材路径（去重）
     */
    public List<String> getMaterialLocalPath() {
        // A set, so two labels pointing at the same file produce one entry. The returned list
        // follows the set's order.
        HashSet<String> materialLocalPathList = new HashSet<>();

        ViewGroup drawingBoardView = getDrawingBoardView();
        int childCount = drawingBoardView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = drawingBoardView.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                int labelType = labelAttribute.getLabelType();
                String localPath;
                switch (labelType) {
                    case 6:
                        PictureLabelAttributeBean pictureLabelAttributeBean = (PictureLabelAttributeBean) labelAttribute.getExt();
                        localPath = pictureLabelAttributeBean.getContent();
                        if (localPath.startsWith("content:") || localPath.startsWith("file:")) {
                            materialLocalPathList.add(localPath);
                        }
                        break;
                    case 5:
                        LogoLabelAttributeBean logoLabelAttributeBean = (LogoLabelAttributeBean) labelAttribute.getExt();
                        localPath = logoLabelAttributeBean.getContent();
                        if (localPath.startsWith("content:") || localPath.startsWith("file:")) {
                            materialLocalPathList.add(localPath);
                        }
                        break;

                }

            }

        }

        // Both branches build a new list, so callers always get a non-null list they can modify.
        return materialLocalPathList.isEmpty() ? new ArrayList<>() : new ArrayList<>(materialLocalPathList);
    }


    /**
     * 替换图片、Logo 标签中匹配的素材路径
     *
     * @param updatePathArray 被替换的路径下标0，替换路径下标1
     * @return 是否找到并替换了路径
     */
    public boolean refreshMaterialPath(String[] updatePathArray) {
        // Every label whose content equals updatePathArray[0] is rewritten, not only the first.
        // The result reports whether any was.
        boolean result = false;

        ViewGroup drawingBoardView = getDrawingBoardView();
        int childCount = drawingBoardView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = drawingBoardView.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();

                int labelType = labelAttribute.getLabelType();
                switch (labelType) {
                    case 6:
                        PictureLabelAttributeBean pictureLabelAttributeBean = (PictureLabelAttributeBean) labelAttribute.getExt();
                        // TextUtils.equals treats two nulls as equal and otherwise compares with
                        // equals.
                        if (TextUtils.equals(pictureLabelAttributeBean.getContent(), updatePathArray[0])) {
                            pictureLabelAttributeBean.setContent(updatePathArray[1]);
                            result = true;
                        }
                        break;
                    case 5:
                        LogoLabelAttributeBean logoLabelAttributeBean = (LogoLabelAttributeBean) labelAttribute.getExt();
                        if (TextUtils.equals(logoLabelAttributeBean.getContent(), updatePathArray[0])) {
                            logoLabelAttributeBean.setContent(updatePathArray[1]);
                            result = true;
                        }
                        break;

                }

            }

        }

        return result;
    }

    /**
     * 获取所有数据
     */
    public JSONArray getJson() {
        // Serialization is left to TemplateDataSaveHelp, which receives the board container, the
        // manager and the current canvas offset.
        return TemplateDataSaveHelp.getJson(getDrawingBoardView(), drawingBoardManager, viewCanvasDistance);
    }

    @Override
    public boolean onRefreshPrintUIEvent(boolean finish, int printPageIndex, boolean printOp, int maxPrintPageRange, int maxPrintedCopies, int printedCopiesConsumed) {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            // All print-refresh arguments are passed through unchanged; false is returned while
            // the update handler is missing.
            return drawingBoardUpdateChildViewEventImpl.onRefreshPrintUI(finish, printPageIndex, printOp, maxPrintPageRange, maxPrintedCopies, printedCopiesConsumed);
        }

        return false;
    }


    @Override
    public boolean onCheckLabelExistSerialNumberInputEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            return drawingBoardUpdateChildViewEventImpl.onLabelExistSerialNumberInput();
        }

        return false;
    }

    @Override
    public boolean onAllSelectLabelState() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            return drawingBoardUpdateChildViewEventImpl.onAllSelectLabelState();
        }

        return false;
    }

    /**
     * 用于监听清空所有按钮按下的事件。
     */
    @Override
    public void onClearAllEvent() {
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onClearAllEvent();
        }
    }

    /**
     * 获取标签类型映射。
     *
     * @return 包含标签类型及其出现次数的映射。
     */
    public Map<Integer, Integer> getLabelTypeMap() {
        // Counts labels per type and ignores non-label children. Two text labels and one picture
        // label give {1=2, 6=1}.
        Map<Integer, Integer> labelTypeMap = new HashMap<>();

        ViewGroup drawingBoardView = getDrawingBoardView();
        int childCount = drawingBoardView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = drawingBoardView.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();

                int labelType = labelAttribute.getLabelType();
                if (labelTypeMap.containsKey(labelType)) {
                    int count = labelTypeMap.get(labelType);
                    labelTypeMap.put(labelType, count + 1);
                } else {
                    labelTypeMap.put(labelType, 1);
                }
            }
        }

        return labelTypeMap;
    }

    /**
     * 清除所有标签的焦点。
     */
    public void clearAllLabelFocus(LabelAttributeBean ignoreLabelAttributeBean, boolean notice) {
        // The same call onInterceptTouchEvent makes on release, with the ignored label and the
        // notice flag chosen by the caller.
        if (drawingBoardUpdateChildViewEventImpl != null) {
            drawingBoardUpdateChildViewEventImpl.onClearFocusEvent(ignoreLabelAttributeBean, notice);
        }
    }

    /**
     * 统计在画板视图中被选中的标签数量。
     *
     * @return 被选中的标签数量。
     */
    public int getLabelSelectCount() {
        int labelSelectCount = 0;

        // Gives the same count as getAllSelectedLabels().size() without building a list.
        for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
            View child = getDrawingBoardView().getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView customTemplateCipherView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttribute = customTemplateCipherView.getLabelAttribute();

                if (null != customTemplateCipherView && labelAttribute.isSelect()) {
                    labelSelectCount++;
                }
            }
        }

        return labelSelectCount;
    }

    /**
     * 获取所有被选中的标签。
     *
     * @return 被选中的标签列表。
     */
    public List<LabelBaseControlView> getAllSelectedLabels() {
        // Children are visited in index order, so the list runs from the lowest to the highest
        // layer.
        return IntStream.range(0, getDrawingBoardView().getChildCount())
                .mapToObj(index -> getDrawingBoardView().getChildAt(index))
                .filter(childView -> childView instanceof LabelBaseControlView)
                .map(childView -> (LabelBaseControlView) childView)
                .filter(labelView -> labelView.getLabelAttribute().isSelect())
                .collect(Collectors.toList());
    }

    /**
     * 获取所有标签中最大的递变数量。
     *
     * @return 最大递变数量，没有时为 0
     */
    public int hasSerialNumberSequenceLabel() {
        // Starts at 0, so negative counts are ignored and a board with no counted labels returns
        // 0. Counts of "3" and "5" give 5.
        int value = 0;

        for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
            View child = getDrawingBoardView().getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView customTemplateCipherView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttributeBean = customTemplateCipherView.getLabelAttribute();
                // Labels without attributes are skipped rather than passed to hasTransmutation.
                if (labelAttributeBean == null) continue;
                value = Math.max(hasTransmutation(labelAttributeBean), value);
            }
        }

        return value;
    }

    /**
     * Parses the count stored as text on text (1), QR code (7) and barcode (2) labels; every other
     * type gives 0.
     */
    private int hasTransmutation(LabelAttributeBean labelAttributeBean) {
        int labelType = labelAttributeBean.getLabelType();
        try {
            switch (labelType) {
                case 1:
                    // 文本标签
                    TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) labelAttributeBean.getExt();
                    return Integer.parseInt(textLabelAttributeBean.getTransmutationCount());
                case 7:
                    // 二维码标签
                    QRCodeLabelAttributeBean qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) labelAttributeBean.getExt();
                    return Integer.parseInt(qrCodeLabelAttributeBean.getTransmutationCount());
                case 2:
                    // 条码标签
                    BarCodeLabelAttributeBean barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) labelAttributeBean.getExt();
                    return Integer.parseInt(barCodeLabelAttributeBean.getTransmutationCount());
            }
        } catch (Exception e) {
            // A missing extension, an extension of another type or a non-numeric count is logged
            // and treated as 0.
            XLabelLogUtil.e(e.toString());
        }

        return 0;
    }

    /**
     * 修改选中标签的图层级别。
     *
     * @param type 图层操作类型：0 置顶、1 上移、2 下移、3 置底。
     */
    public void changeLabelLayerZ(int type) {
        // 获取当前选中的标签列表
        List<LabelBaseControlView> selectedLabels = getAllSelectedLabels();
        // Layer moves act on exactly one label; with zero or several selected labels the method
        // only logs.
        if (selectedLabels.size() != 1) {
            XLabelLogUtil.e("标签图层操作只能有一个选中标签，当前选中标签数量为" + selectedLabels.size());
            return;
        }
        LabelBaseControlView selectedLabelView = selectedLabels.get(0);

        int childCount = getDrawingBoardView().getChildCount();
        XLabelLogUtil.d("DrawingBoard childCount -> " + childCount);
        // The index is within the board container, which also holds the canvas view and any other
        // non-label children.
        int indexOfView = getDrawingBoardView().indexOfChild(selectedLabelView);
        XLabelLogUtil.d("indexOfView -> " + indexOfView);

        // Only types 0 to 3 act; any other value leaves the order unchanged.
        switch (type) {
            case 0:
            case 1:
                // 找到最顶层 ZLayer 的 LabelBaseControlView
                int topLabelIndex = IntStream.iterate(childCount - 1, i -> i - 1)
                        .limit(childCount)
                        .filter(i -> getDrawingBoardView().getChildAt(i) instanceof LabelBaseControlView)
                        .findFirst()
                        .orElse(-1);
                // Found by walking from the last child down and taking the first label, which is
                // the highest label layer. The result is -1 only when there is no label, which a
                // selected label rules out.
                XLabelLogUtil.d("LabelBaseControlView topLabelIndex -> " + topLabelIndex);

                // Already the top-most label; non-label children above it are never passed.
                if (indexOfView >= topLabelIndex) {
                    XLabelLogUtil.w("标签图层到顶了");
                    return;
                }

                // 先从容器中移除标签视图
                getDrawingBoardView().removeView(selectedLabelView);
                // 如果是置顶操作，将标签视图添加到最顶层；如果是上移操作，将标签视图上移一层
                if (type == 0) {
                    // Removal shifts later children down by one, and the insert indices rely on
                    // that. With the canvas at 0 and labels A, B, C at 1..3, moving A up inserts
                    // at 2 and gives B, A, C. Bringing A to the top inserts at 3 and gives B, C,
                    // A.
                    getDrawingBoardView().addView(selectedLabelView, topLabelIndex);
                } else {
                    getDrawingBoardView().addView(selectedLabelView, indexOfView + 1);
                }
                break;
            case 2:
            case 3:
                // 找到最底层 ZLayer 的 LabelBaseControlView
                int bottomLabelIndex = IntStream.range(0, childCount)
                        .filter(i -> getDrawingBoardView().getChildAt(i) instanceof LabelBaseControlView)
                        .findFirst()
                        .orElse(-1);
                // The lowest label layer is found by scanning from index 0 upward, so the canvas
                // view and other children below it stay underneath.
                XLabelLogUtil.d("LabelBaseControlView bottomLabelIndex -> " + bottomLabelIndex);

                if (indexOfView <= bottomLabelIndex) {
                    XLabelLogUtil.w("标签图层到底了");
                    return;
                }

                // 先从容器中移除标签视图
                getDrawingBoardView().removeView(selectedLabelView);
                // 如果是下移操作，将标签视图下移一层；如果是置底操作，将标签视图添加到最底层
                if (type == 2) {
                    // With labels A, B, C at 1..3, moving C down inserts at 2 and gives A, C, B.
                    // Sending it to the bottom inserts at 1 and gives C, A, B.
                    getDrawingBoardView().addView(selectedLabelView, indexOfView - 1);
                } else {
                    getDrawingBoardView().addView(selectedLabelView, bottomLabelIndex);
                }
                break;
        }

    }


}
