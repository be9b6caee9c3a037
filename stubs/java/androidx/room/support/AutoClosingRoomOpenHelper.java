// Stands in for androidx.room.support.AutoClosingRoomOpenHelper (only looked for by type).
package androidx.room.support;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class AutoClosingRoomOpenHelper implements SupportSQLiteOpenHelper {
}
