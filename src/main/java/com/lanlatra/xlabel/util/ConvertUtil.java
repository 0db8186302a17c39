/*
 * Converts label measurements between millimetres, points, inches and printer pixels. All mm, pt
 * and px methods share the static ratio, which is pixels per millimetre. The WithScale variants
 * also multiply by the static scale. Call refreshRatio after the stored printer settings change;
 * until then, conversions keep the previous ratio, which is 8 before the first refresh. The inch
 * helpers are independent of both fields and round to two decimals.
 */
package com.lanlatra.xlabel.util;

import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @description: 转换类工具
 */

public class ConvertUtil {
    /**
     * Pixels per millimetre. Only refreshRatio changes it, and it always sets it to 8, 12 or 3.5.
     */
    private static float ratio = 8;
    /**
     * Zoom factor applied by the WithScale methods. It defaults to 1, so until setScale is called
     * those methods match the plain ones.
     */
    private static float scale = 1;
    private static int type = 2;

    public static void setType(int type) {
        ConvertUtil.type = type;
    }

    public static int geType() {
        return type;
    }

    public static void setScale(float scale) {
        ConvertUtil.scale = scale;
    }
    public static float getScale(){
        return scale;
    }

    // 根据打印机dpi和打印模式刷新mm与px的换算比例
    public static void refreshRatio(){
        // A device_dpi of 2 gives 12, and 1 or any other value gives 8. Print mode 4 then
        // overrides either result with 3.5, so the mode check must stay after the dpi check.
        int printDpi = Hawk.get("device_dpi",1);
        if (printDpi == 1){
            ratio = 8;
        }else if (printDpi == 2){
            ratio = 12;
        }else {
            ratio = 8;
        }
        // 打印模式为4时使用3.5的换算比例
        int linkIs2_0 = Hawk.get("device_print_mode", 2);
        if (linkIs2_0 == 4) {
            ratio = 3.5f;
        }
    }

    public static int getRatio(){
        // Truncates the ratio, so 3.5 is reported as 3.
        return (int) (ratio);
    }

    public static float pt2pxWithScale(float pt){
        // Uses 0.352 mm per point. For example, 10 pt at ratio 8 and scale 1.5 gives 10 × 0.352 ×
        // 8 × 1.5 = 42.24 px.
        return pt * 0.352f * ratio * scale;
    }

    public static float pt2px(float pt){
        return pt * 0.352f * ratio;
    }

    public static int mm2pxWithScale(float mm){
        // Truncates toward zero. With ratio 8 and scale 1, 10.1 mm gives 80.8, which becomes 80;
        // mm2pxWithScaleForInt rounds the same value up to 81.
        return (int) (mm * ratio * scale);
    }
    public static float mm2pxWithScaleFloat(float mm){
        return mm * ratio * scale;
    }
    public static int mm2pxWithScaleForInt(float mm){
        return (int) Math.ceil(mm * ratio * scale);
    }

    public static float px2mmWithScale(float px){
        return px / (ratio * scale);
    }
    public static float px2mmWithScaleLine(float px){
        // Ignores scale and divides by ratio × 3.0625 instead.
        return (float) (px / (ratio*3.0625));
    }
    public static float px2mm(float px){
        return px / ratio;
    }

    public static int mm2px(float mm){
        return ((int) (mm * ratio));
    }

    /**
     * mm 转换为 inch
     */
    public static float toInch(float mm) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.CHINA);
        //带一个点的参数
        decimalFormatSymbols.setDecimalSeparator('.');
        // The pattern #.## keeps at most two decimals and drops trailing zeros, and the forced '.'
        // separator keeps the text parseable by Float.parseFloat. For example, 10 mm is 0.3937…
        // inch, formatted as "0.39" and returned as 0.39.
        DecimalFormat df1 = new DecimalFormat("#.##", decimalFormatSymbols);
        double inch = mm / 25.4;
        return Float.parseFloat(df1.format(inch));
    }
    public static float toInchReturnFloat(int mm) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.CHINA);
        //带一个点的参数
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat df1 = new DecimalFormat("#.##", decimalFormatSymbols);
        double inch = mm / 25.4;
        return Float.parseFloat(df1.format(inch));
    }

    /**
     * inch 转换为 mm
     */
    public static float toMm(float inch) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.CHINA);
        //带一个点的参数
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat df1 = new DecimalFormat("#.##", decimalFormatSymbols);
        double mm = inch * 25.4;
        // Same two-decimal rounding as toInch, so 2.5 inch gives 63.5.
        return Float.parseFloat(df1.format(mm));
    }

    /**
     * 将浮点数四舍五入后转化为整数
     */
    public static int floatToInt(float mFloat) {
        // Rounds half away from zero by adding or subtracting 5 tenths before the integer
        // division. For example, 2.5 gives 30/10 = 3, 2.46 gives (int) 29.6 = 29 and 29/10 = 2,
        // and -2.5 gives -30/10 = -3.
        return mFloat > 0 ? (int) (mFloat * 10 + 5) / 10 : mFloat < 0 ? (int) (mFloat * 10 - 5) / 10 : 0;
    }
}
