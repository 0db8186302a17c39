/*
 * Shows the print speed options as labels and highlights the selected one. convert reads each
 * SpeedData's name and select flag. Selected entries get white text on the theme color, and the
 * others get black text on a light grey fill.
 */
package com.lanlatra.xlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvemex.base.Ktx
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.ItemPrintSpeedBinding
import com.lanlatra.xlabel.popup.PrintSpeedPopup

/**
 * 打印速度选择
 */
class PdfPrintSpeedAdapter(data: MutableList<PrintSpeedPopup.SpeedData>) :
    BaseQuickAdapter<PrintSpeedPopup.SpeedData, BaseDataBindingHolder<ItemPrintSpeedBinding>>(
        R.layout.item_print_speed,
        data
    ) {

    /**
     * All four colors are resolved once, when the adapter is created, through the application
     * context.
     */
    private val whiteColor = Ktx.app.getColor(R.color.white_color)
    private val colorF3f3f3 = Ktx.app.getColor(R.color.color_f3f3f3)
    private val blackColor = Ktx.app.getColor(R.color.black_color)
    private val themeColor = Ktx.app.getColor(R.color.colorPrimary)

    override fun convert(holder: BaseDataBindingHolder<ItemPrintSpeedBinding>, item: PrintSpeedPopup.SpeedData) {
        holder.dataBinding?.apply {
            tvSpeed.text = item.name
            tvSpeed.setTextColor(
                if (item.select) {
                    whiteColor
                } else {
                    blackColor
                }
            )
            // The fill is set again on every bind, so a recycled row never keeps the previous
            // item's selected look.
            tvSpeed.shapeDrawableBuilder
                .setSolidColor(
                    if (item.select) {
                        themeColor
                    } else {
                        colorF3f3f3
                    }
                )
                .run {
                    intoBackground()
                }
        }
    }
}
