/*
 * Holds the picture-label print settings with defaults and makes them Parcelable. writeToParcel
 * writes three floats and then six ints. Creator reads them back in that same order into the
 * constructor's positional parameters, so the two lists must stay in step.
 */
package com.lanlatra.xlabel.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 图片打印参数
 */
data class PicturePrintConfigBean(
    //标签宽度，单位mm
    var width: Float = 40f,
    //标签高度，单位mm
    var height: Float = 30f,
    //标签间隙
    var gap: Float = 2f,
    //打印方向 0左上，1右上，2左下，3右下
    var printDirection: Int = 0,
    //打印份数
    var printCount:Int = 1,
    //打印浓度
    var printDensity:Int = 8,
    //纸张类型 1:感热纸；0:碳带纸
    var paperType: Int = 1,
    //机器类型
    var machineType: Int = 1,
    //打印模式
    var printMode: Int = 2
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes defines the parcel layout; any change must be mirrored in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(width)
        out.writeFloat(height)
        out.writeFloat(gap)
        out.writeInt(printDirection)
        out.writeInt(printCount)
        out.writeInt(printDensity)
        out.writeInt(paperType)
        out.writeInt(machineType)
        out.writeInt(printMode)
    }

    class Creator : Parcelable.Creator<PicturePrintConfigBean> {
        override fun createFromParcel(parcel: Parcel): PicturePrintConfigBean {
            // The reads match the write order: width, height, gap, then the six Int settings in
            // declaration order.
            return PicturePrintConfigBean(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PicturePrintConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicturePrintConfigBean> = Creator()
    }
}
