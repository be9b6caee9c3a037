package app.gnss;

/**
 * Sort keys of the measurement table, in the order of its sort spinner.
 */
public enum SortMode {
   SIGNAL,
   CN0,
   PRR,
   ADR;

   public static final c5.a_2 ENTRIES = new c5.a_2(values());
}
