// Stands in for org.osmdroid.tileprovider.util.StorageUtils (isWritable).
package org.osmdroid.tileprovider.util;

import java.io.File;

public final class StorageUtils {
    /**
     * Checks canWrite only; osmdroid writes and deletes a test file.
     */
    public static boolean isWritable(File path) {
        return path.canWrite();
    }
}
