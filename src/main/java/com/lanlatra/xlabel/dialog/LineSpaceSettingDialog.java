/*
 * Dialog that reads a line spacing in millimetres and applies it to an XlabelTextView. The
 * constructor pre-fills the field with the view's stored millimetre value only when
 * getLinesSpace() returns 5. On confirm the text is checked for emptiness and for the range 0 to
 * 10. It is then stored as millimetres and also turned into a line-height multiplier for the view.
 */
package com.lanlatra.xlabel.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.XlabelTextView;

/**
 * 设置行间距弹窗
 */
public class LineSpaceSettingDialog extends Dialog {

    @BindView(R.id.et_line_space)
    EditText mEtLineSpace;

    /**
     * The dialog edits this view in place and keeps no copy of its earlier spacing.
     */
    private XlabelTextView xlabelTextView;

    public LineSpaceSettingDialog(Context context, XlabelTextView xlabelTextView) {
        super(context, R.style.Dialog);

        setContentView(R.layout.dialog_line_space_setting);
        ButterKnife.bind(this);

        this.xlabelTextView = xlabelTextView;
        if (xlabelTextView.getLinesSpace() == 5)
            mEtLineSpace.setText(String.valueOf(xlabelTextView.getLineSpaceMM()));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
                dismiss();
            }
            break;

            case R.id.btn_confirm: {
                String lineSpace = mEtLineSpace.getText().toString().trim();
                if (StringUtil.isEmpty(lineSpace)) {
                    XlabelToastUtil.show(R.string.ToastPleaseInputLineSpace);
                    return;
                }

                float lineSpaceMM = (float)StringUtil.toDouble(lineSpace);
                // Both ends are allowed: 0 and 10 pass, while 10.5 gets the range toast and the
                // dialog stays open.
                if (lineSpaceMM < 0 || lineSpaceMM > 10) {
                    XlabelToastUtil.show(R.string.LineSpaceRangeError);
                    return;
                }
                xlabelTextView.setLineSpaceMM(lineSpaceMM);
                // The spacing in pixels is divided by the text height in pixels and one is added.
                // For example, if 2 mm converts to 20 px and the text size to 40 px, linesSpace is
                // 20 / 40 + 1 = 1.5.
                float linesSpace = ConvertUtil.mm2pxWithScale(lineSpaceMM) / ConvertUtil.pt2pxWithScale(xlabelTextView.getTextSize()) + 1;

                xlabelTextView.setLinesSpace(linesSpace);
                dismiss();
            }
            break;

            default: {
                break;
            }
        }
    }
}
