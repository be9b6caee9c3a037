/*
 * Draws one vertical bar per satellite signal, with height proportional to C/N0 clamped to 0–60
 * against grid lines at 0, 20, 40 and 60. Bars are filled when the signal is used and outlined
 * otherwise. Under each bar go a constellation flag, the svid and the band label. Each signal owns
 * a horizontal slot that widens with font scale, and the measured width grows with the signal
 * count. A tap converts its x position back to a slot index and passes that signal to the
 * selection listener.
 */
package app.gnss;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.gnss2.UiUtils;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.color.MaterialColors;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public final class SignalBarView extends View {
    public kotlin.jvm.functions.Function1 satelliteListener;
    public List signals = EmptyList.INSTANCE;
    public final float density = getResources().getDisplayMetrics().density;
    /**
     * Flag 3 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, which smooths the shapes and the
     * scaled flag bitmaps.
     */
    public final Paint paint = new Paint(3);
    /**
     * Flags are decoded once per listed constellation id; any other constellation is drawn without
     * an icon.
     */
    public final LinkedHashMap bitmaps;
    public final RectF tmpRect = new RectF();

    public SignalBarView(GnssDiagnosticsActivity gnssDiagnosticsActivity) {
        super(gnssDiagnosticsActivity);
        Iterable flagConstellations = CollectionsKt.listOf(new Integer[]{1, 3, 4, 5, 6, 7});
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(flagConstellations, 10));
        // Capacity never goes below 16, so the small id list fits without rehashing.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap flagBitmaps = new LinkedHashMap(capacity);
        Iterator it = flagConstellations.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            int intValue = ((Number) next).intValue();
            Resources resources = getResources();
            Integer flagDrawableRes = UiUtils.getFlagDrawableRes(intValue);
            flagDrawableRes.getClass();
            flagBitmaps.put(next, BitmapFactory.decodeResource(resources, flagDrawableRes.intValue()));
        }
        this.bitmaps = flagBitmaps;
        setClickable(true);
        setFocusable(true);
    }

    private final float getSlot() {
        // 42 dp scaled by font scale, which is never taken below 1. For example, at density 2 a
        // scale of 1.3 gives 84 × 1.3 = 109.2 px, and a scale of 0.85 stays at 84 px.
        float slot = 42 * this.density;
        float fontScale = getResources().getConfiguration().fontScale;
        if (fontScale < 1.0f) {
            fontScale = 1.0f;
        }
        return slot * fontScale;
    }

    public final kotlin.jvm.functions.Function1 getOnSatelliteSelected() {
        return this.satelliteListener;
    }

    public final List<SatelliteSignal> getSignals() {
        return this.signals;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        // The plot runs from 26 dp below the top to 43 dp above the bottom; the lower band holds
        // the flag, svid and band text.
        float top = 26 * this.density;
        float height = getHeight() - (43 * this.density);
        float maxCn0 = 60.0f;
        int labelColor = MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant);
        float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        Iterator it = CollectionsKt.listOf(new Integer[]{0, 20, 40, 60}).iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            // Maps a value v to height − (height − top) × v/60. For example, top 52 and height 314
            // put v = 20 at 314 − 262/3 ≈ 226.7 px.
            float y = height - ((height - top) * (intValue / maxCn0));
            paint.setColor(MaterialColors.getColor(this, R.attr.colorOutlineVariant));
            paint.setStrokeWidth(this.density);
            canvas.drawLine(32 * this.density, y, getWidth(), y, paint);
            paint.setColor(labelColor);
            // Labels are right-aligned at x = top (26 dp), which keeps them left of the grid lines
            // that start at 32 dp.
            canvas.drawText(String.valueOf(intValue), top, (4 * this.density) + y, paint);
        }
        int index = 0;
        for (Object obj : this.signals) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SatelliteSignal satelliteSignal = (SatelliteSignal) obj;
            // Bars start at 40 dp, after the axis labels, and onTouchEvent uses the same 40 dp
            // offset and slot width to find a tapped bar.
            float left = (index * getSlot()) + (40 * this.density);
            float cn0 = satelliteSignal.cn0;
            int constellation = satelliteSignal.constellation;
            Float boxed = Float.valueOf(cn0);
            // NaN or infinite C/N0 fails the check and draws a zero-height bar; the number label
            // is skipped below for the same reason.
            Float finiteCn0 = Math.abs(boxed.floatValue()) <= Float.MAX_VALUE ? boxed : (Float) null;
            float coerceIn = finiteCn0 != null ? UiUtils.coerceIn(finiteCn0, 0.0f, maxCn0) : 0.0f;
            paint.setColor(UiUtils.getConstellationColor(constellation, this, false));
            paint.setStyle(satelliteSignal.used ? Paint.Style.FILL : Paint.Style.STROKE);
            float stroke = 2 * this.density;
            paint.setStrokeWidth(stroke);
            // A bar fills 65% of its slot, and 0.325 of the slot is the bar's centre, where the
            // value and band labels are placed.
            float right = (getSlot() * 0.65f) + left;
            float barTop = height - ((height - top) * (coerceIn / 60));
            canvas.drawRoundRect(left, barTop, right, height, stroke, stroke, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(labelColor);
            if (Math.abs(cn0) <= Float.MAX_VALUE) {
                canvas.drawText(String.format(Locale.getDefault(), "%.0f", Float.valueOf(cn0)), left + (getSlot() * 0.325f), barTop - (6 * this.density), paint);
            }
            Bitmap bitmap = (Bitmap) this.bitmaps.get(constellation);
            if (bitmap != null) {
                RectF rectF = this.tmpRect;
                float iconRight = left + (18 * this.density);
                float iconBottom = (19 * this.density) + height;
                rectF.set(left, (7 * this.density) + height, iconRight, iconBottom);
                canvas.drawBitmap(bitmap, null, rectF, paint);
            }
            canvas.drawText(String.valueOf(satelliteSignal.svid), (getSlot() * 0.6f) + left, (19 * this.density) + height, paint);
            // The band label uses a smaller text size, then 11 sp is restored so the next signal's
            // labels start at the usual size.
            paint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(satelliteSignal.signalKey().band, left + (getSlot() * 0.325f), (34 * this.density) + height, paint);
            paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
            index++;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the larger of 300 dp and 40 dp plus one slot per signal. Height is 185 dp plus
        // 25 dp per unit of font scale above 1; for example, density 2 at scale 1.2 gives 2 × 190
        // = 380 px.
        setMeasuredDimension(resolveSize((int) Math.max(300 * density, (40 * density) + (this.signals.size() * getSlot())), widthMeasureSpec), (int) (density * (185 + (25 * Math.max(0.0f, getResources().getConfiguration().fontScale - 1)))));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            super.performClick();
            float x = motionEvent.getX() - (40 * this.density);
            if (x >= 0.0f) {
                List<SatelliteSignal> list = this.signals;
                // An x past the last slot gives null from getOrNull, so the tap is ignored; x left
                // of the bars was already rejected above.
                SatelliteSignal signal = (SatelliteSignal) CollectionsKt.getOrNull(list, (int) (x / getSlot()));
                if (signal != null) {
                    kotlin.jvm.functions.Function1 listener = this.satelliteListener;
                    if (listener != null) {
                        listener.invoke(signal);
                    }
                }
            }
        }
        // Returning true for every action, ACTION_DOWN included, keeps the view receiving the
        // gesture, so ACTION_UP arrives.
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public final void setOnSatelliteSelected(kotlin.jvm.functions.Function1 listener) {
        this.satelliteListener = listener;
    }

    public final void setSignals(List<SatelliteSignal> list) {
        list.getClass();
        this.signals = list;
        // A layout pass is requested because the measured width depends on the signal count;
        // redrawing alone would keep the old width.
        requestLayout();
        invalidate();
        setContentDescription(getContext().getString(R.string.gnss_sky_accessibility, list.size()));
    }
}
