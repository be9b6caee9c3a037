/*
 * Holds one saved track as an immutable value: its name, a list of points, a stored point index,
 * speed, altitude and accuracy bounds, creation and last-use times, and a favorite flag. The
 * constructor rejects a null name or points list, and equals and hashCode cover all thirteen
 * fields. Several Update classes rewrite saved_tracks columns by id rather than through this
 * class.
 */
package app.tracks.db;

import java.util.List;
import java.util.Objects;

public final class SavedTrack {

    public final long id;
    public final String name;
    /**
     * Raw List, so the element type is unchecked; equality and hashing delegate to the list's own
     * equals and hashCode, which for standard lists compare elements in order.
     */
    public final List points;
    /**
     * Rewritten alone by UpdateLastPointIndex.
     */
    public final int lastPointIndex;

    public final int minSpeedKph;
    public final int maxSpeedKph;

    public final double minAlt;
    public final double maxAlt;
    public final float minAcc;
    public final float maxAcc;

    public final long createdAt;

    /**
     * Set by UpdateFavorite, and forced to true by UpdateName kind 1 while renaming.
     */
    public final boolean isFavorite;
    public final long lastUsedAt;

    public SavedTrack(long id, String name, List points, int lastPointIndex, int minSpeedKph, int maxSpeedKph, double minAlt, double maxAlt, float minAcc, float maxAcc, long createdAt, boolean isFavorite, long lastUsedAt) {
        this.id = id;
        // requireNonNull throws NullPointerException here, which lets hashCode call
        // name.hashCode() and points.hashCode() without a null check.
        Objects.requireNonNull(name);
        this.name = name;
        Objects.requireNonNull(points);
        this.points = points;
        this.lastPointIndex = lastPointIndex;
        this.minSpeedKph = minSpeedKph;
        this.maxSpeedKph = maxSpeedKph;
        this.minAlt = minAlt;
        this.maxAlt = maxAlt;
        this.minAcc = minAcc;
        this.maxAcc = maxAcc;
        this.createdAt = createdAt;
        this.isFavorite = isFavorite;
        this.lastUsedAt = lastUsedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SavedTrack)) return false;
        SavedTrack that = (SavedTrack) o;
        return id == that.id &&
                lastPointIndex == that.lastPointIndex &&
                minSpeedKph == that.minSpeedKph &&
                maxSpeedKph == that.maxSpeedKph &&
                Double.compare(that.minAlt, minAlt) == 0 &&
                Double.compare(that.maxAlt, maxAlt) == 0 &&
                Float.compare(that.minAcc, minAcc) == 0 &&
                Float.compare(that.maxAcc, maxAcc) == 0 &&
                createdAt == that.createdAt &&
                isFavorite == that.isFavorite &&
                lastUsedAt == that.lastUsedAt &&
                Objects.equals(name, that.name) &&
                Objects.equals(points, that.points);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id) * 31;
        result = (name.hashCode() + result) * 31;
        result = (points.hashCode() + result) * 31;
        result = (Integer.hashCode(lastPointIndex) + result) * 31;
        result = (Integer.hashCode(minSpeedKph) + result) * 31;
        result = (Integer.hashCode(maxSpeedKph) + result) * 31;
        result = (Double.hashCode(minAlt) + result) * 31;
        result = (Double.hashCode(maxAlt) + result) * 31;
        result = (Float.hashCode(minAcc) + result) * 31;
        result = (Float.hashCode(maxAcc) + result) * 31;
        result = (Long.hashCode(createdAt) + result) * 31;
        // isFavorite hashes as 1231 for true and 1237 for false, per Boolean.hashCode, before the
        // last step adds lastUsedAt.
        result = (Boolean.hashCode(isFavorite) + result) * 31;
        return Long.hashCode(lastUsedAt) + result;
    }

    @Override
    public String toString() {
        // Prints the whole points list through its toString, so long tracks give long strings.
        return "SavedTrack(" +
                "id=" + id +
                ", name=" + name +
                ", points=" + points +
                ", lastPointIndex=" + lastPointIndex +
                ", minSpeedKph=" + minSpeedKph +
                ", maxSpeedKph=" + maxSpeedKph +
                ", minAlt=" + minAlt +
                ", maxAlt=" + maxAlt +
                ", minAcc=" + minAcc +
                ", maxAcc=" + maxAcc +
                ", createdAt=" + createdAt +
                ", isFavorite=" + isFavorite +
                ", lastUsedAt=" + lastUsedAt +
                ')';
    }
}
