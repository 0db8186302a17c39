/*
 * Holds the state of a picture-printing screen: the chosen image URI and rotation, button
 * visibilities derived from that URI, and a preview size scaled from the entered label width and
 * height. Printing runs in two steps. onPrint settles the printer type, either from a cached print
 * mode or from a device query on IO that may also probe compression support, and publishes it on
 * machineTypeLiveData. doPrint then pushes a config, which switchMap turns into a print job whose
 * Boolean result appears on printResultLiveData. Both jobs show the loading dialog on start,
 * dismiss it on completion, and log errors before emitting a fallback value.
 */
package com.lanlatra.xlabel.vm

import android.net.Uri
import android.view.View
import androidx.core.math.MathUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.bean.PicturePrintConfigBean
import com.lanlatra.xlabel.util.ConvertUtil
import com.lanlatra.xlabel.util.UseZipUtil
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.util.XlabelPrintUtil
import com.lanlatra.xlabel.util.compressionInstructionSupport
import com.lanlatra.xlabel.util.queryCurrentPrintMode
import com.lanlatra.xlabel.util.pictureprint.IPicturePrint
import com.lanlatra.xlabel.util.pictureprint.PicturePrintImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PicturePrintingViewModel : BaseViewModel() {

    /**
     * Created on first use, so the printing helper is only built once a print job actually runs.
     */
    private val picturePrintHelp: IPicturePrint by lazy {
        PicturePrintImpl()
    }

    val picturePrintConfig: PicturePrintConfigBean = PicturePrintConfigBean()

    val pictureUri = ObservableField<Uri>()

    val pictureAngle = IntObservableField(0)

    /**
     * Passing pictureUri as a dependency makes changes to the URI notify observers of this field
     * as well, so the add button shows only while no picture is set.
     */
    val addPictureVisible: ObservableField<Int> =
        object : ObservableField<Int>(pictureUri) {
            override fun get(): Int? {
                return if (pictureUri.get() == null) View.VISIBLE else View.GONE
            }
        }

    val delPictureVisible: ObservableField<Int> =
        object : ObservableField<Int>(pictureUri) {
            override fun get(): Int? {
                // INVISIBLE rather than GONE keeps the delete button's layout space when there is
                // no picture.
                return if (pictureUri.get() == null) View.INVISIBLE else View.VISIBLE
            }
        }

    private val _printImageViewWidthHeightLiveData =
        MutableLiveData(Pair(Ktx.app.dp2px(290.0), Ktx.app.dp2px(290.0)))

    val printImageViewWidthHeightLiveData: LiveData<Pair<Int, Int>> =
        _printImageViewWidthHeightLiveData

    /**
     * 按输入的宽高重新计算图片预览控件的宽高
     */
    fun recalculateImageViewWidthHeightRatio(
        inputWidthValue: Int,
        inputHeightValue: Int,
        baseImageViewWidth: Int
    ) {
        // The longer input side fills the base width and the shorter side is scaled down. For
        // example, with input 40×30 and base 580, the height ratio 0.75 gives 435, and the width
        // ratio 1.33 is clamped to 1, giving 580. The floors of 0.025 and 0.1 stop very thin
        // labels from collapsing the preview.
        val scaleRatio =
            MathUtils.clamp(inputHeightValue / inputWidthValue.toFloat(), 0.025f, 1f)
        val height = scaleRatio * baseImageViewWidth
        val width =
            baseImageViewWidth * MathUtils.clamp(inputWidthValue / inputHeightValue.toFloat(), 0.1f, 1f)
        _printImageViewWidthHeightLiveData.value = Pair(width.toInt(), height.toInt())
    }

    private val _machineTypeLiveData = MutableLiveData<Int>()

    val machineTypeLiveData: LiveData<Int> = _machineTypeLiveData

    fun onPrint() {
        //先更新一次换算比例
        ConvertUtil.refreshRatio()
        // A cached mode of -1 means the printer has not been queried yet. Cached mode 0 maps to
        // machine type 1 and any other mode maps to 2, the reverse of the mapping stored below.
        val printMode = XlabelPrintUtil.getInstance().printMode
        if (printMode != -1) {
            XLabelLogUtil.d("已经查询缓存了打印模式 不再去查询")
            _machineTypeLiveData.value = if (printMode == 0) {
                1
            } else {
                2
            }
            return
        }
        viewModelScope.launch {
            flow {
                val machineType = queryCurrentPrintMode()
                XlabelPrintUtil.getInstance().printMode =
                    if (machineType == 1) {
                        0
                    } else {
                        1
                    }
                // Compression support is probed only when noCheck is true. For type 1 it also
                // depends on the stored preference, which defaults to enabled; other types skip
                // the probe.
                if (UseZipUtil.getInstance().noCheck()) {
                    //查询是否支持压缩功能
                    when (machineType) {
                        1 -> {
                            //仅在开启了压缩设置时查询
                            Hawk.get("tsc_compression_enabled", true)
                                .run {
                                    if (this) {
                                        compressionInstructionSupport()
                                    }
                                }
                        }
                        2 -> {
                            compressionInstructionSupport()
                        }
                    }
                }
                emit(machineType)
            }.catch {
                XLabelLogUtil.e(it.localizedMessage)
                // A failed query falls back to type 1. If the failure happens inside the query,
                // printMode stays uncached and the next call queries again.
                emit(1)
            }.flowOn(Dispatchers.IO)
                .onStart {
                    // onStart and onCompletion sit after flowOn, so they run in the collector's
                    // context and can set the dialog LiveData values directly.
                    loadingChange.showDialog.value = ""
                }
                .onCompletion {
                    loadingChange.dismissDialog.value = true
                }.collectLatest {
                    _machineTypeLiveData.value = it
                }
        }
    }

    private val _printPictureDateLiveData = MutableLiveData<PicturePrintConfigBean>()

    /**
     * Each new config starts a fresh job and drops the previous result source. Because the result
     * comes from asLiveData, the job runs only while printResultLiveData has an active observer.
     */
    val printResultLiveData: LiveData<Boolean> = _printPictureDateLiveData.switchMap {
        sendPrintByte(it)
    }

    private fun sendPrintByte(picturePrintConfig: PicturePrintConfigBean): LiveData<Boolean> {
        return flow {
            emit(
                picturePrintHelp.onPrint(
                    pictureUri.get(), picturePrintConfig
                )
            )
        }.catch {
            XLabelLogUtil.e(it.localizedMessage)
            emit(false)
        }.flowOn(Dispatchers.IO)
            .onStart {
                loadingChange.showDialog.value = ""
            }
            .onCompletion {
                loadingChange.dismissDialog.value = true
            }.asLiveData()
    }

    fun doPrint(picturePrintConfig: PicturePrintConfigBean) {
        XLabelLogUtil.d("PicturePrintConfigBean -> ${JSON.toJSONString(picturePrintConfig)}")
        _printPictureDateLiveData.value = picturePrintConfig
    }

}
