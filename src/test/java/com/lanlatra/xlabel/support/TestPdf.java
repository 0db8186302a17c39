package com.lanlatra.xlabel.support;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/** Small PDF files for the PDF tests: each page is 4 x 4 inches with a black bar whose width grows with the page number. */
public final class TestPdf {

    private TestPdf() {
    }

    public static File write(File file, int pages) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage(new PDRectangle(288, 288));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.addRect(36, 120, 60f * i, 48);
                    content.fill();
                }
            }
            document.save(file);
        }
        return file;
    }
}
