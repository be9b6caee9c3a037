/*
 * Holds one place search result: a title, an address and a coordinates pair. PlaceResultAdapter
 * displays the title and address.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceResult {
    public final String address;

    public final kotlin.Pair coordinates;

    public final String title;

    public PlaceResult(String title, String address, kotlin.Pair coordinates) {
        // Only title is checked here, and a null title throws.
        title.getClass();
        this.title = title;
        this.address = address;
        this.coordinates = coordinates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceResult)) {
            return false;
        }
        PlaceResult placeResult = (PlaceResult) obj;
        // Address and coordinates are compared with equals and hashed directly, so equals and
        // hashCode need both to be non-null.
        return Intrinsics.areEqual(this.title, placeResult.title) && this.address.equals(placeResult.address) && this.coordinates.equals(placeResult.coordinates);
    }

    @Override
    public final int hashCode() {
        return this.coordinates.hashCode() + ((this.address.hashCode() + (this.title.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlaceResult(title=" + this.title + ", address=" + this.address + ", coordinates=" + this.coordinates + ')';
    }
}
