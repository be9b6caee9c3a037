// Stands in for material.shape.MaterialShapeDrawable: fills its bounds in its shape.
package c4;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;

import app.shape.ShapedDrawable;

public final class k_2 extends ShapedDrawable {
    public static final Paint K = new Paint(1);
    public final ShapedDrawable.State h;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public k_2(p_2 model) {
        h = state;
        h.a = model;
    }

    public final void q(ColorStateList fillColor) {
        if (h.d != fillColor) {
            h.d = fillColor;
            invalidateSelf();
        }
    }

    public final void setShapeAppearanceModel(p_2 model) {
        h.a = model;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (h.d == null) {
            return;
        }
        paint.setColor(h.d.getColorForState(getState(), h.d.getDefaultColor()));
        p_2 m = h.a;
        float tl = m.e.a, tr = m.f.a, br = m.g.a, bl = m.h.a;
        Path path = new Path();
        path.addRoundRect(new RectF(getBounds()), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
