/*
 * Drives a template-editing panel whose twelve image buttons change text style and position on a
 * TemplatePageViewImpact. Three buttons toggle bold, underline and italic, each with its own
 * boolean flag; the other nine form three groups of three, and each group shows only the
 * last-clicked button in its selected drawable. Every click goes through onStyleClick, which
 * switches on the view id, updates the icons and then calls the matching method on the shared
 * templatePageView. setAttribute must supply that view before initComponent is called; otherwise
 * the host activity is finished.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.page.impact.TemplatePageViewImpact;

public class EditTemplateImpactModuleFragment extends XlabelFragment {
    /**
     * Injected by the matching binding class through these ids; iv_style_* are on/off toggles, and
     * the iv_align_* ids make three groups (1–3, 11–13, 14–16) that behave like radio buttons.
     */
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

    /**
     * The toggle state for the three style buttons; each starts false and is flipped on every
     * click of its button, so an even number of clicks returns it to false.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * The page being edited; every branch of onStyleClick dereferences it, so it must be set
     * before any click arrives.
     */
    private TemplatePageViewImpact templatePageView = null;

    /**
     * Needs to be called before initComponent; a null argument leads initComponent to finish the
     * activity.
     */
    public void setAttribute(TemplatePageViewImpact templatePageViewImpact){
        this.templatePageView = templatePageViewImpact;
    }
    @Override
    protected int layoutId() {
        return R.layout.fragment_edit_impact_template_module;
    }

    @Override
    protected void refreshUI() {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Only checks the precondition that setAttribute supplied a page view, finishing the activity
     * when it did not.
     */
    @Override
    protected void initComponent() {
        if(templatePageView==null){
            getActivity().finish();
        }
    }

    /**
     * One handler for all twelve ids; the drawable chosen is always the one for the new state, so
     * the icon is set before the flag is flipped.
     */
    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3
    , R.id.iv_align_11, R.id.iv_align_12, R.id.iv_align_13, R.id.iv_align_14, R.id.iv_align_15, R.id.iv_align_16})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1://加粗
                // Reads the flag before it is flipped: from false, the first click shows
                // txt_iv1_p, sets isStyle1 to true and passes true to setBold; a second click
                // restores txt_iv1 and passes false.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }

                isStyle1 = !isStyle1;
                templatePageView.setBold(isStyle1);
                break;
            case R.id.iv_style_2://下划线
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }

                isStyle2 = !isStyle2;
                templatePageView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3://斜体
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }

                isStyle3 = !isStyle3;
                templatePageView.setItalic(isStyle3);
                break;
            // Each case in this group sets all three icons, giving the clicked one its _p drawable
            // and resetting the other two, then passes 1, 2 or 3 to sethAlignment for iv_align_1,
            // _2 and _3.
            case R.id.iv_align_1://对齐
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(1);
                break;
            case R.id.iv_align_2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(2);
                break;
            case R.id.iv_align_3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                templatePageView.sethAlignment(3);
                break;
            // This group works the same way over ivAlign11–13 but calls alignLeft,
            // alignHorizontalCenter or alignRight, with no number argument.
            case R.id.iv_align_11:
                ivAlign11.setImageResource(R.drawable.a11_p);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignLeft();
                break;
            case R.id.iv_align_12:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12_p);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignHorizontalCenter();
                break;
            case R.id.iv_align_13:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13_p);
                templatePageView.alignRight();
                break;
            // The last group covers ivAlign14–16 and calls alignTop, alignVeritalCenter or
            // alignBottom, again resetting the other two icons.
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
        }
    }
}
