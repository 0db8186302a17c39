/*
 * Keeps one static, code-built Dialog and its text view, shown over whatever AppManager reports as
 * the current activity. All dialog work is posted to the owning activity's UI thread, so callers
 * may be on any thread. showTipText reuses the dialog while it belongs to that activity and
 * replaces it otherwise; hidden dismisses and drops it, so the next show builds a new one.
 */
package com.library.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.base.frame.AppManager;

/**
 * 全局加载框，显示在当前 Activity 上。
 * One dialog at a time: showing again while it is up only changes its text; hidden() closes it.
 * The dialog cannot be cancelled by the user.
 */
public class LoadingUtil {

    /**
     * Null whenever no loading dialog exists; tipView is set and cleared together with it.
     */
    private static Dialog dialog;
    private static TextView tipView;

    public static void show() {
        showTipText("");
    }

    /**
     * 显示加载框，并在进度圈下显示提示文字（空文字时不显示）
     */
    public static void showTipText(final String text) {
        final Activity activity = AppManager.getInstance().currentActivity();
        // Nothing is shown when no activity is tracked or the current one is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog owned by an older activity is thrown away, since a dialog shows only
                // over the window of the activity that made it.
                if (dialog == null || dialog.getOwnerActivity() != activity) {
                    dismissDialog();
                    createDialog(activity);
                }
                tipView.setText(text);
                // show() passes an empty string, so it displays only the progress circle.
                tipView.setVisibility(StringUtil.isEmpty(text) ? TextView.GONE : TextView.VISIBLE);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public static void hidden() {
        Activity activity = null;
        // Prefers the dialog's own activity, on whose thread it was built, and falls back to the
        // current activity when there is no dialog.
        if (dialog != null) {
            activity = dialog.getOwnerActivity();
        }
        if (activity == null) {
            activity = AppManager.getInstance().currentActivity();
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    private static void dismissDialog() {
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            // Dismissing over a destroyed activity's window can throw, so in that case the dialog
            // is only forgotten; the references are cleared either way.
            if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
            tipView = null;
        }
    }

    private static void createDialog(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = (int) (10 * density);
        content.addView(tipView, tipParams);

        dialog = new Dialog(activity);
        // The recorded owner lets showTipText and hidden find this dialog's activity later.
        dialog.setOwnerActivity(activity);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the rounded translucent panel visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
