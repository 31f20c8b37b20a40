/*
 * Computes a lowercase hex MD5 digest of a string's bytes, returning null for null or empty input
 * or when digesting fails.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class HashUtils {

    private static String digest2(byte[] data, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] digest = md.digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two hex characters, high nibble then low, so byte 0x0A yields
                // "0a" with its leading zero kept.
                sb.append(Integer.toHexString((b & 0xf0) >>> 4));
                sb.append(Integer.toHexString(b & 0xf));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return digest2(raw.getBytes(), "md5");
    }
}
