/*
 * Renders a one-dimensional barcode inside an Android view, with optional human-readable digits
 * above or below it. Callers configure it through setInit or the single-field setters. Content is
 * cleaned and completed by correctValidCharacters, the style is stored, and textPaint is rebuilt
 * by updateTextPaint. onDraw picks a drawing routine from barcodeType. Each routine encodes the
 * content with ZXing into the shared cached barcodeBitmap when it is empty, stretches that bitmap
 * into the measured area, then blanks white strips and writes the digits. Only a change of content
 * or barcode type, or release, clears the cache, so style changes reuse the existing bitmap.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.BarcodeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseBarcodeView extends View {

    /**
     * Draws the cached barcode bitmap with bitmap filtering on, since it is almost always drawn
     * scaled; created once in initPaint.
     */
    private Paint bitmapPaint;
    /**
     * Shared by every text routine; its font metrics decide the text band height and baselines, so
     * updateTextPaint must have configured it before a draw.
     */
    private TextPaint textPaint = null;
    private FontDataManager fontDataManager = null;

    /**
     * Built by whichever draw routine first finds it null and reused on every later draw; setInit
     * recycles it when content or barcode type changes, and release frees it.
     */
    private Bitmap barcodeBitmap;

    /**
     * Copied in onMeasure; every layout calculation in the draw routines starts from these two
     * values.
     */
    private int measuredWidth, measuredHeight;

    /*文本显示方式: 1 不显示, 2 文本在上, 3 文本在下*/
    private int showText = -1;
    /*条形码信息*/
    private String content = "12345678";
    /*字体类型*/
    private int fontType = -1;
    /*是否是横向排列*/
    private boolean horizontalAlignment = true;
    /*是否加粗*/
    private boolean bold = false;
    /*是否斜体*/
    private boolean italic = false;
    /*是否加下划线*/
    private boolean underline = false;
    /*是否加删除线*/
    private boolean strikethrough = false;
    /*文字大小*/
    private float textSize = 11;
    /*条形码类型*/
    private int barcodeType = 1;
    /*画笔颜色*/
    private int WHITE = 0xffffffff;
    /**
     * Opaque ARGB values written into the bitmap by encodeAsBitmap: set modules become BLACK and
     * all other pixels WHITE.
     */
    private int BLACK = 0xff000000;

    /*画布像素高度与尺寸的比例*/
    private float canvasTemplateHeightRatio = 1;
    /*条形码padding*/
    private int padding = 6;
    /*生成的位图最小宽度*/
    private int bitmapMinWidth = 450;
    /*生成的位图最小高度*/
    private int bitmapMinHeight = 300;

    /**
     * 文本对齐方式: 0 左对齐, 1 居中, 3 两端对齐, 其他 右对齐
     */
    private int align = 0;

    public BaseBarcodeView(Context context) {
        this(context, null);
    }

    public BaseBarcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so the paints and font manager exist before any
     * setter or draw call touches them.
     */
    public BaseBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Rebuilds textPaint from the style fields; setInit and the style setters call it, and the
     * draw routines read its metrics, so a new style only affects layout once this has run.
     */
    public void updateTextPaint() {
        // Bold and italic together give BOLD_ITALIC; either one alone gives its own style; neither
        // keeps NORMAL.
        int style = Typeface.NORMAL;
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }

        Typeface typeface = null;

        // A local font file for fontType is used when it exists; otherwise -1 leaves the base
        // null, and -2 or any other value falls back to the activity's shared typeface.
        File file = new File(fontDataManager.getFontLocalFilePath(fontType));
        if (file.exists()) {
            typeface = Typeface.createFromFile(file);
        } else {
            if (fontType == -2) {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            } else if (fontType == -1) {
                typeface = null;
            } else {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            }
        }

        // With a null base, Typeface.create applies the style to the system default family.
        typeface = Typeface.create(typeface, style);
        textPaint.setTypeface(typeface);

        // setFlags replaces every existing flag, so anti-aliasing is set again here before the
        // underline and strike-through flags are added.
        int flag = Paint.ANTI_ALIAS_FLAG;

        if (underline) {
            flag |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikethrough) {
            flag |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        textPaint.setFlags(flag);

        //磅转毫米，保留三位小数
        double valuePoint = Math.round(textSize * 25.4 / 72.0 * 1000.0) / 1000.0;
        // Points become millimetres at 25.4 mm per 72 pt, rounded to three places: 11 pt gives 11
        // × 25.4 / 72 = 3.8806, stored as 3.881 mm, which is then multiplied by
        // canvasTemplateHeightRatio and converted to pixels.
        textPaint.setTextSize(ConvertUtil.mm2px((float) valuePoint * canvasTemplateHeightRatio));//设置字体大小

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        XLabelLogUtil.d("top -> " + metrics.top);
        XLabelLogUtil.d("ascent -> " + metrics.ascent);
        XLabelLogUtil.d("descent -> " + metrics.descent);
        XLabelLogUtil.d("bottom -> " + metrics.bottom);

        // Only the text changes here; the cached barcode bitmap is kept and rescaled by the next
        // draw.
        invalidate();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Each helper is created only while still null, so a repeated call keeps the existing paints
     * and their settings.
     */
    private void initPaint() {
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setDither(true);
            bitmapPaint.setFilterBitmap(true);
        }

        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        if (fontDataManager == null) {
            fontDataManager = new FontDataManager();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept for onDraw, whose routines lay out bars and text from these values rather than from
        // getWidth or getHeight.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * barcodeType selects the encoder: 1, 11 and 13 draw CODE_128, 2 CODE_39, 3 CODE_93, 4 EAN-13,
     * 5 EAN-8, 6 and 7 ITF, 8 UPC-A, 9 UPC-E and 10 CODABAR; any other value draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset on every pass because the text-above layouts of the EAN and UPC routines set
        // padding to 0, and the text-below layout needs the 6-pixel bottom gap again.
        padding = 6;

        switch (barcodeType) {
            case 2:
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_39, content);
                break;
            case 3:
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_93, content);
                break;
            case 4:
                drawEAN13(canvas, content);
                break;
            case 5:
                drawEAN8(canvas, content);
                break;
            case 6:
            case 7:
                drawGeneralBarCode(canvas, BarcodeFormat.ITF, content);
                break;
            case 8:
                drawUPCA(canvas, content);
                break;
            case 9:
                drawUPCE(canvas, content);
                break;
            case 10:
                drawGeneralBarCode(canvas, BarcodeFormat.CODABAR, content);
                break;
            case 1:
            case 11:
            case 13:
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_128, content);
                break;
        }


    }

    /**
     * 绘制普通的长条形码
     */
    private void drawGeneralBarCode(Canvas canvas, final BarcodeFormat barcodeFormat, final String contentFormat) {

        float textY = 0;

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Height of the text band in pixels, from ascent to descent; the bars give it up whenever
        // text is shown.
        float textHeight = metrics.descent - metrics.ascent;

        int bitmapWidth = measuredWidth;
        int bitmapHeight = measuredHeight;
        float y = textHeight;

        // A baseline at -ascent puts the top of the glyphs at y = 0.
        textY = -metrics.ascent;

        // Every value except 1 reserves the text band: with measuredHeight 120 and textHeight 20
        // the bars get 100 pixels.
        if (showText != 1) {
            bitmapHeight -= (int) textHeight;
        }

        // With text below, the baseline moves under the bars, to 100 - ascent in the example
        // above; with text above, the bars start at y = textHeight; any other value places both
        // bars and text at the top.
        if (showText == 3) {
            //文本在下
            textY = bitmapHeight + textY;
            y = 0;
        } else if (showText != 2) {
            y = 0;
            textY = 0;
        }

        try {
            // Encoding runs only on an empty cache; the matrix is requested at least 450 by 300
            // and then cropped, so the bitmap size usually differs from the target area.
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(contentFormat, barcodeFormat, bitmapWidth, bitmapHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }
            canvas.save();
            // These ratios map the bitmap onto bitmapWidth by bitmapHeight; a 500-pixel-wide
            // bitmap drawn into 250 pixels gets scaleX 0.5.
            float scaleX = (float) bitmapWidth / (float) barcodeBitmap.getWidth();
            float scaleY = (float) bitmapHeight / (float) barcodeBitmap.getHeight();
            // Scaling about (0, y) and then translating by y puts the bitmap's top-left corner at
            // (0, y): a point drawn at local height p ends up at y + scaleY × p.
            canvas.scale(scaleX, scaleY, 0, y);
            canvas.translate(0, y);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();
            // The text spans the full measured width; drawTextAuto applies align, or squeezes the
            // text when it is too wide.
            if (showText != 1) {
                //绘制文本
                drawTextAuto(canvas, 0, textY, contentFormat, measuredWidth);
            }
        } catch (Exception ex) {
            // A failed encode ends here and is only logged, leaving this frame without bars. This
            // includes the null matrix that encodeAsBitMatrix returns on a WriterException, which
            // encodeAsBitmap then dereferences.
            XLabelLogUtil.e(barcodeFormat.name() + " -> " + ex.getMessage());
        }
    }

    /**
     * UPCE  8 位，其中最后一位是校验位
     */
    private void drawUPCE(Canvas canvas, final String contentFormat) {

        //包含的内容
        final String n1 = contentFormat.substring(0, 1);
        // The content is split into n1, the first character; n2, the six middle ones; and n3, the
        // eighth.
        final String n2 = contentFormat.substring(1, 7);
        final String n3 = contentFormat.substring(7, 8);
        // The outer digits get a slot 1.25 times the width of the first character; the same amount
        // becomes the blank margin on each side of the bars.
        float charWidth = textPaint.measureText(n1) * 1.25f;

        float textX = 0, textY = 0;

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float ascent = -metrics.ascent;

        float textHeight = metrics.descent - metrics.ascent;

        int bitmapWidth = measuredWidth;
        int bitmapHeight = measuredHeight;
        float x = 0;
        int y = 0;

        //文本在上
        if (showText == 2) {
            // Text above: the bars start at x = charWidth and y = textHeight, lose charWidth on
            // both sides, and are shortened by half a text band; padding 0 lets the white strips
            // reach the bottom edge.
            x = charWidth;
            bitmapHeight = measuredHeight - (int) (textHeight / 2);
            bitmapWidth = measuredWidth - (int) (charWidth * 2);
            textX = 0;
            textY = (int) ascent;
            y = (int) textHeight;
            padding = 0;
        } else if (showText == 3) {
            //文本在下
            x = charWidth;
            // Text below keeps the bars at the top with the same side margins. The white strips
            // then cover the lower part of the bars under the middle digits, while the bars
            // outside the strips stay full length.
            bitmapWidth = measuredWidth - (int) (charWidth * 2);
            bitmapHeight = measuredHeight - (int) (textHeight / 2);
            textX = 0;
            // Baseline for text below: glyph tops sit one text band above the bottom, at
            // measuredHeight - textHeight + ascent.
            textY = (int) (measuredHeight - textHeight + ascent);
        }

        try {
            if (barcodeBitmap == null) {
                //生成位图前 宽  高
                BitMatrix bitMatrix = encodeAsBitMatrix(contentFormat, BarcodeFormat.UPC_E, bitmapWidth, bitmapHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }
            //生成位图后 宽 高
            canvas.save();
            float scaleX = (float) bitmapWidth / (float) barcodeBitmap.getWidth();
            float scaleY = (float) bitmapHeight / (float) barcodeBitmap.getHeight();
            canvas.scale(scaleX, scaleY, x, y);
            canvas.translate(x, y);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {

                // The strips start one text band above the bottom, or only a third of a band when
                // text is above, and end padding pixels above the bottom.
                int rectTop = (int) (measuredHeight - textHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - textHeight / 3);
                }

                //绘制标识文本
                float mainUnitSize = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                // The width of the first black bar, in bitmap pixels, is taken as one module; when
                // the helper returns -1 the routine stops, so the bars stay drawn without any
                // digits.
                if (mainUnitSize == -1) {
                    return;
                }
                //防呆线宽度
                float rectLifeLineWidth = mainUnitSize * ((float) bitmapWidth / barcodeBitmap.getWidth());
                //左防呆线
                RectF rectPosition1 = new RectF(x + (rectLifeLineWidth * 7 / 2), rectTop, x + bitmapWidth - (rectLifeLineWidth * 11 / 2), measuredHeight - this.padding);

                // The module is converted to view pixels using the bitmap's horizontal scale. The
                // strip spans from 3.5 modules past the left end of the bars to 5.5 modules before
                // their right end, and painting it white clears the bars where the six middle
                // digits go.
                drawRectTransparent(canvas, rectPosition1);

                //画笔 绘制文本
                drawTextAuto(canvas, textX, textY, n1, (int) charWidth);
                // The first and last digits sit in the side margins; the middle six are fitted to
                // the strip's width.
                drawTextAuto(canvas, rectPosition1.left, textY, n2, (int) rectPosition1.width());
                drawTextAuto(canvas, measuredWidth - charWidth, textY, n3, (int) charWidth);
            }

        } catch (Exception ex) {
            XLabelLogUtil.e(ex.toString());
        }

    }

    /**
     * UPCA  12 位，其中最后一位是校验位
     */
    private void drawUPCA(Canvas canvas, final String contentFormat) {

        //包含的内容
        final String a1 = contentFormat.substring(0, 1);
        // Twelve characters are split as 1 + 5 + 5 + 1: the first digit, two five-digit groups and
        // the last digit.
        final String a2 = contentFormat.substring(1, 6);
        final String a3 = contentFormat.substring(6, 11);
        final String a4 = contentFormat.substring(11, 12);
        float charWidth = textPaint.measureText(a1) * 1.25f;

        float textX = 0, textY = 0;

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float ascent = -metrics.ascent;

        float textHeight = metrics.descent - metrics.ascent;

        int bitmapWidth = measuredWidth;
        int bitmapHeight = measuredHeight;
        float x = 0;
        int y = 0;

        //文本在上
        if (showText == 2) {
            // The layouts match UPC-E: bars inset by charWidth on both sides, and moved down one
            // text band when the text is above.
            x = charWidth;
            bitmapHeight = measuredHeight - (int) (textHeight / 2);
            bitmapWidth = measuredWidth - (int) (charWidth * 2);
            textX = 0;
            textY = (int) ascent;
            y = (int) textHeight;

            padding = 0;
        } else if (showText == 3) {
            //文本在下
            x = charWidth;
            bitmapWidth = measuredWidth - (int) (charWidth * 2);
            bitmapHeight = measuredHeight - (int) (textHeight / 2);
            textX = 0;
            textY = (int) (measuredHeight - textHeight + ascent);

        }

        try {
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(contentFormat, BarcodeFormat.UPC_A, bitmapWidth, bitmapHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }
            canvas.save();
            float scaleX = (float) bitmapWidth / (float) barcodeBitmap.getWidth();
            float scaleY = (float) bitmapHeight / (float) barcodeBitmap.getHeight();
            canvas.scale(scaleX, scaleY, x, y);
            canvas.translate(x, y);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {
                // The strip top is one text band above the bottom, or a third of a band when text
                // is above.
                int rectTop = (int) (measuredHeight - textHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - textHeight / 3);
                }

                //绘制标识文本
                float mainUnitSize = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                // A -1 from the module helper skips all strips and digits.
                if (mainUnitSize == -1) {
                    return;
                }
                //防呆线宽度
                float rectLifeLineWidth = mainUnitSize * ((float) bitmapWidth / barcodeBitmap.getWidth());

                //左防呆线
                RectF rectPosition1 = new RectF(x + (rectLifeLineWidth * 10.5f), rectTop, x + ((bitmapWidth / 2f) - (rectLifeLineWidth * 2)), measuredHeight - this.padding);
                //右防呆线
                RectF rectPosition2 = new RectF(x + ((bitmapWidth / 2f) + (rectLifeLineWidth * 2)), rectTop, measuredWidth - (rectLifeLineWidth * 10.5f) - charWidth, measuredHeight - this.padding);

                // The left strip runs from 10.5 modules into the bars to 2 modules before their
                // centre, and the right strip mirrors it from 2 modules past the centre. With
                // 3-pixel modules and 300-pixel bars at x = 20, the left strip spans 51.5 to 164.
                drawRectTransparent(canvas, rectPosition1);
                drawRectTransparent(canvas, rectPosition2);

                //画笔 绘制文本
                drawTextAuto(canvas, textX, textY, a1, (int) charWidth);
                drawTextAuto(canvas, rectPosition1.left, textY, a2, (int) rectPosition1.width());
                drawTextAuto(canvas, rectPosition2.left, textY, a3, (int) rectPosition2.width());
                // The last digit goes in the right margin, which starts charWidth before the
                // view's right edge.
                drawTextAuto(canvas, measuredWidth - charWidth, textY, a4, (int) charWidth);
            }
        } catch (Exception ex) {
            XLabelLogUtil.e(ex.toString());
        }

    }

    /**
     * 绘制EAN13
     */
    private void drawEAN13(Canvas canvas, final String contentFormat) {

        // 起始数字
        String txtFirst = contentFormat.substring(0, 1);
        // 左边数字
        String txtLeft = contentFormat.substring(1, 7);
        // Thirteen digits are split as the first digit plus two groups of six.
        String txtRight = contentFormat.substring(7, 13);
        // 计算文本的高度
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;

        int bitmapWidth = measuredWidth;
        int bitmapHeight = measuredHeight;
        float x = 0;
        int y = 0;

        float textX = 0, textY = 0;
        float ascent = -metrics.ascent;
        float charWidth = textPaint.measureText(txtFirst) * 1.25f;

        //文本在上
        if (showText == 2) {
            // Only the left margin is reserved, since only the first digit is printed outside the
            // bars; the bars run from charWidth to the right edge.
            x = charWidth;
            bitmapHeight = this.measuredHeight - (int) (textHeight / 2);
            bitmapWidth = this.measuredWidth - (int) charWidth;
            textX = 0;
            textY = (int) ascent;
            y = (int) textHeight;
            padding = 0;
        } else if (showText == 3) {
            //文本在下
            x = charWidth;
            bitmapWidth = this.measuredWidth - (int) charWidth;
            bitmapHeight = this.measuredHeight - (int) (textHeight / 2);
            textX = 0;
            // Baseline for text below, with the glyph tops one text band above the bottom.
            textY = (int) (this.measuredHeight - textHeight + ascent);

        }


        try {
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(contentFormat, BarcodeFormat.EAN_13, bitmapWidth, bitmapHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }
            canvas.save();
            float scaleX = (float) bitmapWidth / (float) barcodeBitmap.getWidth();
            float scaleY = (float) bitmapHeight / (float) barcodeBitmap.getHeight();
            canvas.scale(scaleX, scaleY, x, y);
            canvas.translate(x, y);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {

                int rectTop = (int) (measuredHeight - textHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - textHeight / 3);
                }

                //绘制标识文本
                float mainUnitSize = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                if (mainUnitSize == -1) {
                    return;
                }
                //防呆线宽度
                float rectLifeLineWidth = mainUnitSize * ((float) bitmapWidth / barcodeBitmap.getWidth());

                //左防呆线
                RectF rectPosition1 = new RectF(x + (rectLifeLineWidth * 3) + (rectLifeLineWidth / 2), rectTop, x + ((bitmapWidth / 2f) - (rectLifeLineWidth * 2)), measuredHeight - this.padding);
                //右防呆线
                RectF rectPosition2 = new RectF(x + ((bitmapWidth / 2f) + (rectLifeLineWidth * 2)), rectTop, measuredWidth - (rectLifeLineWidth * 3) - (rectLifeLineWidth / 2), measuredHeight - this.padding);

                // The strips run from 3.5 modules past the left end of the bars to 2 modules
                // before their centre, and from 2 modules past the centre to 3.5 modules before
                // the right edge; the first digit sits outside both, in the left margin.
                drawRectTransparent(canvas, rectPosition1);
                drawRectTransparent(canvas, rectPosition2);

                //画笔 绘制文本
                drawTextAuto(canvas, textX, textY, txtFirst, (int) charWidth);
                drawTextAuto(canvas, rectPosition1.left, textY, txtLeft, (int) rectPosition1.width());
                drawTextAuto(canvas, rectPosition2.left, textY, txtRight, (int) rectPosition2.width());
            }

        } catch (Exception ex) {
            XLabelLogUtil.e(ex.toString());
        }
    }

    /**
     * 绘制EAN8
     */
    private void drawEAN8(Canvas canvas, final String contentFormat) {

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;

        // No digit is printed outside the bars, so the bars keep the full width and x stays 0.
        int bitmapWidth = measuredWidth;
        int bitmapHeight = measuredHeight;
        int y = 0;

        float ascent = -metrics.ascent;
        float textY = 0;

        //文本在上
        if (showText == 2) {
            // Text above moves the bars down one text band; both text layouts shorten the bars by
            // half a band.
            bitmapHeight = this.measuredHeight - (int) (textHeight / 2);
            y = (int) textHeight;
            textY = (int) ascent;
            padding = 0;
        } else if (showText == 3) {
            //文本在下
            textY = (int) (this.measuredHeight - textHeight + ascent);
            bitmapHeight = this.measuredHeight - (int) (textHeight / 2);
        }

        // Four characters go under each half; the last one is the character appended for type 5 in
        // correctValidCharacters.
        String txtLeft = contentFormat.substring(0, 4);
        String txtRight = contentFormat.substring(4, 8);

        try {
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(contentFormat, BarcodeFormat.EAN_8, bitmapWidth, bitmapHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }
            canvas.save();
            float scaleX = (float) bitmapWidth / (float) barcodeBitmap.getWidth();
            float scaleY = (float) bitmapHeight / (float) barcodeBitmap.getHeight();
            canvas.scale(scaleX, scaleY, 0, y);
            canvas.translate(0, y);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {

                int rectTop = (int) (measuredHeight - textHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - textHeight / 3);
                }

                //绘制标识文本
                float mainUnitSize = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                if (mainUnitSize == -1) {
                    return;
                }
                //防呆线宽度
                float rectLifeLineWidth = mainUnitSize * ((float) bitmapWidth / barcodeBitmap.getWidth());

                //左防呆线
                RectF rectPosition1 = new RectF((rectLifeLineWidth * 3) + (rectLifeLineWidth / 2), rectTop, (measuredWidth / 2f) - (rectLifeLineWidth * 2), measuredHeight - this.padding);
                //右防呆线
                RectF rectPosition2 = new RectF((measuredWidth / 2f) + (rectLifeLineWidth * 2), rectTop, measuredWidth - (rectLifeLineWidth * 3) - (rectLifeLineWidth / 2), measuredHeight - this.padding);

                // The strips are measured against measuredWidth because the bars fill it: 3.5
                // modules in from each end, and 2 modules on either side of the centre.
                drawRectTransparent(canvas, rectPosition1);
                drawRectTransparent(canvas, rectPosition2);

                //画笔 绘制文本
                drawTextAuto(canvas, rectPosition1.left, textY, txtLeft, (int) rectPosition1.width());
                drawTextAuto(canvas, rectPosition2.left, textY, txtRight, (int) rectPosition2.width());
            }
        } catch (Exception ex) {
            XLabelLogUtil.e(ex.toString());
        }

    }

    /**
     * 根据给定的内容和格式生成BitMatrix，编码失败时返回null。
     */
    private BitMatrix encodeAsBitMatrix(final String contents, final BarcodeFormat format, int desiredWidth, int desiredHeight) {

        //确保编码信息包含至少minWidth, minHeight
        desiredWidth = Math.max(desiredWidth, bitmapMinWidth);
        // Requested sizes below 450 by 300 are raised. For example, a 200-pixel-wide view still
        // gets a 450-pixel encoding, which the draw routines scale down; larger sizes pass through
        // unchanged.
        desiredHeight = Math.max(desiredHeight, bitmapMinHeight);

        BitMatrix result;

        MultiFormatWriter writer = new MultiFormatWriter();

        //编码字符
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // UTF-8 character set, error correction level H, and a margin of 0 so that no quiet zone
        // is added around the bars.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 容错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 设置空白边距的宽度
        hints.put(EncodeHintType.MARGIN, 0);

        try {
            // A WriterException is printed and turned into null; any other exception thrown by
            // encode is not caught here and reaches the drawing routine's catch.
            result = writer.encode(contents, format, desiredWidth, desiredHeight, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // 删除多余空白
        result = deleteWhite(result);

        // The cropped matrix is returned, so the bitmap later holds only the span from the first
        // set module to the last.
        return result;
    }

    /**
     * 删除多余空白矩形
     */
    private BitMatrix deleteWhite(BitMatrix matrix) {
        //返回此 {@code BitMatrix} 中包含黑色部分的矩形的左上角和宽高。
        int[] rec = matrix.getEnclosingRectangle();

        // getEnclosingRectangle gives {left, top, width, height} of the set bits. The copy below
        // shifts every bit back by left and top, so a bit at column 12 with left 10 lands at
        // column 2.
        int resWidth = rec[2];

        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {

                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * encodeAsBitmap
     * 生成条形码位图图像
     */
    protected Bitmap encodeAsBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();

        // Pixels are stored row by row: module (x, y) goes to index y × w + x, so in a 3-wide
        // matrix (1, 2) is entry 7.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // A stride of w matches the row length used to fill the array.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

    /**
     * @param canvas  画板
     * @param x       x坐标
     * @param y       y坐标
     * @param str     需要显示的字符串
     * @param maxSize 矩形的宽度
     */
    private void drawTextAuto(Canvas canvas, float x, float y, String str, int maxSize) {

        // Text narrower than maxSize is placed according to align; text as wide or wider is
        // squeezed horizontally to exactly maxSize.
        float textWidth = textPaint.measureText(str);

        if (maxSize > textWidth) {
            // Justified text splits the spare width between the gaps. For example, "1234"
            // measuring 40 in a 60-pixel slot gets 20 / 3 ≈ 6.67 per gap, so character i starts at
            // x + the width of the first i characters + 6.67 × i. A single character gets no
            // spacing and sits at x.
            if (align == 3) {
                //计算出每一个文字所应该占的长度
                float charWidth = textPaint.measureText(str.substring(0, 1));
                //计算出剩余的长度
                float singleSpace = str.length() > 1 ? (maxSize - textWidth) / (str.length() - 1) : 0;
                //拿到每一个文字，遍历绘制
                for (int i = 0; i <= str.length() - 1; i++) {
                    String curCharStr = str.substring(i, i + 1);
                    float textXtmp = x + textPaint.measureText(str, 0, i) + (singleSpace * i);
                    canvas.drawText(curCharStr, textXtmp, y, textPaint);
                }
            } else if (align == 1) {

                //文字居中显示
                float textCenter = x + (maxSize - textWidth) / 2f;
                // Centring offsets the text by half the spare width: 40 pixels of text in a
                // 60-pixel slot starts at x + 10.
                canvas.drawText(str, textCenter, y, textPaint);

            } else if (align == 0) {

                //文字左边显示
                canvas.drawText(str, x, y, textPaint);
            } else {
                //文字右边显示
                float textCenter = x + (maxSize - textWidth);
                // Any align other than 0, 1 or 3 right-aligns the text by shifting it by the full
                // spare width.
                canvas.drawText(str, textCenter, y, textPaint);
            }

        } else {
            //缩放比例 = 最大宽度/文字宽度
            float scaleX = maxSize / textWidth;
            //横向压缩画布
            canvas.save();
            // Scaling the canvas by maxSize / textWidth narrows the run, and dividing the start by
            // the same factor keeps it at x: 80 pixels of text in a 60-pixel slot gives 0.75 and
            // is drawn at x / 0.75.
            canvas.scale(scaleX, 1);

            canvas.drawText(str, x / scaleX, y, textPaint);

            canvas.restore();
        }
    }

    /**
     * Fills the rectangle with opaque white by clipping to it and filling; save and restore drop
     * the clip so later drawing is unaffected.
     */
    private void drawRectTransparent(Canvas canvas, RectF rect) {
        canvas.save();
        canvas.clipRect(rect);
        //使用白色填充裁剪的Rect区域
        canvas.drawColor(Color.WHITE);
        canvas.restore();
    }

    public void setInit(String content, int fontType, int barcodeType, int showText, float textSize, boolean horizontalAlignment, boolean bold, boolean italic, boolean underline, boolean strikethrough, float canvasTemplateHeightRatio, int align, boolean toastIntercept) {

        // The content is corrected first. The rule check compares the raw input with the corrected
        // result to decide whether to show the mismatch message, and the corrected value is stored
        // either way.
        XLabelLogUtil.d("content -> " + content);

        //按条码类型校正内容
        String contentTemp = correctValidCharacters(content, barcodeType, toastIntercept);

        XLabelLogUtil.d("contentTemp -> " + contentTemp);

        //判断是否符合内容规则
        if (!BarcodeUtil.checkCompliantWithRules(barcodeType, content, contentTemp)) {
            //内容不符合规则时弹出提示
            BarcodeUtil.ToastShow(R.string.input_does_not_match_specification, toastIntercept);
        }

        // Only a change of corrected content or barcode type discards the cached bitmap; changes
        // to showText, size or style keep it and rely on rescaling in the draw routines.
        if (!TextUtils.equals(this.content, contentTemp) || this.barcodeType != barcodeType) {
            if (barcodeBitmap != null && !barcodeBitmap.isRecycled()) {
                barcodeBitmap.recycle();
                barcodeBitmap = null;
            }
        }

        this.content = contentTemp;
        this.fontType = fontType;
        this.barcodeType = barcodeType;
        this.showText = showText;
        this.textSize = textSize;
        this.horizontalAlignment = horizontalAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
        this.align = align;

        // The paint is rebuilt only after every field is stored, because font type, size and ratio
        // all feed the typeface and the text size.
        updateTextPaint();

        invalidate();
    }

    private String correctValidCharacters(String contentStr, int barcodeType, boolean isIntercept) {
        int maxLimit = BarcodeUtil.getContentMaxLengthLimit(barcodeType);

        // Non-empty input longer than the type's limit is cut to its first maxLimit characters
        // before filtering; a limit of zero or less leaves the length as it is.
        if (!TextUtils.isEmpty(contentStr)) {
            if (maxLimit > 0) {
                if (contentStr.length() > maxLimit) {
                    contentStr = contentStr.substring(0, maxLimit);
                }
            }
        }

        //根据不同的格式，属于不同的处理
        switch (barcodeType) {
            // Filtering by type: 1, 11 and 13 go through filterForCode128B; 2 and 3 through
            // restrictValidCharacters; 10 is handled in the CODABAR step below; every other type
            // keeps digits only.
            case 1:
            case 11:
            case 13:
                //仅保留ACSII范围内的字符
                contentStr = BarcodeUtil.filterForCode128B(contentStr);
                break;
            case 2:
            case 3:
                //仅保留数字和大写字母以及特殊字符
                contentStr = BarcodeUtil.restrictValidCharacters(contentStr);
                break;
            case 10:
                break;
            default:
                //只保留数字
                contentStr = BarcodeUtil.keepOnlyNumbers(contentStr);
                break;
        }

        XLabelLogUtil.d("正则后的content -> " + contentStr);

        //补位并追加校验位
        try {
            // Padding and check digits per type; an exception anywhere in this step empties the
            // content, and the empty string is what gets returned.
            switch (barcodeType) {
                // EAN-13: padded to 12 digits, then one check digit computed from them is
                // appended, giving the 13 that drawEAN13 splits.
                case 4:

                    // 不足前面补0，12位 + 校验位
                    contentStr = BarcodeUtil.padWithZeros(contentStr, 12);
                    // 获取校验位
                    contentStr += BarcodeUtil.getStandardUPCEANChecksum(contentStr);

                    break;
                // EAN-8: 7 digits plus the appended check digit, giving the 8 that drawEAN8
                // halves.
                case 5:
                    // 不足前面补0，7位 + 校验位
                    contentStr = BarcodeUtil.padWithZeros(contentStr, 7);
                    // 获取校验位
                    contentStr += BarcodeUtil.getStandardUPCEANChecksum(contentStr);
                    break;
                case 9:
                    // 不足前面补0，6位，前面加数字系统位0
                    contentStr = BarcodeUtil.padWithZeros(contentStr, 6);
                    // UPC-E: six digits behind a leading 0. The check digit is computed on the
                    // UPC-A expansion of these seven characters and appended, giving the eight
                    // that drawUPCE splits.
                    contentStr = "0" + contentStr;
                    //转成UPCA后获取校验位
                    String contentStrTmp = BarcodeUtil.convertUPCEtoUPCA(contentStr);
                    contentStr += BarcodeUtil.getStandardUPCEANChecksum(contentStrTmp);
                    break;
                // UPC-A: 11 digits plus the appended check digit, giving the twelve that drawUPCA
                // splits.
                case 8:
                    // 不足前面补0，11位 + 校验位
                    contentStr = BarcodeUtil.padWithZeros(contentStr, 11);
                    //获取校验位
                    contentStr += BarcodeUtil.getStandardUPCEANChecksum(contentStr);
                    break;
                // Type 7: 13 digits followed by the value from getITF14VerificationCode.
                case 7:
                    //ITF14码
                    // 不足前面补0，13位 + 校验位
                    contentStr = BarcodeUtil.padWithZeros(contentStr, 13);
                    // 获取校验位
                    contentStr += BarcodeUtil.getITF14VerificationCode(contentStr);
                    break;
                case 6:
                    // ITF25码  偶数才能保证长度
                    if (contentStr.length() % 2 != 0) {
                        // ITF needs an even digit count, so an odd count is padded by a single
                        // character: "123" becomes four characters long.
                        contentStr = BarcodeUtil.padWithZeros(contentStr, contentStr.length() + 1);
                    }
                    break;
                // CODABAR content is finished by getCodeBarStr, which also receives the toast
                // flag.
                case 10:
                    //只保留数字和A B C D
                    contentStr = BarcodeUtil.getCodeBarStr(contentStr, isIntercept);
                    break;
            }
        } catch (Exception ex) {
            // On failure the content becomes empty rather than staying partly corrected.
            contentStr = "";
            XLabelLogUtil.e(ex.toString());
        }

        XLabelLogUtil.d("最终的content -> " + contentStr);

        return contentStr;
    }

    /**
     * Frees the cached bitmap; the next draw encodes it again from content.
     */
    public void release() {
        if (barcodeBitmap != null) {
            barcodeBitmap.recycle();
            barcodeBitmap = null;
        }
    }
    /**
     * The legacy editor's form of setInit: keeps the current height ratio and alignment, and
     * shows the content tips.
     */
    public void setInit(String content, int fontType, int barcodeType, int showText, float textSize, boolean horizontalAlignment, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        setInit(content, fontType, barcodeType, showText, textSize, horizontalAlignment, bold, italic, underline, strikethrough, canvasTemplateHeightRatio, align, false);
    }

    /**
     * Whole numbers only, an optional leading minus: "12", "-3"; not "", "1.5" or "a".
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?[0-9]+");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Routes through setInit, so the new content is corrected, checked and re-encoded with the
        // current style.
        setInit(content, fontType, barcodeType, showText, textSize, horizontalAlignment, bold, italic, underline, strikethrough);
    }

    public int getAlign() {
        return align;
    }

    public void setAlignment(int align) {
        setAlignment(align, true);
    }

    /**
     * With refresh false only the value is stored; the next setInit or redraw uses it.
     */
    public void setAlignment(int align, boolean refresh) {
        // The new value is read by drawTextAuto on the next draw.
        this.align = align;
        if (refresh) {
            updateTextPaint();
            invalidate();
        }
    }

    public int getShowText() {
        return showText;
    }

    public void setShowText(int showText) {
        // A new text placement changes the layout but not the cached bitmap; the next draw
        // rescales it into the new area.
        this.showText = showText;
        updateTextPaint();
        invalidate();
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        // The typeface is resolved again from the font file or the fallback in updateTextPaint.
        this.fontType = fontType;
        updateTextPaint();
        invalidate();
    }

    public boolean isHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(boolean horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        updateTextPaint();
        invalidate();
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        updateTextPaint();
        invalidate();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        updateTextPaint();
        invalidate();
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        updateTextPaint();
        invalidate();
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        updateTextPaint();
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // The size in points is converted to pixels again in updateTextPaint, which changes the
        // text band height and so the bar heights.
        this.textSize = textSize;
        updateTextPaint();
        invalidate();
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(int barcodeType) {
        // Goes through setInit, so the current content is corrected again for the new type and the
        // cached bitmap is rebuilt.
        setInit(content, fontType, barcodeType, showText, textSize, horizontalAlignment, bold, italic, underline, strikethrough);
    }
}
