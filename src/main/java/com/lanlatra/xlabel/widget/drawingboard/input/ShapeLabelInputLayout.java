/*
 * Edits a shape label's type, fill mode, width, height, combined width-and-height, corner radius
 * and border width. The constructor builds one set of row data objects and attaches a callback to
 * each row view. initView binds the chosen shape type, copies the bean's values into those row
 * data objects through refreshData, and hands them to the row views. Every callback writes into
 * the bean's ext and posts the same bean to the view model's update LiveData. Callbacks do nothing
 * until initView has stored a bean with an ext, and nothing is posted until initViewModel has been
 * called.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.ShapeLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutShapeBinding;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;

public class ShapeLabelInputLayout extends ScrollView
        implements ILabelInput<ShapeLabelAttributeBean, DrawingBoardViewModel> {

    private XlabelInputLayoutShapeBinding xlabelInputLayoutShapeBinding;

    private DrawingBoardViewModel drawingBoardViewModel;

    private LabelAttributeBean<ShapeLabelAttributeBean> labelAttributeBean;

    /**
     * Option lists created once in the constructor and reused by every initView call; refreshData
     * only changes their selection flags.
     */
    private List<ItemLabelAttributeBean<Integer>> shapeList, fillTypeList;

    /**
     * Row data for the numeric inputs, each created with the initial value "1". refreshData
     * overwrites each value from the current bean.
     */
    private ItemLabelAttributeBean<String> widthData, heightData, widthAndHeightData, roundedCornersData,
            borderWidthData;

    public ShapeLabelInputLayout(Context context) {
        super(context);
        xlabelInputLayoutShapeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_input_layout_shape, this, true);
        // Row data has to exist before initView can pass it to the views; callbacks are attached
        // right after.
        initFunctionViewData();
        initFunctionViewListener();
    }

    private void initFunctionViewData() {

        shapeList = LabelFunctionViewData.getShapeList();

        fillTypeList = LabelFunctionViewData.getFillTypeList();

        widthData = LabelFunctionViewData.getItemLabelAttributeBean("宽度", "1");

        heightData = LabelFunctionViewData.getItemLabelAttributeBean("高度", "1");

        widthAndHeightData = LabelFunctionViewData.getItemLabelAttributeBean("宽高", "1");

        roundedCornersData = LabelFunctionViewData.getItemLabelAttributeBean("圆角", "1");

        borderWidthData = LabelFunctionViewData.getItemLabelAttributeBean("线宽", "1");
    }

    private void initFunctionViewListener() {

        xlabelInputLayoutShapeBinding.viewShape.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                // Stretch direction goes back to 0 for every shape change, and only shape type 4
                // sets it to 1.
                labelAttributeBean.setStretchDirection(0);
                ShapeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setShapeType(data.getValue());

                switch (data.getValue()) {
                    case 3:
                        // 长宽相等则高为一半
                        ext.setShapeHeight(ext.getShapeWidth() ==
                                ext.getShapeHeight() ? ext.getShapeHeight() / 2 : ext.getShapeHeight());
                        break;
                    case 4:
                        // 高与宽保持一致
                        labelAttributeBean.setStretchDirection(1);
                        // Copies the width into the height, so width 10 and height 8 become 10 by
                        // 10.
                        ext.setShapeHeight(ext.getShapeWidth());
                        break;
                }
                sendUpdateDataNotice();
                printLog(data);
            }
        });
        xlabelInputLayoutShapeBinding.viewFillType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                // Exceptions here are logged, not thrown; value 1 turns fill on, value 2 turns it
                // off, and any other value changes nothing but still posts a notice.
                try {
                    if (attributeNotExists()) return;
                    ShapeLabelAttributeBean ext = labelAttributeBean.getExt();
                    switch (data.getValue()) {
                        case 1:
                            ext.setFill(true);
                            break;
                        case 2:
                            ext.setFill(false);
                            break;
                    }
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });
        xlabelInputLayoutShapeBinding.viewWidth.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) return;
                    ShapeLabelAttributeBean ext = labelAttributeBean.getExt();
                    // Text that does not parse throws, and the catch below logs it, leaving the
                    // bean unchanged and sending no notice.
                    float d = Float.parseFloat(data.getValue());
                    if (d == ext.getShapeWidth()) {
                        return;
                    }
                    ext.setShapeWidth(d);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });
        xlabelInputLayoutShapeBinding.viewHeight.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {

                    if (attributeNotExists()) return;
                    ShapeLabelAttributeBean ext = labelAttributeBean.getExt();
                    float d = Float.parseFloat(data.getValue());
                    if (d == ext.getShapeHeight()) {
                        return;
                    }
                    ext.setShapeHeight(d);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });
        xlabelInputLayoutShapeBinding.viewWidthHeight.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) return;
                    ShapeLabelAttributeBean ext = labelAttributeBean.getExt();
                    float d = Float.parseFloat(data.getValue());
                    // Only the width is compared, so a value equal to the current width changes
                    // neither dimension. Any other value is written to both, e.g. 12 gives a 12 by
                    // 12 shape.
                    if (d == ext.getShapeWidth()) {
                        return;
                    }
                    ext.setShapeWidth(d);
                    ext.setShapeHeight(d);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });
        xlabelInputLayoutShapeBinding.viewCorners.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) return;
                    ShapeLabelAttributeBean ext = labelAttributeBean.getExt();
                    float d = Float.parseFloat(data.getValue());
                    if (d == ext.getShapeDefaultRadius()) {
                        return;
                    }
                    ext.setShapeDefaultRadius(d);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });
        xlabelInputLayoutShapeBinding.viewBorderWidth.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) return;
                    ShapeLabelAttributeBean ext = labelAttributeBean.getExt();
                    float d = Float.parseFloat(data.getValue());
                    if (d == ext.getShapeBorderWidth()) {
                        return;
                    }
                    ext.setShapeBorderWidth(d);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });
    }

    /**
     * True while no bean, or a bean without ext, is attached; every callback checks this first.
     */
    private boolean attributeNotExists() {
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    private static void printLog(ItemLabelAttributeBean data) {
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    /**
     * Sends the bean that was changed in place, so observers get the same instance they already
     * hold. The call does nothing before initViewModel or after destroy.
     */
    private void sendUpdateDataNotice() {
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData
                    .setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<ShapeLabelAttributeBean> labelAttributeBean) {
        // Unlike the rectangle input, this check does not require a view model; a bean without ext
        // makes it return null and keep the previous bean.
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        ShapeLabelAttributeBean data = labelAttributeBean.getExt();

        xlabelInputLayoutShapeBinding.setShapeType(data.getShapeType());
        // Runs pending bindings at once, so the layout reflects the new shape type before the row
        // data is pushed below.
        xlabelInputLayoutShapeBinding.executePendingBindings();
        refreshData(data);
        xlabelInputLayoutShapeBinding.viewShape.setData(shapeList);
        xlabelInputLayoutShapeBinding.viewFillType.setData(fillTypeList);
        xlabelInputLayoutShapeBinding.viewWidth.setData(widthData);
        xlabelInputLayoutShapeBinding.viewHeight.setData(heightData);

        xlabelInputLayoutShapeBinding.viewWidthHeight.setData(widthAndHeightData);
        xlabelInputLayoutShapeBinding.viewCorners.setData(roundedCornersData);

        xlabelInputLayoutShapeBinding.viewBorderWidth.setData(borderWidthData);
        return this;
    }

    /**
     * Marks the shape option whose value equals the bean's shape type as selected. Fill option 1
     * follows isFill and option 2 its negation. The combined width-and-height row shows the shape
     * width.
     */
    private void refreshData(ShapeLabelAttributeBean data) {

        shapeList.forEach(bean -> {
            bean.setSelect(bean.getValue() == data.getShapeType());
        });

        fillTypeList.forEach(bean -> {
            switch (bean.getValue()) {
                case 1:
                    bean.setSelect(data.isFill());
                    break;
                case 2:
                    bean.setSelect(!data.isFill());
                    break;
            }
        });

        widthData.setValue(String.valueOf(data.getShapeWidth()));

        heightData.setValue(String.valueOf(data.getShapeHeight()));

        widthAndHeightData.setValue(String.valueOf(data.getShapeWidth()));

        roundedCornersData.setValue(String.valueOf(data.getShapeDefaultRadius()));

        borderWidthData.setValue(String.valueOf(data.getShapeBorderWidth()));
    }

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        drawingBoardViewModel = viewModel;
    }

    /**
     * Drops both references so callbacks stop changing the bean and stop posting; the row views
     * keep their callbacks.
     */
    @Override
    public void onDestroyView() {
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
