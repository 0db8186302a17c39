/*
 * Builds the editing panel for a line label. It is a scroll view that inflates its bound layout,
 * fills four rows (line type, width, stroke width and angle) from the label's ext data, and writes
 * user edits back into that same ext object. Call initViewModel so edits reach the view model,
 * then initView with a label whose ext is non-null. Until initView has stored such a label, every
 * row callback returns without effect. Each accepted edit changes the shared label object and
 * republishes it through labelAttributeUpdateLiveData; angle edits also go out through
 * labelRotationLivedData.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutLineBinding;
import com.lanlatra.xlabel.popup.LineTypeSelectPopup;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

public class LineLabelInputLayout extends ScrollView implements ILabelInput<LineLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * The binding is inflated during field initialisation, which runs before the constructor body,
     * so the bound child views already exist when initFunctionViewListener attaches callbacks to
     * them. Passing true attaches the inflated layout inside this scroll view.
     */
    private XlabelInputLayoutLineBinding xlabelInputLayoutLineBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_line, this, true);

    /**
     * vm
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * 标签属性
     */
    private LabelAttributeBean<LineLabelAttributeBean> labelAttributeBean;

    /**
     * 线条类型实体
     */
    private ItemLabelAttributeBean<String> lineTypeData;

    /**
     * 线条宽度实体
     */
    private ItemLabelAttributeBean<String> lineWidth;

    /**
     * 线条粗细实体
     */
    private ItemLabelAttributeBean<String> lineBorderWidth;

    /**
     * 线条角度实体
     */
    private ItemLabelAttributeBean<String> lineAngle;


    /**
     * Creates the row data objects once. Later, refreshData and initView change and rebind these
     * same instances rather than replacing them.
     */
    public LineLabelInputLayout(Context context) {
        super(context, null);
        initFunctionViewData();
        initFunctionViewListener();
    }

    //初始化功能组件所需要的数据
    private void initFunctionViewData() {
        // The line-type row starts with an empty value and the solid-line icon, and refreshData
        // replaces both from the label. The "1" on the numeric rows is only a display default
        // until initView runs.
        lineTypeData = LabelFunctionViewData.getItemLabelAttributeBean("线条类型", "", R.drawable.icon_line_fill, R.drawable.icon_line_fill, false);
        lineWidth = LabelFunctionViewData.getItemLabelAttributeBean("线条宽度", "1");
        lineBorderWidth = LabelFunctionViewData.getItemLabelAttributeBean("线条粗细", "1");
        lineAngle = LabelFunctionViewData.getItemLabelAttributeBean("线条角度", "1");
    }

    //初始化功能组件监听器
    private void initFunctionViewListener() {

        // Tapping the line-type row opens a selection popup seeded with the label's current
        // lineType and dashType. The row's own data argument is not used.
        xlabelInputLayoutLineBinding.viewLineType.setCallback(new IViewCallback() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean data) {
                if (attributeNotExists()) {
                    return;
                }
                LineLabelAttributeBean lineLabelAttributeBean = labelAttributeBean.getExt();
                LineTypeSelectPopup lineTypeSelectPopup = new LineTypeSelectPopup(getContext(), lineLabelAttributeBean.getLineType(), lineLabelAttributeBean.getDashType(),
                        new LineTypeSelectPopup.LineTypeSelectCallback() {
                            @Override
                            public void onConfirm(Integer result) {
                                // A null result leaves the label unchanged and publishes nothing.
                                if (result == null) {
                                    return;
                                }
                                // Result 1 stores a solid line and keeps the previous dashType.
                                // Any other result becomes the dash type with lineType 2. For
                                // example, result 4 gives lineType 2 and dashType 4, which
                                // refreshData shows as line_type_3 with icon_line_dashed_3.
                                if (result == 1) {
                                    lineLabelAttributeBean.setLineType(1);
                                } else {
                                    lineLabelAttributeBean.setLineType(2);
                                    lineLabelAttributeBean.setDashType(result);
                                }
                                // Re-running initView refreshes the row text and icon from the
                                // changed ext before the change is published.
                                initView(labelAttributeBean);
                                sendUpdateDataNotice();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                // The popup is shown without a dimming background and with drag enabled.
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .enableDrag(true)
                        .asCustom(lineTypeSelectPopup)
                        .show();
            }
        });

        xlabelInputLayoutLineBinding.viewLineWidth.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // Parse failures, such as non-numeric text, are caught and logged, so the stored
                // width keeps its old value and nothing is published.
                try {
                    if (attributeNotExists()) {
                        return;
                    }
                    float value = Float.parseFloat(data.getValue());
                    LineLabelAttributeBean labelAttributeBean = LineLabelInputLayout.this.labelAttributeBean.getExt();
                    // The float comparison skips republishing when the row reports the value
                    // already stored. For example, "1.0" parses to a value equal to a stored 1.0,
                    // so the method returns early.
                    if (labelAttributeBean.getLineWidth() == value) {
                        return;
                    }
                    labelAttributeBean.setLineWidth(value);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });

        xlabelInputLayoutLineBinding.viewLineBorderWidth.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) {
                        return;
                    }
                    // Same flow as the width row, but it reads and writes strokeWidth: parse,
                    // compare with the stored value, store, then publish and log.
                    LineLabelAttributeBean labelAttributeBean = LineLabelInputLayout.this.labelAttributeBean.getExt();
                    float value = Float.parseFloat(data.getValue());
                    if (labelAttributeBean.getStrokeWidth() == value) {
                        return;
                    }
                    labelAttributeBean.setStrokeWidth(value);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });

        xlabelInputLayoutLineBinding.viewLineAngle.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                // The edit is applied only when the parsed integer differs from the stored
                // lineAngle.
                LineLabelAttributeBean labelAttributeBean = LineLabelInputLayout.this.labelAttributeBean.getExt();
                int value = Integer.parseInt(data.getValue());
                if (labelAttributeBean.getLineAngle() == value) {
                    return;
                }
                labelAttributeBean.setLineAngle(value);
                // The angle is written both to the line ext and to the outer label's
                // rotationAngle. The label is then pushed on labelRotationLivedData as well as the
                // attribute update, so rotation observers receive the same object.
                LineLabelInputLayout.this.labelAttributeBean.setRotationAngle(value);
                sendUpdateDataNotice();
                drawingBoardViewModel.labelRotationLivedData.setValue(LineLabelInputLayout.this.labelAttributeBean);
                printLog(data);
            }
        });
    }

    //判断属性是否存在
    private boolean attributeNotExists() {
        // Returns true until initView has stored a label with an ext, and again after either
        // destroy method clears the label.
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    //打印固定格式日志
    private static void printLog(ItemLabelAttributeBean data) {
        // Serialises the whole row item with fastjson for the debug log.
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    /**
     * 发送标签属性改变通知
     */
    private void sendUpdateDataNotice() {
        // Without a view model, the edit stays only in the shared label object and no observer is
        // notified.
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<LineLabelAttributeBean> labelAttributeBean) {
        // A rejected label leaves any previously stored label in place and returns null instead of
        // this view.
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        // The label is stored before refreshData because the dash-type switch reads dashType
        // through this field rather than through the parameter.
        this.labelAttributeBean = labelAttributeBean;
        refreshData(labelAttributeBean.getExt());

        // Rebinds the same four row objects, so the views show the values refreshData has just
        // written into them.
        xlabelInputLayoutLineBinding.viewLineType.setData(lineTypeData);
        xlabelInputLayoutLineBinding.viewLineWidth.setData(lineWidth);
        xlabelInputLayoutLineBinding.viewLineBorderWidth.setData(lineBorderWidth);
        xlabelInputLayoutLineBinding.viewLineAngle.setData(lineAngle);
        return this;
    }

    private void refreshData(LineLabelAttributeBean labelAttributeBean) {
        // lineType 2 shows a dashed style chosen by dashType 2 to 8, each with its own string and
        // icon. Any other dashType leaves the row's previous text and icon. Any lineType other
        // than 2 is shown as solid.
        if (labelAttributeBean.getLineType() == 2) {
            switch (this.labelAttributeBean.getExt().getDashType()) {
                case 2:
                    lineTypeData.setValue(getContext().getString(R.string.line_type_1));
                    lineTypeData.setResource(R.drawable.icon_line_dashed_1);
                    break;
                case 3:
                    lineTypeData.setValue(getContext().getString(R.string.line_type_2));
                    lineTypeData.setResource(R.drawable.icon_line_dashed_2);
                    break;
                case 4:
                    lineTypeData.setValue(getContext().getString(R.string.line_type_3));
                    lineTypeData.setResource(R.drawable.icon_line_dashed_3);
                    break;
                case 5:
                    lineTypeData.setValue(getContext().getString(R.string.line_type_4));
                    lineTypeData.setResource(R.drawable.icon_line_dashed_4);
                    break;
                case 6:
                    lineTypeData.setValue(getContext().getString(R.string.line_type_5));
                    lineTypeData.setResource(R.drawable.icon_line_dashed_5);
                    break;
                case 7:
                    lineTypeData.setValue(getContext().getString(R.string.line_type_6));
                    lineTypeData.setResource(R.drawable.icon_line_dashed_6);
                    break;
                case 8:
                    lineTypeData.setValue(getContext().getString(R.string.line_type_7));
                    lineTypeData.setResource(R.drawable.icon_line_dashed_7);
                    break;
            }
        } else {
            lineTypeData.setValue(getContext().getString(R.string.line_type_0));
            lineTypeData.setResource(R.drawable.icon_line_fill);
        }
        // Values are turned into text with String.valueOf. The width rows parse that text back
        // with Float.parseFloat, and the angle row with Integer.parseInt.
        lineWidth.setValue(String.valueOf(labelAttributeBean.getLineWidth()));
        lineBorderWidth.setValue(String.valueOf(labelAttributeBean.getStrokeWidth()));
        lineAngle.setValue(String.valueOf(labelAttributeBean.getLineAngle()));
    }

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        drawingBoardViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        // Both destroy methods only drop references. The row views keep their listeners, which
        // then return early because the label is null.
        XLabelLogUtil.d("onDestroyView");
        drawingBoardViewModel = null;
        labelAttributeBean = null;
    }

    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        drawingBoardViewModel = null;
        labelAttributeBean = null;
    }
}
