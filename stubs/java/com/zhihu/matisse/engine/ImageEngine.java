// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): how a picker draws a picture into an
// ImageView (the app's GlideEngine does it with Glide). The stand-in's picker is the system's, which
// draws its own thumbnails, so the engine is handed over but not asked.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** A square thumbnail of side resize. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** The picture, sized resizeX x resizeY. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
