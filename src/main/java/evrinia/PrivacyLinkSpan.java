/*
 * A clickable text span that opens PrivacyPolicyActivity through the dialog fragment's host
 * context.
 */
package evrinia;

import app.ui.Preconditions;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;

import com.dralera.app.privacy.PrivacyPolicyActivity;

import java.util.Objects;

public final class PrivacyLinkSpan extends ClickableSpan {

  public final EvriNiaDialogFragment dialogFragment;

  public PrivacyLinkSpan(EvriNiaDialogFragment fragment) {
    dialogFragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    Objects.requireNonNull(view);
    Fragment fragment = dialogFragment;
    // requireContext already throws IllegalStateException when the fragment has no context, before
    // the host is checked.
    Intent intent = new Intent(fragment.requireContext(), PrivacyPolicyActivity.class);
    FragmentHostCallback host = fragment.mHost;
    // Only a fragment with a host can start the privacy policy screen. A detached fragment goes to
    // Preconditions.throwIllegalStateWithArgs, which throws IllegalStateException.
    if (host != null) {
      host.mContext.startActivity(intent, null);
      return;
    }
    Preconditions.throwIllegalStateWithArgs(fragment, " not attached to Activity", "Fragment ");
  }
}
