/*
 * Binds the folder PDF activity's layout views to fields on the activity and routes clicks on the
 * all, cancel, delete and open views to its handler methods. The constructor looks up each view in
 * the given root view, which is the window's decor view by default. It fills the activity's
 * fields, attaches a debounced click listener to each clickable view, and keeps those four views
 * so unbind can detach their listeners. unbind may run only once: it drops the target, clears
 * every bound field and listener, and then lets the parent binding release its own views.
 */
package com.lanlatra.xlabel.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class XlabelFolderPdfActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call can tell that the bindings were already
   * cleared.
   */
  private XlabelFolderPdfActivity target;

  private View txtAllView;

  private View txtCancelView;

  private View txtDeleteView;

  private View llOpenView;

  /**
   * Uses the window's decor view as the root, so every view is searched across the whole activity
   * window.
   */
  public XlabelFolderPdfActivity_ViewBinding(XlabelFolderPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XlabelFolderPdfActivity_ViewBinding(final XlabelFolderPdfActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws if the id is missing from the layout or the view is not of the requested
    // class, so a layout change fails here and not later.
    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // The same found view is both cast into the activity field and kept in txtAllView, because
    // unbind later needs it after the activity field has been nulled.
    target.txtAll = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onAllClick'"), R.id.txt_all, "field 'txtAll'", TextView.class);
    txtAllView = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after another, so a
    // double tap does not run onAllClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    target.txtCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancelClick'"), R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.txtDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onDeleteClick'"), R.id.txt_delete, "field 'txtDelete'", TextView.class);
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.llOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onOpenClick'"), R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    XlabelFolderPdfActivity target = this.target;
    // Reading and then nulling this.target makes unbind fail fast on a repeat call instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoc = null;
    target.llEmpty = null;
    target.txtAll = null;
    target.txtCancel = null;
    target.txtDelete = null;
    target.llOpen = null;
    target.ivBack = null;

    // The listeners are anonymous inner classes that hold the activity, so removing them stops the
    // views from keeping the activity alive.
    txtAllView.setOnClickListener(null);
    txtAllView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;

    // The parent binding is released last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
