// Stands in for RoomDatabase as its close() reads it (coroutineScope, invalidation tracker, connectionManager).
package connection;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import kotlinx.coroutines.CoroutineScope;

public class ChannelStatus {
    public CoroutineScope coroutineScope;
    public ConnectionManager connectionManager;
    public InvalidationTracker session;

    public InvalidationTracker getSession() {
        return session;
    }
}
