package com.lanlatra.xlabel.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 16-character key. mode ENCRYPT (2) turns UTF-8 text into Base64
 * cipher text. Null for any other mode and on any failure.
 */
public class AesUtil {
    public static final int ENCRYPT = 2;

    public static String doAES(String value, String key, int mode) {
        if (value == null || key == null) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            if (mode == ENCRYPT) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                byte[] result = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(result, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            XLabelLogUtil.e("AES failed -> " + e.getMessage());
        }
        return null;
    }
}
