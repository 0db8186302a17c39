/*
 * Declares the picture-printing contract: load an image from a Uri, print it using the config,
 * report per-copy progress and return success.
 */
package com.lanlatra.xlabel.util.pictureprint

import android.net.Uri

import com.lanlatra.xlabel.bean.PicturePrintConfigBean

interface IPicturePrint {

    /**
     * @param pictureUri 图片uri
     * @param picturePrintConfigBean 通用配置
     **/
    suspend fun onPrint(
        pictureUri: Uri?,
        picturePrintConfigBean: PicturePrintConfigBean,
        progressCallback: ((Int) -> Unit)? = null,
    ): Boolean

}
