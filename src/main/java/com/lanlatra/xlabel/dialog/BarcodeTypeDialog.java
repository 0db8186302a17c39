/*
 * Dialog listing the barcode types from XlabelData.getBarcodeTypes in a RecyclerView and reporting
 * the tapped type to an OnBarcodeTypeListener. The constructor inflates the layout, attaches the
 * adapter, divider and click handlers, and fills the adapter last. A row tap passes
 * adapter.getItem(position) to the listener and dismisses. Cancel dismisses without any callback.
 * The click handler reads the listener field at tap time, so setOnBarcodeTypeListener may be
 * called any time before the user taps.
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
import com.lanlatra.xlabel.bean.BarcodeTypeBean;
import com.lanlatra.xlabel.config.XlabelData;

public class BarcodeTypeDialog extends Dialog {
    private RecyclerView mRecData = null;
    private TextView mBtnCancel = null;

    private XlabelData xlabelData = null;

    private BarcodeTypeAdapter barcodeTypeAdapter = null;
    private OnBarcodeTypeListener onBarcodeTypeListener = null;

    public OnBarcodeTypeListener getOnBarcodeTypeListener() {
        return onBarcodeTypeListener;
    }

    public void setOnBarcodeTypeListener(OnBarcodeTypeListener onBarcodeTypeListener) {
        this.onBarcodeTypeListener = onBarcodeTypeListener;
    }

    public BarcodeTypeDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_barcode_type);
        xlabelData = new XlabelData();

        mRecData = findViewById(R.id.rec_data);
        mBtnCancel = findViewById(R.id.btn_cancel);

        barcodeTypeAdapter = new BarcodeTypeAdapter(getContext());
        mRecData.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a divider between rows drawn in the split-line colour.
        mRecData.addItemDecoration(new LinearItemDecoration(getContext().getResources().getColor(R.color.bg_split_line_color), 3));
        mRecData.setAdapter(barcodeTypeAdapter);
        barcodeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no listener set, a tap still dismisses the dialog and the selection is
                // dropped.
                if (onBarcodeTypeListener != null)
                    onBarcodeTypeListener.onSelected(barcodeTypeAdapter.getItem(position));
                dismiss();
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        // Cancel closes the dialog without notifying the listener.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Items are added only after the adapter and click listener are in place, so the first
        // rows shown are already clickable.
        barcodeTypeAdapter.addAll(XlabelData.getBarcodeTypes(getContext()));
    }

    /**
     * Receives the barcode type the user tapped.
     */
    public interface OnBarcodeTypeListener {
        void onSelected(BarcodeTypeBean barcodeType);
    }

    /**
     * Inner adapter using the item_barcode_type row layout, where convert writes each type's name
     * into data_content.
     */
    public class BarcodeTypeAdapter extends QuickAdapter<BarcodeTypeBean> {

        public BarcodeTypeAdapter(Context context) {
            super(context, R.layout.item_barcode_type);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, BarcodeTypeBean item) {
            helper.setText(R.id.data_content, item.getName());
        }
    }
}
