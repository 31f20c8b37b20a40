/*
 * Inflates the news native ad layout into itself and exposes its media card, title and description
 * as public fields.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.R;

public final class NewsNativeAdLayout extends ConstraintLayout {

    public CardView mediaView;
    public TextView titleView;
    public TextView descView;

    public NewsNativeAdLayout(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.view_news_native_ad, this, true);
        // The media id must map to a CardView, or the cast throws ClassCastException.
        mediaView = (CardView) findViewById(R.id.native_ad_media);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        descView = (TextView) findViewById(R.id.native_ad_desc);
    }
}
