/*
 * Step control like AdJustProcessView, but its buttons move by 10 and the value starts at 50.
 * onProgressChanged stores every value in initData. It updates the thumb text and notifies
 * operateLisnnter only once a touch start has set isValid, and nothing in this class clears
 * isValid again. Button clicks report their new value to operateLisnnter themselves.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class AdJustProcessViewMM extends LinearLayout {
    @BindView(R.id.seek_bar)
    TextThumbSeekBar progressBar;
    /**
     * Gets new values from drags and from both buttons; the click handler calls it directly, so it
     * has to be set before a button is pressed.
     */
    public OperateLisnnter  operateLisnnter;
    public SeekBarChangeListener seekbarChangeListener;
    /**
     * Value used before setInitDataTable or a drag replaces it; the buttons count from here in
     * steps of ten.
     */
    private int initData = 50;
    /**
     * When true, the increase button can take initData past the bar's max.
     */
    private boolean iShow=false;

    private boolean isValid =false;

    private boolean notify = true;

    public AdJustProcessViewMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(this);
        initParams(context, attrs);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initData = progress;
                // Before any touch has started, progress changes only update initData, so values
                // set from code show no new thumb text and reach no listener.
                if (!isValid) {
                    return;
                }
                isValid = true;
                String str = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    str = seekbarChangeListener.onChange(progress);
                }
                // An empty string from the listener keeps the old thumb text.
                if (!str.isEmpty()) {
                    progressBar.setSeekText(str);
                }
                if (operateLisnnter != null) {
                    operateLisnnter.onAdd(initData);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isValid = true;
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            }
        });
    }

    /**
     * 设置提示语
     *
     * @param context
     * @param attrs
     */
    private void initParams(Context context, AttributeSet attrs) {

        TypedArray arr = context
                .obtainStyledAttributes(attrs, R.styleable.AdJustProcessView);
        if (arr != null) {
            boolean enableHint = arr.getBoolean(0, false);
            if (enableHint) {
                progressBar.setShowSeek(true);
            }
            arr.recycle();
        }
    }

    /**
     * Max is applied first, so the new progress is clamped to the new max.
     */
    public void setInitData(int currentProcess, int maxProcess) {
        progressBar.setMax(maxProcess);
        progressBar.setProgress(currentProcess);
    }

    /**
     * Writes the value straight into initData, so button steps count from it even when the bar
     * clamps what it shows.
     */
    public void setInitDataTable(int currentProcess, boolean iShow) {
        this.iShow=iShow;
        notify = false;
        progressBar.setProgress(currentProcess);
        initData = currentProcess;
    }

    public void  setMax(int max){
        notify = false;
        progressBar.setMax(max);
    }
    public int getInitData() {
        return initData;
    }

    public void setSeekText(String seekString) {
        progressBar.setSeekText(seekString);
    }
    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dec:
                // Buttons move by 10, and decrement never takes the value below 1. The bar clamps
                // the shown progress to its range, while initData keeps the unclamped value.
                if (initData > 10) {
                    initData-=10;

                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            case R.id.iv_add:
                // With iShow false, increase stops once initData reaches the max. Otherwise it
                // adds 10 and can overshoot, so max 100 and initData 95 give 105.
                if (initData >= progressBar.getMax() && !iShow) {
                } else {
                    initData+=10;

                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            default:
                break;
        }
    }

   /**
    * Converts pixels to dp using the given view's density and rounds to nearest: 30 px at density
    * 2.0 gives 15.
    */
   public int px2dip(AdJustProcessViewMM context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public interface OperateLisnnter {//调整进度左右箭头的拓展
        void onAdd(int step);
    }

    public interface SeekBarChangeListener { //调整进度的拓展
        String onChange(int turnNum);
    }
}
