/*
 * Connects EditTemplateImpactModuleFragment to its inflated layout. The constructor looks up each
 * of the twelve image views by id and assigns it to the fragment field of the same name. It then
 * attaches a click listener that forwards to onStyleClick and keeps a reference to each clicked
 * view. unbind reverses this: it clears the fragment fields, removes every listener and drops the
 * kept references. After unbind the object cannot be reused, because the cleared target makes a
 * second unbind throw.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class EditTemplateImpactModuleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind, which marks the binding as cleared.
   */
  private EditTemplateImpactModuleFragment target;

  /**
   * One kept reference per bound view, needed only so unbind can remove the listener it attached.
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

  /**
   * source is the root view to search; the same twelve steps repeat for each id: find, cast,
   * remember, then set the listener.
   */
  public EditTemplateImpactModuleFragment_ViewBinding(final EditTemplateImpactModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, so every id here must exist in
    // the layout; the message text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    // castView checks that the found view is an ImageView before assigning it to the fragment's
    // package-visible field.
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1ClickView = view;
    // DebouncingOnClickListener calls doClick only for clicks it does not filter out as rapid
    // repeats; the view is passed on so onStyleClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The alignment ids are bound the same way and share the same handler, so onStyleClick alone
    // decides what each id does.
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
    // The 11–13 and 14–16 ids follow the same find, cast, remember and listen pattern as the ones
    // above.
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
  }

  /**
   * Must be called at most once; it clears both the fragment's view fields and the listeners so
   * neither side keeps the other's views.
   */
  @Override
  public void unbind() {
    EditTemplateImpactModuleFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching any
    // field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even a failure later in this method leaves the
    // binding marked as cleared.
    this.target = null;

    // Leaves the fragment's view fields null; any onStyleClick or icon update after this point
    // would find no views.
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

    // Removing each listener stops clicks from reaching the fragment through these views, and
    // nulling the field releases the view itself.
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
  }
}
