/*
 * Renders SpeedBean rows in a speed choice popup and marks the row whose speed equals the current
 * speed. A tap on a row goes both to an optional OnSpeedListenner and, as a SpeedEvent, to the
 * default EventBus. setCurrentSpped must be called before any row is tapped, because the click
 * handler hides the stored MutiplePopWin without a null check.
 */
package com.lanlatra.xlabel.adapter;

import android.content.Context;
import android.view.View;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.SpeedBean;
import com.lanlatra.xlabel.event.SpeedEvent;
import com.lanlatra.xlabel.winpop.MutiplePopWin;

import org.greenrobot.eventbus.EventBus;

public class VideoMultipleAdapter extends
		BaseQuickAdapter<SpeedBean, BaseAdapterHelper> {

	private OnSpeedListenner onSpeedListenner;
	/**
	 * The default of 1 marks the 1x row until setCurrentSpped supplies another value.
	 */
	private float speed = 1;
	private MutiplePopWin mutiplePopWin;
	public void setCurrentSpped(float speed, MutiplePopWin mutiplePopWin) {
		this.speed = speed;
		this.mutiplePopWin = mutiplePopWin;
	}
	public VideoMultipleAdapter(Context context, int res) {
		super(context, res);

	}
	public void setOnSpeedListenner(OnSpeedListenner onSpeedListenner) {
		this.onSpeedListenner = onSpeedListenner;
	}
	@Override
	protected void convert(BaseAdapterHelper baseAdapterHelper, final SpeedBean speedBean) {
		View show = baseAdapterHelper.getView(R.id.show);
		// Exact float comparison: 1.5f matches only 1.5f, so a speed that differs in the last bit
		// marks no row.
		if (speedBean.getSpeed() == speed) {
			show.setVisibility(View.VISIBLE);
		} else {
			show.setVisibility(View.GONE);
		}
		baseAdapterHelper.getTextView(R.id.txt_mutiple).setText(speedBean.getName());
		// A new listener is attached on each bind and replaces the one from the view's previous
		// item, so a tap reports the bean now shown.
		baseAdapterHelper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mutiplePopWin.hidePopWin();
				if (onSpeedListenner != null) {
					onSpeedListenner.onSpeed(speedBean.getSpeed());
				}
				// Posted whether or not a listener is set, so direct and EventBus subscribers both
				// receive the same speed.
				EventBus.getDefault().post(new SpeedEvent(speedBean.getSpeed()));
			}
		});
	}
	public interface OnSpeedListenner {
		public void onSpeed(float speed);
	}

	/**
	 * 0: 2.0X
	 * 1: 1.5X
	 * 2: 1.25X
	 * 4: 0.75X
	 * 5: 0.5X
	 * otherwise: 1.0X
	 * @param postion
	 * @return
	 */
	private float getSpped(int postion) {
		float speed = 1;
		// Index 3 falls to the default, so indexes 0 to 5 give 2, 1.5, 1.25, 1, 0.75 and 0.5.
		switch (postion) {
			case 0:
				speed = 2;
				break;
			case 1:
				speed = 1.5f;
				break;
			case 2:
				speed = 1.25f;
				break;
			case 4:
				speed = 0.75f;
				break;
			case 5:
				speed = 0.5f;
				break;
		}
		return speed;
	}

}
