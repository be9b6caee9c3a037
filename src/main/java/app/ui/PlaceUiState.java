/*
 * Immutable four-value state of the place panel with value equality. equals compares the three
 * Booleans by equals and route by Intrinsics.areEqual, and hashCode folds the four hashes with 31
 * so equal states hash alike.
 */
package app.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor takes a List, but it is stored and compared as a plain Object.
 */
public final class PlaceUiState {
    public final Boolean isFavorite;
    public final Boolean canStart;
    public final Object route;
    public final Boolean running;

    public PlaceUiState(Boolean isFavorite, Boolean canStart, List route, Boolean running) {
        this.isFavorite = isFavorite;
        this.canStart = canStart;
        this.route = route;
        this.running = running;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaceUiState) {
                PlaceUiState otherPair = (PlaceUiState) other;
                // Only route may be null here; the three Booleans of this instance are called on
                // directly, so each must be non-null.
                if (this.isFavorite.equals(otherPair.isFavorite) && this.canStart.equals(otherPair.canStart) && Intrinsics.areEqual(this.route, otherPair.route) && this.running.equals(otherPair.running)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.isFavorite.hashCode() * 31;
        int result2 = (result + this.canStart.hashCode()) * 31;
        Object obj = this.route;
        int i = 0;
        if (obj != null) {
            i = obj.hashCode();
        }
        // Worked form with route null: ((f*31 + c)*31 + 0)*31 + r, where f, c and r are the
        // Boolean hashes.
        return ((result2 + i) * 31) + this.running.hashCode();
    }

    @Override
    public final String toString() {
        return "PlaceUiState(isFavorite=" + this.isFavorite + ", canStart=" + this.canStart + ", route=" + this.route + ", running=" + this.running + ")";
    }

}
