/*
 * Edits a text element's serial settings (prefix, suffix, start value and step), its bold,
 * underline and italic flags, its alignment and a three-step font size. bindAttribute copies the
 * element's current values into the fields and icons, and after that each edit is written straight
 * back to relatedView. One shared TextWatcher on the four fields sends all four strings to setfix
 * together, so changing any one field rewrites the whole serial pattern. isValid gates that
 * watcher, and the onStart/onStop pair keeps each field holding the watcher once across a stop and
 * restart.
 */
package com.lanlatra.xlabel.page.impact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76SerialTextModuleFragment extends AttributeModuleFragmentImpact<XlabelTextViewImpact> {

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

    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    /**
     * These flags track the toggle state of the bold, underline and italic icons. bindAttribute
     * loads them from relatedView, so the first click flips the element's own style.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * Gate for the text watcher; while false, field edits are not forwarded to relatedView. It is
     * public, so other code holding this fragment can read or set it.
     */
    public boolean isValid = true;
    /**
     * Set by initComponent and cleared by the next onStart; it tells onStart whether the watchers
     * are already attached.
     */
    private boolean hasLinner=false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_serial_text_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();


        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);
        // The selector starts at value 2 (8.2f) until bindAttribute reads the element's real size.
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {

            @Override
            public void onSelected(SelectorBtn.Bean value) {
                // Value 3 gives 16f, value 2 gives 8.2f and value 1 gives 6f, matching the sizes
                // that bindAttribute maps back to 3, 2 and 1.
                if (value.getValue() == 3) {

                    relatedView.setTextSize(16f);
                } else if (value.getValue() == 2) {
                    relatedView.setTextSize(8.2f);

                }else{
                    relatedView.setTextSize(6f);

                }
            }

        });
        // listeners are already attached; the first onStart must not add them again
        hasLinner=true;
    }


    @Override
    public void onStart() {
        super.onStart();
        // On the first start, the watchers added in initComponent are still attached, so only the
        // flag is cleared. On any later start, onStop has removed them and they are added back
        // here. Adding them a second time would make each edit call setfix twice.
        if(hasLinner){
            hasLinner=false;
        }else {
            editBefore.addTextChangedListener(textWatcher);
            editAfter.addTextChangedListener(textWatcher);
            editStart.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once the watcher is detached, text changes made to the fields while stopped do not reach
        // relatedView.
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);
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
            if (isValid) {
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
            }

        }
    };

    @Override
    public void repaint() {

    }


    @Override
    public void bindAttribute() {
        relatedView.getContent();
        // The gate goes down before any setText, so setfix never sees a half-filled set. For
        // example, right after editBefore is refilled, editAfter still holds the previous
        // element's suffix.
        isValid = false;
        editBefore.setText(relatedView.getPrefix());
        editAfter.setText(relatedView.getSuffix());
        editStart.setText(relatedView.getInitial());
        // Concatenating with "" turns the returned value into text for the field.
        editSerial.setText(""+relatedView.getTransmutationValue());

        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // ignore the text changes caused by filling in the fields above
        editAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The gate is shared, so edits the user types before the 800 ms pass are not
                // forwarded either.
                isValid = true;
            }
        },800);
        // These are exact float compares. 16f picks 3 and 6f picks 1, while 8.2f and any other
        // size fall to 2, so an unlisted size shows as the middle choice.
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
        // Style cases flip a flag, swap its icon and send the new flag to relatedView. Align cases
        // set alignment 1, 2 or 3 and mark only that icon as pressed.
        switch (v.getId()) {
            case R.id.iv_style_1:
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                // The icon is chosen from the old value before the flip. For example, if isStyle1
                // is true, txt_iv1 is shown, the flag becomes false and setBold(false) is sent.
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
            // Alignment has no flag; the three icons alone show which of 1, 2 or 3 was last chosen
            // here.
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
    @Override
    public void notifySerialContent() {

    }
}
