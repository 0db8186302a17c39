/*
 * Offers a choice between barcode and graphic recognition and reports it through an optional
 * OnChooseListener. Every bound click dismisses the dialog, including root and cancel. Only the
 * two recognition buttons call the listener.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class RecognitionChooseDialog extends Dialog {
    private OnChooseListener onChooseListener = null;

    public RecognitionChooseDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_recognition_choose);
        ButterKnife.bind(this);
    }


    /**
     * May be left unset; clicks then only close the dialog.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_barcode_recognition, R.id.btn_graphic_recognition, R.id.root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
                break;
            case R.id.btn_cancel:
                break;
            case R.id.btn_barcode_recognition:
                if (onChooseListener != null) {
                    onChooseListener.onBarcode();
                }
                break;
            case R.id.btn_graphic_recognition:
                if (onChooseListener != null) {
                    onChooseListener.onGraphic();
                }
                break;
        }
        // Runs after every case, so the listener is called before the dialog closes.
        dismiss();
    }

    public interface OnChooseListener {
        void onBarcode();

        void onGraphic();
    }
}
