/*
 * Extension helpers that set up a RecyclerView or TitleBarLayout in one chained call, plus a
 * helper that hides the soft keyboard for an activity. Both init functions return their receiver
 * so the caller can keep chaining. The keyboard helper stands alone and works from whatever view
 * has focus.
 */
package com.lanlatra.xlabel.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanlatra.xlabel.widget.TitleBarLayout
import com.lanlatra.xlabel.widget.TitleBarLayoutBuilder

/**
 * Attaches the layout manager and adapter and marks the size as fixed. Change animations are
 * turned off so that an item change redraws the row without a cross-fade.
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManger
    setHasFixedSize(true)
    this.adapter = bindAdapter
    // isScroll only toggles nested scrolling. The cast on the next line expects the current item
    // animator to be a SimpleItemAnimator, and the default DefaultItemAnimator is one.
    this.isNestedScrollingEnabled = isScroll
    (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    return this
}

fun TitleBarLayout.init(
    titleBarBlock: (TitleBarLayout) -> TitleBarLayoutBuilder? = {null},
    leftClickListener: TitleBarLayout.() -> Unit,
    rightClickListener: TitleBarLayout.() -> Unit = {}
): TitleBarLayout {
    // The block defaults to returning null, so setBuilder gets null unless the caller builds a
    // builder from the layout it is passed.
    setBuilder(titleBarBlock(this))
    // The listener lambdas run with the layout as their receiver, so callers can use its members
    // directly.
    setOnLeftClickListener { leftClickListener() }
    setOnRightClickListener { rightClickListener() }
    return this
}

fun hideSoftKeyboard(activity: Activity?) {
    // The window token comes from the focused view, so nothing happens without an activity or a
    // focused view.
    if (activity == null) return
    val view: View? = activity.currentFocus
    if (view != null) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
