// Stands in for kotlin.io.FilesKt (E = extension).
package g5;

import java.io.File;
import kotlin.io.FilesKt;

public final class a_2 {
    public static String E(File file) {
        return FilesKt.getExtension(file);
    }
}
