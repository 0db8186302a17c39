package com.jalvemex.base.callback.databing

import androidx.databinding.ObservableField

/**
 * 自定义的 String 类型 ObservableField，get() 不返回 null
 */
class StringObservableField(value: String = "") : ObservableField<String>(value) {

    override fun get(): String {
        return super.get()!!
    }
}
