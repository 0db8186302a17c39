/*
 * Binds PdfPrintActivity's views by id and sends taps on the set, action and rl_layout views to
 * its onClick, keeping each clicked view so unbind can detach its listener. The constructor fills
 * the activity's fields from the source view, and unbind clears them once; a second call throws.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.pdf.PdfPageListener;
import com.lanlatra.xlabel.widget.pdf.PdfView;

public class PdfPrintActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private PdfPrintActivity target;

  /**
   * Views with click listeners are kept so unbind can remove those listeners.
   */
  private View view7f080397;

  private View view7f080041;

  private View view7f080345;

  /**
   * Binding against the window's decor view searches the whole activity layout for each id.
   */
  public PdfPrintActivity_ViewBinding(PdfPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfPrintActivity_ViewBinding(final PdfPrintActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error. Taps reach onClick through doClick, after the debouncing listener
    // drops a tap that follows another before the next frame.
    view = Utils.findRequiredView(source, R.id.set, "field 'mSettingButton' and method 'onClick'");
    target.mSettingButton = Utils.castView(view, R.id.set, "field 'mSettingButton'", ImageView.class);
    view7f080397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action, "field 'mActionButton' and method 'onClick'");
    target.mActionButton = Utils.castView(view, R.id.action, "field 'mActionButton'", ImageView.class);
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views need only a typed field, so they get no listener and are not kept.
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", PdfPageListener.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PdfView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout, "field 'pdfEditLayout' and method 'onClick'");
    target.pdfEditLayout = Utils.castView(view, R.id.rl_layout, "field 'pdfEditLayout'", RelativeLayout.class);
    view7f080345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PdfPrintActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingButton = null;
    target.mActionButton = null;
    target.mPageIndicator = null;
    target.pdfView = null;
    target.pdfEditLayout = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view7f080397.setOnClickListener(null);
    view7f080397 = null;
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f080345.setOnClickListener(null);
    view7f080345 = null;

    super.unbind();
  }
}
