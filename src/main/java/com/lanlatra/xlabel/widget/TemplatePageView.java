/*
 * Hosts the label editing canvas as an Android RelativeLayout: it sizes a background view from the
 * label dimensions, adds rulers and a dot marker, and builds element views (text, barcode, QR
 * code, logo, picture, shapes, line, time, table) from JSON records whose elementType picks the
 * class. Most operations walk the child list through getControlView, skip the background
 * (elementType 3) and act on the selected elements, so child order is both drawing order and the
 * order in which results are gathered. Adds, deletes and JSON-level edits go into an undo history
 * that goBack and goForward replay, and element edits reach it as ControlViewEditEvent posts. The
 * same children are rendered into bitmaps for cover images and print jobs, and spreadsheet rows
 * supply the content of elements bound to a column. The expected order is: construct, set the
 * label size and optional element JSON, then call load once the view has a size; EventBus
 * subscriptions run only while the view is attached.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.bean.AttributeFragmentResult;
import com.lanlatra.xlabel.bean.ElementSelectedResult;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.bean.PrintBitmap;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.TemplateEditBean;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.event.BackForwardEvent;
import com.lanlatra.xlabel.event.ChangTextSizeEvent;
import com.lanlatra.xlabel.event.ControlViewEditEvent;
import com.lanlatra.xlabel.event.CurrentEditViewEvent;
import com.lanlatra.xlabel.event.DeselectEvent;
import com.lanlatra.xlabel.event.DotChangeEvent;
import com.lanlatra.xlabel.event.EditContentEvent;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.event.FoucsEvent;
import com.lanlatra.xlabel.event.MoveEvent;
import com.lanlatra.xlabel.listenner.SaveCoverListener;
import com.lanlatra.xlabel.page.add.TemplateEditActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.ExcelSXUtil;
import com.lanlatra.xlabel.util.ExcelUtil;
import com.lanlatra.xlabel.util.FocusUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplatePageView extends RelativeLayout {
    Thread thread;
    private final String TAG = getClass().getName();
    /**
     * Label size in the pixel units that ConvertUtil.px2mm turns into millimetres for the rulers
     * and that drawLabel2Bitmap scales its output to; setLabelSize and changeLabelSize replace the
     * defaults.
     */
    private int labelWidth = 448;
    private int labelHeight = 320;
    private int baseWidth = 0;
    private int baseHeight = 0;
    /**
     * On-screen size of the background, derived in initView and changeLabelSize as label size
     * times scale, so the label keeps its proportions inside the view.
     */
    private int bgWidth = 0;
    private int bgHeight = 0;
    /**
     * Margins in pixels: marginH is taken from both sides of the width before fitting, and marginV
     * becomes startY, the background's top offset.
     */
    private int marginV = 50;
    private int marginH = 50;
    /**
     * Top-left corner at which the background is placed: startX centres it horizontally and startY
     * equals marginV; resetScale and the rulers measure from this point.
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * Caches one attribute panel per element view, so reselecting an element reuses the panel
     * created the first time it was added.
     */
    private HashMap<BaseControlView, AttributeModuleFragment> controlAttributeMap = null;
    private Context context;
    /**
     * Screen pixels per label pixel; getPrintBitmaps divides by it to get back to label
     * coordinates, and ConvertUtil receives the same value.
     */
    private float scale = 1f;
    /**
     * Element records waiting for load; autoAddElementByData clears this to null once they have
     * been turned into views.
     */
    private JSONArray wantCreateElements = null;
    private int tabTopMargin = 0;
    /**
     * Index of the staggered drop slot, cycled 0 to 8 by getTransmutationStartX; it starts at -1
     * so the first call yields slot 0.
     */
    private int addViewLocalIndex = -1;
    /**
     * Size factors handed to new element views; allScale is capped at 1 in initView while
     * allTextScale is computed before that cap and is not capped.
     */
    private float allScale = 1;
    private float allTextScale = 1;
    private List<Point> viewPoints = new ArrayList<>();
    /**
     * First and last spreadsheet rows to use; an end of -1 means "up to excelMax", as getExcelEnd
     * shows.
     */
    private int excelStart = 1;
    private int excelEnd = -1;
    /**
     * Cleared while copyAllSelect runs so a second call made during the copy returns at once
     * instead of copying again.
     */
    private Boolean isFinish = true;
    private XlabelBgView labelBackground = null;
    private XlabelRuleView hRule = null;
    private XlabelRuleView vRule = null;
    private DotView dotView = null;
    /**
     * Window y of the background, recorded 100 ms after initView; the add methods compare the
     * background's current y with it to push new elements back into view. It stays -1 until that
     * runnable runs.
     */
    private int topAccount = -1;
    /**
     * Set while getTouchControlView is working so a nested or repeated call returns null instead
     * of recomputing the hit.
     */
    private Boolean isCalculating = false;
    private List<TemplateEditBean> templateEdits = null;
    /**
     * Index of the last applied history entry in templateEdits; -1 means nothing applied, which is
     * also the state load leaves.
     */
    private int editPos = -1;
    /**
     * History entry that was current at the last saveEditTemplate call; isHasEditTemplate compares
     * the current entry against it by identity.
     */
    protected TemplateEditBean currentSaveNode = null;
    protected boolean hasEditTemplateConfig = false;
    private OnForwardBackwardStatusListener onForwardBackwardStatusListener = null;
    private boolean isMultipleMode = false;
    private List<OnMultipleChangeListener> onMultipleChangeListeners = null;
    /**
     * One-based current spreadsheet row and the total row count, both set through setIndex(int,
     * int); getExcelContent reads row excelIndex - 1.
     */
    private int excelIndex = -1;
    private int excelMax = -1;
    private List<List<String>> excelData = null;
    private List<ExcelKeyBean> excelKeyData = null;
    public String excelName = "";
    private String excelPath = "";
    /**
     * Backing list that excelKeyData always points at after setExcelKeyData, so callers holding
     * the list see later reloads.
     */
    private List<ExcelKeyBean> excelKeyDataList = new ArrayList<>();


    public int getExcelStart() {
        return excelStart;
    }

    /**
     * Returns excelMax when no end row was chosen, so an unset end covers every row.
     */
    public int getExcelEnd() {
        return excelEnd == -1 ? getExcelMax() : excelEnd;
    }

    public void setExcelStart(int excelStart) {
        this.excelStart = excelStart;
    }

    public void setExcelEnd(int excelEnd) {
        this.excelEnd = excelEnd;
    }

    private TemplateEditActivity activity;

    /**
     * Chains to the two-argument constructor, keeps the activity for the multi-page render calls,
     * and adds the zoom layout as the first child at a fixed 1000 by 1000 size before any element
     * exists.
     */
    public TemplatePageView(final TemplateEditActivity context) {
        this(context, null);
        activity = context;
        controlAttributeMap = new HashMap<>();
        scrollLayout = new ZoomScrollLayout(context, this);
        LayoutParams layoutParams = new LayoutParams(1000, 1000);
        scrollLayout.setLayoutParams(layoutParams);
        addView(scrollLayout);
    }

    private ZoomScrollLayout scrollLayout;

    public ZoomScrollLayout getZoomLayout() {
        return scrollLayout;
    }

    public TemplatePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        controlAttributeMap = new HashMap<>();
    }

    public TemplatePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        controlAttributeMap = new HashMap<>();
    }

    /**
     * Builds the canvas, creates the pending elements only when num is 1, then replaces the
     * history with an empty list. Because templateEdits is null on the first call, the elements
     * created here are not recorded, and the reset makes them the starting point of undo in any
     * case. initView reads getWidth and getHeight, so this depends on the view already being
     * measured.
     */
    public void load(int num) {
        initView();
        if (wantCreateElements != null) {
            viewPoints.clear();
            if (num == 1) {
                autoAddElementByData(wantCreateElements);
            }
        }
        templateEdits = new ArrayList<>();
        editPos = -1;
    }


    /**
     * Returns every child to scale 1 and shifts them by the same amount so the background's corner
     * lands back on startX, startY; left and top are read once before the loop because the
     * background itself moves during it.
     */
    public void resetScale() {
        int left = labelBackground.getLeft();
        int top = labelBackground.getTop();
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                controlView.oScale(1f, left, top, labelBackground.getWidth(), labelBackground.getHeight());
                controlView.moveView(startX - left, startY - top);
            }
        }
        vRule.setScaleY(1f);
        hRule.setScaleX(1);
        // The 50 here matches the width given to the vertical ruler in addRule, so each ruler sits
        // just before the background's edge but never at a negative offset.
        vRule.resetScale(startX > 50 ? startX - 50 : 0, startY);
        hRule.resetScale(startX, startY > 50 ? startY - 50 : 0);


    }

    public int getBgLeft() {
        return labelBackground.getLeft();
    }

    public int getBgTop() {
        return labelBackground.getTop();
    }

    public void setExeclFile(String path) {
        labelBackground.setExeclFile(path);
    }

    public String getExeclFile() {
        return labelBackground.getExeclFile();
    }

    /**
     * Shifts every child so the background is not left of the window's x origin and not above this
     * view's window y. Example: a background root location of (-30, 150) with getLocation() 200
     * moves all children by (30, 50); when neither bound is crossed nothing moves.
     */
    public void abs() {
        int movedx = 0;
        int movedy = 0;
        int[] bgLocation = labelBackground.getRootLocation();
        if (bgLocation[0] < 0) {
            movedx = Math.abs(bgLocation[0]);
        }
        int p = getLocation();
        if (bgLocation[1] < p) {
            movedy = p - bgLocation[1];
        }
        if (movedx == 0 && movedy == 0) {
            return;
        }
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null)
                controlView.moveView(movedx, movedy);
        }
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    /**
     * Advances the drop slot and returns its x: slot n gives startX + 30n, and after slot 8 the
     * next call wraps to 0. Call this before getTransmutationStartY, which reads the slot without
     * advancing it; the third call, for example, gives startX + 60 and then startY + 170.
     */
    public int getTransmutationStartX() {
        addViewLocalIndex++;
        if (addViewLocalIndex > 8) {
            addViewLocalIndex = 0;
        } else if (addViewLocalIndex < 0) {
            addViewLocalIndex = 0;
        }
        return startX + addViewLocalIndex * 30;
    }

    public int getTransmutationStartY() {
        return startY + addViewLocalIndex * 85;
    }

    /**
     * Counts selected elements other than the background and returns the cached attribute panel
     * only when exactly one is selected; with none or several the panel is null while the count
     * and last selected view are still reported.
     */
    public AttributeFragmentResult getAttributeFragment() {
        int max = getChildCount() - 1;
        int total = 0;
        BaseControlView currentFragmentView = null;
        for (int i = 0; i <= max; i++) {
            View v = getChildAt(i);
            if (v instanceof BaseControlView) {
                BaseControlView view = (BaseControlView) v;
                if (view.isElementSelected() && !(v instanceof XlabelBgView)) {
                    total++;
                    currentFragmentView = view;
                }
            }
        }
        AttributeModuleFragment fragment = null;
        if (currentFragmentView != null && total == 1) {
            fragment = controlAttributeMap.get(currentFragmentView);
        }

        return new AttributeFragmentResult(fragment, total, currentFragmentView);
    }

    /**
     * Returns the first selected child in child order; unlike the other lookups it does not
     * exclude the background.
     */
    public BaseControlView getCurrentView() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof BaseControlView) {
                BaseControlView kView = (BaseControlView) childAt;
                if (kView.isElementSelected()) {
                    return kView;
                }
            }
        }
        return null;
    }

    /**
     * Children that are not element views, such as the zoom layout, rulers and dot, map to null,
     * which is why every loop in this class null-checks the result.
     */
    public BaseControlView getControlView(int i) {
        View childAt = getChildAt(i);

        if (childAt instanceof BaseControlView) {
            return (BaseControlView) childAt;
        }
        return null;
    }

    /**
     * Only picture elements and the background are returned; any other child gives null.
     */
    public BaseControlView getUploadPictureView(int i) {
        View childAt = getChildAt(i);
        if (childAt instanceof XlabelPictureView)
            return (XlabelPictureView) childAt;
        if (childAt instanceof XlabelBgView)
            return (XlabelBgView) childAt;
        return null;

    }

    /**
     * Adds a view through addViewInLayout, which skips the layout request that addView triggers,
     * and is used when many elements are rebuilt at once from JSON. It records an add in the
     * history, creates the attribute panel on first use, deselects everything and matches the
     * element to the background's current zoom.
     */
    public void addElementViewInLayout(final BaseControlView controlView) {
        float nowScale = labelBackground.getScale();
        int elementType = controlView.elementType();
        // A rotated element on an unzoomed background gets 0.99 so the scaling branches below
        // still run for it.
        if (controlView.getRotationAngle() != 0 && nowScale == 1f) {
            nowScale = 0.99f;
        }
        if (elementType == 3) {
            addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
        } else if (elementType == 1 || elementType == 9) {
            addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
        } else {
            addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
        }
        addTemplateEdit(1, controlView);
        // The panel is bound to this page and the view once, then reused through the map for later
        // selections.
        AttributeModuleFragment fragment = controlAttributeMap.get(controlView);
        if (fragment == null) {
            fragment = controlView.createAttributeModule();
            fragment.setAttribute(TemplatePageView.this, controlView);
            controlAttributeMap.put(controlView, fragment);
        }
        if (nowScale != 1f) {
            controlView.setScaleX(nowScale);
            controlView.setScaleY(nowScale);
        }
        deSelectAll();
        // oScale reads the background's width, height and position, so it is posted 2 ms later,
        // after the view has been added.
        if (nowScale != 1f) {
            float finalNowScale = nowScale;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(finalNowScale, controlView);
                }
            }, 2);
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * Same as addElementView, but index is added to the vertical shift and a zero shift is still
     * applied, so callers adding a series can step each element down by a growing index.
     */
    public void addElementViewList(final BaseControlView controlView, int index) {

        float nowScale = labelBackground.getScale();
        try {
            int elementType = controlView.elementType();
            if (elementType == 3) {
                addView(controlView);
                // The background is only added: no history entry, panel, offset, selection or
                // CurrentEditViewEvent.
                return;
            } else if (elementType == 1 || elementType == 9) {
                addView(controlView);
            } else {
                addView(controlView);
            }
            addTemplateEdit(1, controlView);
            AttributeModuleFragment fragment = controlAttributeMap.get(controlView);
            if (fragment == null) {
                fragment = controlView.createAttributeModule();
                fragment.setAttribute(TemplatePageView.this, controlView);
                controlAttributeMap.put(controlView, fragment);
            }
            if (nowScale != 1f) {
                controlView.setScaleX(nowScale);
                controlView.setScaleY(nowScale);
            }
            deSelectAll();
        } catch (Exception e) {
        }
        // The background's window position decides how far the new element must move to stay
        // visible when the canvas has been panned left of the window or above topAccount.
        int[] arr = new int[2];
        labelBackground.getLocationInWindow(arr);
        if (nowScale != 1f) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(nowScale, controlView);
                    Log.e("必须", topAccount + "topAccount" + arr[1] + "----" + arr[0]);
                    // Both offsets are corrected when the background is off to the left and above
                    // its recorded top; otherwise only the crossed edge is corrected.
                    if (arr[0] < 0 && arr[1] < topAccount) {
                        controlView.moveView(-arr[0], -arr[1] + topAccount + index);
                    } else {
                        if (arr[0] < 0) {
                            controlView.moveView(-arr[0], index);
                        } else if (arr[1] < topAccount) {
                            controlView.moveView(0, -arr[1] + topAccount + index);
                        } else {
                            controlView.moveView(0, index);
                        }
                    }
                    controlView.doSelect();
                }
            }, 2);
        } else {
            if (controlView.elementType() != 3) {
                if (arr[0] < 0 && arr[1] < topAccount) {
                    controlView.moveView(-arr[0], -arr[1] + topAccount + index);
                } else {
                    if (arr[0] < 0) {
                        controlView.moveView(-arr[0], index);
                    } else if (arr[1] < topAccount) {
                        controlView.moveView(0, -arr[1] + topAccount + index);
                    } else {
                        controlView.moveView(0, index);
                    }
                }
            }
            controlView.doSelect();
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * Adds a new element, records it as an add in the history, sets its scale, then moves it back
     * into the visible area and selects it. With a zoomed background the move and selection run 2
     * ms later so the scale is applied first.
     */
    public void addElementView(final BaseControlView controlView) {
        float nowScale = labelBackground.getScale();
        try {
            int elementType = controlView.elementType();
            // The background returns here, before the history, panel and selection steps, and
            // before CurrentEditViewEvent is posted.
            if (elementType == 3) {
                addView(controlView);
                return;
            } else if (elementType == 1 || elementType == 9) {
                addView(controlView);
            } else {
                addView(controlView);
            }
            addTemplateEdit(1, controlView);
            AttributeModuleFragment fragment = controlAttributeMap.get(controlView);
            if (fragment == null) {
                fragment = controlView.createAttributeModule();
                fragment.setAttribute(TemplatePageView.this, controlView);
                controlAttributeMap.put(controlView, fragment);
            }
            if (nowScale != 1f) {
                controlView.setScaleX(nowScale);
                controlView.setScaleY(nowScale);
            }
            deSelectAll();
        } catch (Exception e) {
        }
        int[] arr = new int[2];
        labelBackground.getLocationInWindow(arr);
        if (nowScale != 1f) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(nowScale, controlView);
                    Log.e("必须", topAccount + ",topAccount" + arr[1] + "----" + arr[0]);
                    // Example: a background at window (-120, 300) with topAccount 400 moves the
                    // element by (120, 100), undoing the pan so it appears at the visible corner.
                    if (arr[0] < 0 && arr[1] < topAccount) {
                        controlView.moveView(-arr[0], -arr[1] + topAccount);
                        Log.e("必须", "1号=" + (-arr[0]) + ",y=" + (-arr[1] + topAccount));
                    } else {
                        if (arr[0] < 0) {
                            controlView.moveView(-arr[0], 0);
                            Log.e("必须", "2号=" + (-arr[0]) + ",y = " + (0));
                        } else if (arr[1] < topAccount) {
                            controlView.moveView(0, -arr[1] + topAccount);
                            Log.e("必须", "3号=" + (-arr[1]) + ",y = " + (topAccount));
                        }
                    }
                    controlView.doSelect();
                }
            }, 2);
        } else {
            if (controlView.elementType() != 3) {
                if (arr[0] < 0 && arr[1] < topAccount) {
                    controlView.moveView(-arr[0], -arr[1] + topAccount);
                } else {
                    if (arr[0] < 0) {
                        controlView.moveView(-arr[0], 0);
                    } else if (arr[1] < topAccount) {
                        controlView.moveView(0, -arr[1] + topAccount);
                    }
                }
            }
            controlView.doSelect();
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * Rescales one element relative to the background's current bounds, which are read fresh on
     * each call.
     */
    private void doScale(float nowScale, BaseControlView controlView) {
        int width = labelBackground.getWidth();
        int height = labelBackground.getHeight();
        controlView.oScale(nowScale, labelBackground.getLeft(), labelBackground.getTop(), width, height);
    }

    /**
     * Applies one zoom factor to every element view, the background included, used when a zoom
     * gesture event arrives.
     */
    public void TestScale(float scale) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null)
                doScale(scale, controlView);
        }
    }


    /**
     * Counts element children other than the background; the zoom layout, rulers and dot are not
     * element views and are not counted.
     */
    public int getTotalLabelCount() {
        int totalLabel = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof BaseControlView) {
                BaseControlView baseControlView = (BaseControlView) childAt;
                if (baseControlView.elementType() == 3) {
                } else {
                    totalLabel++;
                }
            }
        }
        return totalLabel;
    }

    /**
     * Counts elements by elementType, background excluded. Example: two text views and one barcode
     * give {1=2, 2=1}.
     */
    public Map<Integer, Integer> getLabelTypeMap() {
        Map<Integer, Integer> map = new HashMap<>();
        for (int i = 0, n = getChildCount(); i < n; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3) {
                map.merge(controlView.elementType(), 1, (a, b) -> (a + b));
            }
        }
        return map;
    }

    public void selectAll() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3) {
                controlView.doSelect(false);
            }
        }
    }

    /**
     * Also tells FocusUtil that no view is allowed focus, so a later touch has to select again.
     */
    public void deSelectAll() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3) {
                controlView.deselect();
            }
        }
        FocusUtil.getInstance().setHasAllowView(false);
    }

    public void deSelectAllLock() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                controlView.unShowLock();
            }
        }
    }

    /**
     * Applies the lock only to selected elements; lockAllElements does the same for every element.
     */
    public void lockAllSelect(boolean lock) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    controlView.setLockLocation(lock);
                }
            }
        }
    }


    /**
     * Turns each selected element a further 90 degrees, wrapping 270 to 0.
     */
    public void roteAllSelect() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    int rotationAngle = (controlView.getRotationAngle() + 90) % 360;
                    controlView.setRotationAngle(rotationAngle);
                }
            }
        }
    }

    /**
     * True as soon as one selected element is locked; with nothing selected the result is false.
     */
    public boolean isSomeLock() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            //这里需要考虑 选中 未选中 锁定  解锁 等各种情况
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    if (controlView.isLockLocation()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * False on the first unselected element; a page with no elements besides the background
     * reports true.
     */
    public boolean isAllChoose() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            //这里需要考虑 选中 未选中 锁定  解锁 等各种情况
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    if (!controlView.isElementSelected()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Duplicates the selected elements by rebuilding each from its JSON and adding it through
     * addElementView, so each copy is recorded, moved into view and selected.
     */
    public void copyAllSelect() {
        if (!isFinish) return;
        isFinish = false;
        // The selection is read into JSON before any copy is added, since adding a copy deselects
        // everything else and selects the copy.
        JSONArray jsonArray = getChooseElementData();
        try {
            for (int i = 0; i <= jsonArray.length() - 1; i++) {
                try {
                    JSONObject elementObject = jsonArray.getJSONObject(i);
                    int elementType = elementObject.getInt("elementType");
                    BaseControlView controlView = null;
                    if (elementType == 3) {
                        continue;
                    } else {
                        switch (elementType) {
                            case 1:
                                controlView = new XlabelTextView(false, this, allTextScale);
                                break;
                            case 2:
                                controlView = new XlabelBarCodeView(this, allScale, false);
                                break;
                            case 7:
                                controlView = new XlabelQrCodeView(this, allScale, false);
                                break;
                            case 5:
                                controlView = new XlabelLogoView("", this, allScale, false);
                                break;
                            case 6:
                                controlView = new XlabelPictureView("", this, allScale, false);
                                break;
                            case 8:
                                controlView = new XlabelShapeView(this, allScale, false);
                                break;
                            case 4:
                                // Line and time views take the text scale here, while shapes,
                                // codes and images take allScale.
                                controlView = new XlabelLineView(this, allTextScale, false);
                                break;
                            case 9:
                                controlView = new XlabelTimeView(this, allTextScale, false);
                                break;
                            case 10:
                                controlView = new XlabelTableView(this, allScale, false);
                                break;
                            case 11:
                                controlView = new XlabelShapeRecView(this, allScale, false);
                                break;
                        }
                        if (null != controlView) {
                            controlView.setJson(elementObject, true);
                            addElementView(controlView);
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e.toString());
                    // A malformed record stops the whole copy; the finally block still clears the
                    // busy flag.
                    break;
                }
            }
        } finally {
            isFinish = true;
        }
    }


    /**
     * Grows the text of each selected element except tables, passing true; the variant taking two
     * ints passes false and covers only text and time views.
     */
    public void addTextSize() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && !(controlView instanceof XlabelTableView)) {
                if (controlView.isElementSelected()) {
                    controlView.addTextSize(true);
                }
            }
        }
    }

    public void subTextSize() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && !(controlView instanceof XlabelTableView)) {
                if (controlView.isElementSelected()) {
                    controlView.subTextSize(true);
                }
            }
        }
    }

    /**
     * Shrinks only selected barcode elements (type 2); onChangTextSizeEvent calls this.
     */
    public void subTextSizeCode() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected()) {
                    int elementType = controlView.elementType();
                    if (elementType == 2) {
                        controlView.subTextSize(true);
                    }

                }
            }
        }
    }

    /**
     * Removes every selected element except the background and records each removal in the
     * history. Elements bound to a spreadsheet column post their column with an ExcelEvent of type
     * 5, and when no bound elements remain a default ExcelEvent is posted as well.
     */
    public void deleteSelectedElement() {
        List<BaseControlView> delteViews = new ArrayList<>();
        int max = getChildCount() - 1;
        int last = 0;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            // last counts bound elements across all children, and each deleted bound element is
            // subtracted, so 0 means none survive the delete.
            if (controlView != null && controlView.getExcelPosition() != -1) {
                last++;
            }
            if (controlView != null && controlView.isElementSelected() && controlView.elementType() != 3) {
                delteViews.add(controlView);
                if (controlView.getExcelPosition() != -1) {
                    last--;
                    EventBus.getDefault().post(new ExcelEvent(controlView.getExcelPosition(), 5));
                }
            }
        }
        if (last == 0) {
            ExcelEvent event = new ExcelEvent();
            EventBus.getDefault().post(event);
        }
        // Removal runs after the scan because removing children inside it would shift the indexes
        // still being visited.
        for (final BaseControlView controlView : delteViews) {
            removeView(controlView);
            addTemplateEdit(2, controlView);
        }
    }

    /**
     * Lists the spreadsheet columns still used by elements, in child order; duplicates stay when
     * two elements share a column.
     */
    public ArrayList<Integer> getNewPostions() {
        int max = getChildCount() - 1;
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3 && controlView.getExcelPosition() != -1) {
                list.add(controlView.getExcelPosition());
            }
        }
        return list;
    }

    public void setLabelSize(int labelWidth, int labelHeight) {
        this.labelWidth = labelWidth;
        this.labelHeight = labelHeight;
    }

    /**
     * Stores records for load to create; on malformed JSON the stack trace is printed and the
     * previous value is kept.
     */
    public void setWantCreateElementsByString(String data) {
        try {
            wantCreateElements = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTabTopMargin(int tabTopMargin) {
        this.tabTopMargin = tabTopMargin;
    }

    /**
     * The view in the result is the last selected element, or null when none is selected.
     */
    public ElementSelectedResult hasSelectedElement() {
        int max = getChildCount() - 1;
        int total = 0;
        BaseControlView view = null;
        BaseControlView selected = null;
        for (int i = 0; i <= max; i++) {
            view = getControlView(i);
            if (view != null && view.isElementSelected() && view.elementType() != 3) {
                selected = view;
                total++;
            }
        }
        return new ElementSelectedResult(selected, total);
    }

    /**
     * Fits the label into the view and builds the fixed children: background, rulers and dot.
     * Example: a view 1080 wide with 1400 px of usable height and a 448 by 320 label gives
     * maxWidth 980, scale 2.1875, a 980 by 700 background, allScale 700 * 1.5 / 1400 = 0.75,
     * allTextScale 1.125, startX 50 and startY 50.
     */
    private void initView() {
        baseWidth = getWidth();
        // The usable height leaves out 120 mm (converted to pixels) below the canvas.
        baseHeight = getHeight() - ConvertUtil.mm2px(120);
        int maxWidth = baseWidth - marginH * 2;
        if (labelWidth >= labelHeight) {
            scale = maxWidth / (float) labelWidth;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            allScale = (float) (bgHeight * 1.5 / baseHeight);
            allTextScale = (float) (allScale * 1.5);

        } else {
            // Portrait labels fit the height. If that makes them wider than maxWidth, they are
            // fitted to maxWidth instead, keeping their proportions.
            scale = baseHeight / (float) labelHeight;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            if (bgWidth > maxWidth) {
                scale = maxWidth / (float) labelWidth;
                bgWidth = maxWidth;
                bgHeight = (int) (labelHeight * scale);
            }
            allScale = (float) (bgWidth * 1.5 / maxWidth);
            allTextScale = (float) (allScale * 1.5);
        }
        // allScale is capped at 1; allTextScale was derived before this line and can exceed 1.5.
        if (allScale > 1) allScale = 1;
        startX = (baseWidth - bgWidth) / 2;
        startY = marginV;
        // From here baseHeight means the background height plus the top margin, 750 in the
        // landscape example, and getBaseHeight returns that.
        baseHeight = bgHeight + marginV;

        // Added through addElementView, which returns early for type 3, so the background gets no
        // history entry or selection.
        labelBackground = new XlabelBgView(this, 1);
        labelBackground.initBgView(bgWidth, bgHeight);
        addElementView(labelBackground);
        addRule();
        addDot();
        ConvertUtil.setScale(scale);
        // Location in window is only meaningful after layout, so topAccount is read after a short
        // delay.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] arr = new int[2];
                labelBackground.getLocationInWindow(arr);
                topAccount = arr[1];
            }
        }, 100);
    }

    /**
     * Replaces any earlier dot view so repeated initView or changeLabelSize calls keep a single
     * one; it stays hidden until a MoveEvent of type 3.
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
     * Rebuilds both rulers from the current startX, startY and background size, with their scale
     * in millimetres from the label size; they stay hidden until a MoveEvent of type 3 shows them.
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
        addView(hRule = new XlabelRuleView(getContext(), startX, 0,
                bgWidth, startY, (int) ConvertUtil.px2mm(labelWidth), 1));
        addView(vRule = new XlabelRuleView(getContext(), 0, startY,
                50, bgHeight, (int) ConvertUtil.px2mm(labelHeight), 2));
        //在无绑定视图时 进行隐藏
        hRule.setVisibility(GONE);
        vRule.setVisibility(GONE);
    }

    public float getScale() {
        return allScale;
    }

    public int getLgWith() {
        int result = bgWidth - 40;
        return result;
    }

    /**
     * Resizes the label while keeping its elements: it snapshots all element JSON, recomputes the
     * fit like initView, resizes and shifts the background, rebuilds the rulers and dot, then
     * removes each element and recreates it from its snapshot at the new scale.
     */
    public void changeLabelSize(int width, int height) {
        // The snapshot is taken before any field changes, so the records describe the elements at
        // the old size.
        JSONArray records = getElementData();
        labelWidth = width;
        labelHeight = height;
        baseWidth = getWidth();
        baseHeight = getHeight() - ConvertUtil.mm2px(120);
        int maxWidth = baseWidth - marginH * 2;
        if (labelWidth >= labelHeight) {
            scale = maxWidth / (float) labelWidth;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            allScale = (float) (bgHeight * 1.5 / baseHeight);
            allTextScale = (float) (allScale * 1.5);

        } else {
            // Unlike initView, this branch keeps the height-fitted size without checking it
            // against maxWidth.
            scale = baseHeight / (float) labelHeight;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            allScale = (float) (bgWidth * 1.5 / maxWidth);
            allTextScale = (float) (allScale * 1.5);
        }
        if (allScale > 1) allScale = 1;

        baseHeight = bgHeight + marginV;

        startX = (baseWidth - bgWidth) / 2;
        startY = marginV;
        // changeBgView gets the new geometry, and the moveView call then shifts the background by
        // the horizontal difference between the new startX and its old left.
        int oldLeft = labelBackground.getLeft();
        labelBackground.changeBgView(startX, startY, bgWidth, bgHeight, getHeight() / getWidth());  //放缩背景
        labelBackground.moveView(startX - oldLeft, 0);
        addRule();
        addDot();
        ConvertUtil.setScale(scale);
        int max = getChildCount() - 1;
        List<BaseControlView> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3) {
                list.add(controlView);
            }
        }
        // Old views are dropped before recreation so each element appears once; the background is
        // kept.
        for (final BaseControlView controlView : list) {
            removeView(controlView);
        }
        try {
            for (int i = 0; i <= records.length() - 1; i++) {
                JSONObject elementObject = records.getJSONObject(i);
                int elementType = elementObject.getInt("elementType");
                BaseControlView controlView = null;
                if (elementType == 3) {
                    continue;
                } else {
                    switch (elementType) {
                        case 1:
                            controlView = new XlabelTextView(false, this, allTextScale);
                            break;
                        case 2:
                            controlView = new XlabelBarCodeView(this, allScale, false);
                            break;
                        case 7:
                            controlView = new XlabelQrCodeView(this, allScale, false);
                            break;
                        case 5:
                            controlView = new XlabelLogoView("", this, allScale, false);
                            break;
                        case 6:
                            controlView = new XlabelPictureView("", this, allScale, false);
                            break;
                        case 8:
                            controlView = new XlabelShapeView(this, allScale, false);
                            break;
                        case 4:
                            // Line views are rebuilt with a fixed factor of 1 here, whereas the
                            // other paths pass allTextScale.
                            controlView = new XlabelLineView(this, 1, false);
                            break;
                        case 9:
                            controlView = new XlabelTimeView(this, allTextScale, false);
                            break;
                        case 10:
                            controlView = new XlabelTableView(this, allScale, false);
                            break;
                        case 11:
                            controlView = new XlabelShapeRecView(this, allScale, false);
                            break;
                    }
                    if (null != controlView) {
                        controlView.setJson(elementObject, false);
                        // Each recreated element passes through addElementViewInLayout and so gets
                        // an add entry in the history.
                        addElementViewInLayout(controlView);
                    }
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
     * Prepares elements for rendering: those with input data type 2 show their content for index
     * sel, and every element hides its border. recoverIndex undoes both.
     */
    public void setIndex(int sel) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            BaseControlView v = getControlView(i);
            if (v != null) {
                int type = v.elementType();
                if (type == 1 || type == 2 || type == 7) {
                    IDTControlView idtControlView = (IDTControlView) v;
                    if (idtControlView.getInputDataType() == 2) {
                        idtControlView.transmutationContent(sel);
                    }
                }
                v.hiddenBorder();
            }

        }
    }

    /**
     * Restores content changed by setIndex(int) and puts the borders back.
     */
    public void recoverIndex() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            BaseControlView v = getControlView(i);
            if (v != null) {
                int type = v.elementType();
                if (type == 1 || type == 2 || type == 7) {
                    IDTControlView idtControlView = (IDTControlView) v;
                    if (idtControlView.getInputDataType() == 2) {
                        idtControlView.resetContent();
                    }
                }
                v.resetBorder();
            }
        }
    }

    /**
     * Exposes the protected drawChild so a caller can paint one child onto its own canvas; a
     * drawing time of 0 is passed.
     */
    public void drawChid(Canvas canvas, BaseControlView child) {
        long drawingTime = 0;
        drawChild(canvas, child, drawingTime);
    }

    /**
     * Renders the children to an offscreen bitmap, crops the background area and scales it to
     * label pixels. It returns null when any step throws, for example when a computed size is zero
     * or the crop leaves the bitmap.
     */
    private Bitmap drawLabel2Bitmap(boolean isPrint, boolean isPrint4G) {
        try {
            int[] bgL = labelBackground.getRootLocation();
            int[] wh = labelBackground.getRootHeighAndWidth();
            // The bitmap spans from the origin to the background's far edge, so children are drawn
            // at their own positions without translation.
            int w = Math.abs(bgL[0]) + wh[0];
            int h = Math.abs(bgL[1]) + wh[1];
            Bitmap testImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(testImage);
            canvas.drawColor(Color.WHITE);
            int max = getChildCount() - 1;
            for (int i = 0; i <= max; i++) {
                final BaseControlView controlView = getControlView(i);
                if (controlView != null) {
                    // With isPrint set and isPrint4G unset, only elements whose isTakePrint is
                    // true are drawn; otherwise every child is drawn.
                    if (!isPrint || controlView.isTakePrint() || isPrint4G) {
                        drawChid(canvas, controlView);
                    }
                }
            }
            // The crop's y subtracts this view's window y from the background's root y, matching
            // the child coordinates used while drawing.
            Bitmap clipBitmap = Bitmap.createBitmap(testImage, bgL[0], bgL[1] - getLocation(), wh[0], wh[1]);
            // Scaling to labelWidth by labelHeight turns the screen-sized crop into label pixels;
            // at scale 2.1875 a 980 by 700 crop becomes 448 by 320.
            clipBitmap = Bitmap.createScaledBitmap(clipBitmap, labelWidth, labelHeight, true);
            testImage.recycle();
            return clipBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Print render of this page: only printable elements, unless isPrint4G is set.
     */
    public Bitmap getPrintBitmap(boolean isPrint4G) {
        return drawLabel2Bitmap(true, isPrint4G);
    }


    /**
     * Multi-page print render, delegated to the activity.
     */
    public Bitmap getPrintBitmapMulti(boolean isPrint4G) {
        return activity.drawLabel2BitmapMulti(true, isPrint4G);
    }


    /**
     * Draws each printable element straight into a label-sized bitmap instead of cropping a screen
     * render, applying the template's print offsets and the element's rotation. The result holds
     * one entry at (0, 0).
     */
    public List<PrintBitmap> getPrintBitmaps(TemplateConfigBean config) {
        LogUtil.e("hzq", "getPrintBitmaps templateConfig -> " + JSON.toJSONString(config));
        LogUtil.e("hzq", "getPrintBitmaps labelWidth -> " + labelWidth + ", labelHeight -> " + labelHeight);
        // The cast binds to the offset before the multiplication, so an hOffset of 1.6 with a
        // ratio of 8 gives 1 * 8 = 8.
        int hOff = (int) config.gethOffset() * ConvertUtil.getRatio();
        int vOff = (int) config.getvOffset() * ConvertUtil.getRatio();
        int w = labelWidth;
        int h = labelHeight;
        // Inverse of the screen scale, mapping screen pixels back to label pixels; at scale 2.1875
        // it is about 0.457.
        float scaleImg = 1.0f / scale;
        Log.e("hzq", "scale->" + scale);
        Log.e("hzq", "canvasScale->" + scaleImg);
        int bL = labelBackground.getLeft();
        int bT = labelBackground.getTop();
        Log.e("hzq", "getPrintBitmaps 背景的left -> " + labelBackground.getLeft() + ", 背景的top -> " + labelBackground.getTop());
        List<PrintBitmap> list = new ArrayList<>();
        Bitmap testImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        list.add(new PrintBitmap(0, 0, testImage));
        Canvas canvas = new Canvas(testImage);
        canvas.drawColor(Color.WHITE);
        for (int i = 0, max = getChildCount(); i < max; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isTakePrint()) {
                    // Position relative to the background in label pixels; a child 219 px right of
                    // the background at scale 2.1875 lands near x 100.
                    float left = (controlView.getLeft() - bL) * scaleImg;
                    float top = (controlView.getTop() - bT) * scaleImg;
                    canvas.save();
                    float degree = controlView.getRotationAngle();
                    float xCenter = left + hOff;
                    float yCenter = top + vOff;
                    float cx = xCenter + controlView.getWidth() / 2 * scaleImg;
                    float cy = yCenter + controlView.getHeight() / 2 * scaleImg;
                    float dx = left + hOff;
                    float dy = top + vOff;
                    // The rotation is about the element's centre in label coordinates; the
                    // translate and scale then make the view's own draw call paint at that
                    // position and size.
                    canvas.rotate(degree, cx, cy);
                    canvas.translate(dx, dy);
                    canvas.scale(scaleImg, scaleImg);
                    controlView.draw(canvas);
                    canvas.restore();
                }
            }
        }
        return list;
    }

    /**
     * Renders the whole page through the activity and computes, for each printable element, a crop
     * of that render. The per-element rectangle is placed in label pixels from the element's
     * location and clamped to the page bitmap.
     */
    public List<PrintBitmap> getPrintBitmapsMulti() {
        int max = getChildCount() - 1;
        Bitmap bitmap = activity.drawLabel2BitmapMulti(false, false);
        Log.e("chicu", bitmap.getWidth() + "==========" + bitmap.getHeight());
        PrintBitmap zero = new PrintBitmap();
        zero.setX(0);
        zero.setY(0);
        zero.setBitmap(bitmap);
        getBitmapSize(bitmap);
        List<PrintBitmap> list = new ArrayList<>();

        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.isTakePrint()) {
                try {
                    PrintBitmap printBitmap = new PrintBitmap();
                    Point point = controlView.getViewLocation();
                    // Screen position minus the background start, divided by scale, gives the crop
                    // origin in label pixels.
                    printBitmap.setX((int) ((point.x - startX) / scale));
                    printBitmap.setY((int) ((point.y - startY) / scale));

                    //根据不同的旋转角度获取裁剪的宽高
                    int degrees = controlView.getRotationAngle();
                    int pictureWidth = -1;
                    int pictureHeight = -1;

                    // At 90 and 270 degrees the root width and height swap places; any other angle
                    // leaves both at -1, so the size check below rejects it.
                    switch (degrees) {
                        case 90:
                            pictureWidth = controlView.getRootHeight();
                            pictureHeight = controlView.getRootWidth();
                            break;
                        case 180:
                            pictureWidth = controlView.getRootWidth();
                            pictureHeight = controlView.getRootHeight();
                            break;
                        case 270:
                            pictureWidth = controlView.getRootHeight();
                            pictureHeight = controlView.getRootWidth();
                            break;
                        case 0:
                            pictureWidth = controlView.getRootWidth();
                            pictureHeight = controlView.getRootHeight();
                            break;
                    }
                    // Rounded up after dividing by scale, so the crop never comes out smaller than
                    // the element.
                    int mmW = (int) Math.ceil(pictureWidth / scale);
                    int mmH = (int) Math.ceil(pictureHeight / scale);

                    // The width is padded up to a multiple of 8: 101 becomes 104.
                    if (mmW % 8 != 0) {
                        mmW += 8 - mmW % 8;
                    }
                    // When the padded width runs past the page, the crop is shifted left by the
                    // overrun; if that makes x negative, it starts at 0 and takes the full width.
                    if (printBitmap.getX() + mmW > bitmap.getWidth()) {
                        int last = printBitmap.getX() + mmW - bitmap.getWidth();
                        printBitmap.setX(printBitmap.getX() - last);
                        if (printBitmap.getX() < 0) {
                            printBitmap.setX(0);
                            mmW = bitmap.getWidth();
                        }
                    }

                    // Height is cut at the page bottom rather than shifted.
                    if (printBitmap.getY() + mmH > bitmap.getHeight()) {
                        mmH = bitmap.getHeight() - printBitmap.getY();
                    }
                    // Non-positive sizes skip the element instead of letting createBitmap throw.
                    if (mmH > 0 && mmW > 0) {
                        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, printBitmap.getX(), printBitmap.getY(), mmW, mmH);
                        getBitmapSize(croppedBitmap);
                        printBitmap.setBitmap(croppedBitmap);
                        list.add(printBitmap);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                }
            }
        }
        list = new ArrayList<>();
        list.add(zero);
        return list;
    }

    /**
     * Picks the size measure the running API level supports: the allocation size from API 19, the
     * byte count from API 12, otherwise row bytes times height.
     */
    public static int getBitmapSize(Bitmap bmp) {
        //API 19
        if (Build.VERSION.SDK_INT >= 19) {
            return bmp.getAllocationByteCount();
        }
        //API 12
        if (Build.VERSION.SDK_INT >= 12) {
            return bmp.getByteCount();
        }
        //earlier
        return bmp.getRowBytes() * bmp.getHeight();
    }

    /**
     * Saves a PNG of the current page as a cover image and reports the path, or the failure, to
     * the listener on the UI thread. setIndex(0) runs before rendering and recoverIndex after the
     * try, so the elements are restored whether the save worked or not.
     */
    public void saveCover(final SaveCoverListener listener) {
        setIndex(0);
        try {
            // Files go under the app's external files directory in xlabel/label, named by the
            // current time in milliseconds.
            String dir = getContext().getExternalFilesDir("xlabel") + "/label/";
            String path = String.format("%d.png", System.currentTimeMillis());
            File dirF = new File(dir);
            if (!dirF.exists()) {
                // mkdir creates only the last directory level, so the parent it sits in must
                // already exist for the save to go ahead.
                dirF.mkdir();
            }
            File f = new File(dir, path);
            if (!f.exists()) f.createNewFile();
            // A null render makes compress throw, which the catch below reports as onError.
            final Bitmap bitmap = drawLabel2Bitmap(false, false);
            final String filePath = f.getAbsolutePath();
            try (FileOutputStream fos = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            bitmap.recycle();
            // post runs the callback on the UI thread after this method has returned.
            if (listener != null)
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplate(filePath);
                    }
                });
        } catch (Exception e) {
            if (listener != null)
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
        }
        recoverIndex();

    }

    /**
     * Same flow as saveCover, with the activity's multi-page render of page 0 as the image.
     */
    public void saveCoverMulti(final SaveCoverListener listener) {
        setIndex(0);
        try {
            String dir = getContext().getExternalFilesDir("xlabel") + "/label/";
            String path = String.format("%d.png", System.currentTimeMillis());
            File dirF = new File(dir);
            if (!dirF.exists()) {
                dirF.mkdir();
            }
            File f = new File(dir, path);
            if (!f.exists()) f.createNewFile();
            final Bitmap bitmap = activity.drawLabel2BitmapMulti(0);
            final String filePath = f.getAbsolutePath();
            try (FileOutputStream fos = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            bitmap.recycle();
            if (listener != null)
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplate(filePath);
                    }
                });
        } catch (Exception e) {
            if (listener != null)
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
        }
        recoverIndex();

    }

    public XlabelBgView getLabelBackground() {
        return labelBackground;
    }


    /**
     * Turns one element record into a view. Type 3 updates the existing background instead of
     * creating one; other known types create the matching view, load the JSON (isCopy is passed on
     * to setJson), add it through addElementViewInLayout and hide its lock marker. Unknown types
     * are ignored and malformed records are logged.
     */
    protected void dealWithElementJsonData(JSONObject element, boolean isCopy) {
        try {
            int elementType = element.getInt("elementType");
            if (elementType == 3) {
                labelBackground.setViewByJson(element);
            } else {
                BaseControlView controlView = null;
                switch (elementType) {
                    case 1:
                        controlView = new XlabelTextView(false, this, allTextScale);
                        break;
                    case 2:
                        controlView = new XlabelBarCodeView(this, allScale, false);
                        break;
                    case 7:
                        // QR codes built here take the screen scale, while the other paths pass
                        // allScale.
                        controlView = new XlabelQrCodeView(this, scale, false);
                        break;

                    case 5:
                        controlView = new XlabelLogoView(element.getString("content"), this, allScale, false);
                        break;
                    case 6:
                        controlView = new XlabelPictureView(element.getString("content"), this, allScale, false);
                        break;
                    case 8:
                        controlView = new XlabelShapeView(this, allScale, false);
                        break;
                    case 4:
                        controlView = new XlabelLineView(this, allTextScale, false);
                        break;
                    case 9:
                        // Time views read their text size from the record and pass it to the
                        // constructor.
                        float a = (float) element.getDouble("textSize");
                        controlView = new XlabelTimeView(this, allScale, a);
                        break;
                    case 10:
                        controlView = new XlabelTableView(this, allScale, false);
                        break;
                    case 11:
                        controlView = new XlabelShapeRecView(this, allScale, false);
                        break;
                }
                if (null != controlView) {
                    long d = System.currentTimeMillis();
                    controlView.setJson(element, isCopy);
                    addElementViewInLayout(controlView);
                    controlView.unShowLock();
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Deselects every child other than currentNode, the background included; passing null
     * deselects them all.
     */
    public void deselectOtherControlView(BaseControlView currentNode) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView != currentNode) {
                    controlView.deselect();
                }
            }
        }
    }

    /**
     * Moves each selected element by the given distance; locks are not checked here, unlike
     * moveSelectedControlViewIndex.
     */
    public void moveSelectedControlView(int disX, int disY) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected && controlView.elementType() != 3) {
                    controlView.moveView(disX, disY);
                }
            }
        }
    }

    /**
     * Applies moveViewIndex to each selected, unlocked element.
     */
    public void moveSelectedControlViewIndex(int type) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected && controlView.elementType() != 3 && !controlView.isLockLocation()) {
                    controlView.moveViewIndex(type);
                }
            }
        }
    }

    /**
     * Creates every record in order while the static edit-add flag is set, then posts an
     * ExcelEvent carrying the background's spreadsheet file when it has one. A malformed record
     * ends the loop and leaves the flag set and the pending records in place.
     */
    public void autoAddElementByData(JSONArray elements) {
        try {
            BaseControlView.setIsEditAddView(true);
            for (int i = 0; i <= elements.length() - 1; i++) {
                JSONObject element = elements.getJSONObject(i);
                dealWithElementJsonData(element, false);
            }
            if (!StringUtil.isEmpty(labelBackground.getExeclFile()))
                EventBus.getDefault().post(new ExcelEvent(labelBackground.getExeclFile()));
            BaseControlView.setIsEditAddView(false);
            wantCreateElements = null;
        } catch (JSONException e) {
            LogUtil.e("====", "e====" + e);
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Serialises every element view, the background included, in child order; changeLabelSize and
     * saving read this.
     */
    public JSONArray getElementData() {
        JSONArray elements = new JSONArray();
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                elements.put(controlView.getJson());
            }
        }
        return elements;
    }

    /**
     * Serialises only selected elements, background excluded, for copying.
     */
    public JSONArray getChooseElementData() {
        JSONArray elements = new JSONArray();
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    elements.put(controlView.getJson());
                }
            }
        }
        return elements;
    }

    /**
     * Duplicates the selection through dealWithElementJsonData with isCopy true, so copies are
     * added in layout and not selected or moved into view as copyAllSelect's are. It always
     * reports true.
     */
    public boolean copySelectedElements() {
        boolean isSuccess = true;
        int max = getChildCount() - 1;
        List<BaseControlView> selected = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    selected.add(controlView);
                }
            }
        }
        for (final BaseControlView controlView : selected) {
            dealWithElementJsonData(controlView.getJson(), true);
        }
        return isSuccess;
    }

    /**
     * True when at least one child is marked for printing.
     */
    public boolean detectionPrint() {
        boolean isSelected = false;
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isTakePrint()) {
                    isSelected = true;
                    break;
                }
            }
        }
        return isSelected;
    }

    /**
     * Locks every element except the background and always reports true; unlockAllElements mirrors
     * it.
     */
    public boolean lockAllElements() {
        boolean isSuccess = true;
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            //这里需要考虑 选中 未选中 锁定  解锁 等各种情况
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    controlView.setLockLocation(true);
                }

            }
        }
        return isSuccess;
    }

    public boolean unlockAllElements() {
        boolean isSuccess = true;
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            //这里需要考虑 选中 未选中 锁定  解锁 等各种情况
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    controlView.setLockLocation(false);
                }
            }
        }
        return isSuccess;
    }

    /**
     * True only when every element besides the background is locked, so a page with no elements
     * reports true.
     */
    public boolean allElementsLockStatus() {
        boolean isLocked = true;
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            //这里需要考虑 选中 未选中 锁定  解锁 等各种情况
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    if (!controlView.isLockLocation()) {
                        isLocked = false;
                        break;
                    }
                }
            }
        }
        return isLocked;
    }

    public Boolean getIsCalculating() {
        return isCalculating;
    }

    /**
     * Stays true for 800 ms after a touch lookup; onCavasChange(DeselectEvent) ignores deselect
     * requests in that window so the tap that selected an element does not clear it.
     */
    private boolean effective = false;

    /**
     * Finds the element under a touch: every element whose isInRange result is below
     * Integer.MAX_VALUE counts as hit, and the one whose centre is nearest the raw touch point
     * wins. Outside multiple mode every element is deselected first and the winner is selected.
     * With no hit, baseControl is selected and returned.
     */
    public BaseControlView getTouchControlView(MotionEvent event, BaseControlView baseControl) {
        BaseControlView selectControl = null;
        if (isCalculating) return selectControl;
        isCalculating = true;
        effective = true;
        List<BaseControlView> list = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        List<Double> sortedDistances = new ArrayList<>();
        int max = getChildCount() - 1;
        Log.e("测试", "触点" + event.getRawX() + "--" + event.getRawY() + "---max" + max);
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3) {
                if (!isMultipleMode()) {
                    controlView.deselect();
                }
                if (controlView.isInRange(event) < Integer.MAX_VALUE) {
                    int[] location = new int[2];
                    controlView.getLocationOnScreen(location);
                    int startX = location[0];
                    int startY = location[1];
                    int centerX = startX + controlView.getWidth() / 2;
                    int centerY = startY + controlView.getHeight() / 2;
                    // Both points are in screen coordinates, the view from getLocationOnScreen and
                    // the touch from getRawX and getRawY.
                    double length = Math.sqrt(Math.pow(centerX - event.getRawX(), 2) + Math.pow(centerY - event.getRawY(), 2));
                    distances.add(length);
                    sortedDistances.add(length);
                    list.add(controlView);
                }
            }
        }
        // Sorting a copy keeps distances in child order for the indexOf lookup below.
        sortedDistances.sort(new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                BigDecimal b1 = new BigDecimal(o1);
                BigDecimal b2 = new BigDecimal(o2);
                return b1.compareTo(b2);
            }
        });
        if (sortedDistances.size() == 0) {
            Log.e("测试", "数组为空");
            isCalculating = false;
            if (baseControl != null) {
                baseControl.doSelect();
            }
            return baseControl;
        } else {
            // distances keeps child order, so on equal distances indexOf picks the earliest child, the
            // one drawn lowest.
            selectControl = list.get(distances.indexOf(sortedDistances.get(0)));
            // In multiple mode the hit view's selection is left unchanged here.
            if (!selectControl.isElementSelected() && !isMultipleMode()) {
                selectControl.doSelect();
            }
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                effective = false;
            }
        }, 800);

        isCalculating = false;
        return selectControl;
    }

    /**
     * Records element edits posted by the align methods and by element views, then reports the new
     * history position and size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlViewEditEvent(ControlViewEditEvent event) {
        addTemplateEdit(3, event.getControlView(), event.getOldObject(), event.getNewObject());
        EventBus.getDefault().post(new BackForwardEvent(editPos, getLemplateEditslistSize()));
        LogUtil.e(TAG, "onControlViewEditEvent");
    }

    /**
     * Subscriptions are tied to attachment, so events posted while the view is detached do not
     * reach it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        return templateEdits != null ? templateEdits.size() : 0;
    }

    /**
     * Reports what undo and redo can do: at the newest entry only back, at -1 with entries ahead
     * only forward, anywhere in between both. Example with three entries: editPos 2 gives (false,
     * true), 0 gives (true, true), -1 gives (true, false).
     */
    private void notifyForwardBackward() {
        boolean forward = false, back = false;
        if (templateEdits != null) {
            back = true;
            if (editPos != templateEdits.size() - 1) {
                if (editPos == -1) {
                    forward = true;
                    back = false;
                } else {
                    forward = true;
                }
            }
        }
        if (onForwardBackwardStatusListener != null) onForwardBackwardStatusListener.onStatus(forward, back);
    }

    /**
     * Appends a history entry of type 1 (add), 2 (delete) or 3 (edit, with old and new JSON in
     * that order). Nothing is recorded while templateEdits is null, but listeners are still
     * notified.
     */
    private void addTemplateEdit(int type, BaseControlView controlView, JSONObject... jsonObjects) {
        if (templateEdits != null) {
            TemplateEditBean templateEditBean;
            if (type == 3) {
                // An edit whose old and new JSON serialise identically is not recorded.
                if (jsonObjects[0].toString().equals(jsonObjects[1].toString())) {
                    return;
                } else {
                    templateEditBean = new TemplateEditBean(type, controlView, jsonObjects[0], jsonObjects[1]);
                }
            } else {
                templateEditBean = new TemplateEditBean(type, controlView);
            }
            // Recording after an undo drops the undone tail: with [A, B, C] and editPos 1, adding
            // D leaves [A, B, D] with editPos 2.
            if (editPos != templateEdits.size() - 1) {
                List<TemplateEditBean> list = new ArrayList<>();
                for (int i = 0; i <= editPos; i++) {
                    list.add(templateEdits.get(i));
                }
                templateEdits = list;
            }
            templateEdits.add(templateEditBean);
            editPos++;
        }
        notifyForwardBackward();
    }

    /**
     * Undoes the entry at editPos and steps back one: an add is removed, a delete is re-added and
     * all elements deselected, an edit restores the old JSON. A BackForwardEvent is posted whether
     * or not there was anything to undo.
     */
    public void goBack() {
        if (editPos >= 0 && editPos < templateEdits.size()) {
            try {
                TemplateEditBean templateEditBean = templateEdits.get(editPos);
                if (templateEditBean != null) {
                    switch (templateEditBean.getType()) {
                        case 1:
                            removeView(templateEditBean.getBaseControlView());
                            break;
                        case 2:
                            BaseControlView baseControlView = templateEditBean.getBaseControlView();
                            removeView(baseControlView);
                            // Removing first keeps the view from being added twice; addView places
                            // it last, on top of the drawing order.
                            addView(baseControlView);
                            deselectOtherControlView(null);
                            break;
                        case 3:
                            BaseControlView baseControlView1 = templateEditBean.getBaseControlView();
                            baseControlView1.recoverFromJson(templateEditBean.getOldObject());
                            break;
                    }
                    editPos--;
                    if (editPos < -1) editPos = -1;
                    notifyForwardBackward();
                    EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        } else {
            EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
        }
    }

    /**
     * Reapplies the entry after editPos and steps forward: an add is re-added, a delete removed
     * again, an edit given its new JSON. Listeners are notified after the step, and a
     * BackForwardEvent is posted even when nothing lies ahead.
     */
    public void goForward() {
        if (editPos + 1 >= 0 && editPos + 1 < templateEdits.size()) {
            try {
                TemplateEditBean templateEditBean = templateEdits.get(editPos + 1);
                if (templateEditBean != null) {
                    switch (templateEditBean.getType()) {
                        case 1:
                            BaseControlView baseControlView1 = templateEditBean.getBaseControlView();
                            removeView(baseControlView1);
                            addView(baseControlView1);
                            deselectOtherControlView(null);
                            break;
                        case 2:
                            removeView(templateEditBean.getBaseControlView());
                            break;
                        case 3:
                            BaseControlView baseControlView2 = templateEditBean.getBaseControlView();
                            baseControlView2.recoverFromJson(templateEditBean.getNewObject());
                            break;
                    }
                    editPos++;
                    if (editPos >= templateEdits.size()) editPos = templateEdits.size() - 1;
                    EventBus.getDefault()
                            .post(new BackForwardEvent(editPos, templateEdits.size()));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
            notifyForwardBackward();
        } else {
            EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
        }
    }

    /**
     * 模板设置了属性
     */
    public void setHasEditTemplate() {
        hasEditTemplateConfig = true;
    }

    /**
     * Reports unsaved changes: none without a history, yes when template settings changed and the
     * page holds more than five children, otherwise yes when the current entry is not the saved
     * one.
     */
    public boolean isHasEditTemplate() {
        if (templateEdits == null) return false;
        // Built through the activity constructor and load, the page holds five children before any
        // element (zoom layout, background, two rulers, dot), so more than five means at least one
        // more child.
        if (hasEditTemplateConfig && getChildCount() > 5) return true;
        if (templateEdits.size() > 0) {
            if (currentSaveNode == null) return true;
            // Any step added or undone after saveEditTemplate() makes the current entry differ
            // from currentSaveNode.
            return editPos < 0 || currentSaveNode != templateEdits.get(editPos);
        }
        return false;
    }

    /**
     * Marks the current history entry as the saved point and clears the template-setting flag.
     */
    public void saveEditTemplate() {
        hasEditTemplateConfig = false;
        if (templateEdits != null && templateEdits.size() > 0 && editPos >= 0)
            currentSaveNode = templateEdits.get(editPos);
    }

    public void setOnForwardBackwardStatusListener(OnForwardBackwardStatusListener onForwardBackwardStatusListener) {
        this.onForwardBackwardStatusListener = onForwardBackwardStatusListener;
    }

    public boolean isMultipleMode() {
        return isMultipleMode;
    }

    /**
     * Every registered listener is told the new mode, even when it did not change.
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
     * A new listener is called at once with the current mode, so it starts in step.
     */
    public void addOnMultipleChangeListener(OnMultipleChangeListener onMultipleChangeListener) {
        if (onMultipleChangeListeners == null) {
            onMultipleChangeListeners = new ArrayList<>();
        }
        onMultipleChangeListeners.add(onMultipleChangeListener);
        onMultipleChangeListener.onChanged(isMultipleMode);
    }

    /**
     * True when a text, barcode or QR element takes its content from input data type 2 or 3, the
     * types setIndex and the spreadsheet methods act on.
     */
    public boolean haveDynamicPrint() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() == 1 || controlView.elementType() == 2 || controlView.elementType() == 7) {
                    IDTControlView idt = (IDTControlView) controlView;
                    if (idt.getInputDataType() == 3 || idt.getInputDataType() == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Brings every element except the background and types 8 and 11 to the front in their current
     * order, leaving those shapes drawn beneath the rest.
     */
    public void serializedView() {
        int max = getChildCount() - 1;
        List<BaseControlView> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                int etype = controlView.elementType();
                if (etype != 3 && etype != 8 && etype != 11) {
                    list.add(controlView);
                }
            }
        }
        for (final BaseControlView controlView : list) {
            controlView.bringToFront();
        }
    }

    /**
     * Applies to every text, serial text and time element whether selected or not; the serial text
     * check comes first, so a view matching both tests takes that branch. The other style setters
     * below follow the same pattern.
     */
    public void setItalic(Boolean isItalic) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                    serialTextView.setItalic(isItalic);
                } else if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    textView.setItalic(isItalic);
                } else if (controlView instanceof XlabelTimeView) {

                    XlabelTimeView timeView = (XlabelTimeView) controlView;
                    timeView.setItalic(isItalic);
                }
            }
        }
    }

    /**
     * Unlike the style setters, colour reversal is applied only to selected text and time
     * elements.
     */
    public void setColorReverse(boolean isChick) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected) {
                    if (controlView instanceof XlabelTextView) {
                        XlabelTextView textView = (XlabelTextView) controlView;
                        textView.setColorReverse(isChick);
                    } else if (controlView instanceof XlabelTimeView) {
                        XlabelTimeView timeView = (XlabelTimeView) controlView;
                        timeView.setColorReverse(isChick);
                    }
                }
            }
        }
    }

    /**
     * Returns the value of the last selected text or time element in child order, or false when
     * none is selected.
     */
    public boolean getColorReverse() {
        int max = getChildCount() - 1;
        boolean isChick = false;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected) {
                    if (controlView instanceof XlabelTextView) {
                        XlabelTextView textView = (XlabelTextView) controlView;
                        isChick = textView.getColorReverse();
                    } else if (controlView instanceof XlabelTimeView) {
                        XlabelTimeView timeView = (XlabelTimeView) controlView;
                        isChick = timeView.getColorReverse();
                    }
                }
            }
        }
        return isChick;
    }


    public void setUnderline(Boolean isUnderLine) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                    serialTextView.setUnderline(isUnderLine);
                } else if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    textView.setUnderline(isUnderLine);
                } else if (controlView instanceof XlabelTimeView) {

                    XlabelTimeView timeView = (XlabelTimeView) controlView;
                    timeView.setUnderline(isUnderLine);
                }
            }
        }
    }

    public void setBold(Boolean isBold) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                    serialTextView.setBold(isBold);
                } else if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    textView.setBold(isBold);
                } else if (controlView instanceof XlabelTimeView) {

                    XlabelTimeView timeView = (XlabelTimeView) controlView;
                    timeView.setBold(isBold);
                }
            }
        }
    }

    public void sethAlignment(int hAliment) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                    serialTextView.sethAlignment(hAliment);
                } else if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    textView.sethAlignment(hAliment);
                } else if (controlView instanceof XlabelTimeView) {

                    XlabelTimeView timeView = (XlabelTimeView) controlView;
                    timeView.sethAlignment(hAliment);
                }
            }
        }
    }

    /**
     * Sets the size only on selected text and time elements.
     */
    public void setTextSize(float textSize) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelTextView || controlView instanceof XlabelTimeView) {
                    if (controlView.isElementSelected()) {
                        controlView.setTextSize(textSize);
                    }
                }
            }
        }
    }

    /**
     * Grows the text of selected text and time elements, passing false where the no-argument
     * variant passes true.
     */
    public void addTextSize(int startSize, int endSize) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelTextView || controlView instanceof XlabelTimeView) {
                    if (controlView.isElementSelected()) {
                        controlView.addTextSize(false);
                    }
                }
            }
        }
    }

    public void subTextSize(int startSize, int endSize) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelTextView || controlView instanceof XlabelTimeView) {
                    if (controlView.isElementSelected()) {
                        controlView.subTextSize(false);
                    }
                }
            }
        }
    }

    public void setWordSpace(float wordspace) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                    serialTextView.setWordSpace(wordspace);
                } else if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    textView.setWordSpace(wordspace);
                } else if (controlView instanceof XlabelTimeView) {
                    XlabelTimeView timeView = (XlabelTimeView) controlView;
                    timeView.setWordSpace(wordspace);
                }
            }
        }
    }

    public void setLinesSpace(float linesspace) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                    serialTextView.setLinesSpace(linesspace);
                } else if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    textView.setLinesSpace(linesspace);
                } else if (controlView instanceof XlabelTimeView) {

                    XlabelTimeView serialTextView = (XlabelTimeView) controlView;
                    serialTextView.setLinesSpace(linesspace);
                }
            }
        }
    }

    /**
     * Returns the line spacing of the last text element in child order, selected or not, cast to
     * int; 0 when there is none. getwordSpace, getTextSize and getFontType read values the same
     * way.
     */
    public int getLinesSpace() {
        int max = getChildCount() - 1;
        int linesSpace = 0;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    linesSpace = (int) textView.getLinesSpaceMore();
                }
            }
        }
        return linesSpace;
    }

    public int getwordSpace() {
        int max = getChildCount() - 1;
        int wordSpace = 0;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    wordSpace = (int) textView.getWordSpace();
                }
            }
        }
        return wordSpace;
    }

    /**
     * Barcodes also count here, so the last text, serial, time or barcode element in child order
     * decides the value.
     */
    public float getTextSize() {
        int max = getChildCount() - 1;
        float textSize = 0;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView != null) {
                    if (controlView instanceof XlabelSerialTextView) {
                        XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                        textSize = serialTextView.getTextSize();
                    } else if (controlView instanceof XlabelTextView) {
                        XlabelTextView textView = (XlabelTextView) controlView;
                        textSize = textView.getTextSize();
                    } else if (controlView instanceof XlabelTimeView) {

                        XlabelTimeView timeView = (XlabelTimeView) controlView;
                        textSize = timeView.getTextSize();
                    } else if (controlView instanceof XlabelBarCodeView) {
                        XlabelBarCodeView codeView = (XlabelBarCodeView) controlView;
                        textSize = codeView.getTextSize();
                    }

                }
            }
        }
        return textSize;
    }

    public int getFontType() {
        int max = getChildCount() - 1;
        int fontTpye = 0;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView != null) {
                    if (controlView instanceof XlabelSerialTextView) {
                        XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                        fontTpye = serialTextView.getFontType();
                    } else if (controlView instanceof XlabelTextView) {
                        XlabelTextView textView = (XlabelTextView) controlView;
                        fontTpye = textView.getFontType();
                    } else if (controlView instanceof XlabelTimeView) {

                        XlabelTimeView timeView = (XlabelTimeView) controlView;
                        fontTpye = timeView.getFontType();
                    }

                }
            }
        }
        return fontTpye;
    }

    public void setFontType(int fontType) {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    XlabelSerialTextView serialTextView = (XlabelSerialTextView) controlView;
                    serialTextView.setFontType(fontType);
                } else if (controlView instanceof XlabelTextView) {
                    XlabelTextView textView = (XlabelTextView) controlView;
                    textView.setFontType(fontType);
                } else if (controlView instanceof XlabelTimeView) {
                    XlabelTimeView timeView = (XlabelTimeView) controlView;
                    timeView.setFontType(fontType);
                }
            }
        }
    }


    /**
     * With one element selected it is aligned to the background's left edge; with several they
     * align to the leftmost among them. Each move posts a ControlViewEditEvent, which the
     * subscriber above records as an undoable edit. Example: lefts 120, 80 and 200 become 80 by
     * moves of -40, 0 and -120.
     */
    public void alignLeft() {
        List<BaseControlView> list = new ArrayList<>();
        int minLeft = Integer.MAX_VALUE;
        int max = getChildCount() - 1;
        BaseControlView bg = null;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                bg = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                list.add(controlView);
                if (controlView.getLeft() < minLeft) {
                    minLeft = controlView.getLeft();
                }
            }
        }
        // The background is found during the same scan; without it even a single selection aligns
        // to its own left, which leaves it in place.
        if (list.size() == 1 && bg != null) {
            BaseControlView controlView = list.get(0);
            JSONObject oldJson = controlView.getJson();
            int x = bg.getLeft() - controlView.getLeft();
            controlView.moveView(x, 0);
            JSONObject newJson = controlView.getJson();
            EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, controlView));
        } else {
            for (BaseControlView item : list) {
                JSONObject oldJson = item.getJson();
                int x = minLeft - item.getLeft();
                item.moveView(x, 0);
                JSONObject newJson = item.getJson();
                EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, item));
            }
        }
    }

    /**
     * Mirror of alignLeft on right edges: a single selection meets the background's right edge,
     * several meet the rightmost.
     */
    public void alignRight() {
        List<BaseControlView> list = new ArrayList<>();
        int maxRight = 0;
        int max = getChildCount() - 1;
        BaseControlView bg = null;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                bg = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                list.add(controlView);
                if (controlView.getRight() > maxRight) {
                    maxRight = controlView.getRight();
                }
            }
        }
        if (list.size() == 1 && bg != null) {
            BaseControlView controlView = list.get(0);
            JSONObject oldJson = controlView.getJson();
            int x = bg.getRight() - controlView.getRight();
            controlView.moveView(x, 0);
            JSONObject newJson = controlView.getJson();
            EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, controlView));
        } else {
            for (BaseControlView item : list) {
                JSONObject oldJson = item.getJson();
                int x = maxRight - item.getRight();
                item.moveView(x, 0);
                JSONObject newJson = item.getJson();
                EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, item));
            }
        }
    }

    /**
     * Same pattern on top edges.
     */
    public void alignTop() {
        List<BaseControlView> list = new ArrayList<>();
        int minTop = Integer.MAX_VALUE;
        int max = getChildCount() - 1;
        BaseControlView bg = null;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                bg = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                list.add(controlView);
                if (controlView.getTop() < minTop) {
                    minTop = controlView.getTop();
                }
            }
        }
        if (list.size() == 1 && bg != null) {
            BaseControlView controlView = list.get(0);
            JSONObject oldJson = controlView.getJson();
            int y = bg.getTop() - controlView.getTop();
            controlView.moveView(0, y);
            JSONObject newJson = controlView.getJson();
            EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, controlView));
        } else {
            for (BaseControlView item : list) {
                JSONObject oldJson = item.getJson();
                int y = minTop - item.getTop();
                item.moveView(0, y);
                JSONObject newJson = item.getJson();
                EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, item));
            }
        }
    }

    /**
     * Same pattern on bottom edges; alignVerticalEquidistant falls back to this.
     */
    public void alignBottom() {
        List<BaseControlView> list = new ArrayList<>();
        int maxBottom = 0;
        int max = getChildCount() - 1;
        BaseControlView bg = null;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                bg = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                list.add(controlView);
                if (controlView.getBottom() > maxBottom) {
                    maxBottom = controlView.getBottom();
                }
            }
        }
        if (list.size() == 1 && bg != null) {
            BaseControlView controlView = list.get(0);
            JSONObject oldJson = controlView.getJson();
            int y = bg.getBottom() - controlView.getBottom();
            controlView.moveView(0, y);
            JSONObject newJson = controlView.getJson();
            EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, controlView));
        } else {
            for (BaseControlView item : list) {
                JSONObject oldJson = item.getJson();
                int y = maxBottom - item.getBottom();
                item.moveView(0, y);
                JSONObject newJson = item.getJson();
                EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, item));
            }
        }
    }

    /**
     * Centres a single selection on the background; several are centred on the midpoint of their
     * combined span. Example: a span of 100 to 500 has centre 300, so an element from 100 to 200
     * moves right by 150.
     */
    public void alignHorizontally() {
        List<BaseControlView> list = new ArrayList<>();
        int minLeft = Integer.MAX_VALUE;
        int maxRight = Integer.MIN_VALUE;
        BaseControlView bg = null;
        for (int i = 0; i < getChildCount(); i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                bg = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                list.add(controlView);
                minLeft = Math.min(minLeft, controlView.getLeft());
                maxRight = Math.max(maxRight, controlView.getRight());
            }
        }
        if (list.size() == 1 && bg != null) {
            int bgXCenter = bg.getLeft() + (bg.getRight() - bg.getLeft()) / 2;
            BaseControlView controlView = list.get(0);
            int xCenter = controlView.getLeft() + controlView.getWidth() / 2;
            JSONObject oldJson = controlView.getJson();
            controlView.moveView(bgXCenter - xCenter, 0);
            JSONObject newJson = controlView.getJson();
            EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, controlView));
        } else {
            for (BaseControlView item : list) {
                // An element that already fills the whole span is skipped, because its centre is
                // the span centre and the move would be 0.
                if (item.getLeft() == minLeft && item.getRight() == maxRight) continue;
                int xCenter = (maxRight - minLeft) / 2 + minLeft;
                int itemXCenter = item.getLeft() + item.getWidth() / 2;
                JSONObject oldJson = item.getJson();
                item.moveView(xCenter - itemXCenter, 0);
                JSONObject newJson = item.getJson();
                EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, item));
            }
        }
    }

    /**
     * Vertical counterpart of alignHorizontally, using tops, bottoms and heights.
     */
    public void alignVertical() {
        List<BaseControlView> list = new ArrayList<>();
        int minTop = Integer.MAX_VALUE;
        int maxBottom = Integer.MIN_VALUE;
        BaseControlView bg = null;
        for (int i = 0; i < getChildCount(); i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                bg = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                list.add(controlView);
                minTop = Math.min(minTop, controlView.getTop());
                maxBottom = Math.max(maxBottom, controlView.getBottom());
            }
        }
        if (list.size() == 1 && bg != null) {
            int bgYCenter = bg.getTop() + (bg.getBottom() - bg.getTop()) / 2;
            BaseControlView controlView = list.get(0);
            int yCenter = controlView.getTop() + controlView.getHeight() / 2;
            JSONObject oldJson = controlView.getJson();
            controlView.moveView(0, bgYCenter - yCenter);
            JSONObject newJson = controlView.getJson();
            EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, controlView));
        } else {
            for (BaseControlView item : list) {
                if (item.getTop() == minTop && item.getBottom() == maxBottom) continue;
                int yCenter = (maxBottom - minTop) / 2 + minTop;
                int itemYCenter = item.getTop() + item.getHeight() / 2;
                JSONObject oldJson = item.getJson();
                item.moveView(0, yCenter - itemYCenter);
                JSONObject newJson = item.getJson();
                EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, item));
            }
        }
    }

    /**
     * Spaces three or more selected elements evenly from top to bottom: the first and last stay
     * put and the ones between are placed with equal gaps. Heights and tops come from the rotated
     * vertex data, entries 2 and 3 serving as top and bottom edge.
     */
    public void alignVerticalEquidistant() {
        List<BaseControlView> viewList = findVerticallyEquidistantLabel();
        if (viewList.size() < 3) {
            viewList.clear();
            Log.d("hzq", "垂直等距需要三个选中的标签以上才生效");
            return;
        }
        BaseControlView first = viewList.remove(0);
        int firstTop = first.rotatedViewVertexParameters[2];
        int firstViewHeight = first.rotatedViewVertexParameters[3] - first.rotatedViewVertexParameters[2];
        BaseControlView last = viewList.remove(viewList.size() - 1);
        int lastTop = last.rotatedViewVertexParameters[2];
        // Example: a first element at top 0 with height 50, a last at top 300 and middles of
        // heights 40 and 60 leave 250 - 100 = 150 px, so the spacing is 50 and the middles go to
        // tops 100 and 190.
        float remainingHeight = (float) lastTop - (firstTop + firstViewHeight);
        int viewTotalHeight = viewList.stream().mapToInt(item -> item.rotatedViewVertexParameters[3] - item.rotatedViewVertexParameters[2]).sum();
        float remainingSpace = remainingHeight - viewTotalHeight;
        float spacing = remainingSpace / (viewList.size() + 1);
        float currentTop = firstTop + firstViewHeight;
        // When the first element's bottom lies below the last element's top there is no room to
        // share out, so alignBottom is used instead.
        if (currentTop > lastTop) {
            alignBottom();
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                BaseControlView view = viewList.get(i);
                int height = view.rotatedViewVertexParameters[3] - view.rotatedViewVertexParameters[2];
                float targetTop = currentTop + spacing;
                JSONObject oldJson = view.getJson();
                // The move is measured from the layout top while the target comes from the rotated
                // top, and the next target runs from targetTop plus the rotated height.
                view.moveView(0, (int) (targetTop - view.getTop()));
                JSONObject newJson = view.getJson();
                EventBus.getDefault().post(new ControlViewEditEvent(oldJson, newJson, view));
                currentTop = targetTop + height;
            }
        }
        viewList.clear();
    }

    /**
     * Refreshes each selected element's rotated vertex data before sorting by its top edge, so the
     * data read in alignVerticalEquidistant is current.
     */
    private List<BaseControlView> findVerticallyEquidistantLabel() {
        List<BaseControlView> controlViewList = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); i++) {
            BaseControlView view = this.getControlView(i);
            if (view != null && view.elementType() != 3 && view.isElementSelected()) {
                view.getContentViewGroupVertexCoordinates();
                controlViewList.add(view);
            }
        }
        controlViewList.sort(Comparator.comparingDouble(view -> view.rotatedViewVertexParameters[2]));
        return controlViewList;
    }

    /**
     * Sets the current spreadsheet row and row count; unlike setIndex(int) it touches no element.
     */
    public void setIndex(int index, int max) {
        excelIndex = index;
        excelMax = max;
    }

    /**
     * Changing from one non-empty name to a different one posts ExcelEvent type 7 before the new
     * name is stored.
     */
    public void setExcelName(String path) {
        if (!excelName.equals("") && !path.equals(excelName)) {
            EventBus.getDefault().post(new ExcelEvent(7));
        }
        excelName = path;
    }

    /**
     * Chooses the parser by extension, .xls or .xlsx; any other extension, or a parser result of
     * null, returns false and keeps the current key data.
     */
    public boolean setExcelPath(String path) {
        List<ExcelKeyBean> data = null;
        if (path.endsWith(".xls")) {
            data = ExcelUtil.getExcelData(path);
        } else if (path.endsWith(".xlsx")) {
            data = ExcelSXUtil.getExcelData(path);
        }
        if (data == null) {
            return false;
        } else {
            setExcelKeyData(data);
            return true;
        }
    }

    /**
     * Formats the page indicator, for example "3/20" for row 3 of 20.
     */
    public String getCurrentPageStatus() {
        return String.format("%d/%d", excelIndex, excelMax);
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
     * Passing null keeps the previous keys but still points the field at the backing list.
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
     * Reads one cell from the current row; the row is one-based, so row 1 reads excelData index 0.
     * Before a row is set (index below 1), for a column past the row's end, or on any exception,
     * the result is an empty string.
     */
    public String getExcelContent(String key, int position) {
        try {
            int index = (excelIndex - 1);
            if (index < 0) return "";
            if ((excelData.get(index).size()) > position) {
                return excelData.get(excelIndex - 1).get(position);
            } else {
                return "";
            }
        } catch (Exception e) {
            LogUtil.e("error", "ExcelError=" + e);
            return "";
        }
    }

    /**
     * 上一条
     */
    public void laseForExcel() {
        // Steps back one row, never below 1; from row 1 the index goes to 0 and is set back to 1.
        excelIndex--;
        if (excelIndex <= 1)
            excelIndex = 1;
        refreshAllExcelContents();
    }

    /**
     * 下一条
     */
    public void nextForExcel() {
        // Steps forward one row, never past excelMax.
        excelIndex++;
        if (excelIndex >= excelMax)
            excelIndex = excelMax;
        refreshAllExcelContents();
    }

    /**
     * 更新当前内容
     */
    public void setExcelIndex(int index) {
        // Jumps to a row, refreshes the spreadsheet-bound elements with it and posts an ExcelEvent
        // of type 3.
        excelIndex = index;
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            BaseControlView v = getControlView(i);
            if (v != null) {
                int type = v.elementType();
                if (type == 1 || type == 2 || type == 7) {
                    IDTControlView idtControlView = (IDTControlView) v;
                    if (idtControlView.getInputDataType() == 3) {
                        idtControlView.refreshExcelContent(index);
                    }
                }
            }
        }
        ExcelEvent event = new ExcelEvent();
        event.setType(3);
        EventBus.getDefault().post(event);
    }

    /**
     * Turns spreadsheet-bound text, barcode and QR elements back into input type 1 with empty
     * content.
     */
    public void unbindExcelElements() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            BaseControlView v = getControlView(i);
            if (v != null) {
                int type = v.elementType();
                if (type == 1 || type == 2 || type == 7) {
                    IDTControlView idtControlView = (IDTControlView) v;
                    if (idtControlView.getInputDataType() == 3) {
                        idtControlView.setInputDataType(1);
                        idtControlView.setContent("");
                    }
                }
            }
        }
    }

    /**
     * Pushes the current row into every text, barcode and QR element bound to the spreadsheet.
     */
    private void refreshAllExcelContents() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            BaseControlView v = getControlView(i);
            if (v != null) {
                int type = v.elementType();
                if (type == 1 || type == 2 || type == 7) {
                    IDTControlView idtControlView = (IDTControlView) v;
                    if (idtControlView.getInputDataType() == 3) {
                        idtControlView.refreshExcelContent(excelIndex);
                    }
                }
            }
        }
    }

    /**
     * True when a text, barcode or QR element takes its content from the spreadsheet (input data
     * type 3).
     */
    public boolean haveExcelPrint() {
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            BaseControlView v = getControlView(i);
            if (v != null) {
                int type = v.elementType();
                switch (type) {
                    case 1:
                        XlabelTextView xlabelTextView = (XlabelTextView) v;
                        if (xlabelTextView.getInputDataType() == 3)
                            return true;
                        break;
                    case 2:
                        XlabelBarCodeView xlabelBarCodeView = (XlabelBarCodeView) v;
                        if (xlabelBarCodeView.getInputDataType() == 3)
                            return true;
                        break;
                    case 7:
                        XlabelQrCodeView xlabelQrCodeView = (XlabelQrCodeView) v;
                        if (xlabelQrCodeView.getInputDataType() == 3)
                            return true;
                        break;
                }
            }
        }
        return false;
    }

    public void showExcelAttribute(boolean isShow) {
        labelBackground.showExcelAttribute(isShow);
    }

    public int getStatusHeigh() {
        return labelBackground.getStatusHeigh();
    }

    /**
     * Only type 2 events move the dot view to the given geometry and rotation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotChange(DotChangeEvent event) {
        if (event.getType() == 2) {
            dotView.setRoot(event.getLayoutParams(), event.getX(), event.getY(), event.getWidth(), event.getHeigh(), event.getRotationAngle());
        }
    }

    /**
     * Reacts to canvas gestures: type 1 pans every child, background included, against the drag
     * distance; type 2 rescales; type 3 shows the rulers and dot and lines them up with the
     * background; type 4 hides them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent moveEvent) {
        int max = getChildCount() - 1;
        switch (moveEvent.getType()) {
            case 1:
                for (int i = 0; i <= max; i++) {
                    final BaseControlView controlView = getControlView(i);
                    if (controlView != null) {
                        controlView.moveView(-moveEvent.getDistanceX(), -moveEvent.getDistanceY(), false);
                    }
                }
                break;
            case 2:
                // Zoom changes within 0.05 of the background's final scale are ignored, so small
                // gesture noise does not rescale every element.
                if (Math.abs(moveEvent.getScale() - labelBackground.getFinalScale()) > 0.05) {
                    TestScale(moveEvent.getScale());
                }
                break;
            case 3:
                // The vertical ruler's y subtracts this view's window y, as drawLabel2Bitmap does,
                // so the rulers follow the panned background.
                int[] bgL = labelBackground.getRootLocation();
                int[] wh = labelBackground.getRootHeighAndWidth();
                vRule.setVisibility(VISIBLE);
                hRule.setVisibility(VISIBLE);
                dotView.setVisibility(VISIBLE);
                hRule.move(bgL[0], 0, wh[0], startY);
                vRule.move(0, bgL[1] - getLocation(), startX, wh[1]);
                break;
            case 4:
                vRule.setVisibility(GONE);
                hRule.setVisibility(GONE);
                dotView.setVisibility(GONE);
                break;
        }

    }

    /**
     * Deselects all elements except the background, unless a touch lookup ran in the last 800 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        if (effective) return;
        int max = getChildCount() - 1;
        for (int i = 0; i <= max; i++) {
            final BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3 && controlView.isElementSelected()) {
                controlView.deselect();
            }
        }


    }

    /**
     * Reads static state on the event class: when no size change is in progress and the type is 0,
     * it shows a toast, shrinks selected barcodes and clears the selection flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(ChangTextSizeEvent event) {
        if (!ChangTextSizeEvent.getISChangSize()) {
            if (ChangTextSizeEvent.getType() == 0) {
                XlabelToastUtil.show();
                subTextSizeCode();
                ChangTextSizeEvent.setdSelect(false);
            }


        }
    }

    public int getLocation() {
        int[] loaction = new int[2];  //一个整型数组，用来存储视图的 x，y 坐标
        getLocationInWindow(loaction); //获取在当前窗口内的绝对坐标
        return loaction[1];
    }

    private long lastTime = 0;
    private BaseControlView lastBaseControlView = null;
    private long lastTouchTime = 0;

    /**
     * Type 1 events resolve the touched element, allow it to move, focus it and bring it to the
     * front; other types clear FocusUtil's allowed view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FoucsEvent foucsEvent) {
        if (foucsEvent.getType() == 1) {
            BaseControlView view = getTouchControlView(foucsEvent.getEvent(), null);
            if (view != null) {
                view.setAllowMove(true);
                view.requestFocus();
                // bringToFront moves the element to the end of the child list, which also changes
                // its position in every child-order loop in this class.
                view.bringToFront();
                EventBus.getDefault().post(new CurrentEditViewEvent());
                // A second tap on the same element within 800 ms posts EditContentEvent to open
                // its content editor.
                if (view == lastBaseControlView) {
                    if (System.currentTimeMillis() - lastTime < 800) {
                        EventBus.getDefault().post(new EditContentEvent(view));
                    }
                }
            }
            lastTime = System.currentTimeMillis();
            // When the touch lands on a different element outside multiple mode, the previous one
            // loses permission to move, so only the newest element follows drags.
            if (lastBaseControlView != view)
                if (lastBaseControlView != null) {
                    if (!isMultipleMode) {
                        //在每次切换点击对象的同时 另上一个点击禁止move
                        lastBaseControlView.setAllowMove(false);
                    }
                }
            lastBaseControlView = view;
        } else {
            FocusUtil.getInstance().setHasAllowView(false);
        }

    }

    private boolean isCounting = false;
    private int pointerCount = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Log.e("test", "test----" + isCounting);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isCounting = false;

        }
    };

    /**
     * Decides whether element views may take touches, based on how many pointers are down. One
     * pointer enables dispatch only if a recheck 5 ms and then 3 ms later still sees one pointer;
     * more pointers disable it and start a 200 ms window. The event itself is always passed to the
     * default interception.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        int actionIndex = ev.getPointerCount();
        pointerCount = actionIndex;
        // Inside the window opened by a multi-touch, dispatch stays off even when a single pointer
        // returns.
        if (isCounting && (System.currentTimeMillis() - lastTime < 200)) {
            BaseControlView.setDispatch(false);
            return super.onInterceptTouchEvent(ev);
        } else {
            // pointerCount is updated on every intercepted event, so the delayed checks see the
            // latest count instead of the one captured here.
            if (actionIndex == 1) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pointerCount == 1) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (pointerCount == 1) {
                                        BaseControlView.setDispatch(true);
                                    } else {
                                        BaseControlView.setDispatch(false);
                                        isCounting = true;
                                        lastTime = System.currentTimeMillis();
                                    }
                                }
                            }, 3);
                        } else {
                            BaseControlView.setDispatch(false);
                            isCounting = true;
                            lastTime = System.currentTimeMillis();
                        }

                    }
                }, 5);


            } else {
                // Two or more pointers are treated as a canvas gesture: elements stop receiving
                // touches and lastTime marks the start of the window.
                Log.e("点击了", "数量为" + actionIndex);
                BaseControlView.setDispatch(false);
                isCounting = true;
                lastTime = System.currentTimeMillis();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    public int getLabelWidth() {
        return labelWidth;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    private int lineFedd = -1;

    public int getLineFedd() {
        return lineFedd;
    }

    public void setLineFedd(int lineFedd) {
        this.lineFedd = lineFedd;
    }

    private int total = 0;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Receives whether redo (forward) and undo (backward) are possible after each history change.
     */
    public interface OnForwardBackwardStatusListener {
        void onStatus(boolean forward, boolean backward);
    }

    /**
     * Receives the multiple-selection mode when it changes and once on registration.
     */
    public interface OnMultipleChangeListener {
        void onChanged(boolean multiple);
    }
}
