// Stands in for androidx.cardview RoundRectDrawable (a = corner radius, e = padding, f/g = inset
// for padding / for radius, b = set the background colour).
package p;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class b_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void b(ColorStateList color) {
        paint.setColor(color == null ? 0 : color.getColorForState(getState(), color.getDefaultColor()));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), a, a, paint);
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
