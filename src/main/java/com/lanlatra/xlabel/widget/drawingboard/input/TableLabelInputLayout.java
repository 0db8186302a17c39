/*
 * Drives the table-label attribute panel. It is a scrolling view whose child controls edit a table
 * label's cells, rows, columns and text styles. initView receives the label and picks the
 * earliest-selected cell as the reference cell. It then copies that cell's values and the table's
 * values into item beans, which the child controls display. Most control callbacks change the
 * shared label in place: either every selected cell through updateData, or table-level lists such
 * as row heights and column widths. They then push the same label object to the view model's
 * LiveData. Content edits are delayed through a Handler so that only the last edit within 500 ms
 * is applied. Nothing happens in any callback until initView has stored a label with a non-null
 * ext.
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
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutTableBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DeepCopyUtil;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.bean.LabelFunctionViewData;
import com.lanlatra.xlabel.widget.drawingboard.input.view.IViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one label at a time in labelAttributeBean and mutates its ext directly. The object handed
 * to the view model is therefore the same one this panel keeps editing.
 */
public class TableLabelInputLayout extends ScrollView implements ILabelInput<TableLabelAttributeBean, DrawingBoardViewModel> {

    /**
     * ViewBinding
     */
    private XlabelInputLayoutTableBinding xlabelInputLayoutTableBinding;

    /**
     * Target of every change notice. It stays null until initViewModel and is cleared on destroy.
     * While it is null, sendUpdateDataNotice does nothing, so edits still change the model but no
     * observer hears of them.
     */
    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * 标签属性bean
     */
    private LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean;
    /**
     * 被选中的单元格  最早被选中的
     */
    private TableTextViewAttributeBean tableTextViewAttributeBean;
    /**
     * The what code of the delayed content message. sendHandlerMessage removes pending messages
     * with this code before posting a new one, which is what collapses quick edits into one.
     */
    private final int EDIT_CONTENT = 1;

    /**
     * Bound to the looper of the thread that constructs the view, so handleMessage and its
     * LiveData notice run on that thread. It is set to null only in onDestroy, after which content
     * edits are dropped.
     */
    private Handler mHandler;
    /**
     * May be null; the typeface control then only logs when tapped.
     */
    private OnLabelAttributeClickListener onLabelAttributeClickListener;

    //###################################################################################################

    /**
     * 当前内容
     */
    private ItemLabelAttributeBean<String> currentContentData;

    /**
     * 格式
     */
    private List<ItemLabelAttributeBean<Integer>> formList;

    /**
     * 字体样式
     */
    private List<ItemLabelAttributeBean<Integer>> fontStyleList;

    /**
     * 字型
     */
    private ItemLabelAttributeBean<String> typefaceData;

    /**
     * 字号
     */
    private ItemLabelAttributeBean<String> fontSizeData;

    /**
     * 线粗
     */
    private ItemLabelAttributeBean<Integer> borderWidthData;

    /**
     * 行高
     */
    private ItemLabelAttributeBean<Integer> rowHeightData;

    /**
     * 列宽
     */
    private ItemLabelAttributeBean<Integer> columnWidthData;

    /**
     * 字间距
     */
    private ItemLabelAttributeBean<String> wordSpacingData;

    /**
     * 行间距
     */
    private ItemLabelAttributeBean<String> lineSpacingData;

    /**
     * Turns a font type number into the name shown in the typeface control, used both by
     * refreshData and by setFontType.
     */
    private FontDataManager fontDataManager = new FontDataManager();

    /**
     * The controls show nothing useful until initView supplies a label that has at least one
     * selected cell.
     */
    public TableLabelInputLayout(Context context, OnLabelAttributeClickListener onLabelAttributeClickListener) {
        super(context);
        //延迟处理内容输入
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both checks run when the delayed message fires, not when it was posted. Text
                // queued before onDestroyView cleared the label, or before the selection was lost,
                // is therefore discarded.
                if (attributeNotExists()) return;
                if (tableTextViewAttributeBean == null) return;
                int what = msg.what;
                String content = String.valueOf(msg.obj);
                if (what == EDIT_CONTENT) {
                    // Writes the text into every selected cell; cells that already hold equal text
                    // are left untouched.
                    updateData((tableTextViewAttributeBean1, i) -> {
                        if (!TextUtils.equals(tableTextViewAttributeBean1.getContent(), content)) {
                            tableTextViewAttributeBean1.setContent(content);
                        }
                    });
                    // Analytics call with positional fields; for a content edit only the first
                    // field is filled.
                    UMDataBurialPointUtil.tableAttributeChange(
                            "输入内容",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    );
                    // One notice is sent per fired message, after all selected cells have the new
                    // text, rather than one per cell.
                    sendUpdateDataNotice();
                }
            }
        };
        // The layout is inflated into this ScrollView with attachToRoot true before callbacks are
        // wired, because initFunctionViewListener reads the child controls from the binding.
        xlabelInputLayoutTableBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_table, this, true);
        this.onLabelAttributeClickListener = onLabelAttributeClickListener;
        //初始化各功能项数据和监听
        initFunctionViewData();
        // The item beans are created before the listeners. They are filled later by refreshData,
        // not here.
        initFunctionViewListener();
    }

    /**
     * Creates the item beans once. refreshData later overwrites values on these same instances,
     * and initView hands them to the child controls, so they are not rebuilt per label. The
     * defaults here, such as font size "1" and spacing "0", only show until the first refreshData.
     */
    private void initFunctionViewData() {
        currentContentData = LabelFunctionViewData.getItemLabelAttributeBean("当前内容", "");
        formList = LabelFunctionViewData.getFormList();
        fontStyleList = LabelFunctionViewData.getFormFontStyleList();
        typefaceData = LabelFunctionViewData.getItemLabelAttributeBean("字体", "");
        fontSizeData = LabelFunctionViewData.getItemLabelAttributeBean("字号", "1");
        borderWidthData = LabelFunctionViewData.getItemLabelAttributeBean("线粗", 1);
        rowHeightData = LabelFunctionViewData.getItemLabelAttributeBean("行高", 1);
        columnWidthData = LabelFunctionViewData.getItemLabelAttributeBean("列宽", 1);
        wordSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("字间距", "0");
        lineSpacingData = LabelFunctionViewData.getItemLabelAttributeBean("行间距", "0");

    }

    private void initFunctionViewListener() {
        // The text is not written directly; it is queued. For example, values arriving at 0, 200
        // and 400 ms leave only the last message, which is applied at 900 ms.
        xlabelInputLayoutTableBinding.viewCurrentContent.setCallback(new IViewCallback<String>() {

            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> itemLabelAttributeBean) {
                sendHandlerMessage(EDIT_CONTENT, itemLabelAttributeBean.getValue());
                printLog(itemLabelAttributeBean);
            }
        });

        // Value codes, per the inline comments: 1 adds a row, 2 adds a column, 3 removes the last
        // row, 4 removes the last column, 5 toggles multi-select, and 6 merges or splits cells.
        xlabelInputLayoutTableBinding.viewForm.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                //多选和合并拆分需要有选中的单元格
                int value = itemLabelAttributeBean.getValue();
                // Codes 5 and 6 compare cell positions against the reference cell, so they need
                // one. Codes 1 to 4 work with no selection.
                if (value == 5 || value == 6) {
                    if (tableTextViewAttributeBean == null) return;
                }
                switch (value) {
                    case 1: {
                        // The new row copies the last row's height, so rowHeights must not be
                        // empty. New cells take index rowHeights.size() - 1 after the add. For
                        // example, a 3-row, 2-column table gains cells (3,0) and (3,1).
                        List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
                        List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
                        List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                        //增加一行
                        rowHeights.add(rowHeights.get(rowHeights.size() - 1));
                        for (int i = 0; i < columnWidths.size(); i++) {
                            TableTextViewAttributeBean build = (new TableTextViewAttributeBean.Builder())
                                    .setRow(rowHeights.size() - 1)
                                    .setCol(i).
                                    setCanvasTemplateHeightRatio(labelAttributeBean.getExt().getCanvasTemplateHeightRatio())
                                    .build();
                            cells.add(build);
                        }
                        UMDataBurialPointUtil.tableAttributeChange("行数","","","","","","","","","","增加","");
                        break;
                    }
                    case 2: {
                        //增加一列
                        List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
                        List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
                        List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                        // The new column copies the last width, and one cell is added per row at
                        // the new last index. For example, a 3-row, 2-column table gains (0,2),
                        // (1,2) and (2,2).
                        columnWidths.add(columnWidths.get(columnWidths.size() - 1));
                        for (int i = 0; i < rowHeights.size(); i++) {
                            TableTextViewAttributeBean build = (new TableTextViewAttributeBean.Builder())
                                    .setRow(i)
                                    .setCol(columnWidths.size() - 1).
                                    setCanvasTemplateHeightRatio(labelAttributeBean.getExt().getCanvasTemplateHeightRatio())
                                    .build();
                            cells.add(build);
                        }
                        UMDataBurialPointUtil.tableAttributeChange("列数","","","","","","","","","","增加","");
                        break;
                    }
                    case 3: {
                        //减少一行
                        List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
                        // The table keeps at least one row. Returning here also skips the refresh
                        // and the notice at the end.
                        if (rowHeights.size() <= 1) return;
                        // The row count is taken before the removal, so rowNumber - 1 is the index
                        // of the row being dropped.
                        int rowNumber = rowHeights.size();
                        rowHeights.remove(rowHeights.size() - 1);
                        List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                        for (int i = 0; i < cells.size(); i++) {
                            TableTextViewAttributeBean tableTextViewAttributeBean = cells.get(i);
                            int row = tableTextViewAttributeBean.getRow();
                            //删除最后一行，如果被选中，也，删除选中的
                            if (row == rowNumber - 1) {
                                // Removing shifts later elements left. The i-- below makes the
                                // loop revisit slot i so the next cell is not skipped.
                                cells.remove(i);
                                //同步选中的Cells数据
                                i--;
                                // The loop variable shadows the field, so the reference cell is
                                // reached through TableLabelInputLayout.this. It is cleared when
                                // its position is removed, and initView at the end then picks a
                                // new reference from the remaining selected cells.
                                if (null != TableLabelInputLayout.this.tableTextViewAttributeBean && tableTextViewAttributeBean.getRow() == TableLabelInputLayout.this.tableTextViewAttributeBean.getRow() && tableTextViewAttributeBean.getCol() == TableLabelInputLayout.this.tableTextViewAttributeBean.getCol()) {
                                    TableLabelInputLayout.this.tableTextViewAttributeBean = null;
                                }
                            } else {
                                //如果当前格出，为合并状态，，且 合并范围，包含这一行 ，将rowSpan 减 去1
                                if (tableTextViewAttributeBean.getRow() + tableTextViewAttributeBean.getRowSpan() == (rowNumber - 1)) {
                                    tableTextViewAttributeBean.setRowSpan(tableTextViewAttributeBean.getRowSpan() - 1);
                                }
                            }
                        }
                        UMDataBurialPointUtil.tableAttributeChange("行数","","","","","","","","","","减少","");
                        break;
                    }
                    case 4: {
                        //减少一列
                        List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
                        // The table keeps at least one column; returning skips the refresh and the
                        // notice.
                        if (columnWidths.size() <= 1) return;
                        // The column count is taken before the removal, so colSize - 1 is the
                        // index of the dropped column.
                        int colSize = columnWidths.size();
                        columnWidths.remove(columnWidths.size() - 1);
                        List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                        for (int i = 0; i < cells.size(); i++) {
                            TableTextViewAttributeBean tableTextViewAttributeBean = cells.get(i);
                            int col = tableTextViewAttributeBean.getCol();
                            //删除最后一列，如果被选中，也，删除选中的
                            if (col == colSize - 1) {
                                // The i-- keeps the loop from skipping the element that moved into
                                // slot i.
                                cells.remove(i);
                                //同步选中的Cells数据
                                i--;
                                if (null != TableLabelInputLayout.this.tableTextViewAttributeBean && tableTextViewAttributeBean.getRow() == TableLabelInputLayout.this.tableTextViewAttributeBean.getRow() && tableTextViewAttributeBean.getCol() == TableLabelInputLayout.this.tableTextViewAttributeBean.getCol()) {
                                    TableLabelInputLayout.this.tableTextViewAttributeBean = null;
                                }
                            } else {
                                //如果当前格式为合并状态，且合并范围，包含了这一列，则将 colSpan 减去 1
                                if (tableTextViewAttributeBean.getCol() + tableTextViewAttributeBean.getColSpan() == (colSize - 1)) {
                                    tableTextViewAttributeBean.setColSpan(tableTextViewAttributeBean.getColSpan() - 1);
                                }
                            }
                        }
                        UMDataBurialPointUtil.tableAttributeChange("列数","","","","","","","","","","减少","");
                        break;
                    }

                    case 5:
                        //多选
                        labelAttributeBean.getExt().setMultipleChoice(itemLabelAttributeBean.isSelect());
                        if (!labelAttributeBean.getExt().isMultipleChoice()) {
                            for (TableTextViewAttributeBean cell : labelAttributeBean.getExt().getCells()) {
                                if (cell.getCol() == tableTextViewAttributeBean.getCol() && cell.getRow() == tableTextViewAttributeBean.getRow()) {
                                    continue;
                                }
                                cell.setSelect(false);
                                cell.setSelectTimeStamp(0);
                            }
                        }
                        break;
                    case 6: {
                        //合并或拆分单元格
                        List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                        // Collects the selected cells. With none, the method returns early. With
                        // more than one, the cells are merged; with exactly one, it is split.
                        List<TableTextViewAttributeBean> selectTableTextViewAttributeBeans = new ArrayList<>();
                        for (TableTextViewAttributeBean cell : cells) {
                            if (cell.isSelect()) selectTableTextViewAttributeBeans.add(cell);
                        }
                        if (selectTableTextViewAttributeBeans.isEmpty()) return;
                        if (selectTableTextViewAttributeBeans.size() != 1) {
                            UMDataBurialPointUtil.tableAttributeChange("合并单元格","","","","","","","","","","","合并");
                            //合并
                            int left = Integer.MAX_VALUE;
                            int top = Integer.MAX_VALUE;
                            int right = Integer.MIN_VALUE;
                            int bottom = Integer.MIN_VALUE;
                            for (TableTextViewAttributeBean selectTableTextViewAttributeBean : selectTableTextViewAttributeBeans) {
                                int row = selectTableTextViewAttributeBean.getRow();
                                int col = selectTableTextViewAttributeBean.getCol();
                                if (left > col) left = col;
                                if (right < col + selectTableTextViewAttributeBean.getColSpan()) {
                                    right = col + selectTableTextViewAttributeBean.getColSpan();
                                }

                                if (top > row) top = row;
                                if (bottom < row + selectTableTextViewAttributeBean.getRowSpan()) {
                                    bottom = row + selectTableTextViewAttributeBean.getRowSpan();
                                }
                            }
                            XLabelLogUtil.d("left->" + left);
                            XLabelLogUtil.d("right->" + right);
                            XLabelLogUtil.d("top->" + top);
                            XLabelLogUtil.d("bottom->" + bottom);
                            //更新本次选中的单元格数据
                            for (TableTextViewAttributeBean cell : cells) {
                                if (!cell.isSelect()) continue;
                                if (cell.getCol() == tableTextViewAttributeBean.getCol() && cell.getRow() == tableTextViewAttributeBean.getRow()) {
                                    cell.setCol(left);
                                    cell.setRow(top);
                                    cell.setColSpan(right - left);
                                    cell.setRowSpan(bottom - top);
                                    tableTextViewAttributeBean.setCol(cell.getCol());
                                    tableTextViewAttributeBean.setRow(cell.getRow());
                                    tableTextViewAttributeBean.setRowSpan(cell.getRowSpan());
                                    tableTextViewAttributeBean.setColSpan(cell.getColSpan());
                                    break;
                                }
                            }
                            //删除多余数据
                            for (int i = 0; i < cells.size(); i++) {
                                TableTextViewAttributeBean tableTextViewAttributeBean = cells.get(i);
                                int row = tableTextViewAttributeBean.getRow();
                                int col = tableTextViewAttributeBean.getCol();
                                if (row >= TableLabelInputLayout.this.tableTextViewAttributeBean.getRow() && row <= TableLabelInputLayout.this.tableTextViewAttributeBean.getRow() + TableLabelInputLayout.this.tableTextViewAttributeBean.getRowSpan() &&
                                        col >= TableLabelInputLayout.this.tableTextViewAttributeBean.getCol() && col <= TableLabelInputLayout.this.tableTextViewAttributeBean.getCol() + TableLabelInputLayout.this.tableTextViewAttributeBean.getColSpan()
                                ) {
                                    cells.remove(i);
                                    i--;
                                }
                            }
                            // The merged cell is appended back as the result of
                            // DeepCopyUtil.deepCopy of the reference. In the 2x2 example, four
                            // cells are removed and one cell at (0,0) with spans 1 and 1 is added.
                            cells.add((TableTextViewAttributeBean) DeepCopyUtil.deepCopy(tableTextViewAttributeBean));
                        } else {
                            UMDataBurialPointUtil.tableAttributeChange("拆分单元格","","","","","","","","","","","拆分");
                            // Resets the spans of the selected cell at the reference position, and
                            // of the reference itself, to 0, which makes it a single cell again.
                            for (TableTextViewAttributeBean cell : cells) {
                                if (!(cell.isSelect() && cell.getCol() == tableTextViewAttributeBean.getCol() && cell.getRow() == tableTextViewAttributeBean.getRow())) {
                                    continue;
                                }
                                cell.setRowSpan(0);
                                cell.setColSpan(0);
                                tableTextViewAttributeBean.setRowSpan(0);
                                tableTextViewAttributeBean.setColSpan(0);
                            }
                            //获取最大行数列数，如果数据未填充满，将空缺的行数  补充上数据
                            int maxRowCell = labelAttributeBean.getExt().getColumnWidths().size() * labelAttributeBean.getExt().getRowHeights().size();
                            if (cells.size() < maxRowCell) {
                                int rowNum = labelAttributeBean.getExt().getRowHeights().size();
                                int colNum = labelAttributeBean.getExt().getColumnWidths().size();
                                // checkArr marks each slot where some cell starts, and every
                                // unmarked slot gets a new default cell. Each cell's row and col
                                // must lie inside the current grid, or indexing checkArr throws.
                                // For example, splitting a merged cell at (0,0) in a 2x2 table
                                // whose list holds only that cell adds (0,1), (1,0) and (1,1).
                                int[][] checkArr = new int[rowNum][colNum];
                                for (TableTextViewAttributeBean cell : cells) {
                                    int row = cell.getRow();
                                    int col = cell.getCol();
                                    checkArr[row][col] = 1;
                                }
                                for (int i = 0; i < rowNum; i++) {
                                    for (int j = 0; j < colNum; j++) {
                                        if (checkArr[i][j] == 0) {
                                            cells.add(new TableTextViewAttributeBean.Builder()
                                                    .setRow(i)
                                                    .setCol(j)
                                                    .setCanvasTemplateHeightRatio(labelAttributeBean.getExt().getCanvasTemplateHeightRatio())
                                                    .build());
                                        }
                                    }
                                }
                            }
                        }
                        XLabelLogUtil.d("合并后的cells -> " + JSON.toJSONString(cells));
                    }
                    break;
                }
                // Re-runs initView on the same label so the reference cell and the controls
                // reflect the change, for example after a row removal cleared the reference. The
                // operation id is unchanged, so pending content messages survive.
                initView(labelAttributeBean);
                sendUpdateDataNotice();
                printLog(itemLabelAttributeBean);
            }
        });

        // Codes 7, 8 and 9 set hAlignment to 1, 2 and 3 (left, center and right per the comments).
        // Codes 4, 1 and 2 copy the control's select state into italic, bold and underline on
        // every selected cell.
        xlabelInputLayoutTableBinding.viewFontStyle.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                boolean select = itemLabelAttributeBean.isSelect();
                switch (itemLabelAttributeBean.getValue()) {
                    case 7:
                        //左对齐
                        updateData((tableTextViewAttributeBean1, index) -> {
                            tableTextViewAttributeBean1.sethAlignment(1);
                        });
                        UMDataBurialPointUtil.tableAttributeChange("对齐方式","","","左对齐","","","","","","","","");
                        break;
                    case 9: {
                        //右对齐
                        updateData((tableTextViewAttributeBean1, index) -> {
                            tableTextViewAttributeBean1.sethAlignment(3);
                        });
                        UMDataBurialPointUtil.tableAttributeChange("对齐方式","","","右对齐","","","","","","","","");
                        break;
                    }
                    case 8: {
                        //居中对齐
                        updateData((tableTextViewAttributeBean1, index) -> {
                            tableTextViewAttributeBean1.sethAlignment(2);
                        });
                        UMDataBurialPointUtil.tableAttributeChange("对齐方式","","","居中对齐","","","","","","","","");
                        break;
                    }
                    case 4: {
                        //斜体
                        updateData((tableTextViewAttributeBean1, index) -> {
                            tableTextViewAttributeBean1.setItalic(select);
                        });
                        UMDataBurialPointUtil.tableAttributeChange("斜体","","","","","","",select?"是":"否","","","","");
                        break;
                    }
                    case 1: {
                        //粗体
                        updateData((tableTextViewAttributeBean1, index) -> {
                            tableTextViewAttributeBean1.setBold(select);
                        });
                        UMDataBurialPointUtil.tableAttributeChange("粗体","","","","","",select?"是":"否","","","","","");
                        break;
                    }
                    case 2: {
                        //下划线
                        updateData((tableTextViewAttributeBean1, index) -> {
                            tableTextViewAttributeBean1.setUnderline(select);
                        });
                        UMDataBurialPointUtil.tableAttributeChange("下划线","","","","","","","",select?"是":"否","","","");
                        break;
                    }
                }
                initView(labelAttributeBean);
                sendUpdateDataNotice();
                printLog(itemLabelAttributeBean);
            }
        });

        xlabelInputLayoutTableBinding.viewTypeface.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                //跳转字体选择页面
                if (onLabelAttributeClickListener != null && tableTextViewAttributeBean != null) {
                    // Passes the reference cell's current font type to the picker. No cell is
                    // changed here.
                    onLabelAttributeClickListener.startFontManagementActivity(tableTextViewAttributeBean.getFontType());
                }
                printLog(itemLabelAttributeBean);
            }
        });

        xlabelInputLayoutTableBinding.viewFontSize.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                float textSize = Float.parseFloat(itemLabelAttributeBean.getValue());
                updateData((tableTextViewAttributeBean1, index) -> tableTextViewAttributeBean1.setTextSize(textSize));
                // Every selected cell gets the new size, and the reference cell is kept in step
                // when there is one. Float.parseFloat throws if the value
                // is not numeric.
                if (tableTextViewAttributeBean != null) tableTextViewAttributeBean.setTextSize(textSize);
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutTableBinding.viewBorderWidth.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                Integer value = itemLabelAttributeBean.getValue();
                // A table-wide value stored in tenths: a control value of 5 becomes 0.5f.
                // refreshData multiplies by 10 and truncates back to an int.
                labelAttributeBean.getExt().setBorderWidth(((float) value) / 10);
                UMDataBurialPointUtil.tableAttributeChange("线粗","","","","","","","","","","","");
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutTableBinding.viewRowHeight.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                // Row height changes only the reference cell's row, even when cells in other rows
                // are also selected. The guards below stop an index outside rowHeights.
                if (null == tableTextViewAttributeBean) return;

                if (labelAttributeBean.getExt().getRowHeights() == null) return;
                int row = tableTextViewAttributeBean.getRow();
                List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
                if (rowHeights.isEmpty()) return;
                if (rowHeights.size() <= row) return;
                // The control value is in tenths of a millimetre and is scaled by the height ratio
                // before mm2px. For example, a value of 80 with ratio 1.0 passes 8.0 to mm2px.
                rowHeights.set(row, (float) ConvertUtil.mm2px(((float) itemLabelAttributeBean.getValue() * labelAttributeBean.getExt().getCanvasTemplateHeightRatio()) / 10));
                UMDataBurialPointUtil.tableAttributeChange("行高","","","","","","","","","","","");
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutTableBinding.viewColumnWidth.setCallback(new IViewCallback<Integer>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<Integer> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                // Column width changes only the reference cell's column; the guards stop an index
                // outside columnWidths.
                if (null == tableTextViewAttributeBean) return;
                if (labelAttributeBean.getExt().getColumnWidths() == null) return;
                int col = tableTextViewAttributeBean.getCol();
                List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
                if (columnWidths.isEmpty()) return;
                if (columnWidths.size() <= col) return;
                // Same scaling as the row height, but with the width ratio. For example, a value
                // of 120 with ratio 0.5 passes 6.0 to mm2px.
                columnWidths.set(col, (float) ConvertUtil.mm2px(((float) itemLabelAttributeBean.getValue() * labelAttributeBean.getExt().getCanvasTemplateWidthRatio()) / 10));
                UMDataBurialPointUtil.tableAttributeChange("列宽","","","","","","","","","","","");
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutTableBinding.viewWordSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                // Parsing happens inside the lambda, once per selected cell. With no selected cell
                // the value is never parsed, but the analytics event and the notice still go out.
                updateData((tableTextViewAttributeBean1, index) -> tableTextViewAttributeBean1.setLetterSpacing(Float.parseFloat(itemLabelAttributeBean.getValue())));
                UMDataBurialPointUtil.tableAttributeChange("字间距","","","",itemLabelAttributeBean.getValue(),"","","","","","","");
                sendUpdateDataNotice();
            }
        });

        xlabelInputLayoutTableBinding.viewLineSpacing.setCallback(new IViewCallback<String>() {
            @Override
            public void onDataCallback(ItemLabelAttributeBean<String> itemLabelAttributeBean) {
                if (attributeNotExists()) return;
                // As with word spacing, a non-numeric value throws from Float.parseFloat only when
                // at least one cell is selected.
                updateData((tableTextViewAttributeBean1, index) -> tableTextViewAttributeBean1.setLineSpacing(Float.parseFloat(itemLabelAttributeBean.getValue())));
                UMDataBurialPointUtil.tableAttributeChange("行间距","","","","",itemLabelAttributeBean.getValue(),"","","","","","");
                sendUpdateDataNotice();
            }
        });
    }

    /**
     * Every callback checks this first, because updateData and the form cases dereference ext
     * without checks of their own.
     */
    private boolean attributeNotExists() {
        return null == this.labelAttributeBean || null == labelAttributeBean.getExt();
    }

    /**
     * Debug output of the control's item bean, serialized with fastjson.
     */
    private static void printLog(ItemLabelAttributeBean itemLabelAttributeBean) {
        XLabelLogUtil.d("data -> " + JSON.toJSONString(itemLabelAttributeBean));
    }

    /**
     * Returns null without touching any state when the label or its ext is missing. Otherwise it
     * returns this even when no cell is selected; the child controls then keep whatever data they
     * had before.
     */
    @Override
    public View initView(LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean) {
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            XLabelLogUtil.e("Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        // A different operation id means a different label. Pending content text typed for the old
        // label is discarded so it is not written into the new label's selected cells.
        if (this.labelAttributeBean != null && this.labelAttributeBean.getOperationId() != labelAttributeBean.getOperationId() && null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        this.labelAttributeBean = labelAttributeBean;
        TableLabelAttributeBean ext = labelAttributeBean.getExt();
        // Reset so that a label with no selected cell leaves no stale reference behind.
        tableTextViewAttributeBean = null;
        //找到最早选中的cell来进行编辑
        List<TableTextViewAttributeBean> cells = ext.getCells();
        // Finds the selected cell with the smallest selectTimeStamp, with -1 meaning none found
        // yet. Only a strictly smaller stamp replaces the current pick, so on ties the first in
        // list order wins. For example, selected stamps 30, 10, 10 pick index 1.
        long minTimeStamp = -1L;
        //选中时间最早的索引
        int minIndex = -1;
        for (int i = 0; i < cells.size(); i++) {
            TableTextViewAttributeBean cell = cells.get(i);
            if (cell.isSelect()) {
                if (minTimeStamp < 0) {
                    minTimeStamp = cell.getSelectTimeStamp();
                    minIndex = i;
                } else {
                    if (minTimeStamp > cell.getSelectTimeStamp()) {
                        minTimeStamp = cell.getSelectTimeStamp();
                        minIndex = i;
                    }
                }
            }
        }
        if (minTimeStamp != -1 && minIndex != -1) {
            // The reference is the result of DeepCopyUtil.deepCopy. Handlers that must keep it in
            // step with the list, such as font size, merge and split, set its fields themselves.
            tableTextViewAttributeBean = DeepCopyUtil.deepCopy(cells.get(minIndex));
        }
        if (tableTextViewAttributeBean != null) {
            // Refreshes the beans before setData, so each control receives beans that already hold
            // this cell's and this table's values.
            refreshData(ext, tableTextViewAttributeBean);
            //setData
            xlabelInputLayoutTableBinding.viewCurrentContent.setData(currentContentData);
            xlabelInputLayoutTableBinding.viewForm.setData(formList);
            xlabelInputLayoutTableBinding.viewFontStyle.setData(fontStyleList);
            xlabelInputLayoutTableBinding.viewTypeface.setData(typefaceData);
            xlabelInputLayoutTableBinding.viewFontSize.setData(fontSizeData);
            xlabelInputLayoutTableBinding.viewBorderWidth.setData(borderWidthData);
            xlabelInputLayoutTableBinding.viewRowHeight.setData(rowHeightData);
            xlabelInputLayoutTableBinding.viewColumnWidth.setData(columnWidthData);
            xlabelInputLayoutTableBinding.viewWordSpacing.setData(wordSpacingData);
            xlabelInputLayoutTableBinding.viewLineSpacing.setData(lineSpacingData);
        }

        return this;
    }

    /**
     * Fills every item bean from the table (ext) and the reference cell. Row heights and column
     * widths are read at the reference cell's row and col, so those indexes must exist in the
     * lists.
     */
    private void refreshData(TableLabelAttributeBean ext, TableTextViewAttributeBean tableTextViewAttributeBean) {
        //当前内容
        currentContentData.setValue(tableTextViewAttributeBean.getContent());
        //格式
        formList.forEach(item -> {
            switch (item.getValue()) {
                // Code 5 mirrors the multi-select flag. Code 6 shows as selected only when exactly
                // one cell is selected and it has a non-zero span, meaning a merged cell that a
                // tap would split.
                case 5: {
                    item.setSelect(ext.isMultipleChoice());
                    break;
                }
                case 6: {
                    List<TableTextViewAttributeBean> cells = ext.getCells();
                    long count = cells.stream().filter(TableTextViewAttributeBean::isSelect).count();
                    if (count > 1) {
                        item.setSelect(false);
                    } else if (count == 1) {
                        TableTextViewAttributeBean cell = cells.stream().filter(TableTextViewAttributeBean::isSelect).findFirst().orElse(null);
                        item.setSelect(cell != null && (cell.getColSpan() > 0 || cell.getRowSpan() > 0));
                    } else {
                        item.setSelect(false);
                    }
                    break;
                }

            }
        });

        //字体样式
        fontStyleList.forEach(item -> {
            // The alignment items select when hAlignment equals 1, 3 or 2, matching the values the
            // font style callback writes for codes 7, 9 and 8.
            switch (item.getValue()) {
                case 7:
                    item.setSelect(tableTextViewAttributeBean.gethAlignment() == 1);
                    break;
                case 9:
                    item.setSelect(tableTextViewAttributeBean.gethAlignment() == 3);
                    break;
                case 8:
                    item.setSelect(tableTextViewAttributeBean.gethAlignment() == 2);
                    break;
                case 4:
                    item.setSelect(tableTextViewAttributeBean.isItalic());
                    break;
                case 1:
                    item.setSelect(tableTextViewAttributeBean.isBold());
                    break;
                case 2:
                    item.setSelect(tableTextViewAttributeBean.isUnderline());
                    break;
            }
        });
        //字体
        typefaceData.setValue(fontDataManager.getFontName(getContext(),tableTextViewAttributeBean.getFontType()));
        //字号
        fontSizeData.setValue(String.valueOf(Math.round(tableTextViewAttributeBean.getTextSize())));
        // row and col pick which entry of rowHeights and columnWidths the height and width
        // controls display.
        int col = 0, row = 0;
        if (tableTextViewAttributeBean != null) {
            col = tableTextViewAttributeBean.getCol();
            row = tableTextViewAttributeBean.getRow();
        }
        //线粗
        borderWidthData.setValue((int) (ext.getBorderWidth() * 10));
        //行高
        rowHeightData.setValue((int) ConvertUtil.px2mm(ext.getRowHeights().get(row)/ext.getCanvasTemplateHeightRatio() * 10));
        //列宽
        columnWidthData.setValue((int) ConvertUtil.px2mm(ext.getColumnWidths().get(col)/ext.getCanvasTemplateWidthRatio() * 10));
        //字体间距  这里也是单元格的  需要 tableTextViewAttributeBean
        wordSpacingData.setValue(String.valueOf(tableTextViewAttributeBean.getLetterSpacing()));
        //行间距
        lineSpacingData.setValue(String.valueOf(tableTextViewAttributeBean.getLineSpacing()));
    }

    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        // Needed before any edit is broadcast; until it is set, sendUpdateDataNotice skips the
        // LiveData.
        this.drawingBoardViewModel = drawingBoardViewModel;
    }

    @Override
    public void onDestroyView() {
        // Unlike onDestroy, mHandler is kept, so sendHandlerMessage can still post. Those messages
        // return early in handleMessage until initView sets a label again.
        XLabelLogUtil.d("onDestroyView");
        if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
        xlabelInputLayoutTableBinding.viewRowHeight.release();
        xlabelInputLayoutTableBinding.viewColumnWidth.release();
        xlabelInputLayoutTableBinding.viewBorderWidth.release();
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        tableTextViewAttributeBean = null;
    }

    @Override
    public void onDestroy() {
        XLabelLogUtil.d("onDestroy");
        // Nulling mHandler makes sendHandlerMessage do nothing from here on, so later content
        // edits are ignored.
        if (null != mHandler) mHandler.removeCallbacksAndMessages(null);mHandler = null;
        xlabelInputLayoutTableBinding.viewRowHeight.release();
        xlabelInputLayoutTableBinding.viewColumnWidth.release();
        xlabelInputLayoutTableBinding.viewBorderWidth.release();
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        tableTextViewAttributeBean = null;
    }

    /**
     * Posts the same label object this panel mutates. LiveData.setValue must run on the main
     * thread.
     */
    private void sendUpdateDataNotice() {
        if (null != drawingBoardViewModel) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    @Override
    public void setFontType(int fontType) {
        // Requires both a label and a reference cell. The displayed name is updated first, then
        // every selected cell, then observers are notified.
        if (attributeNotExists()) return;
        if (null == tableTextViewAttributeBean) return ;
        String fontName = fontDataManager.getFontName(getContext(), fontType);
        typefaceData.setValue(fontName);
        xlabelInputLayoutTableBinding.viewTypeface.setData(typefaceData);
        updateData((tableTextViewAttributeBean1, i) -> tableTextViewAttributeBean1.setFontType(fontType));
        sendUpdateDataNotice();
        UMDataBurialPointUtil.tableAttributeChange(
                "字体",fontName,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        );
    }

    /**
     * Calls the listener for each selected cell in list order, passing its index in the cells
     * list. A null listener is a no-op and null entries are skipped. labelAttributeBean and its
     * ext must be non-null; the callers check attributeNotExists first.
     */
    public void updateData(OnTableChildViewUpDateListener onTableChildViewUpDateListener) {
        if (null == onTableChildViewUpDateListener) return;
        List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
        for (int i = 0; i < cells.size(); i++) {
            TableTextViewAttributeBean tableTextViewAttributeBean = cells.get(i);
            if (null != tableTextViewAttributeBean && tableTextViewAttributeBean.isSelect()) {
                onTableChildViewUpDateListener.onCurrentViewData(tableTextViewAttributeBean, i);
            }
        }
    }

    /**
     * Cancels any pending message with the same code, then posts a new one 500 ms later. Only the
     * last call within that window reaches handleMessage.
     */
    private void sendHandlerMessage(int editEventType, String content) {
        if (null != mHandler) {
            mHandler.removeMessages(editEventType);
            Message message = Message.obtain();
            message.what = editEventType;
            message.obj = content;
            mHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Receives each selected cell and its position in the label's cells list, one call per cell,
     * from updateData.
     */
    public interface OnTableChildViewUpDateListener {
        void onCurrentViewData(TableTextViewAttributeBean tableTextViewAttributeBean, int index);
    }


}
