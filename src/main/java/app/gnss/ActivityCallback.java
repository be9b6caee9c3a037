/*
 * Turns one activity into a callback whose branch is fixed by mode. Mode 0 expects a Boolean: true
 * requests permissions, and false calls onStartRequested(false). Any other mode expects an Int
 * selection and resets the band filter and the statistics.
 */
package app.gnss;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function1 {
    public final int mode;
    public final GnssDiagnosticsActivity activity;

    public ActivityCallback(GnssDiagnosticsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0: {
                boolean checked = (boolean) value;
                if (checked) activity.permissionHelper.request();
                else activity.viewModel().onStartRequested(false);
                break;
            }
            default: {
                int index = (int) value;
                // Selections are offset by one, so index 0 or an index past the list end yields
                // null, and index 2 picks bandList[1].
                activity.bandFilterValue = (String) CollectionsKt.getOrNull(activity.bandList, index - 1);
                activity.skySignals = null;
                activity.updateStats(activity.latestSnapshot);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
