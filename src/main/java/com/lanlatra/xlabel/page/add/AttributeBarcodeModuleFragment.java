/*
 * Edits the attributes of one barcode element on a label: its content and serial step, text font
 * and size, alignment, where the human-readable text sits, barcode type, and content taken from a
 * camera scan. bindAttribute copies the state of relatedView into the bound widgets, and user
 * actions then write back to relatedView through setters or through setfix, which takes the name
 * and serial fields together. The two flags isValid and isSerialVaild let code fill the text
 * fields without the watchers echoing that text back into the view. Watchers are attached in
 * initComponent, detached in onStop and re-attached in onStart, with hasLinner preventing a double
 * add on the first start. Font, barcode type and scan results come back under request codes 1, 10
 * and 6.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.MNScanManager;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.AdJustProcessViewBarcode;
import com.lanlatra.xlabel.widget.XlabelBarCodeView;

/**
 * The generic argument makes relatedView an XlabelBarCodeView, which every handler below reads or
 * updates.
 */
public class AttributeBarcodeModuleFragment
        extends AttributeModuleFragment<XlabelBarCodeView> {

    /**
     * Four alignment icons, one for each alignment value from 0 to 3 in order; at any time one
     * shows its _p drawable and the other three show the plain one.
     */
    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;

    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;

    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;

    @BindView(R.id.iv_align_4)
    ImageView ivAlign4;

    /**
     * Three text-position icons; their order does not follow the show-text mode numbers, so see
     * changeIvPos for the mapping.
     */
    @BindView(R.id.iv_pos_1)
    ImageView ivPos1;

    @BindView(R.id.iv_pos_2)
    ImageView ivPos2;

    @BindView(R.id.iv_pos_3)
    ImageView ivPos3;
    @BindView(R.id.txt_font)
    TextView txtFont;
    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.ad_seek_bar)
    AdJustProcessViewBarcode seekBar;

    @BindView(R.id.txt_code_type)
    TextView txtCodeType;

    /**
     * Disabled in initComponent, so it only mirrors editName through textWatcher.
     */
    @BindView(R.id.edit_start)
    EditText editStart;
    /**
     * Serial step value, filled from getTransmutationValue and passed as the fourth setfix
     * argument.
     */
    @BindView(R.id.edit_serial)
    EditText editSerial;

    /**
     * When false, the next afterTextChanged on editName is swallowed and the flag is set back to
     * true, so a programmatic setText does not reach setfix.
     */
    public boolean isValid = true;
    /**
     * Same one-shot suppression as isValid, for textWatcherSerial on editSerial.
     */
    private boolean isSerialVaild = true;

    @Override
    protected void initComponent() {
        super.initComponent();
        // Attached here because onStart skips adding them while hasLinner is true, so on the first
        // start each watcher is registered once.
        editName.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcherSerial);
        editStart.setEnabled(false);
        hasLinner = true;
        // Shows the starting size label only when the seek bar's initial value has an entry in
        // DP_FONT_MAPPING; otherwise the label is left as it is.
        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }

    }

    @Override
    public void bindAttribute() {
        // getContent must be non-null here, because setSelection below reads its length.
        String content = relatedView.getContent();
        // Both flags are cleared before the setText calls so that filling the fields from the view
        // does not send the same text back through setfix.
        isValid = false;
        isSerialVaild = false;
        editName.setText(content);
        editStart.setText(content);
        // Puts the cursor at the end of the loaded text.
        editName.setSelection(content.length());
        txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));
        seekBar.operateLisnnter = new AdJustProcessViewBarcode.OperateLisnnter() {
            @Override
            public void onAdd(int grogess) {
                // Text size grows linearly with the step: progress 10 gives 1.8 * 10 = 18.0.
                relatedView.setTextSize((float) (1.8 * grogess));
            }
        };
        seekBar.seekbarChangeListener = new AdJustProcessViewBarcode.SeekBarChangeListener() {
            @Override
            public String onChange(int i) {
                // Label for step i from DP_FONT_MAPPING, or an empty string when i has no entry.
                return String.valueOf(XlabelConstant.DP_FONT_MAPPING.containsKey(Integer.valueOf(i)) ? XlabelConstant.DP_FONT_MAPPING.get(i) : "");
            }
        };


        editSerial.setText("" + relatedView.getTransmutationValue());
        // With send false this only highlights the icon for the current show-text mode and writes
        // nothing back to the view.
        changeIvPos(relatedView.getShowText(), false);
        // The icon whose index matches the alignment value gets its _p drawable; for example,
        // alignment 2 highlights ivAlign3.
        int alignment = relatedView.getAlignment();
        ivAlign1.setImageResource(alignment == 0 ? R.drawable.barcode_iv4_p : R.drawable.barcode_iv4);
        ivAlign2.setImageResource(alignment == 1 ? R.drawable.barcode_iv5_p : R.drawable.barcode_iv5);
        ivAlign3.setImageResource(alignment == 2 ? R.drawable.barcode_iv6_p : R.drawable.barcode_iv6);
        ivAlign4.setImageResource(alignment == 3 ? R.drawable.barcode_iv7_p : R.drawable.barcode_iv7);
    }

    @Override
    public void setContent(String content) {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_barcode_module;
    }


    @Override
    public void notifySerialContent() {
        // The binding nulls editName on unbind, so a call that arrives after that returns without
        // touching the fields.
        if (editName == null) {
            return;
        }
        String realContent = relatedView.getRealContent();
        if (TextUtils.isEmpty(realContent)) {
            // An empty real content falls back to a fixed sample value, so the fields show that
            // sample instead of staying blank.
            realContent = "12345678";
        }

        // Skips the editName and serial watcher passes, so the fields are filled without setfix.
        isValid = false;
        try {
            editName.setText(realContent);
            // editStart has no watcher, so only the editName setText above consumes the cleared
            // isValid.
            editStart.setText(realContent);
            // Cleared just before editSerial.setText so textWatcherSerial swallows this one
            // change.
            isSerialVaild = false;
            editSerial.setText("" + relatedView.getTransmutationValue());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Whether the text listeners were already added in initComponent
     */
    private boolean hasLinner = false;
    /**
     * input box text content change
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Normal path: mirror the text into editStart and push the name and serial to the view
            // together.
            if (isValid) {
                editStart.setText(s.toString());
                relatedView.setfix("", "", editName.getText().toString(), editSerial.getText().toString());
            } else {
                // Swallowed path: because the flag is one-shot, the next change goes through
                // again.
                isValid = true;
            }
        }
    };

    /**
     * Watches editSerial; on a user edit it pushes the name and serial to the view once while the
     * editName watcher is muted.
     */
    private TextWatcher textWatcherSerial = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Guards against editName having been nulled by unbind.
            if (editName == null) {
                return;
            }
            if (isSerialVaild) {
                // Clearing isValid before rewriting editName makes textWatcher swallow the echo,
                // so setfix below runs once for this edit rather than twice.
                isValid = false;

                // Setting editName to its own text fires textWatcher, which with isValid false
                // only restores the flag.
                editName.setText(editName.getText().toString());

                relatedView.setfix("", "", editName.getText().toString(), editSerial.getText().toString());

            } else {
                // One-shot reset after a programmatic change to editSerial.
                isSerialVaild = true;
            }

        }
    };


    @Override
    public void onStart() {
        super.onStart();

        // On the first start after initComponent the watchers are already attached, so only the
        // flag is cleared; later starts re-attach what onStop removed.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcherSerial);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detached here and re-attached in onStart, so each watcher is registered at most once at
        // a time.
        editName.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the font picker opened from rl_font; the font type defaults to 1 when the
        // extra is absent.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                int fontType = data.getIntExtra("data_font_type", 1);
                relatedView.setFontType(fontType);
                txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
            }
        } else if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("name");
                int value = data.getIntExtra("value", 0);
                relatedView.setBarcodeType(value);
                txtCodeType.setText(name);
            }
        }
    }

    /**
     * One handler for every clickable view on this panel; the binding class forwards each click
     * here.
     */
    @OnClick({R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.iv_align_4, R.id.iv_pos_1, R.id.iv_pos_2,
            R.id.iv_pos_3, R.id.rl_font, R.id.iv_scan, R.id.rl_code})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_align_1:
                relatedView.setAlignment(0);
                ivAlign1.setImageResource(R.drawable.barcode_iv4_p);
                ivAlign2.setImageResource(R.drawable.barcode_iv5);
                ivAlign3.setImageResource(R.drawable.barcode_iv6);
                ivAlign4.setImageResource(R.drawable.barcode_iv7);
                break;

            case R.id.iv_align_2:
                relatedView.setAlignment(1);
                ivAlign1.setImageResource(R.drawable.barcode_iv4);
                ivAlign2.setImageResource(R.drawable.barcode_iv5_p);
                ivAlign3.setImageResource(R.drawable.barcode_iv6);
                ivAlign4.setImageResource(R.drawable.barcode_iv7);
                break;

            case R.id.iv_align_3:
                relatedView.setAlignment(2);
                ivAlign1.setImageResource(R.drawable.barcode_iv4);
                ivAlign2.setImageResource(R.drawable.barcode_iv5);
                ivAlign3.setImageResource(R.drawable.barcode_iv6_p);
                ivAlign4.setImageResource(R.drawable.barcode_iv7);
                break;

            case R.id.iv_align_4:
                relatedView.setAlignment(3);
                ivAlign1.setImageResource(R.drawable.barcode_iv4);
                ivAlign2.setImageResource(R.drawable.barcode_iv5);
                ivAlign3.setImageResource(R.drawable.barcode_iv6);
                ivAlign4.setImageResource(R.drawable.barcode_iv7_p);
                break;

            case R.id.iv_pos_1:
                // Icon order differs from mode numbers: iv_pos_1 sets mode 3, iv_pos_2 sets mode 1
                // and iv_pos_3 sets mode 2, or 3 for special barcode types.
                changeIvPos(3, true);
                break;

            case R.id.iv_pos_2:
              changeIvPos(1, true);
                break;

            case R.id.iv_pos_3:
              changeIvPos(2, true);
                break;

            case R.id.rl_font:
                // Request code 1 must match the font branch of onActivityResult.
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.Companion.createSelectFont());
                break;
            case R.id.iv_scan:
                // Code 60005 ties this request to doScanCodePermissionS and doScanCodePermissionF
                // below.
                needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.rl_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // Request code 10 must match the barcode type branch of onActivityResult.
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
        }
    }

    /**
     * Highlights the text position icon; when send is set, also applies the show-text mode to the view.
     */
    private void changeIvPos(int pos, boolean send) {
        // Example: in bindAttribute, getShowText() 2 highlights ivPos3 and returns before any
        // setter; a value other than 1, 2 or 3 leaves the icons unchanged.
        switch (pos) {
            case 1:
                ivPos1.setImageResource(R.drawable.barcode_iv1);
                ivPos2.setImageResource(R.drawable.barcode_iv2_p);
                ivPos3.setImageResource(R.drawable.barcode_iv3);
                if (!send) {
                    return;
                }
                relatedView.setShowText(1);
                break;
            case 2:

                ivPos1.setImageResource(R.drawable.barcode_iv1);
                ivPos2.setImageResource(R.drawable.barcode_iv2);
                ivPos3.setImageResource(R.drawable.barcode_iv3_p);
                if (!send) {
                    return;
                }

                // Mode 2 is replaced by 3 when xlabelData reports the current barcode type as
                // special.
                if (xlabelData.isSpecialBarcode(relatedView.getBarcodeType())) {
                    relatedView.setShowText(3);

                } else {
                    relatedView.setShowText(2);

                }
                break;
            case 3:
                ivPos1.setImageResource(R.drawable.barcode_iv1_p);
                ivPos2.setImageResource(R.drawable.barcode_iv2);
                ivPos3.setImageResource(R.drawable.barcode_iv3);

                if (!send) {
                    return;
                }
                if (xlabelData.isSpecialBarcode(relatedView.getBarcodeType())) {
                    relatedView.setShowText(3);

                } else {
                    relatedView.setShowText(3);
                }

                break;
            default:
                break;
        }
    }


    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        // Result type 0 is a successful scan, passed on to ScanResultActivity under request code
        // 6; type 1 shows the scanner's error text, and any other type is ignored.
        MNScanManager.startScan(requireActivity(), (resultType, intent) -> {
            switch (resultType) {
                case 0:
                    String scanResult = intent.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    Bundle resultBundle = new Bundle();
                    resultBundle.putString("scan_code_result", scanResult);
                    // Entrance 1 travels with the scanned text to ScanResultActivity.
                    resultBundle.putInt("scan_code_entrance", 1);
                    gotoActivityForResult(6, ScanResultActivity.class,
                            resultBundle);

                    break;
                case 1:

                    Toaster.show(intent.getStringExtra("INTENT_KEY_RESULT_ERROR"));

                    break;
            }
        });
    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        // Shown when any of the camera and storage permissions requested with code 60005 is
        // refused.
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Request 6 comes back from ScanResultActivity; the scanned text is put on the barcode
        // only when the result type is 2 and ImgUtil.isCodeState() is true.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                String scanResult = data.getStringExtra("scan_code_result");
                int type = data.getIntExtra("scan_code_result_type", 0);
                if (type == 2) {
                    if (ImgUtil.isCodeState()) {
                        if (relatedView != null) {
                            relatedView.setContent(scanResult);
                        }
                    }
                }
            }
        }
    }
}
