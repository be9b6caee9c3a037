/*
 * Immutable value for one location fix: coordinates, optional altitude, accuracy, speed and
 * bearing, a provider name, a mock flag and an elapsed time. equals, hashCode and toString cover
 * every field.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

public final class PositionFix {
  public final double latitude;
  public final double longitude;
  /**
   * The optional measurements are boxed so they can be null; equals treats two nulls as equal and
   * hashCode counts null as 0.
   */
  public final Double altitude;
  public final Float accuracy;
  public final Float speed;
  public final Float bearing;
  public final String provider;
  public final boolean mock;
  public final long elapsedMs;

  public PositionFix(double latitude, double longitude, Double altitude, Float accuracy, Float speed,
      Float bearing, String provider, boolean mock, long elapsedMs) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.accuracy = accuracy;
    this.speed = speed;
    this.bearing = bearing;
    this.provider = provider;
    this.mock = mock;
    this.elapsedMs = elapsedMs;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof PositionFix) {
        PositionFix other = (PositionFix) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from −0.0, matching
        // Double.hashCode, which == would not; provider is dereferenced, so a non-null provider is
        // expected.
        if (Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0
            && Intrinsics.areEqual(altitude, other.altitude) && Intrinsics.areEqual(accuracy, other.accuracy)
            && Intrinsics.areEqual(speed, other.speed) && Intrinsics.areEqual(bearing, other.bearing)
            && provider.equals(other.provider) && mock == other.mock && elapsedMs == other.elapsedMs) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each field is added and the total multiplied by 31 in the same order as equals; example: two
    // fixes differing only in elapsedMs differ in the last term.
    int result = Double.hashCode(latitude) * 31;
    result = (Double.hashCode(longitude) + result) * 31;
    Double altitude = this.altitude;
    result = (result + (altitude == null ? 0 : altitude.hashCode())) * 31;
    Float accuracy = this.accuracy;
    result = (result + (accuracy == null ? 0 : accuracy.hashCode())) * 31;
    Float speed = this.speed;
    result = (result + (speed == null ? 0 : speed.hashCode())) * 31;
    Float bearing = this.bearing;
    result = (result + (bearing != null ? bearing.hashCode() : 0)) * 31;
    result = (provider.hashCode() + result) * 31;
    result = (Boolean.hashCode(mock) + result) * 31;
    return Long.hashCode(elapsedMs) + result;
  }

  @Override
  public final String toString() {
    return "PositionFix(latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude
        + ", accuracy=" + accuracy + ", speed=" + speed + ", bearing=" + bearing + ", provider=" + provider
        + ", mock=" + mock + ", elapsedMs=" + elapsedMs + ")";
  }
}
