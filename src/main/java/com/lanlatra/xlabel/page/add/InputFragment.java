/*
 * Lets the user bind an Excel file to a template page and pick one of its columns as the data
 * source for an attached control. Tapping the file row opens a folder picker, and its result under
 * request code 9 is written into the template page and the control. Tapping the line row opens a
 * column dialog, and the choice comes back through onChoose and refreshItem, which update the
 * control and announce the change over EventBus.
 */
package com.lanlatra.xlabel.page.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.dialog.ExcelColDialog;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.IDTControlView;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.lanlatra.xlabel.widget.TemplatePageView;
import com.lanlatra.xlabel.widget.XlabelTableView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputFragment extends XlabelFragment implements ExcelColDialog.OnExcelColListener {

    private TemplatePageView templatePage = null;
    private IDTControlView controlView;

    @BindView(R.id.txt_name)
    TextView txtFile;
    @BindView(R.id.txt_line)
    TextView txtLine;
    @BindView(R.id.switch_btn_show_key)
    SwitchBtn mSwitchBtnShowKey;
    private int currentPostion = -1;
    private ExcelKeyBean currentExcelKeyBean;
    private XlabelTableView tableView;

    @Override
    protected int layoutId() {
        return R.layout.fragment_input;
    }

    @Override
    protected void initComponent() {
        // When isLeft is true, the control shows key names. Nothing happens while only a table
        // view is attached, because controlView is then null.
        mSwitchBtnShowKey.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(boolean isLeft) {
                if (controlView != null){
                    controlView.setShowKeyName(isLeft);
                    controlView.refresh();
                }
            }
        });
    }

    @Override
    protected void refreshUI() {

    }

    public void setAttribute(TemplatePageView templatePage) {
        this.templatePage = templatePage;
    }

    /**
     * Attaching a control clears any table view, and setTableView does the reverse, so at most one
     * of the two targets is set at a time.
     */
    public void setControlView(IDTControlView controlView) {
        this.controlView = controlView;
        this.tableView = null;
    }

    public void setTableView(XlabelTableView tableView) {
        this.tableView = tableView;
        this.controlView = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads excelName on every resume, so the file label follows the template page after
        // returning from the picker. An empty name leaves the label as it was.
        if (templatePage != null){
            if (!TextUtils.isEmpty(templatePage.excelName)){
                txtFile.setText(templatePage.excelName);
            }
        }
    }

    @OnClick({R.id.rl_file, R.id.rl_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_file:
                // Request code 9 must match the check in onActivityResult. The analytics call
                // picks its label by the stored print mode: mode 1, which is also the default when
                // nothing is stored, gives the first label, and any other value gives the second.
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                UMDataBurialPointUtil.excelFileSelect("内容导入",
                        Hawk.get("device_print_mode", 1) == 1? "票据" : "标签");
                break;
            case R.id.rl_line:
                // A column can be chosen only after a file is bound. With an empty excelName the
                // user gets a toast and no dialog.
                if (templatePage.excelName.equals("")) {
                    Toaster.show(R.string.PleaseBindTheExcelFile);
                    return;
                }

                List<ExcelKeyBean> value = templatePage.getExcelKeyData();
                ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), value);
                excelColDialog.setOnExcelColListener(this);
                excelColDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null ){
            return;
        }
        if (requestCode == 9) {
            String txt = data.getStringExtra("txt");

            int position = data.getIntExtra("postion", -1);
            txtLine.setText(txt);
            txtFile.setText(templatePage.excelName);
            // Stores the chosen path in the template page. The control is then switched to input
            // type 3 with the returned column position and text, and event 6 is posted with that
            // position.
            templatePage.setExeclFile(data.getStringExtra("path"));

            if (controlView != null){
                controlView.setInputDataType(3);
                controlView.setExcelPosition(position);
                controlView.setExcelKey(txt);
                EventBus.getDefault().post(new ExcelEvent(controlView.getExcelPosition(), 6));
            }

        }

    }

    //选择excel数据的回调
    @Override
    public void onChoose(ExcelKeyBean value, int position) {
        currentExcelKeyBean = value;
        currentPostion = position;
        txtLine.setText(value.getName());
        refreshItem(value, position);
    }

    /**
     * Applies the chosen column to the control. A first binding (previous position -1) posts event
     * 6 with the new position. Every call posts event 8 after the new position is stored. A
     * rebinding also posts event 9 with both positions, so moving from column 2 to column 4 posts
     * 8 and then (2, 4, 9).
     */
    private void refreshItem(ExcelKeyBean value, int position) {
        //数据源作用在控件

        if (controlView == null){
            return;
        }

        controlView.setInputDataType(3);
        int previousPosition = controlView.getExcelPosition();
        if (previousPosition == -1) {
            EventBus.getDefault().post(new ExcelEvent(position, 6));
        }
        controlView.setExcelPosition(position);
        controlView.setExcelKey(value.getName());
        EventBus.getDefault().post(new ExcelEvent(8));
        //position：preposition
        if (previousPosition != -1) {
            EventBus.getDefault().post(new ExcelEvent(previousPosition, position, 9));
        }
    }
}
