/*
 * Provides the picture-label attribute panel for the drawing board, a scrolling view that edits
 * the label's zoom mode, color mode, rotation angle, gray threshold and black/white inversion. The
 * constructor inflates the layout, builds the option data and registers one callback per control.
 * initViewModel must be called before initView, which stores the label attribute bean and marks
 * the stored options as selected. Each later user change writes into the bean's ext object and
 * posts the whole bean through the view model's LiveData. onDestroyView and onDestroy clear the
 * shared references, so callbacks that arrive afterwards return early.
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
import com.lanlatra.xlabel.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutPictureBinding;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;

public class PictureLabelInputLayout extends ScrollView implements ILabelInput<PictureLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * Binding of the inflated layout; it holds the five control views that the callbacks and
     * initView address.
     */
    private XlabelInputLayoutPictureBinding xlabelInputLayoutPictureBinding;

    /**
     * Label being edited; null until initView succeeds and again after either destroy method,
     * which is what attributeNotExists tests.
     */
    private LabelAttributeBean<PictureLabelAttributeBean> labelAttributeBean;
    /**
     * Set only by initViewModel; initView refuses to run while it is null.
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * 缩放模式
     */
    private List<ItemLabelAttributeBean<Integer>> zoomModeList;
    /**
     * 颜色模式
     */
    private List<ItemLabelAttributeBean<Integer>> colorModeList;
    /**
     * 旋转角度
     */
    private List<ItemLabelAttributeBean<Integer>> rotationAngleList;
    /**
     * 灰度阈值
     */
    private ItemLabelAttributeBean<Integer> grayscaleThreshold;
    /**
     * 黑白反显
     */
    private ItemLabelAttributeBean<Integer> blackAndWhiteInverted;

    /**
     * Callbacks registered here are live at once but do nothing until initView stores a label.
     */
    public PictureLabelInputLayout(Context context) {
        super(context);
        // attachToParent is true, so the inflated layout becomes this ScrollView's child and the
        // returned binding needs no further adding.
        xlabelInputLayoutPictureBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_picture, this, true);

        initFunctionViewData();

        initFunctionViewListener();
    }

    /**
     * 初始化数据
     */
    private void initFunctionViewData() {
        zoomModeList = LabelFunctionViewData.getZoomModeList();

        colorModeList = LabelFunctionViewData.getColorModeList();

        rotationAngleList = LabelFunctionViewData.getRotationAngleList();

        grayscaleThreshold = LabelFunctionViewData.getItemLabelAttributeBean("灰度阈值", 128);

        // Unlike the threshold item, this one carries normal and pressed icons and starts
        // unselected; initView overwrites the selection from the label.
        blackAndWhiteInverted = LabelFunctionViewData.getItemLabelAttributeBean("黑白反显", 5, R.drawable.icon_black_white_inverted, R.drawable.icon_black_white_inverted_pressed, false);
    }

    /**
     * 初始化监听
     */
    private void initFunctionViewListener() {
        // A value of 1 sets tile to true and 2 sets it to false; any other value leaves tile
        // unchanged but still sends the update notice.
        xlabelInputLayoutPictureBinding.viewZoomMode.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                PictureLabelAttributeBean pictureLabelAttributeBean = labelAttributeBean.getExt();
                switch (data.getValue()) {
                    case 1:
                        pictureLabelAttributeBean.setTile(true);
                        break;
                    case 2:
                        pictureLabelAttributeBean.setTile(false);
                        break;
                }
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        xlabelInputLayoutPictureBinding.viewColorMode.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                PictureLabelAttributeBean pictureLabelAttributeBean = labelAttributeBean.getExt();
                pictureLabelAttributeBean.setColorMode(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        // The angle is written both to the picture ext and to the outer label bean. The bean is
        // then posted twice: first as a general attribute update, then on the rotation LiveData.
        xlabelInputLayoutPictureBinding.viewRotationAngle.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                PictureLabelAttributeBean pictureLabelAttributeBean = labelAttributeBean.getExt();
                pictureLabelAttributeBean.setRotationAngle(data.getValue());

                labelAttributeBean.setRotationAngle(data.getValue());
                sendUpdateDataNotice();

                //旋转标签通知编辑区域更新标签
                drawingBoardViewModel.labelRotationLivedData.setValue(labelAttributeBean);
                printLog(data);
            }
        });

        xlabelInputLayoutPictureBinding.viewGrayThreshold.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                PictureLabelAttributeBean pictureLabelAttributeBean = labelAttributeBean.getExt();
                pictureLabelAttributeBean.setGrayValue(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        // Inversion is driven by the item's selected flag rather than its integer value.
        xlabelInputLayoutPictureBinding.viewBlackWhiteReverse.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                PictureLabelAttributeBean pictureLabelAttributeBean = labelAttributeBean.getExt();
                pictureLabelAttributeBean.setColorReverse(data.isSelect());
                sendUpdateDataNotice();
                printLog(data);
            }
        });
    }

    /**
     * 判断属性是否初始化了
     *
     * @return true表示未初始化，false表示初始化了
     */
    private boolean attributeNotExists() {
        // Both levels are checked because every callback dereferences getExt() straight after this
        // test.
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    /**
     * 输出日志
     */
    private static void printLog(ItemLabelAttributeBean data) {
        // The item is serialized with fastjson so that its full state appears in the debug log.
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    /**
     * Returns null without storing anything if the view model or the label's ext is missing.
     * Otherwise it syncs every option's selection from the ext and returns this view. For example,
     * a color mode of 2 leaves only the color item whose value is 2 selected.
     */
    @Override
    public View initView(LabelAttributeBean<PictureLabelAttributeBean> labelAttributeBean) {
        //检测是否传入了viewModel和标签属性
        if (null == drawingBoardViewModel || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        //初始化标签属性
        this.labelAttributeBean = labelAttributeBean;

        PictureLabelAttributeBean pictureLabelAttributeBean = labelAttributeBean.getExt();
        // Items 1 and 2 mirror tile and its negation, so exactly one of them is selected; items
        // with other values keep their previous flag.
        zoomModeList.forEach(pictureLabelZoomModeBean -> {
            switch (pictureLabelZoomModeBean.getValue()) {
                case 1:
                    pictureLabelZoomModeBean.setSelect(pictureLabelAttributeBean.isTile());
                    break;
                case 2:
                    pictureLabelZoomModeBean.setSelect(!pictureLabelAttributeBean.isTile());
                    break;
            }
        });

        colorModeList.forEach(pictureLabelColorModeBean -> {
            pictureLabelColorModeBean.setSelect(pictureLabelColorModeBean.getValue() == pictureLabelAttributeBean.getColorMode());
        });

        rotationAngleList.forEach(pictureLabelRotationAngleBean -> {
            pictureLabelRotationAngleBean.setSelect(pictureLabelRotationAngleBean.getValue() == pictureLabelAttributeBean.getRotationAngle());
        });

        // Replaces the 128 given at construction with the label's own gray value.
        grayscaleThreshold.setValue(pictureLabelAttributeBean.getGrayValue());
        blackAndWhiteInverted.setSelect(pictureLabelAttributeBean.isColorReverse());

        //设置数据
        xlabelInputLayoutPictureBinding.viewZoomMode.setData(zoomModeList);
        xlabelInputLayoutPictureBinding.viewColorMode.setData(colorModeList);
        xlabelInputLayoutPictureBinding.viewRotationAngle.setData(rotationAngleList);
        xlabelInputLayoutPictureBinding.viewGrayThreshold.setData(grayscaleThreshold);
        xlabelInputLayoutPictureBinding.viewBlackWhiteReverse.setData(blackAndWhiteInverted);

        return this;
    }

    /**
     * 通知更新标签属性
     */
    private void sendUpdateDataNotice() {
        // After destroy clears the view model, a late callback skips the notice instead of
        // failing.
        if (null != drawingBoardViewModel) {
            // LiveData.setValue must run on the main thread, which holds here because view
            // callbacks are invoked there.
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        this.drawingBoardViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        XLabelLogUtil.d("onDestroyView");
        // Clearing both references makes any later callback stop at attributeNotExists.
        this.drawingBoardViewModel = null;
        this.labelAttributeBean = null;
        // The gray threshold control is the only child view given an explicit release.
        this.xlabelInputLayoutPictureBinding.viewGrayThreshold.release();
    }

    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        // This performs the same cleanup as onDestroyView, so a lifecycle that calls both runs
        // release on the threshold view twice.
        this.drawingBoardViewModel = null;
        this.labelAttributeBean = null;
        this.xlabelInputLayoutPictureBinding.viewGrayThreshold.release();
    }
}
