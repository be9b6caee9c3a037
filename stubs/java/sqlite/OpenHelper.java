// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper: the framework helper handing on to the callback.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.OpenCallback;

import holder.ValueHolder;

public final class OpenHelper extends SQLiteOpenHelper {
    private final OpenCallback callback;

    public OpenHelper(Context context, String name, ValueHolder dbRef, OpenCallback callback) {
        super(context, name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(db);
    }
}
