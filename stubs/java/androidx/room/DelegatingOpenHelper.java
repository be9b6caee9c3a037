// Stands in for androidx.room.DelegatingOpenHelper: getDelegate() gives the wrapped open helper.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DelegatingOpenHelper extends SupportSQLiteOpenHelper {
    SupportSQLiteOpenHelper getDelegate();
}
