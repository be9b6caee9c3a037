// Stands in for com.google.android.gms.common.internal.TelemetryData.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public final class TelemetryData {
    /**
     * Writes nothing here.
     */
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
