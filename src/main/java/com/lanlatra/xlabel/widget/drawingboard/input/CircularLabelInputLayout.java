/*
 * A scrolling panel that edits a circular label's width, height, border width and fill mode.
 * initViewModel must come before initView, which stores the bean, loads its values into three
 * input widgets with their listeners detached, and then reattaches them. Each edit writes the
 * parsed number into the bean's ext object and posts the whole bean to the view model's
 * labelAttributeUpdateLiveData. The two fill buttons set the flag, reload the widgets and post the
 * same way. Both destroy methods drop the view model and bean and detach the listeners.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.CircularLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutCircularBinding;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;

public class CircularLabelInputLayout extends ScrollView implements View.OnClickListener, ILabelInput<CircularLabelAttributeBean, DrawingBoardViewModel> {

    String TAG = CircularLabelInputLayout.class.getSimpleName();
    private XlabelInputLayoutCircularBinding xlabelInputLayoutCircularBinding;
    private DrawingBoardViewModel drawingBoardViewModel;
    private LabelAttributeBean<CircularLabelAttributeBean> labelAttributeBean;

    /**
     * Only a code constructor exists; the binding is inflated before listeners are attached
     * because initListener reads it.
     */
    public CircularLabelInputLayout(Context context) {
        super(context);
        initLayout();
        initListener();
    }

    private void initListener() {
        // These two rows switch fill on and off; their listeners stay attached for the panel's
        // lifetime.
        xlabelInputLayoutCircularBinding.llLineS.setOnClickListener(this);
        xlabelInputLayoutCircularBinding.llLineD.setOnClickListener(this);
    }

    private void removeSeekBarListener() {
        xlabelInputLayoutCircularBinding.adLineWidth.removeListener();

        xlabelInputLayoutCircularBinding.adLineHeight.removeListener();

        xlabelInputLayoutCircularBinding.adLineLine.removeListener();
    }

    private void initSeekBarListener() {
        // Each listener parses the widget's text, and a string Float.parseFloat cannot read throws
        // NumberFormatException. A value equal to the stored one returns early, so re-entering
        // "2.0" over a width of 2.0 posts nothing.
        xlabelInputLayoutCircularBinding.adLineWidth.registerListener(s -> {
            if (labelAttributeBean != null) {
                CircularLabelAttributeBean ext = labelAttributeBean.getExt();
                float parseFloat = Float.parseFloat(s);
                if (parseFloat == ext.getCircularWidth()) {
                    return;
                }
                ext.setCircularWidth(parseFloat);
                sendUpdateDataNotice();
            }
        });

        // Same pattern for height: write the new value, then notify.
        xlabelInputLayoutCircularBinding.adLineHeight.registerListener(s -> {
            if (labelAttributeBean != null) {
                CircularLabelAttributeBean ext = labelAttributeBean.getExt();
                float parseFloat = Float.parseFloat(s);
                if (parseFloat == ext.getCircularHeight()) {
                    return;
                }
                ext.setCircularHeight(parseFloat);
                sendUpdateDataNotice();
            }
        });

        // Same pattern for border width.
        xlabelInputLayoutCircularBinding.adLineLine.registerListener(s -> {
            if (labelAttributeBean != null) {
                CircularLabelAttributeBean ext = labelAttributeBean.getExt();
                float parseFloat = Float.parseFloat(s);
                if (parseFloat == ext.getBorderWidth()) {
                    return;
                }
                ext.setBorderWidth(parseFloat);
                sendUpdateDataNotice();
            }
        });
    }

    private void initLayout() {
        // With attachToRoot set to true, the inflated layout becomes this ScrollView's child.
        xlabelInputLayoutCircularBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_circular, this, true);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until both the view model and a bean are set.
        if (drawingBoardViewModel != null && labelAttributeBean != null) {
            CircularLabelAttributeBean ext = labelAttributeBean.getExt();
            switch (v.getId()) {
                // ll_line_s sets fill to true and ll_line_d sets it to false; any other id changes
                // nothing but still refreshes and posts.
                case R.id.ll_line_s: {
                    ext.setFill(true);
                    break;
                }
                case R.id.ll_line_d: {
                    ext.setFill(false);
                    break;
                }
            }
            // Reloads the widgets from the bean before posting, so the panel shows the state just
            // sent.
            initView(labelAttributeBean);
            sendUpdateDataNotice();
        }
    }

    /**
     * Posts the same bean instance each time through LiveData.setValue, which must run on the main
     * thread.
     */
    private void sendUpdateDataNotice() {
        Log.d(TAG, "发送刷新通知");
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<CircularLabelAttributeBean> labelAttributeBean) {
        // When anything is missing, it logs, returns null and keeps the previously bound bean.
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeBean;
        CircularLabelAttributeBean ext = labelAttributeBean.getExt();

        // Listeners are detached while initData loads the values, so any callback those loads
        // raise cannot write back or post a notice.
        removeSeekBarListener();

        xlabelInputLayoutCircularBinding.adLineWidth.initData(String.valueOf(ext.getCircularWidth()));
        xlabelInputLayoutCircularBinding.adLineHeight.initData(String.valueOf(ext.getCircularHeight()));
        xlabelInputLayoutCircularBinding.adLineLine.initData(String.valueOf(ext.getBorderWidth()));

        initSeekBarListener();

        return this;
    }

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        // Must be set before initView, which returns null without it.
        this.drawingBoardViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        // After this, listener callbacks and clicks find a null bean and do nothing.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSeekBarListener();
    }

    @Override
    public void onDestroy() {
        // Repeats the onDestroyView cleanup; running both is harmless because each only clears
        // references and detaches listeners.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        removeSeekBarListener();
    }
}
