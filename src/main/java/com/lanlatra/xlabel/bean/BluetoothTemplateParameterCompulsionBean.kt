/*
 * Holds three optional integer settings that a print filter forces, and moves them through a
 * Parcel. Each field is written as a presence flag followed by its value only when set. The
 * constructor therefore reads flag then value for machineType, printMode and paperTearing, in that
 * order.
 */
package com.lanlatra.xlabel.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 强制参数
 */
data class BluetoothTemplateParameterCompulsionBean(var machineType: Int? = null, var printMode: Int? = null, var paperTearing: Int? = null) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A 0 flag yields null without reading a value. For example, printMode = 3 is written
            // as 1, 3, while a null printMode writes only 0.
            if (it == 0) {
                null
            } else {
                parcel.readInt()
            }
        }, parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcel.readInt()
            }
        }, parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcel.readInt()
            }
        }
    )

    /**
     * The field order here must match the constructor, or every later value is read from the wrong
     * slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            machineType?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            printMode?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            paperTearing?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluetoothTemplateParameterCompulsionBean> {
        override fun createFromParcel(parcel: Parcel): BluetoothTemplateParameterCompulsionBean {
            return BluetoothTemplateParameterCompulsionBean(parcel)
        }

        override fun newArray(size: Int): Array<BluetoothTemplateParameterCompulsionBean?> {
            return arrayOfNulls(size)
        }
    }


}
