/*
 * React Native bridge module, exposed as FontManager, that keeps a LitePal font table in step with
 * an online font list and starts font downloads. The constructor starts and binds the download
 * service, which downloadFont later reaches through its binder. setFontList upserts rows by font
 * id and then reconciles local rows against the online ids. getFontList returns the table to
 * JavaScript as a JSON string.
 */
package com.lanlatra.xlabel.font;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.download.DownloadService;
import com.lanlatra.xlabel.download.DownloadServiceManager;
import com.lanlatra.xlabel.dto.online_data.FontData;
import com.lanlatra.xlabel.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class FontManagerModule extends ReactContextBaseJavaModule {
    private ReactContext context;
    public FontManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;

        //启动下载服务
        DownloadServiceManager.getInstance().startDownloadService(reactContext);
        // downloadFont does nothing while the manager returns no binder, so this bind must have
        // delivered one first.
        DownloadServiceManager.getInstance().bindDownloadService(reactContext);
    }

    @ReactMethod
    public void getFontList(Promise promise){
        List<FontDataBean> list = LitePal.findAll(FontDataBean.class);
        // The result is a JSON array string, not a native array; JavaScript must parse it.
        promise.resolve(JSON.toJSONString(list));
    }

    @ReactMethod
    public void setFontList(String str){

        // A null payload is ignored; only JSONException is caught below, so other parse failures
        // propagate out of this method.
        if (null == str) return;
        try {
            JSONObject jsonObject = new JSONObject(str);
            List<FontData> list = JSON.parseArray(jsonObject.optString("list"),FontData.class);
            List<String> fontIds = new ArrayList<>();
            for (FontData fontData : list){
                // 跳过名为 HarmonyOS Sans SC 的字体
                if (TextUtils.equals("HarmonyOS Sans SC",fontData.getFontValue())) continue;
                fontIds.add(String.valueOf(fontData.getFontId()));
                String fontId = String.valueOf(fontData.getFontId());
                FontDataBean fontDataBean  = LitePal.where("fontId=?",fontId).findFirst(FontDataBean.class);
                boolean isNew = false;
                if (null == fontDataBean){
                    fontDataBean = new FontDataBean();
                    fontDataBean.setFontId(fontData.getFontId());
                    isNew = true;
                }
                fontDataBean.setFontName(fontData.getFontName());
                fontDataBean.setEnFontName(fontData.getFontEnglishName());
                fontDataBean.setcFontName(fontData.getFontTraditionalName());
                fontDataBean.setFontKoreanName(fontData.getFontKoreanName());
                fontDataBean.setFontUrl(fontData.getFontUrl());
                fontDataBean.setFontValue(fontData.getFontValue());
                // Existing rows keep their download state and local path; new rows start with an
                // empty path.
                if (!isNew) {
                    fontDataBean.update(fontDataBean.getId());
                }
                else{
                    fontDataBean.setLocalFilePath("");
                    fontDataBean.save();
                }
            }

            // Example: with online ids 1 and 2 and stored ids 1 and 3, row 1 was updated and row 2
            // inserted above, and row 3 is deleted here.
            List<FontDataBean> localList = LitePal.findAll(FontDataBean.class);

            for (FontDataBean fontDataBean:localList){
                if (! fontIds.contains(String.valueOf(fontDataBean.getFontId()))){
                    // 本地sqlite有而线上没有的，则删除表数据
                    fontDataBean.delete();
                }else{
                    // 线上线下共有的
                    if (fontDataBean.isDownload() &&   // 已下载
                        !new File(fontDataBean.getLocalFilePath()).exists() //但文件不存在
                    ){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("isDownload", false);
                        contentValues.put("localFilePath", "");
                        LitePal.updateAll(FontDataBean.class,contentValues,"fontId=?",String.valueOf(fontDataBean.getFontId()));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void downloadFont(String data){
        FontDataBean fontDataBean = JSON.parseObject(data,FontDataBean.class);
        if (!FileUtil.isFileExist(FileUtil.getLocalFontFilePath())){
            FileUtil.createLocalFontFolder(context);
        }
        DownloadService.DownloadBinder downloadBinder = DownloadServiceManager.getInstance().getDownloadBinder();
        if (null == downloadBinder) return ;
        if (!TextUtils.isEmpty(fontDataBean.getFontUrl())){
            // Example: URL /fonts/a.ttf with font name Sans gives suffix .ttf and file name
            // Sans.ttf.
            String suffix = fontDataBean.getFontUrl().substring(fontDataBean.getFontUrl().lastIndexOf("."));
            String fileName = fontDataBean.getFontName()+suffix;
            // If isHasDownload returns true, this request is dropped rather than queued.
            if (!downloadBinder.isHasDownload()){
                if (!TextUtils.isEmpty(fileName)){
                    // The service receives the full URL (base URL plus the relative path), the
                    // file name, the font id and the row id, in that order.
                    downloadBinder.startDownload(new String[]{com.lanlatra.xlabel.config.XlabelConstant.BASE_URL+fontDataBean.getFontUrl(),fileName,String.valueOf(fontDataBean.getFontId()),String.valueOf(fontDataBean.getId())});
                }
            }
        }
    }

    /**
     * Returns true only when every listed permission is granted; with no arguments it returns
     * true.
     */
    public boolean hasPermission(String... perms){
        for (String perm : perms){
            if (ContextCompat.checkSelfPermission(context,perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return "FontManager";
    }
}
