/*
 * Wires the image-recognition settings screen's views into the activity's fields and routes clicks
 * on the content area and the set-result button to the activity's single onClick handler. The
 * constructor resolves each view by id under the source view, after the parent binding has bound
 * its own fields. unbind reverses that work and may only be called once per binding. The two
 * clicked views are kept in fields of their own so their listeners can be removed when unbinding.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.AdjustmentV2Btn;

public class ImageRecBuiltActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ImageRecBuiltActivity target;

  private View llContentView;

  private View btnSetResultView;

  public ImageRecBuiltActivity_ViewBinding(ImageRecBuiltActivity target) {
    // Searching from the window's decor view covers the whole content hierarchy of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ImageRecBuiltActivity_ViewBinding(final ImageRecBuiltActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mPictureView'", ImageView.class);
    target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
    target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
    target.btnImageRecAdd = Utils.findRequiredViewAsType(source, R.id.image_rec_add, "field 'btnImageRecAdd'", ImageView.class);
    // This view is both stored in llContent and given a click listener, so it is fetched untyped
    // first and then cast to its field type.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    // The debouncing listener drops rapid repeat clicks; onClick then tells the two clickable
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAdjbtnLabelHeight = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_height_gap, "field 'mAdjbtnLabelHeight'", AdjustmentV2Btn.class);
    target.mAdjbtnLabelWidth = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_width_gap, "field 'mAdjbtnLabelWidth'", AdjustmentV2Btn.class);
    view = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onClick'");
    btnSetResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageRecBuiltActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureView = null;
    target.mEtLabelWidth = null;
    target.mEtLabelHeight = null;
    target.btnImageRecAdd = null;
    target.llContent = null;
    target.mAdjbtnLabelHeight = null;
    target.mAdjbtnLabelWidth = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    llContentView.setOnClickListener(null);
    llContentView = null;
    btnSetResultView.setOnClickListener(null);
    btnSetResultView = null;

    super.unbind();
  }
}
