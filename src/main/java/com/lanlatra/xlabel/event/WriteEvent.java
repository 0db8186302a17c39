/*
 * Event carrying one content string, fixed when constructed and only read afterwards.
 */
package com.lanlatra.xlabel.event;

public class WriteEvent {

    private String content; // 写入的内容

    public WriteEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

}
