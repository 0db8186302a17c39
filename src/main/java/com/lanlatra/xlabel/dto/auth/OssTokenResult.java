/*
 * Extends DefaultResult with one OssTokenData payload, held in data and read or written through a
 * plain getter and setter.
 */
package com.lanlatra.xlabel.dto.auth;

import com.lanlatra.xlabel.config.DefaultResult;

/**
 * oss token返回结果
 */
public class OssTokenResult extends DefaultResult {
    private OssTokenData data;

    public OssTokenData getData() {
        return data;
    }

    public void setData(OssTokenData data) {
        this.data = data;
    }
}
