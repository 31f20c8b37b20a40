/*
 * Shows a horizontal header row made of an icon, a title and a subtitle. Construction inflates the
 * row layout into this view, binds the three child views, and then fills them from XML attributes
 * when they are given. The public setters replace any of the three afterwards, either by value or
 * by resource id.
 */
package com.jalrivio.power.clean.cache.view.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;

public class CleanResultHeadView extends LinearLayout {
    @BindView(R.id.clean_result_view_icon)
    ImageView ivIcon;
    @BindView(R.id.clean_result_view_title)
    TextView tvTitle;
    @BindView(R.id.clean_result_view_subtitle)
    TextView tvSubtitle;

    public CleanResultHeadView(Context context) {
        super(context);
        init(context, null);
    }

    public CleanResultHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CleanResultHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing true attaches the inflated layout as children of this view, so binding has to
        // follow this call or the fields would stay null.
        View v = LayoutInflater.from(context).inflate(R.layout.view_clean_result_head, this, true);
        ButterKnife.bind(this, v);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Code-only construction passes null attrs, which leaves the views as the layout inflated
        // them.
        if (attrs != null) {
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.clean_result_view);
            if (type != null) {
                // Indices are positions in the clean_result_view styleable: 2 is read as the
                // title, 1 as the subtitle and 0 as the icon, and a missing attribute yields null.
                String title = type.getString(2);
                String subtitle = type.getString(1);
                Drawable icon = type.getDrawable(0);

                tvTitle.setText(title);
                tvSubtitle.setText(subtitle);
                // A missing icon attribute keeps the inflated image rather than clearing it.
                if (icon != null) {
                    ivIcon.setImageDrawable(icon);
                }
                type.recycle();
            }
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    public void setSubtitle(CharSequence subtitle) {
        tvSubtitle.setText(subtitle);
    }

    public void setSubtitle(int subtitleId) {
        tvSubtitle.setText(subtitleId);
    }

    public void setIcon(Drawable icon) {
        ivIcon.setImageDrawable(icon);
    }

    public void setIcon(int iconId) {
        ivIcon.setImageResource(iconId);
    }
}
