/*
 * Provides the shared base for every element placed on a TemplatePageView label canvas. Each
 * element wraps a subclass layout inside an mRoot frame that carries a selection border, a resize
 * handle and a lock icon. Construction inflates that frame, then does one of two things: it sizes
 * and positions the element from the page and a scale, or, when the static isEditAddView flag is
 * on, it only sets minimum sizes. It then inflates layoutId() into mRoot and installs the touch
 * listeners. Dragging mRoot moves the element through moveView, dragging the handle resizes mRoot,
 * and taps are counted into single or double clicks that select the element or post
 * EditContentEvent. Drags, resizes, rotation changes and runWithTemplateEdit snapshot getJson
 * before and after, and hand the pair to EventBus or TemplateDataBurialPointUtil; recoverFromJson
 * reads the same keys back.
 */
package com.lanlatra.xlabel.widget;

import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.event.ControlViewEditEvent;
import com.lanlatra.xlabel.event.CurrentEditViewEvent;
import com.lanlatra.xlabel.event.DotChangeEvent;
import com.lanlatra.xlabel.event.EditContentEvent;
import com.lanlatra.xlabel.event.FoucsEvent;
import com.lanlatra.xlabel.event.HideAttributeEvent;
import com.lanlatra.xlabel.event.MoveEvent;
import com.lanlatra.xlabel.event.SizeChangeEvent;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DisplayUtil;
import com.lanlatra.xlabel.util.FocusUtil;
import com.lanlatra.xlabel.util.TextSizeUtil;
import com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有控件的父类
 */
public abstract class BaseControlView extends FrameLayout {
    /**
     * Tags log output with the runtime subclass name, so messages from different element types can
     * be told apart.
     */
    protected final String TAG = getClass().getName();

    // 外层布局
    protected RelativeLayout mRoot = null;
    // 拖动图标
    protected ImageView mBtnZoom = null;
    // 锁定图标
    protected ImageView mImgLock = null;

    // 外层布局加背景，指通过滑动外层布局，改变W、H
    private LinearLayout layout;

    /**
     * The page this element lives on. It supplies the canvas start point, background size, label
     * height and multi-select mode, and it decides which element owns a new touch.
     */
    protected TemplatePageView templatePage;//打印板

    // 控件的旋转角度：0、90、180、270
    private int rotationAngle = 0;
    // 是否锁定
    protected boolean lockLocation = false;//属性面板设置是否可移动
    // 保存JSON时：是否打印
    protected boolean takePrint = true;

    /**
     * 属性设定布局，可以设定不同的属性见; 也可以通过与控件绑定，用以得到该控件的设定信息
     */
    protected AttributeModuleFragment attributeModuleFragment = null;

    //不可调节图框和W H
    protected final int CONTROL_TYPE_NULL = 1;
    //可调节 图框和W H
    protected final int CONTROL_TYPE_V_H = 2;
    //可调节 图框
    protected final int CONTROL_TYPE_H = 3;

    //控制调节
    protected int controlType = CONTROL_TYPE_H;

    //是否被点中 被点中则显示边框
    protected boolean isElementSelected = false;

    //是否固定位置
    protected boolean isFixed = false;//属性面板设置是否可移动

    //处理缩放
    protected TextSizeUtil textSizeUtil = null;

    /**
     * Stays -1 until setExcelPosition is called; getExcelPosition returns it unchanged.
     */
    private int excelIndex = -1;//在属性列表中的位置 插入时使用

    /**
     * Minimum sizes in pixels, used when resizing and when restoring from JSON. initControl or
     * initParam overwrite these starting values per subclass, giving line and barcode views
     * dp-based values converted through DisplayUtil.
     */
    private int minHeight = 15;//文本高度 px
    private int minWigth = 10;

    //默认第一次点击为移动不触发打开模块功能
    private boolean clickNotEffective = false;

    /**
     * Set by initParam from the page's transmutation start point; left at 0 when isEditAddView
     * makes initControl skip initParam.
     */
    private int leftInit;//初始化控件的左边距
    private int topInit;//初始化控件的上边距

    //旋转后控件的顶点坐标
    public int[] rotatedViewVertexParameters;
    /**
     * Created lazily and reused by getMyMatrix, so each rotation calculation starts from a reset
     * matrix without a new allocation.
     */
    private Matrix matrix;

    //点中控件时传递的dispath
    public static boolean dispatch = true;

    //是否是新建插入的控件
    private static boolean isEditAddView;
    //点击时传递的view，一旦传递 其他控件不响应touch事件
    private static View touchView;

    /**
     * isEditAddView is static, so it must be set before constructing the element it should affect.
     * It then applies to every later construction until it is changed again.
     */
    public static void setIsEditAddView(boolean isEditAddViewc) {
        isEditAddView = isEditAddViewc;
    }


    /**
     * 获取在属性list中的位置
     *
     * @return
     */
    public int getExcelPosition() {
        try {
            return excelIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置在属性表中的位置
     *
     * @param position
     */
    public void setExcelPosition(int position) {
        this.excelIndex = position;
    }


    /**
     * Forwards content to the attribute panel. This does nothing while attributeModuleFragment is
     * null, and this class itself never assigns that field.
     */
    public void setContent(String content) {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.setContent(content);
        }
    }

    //序列号
    public void notifySerial(){
        if(attributeModuleFragment!=null){
            attributeModuleFragment.notifySerialContent();
        }
    }

    /**
     * u设置为不响应下次点击
     *
     * @param clickNotEffective
     */
    public void setClickNotEffective(boolean clickNotEffective) {
        // The flag is consumed by the next single tap on an unselected element; that tap then does
        // nothing else.
        this.clickNotEffective = clickNotEffective;
    }


    /**
     * Delegates with transmutation false, so the element starts at the background's left and top
     * rather than at the dynamic start point.
     */
    public BaseControlView(final TemplatePageView templatePage, float scale) {
        super(templatePage.getContext());
        initControl(templatePage, scale, false);
    }

    public BaseControlView(final TemplatePageView templatePage, float scale, boolean transmutation) {

        super(templatePage.getContext());

        initControl(templatePage, scale, transmutation);

    }

    /**
     * Runs from the superclass constructor, before any subclass field initializers have run.
     * Because of that, elementType(), layoutId(), defaultWidth() and defaultHeight() are called
     * here and must not depend on subclass instance fields.
     */
    private void initControl(TemplatePageView templatePage, float scale, boolean transmutation) {
        this.templatePage = templatePage;
        long start = System.currentTimeMillis();
        // The common frame is inflated first because mRoot, the handle and the lock icon must
        // exist before the subclass layout is added into mRoot below.
        inflate(templatePage.getContext(), R.layout.view_base_control, this);
        mRoot = findViewById(R.id.root);
        mBtnZoom = findViewById(R.id.btn_zoom);
        mImgLock = findViewById(R.id.img_lock);

        layout = findViewById(R.id.layout);
        //设置不同控件最小值
        if (isEditAddView) {
            // With isEditAddView on, only the minimum sizes are set; no layout params or default
            // size are applied. Labels at least 200 mm tall give barcodes a 16 dp minimum height
            // instead of 30 dp.
            if (this instanceof XlabelLineView) {
                minHeight = DisplayUtil.dip2px(templatePage.getContext(), 23);
            } else if (this instanceof XlabelBarCodeView) {
                minWigth = DisplayUtil.dip2px(templatePage.getContext(), 10);
                if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                    minHeight = DisplayUtil.dip2px(templatePage.getContext(), 16);
                } else {

                    minHeight = DisplayUtil.dip2px(templatePage.getContext(), 30);

                }
            } else {
                minHeight = 15;
                minWigth = 10;
            }
        } else {
            initParam(transmutation, scale);
        }

        // The subclass content goes inside mRoot, so the border set on mRoot frames the content
        // and resizing mRoot resizes it.
        inflate(templatePage.getContext(), layoutId(), mRoot);

        // Listeners are attached after both inflations because they capture mRoot and mBtnZoom.
        initListener();

        long current = System.currentTimeMillis();

        Log.e("初始化", (current - start) + "type" + elementType());

      // Only the exact stored Hawk value 500 under the key "height" switches to the smaller icons;
      // the default of 30 leaves them as laid out.
      if(Hawk.get("height",30)==500){
            smallIcon();
        }
    }

    //控件缩小
    private void smallIcon() {
        // Both icons share this one LayoutParams object, so the 25 dp size also applies to the
        // lock icon. The 50 px right and bottom padding leaves each image less room inside that
        // box.
        ViewGroup.LayoutParams params = mBtnZoom.getLayoutParams();
        params.width= DisplayUtil.dip2px(getContext(),25);
        params.height= DisplayUtil.dip2px(getContext(),25);
        mBtnZoom.setPadding(0,0,50,50);
        mBtnZoom.setLayoutParams(params);

        mImgLock.setPadding(0,0,50,50);
        mImgLock.setLayoutParams(params);
    }

    //初始化参数
    private void initParam(boolean transmutation, float scale) {
        // Positions the outer FrameLayout through its margins inside the page. Its own size stays
        // WRAP_CONTENT so that it follows mRoot, whose size is set further down.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Type 3 elements are placed at the canvas start point instead of at the background's left
        // and top.
        if (elementType() == 3) {
            //背景不处理位置问题
            int templateX = templatePage.getStartX();
            int templateY = templatePage.getStartY();
            params.leftMargin = templateX;
            params.topMargin = templateY;
        } else {
            int startX = templatePage.getBgLeft();
            int startY = templatePage.getBgTop();
            // Transmutation places the element at a fixed x of 50 px and at the page's dynamic
            // start y. Otherwise the element sits at the background's top-left corner.
            if (transmutation) {
                //动态
                int transmutationStartX = 50;
                int transmutationStartY = templatePage.getTransmutationStartY();
                params.leftMargin = transmutationStartX;
                params.topMargin = transmutationStartY;
            } else {
                //默认标签位置不变化
                int transmutationStartX = startX;
                int transmutationStartY = startY;
                params.leftMargin = transmutationStartX;
                params.topMargin = transmutationStartY;
            }
        }
        leftInit = templatePage.getTransmutationStartX();
        topInit = templatePage.getTransmutationStartY();
        setLayoutParams(params);

        //默认大小设定
        RelativeLayout.LayoutParams mLayoutParams = null;
        // 23 dp is the floor for a line view's default height. For example, defaultHeight 10 at
        // scale 1.5 truncates to 15 px, which is then raised to the 23 dp value.
        int minDipWith = DisplayUtil.dip2px(templatePage.getContext(), 23);
        if (this instanceof XlabelLineView) {
            int height = (int) (defaultHeight() * scale);
            int maxWith = (int) (defaultWidth() * scale);
            if (height < minDipWith) {
                //小于最小值处理一下
                height = minDipWith;
            }
            mLayoutParams = new RelativeLayout.LayoutParams(maxWith, height);
        } else {
            // In transmutation the width comes from the page's getLgWith() times scale, not from
            // defaultWidth(). For example, getLgWith 400 at scale 0.5 gives 200 px; the height is
            // still defaultHeight times scale.
            if (transmutation) {
                int mScaleX = (int) (templatePage.getLgWith() * scale);
                int maxWith = (int) (defaultHeight() * scale);
                mLayoutParams = new RelativeLayout.LayoutParams(mScaleX, maxWith);
            } else {
                int mScaleX = (int) (defaultWidth() * scale);
                int maxWith = (int) (defaultHeight() * scale);
                mLayoutParams = new RelativeLayout.LayoutParams(mScaleX, maxWith);
            }
        }


        // Uses the same per-type minimums as the isEditAddView branch in initControl, except that
        // a line view reuses the 23 dp value computed above.
        if (this instanceof XlabelLineView) {
            minHeight = minDipWith;
        } else if (this instanceof XlabelBarCodeView) {
            minWigth = DisplayUtil.dip2px(templatePage.getContext(), 10);
            if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                minHeight = DisplayUtil.dip2px(templatePage.getContext(), 16);
            } else {
                minHeight = DisplayUtil.dip2px(templatePage.getContext(), 30);
            }
        } else {
            minHeight = 15;
            minWigth = 10;
        }

        // mRoot carries the element's real size; getJson and recoverFromJson convert this size to
        // and from millimetres.
        mRoot.setLayoutParams(mLayoutParams);
    }

    /**
     * Both getters cast without checking, so they rely on the RelativeLayout params that initParam
     * and recoverFromJson install.
     */
    public RelativeLayout.LayoutParams getRootParams() {
        return (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
    }

    public RelativeLayout.LayoutParams getParams() {
        return (RelativeLayout.LayoutParams) getLayoutParams();
    }

    public AttributeModuleFragment getAttributeModuleFragment() {
        return attributeModuleFragment;
    }

    /**
     * 失去选中 隐藏控件图标
     */
    public void deselect() {
        // The lock icon is hidden even on an unselected element, which clears an icon left visible
        // by doSelect or setLockLocation. The rest of the method runs only on a selected element.
        mImgLock.setVisibility(INVISIBLE);
        if (!isElementSelected) {
            return;
        }

        mBtnZoom.setVisibility(View.INVISIBLE);
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        isElementSelected = false;
        // Table views also get their reset() call on deselection.
        if (this instanceof XlabelTableView) {
            XlabelTableView tableView = (XlabelTableView) this;
            tableView.reset();
        }
    }


    /**
     * Only hides the lock icon when the element is locked; an unlocked element's icon is left as
     * it is.
     */
    public void unShowLock() {
        if (isLockLocation()) {
            mImgLock.setVisibility(INVISIBLE);
        }
    }

    /**
     * 刷新属性面板
     */
    public void refreshUI() {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.repaint();
        }
    }

    /**
     * 选中
     */
    public void doSelect() {
        doSelect(true);
    }

    public void doSelect(boolean isBringToFront) {
        // Locked or fixed elements show the lock icon instead of the handle, and CONTROL_TYPE_NULL
        // elements never have the handle made visible here. The same rules are repeated in
        // clickRunnable and onClickView, so a change to them must be made in all three places.
        boolean canOperate = !lockLocation && !isFixed;

        if (controlType != CONTROL_TYPE_NULL) {
            mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
        }

        //背景控件不显示选中边框
        if (elementType() != 3) {
            mImgLock.setVisibility(canOperate ? View.INVISIBLE : View.VISIBLE);
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
        } else {
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        }
        isElementSelected = true;
    }


    //旋转单独处理 避免错位

    public Point getViewLocation() {
        // Returns the top-left of the rotated box in parent coordinates; rotation turns the view
        // about its centre. For example, take 90° and a 200x60 view at margins (100, 50) whose
        // handle is shorter than mRoot. boundaryPadding is 70, so x = 100 + 70 + 60 - 60 = 170 and
        // y = 50 - 70 = -20, the corner of the upright 60x200 box.
        Point point = new Point();
        // moveY is half the amount by which the handle's height exceeds mRoot's height, else 0;
        // interiorY is the larger of the two heights.
        int moveY = mBtnZoom.getHeight() > getRootHeight() ? (mBtnZoom.getHeight() - getRootHeight()) / 2 : 0;
        int interiorY = mBtnZoom.getHeight() > getRootHeight() ? mBtnZoom.getHeight() : getRootHeight();
        int boundaryPadding = (getWidth() - getHeight()) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Angles other than 0, 90, 180 and 270 leave the point at (0, 0).
        switch (rotationAngle) {
            case 0:
                point.x = params.leftMargin;
                point.y = params.topMargin + moveY;
                break;
            case 90:
                point.x = params.leftMargin + boundaryPadding + getHeight() - interiorY + moveY;
                point.y = params.topMargin - boundaryPadding;
                break;
            case 180:
                point.x = params.leftMargin + getWidth() - getRootWidth();
                point.y = params.topMargin + getHeight() - interiorY + moveY;
                break;
            case 270:
                point.x = params.leftMargin + boundaryPadding + moveY;
                point.y = params.topMargin - boundaryPadding + getWidth() - getRootWidth();
                break;

        }
        return point;
    }


    //四条箭头移动控件
    public void moveViewIndex(int index) {
        // Locked elements ignore arrow moves. Index 1 to 4 move the element 8 px up, down, left or
        // right; any other index does nothing.
        if(lockLocation){
            return;
        }
        switch (index) {
            case 1:
                moveView(0, -8);
                break;
            case 2:
                moveView(0, 8);
                break;
            case 3:
                moveView(-8, 0);
                break;
            case 4:
                moveView(8, 0);
                break;

        }
    }

    /**
     * Shifts the element by a delta in pixels, not to an absolute position, so callers pass the
     * change since their last move.
     */
    public void moveView(int differX, int diffreY) {
        moveView(differX, diffreY, true);
    }

    //当前缩放比例
    private float finalScale = 1f;

    // rotationAngle有四个阶梯：0，90，180，270
    public void moveView(int disX, int disY, boolean isCount) {

        Log.e("moveView", disX + "-----" + disY);
        RelativeLayout.LayoutParams mLayoutParams;
        // Without a page there is nothing to position against, so the move is dropped.
        if (templatePage == null) {
            return;
        }
        int minX, maxX, minY, maxY;
        int bgStartX = templatePage.getStartX();
        int bgStartY = templatePage.getStartY();
        int bgWidth = templatePage.getBgWidth();
        int bgHeight = templatePage.getBgHeight();
        //增加按钮高度
        int heightZoom = 0;
        if (mBtnZoom.getHeight() > getRootHeight()) {
            heightZoom = (mBtnZoom.getHeight() - getRootHeight()) / 2;
        }

        switch (rotationAngle) {
            case 0:
                minX = bgStartX;
                minY = bgStartY;
                maxX = bgStartX + bgWidth - getRootWidth();
                maxY = bgStartY + bgHeight - getRootHeight();
                break;
            case 90:
                if (mBtnZoom.getHeight() > getRootHeight()) {
                    heightZoom = mBtnZoom.getHeight();
                } else {
                    heightZoom = getRootHeight();
                }
                minX = bgStartX + (getWidth() - getHeight()) / 2;
                maxX = bgStartX + bgWidth - (getWidth() - getHeight()) / 2 - getHeight() - heightZoom;
                minY = bgStartY + (getWidth() - getHeight()) / 2;
                maxY = bgStartY + bgHeight - (getWidth() - getHeight()) / 2 - getRootWidth();
                break;
            case 180:
                minX = bgStartX + getWidth() - getRootWidth();
                maxX = bgStartX + bgWidth - getRootWidth();
                minY = bgStartY + getHeight() - getRootHeight();
                maxY = bgStartY + bgHeight - getRootHeight();
                break;
            case 270:
                minX = bgStartX + (getWidth() - getHeight()) / 2 + heightZoom;
                maxX = bgStartX + bgWidth - (getWidth() - getHeight()) / 2 - getRootHeight();
                minY = bgStartY + (getWidth() - getHeight()) / 2 + getWidth() - getRootWidth();
                maxY = bgStartY + bgHeight - (getWidth() - getHeight()) / 2 - getRootWidth();
                break;
            default:
                minX = bgStartX;
                minY = bgStartY;
                maxX = bgStartX + bgWidth - getRootWidth();
                maxY = bgStartY + bgHeight - getRootHeight();
                break;
        }

        // The delta is added to the current margins, so repeated calls accumulate. For example,
        // leftMargin 120 with disX -8 becomes 112.
        mLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int lastX = mLayoutParams.leftMargin + disX;
        int lastY = mLayoutParams.topMargin + disY;

        mLayoutParams.leftMargin = lastX;
        mLayoutParams.topMargin = lastY;
        // Large negative right and bottom margins give the view room beyond the parent's edges.
        // This keeps RelativeLayout from shrinking the view's measured size as the left and top
        // margins grow.
        mLayoutParams.bottomMargin = -5000;
        mLayoutParams.rightMargin = -5000;

        setLayoutParams(mLayoutParams);
        // The rectangle reported to listeners is mRoot's size times finalScale, placed at the new
        // margins with its top one pixel higher.
        RelativeLayout.LayoutParams to = new RelativeLayout.LayoutParams(
                (int) (getRootWidth() * finalScale),
                (int) (getRootHeight() * finalScale));
        to.leftMargin = lastX;
        to.topMargin = lastY - 1;
        // getLocationInWindow still reports the position from the last layout, so the delta is
        // added to it. The y value is also shifted by the page's status height and a fixed 50.
        int[] location = new int[2];
        mRoot.getLocationInWindow(location);
        EventBus.getDefault().post(new DotChangeEvent(2, to, location[0] + disX, (location[1] + disY - templatePage.getStatusHeigh()) + 50, to.width, to.height, rotationAngle));
    }


    /**
     * Snapshots shared by every edit path in this class: the drag and resize listeners, setLWith,
     * setLHeigh, runWithTemplateEdit and setRotationAngle all overwrite them. One edit's
     * before-state therefore holds only until the next edit starts.
     */
    private JSONObject oldObject = null;
    private JSONObject newObject = null;

    /**
     * Records the before-state, applies the width, then reads the after-state in a posted task.
     * getJson reads mRoot's laid-out width rather than the params just set, so reading it
     * immediately would report the old size. The task reads the shared oldObject at the moment it
     * runs.
     */
    public void setLWith(int with) {

        oldObject = getJson();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        params.width = with;
        mRoot.setLayoutParams(params);
        mRoot.post(() -> {
            newObject = getJson();
            TemplateDataBurialPointUtil.labelAttributeChange(elementType(), oldObject, newObject);
        });


    }

    /**
     * 设置高度
     *
     * @param heigh
     */
    public void setLHeigh(int heigh) {
        // Follows the same pattern as setLWith but for height. Both report only to
        // TemplateDataBurialPointUtil and post no ControlViewEditEvent.
        oldObject = getJson();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        params.height = heigh;
        mRoot.setLayoutParams(params);
        mRoot.post(() -> {
            newObject = getJson();
            TemplateDataBurialPointUtil.labelAttributeChange(elementType(), oldObject, newObject);
        });

    }

    /**
     * Both getters return the requested size from mRoot's params, which may be WRAP_CONTENT (-2)
     * or MATCH_PARENT (-1) rather than pixels; getRootWidth and getRootHeight give the laid-out
     * size.
     */
    public int getLWith() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return params.width;
    }

    public int getLHeigh() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return params.height;
    }

    /**
     * 异形页使用
     * 滚动的内容
     */
    public String getControlContent(BaseControlView view) {
        // Any view other than the three text-like types gives empty content, and the truncation
        // below then returns an empty string.
        String controlViewContent = "";
        float wrodWitdh = 0;
        // XlabelSerialTextView is tested before XlabelTextView, so a view matching both takes the
        // serial branch. Empty content falls back to the double-click hint string, and the width
        // of one CJK sample character becomes the full-width unit.
        if (view instanceof XlabelSerialTextView) {
            XlabelSerialTextView textView = (XlabelSerialTextView) view;
            controlViewContent = textView.getControlViewContent();
            if (TextUtils.isEmpty(controlViewContent)) {
                controlViewContent = getContext().getString(R.string.doubleClickEditContent);
            }
            wrodWitdh = textView.getWordWidth("你");
        } else if (view instanceof XlabelTextView) {
            XlabelTextView textView = (XlabelTextView) view;
            controlViewContent = textView.getControlViewContent();
            if (TextUtils.isEmpty(controlViewContent)) {
                controlViewContent = getContext().getString(R.string.doubleClickEditContent);
            }
            wrodWitdh = textView.getWordWidth("你");
        } else if (view instanceof XlabelTimeView) {
            XlabelTimeView timeView = (XlabelTimeView) view;
            controlViewContent = timeView.getControlViewContent();
            if (TextUtils.isEmpty(controlViewContent)) {
                controlViewContent = getContext().getString(R.string.doubleClickEditContent);
            }
            wrodWitdh = timeView.getWordWidth("你");
        }

        // Truncates to mRoot's requested width. If that width is WRAP_CONTENT (-2), the first
        // character already exceeds it and the result is empty.
        return caculatePrinteStr(getLWith(), controlViewContent, wrodWitdh);
    }


    /**
     * 取宽度相等的打印字符
     *
     * @return
     */
    private String caculatePrinteStr(int max, String content, float wordWitdh) {
        // Counts a CJK ideograph as one unit width and every other char as half a unit, and stops
        // before the first char that would pass max. With max 12 and unit 10, "ab", an ideograph,
        // then "c" sums to 5, 10, then 20 > 12, so "ab" is returned.
        StringBuffer printStr = new StringBuffer();
        char[] chars = content.toCharArray();
        float curWidth = 0f;
        // Iterates UTF-16 chars, so a surrogate pair is measured as two half-width chars.
        for (char word : chars) {
            if (checkcountname("" + word)) {
                curWidth += wordWitdh;
            } else {
                curWidth += (wordWitdh / 2f);
            }
            if (curWidth > max) {
                break;
            }
            printStr.append(word);
        }
        return printStr.toString();
    }

    /**
     * 利用正则表达式判断字符串是否包含汉字
     *
     * @param countname
     * @return
     */
    public boolean checkcountname(String countname) {
        // Matches a char in the CJK Unified Ideographs range U+4E00 to U+9FA5. find() makes any
        // matching char anywhere in the string give true.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(countname);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    //判断第一个字符是否为 a-z A-Z
    public static boolean checkLetter(String fstrData) {
        // Only the first char is tested. An empty string makes charAt(0) throw
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        char c = fstrData.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        }
        return false;
    }

    public boolean isLockLocation() {
        return lockLocation;
    }

    /**
     * Locking shows the lock icon, unlocking hides it with GONE, and updateView reapplies the
     * rotation. The drag, arrow-move and resize paths all check lockLocation.
     */
    public void setLockLocation(boolean lockLocation) {
        this.lockLocation = lockLocation;
        mImgLock.setVisibility(lockLocation ? VISIBLE : View.GONE);
        updateView();
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    public void setTakePrint(boolean takePrint) {
        this.takePrint = takePrint;
    }

    public boolean isElementSelected() {
        return isElementSelected;
    }

    /**************************模板公共方法*******************************/

    //是否可调节字体
    public boolean canAdjustFontSize() {
        // Only element types 1, 2 and 9 answer true.
        return elementType() == 1 || elementType() == 2 || elementType() == 9;
    }

    /**
     * No-op default; addTextSize and subTextSize call it and getTextSize, which also returns 0
     * here.
     */
    public void setTextSize(float value) {
    }

    public Boolean isTextBold() {
        return false;
    }

    public Boolean isTextUnderLine() {
        return false;
    }

    /**
     * 设置文字控件的宽度
     */
    public void setWidth() {

    }

    /**
     * 解决切换字体大小后 字体显示不全问题
     *
     * @param width
     */
    public void adjustWidth(int width) {
        // Only grows mRoot. For example, a current width of 120 ignores 80, but a WRAP_CONTENT
        // width (-2) is replaced by any positive width.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (width > params.width) {
            params.width = width;
            mRoot.setLayoutParams(params);
        }
    }

    /**
     * Creates TextSizeUtil on first use and keeps it, then asks it for the next size in direction
     * 1. Text views then widen to at least one character's width. SizeChangeEvent carries the new
     * size, the element type, isClear and this view.
     */
    public void addTextSize(boolean isClear) {

        if (textSizeUtil == null) {
            textSizeUtil = new TextSizeUtil();
        }
        float size = getTextSize();
        float newSize = size;
        newSize = textSizeUtil.getSize(getTextSize(), 1);
        setTextSize(newSize);
        if (this instanceof XlabelTextView) {
            XlabelTextView textView = (XlabelTextView) this;
            int unitWidth = textView.getOneWordWidh();
            adjustWidth(unitWidth);
        }
        EventBus.getDefault().post(new SizeChangeEvent(newSize, elementType(), isClear,this));

    }

    /**
     * Mirrors addTextSize with step -1 but does not call adjustWidth, which could only grow the
     * width anyway.
     */
    public void subTextSize(boolean isClear) {

        if (textSizeUtil == null) {
            textSizeUtil = new TextSizeUtil();
        }
        float newSize = textSizeUtil.getSize(getTextSize(), -1);
        setTextSize(newSize);
        EventBus.getDefault().post(new SizeChangeEvent(newSize, elementType(), isClear,this));
    }


    /**
     * 判断触摸点是否在控件范围内，在范围内返回控件面积，否则返回Integer.MAX_VALUE
     *
     * @param ev
     */
    public int isInRange(MotionEvent ev) {
        // Gets mRoot's on-screen origin, which for a rotated view is where its unrotated top-left
        // corner lands. The raw touch point is then tested against the box bounded from that
        // corner for each angle.
        int[] pos = new int[2];
        mRoot.getLocationOnScreen(pos);
        int realX = pos[0];
        int realY = pos[1];
        float tX = ev.getRawX();
        float tY = ev.getRawY();
        int width, height;
        // A selected element is hit-tested with the outer view's size, an unselected one with
        // mRoot's size only.
        if (isElementSelected) {
            width = getWidth();
            height = getHeight();
        } else {
            width = mRoot.getWidth();
            height = mRoot.getHeight();
        }
        // Line views get an extra 20 dp of height in the hit test.
        if (this instanceof XlabelLineView) {
            height = height + DimensionUtil.dpToPx(20);
        }

        Log.e("执行", elementType() + "🌿" + "tX" + tX + "---" + "tY" + tY + "---width" + realX + width + "---height" + realY + height);
        switch (rotationAngle) {
            case 0:
                if (tX < realX || tX > realX + width || tY < realY || tY > realY + height) {
                    return Integer.MAX_VALUE;
                }
                break;
            // At 90° the unrotated top-left lands at the top-right of the visible box, so the box
            // extends height to the left and width downward; 180° and 270° follow the same corner
            // mapping.
            case 90:
                if (tX < realX - height || tX > realX || tY < realY || tY > realY + width) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 180:
                if (tX < realX - width || tX > realX || tY < realY - height || tY > realY) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 270:
                if (tX < realX || tX > realX + height || tY < realY - width || tY > realY) {
                    return Integer.MAX_VALUE;
                }
                break;
            default:
                break;
        }
        // Returns mRoot's area whatever size was hit-tested: smaller elements give smaller values,
        // and misses give Integer.MAX_VALUE.
        return mRoot.getWidth() * mRoot.getHeight();

    }

    /**
     * Tests the handle's on-screen box without the per-angle cases that isInRange has.
     */
    public boolean isInZoom(MotionEvent ev) {

        int[] pos = new int[2];
        float tX = ev.getRawX();
        float tY = ev.getRawY();

        mBtnZoom.getLocationOnScreen(pos);

        int realX = pos[0];
        int realY = pos[1];
        int width = mBtnZoom.getWidth();
        int height = mBtnZoom.getHeight();
        if (tX < realX || tX > realX + width || tY < realY || tY > realY + height) {
            return false;
        } else {
            return true;
        }

    }


    private boolean allowMove = false;

    public void setAllowMove(boolean allowMove) {
        this.allowMove = allowMove;
    }

    public boolean getAllowMove() {
        return allowMove;
    }

    /**
     * dispatch is static, so switching it off makes dispatchTouchEvent refuse touches in every
     * element at once.
     */
    public static void setDispatch(boolean pacth) {
        dispatch = pacth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every element except the background view asks its ancestors not to intercept the
        // gesture, so its parent cannot take over a drag. Returning false never intercepts touches
        // from children.
        if (!(this instanceof XlabelBgView)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //多控件点击
        if (!dispatch) {
            return false;
        }
        // The background view refuses every touch.
        if (this instanceof XlabelBgView) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On ACTION_DOWN the page chooses one element for the gesture. If it picks this one,
            // the element comes to the front and handles the gesture; if it picks another,
            // returning false here means this view gets no further events of the gesture; if it
            // picks none, normal dispatch continues.
            BaseControlView cur = templatePage.getTouchControlView(ev, this);
            if (cur == null) {
                return super.dispatchTouchEvent(ev);
            } else if (cur == this) {
                this.bringToFront();
                return super.dispatchTouchEvent(ev);
            } else {
                return false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Last scale applied through oScale; reset sets it back to 1. moveView and the 0° resize
     * branch divide or multiply by it to convert between screen size and unscaled size.
     */
    public float getFinalScale() {
        return finalScale;
    }

    /**
     * 多选缩放标签
     *
     * @param scale
     * @param centerX
     * @param centerY
     * @param bgStartX
     * @param bgStartY
     * @param bgH
     * @param bgW
     */
    public void oScale(float scale, float centerX, float centerY, int bgStartX, int bgStartY, int bgH, int bgW) {
        // An unchanged scale returns early. The pivot is the given centre plus the background
        // start, minus this view's left and top, so that point lies in the view's own coordinates
        // and every element scaled with the same centre shares one pivot.
        if (scale == finalScale) {
            return;
        }
        int leftInit = getLeft();
        int topInit = getTop();
        int interiorY = getRootWidth();

        // The background view keeps its existing pivot.
        if (!(this instanceof XlabelBgView)) {
            setPivotX(centerX - leftInit + bgStartX);
            setPivotY(centerY - topInit + bgStartY);

        }
        setScaleX(scale);
        setScaleY(scale);
        finalScale = scale;

    }


    /**
     * 设置缩放比例 并按背景中心移动控件
     *
     * @param zoom //当前的缩放比例
     * @param bgStartX
     * @param bgStartY
     * @param bgH
     * @param bgW
     */
    public void oScale(float zoom, int bgStartX, int bgStartY, int bgH, int bgW) {
        // Scales about the current pivot, then moves the view so its centre's offset from the
        // background centre grows by zoom / finalScale; x uses bgH and y uses bgW as passed. With
        // finalScale 1, zoom 2 and the view centre 40 px left of the background centre, the move
        // is 40 - 80 = -40, which doubles the gap to 80 px.
        if (zoom == finalScale) {
            return;
        }

        int beforeX = 0;
        int beforeY = 0;
        if (!(this instanceof XlabelBgView)) {
            beforeX = bgH / 2 + bgStartX - getWidth() / 2 - getLeft();
            beforeY = bgW / 2 + bgStartY - getHeight() / 2 - getTop();
            Log.e("测试数据", "beforeX" + beforeX + "scale" + zoom + "--" + finalScale);
        }
        setScaleX(zoom);
        setScaleY(zoom);
        if (!(this instanceof XlabelBgView)) {
            moveView((int) (bgStartX + bgH / 2 - beforeX * zoom / finalScale - getWidth() / 2 - getLeft()),
                    (int) (bgStartY + bgW / 2 - beforeY * zoom / finalScale - getHeight() / 2 - getTop()));

        }
        // finalScale changes only after moveView, so the ratio above and moveView's reported size
        // both use the previous scale.
        finalScale = zoom;
    }

    /**
     * Applies the given view scale but records finalScale as 1, so the next oScale compares
     * against and divides by 1 rather than this scale.
     */
    public void reset(float scale) {
        setScaleX(scale);
        setScaleY(scale);

        finalScale = 1f;
    }

    private void initListener() {
        // The background view gets no touch listeners.
        if (this instanceof XlabelBgView) {
            return;
        }

        /**
         * mRoot整个
         */
        mRoot.setOnTouchListener(new View.OnTouchListener() {

            // Per-gesture state: the down point, the last point at which a move was applied, and
            // whether this gesture moved the element.
            private float downX = 0;
            private float downY = 0;
            private float moveX = 0;
            private float moveY = 0;
            private boolean hasMove = false;

            // Counts taps that ended without a move; clickRunnable reads the count and resets it.
            private int clickCount = 0;

            private final int CLICK_TIME = 200;
            // Created on the constructing thread, so clickRunnable runs on that thread's Looper.
            private Handler handler = new Handler();

            private Runnable clickRunnable = new Runnable() {

                @Override
                public void run() {
                    // This early return leaves clickCount and touchView as they are, so the
                    // pending count carries into the next tap.
                    if (templatePage.getIsCalculating()) {
                        return;
                    }
                    // On one tap in multi-select mode, the selection is toggled. A pending
                    // clickNotEffective instead swallows the tap on an unselected element and
                    // clears itself. Outside multi-select mode a single tap only leads to the
                    // CurrentEditViewEvent below.
                    if (clickCount == 1) {
                        if (isElementSelected) {
                            //选中了才展现选中样式
                            if (templatePage.isMultipleMode()) {
                                deselect();
                            }
                        } else {
                            if (clickNotEffective) {
                                clickNotEffective = false;
                                clickCount = 0;
                                touchView = null;
                                return;
                            }

                            if (templatePage.isMultipleMode()) {
                                boolean canOperate = !lockLocation && !isFixed;

                                if (controlType != CONTROL_TYPE_NULL) {
                                    mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
                                }

                                if (elementType() != 3) {
                                    mImgLock.setVisibility(canOperate ? View.INVISIBLE : View.VISIBLE);
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                                } else {
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                                }
                                isElementSelected = true;
                            }
                        }
                    } else if (clickCount == 2) {

                        // On two taps in multi-select mode, an unselected element is selected
                        // first; in either mode EditContentEvent is then posted for this view.
                        if (!isElementSelected) {
                            //双击之前未被选择
                            if (templatePage.isMultipleMode()) {
                                boolean canOperate = !lockLocation && !isFixed;

                                if (controlType != CONTROL_TYPE_NULL) {
                                    mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
                                }

                                if (elementType() != 3) {
                                    mImgLock.setVisibility(canOperate ? View.INVISIBLE : View.VISIBLE);
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                                } else {
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                                }
                                isElementSelected = true;
                            }
                        }
                        //双击事件
                        EventBus.getDefault().post(new EditContentEvent(BaseControlView.this));
                    }
                    // Posted after every resolved click except the swallowed clickNotEffective
                    // tap.
                    EventBus.getDefault().post(new CurrentEditViewEvent());
                    // touchView is static, so clearing it lets every element's mRoot accept
                    // touches again.
                    clickCount = 0;
                    //点中控件时传递的dispath
                    touchView = null;
                }
            };

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                //点中控件时传递的dispath,手指抬起清除
                if (touchView != null) {
                    //意味着touch事件不正常
                    if (touchView != view) {
                        // While another element's root holds touchView, this root consumes and
                        // ignores the event, so no second element can start a gesture during the
                        // click window.
                        return true;
                    }
                }
                int action = ev.getAction();
                switch (action) {

                    case MotionEvent.ACTION_DOWN:

                        // FocusUtil is told about a finger going down here and about it lifting on
                        // ACTION_UP.
                        FocusUtil.getInstance().setDownFinger(1);
                        Log.e("clickRunnable", "手指数量" + ev.getPointerCount());
                        Log.e("新版本", "开始进行拖拽了" + "x=" + getLeft() + "y" + getTop());
                        //记录原始的json
                        oldObject = getJson();
                        //按下
                        downX = ev.getRawX();
                        // oldObject was snapshotted just above so that a drag can be reported
                        // against it; the move reference starts at the down point.
                        downY = ev.getRawY();
                        moveX = downX;
                        moveY = downY;
                        hasMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // No drag happens while the element is locked, fixed or unselected.
                        if (lockLocation) {
                            // 锁定的
                            break;
                        }
                        //固定控件 不允许移动
                        if (isFixed) {
                            break;
                        }
                        if (!isElementSelected) {
                            //未被选中的 不允许移动
                            break;
                        }

                        // downX is 0 only before this listener has seen an ACTION_DOWN, or after a
                        // down at raw x 0, since it is never reset.
                        if (downX == 0) {
                            break;
                        }

                        // Deltas are measured from the last applied move point, so movements under
                        // 6 px accumulate until one axis passes 6 px. For example, three events of
                        // 3 px each yield one move of 9 px.
                        int disX = (int) (ev.getRawX() - moveX);
                        int diffY = (int) (ev.getRawY() - moveY);

                        // In multi-select mode the page moves every selected element; otherwise
                        // only this one moves. A real move cancels any pending click, so a tap
                        // that becomes a drag is not counted.
                        if (Math.abs(disX) > 6 || Math.abs(diffY) > 6) {
                            //移动标识，按住下移动时出现背景板
                            if (templatePage.isMultipleMode()) {
                                templatePage.moveSelectedControlView(disX, diffY);
                            } else {
                                moveView(disX, diffY);
                            }

                            EventBus.getDefault().post(new MoveEvent(3, disX, diffY));

                            moveX = ev.getRawX();
                            moveY = ev.getRawY();
                            hasMove = true;
                            handler.removeCallbacks(clickRunnable);
                        }
                        break;


                    case MotionEvent.ACTION_UP:

                        FocusUtil.getInstance().setDownFinger(-1);
                        // A drag ends by posting the before and after JSON as a
                        // ControlViewEditEvent; a tap is counted instead.
                        if (hasMove) {

                            //记录修改后的json
                            newObject = getJson();
                            //有移动动作产生的up
                            EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlView.this));

                            //让事件可以重新传递
                            touchView = null;
                        } else {
                            //单击
                            clickCount++;
                            // A second tap inside the 200 ms window runs clickRunnable at once. A
                            // first tap schedules it and claims touchView, so other elements
                            // ignore touches until it runs. The count is not capped, but the
                            // runnable acts only on counts of 1 and 2.
                            if (clickCount >= 2) {
                                //双击事件检测到 立即执行
                                handler.removeCallbacks(clickRunnable);
                                handler.post(clickRunnable);
                            } else {
                                handler.removeCallbacks(clickRunnable);
                                handler.postDelayed(clickRunnable, CLICK_TIME);
                                touchView = view;
                            }
                        }
                        // MoveEvent(4) is posted on every finger lift, whether or not the element
                        // moved; FoucsEvent is skipped in multi-select mode.
                        EventBus.getDefault().post(new MoveEvent(4));
                        //多选时焦点不需要进行变化
                        if (!templatePage.isMultipleMode()) {
                            EventBus.getDefault().post(new FoucsEvent(null, 2));
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }


        });

        /**
         * 设置控件缩放
         */
        mBtnZoom.setOnTouchListener(new View.OnTouchListener() {
            // basex and basey hold the previous point along the element's own width and height
            // axes: screen x and y at 0° and 180°, swapped at 90° and 270°.
            private float basex = 0;
            private float basey = 0;
            private Boolean hasMove = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false while locked leaves the handle's events unconsumed.
                if (lockLocation) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //记录原始的json
                        oldObject = getJson();
                        switch (rotationAngle) {
                            case 0:
                            case 180:
                                basex = event.getRawX();
                                basey = event.getRawY();
                                break;
                            case 90:
                            case 270:
                                basex = event.getRawY();
                                basey = event.getRawX();
                                break;
                            default:
                                break;
                        }

                        hasMove = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Resizing a table first clears its edit view and posts
                        // HideAttributeEvent.
                        if (BaseControlView.this instanceof XlabelTableView) {
                            XlabelTableView tableView = (XlabelTableView) BaseControlView.this;
                            tableView.clearEditView();
                            EventBus.getDefault().post(new HideAttributeEvent());
                        }
                        // rParams sizes the content; vParams positions the whole element and is
                        // shifted for rotated angles as the width changes.
                        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
                        RelativeLayout.LayoutParams vParams = (RelativeLayout.LayoutParams) getLayoutParams();
                        hasMove = true;
                        int moveX, moveY;
                        int tWidth, tHeight;
                        // 旋转后宽度变化引起的位置偏移
                        float offsetX = 0;
                        float offsetY;
                        switch (rotationAngle) {
                            case 0:
                                moveX = (int) ((event.getRawX() - basex));
                                moveY = (int) ((event.getRawY() - basey));
                                // At 0° the screen delta is divided by finalScale, so the size
                                // changes in unscaled pixels. For example, dragging 30 px at
                                // finalScale 1.5 widens the element by 20; the other angles use
                                // the raw delta.
                                tWidth = (int) (rParams.width + (moveX / finalScale));
                                Log.e("你好", "basex=" + basex + "，motionEvent.getRawX()=" + event.getRawX() + "，rParams.width=" + rParams.width + "，tWidth=" + tWidth + ",difx=" + moveX);
                                tHeight = (int) (rParams.height + moveY / finalScale);
                                offsetY = 0;
                                break;
                            case 90:
                                moveX = (int) (event.getRawY() - basex);
                                moveY = (int) (event.getRawX() - basey);
                                tWidth = rParams.width + moveX;
                                tHeight = rParams.height + moveY;
                                // Rotation turns the view about its centre, and a width change
                                // moves that centre by half the change, so the margins are shifted
                                // by half as well. At 90° a 20 px widening moves leftMargin by -10
                                // and topMargin by +10.
                                offsetX = -(moveX / 2);
                                offsetY = moveX / 2;
                                break;
                            case 180:
                                moveX = (int) (basex - event.getRawX());
                                moveY = (int) (basey - event.getRawY());
                                tWidth = rParams.width + moveX;
                                tHeight = rParams.height + moveY;
                                // At 180° the growth shows leftward on screen, so leftMargin moves
                                // back by the full change.
                                offsetX = -moveX;
                                offsetY = 0;
                                break;
                            case 270:
                                moveX = (int) (basex - event.getRawY());
                                moveY = (int) (basey - event.getRawX());
                                tWidth = rParams.width + moveX;
                                tHeight = rParams.height + moveY;
                                // At 270° both margins move by minus half the change. Integer
                                // division truncates, so a moveX of 7 shifts them by -3.
                                offsetY = -(moveX / 2);
                                offsetX = offsetY;
                                break;
                            // Angles outside the four steps produce -1 sizes, which the minimum
                            // clamps below replace.
                            default:
                                moveX = 0;
                                tWidth = -1;
                                tHeight = -1;
                                offsetY = 0;
                                break;
                        }
                        // CONTROL_TYPE_H changes only the width, and only when moveX is even. On
                        // an odd delta the base point is not updated, so the next event's delta
                        // includes this one.
                        if (controlType == CONTROL_TYPE_H) {
                            if (moveX % 2 == 0) {
                                //判断是否小于输入区域宽度
                                if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                                    // On labels at least 200 mm tall the floor is minWigth passed
                                    // through dip2px; otherwise it is a fixed 100 px.
                                    if (tWidth < DisplayUtil.dip2px(templatePage.getContext(), minWigth)) {
                                        tWidth = DisplayUtil.dip2px(templatePage.getContext(), minWigth);
                                    }
                                } else {
                                    if (tWidth < 100) {
                                        tWidth = 100;
                                    }
                                }
                                if (tWidth > 2) {
                                    rParams.width = tWidth;
                                    vParams.leftMargin = (int) (vParams.leftMargin + offsetX);
                                    vParams.topMargin = (int) (vParams.topMargin + offsetY);
                                }

                                // Both params objects are reapplied, and onSizeChanged tells the
                                // subclass the new content size.
                                setLayoutParams(vParams);
                                mRoot.setLayoutParams(rParams);
                                onSizeChanged(rParams.width, rParams.height);
                                // The base point resets to the current point after each applied
                                // change, so the next delta is incremental.
                                switch (rotationAngle) {
                                    case 0:
                                    case 180:
                                        basex = event.getRawX();
                                        basey = event.getRawY();
                                        break;
                                    case 90:
                                    case 270:
                                        basex = event.getRawY();
                                        basey = event.getRawX();
                                        break;
                                    default:

                                        break;
                                }
                            }
                        } else if (controlType == CONTROL_TYPE_V_H) {

                            // CONTROL_TYPE_V_H resizes both axes on every event, clamping the
                            // width as above and the height to minHeight.
                            if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                                if (tWidth < DisplayUtil.dip2px(templatePage.getContext(), minWigth)) {
                                    tWidth = DisplayUtil.dip2px(templatePage.getContext(), minWigth);
                                }
                            } else {
                                if (tWidth < 100) {
                                    tWidth = 100;
                                }
                            }
                            rParams.width = tWidth;
                            if (tHeight < minHeight) {
                                tHeight = minHeight;
                            }
                            rParams.height = tHeight;
                            vParams.leftMargin = (int) (vParams.leftMargin + offsetX);
                            vParams.topMargin = (int) (vParams.topMargin + offsetY);
                            // Uses the same negative margins as moveView.
                            vParams.bottomMargin = -5000;
                            vParams.rightMargin = -5000;
                            Log.e("绘制狂傲", "----" + tWidth + "---" + tHeight);
                            setLayoutParams(vParams);
                            mRoot.setLayoutParams(rParams);
                            onSizeChanged(rParams.width, rParams.height);
                            switch (rotationAngle) {
                                case 0:
                                case 180:
                                    basex = event.getRawX();
                                    basey = event.getRawY();
                                    break;
                                case 90:
                                case 270:
                                    basex = event.getRawY();
                                    basey = event.getRawX();
                                    break;
                                default:
                                    break;
                            }

                        }
                        break;
                    // Every handle lift posts a ControlViewEditEvent, even when nothing was
                    // resized, and then clears the base point.
                    case MotionEvent.ACTION_UP:
                        //记录修改后的json
                        newObject = getJson();
                        //有缩放动作产生的up
                        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlView.this));
                        basex = 0;
                        basey = 0;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Hides the frame and the handle without changing isElementSelected; resetBorder restores them
     * from that flag.
     */
    public void hiddenBorder() {
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        mBtnZoom.setVisibility(View.INVISIBLE);
    }

    public void resetBorder() {
        // Unlike doSelect, this leaves the lock icon as it is.
        if (isElementSelected) {
            boolean canOperate = !lockLocation && !isFixed;
            if (controlType != CONTROL_TYPE_NULL) {
                mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
            }

            if (elementType() != 3) {
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
            } else {
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
            }
        }

    }

    /**
     * 设置自由 缩放功能
     *
     * @param frameType
     * @param needRefesh
     */
    protected void setControlType(int frameType, Boolean needRefesh) {
        // Stores the mode and replaces a non-positive requested width with the laid-out width, so
        // later resizes have a pixel value to add to.
        controlType = frameType;

        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (rParams.width <= 0) {
            rParams.width = mRoot.getWidth();
        }

        boolean canOperate = !lockLocation && !isFixed;
        if (frameType == CONTROL_TYPE_NULL) {

            if (rParams.height <= 0) {
                rParams.height = mRoot.getHeight();
            }

            if (isElementSelected) {
                mBtnZoom.setVisibility(View.INVISIBLE);
            }

        } else if (frameType == CONTROL_TYPE_V_H) {

            // Before mRoot's first layout its height is 0, so WRAP_CONTENT is kept rather than
            // pinning the height to 0.
            if (rParams.height <= 0) {
                rParams.height = mRoot.getHeight() == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : mRoot.getHeight();
            }

            if (isElementSelected) {
                mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
            }

        } else if (frameType == CONTROL_TYPE_H) {
            // CONTROL_TYPE_H lets the height wrap content, except for line views.
            if (!(this instanceof XlabelLineView)) {
                rParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }

            if (isElementSelected) {
                mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
            }
        }


        // doSelect runs unconditionally, so setting a type also shows the frame and marks the
        // element selected. setLayoutParams is called only when needRefesh is true, although
        // rParams has already been changed in place.
        doSelect();
        if (needRefesh) {
            mRoot.setLayoutParams(rParams);
        }

    }

    /**
     * Returns the axis-aligned bounds of the rotated view as {minX, maxX, minY, maxY} in parent
     * coordinates, mapping two opposite corners about the centre; at multiples of 90° this gives
     * the full box. For example, left 0, top 0 and 200x60 at 90° map to (130, -70) and (70, 130),
     * giving {70, 130, -70, 130}.
     */
    public int[] getContentViewGroupVertexCoordinates() {
        //最终旋转角度
        int angle = rotationAngle;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int left = getLeft();
        int top = getTop();
        int[] mRotatedViewVertexs;
        Matrix matrix = getMyMatrix();
        int right = measuredWidth + left;
        int bottom = measuredHeight + top;
        float wCenter = left + (Math.abs(right - left)) / 2.0f;
        float hCenter = top + (Math.abs(bottom - top)) / 2.0f;
        float degrees = angle;
        matrix.postRotate(degrees, wCenter, hCenter);
        float[] point = new float[]{
                left, top,
                right, bottom};
        matrix.mapPoints(point);
        mRotatedViewVertexs = new int[]{
                (int) Math.min(point[0], point[2]),
                (int) Math.max(point[0], point[2]),
                (int) Math.min(point[1], point[3]),
                (int) Math.max(point[1], point[3]),
        };
        // The result is also kept in rotatedViewVertexParameters.
        rotatedViewVertexParameters = mRotatedViewVertexs;
        return mRotatedViewVertexs;
    }

    /**
     * The single Matrix is shared and reset on each call, so a caller must be finished with it
     * before the next call.
     */
    public Matrix getMyMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.reset();
        return matrix;
    }

    /*************父类需复写的方法********************/

    //获取控件类型
    protected abstract int elementType();

    //控件默认宽度
    protected abstract int defaultWidth();

    //控件默认高度
    protected abstract int defaultHeight();

    //控件默认属性布局
    protected abstract AttributeModuleFragment createAttributeModule();

    //控件默认布局
    protected abstract int layoutId();

    // 控件当前现实的内容
    public String getContent() {
        // Base defaults: no content, and a text size, text width and alignment of 0.
        return null;
    }

    //文字大小
    public float getTextSize() {
        return 0f;
    }

    //汉字宽度
    public int getTextWidth() {
        return 0;
    }

    //对齐方式
    public int getAlignment() {
        return 0;
    }

    /**************************对外提供的恢复和存储方法*******************************/
    //是否按复制恢复，复制时不恢复位置
    protected boolean saveCopy = false;

    /**
     * saveCopy is true only for the duration of recoverFromJson, so a copy keeps its current
     * position while taking its size, rotation and lock state from the JSON.
     */
    public void setJson(JSONObject jsonObject, boolean isCopy) {
        BaseControlView.this.saveCopy = isCopy;
        recoverFromJson(jsonObject);
        BaseControlView.this.saveCopy = false;
    }

    public JSONObject getJson() {
        // Builds a fresh object each time, so an earlier snapshot is not changed by later calls.
        // The position is stored relative to the page start, geometry values are stored as strings
        // in millimetres, and elementType is stored as a number.
        saveObject = new JSONObject();
        try {
            RelativeLayout.LayoutParams vParams = (RelativeLayout.LayoutParams) getLayoutParams();
            saveObject.put(KEY_X, String.valueOf(ConvertUtil.px2mmWithScale(vParams.leftMargin - templatePage.getStartX()))); // 因为画布从 模板G图像的左上角开始，所以减去起始的坐标
            saveObject.put(KEY_Y, String.valueOf(ConvertUtil.px2mmWithScale(vParams.topMargin - templatePage.getStartY()))); // 因为画布从 模板G图像的左上角开始，所以减去起始的坐标
            // Width and height come from mRoot's laid-out size, so before the first layout they
            // are 0 whatever the requested params are.
            saveObject.put(KEY_WIDTH, String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getWidth())));
            // Line views use a separate line-specific conversion for height.
            if(this instanceof XlabelLineView){
                saveObject.put(KEY_HEIGHT, String.valueOf(ConvertUtil.px2mmWithScaleLine(mRoot.getHeight())));
            }else {
                saveObject.put(KEY_HEIGHT, String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getHeight())));
            }
            saveObject.put(KEY_ROTATIONANGLE, String.valueOf(rotationAngle));
            saveObject.put(KEY_LOCKLOCATION, String.valueOf(lockLocation));
            saveObject.put(KEY_CONTROLTYPE, String.valueOf(controlType));
            saveObject.put(KEY_TAKE_PRINT, String.valueOf(takePrint));
            //作为flag
            saveObject.put("elementType", elementType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return saveObject;
    }

    /**
     * Keys shared with recoverFromJson, which reads x, y, width, height, rotationAngle and
     * lockLocation but not controlType or takePrint.
     */
    protected final String KEY_X = "x";
    protected final String KEY_Y = "y";
    protected final String KEY_WIDTH = "width";
    protected final String KEY_HEIGHT = "height";
    protected final String KEY_ROTATIONANGLE = "rotationAngle";
    protected final String KEY_LOCKLOCATION = "lockLocation";
    protected final String KEY_CONTROLTYPE = "controlType";
    protected final String KEY_TAKE_PRINT = "takePrint";

    /**
     * Hook called by the resize handle with the new content width and height; empty by default.
     */
    protected void onSizeChanged(int where, int where1) {
    }

    /**
     * 回复从json中读取的属性
     *
     * @param jsonObject
     */
    public void recoverFromJson(JSONObject jsonObject) {
        // org.json's getters parse the strings that getJson writes. A missing or unparsable key
        // throws; the error is logged and every later step is skipped.
        try {
            // Rotation is read first so that updateView, called through setLockLocation below,
            // applies the restored angle.
            rotationAngle = jsonObject.getInt(KEY_ROTATIONANGLE);
            if (!saveCopy) {
                RelativeLayout.LayoutParams vParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (null == vParams) {
                    vParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }

                // Converts millimetres back to pixels and adds the page start point, reversing
                // getJson.
                vParams.leftMargin = templatePage.getStartX() + ConvertUtil.mm2pxWithScaleForInt((float) jsonObject.getDouble(KEY_X)); //  保证标签内的元素能够正常显示，记得将在手机界面上自定义的位置信息考虑进去
                vParams.topMargin = templatePage.getStartY() + ConvertUtil.mm2pxWithScaleForInt((float) jsonObject.getDouble(KEY_Y));

                setLayoutParams(vParams);
            }

            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
            int width = ConvertUtil.mm2pxWithScaleForInt((float) jsonObject.getDouble(KEY_WIDTH));
            int height = ConvertUtil.mm2pxWithScaleForInt((float) jsonObject.getDouble(KEY_HEIGHT));
            // Only line views are clamped, and both their width and height use minHeight as the
            // floor.
            if (this instanceof XlabelLineView) {
                if (width < minHeight) {
                    width = minHeight;
                }
            }
            rParams.width = width;
            //比较最小值
            if (this instanceof XlabelLineView) {
                if (height < minHeight) {
                    height = minHeight;
                }
            }
            rParams.height = height;
            // setLockLocation also updates the lock icon and reapplies the rotation.
            setLockLocation(jsonObject.getBoolean(KEY_LOCKLOCATION));
            mRoot.setLayoutParams(rParams);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

    }

    /**
     * Missing or non-boolean values read as false.
     */
    protected boolean getObjectBoolean(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Missing or non-numeric values fall back to defaultValue.
     */
    protected float getObjectFloat(JSONObject jsonObject, String key, float defaultValue) {
        try {
            return (float) jsonObject.getDouble(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /**
     * 处理控件点击，clickCount为1时单击，为2时双击
     *
     * @param clickCount
     */
    public void onClickView(int clickCount) {
        // Applies the same click rules as clickRunnable, but without the clickNotEffective check
        // or any counter reset. Counts other than 1 or 2 only post CurrentEditViewEvent.
        if (clickCount == 1) {
            if (isElementSelected) {
                if (templatePage.isMultipleMode()) {
                    deselect();
                }
            } else if (templatePage.isMultipleMode()) {
                boolean canOperate = !lockLocation && !isFixed;

                if (controlType != CONTROL_TYPE_NULL) {
                    mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
                }

                if (elementType() != 3) {
                    mImgLock.setVisibility(canOperate ? View.INVISIBLE : View.VISIBLE);
                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                } else {
                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                }
                isElementSelected = true;
            }
        } else if (clickCount == 2) {
            if (!isElementSelected && templatePage.isMultipleMode()) {
                boolean canOperate = !lockLocation && !isFixed;

                if (controlType != CONTROL_TYPE_NULL) {
                    mBtnZoom.setVisibility(canOperate ? View.VISIBLE : View.INVISIBLE);
                }

                if (elementType() != 3) {
                    mImgLock.setVisibility(canOperate ? View.INVISIBLE : View.VISIBLE);
                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                } else {
                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                }
                isElementSelected = true;
            }
            //双击事件
            EventBus.getDefault().post(new EditContentEvent(this));
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }


    /**
     * Callback run between the before and after snapshots in runWithTemplateEdit.
     */
    public interface TemplateEditTask {
        void run();
    }

    /**
     * The after-state is read right after task.run(), so a size change appears in newObject only
     * if mRoot's laid-out size has already changed.
     */
    protected void runWithTemplateEdit(TemplateEditTask task) {
        //记录原始的json
        oldObject = getJson();
        task.run();
        newObject = getJson();
        TemplateDataBurialPointUtil.labelAttributeChange(elementType(), oldObject, newObject);
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlView.this));
    }

    /**
     * Holds the most recent getJson result; each getJson call replaces it.
     */
    protected JSONObject saveObject;

    public int getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Snapshots the JSON, applies the rotation through updateView, then reports the before and
     * after pair the same way a drag does.
     */
    public void setRotationAngle(final int rotationAngle) {
        //记录原始的json
        oldObject = getJson();
        this.rotationAngle = rotationAngle;
        updateView();

        //记录修改后的json
        newObject = getJson();
        TemplateDataBurialPointUtil.labelAttributeChange(elementType(), oldObject, newObject);
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlView.this));

    }

    /**
     * Applies the new params immediately.
     */
    protected void setControlType(int frameType) {
        setControlType(frameType, true);
    }

    /**
     * Laid-out sizes, 0 before the first layout; moveView and getViewLocation use these.
     */
    public int getRootWidth() {
        return mRoot.getWidth();
    }

    public int getRootHeight() {
        return mRoot.getHeight();
    }

    protected void updateView() {
        // Rotation turns the view about its current pivot, which is the view's centre unless the
        // multi-select oScale has moved it.
        setRotation(rotationAngle);
    }


}
