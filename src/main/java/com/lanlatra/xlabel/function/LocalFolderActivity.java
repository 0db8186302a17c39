/*
 * Lists local files whose names end with the requested suffix (".xls" also admits ".xlsx") from
 * three folder sets, one per tab, and returns the tapped file to the caller. initData starts a
 * background download of folder lists (getSync) that, once parsed, replace the built-in paths. It
 * then builds the list and requests storage access, and a granted request scans tab 0. Each tab is
 * scanned once on a worker thread into its own cache list, and handler message 1 copies that cache
 * into xlsData on the main thread. doShow filters xlsData by the search text into showData, sorted
 * newest first, which the adapter shows. On API 30+ some folders are read through a document tree
 * instead of File.
 */
package com.lanlatra.xlabel.function;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PathBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.function.adapter.FolderDataRecycleAdapter;
import com.lanlatra.xlabel.function.model.FileInfo;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.function.utils.fileUriUtils;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.JsonUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LocalFolderActivity extends XlabelActivity {
    /**
     * Request code for the document tree picker started by fileUriUtils.startForRoot; its result
     * is handled in onActivityResult, which persists the returned grant.
     */
    private static final int REQUEST_CODE_FOR_DIR = 1021;
    /**
     * Request code for the all-files-access settings screen; onActivityResult reacts to it on API
     * 30+ whatever the result code is.
     */
    private static final int REQUEST_CODE = 1024;
    private ProgressDialog progressDialog;
    @BindView(R.id.edit_input)
    EditText editText;

    @BindView(R.id.rv_doc)
    public RecyclerView rvDoc;
    private FolderDataRecycleAdapter listAdapter;

    @BindView(R.id.tab_work_layout)
    TabLayout mTabWorkLayout;

    /**
     * Compared with endsWith against each file name found, so it must include the leading dot;
     * receiveDataFromPreActivity replaces it.
     */
    private String suffix = ".xls";
    /**
     * When true, names ending in ".xlsx" also match, since ".xlsx" does not end with ".xls".
     */
    private boolean isExcel = false;
    /**
     * Per-tab caches filled by the scans; null means the tab has not been scanned yet, which is
     * what onTabSelected checks.
     */
    private ArrayList<FileInfo> arrayListWx;
    private ArrayList<FileInfo> arrayListQq;
    private ArrayList<FileInfo> arrayListDd;
    /**
     * Unfiltered copy of the current tab's cache; doShow filters it into showData.
     */
    private ArrayList<FileInfo> xlsData = new ArrayList<>();
    /**
     * The adapter holds this same instance, so it is only cleared and refilled in place; assigning
     * a new list would disconnect the adapter.
     */
    private ArrayList<FileInfo> showData = new ArrayList<>();
    /**
     * Lists from getSync; they stay null until the download is parsed, and a null list makes
     * checkData use built-in folders.
     */
    private List<PathBean.DdDTO> ddDTOList;
    private List<PathBean.WxDTO> wxDTOList;
    private List<PathBean.QqDTO> qqDTOList;

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the main
     * thread and may touch views and xlsData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissLoading();
                int position = mTabWorkLayout.getSelectedTabPosition();
                // Maps the selected tab to its cache in the same order as the tabs added in
                // initComponent: 2, 1, then anything else to tab 0.
                ArrayList<FileInfo> current = position == 2 ? arrayListDd : position == 1 ? arrayListQq : arrayListWx;
                // Identity check: a scan that finishes after the user switched tabs sends another
                // tab's list, so xlsData is left alone, though doShow still re-filters.
                if (current != null && msg.obj == current) {
                    xlsData.clear();
                    xlsData.addAll(current);
                }
                doShow();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending result message so it is not handled after destruction; a scan thread
        // that is still running is not stopped.
        handler.removeMessages(1);
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // The bundle must carry "suffix"; without it getString returns null and equals throws.
        suffix = bundle.getString("suffix");
        isExcel = suffix.equals(".xls");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_local_file;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Tab positions 0, 1 and 2 come from this order and must match the switch in
        // onTabSelected, the handler's mapping and checkData's type.
        mTabWorkLayout.addTab(mTabWorkLayout.newTab().setText(R.string.files_wechat));
        mTabWorkLayout.addTab(mTabWorkLayout.newTab().setText(R.string.files_qq));
        mTabWorkLayout.addTab(mTabWorkLayout.newTab().setText(R.string.files_dd));
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; returning true consumes the action so the
                // keyboard's default handling does not run.
                if (actionId == 3) {
                    hideSoftKeyboard();
                    doShow();
                    return true;
                }
                return false;
            }
        });
    }

    public void hideSoftKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTabWorkLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first selection of a tab starts its scan; later selections reuse the cached
                // list without touching storage again.
                switch (tab.getPosition()) {
                    case 2:
                        if (arrayListDd == null) {
                            // The list is created before checkData, so a second selection while
                            // the scan runs takes the else branch and does not start another scan.
                            arrayListDd = new ArrayList<>();
                            checkData(arrayListDd, XlabelConstant.DD_PATH, 2);
                        } else {
                            xlsData.clear();
                            xlsData.addAll(arrayListDd);
                            doShow();
                        }
                        break;
                    case 1:
                        if (arrayListQq == null) {
                            arrayListQq = new ArrayList<>();
                            checkData(arrayListQq, XlabelConstant.QQ_PATH, 1);
                        } else {
                            xlsData.clear();
                            xlsData.addAll(arrayListQq);
                            doShow();
                        }
                        break;
                    case 0:
                        if (arrayListWx == null) {
                            arrayListWx = new ArrayList<>();
                            checkData(arrayListWx, XlabelConstant.WX_PATH, 0);
                        } else {
                            xlsData.clear();
                            xlsData.addAll(arrayListWx);
                            doShow();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });
    }

    /**
     * getSync only starts a thread and returns at once, so the folder lists may still be null when
     * the first scan begins; that scan then uses the built-in folders.
     */
    private void getPath() {
        try {
            getSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filtering is a case-sensitive substring test; an empty search text matches every file, since
     * contains("") is true.
     */
    private void doShow() {
        String key = editText.getText().toString();
        showData.clear();
        for (FileInfo fileInfo : xlsData) {
            if (fileInfo.getFileName().contains(key)) {
                showData.add(fileInfo);
            }
        }
        // Bubble sort, newest first
        int size = showData.size();
        // Example with times 10, 30, 20: pass one swaps to 30, 10, 20 and then 30, 20, 10; pass
        // two finds nothing to swap. Swaps happen only on a strict less-than, so equal times keep
        // their order.
        for (int i = 0; i < size - 1; i++) {
            for (int j = 0; j < size - 1 - i; j++) {
                if (getTime(showData.get(j)) < getTime(showData.get(j + 1))) {
                    FileInfo source = showData.get(j);
                    showData.set(j, showData.get(j + 1));
                    showData.set(j + 1, source);
                }
            }
        }
        // Needed because showData was changed in place; the adapter does not observe the list
        // itself.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the FileInfo time string with the pattern below. A string that fails to parse gives
     * 0, so that file sorts after every dated one.
     */
    private Long getTime(FileInfo fileInfo) {
        String time = fileInfo.getTime();
        try {
            return FileUtil.stringToLong(time, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0l;

    }

    /**
     * Clears xlsData and redraws the empty list first, so the previous tab's files vanish while
     * the scan runs. The scan runs on a new thread and fills data. It then sends message 1 with
     * data, so the loading dialog is hidden and, if data is still the current tab's cache, xlsData
     * is refilled from it and sorted on the main thread.
     * listAdapter must already exist, because doShow is called right away.
     */
    void checkData(ArrayList<FileInfo> data, String dokWxPath, int type) {
        xlsData.clear();
        doShow();
        // On API 30+, tab types 0 and 1 take the tree-capable path below; type 2 goes to the else
        // branch, which uses only File.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            if (type != 2) {
                showLoading();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The last segment of the tab's path constant becomes the key for
                        // getFiles, which picks the target cache by substrings of that key, not by
                        // type.
                        String[] path = dokWxPath.split("/");
                        String uriWxRoot = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
                        Uri treeUri = Uri.parse(uriWxRoot);
                        switch (type) {

                            case 1:
                                if (qqDTOList != null) {
                                    boolean qqTree = false;
                                    for (PathBean.QqDTO qqDTO : qqDTOList) {
                                        // Downloaded paths without "Android" are read with File
                                        // under the external storage root. Any entry with a null
                                        // path or containing "Android" only sets the flag, so the
                                        // tree walk runs at most once after the loop.
                                        if (qqDTO.getPath() != null && !qqDTO.getPath().contains("Android")) {
                                            String qqPath = Environment.getExternalStorageDirectory().toString() + qqDTO.getPath();
                                            getPathFileByLow(qqPath, data);
                                        } else {
                                            qqTree = true;
                                        }
                                    }
                                    if (qqTree) {
                                        getQQData(treeUri, path);
                                    }
                                } else
                                    getQQData(treeUri, path);
                                break;
                            case 2:
                                if (ddDTOList != null) {
                                    for (PathBean.DdDTO ddDTO : ddDTOList) {
                                        if (ddDTO.getPath() != null && !ddDTO.getPath().contains("Android")) {
                                            String qqPath = Environment.getExternalStorageDirectory().toString() + ddDTO.getPath();
                                            getPathFileByLow(qqPath, data);
                                        } else {
                                            getDDData(path);
                                        }
                                    }
                                } else
                                    getDDData(path);
                                break;
                            default:
                                if (wxDTOList != null) {
                                    boolean wxTree = false;
                                    // Same split as the type 1 case: File for paths outside
                                    // "Android", and one tree walk after the loop if any entry
                                    // needed it.
                                    for (PathBean.WxDTO wxDTO : wxDTOList) {
                                        if (wxDTO.getPath() != null && !wxDTO.getPath().contains("Android")) {
                                            String wxPath = Environment.getExternalStorageDirectory().toString() + wxDTO.getPath();
                                            getPathFileByLow(wxPath, data);
                                        } else {
                                            wxTree = true;
                                        }
                                    }
                                    if (wxTree) {
                                        getWeiXinData(treeUri, path);
                                    }
                                } else {
                                    // Without a downloaded list, the tree walk is followed by File
                                    // scans of two fixed Download subfolders.
                                    getWeiXinData(treeUri, path);
                                    String dokWx = Environment.getExternalStorageDirectory().toString() + "/Download/WeiXin/";
                                    getPathFileByLow(dokWx, data);
                                    String dokWx0 = Environment.getExternalStorageDirectory().toString() + "/Download/WeChat/";
                                    getPathFileByLow(dokWx0, data);
                                }
                                break;


                        }
                        // Sends the very list object the tab cache points to, which the handler
                        // compares by identity.
                        handler.obtainMessage(1, data).sendToTarget();
                    }
                }).start();

            } else {
                // Type 2 on API 30+: every downloaded path, including ones with "Android", is read
                // with File.
                showLoading();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case 1:
                                if (qqDTOList != null) {
                                    for (PathBean.QqDTO qqDTO : qqDTOList) {
                                        if (qqDTO.getPath() != null) {
                                            String qqPath = Environment.getExternalStorageDirectory().toString() + qqDTO.getPath();
                                            getPathFileByLow(qqPath, data);
                                        }
                                    }

                                } else {
                                    // Built-in folder used when no list was downloaded.
                                    String qqPath = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
                                    getPathFileByLow(qqPath, data);
                                }
                                break;
                            case 2:
                                if (ddDTOList != null) {
                                    for (PathBean.DdDTO ddDTO : ddDTOList) {
                                        if (ddDTO.getPath() != null) {
                                            String qqPath = Environment.getExternalStorageDirectory().toString() + ddDTO.getPath();
                                            getPathFileByLow(qqPath, data);
                                        }
                                    }
                                } else {
                                    String ddPath = Environment.getExternalStorageDirectory().toString() + "/Dingtalk/";
                                    getPathFileByLow(ddPath, data);
                                }
                                break;
                            default:
                                if (wxDTOList != null) {
                                    for (PathBean.WxDTO wxDTO : wxDTOList) {
                                        if (wxDTO.getPath() != null) {
                                            String wxPath = Environment.getExternalStorageDirectory().toString() + wxDTO.getPath();
                                            getPathFileByLow(wxPath, data);
                                        }
                                    }
                                } else {
                                    String dokWx = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mm/MicroMsg/Download";
                                    getPathFileByLow(dokWx, data);
                                    String dokWx2 = Environment.getExternalStorageDirectory().toString() + "/Download/WeiXin/";
                                    getPathFileByLow(dokWx2, data);
                                    String dokWx3 = Environment.getExternalStorageDirectory().toString() + "/Download/Wechat/";
                                    getPathFileByLow(dokWx3, data);
                                }
                                break;
                        }
                        handler.obtainMessage(1, data).sendToTarget();
                    }
                }).start();


            }
        } else {
            // Below API 30 every folder, built-in or downloaded, is read with File; no document
            // tree is used.
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case 1:
                            if (qqDTOList != null) {
                                for (PathBean.QqDTO qqDTO : qqDTOList) {
                                    if (qqDTO.getPath() != null) {
                                        String qqPath = Environment.getExternalStorageDirectory().toString() + qqDTO.getPath();
                                        getPathFileByLow(qqPath, data);
                                    }
                                }

                            } else {
                                String qqPath = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
                                getPathFileByLow(qqPath, data);
                            }
                            break;
                        case 2:
                            if (ddDTOList != null) {
                                for (PathBean.DdDTO ddDTO : ddDTOList) {
                                    if (ddDTO.getPath() != null) {
                                        String qqPath = Environment.getExternalStorageDirectory().toString() + ddDTO.getPath();
                                        getPathFileByLow(qqPath, data);
                                    }
                                }
                            } else {
                                String ddPath = Environment.getExternalStorageDirectory().toString() + "/Dingtalk/";
                                getPathFileByLow(ddPath, data);
                            }
                            break;
                        default:
                            if (wxDTOList != null) {
                                for (PathBean.WxDTO wxDTO : wxDTOList) {
                                    if (wxDTO.getPath() != null) {
                                        String wxPath = Environment.getExternalStorageDirectory().toString() + wxDTO.getPath();
                                        getPathFileByLow(wxPath, data);
                                    }
                                }
                            } else {
                                String dokWx = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mm/MicroMsg/Download";
                                getPathFileByLow(dokWx, data);
                                String dokWx2 = Environment.getExternalStorageDirectory().toString() + "/Download/WeiXin/";
                                getPathFileByLow(dokWx2, data);
                                String dokWx3 = Environment.getExternalStorageDirectory().toString() + "/Download/Wechat/";
                                getPathFileByLow(dokWx3, data);
                            }
                            break;
                    }
                    handler.obtainMessage(1, data).sendToTarget();
                }
            }).start();


        }
    }


    private void showDetails() {
        // Creates listAdapter, which doShow uses; initData calls this before any scan can start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDoc.setLayoutManager(layoutManager);
        rvDoc.getLayoutManager().setAutoMeasureEnabled(false);
        // The adapter shares showData, so doShow's in-place changes show after
        // notifyDataSetChanged.
        listAdapter = new FolderDataRecycleAdapter(this, showData, false);
        rvDoc.setAdapter(listAdapter);
        // A tap ends the activity with RESULT_OK and the chosen FileInfo under
        // "new_add_file_info".
        listAdapter.setOnFileSelectedListener((fileInfo, position) -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("new_add_file_info", fileInfo);
            setResult(RESULT_OK, resultIntent);
            finish();
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The folder lists are fetched only when the network is available; offline, every scan
        // uses the built-in folders.
        if (ImgUtil.isNetworkAvailable(this)) {
            getPath();
        } else Toaster.show(getString(R.string.NetworkError));
        showDetails();
        // On API 30+, all-files access alone is not enough: a persisted document tree grant
        // (fileUriUtils.isGrant) is also needed before the first scan starts here.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                if (!fileUriUtils.isGrant(this)) {
                    fileUriUtils.startForRoot(this, REQUEST_CODE_FOR_DIR);
                } else doStoragePermissionS();
            } else {
                // Opens the system all-files-access screen for this package; onActivityResult with
                // REQUEST_CODE continues the flow.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE);
                // The runtime request is made at the same time, so a granted result here may start
                // a scan before the settings screen returns.
                needPermission(60007, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // A granted result calls doStoragePermissionS through the annotation for request code
            // 60007; a refusal calls doStoragePermissionF.
            needPermission(60007, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


    }

    @RequestPermissionSuccess(requestCode = 60007)
    public void doStoragePermissionS() {
        // Replaces the tab 0 cache each time. This may run more than once, for example from both
        // runtime grant and onActivityResult. An older scan's list then no longer matches
        // arrayListWx, so the handler's identity check ignores its result.
        arrayListWx = new ArrayList<>();
        // Posted on a view so checkData runs on the main thread 500 ms later.
        mTabWorkLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkData(arrayListWx, XlabelConstant.WX_PATH, 0);
            }
        }, 500);

    }


    private int getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
        String version = packInfo.versionName;
        String[] names = version.split("\\.");
        String nm = "0";
        for (int i = 0; i < names.length; i++) {
            nm += names[i];
        }
        return Integer.parseInt(nm);
    }


    /**
     * Breadth-first scan. The top directory is listed here, and every subdirectory goes onto the
     * queue to be listed in the loop below. Each match is added to data, which is the tab's cache;
     * xlsData is refilled from it on the main thread once the scan ends. Missing paths, paths outside external
     * storage and unreadable directories (listFiles returning null) are skipped without notice.
     */
    void getPathFileByLow(String path, ArrayList<FileInfo> data) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Canonical paths resolve ".." and symbolic links, so a downloaded path cannot lead the
        // scan outside external storage.
        if (!isInsideExternalStorage(file)) {
            return;
        }
        LinkedList<File> list = new LinkedList<File>();
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                list.add(files[i]);
            } else {
                String fileName = files[i].getName();
                // Example with suffix ".xls": "a.xls" matches by suffix and "a.xlsx" only through
                // the isExcel clause; with any other suffix, ".xlsx" files are skipped.
                if (fileName.endsWith(suffix) || (isExcel && fileName.endsWith(".xlsx"))) {
                    FileInfo fileInfo = FileUtil.getFileInfoFromFile(new File(files[i].getAbsolutePath()));
                    data.add(fileInfo);
                    LogUtil.e("t" , fileInfo.getFileName());
                }
            }
        }
        File temp_file;
        while (!list.isEmpty()) {
            // Taking from the front while adding at the back makes the queue FIFO, which keeps the
            // scan breadth-first.
            temp_file = list.removeFirst();
            if (temp_file.isDirectory()) {
                try {
                    files = temp_file.listFiles();
                    if (files == null) {
                        continue;
                    }
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            list.add(files[i]);
                        } else {
                            String fileName = files[i].getName();
                            if (fileName.endsWith(suffix) || (isExcel && fileName.endsWith(".xlsx"))) {
                                FileInfo fileInfo = FileUtil.getFileInfoFromFile(new File(files[i].getAbsolutePath()));
                                data.add(fileInfo);
                                LogUtil.e("t" , fileInfo.getFileName());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }


    /**
     * Example with base "/storage/emulated/0": "/storage/emulated/0/Download" passes and the base
     * itself passes. "/storage/emulated/01" fails because a separator must follow the base. An
     * IOException counts as outside.
     */
    private static boolean isInsideExternalStorage(File file) {
        try {
            String base = Environment.getExternalStorageDirectory().getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Depth-first walk of a document tree through recursion. Matches are added to the tab caches
     * chosen by key, not to the list given to checkData. A key containing "Download" or "mm" goes
     * to arrayListWx, otherwise "qq" goes to arrayListQq. "rimet" is tested separately, so it can
     * add to arrayListDd as well.
     */
    void getFiles(DocumentFile file, final String key) {
        try {
            if (file.isDirectory()) {
                for (DocumentFile f : file.listFiles()) {
                    String fileName = f.getName();
                    if (fileName.endsWith(suffix) || (isExcel && fileName.endsWith(".xlsx"))) {
                        // A file of the same name already in the external cache folder is used as
                        // is; only when it is absent is a path obtained from
                        // fileUriUtils.uriToFileApiQ.
                        String uriPath = getExternalCacheDir() + File.separator + fileName;
                        File file1 = new File(uriPath);
                        if (!file1.exists()) {
                            uriPath = fileUriUtils.uriToFileApiQ(this, f.getUri());
                            file1 = new File(uriPath);
                        }
                        FileInfo fileInfo = FileUtil.getFileInfoFromFile(file1, fileName);
                        if (key.contains("Download") || key.contains("mm")) {
                            arrayListWx.add(fileInfo);
                        } else if (key.contains("qq")) {
                            arrayListQq.add(fileInfo);
                        }
                        if (key.contains("rimet")) {
                            arrayListDd.add(fileInfo);
                        }
                    }
                    // Checked after the name test, so a directory whose name ends with the suffix
                    // is also added as a file before being descended into.
                    if (f.isDirectory()) {
                        getFiles(f, key);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the first child whose name contains path as a substring, not an exact match. It
     * returns null for a null or non-directory sd or when nothing matches, so chained calls pass a
     * missing level through as null.
     */
    private DocumentFile getPathDocumentFile(String path, DocumentFile sd) {
        DocumentFile data = null;
        if (sd == null) {
            return null;
        }
        if (sd.isDirectory()) {
            for (DocumentFile f : sd.listFiles()) {
                if (f.getName().contains(path)) {
                    data = f;
                    break;
                }
            }
        }
        return data;
    }

    @OnClick(R.id.btn_current_work)
    public void onTabClick(View view) {
        // Clearing the search text makes doShow show the current tab's whole list again.
        editText.setText("");
        doShow();
    }

    @RequestPermissionFail(requestCode = 60007)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from the settings screen whatever the user chose, starting a tab 0 scan
        // and then asking for the tree grant if it is missing.
        if (requestCode == REQUEST_CODE && android.os.Build.VERSION.SDK_INT >= 30) {
            doStoragePermissionS();
            if (!fileUriUtils.isGrant(this)) {
                fileUriUtils.startForRoot(this, REQUEST_CODE_FOR_DIR);
            } else { // 外置存储模块权限已开启
                String uriWxRoot = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
                Uri treeUri = Uri.parse(uriWxRoot);
                DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
            }
        } else if (requestCode == REQUEST_CODE_FOR_DIR && data != null && data.getData() != null) {
            Uri rootUri = data.getData();
            if (rootUri != null) {
                // Masking with the read and write bits keeps only flags that can be persisted; the
                // grant then outlasts the process, which is what fileUriUtils.isGrant checks on
                // later launches.
                getContentResolver().takePersistableUriPermission(rootUri,
                        data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                String uriWxRoot = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
                // Rescans tab 0 now that tree access exists.
                doStoragePermissionS();
                Uri treeUri = Uri.parse(uriWxRoot);
                DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
            }


        }

    }

    /**
     * Performs a blocking OkHttp call on its own thread, since network calls are not allowed on
     * the main thread.
     */
    private void getSync() throws Exception {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();

                    Request request = new Request.Builder()
                            .url(XlabelConstant.server("http://img.example") + "/file/properties/searchPath.json")
                            .build();

                    Response response = client.newCall(request).execute();
                    // Gives up before parsing once mTabWorkLayout is null.
                    if (mTabWorkLayout == null) return;
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            // The three lists are assigned one after another from this thread, so
                            // a scan running in between may see some of them set and others still
                            // null.
                            String dd = jsonObject.optString("dd");
                            ddDTOList = JsonUtil.fromJson(dd, new TypeToken<List<PathBean.DdDTO>>() {
                            }.getType());
                            String wx = jsonObject.optString("wx");
                            wxDTOList = JsonUtil.fromJson(wx, new TypeToken<List<PathBean.WxDTO>>() {
                            }.getType());
                            String qq = jsonObject.optString("qq");
                            qqDTOList = JsonUtil.fromJson(qq, new TypeToken<List<PathBean.QqDTO>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        // On a non-success status the body is closed and a network error toast
                        // shown, so the built-in folders stay in use.
                        response.close();
                        Toaster.show(getString(R.string.NetworkError));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        }).start();

    }


    /**
     * Descends three fixed levels from the tree root by substring match. If any level is missing
     * nothing is scanned, and the tab shows only what other sources found.
     */
    private void getWeiXinData(Uri uri, String[] path) {
        DocumentFile data = DocumentFile.fromTreeUri(this, uri);
        data = getPathDocumentFile("com.tencent.mm", data);
        data = getPathDocumentFile("MicroMsg", data);
        data = getPathDocumentFile("Download", data);
        if (data != null) {
            getFiles(data, path[path.length - 1]);
        }

    }

    /**
     * Same three-level descent as getWeiXinData with different folder names; a missing level skips
     * the tree scan.
     */
    private void getQQData(Uri uri, String[] path) {
        DocumentFile data = DocumentFile.fromTreeUri(this, uri);
        data = getPathDocumentFile("com.tencent.mobileqq", data);
        data = getPathDocumentFile("Tencent", data);
        data = getPathDocumentFile("QQfile_recv", data);
        if (data != null) {
            getFiles(data, path[path.length - 1]);
        }

    }

    /**
     * Ignores the Android/data root and uses its own fixed tree URI, scanning that whole tree with
     * the key from the tab's path constant.
     */
    private void getDDData(String[] path) {
        String uriWxRoot = "content://com.android.externalstorage.documents/tree/primary%3ADingTalk";
        Uri treeUri = Uri.parse(uriWxRoot);
        DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
        if (documentFile != null) {
            getFiles(documentFile, path[path.length - 1]);
        }

    }


}
