// Stands in for org.osmdroid.views.MapView: no tiles are fetched; it keeps centre, zoom, centre
// offset, listeners and overlays, and draws the overlays on a plain background.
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

import org.osmdroid.views.MapController;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapListener;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;

public class MapView extends View {
    public double mZoomLevel;
    public int mMapCenterOffsetY;
    public final List<MapListener> mListners = new ArrayList<>();
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapController controller = new MapController(this);
    private final CustomZoomButtonsController zoomController = new CustomZoomButtonsController();
    private final Paint attributionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private GeoPoint center = new GeoPoint(0, 0);
    private XYTileSource tileSource;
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
                setZoomLevel(mZoomLevel + Math.log(detector.getScaleFactor()) / Math.log(2));
                return true;
            }
        });
    }

    public IMapController getController() {
        return controller;
    }

    public CustomZoomButtonsController getZoomController() {
        return zoomController;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public Projection getProjection() {
        return new Projection(center, mZoomLevel, tileSource == null ? 256 : tileSource.tileSize, getWidth() / 2, getHeight() / 2 + mMapCenterOffsetY);
    }

    public double getZoomLevelDouble() {
        return mZoomLevel;
    }

    public double getMinZoomLevel() {
        return tileSource == null ? 0 : tileSource.minZoom;
    }

    public double getMaxZoomLevel() {
        return tileSource == null ? 29 : tileSource.maxZoom;
    }

    public int getMapCenterOffsetY() {
        return mMapCenterOffsetY;
    }

    public void setTileSource(XYTileSource source) {
        tileSource = source;
        setZoomLevel(mZoomLevel);
    }

    public void setMultiTouchControls(boolean enabled) {
        multiTouch = enabled;
    }

    public void setZoomLevel(double zoom) {
        double clamped = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom));
        if (clamped != mZoomLevel) {
            mZoomLevel = clamped;
            for (MapListener listener : new ArrayList<>(mListners)) {
                listener.onZoom(this);
            }
        }
        invalidate();
    }

    public void setExpectedCenter(GeoPoint point) {
        center = new GeoPoint(point.mLatitude, point.mLongitude);
        for (MapListener listener : new ArrayList<>(mListners)) {
            listener.onScroll(this);
        }
        invalidate();
    }

    @Override
    public void scrollBy(int x, int y) {
        setExpectedCenter(getProjection().fromPixels(getWidth() / 2 + x, getHeight() / 2 + mMapCenterOffsetY + y));
    }

    public void zoomToBoundingBox(BoundingBox box, int border) {
        double east = box.east < box.west ? box.east + 360 : box.east;
        double size = tileSource == null ? 256 : tileSource.tileSize;
        double spanX = (east - box.west) / 360 * size;
        double spanY = Math.abs(Projection.y(box.south) - Projection.y(box.north)) * size;
        double zoomX = Math.log(Math.max(1, getWidth() - 2 * border) / spanX) / Math.log(2);
        double zoomY = Math.log(Math.max(1, getHeight() - 2 * border) / spanY) / Math.log(2);
        setZoomLevel(Math.min(zoomX, zoomY));
        double longitude = (box.west + east) / 2;
        setExpectedCenter(new GeoPoint((box.north + box.south) / 2, longitude > 180 ? longitude - 360 : longitude));
    }

    /**
     * Only empties the overlay and listener lists; osmdroid's MapView also detaches each overlay
     * and its tile provider.
     */
    public void onDetach() {
        overlays.clear();
        mListners.clear();
    }

    /**
     * Empty here; osmdroid's MapView passes onPause on to its overlays.
     */
    public void onPause() {
    }

    /**
     * Only redraws; osmdroid's MapView also passes onResume on to its overlays.
     */
    public void onResume() {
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
