/*
 * Downloads a font file by id and saves it locally, reporting to v. downloadFont announces the
 * start and enqueues the request. On a response with a body, it makes sure the font folder exists,
 * then writes the body to disk on a new thread through FileUtil. The writer's listener runs on
 * that thread, so it posts Messages to mHandler, whose handleMessage forwards them to v on the
 * thread that built the worker. Call removeHandler once results are no longer wanted; it clears
 * queued messages, and later posts are dropped.
 */
package com.lanlatra.xlabel.worker.online_data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OnlineDataApi;
import com.lanlatra.xlabel.listenner.DownloadToLocalListener;
import com.lanlatra.xlabel.util.FileUtil;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFontWorker extends DownloadFontV2P.Presenter {

    private OnlineDataApi api;

    public static final String URL = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1553148884763&di=5d054550db5650a2bc14d4eb90ff6147&imgtype=0&src=http" +
            "%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170717%2Fe0fe4873e2cf47f78841d71606803a35_th.jpg";

    /**
     * Message codes sent from the writer thread to mHandler. arg1 carries the font id, and for
     * MSG_DOWNLOAD_FINISH, obj carries the saved file path.
     */
    private static final int MSG_DOWNLOAD_START = 10;
    private static final int MSG_DOWNLOAD_FINISH = 11;
    private static final int MSG_DOWNLOAD_PROGRESS = 12;
    private static final int MSG_DOWNLOAD_FAILED = 13;

    /**
     * Used only to create the local font folder when it does not exist yet.
     */
    private Context context;

    /**
     * Created in a field initializer with the no-argument constructor, so it is bound to the
     * Looper of the thread that constructs the worker. That thread must have a Looper, or
     * construction throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_START:
                    if (null != v) {
                        v.startDownloadFont(msg.arg1);
                    }
                    break;

                case MSG_DOWNLOAD_FINISH:
                    if (null != v) {
                        v.downloadFontSuccess(msg.arg1, (String) msg.obj);
                    }
                    break;

                case MSG_DOWNLOAD_FAILED:
                    if (null != v) {
                        v.downLoadFontFailed(msg.arg1);
                    }
                    break;
            }
        }
    };

    /**
     * Removes every pending message and nulls mHandler. Listener callbacks that arrive later find
     * no handler and send nothing, so a write already running still completes, but its result
     * never reaches v.
     */
    public void removeHandler() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public DownloadFontWorker(Context context) {
        this.context = context;
        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void downloadFont(final int fontId, final String fontName) {
        // This direct call happens before any network work. If the writer later calls onStart,
        // MSG_DOWNLOAD_START reports the same id again through mHandler.
        if (null != v) {
            v.startDownloadFont(fontId);
        }
        api.downloadFontById(fontId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A null response or a null body counts as a failure and goes straight to
                // downLoadFontFailed with the requested fontId.
                if (null != response && response.body() != null) {
                    final String fontFilePath = FileUtil.getLocalFontFilePath();
                    // 判断文件夹是否存在,如果不存在则创建文件夹
                    if (!FileUtil.isFileExist(fontFilePath)) {
                        FileUtil.createLocalFontFolder(context);
                    }

                    // Writing the body runs on a new thread rather than the callback's thread. The
                    // final locals fontId, fontFilePath, fontName and response are what let this
                    // thread and its listener use them.
                    new Thread() {
                        public void run() {
                            super.run();
                            FileUtil.writerFontResponseToDisk(fontId, fontFilePath, fontName, response.body(),
                                    new DownloadToLocalListener() {
                                        @Override
                                        public void onStart(int kind) {
                                            Message message = new Message();
                                            message.what = MSG_DOWNLOAD_START;
                                            message.arg1 = kind;
                                            // mHandler is read once into a local because
                                            // removeHandler may null the field from another thread
                                            // between the check and sendMessage. The local keeps
                                            // that window from throwing.
                                            Handler handler = mHandler;
                                            if (null != handler) {
                                                handler.sendMessage(message);
                                            }
                                        }

                                        @Override
                                        public void onProgress(int total, int kind) {

                                        }

                                        @Override
                                        public void onFinish(int kind) {
                                            // arg1 takes kind from the writer rather than the
                                            // captured fontId, so the id reported is whatever the
                                            // writer passes back.
                                            Message message = new Message();
                                            message.what = MSG_DOWNLOAD_FINISH;
                                            message.arg1 = kind;
                                            // The reported path joins the folder and fontName. For
                                            // example, a folder "/fonts" and the name "a.ttf" give
                                            // "/fonts/a.ttf".
                                            message.obj = fontFilePath + File.separator + fontName;
                                            Handler handler = mHandler;
                                            if (null != handler) {
                                                handler.sendMessage(message);
                                            }
                                        }

                                        @Override
                                        public void onFail(String error, int kind) {
                                            Message message = new Message();
                                            message.what = MSG_DOWNLOAD_FAILED;
                                            message.arg1 = kind;
                                            Handler handler = mHandler;
                                            if (null != handler) {
                                                handler.sendMessage(message);
                                            }
                                        }
                                    });
                        }
                    }.start();
                } else {
                    if (null != v) {
                        v.downLoadFontFailed(fontId);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure reports the requested fontId directly, without going through
                // mHandler, since this runs in the request callback and not on the writer thread.
                if (null != v) {
                    v.downLoadFontFailed(fontId);
                }
            }
        });
    }
}
