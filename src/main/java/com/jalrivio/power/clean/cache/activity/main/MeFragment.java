/*
 * Shows the "me" tab: a header spacer sized to the status bar, a short-card ad, and buttons for
 * settings, terms, privacy and contact. The content view is inflated and bound once and then
 * reused. The ad loads when the fragment resumes or becomes visible to the user, and its refresh
 * is cancelled on pause or when hidden. It is released when the fragment is destroyed.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseFragment;
import com.jalrivio.power.clean.cache.activity.setting.SettingActivity;
import com.jalrivio.power.clean.cache.activity.setting.WebActivity;
import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.DisplayUtil;
import com.jalrivio.power.clean.cache.analytics.FeedbackUtil;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.view.ad.CommonShortCardAdView;

public class MeFragment extends BaseFragment {

    @BindView(R.id.me_top_space)
    Space mTopSpace;

    @BindView(R.id.ad_view)
    CommonShortCardAdView adView;
    @BindView(R.id.btn_setting)
    View mBtnSetting;
    @BindView(R.id.btn_terms)
    View mBtnTerms;
    @BindView(R.id.btn_privacy)
    View mBtnPrivacy;
    @BindView(R.id.btn_contact)
    View mBtnContact;


    /**
     * Context used for click actions: the activity when available, otherwise the container's
     * context.
     */
    private Context context;

    /**
     * Cached root view; once set by the first createContentView, later calls skip inflation and
     * binding.
     */
    private View rootView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflating and binding only on the first call keeps the same views, ad listener and bound
        // fields when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, container, false);
            ButterKnife.bind(this, rootView);

            // On API 19 and above the spacer takes the status bar height so content starts below
            // the bar; lower levels keep the layout's height.
            if (Build.VERSION.SDK_INT >= 19) {

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
                layoutParams.height = (int) DisplayUtil.getStatusBarHeight(CleanApp.getInstance());
                mTopSpace.requestLayout();
            }

            context = getActivity();
            if (context == null) {
                context = container.getContext();
            }
            // The ad starts hidden; its listener supplies the event names reported for the ad's
            // show and click.
            adView.setVisibility(View.GONE);
            adView.setOnAdEventListener(new CommonShortCardAdView.AdEventListener() {
                @Override
                public String getShowEvent() {
                    return "ad_me_fragment_show";
                }

                @Override
                public String getClickEvent() {
                    return "ad_me_fragment_click";
                }
            });
        }

        // A view can have only one parent, so a reused root still attached to a previous container
        // is detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @OnClick({R.id.btn_setting, R.id.btn_terms, R.id.btn_privacy, R.id.btn_contact})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
                Analytics.trackEvent2(context, "home_click_setting");
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.btn_terms:
                WebActivity.openTerms(context, "setting");
                break;
            case R.id.btn_privacy:
                WebActivity.openPrivacy(context, "setting");
                break;
            case R.id.btn_contact:
                // Unlike the other buttons, this one passes getContext() rather than the stored
                // context.
                FeedbackUtil.sendFeedback(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Requests an ad only when the ad view is bound, the fragment is marked visible to the user
     * and the config has not expired; otherwise it returns without loading.
     */
    private void loadAd() {
        // setUserVisibleHint can run before createContentView has bound adView, and this check
        // makes that call a no-op.
        if (adView == null) {
            return;
        }

        // A fragment that is resumed but is not the page the user sees requests no ad.
        if (!getUserVisibleHint()) {
            return;
        }

        ConfigManager configManager = ConfigManager.getInstance();
        if (configManager.isConfigExpired()) {
            return;
        }

        if (adView != null) {
            adView.loadAd(AdPlacementManager.AdPlacement.APP_COMMON_SHORT);
        }
    }

    /**
     * Counterpart of loadAd, called on pause and when the fragment is hidden.
     */
    private void pauseAd() {
        if (adView != null) {
            adView.cancelRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseAd();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes start and stop the ad as well as onResume and onPause, so switching
        // tabs affects it too.
        if (isVisibleToUser) {
            loadAd();
        } else {
            pauseAd();
        }
    }
}
