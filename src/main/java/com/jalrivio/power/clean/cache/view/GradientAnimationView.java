/*
 * A plain View whose background is a top-to-bottom two-color gradient that blends from a start
 * pair of colors to an end pair. The four colors are read from XML attributes, and any color not
 * set there defaults to 0, which is fully transparent. setProgress maps 0..100 to a blend fraction
 * and installs a new GradientDrawable. startAnimation drives setProgress from 0 to 100 over 500
 * ms. The end colors can be changed in code, and the change shows the next time setProgress runs.
 */
package com.jalrivio.power.clean.cache.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.R;

public class GradientAnimationView extends View {

   private ArgbEvaluator mEvaluator;

   private int mStartTopColor;

   private int mStartBottomColor;

   private int mEndTopColor;

   private int mEndBottomColor;

   private GradientChangeListener mListener;

   private ValueAnimator mAnimator;

   /**
    * Reused by every animator so that each animation frame calls setProgress with the animator's
    * current int value.
    */
   private ValueAnimator.AnimatorUpdateListener updateListener = animation -> setProgress((int) animation.getAnimatedValue());

   public GradientAnimationView(Context context) {
      super(context);
      readAttributes(context, null);
   }

   public GradientAnimationView(Context context, AttributeSet attrs) {
      super(context, attrs);
      readAttributes(context, attrs);
   }

   public GradientAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      readAttributes(context, attrs);
   }

   private void readAttributes(Context context, AttributeSet attrs) {
      if (attrs != null) {
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.gradient_animation_view);
         if (array != null) {
            // Styleable indices run in reverse, 3 down to 0, from the start top color to the end
            // bottom color; a missing attribute yields 0.
            mStartTopColor = array.getColor(3, 0);
            mStartBottomColor = array.getColor(2, 0);
            mEndTopColor = array.getColor(1, 0);
            mEndBottomColor = array.getColor(0, 0);
            array.recycle();
         }
      }
      // Paints the start colors right away, including when there are no attributes.
      setProgress(0);
   }

   public final void startAnimation() {
      // Cancels any animation still running so that two animators cannot both update the
      // background.
      if (mAnimator != null) {
         mAnimator.cancel();
         mAnimator = null;
      }

      // 0 to 100 matches the percent scale that setProgress expects.
      mAnimator = ValueAnimator.ofInt(0, 100);
      mAnimator.setDuration(500);
      mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      mAnimator.addUpdateListener(updateListener);
      mAnimator.start();
   }

   public interface GradientChangeListener {
   }

   /**
    * set progress for drawing gradient.
    *
    * @param progress : progress value (0..100)
    */
   public void setProgress(int progress) {
      // Created lazily because the constructors call setProgress before any other setup could
      // create it.
      if (mEvaluator == null) {
         mEvaluator = new ArgbEvaluator();
      }
      // calculate gradient colors
      int topColor = (int) mEvaluator.evaluate((float) progress / 100, mStartTopColor, mEndTopColor);
      // ArgbEvaluator blends each ARGB channel separately. Example: progress 50 gives a fraction
      // of 0.5, so blending 0xFF000000 with 0xFFFFFFFF yields about 0xFF7F7F7F.
      int bottomColor =
         (int) mEvaluator.evaluate((float) progress / 100, mStartBottomColor, mEndBottomColor);
      // create new gradient drawable
      GradientDrawable drawable =
         new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
            topColor, bottomColor
         });
      // update
      setBackground(drawable);
   }

   /**
    * set gradient change listener
    */
   public void setOnGradientChangeListener(
      GradientChangeListener listener) {
      mListener = listener;
   }

   /**
    * Only stores the color; the view is not redrawn until setProgress or startAnimation runs
    * again.
    */
   public void setmEndTopColor(int mEndTopColor) {
      this.mEndTopColor = mEndTopColor;
   }

   public void setmEndBottomColor(int mEndBottomColor) {
      this.mEndBottomColor = mEndBottomColor;
   }
}
