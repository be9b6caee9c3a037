/*
 * Exercises FakeGpsRepository on the app's Room database. It covers live favourite updates with a
 * refused duplicate, the order and limit of recent points, data read back through a repository on
 * a freshly opened database, and opening a hand-built version 5 file. Suspending repository calls
 * are driven from Java through runBlocking. Flows are either read once with first, or collected on
 * GlobalScope into a list that await polls.
 */
package app.location.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.tracks.db.FavoritePoint;
import app.tracks.db.RecentPoint;
import app.tracks.db.SavedTrack;
import app.ui.AppComponent;
import app.ui.ServiceProvider;

import com.dralera.app.FakeGpsApp;
import com.dralera.app.data.db.AppDatabase;

import java.io.File;
import java.util.Collections;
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

/** The saved data as FakeGpsApp's graph gives it: the repository on the app's database. */
@RunWith(RobolectricTestRunner.class)
public class SavedDataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((FakeGpsApp) context).generatedComponent();

    private FakeGpsRepository repo() {
        // The graph's repository is shared, so every test here works on the same instance the app
        // uses.
        return (FakeGpsRepository) component.fakeGpsRepositoryProvider.get();
    }

    // A repository on the database file opened anew, as ServiceProvider case 5 opens it at start.
    private FakeGpsRepository reopen() {
        AppDatabase db = (AppDatabase) new ServiceProvider(component, 5, 0).get();
        // The repository is built from the new database's DAOs rather than taken from the graph.
        // It shares no objects with repo(), so whatever it returns has come from the file.
        return new FakeGpsRepository(context, db.getFavoritePointDao(), db.getRecentPointDao(), db.getSavedTrackDao());
    }

    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // runBlocking blocks the test thread until the suspending block finishes. Its Object
        // result is cast unchecked to the caller's type.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static <T> List<T> first(Flow<? extends List<T>> flow) throws InterruptedException {
        // FlowKt.first suspends until the flow's first emission and returns it. This reads one
        // snapshot, not later updates.
        return run((scope, c) -> FlowKt.first(flow, c));
    }

    // Waits until the collected flow's latest list matches.
    private static <T> List<T> await(List<List<T>> seen, Predicate<List<T>> match) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 seconds), until the newest observed list
        // matches. The assert then fails with every observed list in its message.
        for (int i = 0; i < 100 && (seen.isEmpty() || !match.test(seen.get(seen.size() - 1))); i++) {
            Thread.sleep(50);
        }
        assertTrue("observed " + seen, !seen.isEmpty() && match.test(seen.get(seen.size() - 1)));
        return seen.get(seen.size() - 1);
    }

    @Test
    public void observedFavoritesFollowAddARefusedDuplicateAndDelete() throws Exception {
        FakeGpsRepository repo = repo();
        // A CopyOnWriteArrayList is used because the collector adds from an IO thread while the
        // test thread reads.
        List<List<FavoritePoint>> seen = new CopyOnWriteArrayList<>();
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> repo.getFavoritePoints().collect((value, c2) -> seen.add((List<FavoritePoint>) value) ? Unit.INSTANCE : Unit.INSTANCE, c));
        // Waiting for the first, empty emission proves the collector is attached before any point
        // is added, so no update is missed.
        await(seen, List::isEmpty);
        run((scope, c) -> repo.addFavoritePoint("Home", 55.75, 37.62, c));
        long id = await(seen, l -> l.size() == 1 && l.get(0).name.equals("Home")).get(0).id;
        // "Again" repeats Home's coordinates. The later size of 2 after adding Park shows it was
        // not stored.
        run((scope, c) -> repo.addFavoritePoint("Again", 55.75, 37.62, c));
        run((scope, c) -> repo.addFavoritePoint("Park", 10.0, 20.0, c));
        await(seen, l -> l.size() == 2);
        run((scope, c) -> repo.deleteFavoritePoint(id, c));
        await(seen, l -> l.size() == 1 && l.get(0).name.equals("Park"));
        // Cancels the GlobalScope collector, which would otherwise keep running after the test.
        job.cancel(null);
    }

    @Test
    public void pickedPointsAreRecentNewestFirstWithinTheLimit() throws Exception {
        FakeGpsRepository repo = repo();
        run((scope, c) -> repo.addRecentPoint(1.0, 1.0, c));
        // The short pause separates the adds in time, so newest-first has distinct entries to
        // order.
        Thread.sleep(2);
        run((scope, c) -> repo.addRecentPoint(2.0, 2.0, c));
        Thread.sleep(2);
        // Adding (1, 1) again leaves two rows with it first, so a repeated point moves to the top
        // instead of being duplicated.
        run((scope, c) -> repo.addRecentPoint(1.0, 1.0, c));
        List<RecentPoint> recent = first(repo.getRecentDb().recentPoints(100));
        assertEquals(2, recent.size());
        assertEquals(1.0, recent.get(0).lat, 0);
        // Adding 100 more distinct points (lat 10 to 109) brings the total to 102. Reading with a
        // limit of 1000 still returns 100, newest (109) first, so the stored rows themselves are
        // capped at 100.
        for (int i = 0; i < 100; i++) {
            double lat = 10 + i;
            run((scope, c) -> repo.addRecentPoint(lat, 0.0, c));
            Thread.sleep(1);
        }
        recent = first(repo.getRecentDb().recentPoints(1000));
        assertEquals(100, recent.size());
        assertEquals(109.0, recent.get(0).lat, 0);
    }

    @Test
    public void dataSurvivesReopen() throws Exception {
        FakeGpsRepository repo = repo();
        List<Pair<Double, Double>> points = List.of(new Pair<>(55.751244, 37.618423), new Pair<>(-33.8688, 151.2093));
        run((scope, c) -> repo.addFavoritePoint("Home", 1.0, 2.0, c));
        // insertTrack returns the new row's id, which the reopened repository uses to read the
        // track back.
        long id = run((scope, c) -> repo.insertTrack("Walk", points, c));
        repo.updateLastLocation(3.5, 4.25, Collections.emptyMap());
        FakeGpsRepository reopened = reopen();
        assertEquals("Home", first(reopened.getFavoritePoints()).get(0).name);
        assertEquals(points, ((SavedTrack) run((scope, c) -> reopened.getSavedTrack(id, c))).points);
        assertEquals(new Pair<>(3.5, 4.25), reopened.loadLastLocation());
    }

    @Test
    public void version5IsMigrated() throws Exception {
        // The file is built at the path the app's database uses, before the repository is fetched.
        File file = context.getDatabasePath("fakegps.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase v5 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v5.execSQL("CREATE TABLE `favorite_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `minAlt` REAL NOT NULL, `maxAlt` REAL NOT NULL, `minAcc` REAL NOT NULL, `maxAcc` REAL NOT NULL, `minSpeedKph` INTEGER NOT NULL, `maxSpeedKph` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        v5.execSQL("CREATE TABLE `recent_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `usedAt` INTEGER NOT NULL)");
        v5.execSQL("CREATE TABLE `saved_tracks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `points` TEXT NOT NULL, `lastPointIndex` INTEGER NOT NULL, `minSpeedKph` INTEGER NOT NULL, `maxSpeedKph` INTEGER NOT NULL, `minAlt` REAL NOT NULL, `maxAlt` REAL NOT NULL, `minAcc` REAL NOT NULL, `maxAcc` REAL NOT NULL, `createdAt` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)");
        // Room's bookkeeping table is added so the file looks like a database Room created, not a
        // foreign file.
        v5.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        v5.execSQL("INSERT INTO room_master_table VALUES (42, ?)", new Object[] {"v5"});
        // Track id 7 stores its points as text pairs separated by semicolons. The assertions check
        // they come back as a list of Pairs.
        v5.execSQL("INSERT INTO saved_tracks VALUES (7, ?, ?, 1, 10, 20, 40.0, 60.0, 2.5, 6.0, 1000, 1)", new Object[] {"Old", "1.0,2.0;3.0,4.0"});
        // The SQLite user_version is set to 5, the number Room compares with its current version
        // when opening the file.
        v5.setVersion(5);
        v5.close();
        // The repository is fetched only after the version 5 file has been written and closed.
        FakeGpsRepository repo = repo();
        SavedTrack old = run((scope, c) -> repo.getSavedTrack(7, c));
        assertEquals("Old", old.name);
        assertEquals(List.of(new Pair<>(1.0, 2.0), new Pair<>(3.0, 4.0)), old.points);
        // The version 5 schema has no lastUsedAt column. The migrated track reads it as 0.
        assertEquals(0L, old.lastUsedAt);
    }
}
