/*
 * Keeps one MuPDF Document open at a time, together with a 1-based current page number that all
 * callers share. load replaces the open document, and destroy or the owner's onDestroy releases it
 * and resets the page state. getPdfPageNumberBitmap renders a page into an ARGB_8888 bitmap scaled
 * by density. By default it also moves the current page, which getPdfPageSizeToMM then measures.
 * getPdfBitmapFilePath and getPdfBitmap cache each rendered page as a PNG in the app's external
 * files directory, named by folder, page and density, and reuse that file when it already exists.
 */
package com.lanlatra.xlabel.pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.artifex.mupdf.fitz.DisplayList
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.ext.util.savePdfBitmapToExternalStorage
import com.lanlatra.ezlabel.pdf.PdfHelp
import java.io.File

/**
 * pdf 渲染管理
 */
object PdfRender : DefaultLifecycleObserver, PdfHelp{

    /**
     * Replaced by load and released by destroy; every render and measure call returns null while
     * it is null.
     */
    private var doc : Document? = null

    /**
     * PDF coordinates are in points, at 72 points per inch, so this value converts page bounds to
     * millimetres.
     */
    private const val dpi = 72f

    fun getPDFDocument() : Document? = doc

    // PDF 页数从 1 开始计数
    private var currentPagesNumber = 1

    //只有 PdfRender 重置了 或者 重新获取了pdf page count，才能获取最新的pdf页数信息
    private var totalCountPages = 0

    fun getPDFCurrentPagesNumber() = currentPagesNumber

    fun setPDFCurrentPagesNumber(pageNumber : Int) {
        currentPagesNumber = pageNumber
    }

    fun load(filePath : String) : Boolean {
        // A missing file returns false and leaves the currently open document untouched.
        if (!File(filePath).exists()) {
            return false
        }
        // The previous native document is released before the new one opens. currentPagesNumber is
        // not reset here, so it carries over from the previous document.
        doc?.destroy()
        doc = null
        doc = Document.openDocument(filePath)
        return doc != null
    }


    /**
     * pdf总页数
     */
    fun getPdfPageCount() :Int {
        // Also caches the count in totalCountPages; the result is 0 when no document is loaded.
        return (doc?.countPages() ?: 0).also { totalCountPages = it }
    }

    /**
     * 1毫米定义为72/25.4点
     * 也就是1点约为 0.35毫米
     *
     * 使用pageNumber - 1 方式得到的页码信息就是当前pdf view当前页的页码，因为pdf页从1开始
     *
     * @return 当前页的宽、高（毫米），未加载文档或取不到页时为 null
     */
    fun getPdfPageSizeToMM(): FloatArray? {
        return doc?.let {
            // MuPDF page indexes start at 0, so the 1-based current page is shifted down by one.
            val myPage = it.loadPage(currentPagesNumber - 1) ?: return@let null
            val widthInMillimeters = myPage.bounds.x1 - myPage.bounds.x0
            val heightInMillimeters = myPage.bounds.y1 - myPage.bounds.y0
            myPage.destroy()

            "Page $currentPagesNumber: Width = $widthInMillimeters points, Height = $heightInMillimeters".logD()
            // For example, a width of 595 points gives 595 / 72 * 25.4 ≈ 209.9 mm. The bounds
            // differences above are in points.
            val (width, height) = pointsToMillimeters(widthInMillimeters, dpi) to pointsToMillimeters(heightInMillimeters, dpi)
            floatArrayOf(width, height)
        }
    }

    /**
     * 获取 pdf 位图
     */
    fun getPdfPageNumberBitmap(pageNumber: Int = 0, density: Float = 1f, changePDFCurrentPagesNumber : Boolean = true): Bitmap? {
        // Also refreshes totalCountPages. The default pageNumber of 0 is always rejected, and with
        // no document loaded the count is 0, so every page is rejected here before the
        // null-document log below can run.
        if (pageNumber > getPdfPageCount() || pageNumber < 1) {
            "pdf 不在页码范围".logD()
            return null
        }
        if (changePDFCurrentPagesNumber) {
            setPDFCurrentPagesNumber(pageNumber)
        }
        val result = doc?.let {
            val myPage = it.loadPage(pageNumber - 1) ?: return@let null
            runCatching {
                var dev : AndroidDrawDevice? = null
                var displayList : DisplayList? = null
                try {
                    // Each page dimension is truncated to whole points before scaling. For
                    // example, 595.3 points at density 2 gives 595 * 2 = 1190 px.
                    val dstBitmap = Bitmap.createBitmap(
                        ((myPage.bounds.x1 - myPage.bounds.x0).toInt() * density).toInt(),
                        ((myPage.bounds.y1 - myPage.bounds.y0).toInt() * density).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    "pdf 宽高 -> ${dstBitmap.width},${dstBitmap.height}".logD()
                    val drawDevice = AndroidDrawDevice(dstBitmap, 0, 0)
                    dev = drawDevice
                    displayList = myPage.toDisplayList(false)
                    // Scaling by density makes the drawn page fill the bitmap sized above.
                    displayList?.run(drawDevice, Matrix(density, density), null)
                    dstBitmap
                } finally {
                    dev?.destroy()
                    displayList?.destroy()
                    myPage.destroy()
                }
            }.onFailure {
                it.printStackTrace()
            }
        }

        // result is null when no document is loaded or the page cannot be loaded; otherwise it
        // wraps either the bitmap or the rendering failure.
        return if (result == null) {
            "需要先执行load()函数打开文件".logE()
            null
        }else {
            if (result.isSuccess) {
                result.getOrNull()
            }else {
                result.exceptionOrNull()?.toString()?.logE()
                null
            }
        }
    }

    /**
     * 获取pdf路径和位图
     *
     * @param folderName 文件暂存目录
     * @param position 要获取的pdf页码
     * @param density 渲染密度
     * @return 返回文件路径
     */
    fun getPdfBitmapFilePath(folderName : String, position : Int, density : Int = 1): String? {
        "当前PDF 总页数 ${getPdfPageCount()}".logD()

        var path: String? = null
        val suffix = ".png"
        // For example, folder "pdf", page 3 and density 2 give "pdf_position3_density2.png", so
        // each page and density pair has its own cache file.
        val tempFileName = "${folderName}_position${position}_density${density}$suffix"
        val dirPath = Ktx.app.getExternalFilesDir(folderName)

        if (dirPath == null) {
            // Returns an empty string when the directory is unavailable, but null when rendering
            // fails.
            return ""
        } else {
            val tempFile = File(dirPath.absolutePath, tempFileName)

            // 如果有与位置密度匹配的缓存文件
            if (tempFile.exists()) {
                //刷新当前页码
                setPDFCurrentPagesNumber(position)

                // 使用这个暂存的文件路径
                path = tempFile.absolutePath
                "使用的缓存文件 ${path}".logD()
            } else {
                "暂无缓存文件 将创建一个新的 $tempFileName 文件".logD()
                // 渲染该页位图（同时刷新当前页码）并保存到暂存目录
                getPdfPageNumberBitmap(position, density.toFloat())?.let {
                    // path stays null when the page could not be rendered.
                    path = it.savePdfBitmapToExternalStorage(folderName, tempFileName)
                }
            }
        }
        return path
    }

    /**
     * @param folderName 文件夹名
     * @param position pdf 页码
     * @param density 渲染密度
     */
    fun getPdfBitmap(folderName : String, position: Int, density: Int = 1): Bitmap? {
        var result: Bitmap? = null

        val suffix = ".png"
        val tempFileName = "${folderName}_position${position}_density${density}$suffix"
        val dirPath = Ktx.app.getExternalFilesDir(folderName)

        if (dirPath != null) {
            val tempFile = File(dirPath.absolutePath, tempFileName)

            // 如果有与位置密度匹配的缓存文件
            if (tempFile.exists()) {
                //刷新当前页码
                setPDFCurrentPagesNumber(position)

                // 使用这个暂存的文件路径
                val path = tempFile.absolutePath
                "使用的缓存文件 $path".logD()
                // A cache hit is decoded straight from disk, so it does not need the document to
                // be loaded.
                result = BitmapFactory.decodeFile(path)
            } else {
                "暂无缓存文件 将创建一个新的 $tempFileName 文件".logD()
                // 渲染该页位图（同时刷新当前页码）并保存到暂存目录
                result = getPdfPageNumberBitmap(position, density.toFloat())
                result?.let {
                    // The saved path is ignored; the rendered bitmap is returned whether or not
                    // saving works.
                    it.savePdfBitmapToExternalStorage(folderName, tempFileName)
                }
            }
        }

        return result
    }

    /**
     * Also resets the page number to 1 and the cached count to 0, so the next load starts from the
     * first page.
     */
    fun destroy() {
        doc?.destroy()
        doc = null

        currentPagesNumber = 1
        totalCountPages = 0
    }

    /**
     * 生命周期结束时释放文档
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        "pdf 正常释放".logD()
        // Releases the document when the observed owner is destroyed.
        PdfRender.destroy()
    }

    /**
     * Computes points / 72 * 25.4. For example, 72 points gives 1 inch, which is 25.4 mm.
     */
    private fun pointsToMillimeters(points: Float, dpi: Float): Float {
        val inches = points / dpi
        return inches * 25.4f
    }
}
