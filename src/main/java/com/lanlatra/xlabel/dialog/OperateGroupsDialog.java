/*
 * Action menu for one group. It holds the group's id and name from the constructor and, on modify
 * or delete, passes both to the OnOperateGroupsListener. Every bound click, including cancel and
 * view_null, dismisses the dialog after any callback.
 */
package com.lanlatra.xlabel.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;

/**
 * 操作分组弹窗
 */
public class OperateGroupsDialog extends Dialog {
    @BindView(R.id.btn_modify_group_name)
    TextView mBtnModifyGroupName;
    @BindView(R.id.btn_delete_group)
    TextView mBtnDeleteGroup;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    private int mode = 1;

    /**
     * These defaults are always overwritten by the constructor with the caller's values, which are
     * then passed on unchanged, null included.
     */
    private long groupId = -1;

    private String name = null;

    private OnOperateGroupsListener onOperateGroupsListener = null;

    public OperateGroupsDialog(Context context, int mode, long groupId, String name) {
        super(context, R.style.Dialog);

        this.groupId = groupId;
        this.mode = mode;
        this.name = name;

        setContentView(R.layout.dialog_operate_groups);

        ButterKnife.bind(this);
    }

    public OnOperateGroupsListener getOnOperateGroupsListener() {
        return onOperateGroupsListener;
    }

    public void setOnOperateGroupsListener(OnOperateGroupsListener onOperateGroupsListener) {
        this.onOperateGroupsListener = onOperateGroupsListener;
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_modify_group_name, R.id.btn_delete_group, R.id.btn_cancel, R.id.view_null})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_group_name: {
                // With no listener set, the click only dismisses the dialog.
                if (onOperateGroupsListener != null)
                    onOperateGroupsListener.onModify(groupId, this.name);
            }
            break;

            case R.id.btn_delete_group: {
                if (onOperateGroupsListener != null)
                    onOperateGroupsListener.ondelete(groupId, this.name);
            }
            break;

            default:
                break;
        }

        // Reached for all four ids, because each case breaks out of the switch rather than
        // returning.
        dismiss();
    }

    public interface OnOperateGroupsListener {
        void onModify(long groupId, String name);

        void ondelete(long groupId, String name);
    }

}
