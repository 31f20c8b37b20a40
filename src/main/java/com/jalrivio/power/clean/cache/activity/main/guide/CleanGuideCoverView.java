/*
 * Draws the clean guide's dimmed backdrop with a clear circular hole. onDraw fills the whole view
 * with black at alpha 179, about 70% opacity. It then erases a centred circle whose radius is half
 * the smaller side.
 */
package com.jalrivio.power.clean.cache.activity.main.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.jalrivio.power.clean.cache.R;

public class CleanGuideCoverView extends View {
    private Paint paint;
    private PorterDuffXfermode clearXfermode;

    public CleanGuideCoverView(Context context) {
        this(context, null);
    }

    public CleanGuideCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanGuideCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.colorBlack));
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // A software layer gives the view its own bitmap, so the DST_OUT circle erases the dimming
        // to transparency instead of painting black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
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

        // Use the clear xfermode to create the "cut out" effect
        paint.setXfermode(clearXfermode);
        paint.setAlpha(255);
        float width = getWidth();
        float height = getHeight();

        // Draw the circular clear area in the center of the view
        canvas.drawCircle(width / 2f, height / 2f, width < height ? width / 2f : height / 2f, paint);
        // The paint keeps its xfermode between frames, so clearing it here stops the next frame's
        // background rect from erasing instead of dimming.
        paint.setXfermode(null);
        canvas.restore();
    }
}
