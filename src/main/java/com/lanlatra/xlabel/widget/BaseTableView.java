/*
 * Lays out an editable grid of BaseTextView cells inside a RelativeLayout, driven by one list of
 * row heights and one list of column widths. Each cell carries a "row,col" string tag plus tags
 * for row span, column span and selection, and paintingTable turns the lists and tags into cell
 * sizes and margins. It creates missing cells, stretches merged anchors and removes the cells they
 * cover. The public mutators (initView, size and count setters, merge, split, reSizeTable,
 * setCells) change lists or tags and then repaint. Touches toggle selection, update editView and
 * post EditContentEvent and SplitEvent on EventBus, while JSON getters and setters convert sizes
 * between px and mm through ConvertUtil.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.event.EditContentEvent;
import com.lanlatra.xlabel.event.SplitEvent;
import com.lanlatra.xlabel.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the touch listener of every cell it creates, so all selection handling runs
 * through onTouch below, and every child is cast to BaseTextView throughout.
 */
public class BaseTableView extends RelativeLayout implements View.OnTouchListener {
	/**
	 * 有关联的控制面板
	 */
	private BaseControlView baseControlView;
	/**
	 * Used only as the LogUtil tag when a JSON read or write throws.
	 */
	private final String TAG = "BaseTableView";
	//保存边框宽度
	private int borderWidth = 10;
	//保存原始宽度高度
	private int tempWidth = 0, tempHeight = 0;
	//表格默认行数和列数
	private int defaultRowNumber = 3, defaultColumnNumber = 3;

	//选择模式
	private int selectMode = 1;
	//当前编辑的元素控件
	private BaseTextView editView = null;
	//合并拆分拆分监听标识
	private boolean nowSplit = false;

	//编辑索引名称
	protected final String KEY_ROW = "row";
	/**
	 * These KEY_ names are the JSON field names shared by getCells, which writes them, and
	 * setCells, which reads them back.
	 */
	protected final String KEY_COL = "col";
	protected final String KEY_ROW_SPAN = "rowSpan";
	protected final String KEY_COL_SPAN = "colSpan";
	private boolean isEdit = false;
	protected final String KEY_CONTENT = "content";
	protected final String KEY_FONTTYPE = "fontType";
	protected final String KEY_TEXTSIZE = "textSize";
	protected final String KEY_WORDSPACE = "wordSpace";
	//如果为空，使用默认值
	protected final String KEY_LINESSPACE = "linesSpace";
	//如果为空，使用默认值
	protected final String KEY_LINEWRAP = "lineWrap";
	//如果为空，使用默认值
	protected final String KEY_H_ALALIGNMENT = "hAlignment";
	/**
	 * getCells writes this key but setCells never reads it, and paintingTable sets vertical
	 * alignment 2 on every cell anyway.
	 */
	protected final String KEY_V_ALALIGNMENT = "vAlignment";
	//如果为空，使用默认值
	protected final String KEY_BOLD = "bold";
	//如果为空，使用默认值
	protected final String KEY_ITALIC = "italic";
	//如果为空，使用默认值
	protected final String KEY_UNDERLINE = "underline";
	//如果为空，使用默认值
	protected final String KEY_STRIKETHROUGH = "strikethrough";
	//用于发送Split事件
	private boolean isSplit = false;

	/**
	 * Called with the current editView after a touch or a merge, so the argument can be null.
	 */
	private OnEditChangedListener onEditChangedListener = null;

	/**
	 * 每一行的高度
	 */
	private List<Integer> rowHeights = new ArrayList<>();
	/**
	 * 每一列的宽度
	 */
	private List<Integer> columnWidths = new ArrayList<>();

	/**
	 * Only calls super, so both lists start empty and paintingTable does nothing until initView or
	 * the JSON setters fill them.
	 */
	public BaseTableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BaseTableView(Context context) {
		this(context, null);
	}

	public BaseTableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置控制器
	 *
	 * @param baseControlView
	 */
	public void setControlView(BaseControlView baseControlView) {
		// Passed along only inside each EditContentEvent this view posts.
		this.baseControlView = baseControlView;
	}

	public void initShow(int type) {
		// The background must already be a GradientDrawable, or this cast throws.
		GradientDrawable drawable = (GradientDrawable) getBackground();
		if (type != 1) {
			// For any type other than 1 the outer stroke is drawn translucent first and switched
			// to black 2 ms later by the posted runnable.
			drawable.setStroke(borderWidth, getResources().getColor(R.color.translucent_tabel_color));
			postDelayed(new Runnable() {
				@Override
				public void run() {
					drawable.setStroke(borderWidth, getResources().getColor(R.color.black_color));
				}
			}, 2);
		} else {
			drawable.setStroke(borderWidth, getResources().getColor(R.color.black_color));
		}
	}


	/**
	 * 初始化
	 *
	 * @param defaultWidth  默认表格宽度
	 * @param defaultHeight 默认表格高度
	 */
	public void initView(int defaultWidth, int defaultHeight) {
		// Sizes already present, for example from setRowHeightsJson and setColumnWidthsJson, are
		// kept, so the default 3x3 grid is built only on the first call.
		if (rowHeights.size() > 0 && columnWidths.size() > 0) return;

		//初始化行列高度宽度
		tempWidth = defaultWidth;
		tempHeight = defaultHeight;
		// The border width is taken out once before dividing, because paintingTable starts the
		// grid at borderWidth/2 and adds another borderWidth/2 at the far edge.
		int value = borderWidth;


		//宽度计算，为了不出现误差，最后一列单独计算一下
		int columnWidth = (defaultWidth - value) / defaultColumnNumber;
		// The last column takes the division remainder so the widths add up exactly: width 311
		// with border 10 gives 301/3 = 100, then 311 - 10 - 200 = 101, so the columns are 100, 100
		// and 101.
		int endColumnWidth = defaultWidth - value - columnWidth * (defaultColumnNumber - 1);

		//高度计算，为了不出现误差，最后一行单独计算一下
		int rowHeight = (defaultHeight - value) / defaultRowNumber;
		int endRowHeight = defaultHeight - value - rowHeight * (defaultRowNumber - 1);

		//添加行高
		for (int i = 0; i <= defaultRowNumber - 1; i++) {
			// As with columns, the last row absorbs the remainder of the integer division.
			if (i == defaultRowNumber - 1) {
				rowHeights.add(endRowHeight);
			} else {
				rowHeights.add(rowHeight);
			}
		}
		//添加列宽
		for (int i = 0; i <= defaultColumnNumber - 1; i++) {
			if (i == defaultColumnNumber - 1) {
				columnWidths.add(endColumnWidth);
			} else {
				columnWidths.add(columnWidth);
			}
		}
		this.isEdit = true;
		// false leaves the parent's size alone, so tempWidth and tempHeight keep the defaults
		// passed in.
		paintingTable(false);
	}


	/**
	 * 单个修改列宽
	 *
	 * @param i
	 * @param size
	 */
	public void setColumnWidth(int i, int size) {
		// i must be a valid column index; the repaint with true also resizes the parent and
		// recomputes tempWidth and tempHeight.
		columnWidths.set(i, size);
		paintingTable(true);
	}

	/**
	 * 单个选中修改
	 *
	 * @param newHeight
	 */
	public void setRowNewHeight(int newHeight) {
		if (editView == null) return;
		Log.e("奇怪", newHeight + "setRowNewHeight");
		// The tag has the form "row,col", so arr[0] is the row part and this sets the height of
		// the selected cell's first row.
		String value = (String) editView.getTag();
		String[] arr = value.split(",");
		int columnIndex = Integer.parseInt(arr[0]);
		rowHeights.set(columnIndex, newHeight);
		paintingTable(true);
	}

	/**
	 * 单个选中修改
	 *
	 * @param newWidth
	 */
	public void setColumnNewWidth(int newWidth) {
		if (editView == null) return;
		Log.e("奇怪", newWidth + "setColumnNewWidth");
		String value = (String) editView.getTag();
		String[] arr = value.split(",");
		// arr[1] is the column part of the "row,col" tag, so the width of the selected cell's
		// first column changes.
		int columnIndex = Integer.parseInt(arr[1]);
		columnWidths.set(columnIndex, newWidth);
		paintingTable(true);
	}

	/**
	 * True when no cell is the current edit target.
	 */
	public boolean eidtviewEmpty() {
		return editView == null;
	}

	/**
	 * 设置行数
	 *
	 * @param newRowNumber
	 */
	public void setRowNumber(int newRowNumber) {
		// Growing appends a single row that copies the last row's height, whatever the requested
		// count; paintingTable then creates that row's cells.
		if (newRowNumber > rowHeights.size()) {
			rowHeights.add(rowHeights.get(rowHeights.size() - 1));
		} else {
			//减少就要执行删除
			List<Integer> newArray = new ArrayList<>();
			// Shrinking keeps the first newRowNumber heights; the old list stays in use until the
			// cell scan below has finished.
			for (int i = 0; i <= newRowNumber - 1; i++) {
				newArray.add(rowHeights.get(i));
			}
			//删除必要的元素
			for (int row = 0; row <= rowHeights.size() - 1; row++) {
				for (int col = 0; col <= columnWidths.size() - 1; col++) {
					String key = String.format("%d,%d", row, col);
					// Cells in removed rows are dropped, clearing editView if it was one of them,
					// and surviving spans are clamped to the new last row: a cell at row 1 with
					// rowSpan 2 and newRowNumber 2 gives 1+2+1 = 4 > 2, so its rowSpan becomes
					// 2-1-1 = 0.
					BaseTextView textView = (BaseTextView) findViewWithTag(key);
					if (textView == null) continue;
					//获取合并行数
					int rowSpan = (int) textView.getTag(R.id.table_row_span);
					//判断产出
					if (row + 1 > newRowNumber) {
						//删除元素
						if (textView == editView) editView = null;
						if (textView != null) removeView(textView);
					} else {
						//判断合并行的合理性
						if (row + rowSpan + 1 > newRowNumber) {
							//修正
							textView.setTag(R.id.table_row_span, newRowNumber - row - 1);
						}
					}
				}
			}
			//防止重影，重置行高数组
			rowHeights = newArray;

		}
		// Repainting with true realigns all cells and resizes the parent to the new total height.
		paintingTable(true);
	}

	/**
	 * 设置列数
	 *
	 * @param newColumnNumber
	 */
	public void setColumnNumber(int newColumnNumber) {
		if (newColumnNumber > columnWidths.size()) {
			// Growing appends one column with the last column's width, whatever the requested
			// count.
			columnWidths.add(columnWidths.get(columnWidths.size() - 1));
		} else {
			//减少就要执行删除
			List<Integer> newArray = new ArrayList<>();
			for (int i = 0; i <= newColumnNumber - 1; i++) {
				newArray.add(columnWidths.get(i));
			}
			//删除必要的元素
			for (int row = 0; row <= rowHeights.size() - 1; row++) {
				for (int col = 0; col <= columnWidths.size() - 1; col++) {
					String key = String.format("%d,%d", row, col);
					// Works like the row case: cells in removed columns are dropped and a
					// surviving colSpan is clamped to newColumnNumber - col - 1, which keeps col +
					// colSpan inside the new column list.
					BaseTextView textView = (BaseTextView) findViewWithTag(key);
					if (textView == null) continue;
					//获取合并列数
					int colSpan = (int) textView.getTag(R.id.table_col_span);
					//判断产出
					if (col + 1 > newColumnNumber) {
						//删除元素
						if (textView == editView) editView = null;
						if (textView != null) removeView(textView);
					} else {
						//判断合并列的合理性
						if (col + colSpan + 1 > newColumnNumber) {
							//修正
							textView.setTag(R.id.table_col_span, newColumnNumber - col - 1);
						}
					}
				}
			}
			//防止重影，重置列宽数组
			columnWidths = newArray;

		}
		paintingTable(true);
	}

	/**
	 * 边框宽度修改
	 *
	 * @param newBorderWidth 新的边框宽度
	 */
	public void setBorderWidth(int newBorderWidth) {
		// A border line sits before, between and after every column, hence columns + 1: with 3
		// columns, going from 10 to 14 adds 4 * 4 = 16 to tempWidth. When the view has a parent,
		// paintingTable then overwrites this value from the lists.
		tempWidth += (newBorderWidth - borderWidth) * (columnWidths.size() + 1);
		tempHeight += (newBorderWidth - borderWidth) * (rowHeights.size() + 1);
		setBorderWidth(newBorderWidth, true);
		GradientDrawable drawable = (GradientDrawable) getBackground();
		// The outer background stroke is redrawn with the new width.
		drawable.setStroke(borderWidth, getResources().getColor(R.color.black_color));
	}


	/**
	 * With isRefresh false only the field changes, and the new width takes effect at the next
	 * paintingTable call.
	 */
	public void setBorderWidth(int newBorderWidth, boolean isRefresh) {
		isEdit = false;
		borderWidth = newBorderWidth;
		if (isRefresh) paintingTable(isRefresh);
	}

	/**
	 * 设置选择模式
	 *
	 * @param selectMode
	 */
	public void setSelectMode(int selectMode) {
		// Mode 2 is multi-select; clearing editView lets the next selected cell become the edit
		// target in onTouch.
		this.selectMode = selectMode;
		//模式二，重置editView
		if (selectMode == 2) editView = null;
	}

	/**
	 * 获取目前可调整的元素
	 *
	 * @return
	 */
	public BaseTextView getEditView() {
		return editView;
	}

	public void setAllText(String text) {
		for (int i = 0; i <= getChildCount() - 1; i++) {
			BaseTextView v = (BaseTextView) getChildAt(i);
			if (v == null) continue;
			// Every cell gets a Boolean select tag when paintingTable or setCells creates it, so
			// this unboxing relies on all children coming from those two paths.
			boolean isSelect = (boolean) v.getTag(R.id.table_select);
			if (!isSelect) continue;
			v.setContent(text);
		}
	}

	public void clearEditView() {
		editView = null;
	}

	/**
	 * 合并
	 *
	 * @param startRow    元素开始行
	 * @param startCol    元素开始列
	 * @param endRow      元素结束行
	 * @param endColumn   元素结束列
	 */
	public void merge(int startRow, int startCol, int endRow, int endColumn) {
		// The span is stored on the top-left anchor as end minus start: merging (0,0) to (1,2)
		// gives rowSpan 1 and colSpan 2. The repaint then removes the five covered cells.
		String key = String.format("%d,%d", startRow, startCol);
		BaseTextView startTextView = (BaseTextView) findViewWithTag(key);
		if (startTextView != null) {
			startTextView.setTag(R.id.table_row_span, endRow - startRow);
			startTextView.setTag(R.id.table_col_span, endColumn - startCol);
			editView = startTextView;
			EventBus.getDefault().post(new EditContentEvent(baseControlView));
			if (onEditChangedListener != null) onEditChangedListener.onChanged(editView);
		}
		// Repaints without touching the parent size, since merging changes no row or column size.
		paintingTable(false, false);
	}

	public void merge() {
		// Finds the bounding box of all cells covered by selected anchors, spans included: (0,0)
		// alone plus (1,1) with colSpan 1 gives rows 0 to 1 and columns 0 to 2. With nothing
		// selected the extremes keep their sentinel values, so merge gets a key no cell has and
		// only repaints.
		int minRow = Integer.MAX_VALUE, minCol = Integer.MAX_VALUE;
		int maxRow = Integer.MIN_VALUE, maxCol = Integer.MIN_VALUE;
		for (int row = 0; row <= rowHeights.size() - 1; row++) {
			for (int col = 0; col <= columnWidths.size() - 1; col++) {
				String key = String.format("%d,%d", row, col);
				BaseTextView item = (BaseTextView) findViewWithTag(key);
				if (item == null) continue;
				boolean isSel = (boolean) item.getTag(R.id.table_select);
				if (!isSel) continue;
				//计算最小行列 && 最大行列
				int rowSpan = (int) item.getTag(R.id.table_row_span);
				int colSpan = (int) item.getTag(R.id.table_col_span);
				for (int currentRow = row; currentRow <= row + rowSpan; currentRow++) {
					for (int currentColumn = col; currentColumn <= col + colSpan; currentColumn++) {
						if (currentRow < minRow)
							minRow = currentRow;
						if (currentColumn < minCol)
							minCol = currentColumn;
						if (currentRow > maxRow)
							maxRow = currentRow;
						if (currentColumn > maxCol)
							maxCol = currentColumn;

					}
				}
			}
		}
		// A box of exactly one cell is left unmerged.
		if (maxRow != minRow || maxCol != minCol)
			//合并
			merge(minRow, minCol, maxRow, maxCol);

		//拆分标识
		setSplit();
	}

	/**
	 * Resets the spans of selected anchors to zero; the repaint recreates the cells they covered,
	 * because no view has those tags any more.
	 */
	public void split() {

		for (int row = 0; row <= rowHeights.size() - 1; row++) {
			for (int col = 0; col <= columnWidths.size() - 1; col++) {
				String key = String.format("%d,%d", row, col);
				BaseTextView item = (BaseTextView) findViewWithTag(key);
				if (item == null) continue;
				boolean isSel = (boolean) item.getTag(R.id.table_select);
				if (!isSel) continue;
				item.setTag(R.id.table_row_span, 0);
				item.setTag(R.id.table_col_span, 0);
			}
		}
		// nowSplit is true only during this repaint, so the recreated cells start selected and the
		// whole former merged area stays highlighted.
		nowSplit = true;
		paintingTable(false, false);
		nowSplit = false;
		//拆分标识
		setSplit();
	}

	/**
	 * 绘制表格
	 *
	 * @param isRefresh true 需要修改表格的宽度  false不需要修改表格宽度
	 */
	private void paintingTable(boolean isRefresh) {
		paintingTable(isRefresh, false);
	}

	/**
	 * Positions are running sums: each row's top is the previous top plus the previous height,
	 * starting at borderWidth/2. With border 10 and heights 100, 100, 101 the tops are 5, 105 and
	 * 205.
	 */
	private void paintingTable(boolean isRefresh, boolean isSplitMode) {
		Log.e("保存", tempHeight + "bow" + borderWidth + isRefresh + isSplitMode);
		// With either list empty there is no grid to lay out.
		if (rowHeights.size() <= 0 || columnWidths.size() <= 0) return;
		List<Point> uselessPointList = new ArrayList<>();
		int itemTop = 0, itemLeft = 0;
		//画表格
		for (int row = 0; row <= rowHeights.size() - 1; row++) {
			if (row == 0) {
				itemTop = borderWidth / 2;
			} else {
				itemTop += rowHeights.get(row - 1);
			}
			for (int col = 0; col <= columnWidths.size() - 1; col++) {
				if (col == 0) {
					itemLeft = borderWidth / 2;
				} else {
					itemLeft += columnWidths.get(col - 1);
				}
				int h = rowHeights.get(row);
				int w = columnWidths.get(col);
				String key = String.format("%d,%d", row, col);
				BaseTextView item = (BaseTextView) findViewWithTag(key);
				// No cell holds this position, so a fresh one-cell view is created at the base
				// size, with zero spans.
				if (item == null) {
					item = new BaseTextView(getContext());
					item.setDefaultContent("");
					//创建布局
					LayoutParams params = new LayoutParams(w, h);
					params.topMargin = itemTop;
					params.leftMargin = itemLeft;
					item.setOnTouchListener(this);
					item.setContent("");
					//设置标签，并保存元素
					item.setTag(String.format("%d,%d", row, col));
					item.setTag(R.id.table_row_span, 0);
					item.setTag(R.id.table_col_span, 0);
					if (nowSplit) {
						item.setTag(R.id.table_select, true);
					} else {
						item.setTag(R.id.table_select, false);
					}
					item.setLayoutParams(params);
					item.setBackground(getResources().getDrawable(R.drawable.bg_table_item));
					GradientDrawable drawable = (GradientDrawable) item.getBackground();
					if (drawable != null) {
						drawable.setColor(getResources().getColor(R.color.translucent_white_color));
						drawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
						// addViewInLayout with true adds the cell without requesting a new layout
						// pass for every cell.
						addViewInLayout(item, -1, item.getLayoutParams(), true);
					}
				} else {
					// Existing cell: its own size is stretched by its spans, and every other
					// position it covers is queued for removal.
					int rowSpan = (int) item.getTag(R.id.table_row_span);
					int columnSpan = (int) item.getTag(R.id.table_col_span);
					if (rowSpan > 0 || columnSpan > 0) {
						List<Point> points = new ArrayList<>();
						// rowSpan 1 and colSpan 1 at (0,0) collect (0,0), (0,1), (1,0) and (1,1);
						// removing the first point leaves the three covered positions.
						for (int i = 0; i <= rowSpan; i++) {
							for (int j = 0; j <= columnSpan; j++) {
								points.add(new Point(row + i, col + j));
							}
						}
						points.remove(0);
						uselessPointList.addAll(points);
					}
					//判断要合并几行
					if (rowSpan > 0) {
						for (int i = 1; i <= rowSpan; i++) {
							// Adds the heights of the spanned rows below; row + rowSpan must stay
							// inside rowHeights, which the clamping in setRowNumber maintains.
							h += rowHeights.get(row + i);
						}
					}
					//判断要合并几列
					if (columnSpan > 0) {
						for (int i = 1; i <= columnSpan; i++) {
							w += columnWidths.get(col + i);
						}
					}
					//修改高宽 和 边距
					LayoutParams params = (LayoutParams) item.getLayoutParams();
					params.width = w;
					params.height = h;
					params.topMargin = itemTop;
					params.leftMargin = itemLeft;
					item.setLayoutParams(params);
					//修改颜色
					item.setBackground(getResources().getDrawable(R.drawable.bg_table_item));
					GradientDrawable drawable = (GradientDrawable) item.getBackground();
					drawable.setColor(getResources().getColor(R.color.translucent_white_color));
					drawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
				}
				//设置文字垂直对齐方式
				item.setvAlignment(2);
			}
		}
		if (isRefresh) {
			//设置父控件宽度
			ViewGroup viewGroup = (ViewGroup) getParent();
			if (viewGroup != null) {
				// After the loops itemTop and itemLeft hold the last row's top and the last
				// column's left, so adding those sizes and the trailing half border gives the
				// total: 205 + 101 + 5 = 311, matching the initView example.
				int height = itemTop + rowHeights.get(rowHeights.size() - 1);
				int width = itemLeft + columnWidths.get(columnWidths.size() - 1);
				ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
				params.width = width + borderWidth / 2;
				params.height = height + borderWidth / 2;
				viewGroup.setLayoutParams(params);
				tempWidth = width + borderWidth / 2;
				tempHeight = height + borderWidth / 2;
			}
		}
		//删除无效元素
		for (Point point : uselessPointList) {
			String key = String.format("%d,%d", point.x, point.y);
			BaseTextView uselessElement = (BaseTextView) findViewWithTag(key);
			if (uselessElement != null) removeView(uselessElement);
		}
		//恢复单元格编辑状态
		resetSelected();
	}


	/**
	 * 根据宽度高度 缩小或者放大表格
	 *
	 * @param defaultWidth  默认表格宽度
	 * @param defaultHeight 默认表格高度
	 */
	public void reSizeTable(int defaultWidth, int defaultHeight) {
		//修正误差
		int reviseWidth = defaultWidth - tempWidth;
		// The size difference is spread evenly over rows and columns, and integer division drops
		// the remainder: from width 311 to 400 with 3 columns, 89/3 = 29 is added to each, so only
		// 87 pixels are applied. Both lists must be non-empty, or the division throws
		// ArithmeticException.
		int reviseHeight = defaultHeight - tempHeight;
		//计算单元格修正后的宽度
		int cellWidth = reviseWidth / columnWidths.size();
		int cellHeight = reviseHeight / rowHeights.size();
		//修改行高
		for (int row = 0; row < rowHeights.size(); row++) {
			int height = rowHeights.get(row);
			rowHeights.set(row, height + cellHeight);
		}
		//修改列宽
		for (int col = 0; col < columnWidths.size(); col++) {
			int width = columnWidths.get(col);
			columnWidths.set(col, width + cellWidth);
		}
		// tempWidth and tempHeight track the applied change; a repaint with a parent present
		// recomputes them from the lists.
		tempHeight += cellHeight * rowHeights.size();
		tempWidth += cellWidth * columnWidths.size();
		this.isEdit = false;
		paintingTable(true);
	}

	//隐藏被选择元素颜色
	public void hiddenSelected() {
		// Paints every cell white without changing its select tag, so resetSelected can restore
		// the highlight later.
		for (int i = 0; i <= getChildCount() - 1; i++) {
			BaseTextView view = (BaseTextView) getChildAt(i);
			if (view == null) continue;
			//设置颜色
			GradientDrawable drawable = (GradientDrawable) view.getBackground();
			drawable.setColor(getResources().getColor(R.color.translucent_white_color));
			drawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
		}
	}

	//重置被选择元素颜色
	public void resetSelected() {
		// Recolors each cell from its select tag: selected cells blue, the rest white.
		for (int i = 0; i <= getChildCount() - 1; i++) {
			BaseTextView view = (BaseTextView) getChildAt(i);
			if (view == null) continue;
			//设置颜色
			GradientDrawable drawable = (GradientDrawable) view.getBackground();
			boolean selected = (boolean) view.getTag(R.id.table_select);
			if (selected)
				drawable.setColor(getResources().getColor(R.color.main_blue_tabel_color));
			else
				drawable.setColor(getResources().getColor(R.color.translucent_white_color));

			drawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
		}
	}

	//重置单元格编辑状态
	public void reset() {
		// Does nothing in mode 2; otherwise it deselects and whitens every cell and clears
		// editView.
		if (selectMode == 2) return;
		for (int i = 0; i <= getChildCount() - 1; i++) {
			getChildAt(i).setTag(R.id.table_select, false);
			GradientDrawable drawable = (GradientDrawable) getChildAt(i).getBackground();
			//设置颜色
			drawable.setColor(getResources().getColor(R.color.translucent_white_color));
			drawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
		}
		editView = null;
	}

	//重置单元格编辑状态
	public void resetSingle() {
		// Keeps the first selected child in child order as editView and deselects all later ones;
		// with no selection editView becomes null.
		boolean isClean = false;
		for (int i = 0; i <= getChildCount() - 1; i++) {
			BaseTextView currentView = (BaseTextView) getChildAt(i);
			if (((boolean) currentView.getTag(R.id.table_select)) && !isClean) {
				editView = currentView;
				isClean = true;
			} else {
				currentView.setTag(R.id.table_select, false);
				GradientDrawable drawable = (GradientDrawable) getChildAt(i).getBackground();
				//设置颜色
				drawable.setColor(getResources().getColor(R.color.translucent_white_color));
				drawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
			}
		}
		if (!isClean) {
			editView = null;
		}

	}

	/**
	 * 设置每一行的高度
	 *
	 * @param jsonArray
	 */
	public void setRowHeightsJson(JSONArray jsonArray) {
		// Replaces the heights with mm values converted to px and does not repaint. Entries that
		// getDouble rejects are skipped, so the list can end up shorter than the array.
		rowHeights.clear();
		for (int i = 0; i <= jsonArray.length() - 1; i++) {
			try {
				rowHeights.add(ConvertUtil.mm2pxWithScale((float) jsonArray.getDouble(i)));
				Log.e("1保存的", "" + ConvertUtil.mm2pxWithScale((float) jsonArray.getDouble(i)));
			} catch (JSONException e) {
				LogUtil.e(TAG, e.toString());
			}
		}
		System.out.println();
	}

	/**
	 * 设置每一列的宽度
	 *
	 * @param jsonArray
	 */
	public void setColumnWidthsJson(JSONArray jsonArray) {
		// Same as the row setter: mm values become px widths, and bad entries are skipped without
		// a repaint.
		columnWidths.clear();
		for (int i = 0; i <= jsonArray.length() - 1; i++) {
			try {
				columnWidths.add(ConvertUtil.mm2pxWithScale((float) jsonArray.getDouble(i)));
			} catch (JSONException e) {
				LogUtil.e(TAG, e.toString());
			}
		}
	}


	/**
	 * 初始化
	 *
	 * @param jsonArray
	 */
	public void setCells(JSONArray jsonArray) {
		Log.e("环境", System.currentTimeMillis() + "-----");
		// Every existing cell and the edit target are discarded before the JSON cells are built.
		this.removeAllViews();
		editView = null;
		for (int i = 0; i <= jsonArray.length() - 1; i++) {
			try {
				// An object missing content, fontType, row, col, rowSpan or colSpan throws before
				// addView and is skipped whole. Optional keys fall back to the view's own values
				// or false, and hAlignment falls back to 2.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				BaseTextView view = new BaseTextView(getContext());
				//默认就是空字符串
				view.setDefaultContent("");

				//创建布局
				LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				//设置触摸监听事件
				view.setOnTouchListener(this);

				//设置文字内容和 文字大小
				view.setTableInit(jsonObject.getString(KEY_CONTENT),
						getObjectFloat(jsonObject, KEY_WORDSPACE, view.getWordSpace()),
						getObjectFloat(jsonObject, KEY_LINESSPACE, view.getLinesSpace()),
						getObjectBoolean(jsonObject, KEY_LINEWRAP),
						jsonObject.getInt(KEY_FONTTYPE),
						getObjectFloat(jsonObject, KEY_TEXTSIZE, view.getTextSize()),
						jsonObject.has(KEY_H_ALALIGNMENT) ? jsonObject.getInt(KEY_H_ALALIGNMENT) : 2,
						getObjectBoolean(jsonObject, KEY_BOLD),
						getObjectBoolean(jsonObject, KEY_ITALIC),
						getObjectBoolean(jsonObject, KEY_UNDERLINE),
						getObjectBoolean(jsonObject, KEY_STRIKETHROUGH));
				//设置标签，并保存元素
				view.setTag(String.format("%d,%d", jsonObject.getInt(KEY_ROW), jsonObject.getInt(KEY_COL)));
				// getCells writes every value as a string, and the org.json getters accept numeric
				// strings and "true"/"false", so the saved cells read back here.
				view.setTag(R.id.table_row_span, jsonObject.getInt(KEY_ROW_SPAN));
				view.setTag(R.id.table_col_span, jsonObject.getInt(KEY_COL_SPAN));
				view.setTag(R.id.table_select, false);
				// WRAP_CONTENT is temporary; the repaint below finds each cell by its tag and
				// replaces the size and margins.
				view.setLayoutParams(params);
				addView(view);
				Log.e("环境", System.currentTimeMillis() + "-----");

			} catch (JSONException e) {
				LogUtil.e(TAG, e.toString());
			}
		}
		isEdit = false;
		//绘制表格
		paintingTable(true, false);
	}


	public int getRowNumber() {
		return rowHeights.size();
	}

	/**
	 * Returns the live list, so a caller's changes alter the table without a repaint.
	 */
	public List<Integer> getRowHeights() {
		return rowHeights;
	}

	public int getColumnNumber() {
		return columnWidths.size();
	}

	public List<Integer> getColumnWidths() {
		return columnWidths;
	}


	public int getBorderWidth() {
		return borderWidth;
	}

	public int getSelectMode() {
		return selectMode;
	}

	/**
	 * 获取每一行的高度
	 *
	 * @return
	 */
	public JSONArray getRowHeightsJson() {
		// Each pixel height is converted to mm and stored as a string, the form setRowHeightsJson
		// reads back through getDouble.
		JSONArray jsonArray = new JSONArray();
		for (int h : rowHeights) {
			try {
				jsonArray.put(String.valueOf(ConvertUtil.px2mmWithScale(h)));
				Log.e("保存的高度", "" + h);
			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
			}
		}
		return jsonArray;
	}

	/**
	 * 获取每一列的宽度
	 *
	 * @return
	 */
	public JSONArray getColumnWidthsJson() {
		JSONArray jsonArray = new JSONArray();
		for (int w : columnWidths) {
			try {
				// Widths are stored as mm strings, the mirror of setColumnWidthsJson.
				jsonArray.put(String.valueOf(ConvertUtil.px2mmWithScale(w)));
			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
			}
		}
		return jsonArray;
	}

	/**
	 * 获取元素转为json
	 *
	 * @return
	 */
	public JSONArray getCells() {
		// Emits one object per child in child order, with row and col parsed back out of the
		// "row,col" tag. If a put throws, the partly filled object is still added.
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i <= this.getChildCount() - 1; i++) {
			BaseTextView view = (BaseTextView) this.getChildAt(i);
			if (view == null) continue;
			JSONObject object = new JSONObject();
			String tag = (String) view.getTag();
			String[] tags = tag.split(",");
			//设置索引标记
			try {
				object.put(KEY_ROW, String.valueOf(StringUtil.toInt(tags[0])));
				object.put(KEY_COL, String.valueOf(StringUtil.toInt(tags[1])));
				object.put(KEY_ROW_SPAN, String.valueOf((int) view.getTag(R.id.table_row_span)));
				object.put(KEY_COL_SPAN, String.valueOf((int) view.getTag(R.id.table_col_span)));
				//设置内容
				object.put(KEY_CONTENT, view.getContent());
				object.put(KEY_FONTTYPE, String.valueOf(view.getFontType()));
				object.put(KEY_TEXTSIZE, String.valueOf(view.getTextSize()));
				object.put(KEY_H_ALALIGNMENT, String.valueOf(view.gethAlignment()));
				object.put(KEY_V_ALALIGNMENT, String.valueOf(view.getvAlignment()));
				object.put(KEY_BOLD, String.valueOf(view.isBold()));
				object.put(KEY_ITALIC, String.valueOf(view.isItalic()));
				object.put(KEY_UNDERLINE, String.valueOf(view.isUnderline()));
				object.put(KEY_STRIKETHROUGH, String.valueOf(view.isStrikethrough()));
				object.put(KEY_WORDSPACE, String.valueOf(view.getWordSpace()));
				object.put(KEY_LINESSPACE, String.valueOf(view.getLinesSpace()));
				object.put(KEY_LINEWRAP, String.valueOf(view.isLineWrap()));
			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
			}
			jsonArray.put(object);
		}
		return jsonArray;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN toggles the selection; every other action returns false straight away.
		// Returning false also on DOWN leaves the event to the view's own handling.
		boolean isS = !(boolean) v.getTag(R.id.table_select);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//取当前选择状态
				isS = (boolean) v.getTag(R.id.table_select);
				//设置为相反的状态
				isS = !isS;
				v.setTag(R.id.table_select, isS);
				break;
			default:
				return false;
		}
		// Mode 1 is single-select: every other selected cell is whitened and deselected, and
		// editView follows the touched cell's new state.
		if (selectMode == 1) {
			//重置其他项
			int count = getChildCount() - 1;
			for (int order = 0; order <= count; order++) {
				View view = getChildAt(order);
				if (view == null) continue;
				if (v == view) continue;
				boolean selected = (boolean) view.getTag(R.id.table_select);
				if (!selected) continue;
				GradientDrawable d = (GradientDrawable) view.getBackground();
				d.setColor(getResources().getColor(R.color.translucent_white_color));
				view.setTag(R.id.table_select, false);
			}
			if (isS) editView = (BaseTextView) v;
			else editView = null;
		} else if (selectMode == 2) {
			// In mode 2 the first selected cell stays the edit target; when one is deselected, the
			// first other selected child in child order takes over, or null if none is left.
			if (isS) {
				if (editView == null) {
					editView = (BaseTextView) v;
				}
			} else {
				//点击取消的情况下要重新赋值Edit
				View checkBoxSelect = IntStream.range(0, getChildCount()).mapToObj(this::getChildAt)    // 转换为流中的元素
						.filter(ob -> ob != null && ob != v)                 //非空判断
						.filter(ob -> (boolean) ob.getTag(R.id.table_select)) //根据需求过滤
						.findFirst()                                                  //获取第一个
						.orElse(null);                                                //不存在给null
				if (checkBoxSelect != null) {
					editView = (BaseTextView) checkBoxSelect;
				} else {
					editView = null;
				}
			}
		}
		//设置颜色
		GradientDrawable d = (GradientDrawable) v.getBackground();
		if (isS)
			d.setColor(getResources().getColor(R.color.main_blue_tabel_color));
		else
			d.setColor(getResources().getColor(R.color.translucent_white_color));

		d.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
		//发送事件，刷新ControlView
		EventBus.getDefault().post(new EditContentEvent(baseControlView));
		if (onEditChangedListener != null) onEditChangedListener.onChanged(editView);
		//设置拆分标识
		setSplit();
		return false;
	}

	public boolean isSplit() {
		return isSplit;
	}

	/**
	 * Splitting is offered only in mode 2, with exactly one selected cell that has a nonzero span.
	 * The loop stops at the second selected cell, so hasNegation describes the single one when the
	 * count is 1. SplitEvent is posted every time, even when the flag is unchanged.
	 */
	private void setSplit() {
		//拆分标识
		if (selectMode == 2) {
			//只有选中了一个元素的情况，拆分键才高亮
			int selected_size = 0;
			boolean hasNegation = false;
			for (int i = 0; i <= getChildCount() - 1; i++) {
				BaseTextView view = (BaseTextView) getChildAt(i);
				if (view == null) continue;
				boolean selected = (boolean) view.getTag(R.id.table_select);
				if (selected) {
					selected_size += 1;
					int rowSpan = (int) view.getTag(R.id.table_row_span);
					int columnSpan = (int) view.getTag(R.id.table_col_span);

					if (rowSpan == 0 && columnSpan == 0) {
						hasNegation = false;
					} else {
						hasNegation = true;
					}
				}
				if (selected_size >= 2) {
					break;
				}
			}
			//标识修改
			if (selected_size == 1 && hasNegation) isSplit = true;
			else isSplit = false;
		} else {
			isSplit = false;
		}
		//发送Split事件
		EventBus.getDefault().post(new SplitEvent(isSplit));
	}

	/**
	 * Gives false when the key is missing or is neither a boolean nor "true"/"false".
	 */
	protected boolean getObjectBoolean(JSONObject jsonObject, String key) {
		try {
			return jsonObject.getBoolean(key);
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Gives defaultValue when the key is missing or not numeric.
	 */
	protected float getObjectFloat(JSONObject jsonObject, String key, float defaultValue) {
		try {
			return (float) jsonObject.getDouble(key);
		} catch (JSONException e) {
			return defaultValue;
		}

	}

	/**
	 * Receives the edit target after touches and merges.
	 */
	public interface OnEditChangedListener {
		void onChanged(BaseTextView view);
	}

	public void setOnEditChangedListener(OnEditChangedListener onEditChangedListener) {
		this.onEditChangedListener = onEditChangedListener;
	}
}
