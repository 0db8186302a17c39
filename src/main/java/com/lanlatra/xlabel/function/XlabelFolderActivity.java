/*
 * Lists the Excel files kept in the local LitePal table and from the remote list, and lets the
 * user pick one, parse its sheet and hand the result back to the caller. Tapping a file first
 * resolves it to a local path: remote rows are downloaded before use, and parsing runs on a worker
 * thread. Depending on fileClickEventType, the parsed header row either opens a column-choice
 * dialog whose pick ends the activity with result code 1, or opens ExcelKeyDataListActivity, whose
 * result is forwarded the same way. Edit mode, selection counts, upload, delete and download go
 * through the view model, whose LiveData observers update the adapter's list. Files opened from
 * other apps or chosen in LocalFolderActivity are offered for upload.
 */
package com.lanlatra.xlabel.function;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.Toaster;
import com.jalvemex.base.Ktx;
import com.jalvemex.base.ext.util.CommonExtKt;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lanlatra.xlabel.BaseActivityVM;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.bean.LocalPathBean;
import com.lanlatra.xlabel.databinding.ActivityExcelFolderBinding;
import com.lanlatra.xlabel.dialog.ExcelColDialog;
import com.lanlatra.xlabel.function.adapter.ExcelFileListAdapter;
import com.lanlatra.xlabel.function.model.FileInfo;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.popup.ConfirmPopup;
import com.lanlatra.xlabel.popup.ConfirmPopupBuilder;
import com.lanlatra.xlabel.popup.callback.ConfirmPopupCallBack;
import com.lanlatra.xlabel.util.ExcelSXUtil;
import com.lanlatra.xlabel.util.ExcelUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XLabelUtils;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.vm.XLabelExcelFolderViewModel;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.litepal.LitePal;

public class XlabelFolderActivity extends BaseActivityVM<XLabelExcelFolderViewModel, ActivityExcelFolderBinding> implements ExcelColDialog.OnExcelColListener {
    public static final String NEW_ADD_FILE_INFO = "new_add_file_info";
    /**
     * Both folder paths are resolved once, when the class loads, from the application instance's
     * app-specific external files directory.
     */
    public static final String EXCEL_FOLDER_PATH = MainApplication.getInstance().getExternalFilesDir("excel").getAbsolutePath();
    public static final String EXCEL_FOLDER_TEMP_PATH = MainApplication.getInstance().getExternalFilesDir("excel_temp").getAbsolutePath();

    private ExcelFileListAdapter excelFileListAdapter;
    private String path;
    private List<List<String>> excelData;//去除标题栏之后的表格信息
    private List<ExcelKeyBean> excelKeyData;//表头信息
    private String excelName;//excel表格名称
    private int dataMaxLineCount;//数据最大行数（去除表头行）
    /**
     * 0 opens the column dialog after parsing, 1 opens ExcelKeyDataListActivity, and a negative
     * value makes taps do nothing; any other value parses the file without a follow-up step.
     */
    private int fileClickEventType = 0;
    private String suffix = ".xls";//设置文件后缀
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, passed as the size limit to uploadFile.
     */
    private final double fileMaxSize = 10 * 1024 * 1024;//最大文件大小限制 10MB
    /**
     * Any value other than "1.0" makes a successful parse report the file's remote URL as path
     * instead of the parsed local path.
     */
    public String drawingBoardVersion = "1.0";

    /**
     * Called by ExcelColDialog with the chosen header column; everything from the last parse goes
     * back with result code 1.
     */
    @Override
    public void onChoose(ExcelKeyBean excelKeyBean, int postion) {
        Intent intent = new Intent();
        intent.putExtra("txt", excelKeyBean.getName());
        intent.putExtra("postion", postion);
        intent.putExtra("path", path);
        intent.putExtra("excelData", (Serializable) excelData);
        intent.putParcelableArrayListExtra("excelKeyData", (ArrayList<? extends Parcelable>) excelKeyData);
        intent.putExtra("dataMaxLineCount", dataMaxLineCount);
        intent.putExtra("excelName", excelName);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initObserver and getDatabaseExcelFileData, because both read
        // excelFileListAdapter, which initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_folder);
        showContentView();
        bindingView.setVm(viewModel);
        StatusBarUtil.setGradientColor(this, ((ActivityExcelFolderBinding) bindingView).toolbar);
        initView();
        initIntent(getIntent());
        initObserver();
        // Local records are loaded first; the remote list arrives later through fileListLiveData
        // and is appended to them.
        getDatabaseExcelFileData();
        viewModel.getFileList();
    }

    private void initObserver() {
        viewModel.editMode.observe(this, editMode -> {
            // Edit mode shows cancel and delete and hides back and open-file; leaving it does the
            // reverse.
            viewModel.cancelVisibility.set(editMode ? View.VISIBLE : View.GONE);
            viewModel.deleteVisibility.set(editMode ? View.VISIBLE : View.GONE);
            viewModel.backVisibility.set(!editMode ? View.VISIBLE : View.GONE);
            viewModel.openFileVisibility.set(editMode ? View.GONE : View.VISIBLE);
            excelFileListAdapter.setEditMode(editMode);
            excelFileListAdapter.notifyDataSetChanged();
        });

        viewModel.changeChooseAll.observe(this, chooseAll -> {
            excelFileListAdapter.getData().forEach(fileInfo -> fileInfo.setSelect(chooseAll));
            excelFileListAdapter.notifyDataSetChanged();
        });

        viewModel.itemSelectCount.observe(this, itemSelectCount -> {
            // Delete stays dimmed at 0.55 alpha and cannot be clicked until at least one item is
            // selected.
            viewModel.deleteAlpha.set(itemSelectCount > 0 ? 1.0f : 0.55f);
            viewModel.deleteClickable.set(itemSelectCount > 0);
            if (!viewModel.editMode.getValue()) {
                viewModel.editTextStr.set(getString(R.string.files_edit));
            } else {
                // With 3 rows and 3 selected the label becomes files_cancel; with 2 of 3 it
                // becomes operate_all.
                boolean isSelectAll = itemSelectCount == excelFileListAdapter.getData().size();
                viewModel.editTextStr.set(getString(isSelectAll ? R.string.files_cancel : R.string.operate_all));
            }
        });

        viewModel.fileListLiveData.observe(this, fileInfoList -> {
            XLabelLogUtil.d("云文件列表 -> " + JSON.toJSONString(fileInfoList));
            if (fileInfoList != null) {
                List<FileInfo> currentList = excelFileListAdapter.getData();
                // Only earlier remote rows are dropped before the fresh list is added, so a
                // refresh never duplicates them and local rows stay.
                currentList.removeIf(FileInfo::isSyncRemote);
                currentList.addAll(fileInfoList);
                excelFileListAdapter.notifyDataSetChanged();
            }
            checkDataRefreshUI();
        });

        viewModel.fileDeleteLiveData.observe(this, deleteList -> {
            if (deleteList == null) {
                return;
            }
            // Removal depends on how FileInfo defines equality for the posted items.
            excelFileListAdapter.getData().removeAll(deleteList);
            excelFileListAdapter.notifyDataSetChanged();
            checkDataRefreshUI();
        });

        viewModel.fileUploadLiveData.observe(this, pair -> {
            XLabelLogUtil.d("code -> " + pair.getFirst());
            try {
                // A code that is not a number throws here, and the catch shows the raw string as a
                // toast instead.
                int code = Integer.parseInt(pair.getFirst());
                FileInfo fileInfo = pair.getSecond();
                if (fileInfo == null) {
                    return;
                }
                // After a successful upload, a local row with a database id is deleted through
                // fileDelete, leaving the remote copy in its place.
                if (code == 200 && fileInfo.getId() > 0 && !fileInfo.isSyncRemote()) {
                    viewModel.fileDelete(Arrays.asList(fileInfo));
                } else if (code == 5003) {
                    showFileExistencePopup(fileInfo);
                }
            } catch (Exception e) {
                Toaster.show(pair.getFirst());
            }
        });

        // Fired when a download started by checkFileValid finishes, so the tapped remote file is
        // parsed from its new local path.
        viewModel.fileDownloadSuccessfulLiveData.observe(this, fileInfoStringPair -> {
            FileInfo fileInfo = fileInfoStringPair.getFirst();
            String path = fileInfoStringPair.getSecond();
            parsingExcelFiles(fileInfo, path);
        });
    }


    private void initIntent(Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        if (null != extras) {
            // The default of 0 keeps the field's current value when the extra is missing.
            fileClickEventType = extras.getInt("fileClickEventType", fileClickEventType);
            drawingBoardVersion = extras.getString("drawingBoardVersion", drawingBoardVersion);
            if (extras.containsKey("params")) {
                // Any "params" extra overrides fileClickEventType, so the list opens with taps
                // ignored.
                fileClickEventType = -1;
            }
        }
        XLabelLogUtil.d("XlabelFolderActivity onCreate -> " + action);
        // Launched as a viewer for outside data, the activity finishes its task stack and removes
        // the first app task; onNewIntent handles the same action differently.
        if (Intent.ACTION_VIEW.equals(action) && null != intent.getData()) {
            XLabelLogUtil.w("onCreate -> " + JSON.toJSONString(intent.getData()));
            finishAffinity();
            ActivityManager am = (ActivityManager) MainApplication.getReactContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.AppTask> taskInfoList = am.getAppTasks();
                if (taskInfoList.size() > 0) {
                    taskInfoList.get(0).finishAndRemoveTask();
                }
            }
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((ActivityExcelFolderBinding) bindingView).rvDoc.setLayoutManager(linearLayoutManager);
        excelFileListAdapter = new ExcelFileListAdapter(R.layout.item_excel_file);
        // Every child click, including ones matching no case, redraws the row so the more-layout
        // flag shows.
        excelFileListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FileInfo fileInfo = (FileInfo) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_open_more:
                    fileInfo.setMoreLayoutVisible(true);
                    break;
                case R.id.ll_more:
                    fileInfo.setMoreLayoutVisible(false);
                    break;
                case R.id.upload:
                    fileInfo.setMoreLayoutVisible(false);
                    showUploadPopup(fileInfo);
                    break;
            }
            adapter.notifyItemChanged(position);
        });
        excelFileListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileInfo item = (FileInfo) adapter.getData().get(position);
            if (viewModel.editMode.getValue()) {
                item.setSelect(!item.isSelect());//设置是否选择
                adapter.notifyItemChanged(position);
                // The count is adjusted by one per tap instead of recounted, so it only stays
                // right if every selection change goes through this listener or resets it
                // explicitly.
                int count = viewModel.itemSelectCount.getValue();
                if (item.isSelect()) {
                    count++;
                } else {
                    count--;
                }
                viewModel.itemSelectCount.setValue(count);
            } else {
                if (fileClickEventType < 0) {// 点击不做任何动作
                    return;
                }
                // A null or empty path means a download has started or no path exists; parsing
                // then waits for fileDownloadSuccessfulLiveData.
                String filePath = checkFileValid(item);
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                XLabelLogUtil.e("filePath -> " + filePath);
                parsingExcelFiles(item, filePath);
            }
        });
        ((ActivityExcelFolderBinding) bindingView).rvDoc.setAdapter(excelFileListAdapter);
    }

    /**
     * Runs on a worker thread after clearing the earlier result; the .xls and .xlsx parsers write
     * the same fields through their callbacks, and the outcome is judged by excelKeyData
     * afterwards.
     */
    private void parsingExcelFiles(FileInfo fileInfo, String filePath) {
        this.showLoadingDialog();
        // Reset so a file ending in neither .xls nor .xlsx runs no parser, leaves excelKeyData
        // null and shows the parse-error toast.
        excelKeyData = null;
        excelName = null;
        new Thread() {
            @Override
            public void run() {
                if (fileInfo.getFileName().endsWith(".xls")) {
                    ExcelUtil.getExcelData(filePath, new ExcelUtil.OnExcelDataAnalysisListener() {
                        @Override
                        public void onSuccess(List<List<String>> data, List<ExcelKeyBean> keyData, String path, int dataMaxLineCount) {
                            excelData = data;
                            excelKeyData = keyData;
                            // The callback's path parameter hides the field, so the field is named
                            // through the outer instance.
                            XlabelFolderActivity.this.path = !TextUtils.equals(drawingBoardVersion, "1.0") ? fileInfo.getRemoteUrl() : path;
                            XlabelFolderActivity.this.dataMaxLineCount = dataMaxLineCount;
                        }

                        @Override
                        public void onFail() {
                            excelData = null;
                            excelKeyData = null;
                            // No parameter hides path here, so this clears the activity's field,
                            // as the next line does for dataMaxLineCount.
                            path = null;
                            dataMaxLineCount = -1;
                        }
                    });
                } else if (fileInfo.getFileName().endsWith(".xlsx")) {
                    ExcelSXUtil.getExcelData(filePath, new ExcelSXUtil.OnExcelSXDataAnalysisListener() {
                        @Override
                        public void onSuccess(List<List<String>> data, List<ExcelKeyBean> keyData, String path, int dataMaxLineCount) {
                            excelData = data;
                            excelKeyData = keyData;
                            XlabelFolderActivity.this.path = !TextUtils.equals(drawingBoardVersion, "1.0") ? fileInfo.getRemoteUrl() : path;
                            XlabelFolderActivity.this.dataMaxLineCount = dataMaxLineCount;
                        }

                        @Override
                        public void onFail() {
                            excelData = null;
                            excelKeyData = null;
                            path = null;
                            dataMaxLineCount = -1;
                        }
                    });
                }
                runOnUiThread(() -> XlabelFolderActivity.this.hiddenLoadingDialog());
                if (excelKeyData == null) {
                    XlabelToastUtil.show(R.string.ErrorParsingExcelFile);
                } else {
                    // The name is set only when the parse yields header data.
                    excelName = fileInfo.getFileName();
                    switch (fileClickEventType) {
                        case 0:
                            runOnUiThread(() -> {
                                // Dialogs must be built on the main thread, hence runOnUiThread.
                                ExcelColDialog excelColDialog = new ExcelColDialog(XlabelFolderActivity.this, excelKeyData);
                                excelColDialog.setOnExcelColListener(XlabelFolderActivity.this);
                                excelColDialog.show();
                            });
                            break;
                        case 1:
                            Intent intent = new Intent(XlabelFolderActivity.this, ExcelKeyDataListActivity.class);
                            intent.putParcelableArrayListExtra("key", (ArrayList<ExcelKeyBean>) excelKeyData);
                            intent.putExtra("path", path);
                            // Request code 2022 is matched in onActivityResult, which adds the
                            // parsed data to the reply before finishing.
                            startActivityForResult(intent, 2022);
                            break;
                    }
                }
            }
        }.start();
    }

    /**
     * Returns a readable local path or null. A remote URL such as ".../docs/list.xls" maps to
     * EXCEL_FOLDER_PATH + "/list.xls"; with no '/' the whole URL becomes the name, since
     * lastIndexOf gives -1 and the substring starts at 0.
     */
    private String checkFileValid(FileInfo fileInfo) {
        if (!fileInfo.isSyncRemote()) {
            return fileInfo.getFilePath();
        }
        String remoteUrl = fileInfo.getRemoteUrl();
        String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
        String path = EXCEL_FOLDER_PATH + "/" + fileName;
        File file = new File(path);
        // An earlier download is reused; only a missing file triggers a new one.
        if (!file.exists()) {
            viewModel.downloadFile(fileInfo, path);
            return null;
        }
        return path;
    }

    /**
     * 文件上传提示对话框
     */
    private void showUploadPopup(FileInfo fileInfo) {
        ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder.Builder()
                .setContentText(getString(R.string.upload_file_prompt))
                .build();
        ConfirmPopup confirmPopup = new ConfirmPopup(this, () -> {
            // Upload only after the user confirms, passing the 10 MB limit and the ".xls" suffix.
            viewModel.uploadFile(fileInfo, fileMaxSize, suffix);
        }, confirmPopupBuilder);
        new XPopup.Builder(this).asCustom(confirmPopup).show();
    }

    /**
     * 文件已存在提示框
     */
    private void showFileExistencePopup(FileInfo fileInfo) {
        ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder.Builder()
                .setContentText(getString(R.string.file_name_overwrite_prompt))
                .setLeftBtnText(getString(R.string.No))
                .setRightBtnText(getString(R.string.Yes))
                .build();
        ConfirmPopup confirmPopup = new ConfirmPopup(this, new ConfirmPopupCallBack() {
            @Override
            public void onRightClick() {
                // Yes and No both call cloudFileUpload with the same file and URL; only the last
                // argument differs, 1 for Yes and 0 for No.
                viewModel.cloudFileUpload(fileInfo, fileInfo.getRemoteUrl(), 0, 1);
            }

            @Override
            public void onLeftClick() {
                viewModel.cloudFileUpload(fileInfo, fileInfo.getRemoteUrl(), 0, 0);
            }
        }, confirmPopupBuilder);
        new XPopup.Builder(this).asCustom(confirmPopup).show();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        String action = newIntent.getAction();
        XLabelLogUtil.d("XlabelFolderActivity onNewIntent -> " + action);
        // When the activity is already running, a file sent from another app is copied into the
        // temp folder on a worker thread and then offered for upload.
        if (Intent.ACTION_VIEW.equals(action) && null != newIntent.getData()) {
            showLoadingDialog();
            new Thread() {
                @Override
                public void run() {
                    FileInfo fileInfo = null;
                    try {
                        XLabelLogUtil.d("onNewIntent -> " + newIntent.getData().toString());
                        // Fallback name, for example "XPrinter_excel_1700000000000.xls", used when
                        // the name read from the URI lacks the suffix.
                        String fileName = "XPrinter_excel_" + System.currentTimeMillis() + suffix;

                        String rootFolderPath = EXCEL_FOLDER_TEMP_PATH;
                        String newFileName = new File(FileUtil.getFileName(MainApplication.getInstance(), newIntent.getData(), fileName)).getName();
                        XLabelLogUtil.d("fileName -> " + newFileName);
                        // The check is a case-insensitive contains, so "Data.XLSX" also passes,
                        // since it contains ".xls".
                        if (!newFileName.toLowerCase().contains(suffix)) {
                            XLabelLogUtil.d("重新生成的 fileName -> " + fileName);
                        } else {
                            fileName = newFileName;
                        }
                        // The copy may get a renamed name to avoid a clash in the temp folder,
                        // while fileName below keeps the name before renaming.
                        newFileName = FileUtil.inspectFileNameRename(rootFolderPath, fileName);
                        XLabelLogUtil.d("copyFileName -> " + newFileName);
                        XLabelLogUtil.d("fileName -> " + fileName);
                        File file = FileUtil.copyFileFromUri(MainApplication.getInstance(), newIntent.getData(), rootFolderPath, newFileName);
                        if (file != null) {
                            XLabelLogUtil.d("文件拷贝成功 路径 -> " + file.getAbsolutePath());
                            fileInfo = new FileInfo();
                            fileInfo.setFilePath(file.getAbsolutePath());
                            fileInfo.setFileName(fileName);
                        } else {
                            XLabelLogUtil.e("文件复制失败");
                        }
                    } catch (IOException e) {
                        XLabelLogUtil.e("文件导入失败 -> " + e.getMessage());
                    }
                    FileInfo finalFileInfo = fileInfo;
                    // The dialog is hidden in both cases, before the upload popup may be shown.
                    XlabelFolderActivity.this.runOnUiThread(() -> XlabelFolderActivity.this.hiddenLoadingDialog());
                    if (finalFileInfo != null) {
                        XlabelFolderActivity.this.runOnUiThread(() -> showUploadPopup(finalFileInfo));
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reply from ExcelKeyDataListActivity: the parse result kept here is added to its intent
        // and everything is returned to this activity's caller with result code 1.
        if (requestCode == 2022 && resultCode == 1) {
            data.putExtra("excelData", (Serializable) excelData);
            data.putParcelableArrayListExtra("excelKeyData", (ArrayList<? extends Parcelable>) excelKeyData);
            data.putExtra("dataMaxLineCount", dataMaxLineCount);
            data.putExtra("excelName", excelName);
            setResult(1, data);
            finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            if (data == null) {
                XLabelLogUtil.d("data is null");
                return;
            }
            FileInfo fileInfo = data.getParcelableExtra(NEW_ADD_FILE_INFO);
            if (fileInfo != null) {
                XLabelLogUtil.d("newAddFileInfo -> " + JSON.toJSONString(fileInfo));
                showUploadPopup(fileInfo);
            }
        }
    }

    private void getDatabaseExcelFileData() {
        // Only records whose type equals suffix, ".xls", are loaded.
        List<LocalPathBean> databaseList = LitePal.where("type=?", suffix).find(LocalPathBean.class);
        // The list and the selection count are reset together, so itemSelectCount matches an empty
        // selection.
        excelFileListAdapter.getData().clear();
        viewModel.itemSelectCount.setValue(0);
        for (LocalPathBean localPathBean : databaseList) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(localPathBean.getName());
            fileInfo.setTime(localPathBean.getTime());
            fileInfo.setFilePath(localPathBean.getPath());
            fileInfo.setId(localPathBean.getId());
            File file = new File(localPathBean.getPath());
            // Records whose file no longer exists on disk are skipped, so the list shows only
            // readable local files with a real size.
            if (file.exists()) {
                fileInfo.setFileSize(file.length());//设置文件大小
                excelFileListAdapter.getData().add(fileInfo);
            }
        }
        checkDataRefreshUI();
        excelFileListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty view when the adapter holds no rows and the list otherwise; called after
     * each change to the list.
     */
    private void checkDataRefreshUI() {
        if (excelFileListAdapter.getData().isEmpty()) {
            ((ActivityExcelFolderBinding) bindingView).llEmpty.setVisibility(View.VISIBLE);
            ((ActivityExcelFolderBinding) bindingView).rvDoc.setVisibility(View.GONE);
        } else {
            ((ActivityExcelFolderBinding) bindingView).llEmpty.setVisibility(View.GONE);
            ((ActivityExcelFolderBinding) bindingView).rvDoc.setVisibility(View.VISIBLE);
        }
    }

    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_qq:
                if (!XLabelUtils.openQQApp(this)) {
                    Toaster.show(getString(R.string.NoInstallQQ));
                }
                break;
            case R.id.img_wechat:
                if (!XLabelUtils.openWeChatApp(this)) {
                    Toaster.show(getString(R.string.NoInstallWechat));
                }
                break;
            case R.id.img_ding_talk:
                if (!CommonExtKt.openDingTalkApp(Ktx.Companion.getApp())) {
                    Toaster.show(getString(R.string.NoInstallDingTalk));
                }
                break;
            case R.id.txt_cancel:
                viewModel.editMode.setValue(false);
                viewModel.changeChooseAll.setValue(false);
                viewModel.itemSelectCount.setValue(0);
                viewModel.editTextStr.set(getString(R.string.files_edit));
                break;
            case R.id.txt_delete:
                // The selected rows are gathered before selection is cleared, since the filter
                // reads each row's select flag.
                List<FileInfo> deleteFileList = excelFileListAdapter.getData().stream().
                        filter(FileInfo::isSelect).
                        collect(Collectors.toList());
                excelFileListAdapter.getData().forEach(fileInfo -> fileInfo.setSelect(false));
                excelFileListAdapter.notifyDataSetChanged();
                viewModel.itemSelectCount.setValue(0);
                viewModel.editMode.setValue(false);
                viewModel.editTextStr.set(getString(R.string.files_edit));
                // Rows leave the list only once fileDeleteLiveData posts the deleted items.
                viewModel.fileDelete(deleteFileList);
                break;
            case R.id.txt_all:
                if (viewModel.editMode.getValue()) {
                    // With 4 rows and a count of 4, the tap clears every row, sets the count to 0
                    // and the label to operate_all; with any lower count it selects all 4.
                    boolean isSelectAll = viewModel.itemSelectCount.getValue() == excelFileListAdapter.getData().size();
                    viewModel.changeChooseAll.setValue(!isSelectAll);
                    viewModel.editTextStr.set(getString(isSelectAll ? R.string.operate_all : R.string.files_cancel));
                    viewModel.itemSelectCount.setValue(isSelectAll ? 0 : excelFileListAdapter.getData().size());
                } else {
                    // Outside edit mode this button enters it instead of selecting.
                    viewModel.editMode.setValue(true);
                    viewModel.editTextStr.set(getString(R.string.operate_all));
                }
                break;
            case R.id.ll_open:
                Intent intent = new Intent(this, LocalFolderActivity.class);
                intent.putExtra("suffix", suffix);//文件过滤后缀
                // Request code 20 brings back the picked file through onActivityResult, which
                // offers it for upload.
                startActivityForResult(intent, 20);
                break;
        }
    }
}
