/*
 * Returns the text of the clipboard's first primary-clip item as a String, or null when the
 * service, the clip, its items or the text is missing.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public final class ClipboardUtils {

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null) {
            return null;
        }
        // Any exception while reading the item is printed and turns into a null result.
        try {
            if (clipData.getItemCount() > 0) {
                CharSequence sequence = clipboard.getPrimaryClip().getItemAt(0).getText();
                // Null or empty text gives null rather than an empty string.
                if (!TextUtils.isEmpty(sequence)) {
                    return String.valueOf(sequence);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
