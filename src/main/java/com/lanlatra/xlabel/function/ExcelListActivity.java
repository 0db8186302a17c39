/*
 * Shows spreadsheet rows from the launching intent as a two-column grid of cards, and each card
 * lists only the cells whose column index is in "postions". initComponent reads the rows and the
 * indices and attaches the adapter, then getPageData builds the filtered rows and replaces the
 * adapter's contents. Tapping a card ends the activity with result code 10020 and that card's
 * index.
 */
package com.lanlatra.xlabel.function;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity;

import java.util.ArrayList;
import java.util.List;

public class ExcelListActivity extends XlabelActivity {
    private Context mContext;


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvKey;

    /**
     * Stays null until initComponent reads the "data" extra, and getPageData needs both this list
     * and postions to be set first.
     */
    private List<List<String>> excelData = null;
    private static final int pageNumber = 20;
    private int page = 1;
    private List<List<String>> showListData = new ArrayList<>();
    private List<Integer> postions;

    @Override
    protected void initComponent() {
        super.initComponent();
        mContext = this;
        // Swiping down does not start a refresh.
        refreshLayout.setEnabled(false);
        excelData = (List<List<String>>) getIntent().getSerializableExtra("data");
        postions = getIntent().getIntegerArrayListExtra("postions");
        rvKey.setLayoutManager(new GridLayoutManager(this, 2));
        rvKey.setAdapter(keyShowAdapter);
        keyShowAdapter.replaceAll(showListData);
        int currentPos = getIntent().getIntExtra("currentPos", 0);
        // A currentPos of 0 or below leaves the grid at the top.
        if (currentPos > 0) {
            rvKey.scrollToPosition(currentPos);
        }
        getPageData(page);
    }


    private QuickAdapter<List<String>> keyShowAdapter = new QuickAdapter<List<String>>(this, R.layout.item_excel) {
        private QuickAdapter<String> txtAdapter;

        @Override
        protected void convert(BaseAdapterHelper helper, List<String> lists) {
            // Labels are one-based, so the first card reads 1P.
            helper.getTextView(R.id.txt_number).setText((helper.getAdapterPosition() + 1) + "P");
            RecyclerView rvData = (RecyclerView) helper.getView(R.id.rv_data);
            rvData.setLayoutManager(new LinearLayoutManager(mContext));
            // The index is read when the click happens, not when the row is bound, so it stays
            // correct after rows move.
            helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("index", helper.getAdapterPosition());
                    setResult(10020, intent);
                    finish();
                }
            });
            // Each bind builds a new inner adapter for the card's cells and fills it with that
            // row's already filtered values.
            rvData.setAdapter(txtAdapter = new QuickAdapter<String>(context, R.layout.item_excel_col) {
                @Override
                protected void convert(BaseAdapterHelper helper, String txt) {
                    helper.getTextView(R.id.data_content).setText(txt);
                }

            });
            txtAdapter.replaceAll(lists);
        }

    };


    /**
     * Shows every row, keeping only the selected columns.
     */
    private void getPageData(int pageIndex) {
        try {
            int size = excelData.size();
            List<List<String>> list = new ArrayList<>();
            for (List<String> lists : excelData) {
                ArrayList<String> s = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    // Keeps a cell only if its index is listed, so row [a, b, c] with postions [0,
                    // 2] becomes [a, c]. A listed index beyond a row's length never matches.
                    if (postions.contains(i)) {
                        s.add(lists.get(i));
                    }
                }
                // Every row is added even when none of its cells match, so the number of cards
                // equals the number of rows.
                list.add(s);
            }
            keyShowAdapter.replaceAll(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_excel_list;
    }


}
