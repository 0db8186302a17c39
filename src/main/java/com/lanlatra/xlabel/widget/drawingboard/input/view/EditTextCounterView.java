/*
 * A compound LinearLayout that pairs a numeric edit field with add and decrement buttons and an
 * optional tip icon, all inflated from one data-binding layout. The constructor reads styled
 * attributes for the range, prefix, suffix, integer or decimal mode, text size and button icons,
 * then builds the decimal formatter. Each edit goes through the TextWatcher. It filters the text
 * to the allowed characters, parses and reformats it, and writes it back wrapped in prefix and
 * suffix. Values inside [min, max] are stored in validInput and sent to the single registered
 * listener. Button presses change the text, so they also pass through the watcher, and losing
 * focus resets the field to validInput.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.databinding.ViewFunctionEditTextCounterBinding;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字模式输入框
 * 可控制是否为 整数/带小数,默认为带小数
 * 可通过registerListener() 注册监听器, 通过removeListener()注销监听器
 * 提供了文本回调监听器 OnInputChangeListener, 与 tip直接回调事件
 */
public class EditTextCounterView extends LinearLayout {
    private ViewFunctionEditTextCounterBinding viewFunctionEditTextCounterBinding;
    OnInputChangeListener onInputChangeListener;
    /**
     * -1 means no size came from the attributes, so the edit field keeps its layout text size.
     */
    private float inputEditTextSize = -1;
    private float max = Integer.MAX_VALUE;
    private float min;
    private String prefix = "";
    private String suffix = "";
    private boolean editEnabled;
    public boolean isIntPutIntegerType;
    public String validCharactersInt = "-0123456789";
    public String validCharactersDecimal = "-0123456789.";
    public String validCharacters;
    private StringBuilder filteredText = new StringBuilder();

    private DecimalFormat format;

    private TextWatcher textWatcher;
    /**
     * Last value that passed the range check, or the value given to initData; it is shown again
     * when the field loses focus.
     */
    private String validInput = "0";

    public EditTextCounterView(Context context) {
        this(context, null);
    }

    public EditTextCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

        // 限制小数保留位数
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        // "#.##" keeps at most two decimals and drops trailing zeros, so 3.14159 becomes "3.14"
        // and 1.50 becomes "1.5". The separator is fixed to '.', which Float.parseFloat can read
        // back.
        format = new DecimalFormat("#.##", symbols);
    }

    private void init(Context context, AttributeSet attrs) {
        viewFunctionEditTextCounterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_function_edit_text_counter, this, true);

        // Attributes are read by their index in the AdJustNumberInputView styleable array, so
        // these indexes must follow its attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustNumberInputView);
        if (typedArray != null) {
            max = typedArray.getFloat(3, Integer.MAX_VALUE);
            min = typedArray.getFloat(4, 0F);
            prefix = typedArray.getString(5);
            prefix = prefix == null ? "" : prefix;
            suffix = typedArray.getString(10);
            suffix = suffix == null ? "" : suffix;
            editEnabled = typedArray.getBoolean(0, true);
            isIntPutIntegerType = typedArray.getBoolean(2, false);
            validCharacters = isIntPutIntegerType ? validCharactersInt : validCharactersDecimal;
            inputEditTextSize = typedArray.getDimension(1, -1);

            viewFunctionEditTextCounterBinding.ivAdd.setImageDrawable(context.getDrawable(typedArray.getResourceId(6, R.drawable.adjust_add)));
            viewFunctionEditTextCounterBinding.ivAdd.setRotation(typedArray.getInt(7, 0));

            viewFunctionEditTextCounterBinding.ivDec.setImageDrawable(context.getDrawable(typedArray.getResourceId(8, R.drawable.adjust_dec)));
            viewFunctionEditTextCounterBinding.ivDec.setRotation(typedArray.getInt(9, 0));

            typedArray.recycle();
        }

        viewFunctionEditTextCounterBinding.edit.setEnabled(editEnabled);
        if (inputEditTextSize > 0) {
            viewFunctionEditTextCounterBinding.edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputEditTextSize);
        }

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns before the watcher is detached. Nothing is reported and
                // validInput stays as it was.
                String inputInfo = s.toString().replaceAll(suffix, "").replaceAll(prefix, "");
                if (TextUtils.isEmpty(inputInfo)) {
                    return;
                }
                // Detached so the setText below does not run this method again; it is re-attached
                // at the end of every path after this point.
                viewFunctionEditTextCounterBinding.edit.removeTextChangedListener(textWatcher);
                filteredText.setLength(0);
                char[] chars = inputInfo.toCharArray();
                // Only characters in validCharacters survive, so "1a2" becomes "12". '-' passes
                // wherever it appears, and "1-2" then fails to parse.
                for (char c : chars) {
                    if (validCharacters.contains(String.valueOf(c))) {
                        filteredText.append(c);
                    }
                }
                String filterText = filteredText.toString();

                try {
                    // A trailing dot such as "3." is thrown to the catch. The filtered text is
                    // written back as typed, so the user can go on to type the decimals.
                    if (filterText.toLowerCase().endsWith(".")) {
                        throw new Exception("小数点结尾,无效输入");
                    }

                    // Text that cannot be parsed, such as "-" or "1.2.3", throws here. It is also
                    // written back unchanged, and no listener is called.
                    float resultNum = Float.parseFloat(filterText);

                    // The cast truncates toward zero. In integer mode the dot is already filtered
                    // out.
                    if (isIntPutIntegerType) {
                        filterText = String.valueOf((int) (resultNum));
                    } else {
                        filterText = format.format(resultNum);
                    }

                    //max 2147483647
                    if (resultNum <= max && resultNum >= min) {
                        XLabelLogUtil.d("输入有效 -> " + filterText);
                        validInput = filterText;
                        if (onInputChangeListener != null) {
                            onInputChangeListener.onChange(validInput);
                        }
                    }

                    // A trailing zero within the first two decimals is written back as typed, so
                    // values such as "1.05" can be entered.
                    String typed = filteredText.toString();
                    // Example: typed "1.0" has its dot at index 1 >= 3-2 and is kept, while "1.50"
                    // has 1 < 2 and is shown as "1.5".
                    if (!isIntPutIntegerType && typed.endsWith("0") && typed.indexOf('.') >= typed.length() - 2) {
                        filterText = typed;
                    }
                } catch (Exception e) {
                    XLabelLogUtil.d("输入无效 -> " + filterText);
                }

                viewFunctionEditTextCounterBinding.edit.setText(prefix + filterText + suffix);
                // The cursor goes just before the suffix.
                viewFunctionEditTextCounterBinding.edit.setSelection((prefix + filterText).length());
                viewFunctionEditTextCounterBinding.edit.addTextChangedListener(textWatcher);
            }
        };
        viewFunctionEditTextCounterBinding.edit.addTextChangedListener(textWatcher);

        viewFunctionEditTextCounterBinding.ivAdd.setOnClickListener(v -> {
            addOrDecData(true);
        });

        viewFunctionEditTextCounterBinding.ivDec.setOnClickListener(v -> {
            addOrDecData(false);
        });

        // On blur the field shows the bare validInput without prefix or suffix. The watcher is
        // detached so this text is neither reformatted nor reported.
        viewFunctionEditTextCounterBinding.edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                viewFunctionEditTextCounterBinding.edit.removeTextChangedListener(textWatcher);
                viewFunctionEditTextCounterBinding.edit.setText(validInput);
                viewFunctionEditTextCounterBinding.edit.addTextChangedListener(textWatcher);
            }
        });

    }

    /**
     * Steps the shown number by 1 in integer mode or 0.1 in decimal mode and clamps it to [min,
     * max]. Unparsable or empty text throws and is only logged.
     */
    private void addOrDecData(boolean isAdd) {
        try {
            String result = viewFunctionEditTextCounterBinding.edit.getText().toString();
            result = result.replaceAll(prefix, "");
            result = result.replaceAll(suffix, "");

            if (isIntPutIntegerType) {
                int add = isAdd ? Integer.valueOf(result) + 1 : Integer.valueOf(result) - 1;
                add = add > max ? (int) max : add;
                add = add < min ? (int) min : add;
                viewFunctionEditTextCounterBinding.edit.setText(String.valueOf(add));
            } else {
                float add = isAdd ? Float.valueOf(result) + 0.1F :  Float.valueOf(result) - 0.1F;
                // 不超过最大值
                add = Math.min(add, max);
                //  不低于最小值
                add = Math.max(add, min);
                // Float steps can print values like "0.70000005". The watcher triggered by this
                // setText formats them to two decimals, adds prefix and suffix, and notifies the
                // listener.
                viewFunctionEditTextCounterBinding.edit.setText(String.valueOf(add));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the tip icon. The listener is read at click time, so a listener registered later still
     * gets onTip.
     */
    public void setTipClickListener() {
        viewFunctionEditTextCounterBinding.ivTip.setVisibility(VISIBLE);
        viewFunctionEditTextCounterBinding.ivTip.setOnClickListener(v -> {
            if (onInputChangeListener != null) {
                onInputChangeListener.onTip();
            }
        });
    }

    /**
     * The setText runs through the watcher, which may call onChange. After that, validInput is set
     * to the raw input even if it is outside the range.
     */
    public void initData(String input) {
        viewFunctionEditTextCounterBinding.edit.setText(input);
        validInput = input;
    }

    /**
     * Only one listener is held, and a new one replaces the old. The watcher is removed before it
     * is re-added, which keeps it attached once.
     */
    public void registerListener(OnInputChangeListener listener) {
        this.onInputChangeListener = listener;
        if (textWatcher != null) {
            viewFunctionEditTextCounterBinding.edit.removeTextChangedListener(textWatcher);
            viewFunctionEditTextCounterBinding.edit.addTextChangedListener(textWatcher);
        }
    }

    public void removeListener() {
        this.onInputChangeListener = null;
    }

    public interface OnInputChangeListener {
        void onChange(String value);

        /**
         * A no-op default, so callers only have to implement onChange.
         */
        default void onTip() {

        }
    }
}
