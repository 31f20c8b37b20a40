/*
 * List item that holds two alternative layouts, a normal one and a strong one, and shows one at a
 * time according to the action theme. The text setters write to both layouts, so switching themes
 * never shows stale text. As a Handler.Callback, it runs the stored Task whenever a message is
 * delivered to it.
 */
package com.jalrivio.power.clean.cache.activity.main.view;

import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.callback.Task;

public class ItemView extends ConstraintLayout implements Handler.Callback{

  @BindView(R.id.main_item_icon) public ImageView ivIcon;
  @BindView(R.id.main_item_icon_strong) public ImageView ivIconStrong;
  @BindView(R.id.main_item_corner_mark) public ImageView ivCornerMark;
  @BindView(R.id.main_item_title) public TextView tvTitle;
  @BindView(R.id.main_item_subtitle) public TextView tvSubtitle;
  @BindView(R.id.main_item_title_strong) public TextView tvTitleStrong;
  @BindView(R.id.main_item_subtitle_strong) public TextView tvSubtitleStrong;
  @BindView(R.id.main_item_action) public TextView tvAction;
  @BindView(R.id.main_item_arrow) public ImageView ivArrow;
  @BindView(R.id.item_view_normal)public View itemViewNormal;
  @BindView(R.id.item_view_strong)public View itemViewStrong;

  /**
   * Read only by setActionTheme: 1 and 2 each pick one of two corner-mark drawables, and any other
   * value hides the mark.
   */
  private int cornerMarkType;
  private int actionTheme;
  private Task callback;

  public void setActionTheme(int actionTheme) {
    this.actionTheme = actionTheme;
    // Theme 1 shows the strong layout and sets the corner mark. Any other value shows the normal
    // layout and leaves the corner mark's visibility as it was. Example: theme 1 with
    // cornerMarkType 2 shows the clean corner drawable.
    if (actionTheme == 1) {
      itemViewNormal.setVisibility(GONE);
      itemViewStrong.setVisibility(VISIBLE);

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
      itemViewNormal.setVisibility(VISIBLE);
      itemViewStrong.setVisibility(GONE);
    }
  }

  public void setTitle(CharSequence title) {
    tvTitle.setText(title);
    tvTitleStrong.setText(title);
  }

  public void setSubtitle(CharSequence subtitle) {
    tvSubtitle.setText(subtitle);
    tvSubtitleStrong.setText(subtitle);
  }

  protected ItemView() {
    super(null);
  }

  @Override
  public boolean handleMessage(Message message) {
    if (callback != null) {
      callback.execute();
    }
    // Returning true tells the Handler the message has been handled, even when no callback is set.
    return true;
  }
}
