// Stands in for org.osmdroid.views.MapView: no tiles are fetched; it keeps centre, zoom (g), centre
// offset (a0), listeners (R) and overlays, and draws the overlays on a plain background.
package org.osmdroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mapcontrol.MapViewController;
import org.osmdroid.views.overlay.Overlay;

public class MapView extends View {
    public double g;
    public int a0;
    public final List<g6.b_2> R = new ArrayList<>();
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapViewController controller = new MapViewController(this);
    private final CustomZoomButtonsController zoomController = new CustomZoomButtonsController();
    private final Paint attributionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private l6.d_2 center = new l6.d_2(0, 0);
    private j6.e_2 tileSource;
    private boolean multiTouch;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attributionPaint.setColor(Color.DKGRAY);
        attributionPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float dx, float dy) {
                if (!scaleGestures.isInProgress()) {
                    scrollBy(Math.round(dx), Math.round(dy));
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                for (int index = overlays.size() - 1; index >= 0; index--) {
                    if (overlays.get(index).onSingleTapConfirmed(event, MapView.this)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                for (int index = overlays.size() - 1; index >= 0; index--) {
                    if (overlays.get(index).onLongPress(event, MapView.this)) {
                        return;
                    }
                }
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoomLevel(g + Math.log(detector.getScaleFactor()) / Math.log(2));
                return true;
            }
        });
    }

    public e6.b_2 getController() {
        return controller;
    }

    public CustomZoomButtonsController getZoomController() {
        return zoomController;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public Projection getProjection() {
        return new Projection(center, g, tileSource == null ? 256 : tileSource.tileSize, getWidth() / 2, getHeight() / 2 + a0);
    }

    public double getZoomLevelDouble() {
        return g;
    }

    public double getMinZoomLevel() {
        return tileSource == null ? 0 : tileSource.minZoom;
    }

    public double getMaxZoomLevel() {
        return tileSource == null ? 29 : tileSource.maxZoom;
    }

    public int getMapCenterOffsetY() {
        return a0;
    }

    public void setTileSource(j6.e_2 source) {
        tileSource = source;
        setZoomLevel(g);
    }

    public void setMultiTouchControls(boolean enabled) {
        multiTouch = enabled;
    }

    public void setZoomLevel(double zoom) {
        double clamped = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom));
        if (clamped != g) {
            g = clamped;
            for (g6.b_2 listener : new ArrayList<>(R)) {
                listener.onZoom(this);
            }
        }
        invalidate();
    }

    public void setExpectedCenter(l6.d_2 point) {
        center = new l6.d_2(point.h, point.g);
        for (g6.b_2 listener : new ArrayList<>(R)) {
            listener.onScroll(this);
        }
        invalidate();
    }

    @Override
    public void scrollBy(int x, int y) {
        setExpectedCenter(getProjection().fromPixels(getWidth() / 2 + x, getHeight() / 2 + a0 + y));
    }

    public void i(l6.a_2 box, int border) {
        double east = box.east < box.west ? box.east + 360 : box.east;
        double size = tileSource == null ? 256 : tileSource.tileSize;
        double spanX = (east - box.west) / 360 * size;
        double spanY = Math.abs(Projection.y(box.south) - Projection.y(box.north)) * size;
        double zoomX = Math.log(Math.max(1, getWidth() - 2 * border) / spanX) / Math.log(2);
        double zoomY = Math.log(Math.max(1, getHeight() - 2 * border) / spanY) / Math.log(2);
        setZoomLevel(Math.min(zoomX, zoomY));
        double longitude = (box.west + east) / 2;
        setExpectedCenter(new l6.d_2((box.north + box.south) / 2, longitude > 180 ? longitude - 360 : longitude));
    }

    public void b() {
        overlays.clear();
        R.clear();
    }

    public void c() {
    }

    public void d() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (multiTouch) {
            scaleGestures.onTouchEvent(event);
        }
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8E4DC);
        Projection projection = getProjection();
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.draw(canvas, projection);
        }
        if (tileSource != null && tileSource.copyright != null) {
            float margin = 4 * getResources().getDisplayMetrics().density;
            canvas.drawText(tileSource.copyright, margin, getHeight() - margin, attributionPaint);
        }
    }
}
