/*
 * Stand-in for TalkingData's codeless tracking ("dot"): wraps a click listener, records the click
 * and hands it on. Analytics service: nothing is sent anywhere.
 */
package com.tendcloud.dot;

import android.view.View;

public class DotOnclickListener implements View.OnClickListener {
    public static int clickCount;
    private final View.OnClickListener listener;

    private DotOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return new DotOnclickListener(listener);
    }

    @Override
    public void onClick(View v) {
        clickCount++;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
