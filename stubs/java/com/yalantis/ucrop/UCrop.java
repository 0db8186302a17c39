// Stand-in for uCrop's UCrop (com.yalantis.ucrop), which no registry here serves: the builder that
// starts UCropActivity on a source picture and a destination Uri, with its Options; getOutput reads
// the cropped picture's Uri from the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {

    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, UCropActivity.class).putExtras(extras);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        static final String EXTRA_SHOW_CROP_FRAME = "com.yalantis.ucrop.ShowCropFrame";
        static final String EXTRA_SHOW_CROP_GRID = "com.yalantis.ucrop.ShowCropGrid";
        static final String EXTRA_CIRCLE_DIMMED_LAYER = "com.yalantis.ucrop.CircleDimmedLayer";
        static final String EXTRA_CROP_GRID_STROKE_WIDTH = "com.yalantis.ucrop.CropGridStrokeWidth";
        static final String EXTRA_DIMMED_LAYER_COLOR = "com.yalantis.ucrop.DimmedLayerColor";
        static final String EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop";
        static final String EXTRA_HIDE_BOTTOM_CONTROLS = "com.yalantis.ucrop.HideBottomControls";
        static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
        static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String EXTRA_TOOLBAR_WIDGET_COLOR = "com.yalantis.ucrop.ToolbarWidgetColor";
        static final String EXTRA_TOOLBAR_TITLE = "com.yalantis.ucrop.ToolbarTitle";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setShowCropFrame(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_GRID, show);
        }

        public void setCircleDimmedLayer(boolean circle) {
            optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, circle);
        }

        public void setCropGridStrokeWidth(int width) {
            optionBundle.putInt(EXTRA_CROP_GRID_STROKE_WIDTH, width);
        }

        public void setDimmedLayerColor(int color) {
            optionBundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        /** The bottom bar (aspect ratio, rotation, scale tabs) of the library; the stand-in has none. */
        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color);
        }

        public void setToolbarTitle(String title) {
            optionBundle.putString(EXTRA_TOOLBAR_TITLE, title);
        }
    }
}
