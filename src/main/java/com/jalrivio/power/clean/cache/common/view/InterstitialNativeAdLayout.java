/*
 * Inflates the interstitial native ad layout into itself and exposes its child views as public
 * fields. It also starts the action button pulsing as soon as the view is built.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.R;

public final class InterstitialNativeAdLayout extends RelativeLayout {

    private Context context;
    public View backgroundView;
    public FrameLayout mediaContainer;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public ShakeButton actionButton;
    public ImageView logoView;

    public InterstitialNativeAdLayout(final Context context) {
        super(context, null, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_insterstitial_native_ad, this, true);
        backgroundView = findViewById(R.id.ad_bg_view);
        mediaContainer = (FrameLayout) findViewById(R.id.ad_media_container);
        iconView = (ImageView) findViewById(R.id.ad_icon);
        titleView = (TextView) findViewById(R.id.ad_title);
        descView = (TextView) findViewById(R.id.ad_desc);
        // The layout must give this id a ShakeButton, or the cast throws ClassCastException. A
        // missing id leaves the field null, and the startShake call below then throws
        // NullPointerException. Because that animator is already started, ShakeButton's attach
        // hook does not start a second one.
        actionButton = (ShakeButton) findViewById(R.id.ad_action_button);
        logoView = (ImageView) findViewById(R.id.ad_logo);

        // Starts while detached and keeps restarting until the button is detached.
        actionButton.startShake();
    }
}
