/*
 * Mutable holder that pairs an attribute fragment and a control view with an int count, so they
 * can be passed around as one value. Each field is filled by the single constructor and can be
 * replaced later through its setter.
 */
package com.lanlatra.xlabel.bean;

import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.widget.BaseControlView;

public class AttributeFragmentResult {
    private BaseControlView baseControlView;
    private AttributeModuleFragment attributeModuleFragment = null;
    private int count = 0;

    /**
     * The null and 0 defaults on the fields are always overwritten here, since this is the only
     * constructor; any argument may be null.
     */
    public AttributeFragmentResult(AttributeModuleFragment attributeModuleFragment, int count, BaseControlView baseControlView) {
        this.attributeModuleFragment = attributeModuleFragment;
        this.count = count;
        this.baseControlView = baseControlView;
    }

    public BaseControlView getBaseControlView() {
        return baseControlView;
    }

    public void setBaseControlView(BaseControlView baseControlView) {
        this.baseControlView = baseControlView;
    }

    public AttributeModuleFragment getAttributeModuleFragment() {
        return attributeModuleFragment;
    }

    public void setAttributeModuleFragment(AttributeModuleFragment attributeModuleFragment) {
        this.attributeModuleFragment = attributeModuleFragment;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
