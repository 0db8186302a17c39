/*
 * Shows one logo category as a paged, pull-to-refresh list loaded from the online data API, and
 * returns the tapped logo's image address to the host activity. initComponent wires up the list,
 * the scroll listener and the refresh listener, then loads page 1. Every load goes through
 * getLogoPage, whose callback replaces or extends dtoList and hands it to the adapter. The scroll
 * listener and the callback share page and toTalPage: the listener asks for the next page when the
 * list rests on its last row, and the callback records the server's page count.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.Toaster;
import com.library.base.util.http.Http;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.squareup.picasso.Picasso;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.OnlineDataApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.dto.online_data.LogoImageData;
import com.lanlatra.xlabel.util.LanguageUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.util.ArrayList;
import java.util.List;

public class LogoItemFragment extends XlabelFragment {
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecLogo;
    @BindView(R.id.swipyRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Overwritten in initComponent from the logoKindId argument that bulider sets.
     */
    private int logoKindId = 2;
    private int page = 1;
    private int toTalPage = -1;   //总的页数
    private int lastVisibleItem;   //最后一条视图

    private List<LogoImageData.PageDTO.ListDTO> dtoList;
    private QuickAdapter<LogoImageData.PageDTO.ListDTO> logoShowAdapter = new QuickAdapter<LogoImageData.PageDTO.ListDTO>(getContext(), R.layout.item_logo_detail) {
        @Override
        protected void convert(BaseAdapterHelper helper, LogoImageData.PageDTO.ListDTO item) {
            if (!TextUtils.isEmpty(item.getLogoImg())) {
                // Relative image paths get BASE_URL in front. Values that start with http are
                // loaded as given.
                try {
                    Picasso.with(LogoItemFragment.this.getContext()).load(item.getLogoImg().startsWith("http") ? item.getLogoImg() : com.lanlatra.xlabel.config.XlabelConstant.BASE_URL + item.getLogoImg()).into(helper.getImageView(R.id.iv_details));
                } catch (Exception e) {
                    System.out.println();
                }
            }
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.fragment_logo_item;
    }

    @Override
    protected void refreshUI() {

    }



    @Override
    protected void initComponent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // getArguments must hold logoKindId, so instances are expected to come from bulider.
        logoKindId = getArguments().getInt("logoKindId");
        dtoList = new ArrayList<>();
        mRecLogo.setLayoutManager(linearLayoutManager);
        mRecLogo.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color), 3));
        mRecLogo.setAdapter(logoShowAdapter);
        mRecLogo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More rows load only when scrolling stops with the last row on screen. With 10
                // rows loaded, lastVisibleItem 9 gives 9 + 1 == 10; if page is 1 and toTalPage is
                // 3, page becomes 2 and is fetched. toTalPage stays -1 until a load succeeds, so
                // before that the end-of-list toast is shown instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == logoShowAdapter.getItemCount()) {
                    if (page < toTalPage) {
                        page += 1;
                        getLogoPage(logoKindId);
                        refreshLayout.setRefreshing(true);
                        XlabelToastUtil.refreshLayoutToast(getString(R.string.tx_loading));
                    } else {
                        //隐藏refreshlayout
                        refreshLayout.setRefreshing(false);
                        XlabelToastUtil.refreshLayoutToast(getString(R.string.tx_load_end));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 解决与顶部冲突问题
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));
                // Stored for onScrollStateChanged, which gets no position of its own.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white_color);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Resets to page 1. The page-1 branch of the callback then replaces dtoList with
                // the response list.
                dtoList.clear();
                page = 1;
                getLogoPage(logoKindId);
            }
        });


        //点击之后将数据传递给上一个界面
        logoShowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dtoList because every load hands that same list to the adapter
                // through replaceAll. While a refresh is pending dtoList may be empty.
                if (position < 0 || position >= dtoList.size()) {
                    return;
                }
                UMDataBurialPointUtil.logoSelected(dtoList.get(position).getLogoKindName(), String.valueOf(dtoList.get(position).getLogoId()));

                Intent intent = new Intent(getActivity(), TemplateEditActivity.class);
                intent.putExtra("data_logo_address", dtoList.get(position).getLogoImg());
                getActivity().setResult(Activity.RESULT_OK, intent);
                // The host activity sets RESULT_CANCELED first, so a tap here is what returns
                // RESULT_OK, with the logo image under data_logo_address.
                getActivity().finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });

        getLogoPage(logoKindId);
    }

    /**
     * Builds a new instance that carries logoKindId in its arguments. The instance this is called
     * on is not configured.
     */
    public LogoItemFragment bulider(int logoKindId) {
        LogoItemFragment recommendFragment = new LogoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("logoKindId", logoKindId);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    private void getLogoPage(int logoKindId) {
        OnlineDataApi onlineDataApi = Http.createApi(OnlineDataApi.class);

        // Language code 5 is sent to the server as 2; every other code is sent as returned.
        int currentLanguage = LanguageUtil.getCurrentLanguage();
        if (currentLanguage == 5) {
            currentLanguage = 2;
        }
        onlineDataApi.getLogoPage(currentLanguage, "accessToken", 1, page, 10, logoKindId).enqueue(new DefaultCallBack<LogoImageData>() {
            @Override
            public void success(LogoImageData result) {
                // unbind sets refreshLayout to null, so a response that arrives after the views
                // are released returns without touching them.
                if (null == refreshLayout) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Only an empty or missing first page shows the blank view. An empty later page
                // keeps the list as it is, and a missing later list skips addAll but still
                // refreshes the adapter.
                if ((result.getPage().getList() == null && page == 1) || (result.getPage().getList() != null && result.getPage().getList().size() <= 0 && page == 1)) {
                    hideContent();
                } else {
                    showContent();
                    try {
                        toTalPage = result.getPage().getTotalPage();
                        if (page == 1) {
                            // Page 1 takes the response list itself as dtoList, and later pages
                            // are appended to it.
                            dtoList = result.getPage().getList();
                        } else if (result.getPage().getList() != null) {
                            dtoList.addAll(result.getPage().getList());
                        }
                        // 将数据给适配器
                        logoShowAdapter.replaceAll(dtoList);
                    } catch (Exception e) {
                        Toaster.show(e.toString());
                    }
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                if (null == refreshLayout) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                Toaster.show(msg);
            }
        });
    }

    private void showContent() {
        mRecLogo.setVisibility(View.VISIBLE);
        rlBlank.setVisibility(View.GONE);

    }

    private void hideContent() {
        rlBlank.setVisibility(View.VISIBLE);
        mRecLogo.setVisibility(View.GONE);
    }
}
