package com.lanlatra.xlabel.dto.auth;

/**
 * Temporary (STS) credentials for the file store; statusCode is "200" when they were issued.
 */
public class OssTokenData {
    private String statusCode;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getStatusCode() {
        return statusCode;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
