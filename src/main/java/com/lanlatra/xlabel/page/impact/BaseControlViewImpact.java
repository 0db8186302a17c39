/*
 * Lays out, selects, drags, resizes and serializes one label element on a template page. It is a
 * FrameLayout whose position lives in RelativeLayout margins relative to the page start, and whose
 * content sits in an inner root view beside a zoom handle and a lock icon. The root's touch
 * listener counts taps through a delayed runnable and moves either this control or, through the
 * page, the whole multi-selection; the handle's listener grows the root according to the control
 * type and rotation angle. On release both listeners test the new bounds against positions
 * recorded on touch down, then either restore the start position or align the bottom with a
 * neighbour chosen by the page. Position, rotation, resize and task edits are bracketed by getJson
 * snapshots and posted as ControlViewEditEvent on the default EventBus; subclasses supply the
 * layout, default size and element type, and override the text hooks that return neutral defaults
 * here.
 */
package com.lanlatra.xlabel.page.impact;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.event.ControlViewEditEvent;
import com.lanlatra.xlabel.event.CurrentEditViewEvent;
import com.lanlatra.xlabel.event.DotChangeEvent;
import com.lanlatra.xlabel.event.EditContentEvent;
import com.lanlatra.xlabel.event.MoveEvent;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DisplayUtil;
import com.lanlatra.xlabel.util.TextSizeUtil;
import com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil;
import com.lanlatra.xlabel.widget.TextSizeAdjustmentBtn;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 控件基类
 */
public abstract class BaseControlViewImpact extends FrameLayout {
    /**
     * Built from the runtime class, so log lines from a subclass carry the concrete subclass name
     * rather than this base class.
     */
    protected final String TAG = this.getClass().getName();
    protected RelativeLayout mRoot = null;  //根视图
    protected ImageView mBtnZoom = null;    //缩放按钮
    protected ImageView mImgLock = null;    //锁定标志
    private int rotationAngle = 0;          //旋转角度
    protected boolean lockLocation = false; //锁定位置
    /**
     * Starts true and is written to KEY_TAKE_PRINT by getJson; recoverFromJson restores it through
     * setTakePrint.
     */
    protected boolean takePrint = true;    //控件是否取走
    protected AttributeModuleFragmentImpact attributeModuleFragment = null;    //属性视图
    //控件特点
    protected final int CONTROL_TYPE_NULL = 1;  //宽高不变
    protected final int CONTROL_TYPE_V_H = 2;  //宽高可变
    protected final int CONTROL_TYPE_H = 3;  //只变宽度
    /**
     * Starts as CONTROL_TYPE_H (width only) until setControlType runs. It decides whether the zoom
     * handle is shown and how a handle drag resizes the root, and it is persisted under
     * KEY_CONTROLTYPE.
     */
    protected int controlType = 3;

    /**
     * Set by doSelect and by the tap runnable, cleared by deselect. A drag only moves the control
     * while this is true, and isInRange uses the whole frame size instead of the root size when it
     * is true.
     */
    protected boolean isElementSelected = false;        //是否选择
    protected boolean isFixed = false;        //是否特制控件
    protected TextSizeUtil textSizeUtil = null;        //字号变换计算
    private int leftInit;
    private int topInit;
    /**
     * -1 means no column is assigned; it is only changed by setExcelPosition.
     */
    private int excelIndex = -1;  //该元素在excel中对应的列

    /**
     * Snapshot of the other controls' positions, taken on each touch down and in caculateFirst. On
     * release it is passed to the page's isIntersect to decide whether the new bounds overlap
     * another control.
     */
    private List<View76Positon> positonList;
    /**
     * Together with start76Top, holds getLeft()/getTop() from touch down. When a release overlaps
     * another control and the page offers no pull target, these values are written back into the
     * margins.
     */
    private int start76Left;      //按下时的初始左边距
    private int start76Top;       //按下时的初始上边距
    /**
     * Replaced by 30 in initControl, so 30 is the effective floor for the root height during a
     * width-and-height resize.
     */
    private int minHeight = 15;    //调整到最小高度

    /**
     * Consumed by the single-tap branch of the tap runnable. While it is set, the next single tap
     * on an unselected control does nothing except clear this flag, the tap count and touchView.
     */
    private boolean clickNotEffective = false;//点击无效
    protected TemplatePageViewImpact templatePage = null;
    private TextSizeAdjustmentBtn textSizeAdjustment = null; //字号调整标记

    /**
     * Per-control view scale applied by oScale and set back to 1 by reset. The release hit
     * rectangles multiply the frame size by it, so they match the scaled on-screen size.
     */
    private float finalScale = 1;  //单独缩放比例
    /**
     * finalOffsetX and finalOffsetY accumulate move compensation while finalScale is not 1. oScale
     * and reset replay the sums through moveView and then zero them.
     */
    private float finalOffsetX = 0;//单独偏移
    private float finalOffsetY = 0;//单独偏移
    /**
     * Set by setAddType and cleared by every moveView call that counts offsets.
     */
    private boolean addBefore = false;//添加前是否计算

    /**
     * oldObject and newObject hold the before and after snapshots that are posted together in
     * ControlViewEditEvent. Every edit path assigns both before posting.
     */
    private JSONObject oldObject = null; //编辑前的值
    private JSONObject newObject = null; //编辑后的值

    /**
     * Shared keys for getJson and recoverFromJson. getJson stores the values as strings, and
     * recoverFromJson reads them back with getDouble, getInt and getBoolean, which org.json
     * coerces from numeric and "true"/"false" strings.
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
     * Replaced with a fresh object on every getJson call, so a JSONObject returned earlier is not
     * changed by later snapshots.
     */
    protected JSONObject saveObject = null;

    /**
     * 获取Excel中的位置
     * @return
     */
    public int getExcelPosition()
    {
        // Returns -1 until setExcelPosition has stored a column index.
        try{
            return this.excelIndex;
        }catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * 设置Excel中的位置
     * @param position
     */
    public void setExcelPosition(int position)
    {
        this.excelIndex = position;
    }

    /**
     * 展示其他的内容
     * @param content
     */
    public void setContent(String content)
    {
        // Forwards the text to the attribute fragment; when no fragment is attached, the call does
        // nothing.
        if(attributeModuleFragment!=null)
        {
            attributeModuleFragment.setContent(content);
        }
    }


    /***
     * 通知刷新编号信息
     */
    public void notifySerial()
    {
        if(attributeModuleFragment!=null)
        {
            // Asks the attribute fragment to refresh its serial-number content; it is skipped when
            // no fragment is attached.
            attributeModuleFragment.notifySerialContent();
        }
    }
    /**
     * 拖拽控件时设置点击无效
     *
     * @param flag
     */
    public void setClickNotEffective(boolean flag) {
        // Usually set when a drag leaves the control auto-selected. The tap runnable reads it and
        // resets it on the next single tap of an unselected control.
        this.clickNotEffective = flag;
    }

    /**
     * 构造方法
     *
     * @param templatePage 编辑页面
     * @param scale        页面缩放比例
     */
    public BaseControlViewImpact(TemplatePageViewImpact templatePage, float scale) {
        // Same as the three-argument constructor with transmutation false, so the root width comes
        // from defaultWidth.
        super(templatePage.getContext());
        initControl(templatePage, scale, false);
    }

    /**
     * 构造方法
     *
     * @param templatePage 编辑页面
     * @param scale        页面缩放比例
     *                     transmutation 弹层编辑
     */
    public BaseControlViewImpact(TemplatePageViewImpact templatePage, float scale, boolean transmutation) {
        super(templatePage.getContext());
        initControl(templatePage, scale, transmutation);
    }

    /**
     * Runs from the constructor, so the abstract elementType, defaultWidth, defaultHeight and
     * layoutId run before any subclass field initializer. Their implementations must not depend on
     * subclass instance fields. templatePage is stored first because every later step reads from
     * it.
     */
    private void initControl(TemplatePageViewImpact templatePage, float scale, boolean transmutation) {
        this.templatePage = templatePage;
        inflate(templatePage.getContext(), R.layout.view_base_control, this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Element type 3 starts at the page start point. Other types start at the background's
        // left/top corner, and a non-zero max margin top replaces the top. For example, with bgTop
        // 40 and maxMarginTop 120, the top margin is 120.
        if (this.elementType() == 3) {
            params.leftMargin = templatePage.getStartX();
            params.topMargin = templatePage.getStartY();
        } else {
            int startx = templatePage.getBgLeft();
            int starty = templatePage.getBgTop();
            int maxMarginTop = templatePage.getMaxMarginTop();
            params.leftMargin = startx;
            if(maxMarginTop!=0)
            {
                starty = maxMarginTop;
            }
            params.topMargin = starty;
        }
        //隐藏本容器 避免控件错乱
        params.rightMargin = -500;
        // Captures the page's transmutation start point at construction time.
        leftInit = templatePage.getTransmutationStartX();
        topInit = templatePage.getTransmutationStartY();
        this.setLayoutParams(params);

        mBtnZoom = findViewById(R.id.btn_zoom);
        mImgLock = findViewById(R.id.img_lock);
        layout = findViewById(R.id.layout);
        // The root is sized at twice the page scale times the default size. For example,
        // defaultWidth 100 with scale 0.75 gives newscale 1.5 and a root 150 px wide.
        float newscale = scale*2;
        DisplayUtil.dip2px(templatePage.getContext(), 23);
        RelativeLayout.LayoutParams rootlayoutParamas ;
        // In transmutation mode the width follows the page's getLgWith instead of the subclass
        // default; the height always uses defaultHeight.
        if(transmutation)
        {
            rootlayoutParamas = new RelativeLayout.LayoutParams((int) (templatePage.getLgWith() * newscale), (int) (this.defaultHeight() * newscale));
        }else{
            rootlayoutParamas = new RelativeLayout.LayoutParams((int) (this.defaultWidth() * newscale),  (int) (this.defaultHeight() * newscale));
        }
        mRoot = findViewById(R.id.root);
        mRoot.setLayoutParams(rootlayoutParamas);
        // The subclass layout is inflated inside mRoot, so the selection frame drawn on mRoot
        // surrounds it and measured root sizes include it.
        inflate(templatePage.getContext(), this.layoutId(), mRoot);
        minHeight = 30;
        // Must come last: the listeners are attached to mRoot and mBtnZoom, which are only found
        // above.
        initListener();
    }

    public AttributeModuleFragmentImpact getAttributeModuleFragment() {
        return attributeModuleFragment;
    }

    /**
     * 子类需实现布局方法
     *
     * @return layoutId
     */
    protected abstract int layoutId();

    protected abstract AttributeModuleFragmentImpact createAttributeModule();

    /**
     * 子类需实现默认的宽度
     *
     * @return defaultWidth
     */
    protected abstract int defaultWidth();

    /**
     * 子类需实现默认的高度
     *
     * @return defaultHeight
     */
    protected abstract int defaultHeight();

    /**
     * 子类需实现元素类型
     *
     * @return elementType
     */
    protected abstract int elementType();


    /**
     * 取消选择控件
     */
    public void deselect() {
        // Returns early when the control is not selected, so repeated calls leave the views
        // untouched.
        if (!isElementSelected) return;
        //不显示缩放按钮
        mBtnZoom.setVisibility(View.INVISIBLE);
        //不显示锁
        mImgLock.setVisibility(View.INVISIBLE);
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        isElementSelected = false;
    }

    /**
     * 刷新页面的元素的内容
     *
     * @param
     */
    public void refreshUI() {

        if (attributeModuleFragment != null) {
            attributeModuleFragment.repaint();
        }
    }

    /**
     * 选中控件
     */
    public void doSelect() {
        doSelect(true);
    }


    /**
     * 选中控件
     *
     * @param isBringToFront
     */
    public void doSelect(boolean isBringToFront) {
        // The control counts as unlocked only if it is neither position-locked nor fixed. The zoom
        // handle is shown only for resizable types while unlocked. The lock icon appears instead
        // when locked, and element type 3 never gets a visible frame. The isBringToFront argument
        // does not change the result.
        boolean unLock = !lockLocation && !isFixed;
        //显示或隐藏缩放按钮
        if (controlType != CONTROL_TYPE_NULL)
            mBtnZoom.setVisibility(unLock ? View.VISIBLE : View.INVISIBLE);
        if (this.elementType() != 3) {
            //锁定时显示锁
            mImgLock.setVisibility(unLock ? View.INVISIBLE : View.VISIBLE);
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);

        } else {
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        }
        isElementSelected = true;
        this.elementType();
    }

    /**
     * 获取控件在页面上的位置
     *
     * @return
     */
    public Point getViewLocation() {
        // Converts the margins into the visual top-left corner of the root on the page for the
        // current rotation. rotate is half of how much the zoom handle is taller than the root.
        // difx is half the width-minus-height of the frame, which is how far a rotation about the
        // centre moves the corners. For example, a 200x60 frame at 90 degrees gives difx 70.
        // Angles other than 0, 90, 180 and 270 leave the point at (0,0).
        Point point = new Point();
        int rotate = 0;
        if (mBtnZoom.getHeight() > getRootHeight()) {
            rotate = (mBtnZoom.getHeight() - this.getRootHeight()) / 2;
        }


        int rotateHeight = mBtnZoom.getHeight() > getRootHeight() ? mBtnZoom.getHeight() : getRootHeight();
        int difx = (getWidth() - getHeight()) / 2;
        RelativeLayout.LayoutParams layoutParamas = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (rotationAngle) {
            case 0: {
                point.x = layoutParamas.leftMargin;
                point.y = layoutParamas.topMargin + rotate;
                break;
            }
            case 90: {
                point.x = layoutParamas.leftMargin + difx + getHeight() - rotateHeight + rotate;
                point.y = layoutParamas.topMargin - difx;
                break;
            }
            case 180: {
                point.x = layoutParamas.leftMargin + getWidth() - getRootWidth();
                point.y = layoutParamas.topMargin + getHeight() - rotateHeight + rotate;
                break;
            }
            case 270: {
                point.x = layoutParamas.leftMargin + difx + rotate;
                point.y = layoutParamas.topMargin - difx + getWidth() - getRootWidth();
                break;
            }
        }
        return point;
    }


    /**
     * 某个方向移动
     */
    public void moveViewIndex(int index) {
        // Does nothing on a locked control. Index 1 moves up, 2 down, 3 left and 4 right, each by
        // 8 px; any other index is ignored.
        if (this.lockLocation) return;
        switch (index) {
            case 1: {//向上移动
                moveView(0, -8);
                break;
            }
            case 2: {//向下
                moveView(0, 8);
                break;
            }
            case 3: {
                moveView(-8, 0);
                break;
            }
            case 4: {
                moveView(8, 0);
                break;
            }
        }
    }

    /**
     * 移动 选中控件
     *
     * @param disX
     * @param disY
     */
    public void moveView(int disX, int disY) {
        // Moves count toward the scale compensation offsets by default; only oScale and reset
        // replay offsets with countOffest false.
        moveView(disX, disY, true);
    }


    /**
     * 移动 选中控件
     *
     * @param disX
     * @param disY
     */
    public void moveView(int disX, int disY, boolean countOffest) {
        Log.e("moveView", "" + disX + "-----" + disY);
        if (countOffest) {
            // Any move driven by the user or code, as opposed to a replay, clears the addBefore
            // flag.
            addBefore = false;
        }
        // A zero move returns here, before any offset is added and before a DotChangeEvent is
        // posted.
        if (disY == 0 && disX == 0) return;
        // While scaled, each delta adds delta*(1-s)/s to the pending offset. For example, s 0.5
        // and disX 10 add 10; s 2 and disX 10 add -5. oScale and reset later replay these sums,
        // with countOffest false so they are not added again.
        if (finalScale != 1 && countOffest) {
            finalOffsetX += disX * (1 - finalScale) / finalScale;
            finalOffsetY += disY * (1 - finalScale) / finalScale;
        }

        if (templatePage != null) {
            int rotate = 0;
            if (mBtnZoom.getHeight() > getRootHeight()) {
                rotate = (mBtnZoom.getHeight() - this.getRootHeight()) / 2;
            }
            int difx;
            int dify;
            int newmaxLeft;
            int newmaxTop;
            int mmaktifx = 0, mmaxtify = 0;
            switch (rotationAngle) {
                case 0: {
                    newmaxLeft = templatePage.getStartX();
                    newmaxTop = templatePage.getStartY();
                    mmaktifx = templatePage.getStartX();
                    mmaxtify = templatePage.getStartX() + templatePage.getBgWidth() - getRootWidth();  //求得最大的偏移值
                    mmaxtify = templatePage.getStartY();
                    mmaxtify = templatePage.getStartY() + templatePage.getBgHeight() - getRootHeight();
                    break;
                }
                case 90: {
                    int rotateHeight = mBtnZoom.getHeight() > getRootHeight() ? mBtnZoom.getHeight() : getRootHeight();
                    newmaxLeft = templatePage.getStartX();
                    newmaxTop = templatePage.getStartY();
                    difx = (getWidth() - getHeight()) / 2;
                    dify = (getWidth() - getHeight()) / 2;
                    mmaktifx = templatePage.getStartX();
                    mmaxtify = templatePage.getStartX() + templatePage.getBgWidth() - getRootWidth();  //求得最大的偏移值
                    difx = (getWidth() - getHeight()) / 2;
                    mmaxtify = templatePage.getStartY();
                    mmaxtify = templatePage.getStartY() + templatePage.getBgHeight() - getRootHeight();
                    dify = (getWidth() - getHeight()) / 2;
                    break;
                }
                case 180: {
                    newmaxLeft = templatePage.getStartX();
                    newmaxTop = templatePage.getStartY();
                    mmaktifx = templatePage.getStartX();
                    mmaxtify = templatePage.getStartX() + templatePage.getBgWidth() - getWidth();  //求得最大的偏移值
                    mmaxtify = templatePage.getStartY();
                    mmaxtify = templatePage.getStartY() + templatePage.getBgHeight() - getHeight();
                    break;
                }
                case 270: {
                    difx = (getWidth() - getHeight()) / 2;
                    newmaxLeft = templatePage.getStartX();
                    newmaxTop = templatePage.getStartY();
                    mmaktifx = templatePage.getStartX();
                    mmaxtify = templatePage.getStartX() + templatePage.getBgWidth() - getRootWidth();  //求得最大的偏移值
                    mmaxtify = templatePage.getStartY();
                    difx = (getWidth() - getHeight()) / 2;
                    mmaxtify = templatePage.getStartY() + templatePage.getBgHeight() - getRootHeight();

                    dify = (getWidth() - getHeight()) / 2;
                    break;
                }
            }
            // The layout margins are shifted by the raw delta, and the control's position on the
            // page is the sum of all applied deltas.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
            int newLeft = layoutParams.leftMargin + disX;
            int newTop = layoutParams.topMargin + disY;
            layoutParams.leftMargin = newLeft;
            layoutParams.topMargin = newTop;
            // Negative bottom and right margins are reapplied on every move, matching the right
            // margin set in initControl.
            layoutParams.bottomMargin = -5000;
            layoutParams.rightMargin = -500;
            this.setLayoutParams(layoutParams);
            // These params only carry data for the event below and are not applied to any view.
            // Their size is the measured root scaled by finalScale, and their top is one pixel
            // above the new top margin.
            RelativeLayout.LayoutParams rootparams = new RelativeLayout.LayoutParams((int) (this.getRootWidth() * finalScale), (int) (this.getRootHeight() * finalScale));
            rootparams.leftMargin = newLeft;
            rootparams.topMargin = newTop - 1;

            int[] location = new int[2];
            // The window location is read before the new margins take effect in a layout pass, so
            // the delta is added by hand. The y value is also adjusted by the page's status height
            // and a fixed 50.
            mRoot.getLocationInWindow(location);
            EventBus.getDefault().post(new DotChangeEvent(2, rootparams, location[0] + disX, location[1] + disY - templatePage.getStatusHeigh() + 50, rootparams.width, rootparams.height, rotationAngle));

        }
    }
    /**
     * Looked up in initControl from the shared frame layout.
     */
    private LinearLayout layout;
    /**
     * 更新root宽度
     *
     * @param width
     */
    public void setLWith(int width) {
        // Writes the layout-param width of the root, which takes effect on the next layout pass.
        // getLWith returns this value, which can be a layout constant such as WRAP_CONTENT;
        // getRootWidth returns the measured width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        layoutParams.width = width;
        mRoot.setLayoutParams(layoutParams);
    }

    /**
     * 更新root高度
     *
     * @param heigh
     */
    public void setLHeigh(int heigh) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        layoutParams.height = heigh;
        mRoot.setLayoutParams(layoutParams);
    }

    /**
     * 获取root宽度
     *
     * @return
     */
    public int getLWith() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return params.width;
    }

    /**
     * 获取root高度
     *
     * @return
     */
    public int getLHeigh() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return params.height;
    }

    /**
     * 获取输出内容
     *
     * @return
     */
    public String getControlContent(BaseControlViewImpact baseControlView) {
        // Only text and time controls produce content; any other control passes an empty string
        // and yields "". Empty text is replaced by the edit-prompt string resource before
        // truncation. The full-character width is measured from one CJK character through the
        // subclass.
        int wordWidth = 0;
        String srcContent = "";
        if (baseControlView instanceof XlabelTextViewImpact) {
            XlabelTextViewImpact mBaseControlViewImpact = (XlabelTextViewImpact) baseControlView;
            srcContent = mBaseControlViewImpact.getControlViewContent();
            if (TextUtils.isEmpty(srcContent))
            {
                srcContent = getContext().getString(R.string.doubleClickEditContent);
            }
            wordWidth = mBaseControlViewImpact.getWordWidth("你");
        } else if (baseControlView instanceof XlabelTimeViewImpact) {
            XlabelTimeViewImpact mXlabelTimeViewImpact = (XlabelTimeViewImpact) baseControlView;
            srcContent = mXlabelTimeViewImpact.getControlViewContent();
            if (TextUtils.isEmpty(srcContent))
            {
                srcContent = getContext().getString(R.string.doubleClickEditContent);
            }
            wordWidth = mXlabelTimeViewImpact.getWordWidth("你");

        }
        // Truncates against the layout-param width of this control's root, not the argument's. If
        // that width is a negative layout constant, the first character already overflows and the
        // result is empty.
        return caculatePrinteStr(getLWith(), srcContent, wordWidth);
    }

    /**
     * 文本计算打印字符串
     *
     * @param width     可用宽度
     * @param data      原字符串
     * @param wordWidth 一个中文字符的宽度
     * @return
     */
    private String caculatePrinteStr(int width, String data, float wordWidth) {
        // Each CJK ideograph costs a full wordWidth and any other char half of it, and the first
        // char that pushes the total past the width ends the loop. For example, with width 50 and
        // wordWidth 20, "ab中文" gives 10, 20, 40, 60, so the result is "ab中". The loop walks UTF-16
        // chars, so a surrogate pair counts as two half-width chars.
        StringBuffer buffer = new StringBuffer();
        char[] cs = data.toCharArray();
        float currWidth = 0;
        for (char c : cs) {
            if (checkcountname(c + "")) {
                currWidth += wordWidth;
            } else {
                currWidth += wordWidth / 2;
            }
            if (currWidth > width) break;
            buffer.append(c);
        }

        return buffer.toString();
    }


    /**
     * 判断中文
     *
     * @param
     * @return
     */
    public boolean checkcountname(String chinese) {
        // The pattern is compiled on each call; find() is true when any character of the argument
        // lies in the basic CJK ideograph range.
        Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher match = pat.matcher(chinese);
        return match.find();
    }

    // 判断一个字符是否是英文字母
    public static boolean checkLetter(String fstrData) {
        // Tests only the first character and accepts only ASCII letters. An empty string makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        char c = fstrData.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLockLocation() {
        return lockLocation;
    }

    /**
     * 设置为锁定图片
     *
     * @param lockLocation
     */
    public void setLockLocation(boolean lockLocation) {
        // Unlocking hides the lock icon with GONE, while deselect uses INVISIBLE. updateView
        // reapplies the stored rotation, which recoverFromJson relies on after it sets
        // rotationAngle directly.
        this.lockLocation = lockLocation;
        mImgLock.setVisibility(this.lockLocation ? View.VISIBLE : View.GONE);
        updateView();
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    /**
     * 取走 或者未取走
     *
     * @param takePrint
     */
    public void setTakePrint(boolean takePrint) {
        this.takePrint = takePrint;
    }

    public boolean isElementSelected() {
        return isElementSelected;
    }


    /**
     * 是否开启字号调整
     *
     * @return
     */
    public boolean canAdjustFontSize() {
        // Font size adjustment is offered only for element types 1, 2 and 9.
        return this.elementType() == 1 || this.elementType() == 2 || this.elementType() == 9;
    }

    /**
     * 设置字号调整按钮
     *
     * @param textSizeAdjustment
     */
    public void setAttribute(TextSizeAdjustmentBtn textSizeAdjustment) {
        this.textSizeAdjustment = textSizeAdjustment;
    }

    /**
     * 是否加粗
     */
    public Boolean isTextBold() {
        // Base default; only subclasses that draw text report real bold, underline, content or
        // size values.
        return false;
    }

    /**
     * 是否下滑线
     */
    public Boolean isTextUnderLine() {
        return false;
    }

    /**
     * 获取文本内容
     *
     * @return
     */
    public String getContent() {
        return null;
    }

    /**
     * 字号增加
     */
    public void addTextSize() {
        // TextSizeUtil is created on first use. The current size comes from getTextSize, which is
        // 0 here, and the adjustment button is updated before setTextSize, which does nothing in
        // this base class.
        if (null == textSizeUtil) {
            textSizeUtil = new TextSizeUtil();
        }
        float textSize = getTextSize();
        float newSize = textSizeUtil.enlarge(textSize);
        if (textSizeAdjustment != null) {
            textSizeAdjustment.setValue(newSize);
        }
        setTextSize(newSize);
    }

    /**
     * 获取文本内容字体大小
     */
    public float getTextSize() {
        return 0.0F;
    }

    /**
     * 调整控件宽度
     */
    public void adjustWidth(int width) {
        // Only grows the root. For example, with a current width of 120, a request of 100 is
        // ignored and 150 is applied. A WRAP_CONTENT width (-2) is replaced by any non-negative
        // request.
        RelativeLayout.LayoutParams layoutParamas = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (width > layoutParamas.width) {
            layoutParamas.width = width;
            mRoot.setLayoutParams(layoutParamas);
        }
    }

    /**
     * 调整控件宽度最小
     */
    public void adjustWidthMin(int width) {
        // Sets the width unconditionally, so it can also shrink the root.
        RelativeLayout.LayoutParams layoutParamas = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        layoutParamas.width = width;
        mRoot.setLayoutParams(layoutParamas);
    }

    /**
     * 字号减少
     */
    public void subTextSize() {
        // Same sequence as addTextSize, but it shrinks the size and the adjustment button shows
        // the reduced value.
        if (null == textSizeUtil) {
            textSizeUtil = new TextSizeUtil();
        }
        float textSize = getTextSize();
        float newSize = textSizeUtil.reduce(textSize);
        //更改边框标志
        if (textSizeAdjustment != null) {
            textSizeAdjustment.setValue(newSize);
        }
        setTextSize(newSize);
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {

    }


    /**
     * 设置控件宽度
     */

    public void setWidth() {

    }

    /**
     * 居中偏移
     */
    public void setLocationCenterHorizontally() {
        // The parent is cast to TemplatePageViewImpact, so any other parent type throws
        // ClassCastException, while a null parent skips positioning. The left margin is the
        // centred offset plus the page start. For example, bgWidth 400, root 100 and startX 20
        // give 170. At 90 and 180 degrees it moves a further half handle height left. The edit
        // event is posted even when nothing moved.
        oldObject = this.getJson();
        TemplatePageViewImpact templatePageViewImpact = (TemplatePageViewImpact) getParent();
        if (null != templatePageViewImpact) {
            int difx = (templatePageViewImpact.getBgWidth() - getRootWidth()) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            int mmaxLeft = 0;
            if (rotationAngle != 0) {
                switch (rotationAngle) {
                    case 90:
                    case 180: {
                        mmaxLeft = (-mBtnZoom.getHeight() / 2);
                        break;
                    }
                }
            }
            layoutParams.leftMargin = difx + templatePageViewImpact.getStartX() + mmaxLeft;
            setLayoutParams(layoutParams);
        }
        newObject = this.getJson();
        // The before and after snapshots travel together so listeners see the position change as
        // one edit.
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    public void setLocationCenterVertically() {
        // Mirrors the horizontal case on the top margin. At 180 and 270 degrees it shifts up by
        // half the handle height, while 0 and 90 add nothing.
        oldObject = this.getJson();
        TemplatePageViewImpact templatePageViewImpact = (TemplatePageViewImpact) getParent();
        if (null != templatePageViewImpact) {
            int dify = (templatePageViewImpact.getBgHeight() - getRootHeight()) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            int mmaxLeft = 0;
            if (rotationAngle != 0) {
                switch (rotationAngle) {
                    case 0:
                    case 90: {

                        break;
                    }
                    case 180:
                    case 270: {
                        mmaxLeft = (-mBtnZoom.getHeight() / 2);
                        break;
                    }
                }
            }
            layoutParams.topMargin = dify + templatePageViewImpact.getStartY() + mmaxLeft;
            setLayoutParams(layoutParams);
        }
        newObject = this.getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }


    /**
     * 判断x，y坐标是否再指定view中
     *
     * @return
     */
    public int isInRange(MotionEvent ev) {
        // Returns Integer.MAX_VALUE when the raw touch point is outside the control, and otherwise
        // the root's area, so a smaller hit control yields a smaller number. A selected control is
        // tested with the whole frame, including the handle. getLocationOnScreen reports the
        // rotated top-left corner, so for 90, 180 and 270 degrees the box extends left and/or
        // upward from it, with width and height swapped at 90 and 270.
        int width = 0;
        int height = 0;
        int[] location = new int[2];
        mRoot.getLocationOnScreen(location);
        int x = location[0]; //控件的左边的位置
        int y = location[1]; //控件的上边的位置
        float tX = ev.getRawX();
        float tY = ev.getRawY();
        if (isElementSelected) {
            width = getWidth();
            height = getHeight();
        } else {
            width = mRoot.getWidth();
            height = mRoot.getHeight();
        }

        Log.e("执行", this.elementType() + "\ud83c\udf3ftX" + tX + "---tY" + tY + "---width" + x + width + "---height" + y + height);

        switch (rotationAngle) {
            case 0: {
                if (tX < x || tX > x + width || tY < y || tY > y + height) {
                    return Integer.MAX_VALUE;
                }
                break;
            }
            case 90: {
                if (tX < x - height || tX > x || tY < y || tY > y + width) {
                    return Integer.MAX_VALUE;
                }
                break;
            }
            case 180: {
                if (tX < (x - width) || tX > x || tY < (y - height) || tY > y) {
                    return Integer.MAX_VALUE;
                }
                break;
            }

            case 270: {
                if (tX < x || tX > x + height || tY < (y - width) || tY > y) {
                    return Integer.MAX_VALUE;
                }
                break;
            }

        }

        return mRoot.getWidth() * mRoot.getHeight();
    }

    /**
     * 是否处于缩放范围
     *
     * @param ev
     * @return
     */
    public boolean isInZoom(MotionEvent ev) {
        // Tests the raw point against the zoom handle's on-screen box, with edges counted as
        // inside; no rotation adjustment is applied.
        int[] location = new int[2];
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        float tX = ev.getRawX();
        float tY = ev.getRawY();
        mBtnZoom.getLocationOnScreen(location);
        x = location[0]; //控件的左边的位置
        y = location[1]; //控件的上边的位置
        width = mBtnZoom.getWidth();
        height = mBtnZoom.getHeight();
        return !(tX < x || tX > x + width || tY < y || tY > y + height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every control except the background stops the parent from intercepting the gesture, so
        // the page cannot take over a drag. Returning false still lets child views receive the
        // events.
        if (!(this instanceof XlabelBgViewImpact) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The background control never handles touches, so they fall through to whatever lies
        // beneath it.
        if (this instanceof XlabelBgViewImpact) {
            return false;
        }
        // The page only decides ownership on ACTION_DOWN; later events of a gesture this view
        // accepted are dispatched normally.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(event);
        }

        // The page picks the control that owns this touch. If it names another control, this view
        // returns false for the down, and Android then delivers none of the rest of the gesture
        // here. If it names this control, the control is raised above its siblings first.
        BaseControlViewImpact control = templatePage.getTouchControlView(event, this);
        if (null == control) {
            return super.dispatchTouchEvent(event);
        } else if (control == this) {
            this.bringToFront();
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * 获取设置的当前窗口变化值
     *
     * @return
     */
    public float getFinalScale() {
        return finalScale;
    }

    public void setAddType(boolean addType) {
        addBefore = addType;
    }

    /**
     * Does nothing when the scale is unchanged. The pivot is moved to the focus point expressed in
     * this view's coordinates plus the start offset, and the background keeps its default pivot.
     * Pending offsets are replayed without recounting before the new scale is stored, so that
     * moveView still sees the previous finalScale.
     */
    public void oScale(float finalScale, float x, float y, int startx, int starty, int width, int height) {
        if (finalScale == this.finalScale) return;
        int scaleleft = getLeft();
        int scaletop = getTop();
        getRootWidth();
        if (!(this instanceof XlabelBgViewImpact)) {
            setPivotX(x - scaleleft + startx);
            setPivotY(y - scaletop + starty);
        }
        setScaleX(finalScale);
        setScaleY(finalScale);
        if (finalOffsetY != 0 || finalOffsetX != 0) {
            moveView((int) finalOffsetX, (int) finalOffsetY, false);
            finalOffsetX = 0;
            finalOffsetY = 0;
        }

        this.finalScale = finalScale;
    }


    /**
     * 重置
     *
     * @param allscale
     */
    public void reset(float allscale) {
        // Applies the page-wide scale to the view but resets finalScale to 1, so later moves stop
        // accumulating offsets. Pending offsets are replayed first.
        setScaleX(allscale);
        setScaleY(allscale);
        if (finalOffsetY != 0 || finalOffsetX != 0) {
            moveView((int) finalOffsetX, (int) finalOffsetY, false);
            finalOffsetX = 0;
            finalOffsetY = 0;
        }
        finalScale = 1;
    }

    /**
     * Static, so it is shared by every control: while one root waits for a possible second tap,
     * touches on any other root are consumed and ignored.
     */
    private static View touchView;

    private void initListener() {
        // The background control gets no drag, tap or resize handling.
        if (this instanceof XlabelBgViewImpact) return;
        mRoot.setOnTouchListener(new OnTouchListener() {

            // Created while the view is built, so it posts to that thread's looper, the UI thread
            // for views.
            private Handler mHandler = new Handler();
            /**
             * 按下X
             */
            private float downX = 0;
            /**
             * 按下Y
             */
            private float downY = 0;

            /***
             * 上一次的X
             */
            private float moveX = 0;
            /***
             * 上一次的y
             */
            private float moveY = 0;
            private boolean isMove = false;

            //处理单双击
            private int count = 0;
            // Window in milliseconds that a second tap must fall into to be treated as a double
            // tap.
            private final int CLICK_TIME = 200;
            private Runnable mRun = new Runnable() {
                @Override
                public void run() {
                    // While the page is calculating, the run ends before any reset, so count and
                    // touchView keep their values.
                    if (templatePage.getIsCalculating()) {
                        return;
                    }
                    // A single tap on an unselected control selects it only in multi-select mode,
                    // and a single tap on a selected one deselects it only in that mode. In single
                    // mode nothing changes here except the event posted below.
                    if (count == 1) {
                        if (!isElementSelected) {
                            //无效点击(由于拖拽后自动选择的无效)
                            if (clickNotEffective) {
                                clickNotEffective = false;
                                count = 0;
                                touchView = null;
                                return;
                            }
                            //多选
                            if (templatePage.isMultipleMode()) {
                                boolean unLock = !lockLocation && !isFixed;
                                if (controlType != CONTROL_TYPE_NULL) {
                                    mBtnZoom.setVisibility(unLock ? View.VISIBLE : View.INVISIBLE);
                                }
                                if (elementType() != 3) {
                                    mImgLock.setVisibility(unLock ? View.INVISIBLE : View.VISIBLE);
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                                } else {
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                                }
                                elementType();
                                isElementSelected = true;
                            }
                        } else {
                            //多选模式下再次点击取消选择
                            if (templatePage.isMultipleMode()) {
                                deselect();
                            }
                        }
                    } else if (count == 2) {//双击
                        // A double tap first selects an unselected control in multi-select mode,
                        // then always requests the content editor through EditContentEvent.
                        if (!isElementSelected && templatePage.isMultipleMode()) {
                            boolean unLock = !lockLocation && !isFixed;
                            //显示或隐藏缩放按钮
                            if (controlType != CONTROL_TYPE_NULL)
                                mBtnZoom.setVisibility(unLock ? View.VISIBLE : View.INVISIBLE);
                            if (elementType() != 3) {
                                //锁定时显示锁
                                mImgLock.setVisibility(unLock ? View.INVISIBLE : View.VISIBLE);
                                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);

                            } else {
                                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                            }
                            elementType();
                            isElementSelected = true;
                        }
                        EventBus.getDefault().post(new EditContentEvent(BaseControlViewImpact.this));  //弹出编辑框
                    }
                    // Posted after both tap kinds; count and touchView are then cleared so the
                    // next gesture starts fresh.
                    EventBus.getDefault().post(new CurrentEditViewEvent());
                    count = 0;
                    touchView = null;
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Another root owns the pending tap, so this touch is swallowed.
                if (touchView != null && touchView != v) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Log.e("新版本", "开始进行拖拽了x=" + getLeft() + "y" + getTop());
                        // Captures everything the release step needs: other controls' positions,
                        // the start position and the before snapshot. moveX and moveY start at the
                        // down point.
                        positonList = templatePage.recordViewPosition(BaseControlViewImpact.this);
                        start76Left = getLeft();
                        start76Top = getTop();
                        oldObject = getJson();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        moveX = downX;
                        moveY = downY;
                        isMove = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Dragging needs a selected, unlocked, non-fixed control. A downX of 0 is
                        // treated as no recorded down.
                        if (lockLocation || isFixed || !isElementSelected || downX == 0) {
                            break;
                        }
                        int disx = (int) (event.getRawX() - moveX);
                        int disy = (int) (event.getRawY() - moveY);
                        // Deltas are measured from the last applied point, so small jitter builds
                        // up until it passes 6 px on one axis. For example, with moveX 100, raw
                        // 105 is ignored and raw 108 applies 8 and stores 108. A real drag also
                        // cancels any pending tap.
                        if (Math.abs(disx) > 6 || Math.abs(disy) > 6) {// 滑动屏幕时，为了不与点击事件重合
                            if (templatePage.isMultipleMode()) {
                                // In multi-select mode the page moves every selected control
                                // instead of this one alone.
                                templatePage.moveSelectedControlView(disx, disy);
                            } else {
                                moveView(disx, disy);
                            }
                            EventBus.getDefault().post(new MoveEvent(3, disx, disy));
                            moveX = event.getRawX();
                            moveY = event.getRawY();
                            isMove = true;
                            mHandler.removeCallbacks(mRun);
                            count = 0;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // After a drag, the hit rectangle is the on-screen frame minus 25 dp of
                        // width and 10 dp of height, scaled by finalScale. On overlap, no pull
                        // target restores the start margins; otherwise the control shifts so its
                        // bottom meets the target's. For example, a target bottom of 500 and a
                        // control bottom of 480 give moveView(0, 20).
                        if (isMove) {//单控件拖动,需要判断模板视图
                            int[] location = new int[2];
                            BaseControlViewImpact.this.getLocationOnScreen(location);
                            int left = location[0];  //控件的左边的位置
                            int top = location[1]; //控件的上边的位置
                            Rect startRect = new Rect(left, top, (int) ((BaseControlViewImpact.this.getWidth() - DimensionUtil.dpToPx(25)) * finalScale + left), (int) ((BaseControlViewImpact.this.getHeight() - DimensionUtil.dpToPx(10)) * finalScale + top));
                            int bootom = (int) ((BaseControlViewImpact.this.getHeight() - DimensionUtil.dpToPx(10)) * finalScale + top);
                            if (templatePage.isIntersect(startRect, positonList)) {
                                View76Positon verticalView = templatePage.getVerticalPullViewPostion();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BaseControlViewImpact.this.getLayoutParams();
                                if (verticalView == null) {
                                    layoutParams.leftMargin = start76Left;
                                    layoutParams.topMargin = start76Top;
                                    BaseControlViewImpact.this.setLayoutParams(layoutParams);
                                } else {
                                    BaseControlViewImpact.this.moveView(0, verticalView.getBottom() - bootom);
                                }
                            }
                        }
                        // The first tap schedules the runnable after CLICK_TIME and claims
                        // touchView; a second tap inside that window cancels the delay and runs it
                        // at once. A finished drag instead posts its before and after snapshots
                        // and releases touchView.
                        if (!isMove) {
                            count++;
                            if (count >= 2) {// 双击
                                mHandler.removeCallbacks(mRun);
                                mHandler.post(mRun);
                            } else {
                                mHandler.removeCallbacks(mRun);
                                mHandler.postDelayed(mRun, CLICK_TIME);
                                touchView = v;
                            }
                        } else {
                            newObject = getJson();
                            EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlViewImpact.this));
                            touchView = null;
                        }
                        // MoveEvent 4 is posted on every release. CurrentEditViewEvent is posted
                        // here only in single mode; in multi-select mode the tap runnable posts
                        // it.
                        EventBus.getDefault().post(new MoveEvent(4));
                        if (!templatePage.isMultipleMode()) {
                            EventBus.getDefault().post(new CurrentEditViewEvent());
                        }
                        break;
                    }
                }
                // Consuming every event keeps the rest of the gesture on this root.
                return true;
            }
        });

        /**
         * 监听调整控件大小
         */
        mBtnZoom.setOnTouchListener(new OnTouchListener() {
            /**
             * 按下X
             */
            private float basex = 0;
            /**
             * 按下Y
             */
            private float basey = 0;
            private Boolean isMove = false;

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // A locked control does not consume handle touches, so no resize starts.
                if (lockLocation) return false;
                int newwdith = -1;
                int newheight = -1;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        positonList = templatePage.recordViewPosition(BaseControlViewImpact.this);
                        start76Left = getLeft();
                        start76Top = getTop();
                        oldObject = getJson();
                        // At 90 and 270 degrees the axes are swapped, so screen vertical motion
                        // drives the width of the rotated root.
                        switch (rotationAngle) {
                            case 0:
                            case 180: {
                                basex = motionEvent.getRawX();
                                basey = motionEvent.getRawY();
                                break;
                            }

                            case 90:
                            case 270: {
                                basex = motionEvent.getRawY();
                                basey = motionEvent.getRawX();
                                break;
                            }
                        }
                        isMove = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
                        RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) getLayoutParams();
                        isMove = true;
                        int mstartl = 0, mstartt = 0;
                        int difx = 0, dify = 0;
                        //旋转后为保持位置所需的边距偏移
                        int offsetX = 0, offsetY = 0;
                        // Per angle, the delta is taken along the rotated width axis, with the
                        // sign flipped at 180 and 270 where that axis points the other way on
                        // screen. The offsets move the margins so the rotated control grows from
                        // its anchored side. For example, at 90 degrees with difx 10, offsetX is
                        // -5 and offsetY is 5.
                        switch (rotationAngle) {
                            case 0: {
                                difx = (int) (motionEvent.getRawX() - basex);
                                dify = (int) (motionEvent.getRawY() - basey);
                                newwdith = rParams.width + difx;
                                Log.e("你好", "basex=" + basex + "，motionEvent.getRawX()=" + motionEvent.getRawX() + "，rParams.width=" + rParams.width + "，tWidth=" + newwdith + ",difx=" + difx);
                                newheight = rParams.height + dify;
                                mstartl = templatePage.getBgWidth();
                                mstartl = parmas.leftMargin;
                                mstartt = templatePage.getStartX();
                                break;
                            }
                            case 90: {
                                difx = (int) (motionEvent.getRawY() - basex);
                                dify = (int) (motionEvent.getRawX() - basey);
                                newwdith = rParams.width + difx;
                                newheight = rParams.height + dify;
                                mstartl = templatePage.getBgHeight();
                                mstartl = parmas.topMargin;
                                mstartt = templatePage.getStartY();
                                offsetX = -(difx / 2);
                                offsetY = difx / 2;
                                break;
                            }
                            case 180: {
                                difx = (int) (basex - motionEvent.getRawX());
                                dify = (int) (basey - motionEvent.getRawY());
                                newwdith = rParams.width + difx;
                                newheight = rParams.height + dify;
                                mstartl = getWidth();
                                mstartl = parmas.leftMargin;
                                mstartt = templatePage.getStartX();
                                offsetX = -difx;
                                break;
                            }

                            case 270: {
                                difx = (int) (basex - motionEvent.getRawY());
                                dify = (int) (basey - motionEvent.getRawX());
                                newwdith = rParams.width + difx;
                                newheight = rParams.height + dify;
                                mstartl = parmas.topMargin;
                                mstartt = templatePage.getStartY();
                                offsetY = -(difx / 2);
                                offsetX = offsetY;
                                break;
                            }

                        }

                        // Width-only controls apply a step only for an even delta, so the halved
                        // offsets divide exactly. An odd delta leaves the base unchanged and
                        // carries into the next event. For example, a delta of 7 is skipped and
                        // the next event may bring 10. The width is floored at 100 px.
                        if (controlType == CONTROL_TYPE_H) {
                            if (difx % 2 == 0) {
                                if (newwdith < 100) newwdith = 100;
                                if (newwdith > 2) {
                                    rParams.width = newwdith;
                                    parmas.leftMargin += offsetX;
                                    parmas.topMargin += offsetY;
                                }
                                setLayoutParams(parmas);
                                mRoot.setLayoutParams(rParams);
                                // Subclass hook, called with the new root size after every applied
                                // step.
                                onSizeChanged(rParams.width, rParams.height);
                                if (rotationAngle == 0 || rotationAngle == 180) {

                                    basex = motionEvent.getRawX();
                                    basey = motionEvent.getRawY();
                                } else if (rotationAngle == 90 || rotationAngle == 270) {
                                    basex = motionEvent.getRawY();
                                    basey = motionEvent.getRawX();
                                }
                            }
                        } else if (controlType == CONTROL_TYPE_V_H) {
                            // Width is floored at 100 px and height at minHeight. For example, a
                            // requested height of 20 becomes 30 after initControl. The base point
                            // is refreshed, so each event applies only the motion since the last
                            // one.
                            rParams.width = newwdith < 100 ? 100 : newwdith;
                            rParams.height = newheight < minHeight ? minHeight : newheight;
                            parmas.leftMargin += offsetX;
                            parmas.topMargin += offsetY;
                            setLayoutParams(parmas);
                            mRoot.setLayoutParams(rParams);
                            onSizeChanged(rParams.width, rParams.height);
                            if (rotationAngle == 0 || rotationAngle == 180) {
                                basex = motionEvent.getRawX();
                                basey = motionEvent.getRawY();
                            } else if (rotationAngle == 90 || rotationAngle == 270) {
                                basex = motionEvent.getRawY();
                                basey = motionEvent.getRawX();
                            }
                        }

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Same overlap and snap handling as a root drag. The edit event is posted
                        // on every release, even without motion, and the base point is cleared for
                        // the next gesture.
                        if (isMove) {
                            //单控件拖动,需要判断模板视图
                            int[] location = new int[2];
                            BaseControlViewImpact.this.getLocationOnScreen(location);
                            int left = location[0];  //控件的左边的位置
                            int top = location[1]; //控件的上边的位置
                            Rect startRect = new Rect(left, top, (int) ((BaseControlViewImpact.this.getWidth() - DimensionUtil.dpToPx(25)) * finalScale + left), (int) ((BaseControlViewImpact.this.getHeight() - DimensionUtil.dpToPx(10)) * finalScale + top));
                            int bootom = (int) ((BaseControlViewImpact.this.getHeight() - DimensionUtil.dpToPx(10)) * finalScale + top);
                            if (templatePage.isIntersect(startRect, positonList)) {
                                View76Positon verticalView = templatePage.getVerticalPullViewPostion();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BaseControlViewImpact.this.getLayoutParams();
                                if (verticalView == null) {
                                    layoutParams.leftMargin = start76Left;
                                    layoutParams.topMargin = start76Top;
                                    BaseControlViewImpact.this.setLayoutParams(layoutParams);
                                } else {
                                    BaseControlViewImpact.this.moveView(0, verticalView.getBottom() - bootom);
                                }
                            }
                        }
                        newObject = getJson();
                        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlViewImpact.this));
                        basex = 0;
                        basey = 0;
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 记录位置并查找底部对齐的上方控件
     *
     * @return
     */
    public BaseControlViewImpact caculateFirst() {
        // Refreshes the position snapshot and the start margins, and returns the first recorded
        // control whose bottom lies within 15 px of this control's scaled bottom, or null. It
        // prepares caculateAfter, which reuses the same snapshot.
        BaseControlViewImpact upControl = null;
        this.positonList = this.templatePage.recordViewPosition(BaseControlViewImpact.this);
        int[] location = new int[2];
        BaseControlViewImpact.this.getLocationOnScreen(location);
        int top = location[1]; //控件的上边的位置
        int bootom = (int) ((BaseControlViewImpact.this.getHeight() - DimensionUtil.dpToPx(10)) * finalScale + top);
        for (View76Positon positon : this.positonList) {
            if (Math.abs(positon.getBottom() - bootom) < 15) {
                upControl = positon.getBaseControlView();
                break;
            }
        }
        this.start76Left = this.getLeft();
        this.start76Top = this.getTop();
        return upControl;
    }


    /**
     * 调整后与相邻控件对齐
     */
    public void caculateAfter(BaseControlViewImpact downView) {
        //单控件拖动,需要判断模板视图
        int[] location = new int[2];
        // With overlap, no pull target makes the page goBack. A target lower than this bottom
        // moves this control down to it; otherwise downView is pushed down by the difference.
        // Without overlap, the higher of this control and downView moves down. For example,
        // bottoms of 300 and 320 move this control by 20.
        BaseControlViewImpact.this.getLocationOnScreen(location);
        int left = location[0];  //控件的左边的位置
        int top = location[1]; //控件的上边的位置
        Rect startRect = new Rect(left, top, (int) ((BaseControlViewImpact.this.getWidth() - DimensionUtil.dpToPx(25)) * finalScale + left), (int) ((BaseControlViewImpact.this.getHeight() - DimensionUtil.dpToPx(10)) * finalScale + top));
        int bootom = (int) ((BaseControlViewImpact.this.getHeight() - DimensionUtil.dpToPx(10)) * finalScale + top);
        if (templatePage.isIntersect(startRect, positonList)) {
            View76Positon verticalView = templatePage.getVerticalPullViewPostion();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BaseControlViewImpact.this.getLayoutParams();
            if (verticalView == null) {
                templatePage.goBack();
            } else {
                if (verticalView.getBottom() > bootom) {
                    BaseControlViewImpact.this.moveView(0, verticalView.getBottom() - bootom);
                } else if (downView != null) {
                    downView.moveView(0, bootom - verticalView.getBottom());
                }
            }
        } else {
            if (downView != null) {
                if (downView.getBottom() > BaseControlViewImpact.this.getBottom()) {
                    BaseControlViewImpact.this.moveView(0, downView.getBottom() - BaseControlViewImpact.this.getBottom());
                } else {
                    downView.moveView(0, BaseControlViewImpact.this.getBottom() - downView.getBottom());
                }
            }
        }
    }


    /**
     * 移动下层控件
     *
     * @param downView
     */
    public void moveOther(BaseControlViewImpact downView)
    {
        // Delegates to the page, which decides how the lower control is moved.
        this.templatePage.moveOther(downView);
    }

    /**
     * 隐藏边框
     */
    public void hiddenBorder() {
        // Hides only the frame and the handle; the lock icon and the selection flag keep their
        // state.
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        mBtnZoom.setVisibility(View.INVISIBLE);
    }

    /**
     * 重置
     */
    public void resetBorder() {
        // Restores the selected look removed by hiddenBorder, with the same rules as doSelect; an
        // unselected control is left as is.
        if (isElementSelected) {
            boolean unLock = !lockLocation && !isFixed;
            if (controlType != CONTROL_TYPE_NULL)
                mBtnZoom.setVisibility(unLock ? View.VISIBLE : View.INVISIBLE);
            if (elementType() != 3) {
                mImgLock.setVisibility(unLock ? View.INVISIBLE : View.VISIBLE);
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
            } else {
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
            }
        }
    }

    protected void setControlType(int controlType) {
        // Applies the new root params at once.
        setControlType(controlType, true);
    }

    /**
     * 设置类型
     *
     * @param controlType
     * @param reFresh
     */
    protected void setControlType(int controlType, Boolean reFresh) {
        // A non-positive width, such as a layout constant, is replaced by the measured width. A
        // fixed-size type also pins its height to the measured value; width-and-height uses the
        // measured height or WRAP_CONTENT before layout; width-only always wraps its height.
        // doSelect then always runs, so this call selects the control. With reFresh false the
        // shared params object is changed but not reapplied.
        this.controlType = controlType;
        RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (rootLayoutParams.width <= 0) rootLayoutParams.width = mRoot.getWidth();
        boolean unlock = !this.lockLocation && !isFixed;
        switch (controlType) {
            case CONTROL_TYPE_NULL: {
                if (rootLayoutParams.height <= 0) rootLayoutParams.height = mRoot.getHeight();
                if (this.isElementSelected()) {
                    //不显示缩放按钮
                    mBtnZoom.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case CONTROL_TYPE_V_H: {
                if (rootLayoutParams.height <= 0)
                    rootLayoutParams.height = mRoot.getHeight() != 0 ? mRoot.getHeight() : RelativeLayout.LayoutParams.WRAP_CONTENT;
                if (this.isElementSelected()) {
                    //显示或隐藏缩放按钮
                    mBtnZoom.setVisibility(unlock ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            }
            case CONTROL_TYPE_H: {
                rootLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                if (this.isElementSelected()) {
                    //显示或隐藏缩放按钮
                    mBtnZoom.setVisibility(unlock ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            }
        }
        doSelect();
        if (reFresh)
            mRoot.setLayoutParams(rootLayoutParams);
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    /**
     * 设置旋转角度
     *
     * @param rotationAngle
     */
    public void setRotationAngle(int rotationAngle) {
        // Bracketed by snapshots and posted as one edit. Any int is stored, but the position,
        // hit-test and resize math only handle 0, 90, 180 and 270.
        oldObject = this.getJson();
        this.rotationAngle = rotationAngle;
        updateView();
        newObject = this.getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    /**
     * 获取根视图的宽度,注意此宽度旋转会相应变化
     */
    public int getRootWidth() {
        // Measured width, which is 0 before the first layout pass and is not swapped by rotation.
        return mRoot.getWidth();
    }

    /**
     * 获取根视图的高度,注意此高度旋转会相应变化
     */
    public int getRootHeight() {
        return mRoot.getHeight();
    }

    /**
     * 更新view的旋转角度
     */
    protected void updateView() {

        //控件的旋转角度
        setRotation(rotationAngle);
    }

    /**
     * 长度变化
     *
     * @param width
     * @param height
     */
    protected void onSizeChanged(int width, int height) {


    }


    /**
     * The task runs synchronously between two snapshots. For element types 1 and 9 both snapshots
     * also go to TemplateDataBurialPointUtil before the edit event is posted.
     */
    protected void runWithTemplateEdit(TemplateEditTask command) {
        oldObject = getJson();
        command.run();
        newObject = getJson();
        switch (elementType())
        {
            case 1:
                TemplateDataBurialPointUtil.dotMatrixTextLabelAttributeChange(oldObject,newObject);
                break;
            case 9:
                TemplateDataBurialPointUtil.dotMatrixTimeLabelAttributeChange(oldObject,newObject);
                break;
        }
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    /**
     * 从JSON恢复
     *
     * @param object
     * @param isCopy
     */
    public void setJson(JSONObject object, boolean isCopy) {
        // A copy keeps its current margins because recoverFromJson skips the position while
        // saveCopy is set; the flag is cleared afterwards so later restores include the position.
        this.saveCopy = isCopy;
        recoverFromJson(object);
        this.saveCopy = false;
    }

    public JSONObject getJson() {
        // Position is stored as margins minus the page start, converted from px to mm; size uses
        // the measured root, so it is 0 before layout. Values are strings except elementType. A
        // JSONException is only printed, and the partly filled object is still returned.
        saveObject = new JSONObject();
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            saveObject.put(KEY_X, String.valueOf(ConvertUtil.px2mmWithScale(layoutParams.leftMargin - templatePage.getStartX())));
            saveObject.put(KEY_Y, String.valueOf(ConvertUtil.px2mmWithScale(layoutParams.topMargin - templatePage.getStartY())));
            saveObject.put(KEY_WIDTH, String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getWidth())));
            saveObject.put(KEY_HEIGHT, String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getHeight())));
            saveObject.put(KEY_ROTATIONANGLE, String.valueOf(rotationAngle));
            saveObject.put(KEY_LOCKLOCATION, String.valueOf(lockLocation));
            saveObject.put(KEY_CONTROLTYPE, String.valueOf(controlType));
            saveObject.put(KEY_TAKE_PRINT, String.valueOf(this.takePrint));
            saveObject.put("elementType", this.elementType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return saveObject;
    }


    protected boolean saveCopy = false;

    /**
     * Order matters: rotationAngle is set before setLockLocation, whose updateView applies it.
     * setControlType(false) edits the same root params object that is applied last, so a
     * width-only type ends with a WRAP_CONTENT height. A missing or malformed key throws, skips
     * the remaining steps and is only logged.
     */
    public void recoverFromJson(JSONObject object) {
        try {
            if (!saveCopy) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                int x = templatePage.getStartX() + ConvertUtil.mm2pxWithScaleForInt((float) object.getDouble(KEY_X));
                layoutParams.leftMargin = x;
                int y = templatePage.getStartY() + ConvertUtil.mm2pxWithScaleForInt((float) object.getDouble(KEY_Y));
                layoutParams.topMargin = y;
                setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
            int width = ConvertUtil.mm2pxWithScaleForInt((float) object.getDouble(KEY_WIDTH));
            int height = ConvertUtil.mm2pxWithScaleForInt((float) object.getDouble(KEY_HEIGHT));
            rootParams.width = width;
            rootParams.height = height;
            rotationAngle = object.getInt(KEY_ROTATIONANGLE);
            setLockLocation(object.getBoolean(KEY_LOCKLOCATION));
            setControlType(object.getInt(KEY_CONTROLTYPE), false);
            setTakePrint(object.getBoolean(KEY_TAKE_PRINT));
            mRoot.setLayoutParams(rootParams);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * The default is used only when the key is missing or not an int; otherwise the stored value 3
     * maps to 16 and any other value to 8.2.
     */
    protected float getObjectTextSize(JSONObject object, String key, float def) {
        float value = def;
        try {
            if (object.getInt(key) == 3) {
                value = 16;
            } else {
                value = 8.2F;
            }
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * Falls back to def when the key is missing or not numeric.
     */
    protected float getObjectFloat(JSONObject object, String key, float def) {
        float value = def;
        try {
            value = (float) object.getDouble(key);
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * Returns false when the key is missing or not a boolean.
     */
    protected boolean getObjectBoolean(JSONObject object, String key) {
        boolean value = false;
        try {
            value = object.getBoolean(key);
        } catch (JSONException e) {
        }
        return value;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 获取单个字符的宽度
     *
     * @return
     */
    public int getOneWordWidh() {
        // Base defaults of 0 for character width, alignment and text width; text subclasses
        // override them.
        return 0;
    }

    /**
     * 获取对齐方式
     *
     * @return
     */
    public int getAlignment() {
        return 0;
    }

    public int getTextWidth() {
        return 0;
    }

    /**
     * Passed to runWithTemplateEdit, which runs it synchronously between the before and after
     * snapshots.
     */
    public interface TemplateEditTask {
        void run();
    }
}
