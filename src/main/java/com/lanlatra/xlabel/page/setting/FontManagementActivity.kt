/*
 * Shows font categories as tabs over a ViewPager2, one FontListFragment page per category.
 * onCreate requests external storage read and write permissions, and asks FontManagerViewModel to
 * load font data only when every requested permission is granted. It also starts and binds the
 * download service, and onDestroy unbinds it. initView reads the launch mode and the optional
 * current font id from the intent, and these are passed to the view model and to every page. Each
 * emission of fontDataLiveData rebuilds the pager adapter and the tab strip from a pair: a list of
 * tab title beans, and a collection of font lists looked up by each bean's locale.
 */
package com.lanlatra.xlabel.page.setting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lanlatra.xlabel.BaseVmDbActivityKT
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.FontManagerTabTitleBean
import com.lanlatra.xlabel.databinding.ActivityFontManagementBinding
import com.lanlatra.xlabel.download.DownloadServiceManager
import com.lanlatra.xlabel.ext.init
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.vm.FontManagerViewModel
import com.lanlatra.xlabel.widget.TitleBarLayoutBuilder

/**
 * 管理字体的界面 标签栏 + ViewPager2
 */
class FontManagementActivity : BaseVmDbActivityKT<FontManagerViewModel, ActivityFontManagementBinding>() {

    /**
     * Both createSelectFont factories put TYPE_SELECT_FONT under KEY_TYPE. Only the one-argument
     * overload also adds the current font id, so callers choose between the two launch variants by
     * which factory they use.
     */
    companion object {
        private const val KEY_TYPE = "key_type"

        // 选择字体模式
        const val TYPE_SELECT_FONT = 1

        /**
         * Used as the locale of the fallback "downloaded" tab that createFragment builds when a
         * tab title cannot be read.
         */
        const val LOCAL_DOWNLOADED_COMPLETE = "local_downloaded_complete"

        /**
         * 选字
         */
        fun createSelectFont(): Bundle {
            val bundle = Bundle()
            bundle.putInt(FontManagementActivity.KEY_TYPE, FontManagementActivity.TYPE_SELECT_FONT)
            return bundle
        }

        private const val KEY_CURRENT_USE_FONT_ID = "key_current_use_font_id"

        /**
         * 标签编辑时选择字体
         *
         * @param currentUseFontID 需要显示的当前使用的字体id
         */
        fun createSelectFont(currentUseFontID: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(FontManagementActivity.KEY_TYPE, FontManagementActivity.TYPE_SELECT_FONT)
            bundle.putInt(FontManagementActivity.KEY_CURRENT_USE_FONT_ID, currentUseFontID)
            return bundle
        }
    }

    /**
     * Stays -1 unless the intent carries KEY_TYPE, and is passed unchanged to every
     * FontListFragment.
     */
    private var opType = -1

    /**
     * Stays null unless the intent has the extra, so the plain selection launch passes null rather
     * than a default id to loadData and the fragments.
     */
    private var currentUseFontID: Int? = null

    override fun getStatusBarConfig(): ImmersionBar {
        // Clears the root padding so the statusBar view given to ImmersionBar is the only space
        // reserved above the content.
        mDatabind.root.setPadding(0, 0, 0, 0)
        return ImmersionBar.with(this)
            .statusBarView((mDatabind as ActivityFontManagementBinding).statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.apply {
            opType = getIntExtra(KEY_TYPE, opType)
            // The hasExtra check keeps currentUseFontID null for the no-argument factory, instead
            // of storing the fallback value.
            if (hasExtra(KEY_CURRENT_USE_FONT_ID)) {
                currentUseFontID = getIntExtra(KEY_CURRENT_USE_FONT_ID, -2)
            }
        }

        (mDatabind as ActivityFontManagementBinding).apply {
            // The first lambda styles the title bar with white centred text, a blue-to-violet
            // gradient background and a white left icon; the second lambda closes the activity.
            titleBar.init({
                TitleBarLayoutBuilder.Builder()
                    .setContentText(getString(R.string.activity_title_font_management))
                    .setContentTextColor(R.color.white)
                    .setBgShapeDrawable(
                        it.getShapeDrawableBuilder().apply {
                            setLineGravity(Gravity.CENTER)
                            setSolidGradientColors(
                                intArrayOf(
                                    Color.parseColor("#448DFB"),
                                    Color.parseColor("#563FEB")
                                )
                            )
                        }
                    )
                    .setLeftDrawableColorFilter(Color.WHITE)
                    .build()
            }, {
                finish()
            })
        }
    }

    override fun createObserver() {
        // Every emission replaces the whole adapter, shows the tab strip and enables swiping, so
        // the pages always reflect the latest pair.
        mViewModel.fontDataLiveData.observe(this) { pair ->
            (mDatabind as ActivityFontManagementBinding).tabOperation.visibility = View.VISIBLE
            (mDatabind as ActivityFontManagementBinding).vp2.isUserInputEnabled = true

            (mDatabind as ActivityFontManagementBinding).vp2.adapter = object : FragmentStateAdapter(
                this@FontManagementActivity
            ) {
                override fun createFragment(position: Int): Fragment {
                    // A missing index or a null entry in pair.first throws here. For example, with
                    // 3 titles and 4 lists, position 3 fails and that page falls back to the
                    // downloaded group.
                    val data: FontManagerTabTitleBean = try {
                        pair.first[position]!!
                    } catch (e: Exception) {
                        XLabelLogUtil.e(e.toString())
                        // 取不到分类时回退到已下载分组
                        FontManagerTabTitleBean(
                            LOCAL_DOWNLOADED_COMPLETE,
                            getString(R.string.downloaded)
                        )
                    }
                    // The page's font list is looked up in pair.second by the bean's locale, so
                    // the fallback page gets whatever is stored under LOCAL_DOWNLOADED_COMPLETE.
                    return FontListFragment.newInstance(
                        data.locale,
                        pair.second[data.locale],
                        opType,
                        currentUseFontID
                    )
                }

                // The page count comes from pair.second rather than from the title list, which is
                // why createFragment needs the fallback when the two sizes differ.
                override fun getItemCount(): Int = pair.second.size
            }

            // A null bean gives a null tab label.
            val fontKindString = pair.first.map { it?.fontKind }.toTypedArray()
            (mDatabind as ActivityFontManagementBinding).tabOperation.setViewPager2(
                (mDatabind as ActivityFontManagementBinding).vp2,
                fontKindString
            )
        }
    }

    /**
     * 检查读写存储权限，全部授予后加载字体数据
     */
    private fun checkUserPermission() {
        // 申请多个权限 读 写外部存储
        XXPermissions.with(this)
            .unchecked()
            .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
            .request { _, all ->
                if (all) {
                    // Runs only when every requested permission is granted; after a partial grant
                    // or a denial, loadData is not called.
                    mViewModel.loadData(currentUseFontID)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkUserPermission()
        // The service is started and then bound; onDestroy unbinds it before calling super.
        DownloadServiceManager.getInstance().startDownloadService(this)
        DownloadServiceManager.getInstance().bindDownloadService(this)
    }

    override fun onDestroy() {
        DownloadServiceManager.getInstance().unBindDownloadService(this)
        super.onDestroy()
    }
}
