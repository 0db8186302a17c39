/*
 * Prints an image on label or receipt printers. onPrint decodes the Uri into a bitmap.
 * bitmapSegment rotates and stretches it onto a page of the configured paper size and cuts that
 * page into horizontal strips. getTscByte or getEscByte, chosen by machineType, turns the strips
 * into a command list, and sendByte writes that list once per copy. Bitmaps are recycled as soon
 * as they are converted, and the TSC path puts the copy count in its own print command and resets
 * printCount to 1 on the shared config, which sendByte then reads.
 */
package com.lanlatra.xlabel.util.pictureprint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri

import com.jalvemex.base.Ktx
import com.lanlatra.xlabel.bean.PicturePrintConfigBean
import com.lanlatra.xlabel.util.ConvertUtil
import com.lanlatra.xlabel.util.UseZipUtil
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.util.port.BluetoothDataUtil
import com.lanlatra.xlabel.util.writeByte

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos58
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.DataForSendToPrinterTSC
import net.posprinter.utils.PosSetting

class PicturePrintImpl : IPicturePrint {

    override suspend fun onPrint(
        pictureUri: Uri?,
        picturePrintConfigBean: PicturePrintConfigBean,
        progressCallback: ((Int) -> Unit)?,
    ): Boolean {
        // A null Uri or an image that cannot be decoded ends the job with false before anything is
        // sent.
        pictureUri ?: return false
        val originalBitmap = getBitmapFromUri(pictureUri) ?: return false
        val bitmapSegmentList = bitmapSegment(originalBitmap, picturePrintConfigBean)
        // The strips are new bitmaps drawn from the original, so the original can be freed here;
        // nothing below uses it.
        if (!originalBitmap.isRecycled) {
            originalBitmap.recycle()
        }
        // machineType 1 builds TSC commands and 2 builds ESC commands; any other value gives null,
        // which sendByte returns as true without sending. This step must run before printCount is
        // passed to sendByte, because getTscByte overwrites it.
        val result = when (picturePrintConfigBean.machineType) {
            1 -> {
                val useZip = UseZipUtil.getInstance().useZip()
                getTscByte(useZip, bitmapSegmentList, picturePrintConfigBean)
            }
            2 -> {
                val useZip = UseZipUtil.getInstance().useZip()
                getEscByte(useZip, bitmapSegmentList, picturePrintConfigBean)
            }
            else -> null
        }
        // 统一发送数据
        return sendByte(result, picturePrintConfigBean.printCount, progressCallback)
    }

    /**
     * 发送打印内容给打印机
     * @param printBytesData 打印的byte数据
     * @param printCount 打印的份数
     */
    private suspend fun sendByte(
        printBytesData: List<ByteArray>?,
        printCount: Int,
        progressCallback: ((Int) -> Unit)?,
    ): Boolean {
        XLabelLogUtil.d("printCount=$printCount")
        if (printBytesData == null) return true
        // Each copy re-sends the whole command list. The callback gets the 1-based copy number on
        // the main thread before that copy is written, so printCount 3 reports 1, 2, 3.
        repeat(printCount) {
            withContext(Dispatchers.Main) {
                XLabelLogUtil.d("打印进度第${it + 1}份")
                progressCallback?.invoke(it + 1)
            }
            val state = writeByte(printBytesData).await()
            // The first failed write stops the loop, so later copies are not sent and false is
            // returned.
            if (!state) {
                return false
            }
        }
        return true
    }

    private suspend fun getBitmapFromUri(pictureUri: Uri): Bitmap? {
        // Returns null if loading takes longer than 5000 ms, throws (the error is logged), the
        // resolver gives no stream, or the stream cannot be decoded.
        return withTimeoutOrNull(5000L) {
            runCatching {
                val inputStream = Ktx.app.contentResolver?.openInputStream(pictureUri)
                inputStream?.use { BitmapFactory.decodeStream(it) }
            }.onFailure {
                XLabelLogUtil.e(it.localizedMessage)
            }.getOrNull()
        }
    }

    /**
     * 分割位图。
     */
    private fun bitmapSegment(
        originalBitmap: Bitmap,
        picturePrintConfigBean: PicturePrintConfigBean,
    ): MutableList<Pair<Bitmap, RectF>> {
        val paperWidthPX = ConvertUtil.mm2px(picturePrintConfigBean.width)
        val paperHeightPX = ConvertUtil.mm2px(picturePrintConfigBean.height)
        XLabelLogUtil.d("paperWidthPX -> $paperWidthPX, paperHeightPX -> $paperHeightPX")
        // Strips are 10 mm tall; for example, a paper height of 250 px with 80 px strips gives
        // ceil(3.125) = 4 strips.
        val segmentHeight = ConvertUtil.mm2px(10f)
        val segmentCount = ceil(paperHeightPX.toFloat() / segmentHeight).toInt()
        XLabelLogUtil.d("segmentCount -> $segmentCount")
        // 缩放位图。
        val scaleX = if (picturePrintConfigBean.printDirection == 0 || picturePrintConfigBean.printDirection == 180) {
            paperWidthPX / originalBitmap.width.toFloat()
        } else {
            paperHeightPX / originalBitmap.width.toFloat()
        }
        // 缩放位图。
        val scaleY = if (picturePrintConfigBean.printDirection == 0 || picturePrintConfigBean.printDirection == 180) {
            paperHeightPX / originalBitmap.height.toFloat()
        } else {
            paperWidthPX / originalBitmap.height.toFloat()
        }
        XLabelLogUtil.d("originalBitmap width -> ${originalBitmap.width.toFloat()}, height -> ${originalBitmap.height.toFloat()}")
        XLabelLogUtil.d("scaleX -> $scaleX, scaleY -> $scaleY")
        XLabelLogUtil.d("picturePrintConfigBean.printDirection-> ${picturePrintConfigBean.printDirection}")
        val bitmapSegmentList = mutableListOf<Pair<Bitmap, RectF>>()
        var dy = 0f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        repeat(segmentCount) {
            var drawHeight = segmentHeight
            // Only the last strip can be shorter: with 250 px paper and 80 px strips, the fourth
            // strip at dy 240 would end at 320, so it is cut to 250 - 240 = 10 px.
            if (segmentHeight * it + segmentHeight > paperHeightPX) {
                drawHeight = (paperHeightPX - dy).toInt()
            }
            XLabelLogUtil.d("drawHeight -> $drawHeight")
            XLabelLogUtil.d("dy -> $dy")

            // Strips with no height are skipped, since Bitmap.createBitmap rejects a zero height.
            if (drawHeight > 0) {
                val bitmap = Bitmap.createBitmap(
                    paperWidthPX,
                    drawHeight,
                    Bitmap.Config.ARGB_8888,
                )
                val bitmapCanvas = Canvas(bitmap)
                bitmapCanvas.drawColor(Color.WHITE)
                bitmapCanvas.save()
                // 将画布移动到当前分段的起始位置。
                bitmapCanvas.translate(0f, -dy)
                // Rotating about the page center keeps the page in place while its content turns.
                bitmapCanvas.rotate(
                    picturePrintConfigBean.printDirection.toFloat(),
                    paperWidthPX / 2f,
                    paperHeightPX / 2f,
                )
                // These offsets center the scaled image in the unrotated frame. At 90 the scaled
                // image is paperHeight by paperWidth, so turning it about the center makes it
                // cover the paper exactly. In the 200x100 example, transDx = (300 - 400) / 2 = -50
                // and transDy = (400 - 300) / 2 = 50.
                val transDx = (paperWidthPX - originalBitmap.width * scaleX) / 2f
                val transDy = (paperHeightPX - originalBitmap.height * scaleY) / 2f
                // 缩放位图。
                bitmapCanvas.translate(transDx, transDy)
                bitmapCanvas.scale(scaleX, scaleY)
                bitmapCanvas.drawBitmap(originalBitmap, 0f, 0f, paint)
                bitmapCanvas.restore()
                // The rect records the strip's vertical place on the page; only its top is read,
                // and only by the TSC path.
                bitmapSegmentList.add(Pair(bitmap, RectF(0f, dy, paperWidthPX.toFloat(), dy + drawHeight.toFloat())))
                dy += drawHeight.toFloat()
            }
        }
        return bitmapSegmentList
    }


    /**
     * TSC 指令的byte数据处理
     * @param useZip 是否使用zip打印。
     * @return byte集合
     */
    private fun getTscByte(
        useZip: Boolean,
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean,
    ): List<ByteArray> {
        val dataList: MutableList<ByteArray> = ArrayList()

        // 先发送回车换行
        dataList.add(byteArrayOf(0x0d, 0x0a))

        // 打印机密度
        val densityData = DataForSendToPrinterTSC.density(picturePrintConfigBean.printDensity)
        dataList.add(densityData)

        // 纸张类型为1时设置间距
        if (picturePrintConfigBean.paperType == 1) {
            // A gap command is added only for paperType 1; other paper types send only the size.
            val sizeData = DataForSendToPrinterTSC.gapBymm(picturePrintConfigBean.gap.toDouble(), 0.0)
            dataList.add(sizeData)
        }
        // 设置标签纸尺寸
        val sizeData = DataForSendToPrinterTSC.sizeBymm(
            picturePrintConfigBean.width.toDouble(),
            picturePrintConfigBean.height.toDouble(),
        )
        dataList.add(sizeData)

        // 清除缓存内容
        val clearData = DataForSendToPrinterTSC.cls()
        dataList.add(clearData)
        // 打印内容部分
        for ((bitmap, dstRect) in bitmapSegmentList) {
            // The compressed command is used only when zip is on and
            // BluetoothDataUtil.tscZipPrinterFiltration() also passes; otherwise the plain bitmap
            // command is used. Either way the strip is placed at x 0 and y equal to its top, so
            // the strips rebuild the page in the printer buffer.
            val bitmapByte = if (useZip && BluetoothDataUtil.tscZipPrinterFiltration()) {
                DataForSendToPrinterTSC.fastbitmap(
                    0,
                    dstRect.top.toInt(),
                    3,
                    bitmap,
                    BitmapToByteData.BmpType.Threshold,
                )
            } else {
                DataForSendToPrinterTSC.bitmap(
                    0,
                    dstRect.top.toInt(),
                    0,
                    bitmap,
                    BitmapToByteData.BmpType.Threshold,
                )
            }
            dataList.add(bitmapByte)
            // Each strip is freed right after conversion and the list is cleared below, so the
            // caller's list cannot be reused.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        bitmapSegmentList.clear()
        // 打印标签
        val printData = DataForSendToPrinterTSC.print(picturePrintConfigBean.printCount)
        dataList.add(printData)
        // 份数已写入打印指令，数据只需发送一次
        picturePrintConfigBean.printCount = 1
        return dataList
    }


    /**
     * ESC 指令的byte数据处理。
     * @param useZip 是否使用zip打印。
     * @return byte集合
     */
    private fun getEscByte(
        useZip: Boolean,
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean,
    ): List<ByteArray> {
        // Unlike getTscByte, this leaves printCount unchanged, so sendByte sends the whole list
        // once per copy.
        val dataList: MutableList<ByteArray> = ArrayList()
        // 初始化
        dataList.add(DataForSendToPrinterPos80.initializePrinter())
        // 自动返回打印状态
        dataList.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f))
        // 设置打印浓度
        dataList.add(PosSetting.printDensity(picturePrintConfigBean.printDensity))
        // 图片
        for ((bitmap, _) in bitmapSegmentList) {
            // ESC raster commands carry no position, so the order of the list sets where each
            // strip lands and its rect is ignored.
            val bitmapData: ByteArray
            // useZip alone selects the fast raster command here; there is no extra printer check
            // as in the TSC path.
            if (useZip) {
                bitmapData = DataForSendToPrinterPos80.printRasterBmpFast(0, bitmap)
                dataList.add(bitmapData)
            } else {
                bitmapData = DataForSendToPrinterPos80.printRasterBmp(0, bitmap)
                dataList.add(bitmapData)
            }
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        // Strips are freed and the list is emptied here, as in getTscByte.
        bitmapSegmentList.clear()

        // 打印并走纸
        dataList.add(DataForSendToPrinterPos58.printAndFeed(2))
        return dataList
    }
}
