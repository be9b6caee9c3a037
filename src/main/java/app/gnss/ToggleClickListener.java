package app.gnss;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
  public final int kind;
  public final MonitorPanel panel;

  public ToggleClickListener(MonitorPanel panel, int kind) {
    this.kind = kind;
    this.panel = panel;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        MonitorPanel panel = this.panel;
        View details = panel.details;
        // 8 is View.GONE and 0 is View.VISIBLE. INVISIBLE also becomes GONE.
        details.setVisibility(details.getVisibility() == 8 ? 0 : 8);
        // Re-renders with unchanged state so the panel matches the new details visibility.
        panel.render(panel.active, panel.blocked, panel.checked);
        return;
      }
      default: {
        MonitorPanel panel = this.panel;
        // While blocked, onBlocked runs and the checked state is not toggled.
        if (panel.blocked) {
          panel.onBlocked.run();
        } else {
          panel.onToggle.accept(!panel.checked);
        }
        return;
      }
    }
  }
}
