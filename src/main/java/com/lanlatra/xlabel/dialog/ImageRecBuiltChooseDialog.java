/*
 * Two-choice dialog. The barcode-recognition button calls onPhoto and the graphic-recognition
 * button calls onPhotograph on the listener, if one is set.
 */
package com.lanlatra.xlabel.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

public class ImageRecBuiltChooseDialog extends Dialog {

    private OnChooseListener onChooseListener = null;

    public void setOnChooseListener(OnChooseListener listener) {
        onChooseListener = listener;
    }

    public interface OnChooseListener {
        void onPhoto();

        void onPhotograph();
    }

    public ImageRecBuiltChooseDialog(Context context) {
        super(context, R.style.Dialog);

        setContentView(R.layout.dialog_recognition_choose);
        // Bind after setContentView so that the click targets already exist.
        ButterKnife.bind(this);
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_cancel, R.id.btn_barcode_recognition, R.id.btn_graphic_recognition, R.id.root})
    public void onClick(View view) {
        // Every bound click ends in dismiss, after any callback. Cancel and root match no case, so
        // they only close the dialog.
        switch (view.getId()) {
            case R.id.btn_barcode_recognition: {
                if (onChooseListener != null) {
                    onChooseListener.onPhoto();
                }
            }
            break;

            case R.id.btn_graphic_recognition: {
                if (onChooseListener != null) {
                    onChooseListener.onPhotograph();
                }
            }
            break;
        }

        dismiss();
    }
}
