/*
 * Inflates the common native ad layout into itself. Its icon, media container, title, description,
 * action button and background are exposed as public fields for callers to fill.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.R;

public final class CommonNativeAdLayout extends ConstraintLayout {

    public ImageView iconView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public View backgroundView;

    /**
     * A missing id leaves its field null, and a view of another type makes the cast throw
     * ClassCastException. Only this Context constructor exists, so the view is built in code.
     */
    public CommonNativeAdLayout(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.view_common_native_ad, this, true);
        iconView = (ImageView) findViewById(R.id.native_ad_icon);
        mediaContainer = (FrameLayout) findViewById(R.id.native_ad_media);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        descView = (TextView) findViewById(R.id.native_ad_desc);
        actionButton = (Button) findViewById(R.id.native_ad_action);
        backgroundView = findViewById(R.id.native_ad_bg_view);
    }
}
