// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

public interface SupportSQLiteOpenHelper {
    SQLiteDatabase getWritableDatabase();

    void close();
}
