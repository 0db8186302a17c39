/*
 * Gives a template element a text content that can come from literal input, from a column of the
 * page's Excel data, or from a serial number that steps per print position. Edits that touch state
 * go through runWithTemplateEdit and usually end with updateView, so the change is wrapped as a
 * template edit and redrawn. Serial output is built in two stages: initTransmutationContent
 * captures the current text and turns it into a format pattern plus a start number, and
 * transmutationContent then formats that start plus position times step. Subclasses supply the
 * actual text through getControlViewContent and setControlViewContent.
 */
package com.lanlatra.xlabel.widget;

import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.Toaster;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.BaseBarcodeView;

import java.util.regex.Pattern;

public abstract class IDTControlView extends BaseControlView {

    /**
     * 1 means plain content and 2 means serial content; setTransmutationValue picks 2 for any
     * positive step and 1 otherwise.
     */
    protected int inputDataType = 1;
    protected int transmutationValue = 1;
    protected String prefix = "";
    protected String suffix = "";
    protected String excelKey = "";
    private boolean showKeyname = false;
    /**
     * Text captured by the last initTransmutationContent; starts as "0", and resetContent restores
     * it after serial output.
     */
    private String saveContent = "0";
    /**
     * String.format pattern with the counter replaced by a zero-padded %0Nd, and literal percent
     * signs doubled so they print as themselves.
     */
    private String formatContent = "";
    private long baseLongS = -1;

    public IDTControlView(TemplatePageView templatePage, float scale) {

        super(templatePage, scale);

    }

    public IDTControlView(TemplatePageView templatePage, float scale, boolean addAttributeView) {

        super(templatePage, scale, addAttributeView);

    }

    public boolean getShowKeyName() {
        return showKeyname;
    }

    public void setInputDataType(final int inputDataType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.inputDataType = inputDataType;
            }
        });
    }

    public void setShowKeyName(boolean show) {
        showKeyname = show;
    }

    /**
     * The type is set before the step, so a step of 0 or below both stores that step and switches
     * back to plain mode, where getTransmutationValue reports 0.
     */
    public void setTransmutationValue(final int transmutationValue) {
        if (transmutationValue > 0) setInputDataType(2);
        else setInputDataType(1);
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.transmutationValue = transmutationValue;
                IDTControlView.this.updateView();
            }
        });
    }

    /**
     * The serial text goes through changeInt, so a non-integer shows a toast and counts as 0. The
     * prefix and suffix are assigned at once, outside the edit task, while the joined content
     * prefix + content + subfix is set inside it.
     */
    public void setfix(final String prefix, final String subfix, final String content, String serial) {
        if (changeInt(serial) != transmutationValue)
            setTransmutationValue(changeInt(serial));
        this.prefix = prefix;
        this.suffix = subfix;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.setControlViewContent(prefix + content + subfix);
                IDTControlView.this.updateView();
            }
        });
    }

    /**
     * Every occurrence of the prefix and suffix is stripped before the numeric test. For example,
     * prefix "No." and content "No.42" give "42"; anything non-numeric gives "0".
     */
    public String getInitial() {
        String content = getControlViewContent();
        content = content.replace(prefix, "");
        content = content.replace(suffix, "");
        if (BaseBarcodeView.isNumeric(content)) {
            return "" + changeInt(content);
        }
        return "0";
    }

    /**
     * Spaces are removed before parsing, so " 1 2 " gives 12. Text that fails the pattern, such as
     * "1a", shows a toast and returns 0. Text that passes the pattern but does not parse, such as
     * a lone "+" or a value beyond the int range like "99999999999", throws inside the try and
     * ends the same way.
     */
    public static int changeInt(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        try {
            if (isInteger(content.replace(" ", ""))) {
                return Integer.parseInt(content.replace(" ", ""));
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

    public static boolean isInteger(String str) {
        // Optional sign followed by zero or more digits, so the empty string and a bare sign also
        // match; parseInt rejects those.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    public void setExcelKey(final String excelKey) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.excelKey = excelKey;
                // The content is the page's Excel value for this key at getExcelPosition(), shown
                // as "key: value" when showKeyname is on.
                IDTControlView.this.setControlViewContent(showKeyname ? excelKey + ": " + IDTControlView.this.templatePage.getExcelContent(excelKey, getExcelPosition()) : IDTControlView.this.templatePage.getExcelContent(excelKey, getExcelPosition()));
                IDTControlView.this.updateView();
            }
        });
    }

    public void refresh() {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.setControlViewContent(showKeyname ? IDTControlView.this.excelKey + ": " + IDTControlView.this.templatePage.getExcelContent(IDTControlView.this.excelKey, getExcelPosition()) : IDTControlView.this.templatePage.getExcelContent(IDTControlView.this.excelKey, getExcelPosition()));
                IDTControlView.this.updateView();
            }
        });
    }

    /**
     * editpos is only logged. Unlike refresh, this recomputes the content without a template edit
     * and without updateView.
     */
    public void refreshExcelContent(int editpos) {
        Log.e("1234", "刷新数据" + editpos);
        IDTControlView.this.setControlViewContent(showKeyname ? excelKey + ": " + templatePage.getExcelContent(excelKey, getExcelPosition()) : templatePage.getExcelContent(excelKey, getExcelPosition()));
    }

    /**
     * 重设excelKey
     */
    public void resetExcelKey() {
        // Only the key is cleared and the attribute panel redrawn; the current content stays as it
        // was.
        this.excelKey = "";
        attributeModuleFragment.refreshAttribute();
    }

    /**
     * Position 0 must come first, because it captures the pattern and start number; before that,
     * formatContent is empty and every result is the empty string. For example, "P-007" with step
     * 2 at position 3 gives 7 + 6 = 13, formatted as "P-013". The width is only a minimum, so 999
     * + 1 with %03d gives "1000".
     */
    public void transmutationContent(int position) {
        if (position == 0) initTransmutationContent();

        setControlViewContent(String.format(formatContent, baseLongS + position * transmutationValue));
        notifySerial();
    }

    /**
     * 内容是否存在可以递增的数字
     */
    public boolean hasTransmutationContent() {
        String content = getControlViewContent();
        for (int i = content.length() - 1; i >= 0; i--) {
            if (Character.isDigit(content.charAt(i)))
                return true;
        }
        return false;
    }


    /**
     * Empty content is treated as "0", so the scan below always has at least one character.
     */
    public void initTransmutationContent() {
        saveContent = getControlViewContent();
        if (saveContent.equals("")) saveContent = "0";
        getSerialValue(saveContent.replace(prefix, "").replace(suffix, ""));
    }

    /**
     * When the stripped text parses as a long, the whole text is the counter and its length
     * becomes the pad width. For example, prefix "P-" and "007" give "P-%03d" with start 7.
     * Otherwise the full saved text is scanned for its last run of digits.
     */
    private void getSerialValue(String content) {
        boolean isNumeric = false;
        try {
            Long.valueOf(Long.parseLong(content));
            isNumeric = true;
        } catch (Exception e) {

        }
        if (isNumeric) {
            this.formatContent = this.prefix.replace("%", "%%") + "%0" + content.length() + "d" + this.suffix.replace("%", "%%");
            this.baseLongS = StringUtil.toLong(content);
        } else {
            getNumberFromString(saveContent);
        }
    }


    /**
     * Scans from the end for the last run of digits, setting end just after it and start at its
     * first digit, or 0 when the run begins the string. For example, "A009B" gives start 1 and end
     * 4, so the pattern is "A%03dB" and the start number is 9. With no digits at all, end stays -1
     * and substring throws; the catch then makes the pattern the literal text, so every position
     * reproduces the saved content unchanged.
     */
    private void getNumberFromString(String string) {
        int length = string.length();
        if (length == 0)
            return;

        int end = -1;
        int start = -1;
        for (int i = length - 1; i >= 0; i--) {
            if (Character.isDigit(string.charAt(i))) {
                if (end == -1)
                    end = i + 1;
            } else if (end != -1) {
                start = i + 1;
                break;
            }
        }

        if (end != -1 && start == -1)
            start = 0;

        int count = end - start;
        try {
            this.formatContent = this.saveContent.substring(0, start).replace("%", "%%") + "%0" + count + "d" + this.saveContent.substring(end).replace("%", "%%");
            this.baseLongS = StringUtil.toLong(this.saveContent.substring(start, end));
        } catch (Exception e) {
            this.formatContent = this.saveContent.replace("%", "%%");
        }

    }

    public void resetContent() {
        setControlViewContent(saveContent);
    }

    public int getInputDataType() {
        return inputDataType;
    }

    public int getTransmutationValue() {
        // Callers get 0 as the step while the element is in plain mode, whatever step is stored.
        if (inputDataType == 1) {
            return 0;
        }
        return transmutationValue;
    }

    public String getExcelKey() {
        return excelKey;
    }

    public abstract String getControlViewContent();

    protected abstract void setControlViewContent(String content);


}
