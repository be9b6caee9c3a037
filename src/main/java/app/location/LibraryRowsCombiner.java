/*
 * Builds the library list rows for the map screen. With kind 1 it turns favorite points and recent
 * points into LocationUiModel rows: favorites first, then the recent points that coincide with no
 * favorite. With kind 0 it takes two row lists, point rows and track rows, and keeps only the
 * favorites from each. MapViewModel chains them, so the kind 1 output is the first input of the
 * kind 0 combine. Each invoke copies its two lists into a new instance and runs invokeSuspend on
 * it directly, so the instance handed to combine only serves as a factory.
 */
package app.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tracks.db.FavoritePoint;
import app.tracks.db.RecentPoint;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * kind 0 keeps the favorite rows from two lists. kind 1 turns favorites and history points into
 * rows.
 */
public final class LibraryRowsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * First input list: favorites for kind 1, point rows for kind 0. It is set only on the fresh
     * instance that invoke creates.
     */
    public List locations;
    /**
     * Second input list: recent points for kind 1, track rows for kind 0.
     */
    public List history;
    /**
     * Chooses the branch in both invoke and invokeSuspend. 0 is one case, and every other value
     * takes the kind 1 path.
     */
    public final int kind;

    public LibraryRowsCombiner(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override // Function3
    public final Object invoke(Object first, Object second, Object third) {
        // The third argument is the continuation that combine passes in, and the new instance
        // carries it. Because invokeSuspend never suspends here, the row list is returned straight
        // to the caller.
        int i = this.kind;
        List list = (List) first;
        List list2 = (List) second;
        Continuation continuation = (Continuation) third;
        switch (i) {
            case 0:
                LibraryRowsCombiner combiner = new LibraryRowsCombiner(3, continuation, 0);
                combiner.locations = list;
                combiner.history = list2;
                return combiner.invokeSuspend(Unit.INSTANCE);
            default:
                LibraryRowsCombiner combiner2 = new LibraryRowsCombiner(3, continuation, 1);
                combiner2.locations = list;
                combiner2.history = list2;
                return combiner2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                Iterable pointRows = this.locations;
                Iterable trackRows = this.history;
                // invoke passes Unit.INSTANCE, so this check only rethrows if a failure value is
                // resumed in.
                ResultKt.throwOnFailure(result);
                ArrayList favoritePointRows = new ArrayList();
                // Only rows with isFavorite set are kept, from either list. An empty input
                // contributes nothing.
                for (Object row : pointRows) {
                    if (((LocationUiModel) row).isFavorite) {
                        favoritePointRows.add(row);
                    }
                }
                ArrayList favoriteTrackRows = new ArrayList();
                for (Object row : trackRows) {
                    if (((LocationUiModel) row).isFavorite) {
                        favoriteTrackRows.add(row);
                    }
                }
                // Favorite point rows come before favorite track rows, each kept in input order.
                // For example, points [A*, B] and tracks [T*] give [A*, T*].
                return CollectionsKt.plus(favoritePointRows, favoriteTrackRows);
            }
            default: {
                List favorites = this.locations;
                Iterable history = this.history;
                ResultKt.throwOnFailure(result);
                // Sized to the favorites count, or 10 when the input is not a Collection.
                ArrayList favoriteRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
                // Favorites keep the order in which the list delivers them.
                for (FavoritePoint favoritePoint : (List<FavoritePoint>) favorites) {
                    long id = favoritePoint.id;
                    String name = favoritePoint.name;
                    Object[] coordinates = {new Double(favoritePoint.lat), new Double(favoritePoint.lng)};
                    // Six decimals are printed, so a latitude of 55.75 shows as 55.750000.
                    String subtitle = String.format("\ud83d\udccd %.6f, %.6f", Arrays.copyOf(coordinates, 2));
                    // Mask 960 resets lastIndex, usedAt and recentId, overriding the passed 0, 0L
                    // and null. Every row built here is a favorite POINT.
                    favoriteRows.add(new LocationUiModel(id, name, subtitle, favoritePoint.lat, favoritePoint.lng, true, 0, 0L, null, 960));
                }
                // history entries that do not coincide with any favorite
                ArrayList keptHistory = new ArrayList();
                // The label lets a match in the inner loop skip the whole history entry without
                // adding it.
                outer:
                for (Object next : history) {
                    RecentPoint recentPoint = (RecentPoint) next;
                    // With no favorites, every history entry is kept.
                    if (!favorites.isEmpty()) {
                        // Every favorite is compared with each history entry, so the work grows
                        // with favorites times history length.
                        for (FavoritePoint favorite : (List<FavoritePoint>) favorites) {
                            // This is the same strict 1e-6 per-axis test the recent list uses to
                            // merge points into favorites, so a history point merged there is
                            // dropped here.
                            if (Math.abs(favorite.lat - recentPoint.lat) < 1.0E-6d && Math.abs(favorite.lng - recentPoint.lng) < 1.0E-6d) {
                                continue outer;
                            }
                        }
                    }
                    keptHistory.add(next);
                }
                ArrayList historyRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(keptHistory, 10));
                int size = keptHistory.size();
                int index = 0;
                // The index-based loop keeps the history entries in their original order.
                while (index < size) {
                    Object next = keptHistory.get(index);
                    index++;
                    RecentPoint historyPoint = (RecentPoint) next;
                    long historyId = historyPoint.id;
                    Object[] historyCoordinates = {new Double(historyPoint.lat), new Double(historyPoint.lng)};
                    String subtitle = String.format("\u23f1 %.6f, %.6f", Arrays.copyOf(historyCoordinates, 2));
                    // History rows all share one fixed title and are never favorites. Their
                    // subtitle uses its own prefix and a comma separator.
                    historyRows.add(new LocationUiModel(historyId, "История", subtitle, historyPoint.lat, historyPoint.lng, false, 0, 0L, null, 960));
                }
                // Favorite rows always come first. For example, favorites [F1, F2] and history [H1
                // at F1's spot, H2] give [F1, F2, H2].
                return CollectionsKt.plus(favoriteRows, historyRows);
            }
        }
    }
}
