/*
 * Click handler for the privacy policy screen whose behaviour is fixed by an action code. Code 0
 * closes the activity, 1 opens a mail app addressed to the support email, and any other value
 * opens a web page. When no app can handle the intent, a long toast is shown instead of a crash.
 */
package evrinia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.dralera.tools.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

  public final PrivacyPolicyActivity activity;
  /**
   * Selects the branch in onClick; values other than 0 and 1 fall through to the web page.
   */
  public final int action;

  public PrivacyPolicyClickListener(PrivacyPolicyActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        activity.finish();
        break;
      case 1:
        var emailIntent = new Intent(Intent.ACTION_SENDTO, Uri
            .parse("mailto:" + activity.getString(R.string.support_email)));
        try {
          activity.startActivity(emailIntent);
        } catch (ActivityNotFoundException ignored) {
          Toast.makeText(activity, R.string.external_app_missing,
              Toast.LENGTH_LONG).show();
        }
        break;
      default:
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/"));
        try {
          activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
          Toast
              .makeText(activity, R.string.external_app_missing, Toast.LENGTH_LONG).show();
        }
        break;
    }
  }
}
