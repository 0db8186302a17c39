/*
 * Event carrying one URL string, set at construction and never changed.
 */
package com.lanlatra.xlabel.event;

public class StartDownloadEvent {

    private String url;

    public StartDownloadEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
