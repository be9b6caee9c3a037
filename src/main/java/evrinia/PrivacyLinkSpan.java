package evrinia;

import app.ui.Preconditions;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dralera.app.privacy.PrivacyPolicyActivity;

import java.util.Objects;

import u0.m_2;
import u0.o_2;

public final class PrivacyLinkSpan extends ClickableSpan {

  public final EvriNiaDialogFragment dialogFragment;

  public PrivacyLinkSpan(EvriNiaDialogFragment fragment) {
    dialogFragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    Objects.requireNonNull(view);
    m_2 fragment = dialogFragment;
    Intent intent = new Intent(fragment.y(), PrivacyPolicyActivity.class);
    o_2 host = fragment.y;
    // Only a fragment with a host can start the privacy policy screen. A detached fragment goes to
    // Preconditions.throwIllegalStateWithArgs, which throws IllegalStateException.
    if (host != null) {
      host.j.startActivity(intent, null);
      return;
    }
    Preconditions.throwIllegalStateWithArgs(fragment, " not attached to Activity", "Fragment ");
  }
}
