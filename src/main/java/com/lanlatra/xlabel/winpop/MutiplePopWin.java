/*
 * Shows six playback speeds, from 2.0X down to 0.5X, in a content-sized popup placed at the
 * bottom-right of the screen. The list and its adapter are built in initView during the base
 * constructor. The adapter therefore exists before callers reach setListenner or showPopMessage.
 * showPopMessage toggles visibility, then hands the current speed and this popup to the adapter so
 * it can redraw the list.
 */
package com.lanlatra.xlabel.winpop;

import android.app.Activity;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.VideoMultipleAdapter;
import com.lanlatra.xlabel.bean.SpeedBean;
import com.lanlatra.xlabel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MutiplePopWin extends BasePopWinup1 {

    RecyclerView rvList;
    private VideoMultipleAdapter.OnSpeedListenner onSpeedListenner;
    /**
     * Set during the base constructor; giving this field an initializer would reset it after
     * initView.
     */
    VideoMultipleAdapter videoMultipleAdapter;
    private int speed = -1;

    public MutiplePopWin(Activity context) {
        super(context);
    }

    public void setListenner(VideoMultipleAdapter.OnSpeedListenner onSpeedListenner) {
        this.onSpeedListenner = onSpeedListenner;
        videoMultipleAdapter.setOnSpeedListenner(onSpeedListenner);
    }

    @Override
    public void initView() {
        rvList = mPopView.findViewById(R.id.rv_list);

        videoMultipleAdapter = new VideoMultipleAdapter(getmContext(), R.layout.adapter_video_pop);
        rvList.setLayoutManager(new LinearLayoutManager(getmContext()));
        rvList.setAdapter(videoMultipleAdapter);
        List<SpeedBean> speedBeanList = new ArrayList<>();
        speedBeanList.add(new SpeedBean("2.0X", (float) 2.0));
        speedBeanList.add(new SpeedBean("1.5X", (float) 1.5));
        speedBeanList.add(new SpeedBean("1.25X", (float) 1.25));
        speedBeanList.add(new SpeedBean("1.0X", (float) 1));
        speedBeanList.add(new SpeedBean("0.75X", (float) 0.75));
        speedBeanList.add(new SpeedBean("0.5X", (float) 0.5));
        videoMultipleAdapter.addAll(speedBeanList);
    }

    @Override
    public void initData() {
        getPopupWindow().setOutsideTouchable(false);
        getPopupWindow().setFocusable(true);
        // With clipping off, the window may be placed partly outside the screen bounds.
        getPopupWindow().setClippingEnabled(false);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutById() {
        return R.layout.pop_mutiple;
    }

    public void showPopMessage(float pos) {
        if (isPShowing()) {
            hidePopWin();
        } else {
            // Offsets of 30 and 160 dp from the bottom-right corner are converted to pixels for
            // the current screen density.
            showAtLocation(mPopView, Gravity.BOTTOM | Gravity.RIGHT, DisplayUtil.dip2px(getmContext(), 30.0f), DisplayUtil.dip2px(getmContext(), 160.0f));
        }
        // Runs on both branches, so the marked speed is refreshed even when this call closes the
        // popup.
        videoMultipleAdapter.setCurrentSpped(pos, this);
        videoMultipleAdapter.notifyDataSetChanged();

    }


    private MutiplePopWin.OnThingClickInterface onThingClickInterface;
    public interface OnThingClickInterface {
        void onClick(int type);
    }

}
