/*
 * Lets the user edit a time label element. It reads bold, underline, italic and font size from
 * relatedView into the controls, and pushes each later control change back into relatedView. Style
 * and alignment image views swap between pressed and unpressed drawables, and the font selector
 * maps its three values to point sizes. The offset control forwards its integer to
 * setTimeMigration. Tapping the date or time row opens ChooseBarcodeActivity, and the chosen
 * format name comes back through onActivityResult to relatedView and the matching label.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.XlabelTimeView;

public class Attribute76TimeModuleFragment extends AttributeModuleFragment<XlabelTimeView> {

    @BindView(R.id.ad_time_offset)
    AdJustView adTimeOffset;
    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;
    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;

    /**
     * Pressed state of the bold, underline and italic buttons. They are seeded from relatedView in
     * bindAttribute and flipped in onStyleClick. They must match the view, or a tap would apply
     * the opposite of what the icon shows.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    @Override
    public void bindAttribute() {
        // Only the integer argument of the callback reaches the view; the float is ignored.
        adTimeOffset.operateLisnnter = (f, i) -> relatedView.setTimeMigration(i);

        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // Size is matched exactly against the sizes the selector writes. 16.0 shows value 3 and
        // 6.0 shows value 1. Anything else, such as 8.2 or a size like 10.0 set elsewhere, falls
        // through to value 2.
        if (relatedView.getTextSize() == 16.0F) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6.0F) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Default value 2 corresponds to 8.2 in the listener below, the same fallback
        // bindAttribute uses.
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // This is the inverse of the mapping in bindAttribute: 3 gives 16.0, 2 gives 8.2
                // and any other value gives 6.0. The three sizes therefore round-trip to the same
                // selector value.
                if (bean.getValue() == 3) {
                    relatedView.setTextSize(16.0F);
                } else if (bean.getValue() == 2) {
                    relatedView.setTextSize(8.2F);
                } else {
                    relatedView.setTextSize(6.0F);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date and time pickers share request code 10, so the returned type extra, not the
        // request code, decides which format is updated. A cancelled pick or an unrecognised type
        // changes nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            data.getIntExtra("value", 0);
            // type 3 is a date format, type 4 a time format
            int type = data.getIntExtra("type", 0);
            if (type == 3) {
                relatedView.setDateFormat(name);
                txtDate.setText(name);
            } else if (type == 4) {
                relatedView.setTimeFormat(name);
                txtTime.setText(name);
            }
        }
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.rl_date, R.id.rl_time})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            // The three alignment cases each set one alignment value and show exactly one align
            // icon pressed, so the icons act as a radio group.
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
            case R.id.iv_style_1:
                // The icon is chosen from the old flag before the flip, so the pressed drawable
                // appears when the style turns on. The new flag is then sent to relatedView.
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
            // Braces give each case its own bundle variable. Type 3 sent here matches the type 3
            // branch in onActivityResult, which updates the date format and txtDate.
            case R.id.rl_date: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
            }
            // Type 4 matches the branch in onActivityResult that sets the time format and txtTime.
            case R.id.rl_time: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_time_module;
    }

    @Override
    public void setContent(String content) {
    }
}
