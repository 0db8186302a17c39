package com.lanlatra.xlabel.config;

/**
 * Common part of every server result: a code ("200" when the request succeeded) and a message.
 * DefaultCallBack reads isOk, getCode and getMsg.
 */
public class DefaultResult {
    private String code;
    private String msg;

    public boolean isOk() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
