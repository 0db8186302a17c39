/*
 * A centered dialog explains why a permission is needed, choosing its description from
 * permissionType. Each button closes the dialog and then reports exactly one answer, onOk or
 * onCancel, to the callback passed in.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.popup.callback.PermissionUsageDescriptionCallBack

/**
 * 权限用途说明弹框
 * */
class PermissionUsageDescriptionPopup(
    context: Context,
    private val permissionType: Int,
    private val callBack: PermissionUsageDescriptionCallBack
) : CenterPopupView(context) {
    companion object {
        /**
         * UNKNOWN and any value outside 1 to 3 fall to the else branch, which shows an empty
         * description.
         */
        const val UNKNOWN = 0
        const val STORAGE = 1
        const val LOCATION = 2
        const val CAMERA_STORAGE = 3
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_permission_usage_description
    }

    private var tvCancel: TextView? = null
    private var tvOk: TextView? = null
    private var tvDesc: TextView? = null
    override fun onCreate() {
        super.onCreate()
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)
        tvDesc = findViewById( R.id.tv_desc)
        tvDesc?.apply {
            // STORAGE, LOCATION and CAMERA_STORAGE each map to their own purpose string.
            text = when (permissionType) {
                STORAGE -> {
                    resources.getString(R.string.storage_permissions_purpose)
                }
                LOCATION -> {
                    resources.getString(R.string.location_permissions_purpose)
                }
                CAMERA_STORAGE -> {
                    resources.getString(R.string.camera_storage_permissions_purpose)

                }
                else -> {
                    ""
                }
            }
        }
        tvOk?.setOnClickListener {
            // Both callbacks run through dismissWith, so the caller acts only after the dialog has
            // closed.
            dismissWith { callBack.onOk() }
        }
        tvCancel?.setOnClickListener {
            dismissWith { callBack.onCancel() }
        }
    }
}
