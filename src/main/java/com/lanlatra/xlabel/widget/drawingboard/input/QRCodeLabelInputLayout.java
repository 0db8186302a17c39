/*
 * Shows and edits the attributes of one QR code or DataMatrix label inside a scroll view. The
 * constructor builds one reusable item bean per row and wires each row's callback. initView binds
 * a label: refreshData copies the label's ext fields into the item beans, which are then pushed
 * into the row views. User edits write into that same ext object, and sendUpdateDataNotice
 * publishes the bean through the view model's LiveData, so initViewModel must be called for edits
 * to reach the drawing board. Host results from the barcode chooser, scanner and spreadsheet
 * binding return through setBarcodeType, setScanResult, refreshLabelExcelAttribute and
 * excelColumnBindingComplete.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutQrCodeBinding;
import com.lanlatra.xlabel.popup.ConfirmPopup;
import com.lanlatra.xlabel.popup.ConfirmPopupBuilder;
import com.lanlatra.xlabel.popup.SerialNumberSequenceDescriptionPopup;
import com.lanlatra.xlabel.popup.callback.ConfirmPopupCallBack;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;
import java.util.Objects;

/**
 * 二维码标签属性输入页面
 */
public class QRCodeLabelInputLayout extends ScrollView implements ILabelInput<QRCodeLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * Host callbacks for actions this view cannot do itself, such as opening activities, scanning
     * and reading spreadsheet data; it is null-checked before each use in the row callbacks.
     */
    private OnLabelAttributeClickListener onLabelAttributeClickListener;
    private XlabelInputLayoutQrCodeBinding xlabelInputLayoutQrCodeBinding;
    /**
     * The label being edited. It is null before the first initView and after onDestroyView, and
     * attributeNotExists guards most entry points against that.
     */
    private LabelAttributeBean<QRCodeLabelAttributeBean> labelAttributeBean;
    /**
     * Set only by initViewModel and cleared in onDestroyView; while it is null, edits are still
     * written into the label but nothing is published.
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    //选择条码
    private ItemLabelAttributeBean<String> barcodeTypeData;
    //数据类型
    private List<ItemLabelAttributeBean<Integer>> dataTypeList;
    //当前内容
    private ItemLabelAttributeBean<String> currentContentData;
    //起始值
    private ItemLabelAttributeBean<String> startingValueData;
    //变化值
    private ItemLabelAttributeBean<String> changeValueData;
    //变化值类型
    private List<ItemLabelAttributeBean<Integer>> transmutationTypeList;
    //打印流水号个数
    private ItemLabelAttributeBean<String> numberSerialNumbersData;
    //导入文件数据
    private ItemLabelAttributeBean<String> fileImportData;
    //选择文件列
    private ItemLabelAttributeBean<String> excelColumnName;
    //是否识别负号
    private ItemLabelAttributeBean<String> transmutationNegativeNumbers;

    /**
     * The layout is inflated with attach set to true, so the rows become children of this scroll
     * view. The rows get callbacks here but receive no data until initView is called.
     */
    public QRCodeLabelInputLayout(Context context, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        super(context, null);
        xlabelInputLayoutQrCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_qr_code, this, true);
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;

        initFunctionViewData();
        initFunctionViewListener();
    }

    /**
     * Each item bean is created once and reused for every label shown; refreshData overwrites its
     * value or selection on each initView rather than making new beans.
     */
    private void initFunctionViewData() {
        //选择条码
        barcodeTypeData = LabelFunctionViewData.getItemLabelAttributeBean("条码类型", "");
        //数据类型
        dataTypeList = LabelFunctionViewData.getDataTypeList();
        //当前内容
        currentContentData = LabelFunctionViewData.getItemLabelAttributeBean("当前内容", "");
        //起始值
        startingValueData = LabelFunctionViewData.getItemLabelAttributeBean("起始值", "");
        //变化值
        changeValueData = LabelFunctionViewData.getItemLabelAttributeBean("变化值", "");
        //变化值类型
        transmutationTypeList = LabelFunctionViewData.getTransmutationTypeList();
        //打印流水号个数
        numberSerialNumbersData = LabelFunctionViewData.getItemLabelAttributeBean("打印流水号个数", "");
        //导入文件数据
        fileImportData = LabelFunctionViewData.getItemLabelAttributeBean("文件导入", "", false);
        //选择文件列
        excelColumnName = LabelFunctionViewData.getItemLabelAttributeBean("当前列", "");
        //是否识别负号
        transmutationNegativeNumbers = LabelFunctionViewData.getItemLabelAttributeBean("是否识别负号", "", false);
    }

    /**
     * Most row callbacks follow one pattern: return early if no label is bound, write the new
     * value into the label's ext, publish the bean, then log the item.
     */
    private void initFunctionViewListener() {

        //选择条码
        xlabelInputLayoutQrCodeBinding.viewBarcodeType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                if (Objects.nonNull(onLabelAttributeClickListener)) {
                    try {
                        // Any exception thrown by the host while opening the chooser is logged and
                        // swallowed, so a failing chooser leaves the panel usable.
                        onLabelAttributeClickListener.startChooseBarcodeActivity(2);
                    } catch (Exception e) {
                        XLabelLogUtil.e(e.getMessage());
                    }
                }
                printLog(data);
            }
        });

        //数据类型
        xlabelInputLayoutQrCodeBinding.viewDataType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                QRCodeLabelAttributeBean labelBean = labelAttributeBean.getExt();
                // Value 3 is the data type that takes content from a bound spreadsheet column. It
                // is the only branch that reads spreadsheet rows here, and
                // excelColumnBindingComplete sets the same value.
                if (data.getValue() == 3) {
                    // When no column is bound yet, the type 3 layout is only previewed: the list
                    // and the binding show type 3, but ext keeps its old type and nothing is
                    // published. The stored type changes later, in excelColumnBindingComplete.
                    if (labelBean.getSelectExcelKeyPosition() < 0) {
                        //还未绑定
                        dataTypeList.forEach(bean -> bean.setSelect(bean.getValue() == 3));
                        xlabelInputLayoutQrCodeBinding.viewDataType.setData(dataTypeList);
                        xlabelInputLayoutQrCodeBinding.setInputDataType(3);
                        xlabelInputLayoutQrCodeBinding.executePendingBindings();
                        return;
                    } else {
                        //已经绑定列
                        try {
                            if (Objects.nonNull(onLabelAttributeClickListener)) {
                                List<List<String>> excelData = onLabelAttributeClickListener.getExcelData();
                                if (Objects.nonNull(excelData)) {
                                    // Row index comes from the host's current selection and column
                                    // index from the label's bound key. For example, row 2 and
                                    // column 1 give excelData.get(2).get(1). An index error is
                                    // caught and logged, which leaves the content unchanged while
                                    // the type still switches below.
                                    List<String> selectRowData = excelData.get(onLabelAttributeClickListener.getCurrentExcelDataSelectPosition());
                                    labelBean.setContent(selectRowData.get(labelBean.getSelectExcelKeyPosition()));
                                }
                            }
                        } catch (Exception e) {
                            XLabelLogUtil.e(e.getMessage());
                        }
                    }
                }
                // After the type is stored, initView rebuilds every row from ext, so the list
                // selection is re-derived from the stored type rather than from the tapped item.
                labelBean.setInputDataType(data.getValue());
                xlabelInputLayoutQrCodeBinding.setInputDataType(data.getValue());
                xlabelInputLayoutQrCodeBinding.executePendingBindings();
                initView(labelAttributeBean);
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        //当前内容
        xlabelInputLayoutQrCodeBinding.viewCurrentContent.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // Text is not written at once; it is debounced through the handler so only the
                // last edit within 500 ms updates the label.
                sendHandlerMessage(EDIT_CONTENT, data.getValue());
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                // The scanner result comes back through setScanResult, which overwrites the
                // content and redraws the panel.
                if (Objects.nonNull(onLabelAttributeClickListener)) {
                    onLabelAttributeClickListener.onScan();
                }
            }
        });

        //起始值
        xlabelInputLayoutQrCodeBinding.viewStartingValue.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // Goes through the same debounce as the current content row. The handler writes to
                // the same content field, because the starting value and the current content are
                // one value.
                sendHandlerMessage(EDIT_STARTING_VALUE_TEXT, data.getValue());
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                if (Objects.nonNull(onLabelAttributeClickListener)) {
                    onLabelAttributeClickListener.onScan();
                }
            }
        });

        //变化值
        xlabelInputLayoutQrCodeBinding.viewChangeValue.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                // Stored as the raw string from the row, with no parsing or range check here.
                labelAttributeBean.getExt().setIncrementalValue(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        //变化值类型
        xlabelInputLayoutQrCodeBinding.viewChangeValueType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                // The selected integer is stored as a string. refreshData parses it back with
                // Integer.valueOf, so the stored text must stay numeric.
                labelAttributeBean.getExt().setTransmutationType(String.valueOf(data.getValue()));
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        //打印流水号个数
        xlabelInputLayoutQrCodeBinding.viewNumberSerialNumbers.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                labelAttributeBean.getExt().setTransmutationCount(String.valueOf(data.getValue()));
                sendUpdateDataNotice();
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                // Only opens an explanatory popup; no label state changes.
                new XPopup.Builder(getContext())
                        .asCustom(new SerialNumberSequenceDescriptionPopup(getContext()))
                        .show();
            }
        });

        //导入文件数据
        xlabelInputLayoutQrCodeBinding.viewFileImport.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                if (Objects.nonNull(onLabelAttributeClickListener)) {
                    // Only the toggle is forwarded to the host; ext is not touched here. The host
                    // reports the resulting state through refreshLabelExcelAttribute, which sets
                    // showExcelKeyName.
                    onLabelAttributeClickListener.showFileColumnName(data.isSelect());
                }
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                if (Objects.nonNull(onLabelAttributeClickListener)) {
                    onLabelAttributeClickListener.startFileImportActivity();
                }
            }
        });

        //选择文件列
        xlabelInputLayoutQrCodeBinding.viewExcelColumnName.setCallback(new IViewCallback() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean data) {
                if (attributeNotExists()) {
                    return;
                }
                if (Objects.nonNull(onLabelAttributeClickListener)) {
                    // Passes the currently bound column position so the host can start its column
                    // picker from it.
                    onLabelAttributeClickListener.onChangeLabelBindExcelColumn(
                            labelAttributeBean.getExt().getSelectExcelKeyPosition());
                }
            }
        });

        //是否识别负号
        xlabelInputLayoutQrCodeBinding.viewNegativeNumberRecognition.setCallback(new IViewCallback() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean data) {
                if (attributeNotExists()) {
                    return;
                }
                // Turning recognition on needs confirmation in a popup before ext changes, while
                // turning it off is stored and published immediately.
                if (data.isSelect()) {
                    showNegativeNumberRecognitionTipPopup();
                } else {
                    labelAttributeBean.getExt().setTransmutationNegativeNumbers(false);
                    sendUpdateDataNotice();
                    printLog(data);
                }
            }
        });
    }

    /**
     * Publishes the same bean instance that was edited, not a copy. LiveData.setValue must run on
     * the main thread, which holds for the UI callbacks and the handler built on the main looper.
     */
    private void sendUpdateDataNotice() {
        if (Objects.nonNull(drawingBoardViewModel) && Objects.nonNull(labelAttributeBean)) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    /**
     * 如果对象不存在,返回true
     */
    private boolean attributeNotExists() {
        // True when no label is bound or the bound label has no ext; callers treat that as nothing
        // to edit.
        return (Objects.isNull(labelAttributeBean) || Objects.isNull(labelAttributeBean.getExt()));
    }

    private static void printLog(ItemLabelAttributeBean data) {
        // Serialises the whole item bean to JSON for the debug log.
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    @Override
    public View initView(LabelAttributeBean<QRCodeLabelAttributeBean> labelAttributeBean) {
        // Returns null instead of this when the label is unusable, so callers must handle a null
        // view.
        if (Objects.isNull(labelAttributeBean) || Objects.isNull(labelAttributeBean.getExt())) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        // When a label with a different operation id is bound, pending debounced edits are
        // dropped. This stops a delayed edit typed for the previous label from being written into
        // the new one.
        if (this.labelAttributeBean != null && this.labelAttributeBean.getOperationId() != labelAttributeBean.getOperationId() && null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        this.labelAttributeBean = labelAttributeBean;
        QRCodeLabelAttributeBean ext = labelAttributeBean.getExt();
        // The input data type is set on the binding first and pending bindings are executed, so
        // row visibility matches the type before the rows receive data.
        xlabelInputLayoutQrCodeBinding.setInputDataType(ext.getInputDataType());
        xlabelInputLayoutQrCodeBinding.executePendingBindings();
        refreshData(ext);

        xlabelInputLayoutQrCodeBinding.viewBarcodeType.setData(barcodeTypeData);
        xlabelInputLayoutQrCodeBinding.viewDataType.setData(dataTypeList);
        xlabelInputLayoutQrCodeBinding.viewCurrentContent.setData(currentContentData);
        xlabelInputLayoutQrCodeBinding.viewStartingValue.setData(startingValueData);
        xlabelInputLayoutQrCodeBinding.viewChangeValue.setData(changeValueData);
        xlabelInputLayoutQrCodeBinding.viewChangeValueType.setData(transmutationTypeList);
        xlabelInputLayoutQrCodeBinding.viewNumberSerialNumbers.setData(numberSerialNumbersData);
        xlabelInputLayoutQrCodeBinding.viewFileImport.setData(fileImportData);
        xlabelInputLayoutQrCodeBinding.viewExcelColumnName.setData(excelColumnName);
        xlabelInputLayoutQrCodeBinding.viewNegativeNumberRecognition.setData(transmutationNegativeNumbers);
        // Every row is re-pushed on each call, including rows the current data type hides.
        return this;
    }

    private void refreshData(QRCodeLabelAttributeBean qrCodeLabelAttributeBean) {
        // A codeType of 1 shows the DataMatrix name; any other value, including 0, shows the
        // QRCode name.
        String codeType =
                (qrCodeLabelAttributeBean.getCodeType() == 1 ?
                        getResources().getString(R.string.DataMatrix) :
                        getResources().getString(R.string.QRCode));
        barcodeTypeData.setValue(codeType);
        dataTypeList.forEach(bean ->
                bean.setSelect(bean.getValue() == qrCodeLabelAttributeBean.getInputDataType()));

        currentContentData.setValue(qrCodeLabelAttributeBean.getContent());
        // Both rows show the single content field, and the handler keeps them mirrored when either
        // one is edited.
        startingValueData.setValue(qrCodeLabelAttributeBean.getContent());
        changeValueData.setValue(qrCodeLabelAttributeBean.getIncrementalValue());

        transmutationTypeList.forEach(bean ->
                bean.setSelect(bean.getValue() == Integer.valueOf(qrCodeLabelAttributeBean.getTransmutationType())));

        numberSerialNumbersData.setValue(qrCodeLabelAttributeBean.getTransmutationCount());
        fileImportData.setSelect(qrCodeLabelAttributeBean.isShowExcelKeyName());
        if (Objects.nonNull(onLabelAttributeClickListener)) {
            // The file name comes from the host, not from the label; without a listener the row
            // keeps whatever name it showed before.
            fileImportData.setValue(onLabelAttributeClickListener.getExcelFileName());
        }
        excelColumnName.setValue(qrCodeLabelAttributeBean.getExcelKeyName());
        transmutationNegativeNumbers.setSelect(qrCodeLabelAttributeBean.isTransmutationNegativeNumbers());
    }

    private void showNegativeNumberRecognitionTipPopup() {
        // Back press and outside taps are disabled, so the popup closes only through one of its
        // two buttons.
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ConfirmPopup(getContext(), new ConfirmPopupCallBack() {
                    @Override
                    public void onLeftClick() {
                        // Cancel only resets the toggle in the view; ext was never changed, so
                        // nothing is published.
                        transmutationNegativeNumbers.setSelect(false);
                        xlabelInputLayoutQrCodeBinding.viewNegativeNumberRecognition.setData(transmutationNegativeNumbers);
                    }

                    @Override
                    public void onRightClick() {
                        // Confirm is the only path that stores true, after which the bean is
                        // published.
                        labelAttributeBean.getExt().setTransmutationNegativeNumbers(true);
                        sendUpdateDataNotice();
                    }
                }, new ConfirmPopupBuilder.Builder()
                        .setContentText(getContext().getString(R.string.transmutation_negative_numbers_tip))
                        .build()))
                .show();
    }


    /**
     * Message codes for the debounce handler. They also serve as the keys for removeMessages, so
     * each row's pending edit is replaced independently.
     */
    private final int EDIT_CONTENT = 1;
    private final int EDIT_STARTING_VALUE_TEXT = 2;
    /**
     * Bound to the looper of the thread that constructs the view, normally the main thread, so
     * handleMessage can touch views and LiveData.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (attributeNotExists()) {
                return;
            }
            QRCodeLabelAttributeBean ext = labelAttributeBean.getExt();
            int what = msg.what;
            String text = String.valueOf(msg.obj);
            switch (what) {
                case EDIT_CONTENT:  //当前内容编辑, 同步到起始值
                    // An edit equal to the stored content is ignored, which avoids a redundant
                    // publish and stops the two mirrored rows from echoing the same text back and
                    // forth.
                    if (!TextUtils.equals(ext.getContent(), text)) {
                        ext.setContent(text);
                        // Only the other row is refreshed, because the edited row already shows
                        // the new text.
                        startingValueData.setValue(text);
                        xlabelInputLayoutQrCodeBinding.viewStartingValue.setData(startingValueData);
                        sendUpdateDataNotice();
                    }
                    break;
                case EDIT_STARTING_VALUE_TEXT:  //起始值编辑, 同步到当前内容
                    if (!TextUtils.equals(ext.getContent(), text)) {
                        ext.setContent(text);
                        currentContentData.setValue(text);
                        xlabelInputLayoutQrCodeBinding.viewCurrentContent.setData(currentContentData);
                        sendUpdateDataNotice();
                    }
                    break;
            }
        }
    };

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        drawingBoardViewModel = viewModel;
    }

    /**
     * Clears pending edits and references but keeps the handler, so the view can be bound again
     * with initViewModel and initView.
     */
    @Override
    public void onDestroyView() {
        XLabelLogUtil.d("onDestroyView");
        if (Objects.nonNull(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
        }
        labelAttributeBean = null;
        drawingBoardViewModel = null;
    }

    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        // After this the handler is null, and sendHandlerMessage silently drops any further text
        // edits.
        if (Objects.nonNull(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    public LabelAttributeBean<QRCodeLabelAttributeBean> getLabelAttributeBean() {
        return labelAttributeBean;
    }

    @Override
    public void refreshLabelExcelAttribute(ExcelBindChangeEvent excelBindChangeEvent) {
        // There is no null guard here, so a label must already be bound by initView before this is
        // called.
        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = labelAttributeBean.getExt();
        qrCodeLabelAttributeBean.setShowExcelKeyName(excelBindChangeEvent.isShowExcelKeyName());
        qrCodeLabelAttributeBean.setSelectExcelKeyPosition(excelBindChangeEvent.getSelectKeyPosition());
        qrCodeLabelAttributeBean.setExcelKeyName(excelBindChangeEvent.getSelectKeyName());

        // If the label reads from the spreadsheet, its content is re-read from the event's current
        // row and new column, for example row 0 and column 2 giving excelData.get(0).get(2). A
        // failure is logged and the old content kept.
        if (qrCodeLabelAttributeBean.getInputDataType() == 3) {
            try {
                List<List<String>> excelData = excelBindChangeEvent.getExcelData();
                List<String> listString = excelData.get(excelBindChangeEvent.getCurrentExcelDataSelectPosition());
                qrCodeLabelAttributeBean.setContent(listString.get(excelBindChangeEvent.getSelectKeyPosition()));
            } catch (Exception e) {
                XLabelLogUtil.e(e.getMessage());
            }
        }

        // Redraws every row from the updated ext. The change is not published here;
        // excelColumnBindingComplete publishes it.
        initView(labelAttributeBean);
    }

    @Override
    public void excelColumnBindingComplete() {
        if (attributeNotExists()) {
            return;
        }
        // Commits data type 3, which the data-type row only previewed while no column was bound.
        labelAttributeBean.getExt().setInputDataType(3);
        sendUpdateDataNotice();
    }

    /**
     * 设置条码类型
     */
    @Override
    public void setBarcodeType(int value, String name, int type) {
        if (attributeNotExists()) {
            return;
        }

        // Only value is stored; refreshData maps a stored 1 to the DataMatrix name when initView
        // runs below.
        labelAttributeBean.getExt().setCodeType(value);
        sendUpdateDataNotice();
        initView(labelAttributeBean);
    }

    @Override
    public void setScanResult(String scanResult, int scanResultType) {
        if (attributeNotExists()) {
            return;
        }
        // Replaces the content directly, bypassing the debounce, and initView then shows it in
        // both the current content and starting value rows.
        labelAttributeBean.getExt().setContent(scanResult);
        sendUpdateDataNotice();
        initView(labelAttributeBean);
    }

    private void sendHandlerMessage(int editEventType, String text) {
        if (Objects.nonNull(mHandler)) {
            // Removing the pending message with the same code makes this a debounce. Typing "a",
            // "ab" and "abc" 100 ms apart leaves one message carrying "abc", handled 500 ms after
            // the last keystroke.
            mHandler.removeMessages(editEventType);
            Message message = Message.obtain();
            message.what = editEventType;
            message.obj = text;
            mHandler.sendMessageDelayed(message, 500);
        }
    }

}
