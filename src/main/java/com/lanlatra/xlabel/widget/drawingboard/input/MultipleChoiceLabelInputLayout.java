/*
 * A scrollable text-style editor panel for a drawing-board text label that shows font style
 * toggles, alignment, typeface, size, letter spacing and line spacing, and writes each user change
 * into the label's TextLabelAttributeBean. Callers construct it, call initView with the label so
 * the item models are filled from the attribute and pushed into the bound views, and call
 * initViewModel so edits are published on labelAttributeUpdateLiveData. Until initView succeeds,
 * every view callback returns early through attributeNotExists. Text size changes arriving from
 * the view model flow the other way, into the attribute and the size display.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutMultipleChoiceBinding;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;

public class MultipleChoiceLabelInputLayout extends ScrollView implements ILabelInput<TextLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * Item models shared with the bound views; refreshData mutates these same objects in place
     * before they are handed to the views again.
     */
    private List<ItemLabelAttributeBean<Integer>> fontStyleList;
    private List<ItemLabelAttributeBean<Integer>> alignmentList;
    private ItemLabelAttributeBean<String> typefaceData;
    private ItemLabelAttributeBean<String> fontSizeData;
    private ItemLabelAttributeBean<String> wordSpacingData;
    private ItemLabelAttributeBean<String> lineSpacingData;

    /**
     * The label being edited; null before initView and after either destroy call, which makes
     * every callback a no-op.
     */
    private LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean;


    private XlabelInputLayoutMultipleChoiceBinding xlabelInputLayoutMultipleChoiceBinding;

    private OnLabelAttributeClickListener onLabelAttributeClickListener;

    private FontDataManager fontDataManager = new FontDataManager();

    public MultipleChoiceLabelInputLayout(Context context, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        super(context, null);

        // Attaching to this ScrollView makes the inflated layout its single child; item data is
        // built before listeners so the models exist before any view can call back.
        this.xlabelInputLayoutMultipleChoiceBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.xlabel_input_layout_multiple_choice, this, true);
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;

        initFunctionViewData();
        initFunctionViewListener();
    }

    private void initFunctionViewData() {
        fontStyleList = LabelFunctionViewData.getFontStyleList();
        alignmentList = LabelFunctionViewData.getAlignmentList();
        wordSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("字间距", "0");
        typefaceData = LabelFunctionViewData.getItemLabelAttributeBean("字体", "");
        fontSizeData = LabelFunctionViewData.getItemLabelAttributeBean("字号", "1");
        lineSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("行间距", "0");
    }

    private void initFunctionViewListener() {
        xlabelInputLayoutMultipleChoiceBinding.viewFontStyle.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                // A toggle's selected state becomes the attribute value directly, and every value,
                // including the unreported 3, 5 and 6, ends by publishing the updated label.
                if (attributeNotExists()) return;
                TextLabelAttributeBean textLabelAttributeBean =labelAttributeBean.getExt();
                boolean isSelect = data.isSelect();
                // 1 bold, 2 underline, 3 strikethrough, 4 italic, 5 color reverse, 6 mirror
                switch (data.getValue()) {
                    case 1:
                        textLabelAttributeBean.setBold(isSelect);
                        UMDataBurialPointUtil.editTemplateMultipleAt("粗体","","","","","",
                                textLabelAttributeBean.isBold() ? "是" : "否","","","");
                        break;
                    case 2:
                        textLabelAttributeBean.setUnderline(isSelect);
                        UMDataBurialPointUtil.editTemplateMultipleAt("下划线","","","","","","","","",
                                textLabelAttributeBean.isUnderline() ? "是" : "否");
                        break;
                    case 3:
                        textLabelAttributeBean.setStrikethrough(isSelect);
                        break;
                    case 4:
                        textLabelAttributeBean.setItalic(isSelect);
                        UMDataBurialPointUtil.editTemplateMultipleAt("斜体","","","","","","",
                                textLabelAttributeBean.isItalic() ? "是" : "否","","");
                        break;
                    case 5:
                        textLabelAttributeBean.setColorReverse(isSelect);
                        break;
                    case 6:
                        textLabelAttributeBean.setFlipX(isSelect);
                        break;
                }
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        xlabelInputLayoutMultipleChoiceBinding.viewAlignment.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if(attributeNotExists()) return;

                TextLabelAttributeBean ext = labelAttributeBean.getExt();
                // The raw view value is stored as gravity; only LEFT, CENTER and RIGHT are
                // reported, and any other value is still stored and published.
                ext.setGravity(data.getValue());

                switch (data.getValue()){
                    case Gravity.LEFT:
                        UMDataBurialPointUtil.editTemplateMultipleAt("对齐方式","","",
                                "左对齐","","","","","","");
                        break;
                    case Gravity.CENTER:
                        UMDataBurialPointUtil.editTemplateMultipleAt("对齐方式","","",
                                "居中对齐","","","","","","");
                        break;
                    case Gravity.RIGHT:
                        UMDataBurialPointUtil.editTemplateMultipleAt("对齐方式","","",
                                "右对齐","","","","","","");
                        break;
                }
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        xlabelInputLayoutMultipleChoiceBinding.viewTypeface.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if(attributeNotExists()) return;

                // No attribute changes here and no update is published; the handler only opens
                // font management with the current font type.
                if(onLabelAttributeClickListener!=null){
                    TextLabelAttributeBean ext = labelAttributeBean.getExt();
                    onLabelAttributeClickListener.startFontManagementActivity(ext.getFontType());
                }

                printLog(data);
            }
        });

        xlabelInputLayoutMultipleChoiceBinding.viewFontSize.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if(attributeNotExists()) return;

                TextLabelAttributeBean ext = labelAttributeBean.getExt();

                // Throws NumberFormatException if the view supplies a non-numeric string.
                float fontSize = Float.valueOf(data.getValue());


                // Skips publishing when the size is unchanged, e.g. value "12" against a stored
                // 12.0f.
                if(ext.getTextSize()==fontSize)return;


                ext.setTextSize(fontSize);
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        xlabelInputLayoutMultipleChoiceBinding.viewWordSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if(attributeNotExists()) return;

                TextLabelAttributeBean ext = labelAttributeBean.getExt();
                // Unlike font size, spacing has no unchanged check, so every callback publishes an
                // update.
                ext.setLetterSpacing(Float.parseFloat(data.getValue()));

                sendUpdateDataNotice();

                printLog(data);

            }
        });

        xlabelInputLayoutMultipleChoiceBinding.viewLineSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if(attributeNotExists()) return;

                TextLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setLineSpacing(Float.parseFloat(data.getValue()));

                sendUpdateDataNotice();

                printLog(data);
            }
        });
    }

    private boolean attributeNotExists() {
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    /**
     * Serializes the whole item with fastjson for a debug log line.
     */
    private static void printLog(ItemLabelAttributeBean data) {
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    @Override
    public View initView(LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean) {
        // Returns null instead of this when there is no label or extension, leaving any earlier
        // label in place.
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }

        this.labelAttributeBean = labelAttributeBean;

        // Must run before the setData calls so the views receive values from this label rather
        // than defaults.
        refreshData(labelAttributeBean.getExt());

        xlabelInputLayoutMultipleChoiceBinding.viewTypeface.setData(typefaceData);
        xlabelInputLayoutMultipleChoiceBinding.viewFontSize.setData(fontSizeData);
        xlabelInputLayoutMultipleChoiceBinding.viewFontStyle.setData(fontStyleList);
        xlabelInputLayoutMultipleChoiceBinding.viewAlignment.setData(alignmentList);
        xlabelInputLayoutMultipleChoiceBinding.viewWordSpacing.setData(wordSpacingData);
        xlabelInputLayoutMultipleChoiceBinding.viewLineSpacing.setData(lineSpacingData);

        return this;
    }

    private void refreshData(TextLabelAttributeBean textLabelAttributeBean) {
        // Unknown style values are left with whatever selection they already had.
        fontStyleList.forEach(
                bean -> {
                    switch (bean.getValue()) {
                        case 1:
                            bean.setSelect(textLabelAttributeBean.isBold());
                            break;
                        case 2:
                            bean.setSelect(textLabelAttributeBean.isUnderline());
                            break;
                        case 3:
                            bean.setSelect(textLabelAttributeBean.isStrikethrough());
                            break;
                        case 4:
                            bean.setSelect(textLabelAttributeBean.isItalic());
                            break;
                        case 5:
                            bean.setSelect(textLabelAttributeBean.isColorReverse());
                            break;
                        case 6:
                            bean.setSelect(textLabelAttributeBean.isFlipX());
                            break;
                    }
                }
        );

        // Selects only items whose value equals the stored gravity; if none match, nothing is
        // selected.
        alignmentList.forEach(
                bean -> bean.setSelect(bean.getValue() == textLabelAttributeBean.getGravity())
        );

        typefaceData.setValue(fontDataManager.getFontName(getContext(), textLabelAttributeBean.getFontType()));
        // The display is rounded, e.g. 12.6f shows "13" and 12.4f shows "12".
        fontSizeData.setValue(String.valueOf(Math.round(textLabelAttributeBean.getTextSize())));
        // Float formatting gives "0.0" for zero, not the initial "0".
        wordSpacingData.setValue(String.valueOf(textLabelAttributeBean.getLetterSpacing()));
        lineSpacingData.setValue(String.valueOf(textLabelAttributeBean.getLineSpacing()));

    }

    @Override
    public LabelAttributeBean<TextLabelAttributeBean> getLabelAttributeBean() {
        return labelAttributeBean;
    }

    @Override
    public void setFontType(int fontType) {
        // Without a label the font name is neither shown nor stored.
        if (attributeNotExists()) return;

        String fontName = fontDataManager.getFontName(getContext(), fontType);

        typefaceData.setValue(fontName);
        xlabelInputLayoutMultipleChoiceBinding.viewTypeface.setData(typefaceData);

        labelAttributeBean.getExt().setFontType(fontType);

        sendUpdateDataNotice();

        UMDataBurialPointUtil.editTemplateMultipleAt("字体",fontName,"","","","","","","","");
    }

    private DrawingBoardViewModel drawingBoardViewModel;
    private Observer<Float> labelTextSizeChangeObserver;

    @Override
    public void initViewModel(DrawingBoardViewModel viewModel) {
        this.drawingBoardViewModel = viewModel;
        if (drawingBoardViewModel == null) return;

        labelTextSizeChangeObserver = new Observer<Float>() {
            @Override
            public void onChanged(Float textSize) {
                // Applies a size from the view model to the attribute and the size view without
                // calling sendUpdateDataNotice.
                if (textSize == null||attributeNotExists()) return;

                TextLabelAttributeBean textLabelAttributeBean = labelAttributeBean.getExt();
                textLabelAttributeBean.setTextSize(textSize);
                fontSizeData.setValue(String.valueOf(Math.round(textLabelAttributeBean.getTextSize())));
                xlabelInputLayoutMultipleChoiceBinding.viewFontSize.setData(fontSizeData);

            }
        };

        drawingBoardViewModel.labelTextSizeChangeLiveData.observe(((LifecycleOwner) getContext()), labelTextSizeChangeObserver);
    }


    @Override
    public void onDestroyView() {
        XLabelLogUtil.d("onDestroyView");

        // Removes the observer before clearing references so the LiveData stops calling into this
        // view.
        if(drawingBoardViewModel!=null){
            drawingBoardViewModel.labelTextSizeChangeLiveData.removeObserver(labelTextSizeChangeObserver);
        }
        labelTextSizeChangeObserver = null;
        drawingBoardViewModel = null;
        labelAttributeBean = null;


    }

    /**
     * Clears references without removing the LiveData observer; its callback then returns early
     * because the label is null.
     */
    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        labelTextSizeChangeObserver = null;
        drawingBoardViewModel = null;
        labelAttributeBean = null;
    }

    /**
     * Publishes the whole label object with LiveData.setValue, which must be called on the main
     * thread; does nothing before initViewModel.
     */
    private void sendUpdateDataNotice(){
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }
}
