/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

/** The placeholder ad, the same as the GDT stand-in's: a solid-colour view with a word, and the screen that shows it. */
final class Placeholder {
    static final Handler MAIN = com.qq.e.ads.Placeholder.MAIN;

    static View view(Context context, String word, int colour) {
        return com.qq.e.ads.Placeholder.view(context, word, colour);
    }

    /** Shows the ad over the activity; the close button dismisses it. */
    static Dialog show(Activity activity, View ad, Runnable onShow, Runnable onClose) {
        Dialog dialog = com.qq.e.ads.Placeholder.show(activity, ad, onClose);
        onShow.run();
        return dialog;
    }
}
