package app.trace;

/**
 * Immutable snapshot of receiver status and satellite counts. status must be non-null, which
 * getClass enforces in the constructor.
 */
public final class GnssSupportSnapshot {
    public final ReceiverState status;
    public final int visible;
    public final int usedInFix;
    public final boolean measurementsReceived;
    public final boolean hasSatelliteStatus;

    public GnssSupportSnapshot(ReceiverState receiverState, int i, int i2, boolean z, boolean z2) {
        receiverState.getClass();
        this.status = receiverState;
        this.visible = i;
        this.usedInFix = i2;
        this.measurementsReceived = z;
        this.hasSatelliteStatus = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GnssSupportSnapshot)) {
            return false;
        }
        GnssSupportSnapshot gnssSupportSnapshot = (GnssSupportSnapshot) obj;
        // status is compared by identity, which is exact for enum constants. Counts and flags must
        // all match too.
        return this.status == gnssSupportSnapshot.status && this.visible == gnssSupportSnapshot.visible && this.usedInFix == gnssSupportSnapshot.usedInFix && this.measurementsReceived == gnssSupportSnapshot.measurementsReceived && this.hasSatelliteStatus == gnssSupportSnapshot.hasSatelliteStatus;
    }

    /**
     * Folds status, visible, usedInFix and both flags, matching the fields equals compares.
     */
    public final int hashCode() {
        int iHashCode = this.status.hashCode() * 31;
        int iA = b1.b_2.a(this.usedInFix, b1.b_2.a(this.visible, iHashCode, 31), 31);
        int i3 = (Boolean.hashCode(this.measurementsReceived) + iA) * 31;
        return Boolean.hashCode(this.hasSatelliteStatus) + i3;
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
