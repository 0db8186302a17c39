package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Minus and plus image buttons that step a number shown in an attached TextView. The text itself
 * holds the value: each click parses it through getValue, changes it by one interval, clamps it,
 * writes it back with two decimals and notifies an optional listener. Button backgrounds turn grey
 * at a bound and revert otherwise. setColor(false) turns off all clicks, and no shown method turns
 * them back on.
 */
public class AdjustmentV2Btn extends LinearLayout {

    private ImageView subBtn = null;
    private ImageView incBtn = null;
    private TextView content = null;
    private float interval = 1.0f;
    private float defaultValue = 0.0f;
    private float minValue   = 0.0f;
    private float maxValue   = Float.MAX_VALUE;
    private boolean isClick= true;

    private OnAdjustListener adjustListener = null;
    private DecimalFormat format ;

    /**
     * Without an attached content view, getValue gives 0, so each click starts from 0 and only the
     * listener sees the result.
     */
    private OnClickListener adjustClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!isClick){
                return;
            }
            float value = getValue();
            if (view == subBtn) {
                value -= interval;
                // Example with min 0 and interval 1: text "0.50" becomes -0.5, which is clamped to
                // 0 and greys the minus button; text "1.00" becomes 0, which also greys it.
                if (value < minValue) {value = minValue;subBtn.setBackgroundResource(R.drawable.dec_press_gary);}
                else if(value == 0){
                    subBtn.setBackgroundResource(R.drawable.dec_press_gary);
                }else if(value == 1 && minValue ==1){
                    subBtn.setBackgroundResource(R.drawable.dec_press_gary);
                }
                else if(value <= minValue){
                    subBtn.setBackgroundResource(R.drawable.dec_press_gary);
                }else{
                    subBtn.setBackgroundResource(R.drawable.bg_dec);
                }
                incBtn.setBackgroundResource(R.drawable.bg_add);
            } else if (view == incBtn) {
                value += interval;
                // At or past maxValue the value is clamped and the plus button greyed; any plus
                // click restores the minus button's normal background.
                if (value >= maxValue) {
                    value = maxValue;
                    if(value == maxValue){
                        incBtn.setBackgroundResource(R.drawable.add_press_gary);
                    }else{
                        incBtn.setBackgroundResource(R.drawable.bg_add);
                    }
                }
                else{
                    incBtn.setBackgroundResource(R.drawable.bg_add);
                }
                subBtn.setBackgroundResource(R.drawable.bg_dec);
            }
            if(content!=null){
                content.setText(format.format(value));
            }
            if (adjustListener != null) {
                adjustListener.onValueChanged(value);
            }
            LogUtil.e("t",value+"");
        }
    };

    public AdjustmentV2Btn(Context context) {
        this(context, null);
    }

    public AdjustmentV2Btn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustmentV2Btn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.CHINA);
        // 设置小数点
        dfs.setDecimalSeparator('.');
        // The symbols are built for Locale.CHINA but the separator is forced to '.', so 2.5 is
        // written as "2.50".
        format = new DecimalFormat("0.00",dfs);
        //接收属性
        TypedArray attrsRet = context.obtainStyledAttributes(attrs, R.styleable.AdjustmentV2Btn);
        if (attrsRet != null) {
            defaultValue = attrsRet.getFloat(0, 0.0f);
            attrsRet.recycle();
        }
        int colorAccent = Color.parseColor("#006DB9");
        setOrientation(HORIZONTAL);
        subBtn = new ImageView(context);
        // Sizes and the 30 px margin are raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(66, 66);
        subBtn.setLayoutParams(params);
        subBtn.setBackgroundResource(R.drawable.bg_dec);
        addView(subBtn);
        Log.e("test", "开始初始化");
        incBtn = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(66, 66);
        params2.leftMargin = 30;
        incBtn.setLayoutParams(params2);
        incBtn.setBackgroundResource(R.drawable.bg_add);
        addView(incBtn);
        subBtn.setOnClickListener(adjustClickListener);
        incBtn.setOnClickListener(adjustClickListener);
    }

    public void setContentView(TextView content) {
        this.content = content;
    }

    /**
     * true greys only the minus button and leaves clicks on; false also greys plus and blocks
     * clicks.
     */
    public void setColor(boolean isInit) {
        subBtn.setBackgroundResource(R.drawable.dec_press_gary);
        if(!isInit){
            isClick = false;
            incBtn.setBackgroundResource(R.drawable.add_press_gary);
        }
    }

    public void setAdjustListener(OnAdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public OnAdjustListener getAdjustListener() {
        return adjustListener;
    }

    /**
     * Empty text gives defaultValue; text outside the pattern, such as "abc", gives 0; text
     * inside the pattern that fails parsing, such as "1.2.3", gives defaultValue.
     */
    public float getValue() {
        if(content == null){
            return 0.0f;
        }
        String str = content.getText().toString();
        if(str==null || str.length()==0){
            return defaultValue;
        }
        try{
            // ^-?[0-9.]*$
            if(str.matches("^-?[0-9.]*$")){
                return Float.valueOf(str);
            }
        }catch(Exception e){
            return defaultValue;
        }
        return 0.0f;
    }

    /**
     * Without a content view the value is not kept anywhere; it is not clamped either.
     */
    public void setValue(float value) {
        if(content!=null){
            content.setText(format.format(value));
        }
    }

    public interface OnAdjustListener {
        void onValueChanged(float nowValue);
    }

}
