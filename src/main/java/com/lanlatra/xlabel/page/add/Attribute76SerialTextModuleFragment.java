/*
 * Edits a serial-number text element on the label. Four text fields feed its prefix, suffix,
 * initial and transmutation value into relatedView. Three toggle buttons set bold, underline and
 * italic, three buttons set horizontal alignment, and a selector sets the text size. bindAttribute
 * copies the element's current state into these widgets and closes the isValid gate while it does,
 * so textWatcher does not write half-updated values back. textWatcher is registered in
 * initComponent, removed in onStop and re-added in onStart, with hasLinner stopping the first
 * start from adding it a second time.
 */
package com.lanlatra.xlabel.page.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.XlabelTextView;

public class Attribute76SerialTextModuleFragment extends AttributeModuleFragment<XlabelTextView> {


    /**
     * Filled from xlabelData.getImpactFont and kept in step with relatedView's text size by
     * bindAttribute.
     */
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    @Override
    protected void initComponent() {
        super.initComponent();
        // One watcher serves all four fields: whichever field changes, all four values are resent
        // together.
        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);

        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(
                getContext()));
        // Value 2 is the default; bindAttribute overwrites it from relatedView's size.
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {

            @Override
            public void onSelected(SelectorBtn.Bean item) {
                // Value 3 selects size 16, 2 sets 8.2 and 1 sets 6. bindAttribute maps sizes
                // back to these values.
                if (item.getValue() == 3) {
                    relatedView.setTextSize(16);
                } else if (item.getValue() == 2) {
                    relatedView.setTextSize(8.2f);
                } else {
                    relatedView.setTextSize(6F);
                }
            }
        });
        // Tells the next onStart that the watchers are already registered, so that it does not add
        // them again and make each edit call setfix twice.
        hasLinner = true;
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_serial_text_module;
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


    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;

    /**
     * Style flags are loaded from relatedView in bindAttribute and flipped in onStyleClick.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;
    /**
     * Gate for textWatcher: while false, field changes are not forwarded to relatedView. It starts
     * open here.
     */
    public boolean isValid = true;
    /**
     * True only between initComponent's registration and the next onStart, which clears it instead
     * of registering again.
     */
    private boolean hasLinner = false;

    @Override
    public void onStart() {
        super.onStart();
        // Adding a TextWatcher twice gives two callbacks per edit, so the registration already
        // done by initComponent is not repeated; later starts restore what onStop removed.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editBefore.addTextChangedListener(textWatcher);
            editAfter.addTextChangedListener(textWatcher);
            editStart.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, no field change reaches relatedView; onStart adds the watchers back.
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);
    }


    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,})
    public void onStyleClick(View v) {
        switch (v.getId()) {

            case R.id.iv_style_1:
                // The old flag picks the image, and the _p drawable shows the option as on. The
                // flag is flipped before it is passed on, so relatedView gets the new state.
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
                // Alignment is 1, 2 or 3: the chosen button gets its _p image and the other two
                // their plain ones, so only one shows as selected.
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

    }

    @Override
    public void setContent(String content) {

    }


    @Override
    public void bindAttribute() {
        ///MARK 需要把内容重新设置一下
        String content = relatedView.getContent();
        // Closed so the four setText calls below, each of which fires textWatcher, do not call
        // setfix with a mix of new and old values; right after the prefix is set, the suffix field
        // would still hold its earlier text.
        isValid = false;
        editBefore.setText(relatedView.getPrefix());
        editAfter.setText(relatedView.getSuffix());
        editStart.setText(relatedView.getInitial());
        // Appending an empty string turns the transmutation value into text for the field.
        editSerial.setText(relatedView.getTransmutationValue() + "");

        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // The gate reopens 800 ms later on the UI thread; edits made before then are not sent to
        // relatedView.
        editAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                isValid = true;
            }
        }, 800);

        // The comparison is exact: 16 maps to 3, 6 to 1, and every other size, 8.2 among them, to
        // 2.
        if (relatedView.getTextSize() == 16) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }
    }

    /**
     * Any change reads all four fields and passes them to setfix in the order prefix, suffix,
     * initial, transmutation value.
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
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());

            }
        }
    };

    @Override
    public void notifySerialContent() {

    }

}
