/*
 * Builds the list of fonts available offline for a font picker. It combines rows marked downloaded
 * in the LitePal database with two built-in entries placed first. getLocalDownloadedFontData acts
 * only when locale equals "local_downloaded_complete"; for any other value it returns without
 * posting. It queries on a new thread, flags the font in use by id and posts the list to
 * localDownloadedFontDataLiveData, with loading popup show and hide signals around the work.
 */
package com.lanlatra.xlabel.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.FontDataBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 获取本地已下载的字体数据
 */
public class FontListViewModel extends BaseViewModel {
    //获取本地已下载字体数据 LiveData
    public MutableLiveData<List<FontDataBean>> localDownloadedFontDataLiveData
            = new MutableLiveData<>();

    public FontListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds a built-in entry marked as downloaded, putting the same text into all four name
     * fields so each name getter returns it.
     */
    private FontDataBean getFontDataBean(String fontName, int fontID) {
        FontDataBean dataBean = new FontDataBean();
        dataBean.setFontName(fontName);
        dataBean.setFontKoreanName(fontName);
        dataBean.setEnFontName(fontName);
        dataBean.setcFontName(fontName);
        dataBean.setDownload(true);

        dataBean.setFontId(fontID);

        return dataBean;
    }

    /**
     * 获取本地已下载的字体
     */
    public void getLocalDownloadedFontData(String locale, Integer currentUseFontID) {
        if (!TextUtils.equals(locale, "local_downloaded_complete")) {
            return;
        }

        //显示加载框
        showLoadingPopup.setValue(true);
        // showLoadingPopup is set above with setValue, which LiveData allows only on the main
        // thread, so this method must be called there. The query then runs on a new thread, and
        // its results come back through postValue.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<FontDataBean> fontDataBeanList = LitePal.where("isDownload = ?", "1")
                        .find(FontDataBean.class);
                if (fontDataBeanList == null) {
                    fontDataBeanList = new ArrayList<>();
                }

                //追加内置字体
                fontDataBeanList.add(0, getFontDataBean(MainApplication.getInstance()
                        .getString(R.string.harmony_os_font), -2));
                // Both inserts go to index 0, so this one ends up first. The order is the system
                // font (id -1), then the entry with id -2, then the database rows.
                fontDataBeanList.add(0, getFontDataBean(MainApplication.getInstance()
                        .getString(R.string.system_font), -1));

                //标记当前使用的字体
                if (currentUseFontID != null) {
                    // Matching is by id, so a built-in entry (-1 or -2) can also be flagged as in
                    // use. A null id flags nothing.
                    fontDataBeanList.stream().filter(fontDataBean ->
                            currentUseFontID.intValue() == fontDataBean.getFontId()
                    ).forEach(fontDataBean -> fontDataBean.setUseFonts(true));
                }

                localDownloadedFontDataLiveData.postValue(fontDataBeanList);

                //隐藏加载框
                hideLoadingPopup.postValue(true);
            }
        }.start();
    }
}
