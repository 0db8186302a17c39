/*
 * A drawing-board label that shows a shape chosen by a shape type, with the same split between the
 * pixel size on the label attribute and the millimetre size on the shape ext bean. initView
 * converts each changed millimetre dimension into its own pixel difference and applies it to the
 * view axis that the rotation puts it on. The drag-resize and recovery paths, and enlarge or
 * narrow, rebuild the millimetre size from pixels with a 1 mm floor. The first two of these also
 * resync oldW and oldH. widthAndHeightChangeInterceptor forces shape type 4 to stay square
 * whenever layout params change.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.ShapeLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewShapeBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

public class ShapeLabelView extends LabelBaseControlView<ShapeLabelAttributeBean> {

    /**
     * The millimetre size last applied to the view; initView compares the bean against these, and
     * they are reset after every resize path except enlarge or narrow.
     */
    private float oldW;
    private float oldH;

    /**
     * Inflated in initLayoutView, which must run before initView uses it.
     */
    private XlabelViewShapeBinding xlabelViewShapeBinding;

    public ShapeLabelView(Context context, LabelAttributeBean labelAttributeBean,
                          DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<ShapeLabelAttributeBean> createControlViewAttribute() {
        // The default millimetre size comes from the builder's defaults and is then converted to
        // pixels per axis with the template ratios, truncated to int.
        ShapeLabelAttributeBean shapeLabelAttributeBean = new ShapeLabelAttributeBean.Builder().build();
        return new LabelAttributeBean.Builder<ShapeLabelAttributeBean>()
                .setLabelType(999).setWidth(
                        (int) (ConvertUtil.mm2px(shapeLabelAttributeBean.getShapeWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio())).setHeight(
                        (int) (ConvertUtil.mm2px(shapeLabelAttributeBean.getShapeHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(shapeLabelAttributeBean).setStretchDirection(0)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout contentView) {
        xlabelViewShapeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_shape,
                contentView, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<ShapeLabelAttributeBean> labelAttributeBean) {
        final ShapeLabelAttributeBean shapeLabelAttributeBean = labelAttributeBean.getExt();
        this.oldH = shapeLabelAttributeBean.getShapeHeight();
        this.oldW = shapeLabelAttributeBean.getShapeWidth();
    }

    @Override
    protected boolean initView(ShapeLabelAttributeBean shapeLabelAttributeBean) {
        // Old minus new is scaled by the template ratio, converted with mm2px and then multiplied
        // by the last scale. For example, with ratio and scale of 1, a width going from 10 to 12
        // mm gives mm2px(-2), a negative difference.
        int diffWidth = (int) (ConvertUtil.mm2px((this.oldW - shapeLabelAttributeBean.getShapeWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio()) * drawingBoardManager
                .getLastScale());
        int diffHeight = (int) (ConvertUtil.mm2px((this.oldH - shapeLabelAttributeBean.getShapeHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio()) * drawingBoardManager
                .getLastScale());
        // Apply only the changed dimension, mapped onto the view's axes according to its rotation
        switch (getLabelAttribute().getRotationAngle()) {
            case 0:
                // Width and height are tested and applied separately, with exact float comparison,
                // so a width-only edit makes a single setWidthOrHeight call with 0 in the other
                // slot.
                if (this.oldW != shapeLabelAttributeBean.getShapeWidth()) {
                    setWidthOrHeight(diffWidth, 0);
                }

                if (this.oldH != shapeLabelAttributeBean.getShapeHeight()) {
                    setWidthOrHeight(0, diffHeight);
                }

                break;
            case 90:
                // At 90 degrees a width change lands on the view's height slot, and a height
                // change lands on the width slot negated.
                if (this.oldW != shapeLabelAttributeBean.getShapeWidth()) {
                    setWidthOrHeight(0, diffWidth);
                }

                if (this.oldH != shapeLabelAttributeBean.getShapeHeight()) {
                    setWidthOrHeight(-diffHeight, 0);
                }

                break;
            case 180:
                if (this.oldW != shapeLabelAttributeBean.getShapeWidth()) {
                    setWidthOrHeight(-diffWidth, 0);
                }

                if (this.oldH != shapeLabelAttributeBean.getShapeHeight()) {
                    setWidthOrHeight(0, -diffHeight);
                }

                break;
            case 270:
                if (this.oldW != shapeLabelAttributeBean.getShapeWidth()) {
                    setWidthOrHeight(0, -diffWidth);
                }

                if (this.oldH != shapeLabelAttributeBean.getShapeHeight()) {
                    setWidthOrHeight(diffHeight, 0);
                }

                break;
            // Other angles leave the view size alone, though oldW and oldH are still updated
            // below.
            default:
                break;
        }

        // Syncing here makes a repeated call with the same bean a no-op for sizing.
        this.oldH = shapeLabelAttributeBean.getShapeHeight();
        this.oldW = shapeLabelAttributeBean.getShapeWidth();
        // The border width and radius use the width ratio for both values, and the shape type is
        // passed so the shape view can draw the matching outline.
        xlabelViewShapeBinding.shapeView.initParameter(shapeLabelAttributeBean.isFill(),
                ConvertUtil.mm2px(shapeLabelAttributeBean.getShapeBorderWidth() * drawingBoardManager.getCanvasTemplateWidthRatio()),
                ConvertUtil.mm2px(shapeLabelAttributeBean.getShapeDefaultRadius() * drawingBoardManager.getCanvasTemplateWidthRatio()),
                shapeLabelAttributeBean.getShapeType());
        onActivelyRefreshLabelAttributeOperationPanel();
        return true;
    }

    @Override
    public void widthAndHeightChangeInterceptor(FrameLayout.LayoutParams layoutParams) {
        // The base class adjusts the params first; for type 4 the height is then overwritten with
        // the width, so the width always decides the side length.
        super.widthAndHeightChangeInterceptor(layoutParams);
        ShapeLabelAttributeBean shapeLabelAttributeBean = getLabelAttribute().getExt();
        // Shape type 4 keeps equal width and height
        if (shapeLabelAttributeBean.getShapeType() == 4) {
            layoutParams.height = layoutParams.width;
        }
    }

    private void setDataToOperationPanel() {
        // The pixel size on the attribute is converted to millimetres (pixels divided by the
        // ratio, then px2mm), floored at 1 mm, and stored on the bean before the panel refreshes;
        // oldW and oldH are left as they are.
        LabelAttributeBean<ShapeLabelAttributeBean> labelAttributeBean = getLabelAttribute();
        ShapeLabelAttributeBean shapeLabelAttributeBean = labelAttributeBean.getExt();
        float elementItemW = ConvertUtil.px2mm(labelAttributeBean.getWidth() / drawingBoardManager.getCanvasTemplateWidthRatio());
        float elementItemH = ConvertUtil.px2mm(labelAttributeBean.getHeight() / drawingBoardManager.getCanvasTemplateHeightRatio());
        shapeLabelAttributeBean.setShapeWidth(Math.max(1, elementItemW));
        shapeLabelAttributeBean.setShapeHeight(Math.max(1, elementItemH));
        onActivelyRefreshLabelAttributeOperationPanel();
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
        // One millimetre in pixels per axis, matching the 1 mm floor used on the bean.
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
    public void recoveryWidthAndHeight(int width, int height, Integer translationX, Integer translationY) {
        // The base class restores the view; the millimetre size is then rebuilt from the given
        // pixels with a 1 mm floor, oldW and oldH are resynced, and the panel is refreshed
        // unconditionally.
        super.recoveryWidthAndHeight(width, height, translationX, translationY);
        ShapeLabelAttributeBean shapeLabelAttributeBean = getLabelAttribute().getExt();
        float elementItemW = ConvertUtil.px2mm(width / drawingBoardManager.getCanvasTemplateWidthRatio());
        float elementItemH = ConvertUtil.px2mm(height / drawingBoardManager.getCanvasTemplateHeightRatio());
        shapeLabelAttributeBean.setShapeWidth(Math.max(1, elementItemW));
        shapeLabelAttributeBean.setShapeHeight(Math.max(1, elementItemH));
        this.oldH = shapeLabelAttributeBean.getShapeHeight();
        this.oldW = shapeLabelAttributeBean.getShapeWidth();
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public void onContentViewGroupWHChange(float newWidth, float newHeight, boolean isTouch) {
        // The new pixel size goes onto the attribute and the millimetre size onto the bean,
        // floored at 1 mm, so a 0.4 mm result becomes 1. oldW and oldH then match the bean, which
        // stops the next initView from applying the same change again.
        super.onContentViewGroupWHChange(newWidth, newHeight, isTouch);
        LabelAttributeBean<ShapeLabelAttributeBean> currentLabelAttribute = getLabelAttribute();
        if (currentLabelAttribute != null) {
            float elementItemW = ConvertUtil.px2mm(newWidth / drawingBoardManager.getCanvasTemplateWidthRatio());
            float elementItemH = ConvertUtil.px2mm(newHeight / drawingBoardManager.getCanvasTemplateHeightRatio());
            currentLabelAttribute.setWidth((int) newWidth);
            currentLabelAttribute.setHeight((int) newHeight);
            currentLabelAttribute.getExt().setShapeWidth(Math.max(1, elementItemW));
            currentLabelAttribute.getExt().setShapeHeight(Math.max(1, elementItemH));
        }
        this.oldH = currentLabelAttribute.getExt().getShapeHeight();
        this.oldW = currentLabelAttribute.getExt().getShapeWidth();

        // Programmatic size changes stop after updating the model; only touch-driven ones refresh
        // the operation panel.
        if (!isTouch) {
            return;
        }

        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    protected boolean setEnlargeOrNarrow(boolean isEnlarge) {
        // The base class result is returned unchanged, after the bean's millimetre size has been
        // recomputed from whatever pixel size the attribute holds at that point.
        boolean setEnlargeOrNarrow = super.setEnlargeOrNarrow(isEnlarge);
        setDataToOperationPanel();
        return setEnlargeOrNarrow;
    }

    @Override
    protected View getMeasureView() {
        return null;
    }
}
