/*
 * Supplies ViewPager pages for a PDF preview: each page is a RelativeLayout holding one
 * EditableImageView that shows pdfView's preview bitmap at its own pixel size, centered. Every
 * created image view is recorded in allViews and dropped again in destroyItem, so resizeAllPage
 * can apply one matrix to all live pages, while setPrimaryItem keeps currentView on the page being
 * shown.
 */
package com.lanlatra.xlabel.widget.pdf

import android.graphics.Matrix
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter

class PdfPagerAdapter(private val pdfView: PdfView) : PagerAdapter() {

    private val TAG = PdfPagerAdapter::class.java.name

    private val allViews: ArrayList<EditableImageView> = arrayListOf()

    /** 当前的页面 View */
    var currentView: EditableImageView? = null
        private set


    override fun getCount(): Int = pdfView.getPageCount()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Log.d(TAG, "load $position")
        val context = container.context
        val editableImageView = EditableImageView(context)
        val relativeLayout = RelativeLayout(context)
        val bitmap = pdfView.getPreviewBitmap(position)

        if (bitmap != null) {
            editableImageView.setImageBitmap(bitmap)
            val width = bitmap.width
            val height = bitmap.height
            // The view is laid out at exactly the bitmap's size, e.g. a 600x800 bitmap gives a
            // 600x800 view centered in a wrapper that fills the container.
            val layoutParams = RelativeLayout.LayoutParams(width, height)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            editableImageView.layoutParams = layoutParams
            relativeLayout.addView(editableImageView)
            container.addView(relativeLayout, ViewGroup.LayoutParams(-1, -1))
        }
        // 如果已处于裁剪状态
        if (pdfView.getState() == PdfView.STATE.CLIPED) {
            // 新加载的页面，设置视图固定大小
            editableImageView.setFixedSize(pdfView.getTargetMatrix())
        }

        allViews.add(editableImageView)
        return relativeLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        Log.d(TAG, "remove " + position)
        container.removeView(obj as View)

        if (obj is RelativeLayout) {
            val childCount = obj.childCount
            if (childCount > 0) {
                Log.e("PdfDebug", "destroyItem 前 -> " + allViews.size)
                // Relies on instantiateItem having made the image view the wrapper's first and
                // only child.
                allViews.remove(obj.getChildAt(0))
                Log.e("PdfDebug", "destroyItem 后 -> " + allViews.size)
            }
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        Log.d(TAG, "setPrimaryItem " + position)
        super.setPrimaryItem(container, position, obj)
        if (obj is RelativeLayout) {
            val childCount = obj.childCount
            if (childCount > 0) {
                currentView = obj.getChildAt(0) as EditableImageView
            }
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so fresh bitmaps are loaded.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * 重置 ViewPager 视图的大小
     */
    fun resizeAllPage(matrix: Matrix?) {
        allViews.forEach {
            it.setFixedSize(matrix)
        }
    }
}
