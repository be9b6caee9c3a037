/*
 * Drives MainActivity under Robolectric to test the map screen's second half. It covers simulation
 * settings, the route start picker, saving and loading tracks, favourites, the library sheet, GPX
 * import, JSON backup and restore, and the overflow menu. Each test clicks real views and idles
 * the main looper so posted work runs. Results are read back from the view model and repository,
 * or from the shadows' record of dialogs, toasts and started intents. Work that finishes off the
 * main thread is waited for with await, which alternates idling and short sleeps. The static
 * AppCompatDelegate settings the menu test changes are reset after every test.
 */
package com.dralera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.location.LocationUiModel;
import app.location.MapViewModel;
import app.location.store.FakeGpsRepository;
import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;
import app.ui.UriTransferJob;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.dralera.tools.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.BooleanSupplier;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The map screen's second half as the app starts it (FakeGpsApp from the manifest, then
 * MainActivity): one test per job.
 */
@RunWith(RobolectricTestRunner.class)
public class MapLibraryTest {
   /**
    * Five points as (lat, lon), each 0.001 further north and 0.002 further east than the last.
    */
   private static final List<Pair<Double, Double>> ROUTE = Arrays.asList(
           new Pair<>(37.970, 23.720), new Pair<>(37.971, 23.722), new Pair<>(37.972, 23.724), new Pair<>(37.973, 23.726), new Pair<>(37.974, 23.728));

   private ActivityController<MainActivity> controller;
   private MainActivity activity;

   @Before
   public void open() {
      // Cleared before the activity is built, so a value left by another test cannot change how
      // the screen starts.
      MockLocationService.running = false;
      // Set before setup(), so the activity sees the flag from its first creation.
      RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
      // setup() takes the activity through create, start and resume to a visible state.
      controller = Robolectric.buildActivity(MainActivity.class).setup();
      activity = controller.get();
      idle();
   }

   @After
   public void close() {
      // AppCompatDelegate keeps the night mode and requested locales in static fields outside the
      // activity, so they are put back for the next test.
      AppCompatDelegate.defaultNightMode = -100;
      AppCompatDelegate.requestedLocales = null;
   }

   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   private static void await(BooleanSupplier condition) throws InterruptedException {
      // Tries up to 500 times, 20 ms apart (about 10 seconds). It idles each time because
      // background results reach the screen as main-looper messages.
      for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
         idle();
         Thread.sleep(20);
      }
      // The final check turns a timeout into a test failure instead of a silent pass.
      assertTrue(condition.getAsBoolean());
   }

   private MapViewModel vm() {
      return activity.getViewModel();
   }

   private FakeGpsRepository repo() {
      return vm().repository;
   }

   private static <T> T first(Flow<T> flow) {
      try {
         // Blocks until the flow's first emission. InterruptedException is wrapped as an
         // AssertionError, so lambdas passed to await need not declare it.
         return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(flow, cont));
      } catch (InterruptedException e) {
         throw new AssertionError(e);
      }
   }

   private List<SavedTrack> tracks() {
      return first(repo().getSavedTracks());
   }

   private List<FavoritePoint> favorites() {
      return first(repo().getFavoritePoints());
   }

   private boolean hasTrack(String name, List<?> points) {
      for (SavedTrack track : tracks()) {
         // Both the name and the whole point list must match. Pair compares by value, so a track
         // with the same name but other points does not count.
         if (track.name.equals(name) && track.points.equals(points)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Depth-first search that returns the first view of the type, the root itself included, or null
    * when there is none.
    */
   private static <T extends View> T find(View root, Class<T> type) {
      if (type.isInstance(root)) {
         return type.cast(root);
      }
      if (root instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   private static AlertDialog alert() {
      // The most recently shown AlertDialog. Callers must act on a dialog immediately after the
      // step that opened it.
      return ShadowAlertDialog.getLatestAlertDialog();
   }

   private static void ok() {
      // Clicks the positive button, then idles so the handler's posted work has run.
      alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle();
   }

   /** Clicks row i of the latest list dialog. */
   private static void pick(int i) {
      ListView list = find(alert().getWindow().getDecorView(), ListView.class);
      // No row view is passed; position and id are both i, which is enough to fire the list's
      // item-click listener.
      list.performItemClick(null, i, i);
      idle();
   }

   private void click(int id) {
      activity.findViewById(id).performClick();
      idle();
   }

   private void allowStart() {
      // Sets the location disclosure preference, grants both location permissions and allows the
      // mock-location app-op for this package. With these, pressing start goes straight to
      // starting the service, as the route test expects.
      activity.getSharedPreferences("location_disclosure", 0).edit().putInt("version", 1).commit();
      shadowOf(activity.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
      shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:mock_location", Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
   }

   /** Answers the document or content picker that the screen started last with the document. */
   private void answerPicker(String action, Uri document) {
      ShadowActivity shadow = shadowOf(activity);
      // Takes the pending request from the shadow, and checks its action to prove the expected
      // kind of picker was opened.
      Intent request = shadow.getNextStartedActivityForResult().intent;
      assertEquals(action, request.getAction());
      // Delivers RESULT_OK with the document as the result's data, the way a real picker answers.
      shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(document));
      idle();
   }

   /** A document that reads as text. */
   private Uri document(String name, String text) {
      Uri uri = Uri.parse("content://documents/" + name);
      // The registered stream supplies the text's UTF-8 bytes when the screen opens this URI.
      shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
      return uri;
   }

   /** A document to be written into sink. */
   private Uri document(String name, ByteArrayOutputStream sink) {
      Uri uri = Uri.parse("content://documents/" + name);
      // Anything the screen writes to this URI lands in sink, where the test can inspect it.
      shadowOf(activity.getContentResolver()).registerOutputStream(uri, sink);
      return uri;
   }

   /** Opens the library sheet on a tab and returns it. */
   private Dialog library(int tab) {
      click(R.id.btnHistory);
      Dialog sheet = ShadowDialog.getLatestDialog();
      ((TabLayout) sheet.findViewById(R.id.tabLayout)).getTabAt(tab).select();
      idle();
      return sheet;
   }

   private static View row(Dialog sheet, String title) throws InterruptedException {
      RecyclerView rows = sheet.findViewById(R.id.rvLocations);
      View[] found = new View[1];
      // The RecyclerView binds rows after data arrives, so visible children are rescanned each
      // poll until one's title matches. If several match, the last one scanned is kept.
      await(() -> {
         for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvTitle)).getText().toString().equals(title)) {
               found[0] = row;
            }
         }
         return found[0] != null;
      });
      return found[0];
   }

   private static boolean hasTitle(Flow<?> tab, String title) {
      // Reads the tab's first emission. Its rows are LocationUiModel objects matched by title.
      for (Object row : (List<?>) first(tab)) {
         if (((LocationUiModel) row).title.equals(title)) {
            return true;
         }
      }
      return false;
   }

   /** Presses the settings sheet's apply button (below the error text) and returns its panel. */
   private static ViewGroup apply(Dialog sheet) {
      // Climbs from the min-speed field until it reaches a container whose last child is a
      // MaterialButton. That button is the one clicked, and callers read the error text as the
      // child just before it.
      ViewGroup panel = (ViewGroup) sheet.findViewById(R.id.etMinSpeed).getParent();
      while (!(panel.getChildAt(panel.getChildCount() - 1) instanceof MaterialButton)) {
         panel = (ViewGroup) panel.getParent();
      }
      panel.getChildAt(panel.getChildCount() - 1).performClick();
      idle();
      return panel;
   }

   @Test
   public void simulationSettingsSaveTheRangesAndEndBehaviourAndRefuseAnInvalidRange() {
      click(R.id.btnRealism);
      Dialog dialog = ShadowDialog.getLatestDialog();
      // Values line up with ids by index. "12,5" uses a decimal comma and is expected to be stored
      // as 12.5.
      String[] values = {"10", "30", "12,5", "80", "3", "9"};
      int[] ids = {R.id.etMinSpeed, R.id.etMaxSpeed, R.id.etMinAlt, R.id.etMaxAlt, R.id.etMinAcc, R.id.etMaxAcc};
      for (int i = 0; i < ids.length; i++) {
         ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
      }
      // The reverse end option is expected to be stored as "REVERSE" under end_behavior.
      dialog.findViewById(R.id.rbReverse).performClick();
      apply(dialog);
      assertFalse(dialog.isShowing());
      assertEquals(10, repo().getMinSpeed());
      assertEquals(30, repo().getMaxSpeed());
      assertEquals(12.5, repo().getMinAltitude(), 1e-6);
      assertEquals(9.0f, repo().getMaxAccuracy(), 1e-6);
      assertEquals("REVERSE", repo().prefs.getString("end_behavior", null));
      // The view model's speedRange must follow the saved values, not only the repository.
      assertEquals(new Pair<>(10, 30), vm().speedRange.getValue());

      click(R.id.btnRealism);
      dialog = ShadowDialog.getLatestDialog();
      ((EditText) dialog.findViewById(R.id.etMinSpeed)).setText("50");
      ((EditText) dialog.findViewById(R.id.etMaxSpeed)).setText("20");
      ViewGroup panel = apply(dialog);
      TextView error = (TextView) panel.getChildAt(panel.getChildCount() - 2);
      assertTrue(dialog.isShowing());
      assertEquals(View.VISIBLE, error.getVisibility());
      assertEquals(activity.getString(R.string.main_invalid_range), error.getText().toString());
      assertEquals(30, repo().getMaxSpeed());
   }

   @Test
   public void routeShowsAsPolylineAndStartFollowsItFromThePickedPoint() {
      // Setting the route's points is expected to add routeLine to the map overlays.
      vm().points.setValue(ROUTE);
      idle();
      assertTrue(activity.mapView.getOverlays().contains(activity.routeLine));
      click(R.id.btnRouteStart);
      AlertDialog picker = alert();
      Slider slider = picker.findViewById(R.id.routePickerSlider);
      slider.setValue(2);
      // The label's first line shows the slider value as point 2 of 5.
      assertEquals(activity.getString(R.string.main_point_progress, 2, 5), ((TextView) picker.findViewById(R.id.routePickerLabel)).getText().toString().split("\n")[0]);
      MapView preview = picker.findViewById(R.id.routePickerMap);
      // The tap goes to the preview's MapEventsOverlay receiver, as a confirmed single tap on the
      // map would. (37.9731, 23.7259) lies nearest the fourth route point (37.973, 23.726), so the
      // slider moves to 4.
      for (Overlay overlay : preview.getOverlays().toArray(new Overlay[0])) {
         if (overlay instanceof MapEventsOverlay) {
            ((MapEventsOverlay) overlay).mReceiver.singleTapConfirmedHelper(new GeoPoint(37.9731, 23.7259));
         }
      }
      assertEquals(4.0f, slider.getValue(), 0);
      ok();
      // routeStartPosition keeps the slider's value, 4.
      assertEquals(4, vm().routeStartPosition.getValue());

      allowStart();
      activity.btnStartStop.performClick();
      Intent start = shadowOf(activity.getApplication()).getNextStartedService();
      assertEquals("ACTION_START_TRACK", start.getAction());
      // The service intent carries start_index 3, one less than the picked point 4.
      assertEquals(3, start.getIntExtra("start_index", -1));
   }

   @Test
   public void routeIsSavedAsNamedTrackOrUnderTheDefaultNameAndListedInTheTracksTab() throws Exception {
      vm().points.setValue(ROUTE);
      idle();
      click(R.id.btnSaveTrack);
      // The save dialog's only text field holds the track name.
      find(alert().getWindow().getDecorView(), EditText.class).setText("Ridge");
      ok();
      await(() -> hasTrack("Ridge", ROUTE));
      // Confirming with the name field left empty saves the route under default_track_name.
      click(R.id.btnSaveTrack);
      ok();
      String defaultName = activity.getString(R.string.default_track_name);
      await(() -> hasTrack(defaultName, ROUTE));
      // row() fails through await if the tracks tab never shows "Ridge".
      row(library(2), "Ridge");
   }

   @Test
   public void starAddsTheSelectionToFavoritesAndRemovesItAfterConfirmation() throws Exception {
      vm().selectLocation(37.98, 23.73, null);
      idle();
      click(R.id.btnFavorite);
      // A starred point is named by default_point_name formatted with its coordinates.
      String name = activity.getString(R.string.default_point_name, 37.98, 23.73);
      await(() -> hasTitle(vm().favoriteRows, name));
      // The star's content description switches to the remove label once the favourite is stored.
      // Waiting for it ensures the next click means removal.
      await(() -> activity.getString(R.string.library_remove_favorite).equals(String.valueOf(activity.btnFavorite.getContentDescription())));
      click(R.id.btnFavorite);
      // Removal first asks for confirmation, naming the favourite.
      assertEquals(activity.getString(R.string.library_remove_favorite_confirm, name), shadowOf(alert()).getMessage().toString());
      ok();
      await(() -> favorites().isEmpty() && !hasTitle(vm().favoriteRows, name));
   }

   @Test
   public void librarySheetListsTheTabsAndLoadsRenamesDeletesAndUnfavoritesRows() throws Exception {
      FakeGpsRepository repo = repo();
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.addFavoritePoint("Harbour", 37.94, 23.64, cont));
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.addRecentPoint(37.96, 23.70, cont));
      // A copy as ArrayList<Object> fits insertTrack's parameter type.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.insertTrack("Coast", new ArrayList<Object>(ROUTE), cont));

      Dialog sheet = library(1);
      RecyclerView rows = sheet.findViewById(R.id.rvLocations);
      // Waits for the first tab's rows before switching to the tracks tab.
      await(() -> rows.getChildCount() >= 1);
      ((TabLayout) sheet.findViewById(R.id.tabLayout)).getTabAt(2).select();
      row(sheet, "Coast").performLongClick();
      // In the long-press row menu, item 1 renames the track; a later item 2 deletes it.
      pick(1);
      find(alert().getWindow().getDecorView(), EditText.class).setText("Bay");
      ok();
      // Clicking a track row loads it: the sheet closes and the route becomes the track's points.
      row(sheet, "Bay").performClick();
      idle();
      assertFalse(sheet.isShowing());
      assertEquals(ROUTE, vm().points.getValue());

      sheet = library(2);
      row(sheet, "Bay").performLongClick();
      pick(2);
      ok();
      await(() -> tracks().isEmpty());
      ((TabLayout) sheet.findViewById(R.id.tabLayout)).getTabAt(0).select();
      // The row's favourite button, confirmed with ok, removes the favourite.
      row(sheet, "Harbour").findViewById(R.id.btnLocationFavorite).performClick();
      ok();
      await(() -> favorites().isEmpty());
   }

   @Test
   public void gpxPickedThroughThePickerIsImportedAsTrackAndAFileWithoutPointsIsRefused() throws Exception {
      // A GPX track named "Hill" with three track points.
      Uri gpx = document("hill.gpx", "<gpx><trk><name>Hill</name><trkseg>"
              + "<trkpt lat=\"37.97\" lon=\"23.72\"/><trkpt lat=\"37.98\" lon=\"23.73\"/><trkpt lat=\"37.99\" lon=\"23.74\"/>"
              + "</trkseg></trk></gpx>");
      List<Pair<Double, Double>> points = Arrays.asList(new Pair<>(37.97, 23.72), new Pair<>(37.98, 23.73), new Pair<>(37.99, 23.74));
      Dialog sheet = library(2);
      sheet.findViewById(R.id.btnLoadGpx).performClick();
      // The sheet closes as soon as the picker is requested.
      assertFalse(sheet.isShowing());
      answerPicker(Intent.ACTION_GET_CONTENT, gpx);
      await(() -> points.equals(vm().points.getValue()));
      // The import loads the route and also stores it as a saved track, named from the GPX track
      // name.
      assertTrue(hasTrack("Hill", points));

      // A track with a name but no points is refused with the main_invalid_route toast.
      Uri empty = document("empty.gpx", "<gpx><trk><name>None</name></trk></gpx>");
      library(2).findViewById(R.id.btnLoadGpx).performClick();
      answerPicker(Intent.ACTION_GET_CONTENT, empty);
      await(() -> activity.getString(R.string.main_invalid_route).equals(ShadowToast.getTextOfLatestToast()));
   }

   @Test
   public void backupExportsFavoritesAndTracksAsJsonAndRestoringBringsThemBack() throws Exception {
      FakeGpsRepository repo = repo();
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.addFavoritePoint("Harbour", 37.94, 23.64, cont));
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.insertTrack("Coast", new ArrayList<Object>(ROUTE), cont));
      ByteArrayOutputStream backup = new ByteArrayOutputStream();

      library(0).findViewById(R.id.btnLibraryMenu).performClick();
      idle();
      ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
      // performItemClick is given a row view built by the adapter for position 0, the backup
      // entry. Entry 1 restores.
      menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
      answerPicker(Intent.ACTION_CREATE_DOCUMENT, document("library.json", backup));
      await(() -> activity.getString(R.string.toast_backup_saved).equals(ShadowToast.getTextOfLatestToast()));
      String json = backup.toString("UTF-8");
      assertTrue(json.contains("Harbour") && json.contains("Coast"));

      // Deletes the rows straight from the database file, behind the repository, so only the
      // restore can bring them back. try-with-resources closes this extra handle.
      try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("fakegps.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
         db.execSQL("DELETE FROM favorite_points");
         db.execSQL("DELETE FROM saved_tracks");
      }
      library(0).findViewById(R.id.btnLibraryMenu).performClick();
      idle();
      menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
      menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
      answerPicker(Intent.ACTION_OPEN_DOCUMENT, document("restore.json", json));
      // A finished restore shows an alert titled import_result_title.
      await(() -> alert() != null && activity.getString(R.string.import_result_title).equals(String.valueOf(shadowOf(alert()).getTitle())));
      assertTrue(hasTrack("Coast", ROUTE));
      assertEquals("Harbour", favorites().get(0).name);

      // An import cancelled as it runs (the screen went away) stops there and shows no error.
      ShadowToast.reset();
      Uri again = document("again.json", json);
      try {
         BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            // The block cancels its own job before the transfer runs. The transfer then ends with
            // a CancellationException, which is caught.
            JobKt.getJob(scope.getCoroutineContext()).cancel(null);
            return new UriTransferJob(1, activity, again).run(cont);
         });
      } catch (CancellationException expected) {
      }
      // No toast may appear for the cancelled import.
      assertEquals(null, ShadowToast.getLatestToast());
   }

   @Test
   public void menuOpensDiagnosticsAndPrivacySwitchesGpsSettingsTracesAndChangesThemeAndLanguage() throws Exception {
      ShadowActivity shadow = shadowOf(activity);
      click(R.id.btnMenu);
      // Menu entries as used here: 0 diagnostics, 1 settings, 2 language, 3 theme, 4 privacy
      // policy, 5 a dialog whose neutral button opens a web page.
      pick(0);
      assertEquals(GnssDiagnosticsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
      click(R.id.btnMenu);
      pick(4);
      assertEquals(PrivacyPolicyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
      click(R.id.btnMenu);
      pick(5);
      alert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
      idle();
      assertEquals("https://vendor.example/", shadow.getNextStartedActivity().getDataString());

      click(R.id.btnMenu);
      pick(1);
      AlertDialog settings = alert();
      ((CompoundButton) settings.findViewById(R.id.switchHardwareGnss)).setChecked(true);
      // Each switch is confirmed with the positive button, and its preference is checked before
      // the next change on the same dialog.
      ok();
      assertTrue(repo().prefs.getBoolean("hardware_gnss_enabled", false));
      ((CompoundButton) settings.findViewById(R.id.switchDeliveryTrace)).setChecked(true);
      ok();
      assertTrue(repo().diagnosticsPrefs.getBoolean("enabled", false));
      ByteArrayOutputStream trace = new ByteArrayOutputStream();
      settings.findViewById(R.id.btnExportTrace).performClick();
      answerPicker(Intent.ACTION_CREATE_DOCUMENT, document("trace.txt", trace));
      await(() -> activity.getString(R.string.diagnostics_saved).equals(ShadowToast.getTextOfLatestToast()));
      // With the delivery trace enabled, the exported text contains a TRACE_ENABLED entry.
      assertTrue(trace.toString().contains("TRACE_ENABLED"));
      settings.findViewById(R.id.btnClearTrace).performClick();
      // Clearing the trace needs confirmation.
      ok();
      ByteArrayOutputStream cleared = new ByteArrayOutputStream();
      // The latest toast already reads diagnostics_saved from the first export. Counting toasts is
      // the only way to tell when the second export has finished.
      int toasts = ShadowToast.shownToastCount();
      settings.findViewById(R.id.btnExportTrace).performClick();
      answerPicker(Intent.ACTION_CREATE_DOCUMENT, document("cleared.txt", cleared));
      await(() -> ShadowToast.shownToastCount() > toasts);
      assertEquals(activity.getString(R.string.diagnostics_saved), ShadowToast.getTextOfLatestToast());
      // After clearing, the exported trace no longer holds the TRACE_ENABLED entry.
      assertFalse(cleared.toString().contains("TRACE_ENABLED"));

      click(R.id.btnMenu);
      pick(3);
      // Theme entry 2 is expected to store MODE_NIGHT_YES under night_mode and apply it to
      // AppCompatDelegate.
      pick(2);
      assertEquals(AppCompatDelegate.MODE_NIGHT_YES, activity.getSharedPreferences("appearance", 0).getInt("night_mode", 0));
      assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.defaultNightMode);
      // Takes the activity from the controller again, in case applying the night mode replaced it.
      activity = controller.get();
      click(R.id.btnMenu);
      pick(2);
      // Language entry 1 is expected to request German as the first locale.
      pick(1);
      assertEquals("de", AppCompatDelegate.requestedLocales.get(0).getLanguage());
   }
}
