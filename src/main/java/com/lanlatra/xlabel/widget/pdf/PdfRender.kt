/*
 * Contract for a PDF backend: load a file, then read page count and sizes and render pages to
 * bitmaps at a target size, with optional matrix and mode.
 */
package com.lanlatra.xlabel.widget.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

interface PdfRender {

    fun load(file: String): Boolean

    fun close()

    fun getPageWithSize(index: Int, dstWidth: Int, dstHeight: Int, matrix: Matrix?): Bitmap?

    /**
     * 按目标尺寸和渲染模式获取页面位图
     */
    fun getPageWithSizeAndMode(
        index: Int, dstWidth: Int, dstHeight: Int,
        matrix: Matrix?, mode: PdfView.RenderMode
    ): Bitmap?

    fun getPageCount(): Int

    fun getPageSize(index: Int): Size
}
