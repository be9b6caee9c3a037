/*
 * Launches the privacy screen with no extras and checks, in one flow, its policy rows, the intents
 * its contact and site controls start, and that the close control finishes it.
 */
package com.dralera.app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralera.tools.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The privacy screen started from the manifest: policy rows, contact and site links, close. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

   @Test
   public void showsPolicyWithItsLinks() {
      PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
      View scroll = activity.findViewById(R.id.privacy_scroll);
      ArrayList<View> found = new ArrayList<>();
      // Both searches append into found, so a total of 2 expects one match for each title.
      scroll.findViewsWithText(found, activity.getString(R.string.privacy_location_title), View.FIND_VIEWS_WITH_TEXT);
      scroll.findViewsWithText(found, activity.getString(R.string.privacy_contact), View.FIND_VIEWS_WITH_TEXT);
      assertEquals(2, found.size());

      TextView contact = activity.findViewById(R.id.privacy_contact_button);
      contact.performClick();
      // Contact must start a SENDTO mail intent addressed to support_email.
      Intent mail = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_SENDTO, mail.getAction());
      assertEquals("mailto:" + activity.getString(R.string.support_email), mail.getDataString());

      ArrayList<View> site = new ArrayList<>();
      // The site link is found by its visible text, and clicking it must start a view of the site.
      scroll.findViewsWithText(site, "homepage.example", View.FIND_VIEWS_WITH_TEXT);
      site.get(0).performClick();
      assertEquals("https://app.example/", shadowOf(activity).getNextStartedActivity().getDataString());

      ArrayList<View> close = new ArrayList<>();
      // Close is found by its content description, and clicking it must finish the activity.
      activity.getWindow().getDecorView().findViewsWithText(close, activity.getString(R.string.gnss_close),
            View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
      close.get(0).performClick();
      assertTrue(activity.isFinishing());
   }
}
