/*
 * Runs one background loop that takes queued printer commands one at a time, waits out each
 * command's delay, writes its bytes through the printer operator, and polls for a reply only when
 * the write succeeds. enqueueCommand feeds a buffered channel from any thread, and start launches
 * the single consumer under a synchronized flag. Commands wait in the channel until start has been
 * called. Write results reach the listener from the printer callback, read results reach it on the
 * main dispatcher, and the listener is then cleared.
 */
package com.lanlatra.xlabel.util.port

import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.util.XlabelPrintUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.TaskCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max

/**
 * All coroutines here share one scope backed by Dispatchers.IO, so the loop and the sends run off
 * the main thread.
 */
object PortByteSendCoroutine : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    private val xLabelPrintUtil = XlabelPrintUtil.getInstance()
    /**
     * Loop condition for the consumer; it keeps taking commands while this stays true.
     */
    private var next = true
    private var isStarted = false

    /**
     * With a buffered channel, send suspends only once the buffer is full.
     */
    private val channel = Channel<PortCommandBean>(Channel.BUFFERED)

    /**
     * 开启发送协程
     */
    @Synchronized
    fun start() {

        // isStarted is set before the loop is launched, under the lock, so this check stops repeat
        // starts even before the loop is running.
        if (isStarted) {
            return
        }
        isStarted = true

        launch {

            isStarted = true

            while (next) {

                try {

                    val receive = channel.receive()

                    XLabelLogUtil.d("延迟发送")
                    // Each command's own pause before it is written; zero or a negative value does
                    // not wait.
                    delay(receive.delayedSendData)

                    XLabelLogUtil.d("开始发送数据")

                    //发送数据如果成功，那么就接收数据。
                    val commandListener = receive.onCommandListener
                    // Suspends until the printer library reports success or failure for this
                    // write.
                    val sendResult = sendPrintData(commandListener)
                    XLabelLogUtil.d("结束发送数据 结果-${sendResult}")

                    // On a failed write no read is tried, because the listener has already had
                    // onInstructionWriteFailure.
                    if (sendResult){

                        XLabelLogUtil.d("开始读取数据")

                        val data = readPrintData(receive.onCommandListener)

                        //切换到主线程进行UI更新
                        withContext(Dispatchers.Main) {

                            if (data == null || data.isEmpty()){
                                XLabelLogUtil.e("读取数据失败")
                                receive.onCommandListener?.onInstructionReadFailure()
                            }else{
                                receive.onCommandListener?.onInstructionReadSuccess(data)
                            }

                            // Dropping the listener after delivery stops this command from holding
                            // on to it.
                            receive.onCommandListener = null
                        }
                    }


                } catch (e: Throwable) {
                    // Catching here keeps the loop alive, so one bad command does not stop the
                    // rest of the queue.
                    e.printStackTrace()
                    XLabelLogUtil.e("Error in coroutine: ${e.message}")
                }

            }

        }

    }


    /**
     * 发送一个指令
     */
    fun enqueueCommand(command: PortCommandBean) {
        // Sending inside a new coroutine keeps the caller from suspending when the buffer is full.
        launch {
            try {
                channel.send(command)
            } catch (e: ClosedSendChannelException) {
                XLabelLogUtil.e("Channel closed: ${e.message}")
            }
        }
    }

    /**
     * 发送打印数据 返回值表示 是否成功
     */
    private suspend fun sendPrintData(onCommandListener: OnCommandListener?): Boolean {
        // Turns the callback-based write into a Boolean result for the loop.
        return suspendCoroutine {
            try {
                xLabelPrintUtil.operator.WriteSendData(object : TaskCallback {
                    override fun OnSucceed() {
                        onCommandListener?.onInstructionWriteSuccess()
                        it.resume(true)
                    }

                    override fun OnFailed() {
                        onCommandListener?.onInstructionWriteFailure()
                        it.resume(false)
                    }
                }, ProcessData {
                    onCommandListener?.onWriteSendData()?.apply {
                        forEach { bytes ->
                            XLabelLogUtil.d("指令->${bytes.contentToString()}")
                        }
                    }
                })
            } catch (e: Throwable) {
                XLabelLogUtil.e("Error in sendPrintData: ${e.message}")
                onCommandListener?.onInstructionWriteFailure()
                it.resume(false)
            }
        }
    }

    /**
     * 读取打印数据
     */
    private suspend fun readPrintData(onCommandListener: OnCommandListener?): ByteArray? {
        //读取超时时间
        var timeOutTime = max(500, onCommandListener?.onTimeoutTime() ?: 500)
        var result: ByteArray? = null
        while (timeOutTime > 0) {
            val data = xLabelPrintUtil.operator.readPrintResponseData()
            //如果返回结果不为null且里面有数据
            if (data != null && data.isNotEmpty()) {
                result = data
                break
            }
            timeOutTime -= 100
            delay(100)
        }
        XLabelLogUtil.d("Latest data from the buffer -> ${result?.contentToString() ?: "null"}")
        // An empty reply is reported as null, so the caller treats it as a read failure.
        if (result != null && result.isNotEmpty()) {
            return result
        } else {
            return null
        }
    }
}
