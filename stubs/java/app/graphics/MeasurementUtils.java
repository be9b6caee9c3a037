// Stands in for material.shape.CornerTreatment, with the MaterialColors and AppCompatResources statics merged in.
package app.graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MeasurementUtils {
    public static int resolveColor(View view, int attr) {
        return f6.a_2.m(view, attr);
    }

    public static boolean isLightColor(int color) {
        return f6.a_2.v(color);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
