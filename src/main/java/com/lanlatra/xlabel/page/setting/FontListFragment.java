/*
 * Shows fonts in a two-column grid, starts a font download when an item that is neither downloaded
 * nor downloading is tapped, and returns a downloaded font's id to the calling activity when
 * opType is 1. The list starts from the arguments built by newInstance. Each onResume asks the
 * view model for local download state, and the LiveData observer copies that result into the list
 * shared with the adapter. While the fragment is started, download state arrives as EventBus
 * events. Start, cancel, fail and success events update the matching item at once, while progress
 * events are throttled through MyHandler with a 100 ms delay.
 */
package com.lanlatra.xlabel.page.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.library.base.util.NetworkUtil;
import com.lanlatra.xlabel.BaseFragmentVM;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.FontListAdapter;
import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.databinding.FragmentFontListBinding;
import com.lanlatra.xlabel.download.DownloadEvent;
import com.lanlatra.xlabel.download.DownloadService;
import com.lanlatra.xlabel.download.DownloadServiceManager;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.vm.FontListViewModel;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FontListFragment extends BaseFragmentVM<FontListViewModel, FragmentFontListBinding> {

    /*下载进度的刷新限制频率*/
    private static final int DOWNLOAD_PROGRESS_UI_LIMIT = 1;

    private FontListAdapter fontListAdapter;
    /**
     * Passed by reference to the adapter in initView, so clearing and refilling it, then calling
     * notifyDataSetChanged, updates the grid without building a new adapter.
     */
    private List<FontDataBean> list = new ArrayList<>();
    private String locale;
    /**
     * Stays null unless newInstance was given a non-null id, and is handed to the view model on
     * every resume.
     */
    private Integer currentUseFontID;
    /**
     * Defaults to -1 when the argument is absent; only the value 1 makes tapping a downloaded font
     * finish the activity with a result.
     */
    private int opType = -1;

    private MyHandler mHandler;

    public FontListFragment() {
    }

    /**
     * The list must be Serializable at runtime because it is cast here. currentUseFontID is
     * written only when non-null, so onCreate can tell that it is absent by using containsKey.
     */
    public static FontListFragment newInstance(String locale, List<FontDataBean> list, int opType,Integer currentUseFontID) {
        Bundle args = new Bundle();
        args.putSerializable("locale", locale);
        args.putSerializable("list", (Serializable) list);
        args.putInt("opType", opType);
        if(currentUseFontID!=null){
            args.putInt("currentUseFontID",currentUseFontID);
        }
        FontListFragment fragment = new FontListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.list.clear();
        // Arguments are restored in onCreate so the list is already filled when initView hands it
        // to the adapter.
        this.list.addAll((List) args.getSerializable("list"));
        this.locale = args.getString("locale");
        this.opType = args.getInt("opType", -1);
        if(args.containsKey("currentUseFontID")){
            this.currentUseFontID = args.getInt("currentUseFontID");
        }

        // Created before the view exists so event callbacks can post progress messages; the
        // handler holds this fragment only weakly.
        mHandler = new MyHandler(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showContentView();

        initView();

        initObserver();

    }

    @Override
    public int setContent() {
        return R.layout.fragment_font_list;
    }

    private void initObserver() {
        /**
         * 已下载过的数据
         */
        viewModel.localDownloadedFontDataLiveData.observe(getViewLifecycleOwner(), list -> {
            this.list.clear();
            this.list.addAll(list);
            fontListAdapter.notifyDataSetChanged();
        });
    }

    private void initView() {
        bindingView.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bindingView.rv.setHasFixedSize(true);
        ((SimpleItemAnimator) bindingView.rv.getItemAnimator()).setSupportsChangeAnimations(false);

        fontListAdapter = new FontListAdapter(list);
        bindingView.rv.setAdapter(fontListAdapter);
        fontListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FontDataBean item= (FontDataBean) adapter.getData().get(position);
            // Only items that are neither downloading nor downloaded start a download; every other
            // tap falls to the else branch.
            if(!item.isDowning() && !item.isDownload()){
                if(!NetworkUtil.isConnection()){
                    Toaster.show(getString(R.string.font_download_network_unavailable));
                    return;
                }
                // Storage permissions are requested before the font folder is touched, and the
                // download runs only when all of them are granted.
                getXXPermissions().request((permissions, all) -> {
                    if(all){
                        DownloadService.DownloadBinder downloadBinder = DownloadServiceManager.getInstance().getDownloadBinder();
                        if(downloadBinder == null){
                            return;
                        }

                        // Only one font downloads at a time; a tap while the binder reports an
                        // active download shows a tip and returns.
                        if(downloadBinder.isHasDownload()){
                            Toaster.show(R.string.tip_please_wait_current_font_downloaded);
                            return;
                        }
                        if(!FileUtil.isFileExist(FileUtil.getLocalFontFilePath())){
                            FileUtil.createLocalFontFolder(requireActivity());
                        }
                        if(!TextUtils.isEmpty(item.getFontUrl())){
                            // The saved file keeps the URL's extension. For example, the URL
                            // "/fonts/a.ttf" with the font name "Sans" gives the substring ".ttf"
                            // and the name "Sans.ttf".
                            String substring = item.getFontUrl().substring(item.getFontUrl().lastIndexOf("."));
                            String name = item.getFontName() +substring;
                            if(!TextUtils.isEmpty(name)){
                                // Relative URLs are prefixed with BASE_URL. The binder receives,
                                // in order, the URL, the file name, the font id and the item id,
                                // all as strings.
                                downloadBinder.startDownload(new String[]{ item.getFontUrl().startsWith("http") ? item.getFontUrl() : com.lanlatra.xlabel.config.XlabelConstant.BASE_URL + item.getFontUrl(), name,String.valueOf(item.getFontId()),String.valueOf(item.getId())});
                            }
                        }
                    }
                });
            }else{
                // A tap on a font that is still downloading does nothing here; a finished font
                // ends the screen only in selection mode (opType 1).
                if(item.isDownload() && !item.isDowning() && opType == 1){
                    Intent intent = new Intent();
                    intent.putExtra("data_font_type", item.getFontId());
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                }
            }
        });

        // Restores the downloading look when the fragment is rebuilt during a running download by
        // marking the item whose font id matches the binder's. A negative current id counts as no
        // download.
        DownloadService.DownloadBinder downloadBinder = DownloadServiceManager.getInstance().getDownloadBinder();
        if(downloadBinder != null && downloadBinder.isHasDownload() && downloadBinder.getCurrentFontId() >=0){
            FontDataBean dataBean = fontListAdapter.getData().stream().filter(item -> item.getFontId() == downloadBinder.getCurrentFontId()).findFirst().orElse(null);
            if(dataBean != null){
                int index = fontListAdapter.getItemPosition(dataBean);
                dataBean.setDownload(false);
                dataBean.setDowning(true);
                fontListAdapter.notifyItemChanged(index);
            }
        }
    }

    private XXPermissions getXXPermissions() {
        return XXPermissions.with(this).unchecked()
                .permission(
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs on the main thread while the fragment is between onStart and onStop; events for fonts
     * not in this list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(DownloadEvent downloadEvent){
        int fontId = downloadEvent.getFontId();
        FontDataBean dataBean = fontListAdapter.getData().stream().filter(item -> item.getFontId() ==fontId).findFirst().orElse(null);
        if(dataBean == null){
            return;
        }
        int index = fontListAdapter.getItemPosition(dataBean);
        if(downloadEvent.getEventType() != "DOWNLOAD_PROGRESS"){
            mHandler.removeCallbacksAndMessages(null);
        }
        switch (downloadEvent.getEventType()){
            case "DOWNLOAD_START":
                dataBean.setDownload(false);
                dataBean.setDowning(true);
                fontListAdapter.notifyItemChanged(index);
                break;
            case "DOWNLOAD_PROGRESS":
                // The first progress event in a window queues a message that is delivered 100 ms
                // later. Events that arrive while it is pending are discarded, so the shown
                // percentage is the one from the event that opened the window.
                if(mHandler.hasMessages(DOWNLOAD_PROGRESS_UI_LIMIT)){
                    return;
                }
                Message msg = Message.obtain();
                // The event is turned into a JSON string and parsed back in handleMessage, so the
                // handler works on its own copy of the values.
                msg.obj = JSON.toJSONString(downloadEvent);
                msg.what = DOWNLOAD_PROGRESS_UI_LIMIT;
                mHandler.sendMessageDelayed(msg, 100L);
                break;
            case "DOWNLOAD_CANCEL":
            case "DOWNLOAD_FAIL":
                dataBean.setDownload(false);
                dataBean.setDowning(false);
                fontListAdapter.notifyItemChanged(index);
                break;
            case "DOWNLOAD_SUCCESS":
                dataBean.setDownload(true);
                dataBean.setDowning(false);
                fontListAdapter.notifyItemChanged(index);
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(mHandler != null){
            // Clearing queued messages and dropping the handler stops a delayed progress update
            // from running after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events are only received while the fragment is
        // started. Changes missed while it is stopped are not replayed here; the reload in
        // onResume is what refreshes the list afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result comes back through the LiveData observed in initObserver, which replaces the
        // whole list.
        viewModel.getLocalDownloadedFontData(locale,currentUseFontID);
    }

    /**
     * Static and holding a weak reference, so a queued message does not keep a destroyed fragment
     * alive. If the fragment is gone, the update is dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<FontListFragment> mFontListFragment;

        MyHandler(FontListFragment fontListFragment) {
            super();
            mFontListFragment = new WeakReference<>(fontListFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FontListFragment fontListFragment = mFontListFragment.get();
            switch (msg.what){
                case DOWNLOAD_PROGRESS_UI_LIMIT:
                    if(fontListFragment != null){
                        DownloadEvent downloadEvent = JSON.parseObject((String) msg.obj, DownloadEvent.class);
                        int fontId = downloadEvent.getFontId();
                        // The item is looked up again by font id rather than through a saved
                        // position, because a reload may have replaced the list since the message
                        // was queued.
                        FontDataBean dataBean = fontListFragment.fontListAdapter.getData().stream().filter(item -> item.getFontId() == fontId).findFirst().orElse(null);
                        if(dataBean == null){
                            return;
                        }
                        int index = fontListFragment.fontListAdapter.getItemPosition(dataBean);
                        dataBean.setDownPercent(downloadEvent.getProgress());
                        dataBean.setAllSize(downloadEvent.getAllSize());
                        fontListFragment.fontListAdapter.notifyItemChanged(index);
                    }
                    break;
            }
        }
    }
}
