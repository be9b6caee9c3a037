// Stands in for androidx.core.app.NotificationCompat.Builder (builds through Notification.Builder).
package w;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public final class h {
    private final Context context;
    private final String channelId;
    public final ArrayList<f_2> b = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int n;
    public final Notification p = new Notification();

    public h(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.p.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(int flag) {
        p.flags |= flag;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(p.icon)
                .setWhen(p.when)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setVisibility(n)
                .setOngoing((p.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((p.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        for (f_2 action : b) {
            builder.addAction(new Notification.Action.Builder(
                    Icon.createWithResource(context, action.icon), action.title, action.intent).build());
        }
        return builder.build();
    }
}
