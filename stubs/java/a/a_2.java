// Stands in for androidx.core ContextCompat.checkSelfPermission and osmdroid StorageUtils.isWritable (merged statics).
package a;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

public final class a_2 {
    public static int c(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean t(File dir) {
        return dir.canWrite();
    }
}
