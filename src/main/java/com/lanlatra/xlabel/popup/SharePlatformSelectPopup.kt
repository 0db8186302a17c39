/*
 * Shows a bottom sheet of four share targets in a four-column grid and reports the tapped target's
 * ShareMethodEnum through the action callback. onCreate binds the cancel view and builds the
 * adapter over the fixed list. A tap dismisses the popup first and invokes action only after
 * dismissal completes. action defaults to a no-op, so a caller must assign it before showing the
 * popup for a choice to have any effect.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvemex.base.Ktx
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.adapter.SharePlatformSelectAdapter
import com.lanlatra.xlabel.bean.ShareMethodEnum
import com.lanlatra.xlabel.bean.SharePlatformBean
import com.lanlatra.xlabel.ext.init

class SharePlatformSelectPopup(context: Context) : BottomPopupView(context) {

    /**
     * List order is the grid order; with four columns the four entries fill a single row.
     */
    private val sharePlatformBeanList = mutableListOf(
        SharePlatformBean(R.drawable.icon_wechat, Ktx.app.getString(R.string.files_wechat), ShareMethodEnum.WECHAT),
        SharePlatformBean(R.drawable.icon_qq, Ktx.app.getString(R.string.files_qq), ShareMethodEnum.QQ),
        SharePlatformBean(R.drawable.icon_ding_talk, Ktx.app.getString(R.string.files_dd), ShareMethodEnum.DING_TALK),
        SharePlatformBean(R.drawable.icon_link, Ktx.app.getString(R.string.link), ShareMethodEnum.LINK)
    )

    private lateinit var tvCancel: TextView
    private lateinit var rv: RecyclerView


    override fun onCreate() {
        super.onCreate()

        tvCancel = findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener { dismiss() }

        val adapter = SharePlatformSelectAdapter(sharePlatformBeanList).apply {
            setOnItemClickListener { adapter, _, i ->

                dismissWith {
                    action.invoke((adapter.data[i] as SharePlatformBean).shareMethodEnum)
                }


            }
        }

        rv = findViewById(R.id.rv)
        rv.init(GridLayoutManager(context, 4), adapter)


    }
    var action: (shareMethodEnum: ShareMethodEnum) -> Unit = {}

    override fun getImplLayoutId() = R.layout.popup_share_platform_select


}
