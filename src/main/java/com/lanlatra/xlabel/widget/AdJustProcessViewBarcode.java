/*
 * Step control with a seek bar and decrease and increase buttons, which also caps drags at
 * mTouchLimit. The touch listener refuses touches right of the x position that matches the cap,
 * and onProgressChanged pulls back any progress above it. onChangTextSizeEvent moves the cap when
 * ChangTextSizeEvent's static state says size can no longer change. The constructor registers the
 * view with the default EventBus, and it stays registered until unregisterEventBus is called.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.event.ChangTextSizeEvent;
import com.lanlatra.xlabel.util.XlabelToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdJustProcessViewBarcode extends LinearLayout {
    @BindView(R.id.seek_bar)
    TextThumbSeekBar progressBar;
    public OperateLisnnter operateLisnnter;
    public SeekBarChangeListener seekbarChangeListener;
    private int initData = 5;
    /**
     * Highest progress a drag may reach; the touch listener maps it onto the bar width as 20 equal
     * steps, so 20 leaves the whole width open.
     */
    public int mTouchLimit = 20;

    public AdJustProcessViewBarcode(Context context, AttributeSet attrs) {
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
                String str = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    str = seekbarChangeListener.onChange(progress);
                }
                if (!str.isEmpty()) {
                    progressBar.setSeekText(str);
                }
                // On API 26 and later the bar's own min of 1 clamps progress; on older versions
                // progress is clamped to 1..max by hand and copied to initData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    seekBar.setMin(1);
                } else {
                    if (progress < 1) {
                        progress = 1;
                    } else if (progress > seekBar.getMax()) {
                        progress = seekBar.getMax();
                    }
                    initData = progress;
                }
                // Progress above the cap is pulled back by one step before it is reported. For
                // example, a cap of 12 and a progress of 13 give initData 12, and setProgress
                // re-enters this callback with 12.
                if (progress <= mTouchLimit) {
                    if (operateLisnnter != null) {
                        operateLisnnter.onAdd(initData);
                    }
                } else {
                    initData--;
                    progressBar.setProgress(initData);
                    if (operateLisnnter != null) {
                        operateLisnnter.onAdd(initData);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            }
        });

        progressBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int screenWidth = progressBar.getWidth();//获取seekBar的长度
                if (mTouchLimit > 0) {
                    // Uses integer division: a width of 400 and a cap of 15 give 400 - 20*5 = 300,
                    // so touches right of x 300 are refused. A cap of 20 puts endX at the full
                    // width.
                    float endX = screenWidth - (screenWidth / 20) * Integer.valueOf(20 - mTouchLimit);
                    // A touch past endX shows a toast and is consumed. On release, a synthetic
                    // ACTION_UP at endX is passed to the bar so that its drag ends at the cap.
                    if (event.getX() > endX) {
                        XlabelToastUtil.show();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            long eventTime = SystemClock.uptimeMillis();
                            MotionEvent ev = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_UP, endX, event.getY(), 0);
                            progressBar.onTouchEvent(ev);
                            ev.recycle();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        EventBus.getDefault().register(this);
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
     * Progress is set before max, so it is clamped to the old max.
     */
    public void setInitData(int currentProcess, int maxProcess) {
        progressBar.setProgress(currentProcess);
        progressBar.setMax(maxProcess);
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
                new ChangTextSizeEvent(true);
                if (initData > 1) {
                    initData--;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            case R.id.iv_add:
                // While ChangTextSizeEvent reports that size cannot change, increase only shows a
                // toast. Otherwise it records type 1, which onChangTextSizeEvent checks, and steps
                // up to at most the bar's max.
                if (!ChangTextSizeEvent.getISChangSize()) {
                    XlabelToastUtil.show();
                    return;
                }
                ChangTextSizeEvent.setType(1);
                if (initData < progressBar.getMax()) {
                    initData++;

                    progressBar.setProgress(initData);

                    operateLisnnter.onAdd(initData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts pixels to dp using the density of the given view and rounds to nearest: 30 px at
     * density 2.0 gives 15.5, which truncates to 15.
     */
    public int px2dip(AdJustProcessView context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(ChangTextSizeEvent event) {
        if (!ChangTextSizeEvent.getISChangSize() && ChangTextSizeEvent.getType() == 1) {
            mTouchLimit = initData - 1;
            if (initData > 1) {
                initData--;
                progressBar.setProgress(initData);
                operateLisnnter.onAdd(initData);
            }
        }
        if (ChangTextSizeEvent.getISChangSize() && ChangTextSizeEvent.getType() == 1) {
            mTouchLimit = 20;
        }
    }

    public interface OperateLisnnter {
        void onAdd(int step);
    }

    public interface SeekBarChangeListener {
        String onChange(int turnNum);
    }

    /**
     * Balances the register call in the constructor; without it the EventBus keeps a reference to
     * this view.
     */
    public void unregisterEventBus() {
        Log.d("hzq","AdJustProcessViewBarcode unregisterEventBus");
        EventBus.getDefault().unregister(this);
    }
}
