/*
 * Draws a straight line whose view width is the line length and whose view height is the stroke
 * thickness plus a fixed padding, both in millimetres converted through the template ratios.
 * initView applies one pending change per call by comparing the bean with the cached lineAngle,
 * oldW and oldH, then redraws the line. setRotation writes the new angle into the bean, so the
 * next initView only records it and returns false. Drag and zoom paths write pixels back into the
 * bean.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.op.RotateOp;
import com.lanlatra.xlabel.databinding.XlabelViewLineBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.LabelParameterUtil;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

/**
 * 直线标签
 */
public class LineLabelView extends LabelBaseControlView<LineLabelAttributeBean> {

    private XlabelViewLineBinding xlabelViewLineBinding;

    /**
     * Angle last seen by initView; a mismatch with the bean marks a rotation-only change.
     */
    private int lineAngle;

    /**
     * Line length and stroke thickness, in millimetres, that the view was last laid out for.
     */
    private float oldW;
    private float oldH;

    /**
     * Millimetre floors for length and stroke; minHeight() adds defaultPadding to the stroke floor
     * before conversion.
     */
    private final float minWidth = 1F;
    private final float minHeight = 0.1F; // mm
    /**
     * Millimetres added to the stroke to get the view height; every height conversion in this
     * class includes it.
     */
    public static float defaultPadding = 2.6755104F;

    public LineLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<LineLabelAttributeBean> createControlViewAttribute() {
        // New lines are 10 mm long with a 0.3 mm stroke, so the height is 0.3 + 2.6755104 =
        // 2.9755104 mm before pixel conversion and scaling.
        LineLabelAttributeBean lineLabelAttributeBean = new LineLabelAttributeBean.Builder()
                .setLineWidth(10F)
                .setStrokeWidth(0.3F)
                .build();

        return new LabelAttributeBean.Builder<LineLabelAttributeBean>()
                .setLabelType(4)
                .setWidth((int) (ConvertUtil.mm2px(10F) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(lineLabelAttributeBean.getStrokeWidth() + defaultPadding) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(lineLabelAttributeBean)
                .setStretchDirection(1)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout contentView) {
        xlabelViewLineBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()),
                        R.layout.xlabel_view_line, contentView, true);

    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<LineLabelAttributeBean> lineLabelAttributeBean) {
        LineLabelAttributeBean labelAttributeBean = lineLabelAttributeBean.getExt();
        lineAngle = labelAttributeBean.getLineAngle();
        oldW = labelAttributeBean.getLineWidth();
        oldH = labelAttributeBean.getStrokeWidth();
    }

    @Override
    protected boolean initView(LineLabelAttributeBean lineLabelAttributeBean) {

        // The branches are exclusive: if the angle and the length change together, only the angle
        // is recorded this call, and the length is applied by a later call. An angle change
        // returns false before the line is redrawn.
        if (lineAngle != lineLabelAttributeBean.getLineAngle()) {
            Log.d("hzq","Line changes rotation angle without refreshing UI");
            lineAngle = lineLabelAttributeBean.getLineAngle();
            return false ;
        } else if (oldW != lineLabelAttributeBean.getLineWidth()) {
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            // Here the ratio multiplies the millimetres before mm2px, whereas creation scales the
            // pixel result.
            layoutParams.width = ConvertUtil.mm2px((float) (lineLabelAttributeBean.getLineWidth() * drawingBoardManager.getCanvasTemplateWidthRatio()));
            getContentViewGroup().setLayoutParams(layoutParams);
            oldW = lineLabelAttributeBean.getLineWidth();
        } else if (oldH != lineLabelAttributeBean.getStrokeWidth()) {
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            // Height is stroke plus padding, e.g. a 0.5 mm stroke gives 3.1755104 mm before
            // scaling.
            layoutParams.height = ConvertUtil.mm2px((float) ((lineLabelAttributeBean.getStrokeWidth() + defaultPadding) * drawingBoardManager.getCanvasTemplateHeightRatio()));
            getContentViewGroup().setLayoutParams(layoutParams);
            oldH = lineLabelAttributeBean.getStrokeWidth();
        }

        // Stroke pixels use the height ratio, while the dash settings are given the width ratio.
        xlabelViewLineBinding.lineView.setParameter
                (ConvertUtil.mm2px((float) (lineLabelAttributeBean.getStrokeWidth() * drawingBoardManager.getCanvasTemplateHeightRatio())),
                        lineLabelAttributeBean.getIntervals(),
                        lineLabelAttributeBean.getLineType(),
                        lineLabelAttributeBean.getDashType(),
                        drawingBoardManager.getCanvasTemplateWidthRatio());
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
        return (int) (ConvertUtil.mm2px(minWidth) * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        // The view can't get thinner than 0.1 + 2.6755104 = 2.7755104 mm, scaled by the height
        // ratio.
        return (int) (ConvertUtil.mm2px(minHeight + defaultPadding) * drawingBoardManager.getCanvasTemplateHeightRatio());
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
        // Only the length is written back to the bean; the stroke keeps its value, and oldW is not
        // resynced here.
        LabelAttributeBean<LineLabelAttributeBean> labelAttribute = getLabelAttribute();
        if (null != labelAttribute) {
            labelAttribute.setWidth((int) w);
            labelAttribute.setHeight((int) h);
            float width = ConvertUtil.px2mm((float) (w / drawingBoardManager.getCanvasTemplateWidthRatio()));
            labelAttribute.getExt().setLineWidth(width < 1 ? 1 : width);
        }
        if (!isFromTouchEvent) {
            return;
        }
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public RotateOp setRotation(LabelAttributeBean labelAttributeBean) {
        /**
         * 继承父类 为父类添加记录
         */
        RotateOp rotateOp = super.setRotation(labelAttributeBean);
        // With a null argument, the angle the base class just applied is copied into the bean and
        // the panel is refreshed. The cached lineAngle is left behind, so the next initView
        // returns false and catches up.
        if (null == labelAttributeBean)  {
            LineLabelAttributeBean lineLabelAttributeBean = getLabelAttribute().getExt();
            lineLabelAttributeBean.setLineAngle(getLabelAttribute().getRotationAngle());
            onActivelyRefreshLabelAttributeOperationPanel();
        }
        return rotateOp;
    }

    @Override
    protected boolean setEnlargeOrNarrow(boolean isEnlarge) {
        //计算新的宽和高
        float magnification = isEnlarge ? 1.1F : 0.9F;

        // Each step scales by 10%; the rotated box is then rebuilt from the layout params and
        // margins and turned about its centre. correctLabelViewVertexCoordinates receives the
        // resulting vertices.
        setEnlargeOrNarrow(magnification);

        int angle = getLabelAttribute().getRotationAngle();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getContentViewGroup().getLayoutParams();
        RectF result = LabelParameterUtil.getLabelRect(getLabelAttribute(), layoutParams, leftRightMargin, topBottomMargin);
        float left = result.left;
        float right = result.right;
        float top = result.top;
        float bottom = result.bottom;

        float cx = left + Math.abs(right - left) / 2.0F;
        float cy = top + Math.abs(bottom - top) / 2.0F;
        RectF vertex = LabelParameterUtil.getVertex(left, right, top, bottom, angle, cx, cy);
        correctLabelViewVertexCoordinates(angle, vertex);
        return true;
    }

    private void setEnlargeOrNarrow(float magnification) {
        LabelAttributeBean<LineLabelAttributeBean> labelAttribute = getLabelAttribute();
        LineLabelAttributeBean ext = labelAttribute.getExt();
        // Width is rounded in the direction of the change: 95 px × 1.1 = 104.5 → 105, and 95 × 0.9
        // = 85.5 → 85. The result is then raised to getMinWidth() if needed.
        double calcWidth = labelAttribute.getWidth() * magnification;
        int newWidth = (int) (magnification > 1 ? Math.ceil(calcWidth) : Math.floor(calcWidth));
        ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
        newWidth = Math.max(newWidth, getMinWidth());

        layoutParams.width = newWidth;
        // The stroke scales by the same factor; only the resulting pixel height is clamped, by
        // getMinHeight().
        ext.setStrokeWidth(ext.getStrokeWidth() * magnification);

        // Height is recomputed from the scaled stroke plus padding rather than by scaling the old
        // height, so the padding does not grow or shrink.
        calcWidth = ConvertUtil.mm2px((float) (ext.getStrokeWidth() + defaultPadding)) * drawingBoardManager.getCanvasTemplateHeightRatio();
        int newHeight = (int) (magnification > 1 ? Math.ceil(calcWidth) : Math.floor(calcWidth));
        newHeight = Math.max(newHeight, getMinHeight());
        layoutParams.height = newHeight;
        getContentViewGroup().setLayoutParams(layoutParams);


        // The clamped pixel size becomes the attribute size, and the line length is derived back
        // from it with the 1 mm floor.
        labelAttribute.setWidth(layoutParams.width);
        labelAttribute.setHeight(layoutParams.height);

        float lineWidth = ConvertUtil.px2mm((float) (layoutParams.width / drawingBoardManager.getCanvasTemplateWidthRatio()));
        ext.setLineWidth(lineWidth < 1 ? 1 : lineWidth);

        // The caches follow the bean, so the next initView sees no length or stroke change and
        // leaves the layout alone.
        oldW = ext.getLineWidth();
        oldH = ext.getStrokeWidth();

        xlabelViewLineBinding.lineView.setParameter
                (ConvertUtil.mm2px((float) (ext.getStrokeWidth() * drawingBoardManager.getCanvasTemplateHeightRatio())),
                        ext.getIntervals(),
                        ext.getLineType(),
                        ext.getDashType(),
                        drawingBoardManager.getCanvasTemplateWidthRatio());
        onActivelyRefreshLabelAttributeOperationPanel();
    }



}
