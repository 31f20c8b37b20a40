/*
 * Stacks a popup content view above a short card ad view in a vertical, horizontally centred
 * column. The content setters pass straight through to the content view. loadAd marks an ad as
 * shown, points the ad view at the POPUP placement and starts a load whose completion runs
 * AdCheckCallback, which shows the ad and reports to a StateCallback on this container. hideAd
 * reports the space-ad stat once per loadAd and releases the ad view.
 */
package com.jalrivio.power.clean.cache.view.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;
import com.jalrivio.power.clean.cache.view.ad.AdCheckCallback;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;

public class PopupContainerView extends LinearLayout {

    @BindView(R.id.popup_container_content)
    public PopupContentView mPopupContentView;
    @BindView(R.id.popup_container_ad_view)
    public CommonShortCardAdView mAdView;
    private ClassTag logger = ClassTag.forClass(getClass());
    private boolean adLoaded = false;
    private Context context;

    public PopupContainerView(Context context) {
        this(context, null);
    }

    public PopupContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_popup_container, this, true);
        ButterKnife.bind(this, this);
    }

    public void setOnActionListener(PopupContentView.OnActionListener onActionListener) {
        mPopupContentView.setOnActionListener(onActionListener);
    }


    public void setViewTypeApp(MediaItem item) {
        mPopupContentView.setViewTypeApp(item);
    }

    public void setUninstallAppPackage(String pkg) {
        mPopupContentView.setUninstallAppPackage(pkg);
    }

    /**
     * Set by loadAd before the load result is known and cleared by hideAd, so it limits the stat
     * report to one per loadAd rather than recording whether an ad actually appeared.
     */
    boolean adShown = false;

    public final void loadAd() {
        adShown = true;
        CommonShortCardAdView adView = this.mAdView;
        AdPlacementManager.AdPlacement placement = AdPlacementManager.AdPlacement.POPUP;
        StateCallback stateCallback = new StateCallback(this);
        // The placement must be on the view before loading, since AdCheckCallback reads adListener
        // back to find the same placement when the load ends.
        adView.adListener = placement;
        AdPlacementManager.forType(adView.adListener)
                .loadAd(adView.context, new AdCheckCallback(adView, stateCallback));
    }

    public final void hideAd(){
        if (adShown) {
            adShown = false;
            SpaceAdStats.reportSpaceAd(7, false);
        }
        // Release happens on every call, even when no loadAd preceded it.
        mAdView.release();
    }

    public void setViewType(int viewType) {
        mPopupContentView.setViewType(viewType);
    }

    private ValueAnimator.AnimatorUpdateListener adUpdateListener = new HeightAnimatorListener(this);

}
