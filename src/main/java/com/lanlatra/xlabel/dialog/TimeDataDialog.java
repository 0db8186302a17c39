/*
 * Offers a fixed list of time or date format strings and passes the tapped one to an optional
 * listener. The constructor looks up the list and the cancel button itself, fills a QuickAdapter
 * with string resources chosen by the type argument, and wires item taps and cancel to dismissal.
 * The listener can be set after construction, because item clicks read the field only when they
 * happen.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;

public class TimeDataDialog extends Dialog {

    /**
     * Values for the constructor's type argument; any other value adds no items.
     */
    public static final int DIALOG_TYPE_TIME = 1;
    public static final int DIALOG_TYPE_DATE = 2;

    public interface OnSelectedTimeDataListener {
        void onSelected(String content);
    }

    //数据内容列表
    private RecyclerView mRecData = null;
    //dialog 取消按钮
    private TextView mBtnCancel = null;
    //时间数据列表的适配器
    private TimeDataAdapter timeDataAdapter = null;
    private int dialogType = DIALOG_TYPE_DATE;

    public TimeDataDialog(Context context, int type) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_time_data);
        mRecData = findViewById(R.id.rec_data);
        mBtnCancel = findViewById(R.id.btn_cancel);
        dialogType = type;
        // getContext() here is the dialog's own context, wrapped with the Dialog theme, while the
        // item strings below come from the passed context.
        timeDataAdapter = new TimeDataAdapter(getContext());
        mRecData.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecData.addItemDecoration(new LinearItemDecoration(getContext().getResources()
                .getColor(R.color.bg_split_line_color), 3));
        mRecData.setAdapter(timeDataAdapter);
        // The date list has twelve entries starting with timeEmpty and the time list has four, so
        // row positions depend on this order.
        if (type == DIALOG_TYPE_DATE) {
            timeDataAdapter.add(context.getString(R.string.timeEmpty));
            timeDataAdapter.add(context.getString(R.string.timeType1));
            timeDataAdapter.add(context.getString(R.string.timeType2));
            timeDataAdapter.add(context.getString(R.string.timeType3));
            timeDataAdapter.add(context.getString(R.string.timeType4));
            timeDataAdapter.add(context.getString(R.string.timeType5));
            timeDataAdapter.add(context.getString(R.string.timeType6));
            timeDataAdapter.add(context.getString(R.string.timeType7));
            timeDataAdapter.add(context.getString(R.string.timeType8));
            timeDataAdapter.add(context.getString(R.string.timeType9));
            timeDataAdapter.add(context.getString(R.string.timeType10));
            timeDataAdapter.add(context.getString(R.string.timeType11));
        } else if (type == DIALOG_TYPE_TIME) {
            timeDataAdapter.add(context.getString(R.string.timeEmpty));
            timeDataAdapter.add(context.getString(R.string.timeType12));
            timeDataAdapter.add(context.getString(R.string.timeType13));
            timeDataAdapter.add(context.getString(R.string.timeType14));
        }

        timeDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (onSelectedTimeDataListener != null) {
                    // The item at the tapped position is cast back to String, matching the
                    // adapter's element type; tapping the first row delivers the timeEmpty text.
                    onSelectedTimeDataListener.onSelected((String) timeDataAdapter.getItem(position));
                }
                // Dismisses even when no listener is set, so a tap always closes the dialog.
                dismiss();
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        // Cancel dismisses without calling the listener, so no selection is reported.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private OnSelectedTimeDataListener onSelectedTimeDataListener = null;

    public OnSelectedTimeDataListener getOnSelectedTimeDataListener() {
        return onSelectedTimeDataListener;
    }

    public void setOnSelectedTimeDataListener(OnSelectedTimeDataListener onSelectedTimeDataListener) {
        this.onSelectedTimeDataListener = onSelectedTimeDataListener;
    }

    /**
     * 时间数据适配器
     */
    public class TimeDataAdapter extends QuickAdapter<String> {

        /**
         * Every row uses item_time_data, and convert writes the string into its data_content view.
         */
        public TimeDataAdapter(Context context) {
            super(context, R.layout.item_time_data);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String item) {
            helper.setText(R.id.data_content, item);
        }
    }

}
