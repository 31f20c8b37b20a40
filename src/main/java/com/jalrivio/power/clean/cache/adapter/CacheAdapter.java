/*
 * Shows cleanable junk as one flat RecyclerView list built from JunkGroup sections, where each
 * group contributes a header row followed by rows for its ListItem entries. Every position is
 * resolved by walking the groups in order and summing their getChildCount values. That walk drives
 * the item count, the view type (1 for an item row, 0 for a header) and the model handed to
 * binding. Binding stores the model as a tag on the clickable views. The adapter itself handles
 * every click, toggling expansion or selection on those models and reporting changes through the
 * two listener interfaces.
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
import com.jalrivio.power.clean.cache.model.JunkGroup;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setSections replaces its contents rather than keeping the caller's
     * list.
     */
    private List<JunkGroup> sections;

    /**
     * Notified after a checkbox toggle on a row or a header; when it is null, toggles only update
     * the list.
     */
    public SelectionListener selectionListener;
    public ItemClickListener itemClickListener;

    public CacheAdapter(Context context) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        sections = new ArrayList<>();
    }

    public void setSections(List<JunkGroup> data) {
        // A null list is ignored and the current sections stay on screen; an empty list clears
        // them.
        if (data == null) {
            return;
        }

        sections.clear();
        sections.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 means a ListItem row, and anything else means a
        // section header.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.item_clean_cache_row, parent, false);
            CacheRowHolder holder = new CacheRowHolder(context, v);
            // Listeners are attached once per holder and all route to onClick, which tells views
            // apart by id and finds the model through the tag set in onBindViewHolder.
            holder.viewContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.item_clean_app_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            return holder;
        } else {
            View v = inflater.inflate(R.layout.item_clean_cache_section, parent, false);
            CacheSectionHolder holder = new CacheSectionHolder(v);
            v.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.viewContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.ivSelected.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CacheRowHolder) {
            CacheRowHolder rowHolder = (CacheRowHolder) holder;
            // The cast holds because a CacheRowHolder is only created for view type 1, which
            // getItemViewType gives only to ListItem positions.
            ListItem item = (ListItem) getItem(position);

            rowHolder.tvTitle.setText(item.title);
            if (item.selectable) {
                rowHolder.ivSelected.setImageResource(R.drawable.clean_app_selected);
            } else {
                rowHolder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
            }
            // type 1 rows carry an apk file entry
            if (item.type == 1) {
                rowHolder.tvSubtitle.setVisibility(View.VISIBLE);
                FileItem fileItem = (FileItem) item.data;
                // For apk rows the subtitle shows installed or not installed based on selected2,
                // and item.subtitle is not used.
                if (fileItem.selected2) {
                    rowHolder.tvSubtitle.setText(R.string.apk_installed);
                } else {
                    rowHolder.tvSubtitle.setText(R.string.apk_not_install);
                }
            } else if (TextUtils.isEmpty(item.subtitle)) {
                rowHolder.tvSubtitle.setVisibility(View.GONE);
            } else {
                rowHolder.tvSubtitle.setVisibility(View.VISIBLE);
                rowHolder.tvSubtitle.setText(item.subtitle);
            }
            if (TextUtils.isEmpty(item.sizeText)) {
                rowHolder.tvDesc.setVisibility(View.GONE);
            } else {
                rowHolder.tvDesc.setText(item.sizeText);
                rowHolder.tvDesc.setVisibility(View.VISIBLE);
            }

            // A preset drawable wins; otherwise the icon source is picked by type. The last branch
            // clears the image so a recycled holder does not keep an earlier row's icon.
            if (item.icon != null) {
                rowHolder.ivIcon.setImageDrawable(item.icon);
            } else if (item.type == 0 || item.type == 4) {
                MediaItem mediaItem = (MediaItem) item.data;
                Drawable appIcon = AppUtils.getAppIcon(rowHolder.context, mediaItem.id);
                rowHolder.ivIcon.setImageDrawable(appIcon);
            } else if (item.type == 1) {
                FileItem fileItem = (FileItem) item.data;
                // The apk icon is loaded once and cached on the FileItem, so later binds of the
                // same entry reuse it.
                if (fileItem.icon == null) {
                    fileItem.icon = AppUtils.getApkIcon(rowHolder.context, fileItem);
                }
                rowHolder.ivIcon.setImageDrawable(fileItem.icon);
            } else if (item.type == 2) {
                File imageFile = (File) item.data;
                ImageLoader.loadUri(rowHolder.context, Uri.fromFile(imageFile), rowHolder.ivIcon);
            } else if (item.type == 3) {
                rowHolder.ivIcon.setImageResource(R.drawable.clean_cache_ad);
            } else {
                rowHolder.ivIcon.setImageBitmap(null);
            }
            // Tags are refreshed on every bind because holders are recycled; onClick reads them
            // back to know which model was tapped.
            rowHolder.ivSelected.setTag(item);
            rowHolder.viewContent.setTag(item);
            rowHolder.item_clean_app_content.setTag(item);
        } else {
            CacheSectionHolder sectionHolder = (CacheSectionHolder) holder;
            JunkGroup junkGroup = (JunkGroup) getItem(position);

            sectionHolder.tvTitle.setText(junkGroup.title);
            sectionHolder.tvDesc.setText(junkGroup.sizeText);
            if (junkGroup.expanded) {
                sectionHolder.ivExpandArrow.setImageResource(R.drawable.clean_section_expand);
            } else {
                sectionHolder.ivExpandArrow.setImageResource(R.drawable.clean_section_collapse);
            }
            if (junkGroup.selected) {
                sectionHolder.ivSelected.setImageResource(R.drawable.clean_app_selected);
            } else {
                sectionHolder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
            }
            sectionHolder.ivSelected.setTag(junkGroup);
            sectionHolder.viewContent.setTag(junkGroup);
        }
    }

    @Override
    public int getItemCount() {
        // The total is the sum of each group's getChildCount, the same counts getItem uses to lay
        // out positions, so every position below this total resolves to a model.
        int count = 0;
        for (JunkGroup junkGroup : sections) {
            count += junkGroup.getChildCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A ListItem is type 1; a JunkGroup, or null past the end, falls to type 0.
        Object o = getItem(position);
        if (o instanceof ListItem) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_clean_section_selected:
            case R.id.item_clean_section_content_view:
                JunkGroup section = (JunkGroup) view.getTag();
                // A header content click only flips expanded. A header checkbox click flips
                // selected and copies the new value to every item in the group; for example,
                // unchecking a group of three checked items leaves all three unchecked.
                if (view.getId() == R.id.item_clean_section_content_view) {
                    section.expanded = !section.expanded;
                } else {
                    section.selected = !section.selected;
                    for (ListItem item : section.items) {
                        item.selectable = section.selected;
                    }
                }
                notifyDataSetChanged();
                // Only the checkbox path reports to selectionListener; expanding or collapsing a
                // group is not reported.
                if (view.getId() == R.id.item_clean_section_selected && selectionListener != null) {
                    selectionListener.onSectionSelectionChanged();
                }
                break;

            // Clicks on a row's content view are consumed without any action.
            case R.id.item_clean_app_content_view:
                break;
            case R.id.item_clean_app_selected:
                // Toggling one item leaves its group's selected flag unchanged.
                ListItem item = (ListItem) view.getTag();
                item.selectable = !item.selectable;
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onItemSelectionChanged();
                }
                break;

            case R.id.item_clean_app_content:
                item = (ListItem) view.getTag();
                itemClickListener.onItemClick(item);
                break;

        }
    }

    /**
     * Walks the groups, with index holding the first flat position of the current group. If
     * position falls inside that group's getChildCount range, the first slot is the group itself
     * and the rest map to items[position - index - 1]. Example: child counts 3 and 2 give 0 group
     * A, 1 and 2 A.items[0] and A.items[1], 3 group B, 4 B.items[0]. Positions beyond the total
     * return null.
     */
    private Object getItem(int position) {
        int index = 0;
        for (JunkGroup junkGroup : sections) {
            if (position >= index && position < index + junkGroup.getChildCount()) {
                if (position == index) {
                    return junkGroup;
                } else {
                    return junkGroup.items.get(position - index - 1);
                }
            } else {
                index += junkGroup.getChildCount();
            }
        }
        return null;
    }

    public class CacheRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_clean_app_content)
        RelativeLayout item_clean_app_content;
        /**
         * Used by onBindViewHolder for app and apk icon lookup and for image loading.
         */
        Context context;

        @BindView(R.id.item_clean_app_content_view)
        public View viewContent;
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
        @BindView(R.id.item_clean_app_divide_top)
        public View viewDivideTop;
        @BindView(R.id.item_clean_app_divide_bottom)
        public View viewDivideBottom;

        public CacheRowHolder(Context context, View itemView) {
            super(itemView);
            // Fills the @BindView fields; onCreateViewHolder attaches listeners to them right
            // after construction, so they must be set here.
            ButterKnife.bind(this,itemView);
            this.context = context;
        }
    }

    public class CacheSectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_clean_section_content_view)
        public View viewContent;
        @BindView(R.id.item_clean_section_title)
        public TextView tvTitle;
        @BindView(R.id.item_clean_section_arrow)
        public ImageView ivExpandArrow;
        @BindView(R.id.item_clean_section_desc)
        public TextView tvDesc;
        @BindView(R.id.item_clean_section_selected)
        public ImageView ivSelected;

        public CacheSectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Separates checkbox toggles on a single item from toggles on a whole group, which also change
     * every item in it.
     */
    public interface SelectionListener {
        void onItemSelectionChanged();
        void onSectionSelectionChanged();
    }

    public interface ItemClickListener{
        void onItemClick(ListItem item);
    }
}
