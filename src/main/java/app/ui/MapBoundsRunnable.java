/*
 * Posted runnable whose mode picks the work. Modes 0 and 1 fit the map to a set of points, modes 2
 * and 3 forward a GNSS measurements event or satellite status to a callback, and other modes load
 * emoji font metadata on a worker pool. The three object fields hold different things per mode and
 * are cast in run. Mode 1 first zooms to the bounding box. It then projects each point to pixels,
 * and if the span exceeds the area left free between the top overlay and the attribution, it zooms
 * out by the base-2 log of the overflow while keeping the centre.
 */
package app.ui;

import android.graphics.Point;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.view.View;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.osmdroid.api.IMapController;
import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.tools.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

/**
 * Field names do not match their contents in every mode. executor holds a point list in modes 0
 * and 1 and the loader callback in the default mode.
 */
public final class MapBoundsRunnable implements Runnable {
    public final int mode;
    public final Object payload;
    public final Object executor;
    public final Object source;

    /**
     * The arguments must match the casts run uses for the given mode.
     */
    public MapBoundsRunnable(Object payload, Object executor, Object source, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.executor = executor;
        this.source = source;
    }

    /**
     * This constructor always gives mode 1. routePoints is the list the points came from, and
     * geoPoints holds the points to fit.
     */
    public MapBoundsRunnable(List routePoints, MainActivity activity, ArrayList geoPoints) {
        this.mode = 1;
        this.payload = routePoints;
        this.source = activity;
        this.executor = geoPoints;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MapView mapView = (MapView) this.payload;
                ArrayList points = (ArrayList) this.executor;
                MainActivity activity = (MainActivity) this.source;
                // Mode 0 only fits the points with a 24 dp margin and redraws, without mode 1's
                // staleness check or overlay correction.
                mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(points), activity.dpToPx(24));
                mapView.invalidate();
                return;
            }
            case 1: {
                List routePoints = (List) this.payload;
                MainActivity activity = (MainActivity) this.source;
                ArrayList geoPoints = (ArrayList) this.executor;
                // The fit is skipped when the activity list has changed since posting or the mock
                // service is running.
                if (Intrinsics.areEqual(routePoints, activity.getViewModel().points.getValue()) && !MockLocationService.running) {
                    // The attribution is placed first because its y coordinate bounds the free
                    // height computed below.
                    activity.updateAttributionPosition();
                    BoundingBox box = BoundingBox.fromGeoPoints(geoPoints);
                    MapView mapView = activity.mapView;
                    if (mapView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                        throw null;
                    }
                    // First fit with a 32 dp margin. This sets the zoom at which the points are
                    // projected below.
                    mapView.zoomToBoundingBox(box, activity.dpToPx(32));
                    View overlay = activity.findViewById(R.id.mapTopOverlay);
                    // Free height is the attribution top minus the overlay bottom minus 64 dp,
                    // raised to 48 dp if smaller. With the overlay bottom at 200 px, the
                    // attribution at 1800 px and 64 dp equal to 168 px, it is 1432 px.
                    float overlayBottom = overlay.getY() + overlay.getHeight();
                    float available = activity.findViewById(R.id.mapAttribution).getY() - overlayBottom - activity.dpToPx(64);
                    float minAvailable = activity.dpToPx(48);
                    if (available < minAvailable) {
                        available = minAvailable;
                    }
                    // Each point is projected to screen pixels at the zoom just set.
                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(geoPoints, 10));
                    int size = geoPoints.size();
                    int index = 0;
                    while (index < size) {
                        Object item = geoPoints.get(index);
                        index++;
                        GeoPoint geoPoint = (GeoPoint) item;
                        MapView projectionView = activity.mapView;
                        if (projectionView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                        list.add(projectionView.getProjection().toPixels(geoPoint, null));
                    }
                    Iterator xIterator = list.iterator();
                    // An empty point list throws NoSuchElementException here, so mode 1 needs at
                    // least one point.
                    if (!xIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // Four passes find the largest and smallest x and y. The spans are the pixel
                    // width and height the points cover.
                    int maxX = ((Point) xIterator.next()).x;
                    while (xIterator.hasNext()) {
                        int nextX = ((Point) xIterator.next()).x;
                        if (maxX < nextX) {
                            maxX = nextX;
                        }
                    }
                    Iterator xMinIterator = list.iterator();
                    if (!xMinIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int minX = ((Point) xMinIterator.next()).x;
                    while (xMinIterator.hasNext()) {
                        int nextX = ((Point) xMinIterator.next()).x;
                        if (minX > nextX) {
                            minX = nextX;
                        }
                    }
                    int spanX = maxX - minX;
                    Iterator yIterator = list.iterator();
                    if (!yIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int maxY = ((Point) yIterator.next()).y;
                    while (yIterator.hasNext()) {
                        int nextY = ((Point) yIterator.next()).y;
                        if (maxY < nextY) {
                            maxY = nextY;
                        }
                    }
                    Iterator yMinIterator = list.iterator();
                    if (!yMinIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int minY = ((Point) yMinIterator.next()).y;
                    while (yMinIterator.hasNext()) {
                        int nextY = ((Point) yMinIterator.next()).y;
                        if (minY > nextY) {
                            minY = nextY;
                        }
                    }
                    int spanY = maxY - minY;
                    double spanXDouble = spanX;
                    MapView mapView2 = activity.mapView;
                    if (mapView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                        throw null;
                    }
                    // Free width is the map width minus 64 dp, raised to 48 dp if smaller,
                    // matching the height rule.
                    int availableWidth = mapView2.getWidth() - activity.dpToPx(64);
                    int minWidth = activity.dpToPx(48);
                    // scale is the larger of the width and height ratios, so a value above 1 means
                    // the points overflow in at least one direction. A span of 1200 px over 1000
                    // px of free width gives 1.2.
                    double scale = Math.max(spanXDouble / (availableWidth < minWidth ? minWidth : availableWidth), (double) spanY / available);
                    // Zoom out further when the projected points do not fit the free map area.
                    if (scale > 1.0) {
                        MapView centerView = activity.mapView;
                        if (centerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                        // The centre is read before the zoom changes and set again afterwards, so
                        // the view stays where the bounding box fit put it.
                        GeoPoint center = centerView.getProjection().mCurrentCenter;
                        MapView controllerView = activity.mapView;
                        if (controllerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                        IMapController controller = controllerView.getController();
                        MapView zoomView = activity.mapView;
                        if (zoomView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                        // Each zoom level halves pixel distances, so lowering the zoom by
                        // log2(scale) shrinks the span by scale. For 1.2 the zoom drops by about
                        // 0.263.
                        double zoom = zoomView.getZoomLevelDouble() - Math.log(scale) / Math.log(2.0);
                        ((MapController) controller).setZoom(zoom);
                        MapView recenterView = activity.mapView;
                        if (recenterView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                        ((MapController) recenterView.getController()).setCenter(center);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                LocationManagerCompat.GnssMeasurementsTransport holder = (LocationManagerCompat.GnssMeasurementsTransport) this.payload;
                Executor executor = (Executor) this.executor;
                GnssMeasurementsEvent event = (GnssMeasurementsEvent) this.source;
                // The event is delivered only if the transport still uses the executor it was
                // posted with. If that executor has changed, the event is dropped.
                if (holder.executor == executor) {
                    holder.callback.onGnssMeasurementsReceived(event);
                    return;
                }
                return;
            }
            case 3: {
                LocationManagerCompat.PreRGnssStatusTransport holder = (LocationManagerCompat.PreRGnssStatusTransport) this.payload;
                Executor executor = (Executor) this.executor;
                GnssStatus status = (GnssStatus) this.source;
                // Same executor check as mode 2. The platform status is wrapped in
                // GnssStatusCompat for the callback.
                if (holder.executor == executor) {
                    holder.callback.onSatelliteStatusChanged(new GnssStatusCompat(status));
                    return;
                }
                return;
            }
            default: {
                EmojiCompatInitializer.BackgroundDefaultLoader module = (EmojiCompatInitializer.BackgroundDefaultLoader) this.payload;
                EmojiCompat.MetadataRepoLoaderCallback channel = (EmojiCompat.MetadataRepoLoaderCallback) this.executor;
                ThreadPoolExecutor pool = (ThreadPoolExecutor) this.source;
                try {
                    // Runs on the pool thread. A missing font provider is turned into an exception
                    // so that the catch below reports it like any other failure.
                    FontRequestEmojiCompatConfig result = DefaultEmojiCompatConfig.create(module.mContext);
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestEmojiCompatConfig.FontRequestMetadataLoader cache = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) ((EmojiCompat.MetadataRepoLoader) result.mMetadataLoader);
                    // The loader's executor is set under its lock so the load below does its work
                    // on this pool.
                    synchronized (cache.mLock) {
                        cache.mExecutor = pool;
                    }
                    ((EmojiCompat.MetadataRepoLoader) result.mMetadataLoader).load(new EmojiCompatInitializer.BackgroundDefaultLoader.LoaderCallback(channel, pool));
                    return;
                } catch (Throwable e) {
                    // On any failure the callback is told and the pool is shut down.
                    channel.onFailed(e);
                    pool.shutdown();
                    return;
                }
            }
        }
    }
}
