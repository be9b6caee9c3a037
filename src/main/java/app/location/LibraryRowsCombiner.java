package app.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tracks.db.FavoritePoint;
import app.tracks.db.RecentPoint;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * kind 0 keeps the favorite rows from two lists. kind 1 turns favorites and history points into
 * rows.
 */
public final class LibraryRowsCombiner extends b5.g_2 implements j5.q_2 {
    public List locations;
    public List history;
    public final int kind;

    public LibraryRowsCombiner(int arity, z4.c_2 continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override // j5.q_2
    public final Object h(Object first, Object second, Object third) {
        int i = this.kind;
        List list = (List) first;
        List list2 = (List) second;
        z4.c_2 continuation = (z4.c_2) third;
        switch (i) {
            case 0:
                LibraryRowsCombiner combiner = new LibraryRowsCombiner(3, continuation, 0);
                combiner.locations = list;
                combiner.history = list2;
                return combiner.o(Unit.INSTANCE);
            default:
                LibraryRowsCombiner combiner2 = new LibraryRowsCombiner(3, continuation, 1);
                combiner2.locations = list;
                combiner2.history = list2;
                return combiner2.o(Unit.INSTANCE);
        }
    }

    @Override // b5.g_2
    public final Object o(Object result) {
        switch (this.kind) {
            case 0: {
                Iterable iterable = this.locations;
                Iterable iterable2 = this.history;
                s2.a_2.K(result);
                ArrayList arrayList = new ArrayList();
                // Only rows with isFavorite set are kept, from either list. An empty input
                // contributes nothing.
                for (Object row : iterable) {
                    if (((LocationUiModel) row).isFavorite) {
                        arrayList.add(row);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object row : iterable2) {
                    if (((LocationUiModel) row).isFavorite) {
                        arrayList2.add(row);
                    }
                }
                return CollectionsKt.plus(arrayList, arrayList2);
            }
            default: {
                List list2 = this.locations;
                Iterable iterable3 = this.history;
                s2.a_2.K(result);
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (FavoritePoint favoritePoint : (List<FavoritePoint>) list2) {
                    long j = favoritePoint.id;
                    String str = favoritePoint.name;
                    Object[] objArr = {new Double(favoritePoint.lat), new Double(favoritePoint.lng)};
                    // Six decimals are printed, so a latitude of 55.75 shows as 55.750000.
                    String s = String.format("\ud83d\udccd %.6f, %.6f", Arrays.copyOf(objArr, 2));
                    // Mask 960 resets lastIndex, usedAt and recentId, overriding the passed 0, 0L
                    // and null. Every row built here is a favorite POINT.
                    arrayList3.add(new LocationUiModel(j, str, s, favoritePoint.lat, favoritePoint.lng, true, 0, 0L, null, 960));
                }
                // history entries that do not coincide with any favorite
                ArrayList arrayList4 = new ArrayList();
                outer:
                for (Object next : iterable3) {
                    RecentPoint recentPoint = (RecentPoint) next;
                    // With no favorites, every history entry is kept.
                    if (!list2.isEmpty()) {
                        for (FavoritePoint favoritePoint2 : (List<FavoritePoint>) list2) {
                            // This is the same strict 1e-6 per-axis test the recent list uses to
                            // merge points into favorites, so a history point merged there is
                            // dropped here.
                            if (Math.abs(favoritePoint2.lat - recentPoint.lat) < 1.0E-6d && Math.abs(favoritePoint2.lng - recentPoint.lng) < 1.0E-6d) {
                                continue outer;
                            }
                        }
                    }
                    arrayList4.add(next);
                }
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList4, 10));
                int size = arrayList4.size();
                int index = 0;
                while (index < size) {
                    Object next = arrayList4.get(index);
                    index++;
                    RecentPoint recentPoint2 = (RecentPoint) next;
                    long j2 = recentPoint2.id;
                    Object[] objArr2 = {new Double(recentPoint2.lat), new Double(recentPoint2.lng)};
                    String s = String.format("\u23f1 %.6f, %.6f", Arrays.copyOf(objArr2, 2));
                    // History rows all share one fixed title and are never favorites. Their
                    // subtitle uses its own prefix and a comma separator.
                    arrayList5.add(new LocationUiModel(j2, "История", s, recentPoint2.lat, recentPoint2.lng, false, 0, 0L, null, 960));
                }
                return CollectionsKt.plus(arrayList3, arrayList5);
            }
        }
    }
}
