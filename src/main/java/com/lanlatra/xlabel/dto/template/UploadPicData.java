package com.lanlatra.xlabel.dto.template;

/**
 * Uploaded picture file info of UploadPicResult.
 */
public class UploadPicData {
}
