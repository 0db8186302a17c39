/*
 * Turns stored template JSON into label attribute beans for the drawing board.
 * getLabelAttributeBeanList walks an array of elements and branches on elementType. For each
 * element it builds the shared position and size with labelBaseInfoParsing, which scales by the
 * DrawingBoardManager's template ratios and passes through ConvertUtil.mm2px, and adds a
 * type-specific ext from one of the per-type parsers. Canvas elements (type 3) go to the listener
 * instead of the result. parsingDrawingBoardData picks out the element array for one label page of
 * multi-label content, and parsingDrawingBoardCanvasData extracts the canvas bean. Each type
 * parser catches any exception and returns null.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.CanvasBgBean;
import com.lanlatra.xlabel.bean.drawingBoard.CircularLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.RectangleLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.ShapeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.widget.drawingboard.label.LineLabelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Holds only static parsing methods and the listener interface and keeps no state, so each result
 * depends only on the arguments and the ratios read from the DrawingBoardManager.
 */
public class TemplateDataParsingHelp {
    /**
     * 解析当前模版数据的标签列表数据
     */
    public static List<LabelAttributeBean> getLabelAttributeBeanList(JSONArray data, DrawingBoardManager drawingBoardManager, OnTemplateDataParsingListener onTemplateDataParsingListener) {
        // A fresh list is built per call. Elements whose type matches no case, circle or rectangle
        // elements whose parser returned null, and canvas elements never reach it, so the result
        // can be shorter than data.
        List<LabelAttributeBean> labelAttributeBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            // The base builder is made before the switch for every element. For elementType 3
            // labelBaseInfoParsing returns null, which does no harm only because the canvas case
            // never touches the builder.
            LabelAttributeBean labelAttributeBean = null;
            // 获取标签通用属性
            LabelAttributeBean.Builder labelBaseInfo = labelBaseInfoParsing(jsonObject, drawingBoardManager);
            // 获取标签扩展属性
            switch (jsonObject.getIntValue("elementType")) {
                // Text labels get WRAP_CONTENT height, replacing the converted height from the
                // base info, so the view sizes itself to its text.
                case 1:
                    TextLabelAttributeBean textLabel = textLabelAttributeParseData(jsonObject);
                    labelAttributeBean = labelBaseInfo.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                            setExt(textLabel).build();
                    break;
                case 2:
                    BarCodeLabelAttributeBean barCode = barCodeLabelAttributeParseData(jsonObject);
                    labelAttributeBean = labelBaseInfo.setExt(barCode).build();
                    break;
                // The canvas element is re-parsed from its full JSON into a CanvasBgBean and
                // handed to the listener if one is set. labelAttributeBean stays null, so the
                // canvas is not returned as a label.
                case 3:
                    CanvasBgBean canvasBgBean = JSON.parseObject(jsonObject.toJSONString(), CanvasBgBean.class);
                    if (onTemplateDataParsingListener != null) {
                        onTemplateDataParsingListener.onParseCanvasData(canvasBgBean);
                    }
                    break;
                // Lines use stretch direction 1, overriding the controlType-based value from the
                // base info. They take their rotation from the line bean, which read the same
                // rotationAngle key.
                case 4:
                    LineLabelAttributeBean lineLabel = lineLabelAttributeParseData(jsonObject, labelBaseInfo, drawingBoardManager);
                    labelAttributeBean = labelBaseInfo
                            .setStretchDirection(1)
                            .setRotationAngle(lineLabel.getLineAngle())
                            .setExt(lineLabel).build();
                    break;
                case 5:
                    LogoLabelAttributeBean logoLabel = logoLabelAttributeParseData(jsonObject, labelBaseInfo);
                    labelAttributeBean = labelBaseInfo.setExt(logoLabel).build();
                    break;
                case 6:
                    PictureLabelAttributeBean pictureLabel = pictureLabelAttributeParseData(jsonObject, labelBaseInfo);
                    labelAttributeBean = labelBaseInfo.setExt(pictureLabel).build();
                    break;
                case 7:
                    QRCodeLabelAttributeBean qrcodeLabel = qrCodeLabelAttributeParseData(jsonObject);
                    labelAttributeBean = labelBaseInfo.setExt(qrcodeLabel).build();
                    break;
                // Circles are turned into a generic shape bean and the label type is rewritten to
                // 999, so the built label no longer carries elementType 8. A null from the parser,
                // for example when shapeType is missing, drops the element.
                case 8:
                    CircularLabelAttributeBean circularLabel = circularLabelAttributeParseData(jsonObject, labelBaseInfo, drawingBoardManager);
                    if (circularLabel == null) {
                        break;
                    }
                    ShapeLabelAttributeBean shapeLabelAttribute = new ShapeLabelAttributeBean.Builder()
                            .setFill(circularLabel.isFill())
                            .setShapeWidth(circularLabel.getCircularWidth())
                            .setShapeHeight(circularLabel.getCircularHeight())
                            .setShapeType(circularLabel.getShapeType())
                            .setShapeBorderWidth(circularLabel.getBorderWidth()).build();
                    labelBaseInfo.setLabelType(999);
                    labelAttributeBean = labelBaseInfo
                            .setExt(shapeLabelAttribute).build();
                    break;
                // Rectangles follow the same path as circles into a shape bean with label type
                // 999, and also pass the corner radius read from cornerWidth.
                case 11:
                    RectangleLabelAttributeBean rectangleLabel = rectangleLabelAttributeParseData(jsonObject, labelBaseInfo, drawingBoardManager);
                    if (rectangleLabel == null) {
                        break;
                    }
                    ShapeLabelAttributeBean shapeLabelAttributeBean = new ShapeLabelAttributeBean.Builder()
                            .setFill(rectangleLabel.isFill())
                            .setShapeWidth(rectangleLabel.getRectangleWidth())
                            .setShapeHeight(rectangleLabel.getRectangleHeight())
                            .setShapeType(rectangleLabel.getShapeType())
                            .setShapeBorderWidth(rectangleLabel.getBorderWidth())
                            .setShapeDefaultRadius(rectangleLabel.getDefaultRadius()).build();
                    labelBaseInfo.setLabelType(999);
                    labelAttributeBean = labelBaseInfo
                            .setExt(shapeLabelAttributeBean).build();
                    break;
                // The table parser rescales row heights and column widths itself, so it gets the
                // manager rather than the base builder.
                case 10:
                    TableLabelAttributeBean tableLabel = tableLabelAttributeParseData(jsonObject, drawingBoardManager);
                    labelAttributeBean = labelBaseInfo.setExt(tableLabel).build();
                    break;
                // Time labels, like text labels, get WRAP_CONTENT height instead of the converted
                // stored height.
                case 9:
                    TimeLabelAttributeBean timeLabel = timeLabelAttributeParseData(jsonObject);
                    labelAttributeBean = labelBaseInfo.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                            setExt(timeLabel).build();
                    break;
            }
            if (labelAttributeBean != null) {
                labelAttributeBeans.add(labelAttributeBean);
            }
        }
        return labelAttributeBeans;
    }

    /**
     * 标签基本属性
     */
    public static LabelAttributeBean.Builder labelBaseInfoParsing(JSONObject jsonObject, DrawingBoardManager drawingBoardManager) {
        // elementType is stored on the builder as the label type. The shape cases in
        // getLabelAttributeBeanList later overwrite it with 999.
        int elementType = jsonObject.getIntValue("elementType");
        if (elementType == 3) {//画布不需要对基本属性进行mm及dpi转换
            return null;
        }
        int rotationAngle = jsonObject.getIntValue("rotationAngle");
        // Each value is first scaled by a template ratio (x and width by the width ratio, y and
        // height by the height ratio) and then passed through ConvertUtil.mm2px. For example, a
        // stored x of 10 with a width ratio of 0.5 becomes mm2px(5).
        float xMm = jsonObject.getFloatValue("x") * drawingBoardManager.getCanvasTemplateWidthRatio();
        float x = ConvertUtil.mm2px(xMm);
        float yMm = jsonObject.getFloatValue("y") * drawingBoardManager.getCanvasTemplateHeightRatio();
        float y = ConvertUtil.mm2px(yMm);
        float widthMm = jsonObject.getFloatValue("width") * drawingBoardManager.getCanvasTemplateWidthRatio();
        float width = ConvertUtil.mm2px(widthMm);
        float heightMm = jsonObject.getFloatValue("height") * drawingBoardManager.getCanvasTemplateHeightRatio();
        // Height is truncated to int here. x and y stay float, and width is truncated only when
        // set on the builder.
        int height = (int) ConvertUtil.mm2px(heightMm);
        boolean lockLocation = jsonObject.getBooleanValue("lockLocation");
        int controlType = jsonObject.getIntValue("controlType");
        // Only controlType 3 maps to stretch direction 1. Any other value, including a missing key
        // read as 0, gives 0.
        int stretchDirection = (controlType == 3) ? 1 : 0;
        boolean takePrint = jsonObject.getBooleanValue("takePrint");

        return new LabelAttributeBean.Builder()
                .setTranslationX(x)
                .setTranslationY(y)
                .setWidth((int) width)
                .setHeight(height)
                .setRotationAngle(rotationAngle)
                .setLocking(lockLocation)
                .setLabelType(elementType)
                .setStretchDirection(stretchDirection)
                .setTakePrint(takePrint);
    }

    /**
     * 文本标签属性数据转换
     */
    public static TextLabelAttributeBean textLabelAttributeParseData(JSONObject item) {
        // Stays null if any read or build step throws. The stack trace is printed and null is
        // returned, which the caller sets as the ext unchanged.
        TextLabelAttributeBean textBean = null;
        try {
            // Missing string keys come back as null and are replaced below with defaults: empty
            // strings for key, text, prefix and suffix, "0" for the transmutation count and "1"
            // for its type.
            String excelKey = item.getString("excelKey");
            String content = item.getString("content");
            String prefix = item.getString("prefix");
            String suffix = item.getString("suffix");
            String transmutationCount = item.getString("transmutationCount");
            String transmutationType = item.getString("transmutationType");
            Integer hAlignment = item.getInteger("hAlignment");
            // inputDataType 4 is stored as 1 with the web flag set true. hAlignment null or 1
            // gives LEFT, 2 gives CENTER, and any other value, such as 0 or 3, gives RIGHT. A
            // missing excelPos becomes -1.
            textBean = new TextLabelAttributeBean.Builder()
                    .setInputDataType(item.getIntValue("inputDataType") == 4 ?
                            1 : item.getIntValue("inputDataType"))
                    .setIncrementalValue(item.getString("transmutationValue"))
                    .setExcelKey(excelKey == null ? "" : excelKey)
                    .setSelectKeyPosition(item.getInteger("excelPos") == null ? -1 : item.getInteger("excelPos"))
                    .setText(content == null ? "" : content)
                    .setStartingValueText(content == null ? "0" : content)
                    .setLetterSpacing(item.getFloatValue("wordSpace"))
                    .setLineSpacing(item.getFloatValue("linesSpace"))
                    .setFontType(item.getIntValue("fontType"))
                    .setTextSize(item.getFloatValue("textSize"))
                    .setGravity(hAlignment == null || hAlignment == 1 ? Gravity.LEFT : hAlignment == 2 ? Gravity.CENTER : Gravity.RIGHT)
                    .setBold(item.getBooleanValue("bold"))
                    .setItalic(item.getBooleanValue("italic"))
                    .setUnderline(item.getBooleanValue("underline"))
                    .setStrikethrough(item.getBooleanValue("strikethrough"))
                    .setShowKeyName(item.getBooleanValue("showKeyName"))
                    .setPrefix(prefix == null ? "" : prefix)
                    .setSuffix(suffix == null ? "" : suffix)
                    .setColorReverse(item.getBooleanValue("blackWhiteReflection"))
                    .setWebInputDataType(item.getIntValue("inputDataType") == 4)
                    .setFlipX(item.getBooleanValue("flipX"))
                    .setTransmutationCount(transmutationCount == null ? "0" : transmutationCount)
                    .setTransmutationType(transmutationType == null ? "1" : transmutationType)
                    .setTransmutationNegativeNumbers(item.getBooleanValue("transmutationNegativeNumbers"))
                    .build();
            // Only one of the text and the starting value keeps the content. For inputDataType 2
            // the text is cleared and the content survives as the starting value; otherwise the
            // text keeps the content and the starting value resets to "0". With content "A1", type
            // 2 gives text "" and start "A1", while type 1 gives text "A1" and start "0".
            if (textBean.getInputDataType() == 2) {//手动输入
                textBean.setText("");
            } else {
                textBean.setStartingValueText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textBean;
    }

    /**
     * 二维码数据转化
     */
    public static QRCodeLabelAttributeBean qrCodeLabelAttributeParseData(JSONObject item) {
        // Stays null if any step throws, after the stack trace is printed.
        QRCodeLabelAttributeBean textQRCode = null;
        try {
            String excelKey = item.getString("excelKey");
            String transmutationValue = item.getString("transmutationValue");
            String content = item.getString("content");
            String prefix = item.getString("prefix");
            String suffix = item.getString("suffix");
            String transmutationIncrement = item.getString("increment");
            String transmutationCount = item.getString("transmutationCount");
            String transmutationType = item.getString("transmutationType");
            // errorCorrectionLevel is clamped into 1 to 4, so a missing key read as 0 becomes 1
            // and a stored 6 becomes 4. transmutationValue is passed through even when null, while
            // content, prefix, suffix and key default to "" and count and type to "0" and "1".
            textQRCode = new QRCodeLabelAttributeBean.Builder()
                    .setCodeType(item.getIntValue("codeType"))
                    .setWhiteMargin(item.getIntValue("whiteMargin"))
                    .setInputDataType(item.getIntValue("inputDataType"))
                    .setErrorCorrectionLevel(MathUtils.clamp(item.getIntValue("errorCorrectionLevel"), 1, 4))
                    .setContent(content == null ? "" : content)
                    .setPrefix(prefix == null ? "" : prefix)
                    .setSuffix(suffix == null ? "" : suffix)
                    .setIncrementalValue(transmutationValue)
                    .setExcelKey(excelKey == null ? "" : excelKey)
                    .setSelectKeyPosition(item.getInteger("excelPos") == null ? -1 : item.getInteger("excelPos"))
                    .setShowKeyName(item.getBooleanValue("showKeyName"))
                    .setTransmutationCount(transmutationCount == null ? "0" : transmutationCount)
                    .setTransmutationType(transmutationType == null ? "1" : transmutationType)
                    .setTransmutationNegativeNumbers(item.getBooleanValue("transmutationNegativeNumbers"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textQRCode;
    }

    /**
     * 时间
     */
    public static TimeLabelAttributeBean timeLabelAttributeParseData(JSONObject item) {
        // Stays null if any step throws, after the stack trace is printed.
        TimeLabelAttributeBean timeLabel = null;
        try {
            Integer hAlignment = item.getInteger("hAlignment");
            // Migration offsets are read as floats and cast to int, truncating toward zero, so 1.9
            // becomes 1 and -1.9 becomes -1. autoUpdate defaults to true only when lockTimeStamp
            // is absent; when lockTimeStamp is present, a missing autoUpdate reads false. A
            // missing lockTimeStamp reads 0. dateFormat is passed through as is, null included,
            // while timeFormat and font_scale default to "".
            timeLabel = new TimeLabelAttributeBean.Builder()
                    .setGravity(hAlignment == null || hAlignment == 1 ? Gravity.LEFT : hAlignment == 2 ? Gravity.CENTER : Gravity.RIGHT)
                    .setItalic(item.getBooleanValue("italic"))
                    .setBold(item.getBooleanValue("bold"))
                    .setColorReverse(item.getBooleanValue("blackWhiteReflection"))
                    .setTimeMigration((int) item.getFloatValue("timeMigration"))
                    .setHourMigration((int) item.getFloatValue("hourMigration"))
                    .setYearMigration((int) item.getFloatValue("yearMigration"))
                    .setMonthMigration((int) item.getFloatValue("monthMigration"))
                    .setTextSize(item.getFloatValue("textSize"))
                    .setFontType(item.getIntValue("fontType"))
                    .setTimeFormat(item.getString("timeFormat") == null ? "" : item.getString("timeFormat"))
                    .setUnderline(item.getBooleanValue("underline"))
                    .setDateFormat(item.getString("dateFormat"))
                    .setFont_scale(item.getString("font_scale") == null ? "" : item.getString("font_scale"))
                    .setLetterSpacing(item.getFloatValue("wordSpace"))
                    .setLineSpacing(item.getFloatValue("linesSpace"))
                    .setAutoUpdate(item.containsKey("lockTimeStamp") ? item.getBooleanValue("autoUpdate") : true)
                    .setLockTimeStamp(item.getLongValue("lockTimeStamp"))
                    .setStrikethrough(item.getBooleanValue("strikethrough"))
                    .setFlipX(item.getBooleanValue("flipX"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeLabel;
    }

    /**
     * 条形码数据
     */
    public static BarCodeLabelAttributeBean barCodeLabelAttributeParseData(JSONObject item) {
        // Stays null if any step throws, after the stack trace is printed.
        BarCodeLabelAttributeBean barCodeLabel = null;
        try {
            String prefix = item.getString("prefix");
            String suffix = item.getString("suffix");
            String excelKey = item.getString("excelKey");
            String transmutationCount = item.getString("transmutationCount");
            String transmutationValue = item.getString("transmutationValue");
            String transmutationType = item.getString("transmutationType");
            // A missing textAlignment gives 1 and a missing content gives "123456", so a barcode
            // stored without content still gets a value. Toast interception is set true for every
            // barcode parsed here, and transmutationValue passes through even when null.
            barCodeLabel = new BarCodeLabelAttributeBean.Builder()
                    .setShowText(item.getIntValue("showText"))
                    .setAlign(item.getInteger("textAlignment") == null ? 1 : item.getIntValue("textAlignment"))
                    .setBarcodeType(item.getIntValue("barcodeType"))
                    .setTransmutationValue(transmutationValue)
                    .setInputDataType(item.getIntValue("inputDataType"))
                    .setTextSize(item.getFloatValue("textSize"))
                    .setFontType(item.getIntValue("fontType"))
                    .setContent(item.getString("content") == null ? "123456" : item.getString("content"))
                    .setExcelKey(excelKey == null ? "" : excelKey)
                    .setSelectKeyPosition(item.getInteger("excelPos") == null ? -1 : item.getInteger("excelPos"))
                    .setShowKeyName(item.getBooleanValue("showKeyName"))
                    .setPrefix(prefix == null ? "" : prefix)
                    .setSuffix(suffix == null ? "" : suffix)
                    .setTransmutationCount(transmutationCount == null ? "0" : transmutationCount)
                    .setTransmutationType(transmutationType == null ? "1" : transmutationType)
                    .setToastIntercept(true)
                    .setTransmutationNegativeNumbers(item.getBooleanValue("transmutationNegativeNumbers"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barCodeLabel;

    }

    /**
     * 直线
     */
    public static LineLabelAttributeBean lineLabelAttributeParseData(JSONObject item, LabelAttributeBean.Builder labelBaseInfo, DrawingBoardManager drawingBoardManager) {
        // Stays null if any step throws, after the stack trace is printed.
        LineLabelAttributeBean lineLabelAttribute = null;
        try {
            // The width falls back to the width key when lineWidth is absent, and a missing
            // dashType gives 8. Of these values only the dash interval is scaled, by the width
            // ratio; the rest are used as stored, without mm2px.
            lineLabelAttribute = new LineLabelAttributeBean.Builder()
                    .setLineType(item.getIntValue("lineType"))
                    .setLineWidth(item.getFloatValue(item.containsKey("lineWidth") ? "lineWidth" : "width"))
                    .setLineAngle(item.getIntValue("rotationAngle"))
                    .setIntervals(item.getFloatValue("intervalValue") * drawingBoardManager.getCanvasTemplateWidthRatio())
                    //撑出一定 padding 值 所以在设置的时候需要修复
                    .setStrokeWidth(item.getFloatValue(
                            "height") - LineLabelView.defaultPadding)
                    .setDashType(item.containsKey("dashType") ? item.getIntValue("dashType") : 8).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lineLabelAttribute;
    }


    /**
     * Logo 标签数据转换
     */
    public static LogoLabelAttributeBean logoLabelAttributeParseData(JSONObject item, LabelAttributeBean.Builder labelBaseInfo) {
        // The rotation angle is copied from the base builder, so the logo bean repeats the label's
        // own rotationAngle. content is passed through even when null. Any exception leaves null.
        LogoLabelAttributeBean logoLabelAttribute = null;
        try {
            logoLabelAttribute = new LogoLabelAttributeBean.Builder()
                    .setRotationAngle(labelBaseInfo.getRotationAngle())
                    .setContent(item.getString("content"))
                    .setColorMode(item.getIntValue("colorMode"))
                    .setGrayValue(item.getIntValue("grayValue"))
                    .setTile(item.getBooleanValue("tile"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logoLabelAttribute;
    }


    /**
     * 图片标签数据转换
     */
    public static PictureLabelAttributeBean pictureLabelAttributeParseData(JSONObject item, LabelAttributeBean.Builder labelBaseInfo) {
        // Same mapping as the logo parser, plus blackWhiteReflection as colour reverse. The
        // rotation comes from the base builder, and any exception leaves null.
        PictureLabelAttributeBean pictureLabelAttribute = null;
        try {
            pictureLabelAttribute = new PictureLabelAttributeBean.Builder()
                    .setColorReverse(item.getBooleanValue("blackWhiteReflection"))
                    .setGrayValue(item.getIntValue("grayValue"))
                    .setRotationAngle(labelBaseInfo.getRotationAngle())
                    .setTile(item.getBooleanValue("tile"))
                    .setContent(item.getString("content"))
                    .setColorMode(item.getIntValue("colorMode")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureLabelAttribute;
    }

    /**
     * 圆圈
     */
    public static CircularLabelAttributeBean circularLabelAttributeParseData(JSONObject item, LabelAttributeBean.Builder labelBaseInfo, DrawingBoardManager drawingBoardManager) {
        // shapeType is read as a string and parsed with Integer.parseInt, so a missing or
        // non-numeric value throws. The exception is caught and null is returned, which makes the
        // caller drop the element. Width and height come from circularWidth and circularHeight,
        // else width and height, used as stored without the ratio or mm2px that
        // labelBaseInfoParsing applies.
        CircularLabelAttributeBean circularLabelAttribute = null;
        try {
            circularLabelAttribute = new CircularLabelAttributeBean.Builder()
                    .setShapeType(Integer.parseInt(item.getString("shapeType")))
                    .setFill(item.getBooleanValue("fill"))
                    .setBorderWidth(item.getFloatValue("borderWidth"))
                    .setCircularWidth(item.getFloatValue(item.containsKey("circularWidth") ? "circularWidth" : "width"))
                    .setCircularHeight(item.getFloatValue(item.containsKey("circularHeight") ? "circularHeight" : "height")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return circularLabelAttribute;
    }

    /**
     * 矩形标签数据
     */
    public static RectangleLabelAttributeBean rectangleLabelAttributeParseData(JSONObject item, LabelAttributeBean.Builder labelBaseInfo, DrawingBoardManager drawingBoardManager) {
        // Same shapeType rule as circles: a missing or non-numeric value yields null and the
        // caller drops the element. cornerWidth becomes the default corner radius.
        RectangleLabelAttributeBean rectangleLabelAttribute = null;
        try {
            rectangleLabelAttribute = new RectangleLabelAttributeBean.Builder()
                    .setShapeType(Integer.parseInt(item.getString("shapeType")))
                    .setFill(item.getBooleanValue("fill"))
                    .setBorderWidth(item.getFloatValue("borderWidth"))
                    .setRectangleWidth(labelBaseInfo.getWidth())
                    .setRectangleHeight(labelBaseInfo.getHeight())
                    .setDefaultRadius(item.getFloatValue("cornerWidth"))
                    .setRectangleWidth(item.getFloatValue(item.containsKey("rectangleWidth") ? "rectangleWidth" : "width"))
                    .setRectangleHeight(item.getFloatValue(item.containsKey("rectangleHeight") ? "rectangleHeight" : "height"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rectangleLabelAttribute;
    }

    /**
     * 表格
     */
    public static TableLabelAttributeBean tableLabelAttributeParseData(JSONObject item, DrawingBoardManager drawingBoardManager) {
        // Any exception, such as a missing rowHeights, columnWidths or cells array, leaves null
        // after the stack trace is printed.
        TableLabelAttributeBean tableLabelAttribute = null;
        try {
            JSONArray rowHeights = item.getJSONArray("rowHeights");
            JSONArray columnWidths = item.getJSONArray("columnWidths");
            // Each row height and column width is parsed from its string form, scaled by the
            // height or width ratio, and its mm2px result is written back into the same array
            // slot. For example, a stored row height "5" with height ratio 2 becomes mm2px(10).
            for (int i = 0; i < rowHeights.size(); i++) {
                float rowValue = Float.parseFloat(rowHeights.getString(i));
                float mmRowValue = rowValue * drawingBoardManager.getCanvasTemplateHeightRatio();
                rowHeights.set(i, ConvertUtil.mm2px(mmRowValue));
            }
            for (int i = 0; i < columnWidths.size(); i++) {
                float columnValue = Float.parseFloat(columnWidths.getString(i));
                float mmColumnValue = columnValue * drawingBoardManager.getCanvasTemplateWidthRatio();
                columnWidths.set(i, ConvertUtil.mm2px(mmColumnValue));
            }

            JSONArray cells = item.getJSONArray("cells");
            List<TableTextViewAttributeBean> data = new ArrayList<>();
            // Each cell becomes a bean carrying the height ratio. Negative spans are clamped to 0,
            // and 0 means the cell covers only its own position.
            for (int i = 0; i < cells.size(); i++) {
                JSONObject tableTextViewAttributeBean = cells.getJSONObject(i);
                int rowSpan = tableTextViewAttributeBean.getIntValue("rowSpan");
                int colSpan = tableTextViewAttributeBean.getIntValue("colSpan");
                TableTextViewAttributeBean.Builder builder = new TableTextViewAttributeBean.Builder().setRow(tableTextViewAttributeBean.getIntValue("row"))
                        .setCol(tableTextViewAttributeBean.getIntValue("col"))
                        .setRowSpan(rowSpan < 0 ? 0 : rowSpan)
                        .setColSpan(colSpan < 0 ? 0 : colSpan)
                        .setContent(tableTextViewAttributeBean.getString("content"))
                        .setFontType(tableTextViewAttributeBean.getIntValue("fontType"))
                        .setTextSize(tableTextViewAttributeBean.getFloatValue("textSize"))
                        .setBold(tableTextViewAttributeBean.getBooleanValue("bold"))
                        .setItalic(tableTextViewAttributeBean.getBooleanValue("italic"))
                        .setUnderline(tableTextViewAttributeBean.getBooleanValue("underline"))
                        .sethAlignment(tableTextViewAttributeBean.getIntValue("hAlignment"))
                        .setLetterSpacing(tableTextViewAttributeBean.getFloatValue("wordSpace"))
                        .setLineSpacing(tableTextViewAttributeBean.getFloatValue("linesSpace"))
                        .setStrikethrough(item.getBooleanValue("strikethrough"))
                        .setBlackWhiteReflection(item.getBooleanValue("blackWhiteReflection"))
                        .setSelect(false)
                        .setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio());
                data.add(builder.build());
            }
            // 移除被合并单元格覆盖的单元格
            List<List<int[]>> mergeCells = data.stream().filter(cell -> cell.getColSpan() != 0 || cell.getRowSpan() != 0).map(cell -> generateCellData(cell.getCol(), cell.getRow(), cell.getColSpan(), cell.getRowSpan()))
                    .collect(Collectors.toList());

            // For each cell with a nonzero span, generateCellData lists the covered positions
            // other than its own, and every cell at one of those positions is removed. The
            // spanning cell stays because its own position is excluded. For example, a cell at col
            // 1, row 0 with colSpan 1 and rowSpan 1 removes the cells at (2,0), (1,1) and (2,1).
            mergeCells.forEach(list -> data.removeIf(cell -> list.stream().anyMatch(x -> cell.getCol() == x[0] && cell.getRow() == x[1])));

            // Row heights and column widths leave as Float lists of the converted pixel values,
            // alongside both template ratios. Multiple choice starts off.
            tableLabelAttribute = new TableLabelAttributeBean.Builder()
                    .setBorderWidth(item.getFloatValue("borderWidth"))
                    .setMultipleChoice(false)
                    .setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio())
                    .setCanvasTemplateWidthRatio(drawingBoardManager.getCanvasTemplateWidthRatio())
                    .setColumnWidths(columnWidths.toJavaList(Float.class))
                    .setRowHeights(rowHeights.toJavaList(Float.class))
                    .setCells(data).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableLabelAttribute;
    }

    /**
     * 解析当前模版数据内容
     */
    public static String parsingDrawingBoardData(TemplateConfigBean bean, String str, int currentLabelIndex) {
        // data stays null on every failure path, and the return turns that into "".
        JSONArray data = null;
        int labelNum = bean.getLabelNum();
        int multiLabelType = bean.getMultiLabelType();
        // In this mode str is an array of pages, one element array per label. Page 0's canvas is
        // located first; if page 0 has no element of type 3, data stays null and "" is returned.
        if (labelNum > 1 && multiLabelType == 0) {//多标签多内容模式
            try {
                JSONArray jsonArray = JSON.parseArray(str);
                if (jsonArray != null) {
                    JSONArray jsonArray0 = jsonArray.getJSONArray(0);
                    if (jsonArray0 != null) {
                        JSONObject canvas = null;
                        for (int i = 0; i < jsonArray0.size(); i++) {
                            JSONObject jsonObjectTemp = jsonArray0.getJSONObject(i);
                            int elementType = jsonObjectTemp.getIntValue("elementType");
                            if (elementType == 3) {
                                canvas = jsonObjectTemp;
                                break;
                            }
                        }
                        if (canvas != null) {
                            // The requested page is taken by index. An index past the end throws,
                            // is caught below, and gives "".
                            data = jsonArray.getJSONArray(currentLabelIndex);
                            if (data != null) {
                                // A page with its own canvas keeps it but inherits page 0's
                                // execlFilePath when its own is empty. A page other than 0 without
                                // a canvas gets page 0's canvas object inserted at the front, so
                                // the returned list carries a canvas.
                                boolean isContainsCanvas = false;
                                for (int i = 0; i < data.size(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    int elementType = jsonObject.getIntValue("elementType");
                                    if (elementType == 3) {
                                        isContainsCanvas = true;
                                        String execlFilePath1 = canvas.getString("execlFilePath");
                                        String execlFilePath2 = jsonObject.getString("execlFilePath");
                                        if (!TextUtils.isEmpty(execlFilePath1) && TextUtils.isEmpty(execlFilePath2)) {
                                            jsonObject.put("execlFilePath", execlFilePath1);
                                        }
                                        break;
                                    }
                                }
                                if (currentLabelIndex != 0 && !isContainsCanvas) {
                                    data.add(0, canvas);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
        } else {
            try {
                JSONArray jsonArray = JSON.parseArray(str);
                // With more than one label and multiLabelType 1, only the first inner array is
                // used; otherwise the parsed array itself is the element list. A parse exception
                // leaves data null.
                if (labelNum > 1 && multiLabelType == 1 && !jsonArray.isEmpty()) {
                    data = jsonArray.getJSONArray(0);
                } else {
                    data = jsonArray;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data == null ? "" : data.toJSONString();
    }

    /**
     * 生成合并单元格覆盖的单元格坐标（不含起始单元格）
     */
    public static List<int[]> generateCellData(int col, int row, int colSpan, int rowSpan) {
        // Spans count the extra rows and columns, so both loops run from 0 to the span inclusive.
        // They yield (rowSpan+1)*(colSpan+1)-1 pairs, each as {col, row}. For colSpan 2 and
        // rowSpan 0 that is {col+1,row} and {col+2,row}. Each pair is also logged.
        List<int[]> data = new ArrayList<>();
        for (int i = 0; i <= rowSpan; i++) {
            for (int j = 0; j <= colSpan; j++) {
                if (j == 0 && i == 0) {
                    continue;
                }
                int[] arr = new int[]{col + j, row + i};
                XLabelLogUtil.d("[" + arr[0] + "," + arr[1] + "]");
                data.add(arr);
            }
        }
        return data;
    }

    public static CanvasBgBean parsingDrawingBoardCanvasData(TemplateConfigBean bean, String str) {
        // The raw string is first checked for the substrings versionCode and os. A string lacking
        // either is rejected with null without being parsed.
        long startTime = System.currentTimeMillis();
        if (str.contains("versionCode") && str.contains("os")) {
            // The parse sits outside the try, so malformed JSON throws out of this method rather
            // than returning null.
            JSONArray data = JSON.parseArray(str);
            try {
                // With more than one label, only the first inner array is searched, the same page
                // 0 that parsingDrawingBoardData takes its canvas from.
                if (data != null && !data.isEmpty() && bean.getLabelNum() > 1) {
                    data = data.getJSONArray(0);
                }
                if (data != null && !data.isEmpty()) {
                    // Every element is cast to JSONObject; a non-object element makes the cast
                    // throw, which is caught and leads to null.
                    List<JSONObject> jsonObjects1 = data.stream().map(object -> (JSONObject) object).collect(Collectors.toList());
                    // Only the first element of type 3 is considered, and it is kept only if
                    // versionCode and os are actual keys of it. A canvas lacking them, or no
                    // canvas at all, gives null.
                    JSONObject jsonObject = jsonObjects1.stream().filter(jsonObject1 -> {
                        int elementType = jsonObject1.getIntValue("elementType");
                        return elementType == 3;
                    }).peek(x -> XLabelLogUtil.d("canvas -> " + x.toJSONString()))
                            .findFirst().filter(jsonObject2 -> jsonObject2.containsKey("versionCode") && jsonObject2.containsKey("os")).orElse(null);
                    Optional<JSONObject> object = Optional.ofNullable(jsonObject);
                    if (object.isPresent()) {
                        return JSON.parseObject(object.get()
                                .toJSONString(), CanvasBgBean.class);
                    } else {
                        XLabelLogUtil.d("当前是画板1.0的数据");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The elapsed time is logged only on the paths that end in null; a found canvas
            // returns before this line.
            XLabelLogUtil.d("CanvasBgBean 解析耗时 -> " + (System.currentTimeMillis() - startTime));
            return null;
        } else {
            XLabelLogUtil.d("templateContent not contains DrawingBoard_2.0 data key");
            return null;
        }
    }

    /**
     * Passed to getLabelAttributeBeanList to receive each canvas element, which that method hands
     * here instead of adding it to the returned list. It is called once per canvas element, in
     * array order, and the argument to getLabelAttributeBeanList may be null to skip this.
     */
    public interface OnTemplateDataParsingListener {
        /**
         * 解析画布数据回调
         */
        void onParseCanvasData(CanvasBgBean canvasBgBean);
    }
}
