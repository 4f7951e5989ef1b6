/*
 * Draws the image clipped to a rounded rectangle. onLayout stores the view's size, and onDraw
 * builds a path with 16-pixel curved corners from that size before the normal image drawing runs.
 */
package cn.milafen.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    /**
     * These are zero until the first layout, so onDraw does not clip before then.
     */
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view is
        // drawn on a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Only views larger than 16 pixels in both width and height are clipped; smaller ones keep
        // square corners.
        if (width > 16 && height > 16) {
            Path path = new Path();
            path.moveTo(16, 0);
            path.lineTo(width - 16, 0);
            // Each corner is a quadratic curve whose control point is the corner itself, so it
            // joins the straight edges 16 pixels from that corner.
            path.quadTo(width, 0, width, 16);
            path.lineTo(width, height - 16);
            path.quadTo(width, height, width - 16, height);
            path.lineTo(16, height);
            path.quadTo(0, height, 0, height - 16);
            path.lineTo(0, 16);
            path.quadTo(0, 0, 16, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
