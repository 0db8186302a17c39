/*
 * Edits a rectangle label's size, border width, corner radius and fill mode, writing each change
 * into the label's attribute bean and posting that bean to the drawing board view model.
 * initViewModel has to come before initView, because initView refuses to bind without a view
 * model. initView seeds the four input rows and attaches their listeners. Each listener parses the
 * row's text, skips values equal to the stored one, and publishes the updated bean. The two fill
 * rows flip the fill flag and re-run initView. onDestroyView and onDestroy drop both references
 * and detach the row listeners.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.RectangleLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutRectangleBinding;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;

public class RectangleLabelInputLayout extends ScrollView
        implements View.OnClickListener, ILabelInput<RectangleLabelAttributeBean, DrawingBoardViewModel> {

    String TAG = RectangleLabelInputLayout.class.getSimpleName();

    /**
     * Binding to the inflated rectangle layout, created in the constructor before initListener
     * uses it.
     */
    private XlabelInputLayoutRectangleBinding xlabelInputLayoutRectangleBinding;

    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * The bean being edited; listeners change its ext in place and send this same object to the
     * view model.
     */
    private LabelAttributeBean<RectangleLabelAttributeBean> labelAttributeBean;

    public RectangleLabelInputLayout(Context context) {
        super(context);
        initLayout();
        initListener();
    }

    private void initListener() {
        xlabelInputLayoutRectangleBinding.llLineS.setOnClickListener(this);
        xlabelInputLayoutRectangleBinding.llLineD.setOnClickListener(this);
    }

    /**
     * Detaches all four row listeners; initView calls this before seeding values and the destroy
     * callbacks call it on teardown.
     */
    private void removeSeekBarListener() {
        xlabelInputLayoutRectangleBinding.adLineWidth.removeListener();
        xlabelInputLayoutRectangleBinding.adLineHeigh.removeListener();
        xlabelInputLayoutRectangleBinding.adLineLine.removeListener();

        xlabelInputLayoutRectangleBinding.adLineRote.removeListener();
    }

    /**
     * Each listener parses the row text as a float and returns early when it equals the stored
     * field, so only real changes are published; a null bean makes the listener do nothing.
     */
    private void initSeekBarListener() {
        xlabelInputLayoutRectangleBinding.adLineWidth.registerListener(data->{
            if (labelAttributeBean != null) {
                RectangleLabelAttributeBean ext = labelAttributeBean.getExt();
                float d = Float.parseFloat(data);
                if (d == ext.getRectangleWidth()) {
                    return;
                }
                ext.setRectangleWidth(d);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutRectangleBinding.adLineHeigh.registerListener(data->{
            if (labelAttributeBean != null) {
                RectangleLabelAttributeBean ext = labelAttributeBean.getExt();
                float d = Float.parseFloat(data);
                if (d == ext.getRectangleHeight()) {
                    return;
                }
                ext.setRectangleHeight(d);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutRectangleBinding.adLineLine.registerListener(data->{
            if (labelAttributeBean != null) {
                RectangleLabelAttributeBean ext = labelAttributeBean.getExt();
                float d = Float.parseFloat(data);
                if (d == ext.getBorderWidth()) {
                    return;
                }
                ext.setBorderWidth(d);
                sendUpdateDataNotice();
            }
        });
        xlabelInputLayoutRectangleBinding.adLineRote.registerListener(data->{
            if (labelAttributeBean != null) {
                RectangleLabelAttributeBean ext = labelAttributeBean.getExt();
                float d = Float.parseFloat(data);
                if (d == ext.getDefaultRadius()) {
                    return;
                }
                ext.setDefaultRadius(d);
                sendUpdateDataNotice();
            }
        });
    }

    private void initLayout() {
        xlabelInputLayoutRectangleBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_input_layout_rectangle, this, true);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until both the view model and a bean are set. Any id other than the
        // two fill rows still re-runs initView and sends a notice.
        if (drawingBoardViewModel != null && labelAttributeBean != null) {
            RectangleLabelAttributeBean ext = labelAttributeBean.getExt();
            switch (v.getId()) {
                case R.id.ll_line_s:
                    ext.setFill(true);
                    break;

                case R.id.ll_line_d:
                    ext.setFill(false);
                    break;
            }
            // Re-runs initView so the rows reload from the bean and get a fresh set of listeners
            // before the change is published.
            initView(labelAttributeBean);
            sendUpdateDataNotice();
        }
    }

    /**
     * Posts the current bean through LiveData.setValue, which must be called on the main thread;
     * nothing is sent when no view model is attached.
     */
    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel!=null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData
                    .setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<RectangleLabelAttributeBean> labelAttributeBean) {
        // Returns null without keeping the bean when the view model, the bean or its ext is
        // missing, so a caller must check the result.
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        RectangleLabelAttributeBean data = labelAttributeBean.getExt();
        // Listeners are detached while the rows are seeded and attached again only afterwards, so
        // loading the stored values is not handled as user input.
        removeSeekBarListener();
        xlabelInputLayoutRectangleBinding.adLineWidth.initData(String.valueOf(data.getRectangleWidth()));
        xlabelInputLayoutRectangleBinding.adLineHeigh.initData(String.valueOf(data.getRectangleHeight()));
        xlabelInputLayoutRectangleBinding.adLineLine.initData(String.valueOf(data.getBorderWidth()));
        xlabelInputLayoutRectangleBinding.adLineRote.initData(String.valueOf(data.getDefaultRadius()));
        initSeekBarListener();
        return this;
    }

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        drawingBoardViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSeekBarListener();
    }

    @Override
    public void onDestroy() {
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSeekBarListener();
    }
}
