/*
 * Provides the text-style editing panel for a TemplatePageViewImpact that setAttribute supplies.
 * setAttribute must run before initComponent, which finishes the host activity when no view has
 * been set. initComponent wires the letter-spacing, line-spacing and size controls to the view's
 * setters. The click handler toggles the style flags, switches the alignment icons and forwards
 * each choice to the view; most choices also record an analytics event. Font choice goes through
 * FontManagementActivity with request code 1, and onActivityResult applies the returned font type.
 */
package com.lanlatra.xlabel.page.impact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustView;

/**
 * 编辑模板
 */
public class EditTemplateModuleFragmentImpact extends XlabelFragment {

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
    ImageView ivAlign11;//水平布局

    @BindView(R.id.iv_align_12)
    ImageView ivAlign12;

    @BindView(R.id.iv_align_13)
    ImageView ivAlign13;

    @BindView(R.id.iv_align_14)
    ImageView ivAlign14;//垂直布局

    @BindView(R.id.iv_align_15)
    ImageView ivAlign15;

    @BindView(R.id.iv_align_16)
    ImageView ivAlign16;

    @BindView(R.id.txt_font)
    TextView txtFont;//字体

    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;//文字间距

    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;//行间距

    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;//文字大小

    /**
     * Local toggle state for bold, underline and italic; each starts off and is flipped on every
     * tap, independent of the view's own flags.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    private TemplatePageViewImpact templatePageView = null;
    protected FontDataManager fontDataManager = null;//字体管理器

    /**
     * Only the page view is kept; the config bean and dialog arguments are not stored.
     */
    public void setAttribute(TemplatePageViewImpact templatePageView, TemplateConfigBean templateConfigBean, PrintConfigDialogImpact printConfigDialog) {
        this.templatePageView = templatePageView;
    }

    @Override
    protected void refreshUI() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_edit_template_module_impact;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initComponent() {
        if (templatePageView == null) {
            getActivity().finish();
            return;
        }

        fontDataManager = new FontDataManager();
        // The font label is filled in from the view's current font type, so it matches before the
        // user picks another font.
        txtFont.setText(fontDataManager.getFontName(this.getContext(), templatePageView.getFontType()));

        adTextspace.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float osValue, int value) {
                // Each step of the control adds 0.2 of spacing; a value of 3 sends 0.6 to the
                // view.
                templatePageView.setWordSpace((float) (value * 0.2));
            }
        };

        adLineSpace.operateLisnnter = (osValue, value) -> {
            // Converts value/2 millimetres into a fraction of the text height in pixels and adds
            // it to the base multiplier 1.0. If 1 mm is 8 px and the text is 32 px, a value of 2
            // gives 8/32 + 1 = 1.25.
            float lineSpace = ConvertUtil.mm2pxWithScale(value / 2f) / ConvertUtil.pt2pxWithScale(templatePageView.getTextSize());
            templatePageView.setLinesSpace(lineSpace + 1.0f);
        };

        // Shows the mapped label for the seek bar's starting value; values without a mapping keep
        // whatever text the bar already has.
        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }
        seekBar.operateLisnnter = (value) -> {
            // The seek value is scaled by 1.8 before it reaches the view; a value of 5 becomes a
            // size of 9.
            templatePageView.setTextSize((float) (value * 1.8),false);
        };

        seekBar.seekbarChangeListener = (value) -> {
            // Supplies the label for each seek position from DP_FONT_MAPPING, or an empty string
            // when a value has no entry.
            if (XlabelConstant.DP_FONT_MAPPING.containsKey(value)) {
                return String.valueOf(XlabelConstant.DP_FONT_MAPPING.get(value));
            }
            return "";
        };
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,
            R.id.iv_align_11, R.id.iv_align_12, R.id.iv_align_13,
            R.id.iv_align_14, R.id.iv_align_15, R.id.iv_align_16,
            R.id.rl_font})
    public void onStyleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_style_1:
                // The icon is chosen from the state before the toggle: if the style was on, the
                // plain icon returns, otherwise the pressed "_p" icon is shown.
                if (isStyle1) ivStyle1.setImageResource(R.drawable.txt_iv1);
                else ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                isStyle1 = !isStyle1;
                templatePageView.setBold(isStyle1);
                // The analytics call takes ten strings: the attribute name first, then the new
                // value in a slot specific to that attribute, with every other slot empty.
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("粗体", "", "", "", "", "", isStyle1 ? "是" : "否", "", "", "");
                break;
            case R.id.iv_style_2:
                if (isStyle2) ivStyle2.setImageResource(R.drawable.txt_iv2);
                else ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                isStyle2 = !isStyle2;
                templatePageView.setUnderline(isStyle2);
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("下划线", "", "", "", "", "", "", "", isStyle2 ? "是" : "否", "");
                break;
            case R.id.iv_style_3:
                if (isStyle3) ivStyle3.setImageResource(R.drawable.txt_iv3);
                else ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                isStyle3 = !isStyle3;
                templatePageView.setItalic(isStyle3);
                break;
            case R.id.iv_align_1:
                // Each alignment group shows exactly one pressed icon, so every case sets all
                // three icons of its trio.
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                // Codes 1, 2 and 3 match the left, center and right values that BaseTextViewImpact
                // uses for text alignment inside the element.
                templatePageView.sethAlignment(1);
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("对齐方式", "", "", "左对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(2);
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("对齐方式", "", "", "居中对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                templatePageView.sethAlignment(3);
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("对齐方式", "", "", "右对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_11:
                // This second trio calls the view's positional align methods rather than changing
                // the text alignment code.
                ivAlign11.setImageResource(R.drawable.a11_p);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignLeft();
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("布局", "", "", "左对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_12:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12_p);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignHorizontalCenter();
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("布局", "", "", "水平居中对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_13:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13_p);
                templatePageView.alignRight();
                UMDataBurialPointUtil.dotMatrixMultipleAttributeChange("布局", "", "", "右对齐", "", "", "", "", "", "");
                break;
            case R.id.iv_align_14:
                ivAlign14.setImageResource(R.drawable.a14_p);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignTop();
                break;

            case R.id.iv_align_15:
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15_p);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignVeritalCenter();
                break;

            case R.id.iv_align_16:
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16_p);
                templatePageView.alignBottom();
                break;
            case R.id.rl_font:
                // Request code 1 must match the check in onActivityResult for the chosen font to
                // be applied.
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.Companion.createSelectFont());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to font type 1; the view and the font label are both
            // updated with the same value.
            int fontType = data.getIntExtra("data_font_type", 1);
            templatePageView.setFontType(fontType);
            txtFont.setText(fontDataManager.getFontName(this.getContext(), fontType));
        }
    }
}
