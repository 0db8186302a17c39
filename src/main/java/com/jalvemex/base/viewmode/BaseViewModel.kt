package com.jalvemex.base.viewmode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 描述　: ViewModel 的基类。
 * [loadingChange] carries loading requests to the activity or fragment that owns the model,
 * which shows or closes its waiting dialog.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 内置的网络请求等待框
     */
    inner class UiLoadingChange {
        //显示加载框，值为提示文字
        val showDialog by lazy { MutableLiveData<String>() }

        //隐藏加载框
        val dismissDialog by lazy { MutableLiveData<Boolean>() }
    }
}
