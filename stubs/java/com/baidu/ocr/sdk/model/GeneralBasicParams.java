// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.GeneralBasicParams (the SDK is not
// served by any registry): which picture to read.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {

    private boolean detectDirection;
    private File imageFile;

    /** Whether the text may stand turned in the picture. */
    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
