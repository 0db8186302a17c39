/*
 * Extends DefaultResult with a single UploadCoverData value in field file, read and written
 * directly.
 */
package com.lanlatra.xlabel.dto.template;

import com.lanlatra.xlabel.config.DefaultResult;

public class UploadCoverResult extends DefaultResult {

    private UploadCoverData file;

    public UploadCoverData getFile() {
        return file;
    }

    public void setFile(UploadCoverData file) {
        this.file = file;
    }
}
