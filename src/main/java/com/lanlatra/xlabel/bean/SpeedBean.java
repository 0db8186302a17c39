package com.lanlatra.xlabel.bean;

/**
 * One playback rate of the speed picker: its label (e.g. "1.5X") and its factor.
 */
public class SpeedBean {
    private String name;
    private float speed;

    public SpeedBean(String name, float speed) {
        this.name = name;
        this.speed = speed;
    }

    public String getName() {
        return name;
    }

    public float getSpeed() {
        return speed;
    }
}
