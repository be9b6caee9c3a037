// Stands in for the androidx outline compat (API 30: Outline.setPath).
package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

public final class OutlinePath {
    public static void set(Outline outline, Path path) {
        outline.setPath(path);
    }
}
