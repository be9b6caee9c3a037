// Stands in for androidx.sqlite.SQLiteDriver.
package database;

import androidx.sqlite.SQLiteConnection;

public interface DatabaseOpener {
    SQLiteConnection open(String fileName);
}
