// Stand-in for uCrop's BitmapCropCallback (com.yalantis.ucrop.callback), in the modified form the app
// calls: besides the saved crop it also reports the crop rectangle in pixels of the loaded bitmap.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);

    void onBitmapCropRect(int offsetX, int offsetY, int imageWidth, int imageHeight);
}
