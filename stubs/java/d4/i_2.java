// Stands in for material.bottomsheet.BottomSheetBehavior.StateSettlingTracker (b = target state, c = posted, e = behaviour).
package d4;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class i_2 {
    public int b;
    public boolean c;
    public final BottomSheetBehavior e;

    public i_2(BottomSheetBehavior behavior) {
        this.e = behavior;
    }

    // Nothing animates here: the sheet is already in place, so settling ends at once.
    public final void a(int targetState) {
        b = targetState;
        e.J(targetState);
    }
}
