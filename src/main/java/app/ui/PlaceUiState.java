package app.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor takes a List, but it is stored and compared as a plain Object.
 */
public final class PlaceUiState {
    public final Boolean isFavorite;
    public final Boolean second;
    public final Object third;
    public final Boolean fourth;

    public PlaceUiState(Boolean isFavorite, Boolean second, List third, Boolean fourth) {
        this.isFavorite = isFavorite;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaceUiState) {
                PlaceUiState otherPair = (PlaceUiState) other;
                if (this.isFavorite.equals(otherPair.isFavorite) && this.second.equals(otherPair.second) && Intrinsics.areEqual(this.third, otherPair.third) && this.fourth.equals(otherPair.fourth)) {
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
        int result2 = (result + this.second.hashCode()) * 31;
        Object obj = this.third;
        int i = 0;
        if (obj != null) {
            i = obj.hashCode();
        }
        return ((result2 + i) * 31) + this.fourth.hashCode();
    }

    @Override
    public final String toString() {
        return "PlaceUiState(isFavorite=" + this.isFavorite + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ")";
    }

}
