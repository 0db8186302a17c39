// Stand-in for uCrop's TransformImageView (com.yalantis.ucrop.view): an ImageView that loads a picture
// from a Uri (sampled down to maxBitmapSize) and shows it through a Matrix that can be scaled and
// moved, telling its TransformImageListener about loading, laying out and scaling.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picture on the calling thread, using a power-of-two sample size, and ignores any
 * EXIF orientation, unlike uCrop, which loads in a background task and turns the bitmap upright.
 * Subclasses move and scale it by changing currentImageMatrix and calling applyMatrix. Nothing in
 * this class calls onRotate.
 */
public class TransformImageView extends ImageView {

    /** What happens to the picture. onImageLaidOut gets the loaded bitmap's width and height. */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);

        default void onImageLaidOut(float width, float height) {
        }
    }

    private static final int DEFAULT_MAX_BITMAP_SIZE = 4096;

    protected final Matrix currentImageMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri imageOutputUri;
    protected boolean imageLaidOut;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** The longest side a loaded picture may have; 0 or less means the default (4096). */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        // The default is a fixed 4096, whereas uCrop works its default out from the screen size.
        return maxBitmapSize > 0 ? maxBitmapSize : DEFAULT_MAX_BITMAP_SIZE;
    }

    /** Loads the picture at imageUri; a crop is later written to outputUri. */
    public void setImageUri(Uri imageUri, Uri outputUri) {
        imageOutputUri = outputUri;
        try {
            Bitmap loaded = decode(imageUri);
            if (loaded == null) {
                throw new IOException("Cannot decode " + imageUri);
            }
            bitmap = loaded;
            imageLaidOut = false;
            setImageBitmap(loaded);
            if (transformImageListener != null) {
                transformImageListener.onLoadComplete();
            }
            requestLayout();
            if (getWidth() > 0 && getHeight() > 0) {
                layOutImage();
            }
        } catch (Exception e) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int max = getMaxBitmapSize();
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null && (changed || !imageLaidOut) && getWidth() > 0) {
            layOutImage();
        }
    }

    private void layOutImage() {
        imageLaidOut = true;
        onImageLaidOut();
        if (transformImageListener != null) {
            transformImageListener.onImageLaidOut(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /** Places the picture when the view has a size; the default centres it to fit. */
    protected void onImageLaidOut() {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        applyMatrix();
    }

    public float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            applyMatrix();
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postTranslate(float dx, float dy) {
        if (dx != 0 || dy != 0) {
            currentImageMatrix.postTranslate(dx, dy);
            applyMatrix();
        }
    }

    protected void applyMatrix() {
        setImageMatrix(new Matrix(currentImageMatrix));
    }
}
