// Stands in for RoomConnectionManager as RoomDatabase.close() reads it (the open helper to close).
package connection;

import androidx.room.RoomConnectionManager;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class ConnectionManager {
    public SupportSQLiteOpenHelper connection;
}
