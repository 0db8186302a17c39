/*
 * Holds spreadsheet state for a child drawing board screen and downloads a file to local storage.
 * The state is a file name, rows, a key list, a selected row (default 0), a row count and a local
 * path, set and read directly by callers. downloadFile shows the loading popup and enqueues a
 * Retrofit call. On a response it writes the body to disk on a new thread. Every branch posts the
 * outcome to fileDownloadLiveData and then hides the popup.
 */
package com.lanlatra.xlabel.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.Toaster;
import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.FileApi;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildDrawingBoardViewModel extends BaseViewModel {
    /**
     * excel 的 文件名
     */
    public String excelName;
    /**
     * excel 的 数据
     */
    public List<List<String>> excelData;
    /**
     * excel 的 键名 数据
     */
    public ArrayList<ExcelKeyBean> excelKeyData;
    /**
     * 当前选择的 excel 数据的条目 默认 0
     */
    public int currentExcelDataSelectPosition = 0;
    /**
     * excel 最大的数据量
     */
    public int dataMaxLineCount;
    /**
     * 文件的本地保存路径
     */
    public String path;

    //文件下载情况 LiveData
    public MutableLiveData<Boolean> fileDownloadLiveData = new MutableLiveData<>();
    //文件下载接口
    private FileApi fileApi = Http.createApi(FileApi.class);

    public ChildDrawingBoardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * fileDownloadLiveData gets true only when the HTTP status is successful and the copy loop
     * reaches the end of the body. A non-success status shows the server's message in a toast
     * before posting false. A network failure posts false with no toast. savePath is opened with
     * FileOutputStream, so an existing file there is overwritten.
     */
    public void downloadFile(String url, final String savePath) {
        XLabelLogUtil.d("下载地址 -> " + url);
        XLabelLogUtil.d("保存的文件路径 -> " + savePath);

        //显示加载框
        showLoadingPopup.postValue(true);
        fileApi.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The disk write runs on its own thread rather than in the callback, which is why
                // every result here uses postValue.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (response.isSuccessful()) {
                            if (writeResponseBodyToDisk(response.body(), savePath)) {
                                fileDownloadLiveData.postValue(true);
                            } else {
                                fileDownloadLiveData.postValue(false);
                            }
                        } else {
                            Toaster.show(response.message());
                            fileDownloadLiveData.postValue(false);
                        }
                        //隐藏加载框
                        hideLoadingPopup.postValue(true);
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fileDownloadLiveData.postValue(false);
                //隐藏加载框
                hideLoadingPopup.postValue(true);
            }
        });
    }

    /**
     * Copies the body stream into path and returns true once read returns -1. It returns false if
     * getting the stream, opening the file or copying throws. A null body throws inside the try
     * and so also gives false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        File file = new File(path);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            byte[] buffer = new byte[4096];
            int len;
            // A read may fill less than the 4096-byte buffer, so only the first len bytes of each
            // read are written.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            XLabelLogUtil.e("writeResponseBodyToDisk Exception -> " + e.getMessage());
            return false;
        } finally {
            // Both streams are closed whatever the outcome. A close error is only logged, so it
            // cannot change the value already returned.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                XLabelLogUtil.e(e.getMessage());
            }
        }
    }
}
