/*
 * Builds a horizontal pair of equal-width "-" and "+" text buttons that step a float text size
 * through `TextSizeUtil`. Each click stores the new value, reports it to `OnAdjustListener`, then
 * writes it with one decimal into an optional external `TextView`. `setValue` sets the value and
 * the display without notifying the listener. `setShowView` must come before `setValue` for the
 * initial value to appear.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.TextSizeUtil;

/**
 * 文字大小调节按钮
 */
public class TextSizeAdjustmentBtn extends LinearLayout {

    //减小文字
    private TextView subBtn = null;
    //增大文字
    private TextView incBtn = null;
    //显示值
    private TextView showView = null;
    //文字大小调节工具
    private TextSizeUtil util = null;
    // 文字大小变化监听
    private OnAdjustListener adjustListener = null;
    //当前文字大小
    private float value;

    public TextSizeAdjustmentBtn(Context context) {
        this(context, null);
    }

    public TextSizeAdjustmentBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeAdjustmentBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        util = new TextSizeUtil();
        // Both symbols share this one text colour.
        int color = Color.parseColor("#599FE0");
        setOrientation(HORIZONTAL);
        subBtn = new TextView(context);
        // A width of 0 with weight 1 on both children splits the row evenly between "-" and "+".
        LayoutParams subBtnLP = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        subBtnLP.weight = 1;
        subBtn.setLayoutParams(subBtnLP);
        subBtn.setBackgroundResource(R.drawable.bg_adjustment_button_left);
        subBtn.setText("-");
        subBtn.setTextColor(color);
        subBtn.setGravity(Gravity.CENTER);
        // `TextView.setTextSize` with a bare number is in sp, so the symbols scale with the user's
        // font setting.
        subBtn.setTextSize(20);
        subBtn.setIncludeFontPadding(false);
        addView(subBtn);
        incBtn = new TextView(context);
        LayoutParams incBtnLP = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        incBtnLP.weight = 1;
        incBtn.setLayoutParams(incBtnLP);
        incBtn.setBackgroundResource(R.drawable.bg_adjustment_button_right);
        incBtn.setText("+");
        incBtn.setTextColor(color);
        incBtn.setGravity(Gravity.CENTER);
        incBtn.setTextSize(20);
        incBtn.setIncludeFontPadding(false);
        addView(incBtn);
        // One shared listener serves both buttons; `onClick` tells them apart by identity.
        subBtn.setOnClickListener(adjustClickListener);
        incBtn.setOnClickListener(adjustClickListener);
    }

    public void setShowView(TextView showView) {
        this.showView = showView;
    }

    public void setAdjustListener(OnAdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    public OnAdjustListener getAdjustListener() {
        return adjustListener;
    }

    public float getValue() {
        return value;
    }

    /**
     * Used to seed or reset the value from outside; unlike a click, it does not call
     * `adjustListener`.
     */
    public void setValue(float value) {
        this.value = value;
        if (showView != null) {
            // `String.format` uses the default locale, so 12.0f shows as "12.0", or "12,0" where a
            // comma is the decimal separator.
            showView.setText(String.format("%.1f", value));
        }
    }

    /**
     * Instance field initializers run before the constructor body that follows `super`, so this
     * listener is already non-null when the constructor attaches it to the buttons.
     */
    private View.OnClickListener adjustClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == subBtn) {
                // The step size and any limits come from `TextSizeUtil`; this class only stores
                // whatever it returns.
                value = util.reduce(value);
            } else if (v == incBtn) {
                value = util.enlarge(value);
            }
            // The listener is called on every click, even when the utility returns the same value,
            // for example at a limit.
            if (adjustListener != null) {
                adjustListener.onValueChanged(value);
            }
            if (showView != null) {
                showView.setText(String.format("%.1f", value));
            }
        }
    };

    /**
     * 文字大小变化监听
     */
    public interface OnAdjustListener {
        void onValueChanged(float value);
    }

}
