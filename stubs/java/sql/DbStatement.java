// Stands in for androidx.sqlite.SQLiteStatement under its readable name (step, getLong); the runtime object is an o1.c_2.
package sql;

public interface DbStatement extends AutoCloseable {
    boolean step();

    long getLong(int index);

    @Override
    void close();
}
