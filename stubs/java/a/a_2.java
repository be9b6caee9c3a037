// Stands in for merged statics: Room SQLiteStatementUtil.getColumnIndexOrThrow (m) and osmdroid
// StorageUtils.isWritable (t).
package a;

import androidx.sqlite.SQLiteStatement;
import java.io.File;

public final class a_2 {
    public static int m(SQLiteStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }

    public static boolean t(File dir) {
        return dir.canWrite();
    }
}
