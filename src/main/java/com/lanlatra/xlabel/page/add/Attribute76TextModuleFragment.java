/*
 * Edits a text element on the label in one of two modes, chosen by a data-type selector: free text
 * typed into editName, or a serial built from prefix, suffix, initial and transmutation value
 * fields. textWatcher sends editName to relatedView.setContent, and textWatcherSerial sends the
 * four serial fields to setfix; both pass through the shared isValid gate. bindAttribute loads the
 * element's mode, content, style flags and text size into the widgets, and repaint opens the
 * keyboard on an empty name. The watchers are added in initComponent, removed in onStop and
 * re-added in onStart, with hasLinner skipping the first re-add.
 */
package com.lanlatra.xlabel.page.add;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.xlabel.page.impact.XlabelTextViewImpact;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76TextModuleFragment extends AttributeModuleFragment<XlabelTextViewImpact> {


    /**
     * Text-size selector: value 3 sets size 16, and any other value sets 8.2.
     */
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    /**
     * Data-type selector: value 1 shows llInput for free text, and any other value shows llSerial.
     */
    @BindView(R.id.selector_btn_data_type)
    SelectorBtn mSelectorBtnDataType;

    @BindView(R.id.ll_input)
    LinearLayout llInput;

    @BindView(R.id.ll_serial)
    LinearLayout llSerial;

    @Override
    protected void initComponent() {
        super.initComponent();
        editName.addTextChangedListener(textWatcher);
        editAfter.addTextChangedListener(textWatcherSerial);
        editSerial.addTextChangedListener(textWatcherSerial);
        editBefore.addTextChangedListener(textWatcherSerial);
        editStart.addTextChangedListener(textWatcherSerial);
        // Keeps the first onStart from registering the watchers again, which would double every
        // callback.
        hasLinner = true;
        if (TextUtils.isEmpty(String.valueOf(relatedView.getFontType()))) {

        }
        // bindAttribute does not touch the alignment images, so the second alignment button is
        // shown as selected from the start.
        ivAlign2.setImageResource(R.drawable.txt_iv5_p);

        mSelectorBtnDataType.setData(xlabelData.getDataType(
                getContext()));
        mSelectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {

            @Override
            public void onSelected(SelectorBtn.Bean item) {

                // Value 1 switches to free text and opens the shared gate, so editName changes
                // reach relatedView at once.
                if (item.getValue() == 1) {
                    llSerial.setVisibility(View.GONE);
                    relatedView.setInputDataType(1);
                    llInput.setVisibility(View.VISIBLE);
                    isValid = true;
                    // Pushes whatever editName already holds, so the view shows the free text at
                    // once instead of waiting for the next keystroke.
                    relatedView.setContent(editName.getText().toString());
                } else {
                    llSerial.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    relatedView.setInputDataType(2);
                    // Switching to serial resets relatedView to an empty prefix and suffix,
                    // initial "0" and transmutation value "1".
                    relatedView.setfix("", "", "0","1");
                    // Opened so later serial field edits reach setfix.
                    isValid = true;
                }
            }
        });

        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(
                getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {

            @Override
            public void onSelected(SelectorBtn.Bean item) {
                if (item.getValue() == 3) {
                    // caculateFirst runs before the size change. The view it returns is given to
                    // caculateAfter 200 ms later on the UI thread, after setTextSize(16) has been
                    // called.
                    BaseControlViewImpact secondView = relatedView.caculateFirst();
                    relatedView.setTextSize(16);
                    relatedView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            relatedView.caculateAfter(secondView);
                        }
                    }, 200);
                } else if (item.getValue() == 2) {
                    relatedView.setTextSize(8.2f);
                } else {
                    // Value 1 and any other value also set 8.2, so this selector never sets size
                    // 6.
                    relatedView.setTextSize(8.2F);
                }
            }
        });

    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_text_module;
    }


    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;


    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;

    @BindView(R.id.edit_name)
    EditText editName;


    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;

    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;
    /**
     * Starts closed: the first change to editName only opens the gate. For example, the setText of
     * the stored content in bindAttribute is then not sent back to relatedView.
     */
    public boolean isValid = false;
    private boolean hasLinner = false;

    @Override
    public void onStart() {
        super.onStart();
        // Skips the re-add right after initComponent registered the watchers; later starts restore
        // what onStop removed.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
            editBefore.addTextChangedListener(textWatcherSerial);
            editAfter.addTextChangedListener(textWatcherSerial);
            editStart.addTextChangedListener(textWatcherSerial);
            editSerial.addTextChangedListener(textWatcherSerial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, neither watcher forwards changes; onStart adds them back.
        editName.removeTextChangedListener(textWatcher);
        editBefore.removeTextChangedListener(textWatcherSerial);
        editAfter.removeTextChangedListener(textWatcherSerial);
        editStart.removeTextChangedListener(textWatcherSerial);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,})
    public void onStyleClick(View v) {
        switch (v.getId()) {

            case R.id.iv_style_1:
                // The old flag picks the image, the flag is flipped, and relatedView gets the new
                // state; _p images mark the option as on.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:

                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
                break;

            case R.id.iv_align_1:
                // Alignment 1, 2 or 3: the pressed image goes to the chosen button and plain
                // images to the other two.
                relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_2:
                relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_3:
                relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;


        }
    }


    @Override
    public void repaint() {
        // editName is null until the layout is bound, and then there is nothing to focus.
        if (editName == null) {
            return;
        }
        // Only an empty name takes focus and raises the keyboard; a label that already has text is
        // left alone.
        if (TextUtils.isEmpty(editName.getText())) {
            // The focusable flags are set first because requestFocus does nothing on a view that
            // cannot take focus.
            editName.setFocusable(true);
            editName.setFocusableInTouchMode(true);
            // showSoftInput asks for the keyboard on the focused field and leaves it showing if
            // it is already up.
            editName.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editName, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void setContent(String content) {

    }


    @Override
    public void bindAttribute() {
        ///MARK 需要把内容重新设置一下
        if (relatedView.getInputDataType() == 2) {
            String content = relatedView.getContent();
            // Closed so the four setText calls below do not each call setfix with a mix of new and
            // old values. It reopens 800 ms later on the UI thread, and serial edits made before
            // then are not forwarded.
            isValid = false;
            editBefore.setText(relatedView.getPrefix());
            editAfter.setText(relatedView.getSuffix());
            editStart.setText(relatedView.getInitial());
            // Appending an empty string turns the transmutation value into field text.
            editSerial.setText(relatedView.getTransmutationValue() + "");
            editAfter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isValid = true;
                }
            }, 800);
        } else {
            String content = relatedView.getContent();
            // This fires textWatcher: if the gate is closed it only opens the gate, and if it is
            // open it resends the same content.
            editName.setText(content);
            // The cursor goes after the last character; for example, content "abc" puts it at 3.
            editName.setSelection(content.length());
        }

        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // The float comparison is exact: 16 maps to 3, 6 to 1, and every other size, 8.2 among
        // them, to 2.
        if (relatedView.getTextSize() == 16) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }
    }

    /**
     * Forwards editName text to setContent when the gate is open. When the gate is closed, it
     * swallows this one change, opens the gate and logs the switch.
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
            if (isValid) {
                relatedView.setContent(s.toString());
            } else {
                isValid = true;
                Log.e("isValid", "变成true");
            }
        }
    };

    /**
     * Shared by the four serial fields: any change reads all four and calls setfix with prefix,
     * suffix, initial and transmutation value, but only while the gate is open. Unlike
     * textWatcher, it never opens the gate itself.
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
            if (isValid) {
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());

            }
        }
    };

}
