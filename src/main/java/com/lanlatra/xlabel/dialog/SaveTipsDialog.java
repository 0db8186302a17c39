/*
 * Asks the user whether to save before leaving. The confirm button reports onSave and the cancel
 * button reports onExit to an optional listener, and either button then closes the dialog. Click
 * wiring comes from ButterKnife.bind in the constructor, which must run after setContentView so
 * the buttons exist in the window.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class SaveTipsDialog extends Dialog {

    public SaveTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_tips);
        ButterKnife.bind(this);
    }

    /**
     * Stays null until setOnSaveListener is called; until then clicks only dismiss.
     */
    private OnSaveListener onSaveListener = null;

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (onSaveListener != null) {
                    onSaveListener.onSave();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (onSaveListener != null) {
                    onSaveListener.onExit();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnSaveListener {
        /**
         * 保存的时候调用
         */
        void onSave();

        /**
         * 退出的时候调用
         */
        void onExit();
    }
}
