// Stands in for androidx.core.app.ServiceCompat (Api34Impl / Api29Impl startForeground, id 2002 folded in).
package w;

import android.app.Notification;
import android.app.Service;

public final class d_2 {
    public static void f(Service service, Notification notification, int type) {
        service.startForeground(2002, notification, type);
    }

    public static void e(Service service, Notification notification, int type) {
        service.startForeground(2002, notification, type);
    }
}
