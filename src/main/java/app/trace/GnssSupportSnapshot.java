/*
 * Immutable value bundling a receiver state with visible and used-in-fix satellite counts and two
 * flags telling whether measurements and satellite status have arrived. equals compares all five
 * fields and hashCode folds them in the same order, so equal snapshots hash alike.
 */
package app.trace;

public final class GnssSupportSnapshot {
    public final ReceiverState status;
    public final int visible;
    public final int usedInFix;
    public final boolean measurementsReceived;
    public final boolean hasSatelliteStatus;

    public GnssSupportSnapshot(ReceiverState status, int visible, int usedInFix, boolean measurementsReceived, boolean hasSatelliteStatus) {
        // Rejects a null status with a NullPointerException.
        status.getClass();
        this.status = status;
        this.visible = visible;
        this.usedInFix = usedInFix;
        this.measurementsReceived = measurementsReceived;
        this.hasSatelliteStatus = hasSatelliteStatus;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GnssSupportSnapshot)) {
            return false;
        }
        GnssSupportSnapshot other = (GnssSupportSnapshot) obj;
        // Enum states are compared by identity, which is sufficient for enums.
        return this.status == other.status && this.visible == other.visible && this.usedInFix == other.usedInFix && this.measurementsReceived == other.measurementsReceived && this.hasSatelliteStatus == other.hasSatelliteStatus;
    }

    public final int hashCode() {
        int statusHash = this.status.hashCode() * 31;
        // Expands to (((status*31 + visible)*31 + usedInFix)*31 + measurementsReceived)*31 +
        // hasSatelliteStatus, using each field's own hash.
        int countsHash = (Integer.hashCode(this.usedInFix) + (Integer.hashCode(this.visible) + statusHash) * 31) * 31;
        int flagsHash = (Boolean.hashCode(this.measurementsReceived) + countsHash) * 31;
        return Boolean.hashCode(this.hasSatelliteStatus) + flagsHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GnssSupportSnapshot(status=");
        sb.append(this.status);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(", usedInFix=");
        sb.append(this.usedInFix);
        sb.append(", measurementsReceived=");
        sb.append(this.measurementsReceived);
        sb.append(", hasSatelliteStatus=");
        sb.append(this.hasSatelliteStatus);
        sb.append(")");
        return sb.toString();
    }
}
