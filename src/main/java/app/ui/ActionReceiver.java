/*
 * Broadcast receiver shared by several components, where the type fixed at construction picks
 * which target gets notified. Type 0 refreshes a main activity's start/stop button for two action
 * strings, type 1 updates a tile, type 2 calls refresh, and any other type, including a negative
 * one, forwards media mount and unmount to a tile storage provider. The target must be of the
 * class its type casts to, or onReceive throws ClassCastException.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationTile;

import kotlin.jvm.internal.Intrinsics;
import org.osmdroid.tileprovider.modules.MapTileFileStorageProviderBase;

/**
 * One broadcast receiver for several targets; {@code type} selects how the target handles it.
 */
public final class ActionReceiver extends BroadcastReceiver {
   public final int type;
   public final Object target;

   public ActionReceiver(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Types 1 and 2 ignore the intent. Any type above 2 is treated as a storage provider.
      switch (this.type) {
         case 0: {
            // A null intent gives a null action, which matches neither string, so nothing happens.
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "ACTION_STOP")
                  || Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.dralera.app.STATE_CHANGED")) {
               MainActivity activity = (MainActivity) this.target;
               activity.updateStartStopButton();
            }
            break;
         }
         case 1: {
            MockLocationTile tile = (MockLocationTile) this.target;
            tile.updateTile();
            break;
         }
         case 2: {
            ((Refreshable) this.target).refresh();
            break;
         }
         default: {
            MapTileFileStorageProviderBase storageProvider = (MapTileFileStorageProviderBase) this.target;
            String action = intent.getAction();
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
               storageProvider.onMediaMounted();
            } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
               storageProvider.onMediaUnmounted();
            }
            break;
         }
      }
   }
}
