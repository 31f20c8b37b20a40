/*
 * Binds the ad row holder's single ad view to the view with the matching id when ButterKnife.bind
 * runs on an AdViewHolder, and clears it again on unbind.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.ad.NewsAdView;

public class NewsAdapter$AdViewHolder_ViewBinding implements Unbinder {

    private NewsAdapter.AdViewHolder target;

    /**
     * The lookup fails if the layout has no view with this id or that view is not a NewsAdView.
     */
    public NewsAdapter$AdViewHolder_ViewBinding(NewsAdapter.AdViewHolder adViewHolder1, View adview) {
        target = adViewHolder1;
        adViewHolder1.adView = Utils.findRequiredViewAsType(adview, R.id.item_news_ad_view, "field 'adView'", NewsAdView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.AdViewHolder adViewHolder1 = target;
        if (adViewHolder1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;
        adViewHolder1.adView = null;
    }
}
