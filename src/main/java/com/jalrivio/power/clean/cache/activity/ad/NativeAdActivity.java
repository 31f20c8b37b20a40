/*
 * Shows the current ad of one of the interstitial slots, rendered as a native view filling
 * mAdContainer. onCreate binds the views and gives the top spacer the status-bar height on API
 * 19+. It then renders the ad from the launching intent and, after 500 ms, lets CloseEnabler turn
 * on back-button closing. onNewIntent renders again from the new intent but keeps the current
 * screen if nothing can be shown. The back press, the close button and the empty-ad cases all end
 * in finish, which closes the chosen slot first.
 */
package com.jalrivio.power.clean.cache.activity.ad;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.analytics.DisplayUtil;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.common.ad.AdListenerAdapter;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;

public class NativeAdActivity extends BaseActivity {

    @BindView(R.id.ad_container)
    RelativeLayout mAdContainer;
    @BindView(R.id.native_ad_top_space)
    Space mTopSpace;

    /**
     * Starts false, so back presses are ignored until CloseEnabler runs on the main thread, posted
     * from onCreate.
     */
    boolean closeEnabled = false;
    /**
     * Slot chosen by the last showAd call that got past the null-intent check; finish closes it
     * only when set.
     */
    private InterstitialAdManager mAdSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_native_ad);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= 19) {
            // The cast requires the spacer to sit directly in a ConstraintLayout; otherwise it
            // throws ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
            layoutParams.height = (int) DisplayUtil.getStatusBarHeight(CleanApp.getInstance());
            mTopSpace.requestLayout();
        }

        // true means any missing piece (intent, ad data, renderer or view) ends the activity on
        // first launch instead of leaving an empty screen.
        showAd(getIntent(), true);

        // Only the back button waits for this delay; the close button finishes at any time.
        mAdContainer.postDelayed(new CloseEnabler(this), 500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        showAd(intent, false);
    }

    /**
     * Picks the slot from "extra_type", renders its current ad data and swaps the view into
     * mAdContainer; finishIfEmpty decides whether a failed step finishes the activity or leaves
     * the old view shown.
     */
    private void showAd(Intent intent, boolean finishIfEmpty) {
        if (intent == null) {
            if (finishIfEmpty) {
                finish();
            }
            return;
        }

        // A missing extra gives 2, which, like any value other than 1, 3 or 4, selects the general
        // interstitial slot; for example 3 selects the exit slot.
        int adType = intent.getIntExtra("extra_type", 2);
        if (adType == 1) {
            // The slot is stored before its data is checked, so a later finish closes this slot
            // even when no ad was shown.
            mAdSlot = InterstitialAdManager.getFinishInstance();
        } else if (adType == 3) {
            mAdSlot = InterstitialAdManager.getExitInstance();
        } else if (adType == 4) {
            mAdSlot = InterstitialAdManager.getGiftInstance();
        } else {
            mAdSlot = InterstitialAdManager.getInterstitialInstance();
        }

        AdData adData = mAdSlot.currentAdData;

        if (adData == null) {
            if (finishIfEmpty) {
                finish();
            }
            return;
        }

        ViewFactory renderer = AdManagerHub.getInstance().getNativeInterstitialRender(adData);

        if (renderer == null) {
            if (finishIfEmpty) {
                finish();
            }
            return;
        }

        // The listener is built but not attached to the renderer
        new AdListenerAdapter() {
            @Override
            public final void onAdClicked() {
                if (mAdSlot != null) {
                    mAdSlot.trackClick();
                }
            }

            @Override
            public final void onAdShown() {
                if (mAdSlot != null) {
                    mAdSlot.trackShow();
                }
            }
        };

        View adView = renderer.create(this, adData);

        if (adView == null) {
            if (finishIfEmpty) {
                finish();
            }
            return;
        }

        // addView throws IllegalStateException for a view that still has a parent, so a view the
        // renderer hands back already attached is detached first.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }

        // Clearing first leaves exactly one ad view after onNewIntent shows another ad.
        mAdContainer.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAdContainer.addView(adView, layoutParams);
    }

    @Override
    public void finish() {
        // The slot is skipped when showAd never chose one, for example after a null intent.
        if (mAdSlot != null) {
            mAdSlot.close();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does nothing until the flag is set and then
        // closes through finish.
        if (closeEnabled) {
            finish();
        }
    }

    @OnClick(R.id.ad_close_ad)
    public void onClick(View view) {
        finish();
    }

}
