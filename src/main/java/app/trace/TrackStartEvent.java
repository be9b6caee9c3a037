package app.trace;

/**
 * Value type; equality compares index, forward and finished together.
 */
public final class TrackStartEvent {
    public final int index;
    public final boolean forward;
    public final boolean finished;

    public TrackStartEvent(int i, boolean z, boolean z2) {
        this.index = i;
        this.forward = z;
        this.finished = z2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TrackStartEvent) && this.index == ((TrackStartEvent) obj).index && this.forward == ((TrackStartEvent) obj).forward && this.finished == ((TrackStartEvent) obj).finished;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier mix of the same three fields equals compares, keeping hash
        // and equals consistent.
        return Boolean.hashCode(this.finished) + ((Boolean.hashCode(this.forward) + (Integer.hashCode(this.index) * 31)) * 31);
    }

    public final String toString() {
        return "TrackStart(index=" + this.index + ", forward=" + this.forward + ", finished=" + this.finished + ")";
    }
}
