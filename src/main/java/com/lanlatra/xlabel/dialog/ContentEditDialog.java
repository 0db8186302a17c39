/*
 * Dialog that edits the content text of a BaseControlView. setEditView fills the EditText from the
 * control and adds a watcher that writes every change back through setContent. In barcode mode the
 * watcher deletes any character that is not an ASCII letter or digit and shows a toast once.
 * Confirm and tapping the root only dismiss, since edits are already applied. show focuses the
 * field and opens the keyboard 100 ms later.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.BaseControlView;

import java.util.regex.Pattern;

public class ContentEditDialog extends Dialog {
    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private BaseControlView editView = null;
    private boolean isBarCode = false;


    /**
     * No saving on confirm: the watcher has already pushed every edit to the control.
     */
    @OnClick({R.id.btn_confirm, R.id.layout_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                dismiss();
                break;
            case R.id.layout_root:
                dismiss();
                break;
        }
    }

    public ContentEditDialog(Context context, boolean isBarCode) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_content_edit);
        ButterKnife.bind(this);
        // isBarCode is set after ButterKnife.bind and is read later by the watcher.
        this.isBarCode = isBarCode;
    }

    public ContentEditDialog(Context context) {
        this(context, false);
    }

    /**
     * Each call adds another watcher to the same EditText; the control passed in must be non-null
     * because its content is read immediately.
     */
    public void setEditView(BaseControlView controlView) {
        this.editView = controlView;
        // 编译data控件的content填充控件
        if (!StringUtil.isEmpty(controlView.getContent())) {
            mEtContent.setText(controlView.getContent());
            // Places the cursor after the existing content.
            mEtContent.setSelection(controlView.getContent().length());
        }

        mEtContent.addTextChangedListener(new TextWatcher() {
            // Set when a character was removed, then read on the nested callback that the deletion
            // itself triggers.
            private boolean haveZh = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isBarCode && s.length() > 0) {
                    // Example: pasting "A-B" finds '-' at index 1, sets the flag, deletes it and
                    // returns; the delete re-enters afterTextChanged with "AB", which passes,
                    // shows the toast once, clears the flag and calls setContent("AB").
                    for (int i = 0; i <= s.length() - 1; i++) {
                        String str = s.subSequence(i, i + 1).toString();
                        // Each test covers one character, so only ASCII letters and digits pass;
                        // other letters and symbols are removed.
                        if (!Pattern.matches("^[0-9a-zA-Z]*$", str)) {
                            haveZh = true;
                            s.delete(i, i + 1);
                            // Returning here skips setContent for the intermediate text; the
                            // nested callback from the delete handles the final text.
                            return;
                        }
                    }
                }

                if (haveZh) {
                    Toaster.show(R.string.error_tip_barcode_paste_2);
                    haveZh = false;
                }

                // Runs once per accepted text, including an empty string when everything is
                // cleared.
                editView.setContent(s.toString());
            }
        });
        // Focusing the field selects all text, so typing replaces the old content.
        mEtContent.setSelectAllOnFocus(true);
    }

    @Override
    public void show() {
        super.show();

        // Delays focusing and the soft keyboard request by 100 ms after super.show().
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null && mEtContent != null) {
                    mEtContent.requestFocus();
                    inputManager.showSoftInput(mEtContent, 0);
                }
            }
        }, 100);
    }
}
