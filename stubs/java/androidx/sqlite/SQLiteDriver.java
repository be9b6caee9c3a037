// Stands in for androidx.sqlite.SQLiteDriver.
package androidx.sqlite;

import androidx.sqlite.SQLiteConnection;

public interface SQLiteDriver {
    SQLiteConnection open(String fileName);
}
