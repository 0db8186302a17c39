/*
 * Carries out the drawing board's More-menu actions against the activity and its view model.
 * onSaveAs opens a name dialog and writes the entered name into the template config. A logged-in
 * user, meaning a stored user_id other than the default 0, then gets isUpdate cleared and a
 * storage permission request; anyone else sees a login prompt. onShare opens the platform popup
 * and, once a platform is chosen, stores the method in the view model before calling
 * saveTemplate(1).
 */
package com.lanlatra.xlabel.popup.callback

import android.Manifest
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.dialog.SaveAsDialog
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity
import com.lanlatra.xlabel.popup.SharePlatformSelectPopup
import com.lanlatra.xlabel.vm.DrawingBoardViewModel

class DrawingBoardMoreImpl(
    private val drawingBoardActivity: DrawingBoardActivity,
    private val viewModel: DrawingBoardViewModel

) : DrawingBoardMoreCallBack {

    override fun onSaveAs() {

        SaveAsDialog(drawingBoardActivity).apply {

            setOnSaveAsListener {

                // The name is written even for a user who is not logged in, because this happens
                // before the user_id check.
                drawingBoardActivity.templateConfig.name = it

                val userId = Hawk.get("user_id", 0);
                if (userId != 0) {
                    drawingBoardActivity.isUpdate = false

                    drawingBoardActivity.needPermission(
                        60000,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )

                } else {
                    Toaster.show(Ktx.app.getString(R.string.wait_login))
                }
            }

        }.show()



    }

    override fun onShare() {
        XPopup.Builder(drawingBoardActivity).asCustom(SharePlatformSelectPopup(drawingBoardActivity).apply {

            action = {
                viewModel.currentlySelectedSharingMethod = it
                drawingBoardActivity.saveTemplate(1)
            }

        }).show()


    }

}
