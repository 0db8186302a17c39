/*
 * A plain mutable holder pairing an attribute fragment with a control view and an int count. The
 * constructor sets all three values, and getters and setters expose them unchanged, with no checks
 * on null or range.
 */
package com.lanlatra.xlabel.page.impact;

/**
 * 属性模块的展示结果
 */
public class AttributeFragmentResultImpact {
     private BaseControlViewImpact baseControlView;
     /**
      * 属性模块的Fragment
      */
     private AttributeModuleFragmentImpact attributeModuleFragment = null;
     /**
      * Stored as given; this class neither reads nor changes it beyond its accessors.
      */
     private int count =0;

    public AttributeFragmentResultImpact(AttributeModuleFragmentImpact attributeModuleFragment, int count, BaseControlViewImpact baseControlView) {
        this.attributeModuleFragment = attributeModuleFragment;
        this.count = count;
        this.baseControlView = baseControlView;
    }

    public BaseControlViewImpact getBaseControlView() {
        return baseControlView;
    }

    public void setBaseControlView(BaseControlViewImpact baseControlView) {
        this.baseControlView = baseControlView;
    }

    public AttributeModuleFragmentImpact getAttributeModuleFragment() {
         return attributeModuleFragment;
     }

     public void setAttributeModuleFragment(AttributeModuleFragmentImpact attributeModuleFragment) {
         this.attributeModuleFragment = attributeModuleFragment;
     }

     public int getCount() {
         return count;
     }

     public void setCount(int count) {
         this.count = count;
     }
}
