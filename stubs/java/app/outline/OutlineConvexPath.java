// Stands in for the androidx outline compat (below API 30: Outline.setConvexPath).
package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

public final class OutlineConvexPath {
    public static void set(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
