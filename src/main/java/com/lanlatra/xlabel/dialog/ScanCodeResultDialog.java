/*
 * Shows a scanned code's text and lets the user place it on a label page as a text, barcode or QR
 * code element, or dismiss without adding anything. The constructor binds views before it fills
 * mTvScanResult, because the field is null until ButterKnife.bind returns. Each element button
 * builds one element from the same content and page scale and adds it to templatePage, and the
 * dialog then closes.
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

public class ScanCodeResultDialog extends Dialog {

    private TemplatePageView templatePage = null;
    private String content = null;

    public ScanCodeResultDialog(Context context, TemplatePageView templatePage, String content) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_scan_code_result);
        ButterKnife.bind(this);
        this.templatePage = templatePage;
        this.content = content;
        mTvScanResult.setText(context.getString(R.string.scanResultFormat, content));
    }

    @BindView(R.id.tv_scan_result)
    TextView mTvScanResult;

    @OnClick({R.id.root, R.id.btn_cancel, R.id.btn_qr_code,
            R.id.btn_bar_code, R.id.btn_text})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the root area or cancel adds nothing but still reaches the dismiss below.
            case R.id.root:
            case R.id.btn_cancel:
                break;
            case R.id.btn_text:
                templatePage.addElementView(new XlabelTextView(templatePage, content,
                        templatePage.getScale()));
                break;
            case R.id.btn_bar_code:
                templatePage.addElementView(new XlabelBarCodeView(templatePage, content,
                        templatePage.getScale()));
                break;
            case R.id.btn_qr_code:
                templatePage.addElementView(new XlabelQrCodeView(templatePage, content,
                        templatePage.getScale()));
                break;
            default:
                break;
        }
        // Dismissal sits after the switch, so every tap that reaches onClick closes the dialog,
        // including the default case.
        dismiss();
    }

}
