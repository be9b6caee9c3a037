package app.location;

import java.util.ArrayList;
import java.util.List;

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

    // each bit of i set in the mask clears the matching flag or falls back to the empty list
    public PlaceSearchState(ArrayList arrayList, int i) {
        // When bit 2 is set, arrayList is ignored and may be null.
        List list = (i & 2) != 0 ? w4.q_2.g : arrayList;
        // A mask of 0 keeps arrayList and sets loading, completed and failed to true. A mask of 13
        // (1|4|8) keeps arrayList and sets all three to false.
        boolean z = (i & 1) == 0;
        boolean z2 = (i & 4) == 0;
        boolean z3 = (i & 8) == 0;
        this.loading = z;
        this.results = list;
        this.completed = z2;
        this.failed = z3;
    }
}
