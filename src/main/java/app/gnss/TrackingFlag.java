/*
 * Gives each GnssMeasurement state bit a named flag, and decodeStateFlags turns a measurement's
 * state integer into the flags it contains.
 */
package app.gnss;

import android.location.GnssMeasurement;

import java.util.ArrayList;
import java.util.List;

/**
 * GnssMeasurement state bits, shown by name in the measurement table.
 */
public enum TrackingFlag {
   CODE_LOCK(GnssMeasurement.STATE_CODE_LOCK),
   BIT_SYNC(GnssMeasurement.STATE_BIT_SYNC),
   SUBFRAME_SYNC(GnssMeasurement.STATE_SUBFRAME_SYNC),
   TOW_DECODED(GnssMeasurement.STATE_TOW_DECODED),
   MSEC_AMBIGUOUS(GnssMeasurement.STATE_MSEC_AMBIGUOUS),
   SYMBOL_SYNC(GnssMeasurement.STATE_SYMBOL_SYNC),
   GLO_STRING_SYNC(GnssMeasurement.STATE_GLO_STRING_SYNC),
   GLO_TOD_DECODED(GnssMeasurement.STATE_GLO_TOD_DECODED),
   BDS_D2_BIT_SYNC(GnssMeasurement.STATE_BDS_D2_BIT_SYNC),
   BDS_D2_SUBFRAME_SYNC(GnssMeasurement.STATE_BDS_D2_SUBFRAME_SYNC),
   GAL_E1BC_CODE_LOCK(GnssMeasurement.STATE_GAL_E1BC_CODE_LOCK),
   GAL_E1C_2ND_CODE_LOCK(GnssMeasurement.STATE_GAL_E1C_2ND_CODE_LOCK),
   GAL_E1B_PAGE_SYNC(GnssMeasurement.STATE_GAL_E1B_PAGE_SYNC),
   SBAS_SYNC(GnssMeasurement.STATE_SBAS_SYNC),
   TOW_KNOWN(GnssMeasurement.STATE_TOW_KNOWN),
   GLO_TOD_KNOWN(GnssMeasurement.STATE_GLO_TOD_KNOWN),
   SECOND_CODE_LOCK(GnssMeasurement.STATE_2ND_CODE_LOCK);

   /**
    * The single bit this flag tests in the state integer.
    */
   public final int mask;

   TrackingFlag(int mask) {
      this.mask = mask;
   }

   /**
    * Flags come back in declaration order, not bit order: a state with the TOW_DECODED and
    * CODE_LOCK bits gives CODE_LOCK then TOW_DECODED. State 0 gives an empty list, and set bits
    * with no entry are dropped.
    */
   public static List<TrackingFlag> decodeStateFlags(int state) {
      List<TrackingFlag> flags = new ArrayList<>();
      for (TrackingFlag flag : values()) {
         if ((state & flag.mask) != 0) {
            flags.add(flag);
         }
      }
      return flags;
   }
}
