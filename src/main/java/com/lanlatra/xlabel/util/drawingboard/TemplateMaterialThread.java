/*
 * Uploads each local material image to OSS on this worker thread, then downloads the returned
 * remote URL into the drawing board's material folder and reports progress to the activity
 * handler. run turns each path into a file path, starts an upload, and on success posts
 * REFRESH_MATERIAL_PATH with the old and new paths before starting the download. Upload failures
 * and download outcomes all pass through the synchronized countResult. When the tally reaches the
 * list size, it posts UPLOAD_IMAGE_RESULT with the op code and the counts. The handler is held
 * weakly, so messages are dropped once it has been collected.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.library.base.frame.AppManager;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.function.utils.fileUriUtils;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.listenner.SaveCoverListener;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.OssUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Pair;

public class TemplateMaterialThread extends Thread {

    private List<String> localMaterialPath; // 用于存储本地素材路径的列表
    /**
     * Weak so this thread does not keep the handler alive; sendMessageToHandler drops messages
     * when it is gone.
     */
    private  WeakReference<MyDrawingBoardActivityHandler> myHandlerWeakReference;
    private int downloadedImagesSuccess = 0; // 已下载的图片成功数量
    private int downloadedImagesFail = 0; // 已下载的图片失败数量
    /**
     * Passed through unchanged as the first element of the final result Pair, so the handler can
     * tell which upload the counts belong to.
     */
    private int templateUploadOp= 0 ;

    // 构造方法，接受本地素材路径列表和处理程序
    public TemplateMaterialThread(List<String> LMP, MyDrawingBoardActivityHandler handler,int op) {
        localMaterialPath = LMP;
        templateUploadOp = op ;
        myHandlerWeakReference = new WeakReference<>(handler);
    }

    @Override
    public void run() {
        // The loop only starts uploads; results arrive later through callbacks, so run can return
        // before any image finishes and completion is tracked by the counters instead.
        for (int i = 0; i < localMaterialPath.size(); i++) {
            String path = localMaterialPath.get(i);
            Uri uri = Uri.parse(path);
            String url;
            String scheme = uri.getScheme();
            // On Android 11 and above, content URIs are resolved by fileUriUtils.uriToFileApiQ;
            // every other scheme, and every older release, goes through getRealFilePath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    url = fileUriUtils.uriToFileApiQ(MainApplication.getInstance(),uri);
                }else{
                    url = getRealFilePath(uri);
                }
            }else{
                url =getRealFilePath(uri);
            }
            XLabelLogUtil.d("即将上传的素材路径 filePath->" + url);
            XLabelLogUtil.d("localMaterialPath get ->" + path);

            OssUtil.getInstance().upLoadImg(url, new OssTaskCallBack() {
                @Override
                public void onSuccess(String s) {
                    XLabelLogUtil.d("本地素材上传成功 url ->" + s);
                    Message message = Message.obtain();
                    message.what = MyDrawingBoardActivityHandler.REFRESH_MATERIAL_PATH;
                    // The array is {original local path, uploaded URL}, letting the handler swap
                    // the local reference for the remote one.
                    message.obj =new String[] {path,s};
                    sendMessageToHandler(message);

                    // The download uses the current foreground activity as the Glide context, not
                    // this thread.
                    downloadImage(AppManager.getInstance().currentActivity(), s, new OnImageDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path) {
                                // 图片下载成功后的处理逻辑
                                XLabelLogUtil.d("上传成功后 将网络素材路径下载到本地 path ->" + path);
                                countResult(true);

                        }
                        @Override
                        public void onDownloadFailed(String imageUrl) {
                            countResult(false);

                        }
                    });
                }

                @Override
                public void onFail(String error) {
                            // A failed upload is counted at once and skips the download, so each
                            // path still adds one count.
                            countResult(false);
                }
            });

        }
    }

    /**
     * Synchronized because upload and download callbacks can come from different threads; the
     * increment and the completion check run under one lock. Example: 3 paths, 2 successes and 1
     * failure give 2 + 1 = 3, which matches the size, so the result is Pair(op, [2, 1]).
     */
    private synchronized void countResult(boolean success) {
        if (success) {
            downloadedImagesSuccess++;
        } else {
            downloadedImagesFail++;
        }
        checkDownloadProgress();
    }

    /**
     * Called only from countResult, so it runs while the lock is held. With an empty list nothing
     * is ever counted, so no result message is sent.
     */
    private void checkDownloadProgress() {
        if ((downloadedImagesSuccess + downloadedImagesFail) == localMaterialPath.size()) {
            // 所有资源都已处理完成，发送结果到 Handler
            Message message = Message.obtain();
            message.what = MyDrawingBoardActivityHandler.UPLOAD_IMAGE_RESULT;
            message.obj = new Pair<>(templateUploadOp, new int[]{downloadedImagesSuccess, downloadedImagesFail});
            sendMessageToHandler(message);
        }
    }


    private void sendMessageToHandler(Message message) {
        if (myHandlerWeakReference.get() != null) {
            myHandlerWeakReference.get().sendMessage(message);
        }
    }


    /**
     * Tries in order: network check, then an existing cached file, then a Glide download. Each
     * path ends by calling the listener once when it is non-null.
     */
    public static void downloadImage(Context context, String imageUrl, OnImageDownloadListener listener) {
        if (!ImgUtil.isNetworkAvailable(MainApplication.getInstance())) {
            // 网络不可用
            XLabelLogUtil.e("网络不可用 downloadImage 失败");
            if (listener != null) {
                listener.onDownloadFailed(imageUrl);
            }
            return;
        }

        // 判断文件是否已存在
        String fileName = ImgUtil.splitIMG(imageUrl) + ".png";
        // An already saved file counts as a success without any network request.
        if (ImgUtil.fileIsExists(DrawingBoardActivity.materialPath + fileName)) {
            XLabelLogUtil.d("图片已存在，不重复去下载：" + imageUrl);
            if (listener != null) {
                listener.onDownloadSuccess(DrawingBoardActivity.materialPath + fileName);
            }
            return;
        }

        // submit loads asynchronously, so this catch only sees exceptions thrown while the request
        // is being built or started, not load failures, which go to onLoadFailed.
        try {
            // 使用 Glide 下载图片
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Bitmap> target, boolean isFirstResource) {
                            // 下载失败处理逻辑
                            XLabelLogUtil.e("下载图片时出现错误：" + imageUrl);
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onDownloadFailed(imageUrl);
                            }
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {

                            // The listener's outcome comes from the save callbacks, so a decoded
                            // bitmap that fails to save is still reported as a failure.
                            FileUtil.saveBitmap(resource, DrawingBoardActivity.materialPath, ImgUtil.splitIMG(imageUrl) + ".png", new SaveCoverListener() {


                                @Override
                                public void onComplate(String path) {
                                    XLabelLogUtil.d("成功下载并保存图片：" + imageUrl);
                                    if (listener != null) {
                                        listener.onDownloadSuccess(path);
                                    }
                                }

                                @Override
                                public void onError() {
                                    XLabelLogUtil.e("保存图片时出现错误：" + imageUrl);
                                    if (listener != null) {
                                        listener.onDownloadFailed(imageUrl);
                                    }
                                }
                            });
                            // Returning false lets Glide also deliver the bitmap to the target
                            // created by submit.
                            return false;
                        }

                    })
                    .submit();
        } catch (Exception e) {
            // 下载失败处理逻辑
            XLabelLogUtil.e("下载图片时出现错误：" + imageUrl + "," + e);
            if (listener != null) {
                listener.onDownloadFailed(imageUrl);
            }
        }
    }

    /**
     * Success receives the local saved file path; failure receives the remote image URL.
     */
    public interface OnImageDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloadFailed(String imageUrl);
    }

    /**
     * Resolves a Uri to a filesystem path. A missing or file scheme uses the URI path, a content
     * scheme reads the MediaStore DATA column, and a name-based guess fills in when these give
     * nothing.
     */
    public static String getRealFilePath(Uri uri) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null ) data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = MainApplication.getInstance().getContentResolver().query(
                    uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null
            );
            if ( null != cursor ) {
                // Only the first row is read, and the cursor is closed whether or not a row was
                // found.
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(data) && uri != null) {
            // 获取 URI 路径中的文件名
            String fileName = uri.toString().substring(uri.toString().lastIndexOf("/"));
            // 先查找公共图片目录，否则使用应用专属图片目录
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File alternativePath1 = new File(picturesDir, fileName);

            if (alternativePath1.exists()) {
                data = alternativePath1.getAbsolutePath();
            } else {
                File alternativePath2 = new File(MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                data = alternativePath2.getAbsolutePath();
            }
        }

        return data;
    }
}
