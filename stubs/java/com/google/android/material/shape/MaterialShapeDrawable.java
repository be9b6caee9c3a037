// Stands in for material.shape.MaterialShapeDrawable: fills its bounds in its shape.
package com.google.android.material.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import com.google.android.material.elevation.ElevationOverlayProvider;


public final class MaterialShapeDrawable extends Drawable {
    public static final class MaterialShapeDrawableState {
        public ShapeAppearanceModel shapeAppearanceModel;
        public ColorStateList fillColor;
        public ElevationOverlayProvider elevationOverlayProvider;
        public float parentAbsoluteElevation;
    }

    public static final Paint clearPaint = new Paint(1);
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        drawableState.shapeAppearanceModel = model;
    }

    public final void setFillColor(ColorStateList fillColor) {
        if (drawableState.fillColor != fillColor) {
            drawableState.fillColor = fillColor;
            invalidateSelf();
        }
    }

    public final void setShapeAppearanceModel(ShapeAppearanceModel model) {
        drawableState.shapeAppearanceModel = model;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (drawableState.fillColor == null) {
            return;
        }
        // Only the fill is drawn; the elevation overlay, stroke and shadow that the library can
        // add are not drawn.
        paint.setColor(drawableState.fillColor.getColorForState(getState(), drawableState.fillColor.getDefaultColor()));
        ShapeAppearanceModel m = drawableState.shapeAppearanceModel;
        // Every corner is drawn rounded at its absolute size, while the library draws a cut corner
        // when the model uses a cut treatment.
        float tl = m.topLeftCornerSize.size, tr = m.topRightCornerSize.size, br = m.bottomRightCornerSize.size, bl = m.bottomLeftCornerSize.size;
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

    public void updateZ() {
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
