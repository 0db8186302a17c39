/*
 * Base for label elements whose text comes from plain input, an auto-increment serial, or an Excel
 * column. Subclasses supply only the text accessors; this class builds the text from a prefix, a
 * numeric part and a suffix, or from the page's Excel data. A serial run starts with
 * transmutationContent(0), which records the current text and derives a format string and base
 * number, and later calls with larger steps reuse those. Edits that change the stored type, step
 * or content go through runWithTemplateEdit.
 */
package com.lanlatra.xlabel.page.impact;

import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.Toaster;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;

import java.util.regex.Pattern;

/**
 * @Description 输入和生成自增抽象基类
 */
public abstract class IDTControlViewImpact extends BaseControlViewImpact {
    //输入类型  1普通 2自增 3Excel
    protected int inputDataType = 1;
    //自增值
    protected int transmutationValue = 1;
    //前缀
    protected String prefix = "";
    //后缀
    protected String suffix = "";
    //excel键
    protected String excelKey = "";
    //是否显示键名
    private boolean showKeyname = false;

    /**
     * Text captured when a serial run starts; resetContent() restores it.
     */
    private String saveContent = "0";
    /**
     * String.format pattern with a single %0Nd slot, where N is the digit count of the numeric
     * part.
     */
    private String formatContent = "";
    /**
     * Numeric part parsed from saveContent at the start of a serial run; -1 until the first run
     * sets it.
     */
    private long baseLongS = -1;

    public IDTControlViewImpact(TemplatePageViewImpact mTemplatePage, float mScale) {
        super(mTemplatePage, mScale);
    }

    public IDTControlViewImpact(TemplatePageViewImpact mTemplatePage, float mScale, boolean isTemplate) {
        super(mTemplatePage, mScale, isTemplate);
    }

    public boolean getShowKeyName() {
        return showKeyname;
    }

    public void setInputDataType(final int dataType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                inputDataType = dataType;
            }
        });
    }

    public void setShowKeyName(boolean isShow) {
        showKeyname = isShow;
    }

    /**
     * Only a positive step switches the type to auto-increment; 0 or a negative step updates the
     * value but leaves the type unchanged.
     */
    public void setTransmutationValue(final int tv) {
        if (tv > 0) {
            setInputDataType(2);
        }
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                transmutationValue = tv;
                updateView();
            }
        });
    }

    /**
     * The step is compared against the parsed string, and an unparseable string yields 0 (after a
     * toast), which updates the stored step without changing the type.
     */
    public void setfix(final String pr, final String subfix, final String initailTxt, String transmutationVaule) {
        if (changeInt(transmutationVaule) != transmutationValue)
            setTransmutationValue(changeInt(transmutationVaule));
        prefix = pr;
        suffix = subfix;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                setControlViewContent(pr + initailTxt + subfix);
                updateView();
            }
        });
    }

    /**
     * Removes every occurrence of the prefix and suffix, not just the ends: with prefix "A" and
     * suffix "B", "A12A" gives "12".
     */
    public String getInitial() {
        return getControlViewContent().replace(prefix, "").replace(suffix, "");
    }

    /**
     * Spaces are removed before parsing; empty input gives 0 silently. A lone "+" or "-", or a
     * value beyond int range such as "99999999999", passes the pattern but makes parseInt throw,
     * so it shows the toast and returns 0.
     */
    public static int changeInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            if (isInteger(str.replace(" ", ""))) {
                return Integer.parseInt(str.replace(" ", ""));
            } else {
                Toaster.show(MainApplication.reactContext.getString(R.string.not_legal_value));
                return 0;
            }
        } catch (Exception e) {
            Toaster.show(MainApplication.reactContext.getString(R.string.not_legal_value));
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The pattern allows zero digits, so "" and a bare sign also match.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    public void setExcelKey(final String excelKey) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlViewImpact.this.excelKey = excelKey;
                // With key names shown the text reads "key: value"; otherwise it is just the cell
                // value at the stored Excel position.
                setControlViewContent(showKeyname ? excelKey + ": " + templatePage.getExcelContent(excelKey, getExcelPosition()) : templatePage.getExcelContent(excelKey, getExcelPosition()));
                updateView();
            }
        });
    }

    /**
     * The argument is only logged; the cell is read at the stored Excel position.
     */
    public void refreshExcelContent(int postion) {
        Log.e("1234", "刷新数据" + postion);
        setControlViewContent(showKeyname ? excelKey + ": " + templatePage.getExcelContent(excelKey, getExcelPosition()) : templatePage.getExcelContent(excelKey, getExcelPosition()));
    }

    public void resetExcelKey() {
        excelKey = "";
        attributeModuleFragment.refreshAttribute();
    }

    /**
     * Steps other than 0 reuse the format and base from the last call with 0, so each run must
     * begin at 0. Example: text "A007B", prefix "A", suffix "B", step 3, bs 2 gives format
     * "A%03dB", base 7, result "A013B"; the width is a minimum, so 1000 prints as "A1000B".
     */
    public void transmutationContent(int bs) {
        if (bs == 0) {
            initTransmutationContent();
        }
        setControlViewContent(String.format(formatContent, baseLongS + bs * transmutationValue));
        notifySerial();
    }

    /**
     * Returns true if the text contains a digit anywhere.
     */
    public boolean hasTransmutationContent() {
        String content = getControlViewContent();
        for (int i = content.length() - 1; i >= 0; i--) {
            if (Character.isDigit(content.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public void initTransmutationContent() {
        saveContent = getControlViewContent();
        // Empty text is treated as "0", which yields format "%01d" and base 0.
        if (saveContent.equals(""))
            saveContent = "0";
        String content = saveContent.replace(prefix, "").replace(suffix, "");
        getSerialValue(content);
    }

    private void getSerialValue(String content) {
        boolean isNumberic = true;
        try {
            // Long.parseLong decides whether the text left after stripping prefix and suffix is
            // purely numeric.
            Long.valueOf(Long.parseLong(content));
        } catch (Exception e) {
            isNumberic = false;
        }
        if (isNumberic) {
            // "%" in the prefix or suffix is doubled so String.format prints it literally.
            formatContent = prefix.replace("%", "%%") + "%0" + content.length() + "d" + suffix.replace("%", "%%");
            baseLongS = StringUtil.toLong(content);
        } else {
            // Falls back to the full saved text, prefix and suffix included.
            getNumberFromString(saveContent);
        }
    }

    // 取最后一段连续数字作为自增部分
    private void getNumberFromString(String str) {
        // Scans from the end: startIndex is one past the last digit, and endIndex is one past the
        // non-digit before that digit run. For "No.12-x" this gives endIndex 3, startIndex 5,
        // format "No.%02d-x" and base 12; digits at the very start, as in "12ab", leave endIndex
        // at 0.
        if (str.length() == 0)
            return;
        int startIndex = -1;
        int endIndex = -1;
        for (int i = str.length() - 1; i >= 0; i--) {
            if (Character.isDigit(str.charAt(i))) {
                if (startIndex == -1)
                    startIndex = i + 1;
            } else {
                if (startIndex != -1) {
                    endIndex = i + 1;
                    break;
                }
            }
        }
        if (startIndex != -1 && endIndex == -1)
            endIndex = 0;
        int len = startIndex - endIndex;
        try {
            formatContent = saveContent.substring(0, endIndex).replace("%", "%%") + "%0" + len + "d" + saveContent.substring(startIndex).replace("%", "%%");
            baseLongS = StringUtil.toLong(saveContent.substring(endIndex, startIndex));
        } catch (Exception ignored) {
            formatContent = saveContent.replace("%", "%%");
        }
    }

    public void resetContent() {
        setControlViewContent(saveContent);
    }

    abstract String getControlViewContent();

    abstract void setControlViewContent(String value);

    public int getInputDataType() {
        return inputDataType;
    }

    public int getTransmutationValue() {
        // Plain input (type 1) always reports a step of 0, whatever value is stored.
        return inputDataType == 1 ? 0 : transmutationValue;
    }

    public String getExcelKey() {
        return excelKey;
    }
}
