// Stands in for androidx.core.location.LocationCompat (isMock).
package app.location;

import android.location.Location;

public final class MockLocationCompat {
    public static boolean isMock(Location location) {
        return location.isMock();
    }
}
