// Stand-in for MuPDF's com.artifex.mupdf.fitz.Page (MuPDF is not served by any registry).
// Bounds come from the PDF page's crop box (in points, turned with the page's rotation).
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Page {

    final Document doc;
    final int number;
    private final PDPage page;

    Page(Document doc, int number) {
        this.doc = doc;
        this.number = number;
        this.page = doc.pdf.getPage(number);
    }

    public Rect getBounds() {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        float w = turned ? box.getHeight() : box.getWidth();
        float h = turned ? box.getWidth() : box.getHeight();
        return new Rect(0, 0, w, h);
    }

    /** The page's drawing, ready to run on a device; with noAnnotations the annotations are left out. */
    public DisplayList toDisplayList(boolean noAnnotations) {
        return new DisplayList(this, noAnnotations);
    }

    public void destroy() {
        // nothing is held beyond the document's own page
    }
}
