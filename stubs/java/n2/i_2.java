// Stands in for com.google.android.gms.common.internal.TelemetryData.
package n2;

import android.os.Parcel;

public final class i_2 {
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
