/*
 * Card container for result-page ads that stores its Context and starts INVISIBLE rather than
 * GONE, so it keeps its layout space while hidden; it has no method that adds content.
 */
package com.jalrivio.power.clean.cache.view.ad;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.jalrivio.power.clean.cache.common.util.ClassTag;

/**
 * 结果页的广告组件
 */
public class ResultCardAdView extends CardView{


    private ClassTag logger = ClassTag.forClass(getClass());
    public Context context;

    public ResultCardAdView(Context context) {
        this(context, null);
    }

    public ResultCardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;


        //设置默认不显示
        //getVisibility 可以查看当前视图是否显示
        //setVisibility 可以设置成隐形
        setVisibility(INVISIBLE);
    }

}
