/*
 * Builds and runs the property panel for one text element (`relatedView`). The panel edits font
 * size, letter and line spacing, bold, underline and italic, alignment, font, colour reversal, and
 * the content. Content is either plain text or a serial made of prefix, suffix, start and step.
 * `initComponent` wires listeners and seeds the controls from `relatedView`, and `bindAttribute`
 * copies the element's values into the fields. Two `TextWatcher`s write user edits back, and the
 * `isValid` and `isValidSerial` flags keep programmatic `setText` calls from being echoed into the
 * element. Watchers are detached in `onStop` and re-attached in `onStart`, and an EventBus
 * subscription keeps the size seek bar in step with size changes made elsewhere.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.event.SizeChangeEvent;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.TextSizeUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.AdJustProcessViewText;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.XlabelTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑文本的属性 ----- Module
 */
public class AttributeTextModuleFragment extends AttributeModuleFragment<XlabelTextView> {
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
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_serial)
    LinearLayout llSerial;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessViewText seekBar;
    @BindView(R.id.selector_btn_data_type)
    SelectorBtn mSelectorBtnDataType;
    @BindView(R.id.iv_black_white)
    ImageView ivBlackWhite;

    /**
     * Mirror the bold, underline and italic state: read from `relatedView` in `initComponent`,
     * flipped in `onStyleClick`, and used by `bindAttribute` to pick the icons.
     */
    private boolean isStyle1 = false, isStyle2 = false, isStyle3 = false;
    // 区分是数据源赋值还是用户赋值.
    public boolean isValid = false;
    /**
     * Gates `textWatcherSerial`. It is set false around every programmatic `setText` on the four
     * serial fields so that `setfix` runs only for user edits.
     */
    private boolean isValidSerial = false;
    /**
     * True once `initComponent` has attached the watchers, so the first `onStart` does not attach
     * them a second time.
     */
    private boolean hasLinner = false;
    private boolean noNotify = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_text_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Paired with the `unregister` in `onDestroy`; without it `onChangTextSizeEvent` never
        // receives events.
        EventBus.getDefault().register(this);

        // One `textWatcherSerial` instance watches all four serial fields, so a change in any of
        // them resends all four values.
        editName.addTextChangedListener(textWatcher);
        editAfter.addTextChangedListener(textWatcherSerial);
        editSerial.addTextChangedListener(textWatcherSerial);
        editBefore.addTextChangedListener(textWatcherSerial);
        editStart.addTextChangedListener(textWatcherSerial);
        hasLinner = true;

        if (TextUtils.isEmpty(String.valueOf(relatedView.getFontType()))) {

        }

        // Word space grows by 0.2 per step, e.g. `times` 5 gives 1.0.
        adTextspace.operateLisnnter = (data, times) ->
                relatedView.setWordSpace((float) (times * 0.2));

        // The line spacing multiplier is 1 + 0.15 per step, so 0 steps keep 1.0 and 4 steps give
        // 1.6.
        adLineSpace.operateLisnnter = (data, times)
                -> relatedView.setLinesSpace((float) (times * 0.15) + 1);

        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }

        mSelectorBtnDataType.setData(xlabelData.getDataType(getContext()));

        mSelectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override

            public void onSelected(SelectorBtn.Bean bean) {
                // Value 1 switches the element to plain input and pushes `editName`'s current text
                // as its content, so text typed earlier is kept.
                if (bean.getValue() == 1) {
                    llSerial.setVisibility(View.GONE);
                    relatedView.setInputDataType(1);
                    llInput.setVisibility(View.VISIBLE);
                    relatedView.setContent(editName.getText().toString());
                    isValidSerial = false;
                } else {
                    llSerial.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    relatedView.setInputDataType(2);
                    // Resets the view to empty prefix and suffix, start "0" and step "1", in the
                    // same order textWatcherSerial passes them. The flag stays false during the
                    // setText calls, so they do not call setfix again.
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

        // Restores serial mode for an element already in it. Start and step are seeded with the
        // watcher muted; prefix and suffix are filled by `bindAttribute`.
        if (relatedView.getInputDataType() == 2) {
            mSelectorBtnDataType.setValue(2);
            llSerial.setVisibility(View.VISIBLE);
            llInput.setVisibility(View.GONE);
            isValidSerial = false;
            editStart.setText(relatedView.getContent());
            editSerial.setText(relatedView.getTransmutationValue() + "");
            isValidSerial = true;
        }


        // The seek bar position is the index `TextSizeUtil.getCurrentProcess` finds for the
        // current size, on a scale of `AllTextSizes.length` steps.
        float textSize = relatedView.getTextSize();

        // 设置进度条的默认值
        seekBar.setInitData(
                TextSizeUtil.getCurrentProcess(textSize),
                TextSizeUtil.AllTextSizes.length, true);

        // `process` 0 is an absolute jump to index `data`, and a positive or negative `process`
        // steps the size up or down by one. An index of 21 or more uses the entry below it, e.g.
        // `data` 21 sets `AllTextSizes[20]`.
        seekBar.operateLisnnter = (data, process) -> {
            if (process == 0) {
                if (data < 21)
                    relatedView.setTextSize(TextSizeUtil.AllTextSizes[data]);
                else
                    relatedView.setTextSize(TextSizeUtil.AllTextSizes[data - 1]);
            } else if (process > 0) {
                relatedView.addTextSize(false);
            } else {
                relatedView.subTextSize(false);
            }
        };
        // The label is the mapped name for the current index. When none is mapped, the Hawk key
        // `language_type` chooses the fallback: 1 shows the Chinese size name and any other value
        // shows `72pt`.
        String s = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess(textSize));
        if (TextUtils.isEmpty(s)) {
            Integer languageType = Hawk.get("language_type", 0);
            if (languageType == 1) {
                seekBar.setSeekText("小初");
            } else {
                seekBar.setSeekText("72pt");
            }
        } else {
            seekBar.setSeekText(s);
        }
        // Gives the seek bar the label for an index while dragging, or an empty string when the
        // index has no mapping.
        seekBar.seekbarChangeListener = data -> String.valueOf(XlabelConstant.DP_FONT_MAPPING.containsKey(data)
                ? XlabelConstant.DP_FONT_MAPPING.get(data) : "");

        // Marks the middle alignment icon by default; `bindAttribute` re-marks whichever alignment
        // the element actually has.
        ivAlign2.setImageResource(R.drawable.txt_iv5_p);
        if (relatedView.getColorReverse()) {
            ivBlackWhite.setImageResource(R.drawable.iv_hbfx_p);
        }
        // When `editName` holds more lines than its max, the parent is told not to intercept the
        // gesture so the field can scroll itself; this is released on `ACTION_UP`. Returning false
        // leaves normal `EditText` handling in place.
        editName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.edit_name) {
                    if (canVerticalScroll(editName)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();

        // On losing focus, reports the trimmed text length as a string, e.g. "  ab " reports "2".
        editName.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (!hasFocus) {
                UMDataBurialPointUtil.inputTextLength(String.valueOf(editName.getText().toString().trim().length()));
            }
        });

    }

    /**
     * True only when the text has more lines than the field's max lines.
     */
    private boolean canVerticalScroll(EditText editText) {
        return (editText.getLineCount() > editText.getMaxLines());
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Nothing in this class sets `isValid` back to false, so after the first change every
            // later `setText` on `editName`, including the one in `bindAttribute`, also reaches
            // `setContent`.
            if (isValid) {
                relatedView.setContent(editable.toString());
            } else {
                // 首次变化来自数据源赋值, 不写回控件.
                isValid = true;
                Log.e("isValid", "变成true");
            }

        }
    };
    private TextWatcher textWatcherSerial = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // `setfix` takes prefix, suffix, start and step in that order. All four are read
            // fresh, so editing one field resends the others unchanged.
            if (isValidSerial) {
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString()
                        , editStart.getText().toString(), editSerial.getText().toString());
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The first start after `initComponent` skips re-adding because the watchers are already
        // attached. Later starts restore what `onStop` removed; adding twice would make each edit
        // be processed twice.
        if (hasLinner){
            hasLinner = false;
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
        // While stopped, no text change in these fields reaches `relatedView`.
        editName.removeTextChangedListener(textWatcher);
        editBefore.removeTextChangedListener(textWatcherSerial);
        editAfter.removeTextChangedListener(textWatcherSerial);
        editStart.removeTextChangedListener(textWatcherSerial);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    @Override
    public void bindAttribute() {
        // In serial mode the start value is read from the element's content. The watcher is muted
        // so filling the four fields does not call `setfix` four times.
        if (relatedView.getInputDataType() == 2) {
            isValidSerial = false;
            editBefore.setText(relatedView.getPrefix());
            editAfter.setText(relatedView.getSuffix());
            editStart.setText(relatedView.getContent());
            editSerial.setText(relatedView.getTransmutationValue() + "");
            isValidSerial = true;
        } else {
            // `getContent` must be non-null here, since its length places the cursor at the end.
            // This `setText` goes through `textWatcher`, which writes back only when `isValid` is
            // true.
            isValidSerial = false;
            String content = relatedView.getContent();
            editName.setText(content);
            editName.setSelection(content.length());

        }
        // The float values are truncated toward zero before being given to the adjusters.
        adLineSpace.setInitData((int) relatedView.getLinesSpaceMore());
        adTextspace.setInitData((int) relatedView.getwordSpace());

        txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));

        ivStyle1.setImageResource(isStyle1
                ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);

        ivStyle2.setImageResource(isStyle2
                ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);

        ivStyle3.setImageResource(isStyle3
                ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // Marks the icon matching alignment 1, 2 or 3; any other value leaves the icons unchanged.
        switch (relatedView.gethAlignment()) {
            case 1: {
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            }
            case 2: {
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            }
            case 3: {
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the font picker opened from `rl_font` in `onStyleClick`. If the
        // extra is missing, font type 1 is used.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int value = data.getIntExtra("data_font_type", 1);
            relatedView.setFontType(value);

            txtFont.setText(fontDataManager.getFontName(getContext(), value));
        }
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3
            , R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.rl_font
            , R.id.iv_black_white})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            // The icon is chosen from the flag before it flips, so it shows the new state, e.g.
            // `isStyle1` false selects `txt_iv1_p` and then becomes true.
            case R.id.iv_style_1: {
                ivStyle1.setImageResource(isStyle1
                        ? R.drawable.txt_iv1 : R.drawable.txt_iv1_p);
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
                break;
            }
            case R.id.iv_style_2: {
                ivStyle2.setImageResource(isStyle2
                        ? R.drawable.txt_iv2 : R.drawable.txt_iv2_p);
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
                break;
            }
            case R.id.iv_style_3: {
                ivStyle3.setImageResource(isStyle3
                        ? R.drawable.txt_iv3 : R.drawable.txt_iv3_p);
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
                break;
            }
            case R.id.iv_align_1: {
                relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            }
            case R.id.iv_align_2: {
                relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            }
            case R.id.iv_align_3: {
                relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
            }
            // Opens the font picker for a result with request code 1, handled in
            // `onActivityResult`.
            case R.id.rl_font: {
                gotoActivityForResult(1, FontManagementActivity.class
                        , FontManagementActivity.Companion.createSelectFont());
                break;
            }
            // Toggles colour reversal on the element and swaps the icon to match the new state.
            case R.id.iv_black_white: {
                if (relatedView.getColorReverse()) {
                    relatedView.setColorReverse(false);
                    ivBlackWhite.setImageResource(R.drawable.iv_hbfx);
                } else {
                    relatedView.setColorReverse(true);
                    ivBlackWhite.setImageResource(R.drawable.iv_hbfx_p);

                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(SizeChangeEvent event) {

        // Reacts only to element type 1 with `isNotify` set, and only when the event's view is
        // this same `relatedView` instance, compared by reference. The seek bar is then moved to
        // the new size's index.
        if (event.getElementType() == 1 &&
                event.isNotify() && relatedView == event.getBaseControlView()) {
            seekBar.setInitData(TextSizeUtil.getCurrentProcess(event.getSize()), TextSizeUtil.AllTextSizes.length);
        }

    }

    /**
     * Both overrides are empty here: content flows through the watchers and `bindAttribute`
     * instead.
     */
    @Override
    public void setContent(String content) {

    }

    @Override
    public void repaint() {

    }
}
