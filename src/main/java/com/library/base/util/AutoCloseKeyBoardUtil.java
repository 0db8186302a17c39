/*
 * Hides the soft keyboard when a press lands outside the EditText that has focus. autoClose acts
 * only on ACTION_DOWN, so each gesture is tested once at its start, and isTouchOutsideEditText
 * checks the press against the focused view's box in window coordinates.
 */
package com.library.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 点击输入框以外的区域时自动关闭软键盘。
 * Call autoClose from Activity.dispatchTouchEvent.
 */
public class AutoCloseKeyBoardUtil {

    public void autoClose(Activity activity, MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // True only when the focus is an EditText, so focus is never null in the call below.
        if (isTouchOutsideEditText(focus, ev)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 焦点在输入框上，且按下的位置不在这个输入框内
     */
    private boolean isTouchOutsideEditText(View focus, MotionEvent ev) {
        if (!(focus instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        focus.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + focus.getWidth();
        int bottom = top + focus.getHeight();
        // The bounds are strict, so a press exactly on an edge counts as outside.
        return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
    }
}
