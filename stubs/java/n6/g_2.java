// Stands in for org.osmdroid.views.overlay.Marker (c icon, f/g anchor, d position, e rotation, b info window).
package n6;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class g_2 extends Overlay {
    public p6.a_2 b;
    public Drawable c;
    public l6.d_2 d;
    public float e;
    public float f = 0.5f;
    public float g = 0.5f;
    private final MapView mapView;

    public g_2(MapView mapView) {
        this.mapView = mapView;
        f();
    }

    public boolean e() {
        return b != null && b.open;
    }

    public void f() {
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        int size = Math.round(24 * mapView.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(0xFF1E63D6);
        c = icon;
    }

    public void g(l6.d_2 position) {
        d = new l6.d_2(position.h, position.g);
    }

    public void h() {
        if (b != null) {
            b.open = true;
        }
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (c == null || d == null) {
            return;
        }
        Point point = projection.p(d, null);
        int width = c.getIntrinsicWidth();
        int height = c.getIntrinsicHeight();
        int left = point.x - Math.round(width * f);
        int top = point.y - Math.round(height * g);
        c.setBounds(left, top, left + width, top + height);
        canvas.save();
        canvas.rotate(-e, point.x, point.y);
        c.draw(canvas);
        canvas.restore();
    }
}
