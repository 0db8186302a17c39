// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse): the chained options of a selection,
// including the fork's crop options (ableCrop, isCircleCrop, enableFreeStyleCrop, cropToolbarTitle).
// forResult starts MatisseActivity with them. theme, countable, restrictOrientation, thumbnailScale,
// autoHideToolbarOnSingleTap and imageEngine shape the library's own picture grid, which the system
// picker replaces here; they are kept only.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final ArrayList<String> mimeTypes = new ArrayList<>();
    private int themeId;
    private boolean countable;
    private int maxSelectable = 1;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private boolean ableCrop;
    private boolean circleCrop;
    private boolean freeStyleCrop;
    private String cropToolbarTitle;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private boolean autoHideToolbar;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> types) {
        this.matisse = matisse;
        for (MimeType type : types) {
            mimeTypes.add(type.toString());
        }
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /**
     * No range check here; Matisse's own maxSelectable throws IllegalArgumentException for a value
     * below one.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator ableCrop(boolean ableCrop) {
        this.ableCrop = ableCrop;
        return this;
    }

    public SelectionCreator isCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    public SelectionCreator enableFreeStyleCrop(boolean freeStyleCrop) {
        this.freeStyleCrop = freeStyleCrop;
        return this;
    }

    public SelectionCreator cropToolbarTitle(String title) {
        this.cropToolbarTitle = title;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Any value is kept; Matisse's own thumbnailScale throws IllegalArgumentException for a scale
     * outside (0, 1].
     */
    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        this.autoHideToolbar = enable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_ABLE_CROP, ableCrop)
                .putExtra(MatisseActivity.EXTRA_CIRCLE_CROP, circleCrop)
                .putExtra(MatisseActivity.EXTRA_FREE_STYLE_CROP, freeStyleCrop)
                .putExtra(MatisseActivity.EXTRA_CROP_TITLE, cropToolbarTitle);
        // Capture with no CaptureStrategy is silently dropped here, so only the picker opens;
        // Matisse's own picker throws a RuntimeException when capture is on without a strategy.
        if (capture && captureStrategy != null) {
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, captureStrategy.isPublic)
                    .putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, captureStrategy.authority)
                    .putExtra(MatisseActivity.EXTRA_CAPTURE_DIRECTORY, captureStrategy.directory);
        }
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
