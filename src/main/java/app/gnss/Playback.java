package app.gnss;

/**
 * Recorded-file playback state.
 */
public final class Playback {
    /** Whether a recording is loaded. */
    public final boolean loaded;
    /** Current sample offset within {@link #count}. */
    public final int index;
    /** Total number of samples. */
    public final int count;
    /** Whether playback is currently advancing. */
    public final boolean playing;

    /** Creates stopped state at index 0; mask bit 1 clears {@link #loaded}, bit 4 zeroes {@link #count}. */
    public Playback(int count, int mask) {
        // Index always starts at 0 and playing at false. For example, Playback(10, 0) is loaded
        // with count 10, and Playback(10, 5) is unloaded with count 0.
        this(0, (mask & 4) != 0 ? 0 : count, (mask & 1) == 0, false);
    }

    /** Copies {@code playback}; mask bit 2 keeps its index, bit 8 keeps its playing flag. */
    public static Playback copy(Playback playback, int index, boolean playing, int mask) {
        // Loaded and count always come from the source. Mask 10 (bits 2 and 8) returns a copy
        // equal to the source, whatever index and playing are passed.
        boolean loaded = playback.loaded;
        int newIndex = (mask & 2) != 0 ? playback.index : index;
        int count = playback.count;
        boolean newPlaying = (mask & 8) != 0 ? playback.playing : playing;
        return new Playback(newIndex, count, loaded, newPlaying);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Playback)) {
            return false;
        }
        Playback other = (Playback) o;
        if (loaded != other.loaded) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        if (count != other.count) {
            return false;
        }
        return playing == other.playing;
    }

    @Override
    public int hashCode() {
        // Loaded, index, count and playing fold in the order equals compares them, so equal states
        // share a hash.
        int result = Boolean.hashCode(loaded) * 31;
        result = (Integer.hashCode(index) + result) * 31;
        result = (Integer.hashCode(count) + result) * 31;
        return Boolean.hashCode(playing) + result;
    }

    @Override
    public String toString() {
        return "Playback(loaded=" + loaded + ", index=" + index + ", count=" + count + ", playing=" + playing + ")";
    }

    /** Creates playback state. */
    public Playback(int index, int count, boolean loaded, boolean playing) {
        this.loaded = loaded;
        this.index = index;
        this.count = count;
        this.playing = playing;
    }

}
