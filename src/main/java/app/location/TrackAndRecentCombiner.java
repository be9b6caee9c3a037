/*
 * Supplies the combine functions for two lists the location screens show, each run on three
 * inputs. invoke receives the three latest values and a continuation, copies them into a new
 * instance's left, right and extra, and runs invokeSuspend at once. Kind 0 takes points, saved
 * tracks and a selected id and returns the matching SavedTrack or null. Kind 1 takes recent
 * points, favorite points and track rows and returns at most 20 LocationUiModel rows: recent rows
 * merged with used track rows and sorted by ItemComparator(16).
 */
package app.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.tracks.db.FavoritePoint;
import app.tracks.db.RecentPoint;
import app.tracks.db.SavedTrack;
import app.gnss.ItemComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 finds the selected saved track. kind 1 builds the recent-locations rows. invoke builds
 * a fresh instance per call.
 */
public final class TrackAndRecentCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * left, right and extra hold the inputs of one run and are set by invoke before invokeSuspend.
     * Their types depend on kind, as the casts in invokeSuspend show.
     */
    public List left;
    public List right;
    public Object extra;
    public final int kind;

    /**
     * arity is passed on to SuspendLambda; invoke always passes 4, for the three values plus the
     * continuation.
     */
    public TrackAndRecentCombiner(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override // Function4
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        int i = this.kind;
        List list = (List) first;
        List list2 = (List) second;
        switch (i) {
            case 0:
                Long l = (Long) third;
                Continuation continuation = (Continuation) fourth;
                // The inputs live in fields, so giving each run its own instance keeps overlapping
                // runs from overwriting one another's left, right and extra.
                TrackAndRecentCombiner combiner = new TrackAndRecentCombiner(4, continuation, 0);
                combiner.left = list;
                combiner.right = list2;
                combiner.extra = l;
                // invokeSuspend has no suspension point in either kind, so the value it returns
                // here is already the finished result.
                return combiner.invokeSuspend(Unit.INSTANCE);
            default:
                List list3 = (List) third;
                Continuation continuation2 = (Continuation) fourth;
                TrackAndRecentCombiner combiner2 = new TrackAndRecentCombiner(4, continuation2, 1);
                combiner2.left = list;
                combiner2.right = list2;
                combiner2.extra = list3;
                return combiner2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                List points = this.left;
                Iterable tracks = this.right;
                Long selectedId = (Long) this.extra;
                ResultKt.throwOnFailure(result);
                // the saved track with the selected id and the same points
                Iterator it = tracks.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    SavedTrack savedTrack = (SavedTrack) next;
                    long id = savedTrack.id;
                    // A null selected id never matches, so null is returned. A track must match
                    // both the id and the point points.
                    if (selectedId != null && id == selectedId.longValue() && Intrinsics.areEqual(savedTrack.points, points)) {
                        // The first match wins, and later tracks with the same id and points are
                        // not looked at.
                        return next;
                    }
                }
                return null;
            }
            default: {
                Iterable<RecentPoint> recentPoints = this.left;
                Iterable favorites = this.right;
                Iterable trackRows = (List) this.extra;
                ResultKt.throwOnFailure(result);
                // Sized to the recent points, since each one adds exactly one row; 10 is the
                // fallback when the input is not a Collection with a known size.
                ArrayList recentRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(recentPoints, 10));
                // Each recent point yields one row. If a favorite lies within 1e-6 on both axes,
                // the row takes that favorite's id and name and is marked favorite. Two recent
                // points near one favorite therefore share an id.
                for (RecentPoint recentPoint : recentPoints) {
                    // The favorites are scanned from the start for every recent point, so the work
                    // grows with recent points times favorites, and the first favorite within
                    // range is the one taken.
                    Iterator favoriteIterator = favorites.iterator();
                    Object next;
                    FavoritePoint favoritePoint;
                    do {
                        if (!favoriteIterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = favoriteIterator.next();
                        favoritePoint = (FavoritePoint) next;
                    } while (!(Math.abs(favoritePoint.lat - recentPoint.lat) < 1.0E-6d) || !(Math.abs(favoritePoint.lng - recentPoint.lng) < 1.0E-6d));
                    FavoritePoint matched = (FavoritePoint) next;
                    long id = matched != null ? matched.id : recentPoint.id;
                    String title;
                    // A matched favorite with a null name also falls back to the coordinate text.
                    if (matched == null || (title = matched.name) == null) {
                        // Without a favorite name the title is built exactly as the subtitle
                        // below, so both lines show the same coordinates.
                        title = String.format("%.6f · %.6f", Arrays.copyOf(new Object[]{new Double(recentPoint.lat), new Double(recentPoint.lng)}, 2));
                    }
                    // The subtitle always shows the recent point's own coordinates, e.g.
                    // "55.750000 · 37.620000", with the default locale's decimal separator.
                    String subtitle = String.format("%.6f · %.6f", Arrays.copyOf(new Object[]{new Double(recentPoint.lat), new Double(recentPoint.lng)}, 2));
                    double lat = recentPoint.lat;
                    double lng = recentPoint.lng;
                    // recentId keeps the recent point's id even when id is the favorite's, so both
                    // stay available. Mask 192 keeps usedAt and recentId.
                    recentRows.add(new LocationUiModel(id, title, subtitle, lat, lng, matched != null, 0, recentPoint.usedAt, new Long(recentPoint.id), 192));
                }
                ArrayList usedTrackRows = new ArrayList();
                for (Object row : trackRows) {
                    // Only entries with a usedAt above 0 join the merged list.
                    if (((LocationUiModel) row).usedAt > 0) {
                        usedTrackRows.add(row);
                    }
                }
                // Recent rows precede used track rows in the joined list, and sortedWith is
                // stable, so rows that ItemComparator(16) ranks equal keep that order. Only the
                // first 20 after sorting are returned; for example, 15 recent rows and 10 used
                // track rows give 20.
                return CollectionsKt.take(CollectionsKt.sortedWith(CollectionsKt.plus(recentRows, usedTrackRows), new ItemComparator(16)), 20);
            }
        }
    }
}
