package com.jalrivio.power.clean.cache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.jalrivio.power.clean.cache.activity.bye.ByeActivity;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.activity.main.MainActivity;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.model.ad.AdConfig;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    private static AdConfig floor(String... ids) {
        AdConfig config = new AdConfig();
        config.floorTimeout = 3000;
        config.floor = Arrays.asList(Arrays.stream(ids).map(id -> {
            AdTypeInfo info = new AdTypeInfo();
            info.type = 202;
            info.adId = id;
            return info;
        }).toArray(AdTypeInfo[]::new));
        return config;
    }

    /** A placement with nothing cached from earlier loads. */
    private static AdPlacementManager drained(AdPlacementManager.AdPlacement placement) {
        AdPlacementManager manager = AdPlacementManager.forType(placement);
        while (manager.getLoadedAd() != null) {
            ShadowLooper.idleMainLooper();
        }
        return manager;
    }

    @Test
    public void placementFallsBackToTheNextSourceWhenTheFirstFails() {
        AppConfig.getInstance().adsConfig.adLock = floor("", "lock-second");
        AdPlacementManager lock = drained(AdPlacementManager.AdPlacement.LOCK);
        boolean[] done = new boolean[1];
        lock.loadAd(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        ShadowLooper.idleMainLooper();
        assertTrue(done[0]);
        AdLoader ad = lock.getLoadedAd();
        assertEquals("lock-second", ad.getAdId());
    }

    @Test
    public void cachedAdIsReusedWithinItsTimeAndReloadedAfter() throws Exception {
        AppConfig.getInstance().adsConfig.adRewardVideo = floor("reward-1");
        AdPlacementManager reward = drained(AdPlacementManager.AdPlacement.REWARD_VIDEO);
        reward.state.sequenceLoader.failedLoaders.ttlMillis = 200;
        boolean[] done = new boolean[1];
        reward.loadAd(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        ShadowLooper.idleMainLooper();
        assertTrue(reward.hasAd());

        done[0] = false;
        reward.loadAd(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        assertTrue("the cached ad answers at once", done[0]);

        Thread.sleep(250);
        assertFalse(reward.hasAd());
        done[0] = false;
        reward.loadAd(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        assertFalse("an expired ad is loaded again", done[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(done[0]);
        assertTrue(reward.hasAd());
    }

    @Test
    public void splashShowsThenTheMainScreen() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup container = launcher.findViewById(R.id.splash_ad_container);
        assertTrue(container.getChildCount() > 0);
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitInterstitialShowsAndItsCloseEndsTheByeScreen() {
        // The interstitial loads for the activity in front, as from the main screen.
        Robolectric.buildActivity(Activity.class).setup();
        InterstitialAdManager exit = InterstitialAdManager.getExitInstance();
        exit.preload();
        ShadowLooper.idleMainLooper();
        assertTrue(exit.adLoader.hasAd());

        Activity bye = Robolectric.buildActivity(ByeActivity.class).setup().get();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(exit.shown && ad.isShowing());
        MainScreenTest.click(ad.findViewById(android.R.id.closeButton));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(exit.shown);
        assertTrue(bye.isFinishing());
    }

    @Test
    public void cardAdShowsAndRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonShortCardAdView card = new CommonShortCardAdView(activity);
        activity.setContentView(card);
        card.loadAd(AdPlacementManager.AdPlacement.APP_COMMON_SHORT);
        ShadowLooper.idleMainLooper();
        ViewGroup container = card.findViewById(R.id.ad_short_card_container);
        assertEquals(1, container.getChildCount());
        Object first = container.getChildAt(0);

        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }
}
