/*
 * Reuses the save-tips layout with the txt_patch_exist message and reports the user's choice
 * through an optional OnSaveListener. Cancel calls onExit and confirm calls onSave. Both then
 * dismiss the dialog, even when no listener is set.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class RestartDialog extends Dialog {

    @BindView(R.id.txt_tips)
    TextView txtTips;
    private OnSaveListener onSaveListener = null;

    public RestartDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_tips);
        ButterKnife.bind(this);
        // Replaces the layout's own tip text, so this message is what the user sees.
        txtTips.setText(R.string.txt_patch_exist);
    }


    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View v) {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        switch (v.getId()) {
            case R.id.btn_cancel://退出
                if (onSaveListener != null) {
                    onSaveListener.onExit();
                }
                dismiss();
                break;
            case R.id.btn_confirm://保存
                if (onSaveListener != null) {
                    onSaveListener.onSave();
                }
                dismiss();
                break;
        }
    }

    public interface OnSaveListener {
        void onExit();

        void onSave();
    }
}
