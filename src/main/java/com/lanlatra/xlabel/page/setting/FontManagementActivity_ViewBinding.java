/*
 * Binds the font management screen's font list RecyclerView to the activity's mRvFontList field,
 * using the window's decor view as the root by default, and clears that field again on unbind.
 */
package com.lanlatra.xlabel.page.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class FontManagementActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private FontManagementActivity target;

  public FontManagementActivity_ViewBinding(FontManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FontManagementActivity_ViewBinding(FontManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no rv_font_list view or that view is not a RecyclerView.
    target.mRvFontList = Utils.findRequiredViewAsType(source, R.id.rv_font_list, "field 'mRvFontList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FontManagementActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFontList = null;

    super.unbind();
  }
}
