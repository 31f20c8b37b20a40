/*
 * Inflates the popup result ad layout into itself and exposes the same eight child views as the
 * result ad layout, as public fields.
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

public final class ResultNativePopupAdLayout extends ConstraintLayout {

    public View backgroundView;
    public ImageView iconView;
    public ImageView imageView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public ImageView logoView;

    /**
     * Only this Context constructor exists, so the view is built in code. Each cast throws
     * ClassCastException if the layout gives an id a different view type, and a missing id leaves
     * its field null.
     */
    public ResultNativePopupAdLayout(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.view_result_native_popup_ad, this, true);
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
