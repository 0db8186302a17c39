/*
 * Data-less EventBus marker posted when a print job starts.
 */
package com.lanlatra.xlabel.event;

public class PrintStartEvent {

    public PrintStartEvent() {
    }

}
