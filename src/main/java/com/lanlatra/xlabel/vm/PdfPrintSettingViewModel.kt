/*
 * Holds the observable state behind a PDF print settings screen: label size, gap and black-mark
 * settings, copy count, page range, offsets, machine options and preview page data. Many
 * visibility values are derived ObservableInts that name their source fields in the constructor.
 * When paperType, machineType or a force-gone flag changes, bound views re-read the derived
 * visibility. The preview path runs PdfRender.getPdfBitmapFilePath through launch and publishes a
 * non-empty result through the pdfBitmapPath LiveData.
 */
package com.lanlatra.xlabel.vm

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit
import com.lanlatra.xlabel.config.XlabelConstant
import com.lanlatra.xlabel.pdf.PdfRender

/**
 * PDF打印设置的数据
 */
class PdfPrintSettingViewModel : BaseViewModel() {

    /**
     * 标签设置相关数据
     */
    var labelWidth = FloatObservableFieldToUnit(if (XlabelConstant.unit == 0) 101.6f else 4.0f,XlabelConstant.unit)//标签宽度
    /**
     * The default is 152.4 when unit is 0 and 6.0 otherwise. Since 152.4 is 6 × 25.4, both
     * defaults are the same length in mm and in inches, just as 101.6 and 4.0 are for the width.
     */
    var labelHeight = FloatObservableFieldToUnit(if (XlabelConstant.unit == 0) 152.4f else 6.0f,XlabelConstant.unit)//标签高度

    /**
     * Passing labelWidth to the constructor makes this field depend on it, so a width change
     * notifies bindings of this text. get() rebuilds the string every time and reads
     * XlabelConstant.unit again: unit 0 appends "mm" and any other value appends "in".
     */
    val labelWidthText = object : ObservableField<String>(labelWidth) {
        override fun get(): String {
            return "${labelWidth.get()}${if (XlabelConstant.unit == 0) "mm" else "in"}"
        }
    }

    /**
     * Built the same way as labelWidthText, but depends on labelHeight.
     */
    val labelHeightText = object : ObservableField<String>(labelHeight) {
        override fun get(): String {
            return "${labelHeight.get()}${if (XlabelConstant.unit == 0) "mm" else "in"}"
        }
    }
    /**
     * All of these lateinit fields are assigned in the init block below. Reading one before
     * construction finishes throws.
     */
    lateinit var labelGap: FloatObservableFieldToUnit//间隙
    lateinit var blackLabelHeight: FloatObservableFieldToUnit//黑标高度
    lateinit var blackLabelOffset: FloatObservableFieldToUnit//黑标偏移
    lateinit var printCount: IntObservableField//打印份数
    lateinit var printStartPageNumber: IntObservableField
    lateinit var printEndPageNumber: IntObservableField
    lateinit var paperType: IntObservableField
    lateinit var vOffset: FloatObservableFieldToUnit//纵向偏移
    lateinit var hOffset: FloatObservableFieldToUnit//横向偏移
    lateinit var printRange: IntObservableField
    /**
     * This is a plain Boolean, not an observable, so changing it does not notify data-binding
     * views.
     */
    var collatePrinting: Boolean = true//是否逐张打印
    lateinit var printDirection: IntObservableField//打印顺序
    lateinit var machineType: IntObservableField//机器类型
    lateinit var machineTypeVisible: IntObservableField//机器类型
    lateinit var printMode: IntObservableField//打印模式
    lateinit var printModeForceGone:BooleanObservableField//打印模式
    lateinit var printModeVisible: ObservableInt//打印模式
    lateinit var watermarkSettings: BooleanObservableField//水印设置
    lateinit var paperTearingMethod: IntObservableField//纸张撕离方式
    lateinit var paperTearingMethodForceGone: BooleanObservableField//纸张撕离方式
    lateinit var paperTearingMethodVisible: ObservableInt


    lateinit var labelGapVisible: ObservableInt
    lateinit var blackLabelVisible: ObservableInt


    init {
        labelGap = FloatObservableFieldToUnit(2.0f,XlabelConstant.unit)
        blackLabelHeight = FloatObservableFieldToUnit(2.0f,XlabelConstant.unit)
        blackLabelOffset = FloatObservableFieldToUnit(0.0f,XlabelConstant.unit)
        printCount = IntObservableField(1)
        printStartPageNumber = IntObservableField(1)
        printEndPageNumber = IntObservableField(1)
        paperType = IntObservableField(1)//1-间隙 3-黑标
        vOffset = FloatObservableFieldToUnit(0.0f,XlabelConstant.unit)
        hOffset = FloatObservableFieldToUnit(0.0f,XlabelConstant.unit)
        printRange = IntObservableField(1)
        collatePrinting = true
        printDirection = IntObservableField(0)
        machineType = IntObservableField(1)
        machineTypeVisible = IntObservableField(0)
        printMode = IntObservableField(1)
        printModeForceGone = BooleanObservableField(false)
        // Visible only when machineType is 1 and the force-gone flag is false. For example,
        // machineType 2 hides it whatever the flag says.
        printModeVisible = object :ObservableInt(machineType,printModeForceGone){
            override fun get(): Int {
                return if(printModeForceGone.get() || machineType.get()!=1){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            }
        }
        watermarkSettings = BooleanObservableField(false)
        paperTearingMethod = IntObservableField(1)
        paperTearingMethodForceGone = BooleanObservableField(false)
        // printMode is listed as a dependency, but get() reads only the force-gone flag and
        // machineType. A printMode change therefore only causes a re-read with the same result.
        paperTearingMethodVisible = object:ObservableInt(machineType,printMode,paperTearingMethodForceGone){
                override fun get(): Int {
                    return if(paperTearingMethodForceGone.get() || machineType.get()!=1){
                        View.GONE
                    }else{
                        View.VISIBLE
                    }
                }
            }

        // Only paperType 1 shows the gap fields; 3 and any other value hide them.
        labelGapVisible = object:ObservableInt(paperType){
            override fun get(): Int {
                return if(paperType.get()==1){ View.VISIBLE }else{ View.GONE }
            }
        }

        // Only paperType 3 shows the black-mark fields. So paperType 1 or 3 shows exactly one
        // group, and any other value shows neither.
        blackLabelVisible = object:ObservableInt(paperType){
            override fun get(): Int {
                return if(paperType.get()==3){ View.VISIBLE }else{ View.GONE }
            }
        }

    }



    /**
     * Declared after the init block, so it is created after it; it starts false, which leaves the
     * dependent section hidden.
     */
    var moreSettingsEnabled: BooleanObservableField = BooleanObservableField(false)
    var moreSettingsEnabledVisible = object:ObservableInt(moreSettingsEnabled){
        override fun get(): Int {
            return if(moreSettingsEnabled.get()){
               View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

    /**
     * pdf预览
     */
    var pdfBitmapPath: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * The total page text is held with a leading slash, starting at "/0" before any page count is
     * set.
     */
    var pdfTotalPageNumber: StringObservableField = StringObservableField("/0")
    var pdfCurrentPageNumber: StringObservableField = StringObservableField("1")

    /**
     * Passes folderName, position and density (default 1) to PdfRender inside launch. On success,
     * only a non-empty path replaces pdfBitmapPath, so an empty or null result keeps the previous
     * preview. Errors are only printed.
     */
    fun getPdfPagePositionBitmap(folderName:String,position:Int,density:Int=1){
        // folderName is a non-null String, so this rejects only an empty name, and nothing is
        // launched.
        if(folderName.isNullOrEmpty()){
            logE("folderName isNullOrEmpty ")
            return
        }
        launch(
            block = {
               PdfRender.getPdfBitmapFilePath(folderName,position,density)
            },
            success = {
                if(!it.isNullOrEmpty()) {
                    pdfBitmapPath.value = it
                }
            },
            error = {
                it.printStackTrace()
            }
        )
    }

}
