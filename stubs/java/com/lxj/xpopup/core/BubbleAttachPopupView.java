// Stand-in for XPopup's BubbleAttachPopupView (com.lxj.xpopup.core): the content sits in a bubble
// placed under the Builder's atView (above it when there is no room below), shifted by offsetX /
// offsetY, with the arrow pointing at the view's centre.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {

    protected BubbleLayout bubbleContainer;
    protected int bubbleBgColor = 0xFFFFFFFF;
    protected int bubbleRadius;
    protected int arrowWidth;
    protected int arrowHeight;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
        float density = getResources().getDisplayMetrics().density;
        bubbleRadius = (int) (4 * density);
        arrowWidth = (int) (8 * density);
        arrowHeight = (int) (6 * density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        addView(bubbleContainer, lp);
        // not shown until it has been placed
        bubbleContainer.setAlpha(0f);
    }

    @Override
    protected void addInnerContent(View content) {
        bubbleContainer.addView(content);
    }

    @Override
    protected View inflateImpl(ViewGroup parent) {
        return super.inflateImpl(bubbleContainer);
    }

    @Override
    protected void onShow() {
        bubbleContainer.setBubbleColor(bubbleBgColor);
        bubbleContainer.setBubbleRadius(bubbleRadius);
        bubbleContainer.setArrowWidth(arrowWidth);
        bubbleContainer.setArrowHeight(arrowHeight);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popupInfo != null) {
            place();
        }
    }

    private void place() {
        View atView = popupInfo.atView;
        if (atView == null) {
            bubbleContainer.setX((getWidth() - bubbleContainer.getWidth()) / 2f);
            bubbleContainer.setY((getHeight() - bubbleContainer.getHeight()) / 2f);
            bubbleContainer.setAlpha(1f);
            return;
        }
        int[] root = new int[2];
        getLocationOnScreen(root);
        int[] at = new int[2];
        atView.getLocationOnScreen(at);
        float atLeft = at[0] - root[0];
        float atTop = at[1] - root[1];
        float atCenter = atLeft + atView.getWidth() / 2f;
        int w = bubbleContainer.getWidth();
        int h = bubbleContainer.getHeight();

        // lean towards the side of the window the view is on
        float x = atCenter > getWidth() / 2f ? atLeft + atView.getWidth() - w : atLeft;
        x += popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - w));

        float below = atTop + atView.getHeight() + popupInfo.offsetY;
        boolean onTop = below + h <= getHeight() || atTop - h - popupInfo.offsetY < 0;
        float y = onTop ? below : atTop - h - popupInfo.offsetY;

        bubbleContainer.setArrowOnTop(onTop);
        bubbleContainer.setArrowX(atCenter - x);
        bubbleContainer.setX(x);
        bubbleContainer.setY(y);
        bubbleContainer.setAlpha(1f);
    }
}
