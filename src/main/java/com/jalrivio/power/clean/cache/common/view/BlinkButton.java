/*
 * Draws a slanted, half-transparent white band over a button with rounded corners, and can shake
 * the button sideways in a loop. The band is a LinearGradient built when the view first has a
 * nonzero size. blinkAnimator moves the band through BlinkUpdateListener, which rewrites the
 * shared matrix and shader. onDraw paints the band only while the public isBlinking flag is set.
 * shake() must be called once to start the shake loop; after that, detaching cancels it and
 * re-attaching resumes it.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public class BlinkButton extends AppCompatButton {

    /**
     * Size captured on the first nonzero onSizeChanged. BlinkUpdateListener reads it to place the
     * band, so the offsets stay 0 until then.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    private float cornerRadius;
    float translateX = 0;
    float translateY = 0;
    Shader shader;
    Matrix matrix;

    public boolean isBlinking = false;
    public boolean animating = false;

    private ObjectAnimator shakeAnimator;
    public ValueAnimator blinkAnimator;
    private RectF bounds = new RectF();
    private Paint paint = new Paint();

    public BlinkButton(Context context) {
        this(context, null);
    }

    public BlinkButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.blink_button);
            if (a != null) {
                // Corner radius of the painted band, 6dp when the attribute is absent;
                // getDimensionPixelOffset truncates it to whole pixels.
                cornerRadius = a.getDimensionPixelOffset(
                        R.styleable.blink_button_blink_corner_radius,
                        DensityUtil.dp2px(context, 6f));

                a.recycle();
            }
        }


        // Blink animation, started by the owner
        blinkAnimator = ValueAnimator.ofFloat(0f, 1f);
        // One pass lasts 1240 * 2 = 2480 ms and repeats until the animator is cancelled.
        blinkAnimator.setDuration(1240 * 2);
        blinkAnimator.addUpdateListener(new BlinkUpdateListener(this));
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient is built only once, so later size changes keep the first width and height.
        // A first call with width 0 leaves viewWidth at 0, and the next call tries again.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            if (viewWidth > 0) {

                // The gradient runs from (0, 0.3h) to (0.5w, 0.7h) and is fully transparent except
                // for a half-transparent white peak at the 0.5 stop, which gives a narrow slanted
                // band. CLAMP keeps the area beyond the line transparent.
                shader = new LinearGradient(0, viewHeight * 0.3f, viewWidth * 0.5f, viewHeight * 0.7f,
                        new int[]{0x00FFFFFF, 0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF, 0x00FFFFFF},
                        new float[]{0, 0.2f, 0.5f, 0.8f, 1f}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                // LIGHTEN keeps the lighter of band and button for each channel, so the band can
                // only brighten the button.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

                matrix = new Matrix();

                // Initial animation
                matrix.setTranslate(-viewWidth, viewHeight);

                // Shifting the band a full width left and a full height down puts it outside the
                // view until the first animation frame moves it.
                shader.setLocalMatrix(matrix);

                bounds.set(0, 0, w, h);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // matrix is null until the first nonzero size, so nothing extra is drawn before the
        // gradient exists.
        if (isBlinking && matrix != null) {
            //將畫面用這個shader填滿
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    public final void shake() {
        float shakingDegree = DensityUtil.dp2px(getContext(), 3f);
        // TRANSLATION_X swings between -3dp and +3dp six times between fractions 0.1 and 0.9. It
        // starts and ends at 0, so the button returns to its place.
        PropertyValuesHolder scaleXShaking =
                PropertyValuesHolder
                        .ofKeyframe(View.TRANSLATION_X
                                , Keyframe.ofFloat(0f, 0f)
                                , Keyframe.ofFloat(0.1f, -shakingDegree)
                                , Keyframe.ofFloat(0.26f, shakingDegree)
                                , Keyframe.ofFloat(0.42f,
                                        -shakingDegree)
                                , Keyframe.ofFloat(0.58f, shakingDegree)
                                , Keyframe.ofFloat(0.74f,
                                        -shakingDegree)
                                , Keyframe.ofFloat(0.9f, shakingDegree)
                                , Keyframe.ofFloat(1f,
                                        0F));
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleXShaking);
        shakeAnimator.setDuration(800);
        // A delay of 2480 - 800 = 1680 ms plus 800 ms of motion makes each shake cycle 2480 ms
        // long, the same as one blink pass.
        shakeAnimator.setStartDelay(1240 * 2 - 800);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarts on every natural end; an end that comes from cancel() stops the loop.
                if (!cancelled) {
                    shake();
                }
            }
        });
        shakeAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only resumes a loop that shake() started earlier and that detaching cancelled; it never
        // starts the first one.
        if (shakeAnimator != null && !shakeAnimator.isStarted()) {
            shake();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
