/*
 * Dialog that collects a group name and hands it to an OnEditListener, either as a new group or as
 * a rename of an existing one. The first constructor picks one of two create layouts by mode and
 * sets type to 1. The second loads the update layout, remembers the group id, pre-fills the
 * current name and sets type to 2. On confirm the text is trimmed, an empty name is rejected with
 * a toast, and then onCreate or onUpdate is called according to type.
 */
package com.lanlatra.xlabel.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.XlabelToastUtil;

public class EditGroupsDialog extends Dialog {
    @BindView(R.id.et_group_name)
    EditText mEtGroupName;

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    /**
     * Read only by the first constructor to choose a layout: 1 selects the history-groups layout
     * and any other value selects the cloud-groups layout.
     */
    private int mode = 1;

    private int type = 1;  //1--创建分组  2--更新分组名

    /**
     * Stays -1 unless the update constructor sets it; it is passed unchanged to onUpdate.
     */
    private long groudId = -1;

    private OnEditListener onEditListener = null;

    public EditGroupsDialog(Context context, int mode) {
        super(context, R.style.Dialog);
        this.mode = mode;
        type = 1;

        if (mode == 1) {
            setContentView(R.layout.dialog_create_history_groups);
        } else {
            setContentView(R.layout.dialog_create_cloud_groups);
        }

        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
    }

    public EditGroupsDialog(Context context, long groudId, String groupName) {
        super(context, R.style.Dialog);
        this.groudId = groudId;
        type = 2;

        setContentView(R.layout.dialog_update_groups);
        ButterKnife.bind(this);
        // Pre-filling needs mEtGroupName, so it can only happen after bind.
        mEtGroupName.setText(groupName);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm: {
                // Confirm never dismisses the dialog itself, and with no listener set a non-empty
                // name leads to no action at all.
                String groupName = mEtGroupName.getText().toString().trim();
                if (StringUtil.isEmpty(groupName)) {
                    XlabelToastUtil.show(R.string.PleaseEnterANewTagName);
                    return;
                }

                if (onEditListener != null) {
                    if (type == 1) {
                        onEditListener.onCreate(groupName);
                    } else if (type == 2) {
                        onEditListener.onUpdate(groudId, groupName);
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    public interface OnEditListener {
        void onCreate(String name);

        void onUpdate(long groupId, String name);
    }
}
