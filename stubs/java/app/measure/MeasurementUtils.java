// Stands in for material.color.MaterialColors (getColor).
package app.measure;

import android.view.View;

public final class MeasurementUtils {
    public static int resolveColor(View view, int attr) {
        return f6.a_2.m(view, attr);
    }
}
