/*
 * Describes a PDF file that LitePal stores and Parcelize passes between components. The name must
 * be unique and the path non-null. selected and multipleSelectionMode stay out of the table and
 * default to false.
 */
package com.lanlatra.xlabel.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

@Parcelize
data class PdfFileInfoBean(
    @Column(defaultValue = "unknown", unique = true)
    var name: String,
    @Column(nullable = false)
    var path: String,
    var createTimeString: String,
    var size: String,
    var folderName: String,
    var createTimeStamp: Long,
    @Column(ignore = true)
    var selected: Boolean = false,
    @Column(ignore = true)
    var multipleSelectionMode: Boolean = false,
) : LitePalSupport(), Parcelable
