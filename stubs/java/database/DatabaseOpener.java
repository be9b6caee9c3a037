// Stands in for androidx.sqlite.SQLiteDriver.
package database;

public interface DatabaseOpener {
    o1.a_2 open(String fileName);
}
