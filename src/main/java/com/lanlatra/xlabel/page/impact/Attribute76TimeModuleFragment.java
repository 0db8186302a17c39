/*
 * Edits a time element through relatedView, which comes from the base class. bindAttribute copies
 * the element's bold, underline, italic and text size into the controls and wires the offset
 * control. initComponent loads the font selector and turns each selection into a text size and
 * width change. onStyleClick toggles styles, sets alignment, or opens ChooseBarcodeActivity with
 * request code 10 to pick a date or time format. onActivityResult then writes the picked format to
 * relatedView and to the matching label.
 */
package com.lanlatra.xlabel.page.impact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.add.ChooseBarcodeActivity;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76TimeModuleFragment extends AttributeModuleFragmentImpact<XlabelTimeViewImpact>{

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
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.ad_time_offset)
    AdJustView adTimeOffset;
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    /**
     * Local toggle state for bold, underline and italic. bindAttribute loads it from relatedView,
     * and clicks flip it.
     */
    private boolean isStyle1 = false;
    /**
     * These two flags follow the same rule as isStyle1: each holds the current state that its
     * image shows.
     */
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    @Override
    public void bindAttribute() {
        // Each change from the offset control goes straight to relatedView.setTimeMigration and is
        // not stored in this fragment.
        adTimeOffset.operateLisnnter = (view, value) -> relatedView.setTimeMigration(value);

        // The flags are refreshed from the element first, so the next click toggles from the
        // element's real state and not from a stale one.
        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // Maps the text size back to a selector value by exact comparison with the literals the
        // listener writes: 16.0 gives 3, 6.0 gives 1, and any other size, such as 8.2, gives 2.
        if(relatedView.getTextSize()==16.0F){
            mSelectorBtnPrintFont.setValue(3);
        }else if(relatedView.getTextSize()==6.0F){
            mSelectorBtnPrintFont.setValue(1);
        }else{
            mSelectorBtnPrintFont.setValue(2);
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        // Value 2 is the middle choice, which the listener below maps to size 8.2.
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // getOneWordWidh is read after setTextSize, so the width adjustment uses the new
                // size. Only value 3 (size 16.0) calls adjustWidth; value 2 (8.2) and any other
                // value (6.0) call adjustWidthMin.
                if(bean.getValue()==3){
                    relatedView.setTextSize(16.0F);
                    relatedView.adjustWidth(relatedView.getOneWordWidh());
                }else if(bean.getValue()==2){
                    relatedView.setTextSize(8.2F);
                    relatedView.adjustWidthMin(relatedView.getOneWordWidh());
                }else{
                    relatedView.setTextSize(6.0F);
                    relatedView.adjustWidthMin(relatedView.getOneWordWidh());
                }
            }
        });
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Date and time pickers share request code 10. The "type" extra in the result tells them
        // apart: 3 is a date format and 4 is a time format, the same values onStyleClick sends.
        // Cancelled results and any other type change nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            data.getIntExtra("value", 0);
            int type = data.getIntExtra("type", 0);
            if(type==3){
                relatedView.setDateFormat(name);
                txtDate.setText(name);
            }else if(type==4){
                relatedView.setTimeFormat(name);
                txtTime.setText(name);
            }

        }
    }

    /**
     * Every clickable control lands here. The binding class installs a listener for each of these
     * ids that calls this method.
     */
    @OnClick({R.id.iv_style_1,R.id.iv_style_2,R.id.iv_style_3,
    R.id.iv_align_1,R.id.iv_align_2,R.id.iv_align_3,
    R.id.rl_date,R.id.rl_time})
    public void onStyleClick(View view) {

        switch (view.getId()) {
            // The image is chosen from the state before the toggle, and only then is the flag
            // flipped and pushed to the element. For example, with isStyle1 false the image
            // becomes txt_iv1_p, the flag becomes true and setBold(true) runs.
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
            // The alignment buttons act as a single choice: the chosen one gets its _p image and
            // the other two go back to their plain images. Alignment values 1, 2 and 3 follow the
            // button order and are not stored in this fragment.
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
            // The date and time rows open the same activity with the same request code and differ
            // only in the "type" extra, 3 or 4, which onActivityResult reads back.
            case R.id.rl_date:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                gotoActivityForResult(10, ChooseBarcodeActivity.class,bundle);
                break;
            case R.id.rl_time:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 4);
                gotoActivityForResult(10, ChooseBarcodeActivity.class,bundle2);
                break;
        }
    }

    @Override
    protected int layoutId() {
        // This layout must contain every id bound above, because the binding class uses required
        // lookups that throw on a missing id.
        return R.layout.fragment_attribute_imapct_time_module;
    }

}
