/*
 * Shows NotificationInfo entries as RecyclerView rows, each with an app icon, a title, an optional
 * one-line message and a selection mark. setItems replaces the adapter's own list and forces a
 * full rebind. onBindViewHolder then fills a holder from the item at its position and attaches
 * fresh click listeners. The selection mark's listener reports back through the
 * OnNotificationActionListener given to the constructor.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.notification.NotificationInfo;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public final class NotificationAdapter
        extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    OnNotificationActionListener listener;

    /**
     * The adapter owns this list and setItems copies into it, but the NotificationInfo objects are
     * shared with the caller, so toggling enabled on them changes the caller's entries too.
     */
    private List<NotificationInfo> items;

    public NotificationAdapter(Context context, OnNotificationActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    public final void setItems(List<NotificationInfo> items) {
        // A null argument leaves the current rows untouched instead of clearing them; pass an
        // empty list to empty the adapter.
        if (items == null) {
            return;
        }
        
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notification, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final NotificationViewHolder viewHolder = ((NotificationViewHolder) holder);
        final NotificationInfo notificationInfo = items.get(i);

        // Clearing the image when there is no label keeps a recycled holder from showing the
        // previous row's icon.
        if (!TextUtils.isEmpty(notificationInfo.buttonLabel)) {
            Drawable icon = AppUtils.getAppIcon(viewHolder.adapter.context, notificationInfo.buttonLabel);
            viewHolder.ivIcon.setImageDrawable(icon);
        } else {
            viewHolder.ivIcon.setImageBitmap(null);
        }
        viewHolder.tvTitle.setText(notificationInfo.title);
        if (notificationInfo.enabled) {
            viewHolder.ivSelected.setImageResource(R.drawable.clean_app_selected);
        } else {
            viewHolder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
        }
        if (TextUtils.isEmpty(notificationInfo.message)) {
            viewHolder.tvSubtitle.setVisibility(View.GONE);
        } else {
            // Line breaks are removed, not replaced by spaces, so a two-line message is joined
            // into one run of text.
            viewHolder.tvSubtitle.setText(notificationInfo.message.replace("\n", ""));
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
        }
        // Listeners are recreated on every bind so each captures the current position i. Because
        // this adapter refreshes only through notifyDataSetChanged, positions are captured again
        // whenever the list changes.
        viewHolder.ll_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(new NotificationPositionClickListener(viewHolder, i)));
        viewHolder.ivIcon.setOnClickListener(DotOnclickListener.getDotOnclickListener(new NotificationItemClickListener(viewHolder, i)));

        viewHolder.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(new SelectClickListener(viewHolder, notificationInfo)));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        // Adapter that created this holder, used by the click listeners
        final NotificationAdapter adapter = NotificationAdapter.this;

        @BindView(R.id.item_notification_icon)
        public ImageView ivIcon;
        @BindView(R.id.item_notification_title)
        public TextView tvTitle;
        @BindView(R.id.item_notification_subtitle)
        public TextView tvSubtitle;
        @BindView(R.id.item_notification_selected)
        public ImageView ivSelected;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // After this call the @BindView fields are filled through the matching ViewBinding
            // class, so they are non-null once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnNotificationActionListener {
        void onActionClick();
        void onItemClick(int position);
    }
}
