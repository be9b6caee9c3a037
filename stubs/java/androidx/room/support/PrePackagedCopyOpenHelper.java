// Stands in for androidx.room.support.PrePackagedCopyOpenHelper (only looked for by type).
package androidx.room.support;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class PrePackagedCopyOpenHelper implements SupportSQLiteOpenHelper {
}
