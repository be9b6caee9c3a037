/*
 * Robolectric tests of live GNSS monitoring and its background service, built on the GnssTestBase
 * helpers startLive, receive and shown. The first test checks the live snapshot and a single gps
 * location request, then checks that a stop request returns the state to IDLE and removes the
 * request. The other two start GnssMonitoringService from the intent the app issued. They check
 * that the service stops through its notification's first action or when the background setting is
 * turned off.
 */
package app.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.dralera.app.gnss.GnssMonitoringService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class GnssMonitorTest extends GnssTestBase {

   @Test
   public void liveMonitoringBuildsSnapshotsUntilStopped() {
      startLive();
      receive(2);
      GnssSnapshot snapshot = shown();
      assertEquals(2, snapshot.countUsedSatellites());
      assertEquals(1, snapshot.measurements.size());
      assertEquals(Boolean.TRUE, snapshot.rawSupported);
      assertEquals(48.2, snapshot.position.latitude, 0.0);
      assertEquals(1, shadowOf(locationManager).getLocationRequests("gps").size());

      // onStartRequested(false) acts as the stop request here; the data received afterwards must
      // leave the state at IDLE.
      viewModel.onStartRequested(false);
      receive(3);
      assertEquals(GnssState.IDLE, shown().state);
      assertEquals(2, shown().satellites.size());
      assertTrue(shadowOf(locationManager).getLocationRequests("gps").isEmpty());
   }

   @Test
   public void backgroundServiceRunsInForegroundUntilStop() {
      viewModel.setBackgroundEnabled(true);
      startLive();
      Intent start = shadowOf(app).getNextStartedService();
      assertEquals(GnssMonitoringService.class.getName(), start.getComponent().getClassName());
      // Start id 1 here and 2 for the stop intent below, so the service sees the stop as a later
      // command.
      ServiceController<GnssMonitoringService> service = Robolectric.buildService(GnssMonitoringService.class, start).create().startCommand(0, 1);
      Notification notification = shadowOf(service.get()).getLastForegroundNotification();
      assertNotNull(notification);
      // Reads the intent saved in the first action's pending intent, the one a tap would send.
      Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
      assertEquals("com.dralera.app.gnss.STOP", stop.getAction());

      service.withIntent(stop).startCommand(0, 2);
      assertTrue(shadowOf(service.get()).isStoppedBySelf());
   }

   @Test
   public void backgroundServiceStopsWhenThePreferenceIsTurnedOff() {
      viewModel.setBackgroundEnabled(true);
      startLive();
      Robolectric.buildService(GnssMonitoringService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
      viewModel.setBackgroundEnabled(false);
      assertEquals(GnssMonitoringService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
   }
}
