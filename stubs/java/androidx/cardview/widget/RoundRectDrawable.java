// Stands in for androidx.cardview.widget.RoundRectDrawable (mRadius, mPadding, mInsetForPadding, mInsetForRadius).
package androidx.cardview.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public float mRadius;
    public float mPadding;
    public boolean mInsetForPadding;
    public boolean mInsetForRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // The drawing reads getBounds() itself, so there is nothing to recompute.
    public void updateBounds(Rect bounds) {
    }

    @Override
    public void draw(Canvas canvas) {
        // This ignores mPadding and the inset flags, which the library uses to shrink the drawn
        // rectangle.
        canvas.drawRoundRect(new RectF(getBounds()), mRadius, mRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
