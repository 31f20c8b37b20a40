/*
 * Builds an encrypted request body. encryptAesString AES-encrypts a payload with caller-supplied
 * key and IV bytes and RSA-encrypts a second string with a Base64 public key. It then passes both
 * results to the native getFinalData, which assembles the final string. encryptRSAString can also
 * be called on its own, and getStringMd5 returns a lowercase hex MD5 of a string.
 */
package com.jalrivio.power.clean.cache.encode;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Base64;

import com.jalrivio.power.clean.cache.encode.internal.AesUtils;
import com.jalrivio.power.clean.cache.encode.internal.LogUtils;
import com.jalrivio.power.clean.cache.encode.internal.Md5Utils;
import com.jalrivio.power.clean.cache.encode.internal.RSAUtils;

@Keep
public class CryptUtils {

    public static String encryptAesString(String data, String myKey, String myIv,
                                          String rsaData, String rsaKey) {
        // Key and IV bytes come from the platform default charset and are used as they are, with
        // no hashing or padding here.
        byte[] mykey_l = myKey.getBytes();
        byte[] myiv_l = myIv.getBytes();

        LogUtils.logDebug("CryptUtils encryptAesString json = " + data
                + " mykey.length = " + mykey_l.length + " myiv.length = " + myiv_l.length);

        byte[] mHttpData = AesUtils.encrypt(data, mykey_l, myiv_l);

        // If RSA encryption fails, mEncrypt is the empty string rather than null, and it is still
        // passed to the native call.
        String mEncrypt = encryptRSAString(rsaData, rsaKey);

        LogUtils.logDebug("encryptAesString aes bytes len = " + mHttpData.length + " base64 = " + Base64.encodeToString(mHttpData, Base64.DEFAULT));
        // The AES ciphertext length is what goes to the native side as headerLen.
        String finalData =JNIUtils.getFinalData(mHttpData, mEncrypt, mHttpData.length);

        LogUtils.logDebug("encryptAesString finalData = " + finalData + " rsaStr = " + mEncrypt);
        return  finalData;

    }

    public static String encryptRSAString(String rsaJson, String mKey) {
        LogUtils.logDebug("RSAUtils encryptString json = " + rsaJson + " publicKey = " + mKey);
        byte[] mHttpData = null;
        try {
            // The public key arrives Base64-encoded and is decoded first. Any exception, such as
            // bad Base64 or a bad key, is printed and leaves mHttpData null.
            mHttpData = RSAUtils.encryptByPublicKeyForSpilt(rsaJson.getBytes(), Base64.decode(mKey, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == mHttpData) {
            return "";
        }

        String encryptBase64 = Base64.encodeToString(mHttpData, Base64.DEFAULT);
        // Base64.DEFAULT breaks lines every 76 characters, so removing "\n" gives a single-line
        // string.
        encryptBase64 = encryptBase64.replace("\n","");
        LogUtils.logDebug("RSAUtils encryptString encryptBase64 = " + encryptBase64);
        return encryptBase64;
    }

    public static String getStringMd5(String hotEventKey) {
        // Null or empty input returns null instead of the hash of an empty string.
        if (TextUtils.isEmpty(hotEventKey)) {
            return null;
        }

        String md5= Md5Utils.hexDigest(hotEventKey.getBytes(), "md5");
        return md5;
    }

}
