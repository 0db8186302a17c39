// Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop.view): the picture under the crop
// frame. Pinch scales it (when scale is enabled, up to maxScaleMultiplier times the smallest scale
// that covers the frame), dragging moves it, and on release it slides back so that it covers the
// frame again. Cropping maps the frame back into bitmap pixels, reports that rectangle and writes
// the cropped pixels to the output Uri.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * Pinch and drag change currentImageMatrix directly. The overlay's frame arrives through
 * setCropRect. Its first call after each layout scales the bitmap to just cover the frame and
 * centres it. Later calls, like every finger release, animate the matrix back until the picture
 * covers the frame again. Cropping inverts the matrix to find the frame in bitmap pixels, clips it
 * to the bitmap and writes the result on the calling thread. The callback therefore runs before
 * the crop method returns, unlike uCrop, which crops in a background task. No rotation gesture is
 * handled.
 */
public class GestureCropImageView extends TransformImageView {

    /** Told when the frame's aspect ratio follows from the picture. */
    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float ratio);
    }

    private final RectF cropRect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private CropBoundsChangeListener cropBoundsChangeListener;
    private ValueAnimator wrapAnimator;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private float maxScaleMultiplier = 10f;
    private long imageToWrapCropBoundsAnimDuration = 500;
    private float targetAspectRatio;
    private boolean fitted;
    private static final int COMPRESS_QUALITY = 90;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getCurrentScale();
                // Pinch may shrink the picture to half the covering scale, and wrapCropBounds
                // scales it back on release, whereas uCrop skips any scale step that would go
                // below its minimum.
                float target = Math.max(getMinScale() * 0.5f, Math.min(current * detector.getScaleFactor(), getMaxScale()));
                postScale(target / current, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Only scrolling is handled, so double-tap does not zoom here as it does in uCrop.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** Turning the picture with two fingers; the stand-in keeps pictures upright either way. */
    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        imageToWrapCropBoundsAnimDuration = duration;
    }

    /** Width / height of the frame; 0 takes the picture's own ratio once it is loaded. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (bitmap != null && imageLaidOut) {
            announceAspectRatio();
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        fitted = false;
        announceAspectRatio();
    }

    private void announceAspectRatio() {
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : bitmap.getWidth() / (float) bitmap.getHeight();
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(ratio);
        }
    }

    /** The crop frame in this view's coordinates, set by the overlay. */
    void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        if (!fitted) {
            fitted = true;
            float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
            currentImageMatrix.reset();
            currentImageMatrix.postScale(scale, scale);
            currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                    cropRect.centerY() - bitmap.getHeight() * scale / 2f);
            applyMatrix();
        } else {
            wrapCropBounds();
        }
    }

    private float getMinScale() {
        if (bitmap == null || cropRect.isEmpty()) {
            return getCurrentScale();
        }
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    private float getMaxScale() {
        return getMinScale() * maxScaleMultiplier;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && wrapAnimator != null) {
            wrapAnimator.cancel();
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            wrapCropBounds();
        }
        return true;
    }

    /** Scales up and moves the picture so that it covers the crop frame, animated. */
    private void wrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        Matrix target = new Matrix(currentImageMatrix);
        float scale = getCurrentScale();
        float minScale = getMinScale();
        if (scale < minScale) {
            target.postScale(minScale / scale, minScale / scale, cropRect.centerX(), cropRect.centerY());
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        target.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > cropRect.left) dx = cropRect.left - image.left;
        else if (image.right < cropRect.right) dx = cropRect.right - image.right;
        if (image.top > cropRect.top) dy = cropRect.top - image.top;
        else if (image.bottom < cropRect.bottom) dy = cropRect.bottom - image.bottom;
        target.postTranslate(dx, dy);

        final float[] from = new float[9];
        final float[] to = new float[9];
        currentImageMatrix.getValues(from);
        target.getValues(to);
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
        }
        if (imageToWrapCropBoundsAnimDuration <= 0) {
            currentImageMatrix.set(target);
            applyMatrix();
            return;
        }
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f);
        wrapAnimator.setDuration(imageToWrapCropBoundsAnimDuration);
        wrapAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            float[] now = new float[9];
            for (int i = 0; i < 9; i++) {
                now[i] = from[i] + (to[i] - from[i]) * f;
            }
            currentImageMatrix.setValues(now);
            applyMatrix();
        });
        wrapAnimator.start();
    }

    /** The crop frame in pixels of the loaded bitmap. */
    private Rect cropRectInBitmap() {
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        RectF mapped = new RectF(cropRect);
        inverse.mapRect(mapped);
        Rect rect = new Rect(Math.round(mapped.left), Math.round(mapped.top), Math.round(mapped.right), Math.round(mapped.bottom));
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }

    /** Reports the crop rectangle, then writes the cropped picture to the output Uri. */
    public void cropImageReturnRect(BitmapCropCallback callback) {
        if (bitmap == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No picture or no crop frame"));
            return;
        }
        if (wrapAnimator != null) {
            wrapAnimator.end();
        }
        Rect rect = cropRectInBitmap();
        callback.onBitmapCropRect(rect.left, rect.top, rect.width(), rect.height());
        save(rect, 0, 0, callback);
    }

    /** Writes the cropped picture, no larger than maxWidth x maxHeight (0 = any size), to the output Uri. */
    public void cropAndSaveImage(int maxWidth, int maxHeight, BitmapCropCallback callback) {
        if (bitmap == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No picture or no crop frame"));
            return;
        }
        if (wrapAnimator != null) {
            wrapAnimator.end();
        }
        save(cropRectInBitmap(), maxWidth, maxHeight, callback);
    }

    private void save(Rect rect, int maxWidth, int maxHeight, BitmapCropCallback callback) {
        if (rect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("The crop frame is outside the picture"));
            return;
        }
        Uri output = imageOutputUri;
        try {
            Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            float shrink = 1f;
            if (maxWidth > 0 && cropped.getWidth() > maxWidth) shrink = Math.min(shrink, maxWidth / (float) cropped.getWidth());
            if (maxHeight > 0 && cropped.getHeight() > maxHeight) shrink = Math.min(shrink, maxHeight / (float) cropped.getHeight());
            if (shrink < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * shrink)),
                        Math.max(1, Math.round(cropped.getHeight() * shrink)), true);
            }
            if (output != null) {
                String path = output.toString().toLowerCase();
                // Here the output format follows the Uri's extension and quality is fixed at 90,
                // while uCrop's cropAndSaveImage takes the format and quality as arguments.
                Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
                        : path.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
                try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                    if (out == null || !cropped.compress(format, COMPRESS_QUALITY, out)) {
                        throw new java.io.IOException("Cannot write " + output);
                    }
                }
            }
            callback.onBitmapCropped(output, rect.left, rect.top, cropped.getWidth(), cropped.getHeight());
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
