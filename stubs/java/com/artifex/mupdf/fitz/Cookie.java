// Stand-in for MuPDF's com.artifex.mupdf.fitz.Cookie (MuPDF is not served by any registry).
// The callers pass null; rendering here is not interrupted.
package com.artifex.mupdf.fitz;

public class Cookie {
}
