/*
 * Holds server error code strings for the not-logged-in and token-expired cases; the private
 * constructor blocks instances.
 */
package com.lanlatra.xlabel.config;

/**
 * Description：网络服务端返回错误码类型
 */

public class NetCodeType {

    public static final String NET_CODE_UN_LOGIN = "10001";
    public static final String NET_CODE_TOKEN_EXPIRE = "10002";

    private NetCodeType() {
        //no instance
    }
}
