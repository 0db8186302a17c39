/*
 * A table cell view that draws text, built on CustomTextView, and sets its inherited textPaint,
 * alignment, spacing, content and background from a TableTextViewAttributeBean. The constructor
 * marks the view as a table child and posts init to the UI queue. init turns the bean's point
 * size, spacing in mm, font id and style flags into paint settings. updateUI swaps in a new bean
 * and re-runs init only when the cell's row and column match. setSelect flips the bean's selection
 * flag and re-runs init so the background shows the highlight.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DeepCopyUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;

import java.io.File;

/**
 * 表格模式下的文本自定义控件
 *
 */
public class TableTextView extends CustomTextView {
    //表格文本属性Bean
    private TableTextViewAttributeBean tableTextViewAttributeBean;

    /**
     * Source of canvas pixel and millimetre sizes, used for the px-per-mm ratios in init.
     */
    private DrawingBoardManager drawingBoardManager;

    public TableTextView(Context context, TableTextViewAttributeBean tableTextViewAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context);
        /* 标识当前是表格内部的子 View*/
        setTableChildView(true);
        // The bean is stored from DeepCopyUtil.deepCopy rather than as the caller's instance.
        this.tableTextViewAttributeBean = DeepCopyUtil.deepCopy(tableTextViewAttributeBean);
        this.drawingBoardManager = drawingBoardManager;
        setClickable(true); // 设置组件可以处理点击事件
        // init is posted rather than called, so it runs from the view's message queue after
        // construction finishes.
        post(this::init);
    }


    public void init() {
        if (tableTextViewAttributeBean == null) {
            return;
        }

        /* 字体风格 */
        int style;
        // Bold and italic combine into a single Typeface style that is applied to the resolved
        // font.
        if (tableTextViewAttributeBean.isBold() && tableTextViewAttributeBean.isItalic()) {
            style = Typeface.BOLD_ITALIC;
        } else if (tableTextViewAttributeBean.isBold()) {
            style = Typeface.BOLD;

        } else if (tableTextViewAttributeBean.isItalic()) {
            style = Typeface.ITALIC;

        } else {
            style = Typeface.NORMAL;
        }

        /* 下划线 */
        textPaint.setFlags(tableTextViewAttributeBean.isUnderline() ? Paint.UNDERLINE_TEXT_FLAG : 0);
        /* 字号 */
        float textSizeMm = (float) (Math.round(tableTextViewAttributeBean.getTextSize() * 25.4 / 72 * 1000) / 1000.0);
        textPaint.setTextSize(ConvertUtil.mm2px(textSizeMm * tableTextViewAttributeBean.getCanvasTemplateHeightRatio()));
        /* 文本水平对齐方式 */
        switch (tableTextViewAttributeBean.gethAlignment()) {
            case 1:
                hAlignment = 1;
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                hAlignment = 2;
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                hAlignment = 3;
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                break;
        }
        /* 字体 */
        File file = new File(fontDataManager.getFontLocalFilePath(tableTextViewAttributeBean.getFontType()));
        Typeface typeface;
        if (file.exists()) {
            typeface = Typeface.createFromFile(file);
        } else if (tableTextViewAttributeBean.getFontType() == -2) {
            typeface = DrawingBoardActivity.harmonyOSTypeface;
        } else if (tableTextViewAttributeBean.getFontType() == -1) {
            typeface = null;
        } else {
            typeface = DrawingBoardActivity.harmonyOSTypeface;
        }
        textPaint.setTypeface(Typeface.create(typeface, style));
        /* 字符行间距和字符间距 */
        oneMmToPxHeight = drawingBoardManager.getCanvasHPx() / drawingBoardManager.getCanvasHMm();
        oneMmToPxWidth = drawingBoardManager.getCanvasWPx() / drawingBoardManager.getCanvasWMm();
        additionalLineSpacingPx = tableTextViewAttributeBean.getLineSpacing() * oneMmToPxHeight;
        float textSizePx = textPaint.getTextSize();
        additionalLetterSpacingPx = tableTextViewAttributeBean.getLetterSpacing() * oneMmToPxWidth;
        // setLetterSpacing takes a relative value, so the pixel spacing is divided by the text
        // size. For example, 0.5 mm at 8 px/mm is 4 px, and with a 40 px text size that
        // gives 0.1.
        textPaint.setLetterSpacing(additionalLetterSpacingPx / textSizePx);
        isItalic = tableTextViewAttributeBean.isItalic();
        /* 内容 */
        content = String.valueOf(tableTextViewAttributeBean.getContent());
        /* 表格背景色 */
        setBackgroundColor(getContext().getColor(tableTextViewAttributeBean.isSelect() ? R.color.main_blue_tabel_color : R.color.transparent));
        /* 字体颜色 */
        textPaint.setColor(getContext().getColor(R.color.black_color));
        // Layout and a redraw are requested because text size, spacing and content may all have
        // changed.
        setVisibility(VISIBLE);
        requestLayout();
        invalidate();
    }

    /**
     * Returns true only when the update was applied: the new bean must be non-null, this cell must
     * hold a bean, it must be selected or the call must be an external import, and row and column
     * must match.
     */
    public boolean updateUI(TableTextViewAttributeBean tableTextViewAttributeBean, boolean externalAttributeImportEvent, float foregroundPaintStrokeWidth) {
        if (tableTextViewAttributeBean == null) {
            return false;
        }
        /* 更新数据 */
        if (this.tableTextViewAttributeBean != null) {
            if (this.tableTextViewAttributeBean.isSelect() || externalAttributeImportEvent) {
                if (this.tableTextViewAttributeBean.getRow() == tableTextViewAttributeBean.getRow() && this.tableTextViewAttributeBean.getCol() == tableTextViewAttributeBean.getCol()) {
                    // The caller's instance is kept, not copied, so later changes to it show up on
                    // the next init.
                    this.tableTextViewAttributeBean = tableTextViewAttributeBean;
                    init();
                    // The stroke width is cast to int before doubling: 2.7 gives 4 px left and
                    // right and 2 px top and bottom.
                    setPadding((int) foregroundPaintStrokeWidth * 2, (int) foregroundPaintStrokeWidth, (int) foregroundPaintStrokeWidth * 2, (int) foregroundPaintStrokeWidth);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when the state is unchanged; otherwise it records the selection time (0 when
     * cleared) and re-runs init to repaint the background.
     */
    public void setSelect(boolean select) {
        if (tableTextViewAttributeBean == null) {
            return;
        }
        if (select != tableTextViewAttributeBean.isSelect()) {
            tableTextViewAttributeBean.setSelect(select);
            // 记录选中时间
            tableTextViewAttributeBean.setSelectTimeStamp(select ? System.currentTimeMillis() : 0);
            init();
        }

    }

    /**
     * Returns the live bean that init reads, not a copy.
     */
    public TableTextViewAttributeBean getTableTextViewAttributeBean() {
        return tableTextViewAttributeBean;
    }
}
