package com.library.base.mvp;

/**
 * MVP 的 Presenter 基类。
 * The view is held from attachView until detachView; subclasses reach it through v, which is
 * null while detached.
 */
public abstract class FramePresenter<V> {

    protected V v;

    public void attachView(V v) {
        this.v = v;
    }

    public void detachView() {
        this.v = null;
    }
}
