/*
 * Event carrying one split flag, fixed at construction and read through isSplit.
 */
package com.lanlatra.xlabel.event;

/**
 * 模板拆分事件
 *
 */
public class SplitEvent {

    private boolean split;

    public SplitEvent(boolean ok) {
        this.split = ok;
    }

    public boolean isSplit() {
        return split;
    }

}
