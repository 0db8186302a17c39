/*
 * Collects Context, View, Uri, File, Bitmap and ImageView extensions plus top-level helpers for
 * unit conversion, click wiring, HTML text, copying PDFs into app-specific external storage,
 * launching installed apps and formatting values. Most functions stand alone, but the PDF path
 * chains several of them. Uri.copyPdfToSandbox asks getDisplayName for a name. Both
 * copyPdfToSandbox variants then turn that name into a .pdf name and place the file in a folder
 * named after its stem under getExternalFilesDir. They check that folder with
 * isInsideExternalFilesDir and report through block or blockThrowable. The only shared state is
 * the application object reached through Ktx.app.
 */
@file:JvmName("CommonExtKt")

package com.jalvemex.base.ext.util

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.view.clickNoRepeat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 获取屏幕宽度
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/**
 * 获取屏幕高度
 */
val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/**
 * 判断是否为空。
 * 不为空时，执行 [notNullAction]
 * 为空时，执行 [nullAction]
 */
inline fun <T : Any> T?.notNull(notNullAction: T.() -> Unit, nullAction: () -> Unit = {}) {
    // Inline with a receiver lambda, so notNullAction sees the non-null value as this; nullAction
    // defaults to a no-op so callers can omit it.
    if (this != null) {
        this.notNullAction()
    } else {
        nullAction()
    }
}


/**
 * dp 转 px
 */
fun Context.dp2px(dp: Double): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input; e.g.
    // density 2.75 and 10 dp gives 27.5 + 0.5 = 28.
    return (dp * scale + 0.5f).toInt()
}

/**
 * px 转 dp
 */
fun Context.px2dp(px: Int): Int {
    val scale = resources.displayMetrics.density
    // Int divided by the Float density yields a Float, so the rounding applies; e.g. 28 px at
    // density 2.75 is about 10.18, and adding 0.5 then truncating gives 10.
    return (px / scale + 0.5f).toInt()
}

/**
 * dp 转 px
 */
fun View.dp2px(dp: Int): Int {
    val scale = resources.displayMetrics.density
    // Int dp times Float density is a Float, so the same half-up rounding as the Context overloads
    // applies; the View overloads read the density from the view's own resources.
    return (dp * scale + 0.5f).toInt()
}

/**
 * dp 转 px
 */
fun View.dp2px(dp: Float): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * px 转 dp
 */
fun View.px2dp(px: Int): Int {
    val scale = resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

/**
 * 复制文本到剪贴板
 */
fun Context.copyToClipboard(text: String, label: String = "XPrinter") {
    val clipData = ClipData.newPlainText(label, text)
    // clipboardManager is an extension defined elsewhere; because of the safe call, nothing is
    // copied when it yields null.
    clipboardManager?.setPrimaryClip(clipData)
}

/**
 * 判定指定无障碍服务是否开启
 * [serviceName] AccessibilityService完整类名
 */
fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    // The secure setting holds the enabled services as one colon-separated string and is null when
    // none have been set, which falls through to false.
    val accessibilityEnabled = Settings.Secure.getString(
        applicationContext.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )

    val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')
    if (accessibilityEnabled != null) {
        mStringColonSplitter.setString(accessibilityEnabled)
        while (mStringColonSplitter.hasNext()) {
            val services = mStringColonSplitter.next()
            // Only whole entries match, ignoring case, so serviceName must be written in the same
            // form as the entries stored in the setting; a partial name never matches.
            if (services.equals(serviceName, ignoreCase = true)) {
                return true
            }
        }
    }
    return false
}

/***
 * 统一设置点击事件
 * @param views Array<View?>
 * @param onClick Function1<View, Unit>
 */
inline fun setOnClick(views: Array<View?>, crossinline onClick: (view: View) -> Unit) {
    // Null entries are skipped; onClick is crossinline because it runs later inside each listener,
    // not during this call.
    views.forEach {
        it?.setOnClickListener {
                view ->
            onClick(view)
        }
    }
}

/**
 * 统一设置防抖点击事件, 500防抖时间
 * @param views Array<View?>
 * @param interval Long
 * @param onClick Function1<View, Unit>
 */
inline fun setOnClickNoRepeat(
    views: Array<View?>,
    interval: Long = 500,
    crossinline onClick: (view: View) -> Unit
) {
    views.forEach {
        // Debouncing itself is done by clickNoRepeat with the given interval, 500 by default; each
        // non-null view gets its own wrapper.
        it?.clickNoRepeat(interval) { view ->
            onClick(view)
        }
    }
}

/**
 * 转换为富文本
 * @receiver String
 * @param flag Int
 * @return Spanned
 */
fun String.toHtml(flag: Int = 0): Spanned {
    // The flag is only passed on API 24 and above; older releases use the single-argument overload
    // and ignore it. The default 0 is the legacy mode value.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Android 7.0 (Nougat) 及以上版本
        Html.fromHtml(this, flag)
    } else {
        // Android 7.0 之前的版本
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

/****
 * 将Uri指向的文件拷贝为沙盒中的 pdf 文件
 * @receiver Uri
 */
fun Uri.copyPdfToSandbox(block: (file: File) -> Unit, blockThrowable: (throwable: Throwable?) -> Unit) {
    // Both streams are declared outside try so that finally can close whichever were opened, no
    // matter which branch returns early.
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        // Every early exit below reports through blockThrowable; block is only reached after a
        // non-empty copy exists.
        if (this.toString().isNullOrEmpty()) {
            blockThrowable.invoke(Throwable("uri isNullOrEmpty"))
            return
        }
        inputStream = Ktx.app.contentResolver.openInputStream(this)
        // substringAfterLast strips any path segments the provider put in the display name,
        // leaving the last one; a null name stays null.
        var pdfFileName = getDisplayName()?.substringAfterLast('/')
        if (pdfFileName.isNullOrEmpty()) {
            logE("Search for an empty PDF file name based on the uri -> $this")
        }
        logE("查出来的 displayName-$pdfFileName")
        // Fallback: take the text after the last '/' of the URI and swap its extension for .pdf,
        // e.g. a URI ending in /docs/scan.jpg gives scan.pdf and one ending in /12 gives 12.pdf.
        if (pdfFileName.isNullOrEmpty()) {
            val uriPath = this.toString()
            val lastIndexOfPath = uriPath.lastIndexOf("/")
            if (lastIndexOfPath == -1) {
                logE("lastIndexOf == -1")
                blockThrowable.invoke(Throwable("Failed to regenerate file name, lastIndexOf == -1"))
                return
            }
            val tempFileName = uriPath.substring(lastIndexOfPath + 1)
            val lastIndexOfTempFileName = tempFileName.lastIndexOf(".")
            pdfFileName = if (lastIndexOfTempFileName != -1) {
                // 找到点的位置，去掉原有后缀
                val upperCaseExtension = tempFileName.substring(0, lastIndexOfTempFileName)
                logD("转换文件格式后缀 大小写结果 $upperCaseExtension.pdf")
                "$upperCaseExtension.pdf"
            } else {
                "$tempFileName.pdf"
            }
        } else {
            //不等于 .pdf 结尾，进行重新赋予名称
            if (pdfFileName?.endsWith(".pdf") == false) {
                // The endsWith check is case-sensitive, so report.PDF becomes report.pdf and
                // notes.txt becomes notes.pdf; a name without a dot just gets .pdf appended.
                val lastIndexOfPdfFileName = pdfFileName!!.lastIndexOf(".")
                pdfFileName = (if (lastIndexOfPdfFileName != -1) pdfFileName!!.substring(0, lastIndexOfPdfFileName) else pdfFileName!!) + ".pdf"
            }
        }
        logD(pdfFileName + "--- pdf 文件名")
        // A null stream from openInputStream ends in the same rejection as a bad name.
        if (inputStream != null && !pdfFileName.isNullOrEmpty() && pdfFileName.endsWith(".pdf")) {
            // The folder name is the text before the first .pdf, e.g. a.pdf.pdf gives folder a, so
            // each PDF gets its own folder under the app's external files directory;
            // getExternalFilesDir returns null when that storage is unavailable.
            val outputDir = Ktx.app.getExternalFilesDir(
                pdfFileName?.substring(
                    0,
                    pdfFileName.indexOf(".pdf")
                )
            )
            logD("outputDir ${outputDir?.absolutePath}")
            if (outputDir != null) {
                // Canonicalising resolves segments such as .. in the name, so a folder that would
                // land outside the external files root is rejected before anything is deleted.
                if (!outputDir.isInsideExternalFilesDir()) {
                    blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
                    return
                }
                //如果存在文件夹则进行删除
                if (outputDir.exists()) {
                    logD("已经存在过这个pdf 删除后进行重新写入")
                    // The whole folder is wiped, so any other files earlier copies with the same
                    // stem left in it are lost; mkdirs then recreates it empty.
                    outputDir.deleteRecursively()
                }
                outputDir.mkdirs()
                val outputFile = File(outputDir, pdfFileName)
                // A name containing a separator would make the file's parent differ from
                // outputDir, so it is rejected here; only a plain file directly inside the folder
                // passes.
                if (outputFile.canonicalFile.parentFile != outputDir.canonicalFile) {
                    blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
                    return
                }
                //如果pdf存在则进行删除，再逆行写入
                if (outputFile.exists()) {
                    logD("pdf 文件已存在，进行删除后在创建一个新的拷贝")
                    outputFile.delete()
                }
                // FileOutputStream creates or truncates the file; copyTo streams through a fixed
                // buffer, so the PDF is never held whole in memory.
                outputStream = FileOutputStream(outputFile)
                // 写入文件
                // 关键：使用缓冲写入，避免一次性加载大文件
                inputStream.copyTo(outputStream)
                // A zero-length result counts as failure, so an empty source is reported through
                // blockThrowable rather than block.
                if (!outputFile.exists() || outputFile.length() <= 0) {
                    logE("文件拷贝失败或文件大小为0")
                    blockThrowable.invoke(Throwable("File copy failed or file size is 0"))
                } else {
                    block.invoke(outputFile)
                }
            } else {
                logE("copyPdfToSandbox outputDir is null")
                blockThrowable.invoke(Throwable("copyPdfToSandbox outputDir is null"))
            }
        } else {
            blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, including ones from the provider or the file system, is wrapped in a new
        // Throwable whose cause is the original.
        blockThrowable.invoke(Throwable(e))
    } finally {
        inputStream?.close()
        outputStream?.close()
    }
}

/***
 * 真实文件转移实际复用
 */
fun File.copyPdfToSandbox(block: (file: File) -> Unit, blockThrowable: (throwable: Throwable?) -> Unit) {
    try {
        // Follows the same naming, folder and copy rules as the Uri variant, but the source is
        // this file, so no stream is opened; File.name is never null, only empty, e.g. for a root
        // path.
        var pdfFileName = this.name
        if (pdfFileName.isNullOrEmpty()) {
            val filePath = this.absolutePath
            val lastIndexOfPath = filePath.lastIndexOf("/")
            if (lastIndexOfPath == -1) {
                logE("lastIndexOf == -1")
                blockThrowable.invoke(Throwable("Failed to regenerate file name, lastIndexOf == -1"))
                return
            }
            val tempFileName = filePath.substring(lastIndexOfPath + 1)
            val lastIndexOfTempFileName = tempFileName.lastIndexOf(".")
            pdfFileName = if (lastIndexOfTempFileName != -1) {
                // 找到点的位置，去掉原有后缀
                val upperCaseExtension = tempFileName.substring(0, lastIndexOfTempFileName)
                logD("转换文件格式后缀 大小写结果 $upperCaseExtension.pdf")
                "$upperCaseExtension.pdf"
            } else {
                "$tempFileName.pdf"
            }
        } else {
            //不等于 .pdf 结尾，进行重新赋予名称
            if (pdfFileName!!.endsWith(".pdf") == false) {
                val lastIndexOfPdfFileName = pdfFileName!!.lastIndexOf(".")
                pdfFileName = (if (lastIndexOfPdfFileName != -1) pdfFileName!!.substring(0, lastIndexOfPdfFileName) else pdfFileName!!) + ".pdf"
            }
        }
        logD(pdfFileName + "--- pdf 文件名")
        // Rejects here, before any folder is touched; the Uri variant makes the same check at this
        // point together with its stream check.
        if (pdfFileName.isNullOrEmpty() || !pdfFileName!!.endsWith(".pdf")) {
            blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
            return
        }
        val outputDir =
            Ktx.app.getExternalFilesDir(pdfFileName!!.substring(0, pdfFileName!!.indexOf(".pdf")))
        logD("outputDir ${outputDir?.absolutePath}")
        if (outputDir != null) {
            if (!outputDir.isInsideExternalFilesDir()) {
                blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
                return
            }
            //如果存在文件夹则进行删除
            if (outputDir.exists()) {
                logD("已经存在过这个pdf 删除后进行重新写入")
                outputDir.deleteRecursively()
            }
            outputDir.mkdirs()
            val outputFile = File(outputDir, pdfFileName)
            if (outputFile.canonicalFile.parentFile != outputDir.canonicalFile) {
                blockThrowable.invoke(Throwable("Judgment of non-compliance with file name rules"))
                return
            }
            //如果pdf存在则进行删除，再逆行写入
            if (outputFile.exists()) {
                logD("pdf 文件已存在，进行删除后在创建一个新的拷贝")
                outputFile.delete()
            }
            // 写入文件
            // 关键：使用缓冲写入，避免一次性加载大文件
            this.copyTo(outputFile)
            if (!outputFile.exists() || outputFile.length() <= 0) {
                logE("文件拷贝失败或文件大小为0")
                blockThrowable.invoke(Throwable("File copy failed or file size is 0"))
            } else {
                block.invoke(outputFile)
            }
        } else {
            logE("copyPdfToSandbox outputDir is null")
            blockThrowable.invoke(Throwable("copyPdfToSandbox outputDir is null"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        blockThrowable.invoke(Throwable(e))
    }
}

private fun File.isInsideExternalFilesDir(): Boolean {
    // With no external files root available the check returns false. Appending the separator stops
    // a sibling folder whose name merely starts with the root's name from passing the prefix test.
    val base = Ktx.app.getExternalFilesDir(null) ?: return false
    return canonicalPath.startsWith(base.canonicalPath + File.separator)
}

/***
 * 获取文件名
 */
fun Uri.getDisplayName(): String? {
    // runCatching turns any failure, such as an exception thrown by the query, into a logged null.
    return kotlin.runCatching {
        when (this.scheme) {
            ContentResolver.SCHEME_FILE -> {
                // 文件路径方式：从文件路径提取文件名
                val file = File(this.path)
                // For file URIs the name is the last segment of the path.
                file.name
            }

            ContentResolver.SCHEME_CONTENT -> {
                // URI方式：使用ContentResolver查询
                val cursor = Ktx.app.contentResolver.query(this, null, null, null, null)
                // Only the first row is read; a null cursor, an empty cursor or a missing
                // DISPLAY_NAME column all give null. use closes the cursor when its block ends.
                val displayName = cursor?.use {
                    if (it.moveToFirst()) {
                        val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (displayNameIndex != -1) {
                            it.getString(displayNameIndex)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                cursor?.close()
                displayName
            }

            else -> {
                // Other schemes such as http get no name lookup and give null.
                null
            }
        }
    }.onFailure {
        logE(it.toString())
    }.getOrNull()
}


/***
 * 获取生成PDF文件的位图保存到外部存储器
 */
fun Bitmap.savePdfBitmapToExternalStorage(folderName: String, fileName: String): String {
    // getExternalFilesDir creates the folder if needed and returns null when external storage is
    // unavailable, in which case an empty path is returned.
    val outputDir = Ktx.app.getExternalFilesDir(folderName)
    if (outputDir != null) {
        val file = File(outputDir.absolutePath, fileName)
        try {
            // 将位图数据写入文件
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality argument 100 is ignored; an existing file with the
            // same name is overwritten.
            compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }
    return ""
}

/***
 * 时间戳转换为日期
 */
fun timestampToDateTime(timestamp: Long): String {
    // The input is seconds since the epoch; multiplying by 1000 gives the milliseconds Date
    // expects, and the result is formatted in the device's default time zone.
    val date = Date(timestamp * 1000)
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return sdf.format(date)
}

/***
 * 格式化文件大小
 */
fun formatFileSize(sizeBytes: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var size = sizeBytes.toDouble()
    var unitIndex = 0
    // The test is strictly greater than 1024, so 1024 stays 1024.00 B while 1536 becomes 1.50 KB;
    // the loop stops at TB, so larger sizes show as many TB.
    while (size > 1024 && unitIndex < units.size - 1) {
        size /= 1024
        unitIndex++
    }
    // String.format uses the default locale, so the decimal separator may be a comma.
    return String.format("%.2f %s", size, units[unitIndex])
}

/**
 * 打开 QQ 应用
 * @return 是否成功打开
 */
fun Context.openQQApp(): Boolean {
    // 检查 QQ 是否安装
    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
    // getLaunchIntentForPackage gives null when the package is not installed or has no launcher
    // activity, which is the false branch; the other package-based launch helpers below follow the
    // same pattern.
    return if (intent != null) {
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        startActivity(intent)
        true
    } else {
        // 未安装 QQ
        false
    }
}

/**
 * 打开微信应用
 * @return 是否成功打开
 */
fun Context.openWeChatApp(): Boolean {
    // 检查微信是否安装
    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
    return if (intent != null) {
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        startActivity(intent)
        true
    } else {
        // 未安装微信
        false
    }
}

/**
 * 打开 Facebook 应用
 * @return 是否成功打开
 */
fun Context.openFacebookApp(): Boolean {
    return try {
        // 尝试打开 Facebook 应用
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://root"))
        // This helper uses a custom-scheme VIEW intent instead of a package lookup; when no app
        // handles it, startActivity throws ActivityNotFoundException, which is caught and reported
        // as false.
        startActivity(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 打开 WhatsApp 应用
 * @return 是否成功打开
 */
fun Context.openWhatsAppApp(): Boolean {
    // Same launch pattern as above, keyed on a different package name.
    val intent = packageManager.getLaunchIntentForPackage("com.whatsapp")
    return if (intent != null) {
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        startActivity(intent)
        true
    } else {
        // 未安装 WhatsApp
        false
    }
}

/**
 * 打开 钉钉 应用
 * @return 是否成功打开
 */
fun Context.openDingTalkApp(): Boolean {
    val intent = packageManager.getLaunchIntentForPackage("com.alibaba.android.rimet")
    return if (intent != null) {
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        startActivity(intent)
        true
    } else {
        // 未安装 钉钉
        false
    }
}

/**
 * 用来校验 ImageView 上的图片 是否缩放 。
 * 以及缩放了多少
 * @receiver ImageView
 * @return Array<Float> 0 标识 宽度转换率，1 标识 高度转换率
 */
fun ImageView.widthHeightRatio(): Array<Float> {
    var widthRatio = 1f
    var heightRatio = 1f

    // 获取 ImageView 中的 Drawable 对象
    val drawable = drawable
    // Only a BitmapDrawable is measured; any other or null drawable leaves both ratios at 1.
    if (drawable is BitmapDrawable) {
        // 获取 Drawable 对应的 Bitmap 对象
        val bitmap = drawable.bitmap

        // 原始 Bitmap 的宽度和高度
        val originalBitmapWidth = bitmap.width
        // The scale is the smaller of the view-to-bitmap ratios, fitting the whole bitmap inside
        // the view's size; e.g. a 1000x500 bitmap in a 500x500 view gives scale 0.5 and a scaled
        // size of 500x250.
        val originalBitmapHeight = bitmap.height

        // 计算 Bitmap 在 ImageView 中显示的缩放比例
        val scale = minOf(this.width / originalBitmapWidth.toFloat(), this.height / originalBitmapHeight.toFloat())

        // 获取 Bitmap 进行缩放后的宽度和高度
        val scaledBitmapWidth = (originalBitmapWidth * scale).toInt()
        val scaledBitmapHeight = (originalBitmapHeight * scale).toInt()

        // 获取 ImageView 在全局坐标系下的可见范围
        val rect = Rect()
        // The divisors come from the on-screen visible rectangle, not the view size; continuing
        // the example, a fully visible 500x500 view yields ratios 1.0 and 0.5, while a partly
        // clipped view yields larger ratios.
        getGlobalVisibleRect(rect)
        // 获取 ImageView 的原始宽度和高度
        val imgOriginalWidth = rect.right - rect.left
        val imgOriginalHeight = rect.bottom - rect.top
        // 计算 Bitmap 通过 ImageView 进行缩放的宽度和高度转换率
        widthRatio = scaledBitmapWidth.toFloat() / imgOriginalWidth.toFloat()
        heightRatio = scaledBitmapHeight.toFloat() / imgOriginalHeight.toFloat()

        logD("widthRatio -> $widthRatio, heightRatio->$heightRatio")
    }
    return arrayOf(widthRatio, heightRatio)
}

/**
 * 扩展函数：检查 Bitmap 是否为空白（所有像素均为白色）。
 */
fun Bitmap.isBlankBitmap(): Boolean {
    val width = this.width
    val height = this.height

    // Pixels are read one getPixel call at a time, column by column, returning at the first
    // non-white one; a zero-sized bitmap returns true.
    for (x in 0 until width) {
        for (y in 0 until height) {
            val pixel = this.getPixel(x, y)
            // 检查每个像素的颜色值
            val red = Color.red(pixel)
            val green = Color.green(pixel)
            val blue = Color.blue(pixel)

            // 如果不是纯白色，立即返回 false
            if (red != 255 || green != 255 || blue != 255) {
                return false
            }
        }
    }

    // 如果所有像素均为白色，返回 true
    return true
}
