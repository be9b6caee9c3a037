/*
 * Turns each batch of GNSS measurements from the platform into per-satellite RawSignal records, an
 * average AGC level per band and, when the clock allows, an offset between network time and GNSS
 * time. Each callback first compares this listener's generation with the recorder's shared
 * generation and drops the event if they differ. An epoch stamped within the last five seconds is
 * written to the recorder's measurementBuffer as a RadioEpoch and then passed to the recorder's
 * updateState inside a SnapshotBuilder. Status callbacks turn unsupported measurements and
 * disabled location into recorder state changes.
 */
package app.gnss;

import android.location.GnssAutomaticGainControl;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Platform callback tied to one recorder and to the generation number it was created with; it
 * reads the recorder's generation, measurementBuffer, updateState and start.
 */
public final class GnssMeasurementListener extends GnssMeasurementsEvent.Callback {
    public final GnssRecorder recorder;
    /**
     * Fixed at construction; events are processed only while this equals recorder.generation, so a
     * listener from an older generation goes quiet without being unregistered.
     */
    public final int generation;

    public GnssMeasurementListener(int generation, GnssRecorder recorder) {
        this.generation = generation;
        this.recorder = recorder;
    }

    @Override // android.location.GnssMeasurementsEvent.Callback
    public final void onGnssMeasurementsReceived(GnssMeasurementsEvent gnssMeasurementsEvent) {
        // getClass() on a null event throws NullPointerException, so a null event stops processing
        // before any state is touched.
        gnssMeasurementsEvent.getClass();
        GnssRecorder gnssRecorder = this.recorder;
        int currentGeneration = gnssRecorder.generation;
        // A stale listener returns here, before the buffer is updated or any state is posted.
        if (this.generation != currentGeneration) {
            return;
        }
        GnssClock gnssClock = gnssMeasurementsEvent.getClock();
        gnssClock.getClass();
        Iterable<GnssMeasurement> measurements = gnssMeasurementsEvent.getMeasurements();
        measurements.getClass();
        // collectionSizeOrDefault gives the exact size when the Iterable is a Collection,
        // otherwise 10; it only sizes the list and does not cap it.
        ArrayList<RawSignal> signals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(measurements, 10));
        for (GnssMeasurement next : measurements) {
            // The band key comes from the constellation and, when reported, the carrier frequency;
            // the AGC grouping below uses the same GnssUtils.bandLabel call, so signals and AGC
            // levels share keys.
            SignalKey rawSignalKey = GnssUtils.bandLabel(next.getConstellationType(),
                    next.hasCarrierFrequencyHz() ? Double.valueOf(next.getCarrierFrequencyHz()) : null);
            int svid = next.getSvid();
            double cn0DbHz = next.getCn0DbHz();
            Double frequencyHz = next.hasCarrierFrequencyHz() ? Double.valueOf(next.getCarrierFrequencyHz()) : null;
            // getCodeType exists only from API 29 (Q), so older devices record a null code type.
            String codeType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? next.getCodeType() : null;
            int state = next.getState();
            long receivedSvTimeNanos = next.getReceivedSvTimeNanos();
            long receivedSvTimeUncertaintyNanos = next.getReceivedSvTimeUncertaintyNanos();
            double timeOffsetNanos = next.getTimeOffsetNanos();
            double pseudorangeRateMetersPerSecond = next.getPseudorangeRateMetersPerSecond();
            // Math.abs(x) <= Double.MAX_VALUE is false for NaN and both infinities, so a
            // non-finite rate becomes null instead of being stored; the same test guards the
            // uncertainty and accumulated delta range fields below.
            Double pseudorangeRate = Math.abs(pseudorangeRateMetersPerSecond) <= Double.MAX_VALUE
                    ? Double.valueOf(pseudorangeRateMetersPerSecond) : null;
            double pseudorangeRateUncertaintyMetersPerSecond = next.getPseudorangeRateUncertaintyMetersPerSecond();
            Double pseudorangeRateUncertainty = Math.abs(pseudorangeRateUncertaintyMetersPerSecond) <= Double.MAX_VALUE
                    ? Double.valueOf(pseudorangeRateUncertaintyMetersPerSecond) : null;
            int accumulatedDeltaRangeState = next.getAccumulatedDeltaRangeState();
            double accumulatedDeltaRangeMeters = next.getAccumulatedDeltaRangeMeters();
            Double adrMeters = Math.abs(accumulatedDeltaRangeMeters) <= Double.MAX_VALUE
                    ? Double.valueOf(accumulatedDeltaRangeMeters) : null;
            double accumulatedDeltaRangeUncertaintyMeters = next.getAccumulatedDeltaRangeUncertaintyMeters();
            Double adrUncertainty = Math.abs(accumulatedDeltaRangeUncertaintyMeters) <= Double.MAX_VALUE
                    ? Double.valueOf(accumulatedDeltaRangeUncertaintyMeters) : null;
            signals.add(new RawSignal(rawSignalKey, svid, cn0DbHz, frequencyHz, codeType, state, receivedSvTimeNanos,
                    receivedSvTimeUncertaintyNanos, timeOffsetNanos, pseudorangeRate, pseudorangeRateUncertainty, accumulatedDeltaRangeState,
                    adrMeters, adrUncertainty));
        }
        int sdk = Build.VERSION.SDK_INT;
        // Average AGC level per band: from the dedicated AGC reports when present, else from the measurements
        LinkedHashMap agcLevels = null;
        // Dedicated AGC reports exist only from API 33 (TIRAMISU); an empty report collection
        // leaves agcLevels null so the measurement-based fallback runs.
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            Collection<GnssAutomaticGainControl> gnssAutomaticGainControls = gnssMeasurementsEvent.getGnssAutomaticGainControls();
            gnssAutomaticGainControls.getClass();
            if (!gnssAutomaticGainControls.isEmpty()) {
                Iterable<GnssAutomaticGainControl> gnssAutomaticGainControls2 = gnssMeasurementsEvent.getGnssAutomaticGainControls();
                gnssAutomaticGainControls2.getClass();
                // LinkedHashMap keeps bands in order of first appearance, so the resulting level
                // map follows report order.
                LinkedHashMap<SignalKey, List<GnssAutomaticGainControl>> byBand = new LinkedHashMap<>();
                for (GnssAutomaticGainControl gnssAutomaticGainControl : gnssAutomaticGainControls2) {
                    SignalKey bandLabel = GnssUtils.bandLabel(gnssAutomaticGainControl.getConstellationType(), (double) gnssAutomaticGainControl.getCarrierFrequencyHz());
                    List<GnssAutomaticGainControl> group = byBand.get(bandLabel);
                    if (group == null) {
                        group = new ArrayList<>();
                        byBand.put(bandLabel, group);
                    }
                    group.add(gnssAutomaticGainControl);
                }
                LinkedHashMap levelsByBand = new LinkedHashMap(MapsKt.mapCapacity(byBand.size()));
                for (Map.Entry<SignalKey, List<GnssAutomaticGainControl>> entry : byBand.entrySet()) {
                    SignalKey key = entry.getKey();
                    List<GnssAutomaticGainControl> list = entry.getValue();
                    ArrayList<Double> levels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (GnssAutomaticGainControl gnssAutomaticGainControl : list) {
                        levels.add(Double.valueOf(gnssAutomaticGainControl.getLevelDb()));
                    }
                    // Non-finite levels are dropped before averaging. If every level in a band is
                    // dropped, averageOfDouble of the empty list gives NaN, so that band still
                    // appears with a NaN level.
                    ArrayList<Double> finiteLevels = new ArrayList<>();
                    for (Double level : levels) {
                        if (Math.abs(level.doubleValue()) <= Double.MAX_VALUE) {
                            finiteLevels.add(level);
                        }
                    }
                    // Example: levels 10.0, NaN and 14.0 in one band average to 12.0.
                    levelsByBand.put(key, CollectionsKt.averageOfDouble(finiteLevels));
                }
                agcLevels = levelsByBand;
            }
        }
        // Also reached below API 33. After this block agcLevels is never null, though it may be
        // empty; the values() call near the end relies on that.
        if (agcLevels == null) {
            Iterable<GnssMeasurement> measurements2 = gnssMeasurementsEvent.getMeasurements();
            measurements2.getClass();
            ArrayList<GnssMeasurement> withAgc = new ArrayList<>();
            for (GnssMeasurement measurement : measurements2) {
                // Only measurements reporting an AGC level are grouped, so bands without AGC get
                // no entry instead of a NaN entry.
                if (measurement.hasAutomaticGainControlLevelDb()) {
                    withAgc.add(measurement);
                }
            }
            LinkedHashMap<SignalKey, List<GnssMeasurement>> byBand = new LinkedHashMap<>();
            for (GnssMeasurement measurement : withAgc) {
                SignalKey bandLabel = GnssUtils.bandLabel(measurement.getConstellationType(),
                        measurement.hasCarrierFrequencyHz() ? Double.valueOf(measurement.getCarrierFrequencyHz()) : null);
                List<GnssMeasurement> group = byBand.get(bandLabel);
                if (group == null) {
                    group = new ArrayList<>();
                    byBand.put(bandLabel, group);
                }
                group.add(measurement);
            }
            LinkedHashMap levelsByBand = new LinkedHashMap(MapsKt.mapCapacity(byBand.size()));
            for (Map.Entry<SignalKey, List<GnssMeasurement>> entry : byBand.entrySet()) {
                SignalKey key = entry.getKey();
                List<GnssMeasurement> list = entry.getValue();
                ArrayList<Double> levels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (GnssMeasurement measurement : list) {
                    levels.add(Double.valueOf(measurement.getAutomaticGainControlLevelDb()));
                }
                ArrayList<Double> finiteLevels = new ArrayList<>();
                for (Double level : levels) {
                    if (Math.abs(level.doubleValue()) <= Double.MAX_VALUE) {
                        finiteLevels.add(level);
                    }
                }
                levelsByBand.put(key, CollectionsKt.averageOfDouble(finiteLevels));
            }
            agcLevels = levelsByBand;
        }
        // Read once and used both for the window check and for the epoch's wall time, so both see
        // the same now.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long epochElapsedMs;
        // epochElapsedMs is in elapsed-realtime milliseconds. Without a clock timestamp, the
        // arrival time is used instead, and that always passes the window check below.
        if (sdk >= Build.VERSION_CODES.Q && gnssClock.hasElapsedRealtimeNanos()) {
            // Nanoseconds to milliseconds by integer division, which truncates.
            epochElapsedMs = gnssClock.getElapsedRealtimeNanos() / 1000000;
        } else {
            epochElapsedMs = elapsedRealtime;
        }
        // Only accept epochs from the last five seconds
        if (elapsedRealtime - 5000 <= epochElapsedMs && epochElapsedMs <= elapsedRealtime) {
            MeasurementBuffer measurementBuffer = gnssRecorder.measurementBuffer;
            // This is the wall-clock time of the epoch: current wall time minus the epoch's age.
            // For example, with elapsedRealtime 10000 and epochElapsedMs 9200, the result is
            // currentTimeMillis() - 800.
            long epochWallMs = System.currentTimeMillis() - (elapsedRealtime - epochElapsedMs);
            // The buffer is updated before the network offset and the signal check are worked out,
            // so a RadioEpoch is stored even for an epoch with no usable signal.
            measurementBuffer.update(new RadioEpoch(epochElapsedMs, epochWallMs, signals, agcLevels));
            Double networkTimeOffset;
            // currentNetworkTimeClock needs API 33, and the offset is measured against the clock's
            // own timestamp, so both conditions are needed for an offset.
            if (sdk >= Build.VERSION_CODES.TIRAMISU && gnssClock.hasElapsedRealtimeNanos()) {
                Double clockUncertaintyNanos;
                if (gnssClock.hasTimeUncertaintyNanos() && gnssClock.hasBiasUncertaintyNanos()) {
                    // Combined bias and time uncertainty; the check below accepts only finite sums
                    // from 0 to 1.0E8 ns.
                    clockUncertaintyNanos = Double.valueOf(gnssClock.getBiasUncertaintyNanos() + gnssClock.getTimeUncertaintyNanos());
                } else {
                    clockUncertaintyNanos = null;
                }
                long timeNanos = gnssClock.getTimeNanos();
                Long fullBiasNanos = gnssClock.hasFullBiasNanos() ? gnssClock.getFullBiasNanos() : null;
                Double biasNanosValue = gnssClock.hasBiasNanos() ? Double.valueOf(gnssClock.getBiasNanos()) : null;
                Integer leapSeconds = gnssClock.hasLeapSecond() ? Integer.valueOf(gnssClock.getLeapSecond()) : null;
                Double gnssTimeMillis = null;
                // Time is derived only with a full bias, a leap second count from 0 to 100 and an
                // acceptable uncertainty; a missing bias alone is tolerated and counts as zero.
                if (fullBiasNanos != null && leapSeconds != null && leapSeconds.intValue() >= 0 && leapSeconds.intValue() <= 100 && clockUncertaintyNanos != null && Math.abs(clockUncertaintyNanos.doubleValue()) <= Double.MAX_VALUE && !(clockUncertaintyNanos.doubleValue() < 0.0d) && !(clockUncertaintyNanos.doubleValue() > 1.0E8d)) {
                    Object difference;
                    try {
                        // subtractExact throws on long overflow. That failure is caught and leaves
                        // biasedTimeNanos null, so no time is derived.
                        difference = Long.valueOf(Math.subtractExact(timeNanos, fullBiasNanos.longValue()));
                    } catch (Throwable overflow) {
                        difference = new Result.Failure(overflow);
                    }
                    // Result.Failure marks the caught failure, so the instanceof test turns either
                    // outcome into a nullable Long.
                    Long biasedTimeNanos = (Long) (difference instanceof Result.Failure ? null : difference);
                    if (biasedTimeNanos != null) {
                        double biasNanos = biasNanosValue != null ? biasNanosValue.doubleValue() : 0.0d;
                        if (Math.abs(biasNanos) <= Double.MAX_VALUE) {
                            // GPS time to Unix milliseconds: add the GPS epoch offset, remove leap seconds
                            double gnssTimeValue = (biasedTimeNanos.longValue() - biasNanos) / 1000000.0d + 315964800000.0d
                                    - leapSeconds.intValue() * 1000.0d;
                            // Accept only results between 2000 and 2100
                            if (Math.abs(gnssTimeValue) <= Double.MAX_VALUE && 946684800000.0d <= gnssTimeValue
                                    && gnssTimeValue <= 4102444800000.0d) {
                                gnssTimeMillis = Double.valueOf(gnssTimeValue);
                            }
                        }
                    }
                }
                if (gnssTimeMillis != null) {
                    double gnssMillis = gnssTimeMillis.doubleValue();
                    Object offset;
                    try {
                        // The GNSS time is moved forward by the epoch's age on the
                        // elapsed-realtime clock, so both times refer to the present. Example:
                        // epoch 800 ms old gives networkMillis minus (gnssMillis + 800). Any
                        // exception from the network clock is caught and yields a null offset.
                        offset = Double.valueOf(SystemClock.currentNetworkTimeClock().millis()
                                - (gnssMillis + SystemClock.elapsedRealtime() - epochElapsedMs));
                    } catch (Throwable failure) {
                        offset = new Result.Failure(failure);
                    }
                    networkTimeOffset = (Double) (offset instanceof Result.Failure ? null : offset);
                } else {
                    networkTimeOffset = null;
                }
            } else {
                networkTimeOffset = null;
            }
            // An epoch counts as having signal if any satellite reports a finite, positive C/N0;
            // otherwise a finite AGC level in any band is enough.
            boolean hasSignal = false;
            for (RawSignal signal : signals) {
                if (Math.abs(signal.cn0) <= Double.MAX_VALUE && signal.cn0 > 0.0d) {
                    hasSignal = true;
                    break;
                }
            }
            if (!hasSignal) {
                // NaN band averages from the grouping steps fail the finite test, so a band whose
                // levels were all dropped does not count as signal.
                Collection values = agcLevels.values();
                if (!values.isEmpty()) {
                    Iterator levelIterator = values.iterator();
                    while (levelIterator.hasNext()) {
                        if (Math.abs(((Number) levelIterator.next()).doubleValue()) <= Double.MAX_VALUE) {
                            hasSignal = true;
                            break;
                        }
                    }
                }
            }
            GnssRecorder owner = this.recorder;
            // Reads this.recorder again and passes it, with the epoch data and the clock, into the
            // state update.
            owner.updateState(new SnapshotBuilder(hasSignal, epochElapsedMs, owner, signals, agcLevels, gnssClock, networkTimeOffset));
        }
    }

    @Override // android.location.GnssMeasurementsEvent.Callback
    public final void onStatusChanged(int status) {
        GnssRecorder gnssRecorder = this.recorder;
        // Status changes from a stale generation are ignored, as measurement events are.
        if (this.generation == gnssRecorder.generation) {
            // The two checks are separate ifs, but a status matches at most one of them.
            if (status == GnssMeasurementsEvent.Callback.STATUS_NOT_SUPPORTED) {
                gnssRecorder.updateState(new MonitorEventReducer(14));
            }
            if (status == GnssMeasurementsEvent.Callback.STATUS_LOCATION_DISABLED) {
                // Location disabled restarts the recorder with GnssState.DISABLED instead of
                // posting a reducer.
                gnssRecorder.start(GnssState.DISABLED);
            }
        }
    }
}
