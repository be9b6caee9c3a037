// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory.
package k2;

import android.content.Context;

import database.OpenCallback;

import sqlite.LazyOpenHelper;

public final class g_2 {
    public p1.a_2 create(Context context, String name, OpenCallback callback, boolean writeAheadLoggingEnabled) {
        return new LazyOpenHelper(context, name, callback, writeAheadLoggingEnabled);
    }
}
