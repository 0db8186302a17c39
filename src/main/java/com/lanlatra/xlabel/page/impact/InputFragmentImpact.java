/*
 * Fragment that binds a label element to an Excel file and column. The host injects the page and
 * the element through the two setters before use. Picking a file launches the folder activity and
 * its result, as well as a column picked in ExcelColDialog, sets the element to Excel input type
 * 3, stores the column position and key, and posts ExcelEvents on the EventBus so other listeners
 * can follow the change.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.dialog.ExcelColDialog;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputFragmentImpact extends XlabelFragment implements ExcelColDialog.OnExcelColListener {
    @BindView(R.id.txt_name)
    TextView txtFile;
    @BindView(R.id.txt_line)
    TextView txtLine;
    /**
     * Both stay null until the host calls the setters; the column row and the activity result
     * dereference templatePage directly.
     */
    private TemplatePageViewImpact templatePage = null;
    private IDTControlViewImpact controlView;

    @Override
    protected int layoutId() {
        return R.layout.fragment_input;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void refreshUI() {

    }

    public void setAttribute(TemplatePageViewImpact templatePage) {
        this.templatePage = templatePage;
    }

    public void setControlView(IDTControlViewImpact controlView) {
        this.controlView = controlView;
    }


    /**
     * Refreshes the file name each time the fragment returns to the foreground, for example after
     * the file picker closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (templatePage != null) {
            if (!TextUtils.isEmpty(templatePage.excelName)) {
                txtFile.setText(templatePage.excelName);
            }
        }
    }

    @OnClick({R.id.rl_file, R.id.rl_line})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_file:
                UMDataBurialPointUtil.excelFileSelect("内容导入","76针打");
                // Request code 9 is matched in onActivityResult.
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                break;
            case R.id.rl_line:
                // The column list requires a bound file; an empty excelName shows a toast instead
                // of the dialog.
                if (templatePage.excelName.equals("")) {
                    Toaster.show(R.string.PleaseBindTheExcelFile);
                    return;
                }
                List<ExcelKeyBean> list = templatePage.getExcelKeyData();
                ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), list);
                excelColDialog.setOnExcelColListener(this);
                excelColDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker that returns no Intent is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 9) {
            String colKey = data.getStringExtra("txt");
            // Missing position extra defaults to -1.
            int postion = data.getIntExtra("postion", -1);
            txtLine.setText(colKey);
            txtFile.setText(templatePage.excelName);
            templatePage.setExeclFile(data.getStringExtra("path"));
            if (controlView != null) {
                // The type is set before the key so the element is already in Excel mode when
                // setExcelKey loads the cell text.
                controlView.setInputDataType(3);
                controlView.setExcelPosition(postion);
                controlView.setExcelKey(colKey);
                EventBus.getDefault().post(new ExcelEvent(controlView.getExcelPosition(), 6));
            }
        }
    }

    @Override
    public void onChoose(ExcelKeyBean bean, int postion) {
        txtLine.setText(bean.getName());
        if (controlView == null) {
            return;
        }
        controlView.setInputDataType(3);
        // -1 means the element had no column yet; that case posts event 6 with the new position,
        // while a change of column posts event 9 with both the old and new positions after event
        // 8.
        int oldkey = controlView.getExcelPosition();
        if (oldkey == -1)
            EventBus.getDefault().post(new ExcelEvent(postion, 6));
        controlView.setExcelPosition(postion);
        controlView.setExcelKey(bean.getName());
        EventBus.getDefault().post(new ExcelEvent(8));
        if (oldkey != -1) {
            EventBus.getDefault().post(new ExcelEvent(oldkey, postion, 9));
        }
    }
}
