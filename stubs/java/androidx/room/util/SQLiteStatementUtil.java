// Stands in for androidx.room.util.SQLiteStatementUtil (getColumnIndexOrThrow).
package androidx.room.util;

import androidx.sqlite.SQLiteStatement;

public final class SQLiteStatementUtil {
    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            // Exact match only; the library also tries the name wrapped in backticks.
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }
}
