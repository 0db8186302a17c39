package com.lanlatra.xlabel.config;

/**
 * Server result that carries its payload in data, e.g. BaseResponse<String> for a share session.
 * ResponseCallBack reads isOk, getCode and getMsg; callers read data directly.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    public T data;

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
