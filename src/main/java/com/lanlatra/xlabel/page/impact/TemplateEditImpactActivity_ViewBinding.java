/*
 * Binds the template editor's views, including its custom page, insert and zoom views, into
 * TemplateEditImpactActivity fields and connects thirteen clickable views to two handlers. onClick
 * serves four of them: the paginate layout, the template config button, the show-operate icon and
 * the scale reset button. onTabClick serves the other nine: the save-as icon and the hide, show,
 * input, delete, enlarge, reduce, back and forward items. The superclass binds first and is
 * released last. Each clickable view is held in its own field so unbind can detach its listener
 * after the activity's fields are nulled, and a second unbind throws.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class TemplateEditImpactActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; a null value marks a binding that was already
   * released.
   */
  private TemplateEditImpactActivity target;

  /**
   * References to the views that carry listeners, kept here because several of them have no field
   * on the activity at all.
   */
  private View layoutPaginateView;

  private View imgSaveAsView;

  private View btnSetTemplateConfigView;

  private View imgShowOperateView;

  private View btnResetScaleView;

  private View imgHiddenView;

  private View imgShow1View;

  private View llInput1View;

  private View llDelete1View;

  private View llEnlarge1View;

  private View llReduce1View;

  private View llBack1View;

  private View llForward1View;

  public TemplateEditImpactActivity_ViewBinding(TemplateEditImpactActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEditImpactActivity_ViewBinding(final TemplateEditImpactActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Like every required lookup here, a missing id or a wrong type throws during construction, so
    // a layout without any one of these views cannot use this binding.
    target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
    // The page, insert and zoom views are bound as their own custom types, so the activity can
    // call their methods without casting.
    target.mTemplatePageView = Utils.findRequiredViewAsType(source, R.id.base_template_page_view, "field 'mTemplatePageView'", TemplatePageViewImpact.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    // The paginate layout is both a field and a click target; its clicks go to onClick with the
    // layout as the argument.
    View view = Utils.findRequiredView(source, R.id.layout_paginate, "field 'mLayoutPaginate' and method 'onClick'");
    target.mLayoutPaginate = Utils.castView(view, R.id.layout_paginate, "field 'mLayoutPaginate'", LinearLayout.class);
    layoutPaginateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'mLayoutFoot'", LinearLayout.class);
    // The lookup goes by the id alone; the field name only appears in the error text.
    target.insertView = Utils.findRequiredViewAsType(source, R.id.inset_view_impact, "field 'insertView'", InsertViewImpact.class);
    target.llTabel = Utils.findRequiredViewAsType(source, R.id.ll_tabel, "field 'llTabel'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtScale = Utils.findRequiredViewAsType(source, R.id.txt_scale, "field 'txtScale'", TextView.class);
    // These icons get no listener here; the ll_enlarge1, ll_reduce1 and ll_delete1 views below
    // carry the onTabClick listeners.
    target.imgEnlarge1 = Utils.findRequiredViewAsType(source, R.id.img_enlarge1, "field 'imgEnlarge1'", ImageView.class);
    target.imgReduce1 = Utils.findRequiredViewAsType(source, R.id.img_reduce1, "field 'imgReduce1'", ImageView.class);
    target.imgDelete1 = Utils.findRequiredViewAsType(source, R.id.img_delete1, "field 'imgDelete1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_save_as, "field 'imgSaveAs' and method 'onTabClick'");
    target.imgSaveAs = Utils.castView(view, R.id.img_save_as, "field 'imgSaveAs'", ImageView.class);
    imgSaveAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayoutMain'", LinearLayout.class);
    target.zoomScrollLayout = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoomScrollLayout'", ZoomScrollLayoutImpact.class);
    // img_back1 and img_forward1 are bound as plain fields; the listeners go on ll_back1 and
    // ll_forward1.
    target.ImgBack = Utils.findRequiredViewAsType(source, R.id.img_back1, "field 'ImgBack'", ImageView.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward1, "field 'imgForward'", ImageView.class);
    // From here on, views are bound only for their listener; the activity has no field for them,
    // so the reference kept in this binding is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.btn_set_template_config, "method 'onClick'");
    btnSetTemplateConfigView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_operate, "method 'onClick'");
    imgShowOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_scale, "method 'onClick'");
    btnResetScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All the remaining listeners call onTabClick; the view argument is what tells the nine
    // callers of that handler apart.
    view = Utils.findRequiredView(source, R.id.img_hidden1, "method 'onTabClick'");
    imgHiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show1, "method 'onTabClick'");
    imgShow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input1, "method 'onTabClick'");
    llInput1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete1, "method 'onTabClick'");
    llDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enlarge1, "method 'onTabClick'");
    llEnlarge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reduce1, "method 'onTabClick'");
    llReduce1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onTabClick'");
    llBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forward1, "method 'onTabClick'");
    llForward1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateEditImpactActivity target = this.target;
    // A second unbind fails here instead of repeating the resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen views that have activity fields are cleared here; the listener-only views
    // are handled below.
    target.mTabWorkLayout = null;
    target.mTemplatePageView = null;
    target.mBarLayout = null;
    target.mTvPage = null;
    target.mLayoutPaginate = null;
    target.mLayoutFoot = null;
    target.insertView = null;
    target.llTabel = null;
    target.txtTitle = null;
    target.txtScale = null;
    target.imgEnlarge1 = null;
    target.imgReduce1 = null;
    target.imgDelete1 = null;
    target.imgSaveAs = null;
    target.mLayoutMain = null;
    target.zoomScrollLayout = null;
    target.ImgBack = null;
    target.imgForward = null;

    // Each anonymous listener captured target, so it is detached to stop the views from reaching
    // the activity through it.
    layoutPaginateView.setOnClickListener(null);
    layoutPaginateView = null;
    imgSaveAsView.setOnClickListener(null);
    imgSaveAsView = null;
    btnSetTemplateConfigView.setOnClickListener(null);
    btnSetTemplateConfigView = null;
    imgShowOperateView.setOnClickListener(null);
    imgShowOperateView = null;
    btnResetScaleView.setOnClickListener(null);
    btnResetScaleView = null;
    imgHiddenView.setOnClickListener(null);
    imgHiddenView = null;
    imgShow1View.setOnClickListener(null);
    imgShow1View = null;
    llInput1View.setOnClickListener(null);
    llInput1View = null;
    llDelete1View.setOnClickListener(null);
    llDelete1View = null;
    llEnlarge1View.setOnClickListener(null);
    llEnlarge1View = null;
    llReduce1View.setOnClickListener(null);
    llReduce1View = null;
    llBack1View.setOnClickListener(null);
    llBack1View = null;
    llForward1View.setOnClickListener(null);
    llForward1View = null;

    // Superclass bindings are released last, in reverse of the constructor order.
    super.unbind();
  }
}
