/*
 * Tracks the activities that are created but not yet destroyed, in creation order, plus a weak
 * pointer to the last resumed one. The lifecycle callbacks in Ktx feed both.
 */
package com.jalvemex.base.ext.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 描述　: 全局的 Activity 管理，由 Ktx 注册的生命周期回调维护。
 */
object KtxActivityManger {

    /**
     * Strong references: an activity stays here until popActivity runs on its destruction.
     */
    private val mActivityList = LinkedList<Activity>()

    private var mCurrentActivityWeakRef: WeakReference<Activity>? = null

    /**
     * 当前显示在前台的 Activity (最后一个 onResume 的)，没有时为 null
     */
    val currentShowActivity: Activity?
        @JvmName("currentShowActivity")
        get() = mCurrentActivityWeakRef?.get()

    fun getCurrentShowActivity(): Activity? = currentShowActivity

    internal fun setCurrentActivity(activity: Activity) {
        mCurrentActivityWeakRef = WeakReference(activity)
    }

    internal fun pushActivity(activity: Activity) {
        // Removing first keeps each activity in the list at most once and moves a re-pushed one to
        // the end.
        mActivityList.remove(activity)
        mActivityList.add(activity)
    }

    internal fun popActivity(activity: Activity) {
        mActivityList.remove(activity)
        // Identity check, so a newer current activity is not cleared by an older one's
        // destruction.
        if (mCurrentActivityWeakRef?.get() === activity) {
            mCurrentActivityWeakRef = null
        }
    }

    /**
     * 关闭指定类的所有 Activity
     */
    fun finishActivity(cls: Class<*>) {
        // Matches the exact class, so subclasses are not closed. filter builds a copy before any
        // finish call runs.
        mActivityList.filter { it.javaClass == cls }.forEach { it.finish() }
    }
}
