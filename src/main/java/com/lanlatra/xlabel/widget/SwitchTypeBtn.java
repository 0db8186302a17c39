/*
 * Shows one of four switch images chosen by two flags, `isSwitch` and `isNew`, and flips
 * `isSwitch` on each touch release, but only while `isNew` is true. `setSwitch` sets both flags
 * from outside and redraws without calling the listener. A user toggle redraws and then passes the
 * new state to `OnSwitchListener`.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatra.xlabel.R;

public class SwitchTypeBtn extends AppCompatImageView {

    private boolean isSwitch = false;
    private boolean isNew = false;

    private OnSwitchListener onSwitchListener;


    public SwitchTypeBtn(Context context) {
        this(context, null);
    }

    public SwitchTypeBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTypeBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fields still hold their false defaults here, so a new button shows
        // `switch_type_button_2` until `setSwitch` is called.
        setImage(isSwitch, isNew);
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    /**
     * Programmatic changes never reach the listener; only a touch toggle does.
     */
    public void setSwitch(boolean aSwitch, boolean isNew) {
        isSwitch = aSwitch;
        this.isNew = isNew;
        setImage(aSwitch, isNew);
    }

    public OnSwitchListener getOnSwitchListener() {
        return onSwitchListener;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // While `isNew` is false, touches are still consumed but change nothing, so the button
            // behaves as locked.
            if (isNew) {
                isSwitch = !isSwitch;
                setImage(isSwitch, true);
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(isSwitch);
                }
            }
        }
        // Returning true for every action, including `ACTION_DOWN`, keeps the gesture on this view
        // so that `ACTION_UP` arrives here.
        return true;
    }

    /**
     * Maps (switched, new) to images: (true, true) gives 1, (true, false) gives 4, (false, true)
     * gives 3 and (false, false) gives 2.
     */
    private void setImage(boolean isSwitch, boolean isNew) {
        if (isSwitch) {
            setImageResource(isNew ? R.drawable.switch_type_button_1 : R.drawable.switch_type_button_4);
        } else {
            setImageResource(isNew ? R.drawable.switch_type_button_3 : R.drawable.switch_type_button_2);
        }
    }

    public interface OnSwitchListener {
        void onSwitch(boolean isSwitch);
    }

}
