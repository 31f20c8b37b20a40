/*
 * Renders a mixed result list of header, content and ad entries, held as plain Objects in the
 * public items list. getItemViewType maps each entry's class to a view type and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder casts both entry and holder by that same class,
 * so the three methods must stay in step. Content rows and their action buttons carry their
 * ContentItem as the view tag, and the adapter, as click listener, turns such a click into
 * onContentClick on the optional ResultActionListener.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.common.ad.AdListenerAdapter;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ViewFactory;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.view.ad.ResultCardAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultHeadView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Callers fill this list directly and must call a notify method themselves. Anything that is
     * not a ContentItem or AdItem gets the head layout, yet binding fills only HeadItem entries.
     */
    public List<Object> items;
    /**
     * May stay null; every use checks it first.
     */
    public ResultActionListener listener;



    public interface ResultActionListener {
        void onContentClick(ContentItem contentItem);

        void onAdClick(AdData mFeedAd);

        void onAdClose(AdData mFeedAd);

    }

    public ResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        // Type 2 gets the adapter as click listener on both the row and its button, so either tap
        // reaches onClick with the same ContentItem tag. Type 3 is an ad row, and every other
        // type, including 1, falls back to the head layout.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_result_content, parent, false);
            view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            ContentViewHolder holder = new ContentViewHolder(view);
            holder.buttonAction.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            viewHolder = holder;
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_result_ad, parent, false);
            viewHolder =new AdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_result_head, parent, false);
            viewHolder = new HeadViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object object = items.get(i);
        if (object instanceof ContentItem) {
            final ContentItem contentItem = ((ContentItem) object);

            ContentViewHolder itemHolder = ((ContentViewHolder) holder);
            // The tag is the only link from a clicked view back to its entry, so it must be set
            // again on every bind of a recycled holder.
            itemHolder.itemView.setTag(contentItem);
            itemHolder.tvTitle.setText(contentItem.title);
            itemHolder.ivIcon.setImageResource(contentItem.iconRes);
            // actionTextRes is passed as a string resource id, not as text.
            itemHolder.buttonAction.setText(contentItem.actionTextRes);
            itemHolder.buttonAction.setTag(contentItem);
        } else if (object instanceof AdItem) {
            final AdItem adItem = ((AdItem) object);
            AdViewHolder itemHolder = ((AdViewHolder) holder);
            if (adItem != null) {
                // The listener is created but never attached to the ad view
                new AdListenerAdapter() {
                    @Override
                    public void onAdClicked() {
                        if (ResultAdapter.this.listener != null) {
                            ResultAdapter.this.listener.onAdClick(adItem.adInfo);
                        }
                    }

                    @Override
                    public void onAdShown() {
                        if (ResultAdapter.this.listener != null) {
                            ResultAdapter.this.listener.onAdClose(adItem.adInfo);
                        }
                    }
                };
               // Type 2 ads use the render from getResult2Render and any other type uses
               // getResultRender; apart from that, both paths build the view the same way.
               if(adItem.type == 2){
                   ResultCardAdView mAdView = itemHolder.mAdView;
                   AdData adData = adItem.adInfo;
                   if (adData != null) {
                       // Emptying the container first keeps a recycled holder from stacking a new
                       // ad on the previous one; when adData is null nothing is cleared and the
                       // old content stays.
                       mAdView.removeAllViews();
                       ViewFactory result2Render = AdManagerHub.getInstance().getResult2Render(adData);
                       if (result2Render != null) {
                           View view = result2Render.create(mAdView.context, adData);
                           if (view != null) {
                               // A view that already has a parent cannot be added to another
                               // ViewGroup, so it is detached first.
                               ViewGroup parent = (ViewGroup) view.getParent();
                               if (parent != null) {
                                   parent.removeView(view);
                               }
                               // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the ad fills the
                               // card's width and takes its own height.
                               mAdView.addView(view, new FrameLayout.LayoutParams(-1, -2));
                               mAdView.setVisibility(View.VISIBLE);
                           }
                       }
                   }
               }else {
                   ResultCardAdView mAdView = itemHolder.mAdView;
                   AdData adData = adItem.adInfo;
                   if (adData != null) {
                       mAdView.removeAllViews();
                       ViewFactory resultRender = AdManagerHub.getInstance().getResultRender(adData);
                       if (resultRender != null) {
                           View view = resultRender.create(mAdView.context, adData);
                           if (view != null) {
                               ViewGroup parent = (ViewGroup) view.getParent();
                               if (parent != null) {
                                   parent.removeView(view);
                               }
                               mAdView.addView(view, new FrameLayout.LayoutParams(-1, -2));
                               mAdView.setVisibility(View.VISIBLE);
                           }
                       }
                   }
               }

            }
        } else if (object instanceof HeadItem) {
            final HeadItem headItem = ((HeadItem) object);
            HeadViewHolder itemHolder = ((HeadViewHolder) holder);
            itemHolder.headView.setTitle(headItem.title);
            // A null icon leaves whatever icon the head view already shows, while title and
            // subtitle are always set.
            if (headItem.icon != null) {
                itemHolder.headView.setIcon(headItem.icon);
            }
                itemHolder.headView.setSubtitle(headItem.subtitle);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {

        Object item = items.get(position);
        // The default 1 covers HeadItem and any other object; only ContentItem and AdItem get
        // their own types, matching the branches in onCreateViewHolder.
        int itemType = 1;
        if (item instanceof ContentItem) {
            itemType = 2;
        } else if (item instanceof AdItem) {
            itemType = 3;
        }

        return itemType;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }

        // Only ContentItem tags are reported; clicks on views that are untagged or tagged with
        // anything else are ignored.
        if (tag instanceof ContentItem) {
            ContentItem item = ((ContentItem) tag);
            if (listener != null)
                listener.onContentClick(item);
        }
    }

    public static final class HeadItem {
        public CharSequence title;
        public CharSequence subtitle;
        public Drawable icon;
    }

    public static final class ContentItem {
        public int id;
        public CharSequence title;
        public int iconRes;
        public int actionTextRes;
    }

    public static final class AdItem {
        public AdData adInfo;
        public int type;
    }

    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(Context context) {
            // The 10 dp gap is converted to pixels once and reused for every side.
            spacing = DensityUtil.dpToPx(context, 10.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with gap s and three rows: row 0 gets s on all sides, row 1 gets s on top
            // and nothing below, and row 2 gets s on top and 2s below. Adjacent rows are therefore
            // s apart from the top offset alone. A single-row list takes the first branch, so its
            // bottom is s, not 2s.
            int itemPosition = parent.getChildAdapterPosition(view);

            if (itemPosition == 0) {
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
            } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing * 2;
            } else {
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = 0;
            }
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_result_head_view)
        CleanResultHeadView headView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_result_icon)
        ImageView ivIcon;
        @BindView(R.id.item_result_title)
        TextView tvTitle;
        @BindView(R.id.item_result_action)
        Button buttonAction;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_view)
        ResultCardAdView mAdView;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
