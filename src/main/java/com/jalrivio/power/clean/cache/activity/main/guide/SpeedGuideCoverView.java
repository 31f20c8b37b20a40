/*
 * Draws the speed guide's backdrop. onDraw dims the whole view with black at alpha 179. It then
 * erases a rounded rectangle with an 8 dp corner radius covering the full view, so only the small
 * corner areas outside the rounded outline stay dimmed.
 */
package com.jalrivio.power.clean.cache.activity.main.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public class SpeedGuideCoverView extends View {
    private Paint paint;
    private PorterDuffXfermode clearXfermode;
    private float cornerRadius;

    public SpeedGuideCoverView(Context context) {
        this(context, null);
    }

    public SpeedGuideCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedGuideCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.colorBlack));
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        // The software layer makes DST_OUT erase the view's own pixels to transparent rather than
        // drawing black over what lies beneath.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cornerRadius = DensityUtil.dpToPx(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            return;
        }
        canvas.save();
        // Draw the semi-transparent background
        paint.setAlpha(179);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        // Use the clear xfermode to create the cut-out effect
        paint.setXfermode(clearXfermode);
        paint.setAlpha(255);
        float width = getWidth();
        float height = getHeight();
        // The rectangle is rebuilt on every draw from the current size, so it follows resizes.
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // Resetting the xfermode keeps the next frame's background rect a normal fill.
        paint.setXfermode(null);

        canvas.restore();
    }
}
