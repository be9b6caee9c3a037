/*
 * Holds one immutable set of monitoring inputs and derives from them whether GNSS monitoring
 * should run and whether it should run in the background. copy builds a changed instance, taking
 * each field either from an existing policy or from its argument as a bitmask selects. equals,
 * hashCode and toString cover all five fields, so two policies built from equal values compare and
 * hash alike.
 */
package app.gnss;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class GnssMonitoringPolicy {
  public final boolean requested;
  public final boolean background;
  public final Set visibleOwners;
  public final boolean serviceReady;
  public final boolean servicePending;

  public GnssMonitoringPolicy(boolean requested, boolean background, Set visibleOwners,
      boolean serviceReady, boolean servicePending) {
    this.requested = requested;
    this.background = background;
    this.visibleOwners = visibleOwners;
    this.serviceReady = serviceReady;
    this.servicePending = servicePending;
  }

  // Each set bit of mask takes that field from policy instead of the matching argument.
  public static GnssMonitoringPolicy copy(GnssMonitoringPolicy policy, boolean requested, boolean background,
      LinkedHashSet visibleOwners, boolean serviceReady, boolean servicePending, int mask) {
    // Example: mask 0x14 keeps visibleOwners and servicePending from policy and takes requested,
    // background and serviceReady from the arguments; mask 0 takes every field from the arguments.
    boolean newRequested = (mask & 1) != 0 ? policy.requested : requested;
    boolean newBackground = (mask & 2) != 0 ? policy.background : background;
    Set newVisibleOwners = (mask & 4) != 0 ? policy.visibleOwners : visibleOwners;
    boolean newServiceReady = (mask & 8) != 0 ? policy.serviceReady : serviceReady;
    boolean newServicePending = (mask & 0x10) != 0 ? policy.servicePending : servicePending;
    return new GnssMonitoringPolicy(newRequested, newBackground, newVisibleOwners, newServiceReady,
        newServicePending);
  }

  /**
   * Needs requested, and then either at least one visible owner, or background together with a
   * ready or pending service. Example: requested, no owners, background true and servicePending
   * true gives true; the same with background false gives false.
   */
  public final boolean shouldMonitor() {
    return requested && (!visibleOwners.isEmpty() || background && (serviceReady || servicePending));
  }

  /**
   * Service state and owners are not checked here, so this can be true while shouldMonitor is
   * false, for example with no visible owner and a service neither ready nor pending.
   */
  public final boolean shouldRunInBackground() {
    return requested && background;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GnssMonitoringPolicy)) {
      return false;
    }
    GnssMonitoringPolicy other = (GnssMonitoringPolicy) o;
    if (requested != other.requested) {
      return false;
    }
    if (background != other.background) {
      return false;
    }
    // Owner sets compare by Set equality, so sets with the same members in a different insertion
    // order are equal.
    if (!Intrinsics.areEqual(visibleOwners, other.visibleOwners)) {
      return false;
    }
    if (serviceReady != other.serviceReady) {
      return false;
    }
    return servicePending == other.servicePending;
  }

  @Override
  public final int hashCode() {
    // visibleOwners.hashCode() is called directly, so hashing needs a non-null owner set.
    int result = Boolean.hashCode(requested) * 31;
    result = (Boolean.hashCode(background) + result) * 31;
    result = (visibleOwners.hashCode() + result) * 31;
    result = (Boolean.hashCode(serviceReady) + result) * 31;
    return Boolean.hashCode(servicePending) + result;
  }

  @Override
  public final String toString() {
    return "GnssMonitoringPolicy(requested=" + requested + ", background=" + background + ", visibleOwners="
        + visibleOwners + ", serviceReady=" + serviceReady + ", servicePending=" + servicePending + ")";
  }
}
