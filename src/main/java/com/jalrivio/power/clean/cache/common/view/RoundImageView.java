/*
 * Draws its image through a BitmapShader clipped to a circle, a rounded rectangle or an oval, with
 * a stroke border on top. The constructor reads attributes that pick the shape and sizes. For the
 * circle, onMeasure squares the view and sets the circle size; for the other two shapes,
 * onSizeChanged builds the inset drawing rectangle. onDraw rebuilds the shader on every frame,
 * scales and centers the bitmap to cover the shape, then fills and strokes it.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jalrivio.power.clean.cache.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * diameter and circleRadius are set only in onMeasure, and only for type 0.
     */
    private int diameter;//直徑
    private float circleRadius;//圓半徑

    private Path path;
    /**
     * Drawing rectangle inset by half the border, built only for types 1 and 2.
     */
    private RectF rect;
    private BitmapShader bitmapShader;
    private Matrix matrix;
    private Paint fillPaint;
    private Paint borderPaint;

    // 0 圓形, 1 圓角, 其他 橢圓
    private int type;

    private int borderColor;
    private float borderWidth;
    //一邊圓角大小
    private float cornerRadius;

    //四個角的圓角大小
    private float leftTopRadius;
    private float rightTopRadius;
    private float leftBottomRadius;
    private float rightBottomRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //獲取自定義文件的自定義屬性的值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // Defaults to 2, the oval shape.
        type = array.getInt(R.styleable.RoundImageView_type, 2);
        borderColor = array.getColor(R.styleable.RoundImageView_border_color, Color.WHITE);
        borderWidth = array.getDimension(R.styleable.RoundImageView_border_width, 0f);
        // The int cast truncates the 10dp default to whole pixels.
        cornerRadius = array.getDimension(R.styleable.RoundImageView_corner_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));//默認爲10dp
        leftTopRadius = array.getDimension(R.styleable.RoundImageView_leftTop_corner_radius, 0f);
        leftBottomRadius = array.getDimension(R.styleable.RoundImageView_leftBottom_corner_radius, 0f);
        rightTopRadius = array.getDimension(R.styleable.RoundImageView_rightTop_corner_radius, 0f);
        rightBottomRadius = array.getDimension(R.styleable.RoundImageView_rightBottom_corner_radius, 0f);
        array.recycle(); //釋放資源

        //初始公用對象
        path = new Path();
        matrix = new Matrix();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //如果類型爲圓形，則強制改變view的寬高一致，以小值爲準
        if (type == 0) {
            // Example: specs of 120 by 100 with a 4px border give diameter 100 and radius 100 / 2
            // - 2 = 48. diameter / 2 is integer division, so a diameter of 101 also halves to 50.
            diameter = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            circleRadius = diameter / 2 - borderWidth / 2f;
            setMeasuredDimension(diameter, diameter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //類型1或2時，計算扣除邊框後的繪製區域
        if (type == 1 || type == 2) {
            // Half the stroke lies outside the path, so insetting by half the border keeps it
            // inside the view. For w 200 and border 4, x runs from 2 to 198.
            rect = new RectF(borderWidth / 2f, borderWidth / 2f, w - borderWidth / 2f, h - borderWidth / 2f);
        }
    }

    /**
     * Does not call super.onDraw, so the shader fill replaces the ImageView's own drawing and
     * scaleType.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        if (getDrawable() == null) {
            return;
        }

        //獲取圖片，把他設置成BitmapShader
        Drawable drawable = getDrawable();

        //將圖片轉換成Bitmap
        if (drawable != null) {
            Bitmap bitmap;

            //把drawable轉成Bitmap
            if (drawable instanceof BitmapDrawable) {
                // A BitmapDrawable's bitmap is used directly. Other drawables are drawn into a new
                // ARGB_8888 bitmap on every draw.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables without intrinsic size return -1 here, so the view size is used instead,
                // as createBitmap rejects sizes that are not positive.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(bitmapCanvas);
            }

            // CLAMP repeats the edge pixels wherever the scaled bitmap falls short of the shape.
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            //縮放，比例
            float scale = 1f;
            matrix.reset();

            //將寬高中的最小值，作爲圓的直徑
            if (type == 0) {
                // The shorter bitmap side is scaled to the diameter and the longer one is
                // centered. A 300x200 bitmap with diameter 100 gives scale 0.5 and a shift of (150
                // - 100) / 2 = 25 left and 0 up.
                int bitmapSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                scale = diameter * 1f / bitmapSize;
                //shader的變換矩陣，縮放比例，居中顯示
                float translate = (scale * bitmap.getWidth() - diameter) / 2f;
                float translate1 = (scale * bitmap.getHeight() - diameter) / 2f;
                matrix.setTranslate(-translate, -translate1);
            } else if (type == 2 || type == 1) {
                // When the bitmap already matches the view size, scale stays 1 and there is no
                // translation.
                boolean b = (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight());
                if (b) {
                    // The larger ratio makes the bitmap cover the whole view. A 100x100 bitmap in
                    // a 200x100 view gives scale 2 and shifts the image 50 up.
                    scale = Math.max(getWidth() * 1f / bitmap.getWidth(), getHeight() * 1f / bitmap.getHeight());
                    float translate = (scale * bitmap.getWidth() - getWidth()) / 2f;
                    float translate1 = (scale * bitmap.getHeight() - getHeight()) / 2f;
                    matrix.setTranslate(-translate, -translate1);
                }
            }

            // preScale puts the scale before the translation, so the bitmap is scaled first and
            // then moved by the offsets computed in scaled pixels.
            matrix.preScale(scale, scale);
            bitmapShader.setLocalMatrix(matrix);
            bitmapShader.setLocalMatrix(matrix);
            fillPaint.setShader(bitmapShader);
        }

        if (type == 1) {
            //重置路徑
            path.reset();
            //入參：矩形       4個圓角的半徑 起始點 這裏爲左上角
            if (leftTopRadius == 0 && leftBottomRadius == 0 && rightTopRadius == 0 && rightBottomRadius == 0) {
                // The single cornerRadius applies only when all four per-corner radii are 0.
                // Setting any one of them switches to the per-corner array, where unset corners
                // stay square. Radii go as x,y pairs clockwise from the top-left.
                path.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            } else {
                path.addRoundRect(rect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
            }
            // Fill first, then border, so the stroke sits over the image edge.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, borderPaint);

        } else if (type == 0) {
            //畫的位置是view中心
            canvas.drawCircle(circleRadius + borderWidth / 2f, circleRadius + borderWidth / 2f, circleRadius, fillPaint);
            // Both circles share the center at radius plus half the border, 48 + 2 = 50 in the
            // example above.
            canvas.drawCircle(circleRadius + borderWidth / 2f, circleRadius + borderWidth / 2f, circleRadius, borderPaint);
        } else {
            // The oval fills the inset rectangle and touches its four sides.
            canvas.drawOval(rect, fillPaint);
            canvas.drawOval(rect, borderPaint);
        }
    }

}
