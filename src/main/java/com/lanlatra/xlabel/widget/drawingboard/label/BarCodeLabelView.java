/*
 * Places a barcode on the drawing board and keeps its human-readable text within the label width.
 * Size edits arrive through initView, which compares the bean's text size with oldTextSize. When
 * the size differs, initView defers a width check to the view's message queue before redrawing,
 * and a rejected size is written back to the bean with a toast. During printing, onRefreshPrintUI
 * steps serial-number content page by page. It keeps the pre-print content in backtrackingContent
 * so the last-page call can put it back.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewBarCodeBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.TemplateUtil;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

/**
 * 条形码
 */
public class BarCodeLabelView extends LabelBaseControlView<BarCodeLabelAttributeBean> {
    /**
     * Text size of the last accepted state; judgeTextSize compares the bean against it and reverts
     * the bean to it when a new size makes the text too wide.
     */
    private float oldTextSize;

    private XlabelViewBarCodeBinding xlabelViewBarCodeBinding;

    /**
     * Content as it was before printing began; it is captured on the first incrementing print
     * refresh and cleared once the content is restored or printedQty reaches qty.
     */
    private String backtrackingContent;

    public BarCodeLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<BarCodeLabelAttributeBean> createControlViewAttribute() {
        BarCodeLabelAttributeBean barCodeLabelAttributeBean = new BarCodeLabelAttributeBean.Builder().build();

        return new LabelAttributeBean
                .Builder<BarCodeLabelAttributeBean>()
                .setLabelType(2)
                .setWidth((int) (ConvertUtil.mm2px(15) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(barCodeLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout templateViewGroup) {
        xlabelViewBarCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_bar_code, templateViewGroup, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<BarCodeLabelAttributeBean> labelAttributeBean) {
        super.initLabelAttributeParameter(labelAttributeBean);
        BarCodeLabelAttributeBean barCodeLabelAttributeBean = labelAttributeBean.getExt();
        // Seeds the baseline so that an initView with an unchanged size redraws at once instead of
        // running the deferred width check.
        oldTextSize = barCodeLabelAttributeBean.getTextSize();
    }

    @Override
    protected boolean initView(BarCodeLabelAttributeBean barCodeLabelAttributeBean) {
        float newTextSize = barCodeLabelAttributeBean.getTextSize();
        if (oldTextSize != newTextSize) {
            //条形码下标字体过大，超出标贴宽度时，提供提示信息 且不添加到画板中
            post(() -> {
                //先校验字符尺寸
                if (judgeTextSize(barCodeLabelAttributeBean)) return;
                // Resetting the intercept flag after this redraw means the next refreshBarcode
                // passes false as its last argument unless something sets the flag again.
                refreshBarcode(barCodeLabelAttributeBean);
                barCodeLabelAttributeBean.setToastIntercept(false);
            });

        } else {
            refreshBarcode(barCodeLabelAttributeBean);
            barCodeLabelAttributeBean.setToastIntercept(false);
        }
        return true;
    }

    /**
     * 判断条形码下标字体过大，超出标贴宽度时，提供提示信息 且不添加到画板中
     */
    private boolean judgeTextSize(BarCodeLabelAttributeBean barCodeLabelAttributeBean) {
        float newTextSize = barCodeLabelAttributeBean.getTextSize();
        float oldSize = oldTextSize;
        if (oldSize != newTextSize && !TextUtils.isEmpty(barCodeLabelAttributeBean.getContent())) {
            TextPaint paint = xlabelViewBarCodeBinding.ivBarcode.getTextPaint();
            /**
             * 保留与打印相同的精度值
             */
            paint.setTextSize(ConvertUtil.mm2px((float) (Math.round((newTextSize * 25.4 / 72) * 1000) / 1000.0) * drawingBoardManager.getCanvasTemplateHeightRatio()));
            float textWidth = paint.measureText(barCodeLabelAttributeBean.getContent());
            if (textWidth > getLabelAttribute().getWidth()) {
                // Both the bean and the paint go back to the old size so model and renderer agree;
                // the panel refresh then shows the old value again.
                barCodeLabelAttributeBean.setTextSize(oldSize);
                paint.setTextSize(ConvertUtil.mm2px((float) (Math.round((oldSize * 25.4 / 72) * 1000) / 1000.0) * drawingBoardManager.getCanvasTemplateHeightRatio()));
                //刷新右侧属性面板
                onActivelyRefreshLabelAttributeOperationPanel();
                XlabelToastUtil.show();
                return true;
            }
        }
        // Reached only on acceptance, so a rejected size never becomes the baseline.
        oldTextSize = barCodeLabelAttributeBean.getTextSize();
        return false;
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
        return (int) (ConvertUtil.mm2px(8) * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return (int) (ConvertUtil.mm2px(7) * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    protected void onClickView() {

    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    public boolean onRefreshPrintUI(boolean isLastPage, int currentPrintPageIndex, boolean isPrinted, int pageRange, int qty, int printedQty) {
        BarCodeLabelAttributeBean barCodeLabelAttributeBean = getLabelAttribute().getExt();

        if (barCodeLabelAttributeBean.getInputDataType() != 2) {
            return false;
        }

        if (Integer.parseInt(barCodeLabelAttributeBean.getTransmutationValue()) > 0) {
            int transmutationCount = Integer.parseInt(barCodeLabelAttributeBean.getTransmutationCount());
            //是否需要增长
            if (transmutationCount != 0) {
                if (currentPrintPageIndex > transmutationCount) {
                    //不需要进行渲染
                    getLabelAttribute().setDrawEnable(false);
                } else {
                    getLabelAttribute().setDrawEnable(true);
                }
            } else {
                getLabelAttribute().setDrawEnable(true);
            }

            if (TextUtils.isEmpty(backtrackingContent)) {
                //赋值打印时的内容
                backtrackingContent = barCodeLabelAttributeBean.getContent();
            }

            int transmutationValue = Integer.parseInt(barCodeLabelAttributeBean.getTransmutationValue());

            String content = barCodeLabelAttributeBean.getContent();
            // On the last page the saved content is put back and the view rebuilt through
            // initView. The exception is a finished print with no positive count: it returns false
            // without restoring and drops the saved content only when printedQty equals qty.
            if (isLastPage) {
                //增值的过程中再次走即为打印结束
                if (isPrinted) {
                    if (transmutationCount <= 0) {

                        if (printedQty == qty) {
                            backtrackingContent = null;
                        }
                        return false;
                    }
                }
                //恢复打印前的状态
                barCodeLabelAttributeBean.setContent(backtrackingContent);
                initView(barCodeLabelAttributeBean);
                backtrackingContent = null;
                return true;

            } else {
                // While printing, the step is multiplied and applied to the saved original
                // content, so each page gets its own offset from the start value. For example,
                // step 1, page index 3, pageRange 5, printedQty 2 and count 0 give 1 × ((3 − 1) +
                // 5 × 2) = 12. Without a page range the multiplier is printedQty + 1. Outside
                // printing the raw step is applied to the current content.
                if (isPrinted) {
                    //开始打印页码渲染需要根据打印时 当前的页码 和总页码进行渲染
                    content = backtrackingContent;

                    //增长时所记录的次数
                    if (pageRange > 0) { //已设置打印范围

                        //当前打印机中是否存在+1页的情况
                        boolean currentPrinterIfExist = transmutationCount != 0;
                        //增长值 = 当前页码 - 1 如果存在打印机打印过一页则需要+1
                        transmutationValue *= currentPrinterIfExist ? currentPrintPageIndex - 1 : (currentPrintPageIndex - 1) + (pageRange * printedQty);
                    } else {
                        //增长值 = 当前份数 + 1
                        transmutationValue *= printedQty + 1;
                    }

                    XLabelLogUtil.d("incrementalValue -> " + transmutationValue);
                }
            }


            // An empty result from the serial calculation leaves the content unchanged and reports
            // no redraw.
            String newText = TemplateUtil.serialNumberCalculation(content, transmutationValue, barCodeLabelAttributeBean.getTransmutationType(), barCodeLabelAttributeBean.isTransmutationNegativeNumbers());

            if (TextUtils.isEmpty(newText)) {
                return false;
            }

            barCodeLabelAttributeBean.setContent(newText);
            // The intercept flag is set before redrawing, so the print-time render passes true as
            // the last setInit argument.
            barCodeLabelAttributeBean.setToastIntercept(true);
            refreshBarcode(barCodeLabelAttributeBean);
            return true;
        }
        return false;
    }

    private void refreshBarcode(BarCodeLabelAttributeBean barCodeLabelAttributeBean) {
        // Pushes content, font, barcode type, text visibility, text size and alignment into the
        // barcode view, together with the height ratio; the intercept flag goes last.
        xlabelViewBarCodeBinding.ivBarcode.setInit(barCodeLabelAttributeBean.getContent(),
                barCodeLabelAttributeBean.getFontType(),
                barCodeLabelAttributeBean.getBarcodeType(),
                barCodeLabelAttributeBean.getShowText(),
                barCodeLabelAttributeBean.getTextSize(),
                true,
                false,
                false,
                false,
                false,
                drawingBoardManager.getCanvasTemplateHeightRatio(),
                barCodeLabelAttributeBean.getAlign(), //添加进画板时不提示警告
                barCodeLabelAttributeBean.isToastIntercept());
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        // The new manager's ratios feed every pixel conversion here, so the barcode is rebuilt
        // after the swap.
        super.refreshDrawingBoardManager(drawingBoardManager);
        initView(getLabelAttribute().getExt());
    }

    @Override
    public void onAttributeCopy(LabelAttributeBean<BarCodeLabelAttributeBean> newLabelAttributeBean) {
        // Any visible toast is dismissed, and the copy is marked as intercepted before the base
        // class handles it.
        Toaster.cancel();
        newLabelAttributeBean.getExt().setToastIntercept(true);
        super.onAttributeCopy(newLabelAttributeBean);
    }

    @Override
    public void release() {
        // Guards against release before the layout was inflated.
        if (null != xlabelViewBarCodeBinding && null != xlabelViewBarCodeBinding.ivBarcode) {
            xlabelViewBarCodeBinding.ivBarcode.release();
        }
    }
}
