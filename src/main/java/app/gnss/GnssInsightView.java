/*
 * Builds a GNSS radio-interference status screen as one vertical LinearLayout and refreshes it
 * from snapshots. The constructor creates every child view once and fixes their order on screen.
 * update(state, archived, running) then rewrites texts, colours, icons and visibility from a
 * GnssSnapshot and from the RadioMonitor that StateOps.evaluate derives from it. The collapsible
 * panels (group rows, charts, details) are only refilled while they are visible, through bindRows,
 * which reuses row TextViews and skips lists that have not changed. Fields kept between calls
 * (model, focusKey, lastSummaryKey, the chip key list, hiddenSet) let each refresh skip work and
 * keep the progress display on one band.
 */
package app.gnss;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ui2.Dispatcher;
import core.Pair;
import app.gnss2.StateOps;
import app.gnss2.UiUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class GnssInsightView extends LinearLayout {
    public final ActivityCallback runningToggle;
    public final GnssLifecycleAction showSessions;
    public final int surfaceColor;
    public final int onSurfaceColor;
    public final int onSurfaceVariantColor;
    public final int primaryColor;
    public final int warningColor;
    public final AppCompatTextView titleView;
    public final AppCompatTextView summaryView;
    public final AppCompatTextView headerView;
    public final ImageView iconView;
    public final AppCompatTextView detailView;
    public final AppCompatTextView elapsedView;
    public final LinearLayout statusCard;
    public final LinearProgressIndicator progressBar;
    public final AppCompatTextView progressLabel;
    public final AppCompatTextView countLabel;
    public final AppCompatTextView etaLabel;
    public final AppCompatTextView coverageLabel;
    public final MaterialButton groupsButton;
    public final LinearLayout groupsContainer;
    public final AppCompatTextView pastEventsLabel;
    public final AppCompatTextView pastScopeLabel;
    public final LinearLayout pastEventsContainer;
    public final AppCompatTextView durationLabel;
    public final AppCompatTextView availableLabel;
    public final AppCompatTextView warningsLabel;
    public final ChipGroup chipGroup;
    public final SignalChartView cn0Plot;
    public final SignalChartView agcPlot;
    public final LinearLayout eventsContainer;
    public final LinearLayout eventsList;
    public final LinearLayout detailsContainer;
    public final MaterialButton actionButton;
    /**
     * Last snapshot passed to update. formatRange reads its wallMs and nowMs, so describeBand and
     * showEventDialog use the clock offset of the most recent update, not of the assessment they
     * are formatting.
     */
    public GnssSnapshot model;
    public boolean running;
    public boolean archived;
    /**
     * Key of the band whose collection progress was shown last time. update prefers this band
     * again while it stays a candidate, so the progress bar does not jump between bands from one
     * refresh to the next.
     */
    public SignalKey focusKey;
    /**
     * Sorted list of history keys that the chip row was last built from. updateCharts compares
     * against it to decide whether to rebuild the chips.
     */
    public List hiddenSatellites;
    /**
     * Keys excluded from both charts. It also decides each chip's initial checked state: a chip is
     * checked when its key is not in this set.
     */
    public final LinkedHashSet hiddenSet;
    /**
     * Maps each row container to the list of row strings last bound to it, so bindRows can return
     * early when an identical list is passed again.
     */
    public final LinkedHashMap groupRowsCache;
    /**
     * The (collection status, header string resource) pair last used to style the status card. The
     * icon, header colour and card border are rebuilt only when this pair changes.
     */
    public Pair lastSummaryKey;

    /**
     * Resolves theme colours first, because every label made afterwards reads onSurfaceColor in
     * makeLabel. Views are then added in the order they appear on screen: title, summary, status
     * card, groups toggle and panel, past-event box, session figures, action button, event list,
     * charts toggle and panel, details toggle and panel, and the about button.
     */
    public GnssInsightView(GnssDiagnosticsActivity activity, ActivityCallback runningToggle, GnssLifecycleAction showSessions) {
        super(activity);
        this.runningToggle = runningToggle;
        this.showSessions = showSessions;
        this.surfaceColor = MaterialColors.getColor(this, R.attr.colorSurfaceContainer);
        this.onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
        this.onSurfaceVariantColor = MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant);
        this.primaryColor = MaterialColors.getColor(this, R.attr.colorPrimary);
        // Picks the warning colour by surface lightness: the darker of the two RGB values on a
        // light surface and the lighter one on a dark surface, so warning text keeps contrast with
        // the card.
        this.warningColor = MaterialColors.isColorLight(this.surfaceColor)
                ? Color.rgb(0x88, 0x55, 0x00)
                : Color.rgb(0xF7, 0xC8, 0x67);

        // Flags 1 blank the text and leave the bold bit unset, so the title starts empty and bold.
        // update fills it in later.
        this.titleView = makeTextView(this, null, 16.0F, 1);

        // Flags 5 give an empty, non-bold label. Minimum line counts here and below reserve height
        // so the card does not shrink and grow as texts change length.
        AppCompatTextView summaryView = makeTextView(this, null, 13.0F, 5);
        summaryView.setMinLines(2);
        summaryView.setTextColor(this.onSurfaceVariantColor);
        this.summaryView = summaryView;

        AppCompatTextView headerView = makeTextView(this, null, 23.0F, 1);
        headerView.setMinLines(2);
        this.headerView = headerView;

        ImageView iconView = new ImageView(activity);
        iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.iconView = iconView;

        AppCompatTextView detailView = makeTextView(this, null, 15.0F, 5);
        detailView.setMinLines(2);
        this.detailView = detailView;

        AppCompatTextView elapsedView = makeTextView(this, null, 13.0F, 5);
        elapsedView.setMinLines(2);
        this.elapsedView = elapsedView;

        this.statusCard = createColumn();

        LinearProgressIndicator progressBar = new LinearProgressIndicator(activity);
        // Starting maximum only. update resets the max to the chosen step's target (50 or 10)
        // whenever the progress views are shown.
        progressBar.setMax(50);
        progressBar.setTrackThickness(dp(4));
        this.progressBar = progressBar;

        this.progressLabel = makeTextView(this, null, 13.0F, 1);
        this.countLabel = makeTextView(this, null, 13.0F, 5);

        AppCompatTextView etaView = makeTextView(this, null, 13.0F, 5);
        etaView.setMinLines(2);
        etaView.setTextColor(this.onSurfaceVariantColor);
        this.etaLabel = etaView;

        this.coverageLabel = makeTextView(this, null, 15.0F, 1);
        this.groupsButton = new MaterialButton(activity, null, R.attr.borderlessButtonStyle);

        LinearLayout groupsContainer = createColumn();
        groupsContainer.setVisibility(View.GONE);
        this.groupsContainer = groupsContainer;

        this.pastEventsLabel = makeTextView(this, null, 14.0F, 1);

        AppCompatTextView pastScopeLabel = makeTextView(this, null, 14.0F, 5);
        pastScopeLabel.setMinLines(2);
        this.pastScopeLabel = pastScopeLabel;

        this.pastEventsContainer = createColumn();
        this.durationLabel = makeTextView(this, null, 14.0F, 5);
        this.availableLabel = makeTextView(this, null, 14.0F, 5);
        this.warningsLabel = makeTextView(this, null, 14.0F, 1);
        this.chipGroup = new ChipGroup(activity);

        this.cn0Plot = new SignalChartView(activity, false);
        this.agcPlot = new SignalChartView(activity, true);

        LinearLayout eventsContainer = createColumn();
        eventsContainer.setVisibility(View.GONE);
        this.eventsContainer = eventsContainer;

        this.eventsList = createColumn();

        LinearLayout detailsContainer = createColumn();
        detailsContainer.setVisibility(View.GONE);
        this.detailsContainer = detailsContainer;

        this.actionButton = new MaterialButton(activity);
        // Placeholder snapshot so that model is never null before the first update. With zero
        // clock fields, formatRange applies no offset until a real snapshot arrives.
        this.model = new GnssSnapshot(null, null, null, null, null, null, null, 0L, null, null, null, null, 0L, null, 524287);
        // Starting from an empty list means the first updateCharts call that sees any history keys
        // builds the chips, while a history with no keys leaves the empty chip group alone.
        this.hiddenSatellites = EmptyList.INSTANCE;
        this.hiddenSet = new LinkedHashSet<>();
        this.groupRowsCache = new LinkedHashMap<>();

        setOrientation(LinearLayout.VERTICAL);
        setPadding(dp(20), dp(18), dp(20), dp(24));

        this.titleView.setTextColor(this.primaryColor);

        addView(this.titleView);
        addView(this.summaryView);
        // Padding is set here, but the card gets no background until the first update creates one
        // in the lastSummaryKey block.
        statusCard.setPadding(dp(16), dp(16), dp(16), dp(12));

        LinearLayout statusHeader = new LinearLayout(activity);
        statusHeader.setGravity(Gravity.TOP);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(32), dp(40));
        iconParams.rightMargin = dp(12);
        statusHeader.addView(this.iconView, iconParams);
        // Zero width with weight 1 lets the header take all the row width left after the 32dp icon
        // and its 12dp margin.
        statusHeader.addView(this.headerView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        statusCard.addView(statusHeader);
        statusCard.addView(this.detailView);
        statusCard.addView(this.elapsedView);

        statusCard.addView(progressLabel);
        statusCard.addView(countLabel);
        // The bar's slot is 10dp tall while its track is 4dp thick.
        statusCard.addView(this.progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(10)));
        statusCard.addView(etaLabel);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = dp(8);
        statusParams.bottomMargin = dp(8);
        addView(statusCard, statusParams);

        this.groupsButton.setAllCaps(false);
        this.groupsButton.setTextSize(14.0F);
        this.groupsButton.setGravity(8388627);
        this.groupsButton.setIconResource(R.drawable.ic_list);
        this.groupsButton.setOnClickListener(new ToggleClickListener(this, 0));
        addView(this.groupsButton);
        // The coverage label becomes child 0 of the groups panel. This is why update binds the
        // group rows from child index 1 and never overwrites it.
        groupsContainer.addView(coverageLabel);
        addView(groupsContainer);

        pastEventsContainer.setPadding(dp(12), dp(8), dp(12), dp(8));

        GradientDrawable pastBg = new GradientDrawable();
        pastBg.setColor(this.surfaceColor);
        pastBg.setCornerRadius((float) dp(8));
        pastEventsContainer.setBackground(pastBg);
        pastEventsContainer.addView(pastEventsLabel);
        pastEventsContainer.addView(pastScopeLabel);
        LinearLayout.LayoutParams pastParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pastParams.topMargin = dp(8);
        addView(pastEventsContainer, pastParams);

        addSectionHeader(this, R.string.gnss_insight_session);
        addView(this.durationLabel);
        addView(this.availableLabel);
        addView(this.warningsLabel);
        // The label is made focusable as well as clickable, so keyboard and accessibility users
        // can also open its info dialog.
        this.availableLabel.setOnClickListener(new InfoDialogClickListener(this, activity, 0));
        this.availableLabel.setFocusable(true);

        actionButton.setCornerRadius(dp(8));
        actionButton.setAllCaps(false);
        actionButton.setTextSize(15.0F);
        actionButton.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.colorOnPrimary)));
        actionButton.setOnClickListener(new ToggleClickListener(this, 1));
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = dp(12);
        actionParams.bottomMargin = dp(8);
        addView(actionButton, actionParams);
        addSectionHeader(this, R.string.gnss_monitor_events);

        addView(eventsList);
        // Each toggle button is added just above the panel it controls. The panel itself starts
        // GONE, so its contents are only filled once update sees it visible.
        addView(addActionButton(R.string.gnss_insight_charts, eventsContainer, R.drawable.ic_satellite));

        addView(eventsContainer);
        eventsContainer.addView(chipGroup);

        // Flags 4 keep the given text and clear the bold bit, giving a plain 12sp legend.
        TextView graphLegend = makeTextView(this, activity.getString(R.string.gnss_monitor_graph_legend), 12.0F, 4);
        graphLegend.setTextColor(this.onSurfaceVariantColor);
        eventsContainer.addView(graphLegend);

        addSectionHeader(eventsContainer, R.string.gnss_monitor_signal_label);
        // Both charts get a fixed 155dp height inside the charts panel. update only feeds them
        // data through updateCharts while that panel is visible.
        eventsContainer.addView(cn0Plot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(155)));

        addSectionHeader(eventsContainer, R.string.gnss_monitor_agc_label);
        eventsContainer.addView(agcPlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(155)));

        addView(addActionButton(R.string.gnss_monitor_details, detailsContainer, R.drawable.ic_tune));

        addView(detailsContainer);

        MaterialButton methodButton = new MaterialButton(activity, null, R.attr.borderlessButtonStyle);
        methodButton.setText(R.string.gnss_insight_about);
        methodButton.setAllCaps(false);
        methodButton.setTextSize(13.0F);
        methodButton.setOnClickListener(new InfoDialogClickListener(this, activity, 1));
        addView(methodButton);
    }

    /**
     * Uses DateFormat SHORT for the date and MEDIUM for the time, in the default locale and time
     * zone.
     */
    public static String formatDateTime(long wallMs) {
        return DateFormat.getDateTimeInstance(3, 2)
                .format(new Date(wallMs));
    }

    /**
     * Renders minutes:seconds with minutes unbounded, after clamping negatives to zero. For
     * example, 125000 ms gives "2:05", 3725000 ms gives "62:05" and -300 ms gives "0:00".
     */
    public static String formatDuration(long elapsedMs) {
        long safe = elapsedMs < 0 ? 0L : elapsedMs;
        return String.format(Locale.getDefault(), "%d:%02d", (safe / 1000L) / 60L, (safe / 1000L) % 60L);
    }

    public static AppCompatTextView makeTextView(GnssInsightView view, String text, float textSize, int flags) {
        // Bit 1 blanks the text and bit 4 turns off bold. So flags 1 give an empty bold label, 4
        // keep the text but not bold, and 5 give an empty non-bold label.
        if ((flags & 1) != 0) text = "";
        boolean bold = (flags & 4) == 0;
        return view.makeLabel(text, textSize, bold);
    }

    /**
     * Makes a container show exactly the given row strings, starting at child firstChild. Rows
     * already there are reused, surplus trailing children are removed and missing rows are
     * appended. When the container's cached list equals the new one, nothing is touched.
     */
    public static void bindRows(GnssInsightView view, LinearLayout container, List rows, Dispatcher listener, int flags) {
        // Bit 4 starts the rows at child 0. Without it, child 0 is left as a fixed header, as for
        // the groups panel's coverage label. Bit 8 drops the listener, so the rows are not
        // clickable.
        int firstChild = (flags & 4) != 0 ? 0 : 1;
        if ((flags & 8) != 0) listener = null;

        LinkedHashMap cache = view.groupRowsCache;
        // Compares by list equality, not identity. A freshly built list with the same strings
        // therefore skips all view work, including resetting listeners.
        if (!Intrinsics.areEqual(cache.get(container), rows)) {
            cache.put(container, rows);

            // Trims from the end until at most rows.size() children follow the header. For
            // example, 1 header + 6 rows shrinking to 4 rows removes the last two children.
            while (container.getChildCount() - firstChild > rows.size()) {
                container.removeViewAt(container.getChildCount() - 1);
            }

            int i = 0;
            for (Object obj : rows) {
                int index = i++;
                // The counter can only go negative by overflowing past Integer.MAX_VALUE, and then
                // iteration stops with an exception.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                String text = (String) obj;
                View existing = container.getChildAt(firstChild + index);
                // A missing child or one that is not a TextView leads to a new 48dp-minimum row
                // being appended at the end of the container.
                TextView tv = existing instanceof TextView ? (TextView) existing : null;
                if (tv == null) {
                    tv = makeTextView(view, null, 14.0F, 5);
                    tv.setMinimumHeight(view.dp(48));
                    container.addView(tv);
                }

                setTextIfChanged(tv, text);
                tv.setFocusable(listener != null);
                tv.setClickable(listener != null);
                // Each row's listener carries its own index, so position i in rows maps back to
                // element i of whatever list the caller built the rows from.
                tv.setOnClickListener(listener == null ? null : new IntClickListener(listener, index));
            }
        }
    }

    /**
     * Compares the displayed text as a plain string, and calls setText only when it differs. This
     * keeps repeated updates with the same wording from touching the view.
     */
    public static void setTextIfChanged(TextView view, String text) {
        if (!Intrinsics.areEqual(view.getText().toString(), text)) {
            view.setText(text);
        }
    }

    /**
     * MEDIUM time style in the default locale, with no date part. Used for event rows and for time
     * ranges.
     */
    public static String formatTime(long wallMs) {
        return DateFormat.getTimeInstance(2)
                .format(new Date(wallMs));
    }

    public final LinearLayout createColumn() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    public final int dp(int value) {
        // Multiplies by the display density and truncates toward zero. For example, dp(4) at
        // density 2.75 is 11 px, and dp(1) at density 0.75 is 0 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Maps by ordinal, so the cases must follow SessionEvent's declaration order. An ordinal with
     * no case throws NoWhenBranchMatchedException.
     */
    public final String eventLabel(SessionEvent event) {
        // The cases must stay in step with showEventDialog, which treats ordinals 7 and 8 as the
        // jam and spoof events.
        Context ctx = getContext();
        int stringRes;
        switch (event.ordinal()) {
            case 0:
                stringRes = R.string.gnss_event_start;
                break;
            case 1:
                stringRes = R.string.gnss_event_stop;
                break;
            case 2:
                stringRes = R.string.gnss_event_fix_found;
                break;
            case 3:
                stringRes = R.string.gnss_event_fix_lost;
                break;
            case 4:
                stringRes = R.string.gnss_event_raw_lost;
                break;
            case 5:
                stringRes = R.string.gnss_event_raw_returned;
                break;
            case 6:
                stringRes = R.string.gnss_event_clock_reset;
                break;
            case 7:
                stringRes = R.string.gnss_insight_jam;
                break;
            case 8:
                stringRes = R.string.gnss_insight_spoof;
                break;
            case 9:
                stringRes = R.string.gnss_monitor_window_clear;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String string = ctx.getString(stringRes);
        string.getClass();
        return string;
    }

    /**
     * Builds a multi-line text: the band label, the recent time range, then deltas and an initial
     * comparison when they are available. Time ranges go through formatRange, so they use the
     * clock offset of the stored model.
     */
    public final String describeBand(RadioAssessment assessment) {
        StringBuilder sb = new StringBuilder();
        SignalKey key = assessment.key;
        Double cn0Diff = assessment.cn0Delta;
        Double agcDiff = assessment.agcDelta;

        sb.append(key.label())
                .append("\n")
                .append(getContext().getString(R.string.gnss_monitor_recent))
                .append(": ")
                .append(formatRange(assessment.fromMs, assessment.throughMs));

        // Math.abs(x) <= Double.MAX_VALUE is false for NaN and for either infinity. So the delta
        // line appears only when both the C/N0 and the AGC deltas are present and finite.
        if (cn0Diff != null && Math.abs(cn0Diff) <= Double.MAX_VALUE &&
                agcDiff != null && Math.abs(agcDiff) <= Double.MAX_VALUE) {
            sb.append("\n")
                    .append(getContext().getString(R.string.gnss_delta, cn0Diff, agcDiff));
        }

        // The initial comparison adds three lines: its reference range, its own range and its
        // deltas. These deltas are formatted without the finiteness check used above.
        RadioComparison initial = assessment.initial;
        if (initial != null) {
            sb.append("\n")
                    .append(getContext().getString(R.string.gnss_monitor_initial_at,
                            formatRange(initial.referenceFromMs, initial.referenceThroughMs)))
                    .append("\n")
                    .append(formatRange(initial.fromMs, initial.throughMs))
                    .append("\n")
                    .append(getContext().getString(R.string.gnss_delta, initial.cn0Delta, initial.agcDelta));
        }

        return sb.toString();
    }

    /**
     * Creates a borderless toggle for a collapsible panel. The button is returned rather than
     * added, so the caller decides where it sits, which is just above the panel.
     */
    public final MaterialButton addActionButton(int titleRes, LinearLayout container, int iconRes) {
        MaterialButton button = new MaterialButton(getContext(), null, R.attr.borderlessButtonStyle);
        button.setText(titleRes);
        button.setIconResource(iconRes);
        button.setAllCaps(false);
        button.setTextSize(14.0F);
        button.setGravity(8388627);
        button.setOnClickListener(new PanelToggleListener(container, button, this));
        return button;
    }

    public final SignalChartView getAgcPlot() {
        return this.agcPlot;
    }

    public final SignalChartView getCn0Plot() {
        return this.cn0Plot;
    }

    public final AppCompatTextView getCoverage() {
        return this.coverageLabel;
    }

    public final AppCompatTextView getTitle() {
        return this.headerView;
    }

    /**
     * Shared factory for every text label. It applies the on-surface colour, zero letter spacing,
     * 3dp top and 5dp bottom padding, and optionally bold on top of the view's current typeface.
     */
    public final AppCompatTextView makeLabel(String text, float textSize, boolean bold) {
        AppCompatTextView tv = new AppCompatTextView(getContext(), null);
        tv.setText(text);
        tv.setTextSize(textSize);
        tv.setLetterSpacing(0.0F);
        tv.setTextColor(this.onSurfaceColor);
        tv.setPadding(0, dp(3), 0, dp(5));

        if (bold) {
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        }
        return tv;
    }

    /**
     * Returns a dash when either end is missing. Otherwise both ends are moved by wallMs minus
     * nowMs. For example, with nowMs 100000, a start of 90000 is shown as the wall time 10 s
     * before the snapshot was taken.
     */
    public final String formatRange(Long start, Long end) {
        if (start == null || end == null) return "—";
        // Shift elapsed-realtime stamps onto the snapshot's wall clock
        return getContext().getString(R.string.gnss_monitor_range,
                formatTime(start + (model.wallMs - model.nowMs)),
                formatTime(end + (model.wallMs - model.nowMs)));
    }

    /**
     * Refreshes the whole screen from one snapshot, in order: title, summary, status card,
     * progress step, groups, past event, session figures, event list, visible panels, and the
     * action button. Fields are stored first because formatRange and later calls read model.
     */
    public final void update(GnssSnapshot state, boolean archived, boolean running) {
        state.getClass();
        List timeline = state.timeline;
        long capturedAtWallMs = state.wallMs;
        RadioObservation times = state.observation;
        this.model = state;
        this.archived = archived;
        this.running = running;

        // Everything derived below (scanned count, band list, data age, collection status, latest
        // event, recurrence state) comes from this one RadioMonitor, so all sections agree with
        // each other.
        RadioMonitor monitor = StateOps.evaluate(state);
        int scanned = monitor.evaluated;
        List bands = monitor.groups;
        Long acceptedLatencyMs = monitor.ageMs;
        CollectionStatus collection = monitor.result;

        boolean activeState = CollectionsKt.listOf(new GnssState[]{GnssState.ACTIVE, GnssState.WAITING}).contains(state.state);
        // Live data requires ACTIVE or WAITING, fresh raw measurements, and raw support that is
        // not explicitly false. A null rawSupported still counts as supported.
        boolean hasData = activeState && state.isRawFresh() && !Intrinsics.areEqual(state.rawSupported, Boolean.FALSE);

        // Title
        CharSequence title;
        // An archive title wins over the live and stopped titles, whatever the state.
        if (archived) {
            title = getContext().getString(R.string.gnss_monitor_archive, formatDateTime(capturedAtWallMs));
        } else if (activeState) {
            title = getContext().getString(R.string.gnss_monitor_live);
        } else {
            title = getContext().getString(R.string.gnss_monitor_stopped);
        }
        title.getClass();
        setTextIfChanged(this.titleView, title.toString());

        // Summary
        CharSequence summary;
        // Age is shown in whole seconds, so 12900 ms shows as 12. When archived and the age is
        // null, the capture time itself is used.
        if (archived) {
            summary = getContext().getString(R.string.gnss_monitor_archived,
                    formatTime(capturedAtWallMs - (acceptedLatencyMs != null ? acceptedLatencyMs : 0L)));
        } else if (acceptedLatencyMs == null) {
            summary = getContext().getString(R.string.gnss_monitor_no_updates);
        } else if (activeState) {
            summary = getContext().getString(R.string.gnss_monitor_age, acceptedLatencyMs / 1000L);
        } else {
            summary = getContext().getString(R.string.gnss_monitor_last, formatDateTime(capturedAtWallMs - acceptedLatencyMs));
        }
        summary.getClass();
        setTextIfChanged(this.summaryView, summary.toString());

        // Only suspicious, in-window bands count, and only while hasData holds. Without live data
        // the list stays empty, so no jam or spoof wording is chosen.
        List active = new ArrayList();
        for (Object bandObj : bands) {
            RadioAssessment band = (RadioAssessment) bandObj;
            if (hasData && StateOps.isInWindow(band, state) && band.isSuspicious()) {
                active.add(band);
            }
        }
        List activeGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(active, 10));
        for (Object bandObj : active) {
            RadioAssessment band = (RadioAssessment) bandObj;
            activeGroups.add(band.resolvedFinding());
        }
        // Several bands with the same finding collapse to one entry. This lets the header and
        // detail name jamming or spoofing when every active band agrees.
        List findings = CollectionsKt.distinct(activeGroups);

        // Ordinals 1, 2 and any ordinal not listed fall through to the "missing" header. For
        // ordinal 5, findings of [JAM_PATTERN] picks the jam header, while [JAM_PATTERN,
        // SPOOF_PATTERN] or no findings picks the generic change header.
        int headerRes;
        switch (collection.ordinal()) {
            case 0:
                headerRes = R.string.gnss_insight_stopped;
                break;
            case 3:
                headerRes = R.string.gnss_insight_learning;
                break;
            case 4:
                headerRes = R.string.gnss_insight_quiet;
                break;
            case 5:
                RadioFinding only = findings.size() == 1 ? (RadioFinding) findings.get(0) : null;
                if (only == RadioFinding.JAM_PATTERN) headerRes = R.string.gnss_insight_jam;
                else if (only == RadioFinding.SPOOF_PATTERN) headerRes = R.string.gnss_insight_spoof;
                else headerRes = R.string.gnss_monitor_change;
                break;
            default:
                headerRes = R.string.gnss_insight_missing;
                break;
        }

        CharSequence headerText = getContext().getString(headerRes);
        headerText.getClass();
        // When archived, the chosen header is wrapped in the archive title. lastSummaryKey still
        // uses the unwrapped resource, so the card styling does not depend on archiving.
        if (archived) {
            headerText = getContext().getString(R.string.gnss_insight_archive_title, headerText);
        }
        headerText.getClass();
        AppCompatTextView header = this.headerView;
        setTextIfChanged(header, headerText.toString());

        List warningCollections = CollectionsKt.listOf(new CollectionStatus[]{CollectionStatus.UNAVAILABLE, CollectionStatus.CHANGE, CollectionStatus.WAITING});
        // UNAVAILABLE, CHANGE and WAITING get the warning accent, and all other statuses get the
        // primary colour. Only CHANGE also colours the header text itself.
        int accentColor = warningCollections.contains(collection) ? warningColor : primaryColor;

        Pair statusSnapshot = new Pair(collection, (Integer) headerRes);
        if (!statusSnapshot.equals(lastSummaryKey)) {
            lastSummaryKey = statusSnapshot;
            // This block runs only on a status or header change. Changing the icon or border
            // choices below therefore needs a new key, or the old styling stays until the pair
            // changes.
            header.setTextColor(collection == CollectionStatus.CHANGE ? accentColor : onSurfaceColor);

            int iconRes;
            switch (collection.ordinal()) {
                case 0:
                    iconRes = R.drawable.ic_stop;
                    break;
                case 3:
                    iconRes = R.drawable.ic_history;
                    break;
                case 4:
                    iconRes = R.drawable.ic_satellite;
                    break;
                case 5:
                    iconRes = android.R.drawable.ic_dialog_alert;
                    break;
                default:
                    iconRes = android.R.drawable.ic_menu_info_details;
                    break;
            }

            ImageView icon = this.iconView;
            icon.setImageResource(iconRes);
            icon.setColorFilter(accentColor);

            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius((float) dp(8));
            bg.setColor(this.surfaceColor);
            // The border is the accent colour at alpha 130 of 255, so it reads as a softer outline
            // than the icon tint.
            bg.setStroke(dp(1), Color.argb(130, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)));
            this.statusCard.setBackground(bg);
        }

        // For each active band, searches the timeline from its end for the most recent event with
        // the same key. The kind must be JAM when the band resolves to JAM_PATTERN, and SPOOF for
        // any other finding. Bands with no such event add nothing.
        List changes = new ArrayList<>();
        for (Object bandObj : active) {
            RadioAssessment band = (RadioAssessment) bandObj;
            TimelineEvent event = null;
            ListIterator events = timeline.listIterator(timeline.size());
            while (events.hasPrevious()) {
                TimelineEvent e = (TimelineEvent) events.previous();
                if (Intrinsics.areEqual(e.key, band.key) &&
                        e.kind == (band.resolvedFinding() == RadioFinding.JAM_PATTERN
                                ? SessionEvent.JAM
                                : SessionEvent.SPOOF)) {
                    event = e;
                    break;
                }
            }
            if (event != null) changes.add(event);
        }

        // Keeps the matching event with the smallest elapsedMs, and the first one on ties. For
        // example, events at 40000 and 25000 ms give the one at 25000. With no matches the result
        // stays null.
        TimelineEvent oldestChange = null;
        Iterator it = changes.iterator();
        if (it.hasNext()) {
            TimelineEvent min = (TimelineEvent) it.next();
            if (it.hasNext()) {
                long minTime = min.elapsedMs;
                do {
                    TimelineEvent next = (TimelineEvent) it.next();
                    long t = next.elapsedMs;
                    if (minTime > t) {
                        min = next;
                        minTime = t;
                    }
                } while (it.hasNext());
            }
            oldestChange = min;
        }

        List ages = new ArrayList();
        for (Object item : active) {
            RadioAssessment band = (RadioAssessment) item;
            // Uses the initial comparison's end when there is one, and otherwise the band's own
            // end. Null ends are skipped, so lastConfirmedMs is the latest known confirmation
            // among the active bands.
            Long age = band.initial != null ? Long.valueOf(band.initial.throughMs) : band.throughMs;
            if (age != null) ages.add(age);
        }

        Long lastConfirmedMs = CollectionsKt.maxOrNull((Iterable<Long>) ages);

        // Ordinal 4 has no case and falls to the default scope text, like any ordinal not listed.
        String detailText;
        switch (collection.ordinal()) {
            case 0:
                Context ctx = getContext();
                if (acceptedLatencyMs != null) {
                    String formattedTime = formatDateTime(capturedAtWallMs - acceptedLatencyMs);
                    if (formattedTime != null) {
                        detailText = ctx.getString(R.string.gnss_monitor_last, formattedTime);
                        break;
                    }
                }
                detailText = ctx.getString(R.string.gnss_monitor_last, "—");
                break;
            // The sub-state ordinals 3, 4 and 5 pick the permission, disabled and unsupported
            // messages. Every other state reports a generic error.
            case 1:
                int disabledRes;
                switch (state.state.ordinal()) {
                    case 3:
                        disabledRes = R.string.gnss_permission;
                        break;
                    case 4:
                        disabledRes = R.string.gnss_disabled;
                        break;
                    case 5:
                        disabledRes = R.string.gnss_unsupported;
                        break;
                    default:
                        disabledRes = R.string.gnss_error;
                }
                detailText = getContext().getString(disabledRes);
                break;
            case 2:
                if (!Intrinsics.areEqual(state.rawSupported, Boolean.FALSE)) {
                    // Reports stale data once the age passes 5000 ms, in whole seconds: 7400 ms
                    // shows 7.
                    if (acceptedLatencyMs != null && acceptedLatencyMs > 5000L) {
                        detailText = getContext().getString(R.string.gnss_monitor_stale, acceptedLatencyMs / 1000L);
                        break;
                    }

                    // The non-empty check matters: with no bands, a NO_AGC count of 0 would equal
                    // a size of 0 and wrongly report missing gain.
                    if (!bands.isEmpty()) {
                        int noAgcCount = 0;
                        for (Object bandObj : bands) {
                            if (((RadioAssessment) bandObj).finding == RadioFinding.NO_AGC) noAgcCount++;
                        }
                        if (noAgcCount == bands.size()) {
                            detailText = getContext().getString(R.string.gnss_insight_no_gain);
                            break;
                        }
                    }

                    if (!bands.isEmpty()) {
                        boolean anyFew = false;
                        for (Object bandObj : bands) {
                            if (((RadioAssessment) bandObj).finding == RadioFinding.NOT_ENOUGH_SIGNALS) {
                                anyFew = true;
                                break;
                            }
                        }
                        if (anyFew) {
                            detailText = getContext().getString(R.string.gnss_insight_few);
                            break;
                        }
                    }

                    // This is reached when raw data is not fresh and no band-level reason above
                    // applied.
                    detailText = getContext().getString(R.string.gnss_monitor_no_raw);
                    break;
                }

                // Reached only when rawSupported is exactly Boolean.FALSE.
                detailText = getContext().getString(R.string.gnss_unavailable);
                break;
            case 3:
                detailText = getContext().getString(R.string.gnss_insight_wait);
                break;
            case 5:
                Context context = getContext();
                RadioFinding only = findings.size() == 1 ? (RadioFinding) findings.get(0) : null;
                int resId;
                if (only == RadioFinding.JAM_PATTERN) resId = R.string.gnss_insight_jam_reason;
                else if (only == RadioFinding.SPOOF_PATTERN) resId = R.string.gnss_insight_spoof_reason;
                else resId = R.string.gnss_insight_change_reason;
                detailText = context.getString(resId);
                break;
            default:
                detailText = getContext().getString(R.string.gnss_insight_scope);
                break;
        }

        if (detailText == null) throw new NullPointerException();
        setTextIfChanged(this.detailView, detailText);
        String elapsedText;
        if (archived) {
            elapsedText = getContext().getString(R.string.gnss_insight_archive_state);
        } else if (collection == CollectionStatus.CHANGE) {
            // Collects up to two lines, first detection time and then confirmation age. Either may
            // be null and is dropped before joining with newlines.
            List<String> parts = new ArrayList<>();

            parts.add(oldestChange != null
                    ? getContext().getString(R.string.gnss_insight_detected, formatDateTime(oldestChange.wallMs))
                    : null);

            String confirmedText = null;
            if (lastConfirmedMs != null) {
                long confirmedMs = state.nowMs - lastConfirmedMs;
                // Clamped so a confirmation stamped after nowMs never shows a negative age. For
                // example, nowMs 200000 and lastConfirmedMs 185500 give 14 s.
                if (confirmedMs < 0L) confirmedMs = 0L;
                confirmedText = getContext().getString(R.string.gnss_insight_confirmed, confirmedMs / 1000L);
            }

            parts.add(confirmedText);

            List nonNullParts = new ArrayList<>();
            for (String part : parts) {
                if (part != null) nonNullParts.add(part);
            }

            // A limit of -1 means no truncation, so the "..." marker is never added.
            elapsedText = CollectionsKt.joinToString(nonNullParts, "\n", "", "", -1, "...", null);
        } else {
            elapsedText = getContext().getString(R.string.gnss_insight_elapsed, formatDuration(times.durationMs));
        }

        setTextIfChanged(this.elapsedView, elapsedText);
        SignalKey focusKey = this.focusKey;

        // Bands that are quiet, idle, or on the unknown band "?" cannot show collection progress
        // and are left out.
        List measurable = new ArrayList();
        for (Object obj : state.assessments) {
            RadioAssessment band = (RadioAssessment) obj;
            if (!band.isQuiet() && !band.isIdle() && !band.key.band.equals("?")) {
                measurable.add(band);
            }
        }

        List collecting = new ArrayList();
        for (Object obj : measurable) {
            RadioAssessment band = (RadioAssessment) obj;
            if (band.finding == RadioFinding.COLLECTING) collecting.add(band);
        }

        // Bands still collecting take priority. Only when none are collecting do all measurable
        // bands compete.
        List candidates = collecting.isEmpty() ? measurable : collecting;

        // The previous focus band wins outright when it is still a candidate, even if another band
        // has made more progress.
        RadioAssessment focusBand = null;
        for (Object obj : candidates) {
            RadioAssessment band = (RadioAssessment) obj;
            if (Intrinsics.areEqual(band.key, focusKey)) {
                focusBand = band;
                break;
            }
        }

        RadioAssessment best = focusBand;
        if (best == null) {
            // Bands past the reference step rank above those still collecting it
            Iterator it2 = candidates.iterator();
            if (it2.hasNext()) {
                RadioAssessment workingBest = (RadioAssessment) it2.next();
                if (it2.hasNext()) {
                    // Progress is initialSamples below 50, and comparisonSamples + 50 from then
                    // on. For example, A with initial 30 scores 30 and B with initial 50 and
                    // comparison 4 scores 54, so B wins. Ties keep the earlier band.
                    int workingProgress = workingBest.initialSamples >= 50 ? workingBest.comparisonSamples + 50 : workingBest.initialSamples;
                    do {
                        RadioAssessment next = (RadioAssessment) it2.next();
                        int thisProgress = next.initialSamples >= 50 ? next.comparisonSamples + 50 : next.initialSamples;
                        if (workingProgress < thisProgress) {
                            workingBest = next;
                            workingProgress = thisProgress;
                        }
                    } while (it2.hasNext());
                }
                best = workingBest;
            }
        }

        RadioPreparation preparation = null;
        RadioAssessment prepared = best;
        if (prepared != null) {
            SignalKey targetKey = prepared.key;
            int acceptedFrames = prepared.initialSamples;
            // The reference step needs 50 initial samples and the check step 10 comparison
            // samples. For example, initial 62 and comparison 13 give a target of 10, 13 seen and
            // 10 captured after clamping.
            int targetCount = acceptedFrames >= 50 ? 10 : 50;
            int seenCount = targetCount == 10 ? prepared.comparisonSamples : acceptedFrames;
            int captured = UiUtils.coerceIn(seenCount, 0, targetCount);

            List signalSamples = (List) state.history.get(targetKey);
            if (signalSamples == null) signalSamples = EmptyList.INSTANCE;

            List validSamples = new ArrayList();
            for (Object obj : signalSamples) {
                RadioSample s = (RadioSample) obj;
                // A sample counts only with both C/N0 and AGC present and at least 3 signals. The
                // last 8 such samples give at most 7 gaps.
                if (s.cn0 != null && s.agc != null && s.signalCount >= 3) validSamples.add(s);
            }

            List recentValid = CollectionsKt.takeLast(validSamples, 8);
            List intervalsMs = new ArrayList();
            Iterator it3 = recentValid.iterator();
            if (it3.hasNext()) {
                List mutableIntervals = new ArrayList();
                Object previous = it3.next();
                while (it3.hasNext()) {
                    Object current = it3.next();
                    long gap = ((RadioSample) current).elapsedMs - ((RadioSample) previous).elapsedMs;
                    mutableIntervals.add(gap);
                    previous = current;
                }
                intervalsMs = mutableIntervals;
            }

            List plausibleIntervals = new ArrayList();
            for (Object obj : intervalsMs) {
                long interval = ((Number) obj).longValue();
                // Gaps outside 800 to 5000 ms inclusive are dropped, so pauses and bursts do not
                // skew the average interval.
                if (800L <= interval && interval < 5001L) {
                    plausibleIntervals.add(obj);
                }
            }

            Long estimateSeconds = null;
            // An estimate needs fresh raw data, a band still COLLECTING and at least two usable
            // gaps. For example, gaps of 1000 and 1100 ms average 1050, and 3 samples left give
            // ceil(3.15) = 4 s.
            if (state.isRawFresh() && prepared.finding == RadioFinding.COLLECTING &&
                    plausibleIntervals.size() >= 2) {
                double remainingSamples = (double) (targetCount - captured);
                double total = 0.0D;
                int count = 0;
                for (Object obj : plausibleIntervals) {
                    total += ((Number) obj).longValue();
                    if (++count < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }

                double averageMs = count == 0 ? Double.NaN : total / count;
                estimateSeconds = (long) Math.ceil((averageMs * remainingSamples) / 1000.0D);
            }

            // The preparation bundles the chosen key, the clamped count, the target and the
            // optional estimate. The progress views below read it.
            preparation = new RadioPreparation(targetKey, captured, targetCount, estimateSeconds);
        }

        // Stored for the next update. It becomes null when no band qualifies, so the next call
        // chooses afresh.
        this.focusKey = preparation != null ? preparation.key : null;

        // All four progress views share this flag and are hidden together unless the status is
        // COLLECTING or WAITING and a band was chosen.
        boolean collectingVisible = CollectionsKt.listOf(new CollectionStatus[]{CollectionStatus.COLLECTING, CollectionStatus.WAITING}).contains(collection)
                && preparation != null;

        View[] progressViews = {this.progressLabel, this.countLabel, this.progressBar, this.etaLabel};
        for (Object viewObj : CollectionsKt.listOf(progressViews)) {
            View v = (View) viewObj;
            v.setVisibility(collectingVisible ? View.VISIBLE : View.GONE);
        }

        String progressText;
        if (collectingVisible) {
            Context context = getContext();
            preparation.getClass();
            // A target of 50 means the reference step and anything else the check step. This ties
            // the wording to the targets set when the preparation was built.
            int progressRes = preparation.required == 50 ? R.string.gnss_insight_step_reference : R.string.gnss_insight_step_check;
            progressText = context.getString(progressRes);
        } else if (scanned > 0) {
            Context context = getContext();
            progressText = context.getString(scanned < bands.size() ? R.string.gnss_insight_partial : R.string.gnss_insight_complete);
        } else progressText = "";

        progressText.getClass();
        setTextIfChanged(this.progressLabel, progressText.toString());

        String countText;
        if (collectingVisible) {
            Context context = getContext();
            preparation.getClass();
            countText = context.getString(R.string.gnss_insight_count, preparation.key.label(), preparation.collected, preparation.required);
        } else countText = "";
        countText.getClass();
        setTextIfChanged(this.countLabel, countText.toString());

        // The bar is only touched while visible. Max is set before progress so that a collected
        // value above the old max is not clamped.
        if (collectingVisible) {
            preparation.getClass();
            progressBar.setMax(preparation.required);
            progressBar.setProgress(preparation.collected);
        }

        // WAITING shows paused even when an estimate exists. Without an estimate, the generic wait
        // text is shown.
        String etaText;
        if (!collectingVisible) {
            etaText = "";
        } else if (collection == CollectionStatus.WAITING) {
            etaText = getContext().getString(R.string.gnss_insight_paused);
        } else if ((preparation != null ? preparation.remainingSeconds : null) != null) {
            Long estimate = preparation != null ? preparation.remainingSeconds : null;
            etaText = getContext().getString(R.string.gnss_insight_eta, estimate);
        } else {
            etaText = getContext().getString(R.string.gnss_insight_wait);
        }

        etaText.getClass();
        setTextIfChanged(this.etaLabel, etaText.toString());

        CharSequence coverageText = getContext().getString(R.string.gnss_monitor_coverage, scanned, bands.size());
        coverageText.getClass();
        setTextIfChanged(this.coverageLabel, coverageText.toString());

        // Shows the groups label before any band was evaluated, then partial or complete depending
        // on whether all bands were scanned.
        CharSequence buttonText = getContext().getString(scanned == 0
                ? R.string.gnss_monitor_groups
                : (scanned < bands.size() ? R.string.gnss_insight_partial : R.string.gnss_insight_complete));
        buttonText.getClass();
        setTextIfChanged(this.groupsButton, buttonText.toString());

        LinearLayout groups = this.groupsContainer;
        // Rows are built only while the panel is open. A closed panel keeps its old rows until it
        // is open during a later update.
        if (groups.getVisibility() == View.VISIBLE) {
            List rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bands, 10));
            for (Object bandObj : bands) {
                RadioAssessment band = (RadioAssessment) bandObj;
                String bandTitle = band.key.label();

                String detail;
                // The order matters: no data, then an unknown band, then a change, then quiet or
                // idle, then the specific findings. Anything left shows samples out of 60.
                if (!hasData) {
                    detail = getContext().getString(R.string.gnss_monitor_no_group);
                    detail.getClass();
                } else if (band.key.band.equals("?")) {
                    detail = getContext().getString(R.string.gnss_monitor_unknown_band);
                    detail.getClass();
                } else if (band.isSuspicious()) {
                    detail = getContext().getString(band.resolvedFinding() == RadioFinding.JAM_PATTERN
                            ? R.string.gnss_monitor_jam
                            : R.string.gnss_monitor_spoof);
                    detail.getClass();
                } else if (band.isQuiet() || band.isIdle()) {
                    detail = getContext().getString(R.string.gnss_insight_quiet);
                    detail.getClass();
                } else if (band.finding == RadioFinding.NO_AGC) {
                    detail = getContext().getString(R.string.gnss_monitor_no_agc);
                    detail.getClass();
                } else if (band.finding == RadioFinding.NOT_ENOUGH_SIGNALS) {
                    detail = getContext().getString(R.string.gnss_monitor_few);
                    detail.getClass();
                } else if (band.finding == RadioFinding.NO_DATA) {
                    detail = getContext().getString(R.string.gnss_monitor_no_group);
                    detail.getClass();
                } else {
                    detail = getContext().getString(R.string.gnss_insight_count, band.key.label(), band.samples, 60);
                    detail.getClass();
                }

                // Adds the reference range of the initial comparison as a third line when the band
                // has one.
                RadioComparison initialCompare = band.initial;
                String initialLine = "";
                if (initialCompare != null) {
                    initialLine = "\n" + getContext().getString(R.string.gnss_monitor_initial_at,
                            formatRange(initialCompare.referenceFromMs, initialCompare.referenceThroughMs));
                }

                rows.add(bandTitle + "\n" + detail + initialLine);
            }

            // Flags 8 start at child 1, leaving the coverage label in place, and drop the
            // listener, so group rows are not clickable.
            bindRows(this, groups, rows, null, 8);
        }

        TimelineEvent latest = monitor.latestEvent;
        // The box is hidden with no event at all, or during a live CHANGE when the latest event is
        // the same one already dated in the status card.
        boolean pastHidden = latest == null || (!archived && collection == CollectionStatus.CHANGE && latest.equals(oldestChange));
        this.pastEventsContainer.setVisibility(pastHidden ? View.GONE : View.VISIBLE);

        CharSequence pastText;
        if (latest != null) {
            String formattedPast = getContext().getString(R.string.gnss_insight_past, formatDateTime(latest.wallMs));
            pastText = formattedPast != null ? formattedPast : getContext().getString(R.string.gnss_insight_no_events);
        } else {
            pastText = getContext().getString(R.string.gnss_insight_no_events);
        }

        pastText.getClass();
        AppCompatTextView pastLabel = this.pastEventsLabel;
        setTextIfChanged(pastLabel, pastText.toString());
        // Uses the warning colour whenever an event exists, even while the box is hidden.
        pastLabel.setTextColor(latest == null ? onSurfaceVariantColor : warningColor);

        CharSequence pastScope;
        if (latest == null) {
            pastScope = getContext().getString(R.string.gnss_insight_scope);
        } else {
            Context context = getContext();
            int scopeRes;
            if (archived) {
                scopeRes = R.string.gnss_insight_archive_state;
            } else {
                // Maps recurrence by ordinal. An ordinal with no case throws
                // NoWhenBranchMatchedException.
                switch (monitor.recordedState.ordinal()) {
                    case 0:
                        scopeRes = R.string.gnss_monitor_unknown;
                        break;
                    case 1:
                        scopeRes = R.string.gnss_insight_persists;
                        break;
                    case 2:
                        scopeRes = R.string.gnss_insight_returned;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            pastScope = context.getString(scopeRes);
        }

        pastScope.getClass();
        setTextIfChanged(pastScopeLabel, pastScope.toString());

        // The listener is replaced on every update with the current latest event, which may be
        // null. Focus is only enabled when an event exists.
        pastLabel.setOnClickListener(new ClickHandler(2, latest, this));

        pastLabel.setFocusable(latest != null);

        // Duration and availability text
        setTextIfChanged(this.durationLabel,
                getContext().getString(R.string.gnss_insight_duration) + "   " + formatDuration(times.durationMs));

        // Each figure uses a label, three spaces and a value: durations go through formatDuration,
        // and the warning count is shown as is.
        setTextIfChanged(this.availableLabel,
                getContext().getString(R.string.gnss_insight_available) + "   " + formatDuration(times.checkedMs));

        setTextIfChanged(this.warningsLabel,
                getContext().getString(R.string.gnss_insight_warnings) + "   " + times.warnings);

        List filteredEvents = new ArrayList();
        for (Object obj : timeline) {
            TimelineEvent event = (TimelineEvent) obj;
            SessionEvent kind = event.kind;
            // Fix found or lost, clock reset and window clear events are left out of this list,
            // though the charts still receive the full timeline.
            if (CollectionsKt.listOf(new SessionEvent[]{SessionEvent.START, SessionEvent.STOP,
                    SessionEvent.JAM, SessionEvent.SPOOF,
                    SessionEvent.RAW_LOST, SessionEvent.RAW_RETURNED}).contains(kind)) {
                filteredEvents.add(event);
            }
        }

        // Keeps the last five matching events, newest first. For example, seven matches e1 to e7
        // are shown as e7, e6, e5, e4, e3. Zero or one event needs no reversal.
        Collection lastEvents = CollectionsKt.takeLast(filteredEvents, 5);
        List displayedEvents;
        if (lastEvents.size() <= 1) {
            displayedEvents = CollectionsKt.toList(lastEvents);
        } else {
            displayedEvents = CollectionsKt.toMutableList(lastEvents);
            Collections.reverse(displayedEvents);
        }

        List emptyOrEvents;
        // With no events, a single placeholder row is bound with a null listener, so it cannot be
        // clicked.
        if (displayedEvents.isEmpty()) {
            emptyOrEvents = CollectionsKt.listOf(getContext().getString(R.string.gnss_no_events));
        } else {
            List eventRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(displayedEvents, 10));
            for (Object evtObj : displayedEvents) {
                TimelineEvent event = (TimelineEvent) evtObj;
                eventRows.add(formatTime(event.wallMs) + " · " + eventLabel(event.kind));
            }
            emptyOrEvents = eventRows;
        }

        // Row indexes from bindRows match positions in displayedEvents, so the dispatcher receives
        // the list in the same newest-first order as the rows.
        Dispatcher listener = displayedEvents.isEmpty() ? null : new Dispatcher(7, this, displayedEvents);

        // Flags 4 bind from child 0 and keep the listener, since the event list has no header
        // child.
        bindRows(this, eventsList, emptyOrEvents, listener, 4);
        // Charts are fed only while their panel is open, so a hidden panel costs no chip or series
        // work.
        if (this.eventsContainer.getVisibility() == View.VISIBLE) {
            updateCharts(state);
        }
        LinearLayout diagnostics = this.detailsContainer;
        // Lines in order: archive scope when archived, two limit notes, the scope header, the
        // clock difference, a mock-position warning when flagged, then one describeBand block for
        // each evaluated band.
        if (diagnostics.getVisibility() == View.VISIBLE) {
            ListBuilder lines = new ListBuilder();
            if (archived) {
                String scopeText = getContext().getString(R.string.gnss_monitor_archive_scope);
                scopeText.getClass();
                lines.add(scopeText);
            }
            String limitText = getContext().getString(R.string.gnss_summary_limit);
            limitText.getClass();
            lines.add(limitText);

            String referenceLimitText = getContext().getString(R.string.gnss_monitor_reference_limit);
            referenceLimitText.getClass();
            lines.add(referenceLimitText);

            String scopeHeader = getContext().getString(R.string.gnss_insight_session_scope);
            scopeHeader.getClass();
            lines.add(scopeHeader);

            String clockText;
            if (state.networkMinusGnssMs != null) {
                // The difference is converted from milliseconds to seconds, so 1500 becomes 1.5. A
                // null difference takes the time-check branch.
                Double diffSec = state.networkMinusGnssMs != null ? state.networkMinusGnssMs.doubleValue() : null;
                clockText = getContext().getString(R.string.gnss_time_difference,
                        diffSec != null ? diffSec / 1000.0D : null);
                if (clockText == null) {
                    clockText = getContext().getString(R.string.gnss_time_check);
                    clockText.getClass();
                }
            } else {
                clockText = getContext().getString(R.string.gnss_time_check);
                clockText.getClass();
            }
            lines.add(clockText);

            if (state.position != null && state.position.mock) {
                String mockText = getContext().getString(R.string.gnss_summary_mock);
                mockText.getClass();
                lines.add(mockText);
            }

            for (Object bandObj : bands) {
                lines.add(describeBand((RadioAssessment) bandObj));
            }

            List diagnosticRows = lines;
            // Flags 12 bind from child 0 with no listener, so every details row is plain text.
            bindRows(this, diagnostics, diagnosticRows, null, 12);
        }

        // An archived view offers going back. Otherwise the button offers stop while running and
        // start while stopped, with a matching icon below.
        CharSequence actionLabel = getContext().getString(archived
                ? R.string.gnss_monitor_back
                : (running ? R.string.gnss_monitor_stop : R.string.gnss_monitor_start));
        actionLabel.getClass();
        MaterialButton action = this.actionButton;
        setTextIfChanged(action, actionLabel.toString());

        int actionIconRes = archived ? R.drawable.ic_history
                : (!running ? R.drawable.ic_play : R.drawable.ic_stop);
        action.setIconResource(actionIconRes);
    }

    /**
     * Feeds both charts with the snapshot's per-key history, minus hidden keys. The chip row is
     * rebuilt only when the sorted key set changes.
     */
    public final void updateCharts(GnssSnapshot state) {
        Map samples = state.history;
        long renderedAtMs = state.nowMs;

        List signals = CollectionsKt.sortedWith(samples.keySet(), new ItemComparator(6));

        // Rebuilding removes every chip and creates new ones. Each chip's checked state is taken
        // from hiddenSet at this moment.
        if (!signals.equals(this.hiddenSatellites)) {
            this.hiddenSatellites = signals;
            ChipGroup chips = this.chipGroup;
            chips.removeAllViews();

            for (Object obj : signals) {
                SignalKey signal = (SignalKey) obj;
                Chip chip = new Chip(getContext());

                // Gathers keys of the same constellation. The first of them under
                // ItemComparator(7) gets a solid prefix and the rest a dashed one.
                List sameConstellation = new ArrayList();
                for (Object e : signals) {
                    if (((SignalKey) e).constellation == signal.constellation) sameConstellation.add(e);
                }

                String prefix = CollectionsKt.sortedWith(sameConstellation, new ItemComparator(7)).indexOf(signal) == 0
                        ? "━ " : "┄ ";

                CharSequence chipText = prefix.concat(signal.label());
                int constellation = signal.constellation;

                chip.setText(chipText.toString());
                chip.setTextSize(12.0F);
                chip.setCheckable(true);
                chip.setChecked(!this.hiddenSet.contains(signal));
                chip.setChipCornerRadius((float) dp(8));

                chip.setTextColor(UiUtils.getConstellationColor(constellation, chip, false));

                Number flagRes = UiUtils.getFlagDrawableRes(constellation);
                if (flagRes != null) {
                    chip.setChipIconResource(flagRes.intValue());
                    // Clearing the tint keeps the flag drawable's own colours instead of the
                    // chip's icon tint.
                    chip.setChipIconTint(null);
                }

                chip.setOnCheckedChangeListener(new ToggleListener(this, signal));
                chips.addView(chip);
            }
        }

        // Live states end the charts at nowMs. Otherwise the end is the largest elapsedMs among
        // the first sample of each non-empty series, falling back to nowMs when every series is
        // empty.
        long endMs = renderedAtMs;
        List activeStates = CollectionsKt.listOf(new GnssState[]{GnssState.ACTIVE, GnssState.WAITING});

        if (!activeStates.contains(state.state)) {
            List latestTimes = new ArrayList();
            for (Object seriesObj : samples.values()) {
                List series = (List) seriesObj;
                RadioSample first = (RadioSample) CollectionsKt.firstOrNull(series);
                Long lastSampleTime = first != null ? Long.valueOf(first.elapsedMs) : null;
                if (lastSampleTime != null) latestTimes.add(lastSampleTime);
            }

            Long oldestLastSample = CollectionsKt.maxOrNull((Iterable<Long>) latestTimes);
            endMs = oldestLastSample != null ? oldestLastSample : endMs;
        }

        for (Object chartObj : CollectionsKt.listOf(new SignalChartView[]{this.cn0Plot, this.agcPlot})) {
            SignalChartView chart = (SignalChartView) chartObj;
            // A separate filtered map is built for each chart, so the two charts never share one
            // map instance.
            Map filteredSamples = new LinkedHashMap();

            for (Object entryObj : samples.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObj;
                if (!this.hiddenSet.contains(entry.getKey())) {
                    filteredSamples.put(entry.getKey(), entry.getValue());
                }
            }

            chart.setSeries(filteredSamples);
            chart.setEndMs(endMs);
            // Both charts show a 300000 ms window, five minutes, ending at endMs, with timeline
            // markers from the full timeline.
            chart.setWindowMs(300000L);
            chart.setTimeline(state.timeline);
        }

        String cn0Desc = getContext().getString(R.string.gnss_monitor_signal_label);
        this.cn0Plot.setContentDescription(cn0Desc);

        String agcDesc = getContext().getString(R.string.gnss_monitor_agc_label);
        this.agcPlot.setContentDescription(agcDesc);
    }

    /**
     * Adds a bold 16sp heading with a 16dp top margin to any column. It is used both on this view
     * and inside the charts panel.
     */
    public final void addSectionHeader(LinearLayout container, int textRes) {
        String headerText = getContext().getString(textRes);
        headerText.getClass();
        AppCompatTextView header = makeLabel(headerText, 16.0F, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        container.addView(header, params);
    }

    public final void showEventDialog(TimelineEvent event) {
        SessionEvent type = event.kind;
        String detail;
        // Ordinals 7 and 8, the jam and spoof events in eventLabel, get their longer reason text.
        // Other kinds repeat the event label as the body.
        switch (type.ordinal()) {
            case 7:
                detail = getContext().getString(R.string.gnss_insight_jam_reason);
                break;
            case 8:
                detail = getContext().getString(R.string.gnss_insight_spoof_reason);
                break;
            default:
                detail = eventLabel(type);
                break;
        }
        detail.getClass();

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        AlertController.AlertParams params = builder.P;
        params.mTitle = eventLabel(type);

        String timeLine = formatDateTime(event.wallMs);
        RadioAssessment band = event.evidence;
        // Events with evidence get the band description and the change-limit note. Ranges inside
        // use the clock offset of the most recent update.
        String bandDetail = band != null
                ? "\n\n" + describeBand(band) + "\n\n" + getContext().getString(R.string.gnss_monitor_change_limit)
                : "";

        // The message is built from the event time, the detail, and the optional band block,
        // separated by blank lines. The OK button has no listener, so it only closes the dialog.
        params.mMessage = timeLine + "\n\n" + detail + bandDetail;
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

}
