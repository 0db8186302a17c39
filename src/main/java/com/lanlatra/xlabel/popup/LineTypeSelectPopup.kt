/*
 * A bottom sheet lists eight line styles, marks one as chosen from the lineType and dashType it is
 * given, lets the user move that single choice, and on confirm reports the chosen style's type
 * code through the callback. The popup and its adapter share one data list: taps change the select
 * flags in that list, and the adapter reads those flags to draw each row's check mark. The choice
 * is set in onCreate before any rows are shown.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.base.util.recyclerview.BaseAdapterHelper
import com.library.base.util.recyclerview.BaseQuickAdapter
import com.library.base.util.recyclerview.OnItemClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.xlabel.R

/**
 * 线条类型选择弹框
 */
class LineTypeSelectPopup(context: Context, var lineType: Int?, var dashType: Int?, var callback: LineTypeSelectCallback?) : BottomPopupView(context) {
    /**
     * Type codes 1 to 8 are what onConfirm reports. The list is built for each popup instance, so
     * every flag starts false and no choice carries over between popups.
     */
    private val data: List<LineType> = listOf(
        LineType(1, context.getString(R.string.line_type_0), R.drawable.icon_line_fill, false),
        LineType(2, context.getString(R.string.line_type_1), R.drawable.icon_line_dashed_1, false),
        LineType(3, context.getString(R.string.line_type_2), R.drawable.icon_line_dashed_2, false),
        LineType(4, context.getString(R.string.line_type_3), R.drawable.icon_line_dashed_3, false),
        LineType(5, context.getString(R.string.line_type_4), R.drawable.icon_line_dashed_4, false),
        LineType(6, context.getString(R.string.line_type_5), R.drawable.icon_line_dashed_5, false),
        LineType(7, context.getString(R.string.line_type_6), R.drawable.icon_line_dashed_6, false),
        LineType(8, context.getString(R.string.line_type_7), R.drawable.icon_line_dashed_7, false),
    )
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var rv: RecyclerView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_line_type_select
    }

    override fun onCreate() {
        super.onCreate()
        // Any lineType other than 1, null included, selects the entry whose type equals dashType.
        // For example, lineType 2 with dashType 4 marks the fourth entry. A dashType that matches
        // no entry, such as null or 9, leaves nothing selected.
        when (lineType != 1) {
            true -> data.firstOrNull { it.type == dashType }?.let { it.select = true }
            else -> data.firstOrNull { it.type == 1 }?.let { it.select = true }
        }
        tvConfirm = findViewById(R.id.tv_confirm)
        tvCancel = findViewById(R.id.tv_cancel)
        rv = findViewById(R.id.rv)
        tvConfirm.setOnClickListener {
            // With nothing selected, the callback is skipped but the popup still closes. Otherwise
            // onConfirm runs before dismiss.
            data.firstOrNull { it.select }?.let { callback?.onConfirm(it.type) }
            dismiss()
        }
        tvCancel.setOnClickListener {
            // Cancel closes the popup first and only then notifies the callback.
            dismiss()
            callback?.onCancel()
        }
        val adapter = LineTypeAdapter(context, data).also { adapter ->
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = adapter
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position can index data directly because the adapter shows this same
                    // list in the same order.
                    val item = data[position]
                    // Tapping the row that is already selected does nothing, so a choice can be
                    // moved but never cleared.
                    if (!item.select) {
                        item.select = true
                        // Clearing every other entry keeps at most one selection. This is the
                        // single choice that confirm reads with firstOrNull.
                        data.filter { it.type != item.type }.forEach { item ->
                            if (item.select) {
                                item.select = false
                            }
                        }
                        // The whole list is redrawn because both the newly checked row and the
                        // previously checked row change.
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onItemLongClick(view: View, position: Int) {

                }
            })
        }
    }

    /**
     * 实体类线条类型
     * */
    data class LineType(
        val type: Int,
        val name: String,
        val iconRes: Int,
        var select: Boolean = false,
    )

    /**
     * 填充线条类型
     * */
    class LineTypeAdapter(
        context: Context,
        data: List<LineType>,
    ) : BaseQuickAdapter<LineType, BaseAdapterHelper>(context, R.layout.item_line_type, data) {
        override fun convert(viewHolder: BaseAdapterHelper?, lineType: LineType) {
            viewHolder?.apply {
                // INVISIBLE rather than GONE keeps the check icon's space, so rows stay aligned
                // whether or not they are selected.
                getImageView(R.id.iv_select).visibility = if (lineType.select) View.VISIBLE else View.INVISIBLE
                setText(R.id.tv_line_name, lineType.name)
                setImageResource(R.id.iv_line, lineType.iconRes)

            }
        }
    }

    /**
     * 弹框回调
     * */
    interface LineTypeSelectCallback {
        /**
         * The popup only ever passes a non-null type code from 1 to 8.
         */
        fun onConfirm(lineType: Int?)
        fun onCancel()
    }
}
