/*
 * Two-button prompt where confirm calls onOverWrite and cancel calls onExit on the listener, each
 * followed by dismiss. ButterKnife.bind routes both clicks to onBtnClick. Without a listener both
 * buttons only dismiss. Both interface methods are abstract, so an implementer must handle both
 * choices.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class DuplicationTipsDialog extends Dialog {
    private OnOverWriteListener onOverWriteListener = null;

    public void setOnOverWriteListener(OnOverWriteListener onOverWriteListener) {
        this.onOverWriteListener = onOverWriteListener;
    }

    public DuplicationTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_duplication_tips);

        // Called after setContentView so the button ids exist when bound.
        ButterKnife.bind(this);
    }

    /**
     * onOverWrite is called for confirm and onExit for cancel.
     */
    public interface OnOverWriteListener {

        void onOverWrite();

        void onExit();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The listener runs before dismiss, while the dialog is still showing.
                if (onOverWriteListener != null)
                    onOverWriteListener.onOverWrite();
                dismiss();
                break;
            case R.id.btn_cancel:
                if (onOverWriteListener != null)
                    onOverWriteListener.onExit();
                dismiss();
                break;
            default:
                break;
        }
    }
}
