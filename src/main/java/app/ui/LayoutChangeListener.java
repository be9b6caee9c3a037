/*
 * Forwards view layout changes to a target chosen by kind. Kinds 0, 3 and 4 recompute
 * MainActivity's sheet layout, and kinds 1 and 2 reposition its attribution. Any other kind treats
 * the target as a CarouselLayoutManager, which gets a deferred runnable only when the view's size
 * changed.
 */
package app.ui;

import android.view.View;

import com.dralera.app.MainActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                activity.updateSheetLayout();
                break;
            case 1:
                MainActivity activity1 = (MainActivity) target;
                activity1.updateAttributionPosition();
                break;
            case 2:
                MainActivity activity2 = (MainActivity) target;
                activity2.updateAttributionPosition();
                break;
            case 3:
                MainActivity activity3 = (MainActivity) target;
                activity3.updateSheetLayout();
                break;
            case 4:
                MainActivity activity4 = (MainActivity) target;
                activity4.updateSheetLayout();
                break;
            default:
                CarouselLayoutManager manager = (CarouselLayoutManager) target;
                // Compares widths and heights, not positions, so a pure move posts nothing: left 0
                // to 10 with right 100 to 110 keeps width 100.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting runs the work after the current layout pass rather than inside it.
                    view.post(new app.gnss.DeferredViewRunnable(12, manager));
                }
                break;
        }
    }
}
