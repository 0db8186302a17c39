/*
 * Shows an editable text label. Its width starts as wrap-content and is widened by one character
 * after the first layout. Zoom steps the text size by 1 within 4..300. After any size change the
 * label either grows its container up to the minimum width or recomputes its rotated corners so
 * its position stays correct. During printing, onRefreshPrintUI advances the serial-number text
 * page by page and copy by copy from a saved starting value, then restores that value when
 * printing ends.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.xlabel.databinding.XlabelViewTextBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.LabelParameterUtil;
import com.lanlatra.xlabel.util.drawingboard.TemplateUtil;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

/**
 * 文本标签
 */
public class TextLabelView extends LabelBaseControlView<TextLabelAttributeBean> {
    /**
     * Created in initLayoutView; the size, measurement and zoom methods read the text view through
     * it.
     */
    private XlabelViewTextBinding viewTextBinding;
    /**
     * 最大字号
     */
    private final int maxTextSize = 300;

    /**
     * 最小字号
     */
    private final int minTextSize = 4;

    /**
     * 记录变化前的文本大小
     */
    private float oldTextSize;

    /**
     * 打印前的流水号起始值，用于打印结束后恢复
     */
    private String backtrackingContent;

    /**
     * 构造方法
     *
     * @param context              上下文
     * @param labelAttributeBean   标签属性
     * @param drawingBoardManager  数据管理器
     */
    public TextLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);

        // Only wrap-content labels, such as newly created ones, get this fix-up. It is posted so
        // the measured width is available.
        if (getLabelAttribute().getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //设置最小值
            post(() -> {
                MeasureRelativeLayout contentViewGroup = getContentViewGroup();
                int measuredWidth = contentViewGroup.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = contentViewGroup.getLayoutParams();
                float minWidth = viewTextBinding.tvText.getOneWordWidth();
                //微调宽
                if (minWidth == 0) {
                    // 没有获取到最小值，说明字号太小，设置最小字号宽度 2毫米
                    minWidth = ConvertUtil.mm2px(2) * drawingBoardManager.getCanvasTemplateWidthRatio();
                }
                // Example: measured width 120 and one-character width 14.6 give ceil(134.6) = 135.
                // A zero character width falls back to 2 mm scaled by the width ratio.
                layoutParams.width = (int) Math.ceil(measuredWidth + minWidth);
                contentViewGroup.setLayoutParams(layoutParams);

                LabelAttributeBean<TextLabelAttributeBean> labelAttribute = getLabelAttribute();
                // From here on the attribute holds a concrete pixel width rather than
                // WRAP_CONTENT.
                labelAttribute.setWidth(layoutParams.width);
            });
        }
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout contentViewGroup) {
        viewTextBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_text, contentViewGroup, true);
    }


    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean) {
        super.initLabelAttributeParameter(labelAttributeBean);
        //记录修改前的文本大小
        oldTextSize = labelAttributeBean.getExt().getTextSize();
    }

    /**
     * 初始化视图
     * @param ext 属性
     * @return boolean :true 正常
     */
    @Override
    protected boolean initView(TextLabelAttributeBean ext) {
        // Every attribute change is rendered through refreshParameter; this override never reports
        // failure.
        viewTextBinding.tvText.refreshParameter(ext, drawingBoardManager);
        return true;
    }

    /**
     * 回溯标签属性
     *
     * @param newLabelAttributeBean 变更的标签属性
     */
    @Override
    public void recoveryLabelAttribute(LabelAttributeBean<TextLabelAttributeBean> newLabelAttributeBean) {
        super.recoveryLabelAttribute(newLabelAttributeBean);

        //判断文本大小是否变化
        if (oldTextSize != newLabelAttributeBean.getExt().getTextSize()) {
            correctTranslationXY();
        }
        oldTextSize = newLabelAttributeBean.getExt().getTextSize();
    }

    /**
     * 创建控件属性
     *
     * @return LabelAttributeBean<T> 标签属性
     */
    @Override
    protected LabelAttributeBean<TextLabelAttributeBean> createControlViewAttribute() {
        TextLabelAttributeBean ext = new TextLabelAttributeBean.Builder().build();
        // A new text label is type 1, wrap-content in both dimensions, with stretch direction 1.
        return new LabelAttributeBean.Builder<TextLabelAttributeBean>()
                .setLabelType(1) //标签类型
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT) //宽度
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT) //高度
                .setExt(ext)
                .setStretchDirection(1)
                .build();
    }

    /**
     * 校准顶点坐标
     */
    private void correctTranslationXY() {
        // Posted so the rectangle is read from the text view after layout. The four corners are
        // rotated by the label's angle about the rectangle's centre, left + width/2 and top +
        // height/2, and then handed to the base class to correct the position.
        getMeasureView().post(() -> {
            //计算顶点
            RectF labelRect = LabelParameterUtil.getLabelRect(getLabelAttribute(), getMeasureView(), leftRightMargin, topBottomMargin);
            RectF vertex = LabelParameterUtil.getVertex(labelRect.left, labelRect.right, labelRect.top, labelRect.bottom,
                    getLabelAttribute().getRotationAngle(),
                    labelRect.left + Math.abs(labelRect.right - labelRect.left) / 2f,
                    labelRect.top + Math.abs(labelRect.bottom - labelRect.top) / 2f);
            //校准坐标
            correctLabelViewVertexCoordinates(getLabelAttribute().getRotationAngle(), vertex);
        });
    }

    /**
     * 默认宽度
     *
     * @return int 像素
     */
    @Override
    protected int defaultWidth() {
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
        // Uses the live one-character width whenever the text view exists. The fallback measures a
        // single CJK character from the attribute size instead.
        if (viewTextBinding != null && viewTextBinding.tvText != null) {
            return (int) Math.ceil(viewTextBinding.tvText.getOneWordWidth());
        }
        try {
            TextLabelAttributeBean ext = getLabelAttribute().getExt();
            TextPaint textPaint = new TextPaint();
            double textSize = ext.getTextSize();
            // Points to millimetres: 12 pt × 25.4 / 72 = 4.2333…, which rounds to 4.233 mm. That
            // value is scaled by the height ratio and then converted to pixels.
            textSize = textSize * 25.4 / 72;
            //保留3位小数
            textSize = Math.round(textSize * 1000) / 1000.0;
            textSize = ConvertUtil.mm2px((float) textSize * drawingBoardManager.getCanvasTemplateHeightRatio());
            textPaint.setTextSize((float) textSize);
            //字体内边距
            float v = textPaint.measureText("年");
            // Adds 13% of the text size, rounded, as padding. Any exception on this path, such as
            // a null attribute or ext, returns 30 mm scaled by the width ratio.
            int round = Math.round(textPaint.getTextSize() * 0.13f);
            return (int) (v + round);
        } catch (Exception e) {
            return (int) (ConvertUtil.mm2px(30.0F) * drawingBoardManager.getCanvasTemplateWidthRatio());
        }
    }

    /**
     * 最小高度
     *
     * @return int 像素
     */
    @Override
    protected int minHeight() {
        // WRAP_CONTENT (-2) here means the height follows the text rather than having a pixel
        // floor.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 获取测量视图
     *
     * @return 文本视图
     */
    @Override
    protected View getMeasureView() {
        // correctTranslationXY measures and posts on this view.
        return viewTextBinding.tvText;
    }

    /**
     * 更新标签属性
     *
     * @param newLabelAttributeBean 标签属性
     * @param operationMerge        操作合并开关
     * @return LabelAttributeUpdateOp 返回变更的操作项
     */
    @Override
    public LabelAttributeUpdateOp updateLabelAttribute(LabelAttributeBean<TextLabelAttributeBean> newLabelAttributeBean, boolean operationMerge) {
        LabelAttributeUpdateOp labelAttributeUpdateOp = super.updateLabelAttribute(newLabelAttributeBean, operationMerge);

        //宽度时，需要设置宽度
        boolean isWidth = getMinWidth() > viewTextBinding.tvText.getMeasuredWidth();
        if (isWidth) {
            int w = getMinWidth() - viewTextBinding.tvText.getMeasuredWidth();
            switch (getLabelAttribute().getRotationAngle()) {
                case 90:
                    setMeasureWidthOrHeight(0, w);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-w, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -w);
                    break;
                default:
                    setMeasureWidthOrHeight(w, 0);
                    break;
            }
        } else {
            correctTranslationXY();
        }

        return labelAttributeUpdateOp;
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        super.refreshDrawingBoardManager(drawingBoardManager);

        LabelAttributeBean<TextLabelAttributeBean> labelAttribute = getLabelAttribute();
        TextLabelAttributeBean ext = labelAttribute.getExt();
        // Re-renders with the new manager so text sizing uses the new template ratios.
        initView(ext);
    }

    /**
     * ContentView宽高变化回调
     *
     * @param width      宽度
     * @param height     高度
     * @param touchEvent 是否为手动拖动触发(false表示非手动拖动触发,即属性面板改变宽高)
     */
    @Override
    public void onContentViewGroupWHChange(float width, float height, boolean touchEvent) {
        super.onContentViewGroupWHChange(width, height, touchEvent);
        // Non-positive widths are ignored, so the stored width is never overwritten with zero or a
        // negative value.
        if (width > 0) {
            getLabelAttribute().setWidth((int) width);
        }
    }

    /**
     * 点击事件
     */
    @Override
    protected void onClickView() {

    }

    /**
     * 刷新打印UI
     *
     * @param finish              是否打印结束
     * @param printPageIndex      当前需要打印内容的页码 从1开始
     * @param printOp             是否进行打印操作
     * @param maxPrintPageRange   最大打印页码范围
     * @param maxPrintedCopies    最大打印份数
     * @param printedCopiesConsumed 已经消耗的打印份数
     * @return boolean : true 表示刷新数据，false 表示不刷新数据
     */
    @Override
    public boolean onRefreshPrintUI(boolean finish, int printPageIndex, boolean printOp, int maxPrintPageRange, int maxPrintedCopies, int printedCopiesConsumed) {
        TextLabelAttributeBean ext = getLabelAttribute().getExt();
        //非流水号类型
        if (ext.getInputDataType() != 2) {
            return false;
        }
        XLabelLogUtil.d("printPageIndex -> " + printPageIndex + ", finish -> " + finish
                + ", printOp -> " + printOp + ", maxPrintPageRange -> " + maxPrintPageRange + ", maxPrintedCopies -> " + maxPrintedCopies + ", printedCopiesConsumed -> " + printedCopiesConsumed);
        //流水号增量为0，印刷时显示相同数据
        if (Integer.parseInt(ext.getIncrementalValue()) > 0) {
            // Both serial fields are parsed with Integer.parseInt, which throws on non-numeric
            // text; a step of 0 or less skips to the final return false. With a non-zero count,
            // pages after it are not drawn: with a count of 3, page 4 is hidden.
            int transmutationCount = Integer.parseInt(ext.getTransmutationCount());

            if (transmutationCount != 0 && printPageIndex > transmutationCount) {
                //取消渲染
                getLabelAttribute().setDrawEnable(false);
            } else {
                getLabelAttribute().setDrawEnable(true);
            }
            if (TextUtils.isEmpty(this.backtrackingContent)) {
                this.backtrackingContent = ext.getStartingValueText();
            }
            int incrementalValue = Integer.parseInt(ext.getIncrementalValue());
            String startingValueText = ext.getStartingValueText();
            // At the end of a real print with a count of 0 or less, the advanced value is kept and
            // false is returned; the saved start is dropped only once all copies are consumed. In
            // every other finish case the original start is restored and re-rendered.
            if (finish) {
                if (printOp) {
                    if(transmutationCount <= 0){
                        //无变化行数
                        if(printedCopiesConsumed == maxPrintedCopies){
                            this.backtrackingContent = null;
                        }
                        return false;
                    }else{
                        //有变化行数，恢复原始值
                        ext.setStartingValueText(this.backtrackingContent);
                        initView(ext);
                        this.backtrackingContent = null;
                        return true;
                    }
                }else{
                    //恢复原始值
                    ext.setStartingValueText(this.backtrackingContent);
                    initView(ext);
                    this.backtrackingContent = null;
                    return true;
                }
            }
            if (printOp) {
                // When printing, the offset is always taken from the saved start, so repeated
                // calls do not accumulate. With no print (preview), a single step is added to the
                // current value on each call.
                startingValueText = this.backtrackingContent;
                if(maxPrintPageRange > 0){
                    //页码范围打印
                    if(transmutationCount == 0){
                        //无变化行数
                        incrementalValue = incrementalValue * (maxPrintPageRange * printedCopiesConsumed + (printPageIndex - 1));
                    }else{
                        incrementalValue = incrementalValue * (printPageIndex - 1);
                    }
                }else{
                    // Without a page range, the offset grows per copy: step 2 with 0 copies
                    // consumed gives 2.
                    incrementalValue = incrementalValue * (printedCopiesConsumed + 1);
                }
                XLabelLogUtil.d("incrementalValue -> "  + incrementalValue);
            }
            String text = TemplateUtil.serialNumberCalculation(startingValueText,
                    incrementalValue,
                    ext.getTransmutationType(),
                    ext.isTransmutationNegativeNumbers()
            );

            // An empty result leaves the text unchanged and reports no refresh.
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            // The displayed value is written over the start value, which is why
            // backtrackingContent is needed to restore it afterwards.
            ext.setStartingValueText(text);
            initView(ext);
            return true;

        }
        return false;
    }

    /**
     * 放大或者缩小控件
     *
     * @param enlarge 是否为放大
     * @return boolean true 操作成功 false 操作失败
     */
    @Override
    protected boolean setEnlargeOrNarrow(boolean enlarge) {
        if (enlarge) {
            //放大
            return setEnlarge();
        } else {
            //缩小
            return setNarrow();
        }
    }

    /**
     * 放大
     * @return boolean false:放大达到最大字号
     */
    private boolean setEnlarge() {
        TextLabelAttributeBean ext = getLabelAttribute().getExt();
        if (ext == null) {
            return false;
        }
        // A step of +1 capped at maxTextSize; an unchanged size means the cap was already reached,
        // so false is returned. After rendering, the same rotation-aware widening used in
        // updateLabelAttribute applies.
        float textSize = Math.min(maxTextSize, ext.getTextSize() + 1);
        if (ext.getTextSize() == textSize) {
            //字号达到最大
            return false;
        }
        ext.setTextSize(textSize);
        initView(getLabelAttribute().getExt());

        //宽度时，需要设置宽度
        boolean isWidth = getMinWidth() > viewTextBinding.tvText.getMeasuredWidth();
        if (isWidth) {
            int w = getMinWidth() - viewTextBinding.tvText.getMeasuredWidth();
            switch (getLabelAttribute().getRotationAngle()) {
                case 90:
                    setMeasureWidthOrHeight(0, w);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-w, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -w);
                    break;
                default:
                    setMeasureWidthOrHeight(w, 0);
                    break;
            }
        } else {
            correctTranslationXY();
        }
        return true;
    }

    /**
     * 缩小
     * @return boolean false:缩小达到最小字号
     */
    private boolean setNarrow() {
        TextLabelAttributeBean ext = getLabelAttribute().getExt();
        if (ext == null) {
            return false;
        }
        // A step of -1 floored at minTextSize. Shrinking never needs more width, so only the
        // corners are recomputed.
        float textSize = Math.max(minTextSize, ext.getTextSize() - 1);
        if (ext.getTextSize() == textSize) {
            return false;
        }
        ext.setTextSize(textSize);
        initView(getLabelAttribute().getExt());

        correctTranslationXY();

        return true;
    }

    /**
     * 获取操作记录
     *
     * @param oldTextBean 旧标签属性
     * @param newTextBean 操作变更的属性
     * @return EnlargeOrNarrowOp<T>
     */
    @Override
    public EnlargeOrNarrowOp getEnlargeOrNarrowOp(LabelAttributeBean<TextLabelAttributeBean> oldTextBean, LabelAttributeBean<TextLabelAttributeBean> newTextBean) {
        // Records the old and new size and position, with translations truncated to int, under
        // operation type 8, so the zoom can be undone or redone.
        return new EnlargeOrNarrowOp<>(newTextBean.getOperationId(),
                newTextBean.getLabelType(),
                8, //放大或缩小操作
                oldTextBean.getWidth(),
                oldTextBean.getHeight(),
                newTextBean.getWidth(),
                newTextBean.getHeight(),
                (int) oldTextBean.getTranslationX(),
                (int) oldTextBean.getTranslationY(),
                (int) newTextBean.getTranslationX(),
                (int) newTextBean.getTranslationY(),
                oldTextBean,
                newTextBean);
    }
}
