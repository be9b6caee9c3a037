// Stands in for an activity-library lambda group: kind 0 runs the activity's default back handling, other kinds do nothing.
package d;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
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
    public final Object invoke() {
        if (kind == 0) {
            ((ComponentActivity) target).onBackPressedFallback();
        }
        return kotlin.Unit.INSTANCE;
    }
}
