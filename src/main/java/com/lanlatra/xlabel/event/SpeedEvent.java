/*
 * Event holding one float speed value, fixed at construction.
 */
package com.lanlatra.xlabel.event;

public class SpeedEvent {

    private float spedd;

    public SpeedEvent(float spedd) {
        this.spedd = spedd;
    }

    public float getSpedd() {
        return spedd;
    }

}
