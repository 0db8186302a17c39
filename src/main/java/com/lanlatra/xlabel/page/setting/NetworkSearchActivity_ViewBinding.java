/*
 * Binds the printer list and the search button of the network search screen, and sends search
 * clicks to the activity's onClick. unbind clears the list field and the button listener, and
 * throws if the binding was already cleared. The base binding handles the parent activity's views
 * first.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class NetworkSearchActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private NetworkSearchActivity target;

  private View btnSearchView;

  public NetworkSearchActivity_ViewBinding(NetworkSearchActivity target) {
    // Using the window decor view lets the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkSearchActivity_ViewBinding(final NetworkSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPrinterList = Utils.findRequiredViewAsType(source, R.id.printerList, "field 'mPrinterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    // Kept so unbind can remove the listener that refers to the activity.
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrinterList = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
