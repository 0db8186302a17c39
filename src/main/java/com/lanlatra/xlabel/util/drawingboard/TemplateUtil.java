/*
 * Static helpers for the label drawing board: stepping the last number inside a serial-number
 * string, line angle and length geometry, a main-thread check and a label ID counter.
 * serialNumberCalculation relies on getMatchString to find the last decimal, or failing that the
 * last integer, in the text. It then steps that number with BigDecimal, reformats it to the
 * original width and splices it back between the untouched prefix and suffix. The ID counter is
 * static state shared by generateLabelID and resetLabelID.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.graphics.Point;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanlatra.xlabel.bean.SerialNumberCalculationBean;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 模板工具类
 */
public class TemplateUtil {
    /** 标签ID */
    private static int id = 999;

    /**
     * 判断一个字符串是否为正整数
     *
     * @param str
     * @return
     */
    public static boolean isPositiveInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // \d matches ASCII digits only, so "007" is true while "-7", "7.0" and " 7" are false.
        return str.matches("\\d+");
    }

    /**
     * 获取int整数的正则
     *
     * @param transmutationNegativeNumbers
     * @return
     */
    private static Pattern getIntegerPattern(boolean transmutationNegativeNumbers) {
        if (transmutationNegativeNumbers) {
            // With the flag set, a leading minus becomes part of the number, so "A-5" yields -5
            // rather than 5.
            return Pattern.compile("-?\\d+");
        } else {
            return Pattern.compile("\\d+");
        }
    }

    /**
     * 获取小数的正则
     *
     * @param transmutationNegativeNumbers
     * @return
     */
    private static Pattern getFloatPattern(boolean transmutationNegativeNumbers) {
        if (transmutationNegativeNumbers) {
            // The repeated dot group needs at least one dot and allows several, so "1.2.9" matches
            // as a whole; getMatchString later keeps only its last two groups.
            return Pattern.compile("-?\\d+(\\.\\d+)+");
        } else {
            return Pattern.compile("\\d+(\\.\\d+)+");
        }
    }

    /**
     * 根据起始值和递增值计算流水号
     *
     * @param startingValue
     * @param incrementalValue
     * @param transmutationType
     * @param transmutationNegativeNumbers
     * @return
     */
    public static String serialNumberCalculation(String startingValue, int incrementalValue, String transmutationType, boolean transmutationNegativeNumbers) {
        // A zero or negative step returns null before the text is examined.
        if (incrementalValue <= 0) {
            return null;
        }
        String calculationResult = null;
        try {
            if (TextUtils.isEmpty(startingValue)) {
                return null;
            }
            //匹配字符串中的数字
            SerialNumberCalculationBean serialNumberCalculationBean = getMatchString(startingValue, transmutationNegativeNumbers);
            if (serialNumberCalculationBean == null) {
                return null;
            }
            String lastMatchStr = serialNumberCalculationBean.getLastMatchStr();
            BigDecimal lastMatchStrDecimal = new BigDecimal(lastMatchStr);

            XLabelLogUtil.d("startingValueText -> " + startingValue);
            XLabelLogUtil.d("lastMatchStrDecimal -> " + lastMatchStrDecimal.toPlainString());

            BigDecimal calculatedDecimal = new BigDecimal("1");
            // For integers the step is incrementalValue itself.
            calculatedDecimal = calculatedDecimal.multiply(new BigDecimal(String.valueOf(incrementalValue)));
            if (!serialNumberCalculationBean.isInteger()) {
                String[] split = lastMatchStr.split("\\.");
                XLabelLogUtil.d("split -> " + JSON.toJSONString(split));
                // For decimals the step is shifted left by the number of fraction digits, so it
                // counts units of the last digit: "1.25" with step 3 gives 0.03, and the result is
                // 1.28.
                calculatedDecimal = calculatedDecimal.movePointLeft(split[1].length());
            }
            XLabelLogUtil.d("calculatedDecimal -> " + calculatedDecimal.toPlainString());

            BigDecimal calculationResultDecimal;
            // Type "1" adds and any other numeric type subtracts; a null or non-numeric type
            // throws and ends in the null return below.
            if (Integer.valueOf(transmutationType) == 1) {
                calculationResultDecimal = lastMatchStrDecimal.add(calculatedDecimal);
            } else {
                calculationResultDecimal = lastMatchStrDecimal.subtract(calculatedDecimal);
            }
            XLabelLogUtil.d("calculationResult Decimal计算结果 -> " + calculationResultDecimal.toPlainString());
            NumberFormat formatOfNoComma = NumberFormat.getInstance();
            //去除千分位
            formatOfNoComma.setGroupingUsed(false);
            if (serialNumberCalculationBean.isInteger()) {//整数
                //如果原始字符串为整数，负数只保留一个整数位，否则保留原始字符的有效整数位数
                XLabelLogUtil.d("有效整数位数 -> " + lastMatchStr.length());
                // A negative result gets no zero padding: "005" minus 10 gives "-5".
                if (calculationResultDecimal.signum() == -1) {
                    XLabelLogUtil.d("负数只保留一个整数位");
                    formatOfNoComma.setMinimumIntegerDigits(1);
                } else {
                    // A non-negative result is padded to the matched text's length: "009" plus 1
                    // gives "010".
                    formatOfNoComma.setMinimumIntegerDigits(lastMatchStr.length());
                }
            } else {//小数
                //如果原始字符串为小数，这里如果是负数只保留一个整数位，否则正常保留原始字符的有效整数和小数位数
                String[] split = lastMatchStr.split("\\.");
                XLabelLogUtil.d("有效整数位数 -> " + split[0].length() + ", 有效小数位数 -> " + split[1].length());
                if (calculationResultDecimal.signum() == -1) {
                    XLabelLogUtil.d("负数只保留一个整数位");
                    formatOfNoComma.setMinimumIntegerDigits(1);
                    // The minimum fraction digits keep trailing zeros: "2.50" with step 50 gives
                    // "3.00".
                    formatOfNoComma.setMinimumFractionDigits(split[1].length());
                } else {
                    formatOfNoComma.setMinimumIntegerDigits(split[0].length());
                    formatOfNoComma.setMinimumFractionDigits(split[1].length());
                }
            }
            //格式化计算出的数字，原始数字位数不够时，在前面补 0
            calculationResult = formatOfNoComma.format(calculationResultDecimal);
            XLabelLogUtil.d("格式化结果 -> " + calculationResult);

            //用计算结果替换原始字符串中符合正则条件的数字，保留其前后的所有内容
            calculationResult = startingValue.substring(0, serialNumberCalculationBean.getStart()) + calculationResult
                    + startingValue.substring(serialNumberCalculationBean.getEnd(), startingValue.length());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during parsing or formatting yields null.
            return null;
        }

        return calculationResult;
    }

    public static SerialNumberCalculationBean getMatchString(String content, boolean transmutationNegativeNumbers) {
        String lastMatchStr = null;
        //匹配字符串中小数
        int lastStart = -1;
        int lastEnd = -1;
        Matcher matcher = getFloatPattern(transmutationNegativeNumbers).matcher(content);
        Boolean integer = false;
        // Only the last match survives the loop: "A1B2.5C3.5" keeps "3.5" at offsets 6 to 9.
        while (matcher.find()) {
            lastStart = matcher.start();
            lastEnd = matcher.end();
            lastMatchStr = matcher.group();
        }
        //如果没有找到小数，就匹配字符串中的整数
        if (TextUtils.isEmpty(lastMatchStr)) {
            Matcher intMatcher = getIntegerPattern(transmutationNegativeNumbers).matcher(content);
            while (intMatcher.find()) {
                lastStart = intMatcher.start();
                lastEnd = intMatcher.end();
                lastMatchStr = intMatcher.group();
                integer = true;
            }
        }
        //没有找到
        if (TextUtils.isEmpty(lastMatchStr)) {
            XLabelLogUtil.d("没找到正则匹配的字符串");
            return null;
        }
        if (!integer) {
            //获取lastMatchStr最后两个数字位
            String[] split = lastMatchStr.split("\\.");
            if (split.length > 1) {
                // Keeps the last two dot groups: "1.2.9" becomes "2.9".
                lastMatchStr = split[split.length - 2] + "." + split[split.length - 1];

                for (int i = 0; i < split.length - 2; i++) {
                    // Moves the start past each dropped group and its dot, while the end stays
                    // put: a start of 1 for "1.2.9" becomes 3.
                    lastStart = lastStart + split[i].length() + 1;
                }
            }
        }
        SerialNumberCalculationBean bean = new SerialNumberCalculationBean(integer, lastMatchStr, lastStart, lastEnd);
        XLabelLogUtil.d(bean.toString());
        return bean;
    }

    /**
     * 根据线段长度、角度计算宽高
     *
     * @param angle
     * @param lineWidth
     * @return
     */
    public static int[] bevelWidthAndHeight(int angle, int lineWidth) {
        //角度->弧度
        double radian = Math.toRadians(angle);
        // Absolute projections truncated toward zero: angle 60 with length 100 gives width 50 and
        // height 86.
        int width = (int) (Math.abs(lineWidth * Math.cos(radian)));
        int height = (int) (Math.abs(lineWidth * Math.sin(radian)));

        return new int [] {width, height};
    }

    /**
     * 计算X轴正半轴和两点连线的角度
     *
     * @param firstPoint
     * @param secondPoint
     * @return
     */
    public static double calculateTheAngleBetweenTwoPoints(Point firstPoint, Point secondPoint) {
        float lenA = secondPoint.x - firstPoint.x;
        float lenB = secondPoint.y - firstPoint.y;
        float lenC = (float) Math.sqrt(lenA * lenA + lenB * lenB);
        // acos of dx over the length gives 0 to π; coincident points give NaN, which Math.round in
        // radian2Angle turns into 0.
        double angleOld = Math.acos(lenA / lenC);
        // The angle is negated when the second point has the smaller y. For (0,0) to (0,-10) that
        // gives -π/2, which maps to 270 degrees.
        angleOld = angleOld * ((secondPoint.y < firstPoint.y) ? -1 : 1);
        return radian2Angle(angleOld);
    }

    public static float getLenXY(Point firstPoint, Point secondPoint) {
        float lenA = secondPoint.x - firstPoint.x;
        float lenB = secondPoint.y - firstPoint.y;
        float lenC = (float) Math.sqrt(lenA * lenA + lenB * lenB);
        return lenC;
    }

    private static double radian2Angle(double radian) {
        BigDecimal angle = new BigDecimal(String.valueOf(Math.round(radian / Math.PI * 180)));
        // Rounds to whole degrees, then shifts negative values by 360, so the result lies in 0 to
        // 360.
        return !(angle.doubleValue() >= 0) ? angle.doubleValue() + 360 : angle.doubleValue();
    }

    /**
     * 判断当前是否运行在UI线程
     *
     * @return
     */
    public static boolean isMainThread() {
        // myLooper is null on threads without a looper, so those threads return false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 生成标签id
     *
     * @return
     */
    public static int generateLabelID() {
        // Post-increment returns the current value, so the first call after a reset yields 999 and
        // the next 1000.
        return id++;
    }

    public static void resetLabelID() {
        id = 999;
    }
}
