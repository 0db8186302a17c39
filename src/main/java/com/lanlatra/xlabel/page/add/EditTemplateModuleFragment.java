/*
 * Shows the text-formatting controls for one element on a template page and writes every change
 * straight to the TemplatePageView passed in through setAttribute. initComponent registers with
 * EventBus and wires the spacing adjusters and the font-size seek bar to that view's setters. Taps
 * on the style, alignment, layout, colour-reverse and font controls all go through one switch in
 * onStyleClick. Choosing a font opens FontManagementActivity with request code 1, and
 * onActivityResult applies the font type it returns. setAttribute has to run before initComponent,
 * because a missing view makes initComponent finish the host activity, and most edits are also
 * reported through UMDataBurialPointUtil.
 */
package com.lanlatra.xlabel.page.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.dialog.PrintConfigDialog;
import com.lanlatra.xlabel.event.SizeChangeEvent;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.TextSizeUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.AdJustProcessViewText;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.TemplatePageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditTemplateModuleFragment extends XlabelFragment {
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
    @BindView(R.id.iv_align_11)
    ImageView ivAlign11;
    @BindView(R.id.iv_align_12)
    ImageView ivAlign12;
    @BindView(R.id.iv_align_13)
    ImageView ivAlign13;
    @BindView(R.id.iv_align_14)
    ImageView ivAlign14;
    @BindView(R.id.iv_align_15)
    ImageView ivAlign15;
    @BindView(R.id.iv_align_16)
    ImageView ivAlign16;
    @BindView(R.id.txt_font)
    TextView txtFont;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;              //word space
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;              //line space
    @BindView(R.id.ad_seek_bar)
    AdJustProcessViewText seekBar;       //font size
    @BindView(R.id.iv_black_white)
    ImageView ivBlackWhite;

    /**
     * Local on/off state for the three style toggles; it starts false and is not read from
     * templatePageView, so the first tap on each toggle always turns that style on.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;
    /**
     * The element every control here writes to; it is set only by setAttribute, and while it is
     * null initComponent closes the activity instead of wiring the controls.
     */
    private TemplatePageView templatePageView = null;
    protected FontDataManager fontDataManager = null;

    /**
     * Keeps only the page view, which all later callbacks dereference, so it must be called before
     * initComponent runs.
     */
    public void setAttribute(TemplatePageView templatePageView, TemplateConfigBean templateConfigBean, PrintConfigDialog printConfigDialog) {
        this.templatePageView = templatePageView;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initComponent() {
        // Registered before the null check, so the subscription exists even on the early-return
        // path and is only dropped by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (templatePageView == null) {
            getActivity().finish();
            return;
        }

        fontDataManager = new FontDataManager();
        txtFont.setText(fontDataManager.getFontName(getContext(), templatePageView.getFontType()));

        adTextspace.operateLisnnter = (data, times) -> {
            // Each step of the adjuster adds 0.2, so for example times = 3 gives 0.6; the product
            // is computed in double and then narrowed to float.
            float wordSpace = (float) (times * 0.2);
            templatePageView.setWordSpace(wordSpace);
            UMDataBurialPointUtil.editTemplateMultipleAt("字间距", "", "", "", String.valueOf(times), "", "", "", "", "");
        };

        adLineSpace.operateLisnnter = (data, times) -> {
            // line spacing as a factor of the text height: each step adds half a millimetre
            float textSizePx = ConvertUtil.pt2pxWithScale(templatePageView.getTextSize());
            // The text size is read on every change, so the factor follows the current size; for
            // example times = 4 is 2 mm, and if that is 24 px with text of 48 px the factor is 24
            // / 48 + 1 = 1.5.
            float lineSpace = ConvertUtil.mm2pxWithScale(times / 2f) / textSizePx + 1;

            templatePageView.setLinesSpace(lineSpace);
            UMDataBurialPointUtil.editTemplateMultipleAt("行间距", "", "", "", String.valueOf(times), "", "", "", "", "");
        };

        // Labels the bar from its current value before setInitData resets it, but the language
        // check further down sets the label again, so that later text is what shows.
        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }

        //font size
        seekBar.setInitData(5, TextSizeUtil.AllTextSizes.length, true);
        // setInitData above starts the bar at position 5 over the length of AllTextSizes. With
        // step 0, data is a direct position used as an index: below 21 it is used as is, and from
        // 21 up it is shifted down by one (data 21 uses index 20). That path neither relabels the
        // bar nor reports. A positive or negative step delegates to addTextSize or subTextSize,
        // then relabels the bar from DP_FONT_MAPPING using its new value and reports that label.
        seekBar.operateLisnnter = (data, step) -> {
            String sizeName;
            if (step == 0) {
                if (data < 21) {
                    templatePageView.setTextSize(TextSizeUtil.AllTextSizes[data]);
                } else {
                    templatePageView.setTextSize(TextSizeUtil.AllTextSizes[data - 1]);
                }
            } else if (step > 0) {
                templatePageView.addTextSize(data, step);
                sizeName = XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData());
                seekBar.setSeekText(sizeName);
                UMDataBurialPointUtil.editTemplateMultipleAt("字体大小", "", sizeName, "", "", "", "", "", "", "");
            } else {
                templatePageView.subTextSize(data, step);
                sizeName = XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData());
                seekBar.setSeekText(sizeName);
                UMDataBurialPointUtil.editTemplateMultipleAt("字体大小", "", sizeName, "", "", "", "", "", "", "");
            }

        };
        // A stored language_type of 1 selects the name-style label; any other value shows the
        // point label, including the default 0 when nothing is stored.
        if (Hawk.get("language_type", 0) == 1) {
            seekBar.setSeekText("小五");
        } else {
            seekBar.setSeekText("9pt");
        }

        // Formats any bar value as its mapped label, or as an empty string when DP_FONT_MAPPING
        // has no entry for it.
        seekBar.seekbarChangeListener = data -> {
            String text = XlabelConstant.DP_FONT_MAPPING.containsKey(data) ? String.valueOf(XlabelConstant.DP_FONT_MAPPING.get(data)) : "";
            return text;
        };
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_edit_template_module;
    }

    @Override
    protected void refreshUI() {
        // Copies the element's current line and word spacing into the adjusters so they start from
        // the element's values rather than their own defaults.
        adLineSpace.setInitData(templatePageView.getLinesSpace());
        adTextspace.setInitData(templatePageView.getwordSpace());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.iv_align_11, R.id.iv_align_12, R.id.iv_align_13, R.id.iv_align_14, R.id.iv_align_15, R.id.iv_align_16, R.id.iv_black_white, R.id.rl_font})
    public void onStyleClick(View view) {
        // Style buttons toggle, switching between a plain and a _p drawable. Each alignment group
        // acts like a radio set: the tapped icon gets its _p drawable and its siblings are reset.
        // The text-alignment group is 1–3, the horizontal layout group is 11–13 and the vertical
        // layout group is 14–16, so one item in each group can be highlighted at the same time.
        switch (view.getId()) {
            case R.id.iv_style_1:
                // The icon is picked from the flag before it flips, so the pressed drawable
                // appears exactly when the style is being turned on.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                templatePageView.setBold(isStyle1);
                UMDataBurialPointUtil.editTemplateMultipleAt("粗体", "", "", "", "", "", isStyle1 ? "是" : "否", "", "", "");
                break;
            case R.id.iv_style_2:
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                templatePageView.setUnderline(isStyle2);
                UMDataBurialPointUtil.editTemplateMultipleAt("下划线", "", "", "", "", "", "", "", "", isStyle2 ? "是" : "否");
                break;
            case R.id.iv_style_3:
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                templatePageView.setItalic(isStyle3);
                UMDataBurialPointUtil.editTemplateMultipleAt("斜体", "", "", "", "", "", "", isStyle3 ? "是" : "否", "", "");
                break;
            case R.id.iv_align_1:
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                // Codes passed to sethAlignment: 1 for left, 2 for centre and 3 for right,
                // matching the labels reported for each button.
                templatePageView.sethAlignment(1);
                UMDataBurialPointUtil.editTemplateMultipleAt("对齐方式", "", "", "左对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(2);
                UMDataBurialPointUtil.editTemplateMultipleAt("对齐方式", "", "", "居中对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                templatePageView.sethAlignment(3);
                UMDataBurialPointUtil.editTemplateMultipleAt("对齐方式", "", "", "右对齐", "", "", "", "", "", "");
                break;
            case R.id.rl_font:          //font
                // Request code 1 must match the check in onActivityResult, or the chosen font is
                // never applied.
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.Companion.createSelectFont());
                break;
            case R.id.iv_black_white:         //black_white
                // Unlike the style toggles, this reads the current state from the view, so the
                // icon always matches the element; no analytics report is sent for it.
                if (templatePageView.getColorReverse()) {
                    templatePageView.setColorReverse(false);
                    ivBlackWhite.setImageResource(R.drawable.iv_hbfx);
                } else {
                    templatePageView.setColorReverse(true);
                    ivBlackWhite.setImageResource(R.drawable.iv_hbfx_p);
                }
                break;
            // The horizontal layout buttons (11–13) call the view's position methods and are
            // highlighted independently of the vertical ones (14–16).
            case R.id.iv_align_11:             //left
                ivAlign11.setImageResource(R.drawable.a11_p);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignLeft();
                UMDataBurialPointUtil.editTemplateMultipleAt("布局", "", "", "", "", "", "", "", "左对齐", "");
                break;
            case R.id.iv_align_12:             //center_horizontal
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12_p);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignHorizontally();
                UMDataBurialPointUtil.editTemplateMultipleAt("布局", "", "", "", "", "", "", "", "水平居中对齐", "");
                break;
            case R.id.iv_align_13:             //right
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13_p);
                templatePageView.alignRight();
                UMDataBurialPointUtil.editTemplateMultipleAt("布局", "", "", "", "", "", "", "", "右对齐", "");
                break;
            case R.id.iv_align_14:             //top
                ivAlign14.setImageResource(R.drawable.a14_p);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignTop();
                UMDataBurialPointUtil.editTemplateMultipleAt("布局", "", "", "", "", "", "", "", "上对齐", "");
                break;
            case R.id.iv_align_15:             //vertical
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15_p);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignVertical();
                UMDataBurialPointUtil.editTemplateMultipleAt("布局", "", "", "", "", "", "", "", "垂直居中对齐", "");
                break;
            case R.id.iv_align_16:             //bottom
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16_p);
                templatePageView.alignBottom();
                UMDataBurialPointUtil.editTemplateMultipleAt("布局", "", "", "", "", "", "", "", "下对齐", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the font picker is handled; a cancelled pick leaves the font and
        // its label unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Falls back to font type 1 when the result carries no data_font_type extra.
            int fontType = data.getIntExtra("data_font_type", 1);
            templatePageView.setFontType(fontType);
            String fontName = fontDataManager.getFontName(getContext(), fontType);
            txtFont.setText(fontName);
            UMDataBurialPointUtil.editTemplateMultipleAt("字体", fontName, "", "", "", "", "", "", "", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initComponent, so a destroyed fragment stops receiving size
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler updates the seek bar. Only events with
     * element type 1 are handled; the size is converted to a bar position with
     * TextSizeUtil.getCurrentProcess, so the bar follows size changes made outside this panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(SizeChangeEvent event) {
        if (event.getElementType() == 1) {
            seekBar.setInitData(TextSizeUtil.getCurrentProcess(event.getSize()), TextSizeUtil.AllTextSizes.length);           // size progress
        }
    }
}
