/*
 * Splash and first-run screen. onCreate logs launch analytics, then either waits two seconds when
 * the remote config has expired or starts a splash ad load with timed messages on the splash
 * manager's handler. Both paths end in navigateToMain, which shows the terms view on a first run
 * with the start page enabled. The start button then records first-run completion and calls
 * navigateToMain again, and that call opens MainActivity with this intent's extras and finishes;
 * launchedMain makes that hand-off happen at most once.
 */
package com.jalrivio.power.clean.cache.activity.launcher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.main.MainActivity;
import com.jalrivio.power.clean.cache.activity.setting.WebActivity;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.ad.interstitial.SplashAdManager;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.jalrivio.power.clean.cache.common.util.NetworkUtil;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LauncherActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.launcher_term_view)
    View mTermView;
    @BindView(R.id.launcher_terms)
    TextView tvLaunchTerm;
    @BindView(R.id.launcher_privacy)
    TextView tvLaunchPrivacy;
    @BindView(R.id.splash_ad_container)
    RelativeLayout mSplashAdContainer;
    /**
     * Read by SplashShowCallback when it logs a click; a null value, or a null model, skips the
     * log.
     */
    AdLoader splashAd;

    private Handler handler;

    private int fromSource;
    /**
     * Set once navigateToMain has shown the terms view; until then back presses are ignored.
     */
    private boolean termsAccepted = false;
    /**
     * Set before MainActivity is started, so later calls from the timer, an ad callback or the
     * start button return early.
     */
    private boolean launchedMain = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context; the source code
     * lands in the "from" extra, which is later copied to MainActivity.
     */
    public static void launch(Context context, int fromSource) {
        Intent starter = new Intent(context, LauncherActivity.class);
        starter.putExtra("from", fromSource);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSource = getIntent().getIntExtra("from", 0);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        LifecycleStats stats = LifecycleStats.getInstance();
        Map<String, String> mapParams = new HashMap<>();
        // A missing install channel is logged as "empty" so the parameter is never blank.
        String channel = AppUtils.getInstallChannel(stats.app);
        if (TextUtils.isEmpty(channel)) {
            channel = "empty";
        }
        mapParams.put("channel", channel);
        mapParams.put("version_int", String.valueOf(Build.VERSION.SDK_INT));

        // The flag defaults to true and is set to false at once, so this block runs only on the
        // first launch after install or a data clear.
        if (MMKV.defaultMMKV().decodeBool("qlql_splash_first", true)) {
            MMKV.defaultMMKV().encode("qlql_splash_first", false);
            Analytics.trackEventWithParams(stats.app, "life_splash_first", mapParams);

            String analyticChannel = AppUtils.getInstallChannel(stats.app);
            if (!TextUtils.isEmpty(analyticChannel)) {
                // Known channels map to fixed launch_ event names, and any other non-empty channel
                // falls to the default, which builds the same pattern; an empty channel logs
                // nothing here.
                switch (analyticChannel) {
                    case "guanfang":
                        Analytics.trackEvent2(stats.app, "launch_guanfang");
                        break;
                    case "tencent":
                        Analytics.trackEvent2(stats.app, "launch_tencent");
                        break;
                    case "baidu":
                        Analytics.trackEvent2(stats.app, "launch_baidu");
                        break;
                    case "bytedance":
                        Analytics.trackEvent2(stats.app, "launch_bytedance");
                        break;
                    case "kuaishou":
                        Analytics.trackEvent2(stats.app, "launch_kuaishou");
                        break;
                    case "qutoutiao":
                        Analytics.trackEvent2(stats.app, "launch_qutoutiao");
                        break;
                    case "huawei":
                        Analytics.trackEvent2(stats.app, "launch_huawei");
                        break;
                    case "xiaomi":
                        Analytics.trackEvent2(stats.app, "launch_xiaomi");
                        break;
                    case "oppo":
                        Analytics.trackEvent2(stats.app, "launch_oppo");
                        break;
                    case "vivo":
                        Analytics.trackEvent2(stats.app, "launch_vivo");
                        break;
                    default:
                        Analytics.trackEvent2(stats.app, "launch_" + analyticChannel);
                        break;
                }
            }

        }

        long splashTime = MMKV.defaultMMKV().decodeLong("qlql_splash_daily_time", 0);
        // A value of 0 means no time was ever stored; otherwise a stamp from an earlier day, for
        // example yesterday evening, triggers the daily-first event and is replaced with now, so
        // the event fires once per calendar day.
        if (splashTime == 0 || !DateUtils.isToday(new Date(splashTime))) {
            MMKV.defaultMMKV().encode("qlql_splash_daily_time", System.currentTimeMillis());
            Analytics.trackEventWithParams(stats.app, "life_splash_daily_first", mapParams);
        }

        Analytics.trackEventWithParams(stats.app, "life_splash", mapParams);
        Map<String, String> mapNetwork = new HashMap<>();
        mapNetwork.put("type", String.valueOf(NetworkUtil.getNetworkType(this)));
        Analytics.trackEventWithParams(this, "network_type_splash", mapNetwork);

        // With expired config no ad is loaded; message 1 after 2000 ms goes through handleMessage
        // to navigateToMain.
        if (ConfigManager.getInstance().isConfigExpired()) {
            handler = new Handler(Looper.getMainLooper(), this);
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            SplashAdManager splashManager = SplashAdManager.getInstance();
            splashManager.pendingAd = new LauncherAdCallback(this);
            AdPlacementManager.forType(AdPlacementManager.AdPlacement.SPLASH).loadAd(this, () -> splashManager.cancel());
            // Each timer message is removed before being sent again, so a second launch replaces
            // the pending one instead of adding to it; the last one uses the configured splash
            // timeout.
            splashManager.handler.removeMessages(3);
            splashManager.handler.sendEmptyMessageDelayed(3, 3000);
            splashManager.handler.removeMessages(4);
            splashManager.handler.sendEmptyMessageDelayed(4, 4000);
            splashManager.handler.removeMessages(5);
            splashManager.handler.sendEmptyMessageDelayed(5, AppConfig.getInstance().splashTimeout);

            AppSetupHelper.getInstance();
            AppSetupHelper.requestPushPermission();
        }
    }

    @Override
    public void onBackPressed() {
        // Until termsAccepted is set, back does nothing, so the user cannot leave the splash while
        // waiting for the ad or timer.
        if (termsAccepted) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.launcher_terms, R.id.launcher_privacy, R.id.launcher_term_start})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.launcher_terms:
                WebActivity.openTerms(this, "home");
                break;
            case R.id.launcher_privacy:
                WebActivity.openPrivacy(this, "home");
                break;
            case R.id.launcher_term_start:
                // The start button writes the first-run flag and root height itself, so the
                // navigateToMain call below sees isFirstDone as true, skips the terms branch and
                // does not write them again.
                MMKV.defaultMMKV().encode("qlql_launch_first_done", true);
                int screenHeight = mRootView.getHeight();
                MMKV.defaultMMKV().encode("qlql_screen_height", screenHeight);

                Analytics.trackEvent2(this, "splash_click_confirm");

                navigateToMain();
                break;
        }
    }

    final void navigateToMain() {
        // The config timer, an ad close and the start button can all reach here, so only the first
        // call launches MainActivity.
        if (launchedMain) {
            return;
        }

        boolean isFirstDone = MMKV.defaultMMKV().decodeBool("qlql_launch_first_done", false);
        // With the start page disabled, a first run goes straight to MainActivity and records
        // completion in the else branch.
        if (!isFirstDone && AppConfig.getInstance().isStartPageEnabled()) {
            mSplashAdContainer.removeAllViews();
            mSplashAdContainer.setVisibility(View.INVISIBLE);
            mTermView.setVisibility(View.VISIBLE);
            mTermView.setAlpha(0f);

            // 第一次都需要 term
            tvLaunchTerm.getPaint().setUnderlineText(true);
            tvLaunchTerm.getPaint().setAntiAlias(true);
            tvLaunchPrivacy.getPaint().setUnderlineText(true);
            tvLaunchPrivacy.getPaint().setAntiAlias(true);

            ObjectAnimator animator = ObjectAnimator.ofFloat(mTermView, "alpha", 0f, 1f);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();

            // No MainActivity is started here; the start button's click calls navigateToMain again
            // to leave.
            termsAccepted = true;
        } else {
            launchedMain = true;
            if (!isFirstDone) {
                MMKV.defaultMMKV().encode("qlql_launch_first_done", true);
                int screenHeight = mRootView.getHeight();
                MMKV.defaultMMKV().encode("qlql_screen_height", screenHeight);
            }

            Intent intent = new Intent(this, MainActivity.class);
            // Copies every extra of this intent, including "from", so MainActivity gets the same
            // launch data; getExtras returns null when the intent has no extras.
            Bundle srcExtras = getIntent().getExtras();
            if (srcExtras != null) {
                intent.putExtras(srcExtras);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            navigateToMain();
        }

        // Returns true for every message, marking all of them handled even though only message 1
        // triggers navigation.
        return true;
    }

}
