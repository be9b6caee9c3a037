/*
 * Records one comparison of a window of radio data against a reference window. It holds the
 * finding, the CN0 and AGC deltas, both windows' time bounds in milliseconds, and the two
 * thresholds. It is an immutable value. isValid checks that the finding is a known pattern and
 * both deltas are finite. RadioAssessment.hasInitial uses isValid before reading the finding.
 */
package app.gnss;

public final class RadioComparison {
    public final RadioFinding finding;
    public final double cn0Delta;
    public final double agcDelta;
    public final long referenceFromMs;
    public final long referenceThroughMs;
    public final long fromMs;
    public final long throughMs;
    public final double cn0Threshold;
    public final double agcThreshold;

    public RadioComparison(RadioFinding finding, double cn0Delta, double agcDelta, long referenceFromMs,
            long referenceThroughMs, long fromMs, long throughMs, double cn0Threshold, double agcThreshold) {
        this.finding = finding;
        this.cn0Delta = cn0Delta;
        this.agcDelta = agcDelta;
        this.referenceFromMs = referenceFromMs;
        this.referenceThroughMs = referenceThroughMs;
        this.fromMs = fromMs;
        this.throughMs = throughMs;
        this.cn0Threshold = cn0Threshold;
        this.agcThreshold = agcThreshold;
    }

    /**
     * Math.abs(x) <= Double.MAX_VALUE is false for NaN and for either infinity. For example, a NaN
     * CN0 delta makes the comparison invalid even when the finding is known.
     */
    public final boolean isValid() {
        return GnssUtils.allPatterns.contains(this.finding) &&
            Math.abs(this.cn0Delta) <= Double.MAX_VALUE &&
            Math.abs(this.agcDelta) <= Double.MAX_VALUE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioComparison)) {
            return false;
        }
        RadioComparison radioComparison = (RadioComparison) other;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // This stays consistent with Double.hashCode below.
        return this.finding == radioComparison.finding &&
            Double.compare(this.cn0Delta, radioComparison.cn0Delta) == 0 &&
            Double.compare(this.agcDelta, radioComparison.agcDelta) == 0 &&
            this.referenceFromMs == radioComparison.referenceFromMs &&
            this.referenceThroughMs == radioComparison.referenceThroughMs &&
            this.fromMs == radioComparison.fromMs &&
            this.throughMs == radioComparison.throughMs &&
            Double.compare(this.cn0Threshold, radioComparison.cn0Threshold) == 0 &&
            Double.compare(this.agcThreshold, radioComparison.agcThreshold) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds each field in as hash*31 plus the field's hash, in declaration order, matching the
        // fields equals compares.
        return (((((((((((((((this.finding.hashCode() * 31) + Double.hashCode(this.cn0Delta)) * 31) + Double.hashCode(this.agcDelta)) * 31) + Long.hashCode(this.referenceFromMs)) * 31) + Long.hashCode(this.referenceThroughMs)) * 31) + Long.hashCode(this.fromMs)) * 31) + Long.hashCode(this.throughMs)) * 31) + Double.hashCode(this.cn0Threshold)) * 31) + Double.hashCode(this.agcThreshold);
    }

    @Override
    public final String toString() {
        return "RadioComparison(finding=" + this.finding + ", cn0Delta=" + this.cn0Delta + ", agcDelta=" + this.agcDelta + ", referenceFromMs=" + this.referenceFromMs + ", referenceThroughMs=" + this.referenceThroughMs + ", fromMs=" + this.fromMs + ", throughMs=" + this.throughMs + ", cn0Threshold=" + this.cn0Threshold + ", agcThreshold=" + this.agcThreshold + ")";
    }
}
