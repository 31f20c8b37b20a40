/*
 * Feeds a RecyclerView with a news list in which an ad row sits at adapter positions 1, 5, 9 and
 * so on, so the first ad follows one entry and each later ad follows three more. getItemAt maps an
 * adapter position to its news entry, or to null for an ad position, and both getItemViewType and
 * onBindViewHolder go through it. The view type then decides which holder onCreateViewHolder
 * inflates. Ad rows keep their state in the NewsAdManager slot map keyed by position, so a loaded
 * ad outlives view recycling. News rows tag their row and close button with the bound entry, and
 * onClick reads that tag back for analytics.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.ad.interstitial.NewsAdManager;
import com.jalrivio.power.clean.cache.ad.interstitial.NewsAdManager.AdSlot;
import com.jalrivio.power.clean.cache.ad.loader.MultiAdLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdMetadata;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.common.util.ImageLoader;
import com.jalrivio.power.clean.cache.common.view.RoundImageView;
import com.jalrivio.power.clean.cache.model.AppConfig;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.view.ad.NewsAdView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Taken from CleanApp.getInstance() in the constructor and used for inflation, image loading
     * and analytics.
     */
    private Context context;

    /**
     * Holds news entries only. Ad rows are not stored here; they are derived from position by
     * getItemAt and getItemCount.
     */
    public List<AdMetadata> items;

    /**
     * Owns the per-position ad slots used by ad rows. It is created once per adapter, so its slots
     * persist across rebinds.
     */
    public NewsAdManager adManager;

    /**
     * Only tested for null in onClick, and NewsClickListener declares no methods.
     */
    public NewsAdapter.NewsClickListener clickListener;

    private LayoutInflater inflater;

    public NewsAdapter() {
        context = CleanApp.getInstance();
        items = new ArrayList<>();
        adManager = new NewsAdManager(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * View type 2 is the small single-image row, 3 the three-cover row and 4 the ad row. Any other
     * value, including 1, gets the big row. Ad rows get no row click listener; the others route
     * taps through DotOnclickListener wrapping this adapter's onClick.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 2:
                View itemView2 = inflater.inflate(R.layout.item_news_single_small, parent, false);
                itemView2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                holder = new SmallViewHolder(itemView2);
                break;
            case 3:
                View itemView3 = inflater.inflate(R.layout.item_news_more_covers, parent, false);
                itemView3.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                holder = new MoreViewHolder(itemView3);
                break;
            case 4:
                View view4 = inflater.inflate(R.layout.item_news_ad, parent, false);
                holder = new AdViewHolder(view4);
                break;
            default:
                View itemView1 = LayoutInflater.from(context).inflate(R.layout.item_news_single_big, parent, false);
                itemView1.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                holder = new BigViewHolder(itemView1);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Null for every ad position, which is handled by position alone.
        AdMetadata mdata1 = getItemAt(position);

        if (holder1 instanceof AdViewHolder) {
            //Ad item
            AdViewHolder holder2 = (AdViewHolder) holder1;
            NewsAdManager manager = adManager;
            NewsAdView adView = holder2.adView;
            // Slots are created lazily, one per adapter position, and stay in the map, so a later
            // rebind of the same position reuses its loaded ad or its running loader.
            AdSlot slot = manager.slots.get(position);
            if (slot == null) {
                slot = manager.new AdSlot(position);
                manager.slots.put(position, slot);
            }
            // The slot is re-pointed at whichever view is bound now, and the slot this holder was
            // bound to before lets go of the view. The view is reset first so it does not show
            // content left from the position it was recycled from.
            if (holder2.boundSlot != null && holder2.boundSlot != slot && holder2.boundSlot.adView == adView) {
                holder2.boundSlot.adView = null;
            }
            holder2.boundSlot = slot;
            slot.adView = adView;
            slot.adView.clearAdView();
            // An ad that is already loaded is shown at once. A loader that is absent, or whose
            // state is not 1, is replaced by a fresh load; otherwise nothing new starts here.
            if (slot.loadedAd != null) {
                slot.showAd();
            } else if (slot.loader == null || slot.loader.getState() != 1) {
                AdViewConfig config = new AdViewConfig();
                // The alpha field carries the screen width in dp and scale the ad height in dp.
                // For example, a 360dp-wide screen gives (360 - 20) * 9 / 16 + 100 = 291.25dp, and
                // both values are then converted back to pixels for width and height.
                config.alpha = DensityUtil.px2dp(manager.context, DensityUtil.getScreenWidth(manager.context));
                // 16:9 of the width less 20dp, plus 100dp
                config.scale = (config.alpha - 20.0F) * 9.0F / 16.0F + 100.0F;
                config.width = DensityUtil.dp2px(manager.context, config.alpha);
                config.height = DensityUtil.dp2px(manager.context, config.scale);
                // Loads with AppConfig's adAppNews.floor setting and the size above; the result
                // goes to a listener owned by the slot.
                slot.loader = new MultiAdLoader(manager.context,
                        AppConfig.getInstance().adsConfig.adAppNews.floor, config);
                slot.loader.setListener(slot.new AdSlotLoadListener());
                slot.loader.load();
            }
        } else if (holder1 instanceof MoreViewHolder) {
            MoreViewHolder holder4 = (MoreViewHolder) holder1;

            if (mdata1 != null) {
                holder4.new_title.setText(mdata1.getLandingUrl());
                // Reading indexes 0 to 2 relies on view type 3 being chosen only for entries with
                // more than two image URLs.
                ImageLoader.loadUrlWithContext(context, mdata1.getImageUrls().get(0), holder4.cover_left);
                ImageLoader.loadUrlWithContext(context, mdata1.getImageUrls().get(1), holder4.cover_mid);
                ImageLoader.loadUrlWithContext(context, mdata1.getImageUrls().get(2), holder4.cover_right);

                // The description must be non-null here; an empty one is replaced by a fixed
                // placeholder label.
                if (mdata1.getDescription().equalsIgnoreCase(""))
                    holder4.new_author_comment.setText("编辑推荐 ");
                else
                    holder4.new_author_comment.setText(mdata1.getDescription());

                // Tagging both the close button and the row lets onClick recover the entry from
                // whichever view was tapped.
                holder4.btn_close.setTag(mdata1);
                holder4.itemView.setTag(mdata1);
            }
        } else if (holder1 instanceof SmallViewHolder) {
            SmallViewHolder holder3 = (SmallViewHolder) holder1;

            if (mdata1 != null) {
                holder3.new_title.setText(mdata1.getLandingUrl());

                // The first tag-list entry is used as the cover URL when there is one, with the
                // icon URL as the fallback.
                if (mdata1.getTagList() != null && mdata1.getTagList().size() > 0) {
                    ImageLoader.loadUrlWithContext(context, mdata1.getTagList().get(0), holder3.cover_small);
                } else {
                    ImageLoader.loadUrlWithContext(context, mdata1.getIconUrl(), holder3.cover_small);
                }

                if (mdata1.getDescription().equalsIgnoreCase(""))
                    holder3.new_author_comment.setText("编辑推荐");
                else
                    holder3.new_author_comment.setText(mdata1.getDescription());

                holder3.btn_close.setTag(mdata1);
                holder3.itemView.setTag(mdata1);
            }

        } else {
            BigViewHolder holder = (BigViewHolder) holder1;

            if (mdata1!=null){
                holder.new_title.setText(mdata1.getLandingUrl());
                // Cover source order is the first tag-list entry, then a non-empty icon URL. With
                // neither, the cover is GONE and takes no space in the row.
                if (mdata1.getTagList()!=null && mdata1.getTagList().size() > 0){
                    holder.cover_big.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlWithContext(context, mdata1.getTagList().get(0), holder.cover_big);
                } else{
                    if (mdata1.getIconUrl()!=null && !mdata1.getIconUrl().equals("")) {
                        holder.cover_big.setVisibility(View.VISIBLE);
                        ImageLoader.loadUrlWithContext(context, mdata1.getIconUrl(), holder.cover_big);
                    } else {
                        holder.cover_big.setVisibility(View.GONE);
                    }
                }

                // A title equal to "video", ignoring case, shows the play icon. Otherwise the icon
                // is INVISIBLE, which keeps its layout space so the row does not shift.
                if (mdata1.getTitle().equalsIgnoreCase("video"))
                    holder.new_video_play.setVisibility(View.VISIBLE);
                else
                    holder.new_video_play.setVisibility(View.INVISIBLE);

                // For a title of "ad" the author line shows the button text, or a fixed fallback
                // label when that is null or empty, followed by a fixed suffix.
                if (mdata1.getTitle().equalsIgnoreCase("ad")) {
                    String s4 = mdata1.getButtonText();
                    String text1 = TextUtils.isEmpty(s4) ? "精选推荐" : s4;
                    holder.new_author_comment.setText(text1 + " 广告");
                } else {
                    if (mdata1.getDescription().equalsIgnoreCase(""))
                        holder.new_author_comment.setText("编辑推荐");
                    else
                        holder.new_author_comment.setText(mdata1.getDescription());
                }
                holder.btn_close.setTag(mdata1);
                holder.itemView.setTag(mdata1);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (count == 0) {
            return 0;
        } else {
            // Adds one ad for the first entry and one for each further group of three: count +
            // (count - 1) / 3 + 1. For 4 entries that is 4 + 1 + 1 = 6, laid out as 0, A, 1, 2, 3,
            // A, so the list can end on an ad.
            return count + (count - 1) / 3 + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        AdMetadata mdata = getItemAt(position);

        // Also taken when items is empty, because getItemAt returns null then.
        if (mdata == null) {
            //ad
            return 4;
        }

        List<String> p1 = mdata.getImageUrls();
        if (p1 != null && p1.size() > 2) {
            // Entries with three or more image URLs are split between the multi-cover and small
            // rows by the parity of their hashCode, so the same object keeps the same type on
            // every bind. A negative odd hashCode gives -1 and also lands on the small row.
            if (mdata.hashCode() % 2 == 0) {
                //多图
                return 3;
            } else {
                //单图small
                return 2;
            }
        }

        //大图big
        return 1;
    }

    private AdMetadata getItemAt(int position) {
        // Every position p with p % 4 == 1 is an ad. For the others, (p + 3) / 4 counts the ads
        // before p, and the entry index is p minus that count; p = 6 gives 9 / 4 = 2 and items[4].
        if (position % 4 == 1) {
            //{Ad: position=1,5,9,...}
            return null;
        }

        // The index below is not bounds-checked, so callers must keep positions below
        // getItemCount.
        if (items.size() == 0) {
            return null;
        }

        int s = (position + 3) / 4;
        //items: 0 1 2 3 4 5 ...
        //adapter: 0 A 1 2 3 A 4 ...
        return items.get(position - s);
    }

    @Override
    public void onClick(View view) {
        // Tags are set only when news rows are bound, so a view without one, such as an unbound
        // view, ends handling here.
        AdMetadata mdata = (AdMetadata) view.getTag();
        if (mdata == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_close: {
                if (clickListener != null) {
                    return;
                }

                break;
            }
            // Any other view, here the row itself, logs an enter_news_detail event with the
            // entry's call-to-action as channel_id and records a main-function click with
            // AdPopupScheduler.
            default: {
                Map<String, String> touzi_data = new HashMap<>();
                touzi_data.put("channel_id", mdata.getCallToAction());
                Analytics.trackEventWithParams(context, "enter_news_detail", touzi_data);
                AdPopupScheduler.getInstance().recordMainFuncClick();

                return;
            }
        }
    }


    public class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_news_ad_view)
        public NewsAdView adView;

        /**
         * Set by onBindViewHolder so a rebind to another position can detach this view from the
         * slot it showed before.
         */
        AdSlot boundSlot;

        public AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class BigViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.cover_big)
        RoundImageView cover_big;
        @BindView(R.id.new_author_comment)
        TextView new_author_comment;
        @BindView(R.id.new_title)
        TextView new_title;
        @BindView(R.id.new_video_play)
        ImageView new_video_play;

        public BigViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The close button calls the adapter's onClick directly, without the
            // DotOnclickListener wrapper that the row itself uses.
            btn_close.setOnClickListener(NewsAdapter.this);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.cover_left)
        RoundImageView cover_left;
        @BindView(R.id.cover_mid)
        ImageView cover_mid;
        @BindView(R.id.cover_right)
        RoundImageView cover_right;
        @BindView(R.id.new_author_comment)
        TextView new_author_comment;
        @BindView(R.id.new_title)
        TextView new_title;

        public MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            btn_close.setOnClickListener(NewsAdapter.this);
        }
    }

    public class SmallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.cover_small)
        RoundImageView cover_small;
        @BindView(R.id.new_author_comment)
        TextView new_author_comment;
        @BindView(R.id.new_title)
        TextView new_title;

        public SmallViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            btn_close.setOnClickListener(NewsAdapter.this);
        }
    }

    public interface NewsClickListener {
    }
}
