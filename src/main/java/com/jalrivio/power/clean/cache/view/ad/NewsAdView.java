/*
 * Holds one rendered ad view inside a news list. setAdRenderView() first clears the container and
 * hides the layout. For a non-null view it then detaches the view from any old parent, adds it at
 * full width and shows the layout, while clearAdView() only empties and hides.
 */
package com.jalrivio.power.clean.cache.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.ClassTag;

/**
 * 资讯列表广告模版
 */
public class NewsAdView extends LinearLayout {

    private ClassTag logger = ClassTag.forClass(getClass());
    @BindView(R.id.view_news_ad_container)
    public RelativeLayout mAdContainer;


    public NewsAdView(Context context) {
        this(context, null);
    }

    public NewsAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_news_ad, this, true);

        setOrientation(LinearLayout.VERTICAL);

        // Binding follows the inflate so that view_news_ad_container can be found; the layout
        // stays visible until a set or clear call.
        ButterKnife.bind(this, this);

    }

    /**
     * 设置广告内容视图
     *
     * @param adView 渲染后的 View
     */
    public void setAdRenderView(View adView) {
        // 先清除
        clearAdView();

        // A null view leaves the container empty and the layout GONE, the same as clearAdView().
        if (adView == null) {
            return;
        }
        ViewParent parent = adView.getParent();
        // addView throws if the child already has a parent, so a reused view is detached first.
        if (parent != null) {
            ((ViewGroup) parent).removeView(adView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdContainer.addView(adView, params);
        setVisibility(VISIBLE);
    }

    /**
     * 清除广告视图
     */
    public final void clearAdView() {
        mAdContainer.removeAllViews();
        setVisibility(GONE);
    }
}
