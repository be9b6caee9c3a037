/*
 * Exercises each job of the GNSS diagnostics screen by feeding it synthetic GnssStatus,
 * measurement and location events through Robolectric's LocationManager, then reading back views,
 * view-model flows and written files. setUp grants permissions, enables the gps provider and
 * stores disclosure version 1 before it builds the activity, so reception starts without prompts.
 * Tests drive the screen only through toolbar item ids, tabs, dialogs and document-picker results,
 * all by way of the private helpers. receiveStatus and receiveMeasurements each advance the main
 * looper one second, so every round adds two seconds of simulated time. Work done off the main
 * thread is waited for with await, which polls instead of idling once.
 */
package com.dralera.app.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.webkit.internal.WebViewGlueCommunicator;

import app.gnss.GnssInsightView;
import app.gnss.GnssMeasurementsPanel;
import app.gnss.GnssMonitoringPolicy;
import app.gnss.GnssRecordingState;
import app.gnss.MeasurementChartView;
import app.gnss.MeasurementId;
import app.gnss.Playback;
import app.gnss.SortMode;

import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.dralera.tools.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.JobKt;

import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The GNSS diagnostics screen started from the manifest (FakeGpsApp first), fed with GNSS events
 * through Robolectric's LocationManager: one test per job of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssDiagnosticsScreenTest {
   /**
    * Kept so the recreation test can rebuild the same activity and swap in the new instance.
    */
   private ActivityController<GnssDiagnosticsActivity> controller;
   private GnssDiagnosticsActivity activity;
   private LocationManager locationManager;

   @Before
   public void setUp() {
      Application app = RuntimeEnvironment.getApplication();
      shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.POST_NOTIFICATIONS");
      shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location.gps", true);
      // Version 1 is the value the disclosure flow stores once the user accepts, so starting
      // reception here shows no disclosure dialog.
      app.getSharedPreferences("location_disclosure", 0).edit().putInt("version", 1).commit();
      locationManager = app.getSystemService(LocationManager.class);
      shadowOf(locationManager).setLocationEnabled(true);
      shadowOf(locationManager).setProviderEnabled("gps", true);
      // setup() takes the activity through create, start and resume, so its views and menu exist
      // before any test begins.
      controller = Robolectric.buildActivity(GnssDiagnosticsActivity.class).setup();
      activity = controller.get();
   }

   @Test
   public void opensStartsAndStopsReceptionAndCloses() {
      // Here toolbar item 1 toggles reception: idle, then waiting, then fix once four satellites
      // used in the fix arrive, then idle again after the second press.
      assertEquals(activity.getString(R.string.gnss_idle), status());
      menu(1);
      assertEquals(activity.getString(R.string.gnss_waiting), status());
      receiveStatus(4, 0);
      assertEquals(activity.getString(R.string.gnss_fix), status());
      menu(1);
      assertEquals(activity.getString(R.string.gnss_idle), status());
      // The close control is found by its content description, not by its text.
      ArrayList<View> close = new ArrayList<>();
      activity.getWindow().getDecorView().findViewsWithText(close, activity.getString(R.string.gnss_close),
            View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
      close.get(0).performClick();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void skyTabShowsFiltersAndOpensSatellites() {
      menu(1);
      receiveStatus(3, 2);
      // Three GPS and two Galileo satellites give five signals in both the sky plot and the bars.
      assertEquals(5, activity.polarSkyView.signals.size());
      assertEquals(5, activity.satelliteBars.signals.size());
      assertEquals(10, activity.satelliteRows.getChildCount());
      // Spinner position 3 narrows the view to Galileo and leaves its two satellites; after
      // recreation the same selection reads back as constellationFilter 6, which is
      // GnssStatus.CONSTELLATION_GALILEO.
      constellationSpinner().setSelection(3);
      idle();
      assertEquals(2, activity.polarSkyView.signals.size());
      activity.satelliteRows.getChildAt(0).performClick();
      // Tapping the first row opens the detail dialog of the first satellite listed under this
      // filter, here Galileo 1.
      assertEquals("Galileo 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

      // The 3D page posts "ready", a tapped satellite, and an error that falls back to 2D.
      post("ready");
      assertTrue(activity.sky3dView.webReady);
      // The select message names constellation 6 and svid 2, so the dialog shows Galileo 2.
      post("select:6:2");
      assertEquals("Galileo 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
      post("error:WebGL");
      // The error switches skyMode to 1, disables the first mode button, shows the 2D plot and
      // toasts gnss_sky_unavailable.
      assertEquals(1, activity.skyMode);
      assertFalse(activity.skyModes.getChildAt(0).isEnabled());
      assertEquals(View.VISIBLE, activity.polarSkyView.getVisibility());
      assertEquals(activity.getString(R.string.gnss_sky_unavailable), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void positionTabShowsTheFix() {
      menu(1);
      Location fix = new Location("gps");
      fix.setLatitude(48.2);
      fix.setLongitude(16.4);
      fix.setAccuracy(5f);
      fix.setAltitude(180.0);
      fix.setSpeed(10f);
      fix.setBearing(90f);
      // The fix is marked as a mock, which the screen must report as "true" and flag with
      // mockNotice.
      fix.setMock(true);
      // The fix is stamped with the current elapsed time, and idle() does not move the clock, so
      // the age reads 0.0 seconds.
      fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      shadowOf(locationManager).simulateLocation(fix);
      idle();
      tab(1);
      // Coordinates show six decimals, so 48.2 becomes 48.200000.
      assertEquals("48.200000, 16.400000", value(R.string.gnss_coordinates));
      assertEquals("gps", value(R.string.gnss_provider));
      assertEquals("true", value(R.string.gnss_mock));
      assertEquals(activity.getString(R.string.gnss_meters, 5.0), value(R.string.gnss_accuracy));
      assertEquals(activity.getString(R.string.gnss_meters, 180.0), value(R.string.gnss_altitude));
      // Speed is converted from m/s: 10 × 3.6 = 36.0 km/h.
      assertEquals(activity.getString(R.string.gnss_kmh, 36.0), value(R.string.gnss_speed));
      assertEquals(activity.getString(R.string.gnss_degrees, 90.0), value(R.string.gnss_bearing));
      assertEquals(activity.getString(R.string.gnss_seconds, 0.0), value(R.string.gnss_age));
      assertEquals(View.VISIBLE, activity.mockNotice.getVisibility());
   }

   @Test
   public void radioTabShowsTheInsight() {
      menu(1);
      // A steady reference, then C/N0 and AGC drop together.
      for (int i = 0; i < 75; i++) {
         receiveStatus(3, 1);
         // 60 rounds at C/N0 40 and AGC 10 give about 120 s of reference, then 15 rounds at 30 and
         // 2 give about 30 s of the drop; per satellite the C/N0 moves from 41–44 to 31–34.
         receiveMeasurements(i < 60 ? 40 : 30, i < 60 ? 10 : 2);
      }
      tab(2);
      GnssInsightView radio = activity.radioPanel;
      // The header and the newest event, which is first in eventsList, both carry the
      // gnss_insight_jam string.
      assertEquals(activity.getString(R.string.gnss_insight_jam), radio.headerView.getText().toString());
      TextView latest = (TextView) radio.eventsList.getChildAt(0);
      assertTrue(latest.getText().toString().endsWith(activity.getString(R.string.gnss_insight_jam)));
      latest.performClick();
      assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
      ArrayList<View> charts = new ArrayList<>();
      radio.findViewsWithText(charts, activity.getString(R.string.gnss_insight_charts), View.FIND_VIEWS_WITH_TEXT);
      // The charts button must show eventsContainer, and the C/N0 plot then holds two series.
      charts.get(0).performClick();
      assertEquals(View.VISIBLE, radio.eventsContainer.getVisibility());
      assertEquals(2, radio.cn0Plot.series.size());
   }

   @Test
   public void measurementsTabListsFiltersAndOpensRows() {
      menu(1);
      receiveMeasurements(40, 10);
      tab(3);
      GnssMeasurementsPanel panel = activity.measurementsPanel;
      // One round of four measurements gives four rows before any filter is applied.
      assertEquals(4, panel.rowViews.size());
      // Sort position 2 selects SortMode.PRR, and system position 3 keeps only the Galileo
      // measurement, svid 4; its title joins band E1, svid 4 and code type C.
      panel.sortSpinner.setSelection(2);
      panel.systemSpinner.setSelection(3);
      idle();
      assertEquals(SortMode.PRR, panel.sortMode);
      assertEquals(1, panel.rowViews.size());
      panel.rowViews.get(0).view.performClick();
      assertEquals(View.VISIBLE, panel.detailsLayout.getVisibility());
      assertEquals("Galileo E1 · 4 · C", panel.signalTitle.getText().toString());
      // A single measurement round leaves one point in the chart.
      assertEquals(1, ((MeasurementChartView) panel.charts.get(0)).points.size());
   }

   @Test
   public void exportsDiagnosticsAsJsonAndClearsTheHistory() throws Exception {
      menu(2);
      // With nothing received, export only toasts gnss_export_empty.
      assertEquals(activity.getString(R.string.gnss_export_empty), ShadowToast.getTextOfLatestToast());
      menu(1);
      for (int i = 0; i < 3; i++) {
         receiveStatus(3, 1);
         receiveMeasurements(40, 10);
      }
      menu(2);
      // Confirming the export dialog starts the create-document picker, which answer() replies to
      // below.
      confirm();
      File out = new File(activity.getCacheDir(), "export.json");
      // Both counts are read before the picker result, because the export runs as a lifecycleScope
      // child until it finishes.
      int jobs = jobs(), toasts = ShadowToast.shownToastCount();
      answer(Intent.ACTION_CREATE_DOCUMENT, out);
      JSONObject json = new JSONObject(read(out));
      assertEquals(2, json.getInt("schema"));
      assertEquals(2, json.getJSONArray("bands").length());
      // Success means the export job has ended and no toast was added.
      await(() -> jobs() == jobs);
      assertEquals(toasts, ShadowToast.shownToastCount());
      menu(2);
      confirm();
      // A path under a directory that does not exist makes the write fail, which must end in the
      // gnss_export_error toast.
      answer(Intent.ACTION_CREATE_DOCUMENT, new File(activity.getCacheDir(), "missing/export.json"));
      await(() -> activity.getString(R.string.gnss_export_error).equals(ShadowToast.getTextOfLatestToast()));

      // Item 3, once confirmed, empties the snapshot history.
      menu(3);
      confirm();
      assertTrue(activity.latestSnapshot.history.isEmpty());
   }

   @Test
   public void recordsArchivesAndReplaysSessions() throws Exception {
      // Item 4 opens a dialog that holds backgroundSwitch; checking it must reach the view model's
      // policy flow at once, and the dialog is then dismissed so later lookups of the latest
      // dialog find new ones.
      menu(4);
      activity.backgroundSwitch.setChecked(true);
      assertTrue(((GnssMonitoringPolicy) activity.viewModel().policyFlow.getValue()).background);
      ShadowAlertDialog.getLatestAlertDialog().dismiss();

      menu(1);
      // With reception running, item 6 and a confirmation start a recording; the second press of
      // item 6 stops it, and the session is written off the main thread as one .jsonl file under
      // gnss-sessions.
      menu(6);
      confirm();
      for (int i = 0; i < 3; i++) {
         receiveStatus(3, 1);
         receiveMeasurements(40, 10);
      }
      int frames = ((GnssRecordingState) activity.viewModel().sessionStorage.recordingState.getValue()).frames;
      assertEquals(activity.getString(R.string.gnss_recording, frames), activity.sessionText.getText().toString());
      menu(6);
      File sessions = new File(activity.getFilesDir(), "gnss-sessions");
      await(() -> sessions.list((dir, name) -> name.endsWith(".jsonl")).length == 1);
      File session = sessions.listFiles()[0];
      assertTrue(frames >= 3);

      // Archive: play (live reception has to stop first), then export and delete.
      menu(7);
      // The first pick chooses the first stored session and the second picks its play action;
      // because reception is live, the screen first asks to stop it.
      pick(0);
      pick(0);
      assertEquals(activity.getString(R.string.gnss_stop_for_replay), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      confirm();
      await(() -> playback().loaded);
      assertEquals(View.VISIBLE, activity.sessionBar.getVisibility());
      // While a replay is loaded, item 1 drives playback, and its first press starts it.
      menu(1);
      assertTrue(playback().playing);
      menu(1);
      // setProgress alone reports fromUser as false, so the listener is called again with true, as
      // a user drag would; seeking to frame 2 must leave playback stopped there.
      activity.replaySeek.setProgress(2);
      shadowOf(activity.replaySeek).getOnSeekBarChangeListener().onProgressChanged(activity.replaySeek, 2, true);
      await(() -> playback().index == 2 && !playback().playing);
      // Closing the replay must hide sessionBar once posted work has run.
      activity.replayClose.performClick();
      idle();
      assertEquals(View.GONE, activity.sessionBar.getVisibility());

      menu(7);
      pick(0);
      pick(1);
      File copy = new File(activity.getCacheDir(), "copy.jsonl");
      answer(Intent.ACTION_CREATE_DOCUMENT, copy);
      // The exported copy must match the stored session byte for byte.
      assertEquals(read(session), read(copy));
      menu(7);
      pick(0);
      pick(2);
      confirm();
      // The file is deleted off the main thread, hence the wait.
      await(() -> !session.exists());

      // Open the exported copy as a session file.
      menu(8);
      // Item 8 opens an existing document, and the exported copy must load with as many frames as
      // were recorded.
      answer(Intent.ACTION_OPEN_DOCUMENT, copy);
      await(() -> playback().loaded);
      assertEquals(frames, playback().count);
   }

   @Test
   public void openingAMalformedSessionFileShowsAnError() throws Exception {
      File malformed = new File(activity.getCacheDir(), "malformed.jsonl");
      // A file holding only one format line must be refused with the gnss_error toast, and nothing
      // is loaded.
      Files.writeString(malformed.toPath(), "{\"format\":\"fakegps-gnss-session\",\"schema\":1}\n");
      menu(8);
      answer(Intent.ACTION_OPEN_DOCUMENT, malformed);
      await(() -> activity.getString(R.string.gnss_error).equals(ShadowToast.getTextOfLatestToast()));
      assertFalse(playback().loaded);
   }

   @Test
   public void keepsTabFiltersAndSelectionAcrossRecreationAndOpensPrivacy() {
      menu(1);
      receiveMeasurements(40, 10);
      // checkInternal selects sky mode 1 directly on the mode group.
      activity.skyModes.checkInternal(activity.skyModes.getChildAt(1).getId(), true);
      constellationSpinner().setSelection(3);
      tab(3);
      GnssMeasurementsPanel panel = activity.measurementsPanel;
      panel.sortSpinner.setSelection(1);
      idle();
      // Tapping the first row sets selectedSignal, which is kept to compare after recreation.
      panel.rowViews.get(0).view.performClick();
      MeasurementId selected = panel.selectedSignal;

      // recreate() destroys and rebuilds the activity, so the tab, sky mode, constellation filter,
      // sort order and selected signal must all survive; sort position 1 reads back as
      // SortMode.CN0.
      activity = controller.recreate().get();
      idle();
      assertEquals(3, ((TabLayout) activity.findViewById(android.R.id.tabs)).getSelectedTabPosition());
      assertEquals(1, activity.skyMode);
      assertEquals(6, activity.constellationFilter);
      assertEquals(SortMode.CN0, activity.measurementsPanel.sortMode);
      assertEquals(selected, activity.measurementsPanel.selectedSignal);

      menu(9);
      assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
   }

   // Plays the 3D page's part: posts a message to gnssHost through the handler its WebView holds.
   private void post(String data) {
      // The handler stored for this WebView under gnssHost is wrapped in a proxy of the boundary
      // interface, so the call reaches it as it would from the WebView.
      InvocationHandler host = WebViewGlueCommunicator.webMessageListeners.get(activity.sky3dView.webView).get("gnssHost");
      WebMessageListenerBoundaryInterface page = (WebMessageListenerBoundaryInterface) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {WebMessageListenerBoundaryInterface.class}, host);
      // The message is itself a proxy whose every method returns data, so whatever getter the
      // screen calls yields the string; the page is reported as the main frame, with no reply
      // proxy.
      page.onPostMessage(activity.sky3dView.webView, (proxy, method, args) -> data,
            Uri.parse("https://appassets.androidplatform.net"), true, null);
   }

   private void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   // Runs the main looper until a condition that background (IO) work settles holds.
   private void await(BooleanSupplier condition) throws InterruptedException {
      // At most 100 rounds of a 50 ms sleep and a looper idle, about five seconds, run before the
      // final assert fails the test.
      for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
         Thread.sleep(50);
         idle();
      }
      assertTrue(condition.getAsBoolean());
   }

   private void menu(int id) {
      // Fires the toolbar item by id without opening any menu, then lets posted work run.
      activity.toolbar.getMenu().performIdentifierAction(id, 0);
      idle();
   }

   private void tab(int index) {
      ((TabLayout) activity.findViewById(android.R.id.tabs)).getTabAt(index).select();
      idle();
   }

   private void confirm() {
      ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle();
   }

   // Taps a row of the list dialog that is (or is about to be) shown.
   private void pick(int position) throws InterruptedException {
      // Waits until the latest dialog is an appcompat one that is showing, because the list dialog
      // may appear only after background work; then taps the row directly.
      await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof androidx.appcompat.app.AlertDialog
            && ShadowAlertDialog.getLatestAlertDialog().isShowing());
      ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).onItemClick(null, null, position, position);
      idle();
   }

   // Answers the document picker that the screen started with the given file.
   private void answer(String action, File file) {
      // Takes the next activity started for result, checks that it is the expected picker, then
      // replies RESULT_OK with the file's Uri.
      Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
      assertEquals(action, request.getAction());
      shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
   }

   private String read(File file) throws Exception {
      // Files are written off the main thread, so this waits until the file has content before
      // reading it.
      await(() -> file.length() > 0);
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
   }

   // The screen's running coroutines (an export runs as one until its result is told).
   private int jobs() {
      // Counts the direct children of the lifecycleScope's Job.
      return SequencesKt.count(JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(activity).getCoroutineContext()).getChildren());
   }

   private Playback playback() {
      return (Playback) activity.viewModel().playbackFlow.getValue();
   }

   private String status() {
      return activity.statusText.getText().toString();
   }

   private String value(int label) {
      // valueViews is keyed by the label's string resource id.
      return ((TextView) activity.valueViews.get(label)).getText().toString();
   }

   private Spinner constellationSpinner() {
      ArrayList<View> spinners = new ArrayList<>();
      // The constellation spinner is the view whose content description is gnss_all.
      activity.getWindow().getDecorView().findViewsWithText(spinners, activity.getString(R.string.gnss_all),
            View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
      return (Spinner) spinners.get(0);
   }

   private void receiveStatus(int gps, int galileo) {
      GnssStatus.Builder builder = new GnssStatus.Builder();
      for (int svid = 1; svid <= gps; svid++) {
         // GPS satellites get C/N0 30+svid, elevation 45° and azimuth 60°·svid, and all are used
         // in the fix; with gps = 3 that gives 31, 32 and 33 dB-Hz at 60°, 120° and 180°.
         builder.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30f + svid, 45f, 60f * svid, true, true, true, true, 1575.42e6f, false, 0f);
      }
      for (int svid = 1; svid <= galileo; svid++) {
         // Galileo satellites get C/N0 25+svid, elevation 30° and azimuth 90°·svid, and are not
         // used in the fix, so receiveStatus(3, 2) has three satellites in the fix.
         builder.addSatellite(GnssStatus.CONSTELLATION_GALILEO, svid, 25f + svid, 30f, 90f * svid, true, true, false, true, 1575.42e6f, false, 0f);
      }
      shadowOf(locationManager).simulateGnssStatus(builder.build());
      // The monitor's 1-s watchdog marks the session ACTIVE while its data is fresh.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
   }

   // Three GPS satellites and one Galileo satellite on L1/E1.
   private void receiveMeasurements(double cn0, double agc) {
      ArrayList<GnssMeasurement> list = new ArrayList<>();
      for (int svid = 1; svid <= 4; svid++) {
         GnssMeasurement measurement = new GnssMeasurement();
         // svid 1 to 3 are GPS and 4 is Galileo; C/N0 is the given value plus svid, so 40 gives 41
         // to 44, and the pseudorange rate runs from 100 to 400 m/s.
         measurement.setConstellationType(svid <= 3 ? GnssStatus.CONSTELLATION_GPS : GnssStatus.CONSTELLATION_GALILEO);
         measurement.setSvid(svid);
         measurement.setCn0DbHz(cn0 + svid);
         measurement.setCarrierFrequencyHz(1575.42e6f);
         measurement.setAutomaticGainControlLevelInDb(agc);
         measurement.setState(GnssMeasurement.STATE_CODE_LOCK | GnssMeasurement.STATE_TOW_DECODED);
         measurement.setPseudorangeRateMetersPerSecond(100.0 * svid);
         measurement.setCodeType("C");
         list.add(measurement);
      }
      GnssClock clock = new GnssClock();
      // The clock is stamped with the current elapsed time, so the event reads as fresh.
      clock.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      shadowOf(locationManager).simulateGnssMeasurementsEvent(
            new GnssMeasurementsEvent.Builder().setClock(clock).setMeasurements(list).build());
      // Advancing one second lets the screen's one-second timing run, as in receiveStatus.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
   }
}
