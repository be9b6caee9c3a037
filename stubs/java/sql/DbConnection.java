// Stands in for androidx.sqlite.SQLiteConnection under its readable name (prepare); the runtime object is an o1.a_2.
package sql;

public interface DbConnection {
    DbStatement prepare(String sql);
}
