/*
 * Draws one measurement series as a time chart, with the series index fixed at construction
 * choosing the cn0, agc, prr or adr field of each MeasurementPoint. On each draw it keeps the
 * points whose time falls in the window ending at endMs, derives a padded value range from their
 * finite values, and draws a labelled grid. It then draws a dot for each valid point and a path in
 * the colour of the current system. setPoints triggers a redraw, but the other setters do not, so
 * a caller sets window, end and system before the points.
 */
package app.gnss;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import app.gnss2.UiUtils;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class MeasurementChartView extends View {
    /**
     * Right edge of the time axis, on the same clock as MeasurementPoint.elapsedMs; it starts at
     * 0.
     */
    public long endMs;
    /**
     * Reused for every draw and reset before the line is rebuilt.
     */
    public final Path path;
    public final Paint paint;
    /**
     * Starts empty and is replaced as a whole by setPoints.
     */
    public List points;
    public final int series;
    /**
     * Constellation id passed to the colour lookup; it starts at 1.
     */
    public int system;
    /**
     * Width of the time axis in milliseconds, 60 s by default.
     */
    public long windowMs;

    public MeasurementChartView(GnssDiagnosticsActivity gnssDiagnosticsActivity, int series) {
        super(gnssDiagnosticsActivity);
        this.series = series;
        this.points = EmptyList.INSTANCE;
        this.windowMs = 60000L;
        this.system = 1;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    public final long getEndMs() {
        return this.endMs;
    }

    public final List<MeasurementPoint> getPoints() {
        return this.points;
    }

    public final int getSystem() {
        return this.system;
    }

    public final long getWindowMs() {
        return this.windowMs;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Throws at once if canvas is null.
        canvas.getClass();
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // Margins scale with screen density, and the left and top margins also grow with font
        // scale but never shrink below it. Example: density 2 and font scale 1.3 give a left
        // margin of 1.3 × 136 = 176.8 px.
        float left = Math.max(1.0f, getResources().getConfiguration().fontScale) * (density * 68);
        float right = getWidth() - (density * 12.0f);
        float top = Math.max(1.0f, getResources().getConfiguration().fontScale) * (density * 16.0f);
        float bottom = getHeight() - (density * 26.0f);
        // A view too small to hold the plot area draws nothing at all.
        if (right <= left || bottom <= top) {
            return;
        }
        ArrayList visiblePoints = new ArrayList();
        for (Object obj : this.points) {
            long elapsedMs = ((MeasurementPoint) obj).elapsedMs;
            // Both ends of the window are included: with endMs 100000 and windowMs 60000, points
            // from 40000 to 100000 are kept.
            if (this.endMs - this.windowMs <= elapsedMs && elapsedMs <= this.endMs) {
                visiblePoints.add(obj);
            }
        }
        ArrayList values = new ArrayList();
        for (Object obj : visiblePoints) {
            MeasurementPoint measurementPoint = (MeasurementPoint) obj;
            Double value;
            switch (this.series) {
                case 0:
                    value = measurementPoint.cn0;
                    break;
                case 1:
                    value = measurementPoint.agc;
                    break;
                case 2:
                    value = measurementPoint.prr;
                    break;
                default:
                    value = measurementPoint.adr;
                    break;
            }
            // Points missing this series are skipped when ranging but still count as breaks when
            // drawing.
            if (value != null) {
                values.add(value);
            }
        }
        ArrayList finiteValues = new ArrayList();
        for (Object next : values) {
            double doubleValue = ((Number) next).doubleValue();
            // NaN fails the first test and infinity fails both, and values of magnitude 1e20 or
            // more are also dropped from ranging.
            if (Math.abs(doubleValue) <= Double.MAX_VALUE && Math.abs(doubleValue) < 1.0E20d) {
                finiteValues.add(next);
            }
        }
        Double minOrNull = CollectionsKt.minOrNull((Iterable<Double>) finiteValues);
        // With no finite values the range defaults to 0 to 1, and only the grid and a placeholder
        // message are drawn.
        double min = minOrNull != null ? minOrNull.doubleValue() : 0.0d;
        Double maxOrNull = CollectionsKt.maxOrNull((Iterable<Double>) finiteValues);
        double max = maxOrNull != null ? maxOrNull.doubleValue() : 1.0d;
        double spread = (max - min) * 0.12d;
        // Padding is 12% of the spread, but at least 2 for series 0 and 1 or 0.1 for the others,
        // and at least a millionth of |max|. Example: series 1 with min 30 and max 40 gives spread
        // 1.2, padding 2, and an axis from 28 to 42.
        double padding = Math.max(spread, Math.max(Math.abs(max) * 1.0E-6d, this.series < 2 ? 2.0d : 0.1d));
        // Series 0 is pinned to start at 0 and reaches at least 60. Example: min 30 and max 45
        // give padding 2 and upper max(60, 47) = 60.
        double lower = this.series == 0 ? 0.0d : min - padding;
        double upper = this.series == 0 ? Math.max(60.0d, max + padding) : max + padding;
        int labelColor = MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, getResources().getDisplayMetrics()));
        // Four horizontal grid lines, each labelled with its value
        for (int row = 0; row < 4; row++) {
            // Rows fall at the top, one third, two thirds and the bottom of the plot area.
            float y = (((bottom - top) * row) / 3.0f) + top;
            this.paint.setColor(MaterialColors.getColor(this, R.attr.colorOutlineVariant));
            this.paint.setStrokeWidth(density);
            canvas.drawLine(left, y, right, y, this.paint);
            this.paint.setColor(labelColor);
            this.paint.setTextAlign(Paint.Align.RIGHT);
            // Labels run from upper at the top row down to lower at the bottom row.
            double value = upper - ((upper - lower) * row) / 3;
            // Magnitudes of 10000 or more switch to exponent form, for example 12345.6 prints as
            // 1.2e+04 in the default locale.
            String label = String.format(Locale.getDefault(), Math.abs(value) >= 10000.0d ? "%.1e" : "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
            canvas.drawText(label, left - (6 * density), (3.0f * density) + y, this.paint);
        }
        this.paint.setTextAlign(Paint.Align.LEFT);
        // Whole seconds by integer division, so a window of 60000 ms shows "-60 s".
        canvas.drawText("-" + (this.windowMs / 1000) + " s", left, getHeight() - (7 * density), this.paint);
        this.paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("0", right, getHeight() - (density * 7), this.paint);
        if (finiteValues.isEmpty()) {
            this.paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getContext().getString(R.string.gnss_no_measurements), (left + right) / 2, (top + bottom) / 2, this.paint);
            return;
        }
        this.path.reset();
        this.paint.setColor(UiUtils.getConstellationColor(this.system, this, false));
        // Time of the last point drawn, or null after an invalid value, so the next valid point
        // starts a new segment.
        Long previousMs = null;
        for (Object obj : visiblePoints) {
            MeasurementPoint point = (MeasurementPoint) obj;
            Double value;
            switch (this.series) {
                case 0:
                    value = point.cn0;
                    break;
                case 1:
                    value = point.agc;
                    break;
                case 2:
                    value = point.prr;
                    break;
                default:
                    value = point.adr;
                    break;
            }
            long elapsedMs = point.elapsedMs;
            if (value != null && Math.abs(value.doubleValue()) <= Double.MAX_VALUE && !(Math.abs(value.doubleValue()) >= 1.0E20d)) {
                // A point at endMs lands on the right edge, and one at endMs minus windowMs lands
                // on the left.
                float x = right - ((right - left) * ((float) (this.endMs - elapsedMs) / this.windowMs));
                // Maps lower to the bottom and upper to the top of the plot area.
                float y = bottom - ((bottom - top) * ((float) ((value.doubleValue() - lower) / (upper - lower))));
                // Start a new segment after a break or a gap longer than 5 s
                if (previousMs == null || point.breakBefore || (this.series == 3 && point.adrBreakBefore) || elapsedMs - previousMs.longValue() > 5000) {
                    // adrBreakBefore splits the line only in the ADR series, while breakBefore
                    // splits every series.
                    this.path.moveTo(x, y);
                } else {
                    this.path.lineTo(x, y);
                }
                // Each valid point gets a dot, so an isolated point is still visible without a
                // connecting line.
                canvas.drawCircle(x, y, 1.5f * density, this.paint);
                previousMs = Long.valueOf(elapsedMs);
            } else {
                previousMs = null;
            }
        }
        // The path is stroked after all the dots, and the style goes back to FILL so the next draw
        // starts with filled text.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * density);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Does not redraw; the new value takes effect at the next invalidate, such as the one
     * setPoints makes.
     */
    public final void setEndMs(long endMs) {
        this.endMs = endMs;
    }

    public final void setPoints(List<MeasurementPoint> list) {
        // Rejects a null list with an exception before it is stored.
        list.getClass();
        this.points = list;
        invalidate();
    }

    public final void setSystem(int system) {
        this.system = system;
    }

    public final void setWindowMs(long windowMs) {
        this.windowMs = windowMs;
    }
}
