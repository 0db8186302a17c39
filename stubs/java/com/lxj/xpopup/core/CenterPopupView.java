// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): the content sits in the middle of the
// window; content asking for the full width keeps a margin on both sides.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent(View content) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(content.getLayoutParams());
        lp.gravity = Gravity.CENTER;
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            int margin = (int) (getResources().getDisplayMetrics().widthPixels * 0.075f);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        }
        addView(content, lp);
    }
}
