/*
 * Holds one option shown in a label attribute picker: a display name, a value of type T, optional
 * drawable ids for the normal and selected look, and a selected flag. Every field has a plain
 * getter and setter.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.bean;

public class ItemLabelAttributeBean<T> {
    String name;
    T value;
    /**
     * Left null by the two shorter constructors; only the five-argument one sets both icon ids, so
     * readers must allow for null before unboxing.
     */
    Integer resource;
    Integer selectResource;
    boolean select;

    public ItemLabelAttributeBean(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public ItemLabelAttributeBean(String name, T value, boolean isSelect) {
        this.name = name;
        this.value = value;
        this.select = isSelect;
    }

    public ItemLabelAttributeBean(String name, T value, Integer resource, Integer selectResource, boolean isSelect) {
        this.name = name;
        this.value = value;
        this.resource = resource;
        this.selectResource = selectResource;
        this.select = isSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Integer getResource() {
        return resource;
    }

    public void setResource(Integer resource) {
        this.resource = resource;
    }

    public Integer getSelectResource() {
        return selectResource;
    }

    public void setSelectResource(Integer selectResource) {
        this.selectResource = selectResource;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
