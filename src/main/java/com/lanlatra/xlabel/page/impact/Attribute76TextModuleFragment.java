/*
 * Edits one text element that shows either plain content or a serial number, switching with a
 * data-type selector: value 1 shows the content field, and any other value shows the prefix,
 * suffix, start and step fields. Two TextWatchers split the work: textWatcher sends the content
 * field to setContent, and textWatcherSerial sends all four serial fields to setfix. Each has its
 * own gate, isValid and isValidSerial, which is lowered while code fills fields so that only user
 * edits are written back. Style and alignment icons and a three-step font selector write straight
 * to relatedView, and a font change also adjusts the element's width.
 */
package com.lanlatra.xlabel.page.impact;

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
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76TextModuleFragment extends AttributeModuleFragmentImpact<XlabelTextViewImpact> {

    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.ll_serial)
    LinearLayout llSerial;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;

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

    @BindView(R.id.selector_btn_data_type)
    SelectorBtn mSelectorBtnDataType;
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * Starts false, so the first change to the content field is not forwarded; on that change
     * textWatcher only raises the gate.
     */
    public boolean isValid = false;
    /**
     * Gate for textWatcherSerial. It is true only while the element is in serial mode and no code
     * is filling the serial fields.
     */
    private boolean isValidSerial = false;
    /**
     * True from initComponent until the next onStart; it marks the watchers as already attached.
     */
    private boolean hasLinner=false;
    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_text_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // The content field and the serial fields use separate watchers, so a serial edit never
        // calls setContent and a content edit never calls setfix.
        editName.addTextChangedListener(textWatcher);
        editAfter.addTextChangedListener(textWatcherSerial);
        editSerial.addTextChangedListener(textWatcherSerial);
        editBefore.addTextChangedListener(textWatcherSerial);
        editStart.addTextChangedListener(textWatcherSerial);

        // listeners are already attached; the first onStart must not add them again
        hasLinner=true;
        String fontTypeSize = String.valueOf(relatedView.getFontType());
        if (!TextUtils.isEmpty(fontTypeSize)) {

        }
        // The centre alignment icon starts pressed; this does not call sethAlignment.
        ivAlign2.setImageResource(R.drawable.txt_iv5_p);
        mSelectorBtnDataType.setData(xlabelData.getDataType(getContext()));
        mSelectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {

            @Override
            public void onSelected(SelectorBtn.Bean value) {
                // Switching to content mode re-sends the content field's current text, so the
                // element shows it at once. The serial gate is lowered so later serial-field
                // changes are ignored.
                if (value.getValue() == 1) {
                    llSerial.setVisibility(View.GONE);
                    relatedView.setInputDataType(1);
                    llInput.setVisibility(View.VISIBLE);
                    relatedView.setContent(editName.getText().toString());
                    isValidSerial = false;
                } else {
                    llSerial.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    relatedView.setInputDataType(2);
                    // The view is reset to prefix "", suffix "", start "0" and step "1". The
                    // fields are then filled with the same values while the gate is down,
                    // and the gate is raised after.
                    relatedView.setfix("", "", "0", "1");
                    isValidSerial = false;
                    editBefore.setText("");
                    editAfter.setText("");
                    editStart.setText("0");
                    editSerial.setText("1");
                    isValidSerial = true;
                }
            }

        });
        // For an element already in serial mode, the selector and panels are set to match, and the
        // start and step fields are filled with the gate down. The start field is filled from
        // getContent.
        if (relatedView.getInputDataType() == 2) {
            mSelectorBtnDataType.setValue(2);
            llSerial.setVisibility(View.VISIBLE);
            llInput.setVisibility(View.GONE);
            isValidSerial = false;
            editStart.setText(relatedView.getContent());
            editSerial.setText("" + relatedView.getTransmutationValue());
            isValidSerial = true;
        }


        // The selector starts at 2 (8.2f) until bindAttribute reads the element's size.
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {

            @Override
            public void onSelected(SelectorBtn.Bean value) {
                if (value.getValue() == 3) {

                    // caculateFirst runs before the size and width change. Its result is held and
                    // handed to caculateAfter 200 ms later through relatedView's message queue.
                    BaseControlViewImpact BaseControlViewImpacts = relatedView.caculateFirst();
                    relatedView.setTextSize(16f);
                    // getOneWordWidh is read after setTextSize, so it sees the element after the
                    // change to 16f.
                    relatedView.adjustWidth(relatedView.getOneWordWidh());
                    relatedView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            relatedView.caculateAfter(BaseControlViewImpacts);
                        }
                    },200);

                } else if (value.getValue() == 2) {
                    // Values 1 and 2 use 6f and 8.2f and shrink the width with adjustWidthMin. Value
                    // 3 widens it with adjustWidth.
                    relatedView.setTextSize(8.2f);
                    relatedView.adjustWidthMin(relatedView.getOneWordWidh());
                } else {
                    relatedView.setTextSize(6f);
                    relatedView.adjustWidthMin(relatedView.getOneWordWidh());

                }
            }

        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start, the watchers from initComponent are still attached, so only the flag
        // is cleared. On later starts, onStop has removed all five and they are added back once.
        if(hasLinner){
            hasLinner=false;
        }else {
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
        // All five watchers are detached, so text changes made while stopped do not reach
        // relatedView.
        editName.removeTextChangedListener(textWatcher);
        editBefore.removeTextChangedListener(textWatcherSerial);
        editAfter.removeTextChangedListener(textWatcherSerial);
        editStart.removeTextChangedListener(textWatcherSerial);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int Content) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With the gate up, every change is forwarded. Only s is used because only the content
            // field has this watcher.
            if (isValid) {
                relatedView.setContent(s.toString());
            } else {
                // With the gate down, this one change is dropped and the gate is raised. For
                // example, the first bindAttribute fills editName while isValid is false, so that
                // change is dropped and later typing is forwarded. If isValid is already true,
                // bindAttribute's own setText is forwarded, which sends the element its current
                // content.
                isValid = true;
                Log.e("isValid","变成true");
            }
        }
    };

    private TextWatcher textWatcherSerial = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int Content) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four fields are read so that setfix always gets prefix, suffix, start and step
            // together.
            if (isValidSerial) {

                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
            }

        }
    };

    @Override
    public void repaint() {
        // editName is null while the views are not bound, and then there is nothing to focus.
        if (editName == null)
            return;
        // Only an empty field takes focus and asks for the soft keyboard.
        if (TextUtils.isEmpty(editName.getText())) {
            // Both focusable flags are set before requestFocus, because requestFocus does nothing
            // on a view that cannot take focus.
            editName.setFocusable(true);
            editName.setFocusableInTouchMode(true);
            editName.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editName, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void bindAttribute() {

        // In serial mode, the four serial fields are refilled with the gate down and the gate is
        // raised after. In content mode, the serial gate is lowered and the content field is
        // filled instead.
        if (relatedView.getInputDataType() == 2) {
            relatedView.getContent();
            isValidSerial = false;
            editBefore.setText(relatedView.getPrefix());
            editAfter.setText(relatedView.getSuffix());
            editStart.setText(relatedView.getInitial());
            editSerial.setText(""+relatedView.getTransmutationValue());
            isValidSerial = true;

        } else {
            isValidSerial = false;
            String content = relatedView.getContent();
            editName.setText(content);
            // This puts the cursor at the end of the filled text. content must not be null here,
            // since its length is read.
            editName.setSelection(content.length());
        }

        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // 16f maps to 3, 6f maps to 1, and every other size, 8.2f included, maps to 2.
        if (relatedView.getTextSize() == 16f) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6f) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }

    }

    @Override
    public void setContent(String content) {

    }


    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View v) {
        // Each style case swaps its icon based on the old flag, flips the flag and sends the new
        // value. Align cases send 1, 2 or 3 and mark only the matching icon as pressed.
        switch (v.getId()) {
            case R.id.iv_style_1:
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
}
