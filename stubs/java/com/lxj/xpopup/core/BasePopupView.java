// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): the popup is a full-window view shown in
// a transparent Dialog. The first show() inflates getImplLayoutId() (placed by the subclass) and
// calls onCreate(); later calls show the same view again. Back press and touches outside the
// content dismiss it unless the Builder turned that off.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    /** Set by XPopup.Builder.asCustom; a popup shown without a Builder uses the defaults. */
    public PopupInfo popupInfo;

    private Dialog dialog;
    private boolean created;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout shown inside the popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout has been inflated; views can be looked up from here on. */
    protected void onCreate() {
    }

    /** Adds the inflated content to this view the way the popup kind places it. */
    protected abstract void addInnerContent(View content);

    /** Called each time the popup has been put on screen. */
    protected void onShow() {
    }

    protected View inflateImpl(ViewGroup parent) {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
        // the content takes its own touches so that only touches outside it reach this view
        content.setClickable(true);
        return content;
    }

    public BasePopupView show() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                addInnerContent(inflateImpl(this));
            }
            setOnClickListener(v -> {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            });
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            dialog.setOnDismissListener(d -> {
                Runnable r = afterDismiss;
                afterDismiss = null;
                if (r != null) {
                    r.run();
                }
            });
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        onShow();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses, then runs the action once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        if (isShow()) {
            afterDismiss = runnable;
            dialog.dismiss();
        } else if (runnable != null) {
            runnable.run();
        }
    }
}
