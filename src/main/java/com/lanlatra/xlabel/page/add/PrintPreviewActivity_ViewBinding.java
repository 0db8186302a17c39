/*
 * Connects PrintPreviewActivity's fields to the views in its layout and routes clicks from nine
 * views to onBtnClick. The constructor looks up each required view by id and casts it to the
 * field's type. Views that also take clicks get a DebouncingOnClickListener and are kept in
 * private View fields. unbind reverses this: it nulls the activity's view fields, detaches each
 * stored listener, then calls the base class; a second unbind throws IllegalStateException.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.AdJustView1;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class PrintPreviewActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private PrintPreviewActivity target;

  /**
   * These View fields are kept only so unbind can detach their click listeners.
   */
  private View printAddView;

  private View printDecView;

  private View printSpeedView;

  private View printDensityView;

  private View btnPrintView;

  private View decVView;

  private View decHView;

  private View addVView;

  private View addHView;

  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
    // Uses the window's decor view as root, so ids anywhere in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PrintPreviewActivity_ViewBinding(final PrintPreviewActivity target, View source) {
    // Base class bindings are made before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
    target.llPrintDensity_1_0 = Utils.findRequiredViewAsType(source, R.id.ll_print_density_1_0, "field 'llPrintDensity_1_0'", LinearLayout.class);
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'mEtStart'", EditText.class);
    target.mEEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'mEEnd'", EditText.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.llOffsetName = Utils.findRequiredViewAsType(source, R.id.ll_offset_name, "field 'llOffsetName'", LinearLayout.class);
    target.txtOffsetTitle = Utils.findRequiredViewAsType(source, R.id.txt_offset_title, "field 'txtOffsetTitle'", TextView.class);
    target.llExcel = Utils.findRequiredViewAsType(source, R.id.ll_excel, "field 'llExcel'", LinearLayout.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView1.class);
    target.txtDirection = Utils.findRequiredViewAsType(source, R.id.txt_direction, "field 'txtDirection'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.textOffsetV = Utils.findRequiredViewAsType(source, R.id.edit_times_v, "field 'textOffsetV'", EditText.class);
    target.textOffsetH = Utils.findRequiredViewAsType(source, R.id.edit_times_h, "field 'textOffsetH'", EditText.class);
    target.llPrintAfter = Utils.findRequiredViewAsType(source, R.id.ll_print_after, "field 'llPrintAfter'", LinearLayout.class);
    // For a view that is both a field and a click source, the lookup, cast, stored reference and
    // listener are set in that order.
    view = Utils.findRequiredView(source, R.id.iv_print_add, "field 'ivPrintAdd' and method 'onBtnClick'");
    target.ivPrintAdd = Utils.castView(view, R.id.iv_print_add, "field 'ivPrintAdd'", ImageView.class);
    printAddView = view;
    // The debouncing listener suppresses a repeated click that arrives before clicks are
    // re-enabled, so a quick double tap runs onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.edittPrint = Utils.findRequiredViewAsType(source, R.id.et_print, "field 'edittPrint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_print_dec, "field 'ivPrintDec' and method 'onBtnClick'");
    target.ivPrintDec = Utils.castView(view, R.id.iv_print_dec, "field 'ivPrintDec'", ImageView.class);
    printDecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.shadowSavePrint = Utils.findRequiredViewAsType(source, R.id.shadow_save_print, "field 'shadowSavePrint'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_print_speed, "field 'rlPrintSpeed' and method 'onBtnClick'");
    target.rlPrintSpeed = Utils.castView(view, R.id.rl_print_speed, "field 'rlPrintSpeed'", RelativeLayout.class);
    printSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvPrintSpeed = Utils.findRequiredViewAsType(source, R.id.tv_print_speed, "field 'tvPrintSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_print_density, "field 'rlPrintDensity_2_0' and method 'onBtnClick'");
    target.rlPrintDensity_2_0 = Utils.castView(view, R.id.rl_print_density, "field 'rlPrintDensity_2_0'", RelativeLayout.class);
    printDensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvPrintDensity = Utils.findRequiredViewAsType(source, R.id.tv_print_density, "field 'tvPrintDensity'", TextView.class);
    // The print button has no field; it is looked up only to attach the listener that leads to
    // doPrint.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onBtnClick'");
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The four offset +/- buttons are listener-only bindings, like the print button.
    view = Utils.findRequiredView(source, R.id.iv_dec_v, "method 'onBtnClick'");
    decVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dec_h, "method 'onBtnClick'");
    decHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_v, "method 'onBtnClick'");
    addVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_h, "method 'onBtnClick'");
    addHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintPreviewActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so any later unbind call hits the guard.
    this.target = null;

    // Drops each view reference held by the activity.
    target.mSelectorBtnPrintDensity = null;
    target.llPrintDensity_1_0 = null;
    target.mEtStart = null;
    target.mEEnd = null;
    target.llOffset = null;
    target.llOffsetName = null;
    target.txtOffsetTitle = null;
    target.llExcel = null;
    target.adTextspace = null;
    target.txtDirection = null;
    target.image = null;
    target.textOffsetV = null;
    target.textOffsetH = null;
    target.llPrintAfter = null;
    target.ivPrintAdd = null;
    target.edittPrint = null;
    target.ivPrintDec = null;
    target.shadowSavePrint = null;
    target.rlPrintSpeed = null;
    target.tvPrintSpeed = null;
    target.rlPrintDensity_2_0 = null;
    target.tvPrintDensity = null;

    // Detaching listeners stops the views from calling onBtnClick on the old target.
    printAddView.setOnClickListener(null);
    printAddView = null;
    printDecView.setOnClickListener(null);
    printDecView = null;
    printSpeedView.setOnClickListener(null);
    printSpeedView = null;
    printDensityView.setOnClickListener(null);
    printDensityView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    decVView.setOnClickListener(null);
    decVView = null;
    decHView.setOnClickListener(null);
    decHView = null;
    addVView.setOnClickListener(null);
    addVView = null;
    addHView.setOnClickListener(null);
    addHView = null;

    // Base class cleanup runs last, after this class's fields are released.
    super.unbind();
  }
}
