package evrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import app.state.BackPressHelper;

import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.dralera.tools.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The location disclosure shown by BackPressHelper from an activity of the app. */
@RunWith(RobolectricTestRunner.class)
public class LocationDisclosureTest {

   @Test
   public void disclosureLinksToPolicyThenContinueAsksForLocation() {
      PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
      ArrayList<String> answers = new ArrayList<>();
      BackPressHelper helper = new BackPressHelper(activity, (j5.a_2) () -> answers.add("granted"), (j5.a_2) () -> answers.add("denied"));
      helper.register();
      ShadowActivity shadow = shadowOf(activity);

      helper.handleBack();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(activity.getString(R.string.location_disclosure_title), shadowOf(dialog).getTitle().toString());
      TextView message = dialog.findViewById(android.R.id.message);
      ((Spanned) message.getText()).getSpans(0, message.length(), PrivacyLinkSpan.class)[0].onClick(message);
      assertEquals(PrivacyPolicyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

      dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(dialog.isShowing());
      assertEquals(0, activity.getSharedPreferences("location_disclosure", 0).getInt("version", 0));
      assertNull(shadow.getLastRequestedPermission());

      helper.handleBack();
      ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(1, activity.getSharedPreferences("location_disclosure", 0).getInt("version", 0));
      ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
      assertEquals("android.permission.ACCESS_FINE_LOCATION", request.requestedPermissions[0]);
      int[] denied = new int[request.requestedPermissions.length];
      Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
      assertEquals("[denied]", answers.toString());

      shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
      helper.handleBack();
      assertEquals("[denied, granted]", answers.toString());
   }
}
