/*
 * Edits a time element's attributes from one settings panel. bindAttribute copies the element's
 * current bold, underline and italic state, font, spacing, size, alignment, colour reverse,
 * auto-update flag and date/time formats into the controls. It also attaches listeners that write
 * each later change straight back through relatedView. Taps on the style, alignment and reverse
 * icons go to onStyleClick, which updates the icon and the element together, while font, date and
 * time taps open another screen for a result. onActivityResult applies that result: request code 1
 * carries a font type, and request code 10 carries a date or time format told apart by the echoed
 * type 3 or 4.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SwitchTypeBtn;
import com.lanlatra.xlabel.widget.XlabelTimeView;

/**
 * description：时间模块
 */
public class AttributeTimeModuleFragment extends AttributeModuleFragment<XlabelTimeView> {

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
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_time_offset)
    AdJustView adTimeOffset;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    @BindView(R.id.iv_black_white)
    ImageView ivBlackWhite;
    @BindView(R.id.ll_auto_update)
    LinearLayout llAutoUpdate;
    @BindView(R.id.switch_auto_update)
    SwitchTypeBtn switchAutoUpdate;

    /**
     * These mirror the element's bold, underline and italic flags so onStyleClick can pick the
     * icon and the new value without asking relatedView. bindAttribute must run first to load
     * them, or the first tap treats the style as off.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_time_module;
    }

    @Override
    public void bindAttribute() {
        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();

        txtFont.setText(fontDataManager.getFontName(getContext(),relatedView.getFontType()));

        // 正文字体间距
        adTextspace.operateLisnnter = (fraction, value) -> {
            // Each adjuster step is worth 0.2 of word spacing, so a value of 5 sets 1.0.
            relatedView.setWordSpace((float) (value * 0.2));
        };
        // 正文行间距
        adLineSpace.operateLisnnter = (fraction, value) -> {
            // The adjuster value is halved into millimetres and converted to scaled pixels, so a
            // value of 4 means a 2 mm gap.
            float attr = ConvertUtil.mm2pxWithScale((float) value/2);
            // Line spacing is stored as a multiplier of the text height: the extra gap divided by
            // the text size in scaled pixels, plus 1. A gap equal to the text height gives 2.0,
            // and a value of 0 gives 1.0.
            float spcae = attr / ConvertUtil.pt2pxWithScale(relatedView.getTextSize()) + 1;
            relatedView.setLinesSpace(spcae);
        };

        // 先移除监听，避免设置初始值时触发回调
        adTimeOffset.operateLisnnter = null;
        adTimeOffset.setInitData((int)relatedView.getTimeMigration());
        // The listener is attached only after the initial value is set, so only later adjustments
        // write the raw value back as the time offset.
        adTimeOffset.operateLisnnter = (fraction, value) -> relatedView.setTimeMigration(value);
        // 字号
        seekBar.operateLisnnter = progress -> {
            // Font size is 1.8 per progress step, so progress 10 sets 18.0, and the seek label is
            // cleared on every change.
            relatedView.setTextSize((float) (progress * 1.8));
            seekBar.setSeekText("");
        };
        // Shows the highlighted reverse icon when the element is currently colour-reversed.
        if (relatedView.getColorReverse()){
            ivBlackWhite.setImageResource(R.drawable.iv_hbfx_p);
        }
        // Both spacing controls are seeded from the element's current values, truncated to int.
        adLineSpace.setInitData((int) (relatedView.getLinesSpaceMore()));
        adTextspace.setInitData((int) (relatedView.getwordSpace()));

        txtFont.setText(fontDataManager.getFontName(getContext(),relatedView.getFontType()));

        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // Alignment codes 1, 2 and 3 each highlight exactly one of the three icons, and any other
        // code leaves the icons untouched. onStyleClick uses the same code-to-icon mapping.
        switch (relatedView.getAlignment()){
            case 1:
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case 2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case 3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
        }

        // The switch is restored to the element's flag before its listener is attached, and each
        // later toggle is forwarded to the element.
        switchAutoUpdate.setSwitch(relatedView.isAutoUpdate(),true);
        switchAutoUpdate.setOnSwitchListener(status -> relatedView.setAutoUpdate(status));

        // The format labels show the element's stored format strings, which onActivityResult later
        // replaces with the picked entry's name.
        txtDate.setText(relatedView.getDateFormat());
        txtTime.setText(relatedView.getTimeFormat());
    }

    /**
     * The time element takes no free text from this panel, so the given content is ignored.
     */
    @Override
    public void setContent(String content) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the font picker opened for rl_font. A result without the font
        // extra falls back to type 1.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            int type = data.getIntExtra("data_font_type", 1);
            relatedView.setFontType(type);
            txtFont.setText(fontDataManager.getFontName(getContext(),type));
        }

        // Request code 10 is shared by the date and time pickers, so the echoed type decides the
        // target: 3 sets the date format, 4 sets the time format, and anything else is ignored.
        // The chosen entry's name is used as the format string itself.
        if (requestCode == 10
                && resultCode == Activity.RESULT_OK) {

            String key = data.getStringExtra("name");
            data.getIntExtra("value", 0);
            int formatType = data.getIntExtra("type", 0);

            if (formatType == 3){
                relatedView.setDateFormat(key);
                txtDate.setText(key);
            }else if (formatType == 4){
                relatedView.setTimeFormat(key);
                txtTime.setText(key);
            }
        }

    }

    /**
     * One handler serves all ten clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_style_1, R.id.iv_style_2,R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2,R.id.iv_align_3,
            R.id.rl_font, R.id.rl_date, R.id.rl_time, R.id.iv_black_white})
    public void onStyleClick(View view) {
        switch (view.getId()){
            case R.id.iv_style_1:
                // The icon is chosen from the state before the flip: if bold was on, the plain
                // icon is shown and bold is turned off. Underline and italic below follow the same
                // pattern.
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
            // Each alignment tap stores its code on the element and highlights only its own icon,
            // with the same codes bindAttribute reads.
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
            case R.id.iv_black_white:
                // Reverse is toggled from the element's own flag rather than from a local copy.
                if (relatedView.getColorReverse()){
                    relatedView.setColorReverse(false);
                    ivBlackWhite.setImageResource(R.drawable.iv_hbfx);
                }else {
                    relatedView.setColorReverse(true);
                    ivBlackWhite.setImageResource(R.drawable.iv_hbfx_p);
                }
                break;
            case R.id.rl_font:
                // Request code 1 routes the picked font back into onActivityResult.
                gotoActivityForResult(1, FontManagementActivity.class,
                        FontManagementActivity.Companion.createSelectFont());
                break;
            case R.id.rl_date:
                // Type 3 asks the list screen for date formats. ChooseBarcodeActivity returns it
                // as the type extra so onActivityResult knows which label to update.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                gotoActivityForResult(10,
                        ChooseBarcodeActivity.class, bundle);
                break;
            case R.id.rl_time:
                // Type 4 requests time formats under the same request code 10.
                Bundle timeBundle = new Bundle();
                timeBundle.putInt("type", 4);
                gotoActivityForResult(10,
                        ChooseBarcodeActivity.class, timeBundle);
                break;
        }
    }
}
