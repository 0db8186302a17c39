/*
 * Base for attribute fragments, generic in the type of view each one edits. A caller must pass
 * `setAttribute` the template page and the edited view before refreshing, and each such call
 * assigns a new `fragmentId`. `refreshUI` and `refreshAttribute` call the subclass's
 * `bindAttribute` only once a view is attached, and `refreshAttribute` also waits for `isInit`.
 * Subclasses call `super.initComponent()` to get `xlabelData` and `fontDataManager`.
 */
package com.lanlatra.xlabel.page.impact;

import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.widget.ControlIdUtil;

/**
 * 属性控制的基类
 * @param <T> 对应的View，方便各个的属性模块对View或者BaseControlView进行设置
 */
public abstract class AttributeModuleFragmentImpact<T> extends XlabelFragment {
    protected XlabelData xlabelData = null;
    protected TemplatePageViewImpact templatePage = null;
    protected FontDataManager fontDataManager = null;

    protected T relatedView = null; // 以后的属性设置，依赖于关联的view去设置

    /**
     * 每个属性模块Fragment对应的唯一ID
     */
    private String fragmentId = null;

    @Override
    protected int layoutId() {
        // Returns 0 here; concrete modules return their own layout.
        return 0;
    }

    @Override
    protected void initComponent() {
        xlabelData = new XlabelData();
        fontDataManager = new FontDataManager();
    }

    @Override
    protected void refreshUI() {
        if (relatedView != null) {
            bindAttribute();
        }
    }

    public void setAttribute(TemplatePageViewImpact templatePage, T relatedView) {
        this.relatedView = relatedView;
        this.templatePage = templatePage;
        // Each call draws a new id, so re-attaching the same fragment changes its `fragmentId`.
        fragmentId = "fragmentId_" + ControlIdUtil.getId();
    }

    public void refreshAttribute() {
        // `isInit` comes from `XlabelFragment` and keeps binding from touching views that do not
        // exist yet.
        if (isInit && relatedView != null) {
            bindAttribute();
        }
    }

    public String getFragmentId() {
        return fragmentId;
    }

    /**
     * 子类属性的初始化，用关联的View来初始化显示
     */
    public abstract void bindAttribute();

    public abstract void setContent(String content);

    /**
     * Default hooks that do nothing; subclasses override only the ones they need.
     */
    public  void notifySerialContent(){ /* Default implementation does nothing */ };
    public  void repaint(){};
}
