package com.jalrivio.power.clean.cache.analytics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.RemoteViews;

/**
 * Reads the text colour the system gives notification titles, so a custom notification view can
 * match the system theme.
 */
public final class ClickBinder {
    private final Context context;
    /**
     * Stays black until bind reads the theme, and stays black if the style gives no colour.
     */
    public int textColor = Color.BLACK;

    private ClickBinder(Context context) {
        this.context = context;
    }

    public static ClickBinder create(Context context) {
        return new ClickBinder(context);
    }

    /** The colour of the system's notification title style, for the given view of the notification. */
    public final ClickBinder bind(RemoteViews views, int viewId) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title,
                new int[]{android.R.attr.textColor});
        // A missing attribute keeps the previous colour. After recycle the array must not be read.
        textColor = array.getColor(0, textColor);
        array.recycle();
        return this;
    }
}
