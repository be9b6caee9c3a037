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
import java.util.Set;

/**
 * Turns each measurement event into a list of RawSignal values and a per-band AGC map, then passes
 * them to the recorder's jamming detector and recorder state. A listener keeps the generation it
 * was created for, so events that arrive after the recorder has moved to a newer generation are
 * dropped.
 */
public final class GnssMeasurementListener extends GnssMeasurementsEvent.Callback {
    public final GnssRecorder session;
    public final int sessionId;

    public GnssMeasurementListener(int i, GnssRecorder gnssRecorder) {
        this.sessionId = i;
        this.session = gnssRecorder;
    }

    @Override // android.location.GnssMeasurementsEvent.Callback
    public final void onGnssMeasurementsReceived(GnssMeasurementsEvent gnssMeasurementsEvent) {
        gnssMeasurementsEvent.getClass();
        GnssRecorder gnssRecorder = this.session;
        int i = gnssRecorder.generation;
        // A listener left over from an earlier session must not feed data into the current one.
        if (this.sessionId != i) {
            return;
        }
        GnssClock gnssClock = gnssMeasurementsEvent.getClock();
        gnssClock.getClass();
        Iterable<GnssMeasurement> measurements = gnssMeasurementsEvent.getMeasurements();
        measurements.getClass();
        ArrayList<RawSignal> arrayList = new ArrayList<>(w4.k_2.C(measurements));
        for (GnssMeasurement next : measurements) {
            // The band key comes from the constellation and the carrier frequency. The frequency
            // is null when the receiver does not report it.
            SignalKey rawSignalKey = GnssUtils.bandLabel(next.getConstellationType(),
                    next.hasCarrierFrequencyHz() ? Double.valueOf(next.getCarrierFrequencyHz()) : null);
            int svid = next.getSvid();
            double cn0DbHz = next.getCn0DbHz();
            Double valueOf = next.hasCarrierFrequencyHz() ? Double.valueOf(next.getCarrierFrequencyHz()) : null;
            // getCodeType needs API 29, so older devices record a null code type.
            String codeType = Build.VERSION.SDK_INT >= 29 ? next.getCodeType() : null;
            int state = next.getState();
            long receivedSvTimeNanos = next.getReceivedSvTimeNanos();
            long receivedSvTimeUncertaintyNanos = next.getReceivedSvTimeUncertaintyNanos();
            double timeOffsetNanos = next.getTimeOffsetNanos();
            double pseudorangeRateMetersPerSecond = next.getPseudorangeRateMetersPerSecond();
            // Math.abs(x) <= Double.MAX_VALUE is false for NaN and for both infinities, so
            // non-finite values are stored as null instead of being passed downstream.
            Double valueOf2 = Math.abs(pseudorangeRateMetersPerSecond) <= Double.MAX_VALUE
                    ? Double.valueOf(pseudorangeRateMetersPerSecond) : null;
            double pseudorangeRateUncertaintyMetersPerSecond = next.getPseudorangeRateUncertaintyMetersPerSecond();
            Double valueOf3 = Math.abs(pseudorangeRateUncertaintyMetersPerSecond) <= Double.MAX_VALUE
                    ? Double.valueOf(pseudorangeRateUncertaintyMetersPerSecond) : null;
            int accumulatedDeltaRangeState = next.getAccumulatedDeltaRangeState();
            double accumulatedDeltaRangeMeters = next.getAccumulatedDeltaRangeMeters();
            Double valueOf4 = Math.abs(accumulatedDeltaRangeMeters) <= Double.MAX_VALUE
                    ? Double.valueOf(accumulatedDeltaRangeMeters) : null;
            double accumulatedDeltaRangeUncertaintyMeters = next.getAccumulatedDeltaRangeUncertaintyMeters();
            Double valueOf5 = Math.abs(accumulatedDeltaRangeUncertaintyMeters) <= Double.MAX_VALUE
                    ? Double.valueOf(accumulatedDeltaRangeUncertaintyMeters) : null;
            arrayList.add(new RawSignal(rawSignalKey, svid, cn0DbHz, valueOf, codeType, state, receivedSvTimeNanos,
                    receivedSvTimeUncertaintyNanos, timeOffsetNanos, valueOf2, valueOf3, accumulatedDeltaRangeState,
                    valueOf4, valueOf5));
        }
        int i4 = Build.VERSION.SDK_INT;
        // Average AGC level per band: from the dedicated AGC reports when present, else from the measurements
        LinkedHashMap agcLevels = null;
        // Dedicated AGC reports need API 33. An empty collection also falls through to the
        // per-measurement path.
        if (i4 >= 33) {
            Collection<GnssAutomaticGainControl> gnssAutomaticGainControls = gnssMeasurementsEvent.getGnssAutomaticGainControls();
            gnssAutomaticGainControls.getClass();
            if (!gnssAutomaticGainControls.isEmpty()) {
                Iterable<GnssAutomaticGainControl> gnssAutomaticGainControls2 = gnssMeasurementsEvent.getGnssAutomaticGainControls();
                gnssAutomaticGainControls2.getClass();
                LinkedHashMap<SignalKey, List<GnssAutomaticGainControl>> linkedHashMap = new LinkedHashMap<>();
                for (GnssAutomaticGainControl gnssAutomaticGainControl : gnssAutomaticGainControls2) {
                    SignalKey bandLabel = GnssUtils.bandLabel(gnssAutomaticGainControl.getConstellationType(), (double) gnssAutomaticGainControl.getCarrierFrequencyHz());
                    List<GnssAutomaticGainControl> obj11 = linkedHashMap.get(bandLabel);
                    if (obj11 == null) {
                        obj11 = new ArrayList<>();
                        linkedHashMap.put(bandLabel, obj11);
                    }
                    obj11.add(gnssAutomaticGainControl);
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(w4.u_2.F(linkedHashMap.size()));
                for (Map.Entry<SignalKey, List<GnssAutomaticGainControl>> entry : linkedHashMap.entrySet()) {
                    SignalKey key = entry.getKey();
                    List<GnssAutomaticGainControl> list = entry.getValue();
                    ArrayList<Double> arrayList2 = new ArrayList<>(w4.k_2.C(list));
                    for (GnssAutomaticGainControl gnssAutomaticGainControl : list) {
                        arrayList2.add(Double.valueOf(gnssAutomaticGainControl.getLevelDb()));
                    }
                    ArrayList<Double> arrayList3 = new ArrayList<>();
                    for (Double obj12 : arrayList2) {
                        // Only finite levels are kept for the band.
                        if (Math.abs(obj12.doubleValue()) <= Double.MAX_VALUE) {
                            arrayList3.add(obj12);
                        }
                    }
                    linkedHashMap2.put(key, w4.i_2.E(arrayList3));
                }
                agcLevels = linkedHashMap2;
            }
        }
        // In the fallback, only measurements that report an AGC level count, so a band whose
        // measurements all lack it gets no entry.
        if (agcLevels == null) {
            Iterable<GnssMeasurement> measurements2 = gnssMeasurementsEvent.getMeasurements();
            measurements2.getClass();
            ArrayList<GnssMeasurement> withAgc = new ArrayList<>();
            for (GnssMeasurement measurement : measurements2) {
                if (measurement.hasAutomaticGainControlLevelDb()) {
                    withAgc.add(measurement);
                }
            }
            LinkedHashMap<SignalKey, List<GnssMeasurement>> linkedHashMap = new LinkedHashMap<>();
            for (GnssMeasurement measurement : withAgc) {
                SignalKey bandLabel = GnssUtils.bandLabel(measurement.getConstellationType(),
                        measurement.hasCarrierFrequencyHz() ? Double.valueOf(measurement.getCarrierFrequencyHz()) : null);
                List<GnssMeasurement> obj11 = linkedHashMap.get(bandLabel);
                if (obj11 == null) {
                    obj11 = new ArrayList<>();
                    linkedHashMap.put(bandLabel, obj11);
                }
                obj11.add(measurement);
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(w4.u_2.F(linkedHashMap.size()));
            for (Map.Entry<SignalKey, List<GnssMeasurement>> entry : linkedHashMap.entrySet()) {
                SignalKey key = entry.getKey();
                List<GnssMeasurement> list = entry.getValue();
                ArrayList<Double> arrayList2 = new ArrayList<>(w4.k_2.C(list));
                for (GnssMeasurement measurement : list) {
                    arrayList2.add(Double.valueOf(measurement.getAutomaticGainControlLevelDb()));
                }
                ArrayList<Double> arrayList3 = new ArrayList<>();
                for (Double obj12 : arrayList2) {
                    if (Math.abs(obj12.doubleValue()) <= Double.MAX_VALUE) {
                        arrayList3.add(obj12);
                    }
                }
                linkedHashMap2.put(key, w4.i_2.E(arrayList3));
            }
            agcLevels = linkedHashMap2;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long l;
        // The epoch time l is in elapsed-realtime milliseconds. Without a clock timestamp, the
        // arrival time is used instead, and that always passes the window check below.
        if (i4 >= 29 && gnssClock.hasElapsedRealtimeNanos()) {
            l = gnssClock.getElapsedRealtimeNanos() / 1000000;
        } else {
            l = elapsedRealtime;
        }
        // Only accept epochs from the last five seconds
        if (elapsedRealtime - 5000 <= l && l <= elapsedRealtime) {
            MeasurementBuffer jammingDetector = gnssRecorder.trackerState;
            // This is the wall-clock time of the epoch: current wall time minus the epoch's age.
            // For example, with elapsedRealtime 10000 and l 9200, the result is
            // currentTimeMillis() - 800.
            long longValue2 = System.currentTimeMillis() - (elapsedRealtime - l);
            jammingDetector.update(new RadioEpoch(l, longValue2, arrayList, agcLevels));
            Double networkTimeOffset;
            // currentNetworkTimeClock needs API 33. Without a clock timestamp, the epoch cannot be
            // projected to the present.
            if (i4 >= 33 && gnssClock.hasElapsedRealtimeNanos()) {
                Double obj18;
                if (gnssClock.hasTimeUncertaintyNanos() && gnssClock.hasBiasUncertaintyNanos()) {
                    // The total clock uncertainty is in ns. It must be finite and within 0..1e8
                    // (100 ms), or no GNSS time is derived.
                    obj18 = Double.valueOf(gnssClock.getBiasUncertaintyNanos() + gnssClock.getTimeUncertaintyNanos());
                } else {
                    obj18 = null;
                }
                long timeNanos = gnssClock.getTimeNanos();
                Long l2 = gnssClock.hasFullBiasNanos() ? gnssClock.getFullBiasNanos() : null;
                Double valueOf6 = gnssClock.hasBiasNanos() ? Double.valueOf(gnssClock.getBiasNanos()) : null;
                Integer valueOf7 = gnssClock.hasLeapSecond() ? Integer.valueOf(gnssClock.getLeapSecond()) : null;
                Set set = GnssUtils.jamSpoofPatterns;
                Double gnssTimeMillis = null;
                // The leap second count must lie in 0..100, and a full bias is required.
                if (l2 != null && valueOf7 != null && valueOf7.intValue() >= 0 && valueOf7.intValue() <= 100 && obj18 != null && Math.abs(obj18.doubleValue()) <= Double.MAX_VALUE && !(obj18.doubleValue() < 0.0d) && !(obj18.doubleValue() > 1.0E8d)) {
                    Object failure2;
                    try {
                        // subtractExact throws on long overflow. That failure is caught and leaves
                        // l3 null, so no time is derived.
                        failure2 = Long.valueOf(Math.subtractExact(timeNanos, l2.longValue()));
                    } catch (Throwable th7) {
                        failure2 = new v4.f_2(th7);
                    }
                    Long l3 = (Long) (failure2 instanceof v4.f_2 ? null : failure2);
                    if (l3 != null) {
                        // A missing sub-nanosecond bias counts as 0.
                        double biasNanos = valueOf6 != null ? valueOf6.doubleValue() : 0.0d;
                        if (Math.abs(biasNanos) <= Double.MAX_VALUE) {
                            // GPS time to Unix milliseconds: add the GPS epoch offset, remove leap seconds
                            double longValue4 = (l3.longValue() - biasNanos) / 1000000.0d + 315964800000.0d
                                    - valueOf7.intValue() * 1000.0d;
                            // Accept only results between 2000 and 2100
                            if (Math.abs(longValue4) <= Double.MAX_VALUE && 946684800000.0d <= longValue4
                                    && longValue4 <= 4102444800000.0d) {
                                gnssTimeMillis = Double.valueOf(longValue4);
                            }
                        }
                    }
                }
                if (gnssTimeMillis != null) {
                    double doubleValue = gnssTimeMillis.doubleValue();
                    Object obj21;
                    try {
                        // The epoch's GNSS time is advanced by the elapsed time since the epoch,
                        // then subtracted from network time. The call throws when no network time
                        // is available, which leaves the offset null.
                        obj21 = Double.valueOf(SystemClock.currentNetworkTimeClock().millis()
                                - (doubleValue + SystemClock.elapsedRealtime() - l));
                    } catch (Throwable th8) {
                        obj21 = new v4.f_2(th8);
                    }
                    networkTimeOffset = (Double) (obj21 instanceof v4.f_2 ? null : obj21);
                } else {
                    networkTimeOffset = null;
                }
            } else {
                networkTimeOffset = null;
            }
            // The epoch counts as having signal if any C/N0 is finite and positive. Failing that,
            // any finite AGC level is enough.
            boolean z = false;
            for (RawSignal rawSignal3 : arrayList) {
                if (Math.abs(rawSignal3.cn0) <= Double.MAX_VALUE && rawSignal3.cn0 > 0.0d) {
                    z = true;
                    break;
                }
            }
            if (!z) {
                // agcLevels is never null here, because the fallback above always assigns a map.
                Collection values = agcLevels.values();
                if (!values.isEmpty()) {
                    Iterator it4 = values.iterator();
                    while (it4.hasNext()) {
                        if (Math.abs(((Number) it4.next()).doubleValue()) <= Double.MAX_VALUE) {
                            z = true;
                            break;
                        }
                    }
                }
            }
            GnssRecorder gnssRecorder2 = this.session;
            gnssRecorder2.updateState(new SnapshotBuilder(z, l, gnssRecorder2, arrayList, agcLevels, gnssClock, networkTimeOffset));
        }
    }

    @Override // android.location.GnssMeasurementsEvent.Callback
    public final void onStatusChanged(int i) {
        GnssRecorder gnssRecorder = this.session;
        if (this.sessionId == gnssRecorder.generation) {
            // STATUS_NOT_SUPPORTED (0) and STATUS_LOCATION_DISABLED (2) are handled. STATUS_READY
            // and any other value are ignored.
            if (i == 0) {
                gnssRecorder.updateState(new MonitorEventReducer(14));
            }
            if (i == 2) {
                gnssRecorder.start(GnssState.DISABLED);
            }
        }
    }
}
