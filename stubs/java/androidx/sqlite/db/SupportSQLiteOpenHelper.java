// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper and its Callback.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

public interface SupportSQLiteOpenHelper {
    /**
     * Gives a framework SQLiteDatabase, where the library's helper gives a SupportSQLiteDatabase.
     */
    SQLiteDatabase getWritableDatabase();

    void close();

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SQLiteDatabase db);
    }
}
