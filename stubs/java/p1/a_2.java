// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper.
package p1;

import android.database.sqlite.SQLiteDatabase;

public interface a_2 {
    SQLiteDatabase getWritableDatabase();

    void close();
}
