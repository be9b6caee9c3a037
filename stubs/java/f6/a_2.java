// Stands in for material.color.MaterialColors (getColor, isColorLight); osmdroid Configuration.getInstance is r().
package f6;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import org.osmdroid.config.DefaultConfigurationProvider;

public final class a_2 {
    private static DefaultConfigurationProvider configuration;

    public static int m(View view, int attr) {
        return m(view.getContext(), attr);
    }

    public static int m(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(context.getResources().getResourceName(attr)
                + " is not set in the current theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static boolean v(int color) {
        return color != 0 && Color.luminance(color) > 0.5f;
    }

    public static synchronized DefaultConfigurationProvider r() {
        if (configuration == null) {
            configuration = new DefaultConfigurationProvider();
        }
        return configuration;
    }
}
