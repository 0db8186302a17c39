/*
 * setChecked and toggle change the checked flag and ask the view to rebuild its drawable state.
 * onCreateDrawableState then adds state_checked while the flag is set. Selector drawables and
 * colour lists react to that state.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with a checked state (android:state_checked for its drawables and colours), used
 * for "select all".
 */
public class CheckableOperateBtn extends AppCompatTextView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked = false;

    public CheckableOperateBtn(Context context) {
        super(context);
    }

    public CheckableOperateBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableOperateBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change rebuilds the drawable state, so repeated calls with the same value do
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
