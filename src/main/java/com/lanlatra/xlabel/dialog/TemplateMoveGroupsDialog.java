/*
 * Lets the user choose a group to move a template into, or create a group first. The constructor
 * picks cloud or history group workers by mode, attaches itself as their view, sets up the list
 * and starts a load that lands in getGroupDataSuccess. The adapter's create entry opens an
 * EditGroupsDialog, whose name goes to the add worker; a successful add closes that editor and
 * reloads the list. Confirm hands the template id and the selected group's id to the listener.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.MoveGroupsAdapter;
import com.lanlatra.xlabel.bean.GroupBean;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.worker.group.CloudGroupAddWorker;
import com.lanlatra.xlabel.worker.group.CloudGroupDataWorker;
import com.lanlatra.xlabel.worker.group.GroupAddV2P;
import com.lanlatra.xlabel.worker.group.GroupDataV2P;
import com.lanlatra.xlabel.worker.group.HistoryGroupAddWorker;
import com.lanlatra.xlabel.worker.group.HistoryGroupDataWorker;

import java.util.List;

public class TemplateMoveGroupsDialog extends Dialog implements
        GroupDataV2P.XView, GroupAddV2P.XView {

    // 1: local history groups, 2: cloud groups
    private int mode = 1;
    private long templateId = -1;
    private long currentGroupId = -1;

    public TemplateMoveGroupsDialog(Context context, int mode,
                                    long templateId, long currentGroupId) {
        super(context, R.style.Dialog);
        this.mode = mode;
        setContentView(R.layout.dialog_template_move_group);
        // Binding must come before the RecyclerView setup below, because mRvGroup is null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this);
        this.templateId = templateId;
        this.currentGroupId = currentGroupId;
        // Mode 2 pairs the cloud data and add workers, and mode 1 pairs the history ones.
        switch (mode) {
            case 2:
                groupDataWorker = new CloudGroupDataWorker();
                groupAddWorker = new CloudGroupAddWorker();
                break;
            case 1:
                groupDataWorker = new HistoryGroupDataWorker();
                groupAddWorker = new HistoryGroupAddWorker();
                break;
            default:
                break;
        }
        // Both workers report back through this dialog's XView callbacks, so they are attached
        // before the getGroupData call at the end of the constructor.
        groupAddWorker.attachView(this);
        groupDataWorker.attachView(this);
        moveGroupsAdapter = new MoveGroupsAdapter(context);
        // moveGroupsListener is initialized with its declaration, so it is already set when the
        // constructor body runs.
        moveGroupsAdapter.setOnMoveGroupsListener(moveGroupsListener);
        mRvGroup.setLayoutManager(new LinearLayoutManager(context));
        mRvGroup.addItemDecoration(new LinearItemDecoration(context.getResources()
                .getColor(R.color.defaultStroke_F2), 1));
        mRvGroup.setAdapter(moveGroupsAdapter);
        groupDataWorker.getGroupData();
    }

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.rv_group)
    RecyclerView mRvGroup;

    private GroupDataV2P.Presenter groupDataWorker = null;
    private GroupAddV2P.Presenter groupAddWorker = null;
    private MoveGroupsAdapter moveGroupsAdapter = null;
    private OnTemplateMoveGroupListener onTemplateMoveGroupListener = null;

    public void setOnTemplateMoveGroupListener(OnTemplateMoveGroupListener onTemplateMoveGroupListener) {
        this.onTemplateMoveGroupListener = onTemplateMoveGroupListener;
    }

    @Override
    public void getGroupDataSuccess(List<GroupBean> datas) {
        // Called for the first load and again after each successful add; the list goes to the
        // adapter together with currentGroupId.
        moveGroupsAdapter.addAll(datas, currentGroupId);
    }

    @Override
    public void getGroupDataFailure(String error) {

    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onOperateBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (onTemplateMoveGroupListener != null) {
                    GroupBean groupBean = moveGroupsAdapter.getCurrentSelected();
                    // The group comes from the adapter's current selection at tap time; the
                    // listener receives only the ids, not the bean.
                    onTemplateMoveGroupListener.onMove(templateId, groupBean.getId());
                }
                break;
            case R.id.btn_cancel:
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnTemplateMoveGroupListener {
        void onMove(long templateId, long groupId);
    }

    /**
     * Kept as a field so that addGroupSuccess can close the editor that started the add.
     */
    private EditGroupsDialog editGroupsDialog = null;
    private MoveGroupsAdapter.OnMoveGroupsListener moveGroupsListener =
            new MoveGroupsAdapter.OnMoveGroupsListener() {
                @Override
                public void onCreate() {
                    editGroupsDialog = new EditGroupsDialog(getContext(), mode);
                    editGroupsDialog.setOnEditListener(new EditGroupsDialog.OnEditListener() {
                        @Override
                        public void onCreate(String groupName) {
                            // The loading indicator shown here is hidden in addGroupSuccess or
                            // addGroupFailure, whichever the worker calls.
                            LoadingUtil.show();
                            groupAddWorker.addGroup(groupName);
                        }

                        @Override
                        public void onUpdate(long id, String groupName) {

                        }
                    });
                    editGroupsDialog.show();
                }
            };

    @Override
    public void addGroupSuccess(long groupId) {
        LoadingUtil.hidden();
        editGroupsDialog.dismiss();
        // Reloading refreshes the list so the new group appears.
        groupDataWorker.getGroupData();
    }

    @Override
    public void addGroupFailure(String error) {
        LoadingUtil.hidden();
        // On failure the editor stays open, so the user can retry with another name.
        XlabelToastUtil.show(error);
    }
}
