/*
 * Wraps a MotionEvent and an int type, both set once in the constructor and exposed without
 * setters.
 */
package com.lanlatra.xlabel.event;

import android.view.MotionEvent;

public class FoucsEvent {
    private MotionEvent event;
    private int type;

    public FoucsEvent( MotionEvent event, int type) {
        this.event = event;
        this.type = type;
    }

    public MotionEvent getEvent() {
        return event;
    }

    public int getType() {
        return type;
    }
}
