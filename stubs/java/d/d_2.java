// Stands in for an activity-library lambda group: kind 0 runs the activity's default back handling, other kinds do nothing.
package d;

import androidx.activity.ComponentActivity;

public final class d_2 implements j5.a_2 {
    public final int kind;
    public final Object target;

    public d_2(int kind) {
        this(kind, null);
    }

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        if (kind == 0) {
            ((ComponentActivity) target).onBackPressedFallback();
        }
        return kotlin.Unit.INSTANCE;
    }
}
