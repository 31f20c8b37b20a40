/*
 * Closes a Closeable when it is non-null, discarding any Throwable that close raises.
 */
package com.jalrivio.power.clean.cache.common.util;

import java.io.Closeable;

public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

}
