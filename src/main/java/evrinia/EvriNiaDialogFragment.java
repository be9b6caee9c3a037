/*
 * Shows the location disclosure dialog. The message is followed by the privacy title, which is
 * made clickable through PrivacyLinkSpan. Continue goes to DialogChoiceListener with code 2; Later
 * has no listener. onStart turns on link movement on the message view so the span receives taps.
 */
package evrinia;

import app.ui.DialogChoiceListener;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dralera.tools.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

public final class EvriNiaDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog() {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        dialogBuilder.setTitle(R.string.location_disclosure_title);
        String text = requireContext().getResources().getString(R.string.location_disclosure_message);
        Objects.requireNonNull(text);
        // The span begins at text.length() + 2 to skip the two newlines. Example: a 40-character
        // message puts the link from 42 to the end.
        SpannableString disclosureAndPolicy =
          new SpannableString(text + "\n\n" + requireContext()
              .getResources().getString(R.string.privacy_title));
        // The privacy title after the message opens the privacy policy when tapped.
        disclosureAndPolicy.setSpan(new PrivacyLinkSpan(this),
            text.length() + 2, disclosureAndPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The builder's message parameter is set directly with the Spannable, so the link span
        // reaches the dialog.
        dialogBuilder.P.mMessage = disclosureAndPolicy;
        dialogBuilder.setPositiveButton(R.string.location_disclosure_continue,
            new DialogChoiceListener(2, this));
        dialogBuilder.setNegativeButton(R.string.location_disclosure_later, null);
        return dialogBuilder.create();
      }

  @Override
  public final void onStart() {
    super.onStart();
    // Runs once the dialog exists; without LinkMovementMethod, taps on the span would never reach
    // it.
    Dialog dialog = mDialog;
    if (dialog != null) {
      TextView messageTextView = dialog.findViewById(android.R.id.message);
      if (messageTextView != null) {
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }
}
