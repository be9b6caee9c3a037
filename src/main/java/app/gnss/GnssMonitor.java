/*
 * Keeps GNSS listening and a foreground GnssMonitoringService in step with a GnssMonitoringPolicy
 * held in a MutableStateFlow and exposed read-only as state. setRequested, onServiceStarted and
 * onServiceStartFailed each store a new copy of the policy and then call update(). update() starts
 * or stops the recorder's listeners, starts or stops the service, and posts the kind-0 DelayedTask
 * tick. That tick re-checks everything each second and can call update() again. The handler is
 * bound to the main looper, so the tick always runs on the main thread.
 */
package app.gnss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.GnssMeasurementRequest;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.HandlerExecutor;

import com.dralera.app.gnss.GnssMonitoringService;

import java.util.concurrent.Executor;
import kotlin.collections.EmptySet;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GnssMonitor {
   public final Context context;
   public final GnssRecorder recorder;
   public final SharedPreferences preferences;
   public final MutableStateFlow mutableState;
   public final StateFlow state;
   /**
    * Taken from the recorder once at construction and exposed as is.
    */
   public final StateFlow recorderState;
   public final Handler handler;
   /**
    * A single tick instance, so removeCallbacks in update() can cancel exactly the posts made with
    * it.
    */
   public final DelayedTask tick;

   public GnssMonitor(Context context, GnssRecorder recorder) {
      this.context = context;
      this.recorder = recorder;
      this.preferences = context.getSharedPreferences("gnss_monitoring", Context.MODE_PRIVATE);
      // Only the second argument comes from storage: the saved "background" flag, which is false
      // when absent.
      this.mutableState = StateFlowKt.MutableStateFlow(new GnssMonitoringPolicy(false, this.preferences.getBoolean("background", false), EmptySet.INSTANCE, false, false));
      this.state = FlowKt.asStateFlow(this.mutableState);
      this.recorderState = recorder.state;
      this.handler = new Handler(Looper.getMainLooper());
      this.tick = new DelayedTask(0, this);
   }

   public final void update() {
      // Pending ticks are removed first, so the one postDelayed at the end leaves a single fresh
      // tick from this call.
      handler.removeCallbacks(tick);
      GnssMonitoringPolicy policy = (GnssMonitoringPolicy) state.getValue();
      boolean monitor = policy.shouldMonitor();
      if (monitor) {
         Context recorderContext = recorder.context;
         LocationManager locationManager = recorder.locationManager;
         if (!recorder.running) {
            // stop() runs first; if any callback or listener is still set afterwards, no new
            // registration is tried and reducer 5 is applied instead.
            recorder.stop();
            if (recorder.statusCallback == null && recorder.measurementCallback == null && recorder.locationListener == null) {
               // Checks run in order: fine-location permission, the GPS hardware feature, then the
               // location switch. The first that fails applies its reducer (6, 7 or 8), and
               // nothing is registered.
               if (ContextCompat.checkSelfPermission(recorderContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                  recorder.updateState(new MonitorEventReducer(6));
               } else if (!recorderContext.getPackageManager().hasSystemFeature("android.hardware.location.gps")) {
                  recorder.updateState(new MonitorEventReducer(7));
               } else if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
                  recorder.updateState(new MonitorEventReducer(8));
               } else {
                  // running is set and the buffer is cleared before any registration. Each
                  // listener receives the new generation number; for example, generation 4 becomes
                  // 5.
                  recorder.running = true;
                  MeasurementBuffer buffer = recorder.measurementBuffer;
                  buffer.seenKeys.clear();
                  buffer.clearAll();
                  int session = recorder.generation + 1;
                  recorder.generation = session;
                  recorder.updateState(new MonitorEventReducer(9));
                  try {
                     int sdk = Build.VERSION.SDK_INT;
                     Executor executor;
                     // API 28+ takes its executor from ContextCompat.getMainExecutor. Older versions wrap the main
                     // looper in a Handler.
                     if (sdk >= Build.VERSION_CODES.P) {
                        executor = ContextCompat.getMainExecutor(recorderContext);
                     } else {
                        Handler mainHandler = new Handler(recorderContext.getMainLooper());
                        executor = new HandlerExecutor(mainHandler);
                     }
                     // The status callback is stored on the recorder even when registration
                     // returns false. A false return reports UNSUPPORTED and skips measurement and
                     // location registration.
                     if (!LocationManagerCompat.registerGnssStatusCallback(locationManager, executor, recorder.statusCallback = new GnssStatusListener(session, recorder))) {
                        recorder.start(GnssState.UNSUPPORTED);
                     } else {
                        GnssMeasurementListener measurementListener = new GnssMeasurementListener(session, recorder);
                        recorder.measurementCallback = measurementListener;
                        boolean registered;
                        // API 31+ uses a GnssMeasurementRequest; API 33 adds a one-second interval to the
                        // builder.
                        if (sdk >= Build.VERSION_CODES.S) {
                           BuilderCompat.noop();
                           GnssMeasurementRequest.Builder builder = BuilderCompat.disableFullTracking(BuilderCompat.newMeasurementRequestBuilder());
                           if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                              MeasurementRequestCompat.setOneSecondInterval(builder);
                           }
                           registered = locationManager.registerGnssMeasurementsCallback(builder.build(), executor, measurementListener);
                        } else {
                           registered = LocationManagerCompat.registerGnssMeasurementsCallback(locationManager, executor, measurementListener);
                        }
                        // A failed measurement registration only applies reducer 10; location
                        // updates are still requested.
                        if (!registered) {
                           recorder.updateState(new MonitorEventReducer(10));
                        }
                        LocationForwarder locationListener = recorder.locationListener = new LocationForwarder(session, recorder);
                        // Requests GPS fixes at least 1000 ms apart with no minimum distance,
                        // delivered on the main looper.
                        recorder.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, locationListener, Looper.getMainLooper());
                     }
                  } catch (SecurityException exception) {
                     recorder.start(GnssState.PERMISSION);
                  } catch (Exception exception) {
                     recorder.start(GnssState.ERROR);
                  }
               }
            } else {
               recorder.updateState(new MonitorEventReducer(5));
            }
         }
         // When starting failed, the local policy is reset as setRequested(false) would reset it,
         // so the service logic below works from the reset copy.
         if (!recorder.running) {
            policy = GnssMonitoringPolicy.copy(policy, false, false, null, false, false, 30);
            mutableState.setValue(policy);
         }
      } else if (recorder.running) {
         recorder.stop();
      }

      boolean serviceStartRequested = policy.servicePending;
      boolean serviceStarted = policy.serviceReady;
      boolean background = policy.shouldRunInBackground();
      // The service starts only when background running is wanted, it is neither ready nor
      // pending, and some owner is visible. The new policy is stored before the start call is
      // made.
      if (background && !serviceStarted && !serviceStartRequested && !policy.visibleOwners.isEmpty()) {
         GnssMonitoringPolicy next = GnssMonitoringPolicy.copy(policy, false, false, null, false, true, 15);
         mutableState.setValue(next);
         try {
            context.startForegroundService(new Intent(context, GnssMonitoringService.class));
         } catch (Exception exception) {
            // onServiceStartFailed calls update() itself, so this call returns early and leaves
            // posting the tick to that nested call.
            onServiceStartFailed();
            return;
         }
      } else if (!policy.shouldRunInBackground() && (serviceStarted || serviceStartRequested)) {
         GnssMonitoringPolicy next = GnssMonitoringPolicy.copy(policy, false, false, null, false, false, 7);
         mutableState.setValue(next);
         context.stopService(new Intent(context, GnssMonitoringService.class));
      }

      // Reads the stored policy rather than the local copy, so changes made above are taken into
      // account.
      if (((GnssMonitoringPolicy) state.getValue()).shouldMonitor() || !((GnssMonitoringPolicy) state.getValue()).visibleOwners.isEmpty()) {
         handler.postDelayed(tick, 1000L);
      }
   }

   public final void onServiceStartFailed() {
      // The recorder is put into ERROR and update() runs again with the replaced policy.
      GnssMonitoringPolicy policy = GnssMonitoringPolicy.copy((GnssMonitoringPolicy) this.state.getValue(), false, false, null, false, false, 6);
      mutableState.setValue(policy);
      this.recorder.start(GnssState.ERROR);
      update();
   }

   public final boolean onServiceStarted() {
      // Returns true only if, after the new policy and update(), background running is still
      // wanted and the recorder is running.
      if (((GnssMonitoringPolicy) state.getValue()).shouldRunInBackground()) {
         GnssMonitoringPolicy policy = GnssMonitoringPolicy.copy((GnssMonitoringPolicy) state.getValue(), false, false, null, true, false, 7);
         mutableState.setValue(policy);
         update();
         if (((GnssMonitoringPolicy) state.getValue()).shouldRunInBackground() && this.recorder.running) {
            return true;
         }
      }
      return false;
   }

   public final void setRequested(boolean requested) {
      // A request to monitor is ignored while no owner is visible; a request to stop always goes
      // through.
      if (requested && ((GnssMonitoringPolicy) state.getValue()).visibleOwners.isEmpty()) {
         return;
      }
      GnssMonitoringPolicy policy = GnssMonitoringPolicy.copy((GnssMonitoringPolicy) state.getValue(), requested, false, null, false, false, 30);
      mutableState.setValue(policy);
      update();
   }
}
