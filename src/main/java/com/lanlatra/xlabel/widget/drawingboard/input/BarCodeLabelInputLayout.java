/*
 * Shows and edits the attributes of one barcode label in a scrolling form. The constructor
 * inflates the bound layout, builds one reusable item bean per row and attaches a callback to each
 * row view. initView stores the label, copies its ext values into those beans through refreshData
 * and hands them to the row views. Each callback writes one ext field and posts the whole label to
 * the view model's LiveData. Content edits are debounced through a Handler, and the current
 * content and starting value rows both edit the same ext content. Callbacks do nothing until
 * initView has run, and nothing is posted until initViewModel has supplied the view model.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutBarCodeBinding;
import com.lanlatra.xlabel.popup.ConfirmPopup;
import com.lanlatra.xlabel.popup.ConfirmPopupBuilder;
import com.lanlatra.xlabel.popup.SerialNumberSequenceDescriptionPopup;
import com.lanlatra.xlabel.popup.callback.ConfirmPopupCallBack;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;

public class BarCodeLabelInputLayout extends ScrollView implements ILabelInput<BarCodeLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * The label being edited. It is null before the first initView and after onDestroyView, which
     * is the state attributeNotExists checks for.
     */
    LabelAttributeBean<BarCodeLabelAttributeBean> labelAttributeBean;
    /**
     * Inflated and attached to this view in the constructor, so every row view exists before any
     * callback is registered on it.
     */
    private XlabelInputLayoutBarCodeBinding xlabelInputLayoutBarCodeBinding;
    private OnLabelAttributeClickListener onLabelAttributeClickListener;
    /**
     * Maps barcode type codes to display names. refreshData falls back to the name stored on ext
     * when a code has no entry.
     */
    private SparseArray<String> barcodeTypeMapping;

    /**
     * The row beans below are created once and reused for every label. refreshData overwrites
     * their value and selection on each initView, so the rows always show the label passed in
     * last.
     */
    private ItemLabelAttributeBean<String> barcodeType;
    private List<ItemLabelAttributeBean<Integer>> dataTypeList;
    private ItemLabelAttributeBean<String> currentContentData;
    private ItemLabelAttributeBean<String> typefaceData;
    private ItemLabelAttributeBean<String> fontSizeData;
    private List<ItemLabelAttributeBean<Integer>> textPositionList;
    private List<ItemLabelAttributeBean<Integer>> alignmentList;
    private ItemLabelAttributeBean<String> startingValueData;
    private ItemLabelAttributeBean<String> changeValueData;
    private List<ItemLabelAttributeBean<Integer>> transmutationTypeList;
    private ItemLabelAttributeBean<String> numberSerialNumbersData;
    private ItemLabelAttributeBean<String> fileImportData;
    private ItemLabelAttributeBean<String> excelColumnName;
    private ItemLabelAttributeBean<String> transmutationNegativeNumbers;

    /**
     * Resolves a font type number to the display name shown in the typeface row.
     */
    private FontDataManager fontDataManager = new FontDataManager();

    // Applies debounced text edits to the label content
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message is read when it is delivered, not when it is posted, so it is dropped if
            // the label has been cleared in the meantime.
            if (attributeNotExists()) return;
            BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
            int what = msg.what;
            String content = String.valueOf(msg.obj);
            switch (what) {
                case EDIT_CONTENT:
                    // Both text rows write ext content, so each edit also refreshes the other row
                    // to keep them in step. The equality check skips a post when the text did not
                    // change.
                    if (!TextUtils.equals(ext.getContent(), content)) {
                        ext.setContent(content);
                        startingValueData.setValue(content);
                        xlabelInputLayoutBarCodeBinding.viewStartingValue.setData(startingValueData);
                        // Passes false, unlike every other edit, which passes true through the
                        // no-argument overload. The flag is stored on ext for whatever consumes
                        // the LiveData.
                        sendUpdateDataNotice(false);
                    }
                    break;
                // Mirror of the case above: a starting value edit also updates the current content
                // row.
                case EDIT_STARTING_VALUE_TEXT:
                    if (!TextUtils.equals(ext.getContent(), content)) {
                        ext.setContent(content);
                        currentContentData.setValue(content);
                        xlabelInputLayoutBarCodeBinding.viewCurrentContent.setData(currentContentData);
                        sendUpdateDataNotice(false);
                    }
                    break;
            }
        }
    };

    /**
     * Builds the row beans with their titles and default values, for example a font size of "1"
     * until refreshData replaces it with the label's rounded size.
     */
    private void initFunctionViewData() {
        barcodeType = LabelFunctionViewData.getItemLabelAttributeBean("条码类型", "");
        dataTypeList = LabelFunctionViewData.getDataTypeList();
        currentContentData = LabelFunctionViewData.getItemLabelAttributeBean("当前内容", "");
        typefaceData = LabelFunctionViewData.getItemLabelAttributeBean("字体", "");
        fontSizeData = LabelFunctionViewData.getItemLabelAttributeBean("字号", "1");
        textPositionList = LabelFunctionViewData.getTextPositionList();
        alignmentList = LabelFunctionViewData.getBarcodesAlignmentList();
        startingValueData = LabelFunctionViewData.getItemLabelAttributeBean("起始值", "");
        changeValueData = LabelFunctionViewData.getItemLabelAttributeBean("变化值", "");
        transmutationTypeList = LabelFunctionViewData.getTransmutationTypeList();
        numberSerialNumbersData = LabelFunctionViewData.getItemLabelAttributeBean("打印流水号个数", "");
        fileImportData = LabelFunctionViewData.getItemLabelAttributeBean("文件导入", "", false);
        excelColumnName = LabelFunctionViewData.getItemLabelAttributeBean("当前列", "");
        transmutationNegativeNumbers = LabelFunctionViewData.getItemLabelAttributeBean("是否识别负号", "", false);
    }

    /**
     * Registers one callback per row. A typical callback checks that a label is loaded, writes one
     * ext field, posts the label and logs the row bean.
     */
    private void initFunctionViewListener() {
        xlabelInputLayoutBarCodeBinding.viewBarcodeType.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // Passes request code 1. The chosen type comes back through setBarcodeType.
                if (onLabelAttributeClickListener != null)
                    onLabelAttributeClickListener.startChooseBarcodeActivity(1);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewDataType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                // Data type 3 is the type whose content is read from bound spreadsheet data.
                if (data.getValue() == 3) {
                    // With no column bound yet, only the UI is switched to type 3. Ext keeps its
                    // old input type and nothing is posted; excelColumnBindingComplete sets type 3
                    // on ext once a column has been bound.
                    if (ext.getSelectExcelKeyPosition() < 0) {
                        dataTypeList.forEach(bean -> bean.setSelect(bean.getValue() == 3));
                        xlabelInputLayoutBarCodeBinding.viewDataType.setData(dataTypeList);
                        xlabelInputLayoutBarCodeBinding.setInputDataType(3);
                        xlabelInputLayoutBarCodeBinding.executePendingBindings();
                        return;
                    }
                    // Content is read as excelData[row][column]. For example, row 2 and column 1
                    // give the second cell of the third row. An index or null error is logged and
                    // leaves the content unchanged, while the input type still switches below.
                    try {
                        if (onLabelAttributeClickListener != null) {
                            List<List<String>> excelData = onLabelAttributeClickListener.getExcelData();
                            if (excelData != null) {
                                int currentSelectPosition = onLabelAttributeClickListener.getCurrentExcelDataSelectPosition();
                                ext.setContent(excelData.get(currentSelectPosition).get(ext.getSelectExcelKeyPosition()));
                            }
                        }
                    } catch (Exception e) {
                        XLabelLogUtil.e(e.getMessage());
                    }
                }
                // The binding is flushed before initView so that anything bound to the input type
                // is updated before the rows are refilled.
                ext.setInputDataType(data.getValue());
                xlabelInputLayoutBarCodeBinding.setInputDataType(data.getValue());
                xlabelInputLayoutBarCodeBinding.executePendingBindings();
                // Re-running initView refills every row, so a content taken from the spreadsheet
                // shows up in both text rows.
                initView(labelAttributeBean);
                sendUpdateDataNotice();
                printLog(data);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewCurrentContent.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // Debounced: only the last edit within 500 ms reaches ext.
                sendHandlerMessage(EDIT_CONTENT, data.getValue());
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                if (onLabelAttributeClickListener != null)
                    onLabelAttributeClickListener.onScan();
            }
        });
        xlabelInputLayoutBarCodeBinding.viewTypeface.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                if (onLabelAttributeClickListener != null) {
                    BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                    // Passes the current font so the chooser knows it. The choice returns through
                    // setFontType.
                    onLabelAttributeClickListener.startFontManagementActivity(ext.getFontType());
                }
                printLog(data);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewFontSize.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                // The row value must be numeric text, for example "12" gives 12.0f. An unchanged
                // size returns without posting.
                float textSize = Float.valueOf(data.getValue());
                if (ext.getTextSize() == textSize) {
                    return;
                }
                ext.setTextSize(textSize);
                sendUpdateDataNotice();
                printLog(data);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewTextPosition.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                // The selected option's integer is stored as is; refreshData selects the option
                // whose value matches it.
                ext.setShowText(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewAlignment.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setAlign(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewStartingValue.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                sendHandlerMessage(EDIT_STARTING_VALUE_TEXT, data.getValue());
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                if (onLabelAttributeClickListener != null)
                    onLabelAttributeClickListener.onScan();
            }
        });
        xlabelInputLayoutBarCodeBinding.viewChangeValue.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setTransmutationValue(data.getValue());
                sendUpdateDataNotice();
                printLog(data);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewChangeValueType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                // The type is stored as text; refreshData parses it back with Integer.valueOf to
                // select the matching option.
                ext.setTransmutationType(String.valueOf(data.getValue()));
                sendUpdateDataNotice();
                printLog(data);
            }
        });
        xlabelInputLayoutBarCodeBinding.viewNumberSerialNumbers.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
                // Stores the count text from the row; refreshData shows it again unchanged.
                ext.setTransmutationCount(String.valueOf(data.getValue()));

                sendUpdateDataNotice();
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                // The extra button only opens a description popup and changes no label data.
                new XPopup.Builder(getContext()).asCustom(new SerialNumberSequenceDescriptionPopup(getContext())).show();
            }
        });
        xlabelInputLayoutBarCodeBinding.viewFileImport.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) {
                    return;
                }
                if (onLabelAttributeClickListener != null) {
                    // Only tells the listener whether to show the column name. The ext flag
                    // changes later through refreshLabelExcelAttribute.
                    onLabelAttributeClickListener.showFileColumnName(data.isSelect());
                }
                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                if (onLabelAttributeClickListener != null) {
                    // The import result reaches this view through refreshLabelExcelAttribute.
                    onLabelAttributeClickListener.startFileImportActivity();
                }
            }
        });
        xlabelInputLayoutBarCodeBinding.viewExcelColumnName.setCallback(new IViewCallback() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean data) {
                if (attributeNotExists()) return;
                if (onLabelAttributeClickListener != null)
                    onLabelAttributeClickListener.onChangeLabelBindExcelColumn(labelAttributeBean.getExt().getSelectExcelKeyPosition());
            }
        });
        xlabelInputLayoutBarCodeBinding.viewNegativeNumberRecognition.setCallback(new IViewCallback() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean data) {
                if (attributeNotExists()) return;
                // Turning the option on only opens a confirmation; ext changes in onRightClick.
                // Turning it off applies and posts at once.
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
     * True when no label is loaded or the label has no barcode ext. Most callbacks and setters
     * return early on it.
     */
    private boolean attributeNotExists() {
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    /**
     * Logs the row bean serialized to JSON.
     */
    private static void printLog(ItemLabelAttributeBean data) {
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    /**
     * Every non-debounced edit posts with toastIntercept set to true.
     */
    private void sendUpdateDataNotice() {
        sendUpdateDataNotice(true);
    }

    /**
     * Does nothing without a view model, so edits made before initViewModel or after onDestroyView
     * change only ext. LiveData.setValue requires the main thread, which the Handler and view
     * callbacks run on here.
     */
    private void sendUpdateDataNotice(boolean toastIntercept) {
        if (drawingBoardViewModel != null) {
            if (labelAttributeBean != null && labelAttributeBean.getExt() != null) {
                labelAttributeBean.getExt().setToastIntercept(toastIntercept);
            }
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    /**
     * Message codes. They are also the key for removeMessages, so the two text rows debounce
     * independently.
     */
    private final int EDIT_CONTENT = 1;
    private final int EDIT_STARTING_VALUE_TEXT = 2;

    @Override
    public View initView(LabelAttributeBean<BarCodeLabelAttributeBean> labelAttributeBean) {
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        // Switching to a label with a different operation id drops pending debounced edits, which
        // would otherwise be written into the new label. Reloading the same label keeps them.
        if (this.labelAttributeBean != null && this.labelAttributeBean.getOperationId() != labelAttributeBean.getOperationId() && null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        this.labelAttributeBean = labelAttributeBean;
        BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();

        //数据类型
        xlabelInputLayoutBarCodeBinding.setInputDataType(ext.getInputDataType());
        // Applies the input type to the layout immediately instead of on the next frame.
        xlabelInputLayoutBarCodeBinding.executePendingBindings();
        // Beans are refreshed before setData so that each row receives current values.
        refreshData(ext);
        //条码类型
        xlabelInputLayoutBarCodeBinding.viewBarcodeType.setData(barcodeType);
        //数据类型
        xlabelInputLayoutBarCodeBinding.viewDataType.setData(dataTypeList);
        //当前内容
        xlabelInputLayoutBarCodeBinding.viewCurrentContent.setData(currentContentData);
        //字体
        xlabelInputLayoutBarCodeBinding.viewTypeface.setData(typefaceData);
        //字号
        xlabelInputLayoutBarCodeBinding.viewFontSize.setData(fontSizeData);
        //文字位置
        xlabelInputLayoutBarCodeBinding.viewTextPosition.setData(textPositionList);
        //对齐方式
        xlabelInputLayoutBarCodeBinding.viewAlignment.setData(alignmentList);
        //起始值
        xlabelInputLayoutBarCodeBinding.viewStartingValue.setData(startingValueData);
        //变化值
        xlabelInputLayoutBarCodeBinding.viewChangeValue.setData(changeValueData);
        //变换类型
        xlabelInputLayoutBarCodeBinding.viewChangeValueType.setData(transmutationTypeList);
        //打印流水号个数
        xlabelInputLayoutBarCodeBinding.viewNumberSerialNumbers.setData(numberSerialNumbersData);
        //文件导入
        xlabelInputLayoutBarCodeBinding.viewFileImport.setData(fileImportData);
        xlabelInputLayoutBarCodeBinding.viewExcelColumnName.setData(excelColumnName);
        //是否识别负号
        xlabelInputLayoutBarCodeBinding.viewNegativeNumberRecognition.setData(transmutationNegativeNumbers);
        // The returned view is this ScrollView itself.
        return this;
    }

    /**
     * Copies every ext field into its row bean without touching the views. initView pushes the
     * beans afterwards.
     */
    private void refreshData(BarCodeLabelAttributeBean barCodeLabelAttributeBean) {
        // Uses the mapped name for the type code and falls back to ext's stored barcode name when
        // the mapping has no entry.
        barcodeType.setValue(barcodeTypeMapping.get(barCodeLabelAttributeBean.getBarcodeType(), barCodeLabelAttributeBean.getBarcodeName()));
        dataTypeList.forEach(bean -> bean.setSelect(bean.getValue() == barCodeLabelAttributeBean.getInputDataType()));
        currentContentData.setValue(barCodeLabelAttributeBean.getContent());
        typefaceData.setValue(fontDataManager.getFontName(getContext(), barCodeLabelAttributeBean.getFontType()));
        // The size is rounded for display, for example 11.6 shows as "12". Editing writes the
        // parsed float back.
        fontSizeData.setValue(String.valueOf(Math.round(barCodeLabelAttributeBean.getTextSize())));
        textPositionList.forEach(bean -> bean.setSelect(bean.getValue() == barCodeLabelAttributeBean.getShowText()));
        alignmentList.forEach(bean -> bean.setSelect(bean.getValue() == barCodeLabelAttributeBean.getAlign()));
        startingValueData.setValue(barCodeLabelAttributeBean.getContent());
        changeValueData.setValue(barCodeLabelAttributeBean.getTransmutationValue());
        // Parses the stored type text on every refresh, so it must hold an integer.
        transmutationTypeList.forEach(bean -> bean.setSelect(bean.getValue() == Integer.valueOf(barCodeLabelAttributeBean.getTransmutationType())));
        numberSerialNumbersData.setValue(barCodeLabelAttributeBean.getTransmutationCount());
        fileImportData.setSelect(barCodeLabelAttributeBean.isShowExcelKeyName());
        // Without a listener, the file name keeps whatever value it had before.
        if (onLabelAttributeClickListener != null) {
            fileImportData.setValue(onLabelAttributeClickListener.getExcelFileName());
        }
        excelColumnName.setValue(barCodeLabelAttributeBean.getExcelKeyName());
        transmutationNegativeNumbers.setSelect(barCodeLabelAttributeBean.isTransmutationNegativeNumbers());
    }

    /**
     * The popup cannot be dismissed by back or an outside touch, so one of the two buttons always
     * decides. Left resets the switch row without touching ext, and right enables the option on
     * ext and posts.
     */
    private void showNegativeNumberRecognitionTipPopup() {
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ConfirmPopup(getContext(), new ConfirmPopupCallBack() {
                    @Override
                    public void onLeftClick() {
                        transmutationNegativeNumbers.setSelect(false);
                        xlabelInputLayoutBarCodeBinding.viewNegativeNumberRecognition.setData(transmutationNegativeNumbers);
                    }

                    @Override
                    public void onRightClick() {
                        labelAttributeBean.getExt().setTransmutationNegativeNumbers(true);
                        sendUpdateDataNotice();
                    }
                }, new ConfirmPopupBuilder.Builder()
                        .setContentText(getContext().getString(R.string.transmutation_negative_numbers_tip))
                        .build()))
                .show();
    }

    /**
     * Set by initViewModel and cleared by onDestroyView; sendUpdateDataNotice checks it for null.
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        drawingBoardViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        XLabelLogUtil.d("onDestroyView");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        labelAttributeBean = null;
        drawingBoardViewModel = null;
    }

    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setBarcodeType(int value, String name, int type) {
        if (attributeNotExists()) {
            return;
        }
        labelAttributeBean.getExt().setBarcodeType(value);
        labelAttributeBean.getExt().setBarcodeName(name);
        this.barcodeType.setValue(name);
        xlabelInputLayoutBarCodeBinding.viewBarcodeType.setData(this.barcodeType);
        sendUpdateDataNotice();
    }

    @Override
    public void setFontType(int fontType) {
        if (attributeNotExists()) return;
        this.typefaceData.setValue(fontDataManager.getFontName(getContext(), fontType));
        xlabelInputLayoutBarCodeBinding.viewTypeface.setData(this.typefaceData);
        labelAttributeBean.getExt().setFontType(fontType);
        sendUpdateDataNotice();
    }

    @Override
    public void setScanResult(String scanResult, int scanResultType) {
        if (attributeNotExists()) return;
        labelAttributeBean.getExt().setContent(scanResult);
        sendUpdateDataNotice();
        initView(labelAttributeBean);
    }

    @Override
    public void refreshLabelExcelAttribute(ExcelBindChangeEvent excelBindChangeEvent) {
        BarCodeLabelAttributeBean ext = labelAttributeBean.getExt();
        ext.setShowExcelKeyName(excelBindChangeEvent.isShowExcelKeyName());
        ext.setSelectExcelKeyPosition(excelBindChangeEvent.getSelectKeyPosition());
        ext.setExcelKeyName(excelBindChangeEvent.getSelectKeyName());
        if (ext.getInputDataType() == 3) {
            try {
                List<List<String>> excelData = excelBindChangeEvent.getExcelData();
                int selectKeyPosition = excelBindChangeEvent.getSelectKeyPosition();
                int currentExcelDataSelectPosition = excelBindChangeEvent.getCurrentExcelDataSelectPosition();
                ext.setContent(excelData.get(currentExcelDataSelectPosition).get(selectKeyPosition));
            } catch (Exception e) {
                XLabelLogUtil.e(e.getMessage());
            }
        }
        // Refills the rows so the file name, column name and any new content appear.
        initView(labelAttributeBean);
    }

    @Override
    public LabelAttributeBean<BarCodeLabelAttributeBean> getLabelAttributeBean() {
        // The same object that callbacks change in place, or null when nothing is loaded.
        return labelAttributeBean;
    }

    /**
     * Debounces by cancelling any pending message of the same type before posting a new one 500 ms
     * later. For example, typing "1", "12" and "123" 200 ms apart delivers only "123", 500 ms
     * after the last key.
     */
    private void sendHandlerMessage(int type, String content) {
        if (mHandler != null) {
            mHandler.removeMessages(type);
            Message message = Message.obtain();
            message.what = type;
            message.obj = content;
            mHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * The order matters: the binding must exist before the listeners attach to its rows, and the
     * row beans must exist before initView refreshes them.
     */
    public BarCodeLabelInputLayout(Context context, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        super(context, null);
        xlabelInputLayoutBarCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_bar_code, this, true);
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        this.barcodeTypeMapping = LabelFunctionViewData.initBarcodeTypeMapping();
        initFunctionViewData();
        initFunctionViewListener();
    }

    @Override
    public void excelColumnBindingComplete() {
        if (attributeNotExists()) return;
        labelAttributeBean.getExt().setInputDataType(3);
        sendUpdateDataNotice();
    }
}
