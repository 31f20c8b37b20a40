/*
 * Inflates the result native ad layout into itself. All eight child views, from background and
 * icon to action button and logo, are exposed as public fields so callers can bind ad content.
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

public final class ResultNativeAdLayout extends ConstraintLayout {

    public View backgroundView;
    public ImageView iconView;
    public ImageView imageView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public ImageView logoView;

    /**
     * Uses the same native_ad_* ids as the popup variant, with a different layout resource. A
     * missing id leaves its field null, and a view of another type makes its cast throw.
     */
    public ResultNativeAdLayout(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.view_result_native_ad, this, true);
        backgroundView = findViewById(R.id.native_ad_bg_view);
        iconView = (ImageView) findViewById(R.id.native_ad_icon);
        imageView = (ImageView) findViewById(R.id.native_ad_image);
        mediaContainer = (FrameLayout) findViewById(R.id.native_ad_media);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        descView = (TextView) findViewById(R.id.native_ad_desc);
        actionButton = (Button) findViewById(R.id.native_ad_action);
        logoView = (ImageView) findViewById(R.id.native_ad_logo);
    }
}
