/*
 * Holds one favorite point as a value object: coordinates, altitude, accuracy and speed bounds,
 * and a creation time, all fixed at construction. Equality covers every field, and hashCode folds
 * the same eleven fields in declaration order, so equal objects hash alike and instances can serve
 * as set members or map keys. UpdateAltitudeAccuracy changes four of these columns in
 * favorite_points by id, and UpdateName kind 0 changes the name by id.
 */
package app.tracks.db;

import java.util.Objects;

/**
 * Immutable row of favorite_points. The field order matches the column order that
 * LibraryInsertAdapter binds for kind 0.
 */
public final class FavoritePoint {

    public final long id;
    public final String name;
    public final double lat;
    public final double lng;

    /**
     * minAlt, maxAlt, minAcc and maxAcc are the columns UpdateAltitudeAccuracy rewrites by id; the
     * speed bounds are not touched by it.
     */
    public final double minAlt;
    public final double maxAlt;
    public final float minAcc;
    public final float maxAcc;
    public final int minSpeedKph;
    public final int maxSpeedKph;

    public final long createdAt;

    public FavoritePoint(long id, String name, double lat, double lng, double minAlt, double maxAlt, float minAcc, float maxAcc, int minSpeedKph, int maxSpeedKph, long createdAt) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.minAlt = minAlt;
        this.maxAlt = maxAlt;
        this.minAcc = minAcc;
        this.maxAcc = maxAcc;
        this.minSpeedKph = minSpeedKph;
        this.maxSpeedKph = maxSpeedKph;
        this.createdAt = createdAt;
    }

    /**
     * Floating fields go through Double.compare and Float.compare rather than ==, so NaN equals
     * NaN and 0.0 differs from -0.0, which matches how Double.hashCode and Float.hashCode treat
     * those values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavoritePoint)) return false;
        FavoritePoint that = (FavoritePoint) o;
        return id == that.id &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.lng, lng) == 0 &&
                Double.compare(that.minAlt, minAlt) == 0 &&
                Double.compare(that.maxAlt, maxAlt) == 0 &&
                Float.compare(that.minAcc, minAcc) == 0 &&
                Float.compare(that.maxAcc, maxAcc) == 0 &&
                minSpeedKph == that.minSpeedKph &&
                maxSpeedKph == that.maxSpeedKph &&
                createdAt == that.createdAt &&
                Objects.equals(name, that.name);
    }

    /**
     * Each step adds the next field's hash to the running total and multiplies by 31; createdAt is
     * added last without the multiply.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(id) * 31;
        result = (name.hashCode() + result) * 31;
        result = (Double.hashCode(lat) + result) * 31;
        result = (Double.hashCode(lng) + result) * 31;
        result = (Double.hashCode(minAlt) + result) * 31;
        result = (Double.hashCode(maxAlt) + result) * 31;
        result = (Float.hashCode(minAcc) + result) * 31;
        result = (Float.hashCode(maxAcc) + result) * 31;
        result = (Integer.hashCode(minSpeedKph) + result) * 31;
        result = (Integer.hashCode(maxSpeedKph) + result) * 31;
        return Long.hashCode(createdAt) + result;
    }

    @Override
    public String toString() {
        return "FavoritePoint(" +
                "id=" + id +
                ", name=" + name +
                ", lat=" + lat +
                ", lng=" + lng +
                ", minAlt=" + minAlt +
                ", maxAlt=" + maxAlt +
                ", minAcc=" + minAcc +
                ", maxAcc=" + maxAcc +
                ", minSpeedKph=" + minSpeedKph +
                ", maxSpeedKph=" + maxSpeedKph +
                ", createdAt=" + createdAt +
                ')';
    }
}
