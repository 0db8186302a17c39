/*
 * Builds the editing panel for a time label on the drawing board: a scrolling view inflated from a
 * data-binding layout, whose row widgets report edits through IViewCallback. initView stores the
 * label's attribute bean, copies its ext values into the row data objects through refreshData, and
 * then pushes those objects into the widgets. Each callback writes the edited value back into the
 * shared ext bean and posts the whole bean on the view model's labelAttributeUpdateLiveData.
 * Date-format and font choices go out through OnLabelAttributeClickListener and come back through
 * setBarcodeType and setFontType. Updates are posted only after initViewModel, and a text-size
 * observer keeps the size row in sync until onDestroyView removes it.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutTimeBinding;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.List;

/**
 * Serves both as the view returned by initView and as the ILabelInput controller for it, so one
 * instance holds the view model, the bean and the row data between calls.
 */
public class TimeLabelInputLayout extends ScrollView implements ILabelInput<TimeLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * Turns a font type number into the display name shown in the typeface row, both in
     * refreshData and in setFontType.
     */
    private FontDataManager fontDataManager;
    /**
     * Every row widget is reached through this binding, which is created in the instance
     * initializer so it exists before the constructor registers callbacks.
     */
    private XlabelInputLayoutTimeBinding xlabelInputLayoutTimeBinding;
    /**
     * Null until initViewModel, and null again after onDestroyView or onDestroy; while it is null,
     * edits still change the bean but nothing is posted.
     */
    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * The label being edited; every callback changes its ext object in place, and this same bean
     * object is the value posted as the update.
     */
    private LabelAttributeBean<TimeLabelAttributeBean> labelAttributeBean;
    /**
     * May be null, in which case the date-format and typeface rows open nothing.
     */
    private OnLabelAttributeClickListener onLabelAttributeClickListener;

    // 日期格式化功能视图数据
    private List<ItemLabelAttributeBean<Integer>> dateFormatList;
    // 时间更新数据
    private List<ItemLabelAttributeBean<Integer>> timeAutomaticUpdatesList;
    // 年 月 日 时 增减Data
    private ItemLabelAttributeBean<String> yearIncreaseOrDecrease;
    private ItemLabelAttributeBean<String> monthIncreaseOrDecrease;
    private ItemLabelAttributeBean<String> daysIncreaseOrDecrease;
    private ItemLabelAttributeBean<String> hoursIncreaseOrDecrease;

    // 字体功能视图数据
    private ItemLabelAttributeBean<String> typefaceData;
    /**
     * Holds the size as a rounded whole-number string while the bean keeps the float, so 12.6f
     * shows as "13".
     */
    private ItemLabelAttributeBean<String> fontSizeData;
    /**
     * Entry values 1 to 6 map to bold, underline, strikethrough, italic, color reverse and
     * horizontal flip, both in refreshData and in the style callback.
     */
    private List<ItemLabelAttributeBean<Integer>> fontStyleList;
    /**
     * An entry is selected when its value equals the bean's gravity, and every other entry is
     * cleared.
     */
    private List<ItemLabelAttributeBean<Integer>> alignmentList;

    /**
     * Spacing rows hold the float as text: 1.5f becomes "1.5" and 0f becomes "0.0".
     */
    private ItemLabelAttributeBean<String> wordSpacingData;
    private ItemLabelAttributeBean<String> lineSpacingData;

    /**
     * Kept so that onDestroyView can remove the exact instance that was registered on the
     * LiveData.
     */
    private Observer<Float> labelTextSizeChangeObserver;

    {
        // The initializer runs after the ScrollView constructor and before the constructor body,
        // so getContext() already works and the binding exists when initFunctionViewListener uses
        // it.
        fontDataManager = new FontDataManager();
        // Passing this with attach set to true makes the inflated root the child of this scroll
        // view.
        xlabelInputLayoutTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_time, this, true);
    }

    public TimeLabelInputLayout(Context context, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        // This is the only constructor, so the view is created in code together with a listener
        // rather than inflated from XML.
        super(context, null);
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        // Row data objects are created here, but the widgets receive them only in initView.
        initFunctionViewData();
        initFunctionViewListener();
    }

    /**
     * 初始化功能显示视图数据
     */
    private void initFunctionViewData() {

        // Each row starts from these defaults, and refreshData overwrites them with the bean's
        // real values when initView runs.
        dateFormatList = LabelFunctionViewData.getDateFormatList();
        timeAutomaticUpdatesList = LabelFunctionViewData.getTimeAutomaticUpdatesList();
        yearIncreaseOrDecrease = LabelFunctionViewData.getItemLabelAttributeBean("年份增减", "0");
        monthIncreaseOrDecrease = LabelFunctionViewData.getItemLabelAttributeBean("月份增减", "0");
        daysIncreaseOrDecrease = LabelFunctionViewData.getItemLabelAttributeBean("天数增减", "0");
        hoursIncreaseOrDecrease = LabelFunctionViewData.getItemLabelAttributeBean("小时增减", "0");

        typefaceData = LabelFunctionViewData.getItemLabelAttributeBean("字体", "");
        fontSizeData = LabelFunctionViewData.getItemLabelAttributeBean("字号", "1");
        fontStyleList = LabelFunctionViewData.getFontStyleList();
        alignmentList = LabelFunctionViewData.getAlignmentList();
        wordSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("字间距", "0");
        lineSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("行间距", "0");

    }

    /**
     * 初始化功能视图监听
     */
    private void initFunctionViewListener() {

        // 日期格式化 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewDateFormat.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                // Ignores taps that come before initView or after destroy, when there is no bean
                // to edit.
                if (attributeNotExists()) return;

                // Row value 1 (date) maps to chooser type 3 and 2 (time) to type 4; any other
                // value leaves it null and nothing opens. The chosen format comes back through
                // setBarcodeType, which applies and posts it, so nothing is posted here.
                Integer barcodeType = null;
                switch (data.getValue()){
                    case 1: barcodeType = 3; break; // 日期
                    case 2: barcodeType = 4; break; // 时间
                }

                if (barcodeType != null && onLabelAttributeClickListener != null) {
                    onLabelAttributeClickListener.startChooseBarcodeActivity(barcodeType);
                }

            }
        });

        // 时间自动更新 功能视图监听/回调  通过监听器响应数据变更
        xlabelInputLayoutTimeBinding.viewAutoUpdate.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {
                if (attributeNotExists()) return;
                TimeLabelAttributeBean ext = labelAttributeBean.getExt();

                // Value 1 turns automatic update on and 2 turns it off; any other value leaves the
                // flag as it was but still posts the bean.
                switch (data.getValue()) {
                    case 1: ext.setAutoUpdate(true); break;
                    case 2: ext.setAutoUpdate(false); break;
                }

                sendUpdateDataNotice();
                printLog(data);
            }
        });

        // 年份增减 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewDateOffsetYear.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                // The body is wrapped because the row text may not parse as an int, for example
                // "1.5"; the exception is only logged and the bean stays unchanged.
                try {
                    if (attributeNotExists()) return;
                    TimeLabelAttributeBean ext = labelAttributeBean.getExt();

                    int newMigration = Integer.parseInt(data.getValue());
                    // An unchanged offset returns early, so entering 0 while the offset is already
                    // 0 posts nothing.
                    if (newMigration == ext.getYearMigration()) return;

                    ext.setYearMigration(newMigration);
                    sendUpdateDataNotice();
                    printLog(data);

                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });

        // 月份增减 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewDateOffsetMonth.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) return;
                    TimeLabelAttributeBean ext = labelAttributeBean.getExt();

                    // Same parse-compare-store sequence as the year row, applied to the month
                    // offset.
                    int newMigration = Integer.parseInt(data.getValue());
                    if (newMigration == ext.getMonthMigration()) return;

                    ext.setMonthMigration(newMigration);
                    sendUpdateDataNotice();
                    printLog(data);

                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });

        // 天数增减 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewDateOffsetDays.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) return;
                    TimeLabelAttributeBean ext = labelAttributeBean.getExt();

                    int newMigration = Integer.parseInt(data.getValue());
                    // The days row reads and writes the bean's time migration field, the same
                    // field refreshData copies back into this row.
                    if (newMigration == ext.getTimeMigration()) return;

                    ext.setTimeMigration(newMigration);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });

        // 小时增减 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewDateOffsetHour.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                try {
                    if (attributeNotExists()) return;
                    TimeLabelAttributeBean ext = labelAttributeBean.getExt();
                    // Hours follow the same pattern and are stored in the hour migration field.
                    int newMigration = Integer.parseInt(data.getValue());
                    if (newMigration == ext.getHourMigration()) return;

                    ext.setHourMigration(newMigration);
                    sendUpdateDataNotice();
                    printLog(data);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        });

        // 字体 功能视图监听/回调  启动字体管理界面
        xlabelInputLayoutTimeBinding.viewTypeface.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                if (onLabelAttributeClickListener != null) {
                    TimeLabelAttributeBean ext = labelAttributeBean.getExt();
                    // Passes the current font type so the font manager opens with it; the
                    // selection returns through setFontType, which is what changes the bean.
                    onLabelAttributeClickListener.startFontManagementActivity(ext.getFontType());
                }
                printLog(data);
            }
        });

        // 字号 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewFontSize.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {

                if (attributeNotExists()) return;
                TimeLabelAttributeBean ext = labelAttributeBean.getExt();
                // An equal size returns early: the text "12" gives 12.0f and posts nothing when
                // the bean already holds 12.0f.
                float newFontSize = Float.valueOf(data.getValue());

                if (ext.getTextSize() == newFontSize) return;
                ext.setTextSize(newFontSize);
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        // 字体样式 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewFontStyle.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {

                if (attributeNotExists()) return;
                TimeLabelAttributeBean ext = labelAttributeBean.getExt();
                // The widget's toggled state is applied as it is, so the same entry both sets and
                // clears its style.
                boolean isSelect = data.isSelect();

                // Values outside 1 to 6 change nothing but still post the bean.
                switch (data.getValue()) {
                    case 1: ext.setBold(isSelect); break;  // 粗体
                    case 2: ext.setUnderline(isSelect); break; // 下划线
                    case 3: ext.setStrikethrough(isSelect); break; // 删除线
                    case 4: ext.setItalic(isSelect); break; // 斜体
                    case 5: ext.setColorReverse(isSelect); break;// 颜色翻转
                    case 6: ext.setFlipX(isSelect); break; // 水平翻转
                }

                sendUpdateDataNotice();
                printLog(data);
            }
        });

        // 横向对齐 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewAlignment.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> data) {

                if (attributeNotExists()) return;
                TimeLabelAttributeBean ext = labelAttributeBean.getExt();
                // The entry's value is stored directly as gravity, the same number refreshData
                // compares against.
                ext.setGravity(data.getValue());

                sendUpdateDataNotice();
                printLog(data);
            }
        });

        // 字间距 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewWordSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {

                if (attributeNotExists()) return;
                TimeLabelAttributeBean ext = labelAttributeBean.getExt();
                // There is no unchanged-value check here, so every callback posts an update even
                // when the spacing is the same.
                float spacing = Float.parseFloat(data.getValue());

                ext.setLetterSpacing(spacing);
                sendUpdateDataNotice();
                printLog(data);
            }
        });

        // 行间距 功能视图监听/回调
        xlabelInputLayoutTimeBinding.viewLineSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> data) {
                if (attributeNotExists()) return;
                TimeLabelAttributeBean ext = labelAttributeBean.getExt();
                // Same as word spacing: it parses, stores and always posts.
                float spacing = Float.parseFloat(data.getValue());

                ext.setLineSpacing(spacing);
                sendUpdateDataNotice();
                printLog(data);
            }
        });

    }

    /**
     * 标签属性为空判断
     *
     * @return true - 标签属性为空
     */
    private boolean attributeNotExists() {
        // initView stores only beans with a non-null ext, but onDestroyView and onDestroy clear
        // the bean while widgets can still fire callbacks, so both levels are checked.
        return labelAttributeBean == null || labelAttributeBean.getExt() == null;
    }

    /**
     * Serializes the row data with fastjson for the debug log; it is static because it reads no
     * instance state.
     */
    private static void printLog(ItemLabelAttributeBean data) {
        XLabelLogUtil.d("data -> " + JSON.toJSONString(data));
    }

    /**
     * 发送更新数据的通知
     */
    private void sendUpdateDataNotice() {
        // Posts the same bean object each time. LiveData.setValue requires the main thread, so
        // every caller must run on it.
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public View initView(LabelAttributeBean<TimeLabelAttributeBean> labelAttributeData) {
        // Returns null instead of a view when the bean or its ext is missing, so callers must
        // handle a null result.
        if (labelAttributeData == null || labelAttributeData.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        this.labelAttributeBean = labelAttributeData;
        // refreshData has to run before the setData calls so the widgets show the bean's values
        // rather than the defaults.
        refreshData(labelAttributeData.getExt());
        xlabelInputLayoutTimeBinding.viewDateFormat.setData(dateFormatList); // 日期格式化 功能视图
        xlabelInputLayoutTimeBinding.viewAutoUpdate.setData(timeAutomaticUpdatesList);// 显示初始化
        xlabelInputLayoutTimeBinding.viewDateOffsetYear.setData(yearIncreaseOrDecrease);
        xlabelInputLayoutTimeBinding.viewDateOffsetMonth.setData(monthIncreaseOrDecrease);
        xlabelInputLayoutTimeBinding.viewDateOffsetDays.setData(daysIncreaseOrDecrease);
        xlabelInputLayoutTimeBinding.viewDateOffsetHour.setData(hoursIncreaseOrDecrease);
        xlabelInputLayoutTimeBinding.viewTypeface.setData(typefaceData);
        xlabelInputLayoutTimeBinding.viewFontSize.setData(fontSizeData);
        xlabelInputLayoutTimeBinding.viewFontStyle.setData(fontStyleList);
        xlabelInputLayoutTimeBinding.viewAlignment.setData(alignmentList);
        xlabelInputLayoutTimeBinding.viewWordSpacing.setData(wordSpacingData);
        xlabelInputLayoutTimeBinding.viewLineSpacing.setData(lineSpacingData);
        return this;
    }

    /**
     * 刷新显示数据
     *
     * @param timeLabelAttributeBean Time Label Attribute Bean
     */
    private void refreshData(TimeLabelAttributeBean timeLabelAttributeBean) {

        // 日期格式化
        dateFormatList.forEach(value -> {
            switch (value.getValue()) {
                // The date and time entries show the current format string as their name;
                // setBarcodeType replaces that name later.
                case 1: value.setName(timeLabelAttributeBean.getDateFormat()); break; // 日期
                case 2: value.setName(timeLabelAttributeBean.getTimeFormat()); break; // 时间
            }
        });

        // 时间更新模式的显示
        timeAutomaticUpdatesList.forEach(value -> {
            switch (value.getValue()) {
                // Entries 1 and 2 are set as opposites, so only one of the two update modes is
                // shown as selected.
                case 1: value.setSelect(timeLabelAttributeBean.isAutoUpdate()); break; // 自动更新
                case 2: value.setSelect(!timeLabelAttributeBean.isAutoUpdate()); break;  // 手动更新
            }
        });

        // 年月日时增减
        yearIncreaseOrDecrease.setValue(String.valueOf(timeLabelAttributeBean.getYearMigration()));
        monthIncreaseOrDecrease.setValue(String.valueOf(timeLabelAttributeBean.getMonthMigration()));
        // The days row is filled from the time migration field, matching what the days callback
        // writes.
        daysIncreaseOrDecrease.setValue(String.valueOf(timeLabelAttributeBean.getTimeMigration()));
        hoursIncreaseOrDecrease.setValue(String.valueOf(timeLabelAttributeBean.getHourMigration()));

        // fontDataManager resolves the bean's font type to the name shown in the typeface row.
        typefaceData.setValue(fontDataManager.getFontName(getContext(), timeLabelAttributeBean.getFontType())); // 字体名称
        // Rounded for display only; the bean keeps the exact float.
        fontSizeData.setValue(String.valueOf(Math.round(timeLabelAttributeBean.getTextSize())));

        // 字体样式是否选中
        fontStyleList.forEach(value -> {
            switch (value.getValue()) {
                case 1: value.setSelect(timeLabelAttributeBean.isBold()); break;
                case 2: value.setSelect(timeLabelAttributeBean.isUnderline()); break;
                case 3: value.setSelect(timeLabelAttributeBean.isStrikethrough()); break;
                case 4: value.setSelect(timeLabelAttributeBean.isItalic()); break;
                case 5: value.setSelect(timeLabelAttributeBean.isColorReverse()); break;
                case 6: value.setSelect(timeLabelAttributeBean.isFlipX()); break;
            }
        });

        // Compares each entry's Integer value with the int gravity, which unboxes the entry value.
        alignmentList.forEach(value -> value.setSelect(value.getValue() == timeLabelAttributeBean.getGravity()));

        wordSpacingData.setValue(String.valueOf(timeLabelAttributeBean.getLetterSpacing()));
        lineSpacingData.setValue(String.valueOf(timeLabelAttributeBean.getLineSpacing()));

    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModels) {
        // Assigned before the null check, so passing null clears any earlier view model.
        this.drawingBoardViewModel = drawingBoardViewModels;

        if (drawingBoardViewModel == null) return;

        /** 时间标签的文本大小回调设置 **/
        labelTextSizeChangeObserver = newTextSize -> {

            // Ignores a null size or a missing bean; otherwise the bean takes the new size and the
            // row is redrawn with it rounded.
            if (newTextSize == null || attributeNotExists()) return;
            TimeLabelAttributeBean ext = labelAttributeBean.getExt();

            // Only the bean and the widget change; sendUpdateDataNotice is not called, so this
            // size change is not posted to labelAttributeUpdateLiveData.
            ext.setTextSize(newTextSize);
            fontSizeData.setValue(String.valueOf(Math.round(ext.getTextSize())));
            xlabelInputLayoutTimeBinding.viewFontSize.setData(fontSizeData);
        };
        // The context is cast to LifecycleOwner, so a context that is not one throws
        // ClassCastException here; the observer also stops once that lifecycle is destroyed.
        drawingBoardViewModel.labelTextSizeChangeLiveData.observe(((LifecycleOwner) getContext()), labelTextSizeChangeObserver);
    }

    @Override
    public void onDestroyView() {
        XLabelLogUtil.d("onDestroyView");
        if (drawingBoardViewModel != null) {
            // Removes the same instance that initViewModel registered, then drops the reference.
            drawingBoardViewModel.labelTextSizeChangeLiveData.removeObserver(labelTextSizeChangeObserver);
            labelTextSizeChangeObserver = null;
        }
        // Once both references are cleared, later callbacks return early through
        // attributeNotExists and post nothing.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
    }

    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        // Clears the same references as onDestroyView without touching the observer.
        drawingBoardViewModel = null;
        labelAttributeBean = null;
    }

    @Override
    public void setFontType(int fontType) {

        if (attributeNotExists()) return;

        // The typeface row is redrawn and the bean updated before the update is posted.
        typefaceData.setValue(fontDataManager.getFontName(getContext(), fontType));
        xlabelInputLayoutTimeBinding.viewTypeface.setData(typefaceData);

        labelAttributeBean.getExt().setFontType(fontType);
        sendUpdateDataNotice();
    }

    @Override
    public void setBarcodeType(int position, String name, int barcodeType) {

        if (attributeNotExists()) return;

        TimeLabelAttributeBean ext = labelAttributeBean.getExt();
        // -1 marks a type other than 3 or 4; in that case no format or row changes, but the bean
        // is still posted.
        int value = -1;

        // 3 - 日期格式, 4 - 时间格式
        if (barcodeType == 3) {
            value = 1;
            ext.setDateFormat(name);
        }
        else if (barcodeType == 4) {
            value = 2;
            ext.setTimeFormat(name);
        }

        if (value != -1) {
            // The lambda can capture only an effectively final local, so value is copied; the
            // search takes the first entry whose value is 1 for date or 2 for time.
            int finalValue = value;
            ItemLabelAttributeBean<Integer> findResult = dateFormatList.stream().filter(itemLabelAttributeBean -> itemLabelAttributeBean.getValue().intValue() == finalValue).findFirst().orElse(null);

            if (findResult != null) {
                if (barcodeType == 3) {
                    // The name is read back from the bean, so it equals the name just stored.
                    findResult.setName(ext.getDateFormat());
                }
                else if (barcodeType == 4) {
                    findResult.setName(ext.getTimeFormat());
                }

                // The whole list is set into the widget again so it redraws the changed name.
                xlabelInputLayoutTimeBinding.viewDateFormat.setData(dateFormatList);
            }
        }

        sendUpdateDataNotice();
    }
}
