// Stands in for androidx.room.RoomConnectionManager as RoomDatabase.close() reads it (the open helper to close).
package connection;

public class ConnectionManager {
    public p1.a_2 connection;
}
