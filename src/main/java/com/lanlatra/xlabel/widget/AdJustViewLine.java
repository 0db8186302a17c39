/*
 * A counter widget like AdJustView in which the edit field is the source of truth. Each button
 * press first parses the field into initData and steps it by one. It then rewrites the field with
 * the watcher detached, so only the button reports. The watcher is attached by setInitData when
 * disable is true and does its work in onTextChanged: it parses the typed number, limits it to
 * max, reports onAdd(count * times, count) and moves the cursor to the end. A focus listener keeps
 * isValid equal to whether the field has focus.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class AdJustViewLine extends LinearLayout {

    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * 初始数据
     */
    public int initData = 0;

    public float times = 0;
    public boolean canLessZero = false;

    private boolean disable = false;
    private boolean isValid = false;
    private boolean hasWatcher = false;
    public int max = 999;//上限
    public OperateLisnnter operateLisnnter;

    public AdJustViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
        ButterKnife.bind(v);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
        txtTitle.setText(typedArray.getString(5));
        times = typedArray.getFloat(4, 1);
        canLessZero = typedArray.getBoolean(0, false);
        txtTimes.setText(initData + "");
        disable = typedArray.getBoolean(1, false);
        max = typedArray.getInt(2, 999);
        txtTimes.setEnabled(disable);
        if (typedArray.getBoolean(6, false)) {
            txtTitle.setVisibility(GONE);
        }
        typedArray.recycle();
        // Putting the cursor at the end on focus means typing continues after the digits already
        // shown.
        txtTimes.setOnFocusChangeListener((v1, hasFocus) -> {//监听焦点
            isValid = hasFocus;
            if (hasFocus) {
                if (!TextUtils.isEmpty(txtTimes.getText().toString())) {
                    txtTimes.setSelection(txtTimes.getText().toString().length());
                }
            }
        });
    }
    /**
     * On the first call the text is set before the watcher is attached, so this value is not
     * reported.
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



    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text and 0 return before the watcher is detached, so it stays attached on
            // these paths.
            if (TextUtils.isEmpty(s.toString())
                    || s.toString().equals("0")) {
                return;
            }
            // Detached so the setText from the max check does not re-enter this method; the catch
            // below lets execution reach the re-attach even when parsing fails.
            txtTimes.removeTextChangedListener(textWatcher);
            try {
                initData = Integer.parseInt(s.toString());
                // The clamp runs whether or not a listener is set. Example: max 999 and typed 1500
                // give the text 999 and onAdd(999 * times, 999).
                if (initData > max) {
                    txtTimes.setText(max + "");
                    initData = max;
                }
                if (operateLisnnter != null) {
                    Log.e("gogoooo", (initData * times)+
                            "onadd1-------" + Integer.parseInt(s.toString()));
                    operateLisnnter.onAdd(initData * times, initData);
                }
                // Moves the cursor to the end of the field, which after limiting is the end of
                // max.
                if (!TextUtils.isEmpty(s.toString()))
                    txtTimes.setSelection(txtTimes.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtTimes.addTextChangedListener(textWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public interface OperateLisnnter {
        void onAdd(float cnums, int counts);
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        // Reading the field first picks up values the watcher skipped, such as a typed 0; empty or
        // unparsable text makes the press do nothing.
        String s = txtTimes.getText().toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            initData = Integer.parseInt(s);
        }catch (Exception e){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_dec:
                // Example: field 0 without canLessZero gives no change and no callback.
                if (initData > 0 || canLessZero) {
                    this.initData--;
                    // Detached around setText so the step is reported once, by the call below, and
                    // not also by the watcher.
                    txtTimes.removeTextChangedListener(textWatcher);
                    txtTimes.setText(this.initData +  "");
                    txtTimes.addTextChangedListener(textWatcher);
                    if (operateLisnnter != null) {
                        Log.e("gogoooo", (initData * times)  + "onadd2-------"+ this.initData);
                        // times holds the attribute value; typing changes only the count.
                        operateLisnnter.onAdd(initData * times, this.initData );
                    }
                }
                break;
            case R.id.iv_add:
                // initData is incremented before the check, so at max it is left one above max
                // while the field still shows max. The next press re-reads the field. Example: max
                // 999 and field 999 give initData 1000 and a return.
                if (++this.initData > max) {
                    return;
                }
                txtTimes.removeTextChangedListener(textWatcher);
                txtTimes.setText(this.initData + "");
                txtTimes.addTextChangedListener(textWatcher);
                if (operateLisnnter != null) {
                    Log.e("gogoooo",  (initData * times)  + "onadd3-------"+this.initData);
                    operateLisnnter.onAdd(initData * times, this.initData);
                }
                break;

        }

    }
}
