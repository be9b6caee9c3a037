// Stands in for material.drawable.DrawableUtils' outline helpers (Api30Impl.setPath; Api22Impl.setConvexPath, used
// below API 30).
package com.google.android.material.drawable;

import android.graphics.Outline;
import android.graphics.Path;

public final class DrawableUtils {
    public static final class Api30Impl {
        public static void setPath(Outline outline, Path path) {
            outline.setPath(path);
        }
    }

    public static final class Api22Impl {
        public static void setConvexPath(Outline outline, Path path) {
            outline.setConvexPath(path);
        }
    }
}
