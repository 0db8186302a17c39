/*
 * Connects the views of the folder screen to the fields of an XlabelFolderActivity and routes
 * clicks on four of them to its handler methods. The parent binding runs first in the constructor,
 * and its unbind runs last, after this class has cleared the fields and listeners it set. The four
 * view fields are kept only so that unbind can remove their click listeners.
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

public class XlabelFolderActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private XlabelFolderActivity target;

  private View allView;

  private View cancelView;

  private View deleteView;

  private View openView;

  public XlabelFolderActivity_ViewBinding(XlabelFolderActivity target) {
    // When only an activity is given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public XlabelFolderActivity_ViewBinding(final XlabelFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field and handler in that error.
    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onAllClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    allView = view;
    // The debouncing listener ignores clicks that follow the first too quickly, so a fast double
    // tap calls onAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancelClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onDeleteClick'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onOpenClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    openView = view;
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
    XlabelFolderActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoc = null;
    target.llEmpty = null;
    target.txtAll = null;
    target.txtCancel = null;
    target.txtDelete = null;
    target.llOpen = null;
    target.ivBack = null;

    // The listeners are removed so the views no longer hold handler objects that reference the
    // activity.
    allView.setOnClickListener(null);
    allView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    openView.setOnClickListener(null);
    openView = null;

    super.unbind();
  }
}
