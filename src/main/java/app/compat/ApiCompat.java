/*
 * Static one-line wrappers, each forwarding a single framework call on its argument and returning
 * the result as is. The class holds no state, and no call order is needed between its methods.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.net.Uri;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.Executor;

/**
 * Thin static wrappers around framework calls.
 */
public abstract class ApiCompat {
   /**
    * Returns the digit strings of the given symbols, one per digit from zero through nine.
    */
   public static String[] digitStrings(DecimalFormatSymbols symbols) {
      return symbols.getDigitStrings();
   }

   public static Executor mainExecutor(Context context) {
      return context.getMainExecutor();
   }

   /**
    * The icon accessors take Object and cast it to Icon, so an argument of another type fails with
    * ClassCastException and a null argument fails with NullPointerException.
    */
   public static int iconResId(Object icon) {
      return ((Icon) icon).getResId();
   }

   public static String iconResPackage(Object icon) {
      return ((Icon) icon).getResPackage();
   }

   public static int safeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int safeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int safeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int safeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }

   public static PrecomputedText.Params textMetricsParams(AppCompatTextView styledTextView) {
      return styledTextView.getTextMetricsParams();
   }

   /**
    * The type constant lets a caller check the icon's kind before calling iconResId,
    * iconResPackage or iconUri, which the framework only supports for icons of the matching kind.
    */
   public static int iconType(Object icon) {
      return ((Icon) icon).getType();
   }

   public static Uri iconUri(Object icon) {
      return ((Icon) icon).getUri();
   }

   public static boolean locationEnabled(LocationManager manager) {
      return manager.isLocationEnabled();
   }

   /**
    * The height is passed through unchanged, in pixels; the framework adjusts the view's top
    * padding so the first baseline sits that far below the top.
    */
   public static void setBaselineTopHeight(TextView view, int height) {
      view.setFirstBaselineToTopHeight(height);
   }

   public static boolean shouldShowMenuShortcuts(ViewConfiguration configuration) {
      return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
   }
}
