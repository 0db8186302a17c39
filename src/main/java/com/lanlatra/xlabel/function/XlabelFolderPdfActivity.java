/*
 * Lists the files the app has recorded for the .pdf suffix and lets the user add one through the
 * system file picker, select and delete entries, or open one. File records live in LitePal as
 * LocalPathBean rows keyed by type. initData and onActivityResult rebuild xlsData from those rows,
 * and the adapter shows that list, so each change edits xlsData and then calls
 * notifyDataSetChanged. A tap toggles selection in edit mode and otherwise opens the file. PDFs go
 * to PdfPrintNewActivity, while spreadsheet results go back to the caller with result code 1.
 */
package com.lanlatra.xlabel.function;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.bean.LocalPathBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.dialog.ExcelColDialog;
import com.lanlatra.xlabel.function.adapter.FolderDataRecycleAdapter;
import com.lanlatra.xlabel.function.model.FileInfo;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.function.utils.fileUriUtils;
import com.lanlatra.xlabel.page.setting.PdfPrintNewActivity;
import com.lanlatra.xlabel.util.ExcelSXUtil;
import com.lanlatra.xlabel.util.ExcelUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class XlabelFolderPdfActivity extends XlabelActivity implements ExcelColDialog.OnExcelColListener {
    private static String[] PERMISSIONS_STORAGE = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static int REQUEST_PERMISSION_CODE = 11;

    //所有文件数据
    private ArrayList<FileInfo> xlsData;
    private FolderDataRecycleAdapter listAdapter;
    /**
     * isAllSelect is the edit mode in which taps toggle selection; chooseAll records whether the
     * last onAllClick selected or cleared every item.
     */
    private boolean isAllSelect = false;
    private boolean chooseAll = false;
    /**
     * suffix is both the LitePal type value and the filename test for picked files. With ".pdf", a
     * tap in showDetails takes the PdfPrintNewActivity branch.
     */
    private String suffix = ".pdf";
    private boolean Multiline;
    /**
     * Set when the column dialog opens and read back in onChoose.
     */
    private String excelPaht;

    @BindView(R.id.rv_doc)
    public RecyclerView rvDoc;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.txt_all)
    public TextView txtAll;
    @BindView(R.id.txt_cancel)
    public TextView txtCancel;
    @BindView(R.id.txt_delete)
    public TextView txtDelete;
    @BindView(R.id.ll_open)
    public LinearLayout llOpen;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    /**
     * xlsData is created here so it exists before initData fills it and showDetails hands it to
     * the adapter.
     */
    public XlabelFolderPdfActivity() {
        xlsData = new ArrayList<>();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_folder;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Result 0 equals RESULT_CANCELED, so leaving without a choice reports a cancel; onChoose
        // and a completed 2022 result replace it with 1.
        setResult(0);

        List<LocalPathBean> listAll = LitePal.where("type=?", suffix).find(LocalPathBean.class);
        for (LocalPathBean bMap : listAll) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(bMap.getName());
            fileInfo.setTime(bMap.getTime());
            fileInfo.setFilePath(bMap.getPath());
            fileInfo.setFileSize(0);
            fileInfo.setId(bMap.getId());
            // Rows whose file no longer exists are skipped for display but stay in the database.
            if (new File(bMap.getPath()).exists()) {
                xlsData.add(fileInfo);
            }
        }

        if (xlsData.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvDoc.setVisibility(View.GONE);
        }

        showDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when the path exists. A failure while building the File, such as the
     * NullPointerException from a null path, is logged and gives false.
     */
    public boolean fileIsExists(String str) {
        try {
            File f = new File(str);
            if (f.exists()) {
                return true;
            }

        } catch (Exception e) {
            LogUtil.e("error", "error=" + str);
            return false;
        }

        return false;
    }

    //展示文件
    private void showDetails() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvDoc.setLayoutManager(llm);
        // The adapter is handed xlsData, and the other methods refresh it by editing xlsData and
        // calling notifyDataSetChanged.
        listAdapter = new FolderDataRecycleAdapter(this, xlsData, false, isAllSelect);
        rvDoc.setAdapter(listAdapter);
        listAdapter.setOnFileSelectedListener((fileInfo, position) -> {
            if (isAllSelect) {
                // position indexes xlsData, so it must follow the adapter's order for the right
                // item to toggle.
                xlsData.get(position).setSelect(!xlsData.get(position).isSelect());
                listAdapter.notifyDataSetChanged();
            } else {
                if (suffix.contains("xls")) {
                    List<ExcelKeyBean> excelKeys = null;
                    // Only names ending in .xls or .xlsx are parsed; any other name leaves
                    // excelKeys null and shows the parsing-error toast.
                    if (fileInfo.getFileName().endsWith(".xls"))
                        excelKeys = ExcelUtil.getExcelData(fileInfo.getFilePath());
                    else if (fileInfo.getFileName().endsWith(".xlsx"))
                        excelKeys = ExcelSXUtil.getExcelData(fileInfo.getFilePath());
                    if (null == excelKeys) {
                        XlabelToastUtil.show(R.string.ErrorParsingExcelFile);
                        return;
                    }
                    if (Multiline) {
                        Intent intent = new Intent(this, ExcelKeyDataListActivity.class);
                        intent.putParcelableArrayListExtra("key", (ArrayList) excelKeys);
                        intent.putExtra("path", fileInfo.getFilePath());
                        startActivityForResult(intent, 2022);
                    } else {
                        // Saved for onChoose, which reports it along with the chosen column.
                        excelPaht = fileInfo.getFilePath();
                        ExcelColDialog colDialog = new ExcelColDialog(this, excelKeys);
                        colDialog.setOnExcelColListener(this);
                        colDialog.show();
                    }
                } else {
                    Intent intent = new Intent(this, PdfPrintNewActivity.class);
                    intent.putExtra("path", fileInfo.getFilePath());
                    startActivity(intent);
                }
            }
        });
    }


    //添加文件
    @OnClick(R.id.ll_open)
    public void onOpenClick(View view) {
        // On API levels above 21, write access is checked before the picker opens; at 21 and
        // below, the picker opens directly.
        if (Build.VERSION.SDK_INT > 21) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //未授权，请求存储权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            } else {
                getContext();
            }
        } else {
            getContext();
        }
    }

    private void getContext() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 21 tells onActivityResult to import the picked file.
        startActivityForResult(intent, 21);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so the picker opens once the permission dialog returns,
        // whatever the user chose.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            getContext();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2022) {
            // A completed list screen's result is passed straight through to this activity's caller
            // with result code 1.
            if (resultCode != RESULT_CANCELED) {
                setResult(1, data);
                finish();
            }
            return;
        } else if (requestCode == 21) {
            try {
                // If the picker was cancelled, data is null and this line throws. The catch prints
                // the error and the list is still rebuilt below.
                Uri uri = data.getData();
                String excelPath = fileUriUtils.uriToFileApiQ(this, uri);
                File file = new File(excelPath);
                FileInfo f = FileUtil.getFileInfoFromFile(file);
                f.setSourcePath(uri.getPath());
                // contains matches ".pdf" anywhere in the name, so "a.pdf" and "a.pdf.bak" are
                // both recorded. Other files are skipped, but the list is still refreshed.
                if (f.getFileName().contains(suffix)) {
                    // Rows are matched by file name, so picking a file whose name is already
                    // recorded moves that row to the new path instead of adding a second row.
                    List<LocalPathBean> bMaps = LitePal.where("name=?", f.getFileName()).find(LocalPathBean.class);
                    if (bMaps.size() > 0) {
                        LocalPathBean bMap = bMaps.get(0);
                        bMap.setPath(f.getFilePath());
                        bMap.setTime(f.getTime());
                        bMap.setType(suffix);
                        bMap.save();
                    } else {
                        LocalPathBean bMap = new LocalPathBean();
                        bMap.setType(suffix);
                        bMap.setPath(f.getFilePath());
                        bMap.setName(f.getFileName());
                        bMap.setTime(f.getTime());
                        bMap.save();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every request code other than 2022 reaches this refresh. With no rows, the empty view is
        // shown and xlsData and the adapter are left unchanged.
        List<LocalPathBean> listAll = LitePal.where("type=?", suffix).find(LocalPathBean.class);
        if (listAll.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvDoc.setVisibility(View.GONE);
            return;
        } else {
            llEmpty.setVisibility(View.GONE);
            rvDoc.setVisibility(View.VISIBLE);
        }
        // Unlike initData, this rebuild includes rows whose file no longer exists on disk.
        xlsData.clear();
        for (LocalPathBean bMap : listAll) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(bMap.getName());
            fileInfo.setTime(bMap.getTime());
            fileInfo.setFilePath(bMap.getPath());
            fileInfo.setFileSize(0);
            fileInfo.setId(bMap.getId());
            xlsData.add(fileInfo);
        }

        listAdapter.notifyDataSetChanged();
    }

    //全选
    @OnClick(R.id.txt_all)
    public void onAllClick(View view) {
        // The first press (chooseAll false) selects every item and shows files_cancel, and the
        // next press clears them all and shows operate_all. Every press enters edit mode.
        if (chooseAll) {
            txtAll.setText(R.string.operate_all);
        } else {
            txtAll.setText(R.string.files_cancel);
        }
        isAllSelect = true;
        txtCancel.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        llOpen.setVisibility(View.GONE);
        txtDelete.setVisibility(View.VISIBLE);
        listAdapter.setSelcet(isAllSelect);
        for (FileInfo fileInfo : xlsData) {
            if (chooseAll) {
                fileInfo.setSelect(false);
            } else {
                fileInfo.setSelect(true);
            }
        }
        chooseAll = !chooseAll;
        listAdapter.notifyDataSetChanged();
    }

    //取消
    @OnClick(R.id.txt_cancel)
    public void onCancelClick(View view) {
        // chooseAll and the items' select flags are left as they are, so the next onAllClick
        // continues from where the toggle stopped.
        isAllSelect = false;
        ivBack.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.GONE);
        txtAll.setText(R.string.files_edit);
        llOpen.setVisibility(View.VISIBLE);
        txtDelete.setVisibility(View.GONE);

        txtAll.setText(R.string.files_edit);
        listAdapter.setSelcet(false);
        listAdapter.notifyDataSetChanged();
    }

    //删除
    @OnClick(R.id.txt_delete)
    public void onDeleteClick(View view) {
        isAllSelect = false;
        chooseAll = false;
        // d collects the items to keep. Selected items are removed from the database by id, and
        // their files on disk are not touched here.
        List<FileInfo> d = new ArrayList<>();
        for (FileInfo info : xlsData) {
            if (info.isSelect()) {
                LitePal.delete(LocalPathBean.class, info.getId());
            } else {
                d.add(info);
            }
        }
        if (d.size() != xlsData.size()) {
            xlsData.clear();
            xlsData.addAll(d);
            listAdapter.notifyDataSetChanged();
        }

        ivBack.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.GONE);
        txtDelete.setVisibility(View.GONE);
        llOpen.setVisibility(View.VISIBLE);
        txtAll.setText(R.string.files_edit);
        listAdapter.setSelcet(false);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChoose(ExcelKeyBean excelKey, int postion) {
        // Hands the chosen column's name, its position and the spreadsheet path back to the caller
        // with result code 1.
        Intent intent = new Intent();
        intent.putExtra("txt", excelKey.getName());
        intent.putExtra("postion", postion);
        intent.putExtra("path", excelPaht);
        setResult(1, intent);
        finish();
    }
}
