/*
 * Keeps, per signal key, a rolling sample history and a baseline of complete samples, and gives
 * one assessment per key ever seen on each accepted epoch. update is the entry point: it
 * rate-limits epochs, prunes stale data, reduces each key to the mean peak CN0 of its three
 * strongest satellites plus that key's AGC, and feeds complete samples into the baseline. The
 * first 50 complete samples become a frozen reference; classify compares later 10-sample windows
 * with it and, at 60 samples, the oldest 50 with the newest 10. snapshot, clearAll and clearWindow
 * read or reset this shared state between updates.
 */
package app.gnss;

import collections.RingBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Retains recent GNSS measurement history and derives AGC-aware jamming or spoofing findings from
 * aligned carrier-to-noise and receiver-gain changes.
 */
public final class MeasurementBuffer {

  /**
   * Elapsed time of the last accepted epoch; while null, the next epoch skips the rate and gap
   * checks.
   */
  public Long lastUpdateMs;

  /**
   * Per key history of at most 300 samples, including placeholder samples with null CN0 and AGC
   * for epochs in which the key was absent; samples older than five minutes are pruned and empty
   * rings removed.
   */
  public final LinkedHashMap samplesByKey = new LinkedHashMap<>();

  /**
   * Per key baseline holding complete samples only, capped at 60; it restarts when its newest
   * sample is more than 5 s old or on clearWindow.
   */
  public final LinkedHashMap sustainedByKey = new LinkedHashMap<>();

  /**
   * First 50 complete baseline samples per key, stored once; clearWindow keeps them and only
   * clearAll drops them.
   */
  public final LinkedHashMap candidatesByKey = new LinkedHashMap<>();

  /**
   * Every key ever reported, which sets how many assessments each epoch produces.
   */
  public final LinkedHashSet seenKeys = new LinkedHashSet<>();

  /**
   * Last stored finding per key, compared with the new one to detect a change.
   */
  public final LinkedHashMap statesByKey = new LinkedHashMap<>();

  /**
   * Suspicious finding changes, capped at 120 by dropping the oldest.
   */
  public final RingBuffer transitions = new RingBuffer();

  /**
   * Assessments from the last accepted epoch, one per seen key in ItemComparator(10) order.
   */
  public Object latest = EmptyList.INSTANCE;

  /**
   * CN0 is accepted in (0, 100]; detection thresholds never fall below 4 for CN0 or 3 for AGC.
   */
  private static final double MIN_CN0 = 0, MAX_CN0 = 100.0, AGC_MIN_RSD = 3.0, CN0_MIN_RSD = 4.0;

  /**
   * Epochs closer than 800 ms are dropped, samples older than five minutes are pruned, and a gap
   * over 5 s restarts the baseline.
   */
  private static final long MIN_UPDATE_MS = 800, CANDIDATE_RETENTION_MS = 5 * 60 * 1_000L, CLEAR_GAP_MS = 5_000L;

  /**
   * SUSTAINED_LIMIT is 60, so a full baseline splits into the oldest 50 and the newest 10 samples.
   */
  private static final int CANDIDATE_SIZE = 50, RECENT_SIZE = 10, SAMPLE_LIMIT = 300,
      SUSTAINED_LIMIT = CANDIDATE_SIZE + RECENT_SIZE, TOP_COUNT = 3, EVENT_LIMIT = 120;

  // Compares the recent window with the baseline: a falling AGC with falling CN0 reads as jamming,
  // a falling AGC with rising CN0 as spoofing.
  public static RadioComparison classify(List sustained, List recent) {
    // Every sample must carry non-null CN0 and AGC or requireNonNull throws, and both lists must
    // be non-empty because their first and last elapsed times are read.
    ArrayList sustainedCn0 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sustained, 10));
    Iterator iterator = sustained.iterator();
    while (iterator.hasNext()) {
      sustainedCn0.add(Objects.requireNonNull(((RadioSample) iterator.next()).cn0));
    }
    ArrayList sustainedAgc = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sustained, 10));
    Iterator agcIterator = sustained.iterator();
    while (agcIterator.hasNext()) {
      sustainedAgc.add(Objects.requireNonNull(((RadioSample) agcIterator.next()).agc));
    }
    ArrayList recentCn0 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recent, 10));
    Iterator recentIterator = recent.iterator();
    while (recentIterator.hasNext()) {
      recentCn0.add(Objects.requireNonNull(((RadioSample) recentIterator.next()).cn0));
    }
    double cn0Delta = CollectionsKt.averageOfDouble(recentCn0) - CollectionsKt.averageOfDouble(sustainedCn0);
    ArrayList recentAgc = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recent, 10));
    Iterator recentAgcIterator = recent.iterator();
    while (recentAgcIterator.hasNext()) {
      recentAgc.add(Objects.requireNonNull(((RadioSample) recentAgcIterator.next()).agc));
    }
    double agcDelta = CollectionsKt.averageOfDouble(recentAgc) - CollectionsKt.averageOfDouble(sustainedAgc);
    // Thresholds are three standard deviations of the baseline, with a floor. Example: baseline
    // CN0 deviation 1.0 gives max(4, 3) = 4; deviation 2.0 gives 6; AGC deviation 0.5 gives max(3,
    // 1.5) = 3.
    double cn0Threshold = Math.max(CN0_MIN_RSD, rsd(sustainedCn0) * 3);
    double agcThreshold = Math.max(AGC_MIN_RSD, rsd(sustainedAgc) * 3);
    double agcDrop = -agcThreshold;
    // Both conditions need an AGC fall of at least the threshold. Example with thresholds 4 and 3:
    // agcDelta −4 and cn0Delta −5 gives JAM_PATTERN, agcDelta −4 and cn0Delta +5 gives
    // SPOOF_PATTERN, agcDelta −2 gives NO_CHANGE whatever CN0 does.
    RadioFinding finding = agcDelta <= agcDrop && cn0Delta <= -cn0Threshold
        ? RadioFinding.JAM_PATTERN
        : agcDelta <= agcDrop && cn0Delta >= cn0Threshold ? RadioFinding.SPOOF_PATTERN : RadioFinding.NO_CHANGE;
    return new RadioComparison(finding, cn0Delta, agcDelta,
        ((RadioSample) CollectionsKt.first(sustained)).elapsedMs,
        ((RadioSample) CollectionsKt.last(sustained)).elapsedMs,
        ((RadioSample) CollectionsKt.first(recent)).elapsedMs,
        ((RadioSample) CollectionsKt.last(recent)).elapsedMs, cn0Threshold, agcThreshold);
  }

  // population standard deviation of the values
  public static final double rsd(ArrayList values) {
    double mean = CollectionsKt.averageOfDouble(values);
    int size = values.size();
    double sumOfSquares = 0.0;
    int index = 0;
    while (index < size) {
      Object value = values.get(index);
      index++;
      double deviation = ((Number) value).doubleValue() - mean;
      sumOfSquares += deviation * deviation;
    }
    // Divides by the count, not count − 1. Example 2, 4, 4, 4, 5, 5, 7, 9: mean 5, squared
    // deviations sum to 32, 32 / 8 = 4, result 2. An empty list gives NaN.
    return Math.sqrt(sumOfSquares / values.size());
  }

  public final void update(RadioEpoch epoch) {
    Iterable signals = epoch.signals;
    Map agcBands = epoch.agc;
    long nowMs = epoch.elapsedMs;
    Long previousMs = lastUpdateMs;
    // Example with the previous epoch at 10 000 ms: 10 000 or 10 500 is ignored, 10 800 is
    // accepted, and 16 000 is accepted but exceeds the 5 s gap below.
    if (previousMs != null && nowMs <= previousMs || previousMs != null && nowMs - previousMs < MIN_UPDATE_MS) {
      return;
    }
    // clearWindow keeps the frozen references, so after a long gap a key is still compared with
    // its old reference once 10 new complete samples exist.
    if (previousMs != null && nowMs - previousMs > CLEAR_GAP_MS) {
      clearWindow();
    }
    lastUpdateMs = nowMs;
    LinkedHashMap samples = this.samplesByKey;
    for (RingBuffer buffer : (Iterable<RingBuffer>) samples.values()) {
      // Rings are assumed ordered by time, so pruning stops at the first sample within five
      // minutes.
      while (!buffer.isEmpty() && nowMs - ((RadioSample) buffer.first()).elapsedMs > CANDIDATE_RETENTION_MS) {
        buffer.removeFirst();
      }
    }
    // Removing emptied rings keeps snapshot from reporting keys with no history left.
    Iterator entries = samples.entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry) entries.next();
      if (((RingBuffer) entry.getValue()).isEmpty()) {
        entries.remove();
      }
    }
    // valid CN0 is finite, positive and not above 100
    ArrayList validSignals = new ArrayList<>();
    for (Object o : signals) {
      RawSignal signal = (RawSignal) o;
      // NaN and infinities fail this comparison, so only finite CN0 values reach the range check.
      if (Math.abs(signal.cn0) <= Double.MAX_VALUE) {
        double cn0 = signal.cn0;
        if (cn0 > MIN_CN0 && cn0 <= MAX_CN0) {
          validSignals.add(signal);
        }
      }
    }
    LinkedHashMap signalsByKey = new LinkedHashMap<>();
    int validCount = validSignals.size();
    int index = 0;
    while (index < validCount) {
      Object signal = validSignals.get(index);
      index++;
      SignalKey key = ((RawSignal) signal).key;
      Object group = signalsByKey.get(key);
      if (group == null) {
        ArrayList newGroup = new ArrayList<>();
        signalsByKey.put(key, newGroup);
        group = newGroup;
      }
      ((List) group).add(signal);
    }
    // keys carrying valid CN0 or AGC in this epoch, without unknown bands
    Set signalKeys = signalsByKey.keySet();
    Collection agcKeys = agcBands.keySet();
    int agcCount = agcKeys.size();
    LinkedHashSet allKeys = new LinkedHashSet<>(MapsKt.mapCapacity(signalKeys.size() + agcCount));
    allKeys.addAll(signalKeys);
    CollectionsKt.addAll(allKeys, agcKeys);
    ArrayList knownKeys = new ArrayList<>();
    Iterator keyIterator = allKeys.iterator();
    while (keyIterator.hasNext()) {
      Object key = keyIterator.next();
      if (!((SignalKey) key).band.equals("?")) {
        knownKeys.add(key);
      }
    }
    List presentKeys = CollectionsKt.sortedWith(knownKeys, new ItemComparator(9));
    ArrayList epochKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(signals, 10));
    for (RawSignal signal : (Iterable<RawSignal>) signals) {
      epochKeys.add(signal.key);
    }
    List reportedKeys = CollectionsKt.plus(epochKeys, agcBands.keySet());
    // Keys come from every signal, including ones with invalid CN0 or a "?" band, and no method
    // here clears seenKeys, so such a key receives a NO_DATA assessment in every later epoch.
    seenKeys.addAll(reportedKeys);
    Iterable orderedKeys = CollectionsKt.sortedWith(seenKeys, new ItemComparator(10));
    ArrayList assessments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedKeys, 10));
    for (SignalKey key : (Iterable<SignalKey>) orderedKeys) {
      Object existing = sustainedByKey.get(key);
      if (existing == null) {
        existing = new RingBuffer();
        sustainedByKey.put(key, existing);
      }
      RingBuffer baseline = (RingBuffer) existing;
      Object lastEntry;
      if (baseline.isEmpty()) {
        lastEntry = null;
      } else {
        // Reads the newest baseline sample straight from the ring's backing array at (head + size
        // − 1), wrapped by positiveMod.
        Object[] elements = baseline.elementData;
        int head = baseline.head;
        lastEntry = elements[baseline.positiveMod(baseline.getSize() - 1 + head)];
      }
      RadioSample lastSample = (RadioSample) lastEntry;
      // A key missing for over 5 s restarts its baseline even when whole epochs kept arriving, so
      // 60 fresh complete samples are needed again before the sliding comparison.
      if (lastSample != null && nowMs - lastSample.elapsedMs > CLEAR_GAP_MS) {
        baseline.clear();
      }
      while (!baseline.isEmpty() && nowMs - ((RadioSample) baseline.first()).elapsedMs > CANDIDATE_RETENTION_MS) {
        baseline.removeFirst();
      }
      // Present means the key had a valid CN0 signal or any AGC entry this epoch and a band other
      // than "?".
      boolean present = presentKeys.contains(key);
      RadioAssessment assessment;
      if (!present) {
        // a missing epoch still advances the recorded time axis without a measured value
        Object historyEntry = samples.get(key);
        if (historyEntry == null) {
          historyEntry = new RingBuffer();
          samples.put(key, historyEntry);
        }
        RingBuffer history = (RingBuffer) historyEntry;
        history.addLast(new RadioSample(epoch.elapsedMs, epoch.wallMs, null, null, 0));
        while (history.size > SAMPLE_LIMIT) {
          history.removeFirst();
        }
        // The baseline count reported is the frozen reference size, or the current baseline size
        // capped at 50 while no reference exists.
        int count = baseline.size;
        List candidate = (List) candidatesByKey.get(key);
        int baselineCount;
        if (candidate != null) {
          baselineCount = candidate.size();
        } else {
          int size = baseline.size;
          baselineCount = size > CANDIDATE_SIZE ? CANDIDATE_SIZE : size;
        }
        assessment = new RadioAssessment(key, RadioFinding.NO_DATA, count, null, null, null, null, baselineCount, 760);
      } else {
        Iterable keySignals = (List) signalsByKey.get(key);
        // A key present only through AGC has no signals, giving a null CN0 and zero satellites
        // below.
        if (keySignals == null) {
          keySignals = EmptyList.INSTANCE;
        }
        LinkedHashMap bySatellite = new LinkedHashMap<>();
        for (Object signal : keySignals) {
          Integer svid = ((RawSignal) signal).svid;
          Object group = bySatellite.get(svid);
          if (group == null) {
            group = new ArrayList<>();
            bySatellite.put(svid, group);
          }
          ((List) group).add(signal);
        }
        // strongest CN0 per satellite, then the three strongest satellites
        ArrayList peaks = new ArrayList<>(bySatellite.size());
        for (Map.Entry entry : (Set<Map.Entry>) bySatellite.entrySet()) {
          Iterator signalIterator = ((List) entry.getValue()).iterator();
          if (!signalIterator.hasNext()) {
            throw new NoSuchElementException();
          }
          double peak = ((RawSignal) signalIterator.next()).cn0;
          while (signalIterator.hasNext()) {
            peak = Math.max(peak, ((RawSignal) signalIterator.next()).cn0);
          }
          peaks.add(Double.valueOf(peak));
        }
        // Example: satellite peaks 45, 40, 38 and 30 keep 45, 40 and 38, so cn0 is 41.0; one
        // satellite at 42 gives cn0 42.0 with a count of 1.
        List topSignals = CollectionsKt.take(CollectionsKt.sortedWith(peaks, ComparisonsKt.reverseOrder()), TOP_COUNT);
        List nonEmptyTop;
        if (!topSignals.isEmpty()) {
          nonEmptyTop = topSignals;
        } else {
          nonEmptyTop = null;
        }
        Double cn0;
        if (nonEmptyTop != null) {
          cn0 = CollectionsKt.averageOfDouble(nonEmptyTop);
        } else {
          cn0 = null;
        }
        Double agc = (Double) agcBands.get(key);
        // A non-finite AGC is treated as missing.
        if (agc == null || !(Math.abs(agc.doubleValue()) <= Double.MAX_VALUE)) {
          agc = null;
        }
        RadioSample sample = new RadioSample(epoch.elapsedMs, epoch.wallMs, cn0, agc, topSignals.size());
        Object historyEntry = samples.get(key);
        if (historyEntry == null) {
          historyEntry = new RingBuffer();
          samples.put(key, historyEntry);
        }
        RingBuffer history = (RingBuffer) historyEntry;
        history.addLast(sample);
        while (history.size > SAMPLE_LIMIT) {
          history.removeFirst();
        }
        // only a complete CN0 / AGC pair enters the baseline
        boolean complete = cn0 != null && agc != null && topSignals.size() == TOP_COUNT;
        // Example: CN0 from only two satellites, or a missing AGC, adds the sample to history but
        // not to the baseline.
        if (complete) {
          baseline.addLast(sample);
        }
        while (baseline.size > SUSTAINED_LIMIT) {
          baseline.removeFirst();
        }
        // the first 50 complete samples are kept as the reference
        if (!candidatesByKey.containsKey(key) && baseline.size >= CANDIDATE_SIZE) {
          candidatesByKey.put(key, CollectionsKt.take(baseline, CANDIDATE_SIZE));
        }
        List candidate = (List) candidatesByKey.get(key);
        List recent;
        if (candidate != null) {
          ArrayList afterCandidate = new ArrayList<>();
          Iterator sampleIterator = baseline.iterator();
          while (sampleIterator.hasNext()) {
            Object entry = sampleIterator.next();
            // Only samples strictly later than the reference's last sample count as recent, so
            // reference and recent window never overlap.
            if (((RadioSample) entry).elapsedMs > ((RadioSample) CollectionsKt.last(candidate)).elapsedMs) {
              afterCandidate.add(entry);
            }
          }
          recent = CollectionsKt.takeLast(afterCandidate, RECENT_SIZE);
        } else {
          recent = null;
        }
        RadioComparison comparison;
        // The reference comparison needs the current sample to be complete and exactly 10
        // post-reference samples.
        if (complete && candidate != null && recent != null && recent.size() == RECENT_SIZE) {
          comparison = classify(candidate, recent);
        } else {
          comparison = null;
        }
        RadioAssessment result;
        // Checks run in order: missing AGC, then fewer than three satellites, then a baseline
        // short of 60; only a full baseline reaches classification.
        if (agc == null) {
          int count = baseline.size;
          result = new RadioAssessment(key, RadioFinding.NO_AGC, count, null, null, null, null, 0, 1016);
        } else {
          int signalCount = topSignals.size();
          int count = baseline.size;
          if (signalCount < TOP_COUNT) {
            result = new RadioAssessment(key, RadioFinding.NOT_ENOUGH_SIGNALS, count, null, null, null, null, 0, 1016);
          } else if (count < SUSTAINED_LIMIT) {
            result = new RadioAssessment(key, RadioFinding.COLLECTING, count, null, null, null, null, 0, 1016);
          } else {
            // The sliding comparison uses the baseline itself, oldest 50 against newest 10,
            // separate from the comparison against the frozen reference.
            RadioComparison sliding = classify(CollectionsKt.take(baseline, CANDIDATE_SIZE),
                CollectionsKt.takeLast(baseline, RECENT_SIZE));
            RadioFinding finding = sliding.finding;
            Double cn0Delta = sliding.cn0Delta;
            Double agcDelta = sliding.agcDelta;
            Long fromMs = ((RadioSample) baseline.first()).elapsedMs;
            if (baseline.isEmpty()) {
              throw new NoSuchElementException("ArrayDeque is empty.");
            }
            Object[] elements = baseline.elementData;
            int head = baseline.head;
            Long throughMs = ((RadioSample) elements[baseline.positiveMod(baseline.getSize() - 1 + head)]).elapsedMs;
            // The baseline holds exactly 60 here because it is capped at 60 and this branch needs
            // at least 60.
            result = new RadioAssessment(key, finding, SUSTAINED_LIMIT, cn0Delta, agcDelta, fromMs, throughMs, 0, 896);
          }
        }
        int baselineCount;
        if (candidate != null) {
          baselineCount = candidate.size();
        } else {
          int size = baseline.size;
          baselineCount = size > CANDIDATE_SIZE ? CANDIDATE_SIZE : size;
        }
        int recentCount = recent != null ? recent.size() : 0;
        assessment = new RadioAssessment(result.key, result.finding, result.samples, result.cn0Delta,
            result.agcDelta, result.fromMs, result.throughMs, comparison, baselineCount, recentCount);
        RadioFinding previous = (RadioFinding) statesByKey.get(key);
        // previous was read before this store, so the check below compares with the finding kept
        // from an earlier epoch.
        if (assessment.hasInitial() || assessment.hasDeltas()) {
          statesByKey.put(key, assessment.resolvedFinding());
        }
        // record a suspicious change of finding, keeping the last 120 events
        if (previous != assessment.resolvedFinding() && assessment.isSuspicious()) {
          transitions.addLast(new RadioEvent(epoch.wallMs, assessment));
          while (transitions.size > EVENT_LIMIT) {
            transitions.removeFirst();
          }
        }
      }
      assessments.add(assessment);
    }
    // Replaced, not merged, on every accepted epoch; a rejected epoch leaves it unchanged.
    latest = assessments;
  }

  /**
   * Builds a new map with each key's history converted to a list by toList, in the history map's
   * insertion order.
   */
  public final LinkedHashMap snapshot() {
    LinkedHashMap samples;
    LinkedHashMap snapshot = new LinkedHashMap<>(MapsKt.mapCapacity((samples = this.samplesByKey).size()));
    for (Map.Entry entry : (Set<Map.Entry>) samples.entrySet()) {
      snapshot.put(entry.getKey(), CollectionsKt.toList((Iterable) entry.getValue()));
    }
    return snapshot;
  }

  /**
   * Resets baselines, references, stored findings and the update clock; sample histories, seen
   * keys and recorded transitions remain.
   */
  public final void clearAll() {
    sustainedByKey.clear();
    candidatesByKey.clear();
    statesByKey.clear();
    lastUpdateMs = null;
    latest = EmptyList.INSTANCE;
  }

  /**
   * Resets only baselines and the update clock, so references and stored findings survive, and the
   * next epoch is accepted without the 800 ms check.
   */
  public final void clearWindow() {
    sustainedByKey.clear();
    lastUpdateMs = null;
    latest = EmptyList.INSTANCE;
  }
}
