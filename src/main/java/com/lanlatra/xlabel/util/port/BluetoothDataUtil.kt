/*
 * Decides, from the connected Bluetooth printer's name, whether zip printing is allowed and which
 * template parameters are forced and hidden. A name matches a model when its uppercased form
 * contains that model's entry. getBluetoothTemplateParameterFilteringConfig builds a filtering
 * bean from a name. forceTemplateParameters and forcePdfPrintParameters then write that bean's
 * forced values into a template or PDF config in place and return the same object. A null bean
 * leaves either config unchanged.
 */
package com.lanlatra.xlabel.util.port

import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.bean.BluetoothPrintParameterFilteringBean
import com.lanlatra.xlabel.bean.BluetoothTemplateParameterCompulsionBean
import com.lanlatra.xlabel.bean.PdfPrintConfigBean
import com.lanlatra.xlabel.bean.TemplateConfigBean
import com.lanlatra.xlabel.bean.TemplateParametersEnum
import com.lanlatra.xlabel.util.XlabelPrintUtil
import java.util.Locale

object BluetoothDataUtil {

    /**
     * Entries are matched as substrings, not whole names, so "X1" also blocks a name such as
     * "PX10".
     */
    private val tscZipPrintBlacklist =  arrayOf("X1","P211","P203A")
    private const val BLE_NAME_SU7 = "SU7"
    private const val BLE_NAME_SU8 = "SU8"
    private const val BLE_NAME_L9 = "L9"
    private const val BLE_NAME_P204A = "P204A"
    /**
     * Order matters because the first entry found in the name wins, so a name containing both SU7
     * and L9 gets the SU7 settings.
     */
    private val bluetoothTemplateParameterFiltering =  arrayOf(BLE_NAME_SU7,BLE_NAME_SU8,BLE_NAME_L9,BLE_NAME_P204A)


    /**
     * Returns false only when a BLE device is connected and its name contains a blacklist entry;
     * with no connection it returns true. For example, "p211-abc" uppercases to "P211-ABC", which
     * contains P211, so the result is false.
     */
    fun tscZipPrinterFiltration() : Boolean{
        val ret = XlabelPrintUtil.getInstance().isBleDeviceConnected
        if (ret){
            val bleName = XlabelPrintUtil.getInstance().connectedBleName
            val bleNameUp = bleName.uppercase(Locale.CHINA)
            var blackName: String? = null
            for (bleBlacklist in tscZipPrintBlacklist){
                if (bleNameUp.contains(bleBlacklist.uppercase(Locale.CHINA))){
                    blackName = bleBlacklist
                    break
                }
            }
            return blackName == null
        }
        return true
    }

    /**
     * Returns null when no entry matches. Otherwise it returns a bean holding the original, not
     * uppercased, name. Every model hides machine type, print mode and tearing method, and forces
     * machineType 1 and printMode 1. SU7 and SU8 force paperTearing 3, while L9 and P204A force
     * paperTearing 2.
     */
    fun getBluetoothTemplateParameterFilteringConfig(bleName : String) : BluetoothPrintParameterFilteringBean?{
        val bleNameUp = bleName.uppercase(Locale.CHINA)
        var blackName: String? = null
        for (bleBlacklist in bluetoothTemplateParameterFiltering){
            if (bleNameUp.contains(bleBlacklist.uppercase(Locale.CHINA))){
                blackName = bleBlacklist
                break
            }
        }
        if (blackName != null && blackName.isNotEmpty()){
            val bluetoothPrintParameterFilteringBean =  BluetoothPrintParameterFilteringBean(bleName)
            when(blackName){
                BLE_NAME_SU7 -> {
                    bluetoothPrintParameterFilteringBean.compulsionParameters = BluetoothTemplateParameterCompulsionBean(machineType = 1 , paperTearing = 3 , printMode = 1)
                    bluetoothPrintParameterFilteringBean.hideParameters = mutableListOf(TemplateParametersEnum.MACHINE_TYPE , TemplateParametersEnum.PRINT_MODE , TemplateParametersEnum.TEARING_METHOD)
                }
                BLE_NAME_SU8 -> {
                    bluetoothPrintParameterFilteringBean.compulsionParameters = BluetoothTemplateParameterCompulsionBean(machineType = 1 , paperTearing = 3 , printMode = 1)
                    bluetoothPrintParameterFilteringBean.hideParameters = mutableListOf(TemplateParametersEnum.MACHINE_TYPE , TemplateParametersEnum.PRINT_MODE , TemplateParametersEnum.TEARING_METHOD)
                }
                BLE_NAME_L9 -> {
                    bluetoothPrintParameterFilteringBean.compulsionParameters = BluetoothTemplateParameterCompulsionBean(machineType = 1 , paperTearing = 2 , printMode = 1)
                    bluetoothPrintParameterFilteringBean.hideParameters = mutableListOf(TemplateParametersEnum.MACHINE_TYPE , TemplateParametersEnum.PRINT_MODE , TemplateParametersEnum.TEARING_METHOD)
                }
                BLE_NAME_P204A -> {
                    bluetoothPrintParameterFilteringBean.compulsionParameters = BluetoothTemplateParameterCompulsionBean(machineType = 1 , paperTearing = 2 , printMode = 1)
                    bluetoothPrintParameterFilteringBean.hideParameters = mutableListOf(TemplateParametersEnum.MACHINE_TYPE , TemplateParametersEnum.PRINT_MODE , TemplateParametersEnum.TEARING_METHOD)
                }
            }
            return bluetoothPrintParameterFilteringBean
        }
        return null
    }

    /**
     * Each forced value is applied only when it is non-null, so a partial compulsion bean leaves
     * the other fields as they were. The print mode is not set on the config but is written to
     * Hawk under "device_print_mode", so it outlasts this call and affects later reads of that
     * key.
     */
    fun forceTemplateParameters(templateConfigBean: TemplateConfigBean, bluetoothPrintParameterFilteringBean: BluetoothPrintParameterFilteringBean?): TemplateConfigBean {
        bluetoothPrintParameterFilteringBean?.compulsionParameters?.let{ compulsionParameters ->
            compulsionParameters.machineType?.let {
                templateConfigBean.machineType = it
            }
            compulsionParameters.paperTearing?.let {
                templateConfigBean.paperTearType = it
            }
            compulsionParameters.printMode?.let {
                Hawk.put("device_print_mode",it)
            }
        }
        return templateConfigBean
    }

    /**
     * Applies machine type and tearing the same way as the template variant, but puts the print
     * mode on the config itself instead of in Hawk.
     */
    fun forcePdfPrintParameters(pdfPrintConfigBean: PdfPrintConfigBean, bluetoothPrintParameterFilteringBean: BluetoothPrintParameterFilteringBean?): PdfPrintConfigBean {
        bluetoothPrintParameterFilteringBean?.compulsionParameters?.let{ compulsionParameters ->
            compulsionParameters.machineType?.let {
                pdfPrintConfigBean.machineType = it
            }
            compulsionParameters.paperTearing?.let {
                pdfPrintConfigBean.paperTearType = it
            }
            compulsionParameters.printMode?.let {
                // Map the device print mode onto the PDF print mode
                when(it){
                    // Device mode 2 becomes PDF mode 1 and mode 3 becomes 2; any other value,
                    // including the 1 that every model above forces, leaves printMode as it was.
                    2 -> {
                        pdfPrintConfigBean.printMode = 1
                    }
                    3 -> {
                        pdfPrintConfigBean.printMode = 2
                    }
                }
            }
        }
        return pdfPrintConfigBean
    }
}
