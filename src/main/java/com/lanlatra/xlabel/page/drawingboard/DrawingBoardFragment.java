/*
 * Runs one label-editing canvas page. Template JSON and config arrive through newInstance's
 * arguments, labels are parsed on a pool thread, and a main-thread handler takes over on
 * DRAW_LABELS. Every page shares one activity-scoped DrawingBoardViewModel: its observers pass
 * toolbar commands to DrawingBoardLayout only while this page is RESUMED, and layout callbacks
 * send selection, lock, count and attribute state back. DrawingBoardManager and StackUtil are
 * created in onViewCreated and shared with the layout and the zoom root. The page's own ViewModel
 * holds its Excel binding, which the Excel methods change and then mirror into the shared model.
 */
package com.lanlatra.xlabel.page.drawingboard;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ali.onepass.AppUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.BaseFragmentVM;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.CableLabelConfig;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.CanvasBgBean;
import com.lanlatra.xlabel.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.xlabel.databinding.FragmentDrawingBoardBinding;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.listenner.drawingboard.OnDrawingBoardUpdateEvent;
import com.lanlatra.xlabel.listenner.drawingboard.OnScaleGestureListener;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DeepCopyUtil;
import com.lanlatra.xlabel.util.ExcelSXUtil;
import com.lanlatra.xlabel.util.ExcelUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.MyDrawingBoardFragmentHandler;
import com.lanlatra.xlabel.util.drawingboard.TemplateDataParsingHelp;
import com.lanlatra.xlabel.util.drawingboard.TemplateThreadPoolManager;
import com.lanlatra.xlabel.vm.ChildDrawingBoardViewModel;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.CanvasView;
import com.lanlatra.xlabel.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.stack.DrawingBoardStackOperationImpl;
import com.lanlatra.xlabel.widget.drawingboard.stack.StackUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * @description：打印画布展示 Fragment 一个Fragment控制一个画布
 */
public class DrawingBoardFragment extends BaseFragmentVM<ChildDrawingBoardViewModel, FragmentDrawingBoardBinding> {
    /**
     * 画布Fragment的tag前缀
     */
    public static final String POSITION_TAG = "drawing_board_";

    /**
     * DrawingBoardManager 相关操作
     */
    public DrawingBoardManager drawingBoardManager;
    /**
     * 管理打印画布操作对应的堆栈操作
     */
    private StackUtil stackUtil;
    /**
     * 线程通信的Handler
     */
    private MyDrawingBoardFragmentHandler handler;
    /**
     * 撤销和恢复回调实现
     */
    private DrawingBoardStackOperationImpl drawingBoardStackOperation;
    /**
     * 模板解析出的标签属性集合
     */
    public List<LabelAttributeBean> labelAttributeBeanList;
    /**
     * 标签模板配置对象
     */
    private TemplateConfigBean templateConfigBean;
    /**
     * 标签切片的模板数据
     */
    private String templateContent;
    /**
     * 当前模板位置下标
     */
    public int position;
    /**
     * 画布可用高度 用于计算画布的自适应缩放
     */
    private int heightBoundary;
    /**
     * 标签画布
     */
    public CanvasBgBean canvasBgBean;
    /**
     * 与 DrawingBoardActivity 共享的 DrawingBoardViewModel
     */
    public DrawingBoardViewModel drawingBoardViewModel;
    /**
     * App首次进入后复用标签时记录的Excel数据
     */
    public ExcelBindChangeEvent initExcelBindChangeEvent;
    /**
     * 测试耗时
     */
    public long start;
    /**
     * 画布类型标识
     */
    public int type;
    /**
     * DrawingBoardActivity viewPager2 的顶部距离
     */
    private int vp2HeightFromTop;

    /**
     * Sets start to wall-clock milliseconds at creation, before any view exists, so a later
     * reading can measure time from this point.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start = System.currentTimeMillis();
    }

    /**
     * Puts every input into the argument Bundle rather than into fields, so a fragment the system
     * recreates from saved state gets the same template, page position, height limit, type and top
     * offset back in initData. templateConfigBean goes in through putSerializable, so
     * TemplateConfigBean must remain Serializable for this to work.
     */
    public static DrawingBoardFragment newInstance(String tag, int position, TemplateConfigBean templateConfigBean, String templateData, int heightBoundary, int type, int vp2HeightFromTop) {
        DrawingBoardFragment drawingBoardFragment = new DrawingBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putInt("position", position);
        bundle.putString("templateContent", templateData);
        bundle.putSerializable("templateConfigBean", templateConfigBean);
        bundle.putInt("heightBoundary", heightBoundary);
        bundle.putInt("type", type);
        bundle.putInt("vp2HeightFromTop", vp2HeightFromTop);
        drawingBoardFragment.setArguments(bundle);
        return drawingBoardFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        // The handler must exist before initData, because initData may send DRAW_LABELS at once. The
        // manager and stackUtil must exist before initView and initListener hand them to the
        // layout.
        handler = new MyDrawingBoardFragmentHandler(this, bindingView);
        drawingBoardManager = new DrawingBoardManager();
        stackUtil = new StackUtil();
        initData();
        initObserver();
        initView();
        initListener();
    }

    private void initData() {
        // Requires a fragment built by newInstance, because the arguments are read without a null
        // check and the first getString would fail without them.
        Bundle arguments = getArguments();
        templateContent = arguments.getString("templateContent");
        templateConfigBean = (TemplateConfigBean) arguments.getSerializable("templateConfigBean");
        position = arguments.getInt("position");
        heightBoundary = arguments.getInt("heightBoundary");
        type = arguments.getInt("type");
        vp2HeightFromTop = arguments.getInt("vp2HeightFromTop");

        // 有标签切片模板时在线程中解析 否则直接通知解析完成
        if (TextUtils.isEmpty(templateContent)) {
            // DRAW_LABELS is the same message parseData sends after parsing. Both the empty and the
            // non-empty template path continue through the handler on the main thread.
            sendMessageToHandler(MyDrawingBoardFragmentHandler.DRAW_LABELS, 0);
        } else {
            // Parsing runs on TemplateThreadPoolManager's pool rather than on the main thread.
            // parseData writes labelAttributeBeanList, and possibly canvasBgBean, from that worker
            // thread before it queues DRAW_LABELS.
            TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> parseData(templateContent, templateConfigBean));
        }
    }

    private void initObserver() {
        // The ViewModel is scoped to the host activity, so every drawing-board fragment in that
        // activity observes the same LiveData objects. That is why most observers below begin with
        // startObserve(): only the fragment whose lifecycle is RESUMED acts on a command, and the
        // others drop it. The observers are bound to getViewLifecycleOwner(), so they are removed
        // with this view and added again in the next onViewCreated.
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
        // 元素位置的变化
        drawingBoardViewModel.labelDirectionLivedData.observe(getViewLifecycleOwner(), moveDirection -> {
            // LiveData hands its latest value to an observer when that observer becomes active at
            // STARTED. The fragment is only STARTED at that moment, not RESUMED, so this check
            // also drops a leftover command that was meant for another page.
            if (!startObserve()) {
                return;
            }
            bindingView.layoutDrawingBoard.onMoveChildViewEvent(moveDirection);
        });
        // 处理标签锁定
        drawingBoardViewModel.labelLockingLiveData.observe(getViewLifecycleOwner(), locking -> {
            if (!startObserve()) {
                return;
            }
            bindingView.layoutDrawingBoard.setChildViewLockingStateEvent(locking);
        });
        // 处理复制操作
        drawingBoardViewModel.labelCopyLivedData.observe(getViewLifecycleOwner(), copy -> {
            // Copying adds labels, so the redo stack is cleared first, as it is when a label is
            // added. The three panel values are then reset to null, which closes the panel and
            // leaves no current or waiting label, before the layout duplicates the selection.
            if (!startObserve()) {
                return;
            }
            if (stackUtil != null) {
                // 清除可执行的前进操作
                stackUtil.cleanUpPerformForwardOperation();
            }
            drawingBoardViewModel.hideLabelOperationPanel.setValue(null);
            drawingBoardViewModel.waitOperationLabelAttribute.setValue(null);
            drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
            bindingView.layoutDrawingBoard.onCopySelectChildViewEvent();
        });
        // 处理旋转角度
        drawingBoardViewModel.labelRotationLivedData.observe(getViewLifecycleOwner(), labelAttributeBean -> {
            // The whole attribute bean is handed to the layout, not just an angle.
            if (!startObserve()) {
                return;
            }
            bindingView.layoutDrawingBoard.setChildViewRotateEvent(labelAttributeBean);
        });
        // 处理全选
        drawingBoardViewModel.labelSelectAllLiveData.observe(getViewLifecycleOwner(), selectAll -> {
            // Select-all sets both the all-select flag and multiple-selection mode on the manager
            // before the layout changes its children. Publishing multipleSelectionModeEvent also
            // fires the observer further down, which sets the same mode on the manager a second
            // time.
            if (!startObserve()) {
                return;
            }
            drawingBoardManager.setAllSelect(selectAll);
            drawingBoardManager.setMultipleSelectionMode(selectAll);
            bindingView.layoutDrawingBoard.onSelectAllChildView(selectAll);
            // 切换单多选模式 显隐多选框
            drawingBoardViewModel.multipleSelectionModeEvent.setValue(selectAll);
            // Leaving select-all closes the panel, clears the current and waiting labels and turns
            // the select-all indicator off. Entering select-all only fires labelSingleClickEvent,
            // with a null value.
            if (!selectAll) {
                drawingBoardViewModel.hideLabelOperationPanel.setValue(null);
                drawingBoardViewModel.waitOperationLabelAttribute.setValue(null);
                drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
                // 切换单多选模式 无论什么模式 都需要刷新标签 [全选状态指示] UI
                drawingBoardViewModel.labelSelectAllStateUpdateLiveData.setValue(false);
            } else {
                drawingBoardViewModel.labelSingleClickEvent.setValue(null);
            }
        });
        // 进入标签多选模式
        drawingBoardViewModel.labelMultipleChoiceLiveData.observe(getViewLifecycleOwner(), isMultipleChoice -> {
            if (!startObserve()) {
                return;
            }
            drawingBoardManager.setMultipleSelectionMode(isMultipleChoice);
            // The layout returns a LabelAttributeBean when the mode changes. It is used only when
            // multi-select is turned off, where it becomes the waiting label.
            LabelAttributeBean result = bindingView.layoutDrawingBoard.onMultipleSelectionModeChange(isMultipleChoice);
            // 切换单多选模式 无论什么模式 都需要刷新标签[全选状态指示]UI
            Integer value = drawingBoardViewModel.labelCountChangeNotice.getValue();
            boolean selectAllState = false;
            // With no labels on the board (labelCountChangeNotice null or 0) the indicator is
            // forced to false without asking the layout. For example, a count of 3 asks
            // onAllSelectLabelState, while a count of 0 skips the call.
            if (value != null && value > 0) {
                selectAllState = bindingView.layoutDrawingBoard.onAllSelectLabelState();
            }
            drawingBoardViewModel.labelSelectAllStateUpdateLiveData.setValue(selectAllState);
            drawingBoardViewModel.labelSelectCountNotice.setValue(bindingView.layoutDrawingBoard.getLabelSelectCount());
            if (!isMultipleChoice) {
                // 收起操作面板
                drawingBoardViewModel.hideLabelOperationPanel.setValue(null);
                drawingBoardViewModel.waitOperationLabelAttribute.setValue(result);
                drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
            }
        });
        // 标签属性配置变化事件
        drawingBoardViewModel.labelAttributeUpdateLiveData.observe(getViewLifecycleOwner(), attrsResultLabelAttribute -> {
            //主动修改到不存在栈执行操作的属性(未被记录可撤销或可恢复)
            if (attrsResultLabelAttribute == null) {
                // This observer has no startObserve() check. It acts only when a current label
                // exists and that label's id equals the updated bean's id, so a page holding a
                // different label ignores it. The comparison here is by getId, while the click
                // callbacks below compare getOperationId.
                return;
            }
            // 当前操作的标签就是这个标签才可以执行下面操作
            if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() == null) {
                return;
            }
            if (drawingBoardViewModel.currentOperationLabelAttribute.getValue().getId() != attrsResultLabelAttribute.getId()) {
                return;
            }
            bindingView.layoutDrawingBoard.onUpdateLabelAttribute(attrsResultLabelAttribute);
        });
        //  处理画布中元素的位置信息对齐变化
        drawingBoardViewModel.alignmentEvent.observe(getViewLifecycleOwner(), alignment -> {
            // Alignment is worked out entirely inside the layout, from the alignment value passed
            // through.
            if (!startObserve()) {
                return;
            }
            bindingView.layoutDrawingBoard.onAlignmentEvent(alignment);
        });
        // 重置缩放比例
        drawingBoardViewModel.zoomResetScale.observe(getViewLifecycleOwner(), i -> {
            if (!startObserve()) {
                return;
            }
            // getResetScale is the fitted scale that autoZoomLayout stored, so a reset returns to
            // the fitted size and not to 1. Translation is restored as well, and lastScale is
            // updated so onResume later reports the reset value.
            bindingView.zoomRoot.setScale(drawingBoardManager.getResetScale());
            bindingView.layoutDrawingBoard.restoreTranslationXY();
            drawingBoardManager.setLastScale(drawingBoardManager.getResetScale());
        });
        // 添加标签操作
        drawingBoardViewModel.addViewEvent.observe(getViewLifecycleOwner(), labelType -> {
            if (!startObserve()) {
                return;
            }
            // createLabel may return null for a type the manager does not build. In that case
            // nothing changes, not even the redo stack.
            LabelBaseControlView labelView = drawingBoardManager.createLabel(labelType, drawingBoardManager);
            if (labelView == null) {
                return;
            }
            // 新建标签时清除可执行的前进操作
            if (stackUtil != null) {
                stackUtil.cleanUpPerformForwardOperation();
            }
            //达到标签新增的要求时，自动执行取消全部多选
            bindingView.layoutDrawingBoard.onSelectAllChildView(false);
            // The label is added after all children are deselected, so only the new label can take
            // focus.
            bindingView.layoutDrawingBoard.addView(labelView);
            if (labelView instanceof LabelBaseControlView) {
                LabelBaseControlView control = labelView;
                // Focus and the double-click handling are posted so they run after the new view
                // has been attached and laid out.
                labelView.post(() -> {
                    control.getTouchFocus();
                    control.onDoubleClick();
                });
            }
        });
        // 删除子View
        drawingBoardViewModel.delChildViewEvent.observe(getViewLifecycleOwner(), i -> {
            // Deletion acts on whatever the layout currently considers selected.
            if (!startObserve()) {
                return;
            }
            bindingView.layoutDrawingBoard.onDelChildViewEvent();
        });
        // 缩小子View
        drawingBoardViewModel.narrowChildViewEvent.observe(getViewLifecycleOwner(), i -> {
            if (!startObserve()) {
                return;
            }
            // 若当前监听到字号变化,下发更新参数给 详情页弹窗
            List<EnlargeOrNarrowOp> updateOpList = bindingView.layoutDrawingBoard.onNarrowChildViewEvent();
            // Resizing returns one EnlargeOrNarrowOp per changed label.
            // enlargeOrReduceChangeNotice then chooses which of them updates the text size shown
            // to the panel.
            enlargeOrReduceChangeNotice(updateOpList);
        });
        // 放大子View
        drawingBoardViewModel.enlargeChildViewEvent.observe(getViewLifecycleOwner(), i -> {
            if (!startObserve()) {
                return;
            }
            // Same path as shrinking, in the opposite direction.
            List<EnlargeOrNarrowOp> updateOpList = bindingView.layoutDrawingBoard.onEnlargeChildViewEvent();
            enlargeOrReduceChangeNotice(updateOpList);
        });
        // 执行回退操作
        drawingBoardViewModel.performRetrogressiveOperationEvent.observe(getViewLifecycleOwner(), i -> {
            if (!startObserve()) {
                return;
            }
            // Undo and redo run inside the layout on the StackUtil it received in initView.
            bindingView.layoutDrawingBoard.onPerformRetrogressiveOperation();
        });
        // 执行前进操作
        drawingBoardViewModel.performForwardOperationEvent.observe(getViewLifecycleOwner(), i -> {
            if (!startObserve()) {
                return;
            }
            // Redo is handled by the same layout and stack as undo.
            bindingView.layoutDrawingBoard.onPerformForwardOperation();
        });
        // 设置多选模式
        drawingBoardViewModel.multipleSelectionModeEvent.observe(getViewLifecycleOwner(), state -> {
            if (!startObserve()) {
                return;
            }
            // This is the only thing this observer does. It runs when select-all publishes the
            // mode and when switchMultipleSelectionModeToRefreshLabels switches it on.
            drawingBoardManager.setMultipleSelectionMode(state);
        });
        // 执行Excel文件下载相关，告诉主线程去解析数据
        viewModel.fileDownloadLiveData.observe(getViewLifecycleOwner(), aBoolean -> {
            // This LiveData belongs to this fragment's own ViewModel, not the shared one, so no
            // startObserve() check is needed. On true, parsing starts again and now finds the
            // cached file. On false, parsing is skipped and ANALYSIS_EXCEL_DATA_RESULT is sent
            // directly, so the handler still hears a result.
            if (aBoolean) {// 下载并解析excel 文件数据
                initParsingExcelPath();
            } else {
                sendMessageToHandler(MyDrawingBoardFragmentHandler.ANALYSIS_EXCEL_DATA_RESULT, 0);
            }
        });

        // 清空画布事件
        drawingBoardViewModel.clearAllEvent.observe(getViewLifecycleOwner(), i -> {
            if (!startObserve()) {
                return;
            }
            // The manager's starting translation for new labels is reset before the layout removes
            // its labels.
            drawingBoardManager.resetInitTranslationXY();
            bindingView.layoutDrawingBoard.onClearAllEvent();
        });
        // 处理标签层级变化相关
        drawingBoardViewModel.labelLayerEvent.observe(getViewLifecycleOwner(), i -> {
            if (!startObserve()) {
                return;
            }
            // The value passed is the layer change the layout applies to the Z order of the
            // selected label.
            bindingView.layoutDrawingBoard.changeLabelLayerZ(i);
        });
    }

    /**
     * 初始化画布背景
     */
    public void initCanvasBg() {
        // canvasBgBean is already set when parseData's callback found canvas data in the template.
        // Otherwise a default bean is built from templateConfigBean alone, with sizes computed by
        // refreshCanvasBg.
        if (canvasBgBean == null) {
            canvasBgBean = new CanvasBgBean();
            refreshCanvasBg(canvasBgBean, templateConfigBean);
        }
        CanvasView view = new CanvasView(getContext(), templateConfigBean.getLabelType());
        // For type 3 the canvas view is created without the background bean.
        if (type != 3) {
            view.setCanvasBgBean(canvasBgBean);
        }
        view.setClickable(false);
        // The canvas stays INVISIBLE and unclickable while it is measured, so it is never shown at
        // the unfitted scale.
        view.setVisibility(View.INVISIBLE);
        // The view is sized in pixels from the bean and centred; autoZoomLayout shrinks it
        // afterwards if it is too tall.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(canvasBgBean.getCanvasW(), canvasBgBean.getCanvasH());
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        bindingView.layoutDrawingBoard.addView(view);
        bindingView.zoomRoot.setViewCanvas(view);
        // The post waits for the canvas to be laid out, because autoZoomLayout and
        // initCanvasBottomMargin read its measured position from zoomRoot. Ruler setup is posted
        // again, so it reads the position after the new bottom margin has taken effect. The canvas
        // becomes visible in this pass, and the ruler follows in the next.
        bindingView.layoutDrawingBoard.getCanvasView().post(() -> {
            float autoScale = autoZoomLayout();
            initCanvasBottomMargin(autoScale);
            bindingView.layoutDrawingBoard.getCanvasView().post(this::initRulerData);
            bindingView.layoutDrawingBoard.getCanvasView().setVisibility(View.VISIBLE);
        });
    }

    private void initView() {
        // The zoom root and the layout get the same DrawingBoardManager, and the layout also gets
        // the StackUtil, so scale, selection mode and undo history are shared among them and this
        // fragment.
        bindingView.zoomRoot.setDrawingBoardManager(drawingBoardManager);
        bindingView.layoutDrawingBoard.setDrawingBoardManagerAndStackUtil(drawingBoardManager, stackUtil, vp2HeightFromTop);
        // The board frame and the dot view take the same size from the manager and are both
        // centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(drawingBoardManager.getDrawingBoardLayoutW(), drawingBoardManager.getDrawingBoardLayoutH());
        params.gravity = Gravity.CENTER;
        bindingView.layoutDrawingBoard.binding.flDrawingBoard.setLayoutParams(params);
        bindingView.layoutDrawingBoard.binding.dotView.setLayoutParams(params);
    }

    private void initListener() {
        // Every step of a gesture is published to zoomScale, but only onScaleEnd stores lastScale.
        // onResume republishes that stored value, so a page shows the scale at the end of its last
        // finished gesture when it becomes active again.
        bindingView.zoomRoot.setOnScaleGestureListener(new OnScaleGestureListener() {
            @Override
            public void onScale(float scale) {
                drawingBoardViewModel.zoomScale.setValue(scale);
            }

            @Override
            public void onScaleBegin(float scale) {
                drawingBoardViewModel.zoomScale.setValue(scale);
            }

            @Override
            public void onScaleEnd(float scale) {
                drawingBoardViewModel.zoomScale.setValue(scale);
                drawingBoardManager.setLastScale(scale);
            }
        });
        bindingView.layoutDrawingBoard.setOnDrawingBoardUpdateEvent(new OnDrawingBoardUpdateEvent() {
            @Override
            public void onShowAllSelectState(boolean allSelectState) {
                //更新全选的按钮状态
                Log.d(TAG, "全选 -> " + allSelectState);
                // Keeps the manager's all-select flag and the shared indicator in step whenever
                // the layout decides whether all labels are selected.
                drawingBoardManager.setAllSelect(allSelectState);
                drawingBoardViewModel.labelSelectAllStateUpdateLiveData.setValue(allSelectState);
            }

            @Override
            public void onShowLockingState(boolean isLockingState) {
                XLabelLogUtil.d("应该的锁定状态 -> " + isLockingState);
                // Publishes the lock state the layout computed for the current selection.
                drawingBoardViewModel.labelLockingStateUpdateLiveData.setValue(isLockingState);
            }

            // Pushes a label's latest attributes only when the panel is visible, the bean is not
            // the multi-select bean (type -1), and its operationId matches the current label. The
            // current value is replaced with DeepCopyUtil.deepCopy of the layout's bean, and
            // labelEditLiveData then receives that same new current value.
            @Override
            public void onSendLatestLabelAttribute(LabelAttributeBean labelAttribute) {
                //属性设置面板不在显示
                if (!drawingBoardViewModel.llOperationPanelVisibility) {
                    return;
                }
                if (labelAttribute.getLabelType() == -1) {
                    return;
                }
                LabelAttributeBean value = drawingBoardViewModel.currentOperationLabelAttribute.getValue();
                if ((value != null) && (value.getOperationId() == labelAttribute.getOperationId())) {
                    drawingBoardViewModel.currentOperationLabelAttribute.setValue(DeepCopyUtil.deepCopy(labelAttribute));
                    drawingBoardViewModel.labelEditLiveData.setValue(drawingBoardViewModel.currentOperationLabelAttribute.getValue());
                }
            }


            // Uses postValue, unlike the other callbacks. The three values are therefore set on a
            // later main-thread pass, after this callback returns, and postValue may also be
            // called off the main thread.
            @Override
            public void onHideLabelOperationPanel() {
                XLabelLogUtil.d("onHideLabelOperationPanel");
                drawingBoardViewModel.hideLabelOperationPanel.postValue(null);
                drawingBoardViewModel.currentOperationLabelAttribute.postValue(null);
                drawingBoardViewModel.waitOperationLabelAttribute.postValue(null);
            }

            // In single-select mode, a type-1 label fires both click events and any other type
            // fires only the single-click event. In multi-select mode, other labels lose focus
            // first, the clicked label becomes the waiting label as a deep copy, the current label
            // is cleared, and single then double click are fired.
            @Override
            public void onLabelDoubleClick(LabelAttributeBean labelAttribute) {
                if (!drawingBoardManager.isMultipleSelectionMode()) {
                    XLabelLogUtil.d("当前单选模式 双击的标签类型 ->" + labelAttribute.getLabelType());
                    if (labelAttribute.getLabelType() != 1) {
                        drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                    } else {
                        drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                        drawingBoardViewModel.labelDoubleClickEvent.setValue(null);
                    }
                } else {
                    XLabelLogUtil.d("当前多选模式 双击的标签类型 ->" + labelAttribute.getLabelType());
                    //先清除已经存在的聚焦的View
                    bindingView.layoutDrawingBoard.clearAllLabelFocus(labelAttribute, true);
                    XLabelLogUtil.d("waitOperationLabelAttribute deepCopy 赋值");
                    drawingBoardViewModel.waitOperationLabelAttribute.setValue(DeepCopyUtil.deepCopy(labelAttribute));
                    drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
                    XLabelLogUtil.d("当前多选模式 执行单击事件");
                    drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                    XLabelLogUtil.d("当前多选模式 执行双击事件");
                    drawingBoardViewModel.labelDoubleClickEvent.setValue(null);
                }
            }

            // Runs when the finger is lifted and ignores labels that are not selected. It works as
            // a pair with onUpdateWaitOperationLabelEvent, which runs on press: when the panel is
            // visible the press already sent labelSingleClickEvent, so here the click is sent only
            // while the panel is hidden.
            @Override
            public void onLabelSingleClick(LabelAttributeBean labelAttribute) {
                if (labelAttribute == null) {
                    return;
                }
                if (!labelAttribute.isSelect()) {
                    return;
                }
                Log.d("hzq","手指单击（按下抬起）的当前标签类型 -> " + labelAttribute.getLabelType());
                // In multi-select mode with more than one label selected, this swaps in the
                // synthetic type -1 bean before it becomes the waiting label.
                LabelAttributeBean labelAttributeBean = inspectShowMultipleChoiceLayout(labelAttribute);
                drawingBoardViewModel.waitOperationLabelAttribute.setValue(labelAttributeBean);
                // 若是属性配置面板不可见 才可以模拟单击事件
                if (!drawingBoardViewModel.llOperationPanelVisibility) {
                    Log.d("hzq","属性面板不可见");
                    drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
                    Log.d("hzq","清空 currentOperationLabelAttribute");
                    drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                    Log.d("hzq","发送单击事件");
                }else{
                    Log.d("hzq","属性面板可见，不发送单击事件");
                }
            }

            // A press on the label that is already waiting, in single-select mode, refreshes
            // nothing, so pressing the same label twice does not send a second click. In
            // multi-select mode every press refreshes the waiting label.
            @Override
            public void onUpdateWaitOperationLabelEvent(LabelAttributeBean labelAttributeBean) {
                if(labelAttributeBean == null){
                    return;
                }
                Log.d("hzq","手指单击（按下）的当前标签类型 -> " + labelAttributeBean.getLabelType());
                //获取上一次 等待操作的标签
                LabelAttributeBean labelAttribute = drawingBoardViewModel.waitOperationLabelAttribute.getValue();
                if(labelAttribute != null && (labelAttributeBean.getOperationId() == labelAttribute.getOperationId())
                        && !drawingBoardManager.isMultipleSelectionMode()){
                    //单选模式点击的同一个
                    Log.d("hzq","按的是同一个标签，不发送单击事件");
                }
                else{
                    labelAttributeBean = inspectShowMultipleChoiceLayout(labelAttributeBean);
                    drawingBoardViewModel.waitOperationLabelAttribute.setValue(labelAttributeBean);
                    Log.d("hzq","不是同一个标签 刷新waitOperationLabelAttribute");
                    // 若是属性配置面板可见 直接模拟单击事件
                    if (drawingBoardViewModel.llOperationPanelVisibility) {
                        Log.d("hzq","UpdateWait 属性面板可见");
                        drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
                        Log.d("hzq","UpdateWait 清空 currentOperationLabelAttribute");
                        Log.d("hzq","UpdateWait 发送单击事件");
                        drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                    } else {
                        Log.d("hzq","属性面板不可见，不发送单击事件，留给onLabelSingleClick处理");
                        //监听手指抬起事件 处理
                    }
                }
                // The selected count is published after every press, including presses on the same
                // label.
                int labelSelectCount = bindingView.layoutDrawingBoard.getLabelSelectCount();
                drawingBoardViewModel.labelSelectCountNotice.setValue(labelSelectCount);
            }

            @Override
            public void labelCountChange(int pageCount) {
                XLabelLogUtil.d("labelCountChange -> " + pageCount);
                // The pageCount reported by the layout is the label count that the multi-select
                // observer reads to decide whether to ask for the select-all state.
                drawingBoardViewModel.labelCountChangeNotice.setValue(pageCount);
            }

            // A null value means the mode was never published, and then nothing happens. This
            // callback only turns false into true; it never switches multi-select off.
            @Override
            public void switchMultipleSelectionModeToRefreshLabels() {
                Boolean value = drawingBoardViewModel.multipleSelectionModeEvent.getValue();
                if (value == null) {
                    return;
                }
                if (!value) {
                    drawingBoardViewModel.multipleSelectionModeEvent.setValue(true);
                }
            }

        });

        // The stack operation object is a lifecycle observer of this fragment and also a listener
        // on stackUtil. onDestroy removes it as a listener before the stacks are released.
        drawingBoardStackOperation = new DrawingBoardStackOperationImpl(drawingBoardViewModel, viewModel);
        getLifecycle().addObserver(drawingBoardStackOperation);
        stackUtil.addOnStackOperationListener(drawingBoardStackOperation);
    }

    /**
     * 检查是否需要显示多选框布局
     *
     * @param labelAttribute 单选标签的属性
     * @return result 用于多选框布局显示的标签属性
     */
    private LabelAttributeBean inspectShowMultipleChoiceLayout(LabelAttributeBean labelAttribute) {
        // 检查是否需要显示多选框布局, 标签类型设置为 -1 表示多选
        if (drawingBoardManager.isMultipleSelectionMode()) {
            // 若画布中无多选标签时，当前逻辑无意义
            if (bindingView.layoutDrawingBoard.getLabelSelectCount() <= 1) {
                // With one or no labels selected, the clicked label's own attributes are returned
                // even in multi-select mode. Outside multi-select mode the argument is always
                // returned unchanged.
                return labelAttribute;
            }
            // Otherwise a synthetic bean of label type -1 is built, and its ext is always a
            // TextLabelAttributeBean. When the clicked label is a text label its eleven text
            // settings are copied, so a bold label at size 12 yields a bold, size-12 multi-select
            // bean.
            TextLabelAttributeBean newTextLabelAttributeBean;
            // 若单选标签是文本标签
            if (labelAttribute.getExt() instanceof TextLabelAttributeBean) {
                TextLabelAttributeBean textAttribute = (TextLabelAttributeBean) labelAttribute.getExt();
                newTextLabelAttributeBean = new TextLabelAttributeBean.Builder()
                        .setBold(textAttribute.isBold())
                        .setUnderline(textAttribute.isUnderline())
                        .setItalic(textAttribute.isItalic())
                        .setColorReverse(textAttribute.isColorReverse())
                        .setGravity(textAttribute.getGravity())
                        .setFontType(textAttribute.getFontType())
                        .setTextSize(textAttribute.getTextSize())
                        .setLineSpacing(textAttribute.getLineSpacing())
                        .setLetterSpacing(textAttribute.getLetterSpacing())
                        .setStrikethrough(textAttribute.isStrikethrough())
                        .setFlipX(textAttribute.isFlipX())
                        .build();
            } else {
                // 若单选标签不是文本标签
                LabelAttributeBean previousSelectAttribute = drawingBoardViewModel.currentOperationLabelAttribute.getValue();
                // For a label that is not text, the builder's defaults are used, unless the
                // previous current label was already a -1 bean. In that case its text settings
                // carry over.
                newTextLabelAttributeBean = new TextLabelAttributeBean.Builder().build();
                // The cast below relies on a -1 bean's ext being a TextLabelAttributeBean, which
                // holds for every -1 bean this method builds.
                if (previousSelectAttribute != null && previousSelectAttribute.getLabelType() == -1) {
                    // 多选上次选择的标签是文本标签时，在选择非文本标签后不需要重置各个属性
                    TextLabelAttributeBean oldTextLabelAttributeBean = (TextLabelAttributeBean) previousSelectAttribute.getExt();
                    newTextLabelAttributeBean.setBold(oldTextLabelAttributeBean.isBold());
                    newTextLabelAttributeBean.setUnderline(oldTextLabelAttributeBean.isUnderline());
                    newTextLabelAttributeBean.setItalic(oldTextLabelAttributeBean.isItalic());
                    newTextLabelAttributeBean.setColorReverse(oldTextLabelAttributeBean.isColorReverse());
                    newTextLabelAttributeBean.setGravity(oldTextLabelAttributeBean.getGravity());
                    newTextLabelAttributeBean.setFontType(oldTextLabelAttributeBean.getFontType());
                    newTextLabelAttributeBean.setTextSize(oldTextLabelAttributeBean.getTextSize());
                    newTextLabelAttributeBean.setLineSpacing(oldTextLabelAttributeBean.getLineSpacing());
                    newTextLabelAttributeBean.setLetterSpacing(oldTextLabelAttributeBean.getLetterSpacing());
                    newTextLabelAttributeBean.setStrikethrough(oldTextLabelAttributeBean.isStrikethrough());
                    newTextLabelAttributeBean.setFlipX(oldTextLabelAttributeBean.isFlipX());
                }
            }
            // Only the label type and ext are set on the new bean; every other field keeps the
            // builder's default.
            labelAttribute = new LabelAttributeBean.Builder<>()
                    .setLabelType(-1)
                    .setExt(newTextLabelAttributeBean)
                    .build();
            Log.d(TAG, "强制刷新标签类型");
        }
        return labelAttribute;
    }

    /**
     * 若当前监听到字号变化,下发更新参数给 详情页弹窗
     *
     * @param updateOpList 放大或缩小操作对象
     */
    private void enlargeOrReduceChangeNotice(List<EnlargeOrNarrowOp> updateOpList) {
        // Publishes nothing without a current label or without an op list. Ops whose new bean is
        // null are skipped.
        if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() == null) {
            return;
        }
        if (updateOpList == null) {
            return;
        }
        // Walks the ops in order and stops at the first match: an op whose operationId equals the
        // current label's, or any op when the current label is the -1 bean, and only if its type
        // is 1 or 9. Example: current is -1 and the ops are [other type, text 14, text 10]. The
        // first op is passed over, 14 is published, and the loop returns.
        for (EnlargeOrNarrowOp enlargeOrNarrowOp : updateOpList) {
            LabelAttributeBean labelAttributeBean = (LabelAttributeBean) enlargeOrNarrowOp.getNewExt();
            if (labelAttributeBean == null) {
                continue;
            }
            // 属性操作id一致,或多选标签
            if (labelAttributeBean.getOperationId() == drawingBoardViewModel.currentOperationLabelAttribute.getValue().getOperationId() || drawingBoardViewModel.currentOperationLabelAttribute.getValue().getLabelType() == -1) {
                // Type 1 reads its size from a TextLabelAttributeBean and type 9 from a
                // TimeLabelAttributeBean. A matching op of any other type is passed over and the
                // loop goes on.
                switch (labelAttributeBean.getLabelType()) {
                    case 1: {
                        float textSize = ((TextLabelAttributeBean) labelAttributeBean.getExt()).getTextSize();
                        drawingBoardViewModel.labelTextSizeChangeLiveData.setValue(textSize);
                        return;
                    }
                    case 9: {
                        float textSize = ((TimeLabelAttributeBean) labelAttributeBean.getExt()).getTextSize();
                        drawingBoardViewModel.labelTextSizeChangeLiveData.setValue(textSize);
                        return;
                    }
                    default:
                }
            }
        }
    }

    /**
     * 在Fragment关闭状态，不处理可被观察的数据的订阅回调。
     * 控制在当前View显示时，可以合法的接收被订阅的回调事件
     */
    private boolean startObserve() {
        // Compares the fragment's own lifecycle, not the view lifecycle the observers are bound
        // to. RESUMED is the only state that passes.
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * The listener is removed before the stacks are released and stackUtil is set to null. After
     * that, existStackRecord returns false and the null checks elsewhere skip their stack work.
     * Clearing the handler removes pending DRAW_LABELS or ANALYSIS_EXCEL_DATA_RESULT messages, and
     * with the handler null, sendMessageToHandler drops anything a parse that is still running
     * tries to send.
     */
    @Override
    public void onDestroy() {
        if (stackUtil != null) {
            stackUtil.removeOnStackOperationListener(drawingBoardStackOperation);
            stackUtil.releaseAllStackHeaps();
            stackUtil = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * All pages share one DrawingBoardViewModel, so the page that becomes RESUMED republishes its
     * own scale, undo and redo availability, Excel page title and Excel data. The shared controls
     * then show this page's state. The title is one-based: row index 4 of 20 rows shows "5/20",
     * and with no Excel data the title is an empty string.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次进入界面 同步当前画布的缩放、撤销恢复与Excel数据状态
        if (drawingBoardViewModel != null) {
            if (drawingBoardManager != null) {
                drawingBoardViewModel.zoomScale.setValue(drawingBoardManager.getLastScale());
            }
            if (stackUtil != null) {
                // Each flag is true when the matching stack holds at least one operation.
                drawingBoardViewModel.retrogressiveStackValidEvent.setValue(!stackUtil.retrogressiveOperationStack.empty());
                drawingBoardViewModel.forwardStackValidEvent.setValue(!stackUtil.forwardOperationStack.empty());
            }
            if (viewModel.excelData == null || viewModel.excelData.isEmpty()) {
                drawingBoardViewModel.excelDataPageTitle.setValue("");
            } else {
                drawingBoardViewModel.excelDataPageTitle.setValue((viewModel.currentExcelDataSelectPosition + 1) + "/" + viewModel.dataMaxLineCount);
            }
            ExcelBindChangeEvent excelBindChangeEvent = getExcelBindChangeEvent();
            drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);
        }

        // Ruler positions and the label count are recalculated in a posted runnable, after the
        // layout's next pass.
        bindingView.layoutDrawingBoard.post(() -> {
            bindingView.layoutDrawingBoard.refreshRulerHorizontalPosition();
            bindingView.layoutDrawingBoard.refreshRulerVerticalPosition();
            bindingView.layoutDrawingBoard.getDrawingBoardView().calculateLabelCount();
        });
    }

    /**
     * 切换Excel文件 或者 切换Excel KEY
     *
     * @param excelBindChangeEvent Excel文件变化事件
     */
    public void excelBindChange(ExcelBindChangeEvent excelBindChangeEvent) {
        // Overload for a change made inside the editor; it passes externalImportBinding as false.
        excelBindChange(excelBindChangeEvent, false);
    }

    /**
     * 切换Excel文件 或者 切换Excel KEY
     *
     * @param excelBindChangeEvent  Excel文件变化事件
     * @param externalImportBinding 是否外部导入Excel数据 true 是 false 否
     */
    public void excelBindChange(ExcelBindChangeEvent excelBindChangeEvent, boolean externalImportBinding) {
        // showExcelKeyName comes from the current label only when that label's ext is an
        // ExcelBindAttributeBean; otherwise false goes into the old snapshot.
        boolean showExcelKeyName = false;
        ExcelBindAttributeBean oldExcelBindAttributeBean = null;
        if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() != null && drawingBoardViewModel.currentOperationLabelAttribute.getValue().getExt() instanceof ExcelBindAttributeBean) {
            oldExcelBindAttributeBean = (ExcelBindAttributeBean) drawingBoardViewModel.currentOperationLabelAttribute.getValue().getExt();
            showExcelKeyName = oldExcelBindAttributeBean.isShowExcelKeyName();
        }
        // 记录变更前的Excel绑定参数
        ExcelBindOp oldOp = new ExcelBindOp(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition,
                viewModel.excelData, showExcelKeyName, viewModel.excelName);
        // The old ExcelBindOp has to be built before these fields are overwritten, so that it
        // holds the binding as it was before the change.
        viewModel.path = excelBindChangeEvent.getPath();
        viewModel.excelName = excelBindChangeEvent.getExcelName();
        viewModel.excelData = excelBindChangeEvent.getExcelData();
        viewModel.excelKeyData = excelBindChangeEvent.getExcelKeyData();
        viewModel.dataMaxLineCount = excelBindChangeEvent.getDataMaxLineCount();
        viewModel.currentExcelDataSelectPosition = excelBindChangeEvent.getCurrentExcelDataSelectPosition();
        // The new snapshot takes its show-key-name flag from the event, not from the label.
        ExcelBindOp newOp = new ExcelBindOp(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition,
                viewModel.excelData, excelBindChangeEvent.isShowExcelKeyName(), viewModel.excelName);
        // The layout receives both snapshots together with the event and the import flag, which
        // lets it compare or record the before and after binding.
        bindingView.layoutDrawingBoard.onExcelBindChange(oldOp, newOp, excelBindChangeEvent, externalImportBinding);
        // The current label's Excel bean is updated last, with the flag taken from the new
        // snapshot.
        if (oldExcelBindAttributeBean != null) {
            oldExcelBindAttributeBean.setShowExcelKeyName(newOp.isShowExcelKeyName());
        }
    }

    /**
     * @return 获取已绑定到的Excel下标位置
     */
    public ArrayList<Integer> getExcelKeyBindPositionList() {
        return bindingView.layoutDrawingBoard.getExcelKeyBindPositionList();
    }

    /**
     * 针对当前模板的打印Excel数据选中页码下标发生改变，做的处理事件
     *
     * @param position               excel行下标
     * @param isRecordOperationSteps 下标发生改变，是否记录操作
     * @return excel行下标的最大值
     */
    public int onCurrentExcelDataSelectPositionChangeEvent(int position, boolean isRecordOperationSteps) {
        // Choosing the row already shown returns at once, without telling the layout or
        // republishing the Excel data.
        if (position == viewModel.currentExcelDataSelectPosition) {
            return viewModel.dataMaxLineCount;
        }
        // The layout receives the old and the new row index, which is why
        // currentExcelDataSelectPosition is written only after this call.
        bindingView.layoutDrawingBoard.onCurrentExcelDataSelectPositionChangeEvent(viewModel.currentExcelDataSelectPosition, position, viewModel.excelData, isRecordOperationSteps, null);
        viewModel.currentExcelDataSelectPosition = position;
        ExcelBindChangeEvent excelBindChangeEvent = getExcelBindChangeEvent();
        // 切换工作簿当前行的数据进行KEY的变化刷新数据源的操作
        if (drawingBoardViewModel.waitOperationLabelAttribute.getValue() != null) {
            // When a label is waiting and the current label is bound to Excel, the event also
            // carries that label's id, key position, key name and show-key-name flag, so observers
            // of excelDataSynchronous get the binding together with the new row.
            if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() != null && drawingBoardViewModel.currentOperationLabelAttribute.getValue().getExt() instanceof ExcelBindAttributeBean) {
                LabelAttributeBean labelAttribute = drawingBoardViewModel.currentOperationLabelAttribute.getValue();
                ExcelBindAttributeBean excelBindAttribute = (ExcelBindAttributeBean) labelAttribute.getExt();
                excelBindChangeEvent.setId(labelAttribute.getId());
                excelBindChangeEvent.setSelectKeyPosition(excelBindAttribute.getSelectExcelKeyPosition());
                excelBindChangeEvent.setShowExcelKeyName(excelBindAttribute.isShowExcelKeyName());
                excelBindChangeEvent.setSelectKeyName(excelBindAttribute.getExcelKeyName());
            }
        }
        drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);
        // Returns dataMaxLineCount on both paths, for example 20 for a 20-row sheet, whichever row
        // was chosen.
        return viewModel.dataMaxLineCount;
    }

    private ExcelBindChangeEvent getExcelBindChangeEvent() {
        // Snapshot of this page's Excel binding taken from its own ViewModel. Callers add the
        // label-specific fields when they need them.
        return new ExcelBindChangeEvent(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition, viewModel.excelData, viewModel.excelName);
    }

    /**
     * 添加标签
     *
     * @param labelAttribute                  标签属性
     * @param controlViewAttributeInitializer 添加后是否弹出属性面板
     */
    public void addViewBornTagAttributeEvent(LabelAttributeBean labelAttribute, boolean controlViewAttributeInitializer) {
        // Unlike the addViewEvent observer, this builds the label from a supplied attribute bean.
        // It sets the bean's initial translation from the manager first and runs the double-click
        // only when controlViewAttributeInitializer is true. Selection is cleared before
        // createLabel, and if createLabel returns null the method stops there with the redo stack
        // untouched.
        if (labelAttribute == null) {
            return;
        }
        //达到标签新增的要求时，自动执行取消全部多选
        bindingView.layoutDrawingBoard.onSelectAllChildView(false);
        Pair<Float, Float> initTranslationXY = drawingBoardManager.getInitTranslationXY();
        labelAttribute.setInitTranslationX(initTranslationXY.first);
        labelAttribute.setInitTranslationY(initTranslationXY.second);
        LabelBaseControlView labelView = drawingBoardManager.createLabel(labelAttribute.getLabelType(), labelAttribute, drawingBoardManager);
        if (labelView == null) {
            Log.e("hzq", "addViewBornTagAttributeEvent labelView is null");
            return;
        }
        // 新建标签时清除可执行的前进操作
        if (stackUtil != null) {
            stackUtil.cleanUpPerformForwardOperation();
        }
        bindingView.layoutDrawingBoard.addView(labelView);
        if (labelView instanceof LabelBaseControlView) {
            LabelBaseControlView control = labelView;
            labelView.post(() -> {
                control.getTouchFocus();
                if (controlViewAttributeInitializer) {
                    control.onDoubleClick();
                }
            });
        }
    }

    /**
     * 添加标签
     *
     * @param labelAttributeBeanList 标签属性集合
     */
    public void addViewBornTagAttributeEvent(List<LabelAttributeBean> labelAttributeBeanList) {
        // An empty or null list returns before selection or the redo stack is touched. Otherwise
        // all labels are stacked downward by a running offset that is added to each label's own
        // translationY.
        if (labelAttributeBeanList == null || labelAttributeBeanList.isEmpty()) {
            return;
        }
        //达到标签新增的要求时，自动执行取消全部多选
        bindingView.layoutDrawingBoard.onSelectAllChildView(false);
        // 新建标签时清除可执行的前进操作
        if (stackUtil != null) {
            stackUtil.cleanUpPerformForwardOperation();
        }
        // The TextPaint is created only when a text label without a height first needs measuring,
        // and it is reused after that.
        TextPaint paint = null;
        float lastVerticalDistance = 0;
        for (int i = 0; i < labelAttributeBeanList.size(); i++) {
            LabelAttributeBean labelAttribute = labelAttributeBeanList.get(i);
            float heightAdd = 0;
            // The first label is never moved. Each later label adds its own height, or, for a
            // type-1 label without a positive height, a measured line height; any other type
            // without a height adds 0. Example with heights 10, 20 and 30: the offsets are 0, 20
            // and 50.
            if (i > 0) {
                int height = labelAttribute.getHeight();
                if (height > 0) {
                    heightAdd = height;
                } else {
                    if (labelAttribute.getLabelType() == 1) {
                        if (paint == null) {
                            paint = new TextPaint();
                            paint.setTypeface(Typeface.create(DrawingBoardActivity.harmonyOSTypeface, Typeface.NORMAL));
                        }
                        // Points are turned into millimetres (25.4/72 mm per point, rounded to
                        // three decimals), scaled by the canvas-to-template height ratio, and then
                        // converted to pixels. Example: 12 pt gives 4.233 mm, which is 8.466 mm at
                        // ratio 2. The gap added below is ceil(size / 10) mm times the same ratio,
                        // so 12 pt adds 2 mm times the ratio on top of the font's top-to-bottom
                        // extent.
                        float fontSize = ((TextLabelAttributeBean) labelAttribute.getExt()).getTextSize();
                        // 字号(磅)换算为毫米
                        paint.setTextSize(ConvertUtil.mm2px((float) (Math.round((fontSize * 25.4 / 72) * 1000) / 1000.0) * drawingBoardManager.getCanvasTemplateHeightRatio()));
                        Paint.FontMetrics fm = paint.getFontMetrics();
                        float distance = (fm.bottom - fm.top) + ConvertUtil.mm2px((float) (Math.ceil(fontSize / 10) * drawingBoardManager.getCanvasTemplateHeightRatio()));
                        heightAdd = distance;
                    }
                }
            }
            // The offset is cumulative and is added before createLabel. A label that fails to
            // build is skipped, but its height still pushes down the labels after it.
            lastVerticalDistance += heightAdd;
            labelAttribute.setTranslationY(labelAttribute.getTranslationY() + lastVerticalDistance);
            LabelBaseControlView labelView = drawingBoardManager.createLabel(labelAttribute.getLabelType(), labelAttribute, drawingBoardManager);
            if (labelView == null) {
                XLabelLogUtil.w("addViewBornTagAttributeEvent labelView is null");
                continue;
            }
            bindingView.layoutDrawingBoard.addView(labelView);
            // Only the last label takes focus, once it has been attached.
            if (i == labelAttributeBeanList.size() - 1) {
                labelView.post(labelView::getTouchFocus);
            }
        }
    }

    /**
     * Creates one text label for each column index in postions, filled from one row of the
     * supplied sheet, and binds the page to that sheet. Unlike excelBindChange, it does not write
     * the sheet into this page's ViewModel fields; it only publishes events.
     */
    public void excelImportLabel(String path, List<List<String>> excelData, ArrayList<ExcelKeyBean> excelKeyData,
                                 int dataMaxLineCount, boolean showExcelKeyName, ArrayList<String> keys, ArrayList<Integer> postions,
                                 String excelName) {
        XLabelLogUtil.d("path -> " + path);
        XLabelLogUtil.d("excelData -> " + JSON.toJSONString(excelData));
        XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
        XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);
        XLabelLogUtil.d("isShowKeyName -> " + showExcelKeyName);
        XLabelLogUtil.d("keys -> " + JSON.toJSONString(keys));
        XLabelLogUtil.d("postions -> " + JSON.toJSONString(postions));
        XLabelLogUtil.d("excelName -> " + excelName);
        // The import stops, leaving only a log line, when the path, the name, the rows or the key
        // list is empty.
        if (TextUtils.isEmpty(path) || excelData == null || excelData.isEmpty() || excelKeyData == null || excelKeyData.isEmpty() || TextUtils.isEmpty(excelName)) {
            Log.e("hzq", "excel导入标签，导入失败");
            return;
        }
        if (stackUtil != null) {
            stackUtil.cleanUpPerformForwardOperation();
        }
        bindingView.layoutDrawingBoard.onSelectAllChildView(false);
        // The row used is this page's current row, or 0 when that index is past the end of the new
        // data. With 5 rows, current 7 gives row 0 and current 2 gives row 2.
        ExcelBindChangeEvent excelBindChangeEvent = new ExcelBindChangeEvent(excelKeyData, path, dataMaxLineCount, viewModel.currentExcelDataSelectPosition >= excelData.size() ? 0 : viewModel.currentExcelDataSelectPosition, excelData, excelName);
        drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);
        // excelBindParameterChange is published when the page had no sheet yet or had a different
        // path. A different path also shows a toast, and re-importing the same path publishes
        // nothing here.
        if (TextUtils.isEmpty(viewModel.path)) {
            drawingBoardViewModel.excelBindParameterChange.setValue(excelBindChangeEvent);
        } else if (!TextUtils.equals(viewModel.path, path)) {
            drawingBoardViewModel.excelBindParameterChange.setValue(excelBindChangeEvent);
            Toaster.show(getString(R.string.excel_change));
        }

        // 先创建画笔对象，批量处理时复用
        TextPaint paint = new TextPaint();
        // A single paint with the activity's shared typeface measures the line height used for
        // every imported label.
        paint.setTypeface(Typeface.create(DrawingBoardActivity.harmonyOSTypeface, Typeface.NORMAL));
        float lastVerticalDistance = 0;
        List<LabelAttributeBean> labelAttributeBeans = new ArrayList<>();
        for (int i = 0; i < postions.size(); i++) {
            String text;
            // Any failure while reading the cell, such as a row shorter than the column index,
            // gives a single space as the text.
            try {
                text = excelData.get(excelBindChangeEvent.getCurrentExcelDataSelectPosition()).get(postions.get(i));
            } catch (Exception ex) {
                XLabelLogUtil.e(ex.toString());
                text = " ";
            }
            TextLabelAttributeBean textLabelAttributeBean = new TextLabelAttributeBean.Builder()
                    .setText(text)
                    .setStartingValueText(text)
                    .setInputDataType(3)
                    .setShowKeyName(showExcelKeyName)
                    .setSelectKeyPosition(postions.get(i))
                    .setExcelKey(excelKeyData.get(postions.get(i)).getName())
                    .build();
            float heightAdd = 0;
            // 高度以第一个标签为根据
            if (lastVerticalDistance == 0) {
                // lastVerticalDistance is 0 only on the first pass, so the first label's font size
                // alone sets the spacing; that size is the builder's default. Label i is then
                // placed at i times that distance, so a 40 px step gives 0, 40 and 80.
                float fontSize = textLabelAttributeBean.getTextSize();
                paint.setTextSize(ConvertUtil.mm2px((float) (Math.round((fontSize * 25.4 / 72) * 1000) / 1000.0) * drawingBoardManager.getCanvasTemplateHeightRatio()));
                Paint.FontMetrics fm = paint.getFontMetrics();
                float distance = fm.bottom - fm.top + ConvertUtil.mm2px((float) (Math.ceil(fontSize / 10) * drawingBoardManager.getCanvasTemplateHeightRatio()));
                heightAdd = distance;
                lastVerticalDistance = heightAdd;
            }
            // Each label is a type-1 text label sized to wrap its content, carrying the Excel key
            // name and column index of its cell.
            LabelAttributeBean labelAttributeBean = new LabelAttributeBean.Builder()
                    .setLabelType(1)// 文本
                    .setExt(textLabelAttributeBean)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setTranslationY(lastVerticalDistance * i)
                    .setStretchDirection(1)
                    .build();
            labelAttributeBeans.add(labelAttributeBean);
        }
        // 堆叠处理
        bindingView.layoutDrawingBoard.post(() -> {
            // The views are created in a posted runnable that runs after the events above have
            // been published. Each is added with the second argument false, and all are collected
            // into one LabelViewAddOrDelOp pushed onto the undo stack, so the whole import is a
            // single recorded step.
            List<LabelBaseControlView> newViews = new ArrayList<>();
            for (int i = 0; i < labelAttributeBeans.size(); i++) {
                LabelAttributeBean labelAttributeBean = labelAttributeBeans.get(i);
                LabelBaseControlView labelView = drawingBoardManager.createLabel(labelAttributeBean.getLabelType(), labelAttributeBean, drawingBoardManager);
                bindingView.layoutDrawingBoard.addView(labelView, false);
                newViews.add(labelView);
                if (i == labelAttributeBeans.size() - 1) {
                    labelView.post(labelView::getTouchFocus);
                }
            }
            LabelViewAddOrDelOp labelViewAddOp = new LabelViewAddOrDelOp(5, newViews);
            stackUtil.addRetrogressiveOperation(labelViewAddOp);
        });
    }

    /**
     * 更新模板配置
     *
     * @param resultTemplateConfig 最新的模板配置数据
     */
    public void refreshTemplateConfig(TemplateConfigBean resultTemplateConfig) {
        // Applies a new template size to an existing canvas, and needs canvasBgBean to be
        // non-null, which initCanvasBg ensures. A null config only logs a warning.
        if (resultTemplateConfig == null) {
            XLabelLogUtil.w("templateWidthAndHeightChange resultTemplateConfig is null");
            return;
        }
        templateConfigBean = resultTemplateConfig;
        int last = canvasBgBean.getTemplateWidth();
        refreshCanvasBg(canvasBgBean, resultTemplateConfig);
        int current = canvasBgBean.getTemplateWidth();
        // The ratio of old width to new width goes to the manager for both axes. A template that
        // goes from 50 to 100 wide gives 0.5.
        drawingBoardManager.setOldNewChangeCanvasWidthHeightRatio(last / Float.valueOf(current), last / Float.valueOf(current));

        CanvasView canvasView = bindingView.layoutDrawingBoard.getCanvasView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.width = canvasBgBean.getCanvasW();
        layoutParams.height = canvasBgBean.getCanvasH();
        // The bottom margin is set back to 0, so the canvas is centred again before its position
        // is measured in the posted runnable.
        layoutParams.bottomMargin = 0;
        canvasView.setLayoutParams(layoutParams);
        // Background, fit scale, margin, label positions and rulers are all refreshed after the
        // resized canvas has been laid out.
        canvasView.post(() -> {
            canvasView.setCanvasBgBean(canvasBgBean);
            float autoScale = autoZoomLayout();
            // The old view-to-canvas distance is copied before initCanvasBottomMargin, because
            // that method calls updateViewCanvasDistance and overwrites it. The layout then moves
            // the existing labels from the old distance to the new one.
            float[] oldViewCanvasDistance = new float[]{bindingView.layoutDrawingBoard.viewCanvasDistance[0], bindingView.layoutDrawingBoard.viewCanvasDistance[1]};
            initCanvasBottomMargin(autoScale);
            // 刷新原有标签位置
            bindingView.layoutDrawingBoard.onBasedCanvasLabelCoordinateRefresh(oldViewCanvasDistance, drawingBoardManager);
            canvasView.post(this::initRulerData);
        });
    }

    /**
     * 刷新模板配套画布的数据
     */
    private void refreshCanvasBg(CanvasBgBean canvasBgBean, TemplateConfigBean resultTemplateConfig) {
        // Fills the given bean from the config and pushes the derived sizes and ratios into the
        // shared manager. It does nothing when either argument is null.
        if (canvasBgBean == null || resultTemplateConfig == null) {
            return;
        }
        //画布 横向对应模板宽度 纵向对应模板高度
        canvasBgBean.setTemplateWidth(resultTemplateConfig.getWidth());
        canvasBgBean.setTemplateHeight(resultTemplateConfig.getHeight());
        // 画布宽度取屏幕宽度的80% 高度按模板宽高比计算
        int canvasW = (int) (AppUtils.getPhoneWidthPixels(MainApplication.getInstance()) * 0.8f);
        // Example: a 1080 px wide screen gives a canvas 864 px wide, and a 50 by 30 template gives
        // 864 × 0.6 = 518.4, truncated to a height of 518 px.
        int canvasH = (int) (canvasW * (Float.valueOf(canvasBgBean.getTemplateHeight()) / canvasBgBean.getTemplateWidth()));
        canvasBgBean.setCanvasW(canvasW);
        canvasBgBean.setCanvasH(canvasH);
        // Both arguments are the on-screen canvas width in millimetres divided by the template
        // width in millimetres, so a canvas 100 mm wide for a 50 mm template gives 2.
        drawingBoardManager.setCanvasTemplateWidthHeightRatio(ConvertUtil.px2mm(canvasBgBean.getCanvasW()) / Float.valueOf(resultTemplateConfig.getWidth()),
                ConvertUtil.px2mm(canvasBgBean.getCanvasW()) / Float.valueOf(resultTemplateConfig.getWidth()));
        drawingBoardManager.setCanvasWHPx(canvasW, canvasH);
        drawingBoardManager.setCanvasWHMm(canvasBgBean.getTemplateWidth(), canvasBgBean.getTemplateHeight());
        canvasBgBean.setTemplateBg(resultTemplateConfig.getLabelBackground());
        refreshCableLabelConfig(resultTemplateConfig);
    }

    /**
     * 刷新线标配置数据
     */
    public void refreshCableLabelConfig(TemplateConfigBean resultTemplateConfig) {
        // Writes into the fragment's canvasBgBean field, not into a passed-in bean, and does
        // nothing while that field is null.
        if (canvasBgBean == null) {
            return;
        }
        if (resultTemplateConfig.getCableLabelConfig() != null) {
            canvasBgBean.setCableLabelDirection(resultTemplateConfig.getCableLabelConfig().getCableLabelDirection());
            canvasBgBean.setCableLabelLength(resultTemplateConfig.getCableLabelConfig().getCableLabelLength());
        } else {
            // Without a cable config, the direction is set to 2 and the length to 0.
            canvasBgBean.setCableLabelDirection(2);
            canvasBgBean.setCableLabelLength(0);
        }
    }

    /**
     * 初始化 刻度尺数据
     */
    public void initRulerData() {
        // Returns without doing anything when the layout has no canvas view yet. It is always
        // scheduled through a post after a size or margin change, so zoomRoot reports the current
        // top-left corner.
        if (bindingView.layoutDrawingBoard.getCanvasView() == null) {
            return;
        }
        // 画布的x,y坐标是画布左上角的x y坐标点
        int[] canvasPosition = bindingView.zoomRoot.getCanvasPosition();
        // Both rulers receive the same data: the canvas size in pixels, the template size in
        // millimetres and the canvas's top-left corner.
        bindingView.layoutDrawingBoard.binding.rulerHorizontal.initCanvasData(this.canvasBgBean.getCanvasW(), this.canvasBgBean.getCanvasH(), this.canvasBgBean.getTemplateWidth(), this.canvasBgBean.getTemplateHeight(), (float) canvasPosition[0], (float) canvasPosition[1]);
        bindingView.layoutDrawingBoard.binding.rulerVertical.initCanvasData(this.canvasBgBean.getCanvasW(), this.canvasBgBean.getCanvasH(), this.canvasBgBean.getTemplateWidth(), this.canvasBgBean.getTemplateHeight(), (float) canvasPosition[0], (float) canvasPosition[1]);
    }

    /**
     * 计算并应用画布的自适应缩放比例
     */
    public float autoZoomLayout() {
        // Without a canvas bean it returns 1 and changes nothing. The scale is only ever lowered,
        // never raised above 1, so a canvas no taller than 80% of heightBoundary keeps scale 1.
        if (canvasBgBean == null) {
            return 1;
        }
        float autoScale = 1;
        // 画布高度超过可用高度的80%时 按该高度与画布高度之比缩小
        if (heightBoundary * 0.8f < canvasBgBean.getCanvasH()) {
            // Rounded to two decimals. Example: heightBoundary 1000 and canvas height 900 give 800
            // < 900, and 800 / 900 = 0.888… becomes 0.89.
            autoScale = Math.round(((heightBoundary * 0.8f) / canvasBgBean.getCanvasH()) * 100f) / 100f;
            XLabelLogUtil.d("需要缩小的比例为: " + autoScale);
        }

        // The same scale is applied to the view, stored as both the last and the reset scale, and
        // published, so the reset observer and onResume return to it.
        bindingView.zoomRoot.setScale(autoScale);
        drawingBoardManager.setLastScale(autoScale);
        drawingBoardManager.setResetScale(autoScale);
        drawingBoardViewModel.zoomScale.setValue(autoScale);
        return autoScale;
    }

    /**
     * 初始化画布距离底部轴高度
     */
    public void initCanvasBottomMargin(float autoScale) {
        // The margin is the gap between the canvas top reported by zoomRoot and the top the scaled
        // canvas would have if centred in heightBoundary, divided by the scale to undo the zoom.
        // Example: top 300, heightBoundary 1000, canvas height 500 and scale 1 give (300 − 250) /
        // 1 = 50.
        if (canvasBgBean == null) {
            return;
        }
        // 画布的x,y坐标是画布左上角的x y坐标点
        float rhBottomMargin = (bindingView.zoomRoot.getCanvasPosition()[1] - (heightBoundary - canvasBgBean.getCanvasH() * autoScale) / 2) / autoScale;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.bottomMargin = Math.round(rhBottomMargin);
        bindingView.layoutDrawingBoard.getCanvasView().setLayoutParams(layoutParams);
        // The layout's view-to-canvas distance is recomputed after the margin changes;
        // refreshTemplateConfig relies on this to learn the new distance.
        bindingView.layoutDrawingBoard.updateViewCanvasDistance();
    }

    /**
     * 解析模板数据
     */
    public void parseData(String template, TemplateConfigBean templateConfigBean) {
        // Runs on the pool thread that initData starts. JSON.parseArray returning null leads to an
        // empty list.
        JSONArray parseArray = JSON.parseArray(template);
        if (parseArray == null) {
            // Unparseable or empty JSON still produces an empty list and still sends DRAW_LABELS, so
            // the page always finishes initialising.
            labelAttributeBeanList = new ArrayList<>();
        } else {
            // TemplateDataParsingHelp builds the label beans and calls onParseCanvasData when it
            // finds canvas data in the array.
            labelAttributeBeanList = TemplateDataParsingHelp.getLabelAttributeBeanList(parseArray, drawingBoardManager, new TemplateDataParsingHelp.OnTemplateDataParsingListener() {
                @Override
                public void onParseCanvasData(CanvasBgBean updateCanvasBgBean) {
                    // The parsed bean replaces this fragment's canvasBgBean and its background is
                    // copied into templateConfigBean, so initCanvasBg later skips building a
                    // default bean.
                    DrawingBoardFragment.this.canvasBgBean = updateCanvasBgBean;
                    templateConfigBean.setLabelBackground(updateCanvasBgBean.getTemplateBg());
                    int cableLabelLength = updateCanvasBgBean.getCableLabelLength();
                    // A cable config is added to the template only when the parsed length is above
                    // 0; otherwise the template's existing config is left alone.
                    if (cableLabelLength > 0) {
                        templateConfigBean.setCableLabelConfig(new CableLabelConfig(updateCanvasBgBean.getCableLabelDirection(), cableLabelLength));
                    }
                    refreshCanvasBg(updateCanvasBgBean, templateConfigBean);
                }
            });
        }
        sendMessageToHandler(MyDrawingBoardFragmentHandler.DRAW_LABELS, 0);
    }

    /**
     * 线程通信
     *
     * @param what        类型
     * @param delayMillis 延时
     */
    public void sendMessageToHandler(int what, long delayMillis) {
        // Does nothing once onDestroy has cleared the handler. A delay of 0 queues the message
        // behind whatever is already waiting on the handler's queue.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /**
     * 获取画布位图
     *
     * @param printDirection 打印方向
     * @param drawCanvas     是否绘制画布  true -> 绘制  false -> 不绘制
     * @return Bitmap
     */
    public Bitmap getDrawingBoardBitmap(int printDirection, boolean drawCanvas, TemplateConfigBean templateConfigBean) {
        // Delegates to the layout with compression off and keeps only the bitmap from the returned
        // pair.
        return bindingView.layoutDrawingBoard.getDrawingBoardBitmap(templateConfigBean, printDirection, drawCanvas, false).getFirst();
    }

    /**
     * 获取用于打印的画布图像
     *
     * @param templateConfigBean    模板配置
     * @param compressionAlgorithms 是否使用压缩算法
     * @return Bitmap + 绘制区域
     */
    public kotlin.Pair<Bitmap, RectF> getPrintDrawingBoardBitmap(TemplateConfigBean templateConfigBean, boolean compressionAlgorithms) {
        // Print output never draws the canvas background (drawCanvas is false) and takes the
        // direction from the template config; the RectF of the drawn area is returned with the
        // bitmap.
        return bindingView.layoutDrawingBoard.getDrawingBoardBitmap(templateConfigBean, templateConfigBean.getPrintDirection(), false, compressionAlgorithms);
    }

    /**
     * 获取模板的打印标签数量
     *
     * @return 多标签模板的非首页返回 -1
     */
    public int getDrawingBoardLabelCount() {
        // On a template with labelNum above 1 and multiLabelType 1, only page 0 is counted and
        // every other page returns -1.
        if (templateConfigBean.getLabelNum() > 1 && templateConfigBean.getMultiLabelType() == 1 && position != 0) {
            return -1;
        }
        // Only children that are LabelBaseControlView are counted, so any other child views are
        // skipped.
        return (int) Math.max(0, IntStream
                .range(0, bindingView.layoutDrawingBoard.getDrawingBoardView().getChildCount())
                .mapToObj(i -> bindingView.layoutDrawingBoard.getDrawingBoardView().getChildAt(i))
                .filter(view -> view instanceof LabelBaseControlView).count());
    }

    /**
     * 获取标签内容类型 各自标签个数
     *
     * @return 多标签模板的非首页返回 null
     */
    public Map<Integer, Integer> getDrawingBoardLabelTypeMap() {
        // Same page-0 rule as the label count, but returning null instead of -1.
        if (templateConfigBean.getLabelNum() > 1 && templateConfigBean.getMultiLabelType() == 1 && position != 0) {
            return null;
        }
        return bindingView.layoutDrawingBoard.getLabelTypeMap();
    }

    /**
     * 获取画布中图片的网络地址
     */
    public List<String> getMaterialUrl() {
        // The background is appended to the list the layout returned.
        List<String> materials = bindingView.layoutDrawingBoard.getMaterialUrl();
        if (canvasBgBean != null && !TextUtils.isEmpty(canvasBgBean.getTemplateBg())) {
            String templateBg = canvasBgBean.getTemplateBg();
            // Only the http: and https: prefixes count here. A background starting with content:
            // or file: goes to getMaterialLocalPath instead, so a background appears in at most
            // one of the two lists.
            if (templateBg.startsWith("http:") || templateBg.startsWith("https:")) {
                materials.add(templateBg);
            }
        }
        return materials;
    }

    /**
     * 获取画布中图片的本地地址
     */
    public List<String> getMaterialLocalPath() {
        // Mirror of getMaterialUrl for local backgrounds, matched by the content: and file:
        // prefixes.
        List<String> materials = bindingView.layoutDrawingBoard.getMaterialLocalPath();
        if (canvasBgBean != null && !TextUtils.isEmpty(canvasBgBean.getTemplateBg())) {
            String templateBg = canvasBgBean.getTemplateBg();
            if (templateBg.startsWith("content:") || templateBg.startsWith("file:")) {
                materials.add(templateBg);
            }
        }
        return materials;
    }

    /**
     * materialPaths[0] is the path to replace and materialPaths[1] its replacement, so the array
     * needs at least two entries.
     */
    public void refreshMaterialPath(String[] materialPaths) {
        if (!bindingView.layoutDrawingBoard.refreshMaterialPath(materialPaths)) {
            // The background is checked only when the layout's refreshMaterialPath returns false,
            // and it changes only when it equals the old path exactly.
            if (canvasBgBean != null && !TextUtils.isEmpty(canvasBgBean.getTemplateBg()) && TextUtils.equals(canvasBgBean.getTemplateBg(), materialPaths[0])) {
                canvasBgBean.setTemplateBg(materialPaths[1]);
            }
        }
    }

    /**
     * 获取标签保存数据
     */
    public JSONArray getDrawingBoardJson() {
        // 多标签模板且不是第一页的话 返回一个空json数组即可
        // 否则返回当前画布的 标签保存数据(Json格式)
        if (templateConfigBean.getLabelNum() > 1 && templateConfigBean.getMultiLabelType() == 1 && position != 0) {
            // Non-first pages of such a template save an empty array, in line with the -1 and null
            // that the count methods return.
            return new JSONArray();
        }
        // Before the canvas record is added, this page's Excel path and name are written into it,
        // so the saved JSON keeps the sheet binding.
        JSONArray jsonArray = bindingView.layoutDrawingBoard.getJson();
        if (canvasBgBean != null) {
            canvasBgBean.setExeclFilePath(viewModel.path);
            canvasBgBean.setExcelName(viewModel.excelName);
            // The canvas record is inserted at index 0, ahead of all label records.
            jsonArray.add(0, canvasBgBean.getJson());
        }
        return jsonArray;
    }

    /**
     * 解析当前画布的 管理文件路径 读取excel数据
     */
    public void initParsingExcelPath() {
        // Works from the path saved in canvasBgBean and logs an error when there is none.
        if (canvasBgBean == null || TextUtils.isEmpty(canvasBgBean.getExeclFilePath())) {
            XLabelLogUtil.e("parsingExcelPath getExeclFilePath is null drawing board position -> " + position);
            return;
        }
        XLabelLogUtil.d("path -> " + canvasBgBean.getExeclFilePath());
        String excelFilepath = canvasBgBean.getExeclFilePath();
        String path = excelFilepath;
        if (path.startsWith("http") || path.startsWith("https")) {
            // A remote path is replaced by a cached copy in EXCEL_FOLDER_PATH named after its last
            // segment, so a path ending in /orders.xlsx maps to EXCEL_FOLDER_PATH/orders.xlsx.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String filePath = XlabelFolderActivity.EXCEL_FOLDER_PATH + "/" + fileName;
            if (!new File(filePath).exists()) {
                // A missing cached file is downloaded and this method returns. A successful
                // download re-enters here via fileDownloadLiveData and then finds the file; a
                // failed one sends ANALYSIS_EXCEL_DATA_RESULT.
                viewModel.downloadFile(path, filePath);
                return;
            }
            path = filePath;
            XLabelLogUtil.d("拼接后的excel路径 -> " + path);
        }

        // The file ending picks the parser: .xls goes to ExcelUtil and .xlsx to ExcelSXUtil. Any
        // other ending starts no parser, and only the result message is sent.
        if (path.endsWith(".xls")) {
            ExcelUtil.getExcelData(path, new ExcelUtil.OnExcelDataAnalysisListener() {
                @Override
                public void onSuccess(List<List<String>> excelData, List<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount) {
                    XLabelLogUtil.d("path -> " + path);
                    XLabelLogUtil.d("excelData -> " + excelData.size());
                    XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
                    XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);
                    XLabelLogUtil.d("excel name -> " + canvasBgBean.getExcelName());
                    XLabelLogUtil.d("excel canvasBgBean excelFilePath()-> " + canvasBgBean.getExeclFilePath());
                    // A successful parse stores initExcelBindChangeEvent with row 0 selected, and
                    // the path and name come from canvasBgBean rather than from the cached file
                    // path. A failed parse only shows a toast.
                    initExcelBindChangeEvent = new ExcelBindChangeEvent((ArrayList<ExcelKeyBean>) excelKeyData, canvasBgBean.getExeclFilePath(), dataMaxLineCount, 0, excelData, canvasBgBean.getExcelName());
                }

                @Override
                public void onFail() {
                    XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
                }
            });
        } else if (path.endsWith(".xlsx")) {
            ExcelSXUtil.getExcelData(path, new ExcelSXUtil.OnExcelSXDataAnalysisListener() {
                @Override
                public void onSuccess(List<List<String>> excelData, List<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount) {
                    XLabelLogUtil.d("path -> " + path);
                    XLabelLogUtil.d("excelData -> " + excelData.size());
                    XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
                    XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);
                    XLabelLogUtil.d("excel name -> " + canvasBgBean.getExcelName());
                    XLabelLogUtil.d("excel canvasBgBean excelFilePath()-> " + canvasBgBean.getExeclFilePath());
                    initExcelBindChangeEvent = new ExcelBindChangeEvent((ArrayList<ExcelKeyBean>) excelKeyData, canvasBgBean.getExeclFilePath(), dataMaxLineCount, 0, excelData, canvasBgBean.getExcelName());
                }

                @Override
                public void onFail() {
                    XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
                }
            });
        }
        // ANALYSIS_EXCEL_DATA_RESULT is sent whether or not a parser was started.
        sendMessageToHandler(MyDrawingBoardFragmentHandler.ANALYSIS_EXCEL_DATA_RESULT, 0);
    }

    /**
     * 复用模板导入excel数据
     */
    public void refreshInitExcelBind() {
        // Applies the parsed sheet as an external import through excelBindChange, which assumes a
        // successful parse has already set initExcelBindChangeEvent.
        excelBindChange(initExcelBindChangeEvent, true);
        // Only page 0 republishes the shared title and data, so pages that were not shown do not
        // overwrite them. Row 0 of 12 gives the title "1/12".
        if (position == 0) {
            Log.e("hzq", "fragment position -> " + position);
            if (viewModel.excelData == null || viewModel.excelData.isEmpty()) {
                drawingBoardViewModel.excelDataPageTitle.setValue("");
            } else {
                drawingBoardViewModel.excelDataPageTitle.setValue((viewModel.currentExcelDataSelectPosition + 1) + "/" + viewModel.dataMaxLineCount);
            }
            drawingBoardViewModel.excelDataSynchronous.setValue(initExcelBindChangeEvent);
        }

    }

    /**
     * @return 是否存在 堆栈 记录
     */
    public boolean existStackRecord() {
        // Returns false once onDestroy has released the stacks.
        if (stackUtil != null) {
            return stackUtil.existStackRecord();
        }
        return false;
    }

    /**
     * 打印过程中刷新UI，并返回是否还需要调整下一页画布的标签数据
     *
     * @param excelStart             excel起始行
     * @param excelEnd               excel结束行
     * @param excelIndex             当前excel行下标
     * @param isRecordOperationSteps 是否记录操作 true 记录 false 不记录
     * @param finish                 是否打印结束 true 是 false 否
     * @param printPageIndex         当前打印页下标
     * @param printOp                是否是打印操作 true 是 false 否
     * @param maxPrintPageRange      最大打印页范围
     * @param maxPrintedCopies       最大打印份数
     * @param printedCopiesConsumed  已消耗的打印份数
     * @return 是否刷新
     */
    public boolean refreshPrintUI(int excelStart, int excelEnd, int excelIndex, boolean isRecordOperationSteps,
                                  boolean finish, int printPageIndex, boolean printOp,
                                  int maxPrintPageRange, int maxPrintedCopies, int printedCopiesConsumed) {
        // Moves the page to the Excel row being printed and advances serial-number labels,
        // returning whether the layout changed anything.
        Log.d("hzq", "refreshPrintUI -> end:" + excelEnd + ", excelIndex:" + excelIndex);
        boolean refreshPrintUIEvent = false;
        // 导入Excel 文件的数据执行刷新
        if (viewModel.excelData != null && !viewModel.excelData.isEmpty()) {
            List<List<String>> realData = viewModel.excelData;
            // Excel rows are handled only when data exists, excelEnd is above 0 and excelIndex
            // differs from the current row.
            if (excelEnd > 0) {
                if (excelIndex != (viewModel.currentExcelDataSelectPosition)) {
                    refreshPrintUIEvent = bindingView.layoutDrawingBoard.onCurrentExcelDataSelectPositionChangeEvent(viewModel.currentExcelDataSelectPosition, excelIndex, realData, isRecordOperationSteps, excelEnd);
                    XLabelLogUtil.d("excel refreshPrintUIEvent -> " + refreshPrintUIEvent);
                    // The stored row advances only while excelIndex < excelEnd. With end 5, index
                    // 5 and current 4, the layout is told, but current stays at 4.
                    if (excelIndex < excelEnd) {
                        viewModel.currentExcelDataSelectPosition = excelIndex;
                    }
                    XLabelLogUtil.d("excel current select position  -> " + viewModel.currentExcelDataSelectPosition);
                }
                // The shared data and title are published only by the page the shared model marks
                // as current, and only for indices below excelEnd.
                if (drawingBoardViewModel.currentDrawingBoardPosition == position && excelIndex < excelEnd) {
                    ExcelBindChangeEvent excelBindChangeEvent = new ExcelBindChangeEvent(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition, viewModel.excelData, viewModel.excelName);
                    drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);
                    drawingBoardViewModel.excelDataPageTitle.setValue((viewModel.currentExcelDataSelectPosition + 1) + "/" + viewModel.dataMaxLineCount);
                }
            }
        }

        // Serial numbers are refreshed on every call, even when the Excel step has already changed
        // the page.
        boolean serialNumberPrintUI = bindingView.layoutDrawingBoard.onRefreshPrintUIEvent(finish, printPageIndex, printOp, maxPrintPageRange, maxPrintedCopies, printedCopiesConsumed);
        // Excel数据未刷新时 以序列号的刷新结果为准
        if (!refreshPrintUIEvent) {
            refreshPrintUIEvent = serialNumberPrintUI;
        }
        XLabelLogUtil.d("serialNumber refreshPrintUIEvent -> " + refreshPrintUIEvent);
        // True when either the Excel step or the serial-number step reported a change.
        return refreshPrintUIEvent;
    }

    /**
     * 检查是否存在序列号输入的标签
     */
    public boolean checkLabelExistSerialNumberInput() {
        // True when the layout finds at least one label whose input is a serial number.
        return bindingView.layoutDrawingBoard.onCheckLabelExistSerialNumberInputEvent();
    }

    /**
     * 获取画布布局
     */
    public DrawingBoardLayout getLayoutDrawingBoard() {
        // Exposes the page's layout directly, so callers can work on the same views this fragment
        // controls.
        return bindingView.layoutDrawingBoard;
    }

    /**
     * 布局
     */
    @Override
    public int setContent() {
        // Layout resource for this page; FragmentDrawingBoardBinding is the binding generated from
        // it.
        return R.layout.fragment_drawing_board;
    }
}
