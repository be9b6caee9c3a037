/*
 * Holds the verdict for one signal key. It combines a current finding, with its sample count, CN0
 * and AGC deltas and time range, with an optional initial comparison. hasDeltas and hasInitial
 * decide which of the two parts is usable. resolvedFinding and isSuspicious let a valid initial
 * finding from GnssUtils.jamSpoofPatterns take over from, or add to, the current one. Equality,
 * hashing and text output cover all ten fields.
 */
package app.gnss;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RadioAssessment {
    public final SignalKey key;
    public final RadioFinding finding;
    /**
     * Number of samples behind the deltas. hasDeltas requires at least 60.
     */
    public final int samples;
    public final Double cn0Delta;
    public final Double agcDelta;
    public final Long fromMs;
    public final Long throughMs;
    /**
     * Earlier comparison. When it is null or fails isValid, every initial-based check is skipped.
     */
    public final RadioComparison initial;
    public final int initialSamples;
    public final int comparisonSamples;

    // Set bits in mask replace the matching optional argument with its default value.
    public RadioAssessment(SignalKey key, RadioFinding finding, int samples, Double cn0Delta, Double agcDelta,
            Long fromMs, Long throughMs, int initialSamples, int mask) {
        // Mask bits 8, 0x10, 0x20 and 0x40 replace the two deltas and the two times with null, and
        // 0x100 replaces initialSamples with 0. Lower bits change nothing. For example, mask 0x18
        // keeps fromMs and throughMs but drops both deltas. initial and comparisonSamples are
        // always null and 0 through this constructor.
        this(key, finding, samples, (mask & 8) != 0 ? null : cn0Delta, (mask & 0x10) != 0 ? null : agcDelta,
                (mask & 0x20) != 0 ? null : fromMs, (mask & 0x40) != 0 ? null : throughMs, null,
                (mask & 0x100) != 0 ? 0 : initialSamples, 0);
    }

    public RadioAssessment(SignalKey key, RadioFinding finding, int samples, Double cn0Delta, Double agcDelta,
            Long fromMs, Long throughMs, RadioComparison initial, int initialSamples, int comparisonSamples) {
        this.key = key;
        this.finding = finding;
        this.samples = samples;
        this.cn0Delta = cn0Delta;
        this.agcDelta = agcDelta;
        this.fromMs = fromMs;
        this.throughMs = throughMs;
        this.initial = initial;
        this.initialSamples = initialSamples;
        this.comparisonSamples = comparisonSamples;
    }

    /**
     * Returns the initial comparison's finding when that comparison is valid and its finding is in
     * jamSpoofPatterns. Otherwise it returns the current finding. A qualifying initial finding
     * wins even over a current finding with full deltas.
     */
    public final RadioFinding resolvedFinding() {
        if (hasInitial()) {
            Set patterns = GnssUtils.jamSpoofPatterns;
            RadioComparison initial = this.initial;
            if (CollectionsKt.contains(patterns, initial != null ? initial.finding : null)) {
                return initial.finding;
            }
        }
        return finding;
    }

    /**
     * True in two cases: the current finding has usable deltas and is in jamSpoofPatterns, or the
     * initial comparison is valid with a finding in that set. A current pattern finding without
     * usable deltas counts only through the initial path.
     */
    public final boolean isSuspicious() {
        if (!hasDeltas() || !GnssUtils.jamSpoofPatterns.contains(finding)) {
            if (hasInitial()) {
                Set patterns = GnssUtils.jamSpoofPatterns;
                RadioComparison initial = this.initial;
                if (CollectionsKt.contains(patterns, initial != null ? initial.finding : null)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * NO_CHANGE alone is not enough. The deltas must also pass hasDeltas, so 59 samples with
     * NO_CHANGE is not quiet.
     */
    public final boolean isQuiet() {
        return hasDeltas() && finding == RadioFinding.NO_CHANGE;
    }

    /**
     * hasInitial has already checked initial for null, so dereferencing it after the && cannot
     * fail.
     */
    public final boolean isIdle() {
        return hasInitial() && initial.finding == RadioFinding.NO_CHANGE;
    }

    public final boolean hasInitial() {
        RadioComparison initial = this.initial;
        return initial != null && initial.isValid();
    }

    /**
     * Needs at least 60 samples, a finding in GnssUtils.allPatterns, and both deltas present and
     * finite. For example, 59 samples gives false whatever the deltas are.
     */
    public final boolean hasDeltas() {
        if (samples >= 60 && GnssUtils.allPatterns.contains(finding)) {
            Double cn0Delta = this.cn0Delta;
            // The comparison against Double.MAX_VALUE is false for NaN and for both infinities, so
            // only finite deltas pass.
            if (cn0Delta != null && Math.abs(cn0Delta.doubleValue()) <= Double.MAX_VALUE) {
                Double agcDelta = this.agcDelta;
                if (agcDelta != null && Math.abs(agcDelta.doubleValue()) <= Double.MAX_VALUE) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioAssessment)) {
            return false;
        }
        RadioAssessment other = (RadioAssessment) o;
        // Boxed fields are compared by value through Intrinsics.areEqual, so two null deltas count
        // as equal. initial is compared through RadioComparison.equals.
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (finding != other.finding) {
            return false;
        }
        if (samples != other.samples) {
            return false;
        }
        if (!Intrinsics.areEqual(cn0Delta, other.cn0Delta)) {
            return false;
        }
        if (!Intrinsics.areEqual(agcDelta, other.agcDelta)) {
            return false;
        }
        if (!Intrinsics.areEqual(fromMs, other.fromMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(throughMs, other.throughMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(initial, other.initial)) {
            return false;
        }
        if (initialSamples != other.initialSamples) {
            return false;
        }
        return comparisonSamples == other.comparisonSamples;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in declaration order as hash*31 plus the field's hash, and null
        // boxed fields add 0. This matches the fields equals checks.
        int result = this.key.hashCode() * 31;
        result = (finding.hashCode() + result) * 31;
        result = (Integer.hashCode(samples) + result) * 31;
        Double cn0Delta = this.cn0Delta;
        result = (result + (cn0Delta == null ? 0 : cn0Delta.hashCode())) * 31;
        Double agcDelta = this.agcDelta;
        result = (result + (agcDelta == null ? 0 : agcDelta.hashCode())) * 31;
        Long fromMs = this.fromMs;
        result = (result + (fromMs == null ? 0 : fromMs.hashCode())) * 31;
        Long throughMs = this.throughMs;
        result = (result + (throughMs == null ? 0 : throughMs.hashCode())) * 31;
        RadioComparison initial = this.initial;
        result = (result + (initial != null ? initial.hashCode() : 0)) * 31;
        result = (Integer.hashCode(this.initialSamples) + result) * 31;
        return Integer.hashCode(comparisonSamples) + result;
    }

    @Override
    public final String toString() {
        return "RadioAssessment(key=" + key + ", finding=" + finding + ", samples=" + samples + ", cn0Delta="
                + cn0Delta + ", agcDelta=" + agcDelta + ", fromMs=" + fromMs + ", throughMs=" + throughMs
                + ", initial=" + initial + ", initialSamples=" + initialSamples + ", comparisonSamples="
                + comparisonSamples + ")";
    }
}
