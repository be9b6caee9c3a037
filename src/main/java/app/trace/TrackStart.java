/*
 * Carries where a route run begins, as RouteStart.resolveTrackStart builds it: the point index,
 * whether travel goes forward, and whether the run is already finished.
 */
package app.trace;

/**
 * Value type; equality compares index, forward and finished together.
 */
public final class TrackStart {
    public final int index;
    public final boolean forward;
    public final boolean finished;

    public TrackStart(int index, boolean forward, boolean finished) {
        this.index = index;
        this.forward = forward;
        this.finished = finished;
    }

    public final boolean equals(Object obj) {
        // The same reference is equal at once; null or another type is never equal, and otherwise
        // all three fields must match.
        if (this != obj) {
            return (obj instanceof TrackStart) && this.index == ((TrackStart) obj).index && this.forward == ((TrackStart) obj).forward && this.finished == ((TrackStart) obj).finished;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier mix of the same three fields equals compares, keeping hash
        // and equals consistent.
        return Boolean.hashCode(this.finished) + ((Boolean.hashCode(this.forward) + (Integer.hashCode(this.index) * 31)) * 31);
    }

    public final String toString() {
        // Prints all three fields, e.g. TrackStart(index=0, forward=true, finished=false).
        return "TrackStart(index=" + this.index + ", forward=" + this.forward + ", finished=" + this.finished + ")";
    }
}
