/*
 * Mutable record of one connection: a connected flag plus type and name strings. The no-arg
 * constructor leaves the flag false and both strings null, and the public fields can also be set
 * directly.
 */
package com.lanlatra.xlabel.bean;

public class ConnectBean {
    public boolean isConnect;
    public String connectType;
    public String connectName;

    public ConnectBean(){}

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public String getConnectName() {
        return connectName;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }
}
