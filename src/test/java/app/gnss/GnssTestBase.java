/*
 * Shared Robolectric setup for GNSS view-model tests. It grants location and notification
 * permissions and declares GPS hardware with location and the gps provider switched on. It then
 * takes the GnssViewModel from the app's component through ServiceProvider. Subclasses call
 * startLive, push a simulated status, measurement event and fix through the shadow LocationManager
 * with receive, and read the published snapshot with shown. Every delivery and every read idles
 * the main looper, so callbacks posted there have run before anything is asserted.
 */
package app.gnss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import app.ui.AppComponent;
import app.ui.ServiceProvider;

import com.dralera.app.FakeGpsApp;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

public abstract class GnssTestBase {
   Application app;
   LocationManager locationManager;
   GnssViewModel viewModel;

   @Before
   public void setUp() {
      app = RuntimeEnvironment.getApplication();
      shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS");
      shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location.gps", true);
      locationManager = app.getSystemService(LocationManager.class);
      shadowOf(locationManager).setLocationEnabled(true);
      shadowOf(locationManager).setProviderEnabled("gps", true);
      // The cast relies on ServiceProvider case 0 yielding the GnssViewModel for this app
      // component.
      viewModel = (GnssViewModel) new ServiceProvider((AppComponent) ((FakeGpsApp) app).generatedComponent(), 0, 1).get();
   }

   static GnssStatus status(int satellites) {
      GnssStatus.Builder builder = new GnssStatus.Builder();
      for (int svid = 1; svid <= satellites; svid++) {
         // Each satellite is GPS L1 with C/N0 40 and elevation 45, at an azimuth of 90 times its
         // svid. For three satellites that gives 90, 180 and 270 degrees.
         builder.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 40f, 45f, 90f * svid, true, true, true, true, 1575.42e6f, false, 0f);
      }
      return builder.build();
   }

   static GnssMeasurementsEvent measurements() {
      GnssMeasurement measurement = new GnssMeasurement();
      measurement.setConstellationType(GnssStatus.CONSTELLATION_GPS);
      measurement.setSvid(1);
      measurement.setCn0DbHz(40);
      measurement.setCarrierFrequencyHz(1575.42e6f);
      // The single measurement carries an AGC level of 10 dB on the L1 frequency, matching svid 1
      // of the status.
      measurement.setAutomaticGainControlLevelInDb(10);
      GnssClock clock = new GnssClock();
      // The clock is stamped with the current simulated elapsed realtime, so the event is as fresh
      // as the status and fix sent beside it.
      clock.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      return new GnssMeasurementsEvent.Builder().setClock(clock).setMeasurements(measurement).build();
   }

   void startLive() {
      viewModel.setUserVisible(true);
      viewModel.onStartRequested(true);
   }

   void receive(int satellites) {
      shadowOf(locationManager).simulateGnssStatus(status(satellites));
      shadowOf(locationManager).simulateGnssMeasurementsEvent(measurements());
      Location location = new Location("gps");
      location.setLatitude(48.2);
      location.setLongitude(16.4);
      // The fix is stamped with elapsed realtime taken now, in the same clock as the measurement
      // event.
      location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      shadowOf(locationManager).simulateLocation(location);
      // The looper is idled once, after all three deliveries, so the view model sees status,
      // measurements and fix together before the caller asserts.
      shadowOf(Looper.getMainLooper()).idle();
   }

   GnssSnapshot shown() {
      // Idling first lets any pending main-thread update reach snapshotFlow before its current
      // value is read.
      shadowOf(Looper.getMainLooper()).idle();
      return (GnssSnapshot) viewModel.snapshotFlow.getValue();
   }
}
