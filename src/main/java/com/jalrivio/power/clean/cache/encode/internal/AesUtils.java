/*
 * Wraps an external AES cipher. It wraps the key bytes as an "AES" SecretKeySpec, encrypts the
 * default-charset bytes of the JSON with the given IV, and on any exception logs the message and
 * returns null.
 */
package com.jalrivio.power.clean.cache.encode.internal;

import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

    public static byte[] encrypt(String json, byte[] keyBytes, byte[] ivBytes) {
        LogUtils.logDebug("AesUtils encrypt json = " + json);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        try {
            return com.crypto.aes.AesCipher.encrypt(secretKey, ivBytes, json.getBytes());
        } catch (Exception e) {
            LogUtils.logError("Exception e = " + e.getLocalizedMessage());
            return null;
        }
    }
}
