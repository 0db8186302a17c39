/*
 * Generated ButterKnife binder that wires the views of the template style-editing fragment into
 * its fields and routes clicks to its single handler. The constructor looks up each required view
 * in the inflated layout, casts it, stores it on the target, and keeps its own reference to every
 * clickable view. Every clickable view, including the font row, sends its clicks to onStyleClick,
 * so that method must tell the sources apart by view id. unbind() undoes all of this exactly once
 * by clearing the fragment's fields and detaching every listener this binder installed.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustView;

/**
 * Created with the fragment and its root view; the fragment must hold the returned Unbinder and
 * call unbind() when its view is destroyed.
 */
public class EditTemplateModuleFragmentImpact_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null value to detect a second
   * call.
   */
  private EditTemplateModuleFragmentImpact target;

  /**
   * Each *View field keeps the clickable view so unbind() can remove its listener even after the
   * fragment's own field has been nulled.
   */
  private View ivStyle1View;

  private View ivStyle2View;

  private View ivStyle3View;

  private View ivAlign1View;

  private View ivAlign2View;

  private View ivAlign3View;

  private View ivAlign11View;

  private View ivAlign12View;

  private View ivAlign13View;

  private View ivAlign14View;

  private View ivAlign15View;

  private View ivAlign16View;

  private View rlFontView;

  /**
   * Each lookup throws IllegalStateException naming the field or method in its description string
   * if the id is absent from source, so a layout missing any of these ids fails here rather than
   * at first use.
   */
  public EditTemplateModuleFragmentImpact_ViewBinding(final EditTemplateModuleFragmentImpact target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    // castView throws if the view with this id is not an ImageView, so changing the widget type in
    // the layout requires changing the field type too.
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1View = view;
    // DebouncingOnClickListener drops repeated clicks arriving in the same frame, so a fast double
    // tap reaches onStyleClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // The alignment ids jump from 3 to 11; the binder simply follows the ids declared in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_align_11, "field 'ivAlign11' and method 'onStyleClick'");
    target.ivAlign11 = Utils.castView(view, R.id.iv_align_11, "field 'ivAlign11'", ImageView.class);
    ivAlign11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_12, "field 'ivAlign12' and method 'onStyleClick'");
    target.ivAlign12 = Utils.castView(view, R.id.iv_align_12, "field 'ivAlign12'", ImageView.class);
    ivAlign12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_13, "field 'ivAlign13' and method 'onStyleClick'");
    target.ivAlign13 = Utils.castView(view, R.id.iv_align_13, "field 'ivAlign13'", ImageView.class);
    ivAlign13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_14, "field 'ivAlign14' and method 'onStyleClick'");
    target.ivAlign14 = Utils.castView(view, R.id.iv_align_14, "field 'ivAlign14'", ImageView.class);
    ivAlign14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_15, "field 'ivAlign15' and method 'onStyleClick'");
    target.ivAlign15 = Utils.castView(view, R.id.iv_align_15, "field 'ivAlign15'", ImageView.class);
    ivAlign15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_16, "field 'ivAlign16' and method 'onStyleClick'");
    target.ivAlign16 = Utils.castView(view, R.id.iv_align_16, "field 'ivAlign16'", ImageView.class);
    ivAlign16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These four views are bound as fields only and get no click listener, so their interaction is
    // handled by the fragment or the widgets themselves.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
    target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
    // The font row is bound only for its click and has no fragment field; its reference lives
    // solely in rlFontView.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    rlFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  /**
   * Must be called once; field nulling and listener removal happen only after the guard so a
   * second call throws instead of hitting the already-cleared view references.
   */
  @Override
  public void unbind() {
    EditTemplateModuleFragmentImpact target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.ivAlign11 = null;
    target.ivAlign12 = null;
    target.ivAlign13 = null;
    target.ivAlign14 = null;
    target.ivAlign15 = null;
    target.ivAlign16 = null;
    target.txtFont = null;
    target.adTextspace = null;
    target.adLineSpace = null;
    target.seekBar = null;

    // Listeners are set to null before dropping the references, otherwise the views would keep
    // holding anonymous listeners that capture the fragment.
    ivStyle1View.setOnClickListener(null);
    ivStyle1View = null;
    ivStyle2View.setOnClickListener(null);
    ivStyle2View = null;
    ivStyle3View.setOnClickListener(null);
    ivStyle3View = null;
    ivAlign1View.setOnClickListener(null);
    ivAlign1View = null;
    ivAlign2View.setOnClickListener(null);
    ivAlign2View = null;
    ivAlign3View.setOnClickListener(null);
    ivAlign3View = null;
    ivAlign11View.setOnClickListener(null);
    ivAlign11View = null;
    ivAlign12View.setOnClickListener(null);
    ivAlign12View = null;
    ivAlign13View.setOnClickListener(null);
    ivAlign13View = null;
    ivAlign14View.setOnClickListener(null);
    ivAlign14View = null;
    ivAlign15View.setOnClickListener(null);
    ivAlign15View = null;
    ivAlign16View.setOnClickListener(null);
    ivAlign16View = null;
    rlFontView.setOnClickListener(null);
    rlFontView = null;
  }
}
