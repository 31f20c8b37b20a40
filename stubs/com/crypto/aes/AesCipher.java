/*
 * Stand-in for the outside AES helper that encode/internal/AesUtils calls (not to be had): AES in
 * CBC mode with PKCS#5 padding, through javax.crypto.
 */
package com.crypto.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    public static byte[] encrypt(SecretKeySpec key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
