/*
 * Inflates a layout chosen by the subclass and shows it in an inner PopupWindow held in
 * mPopupWindow, which fills the whole parent. The show and hide methods act on that inner window,
 * not on this object itself. The constructor fixes the setup order: inflate, initView, initPopWin,
 * initData, then initEvent. Subclasses can find views first and configure the inner window from
 * initData onward.
 */
package com.lanlatra.xlabel.winpop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopWinup extends PopupWindow {

    protected View mPopView;
    private Activity mContext;
    public PopupWindow mPopupWindow;
    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }
    public void setPopupWindow(PopupWindow mPopupWindow) {
        this.mPopupWindow = mPopupWindow;
    }
    public View getmPopView() {
        return mPopView;
    }
    public void setmPopView(View mPopView) {
        this.mPopView = mPopView;
    }
    public Activity getmContext() {
        return mContext;
    }
    public void setmContext(Activity mContext) {
        this.mContext = mContext;
    }
    /**
     * The hooks run inside this constructor, before any subclass field initializers run. A
     * subclass field that has an initializer would therefore overwrite whatever a hook stored in
     * it.
     */
    public BasePopWinup(Activity context) {
        mContext = context;
        mPopView = LayoutInflater.from(context).inflate(getLayoutById(), null);

        initView();
        initPopWin();
        initData();
        initEvent();

    }

    /**
     * Only replaces mPopView; the inner window keeps its old content until initPopWin is called
     * again.
     */
    public void setViewByInflate(int layoutId) {
        mPopView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }
    /**
     * Wraps the current mPopView. Hooks called after this reach the new window through
     * getPopupWindow.
     */
    public void initPopWin() {
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
    private void initPopWinEvent() {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Static, so both show methods reset it for every instance.
     */
    public static boolean cIsUpOrDownAnimation = false;
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        cIsUpOrDownAnimation = false;
        // Shows only while the activity is neither finishing nor destroyed; any exception from the
        // show call is logged instead of thrown.
        try {
            if (mContext != null &&  !mContext.isFinishing() && !mContext.isDestroyed()) {
                mPopupWindow.showAtLocation(parent, gravity, x, y);
            }
        } catch (Exception e) {
            Log.e("===", e.toString());
        }
    }
    @Override
    public void showAsDropDown(final View anchor, int xoff, int yoff) {
        cIsUpOrDownAnimation = false;
        if (Build.VERSION.SDK_INT >= 24) {
            // Limit the popup to the screen space below the anchor
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a display 1920 pixels high with the anchor's visible bottom at 400
            // gives a height of 1520.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
    public void hidePopWin() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    public boolean isPShowing() {
        // Unlike hidePopWin there is no null check, so this relies on initPopWin having run.
        return mPopupWindow.isShowing();
    }
    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    public abstract int getLayoutById();
    protected INextListener mINextListener;

    public interface INextListener{
        void onNextClick();
    }
}
