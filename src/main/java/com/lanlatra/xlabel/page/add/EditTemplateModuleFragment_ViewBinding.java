/*
 * Connects the edit fragment to its layout. The constructor looks up each view by id in source,
 * casts it, assigns it to the fragment's field and, for clickable views, attaches a
 * DebouncingOnClickListener that forwards the tapped view to onStyleClick, whose switch on the
 * view id picks the action. The clickable views are also kept in fields here so unbind can detach
 * their listeners later. unbind clears the fragment's view fields and every listener, and it can
 * succeed only once per instance.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessViewText;
import com.lanlatra.xlabel.widget.AdJustView;

public class EditTemplateModuleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that as its marker that the
   * bindings were already cleared.
   */
  private EditTemplateModuleFragment target;

  /**
   * Each ...ClickView field holds the view that got a listener, so unbind can remove it without
   * looking the view up again.
   */
  private View ivStyle1ClickView;

  private View ivStyle2ClickView;

  private View ivStyle3ClickView;

  private View ivAlign1ClickView;

  private View ivAlign2ClickView;

  private View ivAlign3ClickView;

  private View ivAlign11ClickView;

  private View ivAlign12ClickView;

  private View ivAlign13ClickView;

  private View ivAlign14ClickView;

  private View ivAlign15ClickView;

  private View ivAlign16ClickView;

  private View ivBlackWhiteClickView;

  /**
   * rl_font has no field on the fragment, so this is the only reference kept to it.
   */
  private View rlFontClickView;

  public EditTemplateModuleFragment_ViewBinding(final EditTemplateModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    // castView fails, naming the field, if the view found is not an ImageView.
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1ClickView = view;
    // The debouncing listener suppresses a click that arrives before the previous one has been
    // reset, so a quick double tap does not toggle a style twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and onStyleClick chooses its branch from that view's id.
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_11, "field 'ivAlign11' and method 'onStyleClick'");
    target.ivAlign11 = Utils.castView(view, R.id.iv_align_11, "field 'ivAlign11'", ImageView.class);
    ivAlign11ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_12, "field 'ivAlign12' and method 'onStyleClick'");
    target.ivAlign12 = Utils.castView(view, R.id.iv_align_12, "field 'ivAlign12'", ImageView.class);
    ivAlign12ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_13, "field 'ivAlign13' and method 'onStyleClick'");
    target.ivAlign13 = Utils.castView(view, R.id.iv_align_13, "field 'ivAlign13'", ImageView.class);
    ivAlign13ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_14, "field 'ivAlign14' and method 'onStyleClick'");
    target.ivAlign14 = Utils.castView(view, R.id.iv_align_14, "field 'ivAlign14'", ImageView.class);
    ivAlign14ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_15, "field 'ivAlign15' and method 'onStyleClick'");
    target.ivAlign15 = Utils.castView(view, R.id.iv_align_15, "field 'ivAlign15'", ImageView.class);
    ivAlign15ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_16, "field 'ivAlign16' and method 'onStyleClick'");
    target.ivAlign16 = Utils.castView(view, R.id.iv_align_16, "field 'ivAlign16'", ImageView.class);
    ivAlign16ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These four views have no click handler, so lookup and cast are combined in one call and no
    // click-view field is kept.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
    target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessViewText.class);
    view = Utils.findRequiredView(source, R.id.iv_black_white, "field 'ivBlackWhite' and method 'onStyleClick'");
    target.ivBlackWhite = Utils.castView(view, R.id.iv_black_white, "field 'ivBlackWhite'", ImageView.class);
    ivBlackWhiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // Found only to attach the click handler; the description mentions just the method because the
    // fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    rlFontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTemplateModuleFragment target = this.target;
    // A second call to unbind throws instead of trying to detach listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees the cleared state at once.
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds the views after its layout is torn
    // down; fragment code that touches them after this point gets null.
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
    target.ivBlackWhite = null;

    // Removing the listeners breaks the link from each view back to the fragment, since every
    // anonymous listener captures target.
    ivStyle1ClickView.setOnClickListener(null);
    ivStyle1ClickView = null;
    ivStyle2ClickView.setOnClickListener(null);
    ivStyle2ClickView = null;
    ivStyle3ClickView.setOnClickListener(null);
    ivStyle3ClickView = null;
    ivAlign1ClickView.setOnClickListener(null);
    ivAlign1ClickView = null;
    ivAlign2ClickView.setOnClickListener(null);
    ivAlign2ClickView = null;
    ivAlign3ClickView.setOnClickListener(null);
    ivAlign3ClickView = null;
    ivAlign11ClickView.setOnClickListener(null);
    ivAlign11ClickView = null;
    ivAlign12ClickView.setOnClickListener(null);
    ivAlign12ClickView = null;
    ivAlign13ClickView.setOnClickListener(null);
    ivAlign13ClickView = null;
    ivAlign14ClickView.setOnClickListener(null);
    ivAlign14ClickView = null;
    ivAlign15ClickView.setOnClickListener(null);
    ivAlign15ClickView = null;
    ivAlign16ClickView.setOnClickListener(null);
    ivAlign16ClickView = null;
    ivBlackWhiteClickView.setOnClickListener(null);
    ivBlackWhiteClickView = null;
    rlFontClickView.setOnClickListener(null);
    rlFontClickView = null;
  }
}
