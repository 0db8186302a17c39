/*
 * Exposes a synchronous AES encryption call to React Native under the name AESModule, using the
 * fixed KEY with AesUtil.
 */
package com.lanlatra.xlabel.route;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.xlabel.util.AesUtil;

/**
 * 提供出RN的 AES 方法
 */
public class AESModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    public AESModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "AESModule";
    }

    //AES 的密钥，16个字符
    private final static String KEY = "YOUR_16_CHAR_KEY";

    /**
     * 给rn提供的加密方法
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String doEncrypt(String value) {
        // Blocks the JS caller until AesUtil.doAES returns; the third argument 2 is passed through
        // unchanged.
        return AesUtil.doAES(value, KEY, 2);
    }
}
