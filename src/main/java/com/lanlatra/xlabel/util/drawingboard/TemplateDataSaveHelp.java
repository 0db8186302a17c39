/*
 * Turns the labels placed on a drawing board into a JSON array, one object per label, for saving a
 * template. getJson creates the array and passes it to appendLabelJson. That method walks the
 * direct children of the given ViewGroup, skips any child that is not a LabelBaseControlView, and
 * writes each label's shared geometry and flags before adding fields chosen by its label type
 * number. Positions and sizes are taken from canvas pixels to millimetres by removing the canvas
 * offset held in viewCanvasDistance and dividing by the board manager's width and height ratios.
 * Most values are saved as strings. Output order follows the children's order in the group.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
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
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.label.LineLabelView;

import java.util.List;

/**
 * Has only static methods and keeps no fields, so each call depends only on its arguments and on
 * the state of the views and manager passed in.
 */
public class TemplateDataSaveHelp {

    /**
     * viewCanvasDistance needs at least two entries: index 0 is the canvas's horizontal offset and
     * index 1 its vertical offset, both in the same pixels as the label margins. A fresh array is
     * built on every call, so the result is empty when the group holds no label views.
     */
    public static JSONArray getJson(ViewGroup labelPrintView, DrawingBoardManager drawingBoardManager, float[] viewCanvasDistance) {
        JSONArray result = new JSONArray();
        appendLabelJson(drawingBoardManager, viewCanvasDistance, result, labelPrintView);
        return result;
    }

    /**
     * Adds to result without clearing it, so any entries already there stay in front. Only the
     * direct children of view are read; a label sitting inside a nested group is not reached,
     * because the method never calls itself.
     */
    private static void appendLabelJson(DrawingBoardManager drawingBoardManager, float[] viewCanvasDistance, JSONArray result, ViewGroup view) {
        int childCount = view.getChildCount();

        // childCount is read once before the loop, so the loop relies on the child list not
        // changing while labels are read.
        for (int i = 0; i < childCount; i++) {
            View childAt = view.getChildAt(i);
            // Children of any other view type are skipped and leave no entry, so the array can be
            // shorter than the child count.
            if (childAt instanceof LabelBaseControlView) {
                // A new object for each label keeps the keys from one label from leaking into the
                // next.
                JSONObject marker = new JSONObject();
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childAt;
                //获取View上传递的标签属性
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                //标签类型
                marker.put("elementType", labelAttribute.getLabelType());
                //角度
                marker.put("rotationAngle", String.valueOf(labelAttribute.getRotationAngle()));
                //x
                float x = ConvertUtil.px2mm(((labelBaseControlView.leftRightMargin + labelAttribute.getTranslationX()) - viewCanvasDistance[0]) / drawingBoardManager.getCanvasTemplateWidthRatio());
                // The label's left edge is its left margin plus its horizontal translation;
                // subtracting viewCanvasDistance[0] makes that relative to the canvas, and
                // dividing by the width ratio gives the template-scale pixels that px2mm takes.
                // Example: margin 20, translation 100, offset 40, ratio 2 gives (20 + 100 - 40) /
                // 2 = 40 px passed to px2mm. A ratio of 0 would give Infinity or NaN under float
                // division.
                marker.put("x", String.valueOf(x));
                //y
                float y = ConvertUtil.px2mm((labelBaseControlView.topBottomMargin + labelAttribute.getTranslationY() - viewCanvasDistance[1]) / drawingBoardManager.getCanvasTemplateHeightRatio());
                // Same steps as x, but with the top margin, the vertical translation, offset index
                // 1 and the height ratio. Example: margin 10, translation 50, offset 20, ratio 0.5
                // gives (10 + 50 - 20) / 0.5 = 80 px passed to px2mm.
                marker.put("y", String.valueOf(y));
                //宽度
                float width = ConvertUtil.px2mm(labelAttribute.getWidth() / drawingBoardManager.getCanvasTemplateWidthRatio());
                // Sizes are lengths, not positions, so no canvas offset is removed; only the ratio
                // is divided out before conversion. The line, circle, rectangle and shape branches
                // later put new width and height values under these same keys.
                marker.put("width", String.valueOf(width));
                //高度
                float height = ConvertUtil.px2mm(labelAttribute.getHeight() / drawingBoardManager.getCanvasTemplateHeightRatio());
                // Height uses the height ratio, so a board scaled differently on each axis still
                // saves correct proportions. Example: 90 px at ratio 1.5 passes 60 px to px2mm.
                marker.put("height", String.valueOf(height));
                //锁定
                marker.put("lockLocation", String.valueOf(labelAttribute.isLocking()));
                //拉伸方向
                marker.put("controlType", String.valueOf(labelAttribute.getStretchDirection()==1?3:2));
                //是否参与打印
                marker.put("takePrint", String.valueOf(labelAttribute.isTakePrint()));

                // The type-specific fields depend on the label type number, and each branch casts
                // getExt() to the matching bean, so an ext object of any other class throws
                // ClassCastException there. A type number with no case keeps only the shared
                // fields above. Because a JSONObject is a map, a later put with the same key
                // replaces the earlier value: every branch except picture (6) writes takePrint as
                // "true", which replaces the label's own isTakePrint value.
                switch (labelAttribute.getLabelType()) {
                    // Text labels: inputDataType is saved as 4 whenever the web-input flag is set,
                    // whatever the stored type is. content, however, is chosen from the stored
                    // type: type 2 saves the starting value text and any other type saves the
                    // displayed text. So a label with the web flag set and stored type 2 saves
                    // inputDataType 4 together with its starting value.
                    case 1:
                        //文本
                        TextLabelAttributeBean textLabelAttribute = (TextLabelAttributeBean) labelAttribute.getExt();
                        //输入模式
                        marker.put("inputDataType", String.valueOf(textLabelAttribute.isWebInputDataType()?4:textLabelAttribute.getInputDataType()));
                        //transmutationValue
                        marker.put("transmutationValue", textLabelAttribute.getIncrementalValue());
                        //excelKey
                        marker.put("excelKey", textLabelAttribute.getExcelKeyName());
                        //excelPos
                        marker.put("excelPos", textLabelAttribute.getSelectExcelKeyPosition());
                        //内容
                        marker.put("content", textLabelAttribute.getInputDataType() == 2 ? textLabelAttribute.getStartingValueText() : textLabelAttribute.getText());
                        //字间距
                        marker.put("wordSpace", String.valueOf(textLabelAttribute.getLetterSpacing()));
                        //行间距
                        marker.put("linesSpace", String.valueOf(textLabelAttribute.getLineSpacing()));
                        //fontType
                        marker.put("fontType", String.valueOf(textLabelAttribute.getFontType()));
                        //textSize
                        marker.put("textSize", String.valueOf(textLabelAttribute.getTextSize()));
                        //左右对齐方式
                        int hAlignment = 3;
                        // The comparison is exact: only Gravity.LEFT maps to 1 and only the
                        // combined Gravity.CENTER maps to 2. Every other value maps to 3,
                        // including RIGHT, START (a separate constant from LEFT) and combined
                        // values such as LEFT | TOP.
                        if (textLabelAttribute.getGravity() == Gravity.LEFT) {
                            hAlignment = 1;
                        } else if (textLabelAttribute.getGravity() == Gravity.CENTER) {
                            hAlignment = 2;
                        }
                        // Saved as the string of the number, for example "2" for a centered label.
                        marker.put("hAlignment", String.valueOf(hAlignment));
                        //粗体
                        marker.put("bold", String.valueOf(textLabelAttribute.isBold()));
                        //斜体
                        marker.put("italic", String.valueOf(textLabelAttribute.isItalic()));
                        //下划线
                        marker.put("underline", String.valueOf(textLabelAttribute.isUnderline()));
                        //删除线
                        marker.put("strikethrough", String.valueOf(textLabelAttribute.isStrikethrough()));
                        //显示名称
                        marker.put("showKeyName", textLabelAttribute.isShowExcelKeyName());
                        //前缀
                        marker.put("prefix", textLabelAttribute.getPrefix());
                        //后缀
                        marker.put("suffix", textLabelAttribute.getSuffix());
                        //黑白反色
                        marker.put("blackWhiteReflection", String.valueOf(textLabelAttribute.isColorReverse()));
                        //自动计算高度
                        marker.put("automaticHeightCalculation", "true");
                        //自动换行
                        marker.put("lineWrap", "true");
                        //是否参与打印
                        marker.put("takePrint", "true");
                        //是否翻转
                        marker.put("flipX", String.valueOf(textLabelAttribute.isFlipX()));
                        //递增递减次数
                        marker.put("transmutationCount", textLabelAttribute.getTransmutationCount());
                        //递增递减类型
                        marker.put("transmutationType", textLabelAttribute.getTransmutationType());
                        //是否打印负数
                        marker.put("transmutationNegativeNumbers", String.valueOf(textLabelAttribute.isTransmutationNegativeNumbers()));
                        break;
                    // Barcode labels: the bold, italic, underline and strikethrough flags are
                    // saved as fixed "false" strings, and horizontalAlignment as a fixed "true",
                    // so none of them come from the bean. Text alignment, transmutation count and
                    // transmutation type are saved exactly as the bean returns them.
                    case 2:
                        //条形码
                        BarCodeLabelAttributeBean barCodeLabelAttribute = (BarCodeLabelAttributeBean) labelAttribute.getExt();
                        //显示文字
                        marker.put("showText", String.valueOf(barCodeLabelAttribute.getShowText()));
                        //文字对齐方式
                        marker.put("textAlignment",barCodeLabelAttribute.getAlign());
                        //条形码类型
                        marker.put("barcodeType", String.valueOf(barCodeLabelAttribute.getBarcodeType()));
                        //transmutationValue
                        marker.put("transmutationValue",barCodeLabelAttribute.getTransmutationValue());
                        //inputDataType
                        marker.put("inputDataType",String.valueOf(barCodeLabelAttribute.getInputDataType()));
                        //textSize
                        marker.put("textSize",String.valueOf(barCodeLabelAttribute.getTextSize()));
                        //字体类型
                        marker.put("fontType",String.valueOf(barCodeLabelAttribute.getFontType()));
                        //内容为空时赋值123456
                        String content = TextUtils.isEmpty(barCodeLabelAttribute.getContent())?"123456":barCodeLabelAttribute.getContent();
                        // TextUtils.isEmpty treats null the same as "", so a barcode with null
                        // content is also saved with the placeholder "123456".
                        marker.put("content", content);
                        //excelkeyName
                        marker.put("excelKey",barCodeLabelAttribute.getExcelKeyName());
                        //excel数据绑定位置
                        marker.put("excelPos", barCodeLabelAttribute.getSelectExcelKeyPosition());
                        //是否显示key名称
                        marker.put("showKeyName", barCodeLabelAttribute.isShowExcelKeyName());
                        // This replaces the shared takePrint written before the switch, so a
                        // barcode is always saved as printing.
                        marker.put("takePrint","true");
                        //左右对齐方式
                        marker.put("horizontalAlignment","true");
                        //粗体
                        marker.put("bold","false");
                        //斜体
                        marker.put("italic","false");
                        //下划线
                        marker.put("underline","false");
                        //删除线
                        marker.put("strikethrough","false");
                        //递增递减次数
                        marker.put("transmutationCount",barCodeLabelAttribute.getTransmutationCount());
                        //递增递减类型
                        marker.put("transmutationType",barCodeLabelAttribute.getTransmutationType());
                        //是否打印负数
                        marker.put("transmutationNegativeNumbers",String.valueOf(barCodeLabelAttribute.isTransmutationNegativeNumbers()));
                        break;

                    // QR labels: transmutationValue and increment both get the same incremental
                    // value, and takePrint is forced to "true" near the end of the branch.
                    case 7:
                        //二维码
                        QRCodeLabelAttributeBean qrCodeLabelAttribute = (QRCodeLabelAttributeBean) labelAttribute.getExt();
                        //二维码类型
                        marker.put("codeType", qrCodeLabelAttribute.getCodeType());
                        //二维码外边框白边距离
                        marker.put("whiteMargin", String.valueOf(qrCodeLabelAttribute.getWhiteMargin()));
                        //inputDataType
                        marker.put("inputDataType", String.valueOf(qrCodeLabelAttribute.getInputDataType()));
                        //纠错等级
                        marker.put("errorCorrectionLevel", String.valueOf(qrCodeLabelAttribute.getErrorCorrectionLevel()));
                        //内容
                        marker.put("content", qrCodeLabelAttribute.getContent());
                        // The extra Initial key exists only when the input type is 2, and it
                        // repeats the value already saved under content. For any other input type
                        // the key is left out completely, not saved as empty.
                        if (qrCodeLabelAttribute.getInputDataType() == 2) {
                            marker.put("Initial", qrCodeLabelAttribute.getContent());
                        }
                        //前缀
                        marker.put("prefix", qrCodeLabelAttribute.getPrefix());
                        //后缀
                        marker.put("suffix", qrCodeLabelAttribute.getSuffix());
                        //transmutationValue
                        marker.put("transmutationValue", qrCodeLabelAttribute.getIncrementalValue());
                        //increment
                        marker.put("increment", qrCodeLabelAttribute.getIncrementalValue());
                        //excelKey
                        marker.put("excelKey", qrCodeLabelAttribute.getExcelKeyName());
                        //excelPos
                        marker.put("excelPos", qrCodeLabelAttribute.getSelectExcelKeyPosition());
                        //是否显示key名称
                        marker.put("showKeyName", qrCodeLabelAttribute.isShowExcelKeyName());
                        //递增递减次数
                        marker.put("transmutationCount", qrCodeLabelAttribute.getTransmutationCount());
                        //递增递减类型
                        marker.put("transmutationType", qrCodeLabelAttribute.getTransmutationType());
                        //是否参与打印
                        marker.put("takePrint","true");
                        //是否打印负数
                        marker.put("transmutationNegativeNumbers", String.valueOf(qrCodeLabelAttribute.isTransmutationNegativeNumbers()));
                        break;

                    // Picture labels: this is the only branch that does not overwrite takePrint,
                    // so the label's own flag from the shared part survives. content holds the
                    // picture's name, not its pixel data.
                    case 6:
                        //图片
                        PictureLabelAttributeBean pictureLabelAttribute = (PictureLabelAttributeBean) labelAttribute.getExt();
                        //黑白反色
                        marker.put("blackWhiteReflection", String.valueOf(pictureLabelAttribute.isColorReverse()));
                        //灰度值
                        marker.put("grayValue",String.valueOf(pictureLabelAttribute.getGrayValue()));
                        //平铺
                        marker.put("tile",String.valueOf(pictureLabelAttribute.isTile()));
                        //图片的名字  content传递图片名字
                        marker.put("content",pictureLabelAttribute.getContent());
                        // colorMode is saved as a string, in the same way the logo branch saves
                        // it.
                        marker.put("colorMode",String.valueOf(pictureLabelAttribute.getColorMode()));
                        break;

                    // Logo labels save the same content, colorMode, grayValue and tile keys as
                    // pictures. They do not save blackWhiteReflection, and takePrint is forced to
                    // "true".
                    case 5:
                        LogoLabelAttributeBean logoLabelAttributeBean = (LogoLabelAttributeBean) labelAttribute.getExt();
                        //参与打印
                        marker.put("takePrint", "true");
                        //logo的名字
                        marker.put("content", logoLabelAttributeBean.getContent());
                        //Logo模式
                        marker.put("colorMode", String.valueOf(logoLabelAttributeBean.getColorMode()));
                        //灰度值
                        marker.put("grayValue", String.valueOf(logoLabelAttributeBean.getGrayValue()));
                        //图片平铺模式
                        marker.put("tile", String.valueOf(logoLabelAttributeBean.isTile()));
                        break;
                    // Time labels: fonts, spacing, flip and decoration are saved in the same way
                    // as text, along with the year, month, hour and general offsets, the formats,
                    // the auto-update flag and the locked timestamp.
                    case 9:
                        TimeLabelAttributeBean timeLabelAttribute = (TimeLabelAttributeBean) labelAttribute.getExt();
                        marker.put("takePrint", "true");
                        // Same mapping as the text branch: exactly LEFT gives 1, exactly CENTER
                        // gives 2, and every other value gives 3.
                        int hAlignmentTime = 3;
                        if (timeLabelAttribute.getGravity() == Gravity.LEFT) {
                            hAlignmentTime = 1;
                        } else if (timeLabelAttribute.getGravity() == Gravity.CENTER) {
                            hAlignmentTime = 2;
                        }
                        //左右对齐方式
                        marker.put("hAlignment", String.valueOf(hAlignmentTime));
                        //斜体
                        marker.put("italic", String.valueOf(timeLabelAttribute.isItalic()));
                        //粗体
                        marker.put("bold", String.valueOf(timeLabelAttribute.isBold()));
                        //黑白反色
                        marker.put("blackWhiteReflection", String.valueOf(timeLabelAttribute.isColorReverse()));
                        //时间偏移量
                        marker.put("timeMigration", String.valueOf(timeLabelAttribute.getTimeMigration()));
                        //时间偏移量小时
                        marker.put("hourMigration", String.valueOf(timeLabelAttribute.getHourMigration()));
                        //时间偏移量年
                        marker.put("yearMigration", String.valueOf(timeLabelAttribute.getYearMigration()));
                        //月份偏移
                        marker.put("monthMigration", String.valueOf(timeLabelAttribute.getMonthMigration()));
                        //文字大小
                        marker.put("textSize", String.valueOf(timeLabelAttribute.getTextSize()));
                        //字体类型
                        marker.put("fontType", String.valueOf(timeLabelAttribute.getFontType()));
                        //时间格式
                        marker.put("timeFormat", timeLabelAttribute.getTimeFormat());
                        //下划线
                        marker.put("underline", String.valueOf(timeLabelAttribute.isUnderline()));
                        //时间日期数据格式化
                        marker.put("dateFormat", timeLabelAttribute.getDateFormat());
                        //字体倍数
                        marker.put("font_scale", timeLabelAttribute.getFont_scale());
                        //字间距
                        marker.put("wordSpace", String.valueOf(timeLabelAttribute.getLetterSpacing()));
                        //行间距
                        marker.put("linesSpace", String.valueOf(timeLabelAttribute.getLineSpacing()));
                        /*自动更新时间*/
                        marker.put("autoUpdate", String.valueOf(timeLabelAttribute.isAutoUpdate()));
                        /*锁定时间戳*/
                        marker.put("lockTimeStamp", String.valueOf(timeLabelAttribute.getLockTimeStamp()));
                        //删除线
                        marker.put("strikethrough", String.valueOf(timeLabelAttribute.isStrikethrough()));
                        /*是否翻转*/
                        marker.put("flipX", String.valueOf(timeLabelAttribute.isFlipX()));

                        break;
                    // Line labels keep the shared x and y. The width and height written before the
                    // switch are replaced below with unconverted values.
                    case 4:
                        LineLabelAttributeBean lineLabelAttribute = (LineLabelAttributeBean) labelAttribute.getExt();
                        marker.put("takePrint", "true");
                        //线条样式
                        marker.put("lineType", String.valueOf(lineLabelAttribute.getLineType()));
                        //点划线样式
                        marker.put("dashType", String.valueOf(lineLabelAttribute.getDashType()));
                        //间距
                        float intervals = lineLabelAttribute.getIntervals() /drawingBoardManager.getCanvasTemplateWidthRatio();
                        // The dash interval is divided by the width ratio but never passed through
                        // px2mm, unlike x and width. Example: interval 10 at ratio 2 is saved as
                        // "5.0".
                        marker.put("intervalValue", String.valueOf(intervals));
                        //角度
                        marker.put("rotationAngle", String.valueOf(labelAttribute.getRotationAngle()));
                        //宽度和高度
                        float lineWidth = lineLabelAttribute.getLineWidth();
                        // Replaces the millimetre width from the shared part with the bean's raw
                        // line width; no ratio or px2mm is applied.
                        marker.put("width", String.valueOf(lineWidth));
                        // The saved height is the stroke width plus LineLabelView's
                        // defaultPadding, so it is taken from the stroke and not from the view's
                        // measured height.
                        float lineHeight = lineLabelAttribute.getStrokeWidth() + LineLabelView.defaultPadding;
                        marker.put("height", String.valueOf(lineHeight));
                        break;

                    // Circular labels: circularWidth and circularHeight are stored exactly as the
                    // getters return them, while width and height are replaced with string forms
                    // of the same values. Both pairs therefore skip the ratio and px2mm steps used
                    // for the shared size.
                    case 8:
                        CircularLabelAttributeBean circularLabelAttribute = (CircularLabelAttributeBean) labelAttribute.getExt();
                        marker.put("takePrint", "true");
                        //是否填充
                        marker.put("fill", String.valueOf(circularLabelAttribute.isFill()));
                        //线条宽度
                        marker.put("borderWidth", String.valueOf(circularLabelAttribute.getBorderWidth()));
                        //图形类型
                        marker.put("shapeType", String.valueOf(circularLabelAttribute.getShapeType()));
                        //宽度高度
                        marker.put("circularWidth", circularLabelAttribute.getCircularWidth());
                        marker.put("circularHeight", circularLabelAttribute.getCircularHeight());
                        // These puts replace the converted width and height from the shared part.
                        marker.put("width",String.valueOf(circularLabelAttribute.getCircularWidth()));
                        marker.put("height",String.valueOf(circularLabelAttribute.getCircularHeight()));
                        break;

                    // Rectangle labels: these follow the circle layout, add cornerWidth taken from
                    // the default radius, and use rectangleWidth and rectangleHeight for the
                    // unconverted size.
                    case 11:
                        RectangleLabelAttributeBean rectangleLabelAttribute = (RectangleLabelAttributeBean) labelAttribute.getExt();
                        marker.put("takePrint", "true");
                        //是否填充
                        marker.put("fill", String.valueOf(rectangleLabelAttribute.isFill()));
                        //线条宽度
                        marker.put("borderWidth", String.valueOf(rectangleLabelAttribute.getBorderWidth()));
                        //圆角宽度
                        marker.put("cornerWidth", String.valueOf(rectangleLabelAttribute.getDefaultRadius()));
                        //图形类型
                        marker.put("shapeType", String.valueOf(rectangleLabelAttribute.getShapeType()));
                        //宽度高度
                        marker.put("rectangleWidth", rectangleLabelAttribute.getRectangleWidth());
                        marker.put("rectangleHeight", rectangleLabelAttribute.getRectangleHeight());
                        // Replace the shared width and height with the rectangle's own unconverted
                        // size, saved as strings.
                        marker.put("width",String.valueOf(rectangleLabelAttribute.getRectangleWidth()));
                        marker.put("height",String.valueOf(rectangleLabelAttribute.getRectangleHeight()));
                        break;
                    // The generic shape type never appears in the output, because both paths below
                    // replace the elementType of 999 written before the switch.
                    case 999:
                        //形状：类型1、2按矩形保存，其余按圆形保存
                        ShapeLabelAttributeBean shapeLabelAttribute = (ShapeLabelAttributeBean) labelAttribute.getExt();
                        // Example: a shapeType of 1 or 2 goes to the rectangle path as elementType
                        // 11, and any other value, such as 3, goes to the circle path as
                        // elementType 8.
                        int shapeType = shapeLabelAttribute.getShapeType();
                        // The circle path writes the same keys as case 8, taking the border width
                        // and size from the shape getters.
                        if (shapeType != 1 && shapeType != 2) {
                            // Replaces the 999 saved in the shared part, so anything that reads
                            // the JSON sees a plain circle element.
                            marker.put("elementType", 8);
                            marker.put("takePrint", "true");
                            //是否填充
                            marker.put("fill", String.valueOf(shapeLabelAttribute.isFill()));
                            //线条宽度
                            marker.put("borderWidth", String.valueOf(shapeLabelAttribute.getShapeBorderWidth()));
                            //图形类型
                            marker.put("shapeType", String.valueOf(shapeType));
                            //宽度高度
                            marker.put("circularWidth", shapeLabelAttribute.getShapeWidth());
                            marker.put("circularHeight", shapeLabelAttribute.getShapeHeight());
                            marker.put("width", String.valueOf(shapeLabelAttribute.getShapeWidth()));
                            marker.put("height", String.valueOf(shapeLabelAttribute.getShapeHeight()));
                        } else {
                            // The rectangle path writes the same keys as case 11, including
                            // cornerWidth, which the circle path leaves out.
                            marker.put("elementType", 11);
                            marker.put("takePrint", "true");
                            //是否填充
                            marker.put("fill", String.valueOf(shapeLabelAttribute.isFill()));
                            //线条宽度
                            marker.put("borderWidth", String.valueOf(shapeLabelAttribute.getShapeBorderWidth()));
                            //圆角宽度
                            marker.put("cornerWidth", String.valueOf(shapeLabelAttribute.getShapeDefaultRadius()));
                            //图形类型
                            marker.put("shapeType", String.valueOf(shapeType));
                            //宽度高度
                            marker.put("rectangleWidth", shapeLabelAttribute.getShapeWidth());
                            marker.put("rectangleHeight", shapeLabelAttribute.getShapeHeight());
                            marker.put("width", String.valueOf(shapeLabelAttribute.getShapeWidth()));
                            marker.put("height", String.valueOf(shapeLabelAttribute.getShapeHeight()));
                        }
                        break;
                    // Table labels: row heights and column widths are each converted like the
                    // shared geometry. Every cell becomes its own object inside the cells array.
                    case 10:
                        TableLabelAttributeBean bean = (TableLabelAttributeBean) labelAttribute.getExt();
                        //行高
                        JSONArray rowHeights = new JSONArray();
                        //列宽度
                        JSONArray columnWidths = new JSONArray();
                        List<Float> labelRowHeights = bean.getRowHeights();
                        List<Float> labelColumnWidths = bean.getColumnWidths();
                        // Each row height is divided by the height ratio and then passed to px2mm,
                        // the same as the shared height. The results are stored as numbers, not
                        // strings. Example: 60 px at ratio 1.5 passes 40 px to px2mm. An empty
                        // list gives an empty array.
                        for (int row = 0; row < labelRowHeights.size(); row++) {
                            rowHeights.add(ConvertUtil.px2mm(labelRowHeights.get(row)/drawingBoardManager.getCanvasTemplateHeightRatio()));
                        }
                        // Column widths use the width ratio instead, so the two lists are scaled
                        // on their own axes and keep their original order.
                        for (int column = 0; column < labelColumnWidths.size(); column++) {
                            columnWidths.add(ConvertUtil.px2mm(labelColumnWidths.get(column)/drawingBoardManager.getCanvasTemplateWidthRatio()));
                        }
                        marker.put("takePrint", "true");
                        //行高
                        marker.put("rowHeights", rowHeights);
                        //列宽
                        marker.put("columnWidths", columnWidths);
                        // Unlike the row and column sizes, the border width is saved without the
                        // ratio or px2mm.
                        marker.put("borderWidth", String.valueOf(bean.getBorderWidth()));
                        JSONArray cells = new JSONArray();
                        // Cells are saved in the order getCells returns them, with row, column and
                        // span values kept as strings, so where each cell sits comes from its row
                        // and col values, not from its position in the array.
                        for (TableTextViewAttributeBean cell : bean.getCells()) {
                            JSONObject textView = new JSONObject();
                            textView.put("col", String.valueOf(cell.getCol()));
                            textView.put("colSpan", String.valueOf(cell.getColSpan()));
                            textView.put("hAlignment", String.valueOf(cell.gethAlignment()));
                            textView.put("italic", String.valueOf(cell.isItalic()));
                            textView.put("bold", String.valueOf(cell.isBold()));
                            // automaticHeightCalculation and horizontalAlignment are saved as
                            // boolean true here, while lineWrap is the string "true".
                            // blackWhiteReflection and fontType are saved exactly as the cell
                            // returns them, without String.valueOf.
                            textView.put("automaticHeightCalculation", true);
                            textView.put("blackWhiteReflection", cell.isBlackWhiteReflection());
                            textView.put("textSize", String.valueOf(cell.getTextSize()));
                            textView.put("strikethrough", String.valueOf(cell.isStrikethrough()));
                            textView.put("fontType", cell.getFontType());
                            textView.put("horizontalAlignment", true);
                            textView.put("underline", String.valueOf(cell.isUnderline()));
                            textView.put("lineWrap", "true");
                            textView.put("rowSpan", String.valueOf(cell.getRowSpan()));
                            textView.put("content", cell.getContent());
                            textView.put("row", String.valueOf(cell.getRow()));
                            //字间距
                            textView.put("wordSpace",String.valueOf(cell.getLetterSpacing()));
                            //行间距
                            textView.put("linesSpace",String.valueOf(cell.getLineSpacing()));
                            // Each cell object is added only after all its keys are written.
                            cells.add(textView);
                        }
                        // Set after the loop, so a table with no cells still gets an empty cells
                        // array.
                        marker.put("cells", cells);
                        break;
                }
                // Runs for every label view after the switch, including one whose type matched no
                // case, so the array holds one entry per label child.
                result.add(marker);
            }
        }
    }

}
