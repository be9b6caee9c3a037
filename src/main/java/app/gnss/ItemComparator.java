/*
 * Orders many unrelated element types with one Comparator, where mode picks the rule and the cast.
 * The types include satellite and raw signals, signal keys and map entries, files, Room table
 * columns and indexes, RecyclerView prefetch tasks, location models and views. Most modes delegate
 * to compareValues, which accepts nulls and orders them before any value. Modes that pass second
 * before first sort in descending order. A mode used on elements of the wrong type fails with a
 * ClassCastException.
 */
package app.gnss;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GapWorker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.TableInfo;

import app.location.LocationUiModel;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator implements Comparator {
   /**
    * Values 0 to 22 have their own rules; any other value compares views by their top edge.
    */
   public final int mode;

   public ItemComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object first, Object second) {
      int mode = this.mode;
      // Starts at -1, which the tie-breaking paths of mode 15 and the higher-z path of mode 22
      // return unchanged.
      int result = -1;
      switch (mode) {
         case 0:
            return ComparisonsKt.compareValues(((SatelliteSignal) first).constellation, ((SatelliteSignal) second).constellation);
         case 1:
            return ComparisonsKt.compareValues(((RawSignal) first).key.constellation, ((RawSignal) second).key.constellation);
         case 2: {
            // Missing, NaN, infinite and negative uncertainties all become positive infinity and
            // sort after every valid value. Example: 0.3 against null gives -1.
            Double fallback = Double.POSITIVE_INFINITY;
            Double firstRange = ((RawSignal) first).pseudorangeRateUncertainty;
            if (firstRange != null) {
               double value = firstRange.doubleValue();
               if (!(Math.abs(value) <= Double.MAX_VALUE) || !(value >= 0.0D)) {
                  firstRange = fallback;
               }
            } else {
               firstRange = fallback;
            }
            Double secondRange = ((RawSignal) second).pseudorangeRateUncertainty;
            if (secondRange != null) {
               double value = secondRange.doubleValue();
               if (!(Math.abs(value) <= Double.MAX_VALUE && value >= 0.0D)) {
                  secondRange = fallback;
               }
            } else {
               secondRange = fallback;
            }
            return ComparisonsKt.compareValues(firstRange, secondRange);
         }
         case 3: {
            // Arguments are swapped, reversing the order. Non-finite strengths become -infinity
            // and go to the other end.
            Double fallback = Double.NEGATIVE_INFINITY;
            Double secondStrength = ((RawSignal) second).cn0;
            if (!(Math.abs(secondStrength.doubleValue()) <= Double.MAX_VALUE)) {
               secondStrength = fallback;
            }
            Double firstStrength = ((RawSignal) first).cn0;
            if (!(Math.abs(firstStrength.doubleValue()) <= Double.MAX_VALUE)) {
               firstStrength = fallback;
            }
            return ComparisonsKt.compareValues(secondStrength, firstStrength);
         }
         case 4:
            // The arguments are swapped, and false orders before true, so a signal whose adrState
            // has bit 2 or bit 4 set comes first. Example: adrState 4 sorts before adrState 1.
            return ComparisonsKt.compareValues((((RawSignal) second).adrState & 6) != 0, (((RawSignal) first).adrState & 6) != 0);
         case 5:
            // Map entries are ordered by the label of their SignalKey key, in ascending order.
            return ComparisonsKt.compareValues(((SignalKey) ((Map.Entry) first).getKey()).label(), ((SignalKey) ((Map.Entry) second).getKey()).label());
         case 6:
            return ComparisonsKt.compareValues(((SignalKey) first).label(), ((SignalKey) second).label());
         case 7:
            return ComparisonsKt.compareValues(((SignalKey) first).band, ((SignalKey) second).band);
         case 8:
            // Newest file first; mode 17 orders files oldest first.
            return ComparisonsKt.compareValues(((File) second).lastModified(), ((File) first).lastModified());
         case 9:
            return ComparisonsKt.compareValues(((SignalKey) first).label(), ((SignalKey) second).label());
         case 10:
            return ComparisonsKt.compareValues(((SignalKey) first).label(), ((SignalKey) second).label());
         case 11:
            return ComparisonsKt.compareValues(((SignalKey) first).label(), ((SignalKey) second).label());
         case 12:
            return ComparisonsKt.compareValues(((SignalKey) first).band, ((SignalKey) second).band);
         case 13:
            // false orders before true, so unused satellites come first.
            return ComparisonsKt.compareValues(((SatelliteSignal) first).used, ((SatelliteSignal) second).used);
         case 14: {
            DiffUtil.Diagonal firstItem = (DiffUtil.Diagonal) first;
            DiffUtil.Diagonal secondItem = (DiffUtil.Diagonal) second;
            // Ascending by x.
            return firstItem.x - secondItem.x;
         }
         case 15: {
            GapWorker.Task firstTask = (GapWorker.Task) first;
            GapWorker.Task secondTask = (GapWorker.Task) second;
            RecyclerView firstView = firstTask.view;
            // Tasks with a view come before tasks without one. After that, an immediate task comes
            // first, then larger viewVelocity, then smaller distanceToItem.
            if ((firstView == null) != (secondTask.view == null)) {
               if (firstView != null) {
                  // Only the task with a view reaches this line, and -1 puts it first; the task
                  // without a view falls through to return 1.
                  return result;
               }
            } else {
               boolean immediate = firstTask.immediate;
               if (immediate == secondTask.immediate) {
                  // Example: viewVelocity 5 against 2 gives 2 - 5 = -3, so the faster task sorts
                  // first.
                  result = secondTask.viewVelocity - firstTask.viewVelocity;
                  if (result != 0) {
                     return result;
                  }
                  result = firstTask.distanceToItem - secondTask.distanceToItem;
                  if (result != 0) {
                     return result;
                  }
                  return 0;
               }
               if (immediate) {
                  return result;
               }
            }
            return 1;
         }
         case 16:
            // Most recent usedAt first.
            return ComparisonsKt.compareValues(((LocationUiModel) second).usedAt, ((LocationUiModel) first).usedAt);
         case 17: {
            File firstFile = (File) first;
            File secondFile = (File) second;
            return Long.valueOf(firstFile.lastModified()).compareTo(Long.valueOf(secondFile.lastModified()));
         }
         case 18:
            // Ascending by integer key; mode 19 applies the same rule.
            return ComparisonsKt.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
         case 19:
            return ComparisonsKt.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
         case 20:
            // Columns ordered by name, and mode 21 orders indexes the same way.
            return ComparisonsKt.compareValues(((TableInfo.Column) first).name, ((TableInfo.Column) second).name);
         case 21:
            return ComparisonsKt.compareValues(((TableInfo.Index) first).name, ((TableInfo.Index) second).name);
         case 22: {
            View firstView = (View) first;
            View secondView = (View) second;
            WeakHashMap animators = ViewCompat.viewPropertyAnimatorMap;
            float firstZ = ViewCompat.getZ(firstView);
            float secondZ = ViewCompat.getZ(secondView);
            // The higher z comes first: a greater firstZ keeps -1 and a smaller one gives 1. Equal
            // values, or a NaN on either side, give 0.
            if (!(firstZ > secondZ)) {
               if (firstZ < secondZ) {
                  result = 1;
               } else {
                  result = 0;
               }
            }
            return result;
         }
         default: {
            View firstView = (View) first;
            View secondView = (View) second;
            // Ascending by top; for example, tops of 120 and 40 give 80, so the second view sorts
            // first.
            return firstView.getTop() - secondView.getTop();
         }
      }
   }
}
