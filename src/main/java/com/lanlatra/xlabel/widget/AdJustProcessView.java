/*
 * Wraps a TextThumbSeekBar between decrease and increase buttons as one step control whose value
 * is kept in initData. A drag reaches operateLisnnter through onProgressChanged only while a touch
 * is in progress, because isValid is true only between onStartTrackingTouch and
 * onStopTrackingTouch. Button clicks change the value and call onAdd themselves. An optional
 * SeekBarChangeListener turns each progress value into the text drawn on the thumb.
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

public class AdJustProcessView extends LinearLayout {
    @BindView(R.id.seek_bar)
    TextThumbSeekBar progressBar;
    /**
     * Gets each new value from drags and from both buttons; the click handler calls it directly,
     * so it has to be set before a button is pressed.
     */
    public OperateLisnnter  operateLisnnter;
    public SeekBarChangeListener seekbarChangeListener;
    private int initData = 5;
    /**
     * When true, the increase button keeps stepping past the bar's max, so initData can run ahead
     * of the shown progress.
     */
    private boolean iShow=false;

    private boolean isValid =false;

    public AdJustProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(this);
        initParams(context, attrs);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Every progress change, from code or from a drag, updates initData and the thumb
                // text; only the report below depends on isValid. An empty string from the
                // listener leaves the old thumb text.
                initData = progress;
                String str = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    str = seekbarChangeListener.onChange(progress);
                }
                if (!str.isEmpty()) {
                    progressBar.setSeekText(str);
                }
                if (operateLisnnter != null && isValid) {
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
                isValid = false;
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
            // Index 0 is the first attribute of the AdJustProcessView styleable; when it is true
            // the bar draws its text on the thumb.
            boolean enableHint = arr.getBoolean(0, false);
            if (enableHint) {
                progressBar.setShowSeek(true);
            }
            arr.recycle();
        }
    }

    /**
     * Max is applied before progress, so the new progress is clamped to the new max rather than
     * the old one.
     */
    public void setInitData(int currentProcess, int maxProcess) {
        progressBar.setMax(maxProcess);
        progressBar.setProgress(currentProcess);
    }

    public void setInitDataTable(int currentProcess, boolean iShow) {
        this.iShow=iShow;
        progressBar.setProgress(currentProcess);
        initData = currentProcess;
    }

    public void  setMax(int max){
        progressBar.setMax(max);
    }
    public int getInitData() {
        return initData;
    }

    public void setSeekText(String seekString) {
        progressBar.setSeekText(seekString);
    }
    /**
     * Clears isValid first so the progress change this causes updates text and initData without
     * reaching operateLisnnter.
     */
    public void setSeekText(String seekString,int pos) {
        isValid = false;
        progressBar.setSeekText(seekString);
        progressBar.setProgress(pos);
        initData = pos;
    }
    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dec:
                // Decrease stops at 1: from 2 it goes to 1, and from 1 nothing happens. Clearing
                // isValid keeps the progress callback from reporting the same step a second time.
                if (initData > 1) {
                    initData--;
                    isValid = false;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            case R.id.iv_add:
                // With iShow false, increase stops once initData reaches the max; with iShow true
                // it always adds one, so max 10 and initData 10 give 11 while the bar still shows
                // 10.
                if (initData >= progressBar.getMax() && !iShow) {
                } else {
                    initData++;
                    isValid = false;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            default:
                break;
        }
    }

    public interface OperateLisnnter {//调整进度左右箭头的拓展
        void onAdd(int step);
    }

    public interface SeekBarChangeListener { //调整进度的拓展
        String onChange(int turnNum);
    }
}
