/*
 * List row that inflates its own layout into itself and binds the icon, title, subtitle and
 * message views. When XML attributes are present, it fills the first three from them. Callers
 * change the text later through the setters, and only setMessage decides whether the message line
 * takes up space.
 */
package com.jalrivio.power.clean.cache.activity.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;

public class ItemHorizonView extends ConstraintLayout {

  @BindView(R.id.main_item_icon) public ImageView ivIcon;
  @BindView(R.id.main_item_title) public TextView tvTitle;
  @BindView(R.id.main_item_subtitle) public TextView tvSubtitle;
  @BindView(R.id.main_item_message) public TextView tvMessage;


  public ItemHorizonView(Context context) {
    this(context, null);
  }

  public ItemHorizonView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemHorizonView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // With attachToRoot set to true, the layout's children are added to this view, so binding
    // against the returned view binds against this.
    View view = LayoutInflater.from(context).inflate(R.layout.view_main_item_horizon, this, true);
    ButterKnife.bind(this, view);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.main_item_horizon_view);
      if (ta != null) {
        // Indices follow the main_item_horizon_view styleable order: index 0 is read as the icon,
        // 2 as the title and 1 as the subtitle.
        Drawable icon = ta.getDrawable(0);
        CharSequence title = ta.getString(2);
        CharSequence subtitle = ta.getString(1);
        ivIcon.setImageDrawable(icon);
        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
        ta.recycle();
      }
    }
  }


  public void setTitle(CharSequence title) {
    tvTitle.setText(title);
  }

  public void setSubtitle(CharSequence subtitle) {
    tvSubtitle.setText(subtitle);
  }

  public void setMessage(CharSequence message) {
    // Null or empty text uses GONE rather than INVISIBLE, so the row collapses instead of leaving
    // a blank gap where the message would be.
    if(TextUtils.isEmpty(message)) {
      tvMessage.setVisibility(GONE);
    } else {
      tvMessage.setVisibility(VISIBLE);
      tvMessage.setText(message);
    }
  }
}
