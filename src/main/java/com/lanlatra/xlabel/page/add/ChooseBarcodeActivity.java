/*
 * Shows a one-column list of choices (barcode types, QR code types, date formats or time formats)
 * selected by the integer type the caller passes in its bundle. receiveDataFromPreActivity reads
 * that type, and initData fills the adapter for it and sets the title. The item click listener
 * then packs the tapped entry's name and value, with the same type, into a RESULT_OK intent and
 * finishes.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.BarcodeTypeBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.config.XlabelData;

/**
 * description：条码、二维码类型及日期、时间格式列表
 */
public class ChooseBarcodeActivity extends XlabelActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_code_list)
    RecyclerView rvList;

    private XlabelData xlabelData = null;
    /**
     * This stays -1 until receiveDataFromPreActivity reads the bundle. Values 1 to 4 select a
     * list, and any other value leaves the list empty.
     */
    private int type = -1;

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        super.receiveDataFromPreActivity(bundle);
        xlabelData = new XlabelData();
        // getInt yields 0 when the bundle has no type, and 0 matches no list.
        type = bundle.getInt("type");
    }

    private BarcodeTypeAdapter barcodeTypeAdapter = null;

    @Override
    protected void initData() {
        super.initData();

        barcodeTypeAdapter = new BarcodeTypeAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color),3));
        rvList.setAdapter(barcodeTypeAdapter);

        // Type 1 keeps the layout's default title and uses the static barcode list. The other
        // lists come from the xlabelData instance created with the bundle.
        if (type == 1){
            barcodeTypeAdapter.addAll(XlabelData.getBarcodeTypes(this));
        }else if (type == 2){
            barcodeTypeAdapter.addAll(xlabelData.getNewQRCodeType(this));
            tvTitle.setText(getString(R.string.QRCodeType));
        }else if (type == 3){
            barcodeTypeAdapter.addAll(xlabelData.getDateTypes(this));
            tvTitle.setText(getString(R.string.date_format));
        }else if (type == 4){
            barcodeTypeAdapter.addAll(xlabelData.getTimeTypes(this));
            tvTitle.setText(getString(R.string.time_format));
        }

        barcodeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BarcodeTypeBean bean = barcodeTypeAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("name", bean.getName());
                intent.putExtra("value", bean.getValue());
                // The type is echoed back so a caller that shares one request code across several
                // lists, as the time fragment does with 3 and 4, can tell which was chosen.
                intent.putExtra("type", type);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_choose_barcode;
    }

    public class BarcodeTypeAdapter extends QuickAdapter<BarcodeTypeBean> {

        public BarcodeTypeAdapter(Context context) {
            super(context, R.layout.item_barcode_type);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final BarcodeTypeBean item) {
            // Each row shows only the entry's name, and its value travels only in the result
            // intent.
            helper.setText(R.id.data_content, item.getName());
        }

    }
}
