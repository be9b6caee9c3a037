/*
 * Renders a polar sky plot of GNSS satellites and reports which one the user taps. setSignals
 * stores the list and invalidates the view. onDraw then paints the grid: disc, dashed elevation
 * rings and spokes, ticks, and compass and degree labels. Next it merges the signals per
 * satellite, projects each satellite onto the disc and draws its badge, refilling hitTargets with
 * every badge centre as it goes. onTouchEvent reads that list when the finger lifts and passes the
 * nearest satellite to onSatelliteSelected if it lies close enough. All drawing shares one Paint,
 * whose style, colour, stroke, typeface and size are set again before each element.
 */
package app.gnss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.ranges.IntProgression;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import app.gnss2.UiUtils;

import core.Pair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

/**
 * Draws satellites on a polar sky plot: north up, azimuth clockwise, the horizon on the outer
 * circle and the zenith at the centre. One badge is drawn per (constellation, svid). Badge centres
 * from the last draw are kept so a tap can be matched to a satellite.
 */
public final class PolarSkyView extends View {
    /**
     * Starts as an empty list, so a draw before setSignals shows only the grid.
     */
    public List signals = EmptyList.INSTANCE;
    /**
     * Flag 1 is anti-aliasing. Flag 3 on the bitmap paint adds bitmap filtering, so flags stay
     * smooth when drawn scaled.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once at construction; every dp size in this class is multiplied by it.
     */
    public final float density = getResources().getDisplayMetrics().density;
    /**
     * Dashes are 2dp on and 5dp off, so the pattern looks the same at any screen density.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{2 * this.density, 5 * this.density}, 0.0f);
    /**
     * These rectangles and the clip path are reused for every badge and reset before each use, so
     * drawing allocates none of them per frame.
     */
    public final RectF bitmapRect = new RectF();
    public final RectF labelRect = new RectF();
    public final Path clipPath = new Path();
    public final Paint bitmapPaint = new Paint(3);
    /**
     * Maps a constellation id to its decoded flag bitmap. It is filled once in the constructor and
     * only read while drawing.
     */
    public final LinkedHashMap bitmaps;
    /**
     * Rebuilt on every draw, so a tap always matches the positions last shown. A tap before the
     * first draw finds nothing.
     */
    public final ArrayList hitTargets;
    /**
     * Null means taps select nothing. When set, it is called with the chosen merged
     * SatelliteSignal.
     */
    public kotlin.jvm.functions.Function1 onSatelliteSelected;

    /**
     * Decodes all flag bitmaps eagerly, so resource loading happens when the view is created
     * rather than on the first draw.
     */
    public PolarSkyView(GnssDiagnosticsActivity gnssDiagnosticsActivity) {
        super(gnssDiagnosticsActivity);
        // Constellation ids that get a flag bitmap. Any other constellation gets a badge with no
        // image.
        Iterable flagConstellations = CollectionsKt.listOf(new Integer[]{1, 3, 4, 5, 6, 7});
        // mapCapacity turns the expected six entries into a capacity that holds them under the
        // default load factor, and the floor of 16 below still applies.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(flagConstellations, 10));
        // The map starts with a capacity of at least 16 entries.
        LinkedHashMap flagBitmaps = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object obj : flagConstellations) {
            Number drawableRes = UiUtils.getFlagDrawableRes(((Number) obj).intValue());
            // Every listed constellation must have a flag drawable. A missing one fails
            // construction rather than leaving a gap in the map.
            if (drawableRes == null) {
                throw new IllegalStateException("Required value was null.");
            }
            // Each flag is decoded once at its resource size; drawing later only scales it into
            // bitmapRect.
            flagBitmaps.put(obj, BitmapFactory.decodeResource(getResources(), drawableRes.intValue()));
        }
        this.bitmaps = flagBitmaps;
        this.hitTargets = new ArrayList();
        // A clickable view with accessibility importance set is announced by accessibility
        // services, which read the content description and route clicks through performClick.
        setClickable(true);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        setBackgroundColor(Color.rgb(23, 27, 31));
    }

    public final kotlin.jvm.functions.Function1 getOnSatelliteSelected() {
        return this.onSatelliteSelected;
    }

    public final List<SatelliteSignal> getSignals() {
        return this.signals;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared first, so targets from the previous frame never survive a redraw that leaves a
        // satellite out.
        hitTargets.clear();
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        // The 32dp margin leaves room for ticks (up to 9dp) and labels (22dp) outside the circle.
        // Example: 1080px wide at density 3 gives 540 - 96 = 444px. A tiny view still gets at
        // least a 1dp radius.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f - 32 * density;
        if (radius < density) {
            radius = density;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(30, 36, 40));
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.rgb(73, 84, 90));
        // The disc is painted twice with the same circle: a fill pass, then this outline pass
        // after switching the style to STROKE.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // The dash effect stays on for the rings and spokes and is removed before the ticks.
        paint.setPathEffect(this.dashEffect);
        // Elevation rings at 30° and 60°
        Iterator it = CollectionsKt.listOf(new Float[]{0.6666667f, 0.33333334f}).iterator();
        while (it.hasNext()) {
            // The fractions follow the badge mapping 1 − elevation/90, so 30° gives 2/3 of the
            // radius and 60° gives 1/3.
            canvas.drawCircle(centerX, centerY, ((Number) it.next()).floatValue() * radius, paint);
        }
        // Spokes run every 30°, starting at north (0°).
        IntProgression spokes = UiUtils.withStep(UiUtils.createIntRange(0, 360), 30);
        int spokeAngle = spokes.first;
        int spokeLast = spokes.last;
        int spokeStep = spokes.step;
        // Skips the loop when the stepped range is empty. The loop ends on an exact match with the
        // last value.
        if ((spokeStep > 0 && spokeAngle <= spokeLast) || (spokeStep < 0 && spokeLast <= spokeAngle)) {
            while (true) {
                double radians = Math.toRadians(spokeAngle);
                // Sine gives x and minus cosine gives y, so 0° points up (north) and angles grow
                // clockwise.
                canvas.drawLine(centerX, centerY, (float) Math.sin(radians) * radius + centerX, centerY - (float) Math.cos(radians) * radius, paint);
                if (spokeAngle == spokeLast) {
                    break;
                }
                spokeAngle += spokeStep;
            }
        }
        paint.setPathEffect(null);
        IntProgression ticks = UiUtils.withStep(UiUtils.createIntRange(0, 360), 5);
        int tickAngle = ticks.first;
        int tickLast = ticks.last;
        int tickStep = ticks.step;
        if ((tickStep > 0 && tickAngle <= tickLast) || (tickStep < 0 && tickLast <= tickAngle)) {
            while (true) {
                double radians = Math.toRadians(tickAngle);
                // Ticks on multiples of 30° start closer to the circle (3dp out instead of 5dp)
                // and are brighter.
                boolean major = tickAngle % 30 == 0;
                float inner = (major ? 3 : 5) * density + radius;
                // All ticks end 9dp outside the circle, so major ticks are 6dp long and minor ones
                // 4dp.
                float outer = 9 * density + radius;
                int rgb;
                if (major) {
                    rgb = Color.rgb(156, 171, 180);
                } else {
                    rgb = Color.rgb(67, 78, 85);
                }
                paint.setColor(rgb);
                canvas.drawLine((float) Math.sin(radians) * inner + centerX, centerY - inner * (float) Math.cos(radians),
                        (float) Math.sin(radians) * outer + centerX, centerY - outer * (float) Math.cos(radians), paint);
                if (tickAngle == tickLast) {
                    break;
                }
                tickAngle += tickStep;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        IntProgression labels = UiUtils.withStep(UiUtils.createIntRange(0, 360), 30);
        int labelAngle = labels.first;
        int labelLast = labels.last;
        int labelStep = labels.step;
        if ((labelStep > 0 && labelAngle <= labelLast) || (labelStep < 0 && labelLast <= labelAngle)) {
            while (true) {
                double radians = Math.toRadians(labelAngle);
                // Multiples of 90 show compass letters. Every other spoke shows its angle in
                // degrees.
                String label = labelAngle != 0 ? labelAngle != 90 ? labelAngle != 180 ? labelAngle != 270 ? labelAngle + "°" : "W" : "S" : "E" : "N";
                boolean cardinal = labelAngle % 90 == 0;
                paint.setColor(cardinal ? Color.rgb(227, 237, 240) : Color.rgb(151, 168, 179));
                paint.setTypeface(cardinal ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Sp units make text follow the user's font scale. Capping it at 16dp keeps
                // large font settings from pushing labels off the view.
                float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, cardinal ? 12.0f : 9.0f, getResources().getDisplayMetrics());
                float maxTextSize = 16 * density;
                // Example: at density 3 the cap is 48px. A 12sp letter is 36px at font scale 1, so
                // the cap only applies once the font scale passes about 1.33.
                if (textSize > maxTextSize) {
                    textSize = maxTextSize;
                }
                paint.setTextSize(textSize);
                // Labels sit 22dp outside the circle, beyond the 9dp tick ends, using the same
                // sine and minus-cosine projection as the spokes.
                float distance = 22 * density + radius;
                float x = (float) Math.sin(radians) * distance + centerX;
                float y = centerY - distance * (float) Math.cos(radians);
                // Ascent is negative, so subtracting half of (descent + ascent) centres the glyphs
                // vertically on the point.
                canvas.drawText(label, x, y - (paint.descent() + paint.ascent()) / 2, paint);
                if (labelAngle == labelLast) {
                    break;
                }
                labelAngle += labelStep;
            }
        }
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(Color.rgb(151, 168, 179));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, getResources().getDisplayMetrics()));
        // The text align is still CENTER from the compass labels, so this x is the centre of each
        // ring label, 14dp east of the centre.
        float ringLabelX = 14 * density + centerX;
        float ringLabelOffset = 12 * density;
        // Places the ring labels just east of the north spoke, 12dp below each ring.
        canvas.drawText("30°", ringLabelX, centerY - radius * 2.0f / 3 + ringLabelOffset, paint);
        canvas.drawText("60°", ringLabelX, centerY - radius / 3 + ringLabelOffset, paint);
        paint.setColor(Color.rgb(151, 168, 179));
        float thickStroke = 2 * density;
        // The paint style is still FILL, so this draws a solid 2dp dot at the zenith.
        canvas.drawCircle(centerX, centerY, thickStroke, paint);
        // Group signals by (constellation, svid)
        LinkedHashMap groups = new LinkedHashMap();
        for (Object obj : this.signals) {
            SatelliteSignal satelliteInfo = (SatelliteSignal) obj;
            Pair key = new Pair(satelliteInfo.constellation, satelliteInfo.svid);
            Object group = groups.get(key);
            // A satellite's first signal creates its list, and later signals are appended in input
            // order.
            if (group == null) {
                group = new ArrayList();
                groups.put(key, group);
            }
            ((List) group).add(obj);
        }
        // One entry per satellite: the strongest signal, marked used if any of its signals is used
        ArrayList merged = new ArrayList(groups.size());
        // Groups are visited in first-seen order; the sort further down decides the drawing order.
        for (Object entry : groups.entrySet()) {
            List group = (List) ((Map.Entry) entry).getValue();
            Iterator groupIterator = group.iterator();
            // Never thrown in practice, because a group is only created when a signal is added to
            // it.
            if (!groupIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            // The first signal is the default choice. A group with one signal skips the comparison
            // entirely.
            Object strongest = groupIterator.next();
            if (groupIterator.hasNext()) {
                SatelliteSignal first = (SatelliteSignal) strongest;
                // A NaN or infinite C/N0 counts as negative infinity, so any finite reading wins.
                // On ties the earlier signal is kept, because the compare is strict.
                float maxCn0 = Math.abs(first.cn0) <= Float.MAX_VALUE ? first.cn0 : Float.NEGATIVE_INFINITY;
                do {
                    Object candidate = groupIterator.next();
                    SatelliteSignal candidateInfo = (SatelliteSignal) candidate;
                    float cn0;
                    if (Math.abs(candidateInfo.cn0) <= Float.MAX_VALUE) {
                        cn0 = candidateInfo.cn0;
                    } else {
                        cn0 = Float.NEGATIVE_INFINITY;
                    }
                    // Example: readings 38, NaN and 41 keep 38, rank NaN as negative infinity and
                    // skip it, then switch to 41.
                    if (Float.compare(maxCn0, cn0) < 0) {
                        maxCn0 = cn0;
                        strongest = candidate;
                    }
                } while (groupIterator.hasNext());
            }
            boolean used = false;
            for (Object member : group) {
                if (((SatelliteSignal) member).used) {
                    used = true;
                    break;
                }
            }
            // Only the strongest signal of each group reaches the badge loop, and it carries the
            // group's used flag.
            merged.add(SatelliteSignal.withUsed((SatelliteSignal) strongest, used));
        }
        // Badges are drawn in this order, so later ones overlap earlier ones.
        Iterable sorted = CollectionsKt.sortedWith(merged, new FieldComparator(new ItemComparator(13), 6));
        ArrayList visible = new ArrayList();
        for (Object obj : sorted) {
            SatelliteSignal satelliteInfo = (SatelliteSignal) obj;
            // Satellites with a non-finite azimuth or elevation cannot be placed and are left out.
            if (Math.abs(satelliteInfo.azimuth) <= Float.MAX_VALUE && Math.abs(satelliteInfo.elevation) <= Float.MAX_VALUE) {
                visible.add(obj);
            }
        }
        // Each element in the visible list adds one hit target and one badge.
        int size = visible.size();
        int index = 0;
        while (index < size) {
            Object obj = visible.get(index);
            index++;
            SatelliteSignal satelliteInfo = (SatelliteSignal) obj;
            float azimuth = satelliteInfo.azimuth;
            float cn0 = satelliteInfo.cn0;
            int constellation = satelliteInfo.constellation;
            int svid = satelliteInfo.svid;
            boolean used = satelliteInfo.used;
            // Azimuth uses the same sine and minus-cosine projection as the grid, so 90° lands to
            // the east (right).
            double radians = Math.toRadians(azimuth);
            // Elevation is clamped to 0–90, so a satellite below the horizon sits on the outer
            // circle.
            float distance = (1.0f - UiUtils.coerceIn(satelliteInfo.elevation, 0.0f, 90.0f) / 90) * radius;
            // Example: elevation 45° on a 444px radius lands 222px from the centre, and 90° puts
            // the badge on the centre itself.
            float x = distance * (float) Math.sin(radians) + centerX;
            float y = centerY - (float) Math.cos(radians) * distance;
            // Stores the unscaled centre. The 0.8 scale below is around this point, so the centre
            // does not move.
            hitTargets.add(new Pair(satelliteInfo, new Pair(x, y)));
            // Saved so the 0.8 scale applies to this badge only; restoreToCount at the end of the
            // loop body undoes it.
            int save = canvas.save();
            // Shrinks the whole badge to 80%. The 16dp circle shows as 12.8dp.
            canvas.scale(0.8f, 0.8f, x, y);
            // Looked up once per badge and reused for the outline, arc and pill.
            int color = UiUtils.getConstellationColor(constellation, this, true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(30, 36, 40));
            float badgeRadius = 16 * density;
            // The dark fill comes first, so the flag and outline draw over a solid disc instead of
            // the grid lines.
            canvas.drawCircle(x, y, badgeRadius, paint);
            Bitmap bitmap = (Bitmap) this.bitmaps.get(constellation);
            if (bitmap != null) {
                // Keeps the flag's aspect ratio at 2*badgeRadius wide. It is lifted 3dp and
                // clipped to the badge circle.
                float halfHeight = bitmap.getHeight() * badgeRadius / bitmap.getWidth();
                // Example: a 60×40 flag at a badge radius of 48px is drawn 96px wide and 64px
                // tall, giving a half height of 32px.
                float lift = 3 * density;
                bitmapRect.set(x - badgeRadius, y - halfHeight - lift, badgeRadius + x, halfHeight + y - lift);
                Path path = this.clipPath;
                path.reset();
                path.addCircle(x, y, badgeRadius, Path.Direction.CW);
                // The clip gets its own save level so it ends before the outline, arc and pill,
                // which extend outside the badge circle.
                int clipSave = canvas.save();
                canvas.clipPath(path);
                canvas.drawBitmap(bitmap, null, bitmapRect, this.bitmapPaint);
                canvas.restoreToCount(clipSave);
            }
            paint.setColor(color);
            // Satellites in use get a 2dp outline, the others 1dp.
            paint.setStrokeWidth(used ? thickStroke : density);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, badgeRadius, paint);
            // The arc always uses the 2dp stroke, whatever width the outline used.
            paint.setStrokeWidth(thickStroke);
            // A non-finite C/N0 draws no arc at all. The merge step instead ranks such a reading
            // as negative infinity.
            if (Math.abs(cn0) <= Float.MAX_VALUE) {
                // Signal strength arc, full circle at 60 dB-Hz
                float arcRadius = 19 * density;
                // The sweep is 6° per dB-Hz, starting at 12 o'clock. Example: 45 dB-Hz gives 270°.
                // Values are clamped, so anything from 60 upward draws a full circle.
                canvas.drawArc(x - arcRadius, y - arcRadius, arcRadius + x, arcRadius + y, -90.0f, UiUtils.coerceIn(cn0, 0.0f, 60.0f) * 6.0f, false, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // Svid text is 10sp, capped at 13dp, and is then shrunk further if the number is too
            // wide.
            float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, getResources().getDisplayMetrics());
            float maxTextSize = 13 * density;
            if (applyDimension > maxTextSize) {
                applyDimension = maxTextSize;
            }
            paint.setTextSize(applyDimension);
            float textWidth = paint.measureText(String.valueOf(svid));
            float maxTextWidth = 23 * density;
            // Example: text measuring 30dp wide gets its size scaled by 23/30, about 0.77.
            if (textWidth > maxTextWidth) {
                // Scales the text down so long svids fit within 23dp.
                paint.setTextSize(maxTextWidth / textWidth * paint.getTextSize());
            }
            float padding = 3 * density;
            // The pill is at least 16dp wide and sits 3dp to 17dp below the badge centre.
            float halfWidth = Math.max(8 * density, paint.measureText(String.valueOf(svid)) / 2 + padding);
            RectF rectF = this.labelRect;
            rectF.set(x - halfWidth, padding + y, x + halfWidth, 17 * density + y);
            // Used satellites get a filled pill with dark text. Others get a dark pill with a
            // coloured outline and light text.
            paint.setColor(used ? color : Color.rgb(23, 27, 31));
            float corner = 4 * density;
            canvas.drawRoundRect(rectF, corner, corner, paint);
            // Unused satellites get the outline as a second pass over the same rectangle, and the
            // style is set back to FILL for the text.
            if (!used) {
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                canvas.drawRoundRect(rectF, corner, corner, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(used ? Color.rgb(23, 27, 31) : Color.rgb(227, 237, 240));
            // The text is centred vertically on the pill using the same ascent and descent offset
            // as the compass labels.
            canvas.drawText(String.valueOf(svid), x, rectF.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
            canvas.restoreToCount(save);
        }
        paint.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as offered, and only the height is derived from it.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Square up to 480dp tall. Example: 1080px wide at density 3 caps at 1440px, so the height
        // is 1080.
        int height = Math.min(width, (int) (480 * this.density));
        // resolveSize honours the parent's constraint: an exact height spec overrides the square,
        // while an at-most spec can only shrink it.
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true for every event keeps the gesture coming to this view so the UP arrives.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Find the satellite nearest to the touch point
            Iterator it = this.hitTargets.iterator();
            // A linear scan finds the stored badge centre with the smallest straight-line distance
            // to the lift point. An empty list leaves nearest as null.
            Object nearest;
            if (!it.hasNext()) {
                nearest = null;
            } else {
                // With a single target it is chosen without measuring here, but the distance
                // threshold below still applies.
                nearest = it.next();
                if (it.hasNext()) {
                    Pair point = (Pair) ((Pair) nearest).second;
                    float nearestDistance = (float) Math.hypot(((Number) point.first).floatValue() - motionEvent.getX(),
                            ((Number) point.second).floatValue() - motionEvent.getY());
                    do {
                        Object candidate = it.next();
                        Pair candidatePoint = (Pair) ((Pair) candidate).second;
                        float distance = (float) Math.hypot(((Number) candidatePoint.first).floatValue() - motionEvent.getX(),
                                ((Number) candidatePoint.second).floatValue() - motionEvent.getY());
                        // Ties keep the earlier target.
                        if (Float.compare(nearestDistance, distance) > 0) {
                            nearest = candidate;
                            nearestDistance = distance;
                        }
                    } while (it.hasNext());
                }
            }
            Pair target = (Pair) nearest;
            // The threshold is checked only against the nearest target, so a tap between two
            // badges picks the closer one or none at all.
            if (target != null) {
                // Example: at density 3 the threshold is 84px. That is wider than the 38.4px
                // scaled badge radius, so taps on the pill or just around the badge still count.
                Pair point = (Pair) target.second;
                // Only a tap within 28dp of the nearest badge centre selects a satellite.
                if ((float) Math.hypot(((Number) point.first).floatValue() - motionEvent.getX(),
                        ((Number) point.second).floatValue() - motionEvent.getY()) < 28 * this.density) {
                    kotlin.jvm.functions.Function1 listener = this.onSatelliteSelected;
                    if (listener != null) {
                        // Passes the merged SatelliteSignal stored in the hit target, not one of
                        // the raw signals.
                        listener.invoke(target.first);
                    }
                }
            }
            // Reports the click for accessibility whether or not a satellite was hit.
            super.performClick();
        }
        return true;
    }

    @Override
    public final boolean performClick() {
        // Returns true regardless of listeners, so accessibility click actions always count as
        // handled.
        super.performClick();
        return true;
    }

    public final void setOnSatelliteSelected(kotlin.jvm.functions.Function1 listener) {
        this.onSatelliteSelected = listener;
    }

    public final void setSignals(List<SatelliteSignal> signals) {
        // The list is stored by reference; any change to it shows only on the next draw.
        this.signals = signals;
        // The count is of raw signals, not merged satellites.
        setContentDescription(getContext().getString(R.string.gnss_sky_accessibility, new Object[]{Integer.valueOf(signals.size())}));
        // Invalidation schedules onDraw, which also rebuilds hitTargets for the new list.
        invalidate();
    }
}
