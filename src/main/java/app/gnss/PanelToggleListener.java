/*
 * On click, expands or collapses a panel and marks the toggle button selected while the panel
 * shows. It then redraws the insight view from that view's current model, archived and running
 * values.
 */
package app.gnss;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class PanelToggleListener implements View.OnClickListener {
    public final LinearLayout panel;
    public final MaterialButton button;
    public final GnssInsightView view;

    public PanelToggleListener(LinearLayout panel, MaterialButton button, GnssInsightView view) {
        this.panel = panel;
        this.button = button;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // Only GONE counts as hidden. A VISIBLE or INVISIBLE panel becomes GONE, and a GONE panel
        // becomes VISIBLE.
        panel.setVisibility(panel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        boolean expanded = panel.getVisibility() == View.VISIBLE;
        button.setSelected(expanded);
        view.update(view.model, view.archived, view.running);
    }
}
