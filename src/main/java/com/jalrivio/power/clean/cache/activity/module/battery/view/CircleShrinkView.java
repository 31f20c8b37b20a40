/*
 * Builds ten small icons from a list of items or notifications and plays a loop in which each icon
 * flies in from a random point off screen, shrinking and fading toward a spot above the centre. A
 * setter fills the fixed icons array and adds the icons as hidden children. startAnimation then
 * launches icons 0 to 2 at once and posts seven staged runnables 300 ms apart. Each animateIcon
 * run restarts itself when it ends while running stays false.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.module.notification.NotificationInfo;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;
import com.jalrivio.power.clean.cache.common.util.ImageLoader;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.model.MediaItem;

import java.io.File;
import java.util.List;
import java.util.Random;

public class CircleShrinkView extends FrameLayout {
	public Context context;
	public int iconWidth;
	public int iconHeight;

	public int viewWidth;
	public int viewHeight;

	/**
	 * Sized ten in init to match the ten-pass loops of both setters. Entries stay null until a
	 * setter runs with data.
	 */
	public ShrinkIconView[] icons;

	public CircleShrinkView(Context context) {
		super(context);
		init(context);
	}

	public CircleShrinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircleShrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		icons = new ShrinkIconView[10];
		this.context = context;
		this.iconWidth = DensityUtil.dpToPx(context, 20);
		this.iconHeight = DensityUtil.dpToPx(context, 20);
		// Positions use the screen size, not this view's measured size, so they are usable before
		// layout.
		this.viewWidth = DensityUtil.getScreenWidth(context);
		this.viewHeight = DensityUtil.getScreenHeight(context);
	}


	public void setShrinkIcon(List<ListItem>datas) {
		// Null or empty data returns before any icon is made, leaving every icons entry null so
		// animateIcon skips them.
		if (datas== null || datas.size()==0) return;
		for (int i = 0; i < 10; i++) {
			ShrinkIconView icon = new ShrinkIconView(context);
			icon.setBackgroundResource(R.drawable.ic_shirink_bg);
			icon.setPadding(
					DensityUtil.dpToPx(context, 5),
					DensityUtil.dpToPx(context, 5),
					DensityUtil.dpToPx(context, 5),
					DensityUtil.dpToPx(context, 5));
			icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            int index ;
            // With more than ten items, each slot picks a random item, possibly the same one
            // twice. Otherwise slots cycle through the list, so three items give indices
            // 0,1,2,0,1,2,0,1,2,0.
            if (datas.size()>10){
                index = new Random().nextInt(datas.size());
            }else {
                index = i%datas.size();
            }
            ListItem item = datas.get(index);
			// A preset drawable wins. Otherwise item.type picks how data is read, and data must be
			// of the type cast in that branch or the cast throws.
			if (item.icon != null) {
				icon.setImageDrawable(item.icon);
			} else if (item.type == 0 || item.type == 4) {
				MediaItem appItem = (MediaItem) item.data;
				icon.setImageDrawable(AppUtils.getAppIcon(context, appItem.id));
			} else if (item.type == 1) {
				FileItem apkItem = (FileItem) item.data;
				if (apkItem.thumbnail == null) {
					// The APK icon is loaded once and kept on the FileItem, so later calls reuse
					// the thumbnail.
					apkItem.thumbnail = AppUtils.getApkIcon(context, apkItem);
				}
				icon.setImageDrawable(apkItem.thumbnail);
			} else if (item.type == 3) {
				icon.setImageResource(R.drawable.clean_cache_ad);
			} else if (item.type == 2) {
				File imageFile = (File) item.data;
				ImageLoader.loadUri(context, Uri.fromFile(imageFile), icon);
			} else {
                icon.setImageBitmap(null);
            }

            // Icons start transparent, horizontally centred and 80 dp above the vertical centre.
            // animateIcon sets their real start point.
            icon.setAlpha(0f);
            addView(icon, new LayoutParams(iconWidth,iconHeight));
            icon.setY(viewHeight/2f - iconHeight/2f - DensityUtil.dpToPx(context,80));
            icon.setX( viewWidth /2 - iconWidth /2 );

            icons[i]=icon;
        }
    }

	public void setShrinkIconNotification(List<NotificationInfo> datas){
        if (datas== null || datas.size()==0) return;
        for (int i = 0; i < 10; i++) {
            ShrinkIconView icon = new ShrinkIconView(context);
            icon.setBackgroundResource(R.drawable.ic_shirink_bg);
            icon.setPadding(
                    DensityUtil.dpToPx(context, 5),
                    DensityUtil.dpToPx(context, 5),
                    DensityUtil.dpToPx(context, 5),
                    DensityUtil.dpToPx(context, 5));

            int index ;
            if (datas.size()>10){
                index = new Random().nextInt(datas.size());
            }else {
                index = i%datas.size();
            }
            // Same slot selection as setShrinkIcon; the drawable comes from passing the
            // notification's buttonLabel to AppUtils.getAppIcon.
            icon.setImageDrawable(AppUtils.getAppIcon(context, datas.get(index).buttonLabel));

            icon.setAlpha(0f);
            addView(icon, new LayoutParams(iconWidth, iconHeight));
            icon.setY(viewHeight/2f - iconHeight/2f - DensityUtil.dpToPx(context,80));
            icon.setX( viewWidth /2 - iconWidth /2 );

            icons[i]=icon;
        }

    }

    /**
     * Loop switch read in each icon's end listener: while it is false, every finished icon
     * animates again.
     */
    public boolean running;

    public final void startAnimation() {
        running = false;
        animateIcon(icons[0], 2000);
        animateIcon(icons[1], 2000);
        animateIcon(icons[2], 2000);
        // The posted runnables run at 300, 600 and so on up to 2100 ms; CircleShrinkStep8, for
        // example, animates icons[8] at 1800 ms.
        postDelayed(new CircleShrinkStep3(this), 300);
        postDelayed(new CircleShrinkStep4(this), 300*2);
        postDelayed(new CircleShrinkStep5(this), 300*3);
        postDelayed(new CircleShrinkStep6(this), 300*4);
        postDelayed(new CircleShrinkStep7(this), 300*5);
        postDelayed(new CircleShrinkStep8(this), 300*6);
        postDelayed(new CircleShrinkStep9(this),300*7);
    }

	/**
	 * Non-static inner image view. animateIcon stores the running set in animator, replacing the
	 * previous set on each loop.
	 */
	public final class ShrinkIconView extends AppCompatImageView {
		Animator animator;

		public ShrinkIconView(Context context) {
			super(context);
		}
	}

	final void animateIcon( final ShrinkIconView icon, final int duration) {

		// A null slot, left when no setter ran or the data was empty, makes this a no-op, so that
		// icon never loops.
		if (icon == null) return;
		double dx,dy;
		float x,y;
		
		dx= Math.random();
		dy = Math.random();

		// Each axis picks a start off screen: below 0.5 the point lands before the near edge,
		// otherwise past the far edge. With viewWidth 1080, dx 0.25 gives -270 and dx 0.75 gives
		// 1350.
		if (dx<0.5f){
		    x = (float) (viewWidth*dx) - viewWidth/2;
		}else {
		    x = (float) (viewWidth*dx) + viewWidth/2;
		}

		if (dy<0.5f){
            y = (float) (viewHeight * dy) - viewHeight/2;
        }else {
            y = (float) (viewHeight * dy) + viewHeight/2;
        }

		// The icon flies to the horizontal centre and to 40 dp above the vertical centre, which is
		// 40 dp lower than where the setters parked it.
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(icon, "x", x, (viewWidth / 2 - iconWidth / 2));

		ObjectAnimator anim2 = ObjectAnimator.ofFloat(icon, "y", y,
				viewHeight / 2f - iconHeight / 2f - DensityUtil.dpToPx(context, 40));
		ObjectAnimator anim3 = ObjectAnimator.ofFloat(icon, "scaleX", 8f, 0.1f);
		ObjectAnimator anim4 = ObjectAnimator.ofFloat(icon, "scaleY", 8f, 0.1f);
		// Nine evenly spaced keyframes keep the icon opaque until 75% of the duration, at 0.5 by
		// 87.5%, and fully transparent at the end. With 2000 ms, fading starts at 1500 ms.
		ObjectAnimator anim5 = ObjectAnimator.ofFloat(icon, "alpha", 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.5f, 0f);

		AnimatorSet set = new AnimatorSet();
		// The set's duration overrides each child's, so all five tracks run in step for the given
		// duration.
		set.setDuration(duration);
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Restarts with a new random start point and the same duration.
				if (!running) {
					animateIcon(icon, duration);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		set.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5);
		icon.animator = set;
		set.start();
	}
}
