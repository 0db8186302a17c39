/*
 * Base fragment for view-model plus data-binding screens that shows and hides loading through the
 * shared extension helpers. It gives empty defaults for observers, lazy loading and data setup,
 * and hides the soft keyboard whenever the fragment pauses.
 */
package com.lanlatra.xlabel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.jalvemex.base.fragment.BaseVmDbFragment
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.xlabel.ext.dismissLoadingExt
import com.lanlatra.xlabel.ext.hideSoftKeyboard
import com.lanlatra.xlabel.ext.showLoadingExt

/**
 * 说明 :跟VM加数据绑定的基类
 */
abstract class BaseVmDbFragmentKT<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {


    /**
     * 打开等待框
     */
    override fun showLoading(message: String) {
        this.showLoadingExt(message)
    }

    /**
     * 关闭等待框
     */
    override fun dismissLoading() {
        this.dismissLoadingExt()
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun createObserver() {

    }

    override fun lazyLoadTime(): Long {
        // This value goes to the base class's lazy-load timing; subclasses may override it.
        return 300
    }

    override fun lazyLoadData() {

    }

    override fun initData() {

    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard(activity)
    }
}
