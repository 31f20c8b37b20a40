/*
 * Inflates the second result ad layout into itself and exposes its background, image, media
 * container, description and action button as public fields. It has no title or icon field.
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

public final class Result2NativeAdLayout extends ConstraintLayout {

    public View backgroundView;
    public ImageView imageView;
    public FrameLayout mediaContainer;
    public TextView descView;
    public Button actionButton;

    public Result2NativeAdLayout(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.view_result2_native_ad, this, true);
        // backgroundView keeps the plain View type, so any view type works for that id. The other
        // lookups are cast and throw ClassCastException on a mismatch.
        backgroundView = findViewById(R.id.native_ad_bg_view);
        imageView = (ImageView) findViewById(R.id.native_ad_image);
        mediaContainer = (FrameLayout) findViewById(R.id.native_ad_media);
        descView = (TextView) findViewById(R.id.native_ad_desc);
        actionButton = (Button) findViewById(R.id.native_ad_action);
    }
}
