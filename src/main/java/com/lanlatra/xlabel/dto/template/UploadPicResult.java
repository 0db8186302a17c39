/*
 * Extends DefaultResult with a single UploadPicData value in field file, read and written
 * directly.
 */
package com.lanlatra.xlabel.dto.template;

import com.lanlatra.xlabel.config.DefaultResult;

public class UploadPicResult extends DefaultResult {

    private UploadPicData file;

    public UploadPicData getFile() {
        return file;
    }

    public void setFile(UploadPicData file) {
        this.file = file;
    }
}
