/*
 * Quick Settings tile that shows and toggles MockLocationService through that service's static
 * running flag. While the tile is listening it registers a receiver for the STATE_CHANGED
 * broadcast and refreshes the tile; it unregisters when listening stops. A click stops a running
 * service. Otherwise, if fine location is granted, it starts the service from the repository's
 * last track or last location. In every other case, and when starting throws, it opens
 * MainActivity instead. onCreate injects the repository, and onClick needs it before use.
 */
package com.dralera.app;


import app.ui.ActionReceiver;
import app.ui.MockLocationTileInjector;
import app.ui.ServiceHolder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.location.store.FakeGpsRepository;

import com.dralera.tools.R;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Pair;

public final class MockLocationTile extends TileService implements GeneratedComponentManager {

   /**
    * Guards the lazy creation of componentManager, which is volatile so the double-checked read in
    * generatedComponent sees a fully built manager.
    */
   public final Object componentLock = new Object();
   public volatile ServiceComponentManager componentManager;
   /**
    * Makes onCreate fetch the repository only once per tile instance.
    */
   public boolean injected = false;
   public FakeGpsRepository repository;
   /**
    * Registered in onStartListening and unregistered in onStopListening, so it only lives while
    * the tile is visible.
    */
   public final ActionReceiver stateReceiver = new ActionReceiver(1, this);

   /**
    * Does nothing when getQsTile returns null, which happens when no tile is bound. For example,
    * when running is true the state becomes STATE_ACTIVE, the label becomes the app name plus "
    * [ВКЛ]" and on API 29+ the subtitle becomes "Активен".
    */
   public final void updateTile() {
      Tile tile = this.getQsTile();
      if (tile != null) {
         boolean running = MockLocationService.running;
         tile.setState(running ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
         String label = this.getString(R.string.app_name);
         if (running) {
            label = label + " [ВКЛ]";
         }

         tile.setLabel(label);
         // setSubtitle only exists from API 29, so older devices get the label alone.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String subtitle;
            if (running) {
               subtitle = "Активен";
            } else {
               subtitle = "Остановлен";
            }

            tile.setSubtitle(subtitle);
         }

         // Pushes the changed state, label and subtitle to Quick Settings; without this call the
         // setters have no visible effect.
         tile.updateTile();
      }
   }

   @Override
   public final Object generatedComponent() {
      // The first check avoids taking the lock once the manager exists, and the second check stops
      // two threads from both creating one.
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
   public final void onClick() {
      super.onClick();
      // Leaving this block skips opening the app once the service has been started.
      handled: {
         // A stop request goes through startService, so it does not use the foreground-start path.
         if (MockLocationService.running) {
            Intent intent = new Intent(this, MockLocationService.class);
            intent.setAction("ACTION_STOP");
            this.startService(intent);
         } else {
            // Without fine location the start is skipped entirely and the app is opened so the
            // user can act.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
               FakeGpsRepository repository = this.repository;
               if (repository == null) {
                  // throwUninitializedPropertyAccessException always throws; the throw null after
                  // it only satisfies the compiler.
                  Intrinsics.throwUninitializedPropertyAccessException("repository");
                  throw null;
               }
               Pair lastLocation = repository.loadLastLocation();
               repository = this.repository;
               if (repository == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("repository");
                  throw null;
               }
               // A saved track wins over a saved point: when both exist, the ACTION_START_TRACK
               // branch is taken.
               Long trackId = repository.lastTrackId;
               // With neither a point nor a track there is nothing to replay, so control falls
               // through to opening the app.
               if (lastLocation != null || trackId != null) {
                  Intent intent = new Intent(this, MockLocationService.class);
                  repository = this.repository;
                  if (repository == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("repository");
                     throw null;
                  }
                  intent.putExtra("speed_kph", repository.getMinSpeed());
                  if (trackId != null) {
                     intent.setAction("ACTION_START_TRACK");
                     intent.putExtra("track_id", trackId.longValue());
                  } else {
                     intent.setAction("ACTION_START");
                     // lastLocation is non-null here, because trackId is null and the check above
                     // needs one of the two.
                     intent.putExtra("lat", ((Number) lastLocation.getFirst()).doubleValue());
                     intent.putExtra("lng", ((Number) lastLocation.getSecond()).doubleValue());
                  }

                  try {
                     this.startForegroundService(intent);
                     // Only a successful start skips opening the app; if startForegroundService
                     // throws, the error is logged and the app opens instead.
                     break handled;
                  } catch (Exception exception) {
                     Log.e("MockLocationTile", "START_ERROR", exception);
                  }
               }
            }

            Intent launchIntent = new Intent(this, MainActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Lets MainActivity tell a launch from the tile apart from a normal launch.
            launchIntent.putExtra("from_tile", true);
            // From API 34 the PendingIntent overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
               this.startActivityAndCollapse(
                  PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
               );
            } else {
               this.startActivityAndCollapse(launchIntent);
            }
         }
      }

      // Runs after every branch, so the tile reflects the running flag as it is right after the
      // click.
      this.updateTile();
   }

   @Override
   public final void onCreate() {
      if (!this.injected) {
         this.injected = true;
         // Takes the repository from the app-level provider reached through the service component,
         // before the platform onCreate runs.
         this.repository = (FakeGpsRepository)((ServiceHolder) (MockLocationTileInjector) this.generatedComponent()).app.fakeGpsRepositoryProvider.get();
      }

      super.onCreate();
   }

   @Override
   public final void onStartListening() {
      super.onStartListening();
      IntentFilter filter = new IntentFilter("com.dralera.app.STATE_CHANGED");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         // Only this app's broadcasts reach the receiver.
         this.registerReceiver(this.stateReceiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
      } else {
         // Before API 33, registerReceiver takes a broadcast permission instead, and only senders
         // holding that permission reach the receiver.
         String targetPermission = this.getApplicationContext().getPackageName()
            + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
         // Falls back to the op package's permission before giving up.
         granted: {
            if (ContextCompat.checkSelfPermission(this, targetPermission) != PackageManager.PERMISSION_GRANTED) {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  targetPermission = this.getOpPackageName()
                     + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                  if (ContextCompat.checkSelfPermission(this, targetPermission) == PackageManager.PERMISSION_GRANTED) {
                     break granted;
                  }
               }
               // Stops onStartListening before registration when neither permission name is
               // granted, so the receiver is never registered in that case.
               throw new RuntimeException(
                  "Permission "
                     + targetPermission
                     + " is required by your application to receive broadcasts, please add it to your manifest"
               );
            }
         }

         this.registerReceiver(this.stateReceiver, filter, targetPermission, null);
      }

      // Refreshes the tile each time it becomes visible, because the service may have changed
      // state while the tile was hidden.
      this.updateTile();
   }

   @Override
   public final void onStopListening() {
      super.onStopListening();

      // unregisterReceiver throws for a receiver that is not registered, for example after
      // onStartListening threw, and that exception is ignored here.
      try {
         this.unregisterReceiver(this.stateReceiver);
      } catch (Exception exception) {
      }
   }
}
