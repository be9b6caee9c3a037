/*
 * Each constant carries its GnssMeasurement bitmask in mask, so an adrState value can be tested
 * against every flag with a bitwise AND.
 */
package app.gnss;

import android.location.GnssMeasurement;

/**
 * GnssMeasurement accumulated delta range state bits, shown by name.
 */
public enum AdrFlag {
   VALID(GnssMeasurement.ADR_STATE_VALID),
   RESET(GnssMeasurement.ADR_STATE_RESET),
   CYCLE_SLIP(GnssMeasurement.ADR_STATE_CYCLE_SLIP),
   HALF_CYCLE_RESOLVED(GnssMeasurement.ADR_STATE_HALF_CYCLE_RESOLVED),
   HALF_CYCLE_REPORTED(GnssMeasurement.ADR_STATE_HALF_CYCLE_REPORTED);

   public final int mask;

   AdrFlag(int mask) {
      this.mask = mask;
   }
}
