/*
 * Immutable value holding a recording session's flags and frame count, with field-wise equals,
 * hashCode and toString. Two bitmask helpers derive new states. The second constructor builds one
 * from a frame count and flags, and copy rebuilds one from an existing state.
 */
package app.gnss;

public final class GnssRecordingState {
    public final boolean error;
    public final int frames;
    public final boolean recording;
    public final boolean saving;

    public GnssRecordingState(boolean recording, boolean saving, int frames, boolean error) {
        this.recording = recording;
        this.saving = saving;
        this.frames = frames;
        this.error = error;
    }

    /**
     * Bit 0 set clears recording, bit 2 set forces frames to 0 and bit 3 set forces error to
     * false, while saving always starts false. For example, mask 0 with frames 12 gives
     * recording=true, saving=false, frames=12 and the given error.
     */
    public GnssRecordingState(int frames, int mask, boolean error) {
        this((mask & 1) == 0, false, (mask & 4) != 0 ? 0 : frames, (mask & 8) != 0 ? false : error);
    }

    // a set bit in mask keeps the current value of that property
    public static GnssRecordingState copy(GnssRecordingState gnssRecordingState, int frames, int mask) {
        // A cleared bit falls back to a fixed value rather than a parameter, except for frames:
        // recording becomes false, while saving and error become true. For example, mask 13 keeps
        // recording, frames and error, and sets saving to true.
        boolean recording = (mask & 1) != 0 ? gnssRecordingState.recording : false;
        boolean saving = (mask & 2) != 0 ? gnssRecordingState.saving : true;
        int newFrames = (mask & 4) != 0 ? gnssRecordingState.frames : frames;
        boolean error = (mask & 8) != 0 ? gnssRecordingState.error : true;
        return new GnssRecordingState(recording, saving, newFrames, error);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GnssRecordingState)) {
            return false;
        }
        GnssRecordingState other = (GnssRecordingState) object;
        if (this.recording != other.recording) {
            return false;
        }
        if (this.saving != other.saving) {
            return false;
        }
        if (this.frames != other.frames) {
            return false;
        }
        if (this.error != other.error) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int recordingHash = Boolean.hashCode(this.recording) * 31;
        int savingHash = (Boolean.hashCode(this.saving) + recordingHash) * 31;
        int framesHash = (Integer.hashCode(this.frames) + savingHash) * 31;
        return Boolean.hashCode(this.error) + framesHash;
    }

    public final String toString() {
        return "GnssRecordingState(recording=" + this.recording + ", saving=" + this.saving + ", frames=" + this.frames + ", error=" + this.error + ")";
    }
}
