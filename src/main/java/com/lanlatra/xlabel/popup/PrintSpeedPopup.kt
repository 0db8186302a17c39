/*
 * A bottom sheet that offers fixed print speeds in a three-column grid and reports the tapped
 * speed and its label through action. The speed list lives in the companion object, so every
 * instance shares it. Each time a sheet is created, onCreate rewrites the list's select flags
 * against currentSpeed and relabels the 0 entry. The lazy adapter then shows that same list.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvemex.base.Ktx
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.adapter.PdfPrintSpeedAdapter
import com.lanlatra.xlabel.config.XlabelConstant
import com.lanlatra.xlabel.ext.init

import java.util.Locale

class PrintSpeedPopup(context: Context, private var currentSpeed: Float) :
    BottomPopupView(context) {

    var action: ((speed: Float, name: String) -> Unit)? = null
    data class SpeedData(var speed: Float = 0f, var name: String, var select: Boolean = false)
    lateinit var rv: RecyclerView

    /**
     * Inside the click handler the local data shadows the shared list and holds only the tapped
     * entry.
     */
    val adapter: PdfPrintSpeedAdapter by lazy {
        PdfPrintSpeedAdapter(data).apply {
            setOnItemClickListener { adapter1, _, position ->
                val data = adapter1.data[position] as SpeedData
                dismissWith {
                    action?.invoke(data.speed, data.name)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_print_speed
    }

    companion object {
        /**
         * Labels are built once, when the companion is first used, so a later change to
         * XlabelConstant.unit leaves them as they were; outside unit 1 the value is converted with
         * 25.4, so 2f becomes "50.80mm/sec".
         */
        val data: MutableList<SpeedData> =
            listOf(0f, 2f, 3f, 4f, 5f, 6f).map {
                SpeedData(it, when {
                    it <= 0 -> ""
                    XlabelConstant.unit == 1 -> "${it}in/sec"
                    else -> "${String.format(Locale.CHINA, "%.2f", 25.4f * it)}mm/sec"
                })
            }.toMutableList()
    }

    override fun onCreate() {
        super.onCreate()
        data.forEach {
            // Exact float comparison, so a currentSpeed that is not one of the listed values
            // leaves every entry unselected.
            it.select = it.speed == currentSpeed
            if (it.speed == 0f){
                // The 0 entry's empty label is replaced with the localized default-settings text
                // taken from the application context.
                val string = Ktx.app.getString(R.string.default_settings)
                it.name = string
            }
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        rv = findViewById(R.id.rv)
        rv.init(
            GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false),
            adapter
        )
    }
}
