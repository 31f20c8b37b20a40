/* Stand-in for the ad SDK's download part, which is not rebuilt: opens an item's installed app, or its page in the market. */
package com.ss.android.downloadlib.open;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.ss.android.downloadlib.core.GlobalInfo;
import com.ss.android.downloadlib.core.model.ModelManager;

public final class AppOpener {
    public static boolean openInstalledApp(ModelManager.ModelBox box) {
        Context context = GlobalInfo.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(box.adInfo.getPackageName());
        return launch != null && start(context, launch);
    }

    public static boolean openMarket(ModelManager.ModelBox box) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + box.adInfo.getPackageName()));
        return start(GlobalInfo.getContext(), market);
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
