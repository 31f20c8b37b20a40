/*
 * Starts Glide loads from a URL or Uri into an ImageView, printing and swallowing any exception
 * thrown while the load is set up.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static void loadUrl(String url, ImageView imageView) {
        try {
            // Loading through the application context ties the request to the app's lifetime
            // rather than to any activity.
            Glide.with(imageView.getContext().getApplicationContext())
                    .load(url)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithContext(Context context, String url, ImageView imageView) {
        try {
            // Glide ties this request to the lifecycle of the given context.
            Glide.with(context)
                    .load(url)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        // A missing context or a finishing/destroyed activity skips the load
        boolean destroyed = true;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    // isDestroyed exists only from API 17, so older devices rely on isFinishing
                    // alone.
                    if (Build.VERSION.SDK_INT >= 17) {
                        destroyed = activity.isDestroyed();
                    } else {
                        destroyed = false;
                    }
                }
            } else {
                // Non-activity contexts, such as the application, always proceed to load.
                destroyed = false;
            }
        }
        if (destroyed) {
            return;
        }
        try {
            Glide.with(context)
                    .load(uri)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
