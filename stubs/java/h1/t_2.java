// Stands in for androidx.room.RoomDatabase.JournalMode.
package h1;

public enum t_2 {
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
