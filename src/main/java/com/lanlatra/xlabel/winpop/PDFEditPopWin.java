/*
 * Shows a centered popup offering three image modes plus close controls, dimming the activity
 * while it is open. showPopMessage stores the caller's callback, lowers the activity window's
 * alpha and shows the popup. The dismiss listener from initData sets the alpha back to full. Each
 * click reports a numeric choice to the callback and then hides the popup, which triggers that
 * listener. initView looks the views up directly and registers this object as their click handler.
 */
package com.lanlatra.xlabel.winpop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlatra.xlabel.R;

public class PDFEditPopWin extends BasePopWinup implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView IvClose;
    @BindView(R.id.rl_close)
    RelativeLayout RlClose;
    @BindView(R.id.rl_original)
    RelativeLayout RlOriginal;
    @BindView(R.id.rl_black_white)
    RelativeLayout RlBlackWhite;
    @BindView(R.id.rl_flat)
    RelativeLayout RlFlat;

    public PDFEditPopWin(Activity context) {
        super(context);
    }

    /**
     * Stores the callback before showing so clicks can reach it. A null callback is accepted
     * because every click branch checks for it.
     */
    public void showPopMessage(PDFEditPopWin.OnThingClickInterface onThingClickInterfaces) {
        this.onThingClickInterface = onThingClickInterfaces;
        WindowManager.LayoutParams layoutParams = this.getmContext().getWindow().getAttributes();
        // Alpha 0.5 makes the whole activity window half transparent behind the popup.
        layoutParams.alpha = 0.5f;
        this.getmContext().getWindow().setAttributes(layoutParams);
        showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }

    private PDFEditPopWin.OnThingClickInterface onThingClickInterface;

    public interface OnThingClickInterface {
        void onClick(int type);
    }


    @Override
    public void onClick(View v) {
        // Codes sent to the callback are 0 for rl_original, 1 for rl_black_white, 2 for rl_flat
        // and 3 for either close view. Any other id does nothing.
        switch (v.getId()) {

            case R.id.rl_close:
            case R.id.iv_close:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(3);
                }
                hidePopWin();
                break;
            case R.id.rl_original:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(0);
                }
                hidePopWin();
                break;
            case R.id.rl_black_white:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(1);
                }
                hidePopWin();
                break;
            case R.id.rl_flat:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(2);
                }
                hidePopWin();
                break;
        }
    }


    @Override
    public void initView() {
        IvClose = mPopView.findViewById(R.id.iv_close);
        RlClose = mPopView.findViewById(R.id.rl_close);
        RlOriginal = mPopView.findViewById(R.id.rl_original);
        RlBlackWhite = mPopView.findViewById(R.id.rl_black_white);
        RlFlat = mPopView.findViewById(R.id.rl_flat);

        // Both close views share one branch in onClick, so either reports 3.
        RlClose.setOnClickListener(this);
        IvClose.setOnClickListener(this);
        RlOriginal.setOnClickListener(this);
        RlBlackWhite.setOnClickListener(this);
        RlFlat.setOnClickListener(this);

    }

    @Override
    public void initEvent() {
        // The activity window is dimmed in showPopMessage and restored when the popup is dismissed.
    }

    @Override
    public void initData() {
        getPopupWindow().setOutsideTouchable(false);
        getPopupWindow().setFocusable(true);
        getPopupWindow().setClippingEnabled(false);
        // Fires on each dismissal of the inner window, so every click path that calls hidePopWin
        // also restores full alpha.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getmContext().getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getmContext().getWindow().setAttributes(layoutParams);
            }
        });
    }

    @Override
    public int getLayoutById() {
        return R.layout.pdf_edit_pop_win;
    }
}
