/*
 * Routes a view click to one of four actions chosen by mode, casting target and payload to the
 * types that mode expects. The actions show a satellite's details, select a raw signal in a
 * measurements panel, open a timeline event dialog, or pass a place result to an adapter's
 * callback. A mode paired with the wrong argument types fails with ClassCastException on click.
 */
package app.gnss;

import android.view.View;

import app.location.PlaceResult;
import app.location.PlaceResultAdapter;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int mode;

    public ClickHandler(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) target;
                SatelliteSignal satellite = (SatelliteSignal) payload;
                activity.showSatelliteDetails(satellite);
                break;
            }
            case 1: {
                GnssMeasurementsPanel panel = (GnssMeasurementsPanel) target;
                RawSignal signal = (RawSignal) payload;
                panel.selectedSignal = MeasurementUtils.signalOf(signal);
                panel.updateRows();
                panel.updateDetails();
                // Posting queues the deferred work on the title view's message queue, so it runs
                // after the rows and details are updated and this click has returned.
                panel.signalTitle.post(new DeferredViewRunnable(3, panel));
                break;
            }
            case 2: {
                TimelineEvent event = (TimelineEvent) target;
                GnssInsightView insightView = (GnssInsightView) payload;
                // A null event makes the click do nothing.
                if (event != null) insightView.showEventDialog(event);
                break;
            }
            default: {
                PlaceResultAdapter adapter = (PlaceResultAdapter) target;
                PlaceResult result = (PlaceResult) payload;
                adapter.callback.invoke(result);
                break;
            }
        }
    }
}
