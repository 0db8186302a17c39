/*
 * Confirmation dialog that reports the user's answer through OnLogoutListener. The positive button
 * calls onLogout and the negative button calls onCancel, and each then dismisses the dialog.
 */
package com.lanlatra.xlabel.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

/**
 * 退出提示弹窗
 */
public class LogoutTipsDialog extends Dialog {

    private OnLogoutListener onLogoutListener = null;

    public void setOnLogoutListener(OnLogoutListener listener) {
        onLogoutListener = listener;
    }

    public interface OnLogoutListener {
        void onLogout();

        void onCancel();
    }

    public LogoutTipsDialog(Context context) {
        super(context, R.style.Dialog);

        setContentView(R.layout.dialog_logout_tips);
        ButterKnife.bind(this);
    }


    /**
     * rl_layout only dismisses, with no callback. dialog_layout is also bound but lands in
     * default, so its clicks neither call back nor dismiss.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_negative, R.id.btn_positive, R.id.rl_layout, R.id.dialog_layout})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_negative: {
                // The callback runs before dismiss; without a listener, the button still closes
                // the dialog.
                if (onLogoutListener != null) {
                    onLogoutListener.onCancel();
                }

                dismiss();
            }
            break;

            case R.id.btn_positive: {
                if (onLogoutListener != null) {
                    onLogoutListener.onLogout();
                }

                dismiss();
            }
            break;

            case R.id.rl_layout: {
                dismiss();
            }
            break;

            default:
                break;
        }
    }

}
