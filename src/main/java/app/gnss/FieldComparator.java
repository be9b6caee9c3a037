package app.gnss;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Each mode adds one tie-breaker after base. Modes 0, 2 and default need an ItemComparator base;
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
    // Modes 0, 1 and any unlisted value compare SatelliteSignal items; modes 2 to 5 compare
    // RawSignal items. An unknown mode falls through to the cn0 tie-break.
    switch (mode) {
      case 0: {
        // The base result wins whenever it is non-zero, so the extra field only orders items the
        // base ranks equal.
        int result = ((ItemComparator) base).compare(first, second);
        return result == 0
            ? ComparisonsKt.compareValues(Integer.valueOf(((SatelliteSignal) first).svid),
                Integer.valueOf(((SatelliteSignal) second).svid))
            : result;
      }
      case 1: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? ComparisonsKt.compareValues(((SatelliteSignal) first).signalKey().label(),
                ((SatelliteSignal) second).signalKey().label())
            : result;
      }
      case 2: {
        int result = ((ItemComparator) base).compare(first, second);
        return result == 0
            ? ComparisonsKt.compareValues(Integer.valueOf(((RawSignal) first).svid),
                Integer.valueOf(((RawSignal) second).svid))
            : result;
      }
      case 3: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? ComparisonsKt.compareValues(((RawSignal) first).key.label(), ((RawSignal) second).key.label())
            : result;
      }
      case 4: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? ComparisonsKt.compareValues(((RawSignal) first).frequencyHz, ((RawSignal) second).frequencyHz)
            : result;
      }
      case 5: {
        int result = ((FieldComparator) base).compare(first, second);
        return result == 0
            ? ComparisonsKt.compareValues(((RawSignal) first).codeType, ((RawSignal) second).codeType)
            : result;
      }
      default: {
        int result = ((ItemComparator) base).compare(first, second);
        return result == 0
            ? ComparisonsKt.compareValues(Float.valueOf(((SatelliteSignal) first).cn0),
                Float.valueOf(((SatelliteSignal) second).cn0))
            : result;
      }
    }
  }
}
