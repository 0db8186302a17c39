/*
 * Binds PdfFileInfoBean items into item_pdf_file rows and gives each row a white background, so
 * the list reads as one rounded card. convert sets the binding variable and flushes it at once. It
 * then picks corner radii from the item's position: the first row rounds its top corners, the last
 * row rounds its bottom corners, and rows in between have none.
 */
package com.lanlatra.xlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.PdfFileInfoBean
import com.lanlatra.xlabel.databinding.ItemPdfFileBinding

/**
 *  Pdf文件列表
 */
class PdfFileListAdapter(data: ArrayList<PdfFileInfoBean>) :
    BaseQuickAdapter<PdfFileInfoBean, BaseDataBindingHolder<ItemPdfFileBinding>>(
        R.layout.item_pdf_file,
        data
    ) {

    //背景白色
    private val whiteColor by lazy {
        // Resolved once, on first use, from the application context.
        Ktx.app.getColor(R.color.white_color)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemPdfFileBinding>, item: PdfFileInfoBean) {
        holder.dataBinding?.apply {
            pdfFileInfoBean = item
            // Forces the binding to apply now, so the row shows the new item before it is drawn.
            holder.dataBinding?.executePendingBindings()
        }
        // getItemPosition finds the item's index in data. The when checks 0 before the last index,
        // so in a one-item list that row rounds only its top corners.
        getItemPosition(item).apply {
            // Every branch sets all four radii and the fill, so a recycled holder never keeps the
            // corners from its previous position.
            when (this) {
                0 -> {
                    //第一个item顶部圆角
                    holder.dataBinding?.rlShape?.let { rlShape ->
                        rlShape.shapeDrawableBuilder?.setRadius(
                            rlShape.dp2px(4).toFloat(),
                            rlShape.dp2px(4).toFloat(),
                            0f,
                            0f
                        )?.setSolidColor(
                            whiteColor
                        )?.intoBackground()
                    }
                }
                // Example: with 5 items, position 4 takes 4 dp on the last two radius values.
                data.size - 1 -> {
                    //最后一个item底部圆角
                    holder.dataBinding?.rlShape?.let { rlShape ->
                        rlShape.shapeDrawableBuilder?.setRadius(
                            0f,
                            0f, rlShape.dp2px(4).toFloat(),
                            rlShape.dp2px(4).toFloat()
                        )?.setSolidColor(
                            whiteColor
                        )?.intoBackground()
                    }
                }
                else -> {
                    //其他去除圆角
                    holder.dataBinding?.rlShape?.shapeDrawableBuilder?.setRadius(
                        0f,
                        0f,
                        0f,
                        0f
                    )?.setSolidColor(
                        whiteColor
                    )?.intoBackground()
                }
            }
        }
    }
}
