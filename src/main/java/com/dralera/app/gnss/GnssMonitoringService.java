/*
 * Foreground service that keeps GNSS monitoring running in the background while the injected
 * GnssMonitor's policy asks for it. onStartCommand handles the notification's stop action and
 * stops when the policy no longer wants a background run. Otherwise it posts a low-importance
 * notification with open and stop actions, enters the foreground and reports the start to the
 * monitor. onDestroy writes a stopped policy back into the monitor's state and marks an error when
 * the service stopped while still needed. Every path returns START_NOT_STICKY.
 */
package com.dralera.app.gnss;

import app.gnss.GnssMonitor;
import app.gnss.GnssMonitoringPolicy;
import app.gnss.GnssMonitoringServiceInjector;
import app.gnss.GnssState;

import app.ui.ServiceHolder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.dralera.tools.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public final class GnssMonitoringService extends Service implements GeneratedComponentManager {

   /**
    * Set once in onCreate; other methods read it through getMonitor so a missing injection fails
    * loudly.
    */
   public GnssMonitor monitor;
   public final Object componentLock = new Object();
   public volatile ServiceComponentManager componentManager;

   public boolean injected = false;

   /**
    * Fails rather than returning null when onCreate never injected the monitor.
    */
   public final GnssMonitor getMonitor() {
      GnssMonitor monitor = this.monitor;
      if (monitor != null) {
         return monitor;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("controller");
         throw null;
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ServiceComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final IBinder onBind(Intent intent) {
      // Binding is not supported; returning null makes any bind attempt fail, so the service is
      // only started.
      return null;
   }

   @Override
   public final void onCreate() {
      if (!this.injected) {
         this.injected = true;
         // The monitor comes from the app-level provider, so the service reports into the monitor
         // instance that provider supplies.
         this.monitor = (GnssMonitor)((ServiceHolder)
               ((GnssMonitoringServiceInjector) this.generatedComponent())
            )
            .app
            .gnssMonitorProvider
            .get();
      }

      super.onCreate();
   }

   @Override
   public final void onDestroy() {
      GnssMonitor monitor = this.getMonitor();
      StateFlow stateHolder = monitor.state;
      // Stopping while background monitoring was still wanted and active counts as a failure.
      boolean failed = ((GnssMonitoringPolicy) stateHolder.getValue()).shouldRunInBackground() && ((GnssMonitoringPolicy) stateHolder.getValue()).serviceReady;
      // requested stays true only if it was true and the stop was not a failure. For example, with
      // requested, shouldRunInBackground and serviceReady all true, failed is true and requested
      // becomes false.
      GnssMonitoringPolicy stoppedState = GnssMonitoringPolicy.copy(
         (GnssMonitoringPolicy) stateHolder.getValue(),
         ((GnssMonitoringPolicy) stateHolder.getValue()).requested && !failed,
         false,
         null,
         false,
         false,
         6
      );
      // The new policy is written through mutableState, the writable side that monitor.state
      // exposes.
      monitor.mutableState.setValue(stoppedState);
      if (failed) {
         monitor.recorder.start(GnssState.ERROR);
      }
      // Runs after the state write, so it sees the stopped policy.
      monitor.update();
      // Removing also drops the notification.
      this.stopForeground(Service.STOP_FOREGROUND_REMOVE);
      super.onDestroy();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      // The notification's stop action clears the background request before stopping. With
      // START_NOT_STICKY the system does not restart the service after a kill.
      if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.dralera.app.gnss.STOP")) {
         this.getMonitor().setRequested(false);
         this.stopSelf();
         return Service.START_NOT_STICKY;
      } else if (!((GnssMonitoringPolicy) this.getMonitor().state.getValue()).shouldRunInBackground()) {
         this.stopSelf();
         return Service.START_NOT_STICKY;
      } else {
         try {
            NotificationManager manager = (NotificationManager)this.getSystemService(
               NotificationManager.class
            );
            // Runs on every start and uses the same channel id that the builder below posts to.
            manager.createNotificationChannel(
               new NotificationChannel(
                  "gnss_monitoring",
                  this.getString(R.string.gnss_notification_channel),
                  NotificationManager.IMPORTANCE_LOW
               )
            );
            // Request codes 10 and 11 keep the open and stop PendingIntents separate from each
            // other.
            PendingIntent openApp = PendingIntent.getActivity(
               this,
               10,
               new Intent(this, GnssDiagnosticsActivity.class).addFlags(603979776),
               201326592
            );
            // Tapping stop sends the STOP action back into onStartCommand, which clears the
            // request before stopping.
            PendingIntent stopAction = PendingIntent.getService(
               this,
               11,
               new Intent(this, GnssMonitoringService.class).setAction("com.dralera.app.gnss.STOP"),
               201326592
            );
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gnss_monitoring");
            builder.mNotification.icon = R.drawable.ic_satellite;
            builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(this.getString(R.string.gnss_notification_title));
            builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(this.getString(R.string.gnss_notification_text));
            builder.mContentIntent = openApp;
            builder.setFlag(2);
            builder.setFlag(8);
            builder.mVisibility = 1;
            String stopText = this.getString(R.string.gnss_stop);
            builder.mActions.add(new NotificationCompat.Action(R.drawable.ic_stop, stopText, stopAction));
            Notification notification = builder.build();
            // API 29+ passes the location foreground service type; older versions use the untyped
            // call with notification id 2002.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
               int serviceType;
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
               } else {
                  serviceType = 0;
               }

               ServiceCompat.Api34Impl.startForeground(this, notification, serviceType);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               ServiceCompat.Api29Impl.startForeground(this, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
               this.startForeground(2002, notification);
            }

            // The monitor can refuse the start; the service then stops even though it is already
            // in the foreground.
            if (!this.getMonitor().onServiceStarted()) {
               this.stopSelf();
            }

            return Service.START_NOT_STICKY;
         } catch (Exception exception) {
            // Any failure while building the notification or entering the foreground is reported
            // to the monitor, and onDestroy then records the stopped state.
            this.getMonitor().onServiceStartFailed();
            this.stopSelf();
            return Service.START_NOT_STICKY;
         }
      }
   }
}
