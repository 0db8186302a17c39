/*
 * Edits the content and serial step of a 2D code element on the label and sends each change to the
 * bound XlabelQrCodeView through setfix. Two TextWatchers share the flags isValid and
 * isSerialVaild. When a flag is false, the next change event on its field is swallowed and the
 * flag is set back to true, so text filled in from the view does not echo back into it. Tapping
 * the code row opens a type chooser. Tapping scan asks for permissions, starts a camera scan and
 * opens a result screen whose reply can replace the content.
 */
package com.lanlatra.xlabel.page.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.MNScanManager;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.XlabelQrCodeView;

public class AttributeQRCodeModuleFragment extends AttributeModuleFragment<XlabelQrCodeView> {

    @BindView(R.id.txt_code_type)
    TextView txtCodeType;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    /**
     * Set true by initComponent, which has already added the watchers, so the first onStart clears
     * it instead of adding them a second time.
     */
    private boolean hasLinner = false;
    /**
     * When false, the next afterTextChanged on editName is swallowed and the flag is set back to
     * true, so programmatic setText calls do not reach setfix.
     */
    public boolean isValid = true;
    /**
     * One-shot suppression for editSerial's watcher, working the same way as isValid.
     */
    private boolean isSerialVaild = true;

    @Override
    protected void initComponent() {
        super.initComponent();
        editName.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcherSerial);
        hasLinner = true;
    }

    @Override
    public void bindAttribute() {
        String data = this.relatedView.getContent();
        // Swallow the change event that editName.setText below raises, so loading the view's
        // content does not write it straight back.
        isValid = false;
        editName.setText(data);
        editStart.setText(data);
        // Only type 1 changes this label; any other type leaves the layout's text as it is.
        if (this.relatedView.getCodeType() == 1) {
            txtCodeType.setText(getResources().getString(R.string.DataMatrix));
        }
        editName.setSelection(data.length());
        // This setText runs textWatcherSerial, which, while isSerialVaild is true, pushes the
        // loaded name and step to the view once through setfix.
        editSerial.setText(this.relatedView.getTransmutationValue() + "");
    }

    @Override
    public void notifySerialContent() {
        String data = this.relatedView.getRealContent();
        if (TextUtils.isEmpty(data)) {
            // An empty real content falls back to a fixed sample value, so the fields are never
            // left blank.
            data = "12345678";
        }
        isValid = false;
        // The views may not be bound yet when this is called; in that case only isValid is
        // changed.
        if (editName != null) {
            editName.setText(data);
            editStart.setText(data);
            // Both watchers are disarmed for these setText calls, so refreshing the fields never
            // calls setfix.
            isSerialVaild = false;
            editSerial.setText(relatedView.getTransmutationValue() + "");
        }
    }

    @Override
    public void setContent(String content) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcherSerial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        editName.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reply from ChooseBarcodeActivity, started with request code 10 in onClick; value is 0
        // when the extra is missing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            int value = data.getIntExtra("value", 0);
            relatedView.setCodeType(value);
            txtCodeType.setText(name);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_qrcode_module;
    }

    @OnClick({R.id.rl_code, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
            case R.id.iv_scan:
                // The outcome goes to the method annotated with the same request code:
                // doScanCodePermissionS on grant, doScanCodePermissionF on refusal.
                needPermission(60005, Manifest.permission.CAMERA,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        MNScanManager.startScan(requireActivity(), (resultCode, intent) -> {

            // Result code 0 carries the decoded text and 1 carries an error message; any other
            // code is ignored.
            switch (resultCode) {
                // scan succeeded
                case 0:
                    String str = intent.getStringExtra("INTENT_KEY_RESULT_SUCCESS");

                    Bundle bundle = new Bundle();

                    bundle.putString("scan_code_result", str);

                    bundle.putInt("scan_code_entrance", 2);

                    // The reply from ScanResultActivity is handled in onFragmentResult under
                    // request code 6.
                    gotoActivityForResult(6, ScanResultActivity.class, bundle);
                    break;
                // scan failed
                case 1:
                    Toaster.show(intent.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;
            }
        });
    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 6 && resultCode == Activity.RESULT_OK) {

            String content = data.getStringExtra("scan_code_result");

            int type = data.getIntExtra("scan_code_result_type", 0);
            // Only a result of type 3 is applied, and only when ImgUtil.isCodeState() holds and a
            // view is bound.
            if(type == 3) {

                if(ImgUtil.isCodeState() && relatedView != null) {
                    relatedView.setContent(content);
                }
            }
        }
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
            // On a user edit, mirror the name into editStart and send it as the initial value,
            // with an empty prefix and suffix and the current step.
            if (isValid) {
                editStart.setText(s.toString());
                relatedView.setfix("", "", editName.getText().toString(), editSerial.getText().toString());
            } else {
                isValid = true;
            }
        }
    };
    private TextWatcher textWatcherSerial = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isSerialVaild) {
                // Disarm the name watcher, then set editName to its own text; that event is
                // swallowed, so setfix below runs once per serial change and editStart is not
                // mirrored again.
                isValid = false;
                editName.setText(editName.getText().toString());
                relatedView.setfix("", "", editName.getText().toString(), editSerial.getText().toString());
            } else {
                isSerialVaild = true;
            }
        }
    };


}
