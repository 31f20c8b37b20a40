/*
 * Stays open only while the interstitial slot picked by "extra_type" holds ad data that
 * AdTypeInfo.isTypeOne accepts and whose render's filter matches this activity. In every other
 * case it finishes during onCreate. While open, it listens on the default EventBus for an
 * IntWrapper whose value equals its ad type and then finishes. Any touch also finishes it.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.jalrivio.power.clean.cache.activity.ad;

import android.os.Bundle;
import android.view.MotionEvent;

import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;
import com.jalrivio.power.clean.cache.model2.IntWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopTaskProxyActivity extends BaseActivity {

    /**
     * The slot code from the intent, kept to compare against close events.
     */
    private int mAdType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any early finish, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);

        // A missing extra gives 2, the general interstitial slot.
        mAdType = getIntent().getIntExtra("extra_type", 2);
        AdData adData = null;
        // Type 1 is finish, 3 exit, 4 gift, as in NativeAdActivity; anything else is the default
        // interstitial slot.
        if (mAdType == 1) {
            adData = InterstitialAdManager.getFinishInstance().currentAdData;
        } else if (mAdType == 3) {
            adData = InterstitialAdManager.getExitInstance().currentAdData;
        } else if (mAdType == 4) {
            adData = InterstitialAdManager.getGiftInstance().currentAdData;
        } else {
            adData = InterstitialAdManager.getInterstitialInstance().currentAdData;
        }
        if (adData != null && AdTypeInfo.isTypeOne(adData.type)) {

            ActivityFilter activityFilter = AdManagerHub.getInstance().getInterstitialRender(this, adData);
            // No render for this ad data means nothing can be shown, so the return skips the
            // filter check.
            if (activityFilter == null) {
                finish();
                return;
            }

            if (!activityFilter.matches(this, adData)) {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch finishes the activity, and because super is never called, no view receives
        // it.
        finish();
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper intWrapper) {
        // Only close events for this activity's own type end it; for example, value 3 closes a
        // proxy launched with type 3 and leaves others open.
        if (intWrapper.value == mAdType) {
            finish();
        }
    }
}
