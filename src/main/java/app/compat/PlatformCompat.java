/*
 * Static wrappers for newer framework calls on icons, accessibility nodes, GNSS callbacks, windows
 * and editor info. Most forward one call. registerGnssStatus also reads and updates a
 * callback-to-wrapper map shared through LocationManagerCompat, and setDecorFitsWindowFlags
 * changes the decor view's system UI flags before it sets the window flag.
 */
package app.compat;

import android.graphics.drawable.Icon;
import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.collection.SimpleArrayMap;
import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

/**
 * Thin static wrappers around newer framework calls.
 */
public abstract class PlatformCompat {
   public static Icon createAdaptiveIcon(Uri uri) {
      return Icon.createWithAdaptiveBitmapContentUri(uri);
   }

   public static CharSequence stateDescription(AccessibilityNodeInfo info) {
      return info.getStateDescription();
   }

   public static boolean registerGnssMeasurements(
      LocationManager manager,
      Executor executor,
      GnssMeasurementsEvent.Callback callback
   ) {
      return manager.registerGnssMeasurementsCallback(executor, callback);
   }

   public static boolean registerGnssStatus(
      LocationManager manager,
      Executor executor,
      GnssStatusCompat.Callback callback
   ) {
      // One platform wrapper per callback, remembered only once registration succeeded.
      SimpleArrayMap<GnssStatusCompat.Callback, LocationManagerCompat.GnssStatusTransport> cache = LocationManagerCompat.GnssListenersHolder.gnssStatusListeners;
      // Holding the shared map's lock keeps the lookup, the registration and the put together, so
      // two threads registering the same callback cannot each store a different wrapper.
      synchronized (cache) {
         // Reusing a stored wrapper means a second registration of the same callback hands the
         // manager the same platform object instead of a new one.
         LocationManagerCompat.GnssStatusTransport wrapper = cache.get(callback);
         if (wrapper == null) wrapper = new LocationManagerCompat.GnssStatusTransport(callback);
         boolean result = manager.registerGnssStatusCallback(executor, wrapper);
         // On failure the map is left as it was, so a freshly built wrapper is dropped and an
         // existing entry stays.
         if (!result) return false;
         cache.put(callback, wrapper);
         return true;
      }
   }

   // Toggles SYSTEM_UI_FLAG_LAYOUT_STABLE (0x100) together with the window's decor-fits flag.
   public static void setDecorFitsWindowFlags(Window window, boolean fits) {
      View decor = window.getDecorView();
      int flags = decor.getSystemUiVisibility();
      // Only the stable-layout bit changes. For example, flags 0x500 become 0x400 when fits is
      // true, and 0x400 becomes 0x500 when it is false.
      decor.setSystemUiVisibility(fits ? flags & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE : flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      // The window flag is set after the visibility flags, and both come from the same fits value.
      window.setDecorFitsSystemWindows(fits);
   }

   public static void setDecorFits(Window window, boolean fits) {
      // Unlike setDecorFitsWindowFlags, this leaves the decor view's system UI visibility
      // untouched.
      window.setDecorFitsSystemWindows(fits);
   }

   public static void setSurroundingText(EditorInfo info, CharSequence text) {
      // Offset 0 marks the given text as starting at the very beginning of the editor's full text.
      info.setInitialSurroundingSubText(text, 0);
   }

   public static void setStateText(AccessibilityNodeInfo info, CharSequence text) {
      info.setStateDescription(text);
   }
}
