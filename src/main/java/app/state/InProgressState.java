/*
 * Transition state carrying the latest navigation event of a transition in progress.
 */
package app.state;

import androidx.navigationevent.NavigationEvent;
import androidx.navigationevent.NavigationEventTransitionState;
import kotlin.jvm.internal.Intrinsics;

public final class InProgressState extends NavigationEventTransitionState {
    public final NavigationEvent latestEvent;

    public InProgressState(NavigationEvent event) {
        super();
        this.latestEvent = event;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null) {
                // Requires the exact class, so a subclass instance never equals this one even with
                // an equal event; the events are compared with a null-tolerant equality check.
                if (object.getClass() == InProgressState.class) {
                    if (Intrinsics.areEqual(this.latestEvent, ((InProgressState) object).latestEvent)) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Derived from latestEvent alone, matching equals; toString always reports a fixed
        // direction of -1.
        return this.latestEvent.hashCode() - 31;
    }

    public final String toString() {
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
