/*
 * Shows a scanned code string and lets the user keep it as text, a barcode or a QR code, then
 * returns that choice to the calling screen. The launcher's bundle supplies the string, an
 * entrance flag that can lock the type, and whether the barcode option is offered. initComponent
 * picks the starting type, renders previews and installs listeners. The field scanResult is the
 * shared current value: the text watcher and the selector listener both refresh it from the edit
 * box, the renderers read it, and the confirm click packs it into the result intent.
 */
package com.lanlatra.xlabel.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.tencent.mm.opensdk.utils.Log;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.widget.SelectorBtn;

import java.util.ArrayList;

public class ScanResultActivity extends XlabelActivity {
    private XlabelData xlabelData = null;
    @BindView(R.id.display_text_view)
    EditText mDisplayText;
    @BindView(R.id.display_text_view_wrapper)
    LinearLayout mDisplayTextWrapper;
    @BindView(R.id.display_image_view)
    ImageView mDisplayImage;
    @BindView(R.id.display_barcode_view)
    ImageView mDisplayBarcode;
    @BindView(R.id.selector_btn_result_type)
    SelectorBtn mSelectorBtnResultType;
    @BindView(R.id.tv_code_hite)
    TextView mCodeHiteText;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    /**
     * Current text, kept in step with the edit box and read by the renderers and the confirm
     * handler.
     */
    private String scanResult = "";
    /**
     * 0 lets the user pick the type; 1 fixes it to barcode and 2 to QR code, with the selector
     * hidden.
     */
    private int scanEntrance;
    /**
     * Passed with this activity to the selector's data source; true when the extra is absent.
     */
    private boolean showBarcode = true;
    private ArrayList<String> checkList;

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // Bundle.getString returns null when the extra is absent, replacing the empty default.
        scanResult = bundle.getString("scan_code_result");
        scanEntrance = bundle.getInt("scan_code_entrance", 0);
        showBarcode = bundle.getBoolean("show", true);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Leaving without confirming reports a cancel; this also covers a confirm while the
        // selector holds a value outside 1 to 3, since that path sets no result.
        setResult(RESULT_CANCELED);
        xlabelData = new XlabelData();
        mSelectorBtnResultType.setData(xlabelData.getScanResultType(ScanResultActivity.this, showBarcode));
        // Entrance 1 starts on type 2 and entrance 2 on type 3; any other non-zero value hides the
        // selector and shows the title but sets no type or title text.
        if (scanEntrance != 0) {
            mSelectorBtnResultType.setVisibility(View.GONE);
            tvScanTitle.setVisibility(View.VISIBLE);
            switch (scanEntrance) {
                case 1://条形码
                    tvScanTitle.setText(getString(R.string.barcode));
                    mSelectorBtnResultType.setValue(2);
                    break;
                case 2://二维码
                    tvScanTitle.setText(getString(R.string.qrcode));
                    mSelectorBtnResultType.setValue(3);
                    break;
            }
        } else {
            // Free entry starts on type 1, plain text.
            mSelectorBtnResultType.setValue(1);
        }
        mDisplayText.setText(scanResult);
        // Both previews are drawn up front; the refresh call below then decides which view and
        // hint stay visible for the starting type.
        if (generateBarCode(scanResult) == null) {
            mCodeHiteText.setVisibility(View.VISIBLE);
        } else {
            mCodeHiteText.setVisibility(View.GONE);
            mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
        }
        mDisplayImage.setImageBitmap(generateQrCode(scanResult));
        scanResultTypeRefreshUI(mSelectorBtnResultType.getValue());
        mSelectorBtnResultType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Re-reading the edit box first makes the new preview use the latest text.
                scanResult = mDisplayText.getText().toString();
                scanResultTypeRefreshUI(bean.getValue());
            }
        });
        // Added after the setText above, so the initial fill does not pass through the watcher.
        mDisplayText.addTextChangedListener(textWatcher);
    }

    /**
     * Shows one view per type code: 1 the editable text, 2 the barcode plus the hint when drawing
     * fails, 3 the QR image; any other code only hides the hint and leaves the rest as it was.
     */
    private void scanResultTypeRefreshUI(final int type) {
        if (type == 1) {
            mDisplayTextWrapper.setVisibility(View.VISIBLE);
            mDisplayBarcode.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
        } else if (type == 2) {
            // Rendered again on each switch. On failure the barcode view is cleared.
            if (generateBarCode(scanResult) == null) {
                mCodeHiteText.setVisibility(View.VISIBLE);
                mDisplayBarcode.setImageBitmap(null);
            } else {
                mCodeHiteText.setVisibility(View.GONE);
                mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
            }
            mDisplayBarcode.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
        } else if (type == 3) {
            mDisplayImage.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayBarcode.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
            // Regenerated from scanResult on each switch, so edits made in text mode show up.
            mDisplayImage.setImageBitmap(generateQrCode(scanResult));
        } else {
            mCodeHiteText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_set_result)
    public void onScanResultSetClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("scan_code_result", scanResult);
        // Only types 1 to 3 set RESULT_OK; each puts its code under scan_code_result_type next to
        // the raw string.
        switch (mSelectorBtnResultType.getValue()) {
            case 2:
                intent.putExtra("scan_code_result_type", 2);//codeType: 1文本 2条码 3二维码
                setResult(RESULT_OK, intent);
                break;
            case 3:
                intent.putExtra("scan_code_result_type", 3);
                setResult(RESULT_OK, intent);
                break;
            case 1:
                checkList = new ArrayList<>();
                // Lines become a list extra, e.g. "a\nb\n" gives ["a","b"] because trailing empty
                // pieces are dropped, while an empty string gives one empty entry.
                String[] strs = scanResult.split("\\n");
                for (int i = 0; i < strs.length; i++) {
                    checkList.add(strs[i]);
                }
                intent.putStringArrayListExtra("list", checkList);
                intent.putExtra("scan_code_result_type", 1);
                setResult(RESULT_OK,intent);
                break;
        }
        // Finishes in every case, so an unmatched type returns the earlier cancel.
        finish();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps scanResult equal to the edit box on every change.
            scanResult = s.toString();
        }
    };

    /**
     * 生成条形码图片（最多80个字符）
     */
    private Bitmap generateBarCode(String code) {
        Bitmap bitmap = null;
        try {
            QRUtils.TextViewConfig textViewConfig = new QRUtils.TextViewConfig();
            textViewConfig.setSize(20);
            textViewConfig.setGravity(Gravity.CENTER_HORIZONTAL);
            // Cuts input to 80 characters, e.g. a 100-character string keeps its first 80, before
            // drawing a 600 by 180 barcode with size-20 centred caption text.
            int num=Math.min(code.length(),80);
            code=code.substring(0,num);
            bitmap = QRUtils.getInstance().createBarCodeWithText(getApplicationContext(), code, 600, 180, textViewConfig);
            // Reports the outcome to ImgUtil.setCodeState: true for a bitmap, false for null.
            if (bitmap == null) {
                ImgUtil.setCodeState(false);
            }else {
                ImgUtil.setCodeState(true);
            }
            return bitmap;
        } catch(Exception e){
            Log.d("===","error="+e);
            ImgUtil.setCodeState(false);
            return null;
        }
    }

    /**
     * 生成二维码图片
     */
    private Bitmap generateQrCode(String code) {
        // Draws a 400 by 400 QR image; exceptions here are not caught, unlike the barcode path.
        Bitmap bitmap = QRUtils.getInstance().createQRCode(code, 400, 400);
        return bitmap;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_scan_code_result;
    }
}
