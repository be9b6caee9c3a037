// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper.Callback.
package database;

import android.database.sqlite.SQLiteDatabase;

public abstract class OpenCallback {
    public final int version;

    public OpenCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract void onOpen(SQLiteDatabase db);
}
