/*
 * Tests the map screen by starting MainActivity through Robolectric's full lifecycle and driving
 * it through its views, then reading back the view model, the views, the database and the intents
 * sent to the service. PlacesShadow replaces the Geocoder lookup with fixed answers kept in static
 * fields, and the tests set those fields before a search. The helpers idle the main looper after
 * each action, and await polls for work that finishes on other threads. The static
 * MockLocationService.running flag is shared with the screen. It is reset in open and close, and
 * broadcastState sets it before telling the screen the service changed.
 */
package com.dralera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.location.MapViewModel;
import app.trace.GnssSupportSnapshot;
import app.trace.ReceiverState;

import androidx.recyclerview.widget.RecyclerView;

import com.dralera.tools.R;
import com.google.android.material.chip.Chip;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * The map screen as the app starts it (FakeGpsApp from the manifest, then MainActivity): one test
 * per job of its first half.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapScreenTest.PlacesShadow.class)
public class MapScreenTest {
   /** The Geocoder's answer to a place search: the places set here, or the error. */
   @Implements(Geocoder.class)
   public static class PlacesShadow {
      /**
       * Places passed to the listener when no error is set. An empty list gives the "no results"
       * case.
       */
      static List<Address> places = Collections.emptyList();
      /**
       * When non-null, every search reports this error and ignores places, even a non-empty list.
       */
      static String error;
      /**
       * Records the last query so a test can check what text the screen actually searched for.
       */
      static String asked;

      /**
       * Replaces the listener form of the lookup. The listener is called synchronously, before
       * getFromLocationName returns, and error wins over places.
       */
      @Implementation
      protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
         asked = name;
         if (error != null) {
            listener.onError(error);
         } else {
            listener.onGeocode(places);
         }
      }
   }

   /**
    * Kept so a test can recreate the activity. After recreate, controller.get() returns a new
    * MainActivity, so the activity field must be read again.
    */
   private ActivityController<MainActivity> controller;
   private MainActivity activity;

   @Before
   public void open() {
      // Cleared before setup so the screen starts against a stopped service, whatever an earlier
      // test left in the static flag.
      MockLocationService.running = false;
      // setup() runs create, start, resume and visible, so views are laid out and the map
      // projection can turn pixels into points.
      controller = Robolectric.buildActivity(MainActivity.class).setup();
      activity = controller.get();
      // Runs the work posted during startup, such as observer callbacks, before any test asserts
      // on the views.
      idle();
   }

   @After
   public void close() {
      // Reset again because broadcastState writes the same static flag during a test.
      MockLocationService.running = false;
   }

   private static void idle() {
      // Robolectric's main looper does not run posted work until it is idled. Every helper that
      // changes the UI ends here.
      shadowOf(Looper.getMainLooper()).idle();
   }

   private static void await(BooleanSupplier condition) throws InterruptedException {
      // Up to 500 rounds with a 20 ms sleep, about 10 s. Each round runs main-looper work and
      // gives background threads time. The final assert fails the test if the condition never
      // holds.
      for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
         idle();
         Thread.sleep(20);
      }
      assertTrue(condition.getAsBoolean());
   }

   private MapViewModel viewModel() {
      return activity.getViewModel();
   }

   private String text(int id) {
      return ((TextView) activity.findViewById(id)).getText().toString();
   }

   /** Taps the map at a pixel and returns the point there. */
   private GeoPoint tap(int x, int y) {
      MapView map = activity.mapView;
      // The expected point is read from the projection before the tap, so it matches what the
      // overlays will compute for the same pixel.
      GeoPoint point = map.getProjection().fromPixels(x, y);
      // Iterates over a copy, so overlays that a tap handler adds or removes, such as the position
      // marker, do not change the list being looped over.
      for (Overlay overlay : map.getOverlays().toArray(new Overlay[0])) {
         // Every overlay gets the same ACTION_UP at (x, y). Whichever overlay handles map taps
         // turns it into a selection.
         overlay.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0), map);
      }
      idle();
      return point;
   }

   private void broadcastState(boolean running) {
      // The broadcast carries no extras, so the screen must learn the new state from this flag.
      // The flag is therefore set before the intent is sent.
      MockLocationService.running = running;
      // The same STATE_CHANGED action the service broadcasts, addressed to this app's package.
      activity.sendBroadcast(new Intent("com.dralera.app.STATE_CHANGED").setPackage(activity.getPackageName()));
      idle();
   }

   @Test
   public void mapOpensAtStartCameraZoomsWithinLimitsAndKeepsCameraOnRecreate() {
      // Start camera is zoom 3 centred on 37.9715, 23.7266. Each zoom button steps by 1, turns off
      // at its limit and turns back on after moving away. After recreate, the camera that
      // animateTo set is shown with no idling, so it must be saved and reapplied during setup.
      MapView map = activity.mapView;
      View zoomIn = activity.findViewById(R.id.btnZoomIn);
      View zoomOut = activity.findViewById(R.id.btnZoomOut);
      assertEquals(3.0, map.getZoomLevelDouble(), 1e-9);
      assertEquals(37.9715, map.getProjection().mCurrentCenter.mLatitude, 1e-6);
      assertEquals(23.7266, map.getProjection().mCurrentCenter.mLongitude, 1e-6);
      zoomIn.performClick();
      // One click on zoom-in moves 3.0 to 4.0.
      assertEquals(4.0, map.getZoomLevelDouble(), 1e-9);
      ((MapController) map.getController()).setZoom(map.getMaxZoomLevel());
      // The zoom was set directly on the controller, not by a button. So enabling follows the
      // map's zoom level, not the clicks.
      assertFalse(zoomIn.isEnabled());
      zoomOut.performClick();
      assertTrue(zoomIn.isEnabled());
      ((MapController) map.getController()).setZoom(map.getMinZoomLevel());
      assertFalse(zoomOut.isEnabled());
      ((MapController) map.getController()).animateTo(new GeoPoint(48.8584, 2.2945), 12.0);
      controller.recreate();
      activity = controller.get();
      assertEquals(12.0, activity.mapView.getZoomLevelDouble(), 1e-9);
      assertEquals(48.8584, activity.mapView.getProjection().mCurrentCenter.mLatitude, 1e-6);
   }

   @Test
   public void tapSelectsThePointAndRecordsItInTheHistory() throws Exception {
      GeoPoint point = tap(30, 40);
      assertEquals(point.mLatitude, activity.positionMarker.mPosition.mLatitude, 1e-9);
      assertTrue(activity.mapView.getOverlays().contains(activity.positionMarker));
      // The label shows both coordinates to six decimals in the default locale, separated by " ·
      // ".
      assertEquals(String.format("%.6f · %.6f", point.mLatitude, point.mLongitude), text(R.id.tvSelectionCoordinates));
      assertEquals(activity.getString(R.string.main_point_ready), text(R.id.tvStatus));
      int[] row = new int[2];
      int[] panel = new int[2];
      View selection = activity.findViewById(R.id.selectionIdentity);
      selection.getLocationInWindow(row);
      activity.findViewById(R.id.panelControls).getLocationInWindow(panel);
      // The bottom of the selection row must be at or above the top of panelControls, so the row
      // never overlaps the controls.
      assertTrue(row[1] + selection.getHeight() <= panel[1]);
      // The history is written off the main thread, so this polls fakegps.db directly. It passes
      // once the first recent_points row holds the tapped latitude.
      await(() -> {
         try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("fakegps.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
              Cursor recent = db.rawQuery("SELECT lat FROM recent_points", null)) {
            return recent.moveToFirst() && Math.abs(recent.getDouble(0) - point.mLatitude) < 1e-9;
         }
      });
   }

   @Test
   public void placeSearchListsResultsPicksOneAndReportsEmptyAndFailedSearches() throws Exception {
      Address address = new Address(Locale.getDefault());
      address.setFeatureName("Lycabettus");
      address.setAddressLine(0, "Athens");
      address.setLatitude(37.9838);
      address.setLongitude(23.7434);
      PlacesShadow.places = Collections.singletonList(address);
      activity.etSearch.setText("Lycabettus");
      activity.btnSearch.performClick();
      // main_search_results is formatted with the result count, 1 here, so the wait ends only
      // after the list has been filled.
      await(() -> text(R.id.searchStatus).equals(activity.getString(R.string.main_search_results, 1)));
      View row = ((RecyclerView) activity.findViewById(R.id.searchResults)).getChildAt(0);
      assertEquals("Lycabettus", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
      row.performClick();
      idle();
      // Picking a row stores its coordinates as a (lat, lng) Pair in the view model. The map then
      // moves to the place at zoom 15.
      assertEquals(new Pair(37.9838, 23.7434), viewModel().selectedLocation.getValue());
      assertEquals(15.0, activity.mapView.getZoomLevelDouble(), 1e-9);
      assertEquals(37.9838, activity.mapView.getProjection().mCurrentCenter.mLatitude, 1e-6);

      // The query passed to the Geocoder is the text typed into etSearch.
      assertEquals("Lycabettus", PlacesShadow.asked);
      PlacesShadow.places = Collections.emptyList();
      // Same query again, now answered with an empty list.
      activity.btnSearch.performClick();
      await(() -> text(R.id.searchStatus).equals(activity.getString(R.string.main_search_empty)));
      // The error is set while places is still empty. The shadow checks the error first, so this
      // search reports failure.
      PlacesShadow.error = "offline";
      activity.btnSearch.performClick();
      await(() -> text(R.id.searchStatus).equals(activity.getString(R.string.main_search_error)));
   }

   @Test
   public void startNeedsSelectionAndPermissionThenStartsAndStopsTheService() {
      ShadowApplication app = shadowOf(activity.getApplication());
      // With nothing selected, the start button only shows a validation dialog.
      activity.btnStartStop.performClick();
      assertEquals(activity.getString(R.string.validation_select), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

      GeoPoint point = tap(30, 40);
      assertTrue(activity.btnStartStop.isEnabled());
      activity.btnStartStop.performClick();
      assertEquals(activity.getString(R.string.location_disclosure_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
      // The first start after a selection shows the location disclosure, and no service is started
      // yet.
      assertEquals(null, app.getNextStartedService());

      // This test puts three things in place before the click that starts the service: disclosure
      // version 1 recorded, both location permissions, and the mock_location app-op allowed.
      activity.getSharedPreferences("location_disclosure", 0).edit().putInt("version", 1).commit();
      app.grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
      shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:mock_location", Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
      activity.btnStartStop.performClick();
      // The start intent carries the tapped point as lat/lng and the repository's max speed as
      // speed_kph.
      Intent start = app.getNextStartedService();
      assertEquals("ACTION_START", start.getAction());
      assertEquals(point.mLatitude, start.getDoubleExtra("lat", 0), 1e-9);
      assertEquals(point.mLongitude, start.getDoubleExtra("lng", 0), 1e-9);
      assertEquals(viewModel().repository.getMaxSpeed(), start.getIntExtra("speed_kph", -1));

      // The button label follows the broadcast state: Stop once running is true, Start again after
      // the false broadcast.
      broadcastState(true);
      assertEquals(activity.getString(R.string.btn_stop), activity.btnStartStop.getText().toString());
      activity.btnStartStop.performClick();
      assertEquals("ACTION_STOP", app.getNextStartedService().getAction());
      broadcastState(false);
      assertEquals(activity.getString(R.string.btn_start), activity.btnStartStop.getText().toString());
   }

   @Test
   public void statusFollowsThePublishedTelemetryWhileMocking() {
      broadcastState(true);
      HashMap<String, Object> telemetry = new HashMap<>();
      telemetry.put("speed", 36.0);
      telemetry.put("altitude", 51.5);
      telemetry.put("accuracy", 4.0f);
      telemetry.put("bearing", 90.0f);
      // Publishes a fix with its telemetry map. The screen formats speed, altitude and accuracy
      // through its string resources.
      viewModel().repository.updateLastLocation(37.98, 23.73, telemetry);
      idle();
      assertEquals(activity.getString(R.string.main_active), text(R.id.tvStatus));
      assertEquals(activity.getString(R.string.main_speed_value, 36.0), text(R.id.tvSpeedValue));
      assertEquals(activity.getString(R.string.main_altitude_value, 51.5), text(R.id.tvAltitudeValue));
      assertEquals(activity.getString(R.string.main_accuracy_value, 4.0f), text(R.id.tvAccuracySats));
      assertEquals(37.98, activity.headingMarker.mPosition.mLatitude, 1e-9);
      // A published bearing of 90 appears as a marker bearing of -90.
      assertEquals(-90.0f, activity.headingMarker.mBearing, 0);
      // The snapshot is built with 9 then 6, and the text shows gnss_real_counts with 6 then 9.
      viewModel().repository.mockStatus.setValue(new GnssSupportSnapshot(ReceiverState.RECEIVING, 9, 6, true, true));
      idle();
      assertEquals(activity.getString(R.string.gnss_status_receiving) + "\n" + activity.getString(R.string.gnss_real_counts, 6, 9), text(R.id.tvHardwareGnss));
   }

   @Test
   public void speedChipSavesTheSpeedAndSendsItToARunningService() {
      // Chips are found by their tag, which holds the speed in km/h as a string.
      Chip twenty = activity.chipGroupSpeed.findViewWithTag("20");
      twenty.performClick();
      idle();
      assertEquals(20, viewModel().repository.getMaxSpeed());
      // A chip sets both ends of the range to one speed: 20 gives (20, 20) and a max speed of 20.
      assertEquals(new Pair(20, 20), viewModel().speedRange.getValue());
      // Once the service is reported running, a chip click also sends ACTION_UPDATE_SETTINGS with
      // the new speed.
      broadcastState(true);
      Chip sixty = activity.chipGroupSpeed.findViewWithTag("60");
      sixty.performClick();
      Intent update = shadowOf(activity.getApplication()).getNextStartedService();
      assertEquals("ACTION_UPDATE_SETTINGS", update.getAction());
      assertEquals(60, update.getIntExtra("speed_kph", -1));
      activity.chipGroupSpeed.<Chip>findViewWithTag("120").performClick();
      idle();
      assertOneChipChecked("120");
      // After recreate, only the saved speed's chip must show as checked.
      controller.recreate();
      activity = controller.get();
      idle();
      assertOneChipChecked("120");
   }

   /** Exactly one speed chip shows checked, the saved speed's, and its group records just it. */
   private void assertOneChipChecked(String tag) {
      // The tag is parsed as the expected saved speed. "120" must match getMaxSpeed() == 120.
      assertEquals(Integer.parseInt(tag), viewModel().repository.getMaxSpeed());
      int checked = 0;
      for (int i = 0; i < activity.chipGroupSpeed.getChildCount(); i++) {
         Chip chip = (Chip) activity.chipGroupSpeed.getChildAt(i);
         if (chip.isChecked()) {
            checked++;
            assertEquals(tag, chip.getTag());
         }
      }
      assertEquals(1, checked);
   }

   @Test
   public void myLocationSheetAndBackBehaveAsSetOut() {
      GeoPoint point = tap(30, 40);
      ((MapController) activity.mapView.getController()).setCenter(new GeoPoint(0, 0));
      activity.btnMyLoc.performClick();
      // My-location centres on the selected point at zoom 16.
      assertEquals(16.0, activity.mapView.getZoomLevelDouble(), 1e-9);
      assertEquals(point.mLatitude, activity.mapView.getProjection().mCurrentCenter.mLatitude, 1e-6);

      View header = activity.findViewById(R.id.sheetHeader);
      // Header clicks alternate the sheet state between 3 and 4.
      header.performClick();
      assertEquals(3, activity.sheetBehavior.getState());
      header.performClick();
      assertEquals(4, activity.sheetBehavior.getState());
      // The third click sets state 3 again. The first back press returns the sheet to 4 without
      // finishing, and only the second back press finishes the activity.
      header.performClick();
      activity.onBackPressed();
      assertEquals(4, activity.sheetBehavior.getState());
      assertFalse(activity.isFinishing());
      activity.onBackPressed();
      assertTrue(activity.isFinishing());
   }
}
