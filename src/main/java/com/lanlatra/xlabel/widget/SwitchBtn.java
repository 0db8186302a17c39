/*
 * An image view that taps toggle between two drawables. It holds the on or off state in isSwitch
 * and reports each tap-driven change to an OnSwitchListener. setSwitch changes the state and image
 * without notifying the listener.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatra.xlabel.R;

public class SwitchBtn extends AppCompatImageView {

    private boolean isSwitch = false;
    private OnSwitchListener onSwitchListener;

    public SwitchBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(isSwitch ? R.drawable.switch_button_1 : R.drawable.switch_button);
    }

    public SwitchBtn(Context context) {
        this(context, null);
    }

    public SwitchBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
        setImageResource(isSwitch ? R.drawable.switch_button_1 : R.drawable.switch_button);
    }

    public OnSwitchListener getOnSwitchListener() {
        return onSwitchListener;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch leaves the gesture unhandled, so neither the state nor the image
            // changes.
            return false;
        }
        // Toggles on every ACTION_UP, including a release outside the view. View's own touch
        // handling is never called, so listeners set with setOnClickListener get no clicks from
        // touches.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isSwitch = !isSwitch;
            setImageResource(isSwitch ? R.drawable.switch_button_1 : R.drawable.switch_button);
            if (onSwitchListener != null) {
                onSwitchListener.onSwitch(isSwitch);
            }
        }
        // Returning true for ACTION_DOWN is what lets this view receive the later ACTION_UP.
        return true;
    }

    public interface OnSwitchListener {
        void onSwitch(boolean isSwitch);
    }
}
