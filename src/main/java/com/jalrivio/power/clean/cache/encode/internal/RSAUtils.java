package com.jalrivio.power.clean.cache.encode.internal;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key, for data longer than one RSA block: the data is encrypted in blocks of
 * the key size less the PKCS#1 padding, and the blocks are joined.
 */
public final class RSAUtils {
    /**
     * PKCS#1 v1.5 padding takes at least 11 bytes of each block.
     */
    private static final int PKCS1_PADDING = 11;

    public static byte[] encryptByPublicKeyForSpilt(byte[] data, byte[] x509PublicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(x509PublicKey));
        // With a 2048-bit key each block holds 256 - 11 = 245 bytes and encrypts to 256 bytes. So
        // 500 bytes of input make 3 blocks, or 768 bytes of output.
        int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - PKCS1_PADDING;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data gives an empty array. The last block may be shorter than the others.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
