/*
 * Builds and refreshes a scrolling view of raw GNSS measurements: a filterable, sortable signal
 * table, a details section for one chosen signal with four time-series charts and a transition
 * event log, and a receiver clock summary. bindSnapshot is the entry point for each new epoch. It
 * stores the snapshot and epoch history, then calls updateRows and updateDetails, and
 * updateDetails ends by calling updateCharts. Spinner and toggle callbacks change the filter, sort
 * or window fields and re-run only updateRows or updateCharts. Every update reads the shared
 * snapshot, epochs, selection and filter fields, so bindSnapshot must run before those callbacks
 * can show data.
 */
package app.gnss;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.location.GnssMeasurement;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.button.MaterialButton;

import app.gnss2.UiUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Consumer;

/**
 * Panel of raw GNSS measurements: the signal table with filters and sorting, the selected
 * signal's details with charts and events, and the receiver clock's state.
 */
public final class GnssMeasurementsPanel extends LinearLayout {
    /**
     * Constellation codes in display order. Index 0 is 0, meaning "all". A spinner position p maps
     * to constellationOrder.get(p), and the position in this list drives the table's base sort.
     */
    public final List<Integer> constellationOrder = Arrays.asList(0, 1, 3, 6, 5, 2, 4, 7);
    /**
     * Column widths in dp, one per table column and in header order, so there are eight entries to
     * match the eight headers. createCell scales them by density and font scale.
     */
    public final List<Integer> columnWidths = Arrays.asList(164, 76, 70, 96, 108, 92, 116, 168);
    public final AppCompatTextView epochText = newText("", 13f, true);
    public final AppCompatTextView summaryText = newText("", 16f, true);
    public final AppCompatTextView emptyText = newText("", 13f, false);
    public final AppCompatTextView agcOnlyText = newText("", 12f, false);
    public final LinearLayout tableLayout = createColumn();
    public final LinearLayout rowsLayout = createColumn();
    public final LinearLayout detailsLayout = createColumn();
    public final AppCompatTextView signalTitle = createHeading("");
    public final LinearLayout historyLayout = createColumn();
    public final AppCompatTextView adrStateText = newText("", 13f, false);
    public final AppCompatTextView eventsText = newText("", 12f, false);
    public final AppCompatTextView clockText = newText("", 12f, false);
    /**
     * Four charts, created with indexes 0 to 3. They are added under the C/N₀, AGC, PRR and ADR
     * headings in that order, and each one receives the same point list.
     */
    public final ArrayList<MeasurementChartView> charts;
    public final MaterialButtonToggleGroup windowToggle = new MaterialButtonToggleGroup(getContext());
    public final Spinner systemSpinner;
    public final Spinner bandFilter;
    public final Spinner sortSpinner;
    public final AppCompatTextView agcHeading;

    public GnssSnapshot snapshot = new GnssSnapshot(null, null, null, null, null, null, null, 0L, null, null, null, null, 0L, null, 524287);
    /**
     * Identity sequence of the rows whose views were last built. updateRows compares against it to
     * decide whether to rebuild the views or only refresh their text.
     */
    public Object lastRows = Collections.emptyList();
    /**
     * Row holders in the same order as the rows last built, so index i here matches row i in
     * updateRows.
     */
    public final ArrayList<Row> rowViews = new ArrayList<>();
    /**
     * Epoch history, read in list order by updateCharts for both the chart points and the event
     * log.
     */
    public List<GnssSnapshot> epochs = Collections.emptyList();
    /**
     * Constellation code to show; 0 lets every constellation through.
     */
    public int constellationFilter;
    public List<String> bands = Collections.emptyList();
    /**
     * Band to show; null lets every band through. bindSnapshot clears it when the band disappears
     * from the data.
     */
    public String selectedBand;
    public SortMode sortMode = SortMode.SIGNAL;
    public long windowMs = 60000L;
    /**
     * Signal shown in the details section. While it is null, updateDetails and updateCharts return
     * at once and the details stay hidden.
     */
    public MeasurementId selectedSignal;

    public GnssMeasurementsPanel(GnssDiagnosticsActivity activity) {
        super(activity);
        ArrayList<MeasurementChartView> chartViews = new ArrayList<>();
        // Creates four charts with indexes 0 to 3, one per heading in the sections list below.
        for (int index = 0; index <= 3; index++) {
            chartViews.add(new MeasurementChartView(activity, index));
        }
        charts = chartViews;
        setId(R.id.gnss_measurements_panel);
        setOrientation(VERTICAL);
        setPadding(dp(20), dp(16), dp(20), dp(24));
        epochText.setId(R.id.gnss_measurement_epoch);
        epochText.setTextColor(MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant));
        summaryText.setPadding(0, dp(10), 0, dp(10));
        addView(epochText);
        addView(summaryText);
        LinearLayout toolbar = new LinearLayout(activity);
        // Above a font scale of 1.25 the two filter spinners stack vertically instead of sharing a
        // row, and columnParams follows the same orientation.
        toolbar.setOrientation(toolbar.getResources().getConfiguration().fontScale > 1.25f ? VERTICAL : HORIZONTAL);
        ArrayList<String> systemLabels = new ArrayList<>();
        systemLabels.add(getString(R.string.gnss_all));
        // Skips index 0 of constellationOrder because the "all" label is added separately. This
        // keeps spinner positions aligned with list indexes.
        for (int system : constellationOrder.subList(1, constellationOrder.size())) {
            systemLabels.add(GnssUtils.constellationName(system));
        }
        systemSpinner = createSpinner(systemLabels, value -> {
            // position 0 is "all", the others follow constellationOrder
            constellationFilter = constellationOrder.get(value);
            updateRows();
        });
        systemSpinner.setId(R.id.gnss_measurement_system);
        systemSpinner.setContentDescription(getString(R.string.gnss_all));
        bandFilter = createSpinner(Collections.singletonList(getString(R.string.gnss_all_bands)), value -> {
            // Position 0 is "all bands", and position p maps to bands.get(p - 1). This works
            // because bindSnapshot builds the adapter as the "all" label followed by bands in the
            // same order.
            selectedBand = value == 0 ? null : bands.get(value - 1);
            updateRows();
        });
        bandFilter.setId(R.id.gnss_measurement_band);
        bandFilter.setContentDescription(getString(R.string.gnss_all_bands));
        toolbar.addView(systemSpinner, columnParams(toolbar, this));
        toolbar.addView(bandFilter, columnParams(toolbar, this));
        addView(toolbar);
        List<Integer> sortLabelIds = Arrays.asList(R.string.gnss_measurement_sort_signal, R.string.gnss_measurement_sort_cn0, R.string.gnss_measurement_sort_prr, R.string.gnss_measurement_sort_adr);
        ArrayList<String> sortLabels = new ArrayList<>();
        for (int label : sortLabelIds) {
            sortLabels.add(getString(label));
        }
        sortSpinner = createSpinner(sortLabels, value -> {
            // The spinner position indexes SortMode.values(), so the label order above must match
            // the enum's declaration order.
            sortMode = SortMode.values()[value];
            updateRows();
        });
        sortSpinner.setId(R.id.gnss_measurement_sort);
        sortSpinner.setContentDescription(getString(R.string.gnss_measurement_sort));
        // The sort spinner sits outside the toolbar, so it keeps full width whatever orientation
        // the toolbar takes.
        addView(sortSpinner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        List<String> headers = Arrays.asList(getString(R.string.gnss_measurement_signal), "f · MHz", "C/N₀\ndB-Hz", "AGC\nSYS/BAND\ndB", "PRR\nm/s", "σ PRR\nm/s", "ADR\nm", getString(R.string.gnss_measurement_tracking));
        LinearLayout header = new LinearLayout(activity);
        header.setPadding(0, dp(8), 0, dp(8));
        for (int i = 0; i < headers.size(); i++) {
            header.addView(createCell(headers.get(i), i, true));
        }
        tableLayout.addView(header);
        addDivider(tableLayout);
        tableLayout.addView(rowsLayout);
        // The table's fixed-width columns can be wider than the screen, so the header and rows
        // scroll together horizontally.
        HorizontalScrollView horizontal = new HorizontalScrollView(activity);
        horizontal.setId(R.id.gnss_measurement_table);
        horizontal.addView(tableLayout);
        addView(horizontal, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        emptyText.setPadding(0, dp(12), 0, dp(12));
        addView(emptyText);
        agcOnlyText.setTextColor(MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant));
        addView(agcOnlyText);
        detailsLayout.setId(R.id.gnss_measurement_details);
        // Stays hidden until updateDetails finds a selected signal.
        detailsLayout.setVisibility(View.GONE);
        signalTitle.setId(R.id.gnss_measurement_signal_title);
        detailsLayout.addView(signalTitle);
        detailsLayout.addView(adrStateText);
        detailsLayout.addView(historyLayout);
        detailsLayout.addView(createHeading(getString(R.string.gnss_measurement_history)));
        windowToggle.setSingleSelection(true);
        // With single selection required, exactly one window button stays checked, so windowMs
        // always matches a visible choice.
        windowToggle.setSelectionRequired(true);
        List<Integer> windows = Arrays.asList(R.string.gnss_window_one, R.string.gnss_window_five);
        for (int label : windows) {
            MaterialButton button = new MaterialButton(activity, null, R.attr.materialButtonOutlinedStyle);
            button.setId(View.generateViewId());
            button.setText(label);
            button.setTextSize(12f);
            button.setCornerRadius(dp(8));
            int[][] states = {{android.R.attr.state_checked}, new int[0]};
            button.setBackgroundTintList(new ColorStateList(states, new int[]{MaterialColors.getColor(button, R.attr.colorSecondaryContainer), MaterialColors.getColor(button, R.attr.colorSurface)}));
            button.setTextColor(new ColorStateList(states, new int[]{MaterialColors.getColor(button, R.attr.colorOnSecondaryContainer), MaterialColors.getColor(button, R.attr.colorOnSurface)}));
            windowToggle.addView(button, new LinearLayout.LayoutParams(0, dp(44), 1f));
        }
        // Checks the first button, which gives the 60,000 ms window and matches the initial
        // windowMs.
        windowToggle.checkInternal(windowToggle.getChildAt(0).getId(), true);
        windowToggle.onButtonCheckedListeners.add((group, checkedId, checked) -> {
            if (checked) {
                // Maps the checked button's position to the window: index 0 gives 60,000 ms and
                // any other index gives 300,000 ms. Unchecked events are ignored, because checking
                // one button unchecks the other.
                windowMs = windowToggle.indexOfChild(windowToggle.findViewById(checkedId)) == 0 ? 60000L : 300000L;
                updateCharts();
            }
        });
        detailsLayout.addView(windowToggle);
        List<String> sections = Arrays.asList("C/N₀ · dB-Hz", "AGC · dB", "PRR · m/s", "ADR · m");
        AppCompatTextView heading = null;
        for (int i = 0; i < sections.size(); i++) {
            AppCompatTextView title = createHeading(sections.get(i));
            // Keeps the AGC heading at index 1 so updateCharts can retitle it with the selected
            // signal's label.
            if (i == 1) heading = title;
            detailsLayout.addView(title);
            detailsLayout.addView(charts.get(i), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(140)));
        }
        agcHeading = heading;
        detailsLayout.addView(createHeading(getString(R.string.gnss_events)));
        detailsLayout.addView(eventsText);
        addView(detailsLayout);
        addView(createHeading(getString(R.string.gnss_measurement_clock)));
        addView(clockText);
        AppCompatTextView limit = newText(getString(R.string.gnss_measurement_limit), 12f, false);
        limit.setPadding(0, dp(20), 0, 0);
        limit.setTextColor(MaterialColors.getColor(limit, R.attr.colorOnSurfaceVariant));
        addView(limit);
    }

    public static LinearLayout.LayoutParams columnParams(LinearLayout parent, GnssMeasurementsPanel panel) {
        // Vertical parent: full width and 48 dp high. Horizontal parent: zero width with weight 1,
        // so the spinners split the row equally.
        return parent.getOrientation() == VERTICAL ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, panel.dp(48)) : new LinearLayout.LayoutParams(0, panel.dp(48), 1f);
    }

    /**
     * Renders a flag field as hex plus names. Bits outside knownMask are listed as UNKNOWN_BITS.
     * Example: value 19, knownMask 3, names [A, B] gives unknownBits = ~3 & 19 = 16, so the result
     * is "0x13 · A | B | UNKNOWN_BITS 0x10". If there are no names and no unknown bits, the text
     * after the separator is UNKNOWN.
     */
    public static String formatFlags(Integer value, List<String> names, int knownMask) {
        if (value == null) return "—";
        int unknownBits = ~knownMask & value;
        String hex = Integer.toString(value, 16);
        ArrayList<String> parts = new ArrayList<>(names);
        if (unknownBits != 0) parts.add("UNKNOWN_BITS 0x".concat(Integer.toString(unknownBits, 16)));
        String joined = TextUtils.join(" | ", parts);
        return "0x" + hex + " · " + (joined.length() == 0 ? "UNKNOWN" : joined);
    }

    public static String formatDouble(int digits, Double value) {
        // The bound check rejects NaN and both infinities, so those show as a dash just like null.
        if (value != null && Math.abs(value) <= Double.MAX_VALUE) {
            double number = value;
            // Values of magnitude 10,000,000 or more switch to scientific notation. For example,
            // 12345678.9 becomes 1.235e+07 in place of a long fixed string. The default locale
            // decides the decimal separator.
            return String.format(Locale.getDefault(), Math.abs(number) >= 1e7 ? "%.3e" : "%." + digits + "f", number);
        }
        return "—";
    }

    public static String formatNonNegative(Double value) {
        // Negative values and NaN are passed on as null and print as a dash. The negated
        // comparison is what catches NaN, because NaN >= 0 is false.
        return formatDouble(2, value == null || !(value >= 0.0) ? null : value);
    }

    public void bindSnapshot(GnssSnapshot snapshot, List<GnssSnapshot> epochs, boolean archived) {
        this.snapshot = snapshot;
        this.epochs = epochs;
        // Prefers the measurement timestamp and falls back to the raw timestamp. The same rule
        // picks each epoch's time in updateCharts.
        Long raw = snapshot.measurementElapsedMs == null ? snapshot.rawElapsedMs : snapshot.measurementElapsedMs;
        Long age = null;
        // Age is left null when no timestamp exists or the timestamp is later than nowMs.
        if (raw != null && snapshot.nowMs - raw >= 0L) age = snapshot.nowMs - raw;
        String ageText = age == null ? "—" : getContext().getString(R.string.gnss_seconds, age / 1000.0);
        boolean running = Arrays.asList(GnssState.ACTIVE, GnssState.WAITING).contains(snapshot.state);
        // Status choice. Without any timestamp it shows idle when not running, unavailable when
        // raw support is explicitly false, and otherwise waiting. Archived snapshots show the
        // archive text. Otherwise it shows idle plus age when not running, stale when the age is
        // unknown or over 5000 ms, and live otherwise. Example: nowMs 10,000 and raw 7,500 give an
        // age of 2,500 ms, which is shown as live at 2.5 s.
        String status = raw == null ? getString(
            !running ? R.string.gnss_idle : Boolean.FALSE.equals(snapshot.rawSupported) ? R.string.gnss_unavailable : R.string.gnss_wait
        ) : archived
            ? getContext().getString(R.string.gnss_measurement_archive, ageText)
            : !running ? getString(R.string.gnss_idle) + " · " + ageText
                : age == null || age > 5000
                    ? getString(R.string.gnss_measurement_stale) + " · " + (age == null ? "—" : getContext().getString(R.string.gnss_seconds, age / 1000.0))
                    : getContext().getString(R.string.gnss_measurement_live, getContext().getString(R.string.gnss_seconds, age / 1000.0));
        epochText.setText(status);
        int locked = 0;
        int sync = 0;
        // One pass counts locked signals and a second pass counts time-synced ones. Both counts go
        // into the summary line together with the total measurement count.
        for (RawSignal item : (List<RawSignal>) snapshot.measurements) {
            if (MeasurementUtils.isLocked(item)) locked++;
        }
        for (RawSignal item : (List<RawSignal>) snapshot.measurements) {
            if (MeasurementUtils.hasTimeSync(item)) sync++;
        }
        summaryText.setText(getContext().getString(R.string.gnss_measurement_summary, snapshot.measurements.size(), locked, sync));
        ArrayList<String> allBands = new ArrayList<>();
        for (RawSignal item : (List<RawSignal>) snapshot.measurements) {
            allBands.add(item.key.band);
        }
        // The TreeSet removes duplicate bands and sorts them. The spinner adapter is rebuilt only
        // when this sorted list differs from the current one, so an unchanged band set keeps the
        // user's selection as it is.
        List<String> nextBands = new ArrayList<>(new TreeSet<>(allBands));
        if (!nextBands.equals(bands)) {
            bands = nextBands;
            // Drops a selected band that no longer appears, so the filter falls back to all bands.
            if (!bands.contains(selectedBand)) selectedBand = null;
            ArrayList<String> bandLabels = new ArrayList<>();
            bandLabels.add(getString(R.string.gnss_all_bands));
            bandLabels.addAll(bands);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.gnss_filter_item, bandLabels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bandFilter.setAdapter(adapter);
            // indexOf(null) is -1, so a cleared selection lands on position 0, the all-bands
            // label.
            bandFilter.setSelection(bands.indexOf(selectedBand) + 1);
        }
        Map<SignalKey, Double> agc = snapshot.agcLevels;
        // The AGC-only note appears only when there are no measurements but AGC levels exist,
        // because in that case the table has nothing to show.
        agcOnlyText.setVisibility(snapshot.measurements.isEmpty() && !agc.isEmpty() ? View.VISIBLE : View.GONE);
        ArrayList<Map.Entry<SignalKey, Double>> agcEntries = new ArrayList<>(agc.entrySet());
        // Sorts AGC entries by their key label so the lines keep a stable order between epochs.
        Collections.sort(agcEntries, Comparator.comparing((Map.Entry<SignalKey, Double> entry) -> entry.getKey().label()));
        ArrayList<String> agcLines = new ArrayList<>();
        for (Map.Entry<SignalKey, Double> entry : agcEntries) {
            agcLines.add(entry.getKey().label() + " · " + formatDouble(1, entry.getValue()) + " dB");
        }
        agcOnlyText.setText(getString(R.string.gnss_measurement_agc_only) + "\n" + TextUtils.join("\n", agcLines));
        // Rows are refreshed before details. Both read the snapshot stored above.
        updateRows();
        updateDetails();
        // The local clockText shadows the field, which is why the field is written through
        // this.clockText below.
        String clockText = snapshot.clock == null ? "—" : "TimeNanos  " + snapshot.clock.timeNanos + "\n"
            + "FullBiasNanos  " + ((Object) (snapshot.clock.fullBiasNanos == null ? "—" : snapshot.clock.fullBiasNanos)) + "\n"
            + "BiasNanos  " + formatDouble(3, snapshot.clock.biasNanos) + "\n"
            + "σ time · ns  " + formatNonNegative(snapshot.clock.uncertaintyNanos) + "\n"
            + "LeapSeconds  " + ((Object) (snapshot.clock.leapSeconds == null ? "—" : snapshot.clock.leapSeconds)) + "\n"
            + getString(R.string.gnss_measurement_clock_reset) + "  " + snapshot.clock.discontinuities;
        this.clockText.setText(clockText);
        this.clockText.setTextIsSelectable(true);
    }

    public void updateDetails() {
        MeasurementId selected = selectedSignal;
        // With no signal selected the details section is left as it is: hidden at first, or
        // showing its last content.
        if (selected == null) return;
        SignalKey key = selected.key;
        detailsLayout.setVisibility(View.VISIBLE);
        signalTitle.setText(selected.describe());
        RawSignal current = null;
        // Finds the selected signal in the current snapshot by comparing identities. If it is not
        // found, current stays null and every value below shows a dash.
        for (RawSignal item : (List<RawSignal>) snapshot.measurements) {
            if (MeasurementUtils.signalOf(item).equals(selected)) {
                current = item;
                break;
            }
        }
        // Ordered checks: absent, then ADR invalid, then ADR not continuous, then continuous. A
        // measurement whose ADR is invalid is reported as invalid even if it is also not
        // continuous.
        adrStateText.setText(current == null ? R.string.gnss_measurement_absent : !MeasurementUtils.isAdrValid(current) ? R.string.gnss_measurement_adr_invalid : !MeasurementUtils.isAdrContinuous(current) ? R.string.gnss_measurement_adr_break : R.string.gnss_measurement_adr_continuous);
        // Only the valid-but-broken ADR case gets the constellation color. Every other state uses
        // the muted text color.
        adrStateText.setTextColor(current != null && MeasurementUtils.isAdrValid(current) && !MeasurementUtils.isAdrContinuous(current) ? UiUtils.getConstellationColor(3, this, false) : MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant));
        // The value list is rebuilt from scratch on every call.
        historyLayout.removeAllViews();
        List<String> stateFlags = Collections.emptyList();
        if (current != null) {
            ArrayList<String> names = new ArrayList<>();
            for (TrackingFlag flag : TrackingFlag.decodeStateFlags(current.state)) {
                names.add(flag.name());
            }
            stateFlags = names;
        }
        List<String> adrFlags = Collections.emptyList();
        if (current != null) {
            ArrayList<String> names = new ArrayList<>();
            for (AdrFlag flag : AdrFlag.values()) {
                if ((flag.mask & current.adrState) != 0) names.add(flag.name());
            }
            adrFlags = names;
        }
        Double frequencyMHz = current != null && current.frequencyHz != null ? current.frequencyHz / 1E06 : null;
        String tracking;
        if (current == null) {
            tracking = "—";
        } else {
            // ORs every TrackingFlag mask together, so formatFlags reports any state bit outside
            // the enum as UNKNOWN_BITS. The ADR mask below is built the same way from AdrFlag.
            int trackingMask = 0;
            for (TrackingFlag flag : TrackingFlag.values()) {
                trackingMask |= flag.mask;
            }
            tracking = getContext().getString(R.string.gnss_measurement_tracking_state, getString(MeasurementUtils.isLocked(current) ? R.string.gnss_yes : R.string.gnss_no), getString(MeasurementUtils.hasTimeSync(current) ? R.string.gnss_yes : R.string.gnss_no)) + "\n" + formatFlags(current.state, stateFlags, trackingMask);
        }
        int adrMask = 0;
        for (AdrFlag flag : AdrFlag.values()) {
            adrMask |= flag.mask;
        }
        // Twelve label and value pairs. ADR and its uncertainty are shown only when the ADR is
        // valid. A negative SV time uncertainty prints as a dash.
        String[][] rows = {
                {"f · MHz", formatDouble(6, frequencyMHz)},
                {"C/N₀ · dB-Hz", formatDouble(1, current != null ? current.cn0 : null)},
                {"AGC · " + key.label() + " · dB", formatDouble(1, (Double) snapshot.agcLevels.get(key))},
                {getString(R.string.gnss_measurement_tracking), tracking},
                {"ADR state", formatFlags(current != null ? current.adrState : null, adrFlags, adrMask)},
                {"PRR · m/s", formatDouble(3, current != null ? current.pseudorangeRate : null)},
                {"σ PRR · m/s", formatNonNegative(current != null ? current.pseudorangeRateUncertainty : null)},
                {"ADR · m", formatDouble(3, current == null || current.adrMeters == null || !MeasurementUtils.isAdrValid(current) ? null : current.adrMeters)},
                {"σ ADR · m", formatNonNegative(current == null || current.adrUncertainty == null || !MeasurementUtils.isAdrValid(current) ? null : current.adrUncertainty)},
                {"ReceivedSvTime · ns", current == null ? "—" : Long.toString(current.receivedSvTimeNanos)},
                {"σ SV time · ns", current != null && current.receivedSvTimeUncertaintyNanos >= 0L ? Long.toString(current.receivedSvTimeUncertaintyNanos) : "—"},
                {"TimeOffset · ns", formatDouble(3, current != null ? current.timeOffsetNanos : null)}
        };
        // Each pair becomes one selectable two-line text followed by a divider.
        for (String[] row : rows) {
            AppCompatTextView item = newText(row[0] + "\n" + row[1], 13f, false);
            item.setPadding(0, dp(10), 0, dp(10));
            item.setTextIsSelectable(true);
            historyLayout.addView(item);
            addDivider(historyLayout);
        }
        // Charts and events are refreshed after the details, so they all describe the same
        // selection.
        updateCharts();
    }

    public void updateCharts() {
        MeasurementId selected = selectedSignal;
        if (selected == null) return;
        SignalKey key = selected.key;
        ArrayList<MeasurementPoint> points = new ArrayList<>();
        Long previous = null;
        Integer previousClock = null;
        // Starts as true so the first accepted point always begins a new line segment.
        boolean previousMissing = true;
        boolean previousAdrContinuous = false;
        for (GnssSnapshot epoch : epochs) {
            // A non-running epoch resets the segment state, so the next accepted point starts a
            // new segment and counts as an ADR break.
            if (!Arrays.asList(GnssState.ACTIVE, GnssState.WAITING).contains(epoch.state)) {
                previousMissing = true;
                previousAdrContinuous = false;
                continue;
            }
            Long elapsed = epoch.measurementElapsedMs == null ? epoch.rawElapsedMs : epoch.measurementElapsedMs;
            if (elapsed == null) continue;
            long elapsedMs = elapsed;
            long age = epoch.nowMs - elapsedMs;
            // Skips epochs whose timestamp is later than their nowMs or at least 5001 ms older
            // than it. Example: nowMs 20,000 and elapsed 14,000 give an age of 6,000, so that
            // epoch is dropped.
            if (age < 0L || age >= 5001L) continue;
            // Drops epochs that are not strictly later than the last accepted one, so point times
            // only increase.
            if (previous != null && elapsedMs <= previous) continue;
            Integer clock = epoch.clock != null ? epoch.clock.discontinuities : null;
            // the line breaks at a gap in the data, a pause longer than 5 s or a receiver clock reset
            boolean gap = previousMissing || previous != null && elapsedMs - previous > 5000L || clock != null && previousClock != null && !clock.equals(previousClock);
            RawSignal current = null;
            for (RawSignal item : (List<RawSignal>) epoch.measurements) {
                if (MeasurementUtils.signalOf(item).equals(selected)) {
                    current = item;
                    break;
                }
            }
            boolean adrContinuous = current != null && MeasurementUtils.isAdrContinuous(current);
            // Non-finite C/N₀, AGC and PRR values become null so they leave holes in the charts.
            Double cn0 = current != null && Math.abs(current.cn0) <= Double.MAX_VALUE ? current.cn0 : null;
            Double agc = (Double) epoch.agcLevels.get(key);
            Double agcValue = agc != null && Math.abs(agc) <= Double.MAX_VALUE ? agc : null;
            Double prr = current == null || current.pseudorangeRate == null || !(Math.abs(current.pseudorangeRate) <= Double.MAX_VALUE) ? null : current.pseudorangeRate;
            // ADR is plotted only while the measurement reports continuous ADR.
            Double adrValue = current == null || current.adrMeters == null || !adrContinuous ? null : current.adrMeters;
            // ADR breaks at every gap and also after any point whose ADR was not continuous.
            // Example: if the previous point had a cycle break, this point starts a new ADR
            // segment even though it is not a gap.
            boolean adrBreak = gap || !previousAdrContinuous;
            points.add(new MeasurementPoint(elapsedMs, cn0, agcValue, prr, adrValue, gap, adrBreak));
            previous = elapsedMs;
            // The clock count is kept only when present, so an epoch without clock data does not
            // hide a reset between the epochs around it.
            if (clock != null) previousClock = clock;
            // An epoch without the signal is still added with null values, and it marks the next
            // point as a gap.
            previousMissing = current == null;
            previousAdrContinuous = adrContinuous;
        }
        agcHeading.setText("AGC · " + key.label() + " · dB");
        // Every chart gets the same points, with the window ending at the current snapshot's
        // nowMs.
        for (MeasurementChartView chart : charts) {
            chart.setPoints(points);
            chart.setEndMs(snapshot.nowMs);
            chart.setWindowMs(windowMs);
            chart.setSystem(key.constellation);
        }
        ArrayList<MeasurementEvent> events = new ArrayList<>();
        Long lastEventMs = null;
        RawSignal lastSignal = null;
        Integer clock = null;
        boolean seenSignal = false;
        // A second pass over the same epochs. It uses the same filters as the point pass but keeps
        // its own state, and turns changes between accepted epochs into events.
        for (GnssSnapshot epoch : epochs) {
            // Leaving the running states forgets the previous signal, the clock and whether the
            // signal was seen. As a result, the first appearance after a pause does not count as a
            // return.
            if (!Arrays.asList(GnssState.ACTIVE, GnssState.WAITING).contains(epoch.state)) {
                lastEventMs = null;
                lastSignal = null;
                clock = null;
                seenSignal = false;
                continue;
            }
            Long elapsed = epoch.measurementElapsedMs == null ? epoch.rawElapsedMs : epoch.measurementElapsedMs;
            if (elapsed == null) continue;
            long elapsedMs = elapsed;
            long age = epoch.nowMs - elapsedMs;
            if (age < 0L || age >= 5001L) continue;
            if (lastEventMs != null && elapsedMs <= lastEventMs) continue;
            RawSignal current = null;
            for (RawSignal item : (List<RawSignal>) epoch.measurements) {
                if (MeasurementUtils.signalOf(item).equals(selected)) {
                    current = item;
                    break;
                }
            }
            // Fires when the signal was present in the previous accepted epoch and is missing now.
            if (current == null && lastSignal != null) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.SIGNAL_LOST);
            if (current != null) {
                int adr = current.adrState;
                if (lastSignal == null && seenSignal) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.SIGNAL_RETURNED);
                // A signal that first appears already locked also fires LOCK_FOUND, because
                // lastSignal is null at that point.
                if (MeasurementUtils.isLocked(current) && (lastSignal == null || !MeasurementUtils.isLocked(lastSignal))) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.LOCK_FOUND);
                if (!MeasurementUtils.isLocked(current) && lastSignal != null && MeasurementUtils.isLocked(lastSignal)) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.LOCK_LOST);
                if (!MeasurementUtils.hasTimeSync(current) && lastSignal != null && MeasurementUtils.hasTimeSync(lastSignal)) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.TIME_LOST);
                // ADR reset and cycle slip fire only on the rising edge of their bit, so a bit
                // that stays set over several epochs yields one event. A signal with no previous
                // measurement counts as having none of the bits set.
                if ((adr & GnssMeasurement.ADR_STATE_RESET) != 0 && ((lastSignal == null ? 0 : lastSignal.adrState) & GnssMeasurement.ADR_STATE_RESET) == 0) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.ADR_RESET);
                if ((adr & GnssMeasurement.ADR_STATE_CYCLE_SLIP) != 0 && ((lastSignal == null ? 0 : lastSignal.adrState) & GnssMeasurement.ADR_STATE_CYCLE_SLIP) == 0) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.ADR_SLIP);
                seenSignal = true;
            }
            Integer currentClock = epoch.clock != null ? epoch.clock.discontinuities : null;
            // A change in the clock's discontinuity count between accepted epochs is logged as a
            // clock reset.
            if (clock != null && currentClock != null && !clock.equals(currentClock)) MeasurementUtils.addEvent(events, elapsedMs, epoch, MeasurementKind.CLOCK_RESET);
            if (currentClock != null) clock = currentClock;
            lastEventMs = elapsedMs;
            lastSignal = current;
        }
        // latest events, newest first
        List<MeasurementEvent> kept = events.subList(Math.max(0, events.size() - 120), events.size());
        // Takes at most the last 12 events and reverses them. Example: with 30 events, indexes 18
        // to 29 are kept and shown from 29 down to 18.
        List<MeasurementEvent> recent = new ArrayList<>(kept.subList(Math.max(0, kept.size() - 12), kept.size()));
        Collections.reverse(recent);
        String entries;
        if (recent.isEmpty()) {
            entries = getString(R.string.gnss_no_events);
        } else {
            ArrayList<String> lines = new ArrayList<>();
            for (MeasurementEvent event : recent) {
                // Each event is turned into text by a handler built with this panel, and the event
                // lines are separated by blank lines.
                lines.add((String) new MeasurementSelectionHandler(this, 3).invoke(event));
            }
            entries = TextUtils.join("\n\n", lines);
        }
        eventsText.setText(entries);
    }

    public void updateRows() {
        int system = constellationFilter;
        String band = selectedBand;
        // Base order is constellation by position in constellationOrder, then svid, then band. A
        // constellation not in constellationOrder gets index -1 and sorts before all others.
        Comparator<RawSignal> base = Comparator
            .comparingInt((RawSignal item) -> constellationOrder.indexOf(item.key.constellation))
            .thenComparingInt(item -> item.svid)
            .thenComparing(item -> item.key.band);
        Comparator<RawSignal> comparator;
        switch (sortMode) {
            case CN0:
                // C/N₀ sorts in ascending order, so the weakest signals come first. Ties fall back
                // to the base order.
                comparator = Comparator.comparingDouble((RawSignal item) -> item.cn0).thenComparing(base);
                break;
            case PRR:
                // Rows with a null PRR, or a null ADR in the next case, sort before all rows that
                // have a value.
                comparator = Comparator.comparing((RawSignal item) -> item.pseudorangeRate, Comparator.nullsFirst(Comparator.<Double>naturalOrder())).thenComparing(base);
                break;
            case ADR:
                comparator = Comparator.comparing((RawSignal item) -> item.adrMeters, Comparator.nullsFirst(Comparator.<Double>naturalOrder())).thenComparing(base);
                break;
            default:
                comparator = base;
                break;
        }
        ArrayList<RawSignal> rows = new ArrayList<>();
        for (RawSignal item : (List<RawSignal>) snapshot.measurements) {
            // A row is kept only if it passes both the constellation filter and the band filter.
            if (system != 0 && item.key.constellation != system || band != null && !item.key.band.equals(band)) continue;
            rows.add(item);
        }
        Collections.sort(rows, comparator);
        ArrayList<MeasurementId> rowIds = new ArrayList<>();
        for (RawSignal item : rows) {
            rowIds.add(MeasurementUtils.signalOf(item));
        }
        // Row views are rebuilt only when the ordered set of identities changes. If the same
        // signals come in the same order, the existing views are reused and only their text is
        // updated below.
        if (!rowIds.equals(lastRows)) {
            lastRows = rowIds;
            rowsLayout.removeAllViews();
            // Clearing rowViews together with the layout keeps holder index i aligned with row i.
            rowViews.clear();
            for (RawSignal item : rows) {
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinimumHeight(dp(56));
                row.setClickable(true);
                row.setFocusable(true);
                row.setOnClickListener(new ClickHandler(1, this, item));
                ArrayList<AppCompatTextView> cells = new ArrayList<>();
                for (int index = 0; index < columnWidths.size(); index++) {
                    cells.add(createCell("", index, false));
                }
                LinearLayout signalCell = new LinearLayout(getContext());
                signalCell.setGravity(Gravity.CENTER_VERTICAL);
                // The signal column wraps its first cell in a container that takes that cell's
                // width, so the flag icon and the text share column 0.
                signalCell.setLayoutParams(cells.get(0).getLayoutParams());
                Integer flag = UiUtils.getFlagDrawableRes(item.key.constellation);
                if (flag != null) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageResource(flag);
                    icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    signalCell.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(16)));
                }
                // Inside the container, the text cell takes the width left over after the optional
                // flag icon.
                signalCell.addView(cells.get(0), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                row.addView(signalCell);
                for (int cellIndex = 1; cellIndex < cells.size(); cellIndex++) {
                    row.addView(cells.get(cellIndex));
                }
                rowsLayout.addView(row);
                addDivider(rowsLayout);
                rowViews.add(new Row(row, cells));
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            RawSignal measurement = rows.get(i);
            Row holder = rowViews.get(i);
            SignalKey key = measurement.key;
            double cn0 = measurement.cn0;
            String signal = GnssUtils.constellationName(key.constellation) + " " + measurement.svid + "\n" + key.band + " · " + (measurement.codeType == null ? "—" : measurement.codeType);
            Double freqMHz = measurement.frequencyHz == null ? null : measurement.frequencyHz / 1E06;
            String frequency = formatDouble(2, freqMHz);
            String value = formatDouble(1, cn0);
            String agc = formatDouble(1, (Double) snapshot.agcLevels.get(key));
            String rate = formatDouble(2, measurement.pseudorangeRate);
            String rateDeviation = formatNonNegative(measurement.pseudorangeRateUncertainty);
            Double adrValue = measurement.adrMeters == null || !MeasurementUtils.isAdrValid(measurement) ? null : measurement.adrMeters;
            String adr = formatDouble(2, adrValue);
            ArrayList<String> flagNames = new ArrayList<>();
            for (TrackingFlag flag : TrackingFlag.decodeStateFlags(measurement.state)) {
                flagNames.add(flag.name());
            }
            String flags = TextUtils.join(" | ", flagNames);
            if (flags.length() == 0) flags = "UNKNOWN";
            List<String> values = Arrays.asList(signal, frequency, value, agc, rate, rateDeviation, adr, flags);
            // A cell's text is set only when it changes, so repeated epochs with the same values
            // cause no relayout.
            for (int index = 0; index < holder.cells.size(); index++) {
                TextView cell = (TextView) holder.cells.get(index);
                if (!cell.getText().toString().equals(values.get(index))) cell.setText(values.get(index));
            }
            // A color of 0 clears the highlight on reused rows when the selection moves to another
            // signal.
            holder.view.setBackgroundColor(MeasurementUtils.signalOf(measurement).equals(selectedSignal) ? MaterialColors.getColor(this, R.attr.colorSecondaryContainer) : 0);
            holder.view.setContentDescription(MeasurementUtils.signalOf(measurement).describe() + " · C/N0 " + formatDouble(1, cn0)
                + " dB-Hz · " + TextUtils.join(", ", values));
        }
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        // The message tells apart an epoch with no measurements at all from one where the filters
        // removed every row.
        emptyText.setText(snapshot.measurements.isEmpty() ? R.string.gnss_measurement_empty : R.string.gnss_no_filtered);
    }

    public AppCompatTextView createCell(String text, int index, boolean header) {
        AppCompatTextView cell = newText(text, 12f, header);
        // Widths grow with font scales above 1 but never shrink below it. Example: 164 dp at
        // density 2 and font scale 1.3 gives (int)(328 * 1.3) = 426 px.
        float scale = Math.max(1f, cell.getResources().getConfiguration().fontScale);
        cell.setLayoutParams(new LinearLayout.LayoutParams((int) (dp(columnWidths.get(index)) * scale), -2));
        cell.setPadding(dp(8), dp(6), dp(8), dp(6));
        cell.setGravity(Gravity.CENTER_VERTICAL);
        // Body columns 1 to 6, frequency through ADR, use a monospace font so the digits line up.
        // The signal and tracking columns do not.
        if (!header && 1 <= index && index < 7) cell.setTypeface(Typeface.MONOSPACE);
        if (header) cell.setTextColor(MaterialColors.getColor(cell, R.attr.colorOnSurfaceVariant));
        return cell;
    }

    public LinearLayout createColumn() {
        LinearLayout result = new LinearLayout(getContext());
        result.setOrientation(VERTICAL);
        return result;
    }

    public void addDivider(LinearLayout target) {
        View divider = new View(getContext());
        divider.setBackgroundColor(MaterialColors.getColor(divider, R.attr.colorOutlineVariant));
        target.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
    }

    public int dp(int value) {
        // Converts dp to pixels and truncates toward zero. For example, 1 dp at density 1.5 gives
        // 1 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public AppCompatTextView createHeading(String text) {
        AppCompatTextView result = newText(text, 16f, true);
        result.setPadding(0, dp(20), 0, dp(10));
        return result;
    }

    public Spinner createSpinner(List<String> values, Consumer<Integer> callback) {
        Spinner spinner = new Spinner(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), R.layout.gnss_filter_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is passed through unchanged, so each caller maps positions to its
                // own list.
                callback.accept(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // When nothing is selected, position 0 is reported, which resets the filter or
                // sort to its first entry.
                callback.accept(0);
            }
        });
        return spinner;
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public AppCompatTextView newText(String text, float size, boolean bold) {
        AppCompatTextView result = new AppCompatTextView(getContext(), null);
        result.setText(text);
        result.setTextSize(size);
        result.setLetterSpacing(0f);
        result.setTextColor(MaterialColors.getColor(result, R.attr.colorOnSurface));
        // Keeps the current typeface and only adds bold style to it.
        if (bold) result.setTypeface(result.getTypeface(), Typeface.BOLD);
        return result;
    }
}
