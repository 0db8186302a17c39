/*
 * Identifies a network printer by its IP and MAC address strings. It can turn the MAC text into
 * six raw bytes and treats two printers as equal when both strings match.
 */
package com.lanlatra.xlabel.bean;

import java.io.Serializable;

public class NetworkPrinter implements Serializable {

    private String mIPAddress;
    private String mMACAddress;

    public NetworkPrinter(String ipAddress, String macAddress) {
        mIPAddress = "";
        mMACAddress = "";
        mIPAddress = ipAddress;
        mMACAddress = macAddress;
    }

    public String getIPAddress() {
        return mIPAddress;
    }

    public String getMACAddress() {
        return mMACAddress;
    }

    /**
     * Fills the array only when splitting on colons gives exactly six parts; otherwise six zero
     * bytes come back. Each part is read as hex, so "FF" becomes 255 and is stored as byte -1; a
     * non-hex part throws NumberFormatException.
     */
    public byte[] getMACAddressByteArray() {
        byte bMacAddress[] = new byte[6];
        String[] mac = mMACAddress.split(":");

        if (mac.length == 6) {
            for (int i = 0; i < 6; ++i) {
                bMacAddress[i] = (byte) (Short.parseShort(mac[i], 16) & 0xff);
            }
        }

        return bMacAddress;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;

        if (obj instanceof NetworkPrinter) {
            if (this == obj) {
                ret = true;
            } else {
                NetworkPrinter printer = (NetworkPrinter) obj;

                // Compares the MAC and then the IP with String.equals, so a null MAC or IP on this
                // object throws NullPointerException.
                if (this.mMACAddress.equals(printer.mMACAddress)
                        && mIPAddress.equals(printer.mIPAddress)) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }

        return ret;
    }
}
