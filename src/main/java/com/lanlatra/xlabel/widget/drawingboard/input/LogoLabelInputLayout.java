/*
 * Builds the editing panel for a logo label, with controls for zoom mode, colour mode, rotation
 * angle and grey threshold. initView needs a view model from initViewModel first. It then marks
 * the chosen option in each list from the label's ext and binds the lists to their views. User
 * choices are written straight into that ext object and republished through
 * labelAttributeUpdateLiveData, and rotation changes also go out on labelRotationLivedData. The
 * destroy methods drop both references and release the threshold view.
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
import com.lanlatra.xlabel.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutLogoBinding;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;

public class LogoLabelInputLayout extends ScrollView implements ILabelInput<LogoLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * The binding is inflated during field initialisation, before the constructor body runs, so
     * the listeners attached in the constructor find their bound views.
     */
    private XlabelInputLayoutLogoBinding xlabelInputLayoutLogoBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_logo, this, true);

    /**
     * vm
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * 标签属性
     */
    private LabelAttributeBean<LogoLabelAttributeBean> labelAttributeBean;

    /**
     * 缩放模式数据实体
     */
    private List<ItemLabelAttributeBean<Integer>> zoomModeList;

    /**
     * 颜色模式数据实体
     */
    private List<ItemLabelAttributeBean<Integer>> colorModeList;

    /**
     * logo旋转角度数据实体
     */
    private List<ItemLabelAttributeBean<Integer>> rotationAngleList;

    /**
     * logo灰度阈值数据实体
     */
    private ItemLabelAttributeBean<Integer> grayscaleThreshold;

    public LogoLabelInputLayout(Context context) {
        super(context);
        initFunctionViewData();
        initFunctionViewListener();
    }

    //初始化功能组件所需要的数据
    private void initFunctionViewData() {
        // The option lists and the threshold item live as long as the view. initView re-marks them
        // in place each time rather than building new lists.
        zoomModeList = LabelFunctionViewData.getZoomModeList();
        colorModeList = LabelFunctionViewData.getColorModeList();
        rotationAngleList = LabelFunctionViewData.getRotationAngleList();
        // 128 is only the initial display value, and initView overwrites it with the label's grey
        // value.
        grayscaleThreshold = LabelFunctionViewData.getItemLabelAttributeBean("灰度阈值", 128);
    }

    //初始化功能组件监听器
    private void initFunctionViewListener() {

        xlabelInputLayoutLogoBinding.viewZoomMode.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                LogoLabelAttributeBean ext = LogoLabelInputLayout.this.labelAttributeBean.getExt();
                // Option value 1 turns tiling on and 2 turns it off. Any other value changes
                // nothing but is still published and logged.
                switch (data.getValue()) {
                    case 1:
                        ext.setTile(true);
                        break;
                    case 2:
                        ext.setTile(false);
                        break;
                }
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        xlabelInputLayoutLogoBinding.viewColorMode.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                LogoLabelAttributeBean ext = LogoLabelInputLayout.this.labelAttributeBean.getExt();
                // The option value is stored unchanged as the colour mode, which is the value
                // initView compares against when marking the selected item.
                ext.setColorMode(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        xlabelInputLayoutLogoBinding.viewRotationAngle.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                LogoLabelAttributeBean ext = LogoLabelInputLayout.this.labelAttributeBean.getExt();
                // The angle goes into both the logo ext and the outer label, so attribute
                // observers and rotation observers see the same value.
                ext.setRotationAngle(data.getValue());
                LogoLabelInputLayout.this.labelAttributeBean.setRotationAngle(data.getValue());
                sendUpdateDataNotice();
                drawingBoardViewModel.labelRotationLivedData.setValue(labelAttributeBean);
                printLog(data);
            }
        });

        xlabelInputLayoutLogoBinding.viewGrayThreshold.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                LogoLabelAttributeBean ext = LogoLabelInputLayout.this.labelAttributeBean.getExt();
                // The threshold item's value is stored as the grey value and published like the
                // other controls.
                ext.setGrayValue(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });
    }

    //判断属性是否存在
    private boolean attributeNotExists() {
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    //打印固定格式日志
    private static void printLog(ItemLabelAttributeBean data) {
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    @Override
    public View initView(LabelAttributeBean<LogoLabelAttributeBean> labelAttributeBean) {
        // Unlike the line panel, this method refuses to bind until a view model is set, so
        // initViewModel must be called before it.
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        LogoLabelAttributeBean ext = labelAttributeBean.getExt();
        // Zoom options 1 and 2 are marked from isTile. For example, when isTile is true, option 1
        // is selected and option 2 is cleared. Items with other values keep their old mark.
        zoomModeList.forEach(item -> {
            switch (item.getValue()) {
                case 1:
                    item.setSelect(ext.isTile());
                    break;
                case 2:
                    item.setSelect(!ext.isTile());
                    break;
            }
        });
        // Each item's mark is recomputed by comparing its value with the stored colour mode or
        // rotation angle, which overwrites marks left from a previously bound label.
        colorModeList.forEach(item -> item.setSelect(item.getValue() == ext.getColorMode()));
        rotationAngleList.forEach(item -> item.setSelect(item.getValue() == ext.getRotationAngle()));
        grayscaleThreshold.setValue(ext.getGrayValue());

        xlabelInputLayoutLogoBinding.viewZoomMode.setData(zoomModeList);
        xlabelInputLayoutLogoBinding.viewColorMode.setData(colorModeList);
        xlabelInputLayoutLogoBinding.viewRotationAngle.setData(rotationAngleList);
        xlabelInputLayoutLogoBinding.viewGrayThreshold.setData(grayscaleThreshold);

        return this;
    }

    /**
     * 发送标签属性改变通知
     */
    private void sendUpdateDataNotice() {
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        drawingBoardViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        XLabelLogUtil.d("onDestroyView");
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        // The threshold view is released in both destroy paths, and the other controls have no
        // release step here.
        xlabelInputLayoutLogoBinding.viewGrayThreshold.release();
    }

    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        xlabelInputLayoutLogoBinding.viewGrayThreshold.release();
    }
}
