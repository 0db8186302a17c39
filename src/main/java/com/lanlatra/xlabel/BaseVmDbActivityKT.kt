/*
 * Base activity for view-model plus data-binding screens that adds status bar styling, app
 * language switching, loading dialogs and keyboard hiding on touch. Android calls
 * attachBaseContext before onCreate, so the saved language is applied before any screen content is
 * built. initImmersionBar pads the root view by the status bar height and applies a lazily cached
 * ImmersionBar config. Subclasses must implement initView and may override isStatusBarEnabled or
 * createStatusBarConfig to change the bar.
 */
package com.lanlatra.xlabel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.activity.BaseVmDbActivity
import com.jalvemex.base.viewmode.BaseViewModel
import com.library.base.util.AutoCloseKeyBoardUtil
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.ext.dismissLoadingExt
import com.lanlatra.xlabel.ext.showLoadingExt
import com.lanlatra.xlabel.util.ResStringUtil
import java.util.Locale

abstract class BaseVmDbActivityKT<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    private var immersionBar: ImmersionBar? = null

    /**
     * 处理点击事件隐藏输入法
     */
    private val keyBoardUtil = AutoCloseKeyBoardUtil()

    protected open fun isStatusBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        if (isStatusBarEnabled()) {
            // Pushes the content down by the status bar height in pixels so it starts below the
            // bar.
            mDatabind.root.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
            getStatusBarConfig().init()
        }
    }

    open fun getStatusBarConfig(): ImmersionBar {
        // Builds the config on the first call and returns the same instance afterwards; overriding
        // createStatusBarConfig changes what gets cached.
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig()
        }
        return immersionBar!!
    }

    open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun createObserver() {

    }

    /**
     * 打开等待框
     */
    override fun showLoading(message: String) {
        this.showLoadingExt(message)
    }

    /**
     * 关闭等待框
     */
    override fun dismissLoading() {
        this.dismissLoadingExt()
    }

    open fun changeAppLanguage() {
        // Reads the saved choice from Hawk and defaults to 0 when nothing is stored.
        val languageType = Hawk.get<Int>("language_type", 0) //获取本地保存的语言设置
        val locale: Locale =
            when (languageType) {
                // 0 means follow the system: returning here leaves the resources' configuration
                // untouched.
                0 ->
                    //跟随系统
                    return
                1 -> {
                    Locale.SIMPLIFIED_CHINESE
                }
                2 -> {
                    Locale.ENGLISH
                }
                3 ->
                    Locale.TRADITIONAL_CHINESE

                4 -> {
                    Locale.KOREAN
                }

                5 -> {
                    Locale.JAPANESE
                }
                else -> {
                    // Any value not listed, for example 7, falls back to Simplified Chinese.
                    Locale.SIMPLIFIED_CHINESE
                }
            }
        val resources = resources
        val dm = resources.displayMetrics
        val config = resources.configuration
        // setLocale exists from API 17; older versions set the deprecated locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
        // Writes the locale into this context's resources so later string lookups use it.
        resources.updateConfiguration(config, dm)
        // Keeps ResStringUtil in step with the chosen locale.
        ResStringUtil.updateLocale(locale)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs after super so that resources come from the newly attached base context.
        changeAppLanguage()
    }

    /**
     * 处理键盘隐藏问题
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Passes each touch to the keyboard helper first, then dispatches it normally so views
        // still receive it.
        keyBoardUtil.autoClose(this, ev)
        return super.dispatchTouchEvent(ev)
    }
}
