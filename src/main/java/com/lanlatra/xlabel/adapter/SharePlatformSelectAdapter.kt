/*
 * Lists share targets: each SharePlatformBean is handed to item_share_platform through its data
 * binding variable, and the layout draws the row from it.
 */
package com.lanlatra.xlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.SharePlatformBean
import com.lanlatra.xlabel.databinding.ItemSharePlatformBinding

/**
 * 分享到选择列表Adapter
 */
class SharePlatformSelectAdapter(data: MutableList<SharePlatformBean>) :
    BaseQuickAdapter<SharePlatformBean, BaseDataBindingHolder<ItemSharePlatformBinding>>(
        R.layout.item_share_platform,
        data
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemSharePlatformBinding>, item: SharePlatformBean) {
        holder.dataBinding?.apply {
            // Inside apply, data is the binding's variable, not the adapter's data list.
            this.data = item
        }
    }
}
