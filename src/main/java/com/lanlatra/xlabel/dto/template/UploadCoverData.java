package com.lanlatra.xlabel.dto.template;

/**
 * Uploaded cover file info of UploadCoverResult.
 */
public class UploadCoverData {
}
