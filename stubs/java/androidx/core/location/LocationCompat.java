// Stands in for androidx.core.location.LocationCompat (isMock).
package androidx.core.location;

import android.location.Location;

public final class LocationCompat {
    public static boolean isMock(Location location) {
        return location.isMock();
    }
}
