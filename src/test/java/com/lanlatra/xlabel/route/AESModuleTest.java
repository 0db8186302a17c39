/*
 * Creates the module through AESPackage with a React context, encrypts a short string with it,
 * then decrypts the result independently. The decryption uses AES/ECB/PKCS5Padding, the UTF-8
 * bytes of the key string shown and Base64 without line wraps, and the test passes only if the
 * original text comes back.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JS side asks AESModule.doEncrypt for the AES of a string. */
@RunWith(RobolectricTestRunner.class)
public class AESModuleTest {

    @Test
    public void doEncryptGivesTheAesOfItsInput() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The package's first module is the one under test, and its name is what the JS side looks
        // it up by.
        NativeModule module = new AESPackage().createNativeModules(context).get(0);
        assertEquals("AESModule", module.getName());

        String cipherText = ((AESModule) module).doEncrypt("label 42");
        assertNotEquals("label 42", cipherText);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_16_CHAR_KEY".getBytes(StandardCharsets.UTF_8), "AES"));
        // The ciphertext is read as unwrapped Base64, so the decode uses the NO_WRAP flag.
        String plain = new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        assertEquals("label 42", plain);
    }
}
