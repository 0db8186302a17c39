/*
 * Dialog that lets the user pick one ExcelKeyBean from a wheel of their names. The constructor
 * copies each bean's name into the wheel in list order, so a wheel index is also an index into the
 * bean list. The wheel's selection callback records that index in choosePos. The sure button then
 * passes the bean at that index, and the index itself, to the listener before dismissing.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * excel列数据选择弹窗
 */
public class ExcelColDialog extends Dialog {

    private WheelView wheelView;

    private TextView mBtnCancel = null;
    private TextView mBtSure = null;

    /**
     * Starts at 0, so confirming without turning the wheel picks the first bean; the list must
     * hold at least one entry by the time sure is pressed.
     */
    private int choosePos = 0;

    private OnExcelColListener onExcelColListener = null;

    public void setOnExcelColListener(OnExcelColListener listener) {
        onExcelColListener = listener;
    }

    public interface OnExcelColListener {
        void onChoose(ExcelKeyBean bean, int pos);
    }

    public ExcelColDialog(Context context, List<ExcelKeyBean> ls) {
        super(context, R.style.Dialog);

        setContentView(R.layout.dialog_excel_col);

        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtSure = findViewById(R.id.btn_sure);

        ArrayList<String> items = new ArrayList<>();
        for (ExcelKeyBean item : ls) {
            items.add(item.getName());
        }

        wheelView = findViewById(R.id.wheel_view);
        wheelView.setItems(items);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                choosePos = selectedIndex;
            }
        });

        mBtnCancel.setOnClickListener(view -> dismiss());
        // The dialog dismisses whether or not a listener is set.
        mBtSure.setOnClickListener(view -> {
            if (onExcelColListener != null) {
                onExcelColListener.onChoose(ls.get(choosePos), choosePos);
            }
            dismiss();
        });
    }

    /**
     * Row adapter that shows each bean's name in the data_content view of the item_excel_col
     * layout.
     */
    public class ExcelColAdapter extends QuickAdapter<ExcelKeyBean> {
        public ExcelColAdapter(Context context) {
            super(context, R.layout.item_excel_col);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, ExcelKeyBean item) {
            helper.setBackgroundColor(R.id.data_content, R.color.white_color);
            helper.setText(R.id.data_content, item.getName());

        }
    }
}
