/*
 * Wraps one Boolean flag that is non-null after construction; only setLean can later store null.
 */
package com.lanlatra.xlabel.event;

public class LockEvent {
    private Boolean lean = false;

    public LockEvent(boolean bool) {
        lean = bool;
    }

    public Boolean getLean() {
        return lean;
    }

    public void setLean(Boolean lean) {
        this.lean = lean;
    }
}
