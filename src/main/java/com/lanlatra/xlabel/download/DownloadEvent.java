package com.lanlatra.xlabel.download;

/**
 * Posted on EventBus by DownloadService for the font being fetched. eventType is one of
 * DOWNLOAD_START, DOWNLOAD_PROGRESS, DOWNLOAD_SUCCESS, DOWNLOAD_FAIL, DOWNLOAD_CANCEL; progress is
 * the percentage, allSize the file's length in bytes.
 */
public class DownloadEvent {
    public static final String DOWNLOAD_START = "DOWNLOAD_START";
    public static final String DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS";
    public static final String DOWNLOAD_SUCCESS = "DOWNLOAD_SUCCESS";
    public static final String DOWNLOAD_FAIL = "DOWNLOAD_FAIL";
    public static final String DOWNLOAD_CANCEL = "DOWNLOAD_CANCEL";

    private String eventType;
    private int fontId;
    private int progress;
    private long allSize;

    public DownloadEvent() {
    }

    public DownloadEvent(String eventType, int fontId, int progress, long allSize) {
        this.eventType = eventType;
        this.fontId = fontId;
        this.progress = progress;
        this.allSize = allSize;
    }

    public String getEventType() {
        return eventType;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getAllSize() {
        return allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }
}
