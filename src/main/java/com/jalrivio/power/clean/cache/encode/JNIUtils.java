/*
 * Java bindings for methods in the native library httpEncode. The static block loads that library
 * when the class initializes, and if the library cannot be loaded, that load throws and none of
 * these methods can run.
 */
package com.jalrivio.power.clean.cache.encode;

import android.support.annotation.Keep;

@Keep
public class JNIUtils {

    public static native int init(Object ct);

    public static native long getTT(long ct);

    public static native String startEncript(Object ct, int[] flag, String pkg, String versionName,
                                             String imei, String[] algo, String[] key, String[] timestamp, int[] crypt, int len);


    /**
     * 加密结束，生成最终的加密数据
     */
    public static native String getFinalData(byte[] httpData, String encryptString, int headerLen);

    /**
     * httpData(response data)
     */
    public static native byte[] decodeServerData(Object ct, byte[] src, int len);

    static {
        System.loadLibrary("httpEncode");
    }
}
