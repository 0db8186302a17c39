package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.InsertView;
import com.lanlatra.xlabel.widget.XlabelViewPager;

/**
 * ButterKnife's binding for TemplateEditActivity (found by name from ButterKnife.bind): fills its
 * @BindView fields from activity_template_edit and routes the two @OnClick id lists to onClick and
 * onTabClick. The base binding handles XlabelActivity's toolbar.
 */
public class TemplateEditActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private static final int[] ON_CLICK_IDS = {R.id.btn_set_template_config, R.id.btn_reset_scale, R.id.img_show_operate, R.id.layout_paginate, R.id.iv_multi_row_back, R.id.iv_multi_row_next};
  private static final int[] ON_TAB_CLICK_IDS = {R.id.img_save_as, R.id.ll_back1, R.id.ll_forward1, R.id.ll_input1, R.id.ll_enlarge1, R.id.ll_reduce1, R.id.ll_delete1, R.id.img_show1, R.id.img_hidden1};

  private TemplateEditActivity target;
  private final View[] clickViews = new View[ON_CLICK_IDS.length + ON_TAB_CLICK_IDS.length];

  public TemplateEditActivity_ViewBinding(TemplateEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEditActivity_ViewBinding(final TemplateEditActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayoutMain'", LinearLayout.class);
    target.mLayoutPaginate = Utils.findRequiredViewAsType(source, R.id.layout_paginate, "field 'mLayoutPaginate'", LinearLayout.class);
    target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
    target.mLayoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'mLayoutFoot'", LinearLayout.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.insertView = Utils.findRequiredViewAsType(source, R.id.inset_view, "field 'insertView'", InsertView.class);
    target.llTabel = Utils.findRequiredViewAsType(source, R.id.ll_tabel, "field 'llTabel'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtScale = Utils.findRequiredViewAsType(source, R.id.txt_scale, "field 'txtScale'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XlabelViewPager.class);
    target.rlMultiRow = Utils.findRequiredViewAsType(source, R.id.rl_multi_row, "field 'rlMultiRow'", RelativeLayout.class);
    target.ivMultiRowBack = Utils.findRequiredViewAsType(source, R.id.iv_multi_row_back, "field 'ivMultiRowBack'", ImageView.class);
    target.ivMultiRowNext = Utils.findRequiredViewAsType(source, R.id.iv_multi_row_next, "field 'ivMultiRowNext'", ImageView.class);
    target.tvMultiRowNum = Utils.findRequiredViewAsType(source, R.id.tv_multi_row_num, "field 'tvMultiRowNum'", TextView.class);
    target.ImgBack = Utils.findRequiredViewAsType(source, R.id.img_back1, "field 'ImgBack'", ImageView.class);
    target.imgDelete1 = Utils.findRequiredViewAsType(source, R.id.img_delete1, "field 'imgDelete1'", ImageView.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward1, "field 'imgForward'", ImageView.class);
    target.imgReduce1 = Utils.findRequiredViewAsType(source, R.id.img_reduce1, "field 'imgReduce1'", ImageView.class);
    target.imgSaveAs = Utils.findRequiredViewAsType(source, R.id.img_save_as, "field 'imgSaveAs'", ImageView.class);
    target.imgEnlarge1 = Utils.findRequiredViewAsType(source, R.id.img_enlarge1, "field 'imgEnlarge1'", ImageView.class);
    for (int i = 0; i < clickViews.length; i++) {
      final boolean tab = i >= ON_CLICK_IDS.length;
      clickViews[i] = Utils.findRequiredView(source, tab ? ON_TAB_CLICK_IDS[i - ON_CLICK_IDS.length] : ON_CLICK_IDS[i],
          tab ? "method 'onTabClick'" : "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          if (tab) {
            target.onTabClick(p0);
          } else {
            target.onClick(p0);
          }
        }
      });
    }
  }

  @Override
  public void unbind() {
    TemplateEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBarLayout = null;
    target.mLayoutMain = null;
    target.mLayoutPaginate = null;
    target.mTabWorkLayout = null;
    target.mLayoutFoot = null;
    target.mTvPage = null;
    target.insertView = null;
    target.llTabel = null;
    target.txtTitle = null;
    target.txtScale = null;
    target.viewPager = null;
    target.rlMultiRow = null;
    target.ivMultiRowBack = null;
    target.ivMultiRowNext = null;
    target.tvMultiRowNum = null;
    target.ImgBack = null;
    target.imgDelete1 = null;
    target.imgForward = null;
    target.imgReduce1 = null;
    target.imgSaveAs = null;
    target.imgEnlarge1 = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    super.unbind();
  }
}
