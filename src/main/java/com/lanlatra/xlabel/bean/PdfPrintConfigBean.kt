/*
 * Holds the label and page settings for one print job as a Parcelable, so the settings can travel
 * between Android components in an Intent or Bundle. attach overwrites most fields from Intent
 * extras and recomputes the print density when the machine type or print mode changes. The Parcel
 * constructor and writeToParcel must keep the same field order. CREATOR rebuilds instances on the
 * receiving side.
 */
package com.lanlatra.xlabel.bean

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is mutable and has a default, so a no-argument instance is a usable starting
 * configuration that attach or the Parcel constructor then fills in.
 */
data class PdfPrintConfigBean(
    var width: Float = 101.6f,
    var height: Float = 101.6f,
    var gap: Float = 2f,
    var printDirection: Int = 0,
    var blackLabelGap: Float = 2f,
    var blackLabelOffset: Float = 0f,
    var hOffset: Float = 0f,
    var vOffset: Float = 0f,
    var paperTearType: Int = 1,
    var collatePrinting: Boolean = true,
    var printRangeStart: Int = 1,
    var printRangeEnd: Int = 0,
    var printCount: Int = 1,
    var printDensity: Int = 2,
    var paperType: Int = 1,
    var printRange: Int = 4,
    var pdfPageCount: Int = 0,
    var machineType: Int = 1,
    var printMode: Int = 1,
    var watermarkSettings: Boolean = false,
    var speed: Float = 0f,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and turns the two booleans back
     * from 1/0 ints. Adding, removing or reordering a field on only one side shifts every later
     * value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readFloat()
    )

    /**
     * A null intent leaves the bean unchanged. Missing extras take the literal defaults below, not
     * the current values. For print_end_page_number and print_range those defaults (1 and 1) also
     * differ from the constructor defaults (0 and 4). pdfPageCount and printDensity are not read
     * from extras.
     */
    fun attach(intent: Intent?) {
        // Saves the old values before the block overwrites them, so the comparison further down
        // can detect a change.
        val machineType = this.machineType
        val printMode = this.printMode
        intent?.run {
            this@PdfPrintConfigBean.gap = getFloatExtra("label_gap", 0f)
            this@PdfPrintConfigBean.blackLabelGap = getFloatExtra("black_label_height", 0f)
            this@PdfPrintConfigBean.blackLabelOffset = getFloatExtra("black_label_offset", 0f)
            this@PdfPrintConfigBean.printCount = getIntExtra("print_count", 1)
            this@PdfPrintConfigBean.printRangeStart = getIntExtra("print_start_page_number", 1)
            this@PdfPrintConfigBean.printRangeEnd = getIntExtra("print_end_page_number", 1)
            this@PdfPrintConfigBean.paperType = getIntExtra("paper_type", 1)
            this@PdfPrintConfigBean.paperTearType = getIntExtra("paper_tearing_method", 1)
            this@PdfPrintConfigBean.vOffset = getFloatExtra("v_offset", 0f)
            this@PdfPrintConfigBean.hOffset = getFloatExtra("h_offset", 0f)
            this@PdfPrintConfigBean.collatePrinting = getBooleanExtra("collate_printing", true)
            this@PdfPrintConfigBean.printRange = getIntExtra("print_range", 1)
            this@PdfPrintConfigBean.machineType = getIntExtra("machine_type", 1)
            this@PdfPrintConfigBean.printMode = getIntExtra("print_mode", 1)
            this@PdfPrintConfigBean.watermarkSettings = getBooleanExtra("watermark_settings", false)
            this@PdfPrintConfigBean.printDirection = getIntExtra("print_direction", 0)
            this@PdfPrintConfigBean.width = getFloatExtra("label_width", 101.6f)
            this@PdfPrintConfigBean.height = getFloatExtra("label_height", 101.6f)
            this@PdfPrintConfigBean.speed = getFloatExtra("speed", 0f)

            // Reset the density to the default of the new machine type / print mode when either changed
            if (this@PdfPrintConfigBean.machineType != machineType || this@PdfPrintConfigBean.printMode != printMode) {
                // Density changes only when machineType or printMode changes, so a value already
                // set is kept across repeated attach calls with the same mode. Example: old 1/1,
                // new machine_type 2 gives 4. Old 1/1, new machine_type 1 with print_mode 2 gives
                // 16.
                this@PdfPrintConfigBean.printDensity =
                    if (this@PdfPrintConfigBean.machineType == 2) 4 else if (this@PdfPrintConfigBean.printMode == 1) 8 else 16
            }
        }
    }

    /**
     * Booleans are written as 1/0 ints to match the readInt() != 0 checks in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeFloat(gap)
        parcel.writeInt(printDirection)
        parcel.writeFloat(blackLabelGap)
        parcel.writeFloat(blackLabelOffset)
        parcel.writeFloat(hOffset)
        parcel.writeFloat(vOffset)
        parcel.writeInt(paperTearType)
        parcel.writeInt(if (collatePrinting) 1 else 0)
        parcel.writeInt(printRangeStart)
        parcel.writeInt(printRangeEnd)
        parcel.writeInt(printCount)
        parcel.writeInt(printDensity)
        parcel.writeInt(paperType)
        parcel.writeInt(printRange)
        parcel.writeInt(pdfPageCount)
        parcel.writeInt(machineType)
        parcel.writeInt(printMode)
        parcel.writeInt(if (watermarkSettings) 1 else 0)
        parcel.writeFloat(speed)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field by name to rebuild instances, so the companion object
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<PdfPrintConfigBean> {
        override fun createFromParcel(parcel: Parcel): PdfPrintConfigBean {
            return PdfPrintConfigBean(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for Parcel to populate.
         */
        override fun newArray(size: Int): Array<PdfPrintConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
