/*
 * Holds one deferred UI action, chosen by kind, and runs it later when posted. target is cast to
 * whatever type that kind expects.
 */
package app.gnss;

import android.graphics.Rect;
import android.widget.TextView;

/**
 * Posted work by kind: 3 scrolls the measurements panel to the details of the selected signal; 4
 * falls the sky view back to 2D when the 3D page did not report ready in time; 12 is the
 * carousel's refresh after a size change, which has nothing to recompute here.
 */
public final class DeferredViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredViewRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                TextView title = ((GnssMeasurementsPanel) target).signalTitle;
                // The rectangle is in the title's own coordinates, so asking for its full bounds
                // makes scrolling parents bring the whole title into view.
                title.requestRectangleOnScreen(new Rect(0, 0, title.getWidth(), title.getHeight()));
                return;
            }
            case 4: {
                SkyView skyView = (SkyView) target;
                // If the page reported ready before this ran, the 3D view is left as it is.
                if (!skyView.webReady) {
                    skyView.showUnavailable();
                }
                return;
            }
            default:
                return;
        }
    }
}
