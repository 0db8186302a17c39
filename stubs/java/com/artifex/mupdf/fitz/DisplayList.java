// Stand-in for MuPDF's com.artifex.mupdf.fitz.DisplayList (MuPDF is not served by any registry).
// run() draws the page with PDFBox's renderer, on white paper, through the matrix.
package com.artifex.mupdf.fitz;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

public class DisplayList {

    private final Page page;
    private final boolean noAnnotations;

    DisplayList(Page page, boolean noAnnotations) {
        this.page = page;
        this.noAnnotations = noAnnotations;
    }

    /**
     * The cookie is ignored in this stub, so a render cannot be aborted or tracked. In MuPDF a
     * Cookie carries an abort flag and progress counters.
     */
    public void run(Device device, Matrix ctm, Cookie cookie) {
        BufferedImage image = device.canvas();
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.translate(-device.originX(), -device.originY());
            g.transform(new AffineTransform(ctm.a, ctm.b, ctm.c, ctm.d, ctm.e, ctm.f));
            Rect bounds = page.getBounds();
            // the page is paper: white under whatever it draws
            g.setBackground(Color.WHITE);
            g.setColor(Color.WHITE);
            g.fill(new java.awt.geom.Rectangle2D.Float(bounds.x0, bounds.y0,
                    bounds.x1 - bounds.x0, bounds.y1 - bounds.y0));
            synchronized (page.doc) {
                page.doc.renderer.setAnnotationsFilter(a -> !noAnnotations);
                page.doc.renderer.renderPageToGraphics(page.number, g);
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot draw page " + page.number, e);
        } finally {
            g.dispose();
        }
        device.draw(image);
    }

    public void destroy() {
    }
}
