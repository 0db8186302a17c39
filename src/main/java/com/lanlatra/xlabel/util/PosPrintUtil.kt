/*
 * Turns printer port I/O into awaitable results. writeByte passes a list of command bytes to the
 * shared XlabelPrintUtil operator. It returns a deferred that completes true on success, or false
 * after the operator status is reset on failure. Each suspend query sends one command through
 * PrinterPortUtils.query and resumes from whichever listener callback fires.
 */
package com.lanlatra.xlabel.util

import com.jalvemex.base.ext.util.logD
import com.lanlatra.xlabel.util.port.BluetoothConstant
import com.lanlatra.xlabel.util.port.OnCommandListener
import com.lanlatra.xlabel.util.port.PrinterPortUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableDeferred

import net.posprinter.posprinterface.TaskCallback
import net.posprinter.utils.PosPrinterDev

/**
 * Completion depends entirely on the operator calling OnSucceed or OnFailed.
 */
fun writeByte(printBytesData: List<ByteArray>): CompletableDeferred<Boolean> {

    val deferred = CompletableDeferred<Boolean>()
    XlabelPrintUtil.getInstance().operator.WriteSendData(object : TaskCallback {
        override fun OnSucceed() {

            "蓝牙数据发送完成".logD()

            deferred.complete(true)

        }

        override fun OnFailed() {

            "蓝牙数据发送失败".logD()

            XlabelPrintUtil.getInstance().resetStatus()
            deferred.complete(false)


        }

    }) {

        return@WriteSendData printBytesData


    }

    return deferred
}

//压缩标签打印指令兼容性查询
//是否支持压缩指令
suspend fun compressionInstructionSupport(): Boolean {

    // A continuation may resume only once, so exactly one of the four resuming callbacks below
    // must fire; a second resume throws IllegalStateException.
    return suspendCoroutine { continuation ->
        PrinterPortUtils.query(object : OnCommandListener {
            override fun onBluetoothDevicePrefixFilter(): Boolean {
                return true
            }

            override fun onWriteSendData(): java.util.ArrayList<ByteArray> {

                return arrayListOf<ByteArray>().apply {
                    add(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING)
                    XLabelLogUtil.d("发送查询支持压缩打印指令 -> ${
                        BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING.contentToString()
                    }")
                }

            }

            override fun onRestrictedPortTypeQuery() = PosPrinterDev.PortType.Unknown


            override fun onInstructionReadSuccess(bytes: ByteArray) {
                // Only the first reply byte counts: 0x00 sets the zip flag to 1, and any other
                // value, such as 0x01, sets it to 0.
                if (bytes[0] == 0x00.toByte()) {
                    UseZipUtil.getInstance().setUseZip(1)
                } else {
                    UseZipUtil.getInstance().setUseZip(0)
                }
                XLabelLogUtil.e("查询压缩打印指令读取成功 ${if (bytes[0] == 0x00.toByte()) "支持" else "不支持"}压缩指令")
                // Resumes true whenever a reply was read, even one reporting no support; whether
                // compression is supported is recorded only through UseZipUtil.
                continuation.resume(true)

            }


            // Read and write failures both set the flag to 0 before resuming false.
            override fun onInstructionReadFailure() {
                UseZipUtil.getInstance().setUseZip(0)

                XLabelLogUtil.e("查询压缩打印指令读取失败 不支持压缩指令")
                continuation.resume(false)

            }

            override fun onInstructionWriteFailure() {
                UseZipUtil.getInstance().setUseZip(0)

                XLabelLogUtil.e("压缩打印指令写入失败 不支持压缩指令")

                continuation.resume(false)
            }

            // Interruption resumes false without touching the zip flag, so any earlier setting
            // stays in place.
            override fun onExecutionInterruption() {
                continuation.resume(false)
            }
        })
    }


}

/**
 * Returns 2 when any reply is read, whatever its bytes. It returns 1 on read failure, write
 * failure or interruption, and callers cannot tell these three apart.
 */
suspend fun queryCurrentPrintMode(): Int {

    return suspendCoroutine { continuation ->

        PrinterPortUtils.query(object : OnCommandListener {
            override fun onBluetoothDevicePrefixFilter(): Boolean {
                return true
            }


            override fun onWriteSendData(): java.util.ArrayList<ByteArray> {
                return arrayListOf<ByteArray>().apply {
                    add(BluetoothConstant.DEVICE_PRINT_MODE_QUERY)
                    XLabelLogUtil.e("发送查询打印模式指令 -> ${BluetoothConstant.DEVICE_PRINT_MODE_QUERY.contentToString()}")
                }
            }

            override fun onRestrictedPortTypeQuery() = PosPrinterDev.PortType.Unknown


            override fun onInstructionReadSuccess(bytes: ByteArray) {
                XLabelLogUtil.d("票据模式")

                continuation.resume(2)

            }

            override fun onInstructionReadFailure() {
                XLabelLogUtil.d("标签模式")
                continuation.resume(1)
            }

            override fun onInstructionWriteFailure() {
                XLabelLogUtil.e("查询打印模式指令写入失败")
                continuation.resume(1)
            }

            override fun onExecutionInterruption() {
                continuation.resume(1)
            }
        })
    }



}
