/*
 * Hosts a table widget inside the label's content view group and keeps the label's size and the
 * table's row and column sizes in step. The table is inflated with data binding and initialised on
 * a later pass of the message queue. When attributes change, initView compares the summed row
 * heights and column widths with the incoming ones and resizes the container by the difference. It
 * then raises a flag so the resulting size callback does not redistribute the table a second time.
 * Cell selection is cleared whenever multiple choice is switched off, the label loses focus or
 * selection, or the view is detached.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewTableBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

import java.util.List;

/**
 * @Description 表格标签类
 */
public class TableLabelView extends LabelBaseControlView<TableLabelAttributeBean> {
    /**
     * Set in initLayoutView; every other method reaches the table through it, so those methods
     * need initLayoutView to have run first.
     */
    private XlabelViewTableBinding xlabelViewTableBinding;
    /**
     * Last multiple-choice flag seen by initView, used only to detect a switch from true to false;
     * every path that forces multiple choice off also resets it.
     */
    private boolean oldMultipleChoice;

    //是否拦截父布局宽高变化重新计算表格宽高(避免宽高变化后重复计算)
    // 场景：重新计算列宽行高后再重新赋值对应的宽高,因为此时的宽高跟之前的宽高不一样，就会再次触发计算列宽行高
    // 所以需要使用参数拦住此情况
    private boolean interceptParentLayoutSizeChangeCalculation = false;
    //是否外部属性导入事件(复制粘贴操作)
    private boolean externalAttributeImportEvent;

    public TableLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<TableLabelAttributeBean> createControlViewAttribute() {
        // The template ratios are stored in the ext so the table can scale its cells for the
        // current canvas.
        TableLabelAttributeBean ext = new TableLabelAttributeBean.Builder()
                .setCanvasTemplateWidthRatio(drawingBoardManager.getCanvasTemplateWidthRatio())
                .setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio())
                .build();
        // A new table defaults to 20 mm by 20 mm, converted to pixels and scaled separately by the
        // width and height template ratios, then truncated to int.
        return new LabelAttributeBean.Builder<TableLabelAttributeBean>()
                .setLabelType(10) //标签类型
                .setWidth((int) (ConvertUtil.mm2px(20.0F) * drawingBoardManager.getCanvasTemplateWidthRatio())) //宽度
                .setHeight((int) (ConvertUtil.mm2px(20.0F) * drawingBoardManager.getCanvasTemplateHeightRatio())) //高度
                .setExt(ext)
                .setStretchDirection(0) //拉伸控制点展示
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout contentViewGroup) {
        // With attachToParent set to true, the inflated layout is added straight into
        // contentViewGroup.
        xlabelViewTableBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_table, contentViewGroup, true);
        xlabelViewTableBinding.table.setDrawingBoardManager(drawingBoardManager);
        //设置初始值
        xlabelViewTableBinding.table.post(() -> xlabelViewTableBinding.table.initializationUI(getLabelAttribute().getExt(), drawingBoardManager));
    }

    @Override
    protected boolean initView(TableLabelAttributeBean ext) {
        // Only a change from true to false takes this branch: selections are cleared, the stored
        // flag is updated and false is returned without resizing or calling initParameter. Turning
        // multiple choice on, or leaving it unchanged, falls through to the normal path.
        if ((oldMultipleChoice != ext.isMultipleChoice()) && !ext.isMultipleChoice()) {
            //取消多选操作，需要取消所有选择控件选中状态
            List<TableTextViewAttributeBean> cells = ext.getCells();
            xlabelViewTableBinding.table.clearSelectedViewStatus(cells);

            oldMultipleChoice = ext.isMultipleChoice();

            return false;
        }
        oldMultipleChoice = ext.isMultipleChoice();

        //是否需要修改容器宽高
        if (ext.getRowHeights() != null && ext.getColumnWidths() != null) {
            float oldRowHeightSum = 0;
            for (Float element : xlabelViewTableBinding.table.getRowHeights()) {
                oldRowHeightSum += element.floatValue();
            }
            float oldColumnWidthSum = 0;
            for (Float element : xlabelViewTableBinding.table.getColumnWidths()) {
                oldColumnWidthSum += element.floatValue();
            }
            //得到新的行高列宽总合
            float newRowHeightSum = 0;
            for (Float element : ext.getRowHeights()) {
                newRowHeightSum += element.floatValue();
            }
            float newColumnWidthSum = 0;
            for (Float element : ext.getColumnWidths()) {
                newColumnWidthSum += element.floatValue();
            }

            // Example: old rows 10+10=20 and new rows 10+15=25 give a delta of 5, so the container
            // grows 5 px in height; a negative delta shrinks it.
            float rowHeightSum = newRowHeightSum - oldRowHeightSum;
            float columnWidthSum = newColumnWidthSum - oldColumnWidthSum;

            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();

            // Copy/paste imports keep the container size they arrive with. Otherwise the intercept
            // flag is raised before setLayoutParams so the size callback that follows skips
            // recalculating the table. The float deltas are truncated to int by the compound
            // assignment.
            if ((rowHeightSum != 0 || columnWidthSum != 0) && !externalAttributeImportEvent) {
                interceptParentLayoutSizeChangeCalculation = true;
                layoutParams.height += rowHeightSum;
                layoutParams.width += columnWidthSum;
                getContentViewGroup().setLayoutParams(layoutParams);
            }
        }
        // The table sees the import flag only on this call; clearing it afterwards limits its
        // effect to the first initView after a copy.
        xlabelViewTableBinding.table.initParameter(ext, externalAttributeImportEvent, drawingBoardManager);
        //标识回归为false
        externalAttributeImportEvent = false;

        return true;
    }

    @Override
    public void onAttributeCopy(LabelAttributeBean<TableLabelAttributeBean> newLabelAttributeBean) {
        //标识为外部属性导入事件
        externalAttributeImportEvent = true;
        // The flag must be raised before the base call and stays set until the next initView
        // consumes it.
        super.onAttributeCopy(newLabelAttributeBean);
    }

    /**
     * DOWN事件
     *
     * @param x X轴
     * @param y Y轴
     */
    @Override
    public void onTouchActionDownEvent(float x, float y) {
        super.onTouchActionDownEvent(x, y);

        Log.e("TableLabelView", "onTouchActionDownEvent x-> " + x + ", y -> " + y);

        // The current multiple-choice setting decides how the table handles the hit at x, y; the
        // operation panel is then refreshed to show the new selection.
        TableLabelAttributeBean ext = getLabelAttribute().getExt();
        //单选表格
        xlabelViewTableBinding.table.onSelectViewEvent(x, y, ext.isMultipleChoice(), getLabelAttribute());
        //刷新拖动面板
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    /**
     * 默认宽度
     *
     * @return int 像素
     */
    @Override
    protected int defaultWidth() {
        // Returns the stored width, which onContentViewGroupWHChange keeps equal to the
        // container's latest size.
        return getLabelAttribute().getWidth();
    }

    /**
     * 默认高度
     *
     * @return int 像素
     */
    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    /**
     * 最小宽度
     *
     * @return int 像素
     */
    @Override
    protected int minWidth() {
        // Minimum size is 1 mm, scaled by the template ratio for each axis.
        return (int) (ConvertUtil.mm2px(1.0F) * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    /**
     * 最小高度
     *
     * @return int 像素
     */
    @Override
    protected int minHeight() {
        return (int) (ConvertUtil.mm2px(1.0F) * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    /**
     * 内容视图组宽高变化事件
     *
     * @param width      宽度
     * @param height     高度
     * @param touchEvent 是否为手动拖动触发(false表示非手动拖动触发,即属性面板改变宽高)
     */
    @Override
    public void onContentViewGroupWHChange(float width, float height, boolean touchEvent) {
        LabelAttributeBean<TableLabelAttributeBean> labelAttribute = getLabelAttribute();
        // The attribute records the new size before the intercept check, so it stays current even
        // when the table recalculation is skipped.
        if (labelAttribute != null) {
            labelAttribute.setWidth((int) width);
            labelAttribute.setHeight((int) height);
        }

        // One-shot: the first size callback after initView resized the container consumes the flag
        // and returns early.
        if (interceptParentLayoutSizeChangeCalculation) {
            interceptParentLayoutSizeChangeCalculation = false;
            return;
        }

        // Any other size change, such as a drag or a panel edit, makes the table redistribute its
        // rows and columns to the new size.
        xlabelViewTableBinding.table.onParentLayoutSizeChange(width, height, getLabelAttribute(), drawingBoardManager);

        // During drags the panel is not refreshed here; only size changes from the property panel
        // refresh it.
        if (!touchEvent) {
            //刷新拖动面板
            onActivelyRefreshLabelAttributeOperationPanel();
        }
    }

    @Override
    public void recoveryWidthAndHeight(int width, int height, Integer translationX, Integer translationY) {
        super.recoveryWidthAndHeight(width, height, translationX, translationY);
        // Posted so the table relays out and redraws only after the base class has applied the
        // restored size.
        getContentViewGroup().post(() -> {
            xlabelViewTableBinding.table.requestLayout();
            xlabelViewTableBinding.table.invalidate();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The selection is cleared only when the attribute, its ext and its cell list all exist.
        if (getLabelAttribute() != null && getLabelAttribute().getExt() != null && getLabelAttribute().getExt().getCells() != null) {
            if (getLabelAttribute() != null && getLabelAttribute().getExt() != null && getLabelAttribute().getExt().getCells() != null) {
                xlabelViewTableBinding.table.clearSelectedViewStatus(null);
            }
        }
    }

    @Override
    public void clearTouchFocus(boolean notice) {
        // oldMultipleChoice is reset together with the ext flag. If it stayed true, the next
        // initView would see a true-to-false change and return early without applying the new
        // attributes.
        if (getLabelAttribute().isSelect()) {
            getLabelAttribute().getExt().setMultipleChoice(false);
            oldMultipleChoice = false;

            //取消选择控件选中状态
            xlabelViewTableBinding.table.clearSelectedViewStatus(null);
        }
        super.clearTouchFocus(notice);
    }

    @Override
    public void recoveryLabelAttribute(LabelAttributeBean<TableLabelAttributeBean> newLabelAttributeBean) {
        super.recoveryLabelAttribute(newLabelAttributeBean);
        //刷新拖动面板
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    /**
     * 标签操作面板关闭和标签丢失焦点
     *
     * @param selectState 选择状态 true 选择态，false 没有选择态
     */
    @Override
    public void setSelectState(boolean selectState) {
        super.setSelectState(selectState);

        //标签操作面板关闭
        if (!selectState) {
            getLabelAttribute().getExt().setMultipleChoice(false);
            oldMultipleChoice = false;

            //取消选择控件选中状态
            xlabelViewTableBinding.table.clearSelectedViewStatus(null);
        }
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        super.refreshDrawingBoardManager(drawingBoardManager);

        // New template ratios go into the ext and into every cell; cells receive only the height
        // ratio. The cell list must be non-null here, because it is iterated without a check.
        TableLabelAttributeBean ext = getLabelAttribute().getExt();
        ext.setCanvasTemplateWidthRatio(drawingBoardManager.getCanvasTemplateWidthRatio());
        ext.setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio());

        ext.getCells().forEach(cell -> {
            cell.setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio());
        });

        xlabelViewTableBinding.table.setDrawingBoardManager(drawingBoardManager);
        xlabelViewTableBinding.table.refreshDrawingTableTextView();

        //刷新APP-UI操作面板
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    /**
     * 单击事件
     */
    @Override
    protected void onClickView() {

    }

    @Override
    protected View getMeasureView() {
        // Returns null, so this label has no separate view to measure.
        return null;
    }
}
