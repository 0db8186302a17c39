/*
 * Step control like AdJustProcessView whose listener is also told how the value changed: 0 for a
 * drag, and 1 or -1 for the buttons. The seek bar listener is installed only by setInitData, so
 * earlier progress changes update neither initData nor the thumb text. isValid decides whether a
 * progress change is reported as a drag. It is raised by a touch start and at the end of each
 * progress callback. It is lowered by a touch end and by the buttons, and setInitData sets it from
 * its valid argument.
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

public class AdJustProcessViewText extends LinearLayout {
    @BindView(R.id.seek_bar)
    TextThumbSeekBar progressBar;
    public OperateLisnnter operateLisnnter;
    public SeekBarChangeListener seekbarChangeListener;
    /**
     * Starting at 0 keeps the decrease button idle until a higher value arrives, because decrease
     * only steps down from above 1.
     */
    private int initData = 0;
    /**
     * Rebuilt on every setInitData call; the previous listener stays attached until the new one
     * replaces it at the end of that call.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    private boolean isValid =false;


    public AdJustProcessViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(this);
        initParams(context, attrs);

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
     * Passes false, so the update is not reported as a drag.
     */
    public void setInitData(int currentProcess, int maxProcess) {
        setInitData(currentProcess, maxProcess, false);
    }
    public void setInitData(int currentProcess, int maxProcess, boolean valid) {
        this.isValid = valid;
        // initData takes the unclamped value first. If an earlier listener runs on setProgress, it
        // overwrites initData with the clamped one: 30 with max 20 leaves 20, or 30 on the first
        // call.
        initData = currentProcess;
        // Progress is capped at maxProcess; the new max is applied first, so only it limits progress.
        progressBar.setMax(maxProcess);
        progressBar.setProgress(currentProcess>maxProcess?maxProcess:currentProcess);
        onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean frmUser) {
                initData = progress;
                String str = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    str = seekbarChangeListener.onChange(progress);
                }
                if (!str.isEmpty()) {
                    progressBar.setSeekText(str);
                }
                // Reports with direction 0 only while isValid is true. Raising the flag afterwards
                // means the next progress change is reported even without a touch.
                if (isValid) {
                    operateLisnnter.onAdd(initData, 0);
                }
                isValid = true;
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
        };
        progressBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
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
                // From 1 or below nothing happens. Lowering isValid before setProgress keeps the
                // step from also going out as a drag.
                if (initData > 1) {
                    initData--;
                    isValid = false;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData, -1);
                }
                break;
            case R.id.iv_add:
                // Increment never takes the value above the bar's max.
                if (initData < progressBar.getMax()) {
                    initData++;
                    isValid = false;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData, 1);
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
    public int px2dip(AdJustProcessViewText context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public interface OperateLisnnter {//调整进度左右箭头的拓展
        void onAdd(int step, int direction);//direction=0 拖动；direction=1 添加；direction=-1 减小
    }

    public interface SeekBarChangeListener { //调整进度的拓展
        String onChange(int turnNum);
    }
}
