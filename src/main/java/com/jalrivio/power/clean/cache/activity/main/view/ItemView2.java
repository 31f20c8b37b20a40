/*
 * List item that inflates its own layout, binds six child views and configures them from XML
 * attributes: title, icon, subtitle, an optional action label, an action theme and a corner-mark
 * type. The action theme then restyles the action label and decides whether a corner mark is
 * shown. Callers can later change the title, subtitle or theme through the setters.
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

public class ItemView2 extends ConstraintLayout {

  @BindView(R.id.main_item_icon) public ImageView ivIcon;
  @BindView(R.id.main_item_corner_mark) public ImageView ivCornerMark;
  @BindView(R.id.main_item_title) public TextView tvTitle;
  @BindView(R.id.main_item_subtitle) public TextView tvSubtitle;
  @BindView(R.id.main_item_action) public TextView tvAction;
  @BindView(R.id.main_item_arrow) public ImageView ivArrow;

  /**
   * Set only from XML in the constructor. setActionTheme reads it, so it must be assigned before
   * that call.
   */
  private int cornerMarkType;
  private int actionTheme;

  public ItemView2(Context context) {
    this(context, null);
  }

  public ItemView2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemView2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // These defaults apply when attrs is null or the attributes are absent, giving the normal
    // theme with no corner mark.
    cornerMarkType = 0;
    actionTheme = 0;
    View view = LayoutInflater.from(context).inflate(R.layout.view_main_item_2, this, true);
    ButterKnife.bind(this, view);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.main_item_view);
      if (ta != null) {
        // Indices follow the main_item_view styleable order. getInt falls back to 0 when an
        // attribute is not set.
        CharSequence title = ta.getString(6);
        Drawable icon = ta.getDrawable(3);
        CharSequence subtitle = ta.getString(5);
        CharSequence action = ta.getString(0);
        actionTheme = ta.getInt(1, 0);
        cornerMarkType = ta.getInt(2, 0);

        tvTitle.setText(title);
        ivIcon.setImageDrawable(icon);
        tvSubtitle.setText(subtitle);
        // A missing or empty action label hides the label and shows the arrow; a non-empty label
        // shows the label and hides the arrow. Exactly one of the two is visible.
        if (TextUtils.isEmpty(action)) {
          tvAction.setVisibility(GONE);
          ivArrow.setVisibility(VISIBLE);
        } else {
          tvAction.setText(action);
          tvAction.setVisibility(VISIBLE);
          ivArrow.setVisibility(GONE);
        }

        ta.recycle();
      }
    }
    // Runs outside the attrs check, so the default theme styling also applies to views built
    // without XML attributes.
    setActionTheme(actionTheme);
  }

  public void setTitle(CharSequence title) {
    tvTitle.setText(title);
  }

  public void setSubtitle(CharSequence subtitle) {
    tvSubtitle.setText(subtitle);
  }

  public void setActionTheme(int actionTheme) {
    this.actionTheme = actionTheme;
    // Theme 1 gives the label the bg_ff5e2f background with white text, and shows the speed mark
    // for cornerMarkType 1 or the clean mark for 2. Any other theme uses the light blue style and
    // always hides the mark.
    if (actionTheme == 1) {
      tvAction.setBackgroundResource(R.drawable.bg_ff5e2f_radius6);
      tvAction.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
      if (cornerMarkType == 1) {
        ivCornerMark.setImageResource(R.drawable.ic_home_corner_mark_speed);
        ivCornerMark.setVisibility(VISIBLE);
      } else if (cornerMarkType == 2) {
        ivCornerMark.setImageResource(R.drawable.ic_home_corner_mark_clean);
        ivCornerMark.setVisibility(VISIBLE);
      } else {
        ivCornerMark.setVisibility(GONE);
      }
    } else {
      tvAction.setBackgroundResource(R.drawable.bg_1a2979ff_radius6);
      tvAction.setTextColor(getContext().getResources().getColor(R.color.colorLightBlue1));
      ivCornerMark.setVisibility(GONE);
    }
  }
}
