/*
 * Renders pages of a document opened through MuPDF into Android bitmaps for PdfView. load must
 * succeed first; before that, the other calls see 0 pages or return null bitmaps. Each render
 * loads the page and records it into a display list. It then scales the page uniformly to fit the
 * requested box and draws it into a new ARGB_8888 bitmap, after which the display list and page
 * are freed. close frees whatever is still held and drops the document.
 */
package com.lanlatra.xlabel.widget.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import android.util.Size

import com.artifex.mupdf.fitz.DisplayList
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Page
import com.artifex.mupdf.fitz.Rect
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.lanlatra.xlabel.util.ImgUtil

import java.io.IOException
import kotlin.math.min

class DefaultPdfRender(val pdfView: PdfView): PdfRender {

    private val TAG:String = DefaultPdfRender::class.java.name

    private var doc: Document? = null

    private var displayList: DisplayList? = null

    private var muPdfLoadPage: Page? = null

    /**
     * Returns false only for IOException; any other exception from openDocument propagates to the
     * caller.
     */
    override fun load(file: String): Boolean {
        return try {
            doc = Document.openDocument(file)
            doc?.apply {
                Log.e("hzq", "mupdf 打开文件成功 初始化成功 -- ${countPages()}")
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    override fun getPageCount(): Int {
        return doc?.countPages() ?: 0
    }

    /**
     * 获取目标图像bitmap
     * @param index 页码
     * @param dstWidth 目标 原始image的实时宽
     * @param dstHeight 目标 原始image的实时高
     * @param matrix 未使用
     * @return bitmap 返回 目标图像 pdf page
     */
    override fun getPageWithSize(
        index: Int,
        dstWidth: Int,
        dstHeight: Int,
        matrix: Matrix?
    ): Bitmap? {
        //先：将坐标系 定位 到index 翻页起始处
        muPdfLoadPage = doc?.loadPage(index)
        //再： 将原生pdf图像 转 目标的显示图像
        displayList = muPdfLoadPage?.toDisplayList(
            false
        )
        var muPdfTargetBitmap: Bitmap? = null
        muPdfLoadPage?.apply {
            //第四步获取原生PDF 宽高
            val box: Rect = getBounds()
            // Bounds are in page units, and toInt truncates, so a page 595.3 wide counts as 595.
            val pdfWidth = (box.x1 - box.x0).toInt()
            val pdfHeight = (box.y1 - box.y0).toInt()
            //第五步：获取目标宽高
            val tWidth = if (dstWidth == 0) pdfWidth else dstWidth
            val tHeight = if (dstHeight == 0) pdfHeight else dstHeight

            //第六步：计算 原生PDF 与 目标显示图像 的缩放比例 以短的缩放
            Log.e("hzq", "pdf $pdfWidth,$pdfHeight 目标宽高 $dstWidth,$dstHeight")
            // The smaller axis ratio keeps the aspect ratio and fits both sides. For example, a
            // 600x800 page into 300x300 gives min(0.5, 0.375) = 0.375, so the bitmap is 225x300.
            val ratio =
                min(tWidth / pdfWidth.toFloat(), tHeight / pdfHeight.toFloat())
            Log.e("hzq", "pdf bitmap 需要缩放的比率 -> $ratio")

            //第七步：创建目标原生bitmap
            muPdfTargetBitmap = Bitmap.createBitmap(
                (pdfWidth * ratio).toInt(),
                (pdfHeight * ratio).toInt(),
                Bitmap.Config.ARGB_8888
            )
            Log.e("hzq", "创建 muPdfTargetBitmap ${muPdfTargetBitmap?.width}, ${muPdfTargetBitmap?.height}")
            //第八步：创建内部封装的drawDevice 其的具体实现 内部是canvas
            val dev = AndroidDrawDevice(muPdfTargetBitmap, 0, 0)
            //第九步：此BaseDrawDevice 其的具体实现 buffer
            displayList?.run(dev, com.artifex.mupdf.fitz.Matrix(ratio), null)
            //第十步：销毁资源
            dev.destroy()
            // Inside apply, this destroy belongs to the loaded Page and frees it once drawing is
            // done.
            destroy()
        }
        //第十一步：销毁资源
        displayList?.destroy()
        displayList = null
        return muPdfTargetBitmap
    }


    /**
     * Follows the same steps as getPageWithSize, but multiplies both the bitmap size and the draw
     * matrix by density. A fit ratio of 0.5 at density 2 draws at scale 1.0, so the bitmap has the
     * page's own size. This method has no override, so it is reached only through
     * DefaultPdfRender.
     */
    fun getPrintOriginalPdfBitmap(index: Int,
                                  dstWidth: Int,
                                  dstHeight: Int,
                                  density: Int):Bitmap? {
        //先：将坐标系 定位 到index 翻页起始处
        muPdfLoadPage = doc?.loadPage(index)
        //再： 将原生pdf图像 转 目标的显示图像
        displayList = muPdfLoadPage?.toDisplayList(
            false
        )
        var muPdfTargetBitmap: Bitmap? = null
        muPdfLoadPage?.apply {
            //第四步获取原生PDF 宽高
            val box: Rect = getBounds()
            val pdfWidth = (box.x1 - box.x0).toInt()
            val pdfHeight = (box.y1 - box.y0).toInt()
            //第五步：获取目标宽高
            val tWidth = if (dstWidth == 0) pdfWidth else dstWidth
            val tHeight = if (dstHeight == 0) pdfHeight else dstHeight

            //第六步：计算 原生PDF 与 目标显示图像 的缩放比例 以短的缩放
            Log.e("hzq", "pdf $pdfWidth,$pdfHeight 目标宽高 $dstWidth,$dstHeight")
            val ratio =
                min(tWidth / pdfWidth.toFloat(), tHeight / pdfHeight.toFloat())
            Log.d(TAG, "density -> $density" )
            //第七步：创建目标原生bitmap
            muPdfTargetBitmap = Bitmap.createBitmap(
                (pdfWidth * ratio * density).toInt(),
                (pdfHeight * ratio * density).toInt(),
                Bitmap.Config.ARGB_8888
            )
            Log.e("hzq", "pdf bitmap 需要缩放的比率 -> $ratio")

            //第八步：创建内部封装的drawDevice 其的具体实现 内部是canvas
            val dev = AndroidDrawDevice(muPdfTargetBitmap, 0, 0)
            //第九步：此BaseDrawDevice 其的具体实现 buffer
            displayList?.run(dev, com.artifex.mupdf.fitz.Matrix(ratio * density.toFloat()), null)
            //第十步：销毁资源
            dev.destroy()
            destroy()
        }
        //第十一步：销毁资源
        displayList?.destroy()
        displayList = null
        return muPdfTargetBitmap
    }

    /**
     * Renders at the fitted size first, then replaces the result with whatever ImgUtil returns for
     * the chosen mode; a null render stays null in every mode.
     */
    override fun getPageWithSizeAndMode(
        index: Int,
        dstWidth: Int,
        dstHeight: Int,
        matrix: Matrix?,
        mode: PdfView.RenderMode
    ): Bitmap? {
        Log.e("获取打印", "$dstHeight")
        var bitmap = getPageWithSize(index, dstWidth, dstHeight, matrix)
        bitmap?.apply {
            when (mode) {
                PdfView.RenderMode.None -> {
                    // None keeps the rendered bitmap; return@apply exits only the apply block, not
                    // the method.
                    return@apply
                }
                PdfView.RenderMode.Binarization -> {
                    bitmap = ImgUtil().bitmap2Binary(this)
                }
                PdfView.RenderMode.Dithering ->{
                    bitmap = ImgUtil().bitmap2Dithering(this , 128)
                }
            }
        }

        return bitmap
    }

    /**
     * Loads its own page instead of using the field, and frees it in finally even if reading the
     * bounds throws. With no document or no bounds it reports 0x0.
     */
    override fun getPageSize(index: Int): Size {
        val page: Page? = doc?.loadPage(index)
        val box: Rect? = page?.bounds
        return try {
            var ret: Size? = null
            box?.apply {
                val pdfWidth = (x1 - x0).toInt()
                val pdfHeight = (y1 - y0).toInt()
                ret = Size(pdfWidth, pdfHeight)
            }
            ret ?: Size(0, 0)
        } finally {
            page?.destroy()
        }
    }

    /**
     * Frees the display list, then the page, then the document, nulling each field. A second close
     * therefore does nothing, and later calls see no document.
     */
    override fun close() {
        displayList?.destroy()
        displayList = null
        muPdfLoadPage?.destroy()
        muPdfLoadPage = null
        doc?.destroy()
        doc = null
    }

}
