package com.lanlatra.xlabel.bean;

/**
 * The last connected Bluetooth printer, kept in Hawk under "connectBt": its shown name and its MAC
 * address.
 */
public class ConnectedBean {
    private String name;
    private String address;

    public ConnectedBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
