package app.ui;

import com.dralera.app.MainActivity;

/**
 * Has no methods of its own and only carries the activity.
 */
public final class ActivityHolder implements g6.b_2 {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
