/*
 * Names the table's four sort keys; ENTRIES lets a spinner position index them directly.
 */
package app.gnss;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Sort keys of the measurement table, in the order of its sort spinner.
 */
public enum SortMode {
   SIGNAL,
   CN0,
   PRR,
   ADR;

   public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
