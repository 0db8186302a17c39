/*
 * Normalizes barcode input text and computes barcode check digits. Most text cleaners swap each
 * unsupported character for '0' one for one, so the length stays the same, and padWithZeros
 * appends zeros. getCodeBarStr wraps content in A–D start and stop characters, caps it at 60
 * characters, and shows a toast when the text changed. isToastIntercept lets that toast be
 * skipped. checkCompliantWithRules and getContentMaxLengthLimit use the same length cap for each
 * type code. calculateFirstBlackBarWidth reads the first dark run from a bitmap's top row.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.FormatException;
import com.hjq.toast.Toaster;
import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.util.regex.Pattern;

public class BarcodeUtil {
    /**
     * Accepted guard characters at either end in getCodeBarStr; DEFAULT_GUARD 'A' is added on both
     * sides when the input does not start with one of them.
     */
    private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
    private static final char DEFAULT_GUARD = START_END_CHARS[0];

    /**
     * 计算第一个黑条的宽度
     *
     * @param bitmap
     * @return
     */
    public static int calculateFirstBlackBarWidth(Bitmap bitmap) {
        // Only the top row (y = 0) is scanned. A row of white, white, black, black, black, white
        // returns 3. If that row has no dark pixel, the result is -1.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 遍历像素找到起始点
        for (int i = 0; i < width; i++) {
            if (isBlack(bitmap.getPixel(i, 0))) {
                // 计算宽度
                int blackBarWidth = 0;
                while (i + blackBarWidth < width && isBlack(bitmap.getPixel(i + blackBarWidth, 0))) {
                    blackBarWidth++;
                }
                return blackBarWidth;
            }
        }
        return -1; // 未找到黑色像素
    }

    /**
     * Check if a pixel is black
     *
     * @param pixel
     * @return
     */
    private static boolean isBlack(int pixel) {
        // Extract RGB values from the pixel using bit shifting
        int red = (pixel >> 16) & 0xFF;
        // Alpha is dropped by the masks. A pixel is dark only when red, green and blue are each
        // below 50, so 0xFF303030 (48 each) counts and 0xFF323232 (50 each) does not.
        int green = (pixel >> 8) & 0xFF;
        int blue = pixel & 0xFF;
        // Consider black if all RGB values are below a certain threshold
        return red < 50 && green < 50 && blue < 50;
    }

    /**
     * 保留有效字符
     *
     * @param content
     * @return
     */
    public static String restrictValidCharacters(String content) {
        // Null or empty input comes back as is. Lowercase letters are not upper-cased but
        // replaced, so "ab-1" becomes "00-1".
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // 定义允许的字符集合
        String validCharsRegex = "[^0-9A-Z\\-.$/+%*]"; // 0-9, A-Z, -, ., $, /, +, %, *
        return content.replaceAll(validCharsRegex, "0"); // 替换非允许字符为0
    }

    /**
     * 保留数字
     *
     * @param content
     * @return
     */
    public static String keepOnlyNumbers(String content) {
        // "12a4" becomes "1204"; null or empty input is returned unchanged.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // 替换所有非数字字符为0
        return content.replaceAll("\\D", "0");
    }

    /**
     * 过滤不符合Code128B
     *
     * @param input
     * @return
     */
    public static String filterForCode128B(String input) {
        // Unlike the two methods above, null or empty input yields "" rather than the input.
        if (input == null || input.isEmpty()) {
            return "";
        }

        StringBuilder filtered = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);

            // Code 128B supports ASCII characters from 32 (space) to 126 (~)
            // and extended ASCII characters from 128 to 255
            if ((c >= 32 && c <= 126) || (c == 32) || (c >= 128 && c <= 255)) {
                filtered.append(c);
            } else {
                filtered.append('0'); // Replace unsupported characters with '0'
            }
        }

        return filtered.toString();
    }

    /**
     * ("12", 5) gives "12000". A longer string, or a desiredLength at or below the current length,
     * is returned as is.
     */
    public static String padWithZeros(String originalData, int desiredLength) {
        if (originalData == null) {
            return null;
        }

        if (originalData.length() >= desiredLength) {
            return originalData; // No truncation if it's already long enough
        }

        int zerosToAdd = desiredLength - originalData.length();
        StringBuilder padded = new StringBuilder(originalData);
        for (int i = 0; i < zerosToAdd; i++) {
            padded.append('0');
        }
        return padded.toString();
    }

    /**
     * Weight 3 goes to the rightmost digit and every second one leftwards, weight 1 to the rest.
     * For "03600029145": (5+1+2+0+6+0)*3 + (4+9+0+0+3) = 58, and (1000-58)%10 = 2. Any non-digit
     * throws FormatException.
     */
    public static int getStandardUPCEANChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        int sum = 0;
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = (int) s.charAt(i) - ('0');
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        return (1000 - sum) % 10;
    }


    /**
     * Index 0 is copied, indexes 1–6 are expanded according to the last of them, and an index-7
     * check digit is appended if present. That always gives 11 digits before the check. "0123450"
     * becomes "0"+"12"+"0"+"0000"+"345" = "01200000345". Input needs at least 7 characters for
     * getChars.
     */
    public static String convertUPCEtoUPCA(String data) {
        char[] upce = new char[6];
        data.getChars(1, 7, upce, 0);
        StringBuilder upca = new StringBuilder(12);

        upca.append(data.charAt(0));
        char lastChar = upce[5];
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                upca.append(upce, 0, 2);
                upca.append(lastChar);
                upca.append("0000");
                upca.append(upce, 2, 3);
                break;
            case '3':
                upca.append(upce, 0, 3);
                upca.append("00000");
                upca.append(upce, 3, 2);
                break;
            case '4':
                upca.append(upce, 0, 4);
                upca.append("00000");
                upca.append(upce[4]);
                break;
            default:
                upca.append(upce, 0, 5);
                upca.append("0000");
                upca.append(lastChar);
                break;
        }

        // Only append check digit if it's present
        if (data.length() >= 8) {
            upca.append(data.charAt(7));
        }

        return upca.toString();
    }

    /**
     * Reads exactly indexes 0–12, weighting even indexes by 3 and odd ones by 1. "1234567890123"
     * gives 29*3 + 22 = 109, so the result is 10 - 9 = 1. Input must hold at least 13 characters.
     */
    public static int getITF14VerificationCode(String input) {
        int sum = 0;

        for (int i = 0; i <= 12; i++) {
            int digits = Character.getNumericValue(input.charAt(i));
            if (i % 2 == 0) {
                digits *= 3;
            }
            sum += digits;
        }

        int verificationCode = sum % 10;
        if (verificationCode == 0) {
            return 0;
        } else {
            return 10 - verificationCode;
        }
    }


    /**
     * Returns at most 60 characters: a guard, a middle limited to digits and + $ : / . - ·, then a
     * guard. Any exception, including a NullPointerException from null contents, is logged, and
     * whatever str holds at that point is returned.
     */
    public static String getCodeBarStr(String contents, boolean toastIntercept) {
        String str = contents;
        boolean toastInterceptResult = toastIntercept;
        try {
            if (str.length() < 2) {
                // Length 0 or 1: "" becomes "AA", and "x" becomes "A0A".
                toastInterceptResult = isToastIntercept(toastIntercept, str);
                str = convertCharacters(str);
                str = DEFAULT_GUARD + str + DEFAULT_GUARD;
            } else {
                if (str.length() > 60) {
                    // Capping first makes `end` read the 60th character, not the input's real last
                    // one.
                    str = str.substring(0, 60);
                }
                char start = str.charAt(0);
                char end = str.charAt(str.length() - 1);

                boolean middleStartBoolean = arrayContains(START_END_CHARS, start); // 开头字符是否是ABCD
                boolean middleEndBoolean = arrayContains(START_END_CHARS, end); // 结尾字符是否是ABCD

                if (middleStartBoolean) { // 如果开头已经是ABCD
                    // The checked middle drops the leading guard, and drops the trailing one only
                    // when it equals the start.
                    toastInterceptResult = isToastIntercept(toastIntercept, str.substring(1, start != end ? str.length() : str.length() - 1));
                    if (middleEndBoolean && end == start) {
                        // 去除开头的ABCD之后，中间部分需要处理
                        str = start + convertCharacters(str.substring(1, str.length() - 1)) + end;
                    } else {
                        // Here the last character is kept as content and the start guard is
                        // repeated as the stop, so "A12C" becomes "A120A".
                        if (str.length() >= 60) {
                            // 去除初始，结束字符，因为字符串的长度最大是60，起始ABCD要占两个长度
                            str = start + convertCharacters(str.substring(1, 59)) + start;
                        } else {
                            // 去除起始ABCD
                            str = start + convertCharacters(str.substring(1, str.length())) + start;
                        }
                    }
                } else {
                    // 开头不是ABCD，中间部分需要处理
                    if (str.length() > 58) {
                        // 58 leaves room for the two added guards, keeping the total at 60.
                        str = str.substring(0, 58);
                    }

                    toastInterceptResult = isToastIntercept(toastIntercept, str);
                    str = convertCharacters(str);
                    str = DEFAULT_GUARD + str + DEFAULT_GUARD;
                }
            }
            // "B123B" stays equal, so no toast is shown.
            if (!TextUtils.equals(contents, str)) {
                ToastShow(R.string.input_does_not_match_specification, toastInterceptResult);
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.toString());
        }
        return str;
    }

    /**
     * Returns true, which suppresses the toast, for empty text or when the caller already
     * intercepts. Otherwise it returns true only when every character is in convertCharacters'
     * set. So "12345" gives true and "12a4" gives false, and adding guards alone never toasts.
     */
    private static boolean isToastIntercept(boolean toastIntercept, String matcherStr) {
        if (!TextUtils.isEmpty(matcherStr) && !toastIntercept) {
            Pattern pattern = Pattern.compile("^[0-9+$\\:/.\\-·]+$");
            boolean matcher = pattern.matcher(matcherStr).find();
            XLabelLogUtil.d("matcherStr -> " + matcherStr + ", matcher -> " + matcher);
            if (matcher) {
                return true; // 已经按规则弹过
            } else {
                return false; // 需要按下面规则弹出Toast
            }
        } else {
            return true;
        }
    }

    static boolean arrayContains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true; // Key found
                }
            }
        }
        return false; // Key not found
    }

    public static String convertCharacters(String input) {
        // Same character set as isToastIntercept, so any text that matches there comes through
        // here unchanged.
        return input.replaceAll("[^0-9+$\\:/.\\-·]", "0");
    }

    public static char getConvertedCharacter(char ch) {
        if (Character.isUpperCase(ch)) {
            return '0';
        } else {
            return ch; // Leave other characters unchanged
        }
    }

    /**
     * Types 1, 2, 3, 11 and 13 compare up to 60 characters, and type 6 up to 16. Types 5, 8, 7, 4
     * and 9 fail when the stored text is shorter than their prefix. Type 9 compares stored 0–5
     * with generated 1–6, offset by one. Type 10 always passes, and unlisted types fail.
     * contentGenerate must be at least as long as the compared prefix.
     */
    public static boolean checkCompliantWithRules(int type, String contentStorage, String contentGenerate) {
        boolean isPass = true;
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 11:
            case 13:
                if (contentStorage.length() > 60) {
                    contentStorage = contentStorage.substring(0, 60);
                }
                isPass = TextUtils.equals(contentStorage, contentGenerate);
                break;
            case 5:
                if (contentStorage.length() < 7) {
                    isPass = false;
                } else {
                    isPass = TextUtils.equals(contentStorage.substring(0, 7), contentGenerate.substring(0, 7));
                }
                break;
            case 8:
                if (contentStorage.length() < 11) {
                    isPass = false;
                } else {
                    isPass = TextUtils.equals(contentStorage.substring(0, 11), contentGenerate.substring(0, 11));
                }
                break;
            case 7:
                if (contentStorage.length() < 13) {
                    isPass = false;
                } else {
                    isPass = TextUtils.equals(contentStorage.substring(0, 13), contentGenerate.substring(0, 13));
                }
                break;
            case 4:
                if (contentStorage.length() < 12) {
                    isPass = false;
                } else {
                    isPass = TextUtils.equals(contentStorage.substring(0, 12), contentGenerate.substring(0, 12));
                }
                break;
            case 9:
                if (contentStorage.length() < 6) {
                    isPass = false;
                } else {
                    isPass = TextUtils.equals(contentStorage.substring(0, 6), contentGenerate.substring(1, 7));
                }
                break;
            case 6:
                if (contentStorage.length() > 16) {
                    contentStorage = contentStorage.substring(0, 16);
                }
                isPass = TextUtils.equals(contentStorage, contentGenerate);
                break;
            case 10:
                break;
            default:
                isPass = false;
                break;
        }
        return isPass;
    }

    /**
     * A true flag skips the toast; otherwise the string resource is resolved through Ktx.app.
     */
    public static void ToastShow(int stringId, boolean toastIntercept) {
        if (toastIntercept) {
            return;
        }
        Toaster.show(Ktx.app.getString(stringId));
    }

    /**
     * Uses the same caps as checkCompliantWithRules: 5→7, 8→11, 7→13, 4→12, 9→6, 6→16, and 60 for
     * every other type.
     */
    public static int getContentMaxLengthLimit(int type) {
        int length = 60;
        switch (type) {
            case 5:
                length = 7;
                break;
            case 8:
                length = 11;
                break;
            case 7:
                length = 13;
                break;
            case 4:
                length = 12;
                break;
            case 9:
                length = 6;
                break;
            case 6:
                length = 16;
                break;
            default:
                break;
        }
        return length;
    }
}
