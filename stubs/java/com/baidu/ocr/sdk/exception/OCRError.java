// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.exception.OCRError (the SDK is not served by
// any registry).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(int errorCode, String message) {
        super(message);
    }

    public OCRError(int errorCode, String message, Throwable cause) {
        super(message, cause);
    }
}
