/*
 * Wires AttributeSerialTextModuleFragment to its layout. Each annotated field is looked up by id
 * in the given root view and cast to its declared type. The six style and alignment buttons and
 * the font row get click listeners that call onStyleClick. References to the clickable views are
 * kept so that unbind can detach those listeners, and unbind clears every field and listener and
 * may run only once.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustView;

public class AttributeSerialTextModuleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private AttributeSerialTextModuleFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View ivStyle1ViewRef;
  private View ivStyle2ViewRef;
  private View ivStyle3ViewRef;
  private View ivAlign1ViewRef;
  private View ivAlign2ViewRef;
  private View ivAlign3ViewRef;
  private View rlFontViewRef;

  public AttributeSerialTextModuleFragment_ViewBinding(
      final AttributeSerialTextModuleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1ViewRef = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // handled, then hands the view to onStyleClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These views take no clicks, so each is bound with one typed lookup and no stored reference.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
    target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
    target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
    // Bound for its click only; the fragment has no field for this row, so rlFontViewRef is the
    // only handle unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    rlFontViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeSerialTextModuleFragment target = this.target;
    // A second unbind fails at once instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    // Nulling the fields means the fragment no longer references the layout's views.
    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.txtFont = null;
    target.editBefore = null;
    target.editAfter = null;
    target.editStart = null;
    target.editSerial = null;
    target.adTextspace = null;
    target.adLineSpace = null;
    target.seekBar = null;

    // Remove each stored listener before dropping the reference, so these views no longer call
    // back into the fragment.
    ivStyle1ViewRef.setOnClickListener(null);
    ivStyle1ViewRef = null;
    ivStyle2ViewRef.setOnClickListener(null);
    ivStyle2ViewRef = null;
    ivStyle3ViewRef.setOnClickListener(null);
    ivStyle3ViewRef = null;
    ivAlign1ViewRef.setOnClickListener(null);
    ivAlign1ViewRef = null;
    ivAlign2ViewRef.setOnClickListener(null);
    ivAlign2ViewRef = null;
    ivAlign3ViewRef.setOnClickListener(null);
    ivAlign3ViewRef = null;
    rlFontViewRef.setOnClickListener(null);
    rlFontViewRef = null;
  }
}
