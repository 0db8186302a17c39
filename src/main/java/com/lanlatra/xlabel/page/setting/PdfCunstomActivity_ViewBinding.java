/*
 * Wires PdfCunstomActivity to its layout and later undoes it. The constructor stores the PDF view,
 * the settings button and the page indicator in the activity, and attaches one listener each to
 * set and txt_ok. Those two clickable views are kept in their own fields so unbind can detach the
 * listeners. The superclass binding runs before anything here on bind, and after everything here
 * on unbind. A missing or wrongly typed view makes the constructor throw.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.pdf.PdfPageListener;
import com.lanlatra.xlabel.widget.pdf.PdfView;

/**
 * Binds PdfCunstomActivity's @BindView fields to the layout's views and forwards clicks on set and
 * txt_ok to PdfCunstomActivity.onClick.
 */
public class PdfCunstomActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private PdfCunstomActivity target;

  private View view7f0901f6;

  private View view7f0901f7;

  public PdfCunstomActivity_ViewBinding(PdfCunstomActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PdfCunstomActivity_ViewBinding(final PdfCunstomActivity target, View source) {
    // The superclass binding does its lookups before this class touches the target.
    super(target, source);

    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PdfView.class);
    // One lookup serves both the field and the click listener; the description string only appears
    // in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.set, "field 'mSettingButton' and method 'onClick'");
    target.mSettingButton = Utils.castView(view, R.id.set, "field 'mSettingButton'", ImageView.class);
    view7f0901f6 = view;
    // ButterKnife's debouncing drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mPageIndicator'", PdfPageListener.class);
    // txt_ok has no field in the activity; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClick'");
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PdfCunstomActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.mSettingButton = null;
    target.mPageIndicator = null;

    // The anonymous listeners capture the activity, so they are detached from the views before the
    // references are dropped.
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;

    super.unbind();
  }
}
