// Stands in for androidx.sqlite.SQLiteConnection: one open android.database.sqlite database.
package androidx.sqlite;

import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SQLiteConnection {
    private static final Pattern WRITE = Pattern.compile("^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+[`\"]?(\\w+)", Pattern.CASE_INSENSITIVE);

    public final SQLiteDatabase database;
    // Tables that the write statements of this connection named, for the invalidation tracker.
    public final Set<String> writtenTables = new LinkedHashSet<>();

    public SQLiteConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteStatement prepare(String sql) {
        return new SQLiteStatement(this, sql);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /**
     * The library's interface keeps no such record; this stub adds the table that an executed
     * INSERT, UPDATE or DELETE names.
     */
    void wrote(String sql) {
        Matcher matcher = WRITE.matcher(sql);
        if (matcher.find()) {
            writtenTables.add(matcher.group(1));
        }
    }
}
