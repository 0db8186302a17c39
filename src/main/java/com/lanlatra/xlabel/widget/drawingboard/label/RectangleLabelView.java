/*
 * A drawing-board label that shows a rectangle and keeps its size in two forms: a pixel width and
 * height on the label attribute, and a millimetre width and height on the rectangle ext bean. The
 * fields oldW and oldH remember the last millimetre size the view was sized to. initView turns an
 * edited millimetre size into a pixel difference for setWidthOrHeight, swapped and negated to suit
 * the rotation. The drag-resize and recovery paths convert pixels back to millimetres, with a 1 mm
 * floor, and resync oldW and oldH so the next initView sees no leftover change.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.RectangleLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewRectangleBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

public class RectangleLabelView extends LabelBaseControlView<RectangleLabelAttributeBean> {

    /**
     * The millimetre width and height last applied to the view; initView diffs the bean against
     * them, and every resize path overwrites them with the bean's stored values.
     */
    private float oldW;
    private float oldH;

    /**
     * Set in initLayoutView; initView dereferences it, so the layout must be inflated before the
     * first initView call.
     */
    private XlabelViewRectangleBinding xlabelViewRectangleBinding;

    public RectangleLabelView(Context context, LabelAttributeBean labelAttributeBean,
                              DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<RectangleLabelAttributeBean> createControlViewAttribute() {
        // A new rectangle defaults to 15 x 5 mm.
        RectangleLabelAttributeBean rectangleLabelAttributeBean = new RectangleLabelAttributeBean.Builder().setRectangleWidth(15f).setRectangleHeight(
                5f).build();
        // The pixel size is mm2px of each millimetre dimension times that axis's template ratio,
        // truncated to int; the label type 11 and stretch direction 0 are passed through as given.
        return new LabelAttributeBean.Builder<RectangleLabelAttributeBean>().setLabelType(11).setWidth((int) (ConvertUtil.mm2px(
                rectangleLabelAttributeBean.getRectangleWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio())).setHeight((int) (ConvertUtil.mm2px(
                rectangleLabelAttributeBean.getRectangleHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio())).setExt(rectangleLabelAttributeBean)
                                                                              .setStretchDirection(0)
                                                                              .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout contentView) {
        xlabelViewRectangleBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_rectangle,
                contentView, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<RectangleLabelAttributeBean> labelAttributeBean) {
        // Seeding from the bean means an initView with unchanged dimensions produces zero
        // differences and does not resize the view.
        final RectangleLabelAttributeBean rectangleLabelAttributeBean = labelAttributeBean.getExt();
        this.oldH = rectangleLabelAttributeBean.getRectangleHeight();
        this.oldW = rectangleLabelAttributeBean.getRectangleWidth();
    }

    @Override
    protected boolean initView(RectangleLabelAttributeBean rectangleLabelAttributeBean) {
        // The difference is old minus new, so growing from 15 to 20 mm gives a negative value: -5
        // times getRatio, the template ratio and the last scale, then truncated toward zero by the
        // int cast.
        int diffWidth = (int) ((this.oldW - rectangleLabelAttributeBean.getRectangleWidth()) * ConvertUtil.getRatio()
                * drawingBoardManager.getCanvasTemplateWidthRatio() * drawingBoardManager.getLastScale());
        int diffHeight = (int) ((this.oldH - rectangleLabelAttributeBean.getRectangleHeight()) * ConvertUtil.getRatio()
                * drawingBoardManager.getCanvasTemplateHeightRatio() * drawingBoardManager.getLastScale());

        // Map the size change onto the view's axes according to its rotation
        switch (getLabelAttribute().getRotationAngle()) {
            case 0:
                setWidthOrHeight(diffWidth, diffHeight);
                break;
            case 90:
                // At 90 degrees the rectangle's height lies along the view's x axis, so the width
                // slot gets the negated height difference and the height slot gets the width
                // difference.
                setWidthOrHeight(-diffHeight, diffWidth);
                break;
            case 180:
                setWidthOrHeight(-diffWidth, -diffHeight);
                break;
            case 270:
                setWidthOrHeight(diffHeight, -diffWidth);
                break;
            // Any angle other than the four right angles leaves the view size alone, but oldW and
            // oldH below are still updated.
            default:
                break;
        }

        // Recording the new size makes a repeat call with the same bean produce zero differences.
        this.oldW = rectangleLabelAttributeBean.getRectangleWidth();
        this.oldH = rectangleLabelAttributeBean.getRectangleHeight();
        // The border width and corner radius are both scaled with the width ratio before
        // conversion to pixels.
        xlabelViewRectangleBinding.rectangleView.initParameter(rectangleLabelAttributeBean.isFill(),
                ConvertUtil.mm2px(rectangleLabelAttributeBean.getBorderWidth() * drawingBoardManager.getCanvasTemplateWidthRatio()),
                ConvertUtil.mm2px(rectangleLabelAttributeBean.getDefaultRadius() * drawingBoardManager.getCanvasTemplateWidthRatio()));
        onActivelyRefreshLabelAttributeOperationPanel();

        return true;
    }

    @Override
    protected int defaultWidth() {
        return getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // One millimetre in pixels per axis, the same 1 mm floor that the resize paths below apply
        // to the bean.
        return ConvertUtil.mm2px(1f * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return ConvertUtil.mm2px(1f * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    protected void onClickView() {

    }

    @Override
    public void onContentViewGroupWHChange(float newWidth, float newHeight, boolean isTouch) {
        // After the base class handles the new size, the pixel size goes onto the attribute and
        // the millimetre size onto the bean, each floored at 1 mm. For example, a drag that leaves
        // 0.6 mm stores 1. oldW and oldH then take the stored values, so the next initView does
        // not resize again.
        super.onContentViewGroupWHChange(newWidth, newHeight, isTouch);
        LabelAttributeBean<RectangleLabelAttributeBean> currentLabelAttribute = getLabelAttribute();
        if (currentLabelAttribute != null) {
            float elementItemW = ConvertUtil.px2mm(newWidth / drawingBoardManager.getCanvasTemplateWidthRatio());
            float elementItemH = ConvertUtil.px2mm(newHeight / drawingBoardManager.getCanvasTemplateHeightRatio());
            currentLabelAttribute.setWidth((int) newWidth);
            currentLabelAttribute.setHeight((int) newHeight);
            currentLabelAttribute.getExt().setRectangleWidth(Math.max(1, elementItemW));
            currentLabelAttribute.getExt().setRectangleHeight(Math.max(1, elementItemH));
        }
        this.oldW = currentLabelAttribute.getExt().getRectangleWidth();
        this.oldH = currentLabelAttribute.getExt().getRectangleHeight();

        // Only a touch-driven change refreshes the operation panel; other changes just update the
        // model.
        if (!isTouch) {
            return;
        }

        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public void recoveryWidthAndHeight(int width, int height, Integer translationX, Integer translationY) {
        // The base class restores the view; here only the bean's millimetre size is rebuilt from
        // the pixel values, with the same 1 mm floor, and the panel is always refreshed.
        super.recoveryWidthAndHeight(width, height, translationX, translationY);
        RectangleLabelAttributeBean ext = getLabelAttribute().getExt();
        float elementItemW = ConvertUtil.px2mm(width / drawingBoardManager.getCanvasTemplateWidthRatio());
        float elementItemH = ConvertUtil.px2mm(height / drawingBoardManager.getCanvasTemplateHeightRatio());
        ext.setRectangleWidth(Math.max(1, elementItemW));
        ext.setRectangleHeight(Math.max(1, elementItemH));
        this.oldW = ext.getRectangleWidth();
        this.oldH = ext.getRectangleHeight();
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    protected View getMeasureView() {
        return null;
    }
}
