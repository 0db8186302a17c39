// Stand-in for MuPDF's com.artifex.mupdf.fitz.Document (MuPDF is not served by any registry).
// The PDF work is handed on to Apache PDFBox (org.apache.pdfbox:pdfbox from Maven).
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class Document {

    final PDDocument pdf;
    final PDFRenderer renderer;

    private Document(PDDocument pdf) {
        this.pdf = pdf;
        this.renderer = new PDFRenderer(pdf);
    }

    /** Opens a PDF file; throws a RuntimeException when it cannot be read. */
    public static Document openDocument(String filename) {
        try {
            return new Document(Loader.loadPDF(new File(filename)));
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + filename, e);
        }
    }

    public int countPages() {
        return pdf.getNumberOfPages();
    }

    /** The page with the given zero-based number. */
    public Page loadPage(int number) {
        return new Page(this, number);
    }

    public void destroy() {
        try {
            pdf.close();
        } catch (IOException ignored) {
            // the file is closed as far as it can be
        }
    }
}
