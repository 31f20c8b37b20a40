package com.jalrivio.power.clean.cache.ad.interstitial;

import android.content.Context;
import android.view.View;

import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.loader.MultiAdLoader;
import com.jalrivio.power.clean.cache.common.ad.AdListenerAdapter;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.view.ad.NewsAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad rows of a news list: one slot per adapter position, each loading its ad once and showing
 * it in whichever ad view is bound at that position.
 */
public final class NewsAdManager {
    public final Context context;
    /**
     * Keyed by adapter position; release empties it.
     */
    public final Map<Integer, AdSlot> slots = new HashMap<>();
    /** Every ad loaded for this list. */
    public final List<AdData> cachedAds = new ArrayList<>();

    public NewsAdManager(Context context) {
        this.context = context;
    }

    /** Stops the slots' loads and forgets the slots. */
    public final void release() {
        for (AdSlot slot : slots.values()) {
            // A slot that never started a load has no loader.
            if (slot.loader != null) {
                slot.loader.reset();
            }
        }
        slots.clear();
    }

    public final class AdSlot {
        public final int position;
        public NewsAdView adView;
        public AdData loadedAd;
        public MultiAdLoader loader;
        public AdData data;

        public AdSlot(int position) {
            this.position = position;
        }

        /** Renders the loaded ad into the bound ad view. */
        public final void showAd() {
            // Does nothing until a view is bound and an ad has arrived; notifyLoaded calls it
            // again once the ad arrives.
            if (adView == null || loadedAd == null) {
                return;
            }
            ViewFactory render = AdManagerHub.getInstance().getNewsRender(loadedAd);
            // If the ad has no render, or the render gives a null view, the bound view is left as
            // it was.
            View view = render == null ? null : render.create(context, loadedAd);
            if (view != null) {
                adView.setAdRenderView(view);
            }
        }

        final void notifyLoaded() {
            // With no delivered data, nothing is stored, cached or shown.
            if (data == null) {
                return;
            }
            loadedAd = data;
            cachedAds.add(data);
            showAd();
        }

        /** The loader reports an arrived ad through onAdLoaded. */
        public final class AdSlotLoadListener extends AdListenerAdapter {
            @Override
            public void onAdLoaded(AdData adData) {
                // The arrived ad goes through InterstitialCallback for this slot rather than being
                // stored here.
                new InterstitialCallback(AdSlot.this).onResult(adData);
            }
        }
    }
}
