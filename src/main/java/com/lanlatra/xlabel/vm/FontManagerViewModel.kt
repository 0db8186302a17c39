/*
 * Loads the font catalogue for a font manager screen. Each call to loadData pushes the in-use font
 * id into a state flow, which restarts a fetch. The fetch asks the online API for the font list,
 * hands any result to FontDataManager, then reads every FontDataBean from LitePal and emits a pair
 * of tab titles and per-tab font lists. The local database is read even when the network call
 * fails, so the screen still gets stored fonts.
 */
package com.lanlatra.xlabel.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.alibaba.fastjson.JSON
import com.jalvemex.base.Ktx
import com.jalvemex.base.viewmode.BaseViewModel
import com.jalvemex.base.ext.util.logD
import com.library.base.util.http.Http
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.api.OnlineDataApi
import com.lanlatra.xlabel.bean.FontDataBean
import com.lanlatra.xlabel.bean.FontManagerTabTitleBean
import com.lanlatra.xlabel.config.DefaultCallBack
import com.lanlatra.xlabel.dto.online_data.FontResult
import com.lanlatra.xlabel.util.FontDataManager
import com.lanlatra.xlabel.util.LanguageUtil
import com.lanlatra.xlabel.util.XLabelLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.litepal.LitePal
import java.util.stream.Collectors

class FontManagerViewModel : BaseViewModel() {

    var api: OnlineDataApi = Http.createApi(OnlineDataApi::class.java)

    var fontDataManager = FontDataManager()

    /**
     * Holds the in-use font id. Starting at null means the first active observer triggers a load
     * with no font marked in use. Because this is a StateFlow, setting the same id again emits
     * nothing, so no reload happens.
     */
    private val loadDateFlow = MutableStateFlow<Int?>(null)

    /**
     * flatMapLatest cancels a fetch still running when a new id arrives, so only the latest
     * request reaches the LiveData.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val fontDataLiveData: LiveData<Pair<List<FontManagerTabTitleBean?>, Map<String, List<FontDataBean>>>> =
        loadDateFlow.flatMapLatest { fetchFontList(it) }.asLiveData()

    suspend fun fetchFontList(currentUseFontID:Int?): Flow<Pair<List<FontManagerTabTitleBean?>, Map<String, List<FontDataBean>>>> {
        return flow {
            // Turns the callback-based request into a suspend call. A failure resumes with null
            // rather than throwing, so the flow goes on to emit local data.
            val networkData: FontResult? = try {
                suspendCoroutine { continuation ->
                    api.fontList.enqueue(object : DefaultCallBack<FontResult>() {
                        override fun success(result: FontResult?) {
                            continuation.resume(result)
                        }

                        override fun fail(errorCode: String, msg: String) {
                            logD("errorCode -> $errorCode ,  msg -> $msg")
                            continuation.resume(null)
                        }
                    })
                }
            } catch (e: Exception) {
                null
            }
            if (networkData != null) {
                // Only a non-null response is passed to FontDataManager before the local read.
                fontDataManager.getFontListSuccess(networkData)
            }
            emit(getFontLocalData(currentUseFontID))
        }
            .catch { e -> XLabelLogUtil.e(e.toString()) }
            .flowOn(Dispatchers.IO)
    }


    /**
     * Tab and page data are built from one LitePal read, so their locale keys come from the same
     * rows.
     */
    private  fun getFontLocalData(currentUseFontID:Int?): Pair<List<FontManagerTabTitleBean?>, Map<String, List<FontDataBean>>> {
        val list = LitePal.findAll(FontDataBean::class.java)
        return Pair(analysisTabLayoutData(list), analysisViewPager2Data(list,currentUseFontID))
    }



    /**
     * 解析 tabLayout 的数据
     */
    private fun analysisTabLayoutData(fontDataBeanList: List<FontDataBean>): List<FontManagerTabTitleBean?>{
        val list = arrayListOf<FontManagerTabTitleBean>()

        // The downloaded tab always comes first, and its key matches the empty list added in
        // analysisViewPager2Data.
        list.add(
            FontManagerTabTitleBean(
                "local_downloaded_complete",
                Ktx.app.getString(R.string.downloaded)
            )
        )

        // Maps each locale to a fontKind. Where several rows share a locale, the last row's
        // fontKind wins, and keys keep the order in which they first appear.
        val grouped = fontDataBeanList.associateBy({ it.locale }, { it.fontKind }).toMutableMap()

        val currentLocaleStr = LanguageUtil.getRemoteCurrentLocaleStr()
        XLabelLogUtil.d("currentLocaleStr -> $currentLocaleStr")
        // The current locale's tab goes second, with "en" as the fallback. Removing that key keeps
        // it from being added again below. For example, rows in zh, en and ja with current locale
        // ja give Downloaded, ja, then zh and en.
        if (grouped.containsKey(currentLocaleStr)){
            val fontKind = grouped[currentLocaleStr]
            list.add(FontManagerTabTitleBean(currentLocaleStr , fontKind))
            grouped.remove(currentLocaleStr)
        }else{
            val fontKind = grouped["en"]
            list.add(FontManagerTabTitleBean("en" , fontKind))
            grouped.remove("en")
        }
        grouped.entries.forEach {
            list.add(FontManagerTabTitleBean(it.key , it.value))
        }
        list.forEach {
            XLabelLogUtil.d("tab -> ${JSON.toJSONString(it)}")
        }
        return list
    }


    /**
     * 解析 viewPager2 的数据
     */
    private fun analysisViewPager2Data(fontDataBeanList: List<FontDataBean>,currentUseFontID:Int?): Map<String, List<FontDataBean>>{
        // Groups the same rows by locale so that each tab key finds its list of fonts.
        val groupedByLocale: MutableMap<String, MutableList<FontDataBean>> =
            fontDataBeanList.stream().collect(Collectors.groupingBy { it.locale })

        // 添加一个固定的 key "local_downloaded_complete" ,这里专门来存储已下载完成了的字体列表
        groupedByLocale["local_downloaded_complete"] = arrayListOf()

        // 这两处就是进行当前使用字体与字库中同步进行展示
        groupedByLocale.entries.forEach{
            XLabelLogUtil.d("Locale: ${it.key}")
            XLabelLogUtil.d("FontDataBeans: ${JSON.toJSONString(it.value)}")
            // Flags the bean whose fontId equals the in-use id in every group. No flag is cleared
            // here, and with a null id nothing is marked.
            if (currentUseFontID!=null){
                it.value.forEach { bean->
                    if (bean.fontId == currentUseFontID){
                        bean.setUseFonts(true)
                    }
                }
            }
        }
        XLabelLogUtil.d("groupedByLocale.size() -> ${groupedByLocale.size}")
        return groupedByLocale
    }

    fun loadData(currentUseFontID:Int?) {
        loadDateFlow.value = currentUseFontID
    }



}
