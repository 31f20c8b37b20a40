/* Stand-in for the ad SDK's download part, which is not rebuilt: opens the system pages the download flow needs. */
package com.ss.android.downloadlib.activity;

import android.content.Intent;
import android.provider.Settings;
import com.ss.android.downloadlib.core.GlobalInfo;

public final class TTDelegateActivity {
    /** Wifi settings, for a download reserved to continue on wifi. */
    public static void openWifiSettings(long modelId) {
        GlobalInfo.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
