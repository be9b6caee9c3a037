package app.gnss;

import com.dralera.tools.R;

import java.text.DateFormat;
import java.util.Date;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Callback of a {@link GnssMeasurementsPanel}: actions 0 to 2 apply a pulldown choice,
 * any other action formats a {@link MeasurementEvent} as a row label.
 */
public final class MeasurementSelectionHandler implements Function1 {
    /**
     * 0 filters by constellation, 1 by band, 2 picks the sort mode, and anything else formats a
     * label. obj must be an Integer for 0 to 2 and a MeasurementEvent otherwise, or the cast
     * throws.
     */
    public final int action;
    public final GnssMeasurementsPanel panel;

    public MeasurementSelectionHandler(GnssMeasurementsPanel panel, int action) {
      this.action = action;
      this.panel = panel;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
      Unit unit = Unit.INSTANCE;
      switch (this.action) {
        case 0: {
          int chosen = (java.lang.Integer) obj;
          // The chosen position maps through constellationOrder to a constellation id, so it must
          // be a valid position in that list.
          panel.constellationFilter = ((java.lang.Number) panel.constellationOrder.get(chosen)).intValue();
          panel.updateRows();
          return unit;
        }
        case 1:
          // Index 0 is the "all bands" entry, which yields null.
          panel.selectedBand = (java.lang.String) CollectionsKt.getOrNull(panel.bands, ((java.lang.Integer) obj).intValue() - 1);
          panel.updateRows();
          return unit;
        case 2: {
          int chosen = (java.lang.Integer) obj;
          // Index into SortMode.ENTRIES, so the pulldown order must follow that list.
          panel.sortMode = (SortMode) SortMode.ENTRIES.get(chosen);
          panel.updateRows();
          return unit;
        }
        default: {
          MeasurementEvent event = (MeasurementEvent) obj;
          // For example, elapsedMs 12500 with wallMs 0 passes 12.5 to gnss_seconds. Any positive
          // wallMs is shown as a local time instead.
          long wallMs = event.wallMs;
          java.lang.String label;
          switch (event.kind) {
            case LOCK_LOST:
              label = panel.getString(R.string.gnss_measurement_lock_lost);
              break;
            case LOCK_FOUND:
              label = panel.getString(R.string.gnss_measurement_lock_found);
              break;
            case TIME_LOST:
              label = panel.getString(R.string.gnss_measurement_time_lost);
              break;
            case ADR_RESET:
              // The ADR kinds use fixed text, not localized resources.
              label = "ADR \u00b7 RESET";
              break;
            case ADR_SLIP:
              label = "ADR \u00b7 CYCLE_SLIP";
              break;
            case CLOCK_RESET:
              label = panel.getString(R.string.gnss_event_clock_reset);
              break;
            case SIGNAL_LOST:
              label = panel.getString(R.string.gnss_measurement_signal_lost);
              break;
            case SIGNAL_RETURNED:
              label = panel.getString(R.string.gnss_measurement_signal_returned);
              break;
            default:
              // Reached only if a kind is added without a case here.
              throw new NoWhenBranchMatchedException();
          }
          // Wall-clock time when known, else seconds since the session start.
          return (wallMs > 0L
              ? DateFormat.getTimeInstance().format(new Date(wallMs))
              : panel.getContext().getString(R.string.gnss_seconds, java.lang.Double.valueOf(event.elapsedMs / 1000.0)))
              + " \u00b7 " + label;
        }
      }
    }
}
