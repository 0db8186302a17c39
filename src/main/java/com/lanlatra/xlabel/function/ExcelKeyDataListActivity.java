/*
 * Lets the user toggle which Excel key entries are selected and returns that choice to the calling
 * screen. receiveDataFromPreActivity fills excelKeyBeans and path from the bundle. initComponent
 * then hands excelKeyBeans to the adapter, so the bundle step has to run first or the list is
 * null. Each row's icon listener flips the select flag in the shared list and redraws that row.
 * Tapping sure sends back the selected names, their indices, the path and the switch state as the
 * result.
 */
package com.lanlatra.xlabel.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.widget.SwitchBtn;

import java.util.ArrayList;
import java.util.List;

public class ExcelKeyDataListActivity extends XlabelActivity {
    private Context mContext;
    /**
     * The adapter, the row listeners and onSureClick all share this list, and toggles write
     * straight into its objects, so the result always reflects the current flags.
     */
    private List<ExcelKeyBean> excelKeyBeans;
    private String path;

    @Override
    protected void initData() {
        super.initData();
    }

    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    @BindView(R.id.switch_btn_show_key)
    SwitchBtn mSwitchBtnShowKey;

    @Override
    protected void initComponent() {
        super.initComponent();
        rvKey.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a line in the split-line colour.
        rvKey.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color), 3));
        rvKey.setAdapter(keyShowAdapter);
        keyShowAdapter.replaceAll(excelKeyBeans);
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        super.receiveDataFromPreActivity(bundle);
        mContext = this;
        // If the bundle has no "key" entry, getParcelableArrayList returns null and the adapter
        // receives a null list.
        excelKeyBeans = bundle.getParcelableArrayList("key");
        path = bundle.getString("path");
    }

    private QuickAdapter<ExcelKeyBean> keyShowAdapter = new QuickAdapter<ExcelKeyBean>(this, R.layout.item_keydata) {
        @Override
        protected void convert(BaseAdapterHelper helper, ExcelKeyBean excelKeyBean) {
            TextView txt_name = helper.getTextView(R.id.txt_name);
            TextView txt_number = helper.getTextView(R.id.txt_number);
            // Shows the zero-based adapter position, so the first key reads 0.
            txt_number.setText(helper.getAdapterPosition() + "");
            txt_name.setText(excelKeyBean.getName());
            // Both branches set the icon, number colour, number background and name colour
            // together, so a recycled row keeps nothing from its previous binding.
            if (excelKeyBean.isSelect()) {
                helper.getImageView(R.id.iv_choose).setImageResource(R.drawable.key_no_check);
                txt_number.setTextColor(mContext.getResources().getColor(R.color.text_blue_color_1));
                txt_number.setBackgroundResource(R.drawable.bg_txt_check);
                txt_name.setTextColor(mContext.getResources().getColor(R.color.text_black_color_1));
            } else {
                helper.getImageView(R.id.iv_choose).setImageResource(R.drawable.key_check);
                txt_number.setTextColor(mContext.getResources().getColor(R.color.white_color));
                txt_number.setBackgroundResource(R.drawable.bg_txt_check_no);
                txt_name.setTextColor(mContext.getResources().getColor(R.color.text_gray_color_1));
            }
            // The listener keeps the position from bind time, and notifyItemChanged in onClick
            // rebinds the row, which installs a fresh listener.
            helper.getImageView(R.id.iv_choose).setOnClickListener(new OnOperaterListenner(helper.getAdapterPosition()));
        }

    };


    /**
     * Toggles the select flag of the key at one fixed list index and refreshes only that row.
     */
    public class OnOperaterListenner implements View.OnClickListener {
        private int postion;

        public OnOperaterListenner(int postion) {
            super();
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            excelKeyBeans.get(postion).setSelect(!excelKeyBeans.get(postion).isSelect());
            keyShowAdapter.notifyItemChanged(postion);
        }
    }


    /**
     * 点击确定按钮
     */
    @OnClick(R.id.sure)
    public void onSureClick(View view) {
        // Indices and names are collected in the same pass, so keys.get(n) is the name at list
        // index postions.get(n); with A selected, B not and C selected, postions is [0, 2] and
        // keys is [A, C].
        List<String> keys = new ArrayList<>();
        List<Integer> postions = new ArrayList<>();
        int i = 0;
        for (ExcelKeyBean bean : excelKeyBeans) {
            if (bean.isSelect()) {
                postions.add(i);
                keys.add(bean.getName());
            }
            i++;
        }
        Intent intent = new Intent();
        // The casts hold because both lists were created as ArrayList just above.
        intent.putStringArrayListExtra("key", (ArrayList<String>) keys);
        intent.putIntegerArrayListExtra("postions", (ArrayList<Integer>) postions);
        intent.putExtra("path", path);
        intent.putExtra("showkey", mSwitchBtnShowKey.isSwitch());
        // If nothing is selected, the caller still gets result code 1 with empty lists rather than
        // missing extras.
        setResult(1, intent);
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_excel_keydata;
    }

}
