/*
 * A horizontal pair of "-" and "+" text buttons that step a float value by a fixed interval. Each
 * click clamps the value to the minimum/maximum range and reports it to an optional listener. The
 * value lives only in this view; nothing here displays it.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;

public class AdjustmentBtn extends LinearLayout {

    private TextView subBtn = null;
    private TextView incBtn = null;

    /**
     * setValue stores any number without clamping; only the next click clamps it.
     */
    private float value      = 0.0f;
    private float interval = 1.0f;
    private float minValue   = 0.0f;
    private float maxValue   = Float.MAX_VALUE;

    private OnAdjustListener adjustListener = null;

    /**
     * Each click changes the value by exactly one interval and clamps it, then always notifies,
     * even when the value was already at a bound. Example: value 0.5, interval 1, min 0 gives
     * -0.5, which is clamped to 0.
     */
    private OnClickListener adjustClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == subBtn) {
                value -= interval;
                if (value < minValue) value = minValue;
            } else if (view == incBtn) {
                value += interval;
                if (value > maxValue) value = maxValue;
            }

            if (adjustListener != null) {
                adjustListener.onValueChanged(value);
            }
            LogUtil.e("t",value+"");
        }
    };

    public AdjustmentBtn(Context context) {
        this(context, null);
    }

    public AdjustmentBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustmentBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int colorAccent = Color.parseColor("#006DB9");
        setOrientation(HORIZONTAL);

        subBtn = new TextView(context);
        // A width of 0 with weight 1 on both buttons splits the row width equally between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        subBtn.setLayoutParams(params);
        subBtn.setBackgroundResource(R.drawable.bg_adjustment_button_left);
        subBtn.setText("-");
        subBtn.setTextColor(colorAccent);
        subBtn.setGravity(Gravity.CENTER);
        subBtn.setTextSize(20);
        subBtn.setIncludeFontPadding(false);
        addView(subBtn);

        incBtn = new TextView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params2.weight = 1.0f;
        incBtn.setLayoutParams(params2);
        incBtn.setBackgroundResource(R.drawable.bg_adjustment_button_right);
        incBtn.setText("+");
        incBtn.setTextColor(colorAccent);
        incBtn.setGravity(Gravity.CENTER);
        incBtn.setTextSize(20);
        incBtn.setIncludeFontPadding(false);
        addView(incBtn);

        subBtn.setOnClickListener(adjustClickListener);
        incBtn.setOnClickListener(adjustClickListener);
    }


    public void setAdjustListener(OnAdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    /**
     * Setting new bounds does not re-clamp the current value; the clamp applies from the next
     * click on.
     */
    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public OnAdjustListener getAdjustListener() {
        return adjustListener;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public interface OnAdjustListener {
        void onValueChanged(float nowValue);
    }

}
