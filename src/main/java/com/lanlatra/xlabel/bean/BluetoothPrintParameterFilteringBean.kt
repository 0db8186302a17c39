/*
 * Carries a Bluetooth device name, an optional forced-parameter bean and an optional list of
 * hidden template parameters through a Parcel. Each nullable field is written as a 1 or 0 presence
 * flag, followed by its data only when present. The parcel constructor must read the fields back
 * in exactly the order writeToParcel writes them.
 */
package com.lanlatra.xlabel.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * 筛选条件bean
 */
data class BluetoothPrintParameterFilteringBean(var bleName: String? = null, var compulsionParameters: BluetoothTemplateParameterCompulsionBean? = null, var hideParameters: List<TemplateParametersEnum>? = null) :
    Parcelable {
    /**
     * A 0 flag gives null. Otherwise the nested bean reads its own fields straight from the same
     * parcel, so its layout must stay in step with this one.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt().let {
        if (it == 0) {
            null
        } else {
            BluetoothTemplateParameterCompulsionBean.CREATOR.createFromParcel(parcel)
        }
    }, parcel.readInt().let {
        if (it == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<TemplateParametersEnum>(size)
            for (i in 0 until size) {
                // Enum constants travel by name, so valueOf throws if a name in the parcel no
                // longer matches a constant.
                list.add(TemplateParametersEnum.valueOf(parcel.readString()!!))
            }
            list
        }
    })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(bleName)
            compulsionParameters?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            // A list of two constants is written as 1, 2, then the two constant names in list
            // order.
            hideParameters?.let { ints ->
                writeInt(1)
                writeInt(ints.size)
                ints.forEach {
                    writeString(it.name)
                }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluetoothPrintParameterFilteringBean> {
        override fun createFromParcel(parcel: Parcel): BluetoothPrintParameterFilteringBean {
            return BluetoothPrintParameterFilteringBean(parcel)
        }

        override fun newArray(size: Int): Array<BluetoothPrintParameterFilteringBean?> {
            return arrayOfNulls(size)
        }
    }

}
