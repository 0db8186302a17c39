// Stand-in for MuPDF's com.artifex.mupdf.fitz.Matrix (MuPDF is not served by any registry):
// the affine transform [a b c d e f] from page points to device pixels.
package com.artifex.mupdf.fitz;

public class Matrix {
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;

    /** Scales both axes by the same factor. */
    public Matrix(float scale) {
        this(scale, scale);
    }

    public Matrix(float sx, float sy) {
        this.a = sx;
        this.d = sy;
    }
}
