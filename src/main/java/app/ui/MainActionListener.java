/*
 * Handles the clicks of many main-screen controls with one listener class, where the integer id
 * given at construction picks a branch of the switch in onClick. The branches toggle the bottom
 * sheet, zoom or centre the map, start or stop the mock location service, save or open favorites,
 * and build the library, save-track, route-start, simulation-settings, search, export and
 * clear-diagnostics dialogs. State is read from and written to MainActivity fields (mapView,
 * sheetBehavior, overlay fields, etSearch) and to its MapViewModel (points, selectedLocation,
 * routeStartPosition, repository). The static MockLocationService.running flag decides between
 * start and stop, and it silently blocks the editing dialogs while a simulation runs. Where a
 * dialog is shown, the follow-up work happens in the separate listener objects handed the activity
 * and the dialog's views.
 */
package app.ui;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gnss2.UiUtils;
import app.location.SelectionSync;
import app.location.MapTileSource;
import app.location.LocationAdapter;
import app.location.LocationUiModel;
import app.location.MapViewModel;
import app.location.ToggleTrackFavoriteTask;
import app.location.store.EndBehavior;
import app.location.store.FakeGpsRepository;
import app.map.MapStyle;
import app.menu.PopupMenuWrapper;
import app.state.LocationPermissionHelper;
import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;
import app.ui2.Dispatcher;

import collections.EmptyMap;
import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

/**
 * One instance is attached per control, and the same class serves every action, so the id chosen
 * at construction alone decides what a click does.
 */
public final class MainActionListener implements View.OnClickListener {
   /**
    * Selects the switch case in onClick; values 0 to 15 have their own branch, and every other
    * value, negatives included, reaches the default branch that asks to clear diagnostics.
    */
   public final int id;
   /**
    * Owner of the views, overlays and view model that every branch reads or changes; its
    * lateinit-style fields must be initialized before a click arrives, or the branch throws.
    */
   public final MainActivity activity;

   public MainActionListener(MainActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   /**
    * The clicked view v is ignored; only id matters, and each branch returns on its own path
    * instead of falling through to the next case.
    */
   @Override
   public final void onClick(View v) {
      // Used only by case 0 as the collapse target when the sheet is already expanded.
      int state = BottomSheetBehavior.STATE_COLLAPSED;
      switch (id) {
         case 0: {
            BottomSheetBehavior bottomSheetBehavior = activity.sheetBehavior;
            // A null behavior means the activity has not set it up yet, so the click throws
            // instead of being ignored.
            if (bottomSheetBehavior == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
               throw null;
            }

            // Toggle between expanded (3) and collapsed (4)
            int newState = state;
            // Any state other than expanded, such as collapsed, dragging, settling or hidden,
            // leads to expanding; only an already expanded sheet collapses.
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
               newState = BottomSheetBehavior.STATE_EXPANDED;
            }

            bottomSheetBehavior.setState(newState);
            return;
         }
         case 1: {
            try {
               activity.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("https://www.openstreetmap.org/copyright"))));
            } catch (ActivityNotFoundException e) {
               Toast.makeText(activity, R.string.external_app_missing, Toast.LENGTH_LONG).show();
            }

            return;
         }
         case 2: {
            String gpsSettings = activity.getString(R.string.menu_gps_settings);
            String language = activity.getString(R.string.menu_language);
            String theme = activity.getString(R.string.menu_theme);
            String privacy = activity.getString(R.string.privacy_title);
            String about = activity.getString(R.string.menu_about);
            // setItems reports the tapped position to SettingsDialogListener, so reordering this
            // array changes which action each row triggers: position 0 is GNSS, 1 GPS settings, 2
            // language, 3 theme, 4 privacy, 5 about.
            CharSequence[] items = new CharSequence[]{activity.getString(R.string.gnss_title), gpsSettings, language, theme, privacy, about};
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            SettingsDialogListener listener = new SettingsDialogListener(activity, 2);
            builder.setItems(items, listener);
            builder.show();
            return;
         }
         case 3: {
            MapView mapView = activity.mapView;
            if (mapView != null) {
               // Zooms in one level while keeping the view centre fixed: for example zoom 12.0 on
               // a 1080 by 1920 px map goes to 13.0 around pixel (540, 960).
               MapController controller = (MapController) mapView.getController();
               MapView map = controller.mMapView;
               controller.zoomToFixing(map.getZoomLevelDouble() + 1.0, map.getWidth() / 2, map.getHeight() / 2);
               return;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mapView");
               throw null;
            }
         }
         case 4: {
            MapView mapView = activity.mapView;
            if (mapView != null) {
               MapController controller = (MapController) mapView.getController();
               MapView map = controller.mMapView;
               // Same as the zoom-in branch with one level subtracted, so 12.0 becomes 11.0 around
               // the centre pixel.
               controller.zoomToFixing(map.getZoomLevelDouble() - 1.0, map.getWidth() / 2, map.getHeight() / 2);
               return;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mapView");
               throw null;
            }
         }
         case 5: {
            Pair point;
            // While the service runs, the map is centred on the state published in liveLocation
            // rather than on the planned route.
            if (MockLocationService.running) {
               // liveLocation may hold null before the service publishes a position, in which case
               // point stays null and the map does not move.
               point = (Pair) activity.getViewModel().liveLocation.getValue();
            } else {
               List points = (List) activity.getViewModel().points.getValue();
               // routeStartPosition holds a 1-based route position (the start slider in case 12 runs
               // from 1 to the route size), so subtracting 1 gives the list index; e.g. 3 selects
               // points[2].
               point = (Pair) CollectionsKt.getOrNull(points, ((Number) activity.getViewModel().routeStartPosition.getValue()).intValue() - 1);
               // getOrNull returns null for an index outside the list, for example an empty route
               // or a position of 0 giving index -1, and then the selected location is used
               // instead.
               if (point == null) {
                  point = (Pair) activity.getViewModel().selectedLocationState.getValue();
               }
            }

            // With no live, route or selected position known, the click does nothing.
            if (point != null) {
               MapView mapView = activity.mapView;
               if (mapView != null) {
                  Object mapController = mapView.getController();
                  // Pair.first is read as latitude and Pair.second as longitude, the same order
                  // used for the service extras in case 7.
                  GeoPoint geoPoint = new GeoPoint(((Number) point.getFirst()).doubleValue(), ((Number) point.getSecond()).doubleValue());
                  ((MapController) mapController).animateTo(geoPoint, null);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mapView");
                  throw null;
               }

               mapView = activity.mapView;
               if (mapView != null) {
                  ((MapController) mapView.getController()).setZoom(16.0);
                  return;
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mapView");
                  throw null;
               }
            }

            return;
         }
         case 6: {
            // Opens the GNSS diagnostics screen as a separate activity with no extras.
            activity.startActivity(new Intent(activity, GnssDiagnosticsActivity.class));
            return;
         }
         case 7: {
            // Case 7 is the start/stop toggle. While running, the stop goes to the service as an
            // ACTION_STOP intent through startService, and the button is then refreshed from the
            // activity's current state.
            if (MockLocationService.running) {
               Intent serviceIntent = new Intent(activity, MockLocationService.class);
               serviceIntent.setAction("ACTION_STOP");
               activity.startService(serviceIntent);
               activity.updateStartStopButton();
               return;
            } else {
               LocationPermissionHelper helper = activity.permissionHelper;
               // The UI state is reset before validation, so it is reset even when the start is
               // then rejected below.
               activity.getViewModel().resetUiState();
               List points = (List) activity.getViewModel().points.getValue();
               Pair selected = (Pair) activity.getViewModel().selectedLocationState.getValue();
               boolean valid;
               // A non-empty route is checked as a whole polyline; with no route, only the single
               // selected point is checked.
               if (!points.isEmpty()) {
                  valid = UiUtils.isValidPolyline(points);
               } else {
                  valid = UiUtils.isValidLatLng(selected);
               }

               // An invalid route or point only shows a message, and the service is not started.
               if (!valid) {
                  MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                  builder.setMessage(R.string.validation_select);
                  builder.setPositiveButton(R.string.btn_ok, null);
                  builder.show();
                  return;
               } else {
                  Context context = helper.context;
                  // Requires the accepted location disclosure and the fine location permission
                  if (context.getSharedPreferences("location_disclosure", Context.MODE_PRIVATE).getInt("version", 0) != 1 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                     // The disclosure counts as accepted only when its stored version is exactly
                     // 1, and a missing key reads as 0; after requesting, this branch returns
                     // without starting, so the start needs another tap.
                     helper.request();
                     return;
                  } else {
                     AppOpsManager appOps = (AppOpsManager) activity.getSystemService("appops");
                     int mode;
                     // From API 29 the op check goes through
                     // PlatformInsetsHelper.checkMockLocationOp; older versions call
                     // checkOpNoThrow directly with the mock location op string.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mode = PlatformInsetsHelper.checkMockLocationOp(appOps, Process.myUid(), activity.getPackageName());
                     } else {
                        mode = appOps.checkOpNoThrow("android:mock_location", Process.myUid(), activity.getPackageName());
                     }

                     boolean allowed;
                     // Only MODE_ALLOWED counts; ignored, errored and default modes all lead to
                     // the onboarding dialog.
                     if (mode == AppOpsManager.MODE_ALLOWED) {
                        allowed = true;
                     } else {
                        allowed = false;
                     }

                     // This app is not selected as the mock location app yet
                     if (!allowed) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setTitle(R.string.onboarding_title);
                        builder.setMessage(R.string.onboarding_msg);
                        // OK hands over to SettingsDialogListener in mode 1, while cancel only
                        // closes the dialog.
                        builder.setPositiveButton(R.string.btn_ok, new SettingsDialogListener(activity, 1));
                        builder.setNegativeButton(R.string.btn_cancel, null);
                        builder.show();
                        return;
                     } else {
                        MapViewModel viewModel = activity.getViewModel();
                        // Both coroutines are launched in the view model scope and not awaited, so
                        // the service intent below can be sent before they finish.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionSync(viewModel, null, 3));
                        MapViewModel startViewModel = activity.getViewModel();
                        // The last track id and the selected location are read once here and
                        // passed into the task, so later changes to them do not reach it.
                        Long lastTrackId = startViewModel.repository.lastTrackId;
                        Pair location = (Pair) startViewModel.selectedLocation.getValue();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(startViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreeArgumentSuspendTask(startViewModel, lastTrackId, location, null, 4));
                        // Only the maximum speed from the repository is sent to the service, as
                        // the speed_kph extra.
                        int speed = activity.getViewModel().repository.getMaxSpeed();
                        Intent serviceIntent = new Intent(activity, MockLocationService.class);
                        serviceIntent.putExtra("speed_kph", speed);
                        if (!points.isEmpty()) {
                           serviceIntent.setAction("ACTION_START_TRACK");
                           // Converts the 1-based routeStartPosition to the 0-based start_index,
                           // for example position 5 becomes index 4.
                           serviceIntent.putExtra("start_index", ((Number) activity.getViewModel().routeStartPosition.getValue()).intValue() - 1);
                           Long trackId = activity.getViewModel().repository.lastTrackId;
                           // The track_id extra is added only when a last track id exists;
                           // otherwise the service gets no such extra.
                           if (trackId != null) {
                              serviceIntent.putExtra("track_id", trackId.longValue());
                           }
                        } else {
                           serviceIntent.setAction("ACTION_START");
                           double lat = ((Number) selected.getFirst()).doubleValue();
                           double lng = ((Number) selected.getSecond()).doubleValue();
                           serviceIntent.putExtra("lat", lat);
                           serviceIntent.putExtra("lng", lng);
                        }

                        // Starting uses startForegroundService, while stopping in the running
                        // branch uses plain startService.
                        activity.startForegroundService(serviceIntent);
                        activity.updateStartStopButton();
                        return;
                     }
                  }
               }
            }
         }
         case 8: {
            // Case 8 is the favorite button. A matching saved track counts only when it is already
            // marked favorite; a non-favorite match is treated as no match.
            SavedTrack track = (SavedTrack) activity.getViewModel().matchingSavedTrack.getValue();
            String lastName = null;
            if (track == null || !track.isFavorite) {
               track = null;
            }

            FavoritePoint fav = (FavoritePoint) activity.getViewModel().matchingFavoritePoint.getValue();
            // An existing favorite track or point opens the favorite dialog instead of saving; the
            // track model carries 0.0 coordinates, while the point model carries its stored lat
            // and lng.
            if (track != null) {
               activity.showFavoriteDialog(new LocationUiModel(track.id, track.name, "", 0.0, 0.0, true, 0, 0L, null, 896));
            } else if (fav != null) {
               activity.showFavoriteDialog(new LocationUiModel(fav.id, fav.name, "", fav.lat, fav.lng, true, 0, 0L, null, 960));
            } else {
               String defaultName;
               // The default name is the track name resource when a route exists; otherwise it is
               // formatted from the selected latitude and longitude, with 0.0 standing in for a
               // missing selection.
               if (!((Collection) activity.getViewModel().points.getValue()).isEmpty()) {
                  defaultName = activity.getString(R.string.default_track_name);
               } else {
                  Pair selected = (Pair) activity.getViewModel().selectedLocation.getValue();
                  Double lat = selected != null ? ((Number) selected.getFirst()).doubleValue() : 0.0;
                  Pair geo = (Pair) activity.getViewModel().selectedLocation.getValue();
                  defaultName = activity.getString(R.string.default_point_name, lat,
                          Double.valueOf(geo != null ? ((Number) geo.getSecond()).doubleValue() : 0.0));
               }

               MapViewModel viewModel = activity.getViewModel();
               StateFlow favorites = viewModel.matchingFavoritePoint;
               FakeGpsRepository repo = viewModel.repository;
               // While the view model reports busy, the click is dropped and nothing is saved or
               // toggled.
               if (!viewModel.isBusy()) {
                  Long trackId = repo.lastTrackId;
                  if (!((Collection) viewModel.points.getValue()).isEmpty()) {
                     // With a route and a known last track, only that track's favorite flag is
                     // toggled; without a track id, a new track is saved as favorite.
                     if (trackId != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleTrackFavoriteTask(viewModel, trackId, null));
                     } else {
                        // A last track name stored in the repository preferences takes priority
                        // over the default track name.
                        String storedName = repo.prefs.getString("last_track_name", null);
                        if (storedName != null) {
                           // A stored last name replaces the default only when StringsKt.isBlank returns
                           // false for it.
                           if (!StringsKt.isBlank(storedName)) {
                              lastName = storedName;
                           }

                           if (lastName != null) {
                              defaultName = lastName;
                           }
                        }

                        viewModel.saveTrack(defaultName, true);
                     }
                  } else if (favorites.getValue() != null) {
                     FavoritePoint favorite = (FavoritePoint) favorites.getValue();
                     // The value is read again from the flow, and this null check covers a change
                     // between the two reads.
                     if (favorite != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new TwoArgumentSuspendTask(viewModel, favorite, null, 6));
                     }
                  } else {
                     // The point name comes from selectedPointName; when it is null or blank, the
                     // default coordinate-based name is used.
                     String pointName = (String) viewModel.selectedPointName.getValue();
                     if (pointName != null) {
                        // The same check is used for the point name: when StringsKt.isBlank returns true,
                        // the default name is used instead.
                        if (StringsKt.isBlank(pointName)) {
                           pointName = null;
                        }

                        if (pointName == null) {
                           pointName = defaultName;
                        }
                     } else {
                        pointName = defaultName;
                     }

                     Pair location = (Pair) viewModel.selectedLocation.getValue();
                     // Without a selected location there is nothing to save, so no task is
                     // launched.
                     if (location != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ThreeArgumentSuspendTask(viewModel, pointName, location, null, 3));
                     }
                  }
               }
            }

            return;
         }
         case 9: {
            // Clears the selection, then removes the route line, position marker, heading marker
            // and accuracy circle from the map, nulling each field so later drawing code finds
            // them absent.
            activity.getViewModel().clearSelection();
            MapView mapView = activity.mapView;
            if (mapView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapView");
               throw null;
            } else {
               mapView.getOverlays().remove(activity.routeLine);
               activity.routeLine = null;
               mapView = activity.mapView;
               if (mapView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mapView");
                  throw null;
               } else {
                  mapView.getOverlays().remove(activity.positionMarker);
                  activity.positionMarker = null;
                  mapView = activity.mapView;
                  if (mapView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mapView");
                     throw null;
                  } else {
                     mapView.getOverlays().remove(activity.headingMarker);
                     activity.headingMarker = null;
                     mapView = activity.mapView;
                     if (mapView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                        throw null;
                     } else {
                        mapView.getOverlays().remove(activity.accuracyCircle);
                        activity.accuracyCircle = null;
                        // An empty map clears the telemetry display along with the overlays.
                        activity.updateTelemetry(EmptyMap.INSTANCE);
                        mapView = activity.mapView;
                        if (mapView != null) {
                           // Redraws once, after all four overlays have been removed.
                           mapView.invalidate();
                           return;
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("mapView");
                           throw null;
                        }
                     }
                  }
               }
            }
         }
         case 10: {
            // The location library cannot be opened while a simulation runs; the click is ignored
            // with no message.
            if (MockLocationService.running) {
               return;
            } else {
               BottomSheetDialog dialog = new BottomSheetDialog(activity);
               View layout = activity.getLayoutInflater().inflate(R.layout.layout_locations_sheet, null);
               RecyclerView rvLocations = (RecyclerView) layout.findViewById(R.id.rvLocations);
               TabLayout tabLayout = (TabLayout) layout.findViewById(R.id.tabLayout);
               rvLocations.setLayoutManager(new LinearLayoutManager(activity));
               // The adapter's three callbacks get the sheet dialog, the tab layout and the
               // activity, so item actions can close the sheet or react to the current tab.
               LocationAdapter adapter = new LocationAdapter(new Dispatcher(1, activity, dialog), new Dispatcher(2, activity, tabLayout), new MainUiHandler(activity, 3));
               rvLocations.setAdapter(adapter);
               layout.findViewById(R.id.btnLibraryMenu).setOnClickListener(new MenuClickListener(activity, dialog));
               layout.findViewById(R.id.btnLoadGpx).setOnClickListener(new MenuClickListener(dialog, activity));
               // The holder is shared by the tab listener, the initial tab switch and the dismiss
               // listener, so on dismiss the last value stored by tab switching is the one passed
               // on.
               Ref.ObjectRef holder = new Ref.ObjectRef();
               LibraryTabListener tabListener = new LibraryTabListener(holder, layout, activity, adapter);
               tabLayout.addOnTabSelectedListener(tabListener);

               // Tab 0 is filled directly before the sheet is shown, so the list has content
               // without waiting for a tab selection event.
               MainActivity.switchLibraryTab(holder, layout, activity, adapter, 0);
               dialog.setOnDismissListener(new DialogDismissListener(1, holder));
               dialog.setContentView(layout);
               dialog.show();
               // The height is set after setContentView and show so the layout has parameters: 75
               // percent of the main view height, for example 2000 px gives 1500 px.
               layout.getLayoutParams().height = (int) (activity.findViewById(R.id.main).getHeight() * 0.75);
               layout.requestLayout();
               // Expanding makes the whole sheet visible at once instead of stopping at the peek
               // height.
               dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
               return;
            }
         }
         case 11: {
            if (MockLocationService.running) {
               return;
            } else {
               // The EditText is passed to DialogConfirmListener, which reads the typed name when
               // yes is pressed; no is a plain dismiss.
               EditText nameInput = new EditText(activity);
               nameInput.setHint(activity.getString(R.string.track_name_hint));
               MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
               builder.setTitle(R.string.dialog_save_track_title);
               builder.setView(nameInput);
               builder.setPositiveButton(R.string.btn_yes, new DialogConfirmListener(activity, nameInput, 0));
               builder.setNegativeButton(R.string.btn_no, null);
               builder.show();
               return;
            }
         }
         case 12: {
            // Case 12 is the route start picker; it opens only when no simulation runs and the
            // current route passes the polyline check.
            List routePoints = (List) activity.getViewModel().points.getValue();
            if (MockLocationService.running) {
               return;
            } else if (!UiUtils.isValidPolyline(routePoints)) {
               return;
            } else {
               View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_route_start, null);
               MapView previewMapView = (MapView) dialogView.findViewById(R.id.routePickerMap);
               // The preview height is a quarter of the screen height in dp, clamped to 96..220
               // dp: 800 dp gives 200 dp, and 300 dp gives 75, raised to 96.
               previewMapView.getLayoutParams().height = activity.dpToPx(UiUtils.coerceIn(activity.getResources().getConfiguration().screenHeightDp / 4, 96, 220));
               previewMapView.setTileSource(MapTileSource.tileSource);
               previewMapView.setMultiTouchControls(true);
               previewMapView.getZoomController().setVisibility(2);
               MapStyle.apply(previewMapView);
               ArrayList previewPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(routePoints, 10));
               // previewPoints keeps the same order and size as routePoints, so a slider position
               // maps to the same index in both.
               for (Pair point : (List<Pair>) routePoints) {
                  double lat = ((Number) point.getFirst()).doubleValue();
                  double lng = ((Number) point.getSecond()).doubleValue();
                  previewPoints.add(new GeoPoint(lat, lng));
               }

               // Route line in the theme's primary color
               List<Overlay> overlays = previewMapView.getOverlays();
               Polyline polyline = new Polyline(previewMapView);
               polyline.setPoints(previewPoints);
               polyline.mIsPaintOrPaintList = true;
               int color = activity.getColor(R.color.md_theme_primary);
               Paint paint = polyline.mOutlinePaint;
               paint.setColor(color);
               polyline.mIsPaintOrPaintList = true;
               paint.setStrokeWidth(activity.dpToPx(3));
               overlays.add(polyline);
               Marker marker = new Marker(previewMapView);
               Drawable pinIcon = activity.getDrawable(R.drawable.ic_map_pin);
               if (pinIcon != null) {
                  marker.mIcon = pinIcon;
               } else {
                  marker.setDefaultIcon();
               }

               // An anchor at bottom-centre puts the pin's tip on the point, and the null info
               // window means tapping the marker shows no bubble.
               marker.mAnchorU = 0.5F;
               marker.mAnchorV = 1.0F;
               marker.mInfoWindow = null;
               previewMapView.getOverlays().add(marker);
               Slider slider = (Slider) dialogView.findViewById(R.id.routePickerSlider);
               // A range of 1 to the route size with step 1 matches the 1-based
               // routeStartPosition, for example 50 points give positions 1..50.
               slider.setValueFrom(1.0F);
               slider.setValueTo(routePoints.size());
               slider.setStepSize(1.0F);
               // A stored position beyond the current route is clamped into the range, for example
               // 80 on a 50-point route becomes 50.
               slider.setValue(UiUtils.coerceIn(((Number) activity.getViewModel().routeStartPosition.getValue()).intValue(), 1, routePoints.size()));
               slider.addOnChangeListener(new SliderChangeListener(marker, previewPoints, dialogView, activity, routePoints, previewMapView));
               // Taps on the preview map go through PopupMenuWrapper, which receives the points
               // and the slider so a tap can change the chosen position.
               previewMapView.getOverlays().add(new MapEventsOverlay(new PopupMenuWrapper(previewMapView, previewPoints, slider, 1)));
               MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
               builder.setTitle(R.string.main_pick_start);
               builder.setView(dialogView);
               // Confirming hands the route, the activity and the slider to ActionDialogListener,
               // which reads the final slider value; cancel keeps the old start position.
               builder.setPositiveButton(R.string.main_confirm_start, new ActionDialogListener(routePoints, activity, slider));
               builder.setNegativeButton(R.string.btn_cancel, null);
               Dialog pickerDialog = builder.create();
               // The dismiss listener gets the preview map, so cleanup happens however the dialog
               // closes.
               pickerDialog.setOnDismissListener(new DialogDismissListener(0, previewMapView));
               pickerDialog.show();
               // The preview map is resumed only after the dialog is shown.
               previewMapView.onResume();
               // The value was set before the change listener was added, so the marker and the
               // dialog text are synced once here for the initial value.
               MainActivity.updateRoutePicker(marker, previewPoints, dialogView, activity, routePoints, previewMapView, (int) slider.getValue());
               // Posting defers fitting the route until the map view has been laid out and has a
               // size.
               previewMapView.post(new MapBoundsRunnable(previewMapView, previewPoints, activity, 0));
               return;
            }
         }
         case 13: {
            if (MockLocationService.running) {
               return;
            }

            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_realism, null);
            // The input ids must stay in the same order as the six repository values read below
            // (min and max speed, min and max altitude, min and max accuracy), because the loop
            // pairs them by index.
            Iterable inputIds = CollectionsKt.listOf(new Integer[]{R.id.etMinSpeed, R.id.etMaxSpeed, R.id.etMinAlt, R.id.etMaxAlt, R.id.etMinAcc, R.id.etMaxAcc});
            ArrayList inputs = new ArrayList(CollectionsKt.collectionSizeOrDefault(inputIds, 10));
            for (Number inputId : (Iterable<Number>) inputIds) {
               inputs.add((EditText) dialogView.findViewById(inputId.intValue()));
            }

            FakeGpsRepository repository = activity.getViewModel().repository;
            Iterator values = CollectionsKt.listOf(activity.getViewModel().repository.getMinSpeed(), activity.getViewModel().repository.getMaxSpeed(), activity.getViewModel().repository.getMinAltitude(), activity.getViewModel().repository.getMaxAltitude(), activity.getViewModel().repository.getMinAccuracy(), activity.getViewModel().repository.getMaxAccuracy()).iterator();
            int index = 0;
            while (values.hasNext()) {
               Object value = values.next();
               int nextIndex = index + 1;
               // Guards against index overflow; with six values this check never triggers.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               ((EditText) inputs.get(index)).setText(value.toString());
               index = nextIndex;
            }

            RadioGroup rgBehavior = (RadioGroup) dialogView.findViewById(R.id.rgEndBehavior);
            // A missing preference and a null result both fall back to STOP; valueOf throws
            // IllegalArgumentException for any stored string that is not an EndBehavior name.
            String behaviorStr = activity.getViewModel().repository.prefs.getString("end_behavior", EndBehavior.STOP.name());
            if (behaviorStr == null) {
               behaviorStr = EndBehavior.STOP.name();
            }

            int ordinal = EndBehavior.valueOf(behaviorStr).ordinal();
            int checkId;
            // The mapping relies on EndBehavior's declaration order (0 is loop, 1 is reverse,
            // anything else is stop), so reordering the enum changes which radio button is
            // checked.
            if (ordinal == 0) {
               checkId = R.id.rbLoop;
            } else if (ordinal == 1) {
               checkId = R.id.rbReverse;
            } else {
               checkId = R.id.rbStop;
            }

            rgBehavior.check(checkId);
            // The jump index field and its label are hidden in this dialog.
            dialogView.findViewById(R.id.etJumpIndex).setVisibility(View.GONE);
            dialogView.findViewById(R.id.tvJumpLabel).setVisibility(View.GONE);
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(activity.dpToPx(20), activity.dpToPx(16), activity.dpToPx(20), activity.dpToPx(16));
            TextView title = new TextView(activity);
            int titleRes;
            // The title only reflects whether a route is loaded; the same fields are shown in both
            // cases.
            if (!((Collection) activity.getViewModel().points.getValue()).isEmpty()) {
               titleRes = R.string.main_route_settings;
            } else {
               titleRes = R.string.dialog_params_title;
            }

            title.setText(titleRes);
            title.setTextSize(20.0F);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            title.setPadding(0, 0, 0, activity.dpToPx(12));
            layout.addView(title);
            // Zero height with weight 1 lets the settings view take the space left between the
            // title and the error text and button.
            layout.addView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
            TextView tvError = new TextView(activity);
            // The error text starts hidden and is handed to the apply listener, which decides when
            // to show it.
            tvError.setVisibility(View.GONE);
            tvError.setText(R.string.main_invalid_range);
            tvError.setTextColor(MaterialColors.getColor(tvError, R.attr.colorError));
            layout.addView(tvError);
            MaterialButton btnApply = new MaterialButton(activity);
            btnApply.setText(R.string.main_apply);
            // The apply listener receives the six inputs in the same order as above, the error
            // view, the dialog to close, the activity and the behavior radio group.
            btnApply.setOnClickListener(new SimulationSettingsApplyListener(inputs, tvError, dialog, activity, rgBehavior));
            layout.addView(btnApply, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            dialog.show();
            // As with the library sheet, the height is set after showing, here to 80 percent of
            // the main view height, for example 2000 px gives 1600 px.
            layout.getLayoutParams().height = (int) (activity.findViewById(R.id.main).getHeight() * 0.8);
            layout.requestLayout();
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
         }
         case 14: {
            MapViewModel viewModel = activity.getViewModel();
            EditText etSearch = activity.etSearch;
            if (etSearch != null) {
               // The raw search text is passed on as typed, with no trimming or empty check at
               // this point.
               viewModel.searchAddress(activity, etSearch.getText().toString());
               return;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("etSearch");
               throw null;
            }
         }
         case 15:
            // The suggested file name embeds the current time in milliseconds, for example
            // 123456789 gives fakegps-diagnostics-123456789.txt.
            activity.textExportLauncher.launch((new StringBuilder("fakegps-diagnostics-")).append(System.currentTimeMillis()).append(".txt").toString());
            return;
         default: {
            // Clearing diagnostics needs confirmation; yes runs SettingsDialogListener in mode 4,
            // and cancel leaves everything unchanged.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(R.string.diagnostics_clear);
            builder.setPositiveButton(R.string.btn_yes, new SettingsDialogListener(activity, 4));
            builder.setNegativeButton(R.string.btn_cancel, null);
            builder.show();
            return;
         }
      }
   }
}
