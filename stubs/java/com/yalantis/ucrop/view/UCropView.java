// Stand-in for uCrop's UCropView (com.yalantis.ucrop.view): the picture (GestureCropImageView) with
// the crop frame (OverlayView) over it, wired so that the frame follows the picture's aspect ratio
// and the picture keeps covering the frame.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {

    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        LayoutParams full = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(cropImageView, full);
        addView(overlayView, new LayoutParams(full));
        cropImageView.setCropBoundsChangeListener(overlayView::setTargetAspectRatio);
        overlayView.setOverlayViewChangeListener(cropImageView::setCropRect);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
