/*
 * Opens a mail app with a feedback message to the address in the feedback_email resource. The
 * subject is prefilled with the app name, and the body with the app version, device model and
 * Android release.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.jalrivio.power.clean.cache.R;

public final class FeedbackUtil {

    /**
     * send feedback through mail
     */
    public static void sendFeedback(Context context) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
            String appName = AppUtils.getAppLabel(context, context.getPackageName());
            intent.putExtra(Intent.EXTRA_SUBJECT, String.format("[%s]Feedback", appName));
            intent.putExtra(Intent.EXTRA_TEXT, "version:" + AppUtils.getOwnVersionName(context)
                    + "\nmodel:" + Build.MODEL + "\nsdk:" + Build.VERSION.RELEASE + "\n\n");
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context, such as the application
                // context, requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, for instance no app handling mailto links, falls back to a long toast
            // that shows the address instead.
            Toast.makeText(context, String.format("请通过邮箱%s联系我们", context.getString(R.string.feedback_email)), Toast.LENGTH_LONG).show();
        }
    }
}
