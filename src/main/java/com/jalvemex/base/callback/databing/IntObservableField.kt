package com.jalvemex.base.callback.databing

import androidx.databinding.ObservableField

/**
 * 自定义的 Int 类型 ObservableField，get() 不返回 null
 */
class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {

    override fun get(): Int {
        return super.get()!!
    }
}
