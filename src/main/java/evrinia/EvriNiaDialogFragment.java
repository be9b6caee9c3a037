package evrinia;

import app.ui.DialogChoiceListener;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dralera.tools.R;

import java.util.Objects;

import u0.j_2;

public final class EvriNiaDialogFragment extends j_2 {

    @Override
    public final Dialog A() {
        p3.b_2 dialogBuilder = new p3.b_2(y());
        dialogBuilder.setTitle(R.string.location_disclosure_title);
        String text = y().getResources().getString(R.string.location_disclosure_message);
        Objects.requireNonNull(text);
        // The link span starts at text.length() + 2 to skip the two newlines, so it must change if
        // the separator changes. For example, a 40-character message puts the link at index 42.
        SpannableString disclosureAndPolicy =
          new SpannableString(text + "\n\n" + y()
              .getResources().getString(R.string.privacy_title));
        // The privacy title after the message opens the privacy policy when tapped.
        disclosureAndPolicy.setSpan(new PrivacyLinkSpan(this),
            text.length() + 2, disclosureAndPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogBuilder.P.mMessage = disclosureAndPolicy;
        dialogBuilder.setPositiveButton(R.string.location_disclosure_continue,
            new DialogChoiceListener(2, this));
        dialogBuilder.setNegativeButton(R.string.location_disclosure_later, null);
        return dialogBuilder.create();
      }

  @Override
  public final void v() {
    super.v();
    Dialog dialog = g0;
    if (dialog != null) {
      TextView messageTextView = dialog.findViewById(android.R.id.message);
      if (messageTextView != null) {
        // Without LinkMovementMethod the message view ignores taps and the privacy span's onClick
        // never runs. The dialog may be null here, and then this is skipped.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }
}
