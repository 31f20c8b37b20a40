/* Stand-in for the network channel library's logger (the library cannot be had here). */
package anet.channel.util;

import android.util.Log;

public final class ALog {
    public static void e(String tag, String message, String seq, Throwable error) {
        Log.e(tag, "[" + seq + "] " + message, error);
    }
}
