/*
 * Holds state shared by a drawing board and the label views given it: zoom values, selection
 * flags, canvas size in pixels and millimetres, template ratios, and a cascading start position
 * for new labels. It also builds label views from numeric type codes. Canvas sizes and template
 * ratios start at 0, so they must be set before the mm-to-px conversions or getInitTranslationXY
 * give usable values. The layout sizes and the fill height come from screen metrics read when the
 * instance is built.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.util.Pair;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.label.BarCodeLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.CircularLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.LineLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.LogoLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.PictureLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.QRCodeLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.RectangleLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.ShapeLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.TableLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.TextLabelView;
import com.lanlatra.xlabel.widget.drawingboard.label.TimeLabelView;

import java.io.Serializable;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * @Description: 画板管理类
 */
public class DrawingBoardManager implements Serializable {
    /**
     * 最后一次缩放值
     */
    private float mLastScale = 1f;
    /**
     * 重置缩放值
     */
    private float mResetScale = 1f;
    /**
     * 画板剩余距离屏幕填充高度
     */
    private int drawingBoardSurplusDistanceScreenFillHeight = ScreenUtils.getStatusBarHeight();
    /**
     * 是否是框选状态
     */
    private boolean multipleSelectionMode = false;
    /**
     * 是否全选状态
     */
    private boolean allSelect = false;
    /**
     * 画板layout填充屏幕宽度 剩余分数
     */
    private int drawingBoardLayoutW = (ScreenUtils.getScreenSize(MainApplication.getInstance())[0]) * 25;
    /**
     * 画板layout填充屏幕高度 剩余分数
     */
    private int drawingBoardLayoutH = (ScreenUtils.getScreenSize(MainApplication.getInstance())[1]) * 25;
    /**
     * 更改后的新旧画布宽度比
     */
    private float oldNewChangeCanvasWidthRatio = 1f;
    /**
     * 更改后的新旧画布高度比
     */
    private float oldNewChangeCanvasHeightRatio = 1f;
    /**
     * 画布宽度px
     */
    private int canvasWPx = 0;
    /**
     * 画布高度px
     */
    private int canvasHPx = 0;
    /**
     * 画布宽度mm
     */
    private float canvasWMm = 0f;
    /**
     * 画布高度mm
     */
    private float canvasHMm = 0f;

    /**
     * 根据画布模板类型设置的宽度比例
     */
    private float canvasTemplateWidthRatio;

    /**
     * 根据画布模板类型设置的高度比例
     */
    private float canvasTemplateHeightRatio;

    /**
     * Values in millimetres, converted by getInitTranslationXY. The accumulators hold the offset
     * the next call will return, and initTranslationX is the column start it resets to.
     */
    private float initTranslationX = 2;
    private float initTranslationY = 2;
    private float translationXAccumulate = 2;
    private float translationYAccumulate = 2;

    public float getResetScale() {
        return mResetScale;
    }

    public void setResetScale(float mResetScale) {
        this.mResetScale = mResetScale;
    }

    public void setCanvasWHPx(int canvasW, int canvasH) {
        this.canvasWPx = canvasW;
        this.canvasHPx = canvasH;
    }

    /**
     * Millimetre sizes arrive as ints, so only whole millimetres are stored.
     */
    public void setCanvasWHMm(int canvasM, int canvasH) {
        this.canvasWMm = canvasM;
        this.canvasHMm = canvasH;
    }

    /**
     * Until this is called, both ratios are 0f, so getInitTranslationXY returns (0, 0).
     */
    public void setCanvasTemplateWidthHeightRatio(float canvasTemplateWidthRatio, float canvasTemplateHeightRatio) {
        this.canvasTemplateWidthRatio = canvasTemplateWidthRatio;
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
    }

    public void setOldNewChangeCanvasWidthHeightRatio(float oldNewChangeCanvasWidthRatio, float oldNewChangeCanvasHeightRatio) {
        this.oldNewChangeCanvasWidthRatio = oldNewChangeCanvasWidthRatio;
        this.oldNewChangeCanvasHeightRatio = oldNewChangeCanvasHeightRatio;
    }

    public float getOldNewChangeCanvasWidthRatio() {
        return oldNewChangeCanvasWidthRatio;
    }

    public float getOldNewChangeCanvasHeightRatio() {
        return oldNewChangeCanvasHeightRatio;
    }

    public float getCanvasTemplateWidthRatio() {
        return canvasTemplateWidthRatio;
    }

    public float getCanvasTemplateHeightRatio() {
        return canvasTemplateHeightRatio;
    }

    public void setLastScale(float lastScale) {
        this.mLastScale = lastScale;
    }

    public float getLastScale() {
        return mLastScale;
    }

    /**
     * Starts as the status bar height until overwritten here.
     */
    public void setDrawingBoardSurplusDistanceScreenFillHeight(int drawingBoardSurplusDistanceScreenFillHeight) {
        this.drawingBoardSurplusDistanceScreenFillHeight = drawingBoardSurplusDistanceScreenFillHeight;
    }

    public int getDrawingBoardSurplusDistanceScreenFillHeight() {
        return drawingBoardSurplusDistanceScreenFillHeight;
    }

    public boolean isMultipleSelectionMode() {
        return multipleSelectionMode;
    }

    public void setMultipleSelectionMode(boolean multipleSelectionMode) {
        this.multipleSelectionMode = multipleSelectionMode;
    }

    public boolean isAllSelect() {
        return allSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    /**
     * Screen width times 25, captured at construction; nothing here changes it.
     */
    public int getDrawingBoardLayoutW() {
        return drawingBoardLayoutW;
    }

    public int getDrawingBoardLayoutH() {
        return drawingBoardLayoutH;
    }

    /**
     * 创建标签方法
     *
     * @param type
     * @param attributeBean
     * @param drawingBoardManager
     * @return
     */
    public LabelBaseControlView createLabel(int type, LabelAttributeBean attributeBean, DrawingBoardManager drawingBoardManager) {
        // Each view gets the application context and the manager passed in, not necessarily this
        // instance. A type code outside the listed cases returns null.
        LabelBaseControlView labelBaseControlView = null;
        switch (type) {
            case 1:
                labelBaseControlView = new TextLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 5:
                labelBaseControlView = new LogoLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 2:
                labelBaseControlView = new BarCodeLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 7:
                labelBaseControlView = new QRCodeLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 10:
                labelBaseControlView = new TableLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 9:
                labelBaseControlView = new TimeLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 4:
                labelBaseControlView = new LineLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 999:
                labelBaseControlView = new ShapeLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 11:
                labelBaseControlView = new RectangleLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 6:
                labelBaseControlView = new PictureLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
            case 8:
                labelBaseControlView = new CircularLabelView(MainApplication.application, attributeBean, drawingBoardManager);
                break;
        }
        return labelBaseControlView;
    }

    /**
     * Passes a null attribute bean to the full method.
     */
    public LabelBaseControlView createLabel(int type, DrawingBoardManager drawingBoardManager) {
        return createLabel(type, null, drawingBoardManager);
    }

    public int getCanvasWPx() {
        return canvasWPx;
    }

    public int getCanvasHPx() {
        return canvasHPx;
    }

    public float getCanvasWMm() {
        return canvasWMm;
    }

    public float getCanvasHMm() {
        return canvasHMm;
    }

    public float getOneMMToPxHeight() {
        // A canvas of 400 px over 50 mm gives 8 px per mm. A non-positive mm size returns 0
        // instead of dividing.
        if(getCanvasHMm() <= 0f) {
            return 0f;
        }
        return (float) getCanvasHPx() / getCanvasHMm();
    }

    public float getOneMMToPxWidth() {
        if(getCanvasWMm() <= 0f) {
            return 0f;
        }
        return (float) getCanvasWPx() / getCanvasWMm();
    }

    /***
     * 获取初始的X,y值，维护初始位置的移动
     * @return
     */
    public Pair<Float,Float> getInitTranslationXY() {
        // The pair is built before the increment, and each call steps 1 mm diagonally. On a 40×30
        // mm canvas the calls return offsets 2 through 30. The step to 31 then exceeds canvasHMm,
        // so the next diagonal starts at (4, 2), and the X start wraps to 2 once it passes the
        // width. With canvas mm still 0, every call resets.
        Pair<Float, Float> pair = new Pair<>(ConvertUtil.mm2px(translationXAccumulate) * canvasTemplateWidthRatio, ConvertUtil.mm2px(translationYAccumulate) * canvasTemplateHeightRatio);
        translationYAccumulate ++;
        translationXAccumulate ++;
        if (translationYAccumulate > canvasHMm || translationXAccumulate > canvasWMm) {
            initTranslationX += 2;
            if (initTranslationX > canvasWMm) {
                initTranslationX = 2;
            }
            initTranslationY = 2;
            translationXAccumulate = initTranslationX;
            translationYAccumulate = 2;
        }
        return pair;
    }

    /***
     * 重置初始初始位置
     */
    public void resetInitTranslationXY() {
        // Restores the first diagonal at (2, 2) mm.
        initTranslationX = 2;
        initTranslationY = 2;
        translationXAccumulate = 2;
        translationYAccumulate = 2;
    }
}
