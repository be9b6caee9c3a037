// Stands in for androidx.room.RoomDatabase as its close() reads it (coroutineScope, invalidation tracker, connectionManager).
package connection;

import kotlinx.coroutines.CoroutineScope;

public class ChannelStatus {
    public CoroutineScope coroutineScope;
    public ConnectionManager connectionManager;
    public h1.g_2 session;

    public h1.g_2 getSession() {
        return session;
    }
}
