/*
 * Builds the editing panel for a text label on the drawing board and keeps it in step with that
 * label's attribute bean. The constructor inflates the layout, fills the reusable item beans with
 * defaults and attaches one callback per row. initView takes the label being edited, copies its
 * values into those item beans and pushes them to the rows. Each user change writes into the
 * shared bean and publishes it through the view model's update LiveData. Typing in the content and
 * starting-value rows is debounced through a Handler, so only the last input within 500 ms is
 * applied; Excel-column bindings arrive through refreshLabelExcelAttribute and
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutTextBinding;
import com.lanlatra.xlabel.popup.ConfirmPopup;
import com.lanlatra.xlabel.popup.ConfirmPopupBuilder;
import com.lanlatra.xlabel.popup.SerialNumberSequenceDescriptionPopup;
import com.lanlatra.xlabel.popup.callback.ConfirmPopupCallBack;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;

/**
 * A ScrollView that hosts the inflated text-attribute layout and implements the label-input
 * contract for text labels, with DrawingBoardViewModel as the view model type.
 */
public class TextLabelInputLayout extends ScrollView implements ILabelInput<TextLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * 编辑当前内容事件
     */
    private final int EDIT_CONTENT = 1;
    /**
     * 编辑起始值文本事件
     */
    private final int EDIT_STARTING_VALUE_TEXT = EDIT_CONTENT+1;

    /**
     * Generated binding for the layout; its setInputDataType value drives which rows the layout
     * shows, so it must be flushed before rows are read or shown.
     */
    private XlabelInputLayoutTextBinding xlabelInputLayoutTextBinding;
    /**
     * Turns the integer font type stored on the bean into the display name shown in the typeface
     * row.
     */
    private FontDataManager fontDataManager;

    /**
     * Stays null until initViewModel runs and again after onDestroyView; while null,
     * sendUpdateDataNotice drops every change without error.
     */
    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * 标签属性数据集
     */
    private LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean;

    /**
     * 监听画板上标签字号的变化
     */
    private Observer<Float> labelTextSizeChangeObserver;
    /**
     * Raw Observer kept in a field so onDestroyView can remove exactly the instance that was
     * registered.
     */
    private Observer labelDoubleClickEvent;
    /**
     * Host callbacks for things this panel cannot do alone (Excel data, font and file screens);
     * cleared in onDestroy, so every use is null-checked.
     */
    private OnLabelAttributeClickListener onLabelAttributeClickListener;

    /**
     * The order matters: the binding must exist before initFunctionViewListener attaches callbacks
     * to its rows, and the item beans must exist before any callback or initView touches them.
     */
    public TextLabelInputLayout(Context context, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        super(context, null);
        // attachToRoot is true, so the inflated layout becomes this ScrollView's single child.
        xlabelInputLayoutTextBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_input_layout_text, this, true);
        // Each panel owns its own FontDataManager and uses it only for font-type-to-name lookups.
        this.fontDataManager = new FontDataManager();
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        // Builds the item beans once; later labels reuse and overwrite these same objects in
        // refreshData instead of creating new ones.
        initFunctionViewData();
        initFunctionViewListener();
    }

    /**
     * One shared item bean or list per row, filled from the current label by refreshData and
     * handed to the matching row view in initView.
     */
    private List<ItemLabelAttributeBean<Integer>> dataTypeList;
    private ItemLabelAttributeBean<String> currentContentData;
    private ItemLabelAttributeBean<String> typefaceData;
    private ItemLabelAttributeBean<String> fontSizeData;
    private List<ItemLabelAttributeBean<Integer>> fontStyleList;
    private List<ItemLabelAttributeBean<Integer>> alignmentList;
    private ItemLabelAttributeBean<String> wordSpacingData;
    private ItemLabelAttributeBean<String> lineSpacingData;
    private ItemLabelAttributeBean<String> startingValueData;
    private ItemLabelAttributeBean<String> changeValueData;
    private List<ItemLabelAttributeBean<Integer>> transmutationTypeList;
    private ItemLabelAttributeBean<String> numberSerialNumbersData;
    private ItemLabelAttributeBean<String> fileImportData;
    private ItemLabelAttributeBean<String> excelColumnName;
    /**
     * Its select flag mirrors the bean's negative-number setting, and the confirmation popup
     * resets it when the user cancels.
     */
    private ItemLabelAttributeBean<String> transmutationNegativeNumbers; // 是否识别负号

    /**
     * 初始化功能列表数据
     */
    private void initFunctionViewData() {
        // The numeric values of these list entries are what the callbacks compare against, such as
        // 3 for the Excel-bound data type, so the list and the checks must agree.
        dataTypeList = LabelFunctionViewData.getDataTypeList();
        currentContentData = LabelFunctionViewData.getItemLabelAttributeBean("当前内容", "");
        typefaceData = LabelFunctionViewData.getItemLabelAttributeBean("字体", "");
        // Starts at "1" only until the first initView, which replaces it with the label's rounded
        // text size.
        fontSizeData = LabelFunctionViewData.getItemLabelAttributeBean("字号", "1");
        fontStyleList = LabelFunctionViewData.getFontStyleList();
        alignmentList = LabelFunctionViewData.getAlignmentList();
        wordSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("字间距", "0");
        lineSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("行间距", "0");
        startingValueData = LabelFunctionViewData.getItemLabelAttributeBean("起始值", "");
        changeValueData = LabelFunctionViewData.getItemLabelAttributeBean("变化值", "");
        transmutationTypeList = LabelFunctionViewData.getTransmutationTypeList();
        numberSerialNumbersData = LabelFunctionViewData.getItemLabelAttributeBean("打印流水号个数", "");
        fileImportData = LabelFunctionViewData.getItemLabelAttributeBean("文件导入", "", false);
        excelColumnName = LabelFunctionViewData.getItemLabelAttributeBean("当前列", "");
        transmutationNegativeNumbers = LabelFunctionViewData.getItemLabelAttributeBean("是否识别负号", "", false);
    }

    /**
     * 初始化单击事件
     */
    private void initFunctionViewListener() {

        // Switching the data type is the only callback that re-runs initView, because the type
        // changes which rows the layout shows and what text the label carries.
        xlabelInputLayoutTextBinding.viewDataType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                // Callbacks can fire before the first initView or after onDestroyView has cleared
                // the bean, so every handler that touches the bean checks first.
                if (attributeNotExists()) return;

                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();

                // Value 3 is the type whose text is read from imported Excel data, using the bound
                // column.
                if (data.getValue() == 3) {
                    // No column is bound yet: only the row selection and the layout switch to type
                    // 3, while the bean's type and the board stay unchanged.
                    // excelColumnBindingComplete later sets type 3 on the bean and sends the
                    // update once a column has been chosen.
                    if (attributeBean.getSelectExcelKeyPosition() < 0) {
                        dataTypeList.forEach(integerItemLabelAttributeBean -> {
                            integerItemLabelAttributeBean.setSelect(integerItemLabelAttributeBean.getValue() == 3);
                        });
                        // The items are pushed to the row again because the row's own selection
                        // may differ from the forced type-3 selection set above.
                        xlabelInputLayoutTextBinding.viewDataType.setData(dataTypeList);
                        xlabelInputLayoutTextBinding.setInputDataType(3);
                        xlabelInputLayoutTextBinding.executePendingBindings();
                        return;
                    }

                    // Reads the cell at the current data row and the bound column; for example,
                    // row 2 and column 1 give excelData.get(2).get(1), which becomes both the text
                    // and the starting value.
                    try {
                        if (null != onLabelAttributeClickListener) {
                            List<List<String>> excelData = onLabelAttributeClickListener.getExcelData();
                            if (null != excelData) {
                                String excelTxt =
                                        excelData.get(onLabelAttributeClickListener.getCurrentExcelDataSelectPosition())
                                        .get(attributeBean.getSelectExcelKeyPosition());
                                attributeBean.setText(excelTxt);
                                attributeBean.setStartingValueText(excelTxt);
                            }
                        }
                    } catch (Exception e) {
                        // An out-of-range row or column only logs, and the type change below still
                        // goes ahead with the label's previous text.
                        XLabelLogUtil.e(e.getMessage());
                    }
                }

                attributeBean.setInputDataType(data.getValue());
                xlabelInputLayoutTextBinding.setInputDataType(data.getValue()); // 绑定字段
                xlabelInputLayoutTextBinding.executePendingBindings(); // 执行修改，否则在setVisibility操作之后进行绑定
                // Re-running initView refreshes every row from the updated bean, since the text
                // and starting value may have just changed.
                initView(labelAttributeBean);
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewCurrentContent.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // This callback does not touch the bean itself; the Handler applies the value
                // after 500 ms and checks the bean at that point.
                sendHandlerMessage(EDIT_CONTENT, data.getValue());
                printLog(data);
            }
        });
        // Losing focus reports the current text length for analytics; it reads the bean, so it
        // reflects the last debounced value, not text still waiting in the Handler.
        xlabelInputLayoutTextBinding.viewCurrentContent.setOnEditFocusChangeListener((v, hasFocus) -> {
            if (attributeNotExists()) return;
            if (!hasFocus) {
                int textLength  = labelAttributeBean.getExt().getText().length();
                UMDataBurialPointUtil.inputTextLength(String.valueOf(textLength));
            }
        });

        xlabelInputLayoutTextBinding.viewTypeface.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // Only opens the font screen with the current font type; the chosen font comes
                // back through setFontType.
                if (attributeNotExists()) return;
                if (null != onLabelAttributeClickListener) {
                    TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                    onLabelAttributeClickListener.startFontManagementActivity(attributeBean.getFontType());
                }
                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewFontSize.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                // The row supplies the size as text; a value that does not parse as a float throws
                // here.
                float newFontSize = Float.valueOf(data.getValue());
                // An unchanged size returns early, so no update is published and nothing is
                // logged.
                if (attributeBean.getTextSize() == newFontSize) return;
                attributeBean.setTextSize(newFontSize);
                sendUpdateDataNotice();

                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewFontStyle.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                boolean isSelected = data.isSelect();
                // Style values 1 to 6 map to bold, underline, strikethrough, italic, colour
                // reverse and horizontal flip; refreshData reads them back with the same mapping,
                // so both switches must change together.
                switch (data.getValue()) {
                    case 1:
                        attributeBean.setBold(isSelected);
                        break;
                    case 2:
                        attributeBean.setUnderline(isSelected);
                        break;
                    case 3:
                        attributeBean.setStrikethrough(isSelected);
                        break;
                    case 4:
                        attributeBean.setItalic(isSelected);
                        break;
                    case 5:
                        attributeBean.setColorReverse(isSelected);
                        break;
                    case 6:
                        attributeBean.setFlipX(isSelected);
                        break;
                }
                // Publishes the update even for a value outside 1 to 6, where the bean is left
                // unchanged.
                sendUpdateDataNotice();

                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewAlignment.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                // The alignment value is stored as given; refreshData selects the list entry whose
                // value equals the stored gravity.
                attributeBean.setGravity(data.getValue());
                sendUpdateDataNotice();

                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewWordSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                // Parsed with Float.parseFloat, so the row must hand over numeric text;
                // refreshData writes it back as String.valueOf of the float, such as "0.0".
                attributeBean.setLetterSpacing(Float.parseFloat(data.getValue()));
                sendUpdateDataNotice();

                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewLineSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                attributeBean.setLineSpacing(Float.parseFloat(data.getValue()));
                sendUpdateDataNotice();

                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewStartingValue.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // Debounced the same way as the content row, but under its own message code, so
                // the two pending edits never cancel each other.
                sendHandlerMessage(EDIT_STARTING_VALUE_TEXT, data.getValue());
                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewChangeValue.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                // The change value is stored as raw text, without parsing or checks in this panel.
                attributeBean.setIncrementalValue(data.getValue());
                sendUpdateDataNotice();

                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewChangeValueType.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                // The selected integer is stored as text; refreshData parses it back with
                // Integer.valueOf to find the selected entry.
                attributeBean.setTransmutationType(String.valueOf(data.getValue()));
                sendUpdateDataNotice();

                printLog(data);
            }
        });

        xlabelInputLayoutTextBinding.viewNumberSerialNumbers.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                // Stored as text, the same way the change value is.
                attributeBean.setTransmutationCount(String.valueOf(data.getValue()));
                sendUpdateDataNotice();

                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                // The extra click on this row only shows an explanation popup and does not change
                // the bean.
                new XPopup.Builder(getContext())
                        .asCustom(new SerialNumberSequenceDescriptionPopup(getContext()))
                        .show();
            }
        });

        xlabelInputLayoutTextBinding.viewFileImport.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                if (null != onLabelAttributeClickListener) {
                    // Only tells the host whether the column name should be shown; the bean's
                    // showExcelKeyName flag changes later, through refreshLabelExcelAttribute.
                    onLabelAttributeClickListener.showFileColumnName(data.isSelect());
                }

                printLog(data);
            }

            @Override
            public void onExtraClickCallback() {
                if (null != onLabelAttributeClickListener) {
                    // Opening the import screen is allowed even before a label is set, since this
                    // extra-click path has no bean check.
                    onLabelAttributeClickListener.startFileImportActivity();
                }
            }
        });

        xlabelInputLayoutTextBinding.viewExcelColumnName.setCallback(new IViewCallback() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean data) {
                if (attributeNotExists()) return;
                if (null != onLabelAttributeClickListener) {
                    // Passes the currently bound column index so the host can show it as the
                    // starting choice; the new binding returns through refreshLabelExcelAttribute.
                    onLabelAttributeClickListener.onChangeLabelBindExcelColumn(labelAttributeBean.getExt().getSelectExcelKeyPosition());
                }
            }
        });

        xlabelInputLayoutTextBinding.viewNegativeNumberRecognition.setCallback(new IViewCallback() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean data) {
                if (attributeNotExists()) return;
                // Turning the option on needs confirmation, so the bean stays unchanged until the
                // popup's right button is pressed; turning it off applies at once.
                if (data.isSelect()) {
                    showNegativeNumberRecognitionTipPopup();
                } else {
                    TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                    attributeBean.setTransmutationNegativeNumbers(false);
                    sendUpdateDataNotice();
                    printLog(data);
                }
            }
        });
    }

    /**
     * 负号功能说明
     */
    private void showNegativeNumberRecognitionTipPopup() {
        // Back press and outside touches are disabled, so the popup closes only through one of its
        // two buttons, and each button settles the row's state.
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ConfirmPopup(getContext(), new ConfirmPopupCallBack() {
                    @Override
                    public void onLeftClick() {
                        // Cancelling clears the shared item bean and pushes it to the row again,
                        // because the row already shows the option as selected.
                        transmutationNegativeNumbers.setSelect(false);
                        xlabelInputLayoutTextBinding.viewNegativeNumberRecognition.setData(transmutationNegativeNumbers);
                    }

                    @Override
                    public void onRightClick() {
                        // Reads the bean when the button is pressed, not when the popup opened, so
                        // it acts on whichever label is current at that moment.
                        TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
                        attributeBean.setTransmutationNegativeNumbers(true);
                        sendUpdateDataNotice();
                    }
                }, new ConfirmPopupBuilder.Builder()
                .setContentText(getContext().getString(R.string.transmutation_negative_numbers_tip)).build()))
                .show();
    }

    /**
     * True both before the first initView and after onDestroyView or onDestroy, which clear the
     * bean.
     */
    private boolean attributeNotExists() {
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    /**
     * Serialises the whole item bean with fastjson for a debug log.
     */
    private static void printLog(ItemLabelAttributeBean data) {
        // 打印数据
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }


    @Override
    public View initView(LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean) {
        // An invalid argument leaves the previously shown label and its pending edits in place and
        // returns null instead of this view.
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.w("Please check whether the Label Attribute is initialized");
            return null;
        }
        // Switching to a label with a different operation id drops pending debounced edits,
        // because the Handler writes to whichever bean is current when it fires and would
        // otherwise put the old label's text onto the new label.
        if (this.labelAttributeBean != null && this.labelAttributeBean.getOperationId() != labelAttributeBean.getOperationId() && null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        this.labelAttributeBean = labelAttributeBean;
        TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
        // The data type is bound and flushed before the rows receive data, so rows hidden for this
        // type are already hidden when they are filled.
        xlabelInputLayoutTextBinding.setInputDataType(attributeBean.getInputDataType()); // 绑定字段
        xlabelInputLayoutTextBinding.executePendingBindings(); // 立即执行
        // 初始化当前数据,使用当前数据刷新界面
        refreshData(attributeBean);
        // 当前编辑的界面更新数据
        xlabelInputLayoutTextBinding.viewDataType.setData(dataTypeList);
        // Each row gets the same shared item bean every time; the new values come from refreshData
        // above, not from new objects.
        xlabelInputLayoutTextBinding.viewCurrentContent.setData(currentContentData);
        xlabelInputLayoutTextBinding.viewTypeface.setData(typefaceData);
        xlabelInputLayoutTextBinding.viewFontSize.setData(fontSizeData);
        xlabelInputLayoutTextBinding.viewFontStyle.setData(fontStyleList);
        xlabelInputLayoutTextBinding.viewAlignment.setData(alignmentList);
        xlabelInputLayoutTextBinding.viewWordSpacing.setData(wordSpacingData);
        xlabelInputLayoutTextBinding.viewLineSpacing.setData(lineSpacingData);
        xlabelInputLayoutTextBinding.viewStartingValue.setData(startingValueData);
        xlabelInputLayoutTextBinding.viewChangeValue.setData(changeValueData);
        xlabelInputLayoutTextBinding.viewChangeValueType.setData(transmutationTypeList);
        xlabelInputLayoutTextBinding.viewNumberSerialNumbers.setData(numberSerialNumbersData);
        xlabelInputLayoutTextBinding.viewFileImport.setData(fileImportData);
        xlabelInputLayoutTextBinding.viewExcelColumnName.setData(excelColumnName);
        xlabelInputLayoutTextBinding.viewNegativeNumberRecognition.setData(transmutationNegativeNumbers);

        // Returns this panel as the view to show for the label.
        return this;
    }

    /**
     * Copies every bean value into the shared item beans without touching the row views, so a
     * caller must push them with setData, as initView does.
     */
    private void refreshData(TextLabelAttributeBean attributeBean) {
        // 数据刷新
        dataTypeList.forEach(integerItemLabelAttributeBean -> {
            // Exactly the entry whose value equals the bean's data type is selected, and all
            // others are cleared; a type with no matching entry leaves nothing selected.
            integerItemLabelAttributeBean.setSelect(integerItemLabelAttributeBean.getValue() == attributeBean.getInputDataType());
        });
        currentContentData.setValue(attributeBean.getText());
        // Shows the display name for the stored font type, not the number itself.
        typefaceData.setValue(fontDataManager.getFontName(getContext(), attributeBean.getFontType()));
        // The size is rounded for display, for example 12.6 shows as "13"; the bean keeps the
        // unrounded float.
        fontSizeData.setValue(String.valueOf(Math.round(attributeBean.getTextSize())));
        fontStyleList.forEach(integerItemLabelAttributeBean -> {
            switch (integerItemLabelAttributeBean.getValue()) {
                case 1:
                    integerItemLabelAttributeBean.setSelect(attributeBean.isBold());
                    break;
                case 2:
                    integerItemLabelAttributeBean.setSelect(attributeBean.isUnderline());
                    break;
                case 3:
                    integerItemLabelAttributeBean.setSelect(attributeBean.isStrikethrough());
                    break;
                case 4:
                    integerItemLabelAttributeBean.setSelect(attributeBean.isItalic());
                    break;
                case 5:
                    integerItemLabelAttributeBean.setSelect(attributeBean.isColorReverse());
                    break;
                case 6:
                    integerItemLabelAttributeBean.setSelect(attributeBean.isFlipX());
                    break;
            }
        });

        alignmentList.forEach(integerItemLabelAttributeBean -> {
            integerItemLabelAttributeBean.setSelect(integerItemLabelAttributeBean.getValue() == attributeBean.getGravity());
        });

        wordSpacingData.setValue(String.valueOf(attributeBean.getLetterSpacing()));
        lineSpacingData.setValue(String.valueOf(attributeBean.getLineSpacing()));
        startingValueData.setValue(attributeBean.getStartingValueText());
        changeValueData.setValue(attributeBean.getIncrementalValue());
        transmutationTypeList.forEach(integerItemLabelAttributeBean -> {
            // getTransmutationType is text and is parsed here, so it must hold an integer string
            // for this refresh to succeed.
            integerItemLabelAttributeBean.setSelect(integerItemLabelAttributeBean.getValue() == Integer.valueOf(attributeBean.getTransmutationType()));
        });
        numberSerialNumbersData.setValue(attributeBean.getTransmutationCount());
        fileImportData.setSelect(attributeBean.isShowExcelKeyName());
        if (null != onLabelAttributeClickListener) {
            // The file name comes from the host, not from the bean, so it is filled only while a
            // listener is attached.
            fileImportData.setValue(onLabelAttributeClickListener.getExcelFileName());
        }

        excelColumnName.setValue(attributeBean.getExcelKeyName());
        transmutationNegativeNumbers.setSelect(attributeBean.isTransmutationNegativeNumbers());
    }

    @Override
    public LabelAttributeBean<TextLabelAttributeBean> getLabelAttributeBean() {
        return this.labelAttributeBean;
    }


    /**
     * Receives the font picked on the font screen: the row shows its name, the bean stores the
     * type, and the board is notified.
     */
    @Override
    public void setFontType(int fontType) {
        if (attributeNotExists()) return;
        typefaceData.setValue(fontDataManager.getFontName(getContext(), fontType));
        xlabelInputLayoutTextBinding.viewTypeface.setData(typefaceData);
        this.labelAttributeBean.getExt().setFontType(fontType);
        sendUpdateDataNotice();
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
        // A null view model is stored as given, and no observers are registered, so changes stay
        // local until a real view model is set.
        if (null == drawingBoardViewModel) return;
        // Changes arriving from the board update the bean and the size row but publish nothing, so
        // an edit made on the board is not sent back to it.
        labelTextSizeChangeObserver = textSize -> {
            if (null == textSize || attributeNotExists()) {
                return;
            }
            TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
            attributeBean.setTextSize(textSize);

            // Rounded the same way as in refreshData, so the row shows the same value either way.
            fontSizeData.setValue(String.valueOf(Math.round(attributeBean.getTextSize())));
            xlabelInputLayoutTextBinding.viewFontSize.setData(fontSizeData);
        };
        // The context is cast to LifecycleOwner, so this panel must be created with a context that
        // is one, or this line throws ClassCastException.
        this.drawingBoardViewModel.labelTextSizeChangeLiveData.observe((LifecycleOwner) getContext(), labelTextSizeChangeObserver);

        labelDoubleClickEvent = o -> {
            // post defers the check to a later pass of the view's message queue, after the event
            // that triggered it has been handled.
            xlabelInputLayoutTextBinding.viewCurrentContent.post(() -> {
                // Only data type 1 opens the content row for editing on a double-click; other
                // types ignore it.
                if (labelAttributeBean.getExt().getInputDataType() == 1) {
                    xlabelInputLayoutTextBinding.viewCurrentContent.startEdit();
                }
            });
        };
        // Registered against the same lifecycle owner as the text-size observer, so both stop when
        // that owner is destroyed, even without onDestroyView.
        this.drawingBoardViewModel.labelDoubleClickEvent.observe((LifecycleOwner) getContext(), labelDoubleClickEvent);
    }

    /**
     * Clears observers, the view model and the bean but keeps the Handler, so the panel can be
     * shown again after a later initViewModel and initView.
     */
    @Override
    public void onDestroyView() {
        XLabelLogUtil.d("onDestroyView");
        if (null != drawingBoardViewModel) {
            drawingBoardViewModel.labelTextSizeChangeLiveData.removeObserver(labelTextSizeChangeObserver);
            drawingBoardViewModel.labelDoubleClickEvent.removeObserver(labelDoubleClickEvent);
            labelTextSizeChangeObserver = null;
            labelDoubleClickEvent = null;
            drawingBoardViewModel = null;
        }
        labelAttributeBean = null;
        if (null != mHandler) {
            // Pending edits are removed, since the bean they would write to has just been cleared.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Final teardown: nulling the Handler turns every later sendHandlerMessage into a no-op, and
     * nulling the listener disables every host call.
     */
    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroyView");
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        labelAttributeBean = null;
        onLabelAttributeClickListener = null;
    }

    /**
     * 发送更新数据消息
     */
    private void sendUpdateDataNotice() {
        // Publishes the same bean instance each time; LiveData.setValue has to run on the main
        // thread, which these UI callbacks run on.
        if (null != drawingBoardViewModel && null != labelAttributeBean) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public void refreshLabelExcelAttribute(ExcelBindChangeEvent excelBindChangeEvent) {
        // Reads the bean directly, without a guard, so it requires that initView has already set a
        // label.
        TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
        attributeBean.setShowExcelKeyName(excelBindChangeEvent.isShowExcelKeyName());
        // The key position is the column index the type-3 path reads, and the same index is passed
        // back to the host when the column row is clicked.
        attributeBean.setSelectExcelKeyPosition(excelBindChangeEvent.getSelectKeyPosition());
        attributeBean.setExcelKeyName(excelBindChangeEvent.getSelectKeyName());

        // Only a label already in type 3 has its text replaced by the new cell; other types just
        // record the binding.
        if (attributeBean.getInputDataType() == 3) {
            try {
                // The event's data is untyped, so the row is cast to List and the cell to String;
                // a bad index or type only logs, and the text stays as it was.
                String excelTxt = (String) ((List)
                        excelBindChangeEvent.getExcelData().get(excelBindChangeEvent.getCurrentExcelDataSelectPosition()))
                                .get(excelBindChangeEvent.getSelectKeyPosition());
                attributeBean.setText(excelTxt);
                attributeBean.setStartingValueText(excelTxt);
            } catch (Exception e) {
                XLabelLogUtil.e(e.getMessage());
            }
        }
        // initView refreshes every row from the updated bean, and because the operation id is
        // unchanged, pending edits are kept.
        initView(labelAttributeBean);
    }

    /**
     * Debounces by message code: any pending message with the same code is removed first, so
     * typing "a", "ab" and "abc" within 500 ms of each other applies only "abc".
     */
    private void sendHandlerMessage(int contentData, String text) {
        if (null != mHandler) {
            mHandler.removeMessages(contentData);
            Message message = Message.obtain();
            message.what = contentData;
            message.obj = text;
            mHandler.sendMessageDelayed(message, 500);
        }
    }

    // 输入内容延迟提交，避免每次输入都刷新
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bean is checked when the message runs, not when it was sent, and the message
            // writes to whichever label is current then.
            if (attributeNotExists()) return;
            TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
            int what = msg.what;
            // String.valueOf turns a null obj into "null", which is then applied like any other
            // text.
            String value = String.valueOf(msg.obj);
            switch (what){
                case EDIT_CONTENT:
                    // An unchanged value returns without publishing, so a delayed message that
                    // matches the bean causes no redraw.
                    if (TextUtils.equals(attributeBean.getText(), value)) return;
                    attributeBean.setText(value);
                    sendUpdateDataNotice();
                    break;
                case EDIT_STARTING_VALUE_TEXT:
                    if (TextUtils.equals(attributeBean.getStartingValueText(), value)) return;
                    attributeBean.setStartingValueText(value);
                    sendUpdateDataNotice();
                    break;
            }
        }
    };

    /**
     * Completes the deferred type-3 switch from the data-type row: once a column is bound, the
     * bean's type is set to 3 and the board is notified, without running initView again.
     */
    @Override
    public void excelColumnBindingComplete() {
        if (attributeNotExists()) return;
        LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean = this.labelAttributeBean;
        TextLabelAttributeBean attributeBean = labelAttributeBean.getExt();
        attributeBean.setInputDataType(3);
        sendUpdateDataNotice();
    }
}
