/*
 * A plus/minus counter widget built from an inflated layout that holds a title, an edit field and
 * two buttons. It is configured from AdJustView styleable attributes: title, multiplier, whether
 * values below zero are allowed, field enabled flag, upper bound and a hide-title flag. initData
 * is the current count. Each button press changes it by one, writes it to the field and reports
 * onAdd(count * times, count) to operateLisnnter. Once setInitData or setShapeInitData runs while
 * disable is true, a text watcher does the reporting, and hasWatcher keeps the buttons from also
 * reporting.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class AdJustView extends LinearLayout {

    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * 初始数据
     */
    public int initData = 0;

    /**
     * Multiplier applied to the count in every onAdd call; it comes from attribute index 4 and
     * defaults to 1.
     */
    public float times = 0;
    public boolean canLessZero = false;

    /**
     * Passed straight to setEnabled, so true makes the field editable; it also decides whether the
     * setters attach the watcher.
     */
    private boolean disable = false;
    private boolean isValid = true;
    /**
     * Becomes true once the watcher is attached; from then on the button path leaves reporting to
     * the watcher.
     */
    private boolean hasWatcher = false;
    public int max = 999;//上限

    /**
     * Set by setShapeInitData and never reset, so the minus button stops at 1 from then on.
     */
    private boolean shape = false;
    public OperateLisnnter operateLisnnter;

    public AdJustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
        ButterKnife.bind(v);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
        txtTitle.setText(typedArray.getString(5));
        times = typedArray.getFloat(4, 1);
        canLessZero = typedArray.getBoolean(0, false);
        // Shows the starting count of 0, since initData still has its field default at this point.
        txtTimes.setText(initData + "");
        disable = typedArray.getBoolean(1, false);
        max = typedArray.getInt(2, 999);
        txtTimes.setEnabled(disable);
        if (typedArray.getBoolean(6, false)) {
            txtTitle.setVisibility(GONE);
        }
        typedArray.recycle();
    }

    /**
     * On the first call the text is set before the watcher is attached, so the value is not
     * reported; removing before adding keeps repeated calls from attaching the same watcher twice.
     */
    public void setInitData(int initData) {
        this.initData = initData;
        isValid = false;
        txtTimes.setText(initData + "");
        if (disable) {
            hasWatcher = true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 专为图形设计
     */
    public void setShapeInitData(int initData) {
        this.initData = initData;
        shape = true;
        isValid = false;
        txtTimes.setText(initData + "");
        if (disable) {
            hasWatcher = true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text and a lone 0 are ignored, so clearing the field or stepping down to 0
            // produces no callback and leaves initData unchanged.
            if (TextUtils.isEmpty(s.toString())
                    || s.toString().equals("0")) {
                return;
            }
            // The typed number becomes the count. Example: times 3 and typed 4 give onAdd(12, 4).
            try {
                initData = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                return;
            }
            // The setText with max fires this watcher again, and that second pass reports max.
            // Example: max 999 and typed 1200 give text 999, then onAdd(999 * times, 999).
            if (initData > max) {
                txtTimes.setText(max + "");
                return;
            }
            if (operateLisnnter != null) {
                operateLisnnter.onAdd(initData * times, Integer.parseInt(s.toString()));
            }
        }
    };

    public interface OperateLisnnter {
        void onAdd(float cnums, int counts);
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dec:
                // Without canLessZero the count stops at 0; with it the count can go below zero
                // with no lower limit.
                if (initData > 0 || canLessZero) {
                    this.initData--;
                    txtTimes.setText(this.initData + "");
                    // Skipped once the watcher is attached, because the setText above triggers it
                    // and it reports any value other than 0.
                    if (operateLisnnter != null && !hasWatcher && !(shape && initData == 0)) {
                        operateLisnnter.onAdd(initData * times, initData);
                    }
                }
                // In shape mode the value never rests at 0 and is pushed back to 1. The listener
                // is not told about the 0.
                if (this.initData == 0 && shape) {
                    this.initData = 1;
                    txtTimes.setText(this.initData + "");
                }
                break;
            case R.id.iv_add:
                // At max, pressing plus changes nothing and reports nothing.
                if (this.initData >= max) {
                    return;
                }
                this.initData++;
                txtTimes.setText(this.initData + "");
                if (operateLisnnter != null && !hasWatcher) {
                    operateLisnnter.onAdd(initData * times, initData);
                }
                break;

        }

    }
}
