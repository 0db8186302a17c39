/*
 * Base fragment for editing the attributes of one view on a template page. setAttribute stores the
 * page and the related view and gives the fragment a new id; after that, bindAttribute, which each
 * subclass writes, fills the UI from that view. refreshUI and refreshAttribute both call
 * bindAttribute only when a related view is set, and refreshAttribute also waits for the inherited
 * isInit flag. Activity results are passed on to the onFragmentResult hook, which subclasses may
 * override.
 */
package com.lanlatra.xlabel.config;

import android.content.Intent;

import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.widget.ControlIdUtil;
import com.lanlatra.xlabel.widget.TemplatePageView;

public abstract class AttributeModuleFragment<T> extends XlabelFragment {

    protected XlabelData xlabelData = null;
    protected TemplatePageView templatePage = null;
    protected FontDataManager fontDataManager = null;
    protected T relatedView = null;
    private String fragmentId = null;

    @Override
    protected void initComponent() {
        // Each initComponent call creates fresh helpers, replacing any earlier FontDataManager and
        // XlabelData.
        fontDataManager = new FontDataManager();
        xlabelData = new XlabelData();
    }

    @Override
    protected void refreshUI() {
        if (relatedView != null) {
            bindAttribute();
        }
    }

    public void setAttribute(TemplatePageView templatePage, T relatedView) {
        this.relatedView = relatedView;
        this.templatePage = templatePage;
        // The id is rebuilt on every call, so it changes each time the fragment is pointed at
        // another view.
        fragmentId = "fragmentId_" + ControlIdUtil.getId();
    }

    public abstract void bindAttribute();

    public void repaint(){

    }

    public abstract void setContent(String content);

    public void refreshAttribute() {
        if (isInit && relatedView != null) {
            bindAttribute();
        }
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public void notifySerialContent() {

    }

    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the result is passed on to the hook.
        onFragmentResult(requestCode, resultCode, data);
    }


}
