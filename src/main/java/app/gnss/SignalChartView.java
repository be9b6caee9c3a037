/*
 * Custom View that draws one line per signal of CN0, or of AGC when useSecondary is set, over a
 * sliding window of one to five minutes. Setters store a value and invalidate the view, so all the
 * work happens in onDraw. onDraw orders the series, picks the window's end time, filters visible
 * samples to derive the y range, and draws gridlines, axis labels and translucent bands for
 * session events. It then draws the latest value for a single series and one path per signal, with
 * a dash pattern set by the signal's position within its constellation.
 */
package app.gnss;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import collections.EmptyMap;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import app.gnss2.UiUtils;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/** Line chart of CN0 (or AGC) over a sliding time window, one path per signal. */
public final class SignalChartView extends View {
    /**
     * Fixed at construction: true plots agc with a range fitted to the data, false plots cn0 from
     * 0 to at least 60.
     */
    public final boolean useSecondary;
    /**
     * Used only when series is empty, as a single series under key L1/1.
     */
    public List<RadioSample> samples = EmptyList.INSTANCE;
    public Map<SignalKey, ? extends List<RadioSample>> series = EmptyMap.INSTANCE;
    /**
     * The setter passes bounds of 1 and 5 minutes to coerceIn; the default matches the lower one.
     */
    public long windowMs = 60_000L;
    /**
     * Zero or negative makes onDraw take the end time from the samples instead.
     */
    public long endMs;
    public List<TimelineEvent> timeline = EmptyList.INSTANCE;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Cached once; every dp offset in onDraw is multiplied by it.
     */
    public final float density;

    public SignalChartView(GnssDiagnosticsActivity activity, boolean useSecondary) {
        super(activity);
        this.useSecondary = useSecondary;
        density = getResources().getDisplayMetrics().density;
    }

    public final long getEndMs() {
        return endMs;
    }

    public final List<RadioSample> getSamples() {
        return samples;
    }

    public final Map<SignalKey, List<RadioSample>> getSeries() {
        return (Map<SignalKey, List<RadioSample>>) series;
    }

    public final List<TimelineEvent> getTimeline() {
        return timeline;
    }

    public final long getWindowMs() {
        return windowMs;
    }

    public final void setSamples(List<RadioSample> samples) {
        this.samples = samples;
        invalidate();
    }

    public final void setSeries(Map<SignalKey, ? extends List<RadioSample>> series) {
        this.series = series;
        invalidate();
    }

    public final void setWindowMs(long windowMs) {
        // Out-of-range values are clamped, e.g. 30000 becomes 60000 and 600000 becomes 300000.
        this.windowMs = RangesKt.coerceIn(windowMs, 60_000L, 5L * 60_000L);
        invalidate();
    }

    public final void setEndMs(long endMs) {
        this.endMs = endMs;
        invalidate();
    }

    public final void setTimeline(List<TimelineEvent> timeline) {
        this.timeline = timeline;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = density;
        // Plot area leaves room on the left for y-axis tick labels.
        float left = 46 * d;
        float top = 36 * d;
        float right = getWidth() - 12 * d;
        float bottom = getHeight() - 26 * d;

        Map<SignalKey, ? extends List<RadioSample>> chartSeries = series;
        if (chartSeries.isEmpty()) chartSeries = Collections.singletonMap(new SignalKey("L1", 1), samples);
        // A TreeMap keeps one entry for keys its comparator treats as equal, and it fixes the
        // drawing order of the series.
        Map<SignalKey, List<RadioSample>> ordered = new TreeMap<>(new ItemComparator(11));
        ordered.putAll(chartSeries);

        // Without an explicit end time, the window ends at a time taken from the series' samples.
        long referenceMs = 0L;
        // The end time is the largest elapsedMs among each series' first sample; e.g. first
        // samples at 9000 and 12000 give 12000, and with no samples it stays 0.
        if (endMs <= 0L) {
            List<Long> sampleTimes = new ArrayList<>();
            for (List<RadioSample> list : ordered.values()) {
                RadioSample edgeSample = (RadioSample) CollectionsKt.firstOrNull(list);
                Long time = edgeSample != null ? edgeSample.elapsedMs : null;
                if (time != null) {
                    sampleTimes.add(time);
                }
            }
            Long anchorTime = (Long) CollectionsKt.maxOrNull(sampleTimes);
            if (anchorTime != null) {
                referenceMs = anchorTime;
            }
        } else {
            referenceMs = endMs;
        }

        List<RadioSample> allSamples = new ArrayList<>();
        for (List<RadioSample> list : ordered.values()) {
            CollectionsKt.addAll(allSamples, list);
        }
        List<RadioSample> visibleSamples = new ArrayList<>();
        for (RadioSample sample : allSamples) {
            // Both ends are inclusive: with referenceMs 120000 and a 60000 window, samples from
            // 60000 to 120000 are kept.
            long windowStart = referenceMs - windowMs;
            long elapsedMs = sample.elapsedMs;
            if (windowStart <= elapsedMs && elapsedMs <= referenceMs) {
                visibleSamples.add(sample);
            }
        }
        List<Double> rawBounds = new ArrayList<>();
        List<RadioSample> usedVisibleSamples = visibleSamples;

        for (RadioSample sample : usedVisibleSamples) {
            Double value = useSecondary ? sample.agc : sample.cn0;
            if (value != null) {
                rawBounds.add(value);
            }
        }

        List<Double> values = new ArrayList<>();

        for (Double value : rawBounds) {
            // The comparison is false for NaN and infinite values, so only finite readings set the
            // y range.
            if (Math.abs(value) <= Double.MAX_VALUE) {
                values.add(value);
            }
        }

        // AGC pads the data by 2 on each side, e.g. readings 3 to 9 give 1 to 11; CN0 always
        // starts at 0 and tops out at max(60, highest), e.g. 48 gives 60 and 65 gives 65.
        double minValue;
        if (useSecondary) {
            Double lowest = CollectionsKt.minOrNull(values);
            minValue = (lowest != null ? lowest : -10.0) - 2;
        } else {
            minValue = 0.0;
        }
        Double highest = CollectionsKt.maxOrNull(values);
        double maxValue = useSecondary ? (highest != null ? highest : 0.0) + 2 : Math.max(60.0, highest != null ? highest : 60.0);

        int labelColor = MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant);
        float labelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        Paint p = textPaint;
        p.setTextSize(labelSize);

        // Horizontal gridlines with y-axis labels.
        for (int i = 0; i < 4; i++) {
            // Four lines at 0, 1/3, 2/3 and the full plot height; the labels run from max down to
            // min, e.g. 60, 40, 20 and 0 for 0..60.
            float y = top + (bottom - top) * i / 3;
            p.setColor(MaterialColors.getColor(this, R.attr.colorOutlineVariant));
            p.setStrokeWidth(d);
            canvas.drawLine(left, y, right, y, p);
            p.setColor(labelColor);
            p.setTextAlign(Paint.Align.RIGHT);
            double labelValue = maxValue - (maxValue - minValue) * i / 3;
            canvas.drawText(String.format(Locale.getDefault(), "%.0f", labelValue), left - 8 * d, y + 3 * d, p);
        }

        p.setTextAlign(Paint.Align.LEFT);
        long minuteDivisor = 60_000L;
        // Integer minutes, e.g. a 180000 ms window prints -3 min.
        canvas.drawText("-" + windowMs / minuteDivisor + " min", left, getHeight() - 7 * d, p);
        p.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("0", right, getHeight() - 7 * d, p);

        // With no finite visible value, only the grid, axis labels and a centered message are
        // drawn; bands and lines are skipped.
        if (values.isEmpty()) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
            canvas.drawText(getContext().getString(R.string.gnss_no_measurements), (left + right) / 2, (top + bottom) / 2, p);
            return;
        }

        // Session marks: translucent bands at timeline events inside the visible window.
        List<TimelineEvent> visibleTimeline = new ArrayList<>();
        for (TimelineEvent event : timeline) {
            long windowStart = referenceMs - windowMs;
            long elapsedMs = event.elapsedMs;
            if (windowStart <= elapsedMs && elapsedMs <= referenceMs) {
                visibleTimeline.add(event);
            }
        }
        for (TimelineEvent markerEvent : visibleTimeline) {
            // The end time maps to the right edge and windowMs earlier maps to the left, e.g. 30 s
            // before the end in a 60 s window lands midway.
            float x = right - (right - left) * ((float) (referenceMs - markerEvent.elapsedMs) / windowMs);
            int ordinal = markerEvent.kind.ordinal();
            int color = ordinal == 2 || ordinal == 5 ? 0xFF6CDCA1
                : ordinal == 7 || ordinal == 8 ? 0xFFFF9977
                : ordinal == 9 ? 0xFF42C9DC
                : 0xFFE4C16C;
            p.setColor(Color.argb(40, Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawRect(x - 2 * d, top, x + 2 * d, bottom, p);
        }

        Double latest;
        // A latest value is shown only for exactly one series, from its first sample; a null or
        // non-finite reading shows nothing.
        if (ordered.size() == 1) {
            Double value = null;
            RadioSample edgeItem = (RadioSample) CollectionsKt.firstOrNull((List) CollectionsKt.first(ordered.values()));
            if (edgeItem != null) {
                Double reading = useSecondary ? edgeItem.agc : edgeItem.cn0;
                value = reading != null && Math.abs(reading) <= Double.MAX_VALUE ? reading : null;
            }

            latest = value;
        } else {
            latest = null;
        }

        if (latest != null) {
            // The text align is still RIGHT from the axis label, so the value is right-aligned to
            // the plot edge.
            p.setColor(UiUtils.getConstellationColor(((SignalKey) CollectionsKt.first(ordered.keySet())).constellation, this, false));
            p.setTypeface(Typeface.DEFAULT_BOLD);
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            canvas.drawText(String.format(Locale.getDefault(), "%.1f", latest), right, 18 * d, p);
            p.setTypeface(Typeface.DEFAULT);
        }

        // Groups keys by constellation in the TreeMap's order; each group is then sorted with
        // ItemComparator(12) to give each signal its dash index.
        Map<Integer, List<SignalKey>> keysByConstellation = new LinkedHashMap<>();
        for (SignalKey signalKey : ordered.keySet()) {
            Integer constellation = signalKey.constellation;
            List<SignalKey> group = keysByConstellation.get(constellation);
            if (group == null) {
                group = new ArrayList<>();
                keysByConstellation.put(constellation, group);
            }
            group.add(signalKey);
        }
        Map<Integer, List<SignalKey>> signalsByConstellation = new LinkedHashMap<>(MapsKt.mapCapacity(keysByConstellation.size()));
        for (Map.Entry<Integer, List<SignalKey>> entry : keysByConstellation.entrySet()) {
            signalsByConstellation.put(entry.getKey(), CollectionsKt.sortedWith(entry.getValue(), new ItemComparator(12)));
        }

        for (Map.Entry<SignalKey, List<RadioSample>> entry : ordered.entrySet()) {
            SignalKey key = entry.getKey();
            List<RadioSample> seriesSamples = entry.getValue();
            Path linePath = path;
            linePath.reset();
            Long previousElapsedMs = null;

            for (RadioSample sample : seriesSamples) {
                Double value = useSecondary ? sample.agc : sample.cn0;
                // A missing or non-finite value clears the previous time, so the next valid point
                // starts a new subpath.
                if (value == null || !(Math.abs(value) <= Double.MAX_VALUE)) {
                    previousElapsedMs = null;
                } else {
                    long elapsedMs = sample.elapsedMs;
                    float x = right - (right - left) * ((float) (referenceMs - elapsedMs) / windowMs);
                    // Points outside the plot area are skipped without clearing the previous time,
                    // so the line may resume after them.
                    if (!(x < left) && !(x > right)) {
                        // The value is scaled linearly into the plot, e.g. CN0 30 on a 0..60 range
                        // lands at mid-height.
                        float y = bottom - (bottom - top) * (float) ((value - minValue) / (maxValue - minValue));
                        boolean crossesEvent = false;
                        if (previousElapsedMs != null) {
                            long previousMs = previousElapsedMs;
                            List<TimelineEvent> localTimeline = timeline;
                            if (localTimeline != null && !localTimeline.isEmpty()) {
                                for (TimelineEvent eventItem : localTimeline) {
                                    // Only STOP, START and RAW_LOST events break the line, and
                                    // only when strictly after the previous point and at or before
                                    // this one; the full timeline is scanned, not just the visible
                                    // events.
                                    if (CollectionsKt.listOf(new SessionEvent[] {
                                            SessionEvent.STOP, SessionEvent.START, SessionEvent.RAW_LOST
                                        }).contains(eventItem.kind)
                                            && eventItem.elapsedMs > previousMs && eventItem.elapsedMs <= elapsedMs) {
                                        crossesEvent = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // Break the line over gaps longer than 5 s or across stop/start/raw-loss events.
                        if (previousElapsedMs != null && elapsedMs - previousElapsedMs <= 5_000L && !crossesEvent) {
                            // A gap of exactly 5000 ms still connects; at 5001 ms moveTo starts a
                            // new segment.
                            linePath.lineTo(x, y);
                        } else {
                            linePath.moveTo(x, y);
                        }

                        previousElapsedMs = elapsedMs;
                    }
                }
            }

            // The first signal of a constellation is solid; later ones get on/off dashes of 7/4,
            // 6/5 and 5/6 dp, then 5/7, 5/8 and so on, since the on length stops at 5 dp.
            int constellationIndex = ((List) MapsKt.getValue(signalsByConstellation, key.constellation)).indexOf(key);
            p.setColor(UiUtils.getConstellationColor(key.constellation, this, false));
            p.setStrokeWidth(d * 2.5F);
            p.setStyle(Paint.Style.STROKE);
            p.setPathEffect(constellationIndex == 0 ? null
                : new DashPathEffect(new float[] {
                    (8 - Math.min(constellationIndex, 3)) * d, (constellationIndex + 3) * d
                }, 0.0F));
            canvas.drawPath(linePath, p);
        }

        // The same paint is used for text on the next draw, so leaving stroke style or a dash
        // effect would draw the labels as dashed outlines.
        p.setPathEffect(null);
        p.setStyle(Paint.Style.FILL);
    }
}
