/*
 * Shows news as tabs in a pager. createContentView inflates and binds the layout and sizes the
 * header spacer to the status bar. loadData, an override from the lazy-load base, builds one page
 * per tab in the remote news config and links the pager to the sliding tab strip.
 */
package com.jalrivio.power.clean.cache.activity.main;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.LazyLoadFragment;
import com.jalrivio.power.clean.cache.analytics.DisplayUtil;
import com.jalrivio.power.clean.cache.analytics.TabPagerAdapter;
import com.jalrivio.power.clean.cache.model.NewsTabsModel;
import com.jalrivio.power.clean.cache.model.RemoteNewsConfig;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends LazyLoadFragment {

  private CleanApp app;

  @BindView(R.id.new_top_space)
  Space mTopSpace;
  @BindView(R.id.tab_add_btn)
  Button tab_add_btn;
  @BindView(R.id.news_tab_layout)
  SlidingTabLayout news_tab_layout;
  @BindView(R.id.news_view_pager)
  ViewPager viewPager;

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container) {

    View view = inflater.inflate(R.layout.fragment_news, container, false);
    ButterKnife.bind(this, view);
    // The application instance serves both the spacer height and the pager adapter built in
    // loadData, so loadData relies on this method having run first.
    app=CleanApp.getInstance();
    if (Build.VERSION.SDK_INT >= 19) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
      layoutParams.height = (int) DisplayUtil.getStatusBarHeight(app);
      mTopSpace.requestLayout();
    }
    return view;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void loadData() {
    // Type 1 tabs become a SingleNewsFragment given the channel id; any other type becomes a
    // WebFragment given the URL; both get the tab name as title. For example, config tabs of types
    // 0 then 1 give a web page at index 0 and a news channel page at index 1.
    List<NewsTabsModel>newsTabs= RemoteNewsConfig.getInstance().newsTabs;
    List<TabPagerAdapter.TabItem>tabItems=new ArrayList<>();
    for(NewsTabsModel model:newsTabs){
      Bundle args=new Bundle();
      if(model.type!=1){
        args.putString("tab_web_url",model.url);
        args.putString("tab_title",model.tabName);
        tabItems.add(new TabPagerAdapter.TabItem(WebFragment.class,args,model.tabName));
      }else{
        args.putInt("tab_channel_id",model.channalId);
        args.putString("tab_title",model.tabName);
        tabItems.add(new TabPagerAdapter.TabItem(SingleNewsFragment.class,args,model.tabName));
      }
    }
    TabPagerAdapter adapter;
    // The child fragment manager is used because the tab pages are fragments nested inside this
    // one.
    adapter = new TabPagerAdapter(app, getChildFragmentManager(), tabItems);
    viewPager.setAdapter(adapter);
    // The adapter is set on the pager before the tab strip is linked to it, so the strip has pages
    // to show.
    news_tab_layout.setViewPager(viewPager);
    // Opens on the page at index 2, the third tab in config order.
    viewPager.setCurrentItem(2);
  }
}
