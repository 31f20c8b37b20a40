/*
 * A full-screen guide for the clean feature. It inflates view_main_clean_guide into itself, binds
 * children with ButterKnife and sizes the top space to the status-bar height. A tap on the
 * background, the action button or the cover hole goes to onAction. onAction stores the
 * qlql_clean_guide flag in MMKV, hides the view, reports accepted or declined to the
 * GuideResultListener and to analytics, then detaches the view from its parent.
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

public class CleanGuideView extends ConstraintLayout {
    @BindView(R.id.clean_guide_top_space)
    public View mTopSpaceView;
    @BindView(R.id.clean_guide_cover_view)
    public CleanGuideCoverView mCleanGuideCoverView;
    @BindView(R.id.clean_guide_bottom_view)
    public View mBottomView;

    private Context context;
    private GuideResultListener resultListener;
    public CleanGuideView(Context context) {
        this(context, (byte) 0);
    }

    private CleanGuideView(Context context, byte b) {
        this(context, '\0');
    }

    /**
     * Every public construction path arrives here through the byte and char overloads, with no
     * attributes and default style 0.
     */
    private CleanGuideView(Context context, char c) {
        super(context, null, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_clean_guide, this, true);
        ButterKnife.bind(this, this);

        // Size the top space to the status bar height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LayoutParams resolves to ConstraintLayout.LayoutParams here, so the cast holds only
            // while the top space sits directly in a ConstraintLayout.
            LayoutParams params = (LayoutParams) mTopSpaceView.getLayoutParams();
            params.height = (int) DisplayUtil.getStatusBarHeight(CleanApp.getInstance());
            mTopSpaceView.requestLayout();
        }
    }

    public void setOnGuideResultListener(GuideResultListener listener) {
        resultListener = listener;
    }

    @OnClick({R.id.clean_guide_bg_view, R.id.clean_guide_action, R.id.clean_guide_cover_view})
    public void onAction(View view) {
        // Mark the guide as done
        MMKV.defaultMMKV().encode("qlql_clean_guide", true);
        setVisibility(GONE);
        Map<String, String> map = new HashMap<>();
        // Tapping the hole or the action button counts as accepting: result 1 and onResult(true).
        // Tapping the background counts as declining: result 0 and onResult(false).
        if (view.getId() == R.id.clean_guide_cover_view || view.getId() == R.id.clean_guide_action) {
            map.put("result", "1");
            if (resultListener != null) {
                resultListener.onResult(true);
            }
        } else {
            map.put("result", "0");
            if (resultListener != null) {
                resultListener.onResult(false);
            }
        }
        Analytics.trackEventWithParams(getContext(), "guide_result", map);

        // Removal comes last, after the listener and analytics calls; the cast assumes a ViewGroup
        // parent.
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public interface GuideResultListener {
        void onResult(boolean done);
    }
}
