/*
 * Keeps a local LitePal table of fonts in step with the server list and answers lookups by fontId.
 * The constructor registers this object as the worker's view, load starts a fetch, and the worker
 * reports back through getFontListSuccess. That callback upserts each server font, drops rows the
 * server no longer lists, and clears download state whose file is gone. It then posts
 * LoadDoneEvent on the EventBus. The other methods read or flag rows of the same table.
 */
package com.lanlatra.xlabel.util;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.download.LoadDoneEvent;
import com.lanlatra.xlabel.dto.online_data.FontData;
import com.lanlatra.xlabel.dto.online_data.FontResult;
import com.lanlatra.xlabel.worker.online_data.GetFontListV2P;
import com.lanlatra.xlabel.worker.online_data.GetFontListWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class FontDataManager implements GetFontListV2P.IView {
    private GetFontListWorker getFontListWorker = null;

    public FontDataManager() {
        getFontListWorker = new GetFontListWorker();
        getFontListWorker.attachView(this);
    }

    public void load() {
        getFontListWorker.getFontList();
    }

    public List<FontDataBean> getFontDataList() {
        return LitePal.findAll(FontDataBean.class);
    }

    public boolean downloadFontFileComplete(int fontId, String localFilePath) {
        ContentValues values = new ContentValues();
        values.put("isDownload", true);
        values.put("localFilePath", localFilePath);
        // updateAll touches every row with this fontId; the result is true when at least one row
        // matched and false when the font is not stored.
        int countUpdate = LitePal.updateAll(FontDataBean.class, values,"fontId=?", String.valueOf(fontId));
        return countUpdate > 0;
    }

    public boolean deleteFontFileComplete(int fontId) {
        ContentValues values = new ContentValues();
        values.put("isDownload", false);
        // Clears the path to an empty string rather than null, matching what new rows get on first
        // save.
        values.put("localFilePath", "");
        int countUpdate = LitePal.updateAll(FontDataBean.class, values,"fontId=?", String.valueOf(fontId));
        return countUpdate > 0;
    }

    public String getFontLocalFilePath(int fontId) {
        FontDataBean fontDataBean = LitePal.where("fontId=?", String.valueOf(fontId)).findFirst(FontDataBean.class);
        if (fontDataBean != null) {
            return fontDataBean.getLocalFilePath();
        }
        // An unknown fontId yields an empty path, not null.
        return "";
    }

    public String getFontName(Context context, int fontId) {
        FontDataBean fontDataBean = LitePal.where("fontId=?", String.valueOf(fontId)).findFirst(FontDataBean.class);
        if (fontDataBean != null) {
            return fontDataBean.getFontName();
        } else {
            // Without a stored row, -1 picks the system font name and any other id picks the
            // second built-in name resource.
            int resId = fontId == -1 ? R.string.system_font : R.string.harmony_os_font;
            return context.getString(resId);
        }
    }

    @Override
    public void getFontListSuccess(FontResult fontResult) {
        // A null or empty list does nothing: no rows are touched and no LoadDoneEvent is posted.
        if (fontResult.getList() != null && !fontResult.getList().isEmpty()) {
            // Entries with this fixed font value are dropped before syncing, so their ids never
            // reach fontIdList and any row stored for them earlier is deleted below.
            fontResult.getList().removeIf(fontData -> TextUtils.equals(fontData.getFontValue(), "HarmonyOS Sans SC"));
            List<String> fontIdList = new ArrayList<>();
            for (FontData fontData : fontResult.getList()) {
                // Ids are kept as strings so the prune loop can match them with contains.
                fontIdList.add(String.valueOf(fontData.getFontId()));
                FontDataBean fontDataBean = LitePal.where("fontId=?", String.valueOf(fontData.getFontId())).findFirst(FontDataBean.class);
                boolean isExist = true;
                if (fontDataBean == null) {
                    fontDataBean = new FontDataBean();
                    fontDataBean.setFontId(fontData.getFontId());
                    isExist = false;
                }
                fontDataBean.setFontName(fontData.getFontName());
                fontDataBean.setEnFontName(fontData.getFontEnglishName());
                fontDataBean.setcFontName(fontData.getFontTraditionalName());
                fontDataBean.setFontKoreanName(fontData.getFontKoreanName());
                fontDataBean.setFontUrl(fontData.getFontUrl());
                fontDataBean.setFontValue(fontData.getFontValue());
                fontDataBean.setLocale(fontData.getLocale());
                fontDataBean.setFontKind(fontData.getFontKind());
                fontDataBean.setFontCover(fontData.getFontCover());
                // This loop never sets isDownload or localFilePath on existing rows, which are
                // updated by row id; only new rows get an empty path.
                if (isExist) {
                    fontDataBean.update(fontDataBean.getId());
                } else {
                    fontDataBean.setLocalFilePath("");
                    fontDataBean.save();
                }
            }
            List<FontDataBean> fontDataList = LitePal.findAll(FontDataBean.class);
            for (FontDataBean fontDataBean : fontDataList) {
                // Rows whose fontId is missing from the server list are deleted whether downloaded
                // or not.
                if (!fontIdList.contains(String.valueOf(fontDataBean.getFontId()))) {
                    fontDataBean.delete();
                } else if (fontDataBean.isDownload()) {
                    File file = new File(fontDataBean.getLocalFilePath());
                    // A row flagged as downloaded whose file has vanished is reset to not
                    // downloaded with an empty path.
                    if (!file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("isDownload", false);
                        values.put("localFilePath", "");
                        LitePal.updateAll(FontDataBean.class, values,"fontId=?", String.valueOf(fontDataBean.getFontId()));
                    }
                }
            }
            EventBus.getDefault().post(new LoadDoneEvent());
        }
    }

    /**
     * Failure leaves the table as it was and posts no event.
     */
    @Override
    public void getFontListFailed(String errorCode, String message) {

    }

    @Override
    public void beginLoading() {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void tokenExpire() {

    }
}
