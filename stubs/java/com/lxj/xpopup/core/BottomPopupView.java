// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): the content spans the width of the
// window at its bottom edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent(View content) {
        ViewGroup.LayoutParams given = content.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(content, lp);
    }
}
