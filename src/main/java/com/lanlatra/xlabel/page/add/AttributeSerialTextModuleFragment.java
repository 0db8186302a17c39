/*
 * Edits a serial-number text element and writes each change straight into the bound
 * XlabelTextView. It covers prefix, suffix, start value and step, plus bold, underline, italic,
 * alignment, font, word spacing, line spacing and size. One TextWatcher is shared by the four
 * serial fields; whenever any of them changes while isValid is true, it calls setfix with all four
 * values. bindAttribute loads the view's state into the fields with isValid cleared and re-arms it
 * 800 ms later. Watchers are added in initComponent, removed in onStop and added again on every
 * onStart after the first.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.XlabelTextView;

public class AttributeSerialTextModuleFragment extends AttributeModuleFragment<XlabelTextView> {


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
    @BindView(R.id.txt_font)
    TextView txtFont;
    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;




    /**
     * 是否加大加粗
     */
    private boolean isStyle1;

    /**
     * 是否加下划线
     */
    private boolean isStyle2;

    /**
     * 是否加倾斜
     */
    private boolean isStyle3;

    /**
     * 内容从标签数据初始化，防止自动计算流水
     */
    public boolean isValid = true;
    
    /**
     * True right after initComponent has added the watchers, so the first onStart skips adding
     * them again.
     */
    private boolean hasLinner = false;
    
    @Override
    protected void initComponent() {
        super.initComponent();
        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);
        hasLinner = true;

        txtFont.setText(fontDataManager.getFontName(getContext(),
                relatedView.getFontType()));

        // Each step i of the word-space control is worth 0.2 of word space; for example, i = 5
        // gives 1.0.
        adTextspace.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float v, int i) {

                relatedView.setWordSpace((float) (i * 0.2));
            }
        };
        adLineSpace.operateLisnnter = (v, i) -> {

            // i counts half-millimetres, converted to pixels and divided by the text height in
            // pixels, plus 1, giving a line multiplier. For example, i = 4 is a 2 mm gap; if the
            // text is also 2 mm tall, the result is 2, and i = 0 gives 1.
            float space = ConvertUtil.mm2pxWithScale((float) i / 2) / ConvertUtil.pt2pxWithScale(relatedView.getTextSize()) + 1;

            relatedView.setLinesSpace(space);
        };
        // Show the mapped label for the starting value only when DP_FONT_MAPPING has an entry for
        // it; otherwise the seek text stays as the widget set it.
        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING
                    .get(seekBar.getInitData()));
        }

        // Each seek step is 1.8 text-size units, so step 10 sets a size of 18.
        seekBar.operateLisnnter = integer -> relatedView.setTextSize((float) (integer * 1.8));

        // Label shown while dragging: the mapped value, or an empty string for steps that have no
        // mapping.
        seekBar.seekbarChangeListener = integer -> XlabelConstant.DP_FONT_MAPPING
                .containsKey(integer) ? String.valueOf(XlabelConstant.DP_FONT_MAPPING
                .get(integer)) : "";
    }
    
    @Override
    public void onStart() {
        super.onStart();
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
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);
    }

    @Override
    public void bindAttribute() {
        this.relatedView.getContent();
        // Stops the shared watcher from calling setfix on each of the four setText calls below,
        // while some fields are already loaded and others still hold old values.
        isValid = false;

        editBefore.setText(this.relatedView.getPrefix());
        editAfter.setText(this.relatedView.getSuffix());
        editStart.setText(this.relatedView.getInitial());
        editSerial.setText(this.relatedView.getTransmutationValue() + "");

        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);
        
        // Re-arm edits after 800 ms; the watcher here never resets the flag itself, so changes
        // typed within that window are not sent to the view.
        editAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                isValid = true;
            }
        }, 800);
    }

    @Override
    public void notifySerialContent() {
    }

    @Override
    public void repaint() {

    }

    @Override
    public void setContent(String content) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reply from FontManagementActivity, started with request code 1; a missing extra falls
        // back to font type 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int type = data.getIntExtra("data_font_type", 1);
            relatedView.setFontType(type);
            txtFont.setText(fontDataManager.getFontName(getContext(), type));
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
            // A change in any of the four fields resends all four, in the order prefix, suffix,
            // start, step.
            if (isValid) {
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(),
                        editStart.getText().toString(), editSerial.getText().toString());
            }
        }
    };


    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,
            R.id.rl_font})
    public void onStyleClick(View view) {
        switch (view.getId()) {

            case R.id.iv_style_1:

                // The icon is chosen from the old state, then the flag is flipped and sent to the
                // view; the other two style buttons work the same way.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                this.isStyle1 = !this.isStyle1;
                relatedView.setBold(this.isStyle1);
                break;
            case R.id.iv_style_2:

                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                this.isStyle2 = !this.isStyle2;
                relatedView.setUnderline(this.isStyle2);
                break;
            case R.id.iv_style_3:

                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                this.isStyle3 = !isStyle3;
                relatedView.setItalic(this.isStyle3);
                break;
            // Alignments 1 to 3 map to the three buttons, and after each tap exactly one of their
            // icons is shown pressed.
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
            case R.id.rl_font:

                // The chosen font comes back through onActivityResult with request code 1.
                gotoActivityForResult(1, FontManagementActivity.class,
                        FontManagementActivity.Companion.createSelectFont());

                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_serial_text_module;
    }


}
