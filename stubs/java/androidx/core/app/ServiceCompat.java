// Stands in for androidx.core.app.ServiceCompat's Api34Impl / Api29Impl startForeground (id 2002 folded in).
package androidx.core.app;

import android.app.Notification;
import android.app.Service;

/**
 * Id fixed at 2002; the library passes the caller's id.
 */
public final class ServiceCompat {
    public static final class Api34Impl {
        public static void startForeground(Service service, Notification notification, int type) {
            service.startForeground(2002, notification, type);
        }
    }

    public static final class Api29Impl {
        public static void startForeground(Service service, Notification notification, int type) {
            service.startForeground(2002, notification, type);
        }
    }
}
