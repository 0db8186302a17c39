/*
 * Asks for a new template name and passes it, trimmed, to an optional OnSaveAsListener. Cancel
 * closes the dialog without calling the listener. Confirm with a blank name shows a toast and
 * leaves the dialog open; otherwise it calls onSaveAs and dismisses.
 */
package com.lanlatra.xlabel.dialog;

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

public class SaveAsDialog extends Dialog {
    @BindView(R.id.et_template_name)
    EditText mEtTemplateName;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    private OnSaveAsListener onSaveAsListener = null;

    public SaveAsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_as);
        ButterKnife.bind(this);
    }


    public void setOnSaveAsListener(OnSaveAsListener onSaveAsListener) {
        this.onSaveAsListener = onSaveAsListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Because of the trim, "  " counts as empty and "  Label " reaches the listener as
                // "Label".
                String templateName = mEtTemplateName.getText().toString().trim();
                if (StringUtil.isEmpty(templateName)){
                    XlabelToastUtil.show(R.string.PleaseEnterANewTagName);
                    return;
                }
                if (onSaveAsListener != null) {
                    onSaveAsListener.onSaveAs(templateName);
                }
                // Dismisses even without a listener, in which case the entered name is discarded.
                dismiss();
                break;
        }
    }

    public interface OnSaveAsListener {
        void onSaveAs(String templateName);
    }
}
