/*
 * Shows a flat list of ListItem entries for the clean screen, with a single row layout and one row
 * per item. setApps copies new data into the adapter's own list and refreshes it. Each bind fills
 * the title, checkbox state, size text, subtitle and an icon chosen by item type. It then attaches
 * fresh click handlers for the row body and the checkbox, each capturing the holder and the
 * current item.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.common.util.ImageLoader;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CleanAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the rows; positions map directly to indexes in it.
     */
    private List<ListItem> apps;

    public RowClickListener selectionListener;
    public CheckListener checkListener;

    public CleanAdapter(Context context) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        apps = new ArrayList<>();
    }

    public void setApps(List<ListItem> data) {
        // Null input is ignored and the previous rows stay on screen.
        if (data == null) {
            return;
        }

        apps.clear();
        apps.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row uses the same layout.
        View v = inflater.inflate(R.layout.item_clean_app, parent, false);
        CleanAppViewHolder holder = new CleanAppViewHolder(context, v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CleanAppViewHolder appHolder = (CleanAppViewHolder) holder;
        final ListItem item = apps.get(position);
        appHolder.tvTitle.setText(item.title);
        // selectable is shown as the checked state of ivSelected.
        if (item.selectable) {
            appHolder.ivSelected.setImageResource(R.drawable.clean_app_selected);
        } else {
            appHolder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
        }

        if (TextUtils.isEmpty(item.sizeText)) {
            appHolder.tvDesc.setVisibility(View.GONE);
        } else {
            appHolder.tvDesc.setText(item.sizeText);
            appHolder.tvDesc.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.subtitle)) {
            appHolder.tvSubtitle.setVisibility(View.GONE);
        } else {
            appHolder.tvSubtitle.setText(item.subtitle);
            appHolder.tvSubtitle.setVisibility(View.VISIBLE);
        }

        // type 0: installed app, 1: apk file, 2: image file
        if (item.icon != null) {
            // A preset drawable takes priority over the type-based lookups below.
            appHolder.ivIcon.setImageDrawable(item.icon);
        } else if (item.type == 0) {
            MediaItem mediaItem = (MediaItem) item.data;
            Drawable appIcon = AppUtils.getAppIcon(appHolder.context, mediaItem.id);
            appHolder.ivIcon.setImageDrawable(appIcon);
        } else if (item.type == 1) {
            FileItem fileItem = (FileItem) item.data;
            if (fileItem.icon == null) {
                // Loaded once per FileItem and cached on it, so later binds of the same entry skip
                // the lookup.
                fileItem.icon = AppUtils.getApkIcon(appHolder.context, fileItem);
            }
            appHolder.ivIcon.setImageDrawable(fileItem.icon);
        } else if (item.type == 2) {
            File imageFile = (File) item.data;
            ImageLoader.loadUri(appHolder.context, Uri.fromFile(imageFile), appHolder.ivIcon);
        } else {
            // Cleared for other types so a recycled holder does not show a previous row's icon.
            appHolder.ivIcon.setImageBitmap(null);
        }

        // New listeners are created on every bind, so a recycled holder always acts on the item it
        // currently shows, not the one it held before.
        appHolder.item_clean_app_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(new CleanAppItemClickListener(appHolder,item)));

        appHolder.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(new CleanAppCheckListener(appHolder,item)));
    }

    @Override
    public int getItemCount() {
        // No header rows are mixed in, so the count is simply the list size.
        return apps.size();
    }

    public class CleanAppViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the owning adapter, reachable from code that only holds the holder.
         */
        final CleanAdapter adapter = CleanAdapter.this;
        Context context;

        @BindView(R.id.item_clean_app_icon)
        public ImageView ivIcon;
        @BindView(R.id.item_clean_app_title)
        public TextView tvTitle;
        @BindView(R.id.item_clean_app_subtitle)
        public TextView tvSubtitle;
        @BindView(R.id.item_clean_app_desc)
        public TextView tvDesc;
        @BindView(R.id.item_clean_app_selected)
        public ImageView ivSelected;
        @BindView(R.id.item_clean_app_content)
        public RelativeLayout item_clean_app_content;

        public CleanAppViewHolder(Context context, View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; onBindViewHolder uses
            // every one of them, so this must run before any bind.
            ButterKnife.bind(this,itemView);
            this.context = context;
        }

    }

    public interface RowClickListener {
        void onRowClicked();
    }

    public interface CheckListener {
        void onCheckChanged(ListItem item);
    }

}
