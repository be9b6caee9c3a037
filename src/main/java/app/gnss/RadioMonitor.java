/*
 * Bundles one picture of the monitor's state: a collection status and optional age, a list of
 * groups, evaluation and progress counts, the latest timeline event if any, and the recorded drift
 * state. It is an immutable value with field-wise equality, hashing and text output.
 */
package app.gnss;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RadioMonitor {
    public final CollectionStatus result;
    /**
     * May be null. Equality and hashing treat null as its own value, and hashing counts it as 0.
     */
    public final Long ageMs;
    public final List groups;
    public final int evaluated;
    public final int progress;
    public final int recentEvaluated;
    public final int referenceEvaluated;
    /**
     * May be null. hashCode adds 0 in that case.
     */
    public final TimelineEvent latestEvent;
    public final ReferenceDriftState recordedState;

    public RadioMonitor(CollectionStatus result, Long ageMs, List groups, int evaluated, int progress,
            int recentEvaluated, int referenceEvaluated, TimelineEvent latestEvent, ReferenceDriftState recordedState) {
        this.result = result;
        this.ageMs = ageMs;
        this.groups = groups;
        this.evaluated = evaluated;
        this.progress = progress;
        this.recentEvaluated = recentEvaluated;
        this.referenceEvaluated = referenceEvaluated;
        this.latestEvent = latestEvent;
        this.recordedState = recordedState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioMonitor)) {
            return false;
        }
        RadioMonitor radioMonitor = (RadioMonitor) other;
        // Enum fields are compared by identity. ageMs, groups and latestEvent are compared by
        // value through Intrinsics.areEqual, which also accepts nulls.
        return this.result == radioMonitor.result &&
            Intrinsics.areEqual(this.ageMs, radioMonitor.ageMs) &&
            Intrinsics.areEqual(this.groups, radioMonitor.groups) &&
            this.evaluated == radioMonitor.evaluated &&
            this.progress == radioMonitor.progress &&
            this.recentEvaluated == radioMonitor.recentEvaluated &&
            this.referenceEvaluated == radioMonitor.referenceEvaluated &&
            Intrinsics.areEqual(this.latestEvent, radioMonitor.latestEvent) &&
            this.recordedState == radioMonitor.recordedState;
    }

    @Override
    public final int hashCode() {
        // result, groups and recordedState are dereferenced directly, so they must be non-null
        // here. Only ageMs and latestEvent may be absent.
        int hashCode = this.result.hashCode() * 31;
        Long ageMs = this.ageMs;
        hashCode = (hashCode + (ageMs == null ? 0 : ageMs.hashCode())) * 31;
        hashCode = (this.groups.hashCode() + hashCode) * 31;
        hashCode = (Integer.hashCode(this.evaluated) + hashCode) * 31;
        hashCode = (Integer.hashCode(this.progress) + hashCode) * 31;
        hashCode = (Integer.hashCode(this.recentEvaluated) + hashCode) * 31;
        hashCode = (Integer.hashCode(this.referenceEvaluated) + hashCode) * 31;
        TimelineEvent latestEvent = this.latestEvent;
        hashCode = (hashCode + (latestEvent != null ? latestEvent.hashCode() : 0)) * 31;
        return this.recordedState.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "RadioMonitor(result=" + this.result + ", ageMs=" + this.ageMs + ", groups=" + this.groups + ", evaluated=" + this.evaluated + ", progress=" + this.progress + ", recentEvaluated=" + this.recentEvaluated + ", referenceEvaluated=" + this.referenceEvaluated + ", latestEvent=" + this.latestEvent + ", recordedState=" + this.recordedState + ")";
    }
}
