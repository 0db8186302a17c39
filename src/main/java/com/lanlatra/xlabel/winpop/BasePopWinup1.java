/*
 * Inflates a subclass layout and shows it in an inner PopupWindow sized to its content, kept in
 * mPopupWindow. The show and hide methods act on that inner window rather than on this object.
 * Construction runs inflate, initView, initPopWin, initData and initEvent in that order, so views
 * exist before the window is built. The window exists before subclasses configure it.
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

public abstract class BasePopWinup1 extends PopupWindow {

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
     * Hooks run before subclass field initializers, so an initializer on a field set by a hook
     * would overwrite it.
     */
    public BasePopWinup1(Activity context) {
        mContext = context;
        mPopView = LayoutInflater.from(context).inflate(getLayoutById(), null);

        initView();
        initPopWin();
        initData();
        initEvent();

    }

    /**
     * The inner window still holds the previous view until initPopWin runs again.
     */
    public void setViewByInflate(int layoutId) {
        mPopView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }
    public void initPopWin() {
        // WRAP_CONTENT in both directions sizes the window to the inflated view.
        mPopupWindow = new PopupWindow(mPopView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    private void initPopWinEvent() {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public static boolean cIsUpOrDownAnimation = false;
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        cIsUpOrDownAnimation = false;
        try {
            // The activity must still be alive for the window to show; exceptions are logged
            // rather than propagated.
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
            // Height is the display height minus the anchor's visible bottom edge: with 2400 and
            // 600 the window gets 1800 pixels.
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
        // Needs mPopupWindow to be set, which the constructor ensures through initPopWin.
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
