/*
 * Sets twelve view fields of PdfPrintNewActivity from its layout in the constructor, and sets all
 * twelve back to null in unbind. Each lookup requires its id to exist with the stated type; one
 * missing or mismatched view makes the whole binding throw when the activity binds. The superclass
 * binding runs first when binding and last when unbinding, around this class's own fields. Because
 * this class attaches no listeners, unbind only clears fields.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.pdf.PdfPageListener;
import com.lanlatra.xlabel.widget.pdf.PdfView;

/**
 * Binds PdfPrintNewActivity's @BindView fields to the layout's views (the activity sets its click
 * listeners itself, in initComponent).
 */
public class PdfPrintNewActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private PdfPrintNewActivity target;

  public PdfPrintNewActivity_ViewBinding(PdfPrintNewActivity target) {
    // The window's decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PdfPrintNewActivity_ViewBinding(PdfPrintNewActivity target, View source) {
    // The superclass binding runs before any field of this activity is filled.
    super(target, source);

    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PdfView.class);
    // The indicator id in this layout is page_indicator, unlike pageIndicator in
    // PdfCunstomActivity_ViewBinding.
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", PdfPageListener.class);
    // Unlike PdfCunstomActivity_ViewBinding, set is bound only as a field and gets no listener
    // here.
    target.mSettingButton = Utils.findRequiredViewAsType(source, R.id.set, "field 'mSettingButton'", ImageView.class);
    target.txtPrint = Utils.findRequiredViewAsType(source, R.id.txt_print, "field 'txtPrint'", TextView.class);
    target.txtWidth = Utils.findRequiredViewAsType(source, R.id.txt_width, "field 'txtWidth'", TextView.class);
    target.txtHeigh = Utils.findRequiredViewAsType(source, R.id.txt_heigh, "field 'txtHeigh'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llR = Utils.findRequiredViewAsType(source, R.id.ll_r, "field 'llR'", RelativeLayout.class);
    target.llW = Utils.findRequiredViewAsType(source, R.id.ll_w, "field 'llW'", LinearLayout.class);
    target.llH = Utils.findRequiredViewAsType(source, R.id.ll_h, "field 'llH'", LinearLayout.class);
    target.imageShow = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'imageShow'", ImageView.class);
    target.llMax = Utils.findRequiredViewAsType(source, R.id.ll_max, "field 'llMax'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PdfPrintNewActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is cleared here, so a field added above must also be
    // nulled in this list.
    target.pdfView = null;
    target.mPageIndicator = null;
    target.mSettingButton = null;
    target.txtPrint = null;
    target.txtWidth = null;
    target.txtHeigh = null;
    target.llBg = null;
    target.llR = null;
    target.llW = null;
    target.llH = null;
    target.imageShow = null;
    target.llMax = null;

    // The superclass unbind runs after this class's fields are cleared.
    super.unbind();
  }
}
