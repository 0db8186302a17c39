/*
 * Every method is a default no-op, so an implementer overrides only the ones it needs for passing
 * ItemLabelAttributeBean data between views.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view;

import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean;

import java.util.List;

/**
 * ViewCallback 与 ItemLabelAttributeBean共同搭建数据通道
 */
public interface IViewCallback<T> {

    default void setList(List<ItemLabelAttributeBean<T>> data) {

    }

    default void setViewCallback(IViewCallback<T> viewCallback) {

    }

    default void setData(ItemLabelAttributeBean<T> data) {

    }

    default void release() {

    }

    default void onDataCallback(ItemLabelAttributeBean<T> data) {

    }

    default void onExtraClickCallback(){

    }
}
