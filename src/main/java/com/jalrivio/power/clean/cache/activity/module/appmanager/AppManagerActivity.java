/*
 * Hosts two fragment pages, an app page and the APK page, in a ViewPager that is kept in step with
 * a tab strip in both directions, and plays the clean animation and result screen.
 * DeleteApkFragment fills selectedItems and selectedSize and shows confirmDialog. The listener
 * classes read those same fields to drive the shrink, the number count, the success view and the
 * result view. A back press or the result step can be deferred behind an interstitial ad through
 * pendingAction, which runPendingAction consumes.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.activity.module.appmanager.entity.TabEntity;
import com.jalrivio.power.clean.cache.activity.module.battery.view.CircleShrinkView;
import com.jalrivio.power.clean.cache.activity.module.battery.view.WaterRippleScanView;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.dialog.DeleteApkDialog;
import com.jalrivio.power.clean.cache.model2.IntWrapper;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.ScanManager;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;
import com.tendcloud.dot.DotActivityLifeCycleManager;
import com.tendcloud.dot.DotOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManagerActivity extends AppCompatActivity {
    /**
     * Parallel to fragments: index i of each list describes the same page, so both must be filled
     * in the same order.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.common_tab)
    CommonTabLayout commonTabLayout;

    @BindView(R.id.app_manager_vp)
    ViewPager app_manager_vp;
    @BindView(R.id.ad_view) CommonShortCardAdView adView;
    private ClassTag logger = new ClassTag(getClass());

    @BindView(R.id.ripple_scan_view) WaterRippleScanView ripple_scan_view;
    @BindView(R.id.number_scan_view) NumberScanView numberScanView;
    @BindView(R.id.clean_success_view) CleanSuccessView mCleanSuccessView;
    @BindView(R.id.circle_shrink)
    CircleShrinkView circle_shrink;

    @BindView(R.id.result_view) CleanResultView mResultView;
    @BindView(R.id.gradient_animation_view) GradientAnimationView mGradientAnimationView;
    @BindView(R.id.app_content_view)
    View app_content_view;
    /**
     * Written by DeleteApkFragment just before the confirm dialog opens, and read later by
     * ShrinkStartListener and deleteSelectedFiles.
     */
    List<ListItem> selectedItems = new ArrayList<>();
    long selectedSize;
    /**
     * Created lazily by DeleteApkFragment on the first delete press and kept for this activity's
     * lifetime.
     */
    DeleteApkDialog confirmDialog;
    /**
     * Holds at most one deferred action, and a later showInterstitialAdIfReady call overwrites it.
     */
    private int pendingAction = ACTION_NONE;
    private static final int ACTION_NONE = 0;
    private static final int ACTION_SHOW_RESULT = 1;
    private static final int ACTION_BACKPRESSED = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle override in this class reports to DotActivityLifeCycleManager in the same
        // way.
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this,savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        // Must run before any bound field is touched, because every @BindView field is null until
        // then.
        ButterKnife.bind(this);
        // Its @Subscribe method takes the interstitial's close; onDestroy unregisters.
        EventBus.getDefault().register(this);
        numberScanView.setNumberFormatter(new SizeTextProvider(this));
        ripple_scan_view.playFadeOut();
        mResultView.setType(7);
        navigationView.setNavigationListener(this::onBackPressed);

        fragments.add(new UnInstallAppFragment());
        fragments.add(new DeleteApkFragment());
        tabEntities.add(new TabEntity(getResources().getString(R.string.app_manager_uninstall_app)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.app_manager_apk)));
        // Page swipes move the tab indicator here, and tab taps move the pager in the listener
        // below.
        app_manager_vp.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(app_manager_vp, new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

            }
        }));
        // The adapter gets the same fragments list, so page 0 is UnInstallAppFragment and page 1
        // is DeleteApkFragment.
        AppPagerAdapter adapter = new AppPagerAdapter(getSupportFragmentManager(),fragments);
        app_manager_vp.setAdapter(adapter);
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public final void onTabSelect(int position) {
                app_manager_vp.setCurrentItem(position);
            }

            @Override
            public final void onTabReselect(int position) {

            }
        });
        app_manager_vp.setCurrentItem(0);
        ripple_scan_view.setRippleIcon(R.drawable.ic_ripple_bin);
        // Stays hidden until the clean sequence reveals it in SuccessRevealListener.
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        numberScanView.setState(R.string.app_manager_cleaning);
        // These event names are returned to the ad view when it reports a show or a click.
        adView.setOnAdEventListener(new CommonShortCardAdView.AdEventListener() {
            @Override
            public final String getShowEvent() {
                return "app_manager_alert_show";
            }

            @Override
            public final String getClickEvent() {
                return "app_manager_alert_click";
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        // If an ad was shown and the activity comes back before the close event arrives, the
        // deferred action runs here. Because runPendingAction resets to ACTION_NONE, a later close
        // event then does nothing.
        runPendingAction();
        if(adView != null){
            adView.loadAd(AdPlacementManager.AdPlacement.APP_COMMON_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Asks ScanManager to schedule a delayed scan each time this screen is destroyed.
        ScanManager.getInstance().scheduleDelayedScan();
        if (mResultView != null) {
            mResultView.release();
        }
        if(adView != null){
            adView.release();
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    public void onBackPressed() {
        // When the ad is shown, the back action is stored as ACTION_BACKPRESSED and only runs
        // after the ad closes or the activity resumes.
        if(!showInterstitialAdIfReady(ACTION_BACKPRESSED)){
            super.onBackPressed();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper adEvent) {
        // Only a value of 1 runs the deferred action. Any other value leaves pendingAction set for
        // the next onResume.
        if(adEvent.value == 1){
            runPendingAction();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
        if(adView != null){
            adView.cancelRefresh();
        }
    }

    /**
     * Returns whether AppSetupHelper showed an ad. Only on true is the action remembered. On false
     * the caller must carry out the action itself, as onBackPressed does.
     */
    final boolean showInterstitialAdIfReady(int action) {
        boolean showAd = AppSetupHelper.getInstance().showInterstitialAd(this);
        if(showAd){
            pendingAction = action;
        }
        return showAd;
    }

    // Runs the action that was deferred while an interstitial ad was shown.
    private void runPendingAction() {
        if (pendingAction == ACTION_BACKPRESSED) {
            // Calls the superclass directly to skip this class's override, so finishing after an
            // ad cannot trigger a second ad.
            super.onBackPressed();
        } else if (pendingAction == ACTION_SHOW_RESULT) {
            mCleanSuccessView.playResultAnimation(this::showResultAnimation);
        }
        pendingAction = ACTION_NONE;
    }
    /**
     * Tracks the result event, starts the gradient, then slides the result view up from one
     * view-height below. For example, with y 200 and height 800 it animates y from 1000 to 200
     * over 500 ms.
     */
    final void showResultAnimation() {
        Analytics.trackEvent2(this,"app_manager_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.showResult();
        float curTranslationY = mResultView.getY();
        // Start below the current position and slide up into place.
        mResultView.setY(curTranslationY + mResultView.getHeight());
        ObjectAnimator resultAnimator = ObjectAnimator.ofFloat(mResultView, "y", curTranslationY + mResultView.getHeight(),curTranslationY);
        resultAnimator.setDuration(500);
        resultAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        resultAnimator.start();
    }
    /**
     * Requires every selected item's data to be a FileItem, since the cast throws otherwise. Items
     * are deleted in list order.
     */
    final void deleteSelectedFiles() {
        for (int i = 0; i < selectedItems.size(); i++) {
            FileItem cache = (FileItem) selectedItems.get(i).data;
            FileUtil.deleteFile(cache.path);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }
}
