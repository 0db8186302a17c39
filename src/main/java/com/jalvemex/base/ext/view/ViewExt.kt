/*
 * Click listener that drops any click arriving within interval ms of the last accepted one, across
 * all views.
 */
package com.jalvemex.base.ext.view

import android.view.View

/**
 * 最近一次点击的时间
 */
private var lastClickTime = 0L

/**
 * 防止重复点击：[interval] 毫秒内只响应第一次点击（所有 View 共用一个时间）
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Zero means no click yet. With interval 500 and an accepted click at 1000, a click at
        // 1400 is dropped and one at 1500 passes.
        if (lastClickTime != 0L && (currentTime - lastClickTime < interval)) {
            return@setOnClickListener
        }
        lastClickTime = currentTime
        action(it)
    }
}
