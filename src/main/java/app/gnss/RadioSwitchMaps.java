/*
 * Builds lookup arrays that map enum ordinals to small case numbers for switches over
 * RadioFinding, CollectionStatus, GnssState, ReferenceDriftState and InsightMetric. The arrays are
 * filled once, in the static initializer, when the class loads. Ordinals with no entry stay 0,
 * which matches no case number.
 */
package app.gnss;

// Enum switch tables; only the RadioFinding table is kept in a field.
public abstract class RadioSwitchMaps {
    public static final int[] $SwitchMap$app$gnss$RadioFinding;

    static {
        // Sized by the enum's value count, so every ordinal is a valid index. Ordinal 5
        // (JAM_PATTERN) maps to 1 and ordinal 6 (SPOOF_PATTERN) to 2.
        int[] findingMap = new int[RadioFinding.values().length];
        // Each store is guarded on its own, so a NoSuchFieldError skips only that one entry and
        // the rest are still filled.
        try {
            findingMap[5] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            findingMap[6] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$gnss$RadioFinding = findingMap;
        int[] statusMap = new int[CollectionStatus.values().length];
        try {
            statusMap[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[5] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[1] = 6;
        } catch (NoSuchFieldError ignored) {}
        int[] stateMap = new int[GnssState.values().length];
        try {
            stateMap[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[5] = 3;
        } catch (NoSuchFieldError ignored) {}
        int[] driftMap = new int[ReferenceDriftState.values().length];
        try {
            driftMap[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            driftMap[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            driftMap[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        int[] metricMap = new int[InsightMetric.values().length];
        try {
            metricMap[7] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[8] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[9] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[2] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[3] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[5] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[6] = 10;
        } catch (NoSuchFieldError ignored) {}
    }
}
