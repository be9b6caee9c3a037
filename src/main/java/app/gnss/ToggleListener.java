/*
 * Adds a signal key to, or removes it from, the insight view's hidden set whenever its switch
 * toggles, then redraws the charts. Checked shows the key and unchecked hides it. Repeating either
 * state changes nothing.
 */
package app.gnss;

import android.widget.CompoundButton;

import java.util.Set;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GnssInsightView view;
    public final SignalKey key;

    public ToggleListener(GnssInsightView view, SignalKey key) {
        this.view = view;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Set hiddenKeys = view.hiddenSet;
        if (checked) {
            hiddenKeys.remove(key);
        } else {
            hiddenKeys.add(key);
        }
        view.updateCharts(view.model);
    }
}
