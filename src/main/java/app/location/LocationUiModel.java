/*
 * Holds one immutable row model for a location. The constructor applies defaults chosen by bits of
 * a mask, and title must not be null. Equality and hashing cover all ten fields, so a change in
 * any field, including the favorite flag or recentId, makes two models unequal.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUiModel {
    public final long id;
    public final boolean isFavorite;
    public final int lastIndex;
    public final double lat;
    public final double lng;
    public final Long recentId;
    public final String subtitle;
    public final String title;
    public final LocationKind type;
    public final long usedAt;

    /**
     * Example: a mask of 576 (64|512) gives POINT, keeps lastIndex and usedAt as passed, and sets
     * recentId to null. A mask of 384 (128|256) gives TRACK with lastIndex 0 and usedAt 0.
     */
    public LocationUiModel(long id, String title, String subtitle, double lat, double lng, boolean isFavorite, int lastIndex, long usedAt, Long recentId, int mask) {
        // bits of mask select defaults; without bit 0x40 the type is TRACK
        LocationKind type = (mask & 64) != 0 ? LocationKind.POINT : LocationKind.TRACK;
        lastIndex = (mask & 128) != 0 ? 0 : lastIndex;
        usedAt = (mask & 256) != 0 ? 0L : usedAt;
        recentId = (mask & 512) != 0 ? null : recentId;
        // A null title throws here, before any field is assigned.
        title.getClass();
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.lat = lat;
        this.lng = lng;
        this.isFavorite = isFavorite;
        this.type = type;
        this.lastIndex = lastIndex;
        this.usedAt = usedAt;
        this.recentId = recentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationUiModel)) {
            return false;
        }
        LocationUiModel other = (LocationUiModel) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
            return false;
        }
        // Coordinates are compared with Double.compare, so NaN equals NaN but 0.0 and -0.0 are
        // unequal. This matches Double.hashCode in hashCode.
        if (Double.compare(this.lat, other.lat) != 0 || Double.compare(this.lng, other.lng) != 0 || this.isFavorite != other.isFavorite || this.type != other.type || this.lastIndex != other.lastIndex || this.usedAt != other.usedAt) {
            return false;
        }
        Long l = this.recentId;
        Long l2 = other.recentId;
        return Intrinsics.areEqual(l, l2);
    }

    @Override
    public final int hashCode() {
        int i = Long.hashCode(this.id) * 31;
        // Title and subtitle are hashed directly, so hashCode needs a non-null subtitle, even
        // though equals accepts a null one through areEqual.
        int i1 = (this.title.hashCode() + i) * 31;
        int i2 = (this.subtitle.hashCode() + i1) * 31;
        int i3 = (Double.hashCode(this.lat) + i2) * 31;
        int i4 = (Double.hashCode(this.lng) + i3) * 31;
        int i5 = (Boolean.hashCode(this.isFavorite) + i4) * 31;
        int i6 = (this.type.hashCode() + i5) * 31;
        int m = (Integer.hashCode(this.lastIndex) + i6) * 31;
        int i7 = (Long.hashCode(this.usedAt) + m) * 31;
        Long l = this.recentId;
        return i7 + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        return "LocationUIModel(id=" + this.id + ", title=" + this.title + ", subtitle=" + this.subtitle + ", lat=" + this.lat + ", lng=" + this.lng + ", isFavorite=" + this.isFavorite + ", type=" + this.type + ", lastIndex=" + this.lastIndex + ", usedAt=" + this.usedAt + ", recentId=" + this.recentId + ')';
    }
}
