/*
 * Exit screen that tries to show the exit interstitial and closes at once when it cannot.
 * Otherwise it listens on the default EventBus for the ad-close event and, for value 3, reveals
 * the bye text after 500 ms and finishes after 1300 ms.
 */
package com.jalrivio.power.clean.cache.activity.bye;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.model2.IntWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ByeActivity extends BaseActivity {

    @BindView(R.id.bye_text)
    TextView mTvBye;
    /**
     * Guards against repeated close events scheduling the delayed reveal and finish more than
     * once.
     */
    private boolean finishScheduled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bye);

        ButterKnife.bind(this);

        Analytics.trackEvent2(this, "show_bye_activity");
        // Registered before showAd; if showAd returns false, finish leads to onDestroy, which
        // removes this registration.
        EventBus.getDefault().register(this);

        // 广告未能展示时直接关闭
        if (!InterstitialAdManager.getExitInstance().showAd(this, 2)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(IntWrapper wrapper) {
        new StringBuilder("onInterstitialAdClose type = ").append(wrapper.value);
        if (wrapper.value == 3 && !finishScheduled) {
            finishScheduled = true;
            // Both delays count from the same event, so the text is visible for about 800 ms
            // before the activity finishes.
            mTvBye.postDelayed(new ShowByeTextRunnable(this), 500);
            mTvBye.postDelayed(this::finish, 1300);
        }
    }
}
