/*
 * Builds a compact native-ad view by inflating its layout into itself and exposing the icon, media
 * container, title, description and action button as public fields. The constructor binds the
 * views only and sets no content, so callers fill these fields after construction.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.R;

public final class ShortNativeAdView extends ConstraintLayout {
    public ImageView iconView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;

    public ShortNativeAdView(Context context) {
        super(context, null, 0);
        // Passing true attaches the layout as children of this view, so every lookup below
        // searches this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.view_common_short_native_ad, this, true);
        iconView = findViewById(R.id.native_ad_icon);
        mediaContainer = findViewById(R.id.native_ad_media);
        titleView = findViewById(R.id.native_ad_title);
        descView = findViewById(R.id.native_ad_desc);
        actionButton = findViewById(R.id.native_ad_action);
    }
}
