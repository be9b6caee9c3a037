package app.location;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

public final class PlaceSearchState {
    public final boolean completed;
    public final boolean failed;
    public final boolean loading;
    public final List results;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceSearchState)) {
            return false;
        }
        PlaceSearchState placeSearchState = (PlaceSearchState) obj;
        // equals and hashCode cover all four fields, so states that differ only in failed are
        // distinct.
        return this.loading == placeSearchState.loading && this.results.equals(placeSearchState.results) && this.completed == placeSearchState.completed && this.failed == placeSearchState.failed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.failed) + ((Boolean.hashCode(this.completed) + ((this.results.hashCode() + (Boolean.hashCode(this.loading) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlaceSearchState(loading=" + this.loading + ", results=" + this.results + ", completed=" + this.completed + ", failed=" + this.failed + ')';
    }

    // each bit set in the mask clears the matching flag or falls back to the empty list
    public PlaceSearchState(ArrayList results, int mask) {
        // When bit 2 is set, results is ignored and may be null.
        List list = (mask & 2) != 0 ? EmptyList.INSTANCE : results;
        // A mask of 0 keeps results and sets loading, completed and failed to true. A mask of 13
        // (1|4|8) keeps results and sets all three to false.
        boolean loading = (mask & 1) == 0;
        boolean completed = (mask & 4) == 0;
        boolean failed = (mask & 8) == 0;
        this.loading = loading;
        this.results = list;
        this.completed = completed;
        this.failed = failed;
    }
}
