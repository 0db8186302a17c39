package com.lanlatra.xlabel.widget.pdf;

import android.graphics.Bitmap;

/**
 * Told when the PDF view shows another page: the page's index and its rendered bitmap.
 */
public interface PdfChangeListenner {
    void onPage(int currentPage, Bitmap bitmap);
}
