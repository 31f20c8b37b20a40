/*
 * Hosts one ad card for a placement. loadAd() sets up a RetryAdLoader whose onAdLoaded passes each
 * loaded ad to showAd(). showAd() checks the ad's freshness, attaches show and click analytics,
 * picks a renderer by placement and swaps the rendered view into the card container. The layout
 * starts GONE and becomes visible only after a showAd() call succeeds. The loader is created once
 * and keeps its placement until release() drops it, while cancelRefresh() only stops it, so a
 * later loadAd() restarts that same loader.
 */
package com.jalrivio.power.clean.cache.view.ad;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.ad.interstitial.RetryAdLoader;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;

import java.util.HashMap;
import java.util.Map;

/**
 * 带刷新功能的公共广告、图片广告展示模版
 * <p>
 * 使用注意事项
 * 1. 设置监听器 {@link #setOnAdEventListener(AdEventListener)}
 * 2. 启动加载 {@link #loadAd(AdPlacementManager.AdPlacement)}
 * 3. 如需取消刷新 {@link #cancelRefresh()}
 * 4. 释放 {@link #release()}
 *
 */
public class CommonShortCardAdView extends ConstraintLayout {

    /**
     * Filled by ButterKnife.bind in the constructor; it is the only parent of the ad view that is
     * shown.
     */
    @BindView(R.id.ad_short_card_container)
    public CardView mAdContainer;
    private ClassTag logger = ClassTag.forClass(getClass());
    public Context context;
    private AdEventListener eventListener;
    private RetryAdLoader adLoader;
    private AdLoader currentAd;
    private AdData adInfo;
    /**
     * The placement passed to the first loadAd() call; showAd() uses it to pick both the default
     * analytics event names and the renderer.
     */
    public AdPlacementManager.AdPlacement adListener;

    public CommonShortCardAdView(Context context) {
        this(context, null);
    }

    public CommonShortCardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonShortCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_ad_refreshable_short, this, true);

        // Binding must come after the inflate, because it looks up ad_short_card_container among
        // the inflated children.
        ButterKnife.bind(this, this);

        setVisibility(GONE);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setOnAdEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * 加载并刷新广告
     *
     * @param listener 广告请求位
     */
    public final void loadAd(AdPlacementManager.AdPlacement listener) {
        // Only the first call creates the loader, so a placement passed on later calls is ignored
        // until release() sets adLoader back to null.
        if (adLoader == null) {
            this.adListener = listener;
            adLoader = new RetryAdLoader(adListener);
            adLoader.listener = new RetryAdLoader.LoadListener() {
                @Override
                public final void onAdLoaded(AdLoader adLoader) {
                    showAd(adLoader);
                }
            };
        }

        RetryAdLoader loader = adLoader;
        // A running loader is left as it is; otherwise it is marked running and its retry count
        // restarts at 0.
        if (!loader.running) {
            loader.running = true;
            loader.retryCount = 0;
            // 距上次加载未满刷新间隔时延迟到期后再加载
            long delay = loader.lastLoadTime + loader.retryIntervalMillis - System.currentTimeMillis();
            // Example: with lastLoadTime 10000, retryIntervalMillis 30000 and now 25000, the delay
            // is 15000, so message 0 is posted for 15 s. Removing pending message 0 first keeps
            // only one of them queued.
            if (delay > 0L) {
                new StringBuilder("\u8bbe\u7f6e").append(delay / 1000.0F).append("s\u4e4b\u540e\u5237\u65b0");
                loader.handler.removeMessages(0);
                loader.handler.sendEmptyMessageDelayed(0, delay);
                return;
            }
            // Reached when the delay is zero or negative, so loading starts at once.
            loader.loadAd();
        }
    }

    /**
     * 取消刷新
     */
    public final void cancelRefresh() {
        if (adLoader != null) {
            // The loader and the shown ad are kept, so loadAd() can resume with the same
            // placement.
            adLoader.stop();
        }
    }

    /**
     * 释放广告
     */
    public final void release() {
        // release() neither removes the rendered view from the card nor hides the layout.
        if (adLoader != null) {
            adLoader.stop();
            adLoader = null;
        }
        if (currentAd != null) {
            currentAd.reset();
            currentAd = null;
        }
    }

    /**
     * 展示广告
     *
     * @param ad 加载成功广告
     */
    final boolean showAd(final AdLoader ad) {
        // 广告需存在、未过期且未被展示过
        if (ad == null || !(ad.model != null
                && System.currentTimeMillis() - ad.loadTime < AppConfig.getInstance().adCachedTime
                && !ad.hasCallback)) {
            // Age is System.currentTimeMillis() minus loadTime, so adCachedTime is in
            // milliseconds, and an ad exactly that old is rejected.
            return false;
        }
        final AdData adData = ad.model;
        if (adData == null) {
            return false;
        }
        // Both fields are replaced before rendering, so they point at this ad even if rendering
        // below fails and false is returned.
        this.currentAd = ad;
        this.adInfo = adData;

        // The onShown branch sends the show event and onClicked sends the click event; a
        // non-empty name from the listener takes priority over the placement default.
        currentAd.setCallback(new AdLoader.LoaderCallback() {
            @Override
            public final void onShown() {

                // The callback reads the adInfo field when the event fires, not the adData local,
                // so it reports the type of the most recently accepted ad.
                if (null != adInfo) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ad_type", String.valueOf(adInfo.type));
                    String event = eventListener != null ? eventListener.getShowEvent() : null;
                    if (!TextUtils.isEmpty(event)) {
                        Analytics.trackEventWithParams(context, event, params);
                    } else {
                        // Placements with no case here, such as LOCK and APP_COMMON_SHORT, send no
                        // show event unless the listener supplies a name; reportShowAd() still
                        // runs.
                        switch (adListener) {
                            case POPUP:
                                Analytics.trackEventWithParams(context, "ad_popup_show", params);
                                break;
                            case APP_HOME:
                                Analytics.trackEventWithParams(context, "ad_home_fragment_show", params);
                                break;
                            case HOME_ITEM:
                                Analytics.trackEventWithParams(context, "ad_home_item_show", params);
                                break;
                        }
                    }
                    LifecycleStats.getInstance().reportShowAd();
                }
            }

            @Override
            public final void onClosed() {
            }

            @Override
            public final void onClicked() {

                if (null != adInfo) {

                    Map<String, String> params = new HashMap<>();
                    params.put("ad_type", String.valueOf(adInfo.type));
                    if (eventListener != null) {
                        String event = eventListener.getClickEvent();
                        if (!TextUtils.isEmpty(event)) {
                            Analytics.trackEventWithParams(context, event, params);
                            // Returning here skips the placement default; unlike onShown, a click
                            // reports nothing to LifecycleStats.
                            return;
                        }
                    }
                    switch (adListener) {
                        case POPUP:
                            Analytics.trackEventWithParams(context, "ad_popup_click", params);
                            break;
                        case APP_HOME:
                            Analytics.trackEventWithParams(context, "ad_home_fragment_click", params);
                            break;
                        case HOME_ITEM:
                            Analytics.trackEventWithParams(context, "ad_home_item_click", params);
                            break;
                    }
                }
            }
        });
        ViewFactory factory = null;


        // LOCK gets the common card renderer, HOME_ITEM the item renderer, and APP_HOME,
        // APP_COMMON_SHORT and POPUP the short card renderer; any other placement leaves factory
        // null, so the method returns false.
        switch (adListener) {
            case LOCK:
                factory = AdManagerHub.getInstance().getCommonCardRender(adData);
                break;
            case APP_HOME:
                factory = AdManagerHub.getInstance().getCommonShortCardRender(adData);
                break;
            case APP_COMMON_SHORT:
                factory = AdManagerHub.getInstance().getCommonShortCardRender(adData);
                break;
            case HOME_ITEM:
                factory = AdManagerHub.getInstance().getItemRender(adData);
                break;
            case POPUP:
                factory = AdManagerHub.getInstance().getCommonShortCardRender(adData);
                break;
        }

        if (factory == null) {
            return false;
        }
        View view = factory.create(context, adData);
        if (view == null) {
            return false;
        }

        // addView throws if the child still has a parent, so the view is detached first.
        // removeAllViews then drops the previous ad, so the card holds only this one.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        mAdContainer.removeAllViews();

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mAdContainer.addView(view, params);
        setVisibility(VISIBLE);
        return true;
    }

    public interface AdEventListener {
        /**
         * When either method returns null or an empty name, the placement's default event is used
         * instead.
         */
        String getShowEvent();

        String getClickEvent();
    }
}
