/* Stand-in for the network channel library's global settings (the library cannot be had here). */
package anetwork.channel.config;

import android.content.Context;

public final class GlobalConfig {
    public static volatile Context context;

    public static void init(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext();
        }
    }
}
