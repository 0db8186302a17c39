/*
 * A LinearLayout that combines a TextThumbSeekBar with plus and minus buttons. max, min and
 * showSeek come from the TextThumbSeekBar styleable before the layout is inflated. The seek bar is
 * then inflated separately and inserted as the first child of rootView. Drags and button presses
 * reach the OnSeekBarChangeListener, while setProgress changes the value silently.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.databinding.ViewFunctionProgressCounterBinding;
import com.lanlatra.xlabel.databinding.ViewSeekbarBinding;

/**
 * 进度加减view, 由进度条, +1, -1三个view进行组合
 * 可设置最大值max
 * 可通过setOnSeekBarChangeListener() 设置进度回调监听器 OnSeekBarChangeListener
 */
public class ProgressCounterView extends LinearLayout {
    private ViewFunctionProgressCounterBinding viewFunctionProgressCounterBinding;
    private TextThumbSeekBar seekBar;

    private int max = 100;
    /**
     * Only the minus button enforces this floor; the seek bar itself is never given it.
     */
    private int min = 1;

    private OnSeekBarChangeListener onSeekBarChangeListener;

    public boolean showSeek = false;

    public ProgressCounterView(Context context) {
        this(context, null);
    }

    public ProgressCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBar);
        if (typedArray != null) {
            max = typedArray.getInt(2, max);
            min = typedArray.getInt(3, min);
            showSeek = typedArray.getBoolean(1, showSeek);
        }
        typedArray.recycle();
        // Inflation comes after the attributes are read because initSeekBar uses max and showSeek.
        viewFunctionProgressCounterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_function_progress_counter, this, true);

        initSeekBar();

        viewFunctionProgressCounterBinding.ivAdd.setOnClickListener(o -> {
            // A press that changes progress is reported twice: once through onProgressChanged and
            // once below. At max the bar keeps its value, so only the direct call fires.
            seekBar.setProgress(seekBar.getProgress() + 1);
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onChange(seekBar.getProgress());
            }
        });

        viewFunctionProgressCounterBinding.ivDec.setOnClickListener(o -> {
            // Example with min 1: a press at 1 leaves progress at 1 but still reports it.
            if (seekBar.getProgress() > min) {
                seekBar.setProgress(seekBar.getProgress() - 1);
            }
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onChange(seekBar.getProgress());
            }
        });

        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    private void initSeekBar() {
        // Inflated without a parent so it can take weight-based params before being added at index
        // 0.
        ViewSeekbarBinding seekbarBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_seekbar, null, false);

        seekBar = seekbarBinding.seekBar;
        seekBar.setMax(max);
        seekBar.setShowSeek(showSeek);

        // Width 0 with weight 1 gives the bar the leftover width when its parent lays out
        // horizontally.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        seekBar.setLayoutParams(layoutParams);
        seekBar.setThumb(getContext().getDrawable(R.drawable.seek_bar_thumb));
        seekBar.setProgressDrawable(getContext().getDrawable(R.drawable.seekbar_process_bg));
        viewFunctionProgressCounterBinding.rootView.addView(seekBar,0);
    }

    /**
     * Forwards every change, whether it comes from the user or from code.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onChange(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public void setProgress(int progress) {
        // The listener is detached for the set, so setting progress from code never calls
        // onChange.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    public interface OnSeekBarChangeListener {
        void onChange(int progress);
    }
}
