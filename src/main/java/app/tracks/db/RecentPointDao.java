/*
 * Exposes the newest recent_points rows as a coroutine Flow: observeRecent builds a kind-0
 * RecentPointQuery and hands it to Room's FlowUtil together with the recent_points table name, and
 * recentPoints returns the same flow typed as a list of RecentPoint.
 */
package app.tracks.db;

import androidx.room.RoomDatabase;

import androidx.room.coroutines.FlowUtil;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class RecentPointDao {
    public final RoomDatabase database;
    public final LibraryInsertAdapter recentInsert;

    public RecentPointDao(RoomDatabase database) {
        this.database = database;
        this.recentInsert = new LibraryInsertAdapter(1);
    }

    public final Flow observeRecent(int limit) {
        String[] tables = {"recent_points"};
        RecentPointQuery query = new RecentPointQuery(limit, 0);
        return FlowUtil.createFlow(this.database, tables, query);
    }

    public final Flow<List<RecentPoint>> recentPoints(int limit) {
        return observeRecent(limit);
    }
}
