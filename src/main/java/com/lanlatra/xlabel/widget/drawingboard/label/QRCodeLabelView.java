/*
 * Renders a two-dimensional code label. initView builds a square bitmap through QRCodeUtil from
 * the ext's text, code type and error correction level, then pads the ImageView by the chosen
 * white margin. During printing, onRefreshPrintUI turns the content into a serial number for each
 * page or copy. It keeps the starting content in backtrackingContent so offsets are computed from
 * it and it can be restored at the end of a run. Each serial rewrites the ext content and calls
 * initView again, so the stored attribute holds the last printed value between calls.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewQrCodeBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.QRCodeUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.TemplateUtil;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

public class QRCodeLabelView  extends LabelBaseControlView<QRCodeLabelAttributeBean> {
    private XlabelViewQrCodeBinding viewQrCodeBinding;
    // 用于保存初始的内容
    private String backtrackingContent;

    public QRCodeLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<QRCodeLabelAttributeBean> createControlViewAttribute() {
        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = new QRCodeLabelAttributeBean.Builder()
                .setContent("123456")
                .build();
        return new LabelAttributeBean.Builder<QRCodeLabelAttributeBean>()
                .setLabelType(7)
                .setWidth((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(qrCodeLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout rootView) {
        viewQrCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_qr_code, rootView, true);
    }

    @Override
    protected boolean initView(QRCodeLabelAttributeBean ext) {
        // The bitmap is square and sized by the shorter side of the label; e.g. a 200×120 px label
        // gives a 120×120 bitmap.
        int height = Math.min(getLabelAttribute().getWidth() ,getLabelAttribute().getHeight());

        Bitmap bitmap = null;
        try {
            // With showExcelKeyName on, the key name and a colon are prefixed; e.g. key ID and
            // content 42 encode ID:42.
            String string = ext.isShowExcelKeyName() ? ext.getExcelKeyName() + ":" + ext.getContent() : ext.getContent();
            // 二维码是根据 **ISO-8859-1** 编码的。
            if (ext.getCodeType() == 1){
                String text = null;
                // Only code type 1 is converted. Each UTF-8 byte becomes one ISO-8859-1 char, so
                // encoding the string back as ISO-8859-1 yields the same UTF-8 bytes; e.g. é (0xC3
                // 0xA9) becomes the two chars Ã and ©.
                text = new String(string.getBytes("UTF-8"), "ISO-8859-1");
                bitmap = QRCodeUtil.createQRCodeBitmap(ext.getCodeType(), text, height, height, convertErrorCorrectionLevel(ext.getErrorCorrectionLevel()));
            }else {
                bitmap = QRCodeUtil.createQRCodeBitmap(ext.getCodeType(), string, height, height, convertErrorCorrectionLevel(ext.getErrorCorrectionLevel()));
            }
        } catch (Exception e) {
            // Any exception leaves bitmap null, so setImageBitmap(null) clears the image while
            // initView still returns true.
            e.printStackTrace();
        }
        viewQrCodeBinding.ivQrCode.setImageBitmap(bitmap);
        // White margin value 2 maps to the px8dp dimension and 4 maps to px16dp. Any other value
        // gives no padding.
        int whiteMargin = 0;
        if (ext.getWhiteMargin() == 2) {
            whiteMargin = getResources().getDimensionPixelOffset(R.dimen.px8dp);
        } else if (ext.getWhiteMargin() == 4) {
            whiteMargin = getResources().getDimensionPixelOffset(R.dimen.px16dp);
        }
        viewQrCodeBinding.ivQrCode.setPadding(whiteMargin, whiteMargin, whiteMargin, whiteMargin);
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
        // The minimum is 3 mm converted to pixels, scaled by the canvas ratio and then truncated
        // to int.
        return  (int)(ConvertUtil.mm2px(3) * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return  (int)(ConvertUtil.mm2px(3) * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    protected void onClickView() {
    }

    /**
     * Maps the stored level to QR error correction letters: 1 gives L, 2 gives M and 3 gives Q.
     * Any other value, including 0, falls back to H.
     */
    private String convertErrorCorrectionLevel(int errorCorrectionLevel){
        switch (errorCorrectionLevel){
            case 1:
                return "L";
            case 2:
                return "M";
            case 3:
                return "Q";
            default:
                return "H";
        }
    }
    /**
     * Only input data type 2 takes part. The method returns true only on paths that rewrite
     * content and call initView, and false when the view is left unchanged.
     */
    @Override
    public boolean onRefreshPrintUI(boolean end, int pageIndex, boolean operationPrint, int maxCopies, int maxPrintedCopies, int orderNumber) {
        QRCodeLabelAttributeBean ext = getLabelAttribute().getExt();
        if (ext.getInputDataType() != 2){
            return false;
        }
        // The increment and skip count are stored as strings and parsed on each call, so a
        // non-numeric value throws NumberFormatException out of this method. An increment of 0 or
        // less returns false with nothing changed.
        if (Integer.parseInt(ext.getIncrementalValue()) > 0) {
            int skipCount = Integer.parseInt(ext.getTransmutationCount());
            // Pages past the skip count are not drawn. For example, a skip count of 3 draws pages
            // 1 to 3 and hides page 4 onward, while 0 draws every page.
            if (skipCount == 0 || pageIndex <= skipCount){
                getLabelAttribute().setDrawEnable(true);
            }else {
                getLabelAttribute().setDrawEnable(false);
            }
            // The first call of a run stores the starting content. Later calls keep it, so print
            // offsets are computed from it rather than from the last printed value.
            if (TextUtils.isEmpty(backtrackingContent)){
                backtrackingContent = ext.getContent();
            }
            int incrementalValue = Integer.parseInt(ext.getIncrementalValue());
            String newContent = ext.getContent();
            // At the end of a run the starting content is restored and redrawn. The exception is a
            // print with a skip count of 0 or less: it returns false and keeps the printed
            // content, clearing backtrackingContent only when orderNumber equals maxPrintedCopies.
            if (end){
                if (operationPrint){
                    if (skipCount <= 0){
                        if (orderNumber == maxPrintedCopies){
                            backtrackingContent = null;
                            return false;
                        }
                        return false;
                    }
                    ext.setContent(backtrackingContent);
                    initView(ext);
                    backtrackingContent = null;
                    return true;
                }else {
                    ext.setContent(backtrackingContent);
                    initView(ext);
                    backtrackingContent = null;
                    return true;
                }
            }
            // In a print, the offset is applied to the starting content. Outside one, newContent
            // stays the current content, so each call steps it by one increment.
            if (operationPrint){
                newContent = backtrackingContent;
                // With a skip count of 0, the offset is step × (maxCopies × orderNumber +
                // pageIndex − 1); e.g. step 1, 5 copies, order 2, page 3 gives 12. A non-zero skip
                // count gives step × (pageIndex − 1); e.g. step 2, page 4 gives 6. These are int
                // products and wrap on overflow.
                if (maxCopies > 0) {
                    // 把当前页数换算成从 0 开始的序号
                    if (skipCount == 0){
                        // 跳号规则等于 0 表示按照每标签作为递增单位
                        incrementalValue = incrementalValue * (maxCopies * orderNumber + ( pageIndex - 1));
                    }else {
                        // 跳号规则不等于 0 表示按照跳号个数进行自增
                        incrementalValue = incrementalValue * (pageIndex - 1);
                    }
                }else {
                    // With no copy count, the offset is step × (orderNumber + 1); e.g. step 1 and
                    // order 0 give 1, so even the first order advances by one.
                    incrementalValue = incrementalValue * (orderNumber + 1);
                }
                XLabelLogUtil.d("incrementalValue -> " + incrementalValue);
            }
            // The transmutation type and the negative-numbers flag are passed through. An empty
            // result returns false and leaves content and the view as they were.
            String newSerialNumber = TemplateUtil.serialNumberCalculation(newContent, incrementalValue,
                    ext.getTransmutationType(), ext.isTransmutationNegativeNumbers());
            if (TextUtils.isEmpty(newSerialNumber)){
                return false;
            }
            ext.setContent(newSerialNumber);
            // Redraws with the new serial, which the stored content now holds, so later non-print
            // calls step from it.
            initView(ext);
            return true;
       }
        return false;

    }
}
