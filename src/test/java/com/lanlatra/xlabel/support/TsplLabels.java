package com.lanlatra.xlabel.support;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The labels a TSPL printer got, each (CLS ... PRINT) read from its BITMAP blocks (mode 0 rows,
 * a 0 bit prints a black dot): how many dots are black and the columns of the leftmost and
 * rightmost black dot (-1 on a blank label).
 */
public final class TsplLabels {

    public static final class Label {
        public int blackDots;
        public int left = -1;
        public int right = -1;
    }

    private TsplLabels() {
    }

    public static List<Label> of(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        List<Label> labels = new ArrayList<>();
        Label label = null;
        int at = 0;
        while (true) {
            int cls = text.indexOf("CLS\r\n", at);
            int bitmap = text.indexOf("BITMAP ", at);
            if (cls < 0 && bitmap < 0) return labels;
            if (cls >= 0 && (bitmap < 0 || cls < bitmap)) {
                labels.add(label = new Label());
                at = cls + 5;
                continue;
            }
            int headEnd = bitmap;
            for (int i = 0; i < 5; i++) headEnd = text.indexOf(',', headEnd + 1);
            String[] head = text.substring(bitmap + 7, headEnd).split(",");
            int x0 = Integer.parseInt(head[0]), rowBytes = Integer.parseInt(head[2]), rows = Integer.parseInt(head[3]);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < rowBytes * 8; x++) {
                    if ((bytes[headEnd + 1 + y * rowBytes + x / 8] & (0x80 >> (x % 8))) == 0) {
                        label.blackDots++;
                        label.left = label.left < 0 ? x0 + x : Math.min(label.left, x0 + x);
                        label.right = Math.max(label.right, x0 + x);
                    }
                }
            }
            at = headEnd + 1 + rowBytes * rows;
        }
    }
}
