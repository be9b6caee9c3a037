// Stands in for androidx.sqlite.SQLiteStatement: binds, steps and reads over a cursor (queries) or an SQLiteStatement (writes).
package androidx.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteProgram;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Locale;

public class SQLiteStatement implements AutoCloseable {
    private final SQLiteConnection connection;
    private final String sql;
    private final boolean query;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;

    SQLiteStatement(SQLiteConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
        String head = sql.trim().toUpperCase(Locale.ROOT);
        this.query = head.startsWith("SELECT") || head.startsWith("PRAGMA");
    }

    private void put(int index, Object value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    private void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(i + 1, (Double) value);
            } else if (value instanceof String) {
                program.bindString(i + 1, (String) value);
            } else {
                program.bindNull(i + 1);
            }
        }
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = connection.database.rawQueryWithFactory((db, driver, table, program) -> {
                bindTo(program);
                return new SQLiteCursor(driver, table, program);
            }, sql, null, null);
        }
        return cursor;
    }

    public void bindDouble(int index, double value) {
        put(index, value);
    }

    public void bindLong(int index, long value) {
        put(index, value);
    }

    public void bindText(int index, String value) {
        put(index, value);
    }

    public String getText(int index) {
        return cursor().getString(index);
    }

    public boolean step() {
        if (query) {
            return cursor().moveToNext();
        }
        android.database.sqlite.SQLiteStatement statement = connection.database.compileStatement(sql);
        try {
            bindTo(statement);
            statement.execute();
        } finally {
            statement.close();
        }
        connection.wrote(sql);
        return false;
    }

    public long getLong(int index) {
        return cursor().getLong(index);
    }

    public double getDouble(int index) {
        return cursor().getDouble(index);
    }

    public int getColumnCount() {
        return cursor().getColumnCount();
    }

    public String getColumnName(int index) {
        return cursor().getColumnName(index);
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
    }
}
