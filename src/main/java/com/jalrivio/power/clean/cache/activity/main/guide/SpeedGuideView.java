/*
 * The speed-feature counterpart of CleanGuideView, with the same flow. It inflates
 * view_main_speed_guide, binds children with ButterKnife and pads the top view to the status-bar
 * height. A tap on the background, action or cover view runs onAction. onAction stores the
 * qlql_speed_guide flag in MMKV, hides the view, and reports the outcome to a GuideResultListener
 * and as guide_speed_result analytics. It then removes the view from its parent.
 */
package com.jalrivio.power.clean.cache.activity.main.guide;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.DisplayUtil;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class SpeedGuideView extends ConstraintLayout {

    @BindView(R.id.clean_guide_top_view)
    public View mTopView;
    @BindView(R.id.clean_guide_cover_view)
    public SpeedGuideCoverView mCleanGuideCoverView;
    @BindView(R.id.clean_guide_bottom_view)
    public View mBottomView;

    private Context context;
    /**
     * Reuses CleanGuideView's listener interface, so one callback type serves both guides.
     */
    private CleanGuideView.GuideResultListener resultListener;

    public SpeedGuideView(Context context) {
        this(context, (byte) 0);
    }

    private SpeedGuideView(Context context, byte b) {
        this(context, '\0');
    }

    /**
     * All public construction reaches this constructor through the byte and char overloads, with
     * no attributes and default style 0.
     */
    private SpeedGuideView(Context context, char c) {
        super(context, null, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_speed_guide, this, true);
        ButterKnife.bind(this, this);

        // 对于 4.4 以上，设置顶部空间高度为状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast holds only while mTopView sits directly in a ConstraintLayout, since
            // LayoutParams resolves to ConstraintLayout.LayoutParams.
            LayoutParams params = (LayoutParams) mTopView.getLayoutParams();
            params.height = (int) DisplayUtil.getStatusBarHeight(CleanApp.getInstance());
            mTopView.requestLayout();
        }
    }

    public void setOnGuideResultListener(CleanGuideView.GuideResultListener listener) {
        resultListener = listener;
    }

    @OnClick({R.id.clean_guide_bg_view, R.id.clean_guide_action, R.id.clean_guide_cover_view})
    public void onAction(View view) {
        // Mark the guide as viewed and set the visibility of the view to GONE
        MMKV.defaultMMKV().encode("qlql_speed_guide", true);
        // The flag is written and the view hidden before the listener runs, so the listener
        // already finds the guide marked done.
        setVisibility(GONE);
        Map<String, String> map = new HashMap<>();
        // Track the result of the user's action
        if (view.getId() == R.id.clean_guide_cover_view || view.getId() == R.id.clean_guide_action) {
            map.put("result", "1");
            if (resultListener != null) {
                resultListener.onResult(true);
            }
        } else {
            map.put("result", "0");
            // Notify the listener of the result
            if (resultListener != null) {
                resultListener.onResult(false);
            }
        }

        // Track the event with parameters
        Analytics.trackEventWithParams(getContext(), "guide_speed_result", map);

        // Remove the view from its parent layout
        ViewParent parent = getParent();
        // Removal is skipped when there is no parent; an existing parent is assumed to be a
        // ViewGroup.
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
