/*
 * Shows a recognized string and lets the user place it on the template page as a text, barcode or
 * QR code element. The page and content are fixed at construction. Each add button builds its
 * element from the content using the page's scale and adds it to the page. Any bound click then
 * dismisses the dialog.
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
import com.lanlatra.xlabel.widget.TemplatePageView;
import com.lanlatra.xlabel.widget.XlabelBarCodeView;
import com.lanlatra.xlabel.widget.XlabelQrCodeView;
import com.lanlatra.xlabel.widget.XlabelTextView;

public class RecognitionResultDialog extends Dialog {
    @BindView(R.id.tv_recognition_result)
    TextView mTvRecognitionResult;

    private TemplatePageView templatePage = null;
    private String content = null;

    public RecognitionResultDialog(Context context, TemplatePageView templatePage, String content) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_recognition_result);
        ButterKnife.bind(this);
        this.templatePage = templatePage;
        this.content = content;

        // The content is inserted into the RecognizeResult format string once; there is no setter,
        // so the shown text never changes afterwards.
        mTvRecognitionResult.setText(context.getString(R.string.RecognizeResult, content));
    }

    @OnClick({R.id.root, R.id.btn_cancel,
            R.id.btn_qr_code, R.id.btn_bar_code, R.id.btn_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
                break;
            case R.id.btn_cancel:
                break;
            case R.id.btn_text://添加文本
                // The scale is read at click time rather than at construction, so the element uses
                // the page's scale as it is when the button is pressed.
                templatePage.addElementView(new XlabelTextView(templatePage, content, templatePage.getScale()));
                break;
            case R.id.btn_bar_code:
                templatePage.addElementView(new XlabelBarCodeView(templatePage, content, templatePage.getScale()));
                break;
            case R.id.btn_qr_code:
                templatePage.addElementView(new XlabelQrCodeView(templatePage, content, templatePage.getScale()));
                break;
        }
        // Runs for every case, so root and cancel simply close the dialog without adding anything.
        dismiss();
    }
}
