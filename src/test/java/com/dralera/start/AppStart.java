/*
 * Runs the Screen test from a plain main method, so Robolectric builds the app environment, then
 * starts one component chosen by the start system property. A service is created and sent one
 * start command. An activity is laid out at 1080×1920 and drawn to a PNG named after its class,
 * then its visible texts are printed. The exit code is 0 only when the run succeeded.
 */
package com.dralera.start;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app as Android would, from the manifest (the real
 * FakeGpsApp first, then the activity or service named by -Dstart), writes a screenshot under
 * the build folder and prints the texts on screen.
 */
public final class AppStart {

   public static void main(String[] args) {
      // JUnitCore lets the Robolectric runner set up the Android environment that a plain main
      // lacks.
      Result result = JUnitCore.runClasses(Screen.class);
      for (Failure failure : result.getFailures()) {
         System.out.println(failure.getTrace());
      }
      // Failure traces are printed first, because System.exit ends the JVM.
      System.exit(result.wasSuccessful() ? 0 : 1);
   }

   @RunWith(RobolectricTestRunner.class)
   @GraphicsMode(GraphicsMode.Mode.NATIVE)
   public static final class Screen {

      @Test
      public void start() throws Exception {
         // The name defaults to MainActivity; a name that cannot be loaded makes Class.forName
         // throw and the run fail.
         Class<?> component = Class.forName(System.getProperty("start", "com.dralera.app.MainActivity"));
         String name = component.getSimpleName();
         if (Service.class.isAssignableFrom(component)) {
            // Flags 0 and start id 1 send a single start command.
            Robolectric.buildService(component.asSubclass(Service.class), new Intent()).create().startCommand(0, 1);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println(name + " started");
            return;
         }
         Activity activity = Robolectric.buildActivity(component.asSubclass(Activity.class)).setup().get();
         Shadows.shadowOf(Looper.getMainLooper()).idle();
         View root = activity.getWindow().getDecorView();
         // EXACTLY specs force a 1080 by 1920 size whatever the layout asks for, and layout places
         // the view at the origin.
         root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
               View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
         root.layout(0, 0, 1080, 1920);
         Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
         root.draw(new Canvas(bitmap));
         // buildDir defaults to target, and the name carries the class's simple name, for example
         // screen-MainActivity.png.
         File file = new File(System.getProperty("buildDir", "target"), "screen-" + name + ".png");
         try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         }
         System.out.println("screenshot: " + file);
         printTexts(root);
      }

      private static void printTexts(View view) {
         // A view that is not VISIBLE ends the walk for its whole subtree.
         if (view.getVisibility() != View.VISIBLE) {
            return;
         }
         // Empty texts are skipped, and texts print depth-first in child order.
         if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
         }
         if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
               printTexts(group.getChildAt(i));
            }
         }
      }
   }
}
