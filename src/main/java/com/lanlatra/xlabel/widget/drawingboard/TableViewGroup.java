/*
 * Lays out a grid of TableTextView cells from two size lists, row heights and column widths, both
 * in pixels. Each child carries four view tags (row, column, row span, column span), and
 * onMeasure, onLayout, drawChild and onSelectViewEvent all derive the child's rectangle from those
 * tags and the lists. initializationUI builds a default 2×3 grid when the bean has no sizes or
 * cells. initParameter syncs the view from a TableLabelAttributeBean, rebuilding children when the
 * counts change and updating their attributes otherwise. Borders are drawn per cell in drawChild
 * and as an outer frame in onDrawForeground, with a stroke width converted from the bean's border
 * width.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DisplayUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;

import java.util.ArrayList;
import java.util.List;

public class TableViewGroup extends ViewGroup {
    String TAG = TableViewGroup.class.getSimpleName();
    /**
     * Null until one of the setters or init methods stores it; getForegroundPaintStrokeWidth falls
     * back to a fixed 5dp while it is null.
     */
    private DrawingBoardManager drawingBoardManager;
    private Paint foregroundPaint;
    /**
     * Grid size used only by initializationUI when the bean lacks rows, columns or cells.
     */
    private int defaultTotalRowNumber = 2;
    private int defaultTotalColumnNumber = 3;
    /**
     * Border width in the bean's units (compared with getBorderWidth and converted with mm2px in
     * the getter), not pixels.
     */
    public float foregroundPaintStrokeWidth = 0.5f;
    /**
     * 1dp inset applied in onLayout to cells touching the outer edge, so they stay inside the
     * doubled outer frame.
     */
    private int padding = DisplayUtil.dip2px(MainApplication.getInstance(), 1f);

    /**
     * Copied from the manager in initializationUI and handed to each default cell built by
     * createView(int, int, int, int).
     */
    private float canvasTemplateHeightRatio;

    /**
     * 每行的大小
     */
    private List<Float> rowHeights = new ArrayList<>();

    /**
     * 每列的大小
     */
    private List<Float> columnWidths = new ArrayList<>();


    public TableViewGroup(Context context) {
        this(context, null);
    }

    public TableViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
    }

    public TableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so the group consumes touch events; init must run before any drawing because
        // it creates foregroundPaint.
        setClickable(true);
        init();
    }

    /**
     * 初始化UI
     *
     * @param tableLabelAttributeBean
     * @param drawingBoardManager
     */
    public void initializationUI(TableLabelAttributeBean tableLabelAttributeBean, DrawingBoardManager drawingBoardManager) {
        if (tableLabelAttributeBean == null) {
            return;
        }
        // The manager parameter is used only for this ratio; cells created below receive the
        // drawingBoardManager field, which may still be null.
        canvasTemplateHeightRatio = drawingBoardManager.getCanvasTemplateHeightRatio();
        // Only the default path exists here; a bean that already has all three lists is left for
        // initParameter. Sizes come from the current view size with integer division, e.g. a
        // 301×101 view gives rows of 50 and columns of 100.
        if (tableLabelAttributeBean.getRowHeights() == null || tableLabelAttributeBean.getColumnWidths() == null || tableLabelAttributeBean.getCells() == null) {
            float rowHeight = getHeight() / defaultTotalRowNumber;
            float colWidth = getWidth() / defaultTotalColumnNumber;
            for (int r = 0; r < defaultTotalRowNumber; r++) {
                rowHeights.add(rowHeight);
            }
            for (int c = 0; c < defaultTotalColumnNumber; c++) {
                columnWidths.add(colWidth);
            }
            // Cells are added row by row with zero spans, so child index is r * 3 + c for the
            // default grid.
            for (int r = 0; r < defaultTotalRowNumber; r++) {
                for (int c = 0; c < defaultTotalColumnNumber; c++) {
                    View view = createView(r, c, 0, 0);
                    addView(view);
                }
            }
            requestLayout();
            invalidate();
            // The bean is given this view's own list objects and a fresh cell list read back from
            // the children.
            tableLabelAttributeBean.setColumnWidths(columnWidths);
            tableLabelAttributeBean.setRowHeights(rowHeights);
            tableLabelAttributeBean.setCells(getCells());
            List<TableTextViewAttributeBean> cells = tableLabelAttributeBean.getCells();
            if (cells != null && !cells.isEmpty()) {
                // The first cell starts selected.
                cells.get(0).setSelect(true);
            }
            // Read after the cells were created, so their padding was computed from the previous
            // stroke width.
            foregroundPaintStrokeWidth = tableLabelAttributeBean.getBorderWidth();
        }
    }

    /**
     * 初始化参数
     *
     * @param tableLabelAttributeBean
     * @param drawingBoardManager
     */
    public void initParameter(TableLabelAttributeBean tableLabelAttributeBean, boolean externalAttributeImportEvent, DrawingBoardManager drawingBoardManager) {
        // Stored first so getForegroundPaintStrokeWidth converts with this manager's ratio in the
        // calls below.
        this.drawingBoardManager = drawingBoardManager;
        // A null bean or an empty row or column list leaves the current grid untouched.
        if (tableLabelAttributeBean == null || (tableLabelAttributeBean.getRowHeights() == null || tableLabelAttributeBean.getRowHeights().isEmpty() || tableLabelAttributeBean.getColumnWidths() == null || tableLabelAttributeBean.getColumnWidths().isEmpty())) {
            Log.e("hzq", TAG + " table initParameter row col list is null");
            return;
        }
        float oldTotalRowHeight = 0f;
        for (Float rowHeight : rowHeights) {
            oldTotalRowHeight += rowHeight;
        }
        float oldTotalColWidth = 0f;
        for (Float columnWidth : columnWidths) {
            oldTotalColWidth += columnWidth;
        }
        float newTotalRowHeight = 0f;
        for (Float rowHeight : tableLabelAttributeBean.getRowHeights()) {
            newTotalRowHeight += rowHeight;
        }
        float newTotalColWidth = 0f;
        for (Float columnWidth : tableLabelAttributeBean.getColumnWidths()) {
            newTotalColWidth += columnWidth;
        }
        // Row heights and column widths are compared entry by entry, so resizing single rows or
        // columns takes the first branch and applies the new sizes. getCells() must be non-null
        // here, as its size is read unchecked.
        if (!rowHeights.equals(tableLabelAttributeBean.getRowHeights()) || !columnWidths.equals(tableLabelAttributeBean.getColumnWidths()) || foregroundPaintStrokeWidth != tableLabelAttributeBean.getBorderWidth() || this.getChildCount() != tableLabelAttributeBean.getCells().size()) {//判断这次要更改的Table数据是否与本次显示数据相同， 若不相同则更新控件和行列尺寸
            XLabelLogUtil.d("oldTotalWidth -> " + oldTotalColWidth + " , newTotalWidth -> " + newTotalColWidth);
            // A different number of rows, columns or cells means the tags no longer match, so
            // every child is rebuilt from the bean's cells; with equal counts the existing
            // children only take new attributes.
            if (tableLabelAttributeBean.getColumnWidths().size() != columnWidths.size() || tableLabelAttributeBean.getRowHeights().size() != rowHeights.size() || (tableLabelAttributeBean.getCells() != null && tableLabelAttributeBean.getCells().size() != this.getChildCount())) {
                removeAllViews();
                for (TableTextViewAttributeBean cell : tableLabelAttributeBean.getCells()) {
                    addView(createView(cell));
                }
            } else if (tableLabelAttributeBean.getCells() != null) {
                // Called before the border width is replaced below, so cells receive the stroke
                // width from the previous border width.
                updateView(tableLabelAttributeBean.getCells(), externalAttributeImportEvent, getForegroundPaintStrokeWidth());
            }
            // Contents are copied with clear/addAll, so the view keeps its own list objects
            // instead of holding the bean's.
            rowHeights.clear();
            columnWidths.clear();
            rowHeights.addAll(tableLabelAttributeBean.getRowHeights());
            columnWidths.addAll(tableLabelAttributeBean.getColumnWidths());
            foregroundPaintStrokeWidth = tableLabelAttributeBean.getBorderWidth();
            // drawChild and onDrawForeground set the stroke again before drawing, so this only
            // keeps the paint current.
            foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth());
        } else {
            // Nothing structural changed, so only the cell attributes are pushed to the children.
            updateView(tableLabelAttributeBean.getCells(), externalAttributeImportEvent, getForegroundPaintStrokeWidth());
        }
        requestLayout();
        invalidate();

    }

    /**
     * 更新UI（不做大的特殊处理， 只是更换属性而已）
     *
     * @param cellsList
     */
    public void updateView(List<TableTextViewAttributeBean> cellsList, boolean externalAttributeImportEvent, float foregroundPaintStrokeWidth) {
        // Unselected cells are skipped unless this is an external import. For each remaining bean,
        // children are tried in order and the search stops at the first whose updateUI returns
        // true.
        for (TableTextViewAttributeBean tableTextViewAttributeBean : cellsList) {
            if (!tableTextViewAttributeBean.isSelect() && !externalAttributeImportEvent) {
                continue;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof TableTextView) {
                    TableTextView tableTextView = (TableTextView) childAt;
                    if (tableTextView.updateUI(tableTextViewAttributeBean, externalAttributeImportEvent, foregroundPaintStrokeWidth)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 父布局宽高改变
     *
     * @param width
     * @param height
     * @param labelAttributeBean
     */
    public void onParentLayoutSizeChange(float width, float height, LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
        // No change when the new size equals the current one.
        if (width != getWidth() || height != getHeight()) {
            float totalRowHeight = 0;
            for (Float rowHeight : rowHeights) {
                totalRowHeight += rowHeight;
            }
            float totalColWidth = 0;
            for (Float columnWidth : columnWidths) {
                totalColWidth += columnWidth;
            }
            // The shortfall is split evenly and truncated to an int, e.g. width 310 against three
            // columns summing 300 gives diffX 3, so the columns then sum to 309; a shrink to 290
            // gives -3.
            int diffX = (int) ((width - totalColWidth) / columnWidths.size());
            int diffY = (int) ((height - totalRowHeight) / rowHeights.size());
            if (diffX != 0) {
                for (int i = 0; i < columnWidths.size(); i++) {
                    Float columnWidth = columnWidths.get(i);
                    columnWidth += diffX;
                    columnWidths.set(i, columnWidth);
                }
            }
            if (diffY != 0) {
                for (int i = 0; i < rowHeights.size(); i++) {
                    Float rowWidth = rowHeights.get(i);
                    rowWidth += diffY;
                    rowHeights.set(i, rowWidth);
                }
            }
            // The bean's ext must be non-null here; it receives this view's lists.
            if (labelAttributeBean != null) {
                TableLabelAttributeBean ext = labelAttributeBean.getExt();
                ext.setRowHeights(rowHeights);
                ext.setColumnWidths(columnWidths);
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * 选中某个view事件
     *
     * @param pointX
     * @param pointY
     * @param isSelectMore
     */
    public void onSelectViewEvent(float pointX, float pointY, boolean isSelectMore, LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean) {
        // Hit-tests a point in this view's coordinates, e.g. columns 100, 100, 100 and pointX 150:
        // the running sum is 100 after column 0 and 200 after column 1, so column 1 is chosen.
        float tempWidth = 0;
        int selectCol = Math.max(0, columnWidths.size() - 1);
        for (int c = 0; c < columnWidths.size(); c++) {
            tempWidth += columnWidths.get(c);
            // The column is the first whose right edge reaches pointX; a point beyond the last
            // column selects the last column. Rows are found the same way below.
            if (tempWidth >= pointX) {
                selectCol = c;
                break;
            }
        }
        float tempHeight = 0;
        int selectRow = Math.max(0, rowHeights.size() - 1);
        for (int c = 0; c < rowHeights.size(); c++) {
            tempHeight += rowHeights.get(c);
            if (tempHeight >= pointY) {
                selectRow = c;
                break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            int rw = (int) childAt.getTag(R.id.table_row_span);
            int cw = (int) childAt.getTag(R.id.table_col_span);
            int rs = (int) childAt.getTag(R.id.table_row_span_count);
            int cs = (int) childAt.getTag(R.id.table_col_span_count);
            // A child matches if it starts at the hit cell or its span range covers it; the range
            // is inclusive of rw + rs, so a cell at row 0 with row span 1 covers rows 0 and 1.
            if ((rw == selectRow && cw == selectCol) || (rw <= selectRow && (rw + rs) >= selectRow && cw <= selectCol && (cw + cs) >= selectCol)) {
                if (childAt instanceof TableTextView) {
                    TableTextView tableTextView = (TableTextView) childAt;
                    // Single selection always selects; multi-selection toggles the current state.
                    tableTextView.setSelect(!isSelectMore || !tableTextView.getTableTextViewAttributeBean().isSelect());
                }
            } else {
                // In single selection every non-matching cell is cleared, so only the hit cell
                // stays selected.
                if (!isSelectMore && childAt instanceof TableTextView) {
                    ((TableTextView) childAt).setSelect(false);
                }
            }
        }
        if (labelAttributeBean != null && labelAttributeBean.getExt() != null) {
            // The bean's cell list is replaced with a fresh snapshot so it reflects the new
            // selection flags.
            labelAttributeBean.getExt().setCells(getCells());
        }
        Log.d("hzq", "select -> " + selectRow + "," + selectCol);
    }


    private void init() {
        foregroundPaint = new Paint();
        foregroundPaint.setColor(Color.BLACK);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        // drawingBoardManager is still null during construction, so this is the 5dp fallback
        // width.
        foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth());
        // ViewGroups skip drawing themselves by default; clearing the flag lets this group draw.
        setWillNotDraw(false);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so its borders are painted on top of its content.
        boolean b = super.drawChild(canvas, child, drawingTime);
        if (columnWidths.isEmpty() || rowHeights.isEmpty() || !(child instanceof TableTextView)) {
            return b;
        }

        // Every child must carry the four tags set by createView; a missing tag yields null and
        // the int cast throws.
        int rw = (int) child.getTag(R.id.table_row_span);
        int cw = (int) child.getTag(R.id.table_col_span);
        int rs = (int) child.getTag(R.id.table_row_span_count);
        int cs = (int) child.getTag(R.id.table_col_span_count);

        int left = 0;
        int right = 0;
        // left sums the widths before column cw, and right sums through column cw + cs. E.g.
        // widths 100, 80, 120 with cw 1 and cs 1 give left 100 and right 300. The compound int
        // addition drops fractions at each step.
        for (int w = 0; w < cw + 1 + cs; w++) {
            Float cWidth = columnWidths.get(w);
            if (w <= cw - 1) {
                left += cWidth;
            }
            right += cWidth;
        }

        int top = 0;
        int bottom = 0;
        for (int h = 0; h < rw + 1 + rs; h++) {
            Float rHeight = rowHeights.get(h);
            if (h <= rw - 1) {
                top += rHeight;
            }
            bottom += rHeight;
        }
        foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth());
        // Left and top edges of the first column and row are left to the outer frame drawn in
        // onDrawForeground; right and bottom edges are always drawn.
        if (cw != 0) {
            canvas.drawLine(left, top, left, bottom, foregroundPaint);
        }
        if (rw != 0) {
            canvas.drawLine(left, top, right, top, foregroundPaint);
        }
        canvas.drawLine(left, bottom, right, bottom, foregroundPaint);
        canvas.drawLine(right, top, right, bottom, foregroundPaint);
        return b;
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (rowHeights.isEmpty() || columnWidths.isEmpty()) {
            return;
        }
        // The frame is drawn at double width; a stroke is centred on the rectangle edge, so half
        // of it falls outside the view bounds.
        foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth() * 2);
        canvas.drawRect(0, 0, getWidth(), getHeight(), foregroundPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Without a grid the children are never positioned.
        if (rowHeights.isEmpty() || columnWidths.isEmpty()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            int rw = (int) childAt.getTag(R.id.table_row_span);
            int cw = (int) childAt.getTag(R.id.table_col_span);
            int rs = (int) childAt.getTag(R.id.table_row_span_count);
            int cs = (int) childAt.getTag(R.id.table_col_span_count);

            int left = 0;
            int right = 0;
            // The same edge summation as drawChild, so the layout boxes match the drawn borders.
            for (int w = 0; w < cw + 1 + cs; w++) {
                Float cWidth = columnWidths.get(w);
                if (w <= cw - 1) {
                    left += cWidth;
                }
                right += cWidth;
            }

            int top = 0;
            int bottom = 0;
            for (int h = 0; h < rw + 1 + rs; h++) {
                Float rHeight = rowHeights.get(h);
                if (h <= rw - 1) {
                    top += rHeight;
                }
                bottom += rHeight;
            }
            // Outer cells are inset by padding. Because of the else-if, a cell in a one-row table
            // gets only the top inset, and a one-column table gets only the left inset.
            if (rw == 0) {
                top += padding;
            } else if (rw == rowHeights.size() - 1) {
                bottom -= padding;
            }

            if (cw == 0) {
                left += padding;
            } else if (cw == columnWidths.size() - 1) {
                right -= padding;
            }
            childAt.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size comes from the parent's specs; only the children are sized from the
        // grid.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (rowHeights.isEmpty() || columnWidths.isEmpty()) {
            return;
        }
        // A span running past the end of the lists throws on get; the error is logged and the
        // remaining children stay unmeasured this pass.
        try {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                int rw = (int) childAt.getTag(R.id.table_row_span);
                int cw = (int) childAt.getTag(R.id.table_col_span);
                int rs = (int) childAt.getTag(R.id.table_row_span_count);
                int cs = (int) childAt.getTag(R.id.table_col_span_count);
                // A child's size is the sum of the rows and columns it spans, e.g. rows 40, 40
                // with rw 0 and rs 1 give height 80, measured EXACTLY.
                float width = columnWidths.get(cw);
                float height = rowHeights.get(rw);
                if (rs != 0) {
                    for (int h = 1; h < rs + 1; h++) {
                        height += rowHeights.get(rw + h);
                    }
                }
                if (cs != 0) {
                    for (int w = 1; w < cs + 1; w++) {
                        width += columnWidths.get(cw + w);
                    }
                }
                childAt.measure(
                        MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.getMessage());
        }
    }

    /**
     * 清除选中的view
     */
    public void clearSelectedViewStatus(List<TableTextViewAttributeBean> cells) {
        // Null deselects every cell; otherwise each given cell's select flag is copied to the
        // child with the same row and column.
        if (cells == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof TableTextView) {
                    ((TableTextView) childAt).setSelect(false);
                }
            }
        } else {
            for (TableTextViewAttributeBean cell : cells) {
                for (int i = 0; i < getChildCount(); i++) {
                    View childAt = getChildAt(i);
                    if (childAt instanceof TableTextView) {
                        TableTextView iTableTextView = (TableTextView) childAt;
                        if (cell.getRow() == iTableTextView.getTableTextViewAttributeBean().getRow() && cell.getCol() == iTableTextView.getTableTextViewAttributeBean().getCol()) {
                            iTableTextView.setSelect(cell.isSelect());
                            break;
                        }
                    }
                }
            }
        }

    }

    private View createView(int row, int col, int rowCount, int colCount) {
        // The column span goes only into the tag below; the new bean receives the row, column, row
        // span and height ratio.
        TableTextView tableTextView = new TableTextView(getContext(),
                new TableTextViewAttributeBean.Builder()
                        .setRow(row)
                        .setCol(col)
                        .setRowSpan(rowCount)
                        .setCanvasTemplateHeightRatio(canvasTemplateHeightRatio)
                        .build(),
                drawingBoardManager);
        // The int cast applies before the doubling, e.g. a stroke of 2.6 px gives horizontal
        // padding 4 and vertical padding 2.
        tableTextView.setPadding(
                (int) getForegroundPaintStrokeWidth() * 2,
                (int) getForegroundPaintStrokeWidth(),
                (int) getForegroundPaintStrokeWidth() * 2,
                (int) getForegroundPaintStrokeWidth());
        tableTextView.setTag(R.id.table_row_span, row);
        tableTextView.setTag(R.id.table_col_span, col);

        tableTextView.setTag(R.id.table_row_span_count, rowCount);
        tableTextView.setTag(R.id.table_col_span_count, colCount);
        return tableTextView;
    }

    private View createView(TableTextViewAttributeBean tableTextViewAttributeBean) {
        TableTextView tableTextView = new TableTextView(getContext(),
                tableTextViewAttributeBean,
                drawingBoardManager);
        tableTextView.setPadding(
                (int) getForegroundPaintStrokeWidth() * 2,
                (int) getForegroundPaintStrokeWidth(),
                (int) getForegroundPaintStrokeWidth() * 2,
                (int) getForegroundPaintStrokeWidth());
        // Tags mirror the bean so layout and hit-testing use the bean's position and spans.
        tableTextView.setTag(R.id.table_row_span, tableTextViewAttributeBean.getRow());
        tableTextView.setTag(R.id.table_col_span, tableTextViewAttributeBean.getCol());

        tableTextView.setTag(R.id.table_row_span_count, tableTextViewAttributeBean.getRowSpan());
        tableTextView.setTag(R.id.table_col_span_count, tableTextViewAttributeBean.getColSpan());
        return tableTextView;
    }

    public float getForegroundPaintStrokeWidth() {
        // Without a manager there is no width ratio, so a fixed 5dp is used.
        if (drawingBoardManager == null) {
            return DisplayUtil.dip2px(MainApplication.getInstance(), 5f);
        }
        // The border width is converted to pixels and scaled by the template width ratio.
        return ConvertUtil.mm2px(foregroundPaintStrokeWidth) * drawingBoardManager.getCanvasTemplateWidthRatio();
    }

    public List<TableTextViewAttributeBean> getCells() {
        // A new list is built on each call in child order; children without a bean are left out.
        List<TableTextViewAttributeBean> cells = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TableTextView) {
                TableTextViewAttributeBean tableTextViewAttributeBean = ((TableTextView) childAt).getTableTextViewAttributeBean();
                if (tableTextViewAttributeBean != null) {
                    cells.add(tableTextViewAttributeBean);
                }
            }
        }
        return cells;
    }

    public List<Float> getRowHeights() {
        // Returns the live list, so changes to it alter the next measure, layout and draw.
        return rowHeights;
    }

    public List<Float> getColumnWidths() {
        return columnWidths;
    }

    public void refreshDrawingTableTextView() {
        // Each cell re-runs its own init, and then the grid is measured, laid out and drawn again.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TableTextView) {
                ((TableTextView) childAt).init();
            }
        }
        requestLayout();
        invalidate();
    }
}
