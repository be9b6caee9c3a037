// Stands in for androidx.sqlite.SQLiteConnection: one open android.database.sqlite database.
package o1;

import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class a_2 implements sql.DbConnection {
    private static final Pattern WRITE = Pattern.compile("^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+[`\"]?(\\w+)", Pattern.CASE_INSENSITIVE);

    public final SQLiteDatabase database;
    // Tables that the write statements of this connection named, for the invalidation tracker.
    public final Set<String> writtenTables = new LinkedHashSet<>();

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }

    public c_2 q(String sql) {
        return new c_2(this, sql);
    }

    @Override
    public c_2 prepare(String sql) {
        return q(sql);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    void wrote(String sql) {
        Matcher matcher = WRITE.matcher(sql);
        if (matcher.find()) {
            writtenTables.add(matcher.group(1));
        }
    }
}
