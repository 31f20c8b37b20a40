/*
 * Shows the finish-popup ad in a card over a dimmed background, fading and scaling it in and out.
 * showFinishPopupAd only starts a load for the FINISH_POPUP placement, and showAd later takes the
 * loaded ad, renders it into the card's container and animates the popup in. popupShown and
 * dismissCallback are the shared state: showAd sets them, and hidePopup, reached from the close
 * button or an ad click, clears popupShown and runs the dismiss task once the fade-out ends. Show
 * and click events go to analytics with the ad's type as a parameter.
 */
package com.jalrivio.power.clean.cache.view.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.AdListenerAdapter;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;

import java.util.HashMap;
import java.util.Map;

public class ResultPopupAdView extends ConstraintLayout {

    @BindView(R.id.ad_result_popup_bg_view)
    public View mBgView;
    @BindView(R.id.ad_result_popup_content_card)
    public FrameLayout mFrameLayoutCard;
    @BindView(R.id.ad_result_popup_content_view)
    public FrameLayout mFrameLayoutContainer;
    @BindView(R.id.ad_result_popup_close)
    public Button mButtonClose;
    @BindView(R.id.ad_result_popup_close_content)
    public View mCloseContent;
    private ClassTag logger = ClassTag.forClass(getClass());
    /**
     * Kept from construction for loading, rendering and analytics, and checked for null before
     * each tracking call.
     */
    private Context context;

    public ResultPopupAdView(Context context) {
        this(context, null);
    }

    public ResultPopupAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultPopupAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot set adds the layout's views as children of this view, so
        // binding this view against itself on the next line can find every id.
        LayoutInflater.from(context).inflate(R.layout.view_ad_result_popup, this, true);
        ButterKnife.bind(this, this);
        // Starts hidden so nothing appears until showAd animates it in; INVISIBLE still takes
        // layout space, unlike the GONE set after a hide.
        setVisibility(INVISIBLE);
        // A clickable background consumes touches, so taps outside the card do not reach the views
        // underneath while the popup is up.
        mBgView.setClickable(true);
    }

    /**
     * Nothing is notified when this load ends; showAd must be called afterwards to display
     * whatever the placement has loaded by then.
     */
    public final void showFinishPopupAd() {
        AdPlacementManager.forType(AdPlacementManager.AdPlacement.FINISH_POPUP)
                .loadAd(context, null);
    }


    /**
     * Task from the last successful showAd, run after the hide animation finishes; each successful
     * show replaces it rather than queuing another.
     */
    private Task dismissCallback;
    /**
     * Data of the ad last taken by showAd; its type becomes the "ad_type" parameter of both the
     * show and click events.
     */
    private AdData adInfo;

    /**
     * Returns true only when the placement has an ad, its loader and data are non-null, a renderer
     * exists for the data and the renderer produced a view. The loader callback and adInfo are set
     * before the container and renderer checks, so a false return can still leave them changed.
     */
    public final boolean showAd(Task task) {
        if (!AdPlacementManager.forType(AdPlacementManager.AdPlacement.FINISH_POPUP)
                .hasAd()) {
            return false;
        }

        // hasAd passing is not taken as proof, so the loaded ad and its data are each checked for
        // null as well.
        AdLoader loader = AdPlacementManager.forType(AdPlacementManager.AdPlacement.FINISH_POPUP)
                .getLoadedAd();
        if (loader == null) {
            return false;
        }

        AdData adData = loader.model;
        if (adData == null) {
            return false;
        }
        adInfo = adData;
        // This replaces any callback already on the loader. A click hides the popup, which runs
        // the dismiss task after the exit animation.
        loader.setCallback(new AdLoader.LoaderCallback() {
            @Override
            public void onClosed() {

            }

            @Override
            public void onClicked() {
                hidePopup();
                if (adInfo != null && context != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ad_type", String.valueOf(adInfo.type));
                    Analytics.trackEventWithParams(context, "ad_result_popup_click", params);
                }
            }

            @Override
            public void onShown() {
                if (adInfo != null && context != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ad_type", String.valueOf(adInfo.type));
                    Analytics.trackEventWithParams(context, "ad_result_popup_show", params);
                    // The lifecycle show count goes up only when the ad info and context are both
                    // present.
                    LifecycleStats.getInstance().reportShowAd();
                }
            }
        });
        if (mFrameLayoutContainer == null) {
            return false;
        }
        // Clears any earlier ad view, so the container holds at most one rendered ad.
        mFrameLayoutContainer.removeAllViews();

        ViewFactory viewFactory = AdManagerHub.getInstance().getResultPopupRender(adData);
        if (viewFactory != null) {
            // This listener is built but never handed to the renderer.
            new AdListenerAdapter() {
                @Override
                public void onAdShown() {
                    if (adInfo != null && context != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ad_type", String.valueOf(adInfo.type));
                        Analytics.trackEventWithParams(context, "ad_result_popup_show", params);
                        LifecycleStats.getInstance().reportShowAd();
                    }
                }

                @Override
                public void onAdClicked() {
                    hidePopup();
                    if (adInfo != null && context != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ad_type", String.valueOf(adInfo.type));
                        Analytics.trackEventWithParams(context, "ad_result_popup_click", params);
                    }
                }
            };
            View view = viewFactory.create(context, adData);
            if (view != null) {
                // The view from the factory may already belong to a parent, and addView throws for
                // a view that has one, so it is detached first.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                // Full width, with height following the ad's own content.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mFrameLayoutContainer.addView(view, lp);
                // Only a show that actually added a view replaces the dismiss task.
                dismissCallback = task;
                // When the popup is already up, the new ad swaps into the card without replaying
                // the entry animation.
                if (!popupShown) {
                    popupShown = true;
                    setVisibility(VISIBLE);
                    // Entry: background and card fade from 0 to 1, the card grows from 95% to full
                    // size and the close control fades in, all together over 200 ms.
                    ObjectAnimator bgAnim = ObjectAnimator.ofFloat(mBgView, "alpha", 0.f, 1.f);
                    ObjectAnimator cardAlphaAnim = ObjectAnimator.ofFloat(mFrameLayoutCard, "alpha", 0.f, 1.f);
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mFrameLayoutCard, "scaleX", 0.95f, 1.f);
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mFrameLayoutCard, "scaleY", 0.95f, 1.f);
                    ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(mCloseContent, "alpha", 0.f, 1.f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.setDuration(200);
                    animatorSet.play(bgAnim).with(cardAlphaAnim).with(scaleXAnim).with(scaleYAnim).with(closeAnimator);
                    animatorSet.start();

                }
                return true;
            }
        }


        return false;
    }

    /**
     * The close button's click comes through the generated binding, which debounces it.
     */
    @OnClick(R.id.ad_result_popup_close)
    public void onClickClose() {
        hidePopup();
    }

    /**
     * True from the first successful showAd until hidePopup starts; it guards both the entry
     * animation and the hide.
     */
    public boolean popupShown = false;

    /**
     * Does nothing when no popup is shown, so repeated close or click events run the dismiss
     * task at most once per show.
     */
    private void hidePopup() {
        if (!popupShown) {
            return;
        }
        // Cleared before the fade-out starts, so a second close or click during the 200 ms
        // animation returns early and the dismiss task runs once.
        popupShown = false;
        // Exit is the entry animation reversed: alpha 1 to 0 and card scale 1 down to 0.95 over
        // 200 ms.
        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(mBgView, "alpha", 1.f, 0.f);
        ObjectAnimator cardAlphaAnim = ObjectAnimator.ofFloat(mFrameLayoutCard, "alpha", 1.f, 0.f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mFrameLayoutCard, "scaleX", 1.f, 0.95f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mFrameLayoutCard, "scaleY", 1.f, 0.95f);
        ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(mCloseContent, "alpha", 1.f, 0.f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(200);
        animatorSet.play(bgAnim).with(cardAlphaAnim).with(scaleXAnim).with(scaleYAnim).with(closeAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE after the fade, so the popup stops taking layout space before the dismiss
                // task runs.
                setVisibility(GONE);
                if (dismissCallback != null) {
                    dismissCallback.execute();
                }
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The message is built but not logged.
        new StringBuilder("onDraw isHardwareAccelerated: ").append(canvas.isHardwareAccelerated());
    }
}
