/*
 * Holds one recent_points row as an immutable value, built by RecentPointQuery from the id, lat,
 * lng and usedAt columns, with equals and hashCode over all four fields.
 */
package app.tracks.db;

public final class RecentPoint {

    public final long id;
    public final double lat;
    public final double lng;
    public final long usedAt;

    public RecentPoint(long id, double lat, double lng, long usedAt) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.usedAt = usedAt;
    }

    /**
     * lat and lng use Double.compare, so NaN matches NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecentPoint)) return false;
        RecentPoint that = (RecentPoint) o;
        return id == that.id &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.lng, lng) == 0 &&
                usedAt == that.usedAt;
    }

    /**
     * Example: id 1, lat 0.0, lng 0.0, usedAt 2 gives 31, then 961, then 29791, and returns 29793.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(id) * 31;
        result = (Double.hashCode(lat) + result) * 31;
        result = (Double.hashCode(lng) + result) * 31;
        return Long.hashCode(usedAt) + result;
    }

    @Override
    public String toString() {
        return "RecentPoint(" +
                "id=" + id +
                ", lat=" + lat +
                ", lng=" + lng +
                ", usedAt=" + usedAt +
                ')';
    }
}
