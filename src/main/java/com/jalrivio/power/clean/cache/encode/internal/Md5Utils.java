/*
 * Hashes bytes with whatever MessageDigest algorithm the caller names and returns the digest as
 * lowercase hex. It returns null if the algorithm is unknown.
 */
package com.jalrivio.power.clean.cache.encode.internal;

import java.security.MessageDigest;

public final class Md5Utils {

    public static String hexDigest(byte[] data, String algorithm) {
        try {
            MessageDigest e = MessageDigest.getInstance(algorithm);
            byte[] digest = e.digest(data);
            StringBuilder hexString = new StringBuilder(digest.length * 2);

            for (byte b : digest) {
                // Each byte becomes two hex digits, high nibble first, so leading zeros are kept:
                // 0x0A becomes "0" then "a", not just "a".
                hexString.append(Integer.toHexString((b & 240) >>> 4));
                hexString.append(Integer.toHexString(b & 15));
            }

            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
