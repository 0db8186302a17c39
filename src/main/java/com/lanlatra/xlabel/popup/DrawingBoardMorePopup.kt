/*
 * Shows a white bubble popup attached to an anchor view, with "save as" and "share" entries.
 * Tapping an entry first dismisses the popup and then calls the matching callback method. The
 * save-as entry is shown only when isUpdate is true.
 */
package com.lanlatra.xlabel.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.popup.callback.DrawingBoardMoreCallBack

@SuppressLint("ViewConstructor")
class DrawingBoardMorePopup(context: Context, isUpdate: Boolean, callBack: DrawingBoardMoreCallBack) : BubbleAttachPopupView(context) {

    private lateinit var layoutSaveAs: ShapeLinearLayout
    private lateinit var layoutShare: ShapeLinearLayout
    private var isUpdate: Boolean = isUpdate
    private var callBack: DrawingBoardMoreCallBack? = callBack

    override fun onCreate() {
        super.onCreate()

        bubbleBgColor = Color.parseColor("#FFFFFF")
        bubbleRadius = dp2px(5)
        arrowWidth = dp2px(5)
        arrowHeight = dp2px(5)
        bubbleContainer.setArrowTopLeftRadius(dp2px(2))

        layoutSaveAs = findViewById(R.id.layout_save_as)
        layoutSaveAs.setOnClickListener {
            // The callback runs in dismissWith's completion block, so it fires after the popup has
            // finished dismissing, not at the moment of the tap.
            dismissWith {
                callBack?.onSaveAs()
            }
        }
        // GONE rather than INVISIBLE, so the hidden entry takes no space in the layout.
        layoutSaveAs.visibility = if (isUpdate) VISIBLE else GONE

        layoutShare = findViewById(R.id.layout_share)
        layoutShare.setOnClickListener {
            dismissWith {
                callBack?.onShare()
            }
        }

    }

    /**
     * This layout must contain layout_save_as and layout_share, because onCreate looks up both ids
     * and assigns them to lateinit fields.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_drawing_board_more
    }

}
