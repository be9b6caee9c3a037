// Stands in for material.shape.MaterialShapeDrawable (as UiUtils reads it): its state and elevation.
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.elevation.ElevationOverlay;

public abstract class ShapedDrawable extends Drawable {
    public final State state = new State();

    // Stands in for MaterialShapeDrawable.MaterialShapeDrawableState (a = shape model, d = fill colour).
    public static final class State {
        public c4.p_2 a;
        public ColorStateList d;
        public ElevationOverlay elevationOverlay;
        public float parentElevation;
    }

    public void updateElevation() {
        invalidateSelf();
    }
}
