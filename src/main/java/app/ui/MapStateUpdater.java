/*
 * Applies values from the main screen's state flows to the activity's map and controls. These
 * cover the selected point, the track polyline, the live heading marker, the speed chips, the GNSS
 * status line, the favorite button and the status refreshes. emit reads and writes overlay fields
 * on the shared activity (positionMarker, routeLine, headingMarker, accuracyCircle) and edits
 * mapView's overlay list, so branches for different flows affect one another. For example, both
 * the track branch and the live position branch remove positionMarker. Flags on the activity,
 * namely updatingSpeedChips, centerOnNextFix and restoredPendingSelection, tie these branches to
 * other listeners.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.tools.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.trace.GnssSupportSnapshot;
import app.trace.ReceiverState;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * One collector serves several UI flows, and caseId picks which flow this instance handles. Each
 * case casts value to that flow's value type, so a wrong caseId for a flow fails with a
 * ClassCastException. Every branch returns Unit.INSTANCE.
 */
public final class MapStateUpdater implements FlowCollector {
    public final int caseId;
    public final MainActivity activity;

    public MapStateUpdater(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
          // Cases 0 to 10 each have a branch. Any other caseId, including a negative one, falls to
          // default, which treats value as a nullable selected point.
          switch (caseId) {
              case 0: {
                  kotlin.Pair point = (kotlin.Pair) value;
                  // A null pair removes positionMarker from the overlays and nulls the field, so
                  // no position marker stays on the map.
                  if (point == null) {
                      activity.mapView.getOverlays().remove(activity.positionMarker);
                      activity.positionMarker = null;
                      activity.mapView.invalidate();
                  } else {
                      // The pair holds latitude first and longitude second.
                      double latitude = ((Number) point.getFirst()).doubleValue();
                      double longitude = ((Number) point.getSecond()).doubleValue();
                      GeoPoint geopoint = new GeoPoint(latitude, longitude);
                      MainActivity.updateMapMarker(activity, geopoint);
                      // Center the map only once, on the first position received
                      if (activity.centerOnNextFix) {
                          ((MapController) activity.mapView.getController()).setZoom(15.0);
                          ((MapController) activity.mapView.getController()).setCenter(geopoint);
                          activity.centerOnNextFix = false;
                      }
                  }
                  return Unit.INSTANCE;
              }

              case 1: {
                  // value must be a non-null list of (latitude, longitude) pairs, because isEmpty
                  // is called on it directly.
                  List list = (List) value;
                  // The old polyline is removed on every emission, so this branch never leaves two
                  // route lines on the map.
                  activity.mapView.getOverlays().remove(activity.routeLine);
                  // An empty list clears the route. updateRouteMarker still runs so route marker
                  // state follows the missing line.
                  if (list.isEmpty()) {
                      activity.routeLine = null;
                      activity.updateRouteMarker();
                      activity.mapView.invalidate();
                      return Unit.INSTANCE;
                  }

                  // A non-empty track also removes positionMarker and nulls it.
                  activity.mapView.getOverlays().remove(activity.positionMarker);
                  activity.positionMarker = null;
                  // The initial capacity is the list's size. The default of 10 applies only when
                  // the value is not a Collection.
                  ArrayList points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

                  // Each pair is read with latitude first and longitude second, matching case 0.
                  for (kotlin.Pair pair : (List<kotlin.Pair>) list) {
                      points.add(new GeoPoint(
                          ((Number) pair.getFirst()).doubleValue(),
                          ((Number) pair.getSecond()).doubleValue()));
                  }

                  Polyline mapPolyline = new Polyline(activity.mapView);
                  mapPolyline.setPoints(points);
                  mapPolyline.mIsPaintOrPaintList = true;
                  int color = activity.getColor(R.color.md_theme_primary);
                  // The line is styled through its outline paint: the theme's primary colour and a
                  // 12 px stroke.
                  Paint paint = mapPolyline.mOutlinePaint;
                  paint.setColor(color);
                  mapPolyline.mIsPaintOrPaintList = true;
                  paint.setStrokeWidth(12.0f);
                  activity.routeLine = mapPolyline;
                  // Index 0 places the route first in the overlay list, so it draws beneath
                  // markers and other overlays.
                  activity.mapView.getOverlays().add(0, activity.routeLine);
                  activity.updateRouteMarker();
                  // Bounds are fitted only for a track that differs from restoredPoints, and the fit
                  // runs 600 ms later on the map view's thread.
                  if (!points.isEmpty() && !list.equals(activity.restoredPoints)) {
                      // MapBoundsRunnable receives both the raw pair list and the GeoPoints. The
                      // comparison with restoredPoints happens now, before the delay.
                      activity.mapView.postDelayed(
                          new MapBoundsRunnable(list, activity, points), 600L);
                  }

                  activity.mapView.invalidate();
                  return Unit.INSTANCE;
              }

              case 2: {
                kotlin.Pair point = (kotlin.Pair) value;
                // Only a non-null point while MockLocationService.running is true shows the
                // heading marker. A null point, or any point while the service is stopped, skips
                // to the cleanup below.
                if (point != null && MockLocationService.running) {
                  // The plain position marker is removed so only the heading marker shows the live
                  // position.
                  activity.mapView.getOverlays().remove(activity.positionMarker);
                  activity.positionMarker = null;
                  double latitude = ((Number) point.getFirst()).doubleValue();
                  double longitude = ((Number) point.getSecond()).doubleValue();
                  // The marker is built once and reused. Anchors of 0.5 and 0.5 centre the
                  // drawable on the position, and mInfoWindow is set to null.
                  if (activity.headingMarker == null) {
                    Marker marker = new Marker(activity.mapView);
                    Drawable drawable = activity.getDrawable(R.drawable.ic_live_pos_directional);
                    if (drawable != null) {
                      marker.mIcon = drawable;
                    } else {
                      marker.setDefaultIcon();
                    }
                    marker.mAnchorU = 0.5F;
                    marker.mAnchorV = 0.5F;
                    marker.mInfoWindow = null;
                    activity.headingMarker = marker;
                  }
                  // Removing and then adding keeps a single copy of the marker and moves it to the
                  // end of the list, so it draws above overlays added since.
                  activity.mapView.getOverlays().remove(activity.headingMarker);
                  activity.mapView.getOverlays().add(activity.headingMarker);
                  Marker headingMarker = activity.headingMarker;
                  if (headingMarker != null) {
                    GeoPoint position = new GeoPoint();
                    // Fields are set directly: latitude, longitude, and the altitude is set
                    // to 0.
                    position.mLatitude = latitude;
                    position.mLongitude = longitude;
                    position.mAltitude = 0.0;
                    headingMarker.mPosition = position;
                    // An open info window is closed and shown again so it is placed against the
                    // new position.
                    if (headingMarker.isInfoWindowShown()) {
                      InfoWindow infoWindow = headingMarker.mInfoWindow;
                      if (infoWindow != null) {
                        infoWindow.close();
                      }
                      headingMarker.showInfoWindow();
                    }
                    new BoundingBox(latitude, longitude, latitude, longitude);
                  }
                  activity.mapView.invalidate();
                  return Unit.INSTANCE;
                }

                // Both the heading marker and the accuracy circle are removed and nulled. A later
                // live point therefore builds a new heading marker.
                activity.mapView.getOverlays().remove(activity.headingMarker);
                activity.headingMarker = null;
                activity.mapView.getOverlays().remove(activity.accuracyCircle);
                activity.accuracyCircle = null;
                activity.mapView.invalidate();
                return Unit.INSTANCE;
              }

              case 3: {
                kotlin.Pair range = (kotlin.Pair) value;
                int min = ((Number) range.getFirst()).intValue();
                      // value must be a non-null pair of numbers, read as (min, max).
                      int max = ((Number) range.getSecond()).intValue();
                      // While updatingSpeedChips is true, the chip listener in MainActivityCallbacks
                      // ignores changes, so selecting a chip here is not saved back as a new
                      // speed. The finally block clears the flag even if selection throws.
                      activity.updatingSpeedChips = true;

                      try {
                        ChipGroup chipGroup = activity.chipGroupSpeed;
                        // Clearing first means a range whose min and max differ leaves every chip
                        // unchecked.
                        chipGroup.checkableGroup.clearCheck();
                        // For (30, 30) the loop checks the chip tagged 30. For (20, 40), or a
                        // single speed with no matching tag, nothing is checked.
                        if (min == max) {
                          int childCount = activity.chipGroupSpeed.getChildCount();

                          for (int i = 0; i < childCount; ++i) {
                            View child = activity.chipGroupSpeed.getChildAt(i);
                            Chip chip = (child instanceof Chip) ? (Chip) child : null;
                            if (chip != null) {
                              Object tag = chip.getTag();
                              if (tag != null) {
                                String tagText = tag.toString();
                                if (tagText != null) {
                                  Integer speed = StringsKt.toIntOrNull(tagText);
                                  if (speed != null && speed.intValue() == min) {
                                    chip.setChecked(true);
                                    // Only the first chip whose tag matches is checked.
                                    break;
                                  }
                                }
                              }
                            }
                          }
                        }
                      } finally {
                        activity.updatingSpeedChips = false;
                      }

                      return Unit.INSTANCE;
                  }

              case 5: {
                  GnssSupportSnapshot snapshot = (GnssSupportSnapshot) value;
                  TextView textview = (TextView) activity.findViewById(R.id.tvHardwareGnss);
                  textview.setText(MainActivity.gnssStatusText(activity, snapshot));
                  // The text is hidden only while the receiver is OFF.
                  textview.setVisibility(snapshot.status == ReceiverState.OFF ? View.GONE : View.VISIBLE);
                  return Unit.INSTANCE;
              }

              case 6: {
                  // value must be a PlaceUiState, and only isFavorite is read.
                  boolean isFavorite = ((PlaceUiState) value).isFavorite;
                  ImageView imageview = activity.btnFavorite;
                  // The icon, content description and tooltip all follow isFavorite. The tooltip
                  // copies the description, so both always say the same.
                  imageview.setImageResource(isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
                  imageview = activity.btnFavorite;
                  int descriptionId = isFavorite ? R.string.library_remove_favorite : R.string.library_add_favorite;
                  imageview.setContentDescription(activity.getString(descriptionId));
                  imageview = activity.btnFavorite;
                  imageview.setTooltipText(imageview.getContentDescription());
                  // The start/stop button is refreshed on every place state change as well.
                  activity.updateStartStopButton();
                  return Unit.INSTANCE;
              }

              case 8: {
                  // Cases 7, 8 and 9 ignore the emitted value. The emission only triggers a status
                  // refresh.
                  activity.updateStatusUi();
                  return Unit.INSTANCE;
              }

              case 9: {
                  activity.updateStatusUi();
                  return Unit.INSTANCE;
              }

              case 10: {
                  activity.updateStatusUi();
                  // Case 10 also refreshes the route marker after the status.
                  activity.updateRouteMarker();
                  return Unit.INSTANCE;
                }

              case 4: {
                  Map map = (Map) value;
                  // The map is passed to updateTelemetry unchanged.
                  activity.updateTelemetry(map);
                  return Unit.INSTANCE;
              }

              case 7: {
                    activity.updateStatusUi();
                    return Unit.INSTANCE;
              }

              default: {
                  // A null point does nothing and leaves restoredPendingSelection as it is.
                  kotlin.Pair point = (kotlin.Pair) value;
                  if (point != null) {
                     double latitude = ((Number) point.getFirst()).doubleValue();
                     double longitude = ((Number) point.getSecond()).doubleValue();
                     GeoPoint geopoint = new GeoPoint(latitude, longitude);
                     MainActivity.updateMapMarker(activity, geopoint);
                     // The camera zooms to 15 and moves only when the point differs from
                     // restoredPendingSelection, which is then cleared, so a later identical point
                     // does move the camera.
                     if (!point.equals(activity.restoredPendingSelection)) {
                        ((MapController) activity.mapView.getController()).setZoom(15.0);
                        ((MapController) activity.mapView.getController()).animateTo(geopoint, null);
                     }

                     activity.restoredPendingSelection = null;
                  }

                  return Unit.INSTANCE;
              }
          }
    }
}
