/*
 * Runs an editable label canvas inside a RelativeLayout whose children are the label background,
 * two rulers, a dot marker and movable elements. Most methods walk the children, keep only
 * BaseControlViewImpact ones and usually leave out element type 3, whose JSON is applied to the
 * background. load sizes the background from the label dimensions, recreates elements from pending
 * JSON and starts a fresh undo/redo history; later adds, deletes and EventBus-reported edits
 * append to it. The same children are rendered into bitmaps, turned into printer command bytes and
 * bound to rows of spreadsheet data. EventBus events arrive only while the view is attached.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.bean.ElementSelectedResult;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.bean.PrintBitmap;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.TemplateEditBean;
import com.lanlatra.xlabel.event.BackForwardEvent;
import com.lanlatra.xlabel.event.ControlViewEditEvent;
import com.lanlatra.xlabel.event.CurrentEditViewEvent;
import com.lanlatra.xlabel.event.DeselectEvent;
import com.lanlatra.xlabel.event.DotChangeEvent;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.event.MoveEvent;
import com.lanlatra.xlabel.event.ZoomingImpactEvent;
import com.lanlatra.xlabel.listenner.SaveCoverListener;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.ExcelSXUtil;
import com.lanlatra.xlabel.util.ExcelUtil;
import com.lanlatra.xlabel.widget.DotView;
import com.lanlatra.xlabel.widget.XlabelBgView;
import com.lanlatra.xlabel.widget.XlabelRuleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.posprinter.utils.DataForSendToPrinterPos80;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Child order matters throughout: hit-test ties, undo re-adds, serializedView and the "last
 * element wins" getters all depend on the order in which views sit in this layout.
 */
public class TemplatePageViewImpact extends RelativeLayout {
    private final String TAG = this.getClass().getName();
    private Context context;
    /**
     * Label size as passed to setLabelSize. initView copies the height into label76Height and then
     * overwrites labelHeight with 70, so after the first load labelHeight is a fixed layout height
     * while label76Height keeps the configured one.
     */
    private int labelWidth = 448, labelHeight = 320;
    /**
     * Measured size of this layout, captured in initView and changeLabelSize; baseHeight first
     * holds the height minus 120 mm for scaling and is then reset to the background height plus
     * marginV, which is what getBaseHeight reports.
     */
    private int baseWidth = 0, baseHeight = 0;
    //编辑器宽高
    private int bgWidth = 0, bgHeight = 0;
    //页面上下偏移量
    private int marginV = 50;
    //页面左右偏移量
    private int marginH = 50;

    /**
     * Home corner of the background: startX centres it horizontally and startY equals marginV. Pan
     * resets, staggered placement and print coordinates are all measured from this point.
     */
    private int startX = 0, startY = 0;
    /**
     * Factor from label units to screen pixels; it is also handed to ConvertUtil.setScale so px/mm
     * conversions elsewhere use the same ratio.
     */
    private float scale = 1.0f;
    private int tabTopMargin = 0;
    /**
     * Cycling slot used to stagger newly placed elements; starting at -1 makes the first
     * getTransmutationStartX call land on slot 0.
     */
    private int addViewLocalIndex = -1;
    /**
     * allScale relates the background to the available space and is capped at 1; allTextScale is
     * 1.5 times the uncapped value and is handed to new text and time elements.
     */
    private float allScale = 1.0f, allTextScale = 1.0f;
    /**
     * 1-based first spreadsheet row of a print range; an excelEnd of -1 means the range runs to
     * excelMax, as getExcelEnd resolves it.
     */
    private int excelStart = 1;
    private int excelEnd = -1;

    private XlabelBgViewImpact labelBackground = null;
    private XlabelRuleView hRule = null, vRule = null;
    private DotView dotView = null;
    /**
     * 所有控件
     */
    private HashMap<BaseControlViewImpact, AttributeModuleFragmentImpact> controlAttributeMap = null;
    /**
     * Pending element JSON from setWantCreateElementsByString; load consumes it once and
     * autoAddElementByData clears it afterwards so it is not recreated.
     */
    private JSONArray wantCreateElements = null;

    private List<Point> viewPoints = new ArrayList<>();
    /**
     * Window y of the background, sampled 100 ms after initView; addElementViewList treats a
     * background above this as scrolled off and pushes new elements down. It stays -1 until that
     * first sample runs.
     */
    private int topAccount = -1;
    /**
     * Re-entry guard for copyAllSelect; it is reset in a finally block so a JSON error cannot
     * leave copying blocked.
     */
    private Boolean isFinish = true;
    /**
     * Configured label height, used as the output height when the canvas is scaled into a bitmap.
     */
    private int label76Height = 320;
    /**
     * Result of the last isIntersect call: the single element whose vertical span straddles an
     * edge of the checked rectangle, or null when none, several, or elements sharing its bottom
     * qualify.
     */
    private View76Positon verticalPullViewPostion = null;
    /**
     * Line width limit in the units counted by subStr, where a plain Chinese character counts 1
     * and any other plain character 0.5.
     */
    private int maxLength = 22;
    /**
     * Guard against overlapping runs of getTouchControlView; a second call while it is set returns
     * null at once.
     */
    private Boolean isCalculating = false;
    //记录该画布修改的操作
    private List<TemplateEditBean> templateEdits = null;
    /**
     * Index of the last applied history entry: -1 means there is nothing to undo, and
     * templateEdits.size() - 1 means there is nothing to redo.
     */
    private int editPos = -1;
    /**
     * History entry that was current at the last saveEditTemplate; isHasEditTemplate compares
     * against it by identity, not by content.
     */
    protected TemplateEditBean currentSaveNode = null;
    /**
     * Set by setHasEditTemplate and cleared on save; it only counts as unsaved while the layout
     * holds more than five children.
     */
    protected boolean hasEditTemplateConfig = false;
    private OnForwardBackwardStatusListener onForwardBackwardStatusListener = null;
    /**
     * In multiple mode a touch neither deselects other elements nor selects the hit element
     * itself.
     */
    private boolean isMultipleMode = false;
    private List<OnMultipleChangeListener> onMultipleChangeListeners = null;
    /**
     * Current 1-based spreadsheet row and the row count; getExcelContent reads row excelIndex - 1,
     * so an index of 0 or less yields empty text.
     */
    private int excelIndex = -1;
    private int excelMax = -1;
    private List<List<String>> excelData = null;
    private List<ExcelKeyBean> excelKeyData = null;
    public String excelName = "";
    private String excelPath = "";
    /**
     * Backing list that setExcelKeyData refills in place; excelKeyData is pointed at this same
     * list, so callers holding it see later updates.
     */
    private List<ExcelKeyBean> excelKeyDataList = new ArrayList<>();

    /**
     * Receives the enable state of the undo and redo buttons whenever notifyForwardBackward runs
     * after a history change.
     */
    public interface OnForwardBackwardStatusListener {
        /**
         * @param isForwardEnable  为前进按钮是否可用
         * @param isBackwardEnable 为后退按钮是否可用
         */
        void onStatus(boolean isForwardEnable, boolean isBackwardEnable);
    }

    /**
     * Told the mode on each setMultipleMode call, and told the current mode immediately when
     * registered.
     */
    public interface OnMultipleChangeListener {
        void onChanged(boolean isMultiple);
    }

    public int getExcelStart() {
        return excelStart;
    }

    public int getExcelEnd() {
        // -1 is the open-ended marker, so an unset end resolves to the current row count.
        return excelEnd == -1 ? getExcelMax() : excelEnd;
    }

    public void setExcelStart(int excelStart) {
        this.excelStart = excelStart;
    }

    public void setExcelEnd(int excelEnd) {
        this.excelEnd = excelEnd;
    }

    public TemplatePageViewImpact(Context context) {
        this(context, null);
        this.context = context;
    }

    public TemplatePageViewImpact(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    //初始化界面
    public TemplatePageViewImpact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The map must exist before initView, because adding the background already looks up and
        // caches an attribute module.
        controlAttributeMap = new HashMap<>();
    }

    /**
     * Must run after this layout has been measured, since initView reads getWidth and getHeight.
     * The history list is created only after the background and pending elements are added, so
     * those additions cannot be undone: on a first load addTemplateEdit finds no list, and on
     * later loads anything recorded is dropped when the list is replaced.
     */
    public void load() {
        initView();
        if (wantCreateElements != null) {
            viewPoints.clear();
            autoAddElementByData();
        }
        templateEdits = new ArrayList<>();
        editPos = -1;
        // Needed because elements from data join through addViewInLayout, which does not request a
        // layout pass on its own.
        requestLayout();
    }

    /**
     * Undoes pan and zoom: every control, the background included, goes back to scale 1 and is
     * shifted by the offset between startX/startY and the background's current left/top, returning
     * the background to its home corner. The rulers restart at that corner, less 50 px when the
     * coordinate exceeds 50, otherwise at 0.
     */
    public void resetScale() {
        // Read before the loop because the background is itself a child and moves during it;
        // reading inside would shift later views by a changed amount.
        int left = labelBackground.getLeft(), top = labelBackground.getTop();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                controlViewImpact.reset(1.0f);
                Log.e("modd", "resetScale" + (startX - left));
                controlViewImpact.moveView(startX - left, startY - top);
            }
        }
        vRule.setScaleY(1.0f);
        hRule.setScaleX(1.0f);
        vRule.resetScale(startX > 50 ? startX - 50 : 0, startY);
        hRule.resetScale(startX, startY > 50 ? startY - 50 : 0);
    }

    public int getBgLeft() {
        return labelBackground.getLeft();
    }

    public int getBgTop() {
        return labelBackground.getTop();
    }

    public void setExeclFile(String execlFile) {
        labelBackground.setExeclFile(execlFile);
    }

    public String getExeclFile() {
        return labelBackground.getExeclFile();

    }

    /**
     * Pulls drifted content back: if the background's root x is negative, or its root y is above
     * this layout's window y, every control is shifted by the shortfall. Example: root (-30, 100)
     * with this layout at window y 150 moves everything by (30, 50); when neither is short nothing
     * moves.
     */
    public void abs() {
        int moveX = 0;
        int moveY = 0;
        int[] rootLocation = labelBackground.getRootLocation();
        if (rootLocation[0] < 0) {
            moveX = Math.abs(rootLocation[0]);
        }
        int location = getLocation();
        if (rootLocation[1] < location) {
            moveY = location - rootLocation[1];
        }
        if (moveX == 0 && moveY == 0) return;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                controlViewImpact.moveView(moveX, moveY);
            }
        }
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    /**
     * Advances the stagger slot before using it and wraps after 8, so successive calls give
     * startX, startX + 30, up to startX + 240, then startX again. getTransmutationStartY reuses
     * the slot without advancing, so it must be called after this one for the pair to match.
     */
    public int getTransmutationStartX() {
        if (++addViewLocalIndex > 8) {
            addViewLocalIndex = 0;
        } else if (addViewLocalIndex < 0) {
            addViewLocalIndex = 0;
        }
        return startX + addViewLocalIndex * 30;
    }

    public int getTransmutationStartY() {
        // Same slot as the last X call; slot 2, for example, gives startY + 170.
        return startY + addViewLocalIndex * 85;
    }

    /**
     * Counts selected controls other than the background class. The cached attribute module is
     * returned only when exactly one is selected; otherwise it is null while the count and the
     * last selected view in child order are still reported.
     */
    public AttributeFragmentResultImpact getAttributeFragment() {
        BaseControlViewImpact controlViewImpact = null;
        int choosedCount = 0;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            View childView = getChildAt(index);
            if (childView instanceof BaseControlViewImpact) {
                BaseControlViewImpact childControlView = (BaseControlViewImpact) childView;
                if (childControlView.isElementSelected() && !(childView instanceof XlabelBgViewImpact)) {//检测到
                    Log.e("", childControlView.elementType() + "----");
                    choosedCount++;
                    controlViewImpact = childControlView;
                }
            }
        }
        AttributeModuleFragmentImpact attributeModuleFragmentImpact = null;
        if (controlViewImpact != null && choosedCount == 1) {
            attributeModuleFragmentImpact = controlAttributeMap.get(controlViewImpact);
        }
        return new AttributeFragmentResultImpact(attributeModuleFragmentImpact, choosedCount, controlViewImpact);
    }

    /**
     * First selected control in child order; unlike getAttributeFragment there is no background
     * test, so the background is returned if it reports itself selected.
     */
    public BaseControlViewImpact getCurrentView() {
        BaseControlViewImpact controlViewImpact = null;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            View childView = getChildAt(index);
            if (childView instanceof BaseControlViewImpact) {
                controlViewImpact = (BaseControlViewImpact) childView;
                if (controlViewImpact.isElementSelected()) {//检测到
                    return controlViewImpact;
                }
            }
        }
        return null;
    }

    /**
     * Null for the rulers, the dot view and any other non-control child, which is why every loop
     * here null-checks the result.
     */
    private BaseControlViewImpact getControlView(int index) {
        if (getChildAt(index) instanceof BaseControlViewImpact) {
            return (BaseControlViewImpact) getChildAt(index);
        }
        return null;
    }

    public BaseControlViewImpact getUploadPictureView(int index) {
        if (getChildAt(index) instanceof XlabelBgView) {
            return (XlabelBgViewImpact) getChildAt(index);
        }
        return null;
    }

    /**
     * Adds an element without triggering a layout pass, which suits bulk creation from JSON where
     * load requests one layout at the end. The add is recorded as history type 1, an attribute
     * module is created once per view and cached, the background's current zoom is copied onto the
     * view, and the view becomes the only selection. When zoomed, doScale runs after a 2 ms delay,
     * once the view is attached.
     */
    public void addElementViewInLayout(final BaseControlViewImpact controlView) {
        // Captured once so the immediate scaling and the delayed doScale use the same zoom level.
        final float nowScale = labelBackground.getScale();
        try {
            if (controlView.elementType() == 3) {
                addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
            } else if (controlView.elementType() == 1
                    || controlView.elementType() == 9) {
                addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
            } else {
                addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
            }
            addTemplateEdit(1, controlView);
            // Looked up first so a view that is added again keeps its existing module and its
            // state.
            AttributeModuleFragmentImpact attributeModuleFragment = controlAttributeMap.get(controlView);
            if (attributeModuleFragment == null) {
                attributeModuleFragment = controlView.createAttributeModule();
                attributeModuleFragment.setAttribute(this, controlView);
                controlAttributeMap.put(controlView, attributeModuleFragment);
            }
            if (nowScale != 1) {
                controlView.setScaleX(nowScale);
                controlView.setScaleY(nowScale);
            }
            deSelectAll();
            controlView.doSelect();
        } catch (Exception e) {
            System.out.println();
        }
        if (nowScale != 1f) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(nowScale, controlView);
                }
            }, 2);
        }
        // Lets listeners refresh for the element that is now selected.
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * Adds an element offset downward by height. Type 3 elements are only attached, with no
     * history, module, selection or event. For others the background's window position decides a
     * correction so the element lands on visible canvas: a negative x shifts it right by that
     * amount, a y above topAccount shifts it down by the difference, and height is always added.
     * Example: background at (-40, 80), topAccount 200, height 30 gives moveView(40, 150).
     */
    public void addElementViewList(final BaseControlViewImpact controlView, final int height) {

        final float nowScale = labelBackground.getScale();
        try {
            if (controlView.elementType() == 3) {
                addView(controlView);
                return;
            }
            if (controlView.elementType() == 1
                    || controlView.elementType() == 9) {
                addView(controlView);
            } else {
                addView(controlView);
            }
            addTemplateEdit(1, controlView);
            AttributeModuleFragmentImpact attributeModuleFragment = controlAttributeMap.get(controlView);
            if (attributeModuleFragment == null) {
                attributeModuleFragment = controlView.createAttributeModule();
                attributeModuleFragment.setAttribute(this, controlView);
                controlAttributeMap.put(controlView, attributeModuleFragment);
            }
            if (nowScale != 1) {
                controlView.setScaleX(nowScale);
                controlView.setScaleY(nowScale);
            }
            deSelectAll();
        } catch (Exception e) {
        }
        final int[] location = new int[2];
        // Read before the delayed block, so a zoomed add uses the background position from the
        // time of the call.
        labelBackground.getLocationInWindow(location);
        // When zoomed the correction waits until doScale has scaled the view, and selection
        // follows the move rather than preceding it.
        if (nowScale != 1f) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(nowScale, controlView);
                    Log.e("", topAccount + "topAccount" + location[1] + "----" + location[0]);
                    if (location[0] < 0 && location[1] < topAccount) {
                        controlView.moveView(-location[0], -location[1] + topAccount + height);
                    } else if (location[0] < 0) {//x轴不合法 移动画面到x大于0的地方
                        controlView.moveView(-location[0], height);
                    } else if (location[1] < topAccount) {//移动y
                        controlView.moveView(0, -location[1] + topAccount + height);
                    } else {
                        controlView.moveView(0, height);
                    }
                    controlView.doSelect();
                }
            }, 2);
        } else {
            if (controlView.elementType() != 3
            ) {
                if (location[0] < 0 && location[1] < topAccount) {
                    controlView.moveView(-location[0], -location[1] + topAccount + height);
                } else if (location[0] < 0) {//x轴不合法 移动画面到x大于0的地方

                    controlView.moveView(-location[0], height);
                } else if (location[1] < topAccount) {//移动y
                    controlView.moveView(0, -location[1] + topAccount + height);
                } else {
                    controlView.moveView(0, height);
                }
            }

            controlView.doSelect();
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * Same bookkeeping as addElementViewInLayout but through addView, so each add requests a
     * layout; initView uses it for the background, and copying and resizing use it for rebuilt
     * elements.
     */
    public void addElementView(final BaseControlViewImpact controlView) {
        final float nowScale = labelBackground.getScale();
        try {
            if (controlView.elementType() == 3) {
                addView(controlView);
            } else if (controlView.elementType() == 1
                    || controlView.elementType() == 9) {
                addView(controlView);
            } else {
                addView(controlView);
            }
            addTemplateEdit(1, controlView);
            AttributeModuleFragmentImpact attributeModuleFragment = controlAttributeMap.get(controlView);
            if (attributeModuleFragment == null) {
                attributeModuleFragment = controlView.createAttributeModule();
                attributeModuleFragment.setAttribute(this, controlView);
                controlAttributeMap.put(controlView, attributeModuleFragment);
            }
            if (nowScale != 1) {
                controlView.setScaleX(nowScale);
                controlView.setScaleY(nowScale);
            }
            deSelectAll();
            controlView.doSelect();
        } catch (Exception e) {
        }
        if (nowScale != 1f) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(nowScale, controlView);
                }
            }, 2);
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * Scales the view about the background's pivot using the background's position and size, so it
     * lines up with a background that is already zoomed. Its top margin then becomes the lowest
     * element bottom less 10 dp, counting this view too, or the background top when no element has
     * a positive bottom.
     */
    private void doScale(float nowScale, final BaseControlViewImpact controlView) {
        getChildCount();
        int bgWidth = labelBackground.getWidth();
        int bgHeight = labelBackground.getHeight();
        controlView.oScale(nowScale, labelBackground.getPivotX(), labelBackground.getPivotY(),
                labelBackground.getLeft(), labelBackground.getTop(),
                bgWidth, bgHeight);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) controlView.getLayoutParams();
        int bgTop = getBgTop();
        int margin = getMaxMarginTop();
        layoutParams.topMargin = margin == 0 ? bgTop : margin;
    }

    /**
     * Type 3 is left out of bulk selection, as it is in deSelectAll.
     */
    public void selectAll() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() != 3)
                    controlViewImpact.doSelect(false);
            }
        }
    }

    public void deSelectAll() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() != 3)
                    controlViewImpact.deselect();
            }
        }
    }

    /**
     * Lock state changes only on selected elements; moveSelectedControlViewIndex honours it while
     * moveSelectedControlView ignores it.
     */
    public void lockAllSelect(boolean isLock) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.isElementSelected() && controlViewImpact.elementType() != 3)
                    controlViewImpact.setLockLocation(isLock);
            }
        }
    }

    /**
     * Adds 90 degrees to each selected element and wraps at 360, so 270 becomes 0.
     */
    public void roteAllSelect() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected() && controlViewImpact.elementType() != 3) {
                int rotor = controlViewImpact.getRotationAngle();
                controlViewImpact.setRotationAngle((rotor + 90) % 360);
            }
        }
    }

    /**
     * True as soon as any selected non-type-3 element is locked; false when nothing is selected.
     */
    public boolean isSomeLock() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.isElementSelected() && controlViewImpact.elementType() != 3) {
                    if (controlViewImpact.isLockLocation()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * True when every non-type-3 control is selected, and also when there are none.
     */
    public boolean isAllChoose() {
        boolean isAll = true;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                if (!controlViewImpact.isElementSelected()) {
                    isAll = false;
                    break;
                }
            }
        }
        return isAll;
    }

    /**
     * Duplicates the selection from its JSON. Only text (type 1) and time (type 9) elements are
     * recreated, each through addElementView, which records history and leaves the last copy as
     * the only selection. The JSON is taken before the loop, so copies added during it are not
     * themselves copied.
     */
    public void copyAllSelect() {
        if (isFinish == false)
            return;
        isFinish = false;
        JSONArray jsonArray = getChooseElementData();
        try {
            for (int index = 0; index <= jsonArray.length() - 1; index++) {
                JSONObject jsonData = jsonArray.getJSONObject(index);
                int elementType = jsonData.getInt("elementType");
                if (elementType == 3) {
                    continue;
                }
                BaseControlViewImpact controlViewImpact = null;
                switch (elementType) {
                    case 1:
                        controlViewImpact = new XlabelTextViewImpact(TemplatePageViewImpact.this, allTextScale);
                        break;
                    case 9:
                        controlViewImpact = new XlabelTimeViewImpact(TemplatePageViewImpact.this, allTextScale);
                        break;
                }

                if (controlViewImpact != null) {
                    // Copies pass true as the second setJson argument, while changeLabelSize
                    // passes false when rebuilding from saved positions.
                    controlViewImpact.setJson(jsonData, true);
                    addElementView(controlViewImpact);
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            isFinish = true;
        }
    }

    /**
     * Applies to every selected control, with no type filter.
     */
    public void addTextSize() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.isElementSelected())
                    controlViewImpact.addTextSize();
            }
        }
    }

    public void subTextSize() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.isElementSelected())
                    controlViewImpact.setTextSize(8.2f);
            }
        }
    }

    /**
     * Removes the selected elements other than type 3 and keeps spreadsheet listeners informed.
     * count starts as the number of controls bound to a spreadsheet position and drops by one per
     * bound control being deleted; each deleted bound control posts ExcelEvent(position, 5), and a
     * plain ExcelEvent follows when no bound control remains.
     */
    public void deleteSelectedElement() {
        int count = 0;

        List<BaseControlViewImpact> removeViews = new ArrayList<>();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.getExcelPosition() != -1) {
                count++;
            }

            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                removeViews.add(controlViewImpact);
                int position = controlViewImpact.getExcelPosition();
                if (position != -1) {
                    count--;
                    EventBus.getDefault().post(new ExcelEvent(controlViewImpact.getExcelPosition(), 5));
                }
            }
        }
        if (count == 0) {
            EventBus.getDefault().post(new ExcelEvent());
        }
        // Views are removed after the scan, because removing during the index loop would shift
        // later children down and skip some of them.
        for (BaseControlViewImpact removeView : removeViews) {

            removeView(removeView);
            // Each deletion is its own history entry, so undoing a multi-delete restores one
            // element per step.
            addTemplateEdit(2, removeView);
        }
    }

    /**
     * Spreadsheet positions held by non-type-3 elements, in child order; unbound elements report
     * -1 and are left out.
     */
    public ArrayList<Integer> getNewPostions() {
        ArrayList<Integer> postions = new ArrayList<>();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                int position = controlViewImpact.getExcelPosition();
                if (position != -1) {
                    postions.add(position);
                }
            }
        }
        return postions;
    }

    /**
     * Takes effect on the next load; changeLabelSize is the path that resizes a live canvas.
     */
    public void setLabelSize(int labelWidth, int labelHeight) {
        this.labelWidth = labelWidth;
        this.labelHeight = labelHeight;
    }

    /**
     * Malformed JSON leaves the previously pending value in place.
     */
    public void setWantCreateElementsByString(String elements) {
        try {
            wantCreateElements = new JSONArray(elements);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTabTopMargin(int tabTopMargin) {
        this.tabTopMargin = tabTopMargin;
    }

    /**
     * Count of selected non-type-3 elements plus the last one in child order; selected is null
     * when the count is 0.
     */
    public ElementSelectedResult hasSelectedElement() {
        int count = 0;
        BaseControlViewImpact controlViewImpact = null;
        BaseControlViewImpact selected = null;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                selected = controlViewImpact;
                count++;
            }
        }
        return new ElementSelectedResult(selected, count);
    }

    /**
     * Lays out the background from the label size. labelHeight is replaced by 70 before scaling,
     * so the branch depends on whether labelWidth exceeds 70 and the background's screen height is
     * 70 label units scaled; the configured height survives as bTLabelHeight for the background
     * view and as label76Height for bitmap output. Example: width 1080 and marginH 50 give
     * available 980; labelWidth 448 gives scale 2.1875, bgWidth 980, bgHeight 153, bTLabelHeight
     * 700 from 320, and startX 50.
     */
    private void initView() {
        baseWidth = getWidth();
        int bTLabelHeight = labelHeight;
        label76Height = labelHeight;
        labelHeight = 70;
        baseHeight = getHeight() - ConvertUtil.mm2px(120);
        int availableWidth = baseWidth - (marginH * 2);
        // Wide labels fit the available width; allScale is 1.5 times bgHeight over baseHeight, so
        // bgHeight 153 over a baseHeight of 1000 gives about 0.23, and allTextScale about 0.34.
        if (labelWidth > labelHeight) {
            scale = (float) availableWidth / labelWidth;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            bTLabelHeight = (int) (bTLabelHeight * scale);
            allScale = (float) (1.5 * bgHeight / baseHeight);
            allTextScale = (float) (1.5 * allScale);
        } else {
            // Narrow labels fit the height first and fall back to fitting the width when the
            // scaled width overflows.
            scale = (float) baseHeight / labelHeight;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            if (bgWidth > availableWidth) {
                scale = (float) availableWidth / labelWidth;
                bgWidth = availableWidth;
                bgHeight = (int) (labelHeight * scale);
            }
            allScale = (float) (1.5 * bgWidth / availableWidth);
            allTextScale = (float) (1.5 * allScale);
        }
        // Only allScale is capped; allTextScale keeps the value computed from the uncapped one.
        if (allScale > 1) {
            allScale = 1.0f;
        }
        startX = (baseWidth - bgWidth) / 2;
        // From here on baseHeight is the background height plus the top margin.
        baseHeight = bgHeight + marginV;
        startY = marginV;
        // The background joins through addElementView like any element, so it is a control child
        // and shares the add bookkeeping.
        labelBackground = new XlabelBgViewImpact(this, 1.0f);
        labelBackground.initBgView(bgWidth, bTLabelHeight);
        addElementView(labelBackground);
        // Rulers and dot view are created only once startX, startY, bgWidth and bgHeight are
        // final, since their geometry is taken from them.
        addRule();
        addDot();
        ConvertUtil.setScale(scale);
        // Delayed so the background has been laid out and has a real window position when
        // topAccount is sampled.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                labelBackground.getLocationInWindow(location);
                topAccount = location[1];
            }
        }, 100);

    }

    /**
     * Replaces any earlier dot view so repeated loads or resizes leave a single one; it stays
     * hidden until a MoveEvent of type 3 shows it.
     */
    protected void addDot() {
        if (dotView != null) {
            removeView(dotView);
            dotView = null;
        }
        dotView = new DotView(getContext());
        dotView.setVisibility(GONE);
        addView(dotView);
    }

    /**
     * Recreates both rulers from the current geometry: the horizontal one spans bgWidth at startX
     * in a band startY tall, the vertical one is 50 px wide and spans bgHeight at startY. They are
     * labelled with labelWidth and labelHeight converted to millimetres and start hidden.
     */
    protected void addRule() {
        if (hRule != null) {
            removeView(hRule);
            hRule = null;
        }
        if (vRule != null) {
            removeView(vRule);
            vRule = null;
        }

        hRule = new XlabelRuleView(getContext(), startX, 0, bgWidth, startY, (int) ConvertUtil.px2mm(labelWidth), 1);
        addView(hRule);
        vRule = new XlabelRuleView(getContext(), 0, startY, 50, bgHeight, (int) ConvertUtil.px2mm(labelHeight), 2);
        addView(vRule);
        hRule.setVisibility(GONE);
        vRule.setVisibility(GONE);
    }

    /**
     * Returns the capped proportion, not the pixel factor kept in scale.
     */
    public float getScale() {
        return allScale;
    }

    public int getLgWith() {
        return bgWidth - 40;
    }

    /**
     * Resizes a live canvas. The JSON of all children is captured first, geometry is recomputed as
     * in initView with 70 as the fixed layout height, the background is resized and slid to the
     * new startX, rulers and dot view are rebuilt, and every non-type-3 control is removed and
     * rebuilt from the snapshot. Only text (1) and time (9) elements are recreated, each through
     * addElementView, so each rebuild lands in the history.
     */
    public void changeLabelSize(int width, int height) {
        // Taken before anything moves, since the rebuilt elements are placed from these saved
        // values.
        JSONArray elementData = getElementData();
        this.labelWidth = width;
        this.labelHeight = height;
        label76Height = labelHeight;
        baseWidth = getWidth();
        baseHeight = getHeight() - ConvertUtil.mm2px(120);
        int availableWidth = baseWidth - (marginH * 2);
        int bTLabelHeight = height;
        if (width > 70) {
            scale = (float) availableWidth / width;
            bgWidth = (int) (width * scale);
            bgHeight = (int) (70 * scale);
            bTLabelHeight = (int) (bTLabelHeight * scale);
            allScale = (float) (1.5 * bgHeight / baseHeight);
            allTextScale = (float) (1.5 * allScale);
        } else {
            scale = (float) baseHeight / 70;
            bgWidth = (int) (width * scale);
            bgHeight = (int) (70 * scale);
            allScale = (float) (1.5 * bgWidth / availableWidth);
            allTextScale = (float) (1.5 * allScale);
        }
        if (allScale > 1) {
            allScale = 1.0f;
        }
        baseHeight = bgHeight + marginV;
        startX = (baseWidth - bgWidth) / 2;
        startY = marginV;
        // Read before changeBgView so the following slide moves the background by exactly the
        // difference to the new startX.
        int left = labelBackground.getLeft();
        labelBackground.changeBgView(startX, startY, bgWidth, bTLabelHeight, getHeight() / getWidth());
        labelBackground.moveView(startX - left, 0);
        addRule();
        addDot();
        ConvertUtil.setScale(scale);
        // Collected first and removed afterwards so the index loop does not skip children.
        List<BaseControlViewImpact> removeViews = new ArrayList<>();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);

            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                removeViews.add(controlViewImpact);
            }
        }
        for (BaseControlViewImpact removeView : removeViews) {
            removeView(removeView);
        }

        try {
            for (int index = 0; index <= elementData.length() - 1; index++) {
                JSONObject jsonData = elementData.getJSONObject(index);
                int elementType = jsonData.getInt("elementType");
                if (elementType == 3) {
                    continue;
                }
                BaseControlViewImpact controlViewImpact = null;
                switch (elementType) {
                    case 1:
                        controlViewImpact = new XlabelTextViewImpact(TemplatePageViewImpact.this, allTextScale);
                        break;
                    case 9:
                        controlViewImpact = new XlabelTimeViewImpact(TemplatePageViewImpact.this, allTextScale);
                        break;
                }
                if (controlViewImpact != null) {
                    controlViewImpact.setJson(jsonData, false);
                    addElementView(controlViewImpact);
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    /**
     * Prepares the canvas for a still image: elements of types 1, 2 and 7 with input type 2 switch
     * their content for the given index, and every control hides its border. recoverIndex reverses
     * both, and saveCover brackets its drawing with the pair.
     */
    public void setIndex(int excelIndex) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 1
                        || controlViewImpact.elementType() == 2
                        || controlViewImpact.elementType() == 7) {
                    IDTControlViewImpact idtControlViewImpact = (IDTControlViewImpact) controlViewImpact;
                    if (idtControlViewImpact.getInputDataType() == 2)
                        idtControlViewImpact.transmutationContent(excelIndex);
                }
                controlViewImpact.hiddenBorder();
            }
        }
    }

    public void recoverIndex() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 1
                        || controlViewImpact.elementType() == 2
                        || controlViewImpact.elementType() == 7) {
                    IDTControlViewImpact idtControlViewImpact = (IDTControlViewImpact) controlViewImpact;
                    if (idtControlViewImpact.getInputDataType() == 2)
                        idtControlViewImpact.resetContent();
                }
                controlViewImpact.resetBorder();
            }
        }
    }

    /**
     * Renders the canvas and cuts the label out. A white bitmap sized to the background's root
     * position plus its size receives the controls; with isPrint only controls marked for print
     * are drawn, unless isExcel forces all of them. The background area is then cropped, with y
     * made relative to this layout through getLocation, and scaled to labelWidth by label76Height,
     * for example 448 by 320. Any failure, such as a crop outside the bitmap, yields null.
     */
    private Bitmap drawLabel2Bitmap(boolean isPrint, boolean isExcel) {
        try {
            int[] rect = labelBackground.getRootLocation();
            int[] heighAndWidth = labelBackground.getRootHeighAndWidth();
            Bitmap bitmap = Bitmap.createBitmap(Math.abs(rect[0]) + heighAndWidth[0],
                    Math.abs(rect[1]) + heighAndWidth[1], Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
                BaseControlViewImpact controlViewImpact = getControlView(index);
                if (controlViewImpact != null) {
                    if (!isPrint || controlViewImpact.isTakePrint() || isExcel) {
                        // drawChild draws each view at its current position, so the layout's pan
                        // and zoom carry into the image before the crop.
                        drawChild(canvas, controlViewImpact, 0);
                    }
                }
            }
            Bitmap cropMap = Bitmap.createBitmap(bitmap, rect[0], rect[1] - getLocation(), heighAndWidth[0], heighAndWidth[1]);
            Bitmap destBitmap = Bitmap.createScaledBitmap(cropMap, labelWidth, label76Height, true);
            bitmap.recycle();
            return destBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Print path: only print-enabled controls are drawn unless a spreadsheet print asks for all of
     * them.
     */
    public Bitmap getPrintBitmap(boolean isExeclPrint) {
        return drawLabel2Bitmap(true, isExeclPrint);
    }

    /**
     * Composes the print-enabled controls the way drawLabel2Bitmap does and returns a one-item
     * list holding the whole label at offset (0, 0), scaled to labelWidth by label76Height.
     */
    public List<PrintBitmap> getPrintBitmaps() {
        int[] rect = labelBackground.getRootLocation();
        int[] heighAndWidth = labelBackground.getRootHeighAndWidth();
        Bitmap bitmap = Bitmap.createBitmap(Math.abs(rect[0]) + heighAndWidth[0],
                Math.abs(rect[1]) + heighAndWidth[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.isTakePrint()) {
                    drawChild(canvas, controlViewImpact, 0);
                    drawChild(canvas, controlViewImpact, 0);
                }
            }
        }
        Bitmap cropMap = Bitmap.createBitmap(bitmap, rect[0], rect[1] - getLocation(), heighAndWidth[0], heighAndWidth[1]);
        Bitmap destBitmap = Bitmap.createScaledBitmap(cropMap, labelWidth, label76Height, true);
        PrintBitmap labelBitmap = new PrintBitmap();
        labelBitmap.setX(0);
        labelBitmap.setY(0);
        labelBitmap.setBitmap(destBitmap);
        getBitmapSize(destBitmap);
        bitmap.recycle();
        List<PrintBitmap> printBitmaps = new ArrayList<>();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.isTakePrint()) {
                    try {
                        PrintBitmap printBitmap = new PrintBitmap();
                        Point point = controlViewImpact.getViewLocation();
                        int x = (int) ((point.x - startX) / scale);
                        int y = (int) ((point.y - startY) / scale);

                        printBitmap.setX(x);
                        printBitmap.setY(y);
                        int width = -1;
                        int hangten = -1;
                        switch (controlViewImpact.getRotationAngle()) {
                            case 0://旋转0
                                width = controlViewImpact.getRootWidth();
                                hangten = controlViewImpact.getRootHeight();
                                break;
                            case 90://旋转90
                                width = controlViewImpact.getRootHeight();
                                hangten = controlViewImpact.getRootWidth();
                                break;
                            case 180://旋转180
                                width = controlViewImpact.getRootWidth();
                                hangten = controlViewImpact.getRootHeight();
                                break;
                            case 270://旋转270
                                width = controlViewImpact.getRootHeight();
                                hangten = controlViewImpact.getRootWidth();
                                break;
                        }
                        int realWidh = (int) Math.ceil(width / scale);
                        int realheigh = (int) Math.ceil(hangten / scale);
                        if (realWidh % 8 != 0) {
                            realWidh += 8 - realWidh % 8;
                        }
                        if (printBitmap.getX() + realWidh > destBitmap.getWidth()) {
                            int move = (printBitmap.getX() + realWidh - destBitmap.getWidth());
                            printBitmap.setX(printBitmap.getX() - move);
                            if (printBitmap.getX() < 0) {
                                printBitmap.setX(0);
                                realWidh = destBitmap.getWidth();
                            }
                        }
                        if (printBitmap.getY() + realheigh > destBitmap.getHeight()) {
                            realheigh = destBitmap.getHeight() - printBitmap.getY();
                        }
                        if (realheigh <= 0 || realWidh <= 0) continue;
                        Bitmap elementBitmap = Bitmap.createBitmap(destBitmap, printBitmap.getX(), printBitmap.getY(), realWidh, realheigh);
                        getBitmapSize(elementBitmap);
                        printBitmap.setBitmap(elementBitmap);
                        printBitmaps.add(printBitmap);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.toString());
                    }
                }
            }
        }
        List<PrintBitmap> bitmaps = new ArrayList<>();
        bitmaps.add(labelBitmap);
        return bitmaps;
    }

    /**
     * Uses the byte-count call available on the running API level: allocation size from KitKat on,
     * byte count from Honeycomb MR1 on, otherwise row bytes times height.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Writes a PNG cover of the label with every control drawn, under the app's external files
     * directory in xlabel/label, named by the current time in milliseconds. Index-driven content
     * and borders are switched for the capture by setIndex(0) and restored by recoverIndex, which
     * runs after success and failure alike. The listener receives the absolute path, or onError,
     * through post, so it runs on this view's UI thread.
     */
    public void saveCover(final SaveCoverListener listener) {
        setIndex(0);
        try {
            String path = getContext().getExternalFilesDir("xlabel") + "/label/";//保存截图的文件夹
            String coverPath = String.format("%d.png", System.currentTimeMillis());
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates a single level, which is enough because getExternalFilesDir
                // creates the xlabel directory itself.
                file.mkdir();//文件夹不存在新建文件夹
            }
            File coverFile = new File(path, coverPath);
            if (!coverFile.exists())
                coverFile.createNewFile();
            // A null bitmap from a failed render throws at compress and ends up in the error
            // callback.
            Bitmap bitmap = drawLabel2Bitmap(false, false);
            try (FileOutputStream fileOutputStream = new FileOutputStream(coverFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            bitmap.recycle();
            final String outPath = coverFile.getAbsolutePath();
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplate(outPath);
                    }
                });
            }
        } catch (Exception e) {
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        }
        recoverIndex();

    }

    public XlabelBgViewImpact getLabelBackground() {
        return labelBackground;
    }

    /**
     * Builds an element from saved JSON. Type 3 updates the existing background in place instead
     * of creating a view, type 1 picks the text constructor by inputDataType, type 9 creates a
     * time element with allScale, and other types are ignored. New views go through
     * addElementViewInLayout, so no layout pass is requested per element.
     */
    protected void dealWithElementJsonData(JSONObject data, boolean lots) {
        try {
            int elementType = data.getInt("elementType");
            if (elementType == 3) {
                labelBackground.setViewByJson(data);
                return;
            }
            BaseControlViewImpact controlViewImpact = null;
            switch (elementType) {
                case 1:
                    int inputDataType = data.getInt("inputDataType");
                    if (inputDataType == 2)
                        controlViewImpact = new XlabelTextViewImpact(TemplatePageViewImpact.this, allTextScale, true);
                    else
                        controlViewImpact = new XlabelTextViewImpact(TemplatePageViewImpact.this, allTextScale);
                    break;
                case 9:
                    controlViewImpact = new XlabelTimeViewImpact(TemplatePageViewImpact.this, allScale);
                    break;
            }
            if (controlViewImpact != null) {
                // lots passes straight through to setJson; copies send true and loads send false.
                controlViewImpact.setJson(data, lots);
                addElementViewInLayout(controlViewImpact);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }


    private void deal76Data() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
    }

    /**
     * Largest bottom edge among non-type-3 elements, less 10 dp; 0 when none has a positive
     * bottom. Example: bottoms 200 and 400 at a density where 10 dp is 30 px give 370.
     */
    public int getMaxMarginTop() {
        int maxBottomMargin = 0;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                int bottom = controlViewImpact.getBottom();
                if (bottom > maxBottomMargin) {
                    maxBottomMargin = bottom;
                }
            }
        }
        if (maxBottomMargin > 0) {
            maxBottomMargin = maxBottomMargin - DimensionUtil.dpToPx(10);
        }
        return maxBottomMargin;
    }

    /**
     * Screen rectangles of every other non-type-3 element, trimmed by 25 dp in width and 10 dp in
     * height before scaling by each view's final scale; isIntersect tests against this list.
     * Example: at (100, 200) with width 300, height 80, scale 1 and 10 dp = 30 px, the box is
     * (100, 200, 325, 250).
     */
    public List<View76Positon> recordViewPosition(BaseControlViewImpact baseControlViewImpact) {

        List<View76Positon> viewPositons = new ArrayList<>();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact == null) continue;
            if (controlViewImpact.elementType() == 3) continue;
            if (baseControlViewImpact == controlViewImpact) continue;
            int[] location = new int[2];
            controlViewImpact.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            float finalScale = controlViewImpact.getFinalScale();
            int right = (int) (left + (controlViewImpact.getWidth() - DimensionUtil.dpToPx(25)) * finalScale);
            int bottom = (int) (top + (controlViewImpact.getHeight() - DimensionUtil.dpToPx(10)) * finalScale);
            viewPositons.add(new View76Positon(controlViewImpact, left, top, right, bottom));
        }
        return viewPositons;
    }

    /**
     * Reports whether check overlaps any recorded element, or whether an element vertically
     * straddles its top or bottom edge. A direct overlap returns true with no view kept. Otherwise
     * elements whose span crosses check.top or check.bottom are counted: none returns false;
     * exactly one is kept in verticalPullViewPostion unless another element shares its bottom;
     * several return true with none kept.
     */
    public boolean isIntersect(Rect check, List<View76Positon> positions) {
        // Cleared first so a view from an earlier call is never reported for this one.
        verticalPullViewPostion = null;
        for (View76Positon view76Positon : positions) {
            int left = view76Positon.getLeft();
            int top = view76Positon.getTop();
            int right = view76Positon.getRight();
            int bottom = view76Positon.getBottom();

            // A fresh Rect per element is needed because Rect.intersect overwrites its receiver
            // with the intersection.
            Rect viewRect = new Rect(left, top, right, bottom);
            if (viewRect.intersect(check)) {
                return true;
            }
        }
        int loopCount = 0;
        for (View76Positon view76Positon : positions) {
            if (view76Positon.getTop() < check.top && view76Positon.getBottom() > check.top || view76Positon.getTop() < check.bottom && view76Positon.getBottom() > check.bottom) {
                loopCount++;
                verticalPullViewPostion = view76Positon;
            }
        }
        if (loopCount == 0) {
            return false;
        }
        if (loopCount == 1) {
            int bottom = verticalPullViewPostion.getBottom();
            int equalBottomCount = 0;
            for (View76Positon view76Positon : positions) {
                if (view76Positon.getBottom() == bottom) {
                    equalBottomCount++;
                }
            }
            if (equalBottomCount > 1) {
                verticalPullViewPostion = null;
            }
            return true;
        }
        verticalPullViewPostion = null;
        return true;
    }

    public View76Positon getVerticalPullViewPostion() {
        return verticalPullViewPostion;
    }

    /**
     * Turns the text of all non-type-3 elements into a list of printer command chunks. After an
     * initialize command, elements are ordered by bottom edge, then left edge; an element whose
     * bottom is within 15 px of the previous one continues the same line, otherwise line feeds
     * come first and a new line starts. Line width is tracked in subStr units against maxLength,
     * so content past the limit is cut or skipped. A feed and, when the template asks for it, a
     * cut command end the list.
     */
    public List<byte[]> get76Data(TemplateConfigBean templateConfigBean) {
        List<byte[]> byteList = new ArrayList<>();
        byte[] clean = DataForSendToPrinterPos80.initializePrinter();
        byteList.add(clean);
        byteList.add(new byte[]{});

        List<BaseControlViewImpact> controlViewList = new ArrayList<>();

        //获取有序列表
        if (true) {
            for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
                BaseControlViewImpact controlViewImpact = getControlView(index);
                if (controlViewImpact == null) continue;
                if (controlViewImpact.elementType() == 3) continue;
                controlViewList.add(controlViewImpact);
            }
            // Ordering by bottom, then left, emits rows top to bottom and elements left to right
            // within a row.
            Collections.sort(controlViewList, new Comparator<BaseControlViewImpact>() {
                @Override
                public int compare(BaseControlViewImpact o1, BaseControlViewImpact o2) {
                    if (o1.getBottom() > o2.getBottom()) {
                        return 1;
                    } else if (o1.getBottom() == o2.getBottom() && o1.getLeft() > o2.getLeft()) {
                        return 1;
                    }
                    return -1;
                }
            });
        }
        // nextBottom, nextRight and nextTop describe the previous printed element; starting them
        // at -1 sends the first element down the new-line branch without feeding any lines first.
        int nextBottom = -1, nextRight = -1, nextTop = -1, praBlankCount = 0;
        float hanziCount = 0.0f;
        for (int index = 0; index < controlViewList.size(); index++) {
            BaseControlViewImpact baseControlViewImpact = controlViewList.get(index);
            String str = baseControlViewImpact.getControlContent(baseControlViewImpact);
            // Elements with empty content are skipped and leave the previous-element values
            // untouched.
            if (TextUtils.isEmpty(str)) continue;
            // Same line when the bottom moved by less than 15 px: bottoms 300 then 310 share a
            // line, 300 then 330 do not.
            if (baseControlViewImpact.getBottom() - nextBottom < 1.5f * 10) {//同行
                if (hanziCount < 22) {//插入空白占位符

                    byte[] fontByte = getFontByte(baseControlViewImpact);
                    byteList.add(fontByte);
                    byteList.add(new byte[]{});
                    // Gap from the previous element's right edge, taken as its left plus width
                    // less 25 dp, to this element's left.
                    int horizon = (int) (baseControlViewImpact.getLeft() - nextRight);//获取横向空白大小
                    byte[] horzontalBlank = getHorzontalBlank(baseControlViewImpact, horizon, praBlankCount);
                    // Spaces cost one unit per 1.25 spaces on a continuing line, so 5 spaces cost
                    // 4 units; reaching 22 drops the element, though its font command was already
                    // added.
                    double hanzi = (double) horzontalBlank.length / (double) 1.25;
                    hanziCount += hanzi;
                    if (hanziCount >= 22) {
                        continue;
                    }
                    byteList.add(horzontalBlank);
                    // Size 16 selects the wider character widths in subStr, and the returned total
                    // replaces hanziCount.
                    SubSth subSth = subStr((float) (hanziCount), str, baseControlViewImpact.getTextSize() == 16 ? true : false);
                    hanziCount = subSth.hanzi;
                    byte[] fontByte2 = getFontByte(baseControlViewImpact);
                    byteList.add(fontByte2);
                    byte[] text2bytes = text2bytes(subSth.str);
                    byteList.add(text2bytes);
                } else {
                    continue;
                }
            } else {
                // After the first line, one feed ends the previous line and more follow for the
                // vertical gap: the distance from the previous bottom less 10 dp to this top,
                // converted with the current scale to millimetres, divided by 3.3 and truncated. A
                // 10 mm gap gives 3 extra feeds.
                if (nextTop != -1) {//如果有移动换行
                    byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
                    int nextLineCount = (int) (
                            ConvertUtil.px2mmWithScale(baseControlViewImpact.getTop() - nextTop) / 3.3);
                    for (int i = 0; i < nextLineCount; i++) {
                        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
                    }
                }
                praBlankCount = 0;
                byteList.add(new byte[]{});
                // Leading spaces come from the left edge less 50 px; a left of 150 with alignment
                // 1 and no carried width gives 100 / 28.7, truncated to 3 spaces.
                int horizon = (int) (baseControlViewImpact.getLeft() - 50);//获取横向空白大小
                byte[] horzontalBlank = getHorzontalBlank(baseControlViewImpact, horizon, 0f);
                // Here spaces cost one unit per 1.5 spaces; the previous line's total is
                // effectively discarded, because hanziCount is overwritten by subStr's result,
                // which starts from v.
                double v = horzontalBlank.length / 1.5;
                hanziCount += v;
                byteList.add(horzontalBlank);
                // Carried to the next element on this line as extra gap, according to
                // getBlankPatchWidth.
                praBlankCount = (int) getBlankPatchWidth(baseControlViewImpact);
                byte[] fontByte = getFontByte(baseControlViewImpact);
                byteList.add(fontByte);
                SubSth subSth = subStr((float) (v), str, baseControlViewImpact.getTextSize() == 16 ? true : false);
                hanziCount = subSth.hanzi;
                byte[] text2bytes = text2bytes(subSth.str);
                byteList.add(text2bytes);
            }
            // Only elements that reach this point update the previous-element values; skipped ones
            // leave them as they were.
            nextBottom = baseControlViewImpact.getBottom();
            nextRight = baseControlViewImpact.getLeft() + baseControlViewImpact.getWidth()
                    - DimensionUtil.dpToPx(25);
            nextTop = baseControlViewImpact.getBottom() - DimensionUtil.dpToPx(10);
            System.out.println();
        }
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        // The cut command is added only when the template's cut-after-print setting is 1.
        if (templateConfigBean.getCutAfterPrint() == 1) {
            byte[] buff = DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1);
            byteList.add(buff);
        }
        return byteList;
    }

    /**
     * Pair returned by subStr: the text that fits and the line's running width after it.
     */
    class SubSth {
        public String str;
        public float hanzi;

        public SubSth(String str, float hanzi) {
            this.str = str;
            this.hanzi = hanzi;
        }
    }

    /**
     * Takes characters from the start of str while the line width stays under maxLength. A Chinese
     * character counts 1, or 2 when bold is set; any other counts 0.5, or 1 when bold. A character
     * landing exactly on the limit is kept only if it is Chinese. Example with limit 22: praCount
     * 21 and "abc" keep "a" at 21.5, then "b" would reach 22 and is not Chinese, so "a" and 21.5
     * come back.
     */
    private SubSth subStr(float praCount, String str, Boolean bold) {
        float hanzi = 0.0f;
        StringBuffer stringBuffer = new StringBuffer();
        char[] cs = str.toCharArray();

        for (char c : cs) {

            boolean chinese = checkcountname("" + c);
            float charWidth = 1.0f;
            if (chinese) {
                if (bold)
                    charWidth = 2f;
            } else {
                if (!bold)
                    charWidth = 0.5f;
            }
            if (praCount + hanzi + charWidth < maxLength || ( praCount + hanzi + charWidth ==maxLength&&checkcountname("" + c))) {
                stringBuffer.append("" + c);
                hanzi += charWidth;
            } else {
                break;
            }
        }
        return new SubSth(stringBuffer.toString(), praCount + hanzi);

    }

    /**
     * True when the string contains a character in the CJK Unified Ideographs range U+4E00 to
     * U+9FA5; the pattern is compiled again on every call.
     */
    public boolean checkcountname(String username1) {
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(username1);
        if (m.find())
            return true;
        return false;
    }

    /**
     * Builds two 8-bit values from the element's style as strings of binary digits. The first is
     * the underline bit, three zeros, two size bits set only for size 16, then two zeros; the
     * second is the underline bit, a zero, the same size bits, the bold bit, two zeros and a bit
     * set only for size 6. Example: underlined, bold, size 16 gives 10001100 (140) and 10111000
     * (184). The second value becomes the third byte of the result and the first the sixth.
     */
    private byte[] getFontByte(BaseControlViewImpact baseControlViewImpact) {
        StringBuffer byte1 = new StringBuffer();
        StringBuffer byte2 = new StringBuffer();
        if (baseControlViewImpact.isTextUnderLine()) {
            byte1.append("1");
            byte2.append("1");
        } else {
            byte1.append("0");
            byte2.append("0");
        }
        byte1.append("000");
        byte2.append("0");
        if (baseControlViewImpact.getTextSize() == 16) {
            byte1.append("11");
            byte2.append("11");
        } else {
            if (baseControlViewImpact.getTextSize() == 6) {
                byte1.append("00");
                byte2.append("00");
            } else {
                byte1.append("00");
                byte2.append("00");
            }
        }
        byte1.append("00");

        if (baseControlViewImpact.isTextBold()) {
            byte2.append("1");
        } else {
            byte2.append("0");
        }
        byte2.append("00");

        if (baseControlViewImpact.getTextSize() == 6) {
            byte2.append("1");
        } else {
            byte2.append("0");
        }


        int parseInt = Integer.parseInt(byte1.toString(), 2);
        int parseInt1 = Integer.parseInt(byte2.toString(), 2);
        return new byte[]{0x1b, 0x21, (byte) parseInt1, 0x1c, 0x21, (byte) parseInt};
    }

    /**
     * Spaces for a gap: horizon plus needPath, plus half the text width for alignment 2 or the
     * whole width for 3, divided by 28.7 and truncated; other alignments give 0. Example: horizon
     * 100, needPath 0, text width 60 give 3 spaces for alignment 1, 4 for 2 and 5 for 3. Fewer
     * than one space returns an empty array, and a negative text width counts as 0.
     */
    private byte[] getHorzontalBlank(BaseControlViewImpact baseControlViewImpact, int horizon, float needPath) {
        int alignment = baseControlViewImpact.getAlignment();
        int textWidth = baseControlViewImpact.getTextWidth();
        if (textWidth < 0) {
            textWidth = 0;
        }
        int blankCount = 0;
        switch (alignment) {
            case 1:
                blankCount = (int) ((horizon + needPath) / 28.7);
                break;
            case 2:
                blankCount = (int) ((horizon + needPath + textWidth / 2) / 28.7);
                break;
            case 3:
                blankCount = (int) ((horizon + textWidth + needPath) / 28.7);
                break;
        }
        if (blankCount < 1) {
            return new byte[]{};
        }
        byte[] bytes = new byte[blankCount];
        for (int index = 0; index < blankCount; index++) {
            bytes[index] = ' ';
        }
        return bytes;
    }

    private byte[] getHorzontalPatchBlank(BaseControlViewImpact baseControlViewImpact) {
        int alignment = baseControlViewImpact.getAlignment();
        int textWidth = baseControlViewImpact.getTextWidth();
        if (textWidth < 0) {
            textWidth = 0;
        }
        int blankCount = 0;
        switch (alignment) {
            case 1:
                blankCount = (int) (((double) textWidth) / 28.3);
                break;
            case 2:
                blankCount = (int) (((double) textWidth) / 56.6);
                break;
        }
        byte[] bytes = new byte[blankCount + 1];
        for (int index = 0; index < blankCount + 1; index++) {
            bytes[index] = ' ';
        }
        return bytes;
    }

    /**
     * Text width carried over as extra gap: all of it for alignment 1, half by integer division
     * for 2, and 0 for any other alignment; a negative width counts as 0.
     */
    private float getBlankPatchWidth(BaseControlViewImpact baseControlViewImpact) {
        int alignment = baseControlViewImpact.getAlignment();
        int textWidth = baseControlViewImpact.getTextWidth();
        if (textWidth < 0) {
            textWidth = 0;
        }
        switch (alignment) {
            case 1:
                return textWidth;
            case 2:
                return textWidth / 2;
        }
        return 0;
    }

    public Boolean caculate76Positon() {
        return false;
    }

    /**
     * The text is round-tripped through UTF-8 and then encoded as GBK for the printer; an
     * unsupported encoding yields null.
     */
    public static byte[] text2bytes(String text) {
        byte[] bytes = null;
        try {
            String characterSet = "utf-8";
            String str = new String(text.getBytes("utf-8"), characterSet);
            bytes = str.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Pushes a neighbour aside on the same row: the first other non-type-3 element whose bottom is
     * within 15 px of baseView's moves right by the overlap when its left lies inside baseView's
     * horizontal span. Unscaled views compare layout edges; scaled ones compare screen positions
     * using baseView's width times its final scale. Example: base left 100, right 300 and
     * neighbour left 250 move the neighbour 50 px right.
     */
    public void moveOther(BaseControlViewImpact baseView) {

        BaseControlViewImpact needMoveView = null;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlView = getControlView(index);
            if (controlView == null) continue;
            if (controlView.elementType() == 3) continue;
            if (baseView == controlView) continue;
            if (Math.abs(controlView.getBottom() - baseView.getBottom()) < 15) {

                needMoveView = controlView;
                break;
            }
        }
        if (needMoveView == null) return;
        float finalScale = needMoveView.getFinalScale();
        if (finalScale == 1.0f) {
            int left = needMoveView.getLeft();
            int right = baseView.getRight();
            if (needMoveView != null && ((left > baseView.getLeft()) && (right > left))) {
                needMoveView.moveView(right - left, 0);
            }
        } else {
            int[] location = new int[2];
            needMoveView.getLocationOnScreen(location);
            int left = location[0];
            baseView.getLocationOnScreen(location);
            int right = (int) (location[0] + baseView.getWidth() * baseView.getFinalScale());
            if (needMoveView != null && (left > location[0]) && (right > left)) {
                needMoveView.moveView(right - left, 0);
            }
        }
    }

    /**
     * No type filter, so the background is included and passing null clears every selection; undo
     * and redo use that after re-adding a view.
     */
    public void deselectOtherControlView(BaseControlViewImpact currentView) {
        for (int i = 0, max = getChildCount() - 1; i <= max; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null && controlViewImpact != currentView) {
                controlViewImpact.deselect();
            }
        }
    }

    /**
     * Applies a drag delta to every selected non-type-3 element regardless of its lock state.
     */
    public void moveSelectedControlView(int lastX, int lastY) {
        for (int i = 0, max = getChildCount() - 1; i <= max; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null && controlViewImpact.isElementSelected
                    && controlViewImpact.elementType() != 3) {
                controlViewImpact.moveView(lastX, lastY);
            }
        }
    }

    /**
     * Locked elements are left out here, unlike in moveSelectedControlView.
     */
    public void moveSelectedControlViewIndex(int type) {
        for (int i = 0, max = getChildCount() - 1; i <= max; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null && controlViewImpact.isElementSelected
                    && controlViewImpact.elementType() != 3
                    && !controlViewImpact.isLockLocation()) {
                controlViewImpact.moveViewIndex(type);
            }
        }
    }

    /**
     * Creates every pending element, then announces the background's spreadsheet file if it has
     * one, and drops the pending JSON so a later load does not recreate it. A JSON error stops
     * creation midway and keeps the pending array.
     */
    protected void autoAddElementByData() {
        try {
            for (int index = 0; index <= wantCreateElements.length() - 1; index++) {
                JSONObject jsonData = wantCreateElements.getJSONObject(index);
                dealWithElementJsonData(jsonData, false);
            }
            if (!StringUtil.isEmpty(labelBackground.getExeclFile())) {
                EventBus.getDefault().post(new ExcelEvent(labelBackground.getExeclFile()));
            }
            wantCreateElements = null;
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Every control's JSON in child order, the background included.
     */
    public JSONArray getElementData() {
        JSONArray array = new JSONArray();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                array.put(controlViewImpact.getJson());
            }
        }
        return array;
    }

    /**
     * Selected non-type-3 elements only; this is what copyAllSelect duplicates.
     */
    public JSONArray getChooseElementData() {
        JSONArray array = new JSONArray();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                array.put(controlViewImpact.getJson());
            }
        }
        return array;
    }

    /**
     * Collected before copying because each copy adds a child and would change the indices being
     * walked. Copies go through dealWithElementJsonData with lots set, so they join via
     * addViewInLayout.
     */
    public boolean copySelectedElements() {
        List<BaseControlViewImpact> selected = new ArrayList<>();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                selected.add(controlViewImpact);
            }
        }
        for (BaseControlViewImpact controlViewImpact : selected) {
            dealWithElementJsonData(controlViewImpact.getJson(), true);
        }
        return true;
    }

    public boolean detectionPrint() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isTakePrint()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 3 elements keep their lock state; the result is always true.
     */
    public boolean lockAllElements() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                controlViewImpact.setLockLocation(true);
            }
        }
        return true;
    }

    public boolean unlockAllElements() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                controlViewImpact.setLockLocation(false);
            }
        }
        return true;
    }

    /**
     * True when no non-type-3 element is unlocked, including when there are none.
     */
    public boolean allElementsLockStatus() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                if (!controlViewImpact.isLockLocation()) {
                    return false;
                }
            }
        }
        return true;
    }

    public Boolean getIsCalculating() {
        return isCalculating;
    }

    /**
     * Resolves a touch to the element whose centre is nearest the touch among those whose
     * isInRange reports less than Integer.MAX_VALUE. Outside multiple mode every non-type-3
     * control is deselected first and the winner is selected. With no candidate the passed view is
     * selected and returned, so it must not be null. effective stays true for 800 ms, during which
     * DeselectEvents are ignored.
     */
    public BaseControlViewImpact getTouchControlView(MotionEvent event, BaseControlViewImpact baseControlViewImpact) {
        if (isCalculating) {
            return null;
        }
        isCalculating = true;
        effective = true;
        List<BaseControlViewImpact> viewList = new ArrayList<>();
        List<Double> lines = new ArrayList<>();
        List<Double> sends = new ArrayList<>();
        int max = getChildCount() - 1;
        Log.e("", event.getRawX() + "--" + event.getRawY() + "---max" + max);
        for (int i = 0; i <= max; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) {
                if (!isMultipleMode()) {
                    controlViewImpact.deselect();
                }
                int rawSize = controlViewImpact.isInRange(event);
                if (rawSize < Integer.MAX_VALUE) {
                    int[] location = new int[2];
                    controlViewImpact.getLocationOnScreen(location);
                    int x = location[0] + (controlViewImpact.getWidth() / 2);
                    int y = location[1] + (controlViewImpact.getHeight() / 2);
                    // The centre uses the unscaled width and height; a centre at (300, 400) and a
                    // touch at (303, 404) are 5 px apart.
                    double raw = Math.sqrt(Math.pow(x - event.getRawX(), 2.0) + Math.pow(y - event.getRawY(), 2.0));
                    lines.add(raw);
                    sends.add(raw);
                    viewList.add(controlViewImpact);
                }
            }
        }
        // sends is sorted while lines keeps candidate order, so indexOf of the smallest distance
        // maps back to its view; on equal distances the earlier child wins.
        sends.sort(new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                BigDecimal bigDecimal = new BigDecimal(o1);
                return bigDecimal.compareTo(new BigDecimal(o2));
            }
        });
        if (sends.size() == 0) {
            Log.e("", "");
            isCalculating = false;
            baseControlViewImpact.doSelect();
            return baseControlViewImpact;
        }
        int index = lines.indexOf(sends.get(0));
        BaseControlViewImpact viewImpact = viewList.get(index);
        if (!viewImpact.isElementSelected()) {
            if (!isMultipleMode()) {
                viewImpact.doSelect();
            }
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                effective = false;
            }
        }, 800);
        isCalculating = false;
        return viewImpact;
    }

    /**
     * Records a property edit with its before and after JSON; identical snapshots add nothing,
     * while the ZoomingImpactEvent is posted either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlViewEditEvent(ControlViewEditEvent event) {
        addTemplateEdit(3,
                event.getControlViewImpact(), event.getOldObject(), event.getNewObject());
        EventBus.getDefault().post(new ZoomingImpactEvent());
        LogUtil.e(TAG, "onControlViewEditEvent");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window lifetime, so every subscriber method in this class
        // receives events only while attached.
        EventBus.getDefault().register(this);
        LogUtil.e(TAG, "onAttachedToWindow");

    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
        LogUtil.e(TAG, "onDetachedFromWindow");
    }

    public int getEditPos() {
        return editPos;
    }

    public int getLemplateEditslistSize() {
        if (templateEdits != null) {
            return templateEdits.size();
        }
        return 0;
    }

    //通知前进和后退可用状态
    private void notifyForwardBackward() {
        // Forward is enabled when editPos is before the last entry, and in that case backward is
        // disabled only at -1; with no history list both are disabled.
        boolean isForwardEnable = false;
        boolean isBackwardEnable = true;
        if (templateEdits == null) {
            isBackwardEnable = false;
        } else if (editPos != (templateEdits.size() - 1)) {
            isForwardEnable = true;
            if (editPos == -1) {
                isBackwardEnable = false;
            }
        }
        if (onForwardBackwardStatusListener != null) {
            onForwardBackwardStatusListener.onStatus(isForwardEnable, isBackwardEnable);
        }
    }

    /**
     * Appends a history entry of type 1 (add), 2 (delete) or 3 (property change, which needs old
     * and new JSON). If undos left editPos before the end, the redo tail is dropped first: with 5
     * entries and editPos 2, entries 0 to 2 are kept, the new one becomes index 3 and editPos
     * becomes 3. Without a history list nothing is recorded but listeners are still notified.
     */
    private void addTemplateEdit(int type, BaseControlViewImpact controlViewImpact, JSONObject... objects) {
        if (templateEdits != null) {
            TemplateEditBean templateEditBean = null;
            if (type == 3) {
                // Identical snapshots return before notification, so the button state stays as it
                // was.
                if (objects[0].toString().equals(objects[1].toString())) {
                    return;
                }
                templateEditBean = new TemplateEditBean(type, controlViewImpact, objects[0], objects[1]);
            } else {
                templateEditBean = new TemplateEditBean(type, controlViewImpact);
            }
            if (editPos != (templateEdits.size() - 1)) {
                List<TemplateEditBean> copy = new ArrayList<>();
                for (int i = 0; i <= editPos; i++) {
                    copy.add(templateEdits.get(i));
                }
                templateEdits = copy;
            }
            templateEdits.add(templateEditBean);
            editPos++;
        }
        notifyForwardBackward();
    }

    /**
     * Undoes the entry at editPos: an add is undone by removing the view, a delete by re-adding it
     * and clearing every selection, a property change by restoring the old JSON; editPos then
     * steps back. When editPos is out of range only a BackForwardEvent is posted. Expects load to
     * have created the history list.
     */
    public void goBack() {
        if (editPos < 0 || editPos >= templateEdits.size()) {
            EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            return;
        }
        try {
            TemplateEditBean templateEditBean = templateEdits.get(editPos);
            if (templateEditBean != null) {
                switch (templateEditBean.getType()) {
                    case 1:
                        removeView(templateEditBean.getBaseControlViewImpact());
                        break;
                    case 2:
                        BaseControlViewImpact baseControlViewImpact = templateEditBean.getBaseControlViewImpact();
                        // Removed first so addView never receives a view that still has this
                        // layout as parent.
                        removeView(baseControlViewImpact);
                        addView(baseControlViewImpact);
                        deselectOtherControlView(null);
                        break;
                    case 3:
                        templateEditBean.getBaseControlViewImpact().recoverFromJson(templateEditBean.getOldObject());
                        break;
                }
                editPos--;
                if (editPos < -1) {
                    editPos = -1;
                }
                notifyForwardBackward();
                EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Redoes the entry after editPos with the mirror actions: re-add for type 1, remove for type
     * 2, and the new JSON for type 3. Listeners are notified after any attempt that got past the
     * range check, including one that threw.
     */
    public void goForward() {
        if (editPos + 1 < 0 || editPos + 1 >= templateEdits.size()) {
            EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            return;
        }
        try {
            TemplateEditBean templateEditBean = templateEdits.get(editPos + 1);
            if (templateEditBean != null) {
                switch (templateEditBean.getType()) {
                    case 1:
                        BaseControlViewImpact baseControlViewImpact = templateEditBean.getBaseControlViewImpact();
                        removeView(baseControlViewImpact);
                        addView(baseControlViewImpact);
                        deselectOtherControlView(null);
                        break;
                    case 2:
                        removeView(templateEditBean.getBaseControlViewImpact());
                        break;
                    case 3:
                        templateEditBean.getBaseControlViewImpact().recoverFromJson(templateEditBean.getNewObject());
                        break;
                }
                editPos++;
                if (editPos >= templateEdits.size()) {
                    editPos = templateEdits.size() - 1;
                }
                EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        notifyForwardBackward();
    }

    public void setHasEditTemplate() {
        hasEditTemplateConfig = true;
    }


    /**
     * Unsaved when the template flag is set and there are more than five children, or when history
     * exists and either nothing was saved or the current entry is no longer the saved one.
     * Example: saved at editPos 3, one undo to 2 reports unsaved, and redoing back to 3 reports
     * saved again.
     */
    public boolean isHasEditTemplate() {
        if (templateEdits == null) {
            return false;
        }
        if (hasEditTemplateConfig && getChildCount() > 5) {
            return true;
        }
        if (templateEdits.size() > 0) {
            if (currentSaveNode == null) {
                return true;
            } else {
                return editPos < 0 || currentSaveNode != templateEdits.get(editPos);
            }
        }
        return false;
    }

    /**
     * Marks the current history entry as the saved point; with no entries or editPos -1 the
     * previous saved entry is kept.
     */
    public void saveEditTemplate() {
        hasEditTemplateConfig = false;
        if (templateEdits != null && templateEdits.size() > 0 && editPos >= 0) {
            currentSaveNode = templateEdits.get(editPos);
        }
    }

    public void setOnForwardBackwardStatusListener(OnForwardBackwardStatusListener onForwardBackwardStatusListener) {
        this.onForwardBackwardStatusListener = onForwardBackwardStatusListener;
    }

    public boolean isMultipleMode() {
        return isMultipleMode;
    }

    /**
     * Every registered listener hears the mode, even when it did not change.
     */
    public void setMultipleMode(boolean multipleMode) {
        isMultipleMode = multipleMode;
        if (onMultipleChangeListeners != null && onMultipleChangeListeners.size() > 0) {
            for (OnMultipleChangeListener onMultipleChangeListener : onMultipleChangeListeners) {
                onMultipleChangeListener.onChanged(isMultipleMode);
            }
        }
    }

    /**
     * A new listener gets the current mode at once so it starts in sync.
     */
    public void addOnMultipleChangeListener(OnMultipleChangeListener onMultipleChangeListener) {
        if (onMultipleChangeListeners == null) {
            onMultipleChangeListeners = new ArrayList<>();
        }
        onMultipleChangeListeners.add(onMultipleChangeListener);
        onMultipleChangeListener.onChanged(isMultipleMode);
    }

    /**
     * True when any type 1, 2 or 7 element uses input type 2 or 3, the two input types whose
     * content setIndex or the spreadsheet rows replace.
     */
    public boolean haveDynamicPrint() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 1
                        || controlViewImpact.elementType() == 2
                        || controlViewImpact.elementType() == 7) {
                    IDTControlViewImpact idtControlViewImpact = (IDTControlViewImpact) controlViewImpact;
                    if (idtControlViewImpact.getInputDataType() == 3
                            || idtControlViewImpact.getInputDataType() == 2)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves every control except types 3, 8 and 11 to the front in their current order, which
     * leaves those three types underneath. The list is built first because bringToFront reorders
     * children during the scan.
     */
    public void serializedView() {
        List<BaseControlViewImpact> removeViews = new ArrayList<>();
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 3
                        || controlViewImpact.elementType() == 8
                        || controlViewImpact.elementType() == 11) {
                    continue;
                }
                removeViews.add(controlViewImpact);
            }
        }
        for (BaseControlViewImpact removeView : removeViews) {
            removeView.bringToFront();
        }
    }

    /**
     * The style setters here apply to every text and time element, selected or not.
     */
    public void setItalic(Boolean isItalic) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    xlabelTextViewImpact.setItalic(isItalic);
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    xlabelTimeViewImpact.setItalic(isItalic);
                }
            }
        }
    }

    public void setUnderline(Boolean underline) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    xlabelTextViewImpact.setUnderline(underline);
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    xlabelTimeViewImpact.setUnderline(underline);
                }
            }
        }
    }

    public void setBold(Boolean bold) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    xlabelTextViewImpact.setBold(bold);
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    xlabelTimeViewImpact.setBold(bold);
                }
            }
        }
    }

    public void sethAlignment(int position) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    xlabelTextViewImpact.sethAlignment(position);
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    xlabelTimeViewImpact.sethAlignment(position);
                }
            }

        }


    }

    /**
     * Only selected text and time elements change. In increase mode the size becomes 16 between
     * caculateFirst and caculateAfter, with adjustWidth widening the element and the second step
     * posted 200 ms later on the element; otherwise the given size is set and adjustWidthMin
     * adjusts the width.
     */
    public void setTextSize(float textSize, boolean isAdd) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            final BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    final XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    if (isAdd && controlViewImpact.isElementSelected) { //设置文字大小
                        controlViewImpact.caculateFirst();
                        controlViewImpact.setTextSize(16f);
                        controlViewImpact.adjustWidth(controlViewImpact.getOneWordWidh());
                        controlViewImpact.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                controlViewImpact.caculateAfter(xlabelTextViewImpact);
                            }
                        }, 200);
                    } else if (controlViewImpact.isElementSelected) {
                        xlabelTextViewImpact.setTextSize(textSize);
                        controlViewImpact.adjustWidthMin(controlViewImpact.getOneWordWidh());
                    }
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    final XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    if (isAdd && controlViewImpact.isElementSelected) { //设置文字大小
                        controlViewImpact.caculateFirst();
                        controlViewImpact.setTextSize(16f);
                        controlViewImpact.adjustWidth(controlViewImpact.getOneWordWidh());
                        controlViewImpact.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                controlViewImpact.caculateAfter(xlabelTimeViewImpact);
                            }
                        }, 200);
                    } else if (controlViewImpact.isElementSelected) {
                        xlabelTimeViewImpact.setTextSize(textSize);
                        controlViewImpact.adjustWidthMin(controlViewImpact.getOneWordWidh());
                    }
                }
            }
        }
    }

    public void setWordSpace(float wordSpace) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    xlabelTextViewImpact.setWordSpace(wordSpace);
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    xlabelTimeViewImpact.setWordSpace(wordSpace);
                }
            }

        }
    }

    public void setLinesSpace(float lineSpace) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    xlabelTextViewImpact.setLinesSpace(lineSpace);
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    xlabelTimeViewImpact.setLinesSpace(lineSpace);
                }
            }

        }
    }

    /**
     * Size of the last text or time element in child order, whatever the selection; 0 when there
     * is none.
     */
    public float getTextSize() {
        float textSize = 0;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {

                if (controlViewImpact != null) {
                    if (controlViewImpact instanceof XlabelTextViewImpact) {
                        XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                        textSize = xlabelTextViewImpact.getTextSize();
                    } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                        XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                        textSize = xlabelTimeViewImpact.getTextSize();
                    }
                }
            }

        }
        return textSize;
    }

    /**
     * Font type of the last text or time element in child order; 0 when there is none.
     */
    public int getFontType() {
        int fontType = 0;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {

                if (controlViewImpact != null) {
                    if (controlViewImpact instanceof XlabelTextViewImpact) {
                        XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                        fontType = xlabelTextViewImpact.getFontType();
                    } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                        XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                        fontType = xlabelTimeViewImpact.getFontType();
                    }
                }
            }

        }
        return fontType;
    }

    public void setFontType(int fontType) {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact instanceof XlabelTextViewImpact) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    xlabelTextViewImpact.setFontType(fontType);
                } else if (controlViewImpact instanceof XlabelTimeViewImpact) {
                    XlabelTimeViewImpact xlabelTimeViewImpact = (XlabelTimeViewImpact) controlViewImpact;
                    xlabelTimeViewImpact.setFontType(fontType);
                }
            }
        }
    }

    /**
     * Moves the selected elements so their left edges meet the smallest left. If any two of them
     * have bottoms within 15 px, treating them as one row, the whole alignment is abandoned; fewer
     * than two selected also does nothing.
     */
    public void alignLeft() {
        List<BaseControlViewImpact> alignViews = new ArrayList<>();
        List<Integer> userTops = new ArrayList<>();
        int left = Integer.MAX_VALUE;
        boolean hasSameTop = false;
        // With no children the loop still visits index 0, where getControlView returns null and
        // nothing happens.
        for (int index = 0, max = getChildCount() == 0 ? 0 : getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                alignViews.add(controlViewImpact);
                int top = controlViewImpact.getBottom();
                for (Integer userTop : userTops) {
                    if (Math.abs(userTop - top) < 15) {
                        hasSameTop = true;
                        break;
                    }
                }
                if (hasSameTop) {
                    break;
                }
                userTops.add(top);
                if (controlViewImpact.getLeft() < left) {
                    left = controlViewImpact.getLeft();
                }
            }

        }
        if (hasSameTop) {
            return;
        }
        if (alignViews.size() < 2) return;
        for (BaseControlViewImpact alignView : alignViews) {
            int deltaX = left - alignView.getLeft();
            alignView.moveView(deltaX, 0);
        }
    }

    /**
     * Right edges move to the largest right, with the same same-row refusal as alignLeft.
     */
    public void alignRight() {
        List<BaseControlViewImpact> alignViews = new ArrayList<>();
        List<Integer> usetBottoms = new ArrayList<>();
        boolean hasSameTop = false;
        int right = 0;
        for (int index = 0, max = getChildCount() == 0 ? 0 : getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                alignViews.add(controlViewImpact);
                int top = controlViewImpact.getBottom();
                for (Integer userTop : usetBottoms) {
                    if (Math.abs(userTop - top) < 15) {
                        hasSameTop = true;
                        break;
                    }
                }
                if (hasSameTop) {
                    break;
                }
                usetBottoms.add(top);
                if (controlViewImpact.getRight() > right) {
                    right = controlViewImpact.getRight();
                }
            }

        }
        if (hasSameTop) {
            return;
        }
        if (alignViews.size() < 2) return;
        for (BaseControlViewImpact alignView : alignViews) {
            int deltaX = right - alignView.getRight();
            alignView.moveView(deltaX, 0);

        }
    }

    /**
     * Centres each view on the midpoint of the group's horizontal span: left 100 and right 500
     * give 300, so a view at left 150 with width 100, centre 200, moves 100 px right.
     */
    public void alignHorizontalCenter() {
        List<BaseControlViewImpact> alignViews = new ArrayList<>();
        List<Integer> usetBottoms = new ArrayList<>();
        boolean hasSameTop = false;
        int right = 0;
        int left = Integer.MAX_VALUE;
        for (int index = 0, max = getChildCount() == 0 ? 0 : getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                alignViews.add(controlViewImpact);
                int top = controlViewImpact.getBottom();
                for (Integer userTop : usetBottoms) {
                    if (Math.abs(userTop - top) < 15) {
                        hasSameTop = true;
                        break;
                    }
                }
                if (hasSameTop) {
                    break;
                }
                usetBottoms.add(top);
                if (controlViewImpact.getRight() > right) {
                    right = controlViewImpact.getRight();
                }
                if (controlViewImpact.getLeft() < left) {
                    left = controlViewImpact.getLeft();
                }
            }

        }
        if (hasSameTop) {
            return;
        }
        if (alignViews.size() < 2) return;
        int width = right - left;
        int baseX = left + width / 2;
        for (BaseControlViewImpact alignView : alignViews) {
            int centerX = alignView.getLeft() + alignView.getWidth() / 2;
            int deltaX = baseX - centerX;
            alignView.moveView(deltaX, 0);
        }
    }

    /**
     * The vertical alignments have no same-row check; tops move to the smallest top.
     */
    public void alignTop() {
        List<BaseControlViewImpact> alignViews = new ArrayList<>();
        int top = Integer.MAX_VALUE;
        for (int index = 0, max = getChildCount() == 0 ? 0 : getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                alignViews.add(controlViewImpact);
                if (controlViewImpact.getTop() < top) {
                    top = controlViewImpact.getTop();
                }
            }

        }
        if (alignViews.size() < 2) return;
        for (BaseControlViewImpact alignView : alignViews) {
            int deltaY = top - alignView.getTop();
            alignView.moveView(0, deltaY);
        }
    }
    /**
     * Centres each view on the middle of the group's vertical span: top 100 and bottom 300 give
     * 200, so a view at top 120 with height 40, centre 140, moves 60 px down.
     */
    public void alignVeritalCenter() {
        List<BaseControlViewImpact> alignViews = new ArrayList<>();
        int top = Integer.MAX_VALUE;
        int bottom = 0;
        for (int index = 0, max = getChildCount() == 0 ? 0 : getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                alignViews.add(controlViewImpact);
                if (controlViewImpact.getTop() < top) {
                    top = controlViewImpact.getTop();
                }
                if (controlViewImpact.getBottom() > bottom) {
                    bottom = controlViewImpact.getBottom();
                }
            }

        }
        if (alignViews.size() < 2) return;
        int height = bottom - top;
        int baseY=top +height/2;
        for (BaseControlViewImpact alignView : alignViews) {
            int centerY = alignView.getTop() + alignView.getHeight() / 2;
            int deltaY = baseY - centerY;
            alignView.moveView(0, deltaY);
        }
    }

    /**
     * Bottoms move to the largest bottom among at least two selected elements.
     */
    public void alignBottom() {
        List<BaseControlViewImpact> alignViews = new ArrayList<>();
        int bottom = 0;
        for (int index = 0, max = getChildCount() == 0 ? 0 : getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null && controlViewImpact.isElementSelected()
                    && controlViewImpact.elementType() != 3) {
                alignViews.add(controlViewImpact);
                if (controlViewImpact.getBottom() > bottom) {
                    bottom = controlViewImpact.getBottom();
                }
            }

        }
        if (alignViews.size() < 2) return;
        for (BaseControlViewImpact alignView : alignViews) {
            int deltaY = bottom - alignView.getBottom();
            alignView.moveView(0, deltaY);
        }
    }

    /**
     * Only stores the values; unlike setExcelIndex it neither refreshes elements nor posts an
     * event.
     */
    public void setIndex(int excelIndex, int excelMax) {
        this.excelIndex = excelIndex;
        this.excelMax = excelMax;
    }

    public void setExcelName(String name) {
        if (!excelName.equals("") && !name.equals(excelName)) {
            EventBus.getDefault().post(new ExcelEvent(7));
        }
        excelName = name;
    }

    public boolean setExcelPath(String excelPath) {
        List<ExcelKeyBean> keyData = null;
        if (excelPath.endsWith("")) {
            keyData = ExcelUtil.getExcelData(excelPath);
        } else if (excelPath.endsWith("")) {
            keyData = ExcelSXUtil.getExcelData(excelPath);
        }
        if (keyData == null) return false;
        setExcelKeyData(keyData);
        return true;
    }

    public String getCurrentPageStatus() {
        return String.format("", excelIndex, excelMax);
    }

    public List<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public void setExcelData(List<List<String>> excelData) {
        this.excelData = excelData;
    }

    /**
     * A null argument keeps the previous keys; either way excelKeyData ends up pointing at the
     * shared backing list.
     */
    public void setExcelKeyData(List<ExcelKeyBean> excelKeyData) {
        if (excelKeyData != null) {
            excelKeyDataList.clear();
            excelKeyDataList.addAll(excelKeyData);
        }
        this.excelKeyData = excelKeyDataList;
    }

    public int getExcelMax() {
        return excelMax;
    }

    public int getExcelIndex() {
        return excelIndex;
    }

    /**
     * Reads row excelIndex - 1 at column keyCol; key is not used here. Example: excelIndex 3 and
     * keyCol 2 read row 2, column 2. A row shorter than keyCol + 1 gives empty text.
     */
    public String getExcelContent(String key, int keyCol) {
        if (excelIndex - 1 < 0) {
            return "";
        }
        if (excelData.get(excelIndex - 1).size() > keyCol) {
            return excelData.get(excelIndex - 1).get(keyCol);
        } else {
            return "";
        }
    }

    /**
     * Finds the first key with a matching name and reads its column from the current row; unknown
     * keys and empty cells give empty text.
     */
    public String getExcelContent(String key) {
        ExcelKeyBean currentKeyBean = null;
        for (ExcelKeyBean excelKeyBean : excelKeyData) {
            if (excelKeyBean.getName().equals(key)) {
                currentKeyBean = excelKeyBean;
                break;
            }
        }
        if (currentKeyBean != null) {
            String data = getExcelContent(key, currentKeyBean.getIndex());
            if (TextUtils.isEmpty(data)) {
                return "";
            } else {
                return data;
            }
        }
        return "";
    }

    /**
     * Steps back one row, stopping at 1, then refreshes the spreadsheet-bound elements.
     */
    public void laseForExcel() {
        excelIndex--;
        if (excelIndex <= 1) {
            excelIndex = 1;
        }
        refreshAllExcelContents();
    }

    /**
     * Steps forward one row, stopping at excelMax, then refreshes the spreadsheet-bound elements.
     */
    public void nextForExcel() {
        excelIndex++;
        if (excelIndex >= excelMax) {
            excelIndex = excelMax;
        }
        refreshAllExcelContents();
    }

    /**
     * Sets the row and refreshes elements with input type 3; unlike refreshAllExcelContents it
     * leaves their excel position alone. An ExcelEvent of type 3 then announces the change.
     */
    public void setExcelIndex(int excelIndex) {
        this.excelIndex = excelIndex;
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 1
                        || controlViewImpact.elementType() == 2
                        || controlViewImpact.elementType() == 7) {
                    IDTControlViewImpact idtControlViewImpact = (IDTControlViewImpact) controlViewImpact;
                    if (idtControlViewImpact.getInputDataType() == 3)
                        idtControlViewImpact.refreshExcelContent(excelIndex);
                }
            }
        }
        ExcelEvent excelEvent = new ExcelEvent();
        excelEvent.setType(3);
        EventBus.getDefault().post(excelEvent);
    }

    /**
     * Turns spreadsheet-bound elements (input type 3) back into input type 1 with empty content.
     */
    public void unbindExcelElements() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 1
                        || controlViewImpact.elementType() == 2
                        || controlViewImpact.elementType() == 7) {
                    IDTControlViewImpact idtControlViewImpact = (IDTControlViewImpact) controlViewImpact;
                    if (idtControlViewImpact.getInputDataType() == 3) {
                        idtControlViewImpact.setInputDataType(1);
                        idtControlViewImpact.setContent("");
                    }

                }
            }
        }
    }

    /**
     * Also resets each refreshed element's excel position to -1.
     */
    private void refreshAllExcelContents() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 1
                        || controlViewImpact.elementType() == 2
                        || controlViewImpact.elementType() == 7) {
                    IDTControlViewImpact idtControlViewImpact = (IDTControlViewImpact) controlViewImpact;
                    if (idtControlViewImpact.getInputDataType() == 3) {
                        idtControlViewImpact.refreshExcelContent(excelIndex);
                        idtControlViewImpact.setExcelPosition(-1);
                    }
                }
            }
        }
    }

    /**
     * Only text elements (type 1) are checked here, unlike haveDynamicPrint, which also checks
     * types 2 and 7.
     */
    public boolean haveExcelPrint() {
        for (int index = 0, max = getChildCount() - 1; index <= max; index++) {
            BaseControlViewImpact controlViewImpact = getControlView(index);
            if (controlViewImpact != null) {
                if (controlViewImpact.elementType() == 1) {
                    XlabelTextViewImpact xlabelTextViewImpact = (XlabelTextViewImpact) controlViewImpact;
                    if (xlabelTextViewImpact.getInputDataType() == 3)
                        return true;
                }
            }

        }
        return false;
    }

    public void showExcelAttribute(boolean isShowExcelAttribute) {
        labelBackground.showExcelAttribute(isShowExcelAttribute);
    }

    public int getStatusHeigh() {
        return labelBackground.getStatusHeigh();
    }

    //各种event 事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotChange(DotChangeEvent event) {
        // Only type 2 events reposition the dot view.
        if (event.getType() == 2) {
            dotView.setRoot(event.getLayoutParams(), event.getX(), event.getY(),
                    event.getWidth(), event.getHeigh(), event.getRotationAngle());
        }
    }

    /**
     * Type 1 pans every control, background included, by the negated distance; type 2 zooms each
     * about the background's pivot; type 3 shows the rulers and dot view and aligns the rulers
     * with the background; type 4 hides them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent event) {
        int count = getChildCount() - 1;
        switch (event.getType()) {
            case 1://移动
                for (int index = 0; index <= count; index++) {
                    BaseControlViewImpact controlViewImpact = getControlView(index);
                    if (controlViewImpact != null) {
                        controlViewImpact.moveView(-event.getDistanceX(), -event.getDistanceY(), false);

                    }
                }
                break;
            case 2://缩放
                // Background geometry is captured before the loop because the background is scaled
                // in that same loop and would otherwise feed changed values to later views.
                int width = labelBackground.getWidth();
                int height = labelBackground.getHeight();
                float pivotX = labelBackground.getPivotX();
                float pivotY = labelBackground.getPivotY();
                int left = labelBackground.getLeft();
                int top = labelBackground.getTop();
                for (int index = 0; index <= count; index++) {
                    BaseControlViewImpact controlViewImpact = getControlView(index);
                    if (controlViewImpact != null) {
                        controlViewImpact.oScale(event.getScale(), pivotX, pivotY, left, top, width, height);

                    }
                }
                break;
            case 3://更新坐标
                int[] rect = labelBackground.getRootLocation();
                int[] heighAndWidth = labelBackground.getRootHeighAndWidth();
                vRule.setVisibility(View.VISIBLE);
                hRule.setVisibility(View.VISIBLE);
                dotView.setVisibility(View.VISIBLE);
                hRule.move(rect[0], 0, heighAndWidth[0], startY);
                // rect[1] minus getLocation gives the background top in this layout's coordinates,
                // the same conversion the bitmap crop uses.
                vRule.move(0, rect[1] - getLocation(), startX, heighAndWidth[1]);
                break;
            case 4:
                vRule.setVisibility(View.GONE);
                hRule.setVisibility(View.GONE);
                dotView.setVisibility(View.GONE);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        // Ignored within 800 ms of a touch selection so that selection survives the same gesture.
        if (effective)
            return;
        for (int i = 0, max = getChildCount() - 1; i <= max; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3
                    && controlViewImpact.isElementSelected()) {
                controlViewImpact.deselect();
            }
        }
    }

    /**
     * Set by getTouchControlView and cleared 800 ms later by the runnable it posts.
     */
    private boolean effective = false;

    /**
     * Window y of this layout; subtracting it turns window-based background positions into
     * layout-relative ones.
     */
    public int getLocation() {
        int[] location = new int[2];
        getLocationInWindow(location);
        return location[1];
    }

    /**
     * Counts non-type-3 elements, leaving out rulers, the dot view and type 3.
     */
    public int getTotalLabelCount() {
        int child = getChildCount();
        int count = 0;
        for (int i = 0; i < child; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3) count++;
        }
        return count;
    }

    /**
     * Element count per type: merge starts each type at 1 and adds 1 for each further element of
     * that type.
     */
    public Map<Integer, Integer> getLabelTypeMap() {
        Map<Integer, Integer> map = new HashMap<>();
        int child = getChildCount();
        for (int i = 0; i < child; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null && controlViewImpact.elementType() != 3)
                map.merge(controlViewImpact.elementType(), 1, (sum1, sum2) -> Integer.sum(sum1, sum2));

        }
        return map;
    }
}
