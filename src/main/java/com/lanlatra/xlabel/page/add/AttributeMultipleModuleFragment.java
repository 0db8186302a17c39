/*
 * Fragment with its own layout that only stores a TemplatePageView passed to setAttribute. Its
 * initComponent and refreshUI do nothing with it.
 */
package com.lanlatra.xlabel.page.add;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.widget.TemplatePageView;

public class AttributeMultipleModuleFragment extends XlabelFragment {
  /**
   * Stays null until setAttribute is called.
   */
  protected TemplatePageView templatePage = null;

  public void setAttribute(TemplatePageView templatePage) {
    this.templatePage = templatePage;
  }

  @Override
  protected void initComponent() {
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_attribute_multiple_module;
  }

  @Override
  protected void refreshUI() {
  }
}
