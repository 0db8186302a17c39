/*
 * Draws a circle or ellipse whose size lives in two places: the view's pixel box and the bean's
 * circular width and height in millimetres. oldW and oldH hold the last millimetre size the box
 * was built for. initView turns a change in the bean into a pixel delta on the box. Drag and
 * restore callbacks convert pixels back into millimetres and resync oldW/oldH, so the following
 * initView computes no delta. Fill and border width are applied on every initView.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.CircularLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewCircularBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

/**
 * 圆形标签
 */
public class CircularLabelView extends LabelBaseControlView<CircularLabelAttributeBean> {

    private XlabelViewCircularBinding xlabelViewCircularBinding;

    private float oldW;
    private float oldH;

    public CircularLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<CircularLabelAttributeBean> createControlViewAttribute() {
        // The initial pixel size comes from the bean's default millimetre size, scaled by the
        // template ratios after conversion.
        CircularLabelAttributeBean circularLabelAttributeBean = new CircularLabelAttributeBean.Builder()
                .build();

        return new LabelAttributeBean.Builder<CircularLabelAttributeBean>()
                .setLabelType(8)
                .setWidth((int) (ConvertUtil.mm2px(circularLabelAttributeBean.getCircularWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(circularLabelAttributeBean.getCircularHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(circularLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout templateViewGroup) {
        xlabelViewCircularBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_circular, templateViewGroup, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<CircularLabelAttributeBean> labelAttributeBean) {
        CircularLabelAttributeBean circularLabelAttributeBean = labelAttributeBean.getExt();
        // Baseline for the first initView; if the bean's size equals it, the box is not resized.
        oldW = circularLabelAttributeBean.getCircularWidth();
        oldH = circularLabelAttributeBean.getCircularHeight();

    }

    @Override
    protected boolean initView(CircularLabelAttributeBean circularLabelAttributeBean) {
        // Each delta is old minus new millimetres times ConvertUtil.getRatio(), the template ratio
        // and the board's last scale, so it is positive when the shape shrinks. For example, old
        // width 20 mm and new 15 mm give 5 × those factors.
        int oldRectangleWidth = (int) ((oldW - circularLabelAttributeBean.getCircularWidth()) * ConvertUtil.getRatio() * drawingBoardManager.getCanvasTemplateWidthRatio() * drawingBoardManager.getLastScale());
        int oldRectangleHeight = (int) ((oldH - circularLabelAttributeBean.getCircularHeight()) * ConvertUtil.getRatio() * drawingBoardManager.getCanvasTemplateHeightRatio() * drawingBoardManager.getLastScale());

        // The box may be rotated, so the deltas are mapped onto its current axes. At any angle
        // other than the four listed, the box is not resized, but the border still updates.
        switch (getLabelAttribute().getRotationAngle()) {
            case 90: //宽高互转
                setWidthOrHeight(-oldRectangleHeight, oldRectangleWidth);
                break;
            case 180: //减反
                setWidthOrHeight(-oldRectangleWidth, -oldRectangleHeight);
                break;
            case 270: //宽高互转
                setWidthOrHeight(oldRectangleHeight, -oldRectangleWidth);
                break;
            case 0:
                setWidthOrHeight(oldRectangleWidth, oldRectangleHeight);
        }

        // The baseline moves to the new size, so a repeated initView with the same bean leaves the
        // box alone.
        oldW = circularLabelAttributeBean.getCircularWidth();
        oldH = circularLabelAttributeBean.getCircularHeight();

        // Border width in millimetres is scaled by the width ratio before mm2px; it is passed with
        // the fill flag in one call.
        xlabelViewCircularBinding.circularView.setFillAndStrokeWidth(circularLabelAttributeBean.isFill(), ConvertUtil.mm2px(circularLabelAttributeBean.getBorderWidth() * drawingBoardManager.getCanvasTemplateWidthRatio()));

        onActivelyRefreshLabelAttributeOperationPanel();
        return true;
    }

    @Override
    protected int defaultWidth() {
        return (int) getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return (int) getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // The minimum side is 1 mm; here the ratio is applied before mm2px, unlike in the creation
        // path.
        return (int) (ConvertUtil.mm2px(1F * drawingBoardManager.getCanvasTemplateWidthRatio()));
    }

    @Override
    protected int minHeight() {
        return (int) (ConvertUtil.mm2px(1F * drawingBoardManager.getCanvasTemplateHeightRatio()));
    }

    @Override
    protected void onClickView() {

    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    public void onContentViewGroupWHChange(float w, float h, boolean isFromTouchEvent) {
        super.onContentViewGroupWHChange(w, h, isFromTouchEvent);

        LabelAttributeBean<CircularLabelAttributeBean> labelAttribute = getLabelAttribute();
        if (null != labelAttribute) {
            // Pixels are divided by the template ratio before px2mm, which inverts the creation
            // path. Each side is then clamped to at least 1 mm, matching the pixel minimum.
            float width = ConvertUtil.px2mm((float) (w / drawingBoardManager.getCanvasTemplateWidthRatio()));
            float height = ConvertUtil.px2mm((float) (h / drawingBoardManager.getCanvasTemplateHeightRatio()));
            labelAttribute.setWidth((int) w);
            labelAttribute.setHeight((int) h);
            labelAttribute.getExt().setCircularWidth(width < 1 ? 1 : width);
            labelAttribute.getExt().setCircularHeight(height < 1 ? 1 : height);

        }

        // Resyncing here means a later initView computes zero delta instead of resizing the box a
        // second time.
        oldW = labelAttribute.getExt().getCircularWidth();
        oldH = labelAttribute.getExt().getCircularHeight();

        if (!isFromTouchEvent) { //非触摸事件不刷新属性面板
            return;
        }

        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public void recoveryWidthAndHeight(int w, int h, Integer bx, Integer by) {
        super.recoveryWidthAndHeight(w, h, bx, by);
        CircularLabelAttributeBean circularLabelAttributeBean = getLabelAttribute().getExt();
        float width = ConvertUtil.px2mm((float) (w / drawingBoardManager.getCanvasTemplateWidthRatio()));
        float height = ConvertUtil.px2mm((float) (h / drawingBoardManager.getCanvasTemplateHeightRatio()));
        circularLabelAttributeBean.setCircularWidth(width < 1 ? 1 : width);
        circularLabelAttributeBean.setCircularHeight(height < 1 ? 1 : height);
        oldW = circularLabelAttributeBean.getCircularWidth();
        oldH = circularLabelAttributeBean.getCircularHeight();
        onActivelyRefreshLabelAttributeOperationPanel();
    }

}
