/*
 * Two-button prompt where confirm calls onRename and cancel calls onCancel on the listener, each
 * followed by dismiss. ButterKnife.bind routes both button clicks to onBtnClick. If no listener is
 * set, both buttons only dismiss. onCancel fires only from the cancel button, not from other ways
 * the dialog may close.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class CloudDuplicationTipsDialog extends Dialog {
    private OnRenameListener onRenameListener = null;

    public void setOnRenameListener(OnRenameListener onRenameListener) {
        this.onRenameListener = onRenameListener;
    }

    public CloudDuplicationTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_cloud_duplication_tips);

        // Must follow setContentView so the button ids can be found.
        ButterKnife.bind(this);
    }

    public interface OnRenameListener {

        void onRename();

        /**
         * Default no-op, so implementers only need to provide onRename.
         */
        default void onCancel(){};
    }

    /**
     * Confirm notifies before dismissing, so the listener runs while the dialog is still showing.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (onRenameListener != null)
                    onRenameListener.onRename();
                dismiss();
                break;
            case R.id.btn_cancel:
                if (onRenameListener != null)
                    onRenameListener.onCancel();
                dismiss();
                break;
            default:
                break;
        }
    }
}
