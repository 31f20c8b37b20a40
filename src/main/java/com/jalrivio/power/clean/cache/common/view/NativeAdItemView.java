/*
 * Inflates the native-ad list item layout into itself and exposes its background, icon, title and
 * description views as public fields. The constructor only binds the views and sets no content, so
 * callers fill them in after construction.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivio.power.clean.cache.R;

public final class NativeAdItemView extends ConstraintLayout {
    public View backgroundView;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;

    public NativeAdItemView(Context context) {
        super(context, null, 0);
        // Passing true attaches the inflated layout to this ConstraintLayout, which is why the
        // findViewById calls below can find its children.
        LayoutInflater.from(context).inflate(R.layout.view_item_native_ad, this, true);
        backgroundView = findViewById(R.id.native_ad_bg_view);
        iconView = findViewById(R.id.native_ad_icon);
        titleView = findViewById(R.id.native_ad_title);
        descView = findViewById(R.id.native_ad_desc);
    }
}
