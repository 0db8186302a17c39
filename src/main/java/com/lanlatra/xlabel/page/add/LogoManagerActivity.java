/*
 * Shows logo categories as a side list next to a pager that holds one LogoItemFragment per
 * category. The worker fetches the categories once in initComponent. On success, the list and the
 * pager are filled from the same category list. Tapping a category switches the pager page and
 * schedules a delayed analytics event. The activity's result starts as canceled, and a fragment
 * sets it to OK when a logo is tapped.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.library.base.util.recyclerview.OnItemClickListener;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.LogoNameAdapter;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.dto.online_data.LogoData;
import com.lanlatra.xlabel.dto.online_data.LogoResult;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.LogoClassifyMenuView;
import com.lanlatra.xlabel.worker.online_data.GetLogoListV2P;
import com.lanlatra.xlabel.worker.online_data.GetLogoListWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoManagerActivity extends XlabelActivity implements GetLogoListV2P.IView {

    @BindView(R.id.rec_logo_name)
    RecyclerView mRecLogoName;

    @BindView(R.id.logo_classify_view)
    LogoClassifyMenuView logoClassifyView;
    @BindView(R.id.fragment_viewpager)
    ViewPager2 fragmentViewpager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rec_logo)
    RecyclerView mRecLogo;

    private GetLogoListWorker getLogoListWorker;
    private List<LogoData> LogoNameList;
    private LogoNameAdapter logoNameAdapter;

    private MyHandler mHandler = new MyHandler();
    //统计埋点
    private static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            UMDataBurialPointUtil.logoCategoryView((String) msg.obj);
        }
    }



    @Override
    protected int layoutId() {
        return R.layout.activity_logo_manager;
    }

    @Override
    public void tokenExpire() {

    }

    @Override
    public void beginLoading() {

    }

    @Override
    public void finishLoading() {

    }

    private List<String> classify1List = new ArrayList<>();
    private Map<String, List<LogoData>> allClassifyMap = new HashMap<>();

    @Override
    protected void initData() {
        super.initData();
        getLogoListWorker = new GetLogoListWorker();
        addPresenter(getLogoListWorker);
        // Set before any logo is chosen, so leaving without a choice reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        LogoNameList = new ArrayList<>();
        logoNameAdapter = new LogoNameAdapter(this, LogoNameList);

        mRecLogoName.setLayoutManager(new LinearLayoutManager(this));
        mRecLogoName.setAdapter(logoNameAdapter);
        logoNameAdapter.clearSelection(0);
        getLogoListWorker.getLogoList();
    }

    @Override
    protected void initListener() {
        logoNameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mHandler != null) {
                    // Pending messages are dropped before each post, so only a category that stays
                    // selected for 2000 ms is logged. Tapping A and then B within a second logs
                    // only B.
                    mHandler.removeCallbacksAndMessages(null);
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = LogoNameList.get(position).getGroupName();
                    mHandler.sendMessageDelayed(message, 2000);
                }
                // Jumps without animation. Swiping is turned off once the categories load, so this
                // list is the pager's only means of navigation.
                fragmentViewpager.setCurrentItem(position, false);
                logoNameAdapter.clearSelection(position);
                logoNameAdapter.notifyDataSetChanged();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }



    @Override
    public void getLogoListSuccess(LogoResult logoResult) {
        if (logoResult.getItems() != null && logoResult.getItems().size() > 0) {
            showContent();
            LogoNameList.clear();
            // The field now refers to the response list. The pager adapter reads it through the
            // field for its item count and for each page's category id.
            LogoNameList = logoResult.getItems();
            //关闭viewpager2的滑动事件
            fragmentViewpager.setUserInputEnabled(false);
            fragmentViewpager.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public int getItemCount() {
                    return LogoNameList.size();
                }

                @Override
                public Fragment createFragment(int position) {
                    // bulider returns a fresh fragment holding the category's logo id. The
                    // instance it is called on is discarded.
                    LogoItemFragment logoItemFragment = new LogoItemFragment().bulider(LogoNameList.get(position).getLogoId());
                    return logoItemFragment;
                }
            });
            logoNameAdapter.addAll(LogoNameList);

        } else {
            hideContent();

        }
    }

    @Override
    public void getLogoListFailed(String code, String msg) {
        // The failure message replaces the tip text shown in the blank view.
        hideContent();
        tvTip.setText(msg);
    }

    private void showContent() {
        llContent.setVisibility(View.VISIBLE);
        rlBlank.setVisibility(View.GONE);

    }

    private void hideContent() {
        llContent.setVisibility(View.GONE);
        rlBlank.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending analytics message so it does not fire after the activity is gone.
        // Nulling the handler makes the click listener skip scheduling.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
