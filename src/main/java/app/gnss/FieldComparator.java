package app.gnss;

import java.util.Comparator;
import measurement.MeasurementUtils;
import ordering.Comparisons;

/**
 * Each mode adds one tie-breaker after base. Modes 0, 2 and default need an OrderComparator base;
 * modes 1, 3, 4 and 5 need another FieldComparator. A mismatched pair throws ClassCastException on
 * the first compare.
 */
public final class FieldComparator implements Comparator {
  public final int mode;
  public final Comparator base;

  public FieldComparator(Comparator comparator, int mode) {
    this.mode = mode;
    base = comparator;
  }

  // Breaks ties of the base comparator with one further field, chosen by mode.
  @Override
  public final int compare(Object first, Object second) {
    // Modes 0, 1 and any unlisted value compare SatelliteStatus items; modes 2 to 5 compare
    // RawSignal items. An unknown mode falls through to the cn0 tie-break.
    switch (mode) {
      case 0: {
        // The base result wins whenever it is non-zero, so the extra field only orders items the
        // base ranks equal.
        int result = ((OrderComparator) base).compare(first, second);
        return result == 0
            ? Comparisons.compareValues(Integer.valueOf(((SatelliteStatus) first).svid),
                Integer.valueOf(((SatelliteStatus) second).svid))
            : result;
      }
      case 1: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? Comparisons.compareValues(((SatelliteStatus) first).signalKey().label,
                ((SatelliteStatus) second).signalKey().label)
            : result;
      }
      case 2: {
        int result = ((OrderComparator) base).compare(first, second);
        return result == 0
            ? Comparisons.compareValues(Integer.valueOf(((RawSignal) first).svid),
                Integer.valueOf(((RawSignal) second).svid))
            : result;
      }
      case 3: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? Comparisons.compareValues(((RawSignal) first).key.label, ((RawSignal) second).key.label)
            : result;
      }
      case 4: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? Comparisons.compareValues(((RawSignal) first).carrier, ((RawSignal) second).carrier)
            : result;
      }
      case 5: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? Comparisons.compareValues(MeasurementUtils.signalInfo((RawSignal) first).rank,
                MeasurementUtils.signalInfo((RawSignal) second).rank)
            : result;
      }
      default: {
        int result = ((OrderComparator) base).compare(first, second);
        return result == 0
            ? Comparisons.compareValues(Float.valueOf(((SatelliteStatus) first).cn0),
                Float.valueOf(((SatelliteStatus) second).cn0))
            : result;
      }
    }
  }
}
