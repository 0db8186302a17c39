/*
 * Backs a folder screen of spreadsheet files kept on the device and on a server, exposing screen
 * state through observable fields and LiveData that the view layer observes. Listing goes through
 * fileApi, and fileDataConversion turns the server entries into FileInfo objects. Import copies a
 * picked file into the shared folder on a worker thread, checks its size, uploads it with OssUtil,
 * then registers the returned URL through cloudFileUpload, whose response refreshes the list.
 * Deletion removes local-only items from LitePal and removes synced ones with a single server
 * call. Downloads stream the response body to disk on a worker thread.
 */
package com.lanlatra.xlabel.vm;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.Toaster;
import com.library.base.util.CacheUtil;
import com.library.base.util.http.Http;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.FileApi;
import com.lanlatra.xlabel.bean.LocalPathBean;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.file.FileResult;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.function.model.FileInfo;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.util.OssUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Pair;

import okhttp3.ResponseBody;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the inherited showLoadingPopup and hideLoadingPopup LiveData to mark the start and end of
 * network and disk work.
 */
public class XLabelExcelFolderViewModel extends BaseViewModel {

    /**
     * This class only sets starting values for the edit-mode flags and visibilities below: browse
     * mode, with cancel and delete hidden and back and open shown.
     */
    public MutableLiveData<Boolean> editMode = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> changeChooseAll = new MutableLiveData<>(false);
    public ObservableInt cancelVisibility = new ObservableInt(View.GONE);
    public ObservableInt backVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt openFileVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt deleteVisibility = new ObservableInt(View.GONE);
    public ObservableBoolean deleteClickable = new ObservableBoolean(false);
    /**
     * Starts at 0.55 opacity while deleteClickable is false, so the delete control begins dimmed.
     */
    public ObservableFloat deleteAlpha = new ObservableFloat(.55f);
    //编辑文字
    public ObservableField<String> editTextStr = new ObservableField<>();
    //被选中项的数量
    public MutableLiveData<Integer> itemSelectCount = new MutableLiveData<>(0);
    //文件列表
    public MutableLiveData<List<FileInfo>> fileListLiveData = new MutableLiveData<>();
    //文件删除回调
    public MutableLiveData<List<FileInfo>> fileDeleteLiveData = new MutableLiveData<>();
    //文件上传数据
    public MutableLiveData<Pair<String, FileInfo>> fileUploadLiveData = new MutableLiveData<>();
    //文件下载成功
    public MutableLiveData<Pair<FileInfo, String>> fileDownloadSuccessfulLiveData = new MutableLiveData<>();
    //网络请求
    private FileApi fileApi;
    /**
     * Kept to resolve string resources from worker-thread code such as uploadFile and
     * checkFileMaximumLimit.
     */
    private Application application;

    public XLabelExcelFolderViewModel(@NonNull Application application) {
        super(application);
        editTextStr.set(application.getString(R.string.files_edit));
        // One API instance is created here and shared by every request this class makes.
        fileApi = Http.createApi(FileApi.class);
        this.application = application;
    }

    /**
     * 获取文件列表
     */
    public void getFileList() {
        fileApi.getFileList().enqueue(new DefaultCallBack<FileResult>() {
            @Override
            public void success(FileResult fileResult) {
                List<FileInfo> fileInfoList = fileDataConversion(fileResult);
                // setValue is called directly, which LiveData allows only on the main thread, so
                // DefaultCallBack's success and fail are expected to run there.
                fileListLiveData.setValue(fileInfoList);
            }

            @Override
            public void fail(String errorCode, String msg) {
                // Null tells observers that the request failed, which differs from an empty list
                // returned when the server sends no type-0 entries.
                fileListLiveData.setValue(null);
                Toaster.show(msg);
            }
        });
    }

    /**
     * 文件数据转换
     */
    private List<FileInfo> fileDataConversion(FileResult fileResult) {
        // Keeps only entries whose type is 0: entries with types 0, 1 and 0 give two FileInfo
        // objects. Each one is marked as synced, so fileDelete sends it to the server and
        // uploadFile refuses to upload it again. Its local file path is left unset.
        return fileResult.getList().stream().filter(fileData -> fileData.getType() == 0).map(fileData -> {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setRemoteUrl(fileData.getUrl());
            fileInfo.setSyncRemote(true);
            fileInfo.setTime(fileData.getCreateTime());
            fileInfo.setId(fileData.getId());
            fileInfo.setFileName(fileData.getName());
            return fileInfo;
        }).collect(Collectors.toList());
    }

    /**
     * 文件删除
     */
    public void fileDelete(List<FileInfo> fileInfoList) {
        // A null or empty list does nothing and shows no popup.
        if (fileInfoList != null && !fileInfoList.isEmpty()) {
            showLoadingPopup.setValue(null);
            //遍历判断是否有存在于云端的
            List<FileInfo> remoteFileInfoList = fileInfoList.stream().filter(FileInfo::isSyncRemote).collect(Collectors.toList());
            // This changes the caller's list, which must therefore be mutable. Afterwards it holds
            // only the local-only items.
            fileInfoList.removeAll(remoteFileInfoList);
            //如果是仅存在本地的
            if (fileInfoList != null && !fileInfoList.isEmpty()) {
                // Local-only rows are deleted by id and reported at once, before any server call.
                // Observers can therefore receive fileDeleteLiveData twice for one request.
                fileInfoList.stream().forEach(fileInfo -> LitePal.delete(LocalPathBean.class, fileInfo.getId()));
                fileDeleteLiveData.setValue(fileInfoList);
            }
            //如果是存在于云端的 -》 删除云端存储文件
            if (remoteFileInfoList != null && !remoteFileInfoList.isEmpty()) {
                // Joins the synced ids with commas: ids 4, 7 and 9 give "4,7,9". The i < size - 1
                // check prevents a trailing comma.
                StringBuffer deleteFileId = new StringBuffer();
                int remoteFileInfoListSize = remoteFileInfoList.size();
                for (int i = 0; i < remoteFileInfoListSize; i++) {
                    FileInfo fileInfo = remoteFileInfoList.get(i);
                    deleteFileId.append(fileInfo.getId());
                    if (i < remoteFileInfoListSize - 1) {
                        deleteFileId.append(",");
                    }
                }
                fileApi.cloudFileDelete(deleteFileId.toString()).enqueue(new DefaultCallBack<DefaultResult>() {
                    @Override
                    public void success(DefaultResult defaultResult) {
                        // Synced items are reported as deleted only after the server confirms. On
                        // failure they are not reported, and a toast shows the message.
                        fileDeleteLiveData.setValue(remoteFileInfoList);
                        hideLoadingPopup.setValue(null);
                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        hideLoadingPopup.setValue(null);
                        Toaster.show(msg);
                    }
                });
            } else {
                // Reached when every selected item was local-only, so the popup opened above is
                // closed here.
                hideLoadingPopup.setValue(null);
            }
        }
    }

    /**
     * 从手机本地选择的文件导入操作
     *
     * @param fileMaxSize     最大能上传的文件大小
     */
    public void uploadFile(FileInfo uploadFileInfo, double fileMaxSize, String pathDifferences) {
        if (uploadFileInfo == null) {
            XLabelLogUtil.d("fileInfo is null");
            return;
        }
        //防止重复上传
        if (uploadFileInfo.isSyncRemote()) {
            Toaster.show(application.getString(R.string.repeated_upload_prompt));
            return;
        }
        // The popup is shown on the calling thread. The rest runs on a new thread, so its results
        // use postValue.
        showLoadingPopup.setValue(null);
        new Thread(() -> {
            String destinationFilePathDirectory = XlabelFolderActivity.EXCEL_FOLDER_PATH;
            // The stored name is the current time in milliseconds followed by whatever
            // FileUtil.getFileExtension returns for the picked name and pathDifferences. The
            // picked name is not reused on disk.
            String destinationFileName = System.currentTimeMillis() + FileUtil.getFileExtension(uploadFileInfo.getFileName(), pathDifferences);//文件名
            File destinationFile = new File(destinationFilePathDirectory, destinationFileName);
            if (destinationFile.exists()) {
                // A name clash is resolved by FileUtil.inspectFileNameRename before the path is
                // built.
                destinationFileName = FileUtil.inspectFileNameRename(destinationFilePathDirectory, destinationFileName);
            }
            String destinationFilePath = destinationFilePathDirectory + "/" + destinationFileName;
            XLabelLogUtil.d("destinationFilePath -> " + destinationFilePath);
            //将用户选择的文件复制到统一文件路径下
            boolean copyFileResult = FileUtil.copyFile(MainApplication.getInstance(), uploadFileInfo.getFilePath(), destinationFilePath);
            XLabelLogUtil.d("被复制文件路径 -> " + uploadFileInfo.getFilePath());
            XLabelLogUtil.d("copyFileResult -> " + copyFileResult);
            //清空临时文件夹
            CacheUtil.getInstance().deleteFolderFile(XlabelFolderActivity.EXCEL_FOLDER_TEMP_PATH, false);
            if (copyFileResult) {
                //检查选中的文件限制大小
                if (checkFileMaximumLimit(destinationFilePath, fileMaxSize)) return;
                // The FileInfo is pointed at the copy in the managed folder before cloudFileUpload
                // receives it.
                uploadFileInfo.setFilePath(destinationFilePath);
                OssUtil.getInstance().upLoadFile(destinationFilePath, new OssTaskCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        XLabelLogUtil.d("upload success url -> " + url);
                        // The popup closes here, and cloudFileUpload opens it again for the server
                        // registration.
                        hideLoadingPopup.postValue(null);
                        //云端上传
                        cloudFileUpload(uploadFileInfo, url, 0, null);

                    }

                    @Override
                    public void onFail(String error) {
                        // A null FileInfo marks a failure before server registration, and the
                        // first element carries the message.
                        fileUploadLiveData.postValue(new Pair<>("oss server error : " + error, null));
                        hideLoadingPopup.postValue(null);
                    }
                });
            } else {
                fileUploadLiveData.postValue(new Pair<>("File copying failed", null));
                hideLoadingPopup.postValue(null);
            }
        }).start();
    }

    /**
     * 检查文件的最大限制
     */
    private boolean checkFileMaximumLimit(@NonNull String destinationFilePath, double fileMaxSize) {
        File destinationFile = new File(destinationFilePath);
        //判断文件大小 -》 文件大小不能超过最大限制
        if (destinationFile.exists()) {
            long length = destinationFile.length();
            XLabelLogUtil.d("file length -> " + length);
            if (length > fileMaxSize) {
                fileUploadLiveData.postValue(new Pair<>(application.getString(R.string.file_exceeds_maximum_limit), null));
                hideLoadingPopup.postValue(null);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 云端上传
     */
    public void cloudFileUpload(FileInfo uploadFileInfo, String url, int overwriteType, Integer fileId) {
        showLoadingPopup.postValue(null);
        // The URL is stored on the FileInfo before the request, so the FileInfo keeps it even if
        // registration fails.
        uploadFileInfo.setRemoteUrl(url);
        fileApi.cloudFileUpload(uploadFileInfo.getFileName(), url, overwriteType, fileId).enqueue(new DefaultCallBack<FileResult>() {
            @Override
            public void success(FileResult fileResult) {
                // The server code is paired with the file. The same response carries the updated
                // list, which replaces fileListLiveData.
                fileUploadLiveData.setValue(new Pair<>(fileResult.getCode(), uploadFileInfo));
                List<FileInfo> fileInfoList = fileDataConversion(fileResult);
                fileListLiveData.setValue(fileInfoList);
                hideLoadingPopup.postValue(null);
            }

            @Override
            public void fail(String errorCode, String msg) {
                // Failure uses the same LiveData, so observers tell outcomes apart by the code in
                // the first element.
                fileUploadLiveData.setValue(new Pair<>(errorCode, uploadFileInfo));
                hideLoadingPopup.postValue(null);
            }
        });
    }

    /**
     * 下载云端文件
     */
    public void downloadFile(FileInfo downloadFileInfo, final String savePath) {
        showLoadingPopup.setValue(true);
        fileApi.downloadFile(downloadFileInfo.getRemoteUrl()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit's Android callback runs on the main thread, so the blocking body copy
                // moves to a new thread and results are posted.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (response.isSuccessful()) {
                            XLabelLogUtil.e("contentLength -> " + response.body().contentLength());
                            boolean writtenToDisk = writeResponseBodyToDisk(response.body(), savePath);
                            // If writing fails, nothing is posted except closing the popup. The
                            // log inside writeResponseBodyToDisk is the only trace.
                            if (writtenToDisk) {
                                fileDownloadSuccessfulLiveData.postValue(new Pair<>(downloadFileInfo, savePath));
                            }
                        } else {
                            Toaster.show(response.message());
                        }
                        hideLoadingPopup.postValue(true);
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the popup, with no message to the user.
                hideLoadingPopup.postValue(true);
            }
        });
    }

    /**
     * 写入body到磁盘中
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, final String filePath) {
        // Opening the FileOutputStream replaces any existing file at filePath.
        File downloadFile = new File(filePath);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(downloadFile);
            // Copies in 4096-byte chunks until read returns -1. A 10,000-byte body is written as
            // 4096, 4096 and 1808 bytes.
            byte[] fileReader = new byte[4096];
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            return true;
        } catch (Exception e) {
            XLabelLogUtil.e("writeResponseBodyToDisk Exception -> " + e.getMessage());
            return false;
        } finally {
            // Both streams are closed on success and on failure. A failing close is only logged
            // and does not change the returned value.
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
