package app.location.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.util.DBUtil;

import app.tracks.db.FavoritePoint;
import app.tracks.db.PointStatement;
import app.tracks.db.RecentPoint;
import app.tracks.db.SavedTrack;
import app.tracks.db.UpdateName;

import com.dralera.app.data.db.AppDatabase;
import com.dralera.app.data.db.AppDatabase_Impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The database as ServiceProvider case 5 builds it.
    private AppDatabase open() {
        AppDatabase_Impl db = new AppDatabase_Impl();
        h1.u_2 migrations = new h1.u_2(0);
        migrations.a(AppDatabase.companion);
        h1.a_2 config = new h1.a_2(context, "fakegps.db", new k2.g_2(), migrations, new ArrayList(), false, h1.t_2.WRITE_AHEAD_LOGGING,
                m.a_2.d, m.a_2.d, null, true, false, new LinkedHashSet(), null, null, null, new ArrayList(), new ArrayList(), false, null, null);
        db.e = new h1.s_2(config, db.c());
        db.f = db.b();
        return db;
    }

    private FakeGpsRepository repo(AppDatabase db) {
        return new FakeGpsRepository(context, db.getFavoritePointDao(), db.getRecentPointDao(), db.getSavedTrackDao());
    }

    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static <T> List<T> first(Flow<? extends List<T>> flow) throws InterruptedException {
        return run((scope, c) -> FlowKt.first(flow, c));
    }

    // Waits until the collected flow's latest list matches.
    private static <T> List<T> await(List<List<T>> seen, Predicate<List<T>> match) throws InterruptedException {
        for (int i = 0; i < 100 && (seen.isEmpty() || !match.test(seen.get(seen.size() - 1))); i++) {
            Thread.sleep(50);
        }
        assertTrue("observed " + seen, !seen.isEmpty() && match.test(seen.get(seen.size() - 1)));
        return seen.get(seen.size() - 1);
    }

    @Test
    public void observedFavoritesFollowAddRenameToggleAndDelete() throws Exception {
        AppDatabase db = open();
        FakeGpsRepository repo = repo(db);
        List<List<FavoritePoint>> seen = new CopyOnWriteArrayList<>();
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> repo.getFavoritePointsFlow().collect((value, c2) -> seen.add((List<FavoritePoint>) value) ? Unit.INSTANCE : Unit.INSTANCE, c));
        await(seen, List::isEmpty);
        run((scope, c) -> repo.addFavoritePoint("Home", 55.75, 37.62, c));
        long id = await(seen, l -> l.size() == 1 && l.get(0).name.equals("Home")).get(0).id;
        run((scope, c) -> db.getFavoritePointDao().database.execute(new UpdateName(0, id, "Work"), c));
        await(seen, l -> l.size() == 1 && l.get(0).name.equals("Work"));
        run((scope, c) -> repo.addFavoritePoint("Again", 55.75, 37.62, c));
        run((scope, c) -> repo.addFavoritePoint("Park", 10.0, 20.0, c));
        await(seen, l -> l.size() == 2);
        run((scope, c) -> repo.deleteFavoritePoint(id, c));
        await(seen, l -> l.size() == 1 && l.get(0).name.equals("Park"));
        job.cancel(null);
    }

    @Test
    public void pickedPointsAreRecentNewestFirstWithinTheLimit() throws Exception {
        AppDatabase db = open();
        FakeGpsRepository repo = repo(db);
        run((scope, c) -> repo.toggleFavoritePoint(1.0, 1.0, c));
        Thread.sleep(2);
        run((scope, c) -> repo.toggleFavoritePoint(2.0, 2.0, c));
        Thread.sleep(2);
        run((scope, c) -> repo.toggleFavoritePoint(1.0, 1.0, c));
        List<RecentPoint> recent = first(db.getRecentPointDao().recentPoints(100));
        assertEquals(2, recent.size());
        assertEquals(1.0, recent.get(0).lat, 0);
        for (int i = 0; i < 100; i++) {
            double lat = 10 + i;
            run((scope, c) -> repo.toggleFavoritePoint(lat, 0.0, c));
        }
        recent = first(db.getRecentPointDao().recentPoints(1000));
        assertEquals(100, recent.size());
        assertEquals(109.0, recent.get(0).lat, 0);
    }

    @Test
    public void routeIsSavedLoadedRenamedAndDeleted() throws Exception {
        AppDatabase db = open();
        FakeGpsRepository repo = repo(db);
        List<Pair<Double, Double>> points = List.of(new Pair<>(55.751244, 37.618423), new Pair<>(-33.8688, 151.2093));
        long id = run((scope, c) -> repo.insertTrack("Walk", points, c));
        SavedTrack track = run((scope, c) -> repo.deleteSavedTrack(id, c));
        assertEquals("Walk", track.name);
        assertEquals(points, track.points);
        run((scope, c) -> db.getSavedTrackDao().database.execute(new UpdateName(2, id, "Run"), c));
        assertEquals("Run", first(repo.getSavedTracks()).get(0).name);
        run((scope, c) -> DBUtil.performSuspending(db.getSavedTrackDao().database, false, true, new PointStatement(3, id), c));
        assertNull(run((scope, c) -> repo.getSavedTrack(id, c)));
    }

    @Test
    public void dataSurvivesReopenAndVersion5IsMigrated() throws Exception {
        AppDatabase db = open();
        run((scope, c) -> repo(db).addFavoritePoint("Home", 1.0, 2.0, c));
        repo(db).publishLocation(3.5, 4.25, Collections.emptyMap());
        db.e.c().close();
        FakeGpsRepository reopened = repo(open());
        assertEquals("Home", first(reopened.getFavoritePoints()).get(0).name);
        assertEquals(new Pair<>(3.5, 4.25), reopened.loadLastLocation());

        File file = context.getDatabasePath("fakegps.db");
        context.deleteDatabase("fakegps.db");
        SQLiteDatabase v5 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v5.execSQL("CREATE TABLE `favorite_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `minAlt` REAL NOT NULL, `maxAlt` REAL NOT NULL, `minAcc` REAL NOT NULL, `maxAcc` REAL NOT NULL, `minSpeedKph` INTEGER NOT NULL, `maxSpeedKph` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        v5.execSQL("CREATE TABLE `recent_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `usedAt` INTEGER NOT NULL)");
        v5.execSQL("CREATE TABLE `saved_tracks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `points` TEXT NOT NULL, `lastPointIndex` INTEGER NOT NULL, `minSpeedKph` INTEGER NOT NULL, `maxSpeedKph` INTEGER NOT NULL, `minAlt` REAL NOT NULL, `maxAlt` REAL NOT NULL, `minAcc` REAL NOT NULL, `maxAcc` REAL NOT NULL, `createdAt` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)");
        v5.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        v5.execSQL("INSERT INTO room_master_table VALUES (42, ?)", new Object[] {"v5"});
        v5.execSQL("INSERT INTO saved_tracks VALUES (7, ?, ?, 1, 10, 20, 40.0, 60.0, 2.5, 6.0, 1000, 1)", new Object[] {"Old", "1.0,2.0;3.0,4.0"});
        v5.setVersion(5);
        v5.close();
        SavedTrack old = run((scope, c) -> repo(open()).getSavedTrack(7, c));
        assertEquals("Old", old.name);
        assertEquals(List.of(new Pair<>(1.0, 2.0), new Pair<>(3.0, 4.0)), old.points);
        assertEquals(0L, old.lastUsedAt);
    }
}
