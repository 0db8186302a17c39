/*
 * Provides a numeric input row made of a title, an EditText bound through data binding, and add
 * and decrease buttons, all configured from XML attributes in init. One TextWatcher handles every
 * edit: it keeps only allowed characters, normalises the number and writes it back between prefix
 * and suffix. When the value is in range, it reports it to the registered OnInputChangeListener
 * and remembers it in validInput. The buttons step the current text and set it, which runs the
 * same watcher, and losing focus restores the remembered value. The watcher is detached around
 * each programmatic write it must not see, then attached again.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.databinding.ViewAdjustLabelPropertiesBinding;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AdJustNumberInputView extends LinearLayout {
    private ViewAdjustLabelPropertiesBinding viewAdjustLabelPropertiesBinding;
    private String title;
    private boolean editEnabled, titleGone;

    /**
     * inputEditTextSize stays -1 unless the attribute sets it, and only a positive size is
     * applied; max and min limit which values are reported and remembered, not what may be typed.
     */
    private float inputEditTextSize = -1, max = 999, min;
    private String prefix = "", suffix = "";
    private TextWatcher textWatcher;

    /**
     * validCharacters is chosen in init from the an_type flag and is the whitelist the watcher
     * filters against, so in integer mode '.' is dropped entirely.
     */
    public String validCharacters, validCharactersInt = "-0123456789", validCharactersDecimal = "-0123456789.";
    private StringBuilder filteredText = new StringBuilder();
    private DecimalFormat format;
    /**
     * Holds the last value that passed the range check or was set through initData, and is shown
     * again when the field loses focus.
     */
    private String validInput = "0";

    public boolean isIntPutIntegerType;

    public AdJustNumberInputView(Context context) {
        this(context, null);
    }

    public AdJustNumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdJustNumberInputView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);

        // Forcing '.' as the separator keeps the formatter's output inside validCharactersDecimal,
        // so the text written back survives the next filter pass.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        // The pattern keeps at most two decimals and drops trailing zeros, e.g. 2.50 formats as
        // 2.5.
        format = new DecimalFormat("#.##", symbols);
    }

    private void init(Context context, AttributeSet attrs) {
        viewAdjustLabelPropertiesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_adjust_label_properties, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.lanlatra.xlabel.R.styleable.AdJustNumberInputView);
        if (typedArray != null) {
            // The title is hidden by default and shows only when an_title_gone is set to false.
            titleGone = typedArray.getBoolean(R.styleable.AdJustNumberInputView_an_title_gone, true);
            title = typedArray.getString(R.styleable.AdJustNumberInputView_an_title);
            max = typedArray.getFloat(R.styleable.AdJustNumberInputView_an_maxValue, 999);
            min = typedArray.getFloat(R.styleable.AdJustNumberInputView_an_minValue, 0);
            prefix = typedArray.getString(R.styleable.AdJustNumberInputView_an_prefix);
            prefix = prefix == null ? "" : prefix;
            suffix = typedArray.getString(R.styleable.AdJustNumberInputView_an_suffix);
            suffix = suffix == null ? "" : suffix;
            editEnabled = typedArray.getBoolean(R.styleable.AdJustNumberInputView_an_enabled, true);
            isIntPutIntegerType = typedArray.getBoolean(R.styleable.AdJustNumberInputView_an_type, false);
            validCharacters = isIntPutIntegerType ? validCharactersInt : validCharactersDecimal;
            // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX
            // below.
            inputEditTextSize = typedArray.getDimension(R.styleable.AdJustNumberInputView_an_editTextSize, -1);

            viewAdjustLabelPropertiesBinding.ivAdd.setImageDrawable(context.getDrawable(typedArray.getResourceId(R.styleable.AdJustNumberInputView_an_add_src, R.drawable.adjust_add)));
            viewAdjustLabelPropertiesBinding.ivAdd.setRotation(typedArray.getInt(R.styleable.AdJustNumberInputView_an_add_rotation, 0));
            viewAdjustLabelPropertiesBinding.ivDec.setImageDrawable(context.getDrawable(typedArray.getResourceId(R.styleable.AdJustNumberInputView_an_dec_src, R.drawable.adjust_dec)));
            viewAdjustLabelPropertiesBinding.ivDec.setRotation(typedArray.getInt(R.styleable.AdJustNumberInputView_an_dec_rotation, 0));

            typedArray.recycle();
        }
        viewAdjustLabelPropertiesBinding.txtTitle.setVisibility(titleGone ? View.GONE : View.VISIBLE);
        viewAdjustLabelPropertiesBinding.txtTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        viewAdjustLabelPropertiesBinding.edit.setEnabled(editEnabled);
        if (inputEditTextSize > 0) {
            viewAdjustLabelPropertiesBinding.edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputEditTextSize);
        }
        /**
         * 过滤非法字符,有效合法值回调,初始化,无效恢复为上一个有效值
         * -45 合法值 不以.结尾 范围内 回调
         *
         * 无论value无效值,非法字符,都需要将所有的字符更新一遍
         * */
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When nothing is left after removing prefix and suffix, the method returns
                // without rewriting, so the user can clear the field.
                String text = s.toString().replaceAll(suffix, "").replaceAll(prefix, "");

                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // Detached before the setText at the end, otherwise that write would re-enter this
                // method.
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
                filteredText.setLength(0);

                // Only whitelisted characters survive, e.g. 'a1b2' becomes '12', and in integer
                // mode '1.5' becomes '15'.
                for (char c : text.toCharArray()) {
                    if (validCharacters.contains(String.valueOf(c))) {
                        filteredText.append(c);
                    }
                }

                String value = filteredText.toString();

                try {

                    // A trailing '.' is sent to the catch so the filtered text is written back
                    // unchanged, letting the user type '1.' on the way to '1.5'; other unparsable
                    // text such as a lone '-' takes the same path.
                    if (value.toLowerCase().endsWith(".")) {
                        throw new Exception("小数点结尾,无效输入");
                    }

                    float num = Float.parseFloat(value);
                    // Integer mode casts and so truncates, while decimal mode rounds to two
                    // decimals, e.g. '1.234' becomes '1.23'.
                    value = isIntPutIntegerType ? String.valueOf((int) num) : format.format(num);

                    // Reporting and remembering happen only when a listener is registered and min
                    // <= num <= max; an out-of-range number is still written back, but validInput
                    // keeps its old value.
                    if (onInputChangeListener != null && num <= max && num >= min) {
                        XLabelLogUtil.d("输入有效 -> " + value);
                        validInput = value;
                        onInputChangeListener.onChange(value);
                    } else {
                        XLabelLogUtil.d("输入无效 超出范围 -> " + value);
                    }

                    // A trailing zero within the first two decimals is written back as typed, so
                    // values such as "1.05" can be entered.
                    String typed = filteredText.toString();
                    // E.g. typed '1.0' formats to '1', but '.' is at index 1 >= 3 - 2, so '1.0' is
                    // kept; '1.50' has '.' at 1 < 4, so it becomes '1.5'; '10' has index -1 and
                    // keeps its formatted form.
                    if (!isIntPutIntegerType && typed.endsWith("0") && typed.indexOf('.') >= typed.length() - 2) {
                        value = typed;
                    }
                } catch (Exception e) {
                    //输入无效
                    XLabelLogUtil.d("输入无效 -> " + value);
                }

                // Runs for valid and invalid input alike, so filtered characters always leave the
                // field; the cursor is placed after the value and before the suffix.
                viewAdjustLabelPropertiesBinding.edit.setText(prefix + value + suffix);
                viewAdjustLabelPropertiesBinding.edit.setSelection((prefix + value).length());

                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);

            }
        };

        viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);

        viewAdjustLabelPropertiesBinding.ivAdd.setOnClickListener(v -> {
            addOrDecData(true);
        });

        viewAdjustLabelPropertiesBinding.ivDec.setOnClickListener(v -> {
            addOrDecData(false);
        });

        // On blur the remembered value is restored with the watcher detached, so no callback fires
        // and no prefix or suffix is added.
        viewAdjustLabelPropertiesBinding.edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
                viewAdjustLabelPropertiesBinding.edit.setText(validInput);
                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
            }
        });

    }


    /**
     * Parses the field, steps it by 1 in integer mode or by 0.1 otherwise, clamps it to [min, max]
     * and sets it, after which the watcher reformats and reports it. Text that does not parse,
     * such as an empty field, throws and is only printed, leaving the field unchanged.
     */
    private void addOrDecData(boolean isAdd) {
        try {
            String text = viewAdjustLabelPropertiesBinding.edit.getText().toString().replaceAll(prefix, "").replaceAll(suffix, "");

            if (isIntPutIntegerType) {
                int num = isAdd ? (Integer.valueOf(text) + 1) : (Integer.valueOf(text) - 1);
                // E.g. with max 999 and text '999', 1000 is clamped back to 999.
                num = num > max ? (int) max : num;
                num = num < min ? (int) min : num;

                viewAdjustLabelPropertiesBinding.edit.setText(String.valueOf(num));
            } else {
                float num = isAdd ? (Float.valueOf(text) + 0.1f) : (Float.valueOf(text) - 0.1f);
                num = Math.min(num, max);
                num = Math.max(num, min);

                viewAdjustLabelPropertiesBinding.edit.setText(String.valueOf(num));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setText runs the watcher first, which may already report and store the value if a listener
     * is registered; the assignment afterwards makes this text the restore value whether or not it
     * is in range.
     */
    public void initData(String validInput) {
        viewAdjustLabelPropertiesBinding.edit.setText(validInput);
        this.validInput = validInput;
    }

    OnInputChangeListener onInputChangeListener;

    /**
     * Removing before adding keeps the watcher attached only once, even if this is called
     * repeatedly.
     */
    public void registerListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;

        if (textWatcher != null) {
            viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
            viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
        }

    }

    public void removeListener() {
        this.onInputChangeListener = null;
    }

    public void cleanFocus() {
        viewAdjustLabelPropertiesBinding.edit.clearFocus();
    }

    public interface OnInputChangeListener {
        void onChange(String content);
    }
}
