/*
 * Holds one immutable reading of the GNSS receiver: its state, satellites, raw measurements, clock
 * and AGC levels, with derived collections and the nowMs and wallMs times it belongs to. The
 * masked constructor fills unset arguments with defaults and always starts the derived collections
 * empty. copy builds a new snapshot that takes each masked field from an existing one. The
 * freshness checks measure the elapsed stamps against nowMs, and countUsedSatellites builds on the
 * satellite check. Equality, hashing and text cover all nineteen fields in declaration order.
 */
package app.gnss;

import collections.EmptyMap;
import core.Pair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class GnssSnapshot {
   public final GnssState state;
   public final List satellites;
   /**
    * Time of the last satellite status, compared against nowMs; null means none has arrived, and
    * isSatelliteFresh then reports false.
    */
   public final Long satelliteElapsedMs;
   /**
    * Time of the last raw measurement, compared against nowMs the same way.
    */
   public final Long rawElapsedMs;
   public final PositionFix position;
   public final Integer ttffMs;
   public final Boolean rawSupported;
   public final List assessments;
   public final Map history;
   public final List events;
   /**
    * Reference time that every freshness age is measured from; in history entries it holds the
    * measurement time instead.
    */
   public final long nowMs;
   public final Double networkMinusGnssMs;
   public final List measurements;
   public final ReceiverClock clock;
   public final Map agcLevels;
   public final List timeline;
   /**
    * Paired with nowMs; SnapshotHistoryCollector subtracts a measurement's age from it so both
    * stay in step.
    */
   public final long wallMs;
   /**
    * Preferred over rawElapsedMs when SnapshotHistoryCollector picks a measurement time.
    */
   public final Long measurementElapsedMs;
   public final RadioObservation observation;

   // Each set bit in mask selects the default value for the matching argument.
   public GnssSnapshot(GnssState state, ArrayList satellites, Long satelliteElapsedMs, Long rawElapsedMs, PositionFix position, Integer ttffMs, Boolean rawSupported, long nowMs, Double networkMinusGnssMs, List measurements, ReceiverClock clock, Map agcLevels, long wallMs, Long measurementElapsedMs, int mask) {
      // Only the bits checked here take effect: 0x80, 0x100, 0x200, 0x8000 and 0x40000 select
      // nothing, because assessments, history, events and timeline always start empty and
      // observation always starts as a zero RadioObservation. For example, mask 0x5FBFF keeps only
      // nowMs and measurementElapsedMs and defaults every other argument, giving state IDLE and
      // wallMs 0.
      this((mask & 1) != 0 ? GnssState.IDLE : state,
            (mask & 2) != 0 ? EmptyList.INSTANCE : satellites,
            (mask & 4) != 0 ? null : satelliteElapsedMs,
            (mask & 8) != 0 ? null : rawElapsedMs,
            (mask & 0x10) != 0 ? null : position,
            (mask & 0x20) != 0 ? null : ttffMs,
            (mask & 0x40) != 0 ? null : rawSupported,
            EmptyList.INSTANCE,
            EmptyMap.INSTANCE,
            EmptyList.INSTANCE,
            (mask & 0x400) != 0 ? 0L : nowMs,
            (mask & 0x800) != 0 ? null : networkMinusGnssMs,
            (mask & 0x1000) != 0 ? EmptyList.INSTANCE : measurements,
            (mask & 0x2000) != 0 ? null : clock,
            (mask & 0x4000) != 0 ? EmptyMap.INSTANCE : agcLevels,
            EmptyList.INSTANCE,
            (mask & 0x10000) != 0 ? 0L : wallMs,
            (mask & 0x20000) != 0 ? null : measurementElapsedMs,
            new RadioObservation(0L, 0L, 0));
   }

   /**
    * Stores every argument by reference with no null checks; hashCode dereferences state, the five
    * lists, both maps and observation, so callers must pass those non-null.
    */
   public GnssSnapshot(GnssState state, List satellites, Long satelliteElapsedMs, Long rawElapsedMs, PositionFix position, Integer ttffMs, Boolean rawSupported, List assessments, Map history, List events, long nowMs, Double networkMinusGnssMs, List measurements, ReceiverClock clock, Map agcLevels, List timeline, long wallMs, Long measurementElapsedMs, RadioObservation observation) {
      this.state = state;
      this.satellites = satellites;
      this.satelliteElapsedMs = satelliteElapsedMs;
      this.rawElapsedMs = rawElapsedMs;
      this.position = position;
      this.ttffMs = ttffMs;
      this.rawSupported = rawSupported;
      this.assessments = assessments;
      this.history = history;
      this.events = events;
      this.nowMs = nowMs;
      this.networkMinusGnssMs = networkMinusGnssMs;
      this.measurements = measurements;
      this.clock = clock;
      this.agcLevels = agcLevels;
      this.timeline = timeline;
      this.wallMs = wallMs;
      this.measurementElapsedMs = measurementElapsedMs;
      this.observation = observation;
   }

   /**
    * Mask bits run from 1 for state to 262144 for observation in declaration order, and each set
    * bit replaces its argument with source's field, so a caller passes only the values it changes.
    * For example, mask 262143 (every bit but 262144) keeps all of source except observation.
    */
   public static GnssSnapshot copy(GnssSnapshot source, GnssState state, List satellites, Long satelliteElapsedMs, Long rawElapsedMs, PositionFix position, Integer ttffMs, Boolean rawSupported, List assessments, Map history, List events, long nowMs, Double networkMinusGnssMs, List measurements, ReceiverClock clock, Map agcLevels, List timeline, long wallMs, Long measurementElapsedMs, RadioObservation observation, int mask) {
      if ((mask & 1) != 0) {
         state = source.state;
      }

      if ((mask & 2) != 0) {
         satellites = source.satellites;
      }

      if ((mask & 4) != 0) {
         satelliteElapsedMs = source.satelliteElapsedMs;
      }

      if ((mask & 8) != 0) {
         rawElapsedMs = source.rawElapsedMs;
      }

      if ((mask & 16) != 0) {
         position = source.position;
      }

      if ((mask & 32) != 0) {
         ttffMs = source.ttffMs;
      }

      if ((mask & 64) != 0) {
         rawSupported = source.rawSupported;
      }

      if ((mask & 128) != 0) {
         assessments = source.assessments;
      }

      if ((mask & 256) != 0) {
         history = source.history;
      }

      if ((mask & 512) != 0) {
         events = source.events;
      }

      if ((mask & 1024) != 0) {
         nowMs = source.nowMs;
      }

      if ((mask & 2048) != 0) {
         networkMinusGnssMs = source.networkMinusGnssMs;
      }

      if ((mask & 4096) != 0) {
         measurements = source.measurements;
      }

      if ((mask & 8192) != 0) {
         clock = source.clock;
      }

      if ((mask & 16384) != 0) {
         agcLevels = source.agcLevels;
      }

      if ((32768 & mask) != 0) {
         timeline = source.timeline;
      }

      if ((65536 & mask) != 0) {
         wallMs = source.wallMs;
      }

      if ((131072 & mask) != 0) {
         measurementElapsedMs = source.measurementElapsedMs;
      }

      if ((262144 & mask) != 0) {
         observation = source.observation;
      }

      // Lists and maps are shared with source, not copied.
      return new GnssSnapshot(state, satellites, satelliteElapsedMs, rawElapsedMs, position, ttffMs, rawSupported, assessments, history, events, nowMs, networkMinusGnssMs, measurements, clock, agcLevels, timeline, wallMs, measurementElapsedMs, observation);
   }

   /**
    * True only when rawElapsedMs is present and nowMs minus it lies between 0 and 5000 ms
    * inclusive. For example, nowMs 12000 with a stamp of 7000 gives age 5000 and is fresh, while a
    * stamp of 6999 gives 5001 and is stale; a stamp later than nowMs gives a negative age and is
    * stale.
    */
   public final boolean isRawFresh() {
      boolean fresh = false;
      Number elapsed = this.rawElapsedMs;
      if (elapsed != null) {
         long age = this.nowMs - elapsed.longValue();
         if (0L <= age && age < 5001L) {
            fresh = true;
         }
      }

      return fresh;
   }

   /**
    * Same 0 to 5000 ms window as isRawFresh, applied to satelliteElapsedMs.
    */
   public final boolean isSatelliteFresh() {
      boolean fresh = false;
      Number elapsed = this.satelliteElapsedMs;
      if (elapsed != null) {
         long age = this.nowMs - elapsed.longValue();
         if (0L <= age && age < 5001L) {
            fresh = true;
         }
      }

      return fresh;
   }

   /**
    * Returns 0 when satellite data is stale, however many satellites are listed, so an old list
    * never reports usage.
    */
   public final int countUsedSatellites() {
      if (this.isSatelliteFresh()) {
         ArrayList used = new ArrayList();
         Iterator iterator = this.satellites.iterator();

         while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((SatelliteSignal)item).used) {
               used.add(item);
            }
         }

         // distinct keeps one of each equal (constellation, svid) key, so two used signals from
         // one satellite plus one from another count as 2.
         ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(used, 10));
         int size = used.size();
         for (int index = 0; index < size; ++index) {
            SatelliteSignal signal = (SatelliteSignal)used.get(index);
            keys.add(new Pair(signal.constellation, signal.svid));
         }

         return CollectionsKt.distinct(keys).size();
      }

      return 0;
   }

   @Override
   public final String toString() {
      return "GnssSnapshot(state=" + this.state + ", satellites=" + this.satellites + ", satelliteElapsedMs=" + this.satelliteElapsedMs + ", rawElapsedMs=" + this.rawElapsedMs + ", position=" + this.position + ", ttffMs=" + this.ttffMs + ", rawSupported=" + this.rawSupported + ", assessments=" + this.assessments + ", history=" + this.history + ", events=" + this.events + ", nowMs=" + this.nowMs + ", networkMinusGnssMs=" + this.networkMinusGnssMs + ", measurements=" + this.measurements + ", clock=" + this.clock + ", agcLevels=" + this.agcLevels + ", timeline=" + this.timeline + ", wallMs=" + this.wallMs + ", measurementElapsedMs=" + this.measurementElapsedMs + ", observation=" + this.observation + ")";
   }

   @Override
   public final int hashCode() {
      // Folds the fields with multiplier 31 in declaration order; null nullable fields contribute
      // 0. It covers the same fields equals compares.
      int result = this.state.hashCode() * 31;
      result = (this.satellites.hashCode() + result) * 31;
      result = (result + (this.satelliteElapsedMs == null ? 0 : this.satelliteElapsedMs.hashCode())) * 31;
      result = (result + (this.rawElapsedMs == null ? 0 : this.rawElapsedMs.hashCode())) * 31;
      result = (result + (this.position == null ? 0 : this.position.hashCode())) * 31;
      result = (result + (this.ttffMs == null ? 0 : this.ttffMs.hashCode())) * 31;
      result = (result + (this.rawSupported == null ? 0 : this.rawSupported.hashCode())) * 31;
      result = (this.assessments.hashCode() + result) * 31;
      result = (this.history.hashCode() + result) * 31;
      result = (this.events.hashCode() + result) * 31;
      result = (Long.hashCode(this.nowMs) + result) * 31;
      result = (result + (this.networkMinusGnssMs == null ? 0 : this.networkMinusGnssMs.hashCode())) * 31;
      result = (this.measurements.hashCode() + result) * 31;
      result = (result + (this.clock == null ? 0 : this.clock.hashCode())) * 31;
      result = (this.agcLevels.hashCode() + result) * 31;
      result = (this.timeline.hashCode() + result) * 31;
      result = (Long.hashCode(this.wallMs) + result) * 31;
      result = (result + (this.measurementElapsedMs == null ? 0 : this.measurementElapsedMs.hashCode())) * 31;
      return this.observation.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      // state is compared by identity, which suffices for an enum. The other fields use
      // Intrinsics.areEqual, which treats two nulls as equal.
      if (this == other) {
         return true;
      }
      if (!(other instanceof GnssSnapshot)) {
         return false;
      }
      GnssSnapshot snapshot = (GnssSnapshot)other;
      if (this.state != snapshot.state) {
         return false;
      }
      if (!Intrinsics.areEqual(this.satellites, snapshot.satellites)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.satelliteElapsedMs, snapshot.satelliteElapsedMs)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.rawElapsedMs, snapshot.rawElapsedMs)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.position, snapshot.position)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.ttffMs, snapshot.ttffMs)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.rawSupported, snapshot.rawSupported)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.assessments, snapshot.assessments)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.history, snapshot.history)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.events, snapshot.events)) {
         return false;
      }
      if (this.nowMs != snapshot.nowMs) {
         return false;
      }
      if (!Intrinsics.areEqual(this.networkMinusGnssMs, snapshot.networkMinusGnssMs)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.measurements, snapshot.measurements)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.clock, snapshot.clock)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.agcLevels, snapshot.agcLevels)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.timeline, snapshot.timeline)) {
         return false;
      }
      if (this.wallMs != snapshot.wallMs) {
         return false;
      }
      if (!Intrinsics.areEqual(this.measurementElapsedMs, snapshot.measurementElapsedMs)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.observation, snapshot.observation)) {
         return false;
      }
      return true;
   }
}
