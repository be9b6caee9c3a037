/*
 * Drives the privacy entry points of the map and GNSS screens, and the location disclosure that
 * guards Start, inside Robolectric. assertPrivacyScreen is the shared check: it takes whatever
 * intent a screen just started, requires it to name PrivacyPolicyActivity, then launches that
 * activity with the same intent and looks for the support address. The disclosure test must run
 * its steps in this order, because each Start click depends on the stored disclosure version and
 * the permission state left by the step before.
 */
package com.dralera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.dralera.tools.R;

import evrinia.PrivacyLinkSpan;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** From the app's start: the privacy screen from both menus, and the disclosure before Start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDisclosureTest {

   /**
    * Runs the main looper's queued tasks without moving the clock, so posted dialogs and callbacks
    * land before the next assertion.
    */
   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /**
    * Passes only if the launched screen's contact button shows the support_email string, so a
    * wrong target and a broken layout both fail here.
    */
   private static void assertPrivacyScreen(Intent intent) {
      assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
      PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
      TextView contact = privacy.findViewById(R.id.privacy_contact_button);
      assertEquals(privacy.getString(R.string.support_email), contact.getText().toString());
   }

   @Test
   public void privacyScreenOpensFromMapAndGnssMenus() {
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      // The menu button opens a list dialog, and this test expects its row at position 4, the
      // fifth row, to start the privacy screen.
      main.btnMenu.performClick();
      ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 4, 4);
      assertPrivacyScreen(shadowOf(main).getNextStartedActivity());

      GnssDiagnosticsActivity gnss = Robolectric.buildActivity(GnssDiagnosticsActivity.class).setup().get();
      // The GNSS toolbar needs no dialog, because item id 9 is fired straight through its menu.
      gnss.toolbar.getMenu().performIdentifierAction(9, 0);
      assertPrivacyScreen(shadowOf(gnss).getNextStartedActivity());
   }

   @Test
   public void startAsksForDisclosureThenForLocation() {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      ShadowActivity shadow = shadowOf(activity);
      // Every map overlay gets the same confirmed tap at (30, 40); looping over an array copy
      // keeps the loop valid if an overlay changes the overlay list.
      for (Overlay overlay : activity.mapView.getOverlays().toArray(new Overlay[0])) {
         overlay.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0), activity.mapView);
      }
      idle();

      // With no stored disclosure version, Start shows the disclosure dialog instead of asking for
      // permission.
      activity.btnStartStop.performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(activity.getString(R.string.location_disclosure_title), shadowOf(dialog).getTitle().toString());
      // The dialog message carries a PrivacyLinkSpan; clicking the first one must start the
      // privacy screen while the dialog stays usable for the button below.
      TextView message = dialog.findViewById(android.R.id.message);
      ((Spanned) message.getText()).getSpans(0, message.length(), PrivacyLinkSpan.class)[0].onClick(message);
      assertPrivacyScreen(shadow.getNextStartedActivity());
      dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      idle();
      // Declining stores nothing: the version, read with a default of 0, stays 0 and no runtime
      // permission is requested.
      assertEquals(0, activity.getSharedPreferences("location_disclosure", 0).getInt("version", 0));
      assertNull(shadow.getLastRequestedPermission());

      activity.btnStartStop.performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle();
      // Accepting stores version 1, and only then does Start reach the permission request, with
      // fine location as its first name.
      assertEquals(1, activity.getSharedPreferences("location_disclosure", 0).getInt("version", 0));
      ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
      assertEquals("android.permission.ACCESS_FINE_LOCATION", request.requestedPermissions[0]);
      // One PERMISSION_DENIED entry per requested name keeps the reply the same length as the
      // request.
      int[] denied = new int[request.requestedPermissions.length];
      Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
      // The framework answers the request as the result of its permission activity.
      shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
      idle();
      // A denied answer must lead to the perm_title dialog and not to a start.
      assertEquals(activity.getString(R.string.perm_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

      // With the permissions granted and the mock-location app op allowed for this package, the
      // third Start passes every check and starts the service with ACTION_START.
      shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
      shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:mock_location", Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
      activity.btnStartStop.performClick();
      assertEquals("ACTION_START", shadowOf(activity.getApplication()).getNextStartedService().getAction());
   }
}
