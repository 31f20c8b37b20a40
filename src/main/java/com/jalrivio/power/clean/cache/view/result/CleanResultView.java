/*
 * Shows the screen after a clean as a vertical list with a head item, recommendation cards and up
 * to two ad slots. init inflates the layout, binds the recycler view and fills a shared head item
 * from XML. setType and each finished ad load rebuild the list through refreshItems. showResult
 * makes the view visible and requests both ad placements, and the loaded models go into fields
 * that refreshItems, the report methods and release all read. Card and ad events come back from
 * the adapter through the listener interface, and card clicks open other cleaning screens and
 * finish the current Activity.
 */
package com.jalrivio.power.clean.cache.view.result;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.activity.module.notification.CleanNotificationActivity;
import com.jalrivio.power.clean.cache.activity.module.video.CleanVideoActivity;
import com.jalrivio.power.clean.cache.activity.module.wechat.CleanWechatActivity;
import com.jalrivio.power.clean.cache.activity.permission.PermissionActivity;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.adapter.ResultAdapter;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;
import com.jalrivio.power.clean.cache.permission.NotificationAccessUtil;
import com.jalrivio.power.clean.cache.permission.OverlayPermissionUtil;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.jalrivio.power.clean.cache.permission.UsageAccessUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanResultView extends RelativeLayout implements ResultAdapter.ResultActionListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * A single adapter whose item list is replaced wholesale on each refresh.
     */
    private ResultAdapter adapter;
    /**
     * The head item is kept across refreshes, so setResultTitle can edit it in place and every
     * rebuilt list starts with the same object.
     */
    private ResultAdapter.HeadItem titleItem;

    private ClassTag logger = ClassTag.forClass(getClass());

    /**
     * Result kind set by setType; refreshItems hides card id 0 for 6, card id 2 for 4 and card id
     * 3 for 5.
     */
    private int type;
    /**
     * Kept for starting screens and analytics; the click paths cast it to Activity.
     */
    private Context context;
    /**
     * Card id (2 or 3) waiting for storage permission; resumePendingAction ignores any other
     * value, including the default 0.
     */
    private int pendingAction;

    public CleanResultView(Context context) {
        super(context);
        init(context, null);
    }

    public CleanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CleanResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.view_clean_result, this, true);
        ButterKnife.bind(this, v);

        titleItem = new ResultAdapter.HeadItem();

        if (attrs != null) {
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.clean_result_view);
            if (type != null) {
                // Same styleable indices as the header view: 2 is the title, 1 the subtitle and 0
                // the icon.
                String title = type.getString(2);
                String subtitle = type.getString(1);
                Drawable icon = type.getDrawable(0);

                titleItem.title = title;
                titleItem.subtitle = subtitle;
                titleItem.icon = icon;
                type.recycle();
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ResultAdapter.SpacingDecoration(context));

        adapter = new ResultAdapter(context);
        // Registering this view as the listener routes card and ad events from the adapter to
        // onContentClick, onAdClick and onAdClose.
        adapter.listener = this;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds at once, so a call made before any ad loads shows only the head item and the cards.
     */
    public void setType(int type) {
        this.type = type;
        refreshItems();
    }

    /**
     * Edits the shared head item, so a redraw is enough and no rebuild is needed.
     */
    public void setResultTitle(CharSequence title) {
        titleItem.title = title;
        adapter.notifyDataSetChanged();
    }

    /**
     * Loaded model and loader for slot 1 (FINISH) and slot 2 (FINISH2). They are set in
     * loadResultAd and cleared by release, and while a model is null its slot stays out of the
     * list.
     */
    AdData adInfo;
    AdLoader ad;
    AdData ad2Info;
    AdLoader ad2;

    /**
     * Static, so it acts only on the placement managers and touches no view state.
     */
    public static void loadAds() {
        AdPlacementManager.forType(AdPlacementManager.AdPlacement.FINISH).showAd();
        AdPlacementManager.forType(AdPlacementManager.AdPlacement.FINISH2).showAd();
    }

    /**
     * Builds the list in a fixed order: head, slot 1 ad, card id 0, card id 1, slot 1 ad in its
     * alternate position, card id 2, card id 3, slot 2 ad. For example, with type 4, API 23,
     * notification access off and no ads loaded, the list is head, id 0, id 1, id 3.
     */
    final void refreshItems() {
        List items = new ArrayList<>();
        items.add(titleItem);

        // On the huawei channel with this flag set, the first ad moves below the permission items.
        boolean configError = "huawei".equals(AppUtils.getInstallChannel(CleanApp.getInstance())) &&
                ConfigManager.getInstance().isConfigExpired();

        // Slot 1 appears in exactly one of its two positions, chosen by configError.
        if (!configError) {
            if (adInfo != null) {
                ResultAdapter.AdItem item = new ResultAdapter.AdItem();
                item.type = 1;
                item.adInfo = adInfo;
                items.add(item);
            }
        }

        if (type != 6) {
            // Card id 0 needs API 18 or later and notification access that is currently off.
            if (android.os.Build.VERSION.SDK_INT >= 18 && !NotificationAccessUtil.isNotificationEnabled(context)) {
                ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
                item.title = Html.fromHtml("发现<font color='#ff0000'>烦人通知</font>没有清理");
                item.iconRes = R.drawable.result_recommend_notification;
                item.id = 0;
                item.actionTextRes = R.string.notification_demo_clean_now;
                items.add(item);
            }
        }

        // Starts true, so a check that does not apply on this API level or device counts as
        // granted, and any single failing check adds card id 1.
        boolean hasPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= 21
                && UsageAccessUtil.isSupported(context)) {
            hasPermission = UsageAccessUtil.hasUsageAccess(context);
        }
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            hasPermission = hasPermission && NotificationAccessUtil.isNotificationEnabled(context);
        }
        hasPermission = hasPermission && OverlayPermissionUtil.hasOverlayPermission(context);
        if (!hasPermission) {
            ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
            item.title = Html.fromHtml("由于系统限制，垃圾<font color='#ff0000'>无法及时清理</font>");
            item.iconRes = R.drawable.result_recommend_permission;
            item.id = 1;
            item.actionTextRes = R.string.result_recommend_action_setting;
            items.add(item);
        }

        if (configError) {
            if (adInfo != null) {
                ResultAdapter.AdItem item = new ResultAdapter.AdItem();
                item.type = 1;
                item.adInfo = adInfo;
                items.add(item);
            }
        }

        if (type != 4) {
            ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
            item.title = Html.fromHtml("缓存太多，<font color='#ff0000'>微信无法顺畅聊天</font>");
            item.iconRes = R.drawable.result_recommend_wechat;
            item.id = 2;
            item.actionTextRes = R.string.notification_demo_clean_now;
            items.add(item);
        }

        if (type != 5) {
            ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
            item.title = Html.fromHtml("缓存太多，看视频会<font color='#ff0000'>卡顿</font>");
            item.iconRes = R.drawable.result_recommend_video;
            item.id = 3;
            item.actionTextRes = R.string.notification_demo_clean_now;
            items.add(item);
        }

        if (ad2Info != null) {
            ResultAdapter.AdItem item = new ResultAdapter.AdItem();
            item.type = 2;
            item.adInfo = ad2Info;
            items.add(item);
        }

        // Mutates the adapter's own list instead of handing it a new one, then notifies once for
        // the whole change.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();

        // Jumps back to the top 300 ms after the rebuild; the null check covers the case where the
        // bound field was cleared before the post runs.
        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }, 300);
    }

    /**
     * Call this once the result should appear. It schedules a smooth scroll to the top, shows the
     * view and starts both ad loads, whose callbacks send show and click events for their own
     * slot.
     */
    public final void showResult() {
        mRecyclerView.postDelayed(this::scrollIfNeed, 300);
        setVisibility(View.VISIBLE);

        // release reads this flag to send a single SpaceAdStats report, then resets it.
        adShown = true;
        loadResultAd(AdPlacementManager.AdPlacement.FINISH,
                new AdLoader.LoaderCallback() {
                    @Override
                    public final void onShown() {
                        reportAdShow();
                    }

                    @Override
                    public void onClicked() {
                        reportAdClick();
                    }

                    @Override
                    public final void onClosed() {

                    }
                });

        ad2Shown = true;
        loadResultAd(AdPlacementManager.AdPlacement.FINISH2, new AdLoader.LoaderCallback() {
            @Override
            public void onShown() {
                reportAd2Show();
            }

            @Override
            public void onClicked() {
                reportAd2Click();

            }

            @Override
            public void onClosed() {
            }
        });
    }

    /**
     * Loads the placement; once loaded, its ad becomes slot 1 (FINISH) or slot 2 (FINISH2) of the
     * list, with the callback for its events.
     */
    private void loadResultAd(AdPlacementManager.AdPlacement placement, AdLoader.LoaderCallback callback) {
        AdPlacementManager manager = AdPlacementManager.forType(placement);
        // The lambda runs after the load; a missing loader or model leaves the slot empty and
        // skips the rebuild.
        manager.loadAd(getContext(), () -> {
            AdLoader loaded = manager.getLoadedAd();
            if (loaded == null || loaded.model == null) {
                return;
            }
            loaded.setCallback(callback);
            // Any placement other than FINISH fills slot 2.
            if (placement == AdPlacementManager.AdPlacement.FINISH) {
                ad = loaded;
                adInfo = loaded.model;
            } else {
                ad2 = loaded;
                ad2Info = loaded.model;
            }
            refreshItems();
        });
    }

    /**
     * Smooth-scroll step used by showResult; the guard covers a field cleared before the delayed
     * post runs.
     */
    private void scrollIfNeed() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    boolean adShown = false;
    boolean ad2Shown = false;

    /**
     * Sends one click event with a code for each card: id 0 sends 1, id 1 sends 2, id 2 sends 4
     * and id 3 sends 3.
     */
    private void reportClick(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        Analytics.trackEventWithParams(getContext(), "result_view_click", params);
    }

    /**
     * Resets both loaders and nulls their models, so a later refreshItems would drop both ad rows.
     */
    public final void release() {
        if (ad != null) {
            ad.reset();
            ad = null;
            adInfo = null;
        }

        if (ad2 != null) {
            ad2.reset();
            ad2 = null;
            ad2Info = null;
        }

        if (adShown) {
            adShown = false;
            SpaceAdStats.reportSpaceAd(6, false);
        }
    }

    /**
     * Reruns a card click that was deferred for storage permission: 3 starts video cleaning and 2
     * starts chat cleaning.
     */
    public final void resumePendingAction() {
        if (pendingAction == 3) {
            startVideoClean();
        } else if (pendingAction == 2) {
            startWechatClean();
        }
    }

    @Override
    public final void onContentClick(ResultAdapter.ContentItem item) {
        // Throws ClassCastException when the view was built with a context that is not an
        // Activity.
        Activity activity = (Activity) context;
        switch (item.id) {
            case 0:
                // Stores a flag in the default MMKV store before opening the notification screen.
                MMKV.defaultMMKV().encode("qlql_first_notification_permission", true);
                reportClick(1);
                Intent intent1 = new Intent(context, CleanNotificationActivity.class);
                context.startActivity(intent1);
                activity.finish();
                break;
            case 1:
                reportClick(2);
                Intent intent2 = new Intent(context, PermissionActivity.class);
                context.startActivity(intent2);
                activity.finish();
                break;
            case 2:
                reportClick(4);
                if (RuntimePermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startWechatClean();
                } else {
                    pendingAction = 2;
                    RuntimePermissionHelper.requestStoragePermission(activity);
                }
                break;
            case 3:
                reportClick(3);
                if (RuntimePermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startVideoClean();
                } else {
                    pendingAction = 3;
                    RuntimePermissionHelper.requestStoragePermission(activity);
                }
                break;
            default:
        }
    }

    @Override
    public final void onAdClick(AdData ad) {
        // Compares by identity with slot 2's model, so any other object, including a null or stale
        // one, counts as slot 1.
        if (ad == ad2Info) {
            reportAd2Click();
        } else {
            reportAdClick();
        }
    }

    @Override
    public final void onAdClose(AdData ad) {
        // Uses the same identity routing as onAdClick, but dispatches to the show reporters.
        if (ad == ad2Info) {
            reportAd2Show();
        } else {
            reportAdShow();
        }

    }

    /**
     * Opens the screen and finishes the hosting Activity, so the result screen is left behind.
     */
    private void startWechatClean() {
        Intent intent = new Intent(context, CleanWechatActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    private void startVideoClean() {
        Intent intent = new Intent(context, CleanVideoActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Each reporter does nothing until its slot has a model and a context, and tags its event with
     * the model's type.
     */
    final void reportAdClick() {
        if (adInfo == null || context == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ad_type", String.valueOf(adInfo.type));
        Analytics.trackEventWithParams(context, "ad_result_click", params);
    }

    /**
     * The show reporters also count the impression in LifecycleStats.
     */
    final void reportAdShow() {
        if (adInfo == null || context == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ad_type", String.valueOf(adInfo.type));
        Analytics.trackEventWithParams(context, "ad_result_show", params);

        LifecycleStats.getInstance().reportShowAd();
    }

    /**
     * Slot 2 counterpart of reportAdClick, with its own event name.
     */
    final void reportAd2Click() {
        if (ad2Info == null || context == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ad_type", String.valueOf(ad2Info.type));
        Analytics.trackEventWithParams(context, "ad_result2_click", params);
    }

    final void reportAd2Show() {
        if (ad2Info == null || context == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ad_type", String.valueOf(ad2Info.type));
        Analytics.trackEventWithParams(context, "ad_result2_show", params);

        LifecycleStats.getInstance().reportShowAd();
    }
}
