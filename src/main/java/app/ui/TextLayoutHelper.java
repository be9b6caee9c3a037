/*
 * Static helpers that build PrecomputedText parameters from a TextPaint and set a window's
 * display-cutout mode.
 */
package app.ui;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * All of this needs API 28. The ALWAYS cutout mode exists only
 * from API 30.
 */
public abstract class TextLayoutHelper {

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void useShortEdgesCutout(WindowManager.LayoutParams params) {
        // SHORT_EDGES lets the window extend into cutouts on the short edges of the screen.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void useAlwaysCutout(WindowManager.LayoutParams params) {
        // ALWAYS lets the window extend into cutouts on every edge.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
