// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.AccessToken (the SDK is not served by
// any registry).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    public AccessToken(String accessToken) {
    }
}
