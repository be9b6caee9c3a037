/*
 * Click handler for a GNSS insight panel. Kind 0 shows or hides the group details and redraws the
 * panel with its current model, archived and running values; any other kind opens the session list
 * while archived and otherwise asks to flip the running state.
 */
package app.gnss;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
  public final int kind;
  public final GnssInsightView panel;

  public ToggleClickListener(GnssInsightView panel, int kind) {
    this.kind = kind;
    this.panel = panel;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        GnssInsightView panel = this.panel;
        View details = panel.groupsContainer;
        // INVISIBLE also becomes GONE.
        details.setVisibility(details.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        panel.update(panel.model, panel.archived, panel.running);
        return;
      }
      default: {
        // While archived, showSessions runs and the running state is not toggled.
        if (panel.archived) {
          panel.showSessions.invoke();
        } else {
          // The new running value is passed in; this listener never sets panel.running itself.
          panel.runningToggle.invoke(!panel.running);
        }
        return;
      }
    }
  }
}
