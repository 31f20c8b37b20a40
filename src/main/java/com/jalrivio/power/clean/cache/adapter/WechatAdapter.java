/*
 * Lists CacheCategory entries as rows showing a name, an optional size text, an optional tip and a
 * selection mark. onCreateViewHolder registers the adapter as each row's click listener, and
 * onBindViewHolder tags the row with its category. onClick uses that tag to flip the category's
 * selected flag and redraw all rows.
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

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.model.CacheCategory;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public final class WechatAdapter
        extends RecyclerView.Adapter
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * getItemCount treats a null list as empty, so onBindViewHolder, which indexes the list
     * directly, is only reached while the list is non-null.
     */
    private List<CacheCategory> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WechatViewHolder viewHolder = ((WechatViewHolder) holder);
        CacheCategory item = items.get(i);

        // The tag lets onClick find this row's category; it must be reset on every bind because
        // holders are recycled.
        viewHolder.itemView.setTag(item);
        viewHolder.tvTitle.setText(item.name);
        // An empty or null sizeText hides the description rather than leaving blank space.
        if (TextUtils.isEmpty(item.sizeText)) {
            viewHolder.tvDesc.setVisibility(View.GONE);
        } else {
            viewHolder.tvDesc.setText(item.sizeText);
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.tip)) {
            viewHolder.tvSubtitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvSubtitle.setText(item.tip);
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
        }
        if (item.selected) {
            viewHolder.ivSelected.setImageResource(R.drawable.clean_app_selected);
        } else {
            viewHolder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }

        if (tag instanceof CacheCategory) {
            CacheCategory item = ((CacheCategory) tag);
            // The flag changes on the category object held in items, so the new selection is
            // visible wherever that object is shared; notifyDataSetChanged then redraws every
            // mark.
            item.selected = !item.selected;
            notifyDataSetChanged();

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wechat_clean, parent, false);
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        WechatViewHolder holder = new WechatViewHolder(context, view);

        return holder;
    }

    public static class WechatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_clean_app_title)
        public TextView tvTitle;
        @BindView(R.id.item_clean_app_subtitle)
        public TextView tvSubtitle;
        @BindView(R.id.item_clean_app_desc)
        public TextView tvDesc;
        @BindView(R.id.item_clean_app_selected)
        public ImageView ivSelected;
        private Context context;

        public WechatViewHolder(Context context, View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }
}
