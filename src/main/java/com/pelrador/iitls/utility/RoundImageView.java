/*
 * Image view that paints its bitmap as a filled circle, with a stroked ring drawn on top. Each
 * image setter marks the view dirty, and onDraw then rebuilds a shader-backed Paint from the
 * current drawable, scaled to the view's size. When the drawable is not a bitmap, onDraw falls
 * back to normal ImageView drawing. The ring's colour and width come from XML attributes read in
 * the constructor.
 */
package com.pelrador.iitls.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import com.pelrador.iitls.R;

/**
 * A basic round ImageView with no borders or drop shadows.
 */
public class RoundImageView extends ImageView {

    public static final String TAG = RoundImageView.class.getName();
    private static final int DEFAULT_COLOR = 0;
    private static final float DEFAULT_STROKE_WIDTH = 0.0f;

    protected int circleColor = DEFAULT_COLOR;
    /**
     * Starts as a dp value and is replaced by pixels in init. Both constructors call init, so
     * after construction it holds pixels.
     */
    protected float strokeWidth = DEFAULT_STROKE_WIDTH;

    protected Paint circlePaint;
    private Paint paint;
    private boolean dirty = true;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = null;

        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.round_image_view, 0, 0);
            strokeWidth = a.getFloat(R.styleable.round_image_view_strokeWidth, DEFAULT_STROKE_WIDTH);
            circleColor = a.getColor(R.styleable.round_image_view_circleColor, DEFAULT_COLOR);
        } catch (Exception e) {
            Log.d(TAG,"Exception", e);
        }
        finally {
            if (a != null) {

                a.recycle();
            }
        }

        init();
    }

    private void init() {

        // paint object is used to control style and color of circle
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.STROKE);

        // Converts dp to pixels, so 2dp at density 1.5 becomes 3px. It must run only once, because
        // a second call would scale the pixel value again.
        strokeWidth = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics() );
        circlePaint.setStrokeWidth(strokeWidth );
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Rebuild the shader on the next draw
        dirty = true;
        if (bm == null) {
            paint = null;
        }

        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Rebuild the shader on the next draw
        dirty = true;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Rebuild the shader on the next draw
        dirty = true;
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Rebuild the shader on the next draw
        dirty = true;
        super.setImageURI(uri);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The rebuild also runs whenever paint is null, so a view without a usable bitmap checks
        // its drawable again on every draw.
        if (paint == null || dirty) {

            initializeRoundCorners();
        }

        if (paint != null) {
            // The centre and radius use integer halves of the width, so a view 101px wide gets
            // centre x 50 and radius 50. The height only sets the centre y.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() / 2), paint);
        } else {
            // A drawable that is not a bitmap is drawn as ImageView draws it.
            super.onDraw(canvas);
        }

        // The ring is drawn last, over the image. Its radius is pulled in by half the stroke so
        // the stroke stays inside the view: width 200 and a 4px stroke give radius 98, so the
        // stroke covers 96 to 100.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (getWidth() / 2) - (strokeWidth / 2.0f), circlePaint);
    }

    private void initializeRoundCorners() {
        dirty = false;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            paint = null;
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            if (b != null) {
                // Scaling the bitmap to the view's size lets the CLAMP shader, which is laid out
                // from the view's origin, fill the circle with the whole image.
                b = resizeImage(b, getWidth(), getHeight());
                BitmapShader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setShader(shader);
            } else {
                paint = null;
            }
        } else {
            paint = null;
        }
    }

    public Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {

        // The bitmap comes back unchanged when it is null, when either target size is zero (as
        // before layout), or when it already has that size. Otherwise it is stretched with
        // filtering to exactly the target size, so 400x300 into 200x200 loses its aspect ratio.
        if (bitmap != null && newWidth != 0 && newHeight != 0
                && (bitmap.getWidth() != newWidth || bitmap.getHeight() != newHeight)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }

        return bitmap;
    }

}
