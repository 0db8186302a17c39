/*
 * Declares the two More-menu actions: save as and share.
 */
package com.lanlatra.xlabel.popup.callback

interface DrawingBoardMoreCallBack {

    fun onSaveAs()

    fun onShare()
}
