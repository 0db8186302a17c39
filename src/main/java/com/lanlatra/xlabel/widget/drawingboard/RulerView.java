/*
 * Draws a tick ruler along one edge of the drawing board, horizontal or vertical as set by a
 * styled attribute, in millimetres or in 0.2-inch steps depending on XlabelConstant.unit.
 * initCanvasData must be called first: it stores the canvas and template sizes, and
 * calculateSpacing turns them into a pixel distance between ticks and a pixel position for tick
 * zero. setScale recomputes that spacing when the zoom changes, and
 * setHorizontalStartX/setVerticalStartY only move tick zero. onDraw walks the ticks from that
 * start, adding the spacing each step, and draws long ticks with number labels at regular
 * intervals and short ticks in between.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.util.ConvertUtil;

/**
 * describe: Ruler View
 *
 */
public class RulerView extends View {

    /**
     * Orientation values, read from the first attribute of the RulerView styleable in init.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    //Orientation flag
    int orientation = HORIZONTAL;

    /**
     * Zoom factor that multiplies the tick spacing; setScale also uses it to thin the tick stroke.
     */
    float scale = 1.0f;

    /**
     * The interval of drawing ticks, the unit is inches
     */
    private final float inchGap = 0.2f;

    /**
     * Label paint; its text size also fixes the measured sizes of "00" and "000" used to centre
     * labels.
     */
    private Paint paintText;
    private Paint paintLine;

    /**
     * Canvas size in pixels; onDraw draws nothing while either one is 0.
     */
    private float canvasH;
    private float canvasW;
    /**
     * Template size; the mm ruler draws one tick per unit of it, and ConvertUtil.toInch converts
     * it for the inch ruler.
     */
    private float templateW;
    private float templateH;

    /**
     * Pixel distance between adjacent ticks. For example, canvasW 400 and templateW 40 at scale 1
     * give 10 px per tick, or 20 px at scale 2.
     */
    private float horizontalScaleWidth;
    private float verticalScaleHeight;

    /**
     * Pixel position of tick zero; the draw loops start from here.
     */
    private float horizontalStartX;
    private float verticalStartY;

    /**
     * Cached in onMeasure; tick lengths and label positions are fractions of these.
     */
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Width at index 0 and height at index 1 of "00" and "000", measured once so that labels can
     * be centred on their tick.
     */
    private int[] twoLengthTextHW;
    private int[] threeLengthTextHW;

    public RulerView(@NonNull Context context) {
        this(context, null);
    }

    public RulerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * The second offset is used only by a vertical ruler, as its start Y, despite its name.
     */
    public void initCanvasData(int canvasW, int canvasH, float templateW, float templateH, Float horizontalStartX, Float horizontalStartY) {
        this.canvasH = canvasH;
        this.canvasW = canvasW;
        this.templateW = templateW;
        this.templateH = templateH;

        calculateSpacing(horizontalStartX, horizontalStartY);
        invalidate();
    }


    /**
     * Returns early when the scale is unchanged, so intXY is then not read; otherwise intXY[0] is
     * the new start X and intXY[1] the new start Y. The stroke is scale × 3 clamped to 1–3: scale
     * 0.5 gives 1.5, scale 0.2 gives 1, and scale 2 gives 3.
     */
    public void setScale(float scale, int[] intXY) {
        if (this.scale == scale) {
            return;
        }
        this.scale = scale;
        if (paintLine != null) {
            paintLine.setStrokeWidth(MathUtils.clamp(scale * 3, 1, 3));
        }
        calculateSpacing((float) intXY[0], (float) intXY[1]);
        invalidate();
    }

    /**
     * Moves only the origin, leaving the spacing as it is, and skips the redraw when the value is
     * unchanged.
     */
    public void setHorizontalStartX(float horizontalStartX) {
        if (this.horizontalStartX == horizontalStartX) {
            return;
        }
        this.horizontalStartX = horizontalStartX;
        invalidate();
    }

    /**
     * Same as setHorizontalStartX, for the vertical ruler.
     */
    public void setVerticalStartY(float verticalStartY) {
        if (this.verticalStartY == verticalStartY) {
            return;
        }
        this.verticalStartY = verticalStartY;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw, which runs after measuring.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

    }


    /**
     * The paints must be created before getTextWH, which measures with paintText.
     */
    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {

        paintText = new Paint();
        paintText.setStyle(Paint.Style.FILL);
        paintText.setStrokeWidth(12);
        paintText.setTextSize(24);
        paintText.setAntiAlias(true);
        paintText.setColor(Color.BLACK);

        paintLine = new Paint();
        paintLine.setColor(Color.BLACK);
        paintLine.setStyle(Paint.Style.FILL);
        paintLine.setStrokeWidth(3);
        paintLine.setAntiAlias(true);

        // Labels are padded to at least two characters, so these two sizes cover labels up to 999.
        Rect textRuler0 = getTextWH("00");
        Rect textRuler00 = getTextWH("000");
        twoLengthTextHW = new int[]{textRuler0.width(), textRuler0.height()};
        threeLengthTextHW = new int[]{textRuler00.width(), textRuler00.height()};

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        orientation = typedArray.getInt(0, HORIZONTAL);
        typedArray.recycle();

    }


    /**
     * In mm mode there is one tick per template unit; in inch mode the template is cut into
     * 0.2-inch steps. For example, if toInch returns 2 inches, count is 10, and a 500 px canvas at
     * scale 1 gives 50 px per step. Only the fields for this view's orientation are set. Any
     * exception is printed and swallowed, leaving the previous spacing in place.
     */
    public void calculateSpacing(Float horizontalStartX, Float horizontalStartY) {
        try {
            if (XlabelConstant.unit == 0) {
                //mm
                if (orientation == HORIZONTAL) {
                    horizontalScaleWidth = canvasW * scale / templateW;
                    this.horizontalStartX = horizontalStartX;
                } else if (orientation == VERTICAL) {
                    verticalScaleHeight = canvasH * scale / templateH;
                    this.verticalStartY = horizontalStartY;
                }
            } else {
                //inch
                if (orientation == HORIZONTAL) {
                    float inch = ConvertUtil.toInch(templateW);
                    float count = inch / inchGap;
                    horizontalScaleWidth = canvasW * scale / count;
                    this.horizontalStartX = horizontalStartX;
                } else if (orientation == VERTICAL) {
                    float inch = ConvertUtil.toInch(templateH);
                    float count = inch / inchGap;
                    verticalScaleHeight = canvasH * scale / count;
                    this.verticalStartY = horizontalStartY;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before initCanvasData has given real sizes, the spacing would be 0 or undefined, so
        // nothing is drawn.
        if (canvasW == 0 || canvasH == 0 || templateW == 0 || templateH == 0) {
            return;
        }

        if (XlabelConstant.unit == 0) {
            drawRulerMM(canvas);
        } else {
            drawRulerInch(canvas);
        }
    }

    private void drawRulerInch(Canvas canvas) {

        // Local copies advance through the loop, so the stored origin stays the same across
        // redraws.
        float horizontalStartX = this.horizontalStartX;
        float verticalStartY = this.verticalStartY;

        if (orientation == HORIZONTAL) {
            // The number of whole 0.2-inch steps, truncated. The loop runs to stepCount + 1 so that
            // both the zero tick and the last tick are drawn.
            int stepCount = (int) (ConvertUtil.toInch(templateW) /  inchGap);
            for (int i = 0; i < stepCount + 1; i++) {

                // Five 0.2-inch steps make one inch, so every fifth tick is a whole inch and gets
                // a long tick and a label.
                int stepInInch = i % 5;

                //draw text
                if (stepInInch == 0) {
                    int inches = i / 5;
                    // Values under 10 get a leading space so every label is at least two
                    // characters: 3 becomes " 3" and 12 stays "12". The label is then centred by
                    // subtracting half the measured width.
                    String text = String.valueOf(inches > 9 ? inches : " " + inches);
                    // The baseline is at 85% of the height, below the long ticks, which end at
                    // 50%.
                    canvas.drawText(text, horizontalStartX - (text.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2f, measuredHeight * 0.85f, paintText);
                }

                if (stepInInch == 0) {
                    // Long ticks reach half the ruler's depth and short ticks a quarter.
                    canvas.drawLine(horizontalStartX, 0, horizontalStartX, measuredHeight * 0.5f, paintLine);
                } else {
                    canvas.drawLine(horizontalStartX, 0, horizontalStartX, measuredHeight * 0.25f, paintLine);
                }

                horizontalStartX += horizontalScaleWidth;
            }
        } else if (orientation == VERTICAL) {

            // Same count as the horizontal case, taken from the template height.
            int stepCount = (int) (ConvertUtil.toInch(templateH) /  inchGap);

            for (int i = 0; i < stepCount + 1; i++) {
                int stepInInch = i % 5;
                if (stepInInch == 0) {
                    int inches = i / 5;
                    String s = String.valueOf(inches > 9 ? inches : " " + inches);
                    int textHeight = s.length() <= 2 ? twoLengthTextHW[1] : threeLengthTextHW[1];
                    // The label sits at 60% of the width; adding half the text height moves the
                    // baseline down so the digits centre on the tick.
                    canvas.drawText(s, measuredWidth * 0.6f, verticalStartY + textHeight / 2f, paintText);
                }

                if (stepInInch == 0) {
                    canvas.drawLine(0, verticalStartY, measuredWidth * 0.5f, verticalStartY, paintLine);
                } else {
                    canvas.drawLine(0, verticalStartY, measuredWidth * 0.25f, verticalStartY, paintLine);
                }
                verticalStartY += verticalScaleHeight;
            }
        }


    }

    /**
     * Draw a scale bar
     *
     * @param canvas
     */
    private void drawRulerMM(Canvas canvas) {
        float horizontalStartX = this.horizontalStartX;
        float verticalStartY = this.verticalStartY;

        if (orientation == HORIZONTAL) {
            // The loop runs while i < templateW + 1, so tick zero and the end tick are both drawn;
            // templateW 40 gives ticks 0 to 40, that is 41 ticks.
            for (int i = 0; i < templateW + 1; i++) {
                // Labels go on every 10th millimetre and long ticks on every 5th, so the ticks
                // between labels alternate long every 5.
                if (i % 10 == 0) {
                    String s = String.valueOf(i > 9 ? i : " " + i);
                    canvas.drawText(s, horizontalStartX - (s.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2f, measuredHeight * 0.85f, paintText);
                }

                if (i % 5 == 0) {
                    canvas.drawLine(horizontalStartX, 0, horizontalStartX, measuredHeight * 0.5f, paintLine);
                } else {
                    canvas.drawLine(horizontalStartX, 0, horizontalStartX, measuredHeight * 0.25f, paintLine);
                }

                horizontalStartX += horizontalScaleWidth;
            }
        } else if (orientation == VERTICAL) {
            // Mirrors the horizontal loop, down the height of the template.
            for (int i = 0; i < templateH + 1; i++) {
                if (i % 10 == 0) {
                    String s = String.valueOf(i > 9 ? i : " " + i);
                    int textHeight = s.length() <= 2 ? twoLengthTextHW[1] : threeLengthTextHW[1];
                    canvas.drawText(s, measuredWidth * 0.6f, textHeight / 2f + verticalStartY, paintText);
                }

                if (i % 5 == 0) {
                    canvas.drawLine(0, verticalStartY, measuredWidth * 0.5f, verticalStartY, paintLine);
                } else {
                    canvas.drawLine(0, verticalStartY, measuredWidth * 0.25f, verticalStartY, paintLine);
                }

                verticalStartY += verticalScaleHeight;
            }
        }
    }


    /**
     * Get the size of the string
     *
     * @param str String that needs to be drawn
     */
    private Rect getTextWH(String str) {
        // Tight bounding box of the text as drawn with paintText, not including the advance width.
        Rect toReturn = new Rect();
        paintText.getTextBounds(str, 0, str.length(), toReturn);
        return toReturn;
    }

}
